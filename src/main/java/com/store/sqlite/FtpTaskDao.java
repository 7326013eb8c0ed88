/*
 * Stores and reads queued FTP task rows in the "ftptable" table through a DatabaseHelper built
 * once per instance. Each method gets its own database handle from the helper, runs one query,
 * insert or delete, and closes that handle before returning, so the calls can come in any order.
 */
package com.store.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.store.db.DatabaseHelper;
import com.store.model.FtpTask;

import java.util.ArrayList;
import java.util.List;

public class FtpTaskDao {

	private DatabaseHelper helper;
	private SQLiteDatabase writeDb;
	private SQLiteDatabase readDb;

	public FtpTaskDao(Context context) {
		helper = new DatabaseHelper(context);
		// Both handles opened here are discarded; every method below asks the helper again.
		helper.getWritableDatabase();
		helper.getReadableDatabase();
	}

	public List loadAll() {
		readDb = helper.getReadableDatabase();
		List list = new ArrayList();
		// ORDER BY 1 sorts by the first result column, which with every column selected is the
		// table's first column.
		String orderBy = "1";
		Cursor curs = readDb.query("ftptable", null, null, null, null, null,
				orderBy);
		while (curs.moveToNext()) {
			FtpTask item = new FtpTask();
			item.setId(curs.getInt(curs.getColumnIndex("ftpid")));
			item.setType(curs.getString(curs.getColumnIndex("ftptype")));
			item.setFromId(curs.getString(curs.getColumnIndex("ftpfromid")));
			item.setContent(curs.getString(curs.getColumnIndex("ftpcontent")));
			list.add(item);
		}
		curs.close();
		readDb.close();
		return list;
	}

	/**
	 * Only type, fromId and content are written; item.getId() is never stored.
	 */
	public void insert(FtpTask item) {
		writeDb = helper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("ftptype", item.getType());
		values.put("ftpfromid", item.getFromId());
		values.put("ftpcontent", item.getContent());
		writeDb.insert("ftptable", null, values);
		writeDb.close();
	}

	public boolean deleteById(String id) {
		writeDb = helper.getWritableDatabase();
		String sql = "ftpid=?";
		String[] whereArgs = { id };
		// The deleted row count is ignored, so the method returns true even when no row has this
		// id.
		writeDb.delete("ftptable", sql, whereArgs);
		System.out.println("删除任务" + id);
		writeDb.close();
		return true;
	}
}
