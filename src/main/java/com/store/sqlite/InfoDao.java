/*
 * Caches info records in the "infotable" table and hands them back as item lists, summary strings
 * and server-id lookups. The filtered reads share one way of building the WHERE clause. It starts
 * from a tag and adds either a box around the position held in AppConfig or a province, city and
 * district cascade. It then pages by returning at most 20 rows below a given id. Writes insert
 * whole items, set a row's server id by imei and time, and delete by server id or delete
 * everything. Every method takes a fresh handle from the shared helper and closes it again.
 */
package com.store.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.drasafen.gold.AppConfig;
import com.store.db.DatabaseHelper;
import com.store.model.InfoItem;

import java.util.ArrayList;
import java.util.List;

public class InfoDao {

	private DatabaseHelper helper;
	private SQLiteDatabase writeDb;
	private SQLiteDatabase readDb;

	public InfoDao(Context context) {
		helper = new DatabaseHelper(context);
		helper.getWritableDatabase();
		// The handles opened here are not kept; each method fetches and closes its own.
		helper.getReadableDatabase();
	}

	/**
	 * Returns the first matching row as pic@title@imei, such as "a.jpg@Hi@123", or null when no
	 * row has this infoid. A NULL column shows up as the text "null" through string concatenation.
	 */
	public String getInfoSummary(String id) {
		String _return = null;
		String sql = "infoid=?";
		String[] whereArgs = { id };
		readDb = helper.getReadableDatabase();
		Cursor curs = readDb.query("infotable", null, sql, whereArgs, null,
				null, null, null);
		while (curs.moveToNext()) {
			_return = "";
			_return = _return
					+ curs.getString(curs.getColumnIndex("infopic")) + "@";
			_return = _return
					+ curs.getString(curs.getColumnIndex("infotit")) + "@";
			_return = _return
					+ curs.getString(curs.getColumnIndex("infoimei"));

			// Returning inside the loop means only the first row is used, and the cursor and
			// handle are closed on this path as well.
			curs.close();
			readDb.close();
			return _return;
		}
		curs.close();
		readDb.close();
		return _return;
	}

	/**
	 * Returns the positions and titles of up to 20 rows as one string. Paging reads
	 * AppConfig.lastId and AppConfig.lastServerId instead of taking parameters as listByFilter
	 * does.
	 */
	public String queryGpsTitles(String pro, String city, String dst,
			String address, String tag) {
		String temp = "";
		String sql = "infotag=?";
		String[] whereArgs = { tag };
		// A lastId of "0" means the first page. Any other value keeps only rows whose infoserverid
		// is below AppConfig.lastServerId, so a later page continues under the last server id
		// seen.
		if (!AppConfig.lastId.equals("0")) {
			sql = sql + " and " + "infoserverid" + "<?";
			whereArgs = new String[] { tag, AppConfig.lastServerId };
			// Only whether address is empty matters, because its text never enters the query. A
			// non-empty address replaces the region filters with the position box, and
			// Double.parseDouble throws if AppConfig.gpsX or gpsY is not a number.
			if (address.length() > 0) {
				double gpsx = Double.parseDouble(AppConfig.gpsX);
				double gpsy = Double.parseDouble(AppConfig.gpsY);
				// search box around the current position
				double d = 0.01;
				// With d = 0.01 and gpsX 30.0, infogpsX must lie between about 29.99 and 30.01, so
				// the box is 0.02 wide on each axis.
				sql = sql + " and (" + "infogpsX" + " BETWEEN ? and ?)";
				sql = sql + " and (" + "infogpsY" + " BETWEEN ? and ?)";
				whereArgs = new String[] { tag, AppConfig.lastServerId,
						String.valueOf(gpsx - d),
						String.valueOf(gpsx + d),
						String.valueOf(gpsy - d),
						String.valueOf(gpsy + d) };
			} else {
				// This is the same cascade as the first-page branch below, with
				// AppConfig.lastServerId kept second to match the infoserverid<? term.
				if (pro.length() > 0) {
					sql = sql + " and " + "Province" + "=?";
					whereArgs = new String[] { tag, AppConfig.lastServerId, pro };
				}
				if (city.length() > 0) {
					sql = sql + " and " + "City" + "=?";
					whereArgs = new String[] { tag, AppConfig.lastServerId, pro, city };
				}
				if (dst.length() > 0) {
					sql = sql + " and " + "District" + "=?";
					whereArgs = new String[] { tag, AppConfig.lastServerId, pro, city,
							dst };
				}
			}
		} else {
			if (address.length() > 0) {
				double gpsx = Double.parseDouble(AppConfig.gpsX);
				double gpsy = Double.parseDouble(AppConfig.gpsY);
				// search box around the current position
				double d = 0.01;
				sql = sql + " and (" + "infogpsX" + " BETWEEN ? and ?)";
				sql = sql + " and (" + "infogpsY" + " BETWEEN ? and ?)";
				whereArgs = new String[] {
						tag,
						String.valueOf(gpsx - d),
						String.valueOf(gpsx + d),
						String.valueOf(gpsy - d),
						String.valueOf(gpsy + d) };
			} else {
				// Each later filter rebuilds whereArgs with all earlier values. With pro and city
				// set, the clause is infotag=? and Province=? and City=?, bound to tag, pro and
				// city.
				if (pro.length() > 0) {
					sql = sql + " and " + "Province" + "=?";
					whereArgs = new String[] { tag, pro };
				}
				if (city.length() > 0) {
					sql = sql + " and " + "City" + "=?";
					whereArgs = new String[] { tag, pro, city };
				}
				if (dst.length() > 0) {
					sql = sql + " and " + "District" + "=?";
					whereArgs = new String[] { tag, pro, city, dst };
				}
			}
		}
		readDb = helper.getReadableDatabase();
		Cursor curs = readDb.query("infotable", null, sql, whereArgs, null,
				null, "infoserverid desc,infotime desc", "20");
		while (curs.moveToNext()) {

			// Each row adds gps#2#title#1#. Rows ("1,2", "A") and ("3,4", "B") give
			// "1,2#2#A#1#3,4#2#B#1#", and no rows give "".
			temp = temp + curs.getString(curs.getColumnIndex("infogps")) + "#2#"
					+ curs.getString(curs.getColumnIndex("infotit")) + "#1#";
		}
		curs.close();
		readDb.close();
		return temp;
	}

