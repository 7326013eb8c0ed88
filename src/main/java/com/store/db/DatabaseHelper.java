/*
 * Opens the app's SQLite database and creates its three tables: the user, the shares and the
 * queued uploads. SQLiteOpenHelper calls onCreate only when the database file is first made.
 */
package com.store.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 本地数据库：用户表、信息表和上传任务表
 */
public class DatabaseHelper extends SQLiteOpenHelper {

	private static final String DB_NAME = "gold.db";
	/**
	 * onUpgrade is empty, so raising this number alone changes no tables on existing installs.
	 */
	private static final int DB_VERSION = 1;

	public DatabaseHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// The IF NOT EXISTS clauses mean a repeated onCreate leaves existing tables and rows
		// untouched.
		db.execSQL("CREATE TABLE IF NOT EXISTS usertable (userid INTEGER PRIMARY KEY AUTOINCREMENT, usercity TEXT, username TEXT,"
				+ " userxy TEXT, imei TEXT, lastid TEXT, lasttime TEXT, looktag TEXT, tastlock TEXT,"
				+ " otherone TEXT, othertwo TEXT, otherthree TEXT)");
		// infoserverid is numeric so that paging ("infoserverid<?") and sorting compare numbers.
		db.execSQL("CREATE TABLE IF NOT EXISTS infotable (infoid INTEGER PRIMARY KEY AUTOINCREMENT, infotime TEXT, infotime2 TEXT,"
				+ " infotime3 TEXT, infotit TEXT, infogps TEXT, infogpsX REAL, infogpsY REAL, infogpsaddr TEXT,"
				+ " infopic TEXT, infoimei TEXT, infoserverid INTEGER, infotag TEXT, infoall TEXT,"
				+ " Province TEXT, City TEXT, District TEXT, Street TEXT)");
		// One row per pending upload; the tests queue "info" rows whose fromId is the share's time
		// and "pic" rows whose content is a file path.
		db.execSQL("CREATE TABLE IF NOT EXISTS ftptable (ftpid INTEGER PRIMARY KEY AUTOINCREMENT, ftptype TEXT, ftpfromid TEXT,"
				+ " ftpcontent TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
