/*
 * Checks InfoDao, FtpTaskDao and UserDao against DatabaseHelper's schema under Robolectric, and
 * each DAO is built on the application context. The item helper builds rows whose title and time
 * end in their server id, so a later step can pick out one row by its time. The first test fills
 * 25 tag-1 rows and one tag-2 row, then checks paging, the filters and the latest server id for
 * each filter, and then an update and a delete. The second pages one device's own rows by local
 * id. The third runs the upload queue and the user table through insert, read, update and delete.
 */
package com.store.sqlite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.store.model.FtpTask;
import com.store.model.InfoItem;
import com.store.model.UserInfo;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The three DAOs over DatabaseHelper's real schema. */
@RunWith(RobolectricTestRunner.class)
public class DaoTest {

	private final Context context = RuntimeEnvironment.getApplication();

	/**
	 * Builds an InfoItem whose title is "t" plus the server id and whose time ends in the server
	 * id, so each id gets its own time; district and street stay empty unless a test sets them.
	 */
	private static InfoItem item(String serverId, String tag, String imei, String province, String city) {
		InfoItem item = new InfoItem();
		item.setServerId(serverId);
		item.setTag(tag);
		item.setImei(imei);
		item.setTitle("t" + serverId);
		item.setTime("2026-12-01 10:00:" + serverId);
		item.setProvince(province);
		item.setCity(city);
		item.setDistrict("");
		item.setStreet("");
		return item;
	}

	@Test
	public void infoRowsAreFilteredPagedUpdatedAndDeleted() {
		InfoDao dao = new InfoDao(context);
		for (int i = 1; i <= 25; i++) {
			dao.insert(item(String.valueOf(i), "1", "A", "P", i % 2 == 0 ? "C1" : "C2"));
		}
		// Tag 2 keeps this row out of every tag-1 query below, yet its id 30 is the highest of
		// all.
		dao.insert(item("30", "2", "A", "P", "C1"));
		// server ids sort as numbers: 25 is newest, and the next page starts below the cursor
		List<InfoItem> first = dao.listByFilter("1", "", "", "", "", "0", "0");
		assertEquals(20, first.size());
		assertEquals("25", first.get(0).getServerId());
		// With the cursor 6 only ids 5 down to 1 remain, so the last page holds five rows.
		List<InfoItem> next = dao.listByFilter("1", "", "", "", "", "1", "6");
		assertEquals(5, next.size());
		assertEquals("5", next.get(0).getServerId());
		// Only the even ids 2 to 24 are in C1 with tag 1, which makes twelve rows, all on the
		// first page.
		assertEquals(12, dao.listByFilter("1", "P", "C1", "", "", "0", "0").size());
		assertEquals("30", dao.getLatestServerId("", "", "", "", "2"));
		assertEquals("25", dao.getLatestServerId("", "", "", "", "1"));
		// 24 is the largest even id up to 25, so it is the newest C1 row with tag 1.
		assertEquals("24", dao.getLatestServerId("P", "C1", "", "", "1"));
		InfoItem inDistrict = item("26", "1", "A", "P", "C1");
		inDistrict.setDistrict("D");
		dao.insert(inDistrict);
		// The new row is the only one with district D, so it is the latest there.
		assertEquals("26", dao.getLatestServerId("P", "C1", "D", "", "1"));

		// Only row 30 has a time ending in :30, so only its server id becomes 31.
		dao.updateServerId("A", "2026-12-01 10:00:30", "31");
		assertTrue(dao.existsByServerId("31"));
		assertFalse(dao.existsByServerId("30"));
		dao.deleteByServerId("31");
		assertFalse(dao.existsByServerId("31"));
	}

	@Test
	public void ownRowsArePagedByLocalId() {
		InfoDao dao = new InfoDao(context);
		for (int i = 1; i <= 22; i++) {
			// Row 5 belongs to device B, which leaves 21 rows for A.
			dao.insert(item("0", "3", i == 5 ? "B" : "A", "P", "C"));
		}
		List<InfoItem> first = dao.listByImei("A", "0");
		assertEquals(20, first.size());
		assertEquals(22, first.get(0).getId());
		// The first page holds local ids 22 down to 6 and then 4 down to 2, so the cursor is 2 and
		// only id 1 is left.
		String cursor = String.valueOf(first.get(19).getId());
		assertEquals(1, dao.listByImei("A", cursor).size());
	}

	@Test
	public void uploadQueueAndUser() {
		FtpTaskDao tasks = new FtpTaskDao(context);
		FtpTask task = new FtpTask();
		task.setType("info");
		task.setFromId("2026-12-01 10:00:00");
		task.setContent("record");
		tasks.insert(task);
		List<FtpTask> all = tasks.loadAll();
		assertEquals(1, all.size());
		assertEquals("info", all.get(0).getType());
		// deleteById takes the local id as a string.
		tasks.deleteById(String.valueOf(all.get(0).getId()));
		assertTrue(tasks.loadAll().isEmpty());

		UserDao users = new UserDao(context);
		// The user is absent until inserted, and the update then replaces the stored name.
		assertFalse(users.existsByImei("A"));
		UserInfo user = new UserInfo();
		user.setImei("A");
		user.setName("old");
		users.insert(user);
		users.updateUsername("A", "new");
		assertEquals("new", users.getUsername("A"));
	}
}