	/**
	 * Returns up to 20 items for one imei, highest infoid first. A lastId other than "0" continues
	 * the list below that infoid.
	 */
	public List listByImei(String imei, String lastId) {
		String sql = "infoimei=?";
		String[] whereArgs = { imei };
		if (!lastId.equals("0")) {
			sql = sql + " and " + "infoid" + "<?";
			whereArgs = new String[] { imei, lastId };
		}
		readDb = helper.getReadableDatabase();
		List list = new ArrayList();
		Cursor curs = readDb.query("infotable", null, sql, whereArgs, null,
				null, "infoid desc", "20");
		while (curs.moveToNext()) {
			// Copies every stored column, infoid included, into an InfoItem, using the same
			// mapping as listByFilter.
			InfoItem item = new InfoItem();
			item.setTime(curs.getString(curs.getColumnIndex("infotime")));
			item.setTime2(curs.getString(curs.getColumnIndex("infotime2")));
			item.setTime3(curs.getString(curs.getColumnIndex("infotime3")));
			item.setTitle(curs.getString(curs.getColumnIndex("infotit")));
			item.setGps(curs.getString(curs.getColumnIndex("infogps")));
			item.setGpsAddr(curs.getString(curs.getColumnIndex("infogpsaddr")));
			item.setPic(curs.getString(curs.getColumnIndex("infopic")));
			item.setImei(curs.getString(curs.getColumnIndex("infoimei")));
			item.setServerId(curs.getString(curs.getColumnIndex("infoserverid")));
			item.setTag(curs.getString(curs.getColumnIndex("infotag")));
			item.setAll(curs.getString(curs.getColumnIndex("infoall")));
			item.setId(curs.getInt(curs.getColumnIndex("infoid")));
			item.setProvince(curs.getString(curs.getColumnIndex("Province")));
			item.setCity(curs.getString(curs.getColumnIndex("City")));
			item.setDistrict(curs.getString(curs.getColumnIndex("District")));
			item.setStreet(curs.getString(curs.getColumnIndex("Street")));
			item.setGpsX(curs.getString(curs.getColumnIndex("infogpsX")));
			item.setGpsY(curs.getString(curs.getColumnIndex("infogpsY")));
			list.add(item);
		}
		curs.close();
		readDb.close();
		return list;
	}

