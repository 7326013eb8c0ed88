/*
 * Drives the category list screen Menus under Robolectric against a ShareServer on loopback, whose
 * shares come from an infos.txt that seed writes into that server's data folder. setUp fixes the
 * device id, a mounted SD card and a GPS fix in region A, and resets the region choices and list
 * cursors kept in AppConfig statics so no test inherits them. A test opens Menus through open,
 * then either runs the bdservicesDown intent Menus started last through download or reloads local
 * rows by messaging initHandler. It reads the outcome from m.items, whose last row the tests treat
 * as the footer.
 */
package com.drasafen.gold;

import static com.drasafen.gold.TestHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;

import com.king.photo.activity.MainActivityPic;
import com.store.model.InfoItem;
import com.store.sqlite.InfoDao;

import server.ShareServer;

@RunWith(RobolectricTestRunner.class)
public class MenusTest {

	/**
	 * Two regions in the @-separated province, city, district, street form of the seeded shares;
	 * they share a province but not a city, which is what lets a city tap narrow the list and a
	 * province tap widen it again.
	 */
	static final String A = "广东省@深圳市@南山区@科技路", B = "广东省@广州市@天河区@体育路";
	ShareServer server;
	File dataDir;
	Application app;
	ActivityController<Menus> controller;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		server = TestHost.startServer();
		dataDir = TestHost.dataDir;
		TestHost.setDeviceId("860001");
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// GPS located (the home screen opens a category only then): region A.
		AppConfig.nowGpsArray = A.replace('@', ',');
		AppConfig.currentLocation = "22.5,113.9";
		AppConfig.gpsX = "22.5";
		AppConfig.gpsY = "113.9";
		// Empty selections mean no region level is chosen, and the three cursors restart at 0 for
		// every test.
		AppConfig.selectProvince = AppConfig.selectCity = AppConfig.selectDistrict = AppConfig.selectStreet = "";
		AppConfig.lastServeId = AppConfig.lastQueryServeId = AppConfig.lastAreaId = "0";
	}

	@After
	public void tearDown() {
		server.stop();
	}

	// Category 1 from home, only its shares (both cities); a city tap narrows, a province tap
	// widens; pages: 20, then 2 more, then the bottom; tabs switch category and banner; back home.
	@Test
	public void browsesCategoryByRegionAndPage() throws Exception {
		StringBuilder infos = new StringBuilder();
		String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
		// Twenty-four shares: ids 1 to 22 in category 1, odd ids in region A and even ids in B,
		// and ids 23 and 24 in category 2 in region A. For id 6 the title is c1b-6, for id 23 it
		// is c2a-23. The region == A identity test holds because region is always one of the two
		// constants.
		for (int id = 1; id <= 24; id++) {
			String tag = id > 22 ? "2" : "1", region = id % 2 == 0 && id <= 22 ? B : A;
			// Each line is id@address@title@gps@tag@, an empty sixth field, then device id, time
			// and region, all timed now.
			infos.append(id + "@addr" + id + "@c" + tag + (region == A ? "a-" : "b-") + id + "@22.5,113.9@" + tag
					+ "@@86000" + id + "@" + now + "@" + region + "\n");
		}
		seed(infos.toString());
		AppConfig.lastServeId = "30"; // the cursor of a list shown before
		deskwork home = Robolectric.buildActivity(deskwork.class).setup().get();
		((GridView) home.findViewById(R.id.gridmenu)).performItemClick(null, 0, 0);
		Menus m = open(shadowOf(home).getNextStartedActivity());
		// The first page holds the 20 newest of category 1's 22 shares, ids 22 down to 3, so
		// c1a-21 appearing marks the download done; the stale lastServeId of 30 did not push the
		// page past them.
		download(m, "c1a-21");
		List<String> titles = titles(m);
		assertEquals(20, titles.size());
		assertTrue(titles.contains("c1b-22") && titles.contains("c1a-3") && !titles.contains("c2a-23"));
		assertEquals("加载更多>>", footer(m).get("infoname"));

		// The province tap shows the city level and the city tap keeps region A's city only: the
		// 10 odd ids 21 to 3 of the page already shown. Only idle runs here, so the narrowing
		// works on rows already stored.
		m.provinceText.performClick();
		idle();
		m.cityText.performClick();
		idle();
		assertEquals("[c1a-21, c1a-19, c1a-17, c1a-15, c1a-13, c1a-11, c1a-9, c1a-7, c1a-5, c1a-3]",
				titles(m).toString());
		// A second province tap clears the levels below it and the full 20 rows return.
		m.provinceText.performClick();
		idle();
		assertEquals(20, titles(m).size());

		// The footer is the last row; tapping it asks for the next page, which holds the two
		// remaining shares, ids 2 and 1.
		m.infoListView.performItemClick(null, m.items.size() - 1, 0);
		download(m, "c1a-1");
		assertEquals("[c1b-2, c1a-1]", titles(m).toString());
		// A third page finds nothing: only the footer is left, now with its bottom text.
		m.infoListView.performItemClick(null, m.items.size() - 1, 0);
		idle();
		assertTrue(titles(m).isEmpty());
		assertEquals("已经到最底部了", footer(m).get("infoaddr"));

		// Tab index 1 is category 2: its two shares, nowTagId and the banner text in R.id.m1
		// change together.
		m.tabContainer.getChildAt(1).performClick();
		download(m, "c2a-24");
		assertEquals("[c2a-24, c2a-23]", titles(m).toString());
		assertEquals("2", AppConfig.nowTagId);
		assertTrue(((TextView) m.findViewById(R.id.m1)).getText().toString().contains("就拍下吧"));
		// Back to tab 1: a newer share downloaded now joins the first page (not the page after it).
		seed(infos + "25@addr25@c1a-25@22.5,113.9@1@@860025@" + now + "@" + A + "\n");
		m.tabContainer.getChildAt(0).performClick();
		download(m, "c1a-25");
		// Category 1 now holds 23 shares, so the first page is 25 and then 22 down to 4: again 20
		// rows.
		assertEquals(20, titles(m).size());

		// Back from a category starts the home activity deskwork and finishes Menus.
		m.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(deskwork.class.getName(), shadowOf(m).getNextStartedActivity().getComponent().getClassName());
		assertTrue(m.isFinishing());
	}

	// The row's popup: map entry opens LocationDemo on the item; both share entries build and
	// send a WeChat request (the SDK declines without the WeChat app).
	@Test
	public void itemPopupOpensMapAndShares() throws Exception {
		Menus m = open("1");
		// insert tags the row with AppConfig.nowTagId as it stands after opening, and message 0 to
		// initHandler reloads the list from the local database.
		insert("标题", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()), "p1.jpg");
		m.initHandler.sendEmptyMessage(0);
		idle();
		// The adapter builds row 0 afresh, so its popup icon can be clicked without a laid-out
		// list.
		View row = m.infoListView.getAdapter().getView(0, null, m.infoListView);
		row.findViewById(R.id.popicon).performClick();
		assertTrue(m.popupWindow.isShowing());
		View pop = m.popupWindow.getContentView();

		pop.findViewById(R.id.tv_pop_map).performClick();
		Intent map = shadowOf(m).getNextStartedActivity();
		assertEquals(LocationDemo.class.getName(), map.getComponent().getClassName());
		assertEquals("22.5,113.9", map.getStringExtra("gps"));
		assertEquals(String.valueOf(((Map) m.items.get(0)).get("infoid")), map.getStringExtra("id"));
		assertEquals("1", map.getStringExtra("mid"));
		// jb is only required to parse as an integer; a non-numeric value throws and fails the
		// test.
		Integer.parseInt(map.getStringExtra("jb"));
		assertFalse(m.popupWindow.isShowing());

		// Logs are cleared so that only the two share taps' sendReq lines are counted.
		ShadowLog.clear();
		pop.findViewById(R.id.tv_pop_bg).performClick();
		pop.findViewById(R.id.tv_pop_ding).performClick();
		int sends = 0;
		for (ShadowLog.LogItem item : ShadowLog.getLogs())
			if (item.msg != null && item.msg.contains("sendReq"))
				sends++;
		assertEquals(2, sends);
	}

	// The list rows' time label (same day "H:m" unpadded, 40 days back "M-d"), a row whose time
	// can't be read left out, and the footer.
	@Test
	public void timeLabelsAndFooter() throws Exception {
		Menus m = open("3");
		// Category 3 has no shares on the fresh ShareServer and none stored, so the footer shows
		// its empty-list texts.
		assertEquals("身边的世界静悄悄...", footer(m).get("infoname"));
		assertEquals("已经到最底部了", footer(m).get("infoaddr"));
		// The L keeps the product long: 40 days is 3,456,000,000 ms, beyond the int range.
		Date now = new Date(), old = new Date(now.getTime() - 40L * 24 * 3600 * 1000);
		insert("today", new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(now), "");
		insert("old", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(old), "");
		// The first two rows use slash and dash date forms so both are read; this one must drop
		// its row rather than break the list.
		insert("unreadable", "soon", "");
		m.initHandler.sendEmptyMessage(0);
		idle();
		assertEquals("[today, old]", titles(m).toString());
		// Same-day rows show hours and minutes unpadded, so 9:05 reads 9:5; older rows show month
		// and day, getMonth being 0-based hence the plus one.
		assertEquals(now.getHours() + ":" + now.getMinutes(), ((Map) m.items.get(0)).get("listnameTAG"));
		assertEquals((old.getMonth() + 1) + "-" + old.getDate(), ((Map) m.items.get(1)).get("listnameTAG"));
		assertEquals("[到此一游]", ((Map) m.items.get(0)).get("listmenu"));
		assertEquals("加载更多>>", footer(m).get("infoname"));
		assertEquals("每次更新20条数据", footer(m).get("infoaddr"));
	}

	// Region chain: each level opens the next; the download asks for the selected parts only; a
	// province tap again clears all levels, and leaving keeps them cleared.
	@Test
	public void regionTogglesChainAndDownloadFilter() throws Exception {
		Menus m = open("1");
		// The download started on open filters by the GPS province alone, with the lower levels
		// empty.
		Intent first = lastService();
		assertEquals("广东省", first.getStringExtra("nowgpsArryProvince"));
		assertEquals("", first.getStringExtra("nowgpsArryCity"));
		assertEquals(View.GONE, m.cityText.getVisibility());
		m.provinceText.performClick();
		m.cityText.performClick();
		m.districtText.performClick();
		m.streetText.performClick();
		idle();
		// Each level's tap showed the next, so after the street tap all four levels are visible
		// and A's street is the selection.
		assertEquals(View.VISIBLE, m.streetText.getVisibility());
		assertEquals("科技路", AppConfig.selectStreet);
		Intent svc = lastService();
		assertEquals("广东省", svc.getStringExtra("nowgpsArryProvince"));
		assertEquals("科技路", svc.getStringExtra("nowgpsArryStreet"));
		// Tapping the province again clears city, district and street, hides their views and
		// starts a download without them.
		m.provinceText.performClick();
		idle();
		assertEquals("", AppConfig.selectCity + AppConfig.selectDistrict + AppConfig.selectStreet);
		assertEquals(View.GONE, m.districtText.getVisibility());
		assertEquals("", lastService().getStringExtra("nowgpsArryCity"));
		// Destroying through the controller ends the activity's lifecycle, and the province
		// selection is left empty too.
		controller.destroy();
		assertEquals("", AppConfig.selectProvince);
	}

	// Without an SD card the category still opens.
	@Test
	public void opensWithoutSdCard() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		assertEquals("身边的世界静悄悄...", footer(open("3")).get("infoname"));
	}

	// The top bar and buttons open their screens.
	@Test
	public void buttonsOpenTheirScreens() throws Exception {
		Menus m = open("4");
		int[] ids = { R.id.poi1, R.id.poi2, R.id.poi3, R.id.poi4, R.id.openleftmenu, R.id.openadmin, R.id.ImageCarme };
		Class<?>[] screens = { LocationDemoAll.class, PoiSearchDemo.class, LocationPoiSearch.class,
				CloudSearchActivity.class, menuleft.class, web.class, MainActivityPic.class };
		for (int i = 0; i < ids.length; i++) {
			m.findViewById(ids[i]).performClick();
			idle();
			Intent it = shadowOf(m).getNextStartedActivity();
			assertEquals(screens[i].getName(), it.getComponent().getClassName());
			if (i == 0) {
				assertEquals("4", it.getStringExtra("mid"));
				Integer.parseInt(it.getStringExtra("jb"));
			}
			if (i == 5)
				assertEquals("http://" + AppConfig.serverHost + "/", it.getStringExtra("url"));
		}
	}

	private Menus open(String mid) {
		// mname is required by the intent but its value is never checked.
		return open(new Intent(app, Menus.class).putExtra("mid", mid).putExtra("mname", "m"));
	}

	private Menus open(Intent it) {
		// The controller is kept so a test can destroy the activity later; idle runs the work
		// Menus posted while starting.
		controller = Robolectric.buildActivity(Menus.class, it).setup();
		Menus m = controller.get();
		idle();
		return m;
	}

	private void seed(String infos) throws Exception {
		// Replaces the whole share file of the ShareServer; dataDir is the folder startServer made
		// for this test.
		Files.write(new File(dataDir, "infos.txt").toPath(), infos.getBytes(StandardCharsets.UTF_8));
	}

	/**
	 * Stores one share in the local database under the current AppConfig.nowTagId, device 860002
	 * and server id 5, so reloading the current category lists it.
	 */
	private void insert(String title, String time, String pic) {
		InfoItem item = new InfoItem();
		item.setTitle(title);
		item.setTime(time);
		item.setPic(pic);
		item.setGps("22.5,113.9");
		item.setGpsAddr("addr");
		item.setImei("860002");
		item.setServerId("5");
		item.setTag(AppConfig.nowTagId);
		new InfoDao(app).insert(item);
	}

	/**
	 * Drains every service start recorded since the last drain and returns the newest, or null if
	 * none; each call consumes what it reads.
	 */
	private Intent lastService() {
		Intent last = null;
		for (Intent i; (i = shadowOf(app).getNextStartedService()) != null;)
			last = i;
		return last;
	}

	/** Runs the download service that Menus started last, as the system would. */
	private void download(Menus m, String title) throws Exception {
		// idle first, so a service start Menus posted is recorded before lastService reads it.
		idle();
		Robolectric.buildService(bdservicesDown.class, lastService()).create().startCommand(0, 1);
		waitFor(() -> titles(m).contains(title));
	}

	/**
	 * Collects infoname of every row whose infoid is not the string 0, which leaves out the
	 * footer.
	 */
	private static List<String> titles(Menus m) {
		List<String> titles = new ArrayList<String>();
		for (Object row : m.items)
			if (!"0".equals(((Map) row).get("infoid")))
				titles.add((String) ((Map) row).get("infoname"));
		return titles;
	}

	/**
	 * The last row of items; an empty list would throw.
	 */
	private static Map footer(Menus m) {
		return (Map) m.items.get(m.items.size() - 1);
	}

	/**
	 * Runs the tasks already due on the main looper without advancing its clock.
	 */
	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}
}
