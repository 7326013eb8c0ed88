/*
 * Reads and writes per-device user rows in "usertable", where the imei column is the key for every
 * read and update. existsByImei tells whether a device has a row, insert adds a row without
 * checking for one, and updateUsername renames every row with that imei. Each method gets a handle
 * from the helper created in the constructor.
 */
package com.store.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.store.db.DatabaseHelper;
import com.store.model.UserInfo;

public class UserDao {

	private DatabaseHelper helper;
	private SQLiteDatabase writeDb;
	private SQLiteDatabase readDb;
	
	public UserDao(Context context) {
		helper = new DatabaseHelper(context);
		helper.getWritableDatabase();
		// The handles opened here are discarded; each method fetches its own.
		helper.getReadableDatabase();
	}

	/**
	 * Returns the username of the first row with this imei, or null when there is none.
	 */
	public String getUsername(String imei) {
		String[] whereArgs = { imei };
		readDb = helper.getReadableDatabase();
		Cursor curs = readDb.query("usertable", null, "imei=?", whereArgs, null, null, null, null);
		while (curs.moveToNext()) {
			String username = curs.getString(curs.getColumnIndex("username"));
			curs.close();
			return username;
		}
		curs.close();
		return null;
	}
	
	public void insert(UserInfo item) {
		writeDb = helper.getWritableDatabase();
		ContentValues values = new ContentValues();
		// All eleven fields are copied straight from item into their columns.
		values.put("usercity", item.getCity());
		values.put("username", item.getName());
		values.put("userxy", item.getXy());
		values.put("imei", item.getImei());
		values.put("lastid", item.getLastId());
		values.put("lasttime", item.getLastTime());
		values.put("looktag", item.getLookTag());
		values.put("tastlock", item.getTastLock());
		values.put("otherone", item.getOtherOne());
		values.put("othertwo", item.getOtherTwo());
		values.put("otherthree", item.getOtherThree());
		
		writeDb.insert("usertable", null, values);
		writeDb.close();
	}

	public void updateUsername(String imei,String name) {
		String where = "imei" + "=?";
		writeDb = helper.getWritableDatabase();
		ContentValues v = new ContentValues();
		v.put("username", name);
		// Every row with this imei gets the new name, and if no row matches the table is
		// unchanged. A message containing the name is then printed to standard output.
		writeDb.update("usertable", v, where, new String[] { String.valueOf(imei) });
		System.out.println("更名2" + name);
		writeDb.close();
	}

	public boolean existsByImei(String imei) {
		boolean existImei = false;
		readDb = helper.getReadableDatabase();
		String where = "imei" + "=?";
		Cursor cur = readDb.query("usertable", null, where, new String[] { String.valueOf(imei) },null, null, null);
		// moveToNext on a fresh cursor succeeds only if the query returned a row, so it serves as
		// the existence test.
		if (cur.moveToNext()) {
			existImei = true;
			cur.close();
			return existImei;
		}else{
			cur.close();
			readDb.close();
			return existImei;
		}
	}
}