	/**
	 * Builds the same WHERE clause as queryGpsTitles, but paging comes from the arguments. lastId
	 * only decides whether paging applies, while lastServerId is the bound upper limit. Returns
	 * full InfoItems instead of a string.
	 */
	public List listByFilter(String tag, String pro, String city, String dst,
			String address, String lastId, String lastServerId) {
		String sql = "infotag=?";
		String[] whereArgs = { tag };
		// For example, lastId "5" and lastServerId "900" limit rows to infoserverid<900, with the
		// tag and the other filters appended after it.
		if (!lastId.equals("0")) {
			sql = sql + " and " + "infoserverid" + "<?";
			whereArgs = new String[] { tag, lastServerId };
			if (address.length() > 0) {
				double gpsx = Double.parseDouble(AppConfig.gpsX);
				double gpsy = Double.parseDouble(AppConfig.gpsY);
				// search box around the current position
				double d = 0.01;
				sql = sql + " and (" + "infogpsX" + " BETWEEN ? and ?)";
				sql = sql + " and (" + "infogpsY" + " BETWEEN ? and ?)";
				whereArgs = new String[] { tag, lastServerId,
						String.valueOf(gpsx - d),
						String.valueOf(gpsx + d),
						String.valueOf(gpsy - d),
						String.valueOf(gpsy + d) };
			} else {
				if (pro.length() > 0) {
					sql = sql + " and " + "Province" + "=?";
					whereArgs = new String[] { tag, lastServerId, pro };
				}
				if (city.length() > 0) {
					sql = sql + " and " + "City" + "=?";
					whereArgs = new String[] { tag, lastServerId, pro, city };
				}
				if (dst.length() > 0) {
					sql = sql + " and " + "District" + "=?";
					whereArgs = new String[] { tag, lastServerId, pro, city,
							dst };
				}
			}
		} else {

			if (address.length() > 0) {
				double gpsx = Double.parseDouble(AppConfig.gpsX);
				double gpsy = Double.parseDouble(AppConfig.gpsY);
				// search box around the current position
				double d = 0.01;
				sql = sql + " and (" + "infogpsX" + " BETWEEN ? and ?)";
				sql = sql + " and (" + "infogpsY" + " BETWEEN ? and ?)";
				whereArgs = new String[] {
						tag,
						String.valueOf(gpsx - d),
						String.valueOf(gpsx + d),
						String.valueOf(gpsy - d),
						String.valueOf(gpsy + d) };
			} else {
				if (pro.length() > 0) {
					sql = sql + " and " + "Province" + "=?";
					whereArgs = new String[] { tag, pro };
				}
				if (city.length() > 0) {
					sql = sql + " and " + "City" + "=?";
					whereArgs = new String[] { tag, pro, city };
				}
				if (dst.length() > 0) {
					sql = sql + " and " + "District" + "=?";
					whereArgs = new String[] { tag, pro, city, dst };
				}
			}
		}

		// The handle is opened only after the clause is built, so a parse failure above leaves
		// nothing open.
		readDb = helper.getReadableDatabase();
		List list = new ArrayList();
		Cursor curs = readDb.query("infotable", null, sql, whereArgs, null,
				null, "infoserverid desc,infotime desc", "20");
		while (curs.moveToNext()) {
			InfoItem item = new InfoItem();

			item.setTime(curs.getString(curs.getColumnIndex("infotime")));
			item.setTime2(curs.getString(curs.getColumnIndex("infotime2")));
			item.setTime3(curs.getString(curs.getColumnIndex("infotime3")));
			item.setTitle(curs.getString(curs.getColumnIndex("infotit")));
			item.setGps(curs.getString(curs.getColumnIndex("infogps")));
			item.setGpsAddr(curs.getString(curs.getColumnIndex("infogpsaddr")));
			item.setPic(curs.getString(curs.getColumnIndex("infopic")));
			item.setImei(curs.getString(curs.getColumnIndex("infoimei")));
			item.setServerId(curs.getString(curs.getColumnIndex("infoserverid")));
			item.setTag(curs.getString(curs.getColumnIndex("infotag")));
			item.setAll(curs.getString(curs.getColumnIndex("infoall")));
			item.setId(curs.getInt(curs.getColumnIndex("infoid")));
			item.setProvince(curs.getString(curs.getColumnIndex("Province")));
			item.setCity(curs.getString(curs.getColumnIndex("City")));
			item.setDistrict(curs.getString(curs.getColumnIndex("District")));
			item.setStreet(curs.getString(curs.getColumnIndex("Street")));
			item.setGpsX(curs.getString(curs.getColumnIndex("infogpsX")));
			item.setGpsY(curs.getString(curs.getColumnIndex("infogpsY")));
			list.add(item);
		}
		curs.close();
		readDb.close();
		return list;
	}

	/**
	 * infoid is not written, so item.getId() is never stored; every other field of the item goes
	 * into its own column.
	 */
	public void insert(InfoItem item) {
		writeDb = helper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("infotime", item.getTime());
		values.put("infotime2", item.getTime2());
		values.put("infotime3", item.getTime3());
		values.put("infotit", item.getTitle());
		values.put("infogps", item.getGps());
		values.put("infogpsX", item.getGpsX());
		values.put("infogpsY", item.getGpsY());
		values.put("infogpsaddr", item.getGpsAddr());
		values.put("infopic", item.getPic());
		values.put("infoimei", item.getImei());
		values.put("infoserverid", item.getServerId());
		values.put("infotag", item.getTag());
		values.put("infoall", item.getAll());
		values.put("Province", item.getProvince());
		values.put("City", item.getCity());
		values.put("District", item.getDistrict());
		values.put("Street", item.getStreet());
		writeDb.insert("infotable", null, values);
		writeDb.close();
	}

	/**
	 * Sets infoserverid on every row whose imei and infotime both match. When no row matches,
	 * nothing changes.
	 */
	public void updateServerId(String imei, String time, String serverId) {
		String sql = "infoimei=? and infotime=?";
		String[] whereArgs = { imei, time };
		writeDb = helper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("infoserverid", serverId);
		writeDb.update("infotable", values, sql, whereArgs);
		writeDb.close();
	}

	/**
	 * Deletes every row of infotable and always returns true.
	 */
	public boolean clear() {
		writeDb = helper.getWritableDatabase();
		writeDb.delete("infotable", null, null);
		writeDb.close();
		return true;
	}

	/**
	 * Returns the infoserverid of the single top matching row, or "" when none match. There is no
	 * paging here, only the tag, box and region filters.
	 */
	public String getLatestServerId(String pro, String city, String dst,
			String address, String tag) {
		String temp = "";
		String sql = "infotag=?";
		String[] whereArgs = { tag };
		if (address.length() > 0) {
			double gpsx = Double.parseDouble(AppConfig.gpsX);
			double gpsy = Double.parseDouble(AppConfig.gpsY);
			// search box around the current position
			double d = 0.01;
			sql = sql + " and (" + "infogpsX" + " BETWEEN ? and ?)";
			sql = sql + " and (" + "infogpsY" + " BETWEEN ? and ?)";
			whereArgs = new String[] { tag,
					String.valueOf(gpsx - d),
					String.valueOf(gpsx + d),
					String.valueOf(gpsy - d),
					String.valueOf(gpsy + d) };
		} else {
			if (pro.length() > 0) {
				// A province rebuilds the clause from scratch as Province=? and infotag=?, bound
				// to pro then tag. The tag term is repeated when a city or district is added
				// below.
				sql = "Province=?" + " and " + "infotag" + "=?";
				whereArgs = new String[] { pro, tag };
			}
			if (city.length() > 0) {
				sql = sql + " and " + "City" + "=?";
				whereArgs = new String[] { pro, city };
				// The two-value array is replaced at once. The final order follows the clause:
				// pro, tag, city, tag.
				sql = sql + " and " + "infotag" + "=?";
				whereArgs = new String[] { pro, tag, city, tag };
			}
			if (dst.length() > 0) {
				sql = sql + " and " + "District" + "=?";
				whereArgs = new String[] { pro, city, dst };
				sql = sql + " and " + "infotag" + "=?";
				// The clause now ends with District then infotag, so the values run pro, tag,
				// city, tag, dst, tag.
				whereArgs = new String[] { pro, tag, city, tag, dst, tag };
			}
		}

		readDb = helper.getReadableDatabase();
		Cursor curs = readDb.query("infotable", null, sql, whereArgs, null,
				null, "infoserverid desc,infotime desc", "1");
		while (curs.moveToNext()) {
			temp = curs.getString(curs.getColumnIndex("infoserverid"));
			break;
		}
		curs.close();
		readDb.close();
		return temp;
	}

	/**
	 * Returns true when at least one row has this server id. String.valueOf turns a null argument
	 * into the text "null".
	 */
	public boolean existsByServerId(String serverId) {
		boolean _return = false;
		readDb = helper.getReadableDatabase();
		String sql = "infoserverid=?";
		Cursor cur = readDb.query("infotable", null, sql,
				new String[] { String.valueOf(serverId) }, null, null, null);
		while (cur.moveToNext()) {
			_return = true;
			break;
		}
		cur.close();
		readDb.close();
		return _return;
	}

	public boolean deleteByServerId(String serverId) {
		String sql = "infoserverid=?";
		writeDb = helper.getWritableDatabase();
		// Removes every row with this server id; the method returns true whatever the count.
		writeDb.delete("infotable", sql, new String[] { String.valueOf(serverId) });
		writeDb.close();
		return true;
	}
}
