/*
 * Robolectric tests that run the app's launch, home and upload flows against a local ShareServer.
 * setUp starts the server through TestHost, sets the device id and mounted storage, and resets the
 * static AppConfig fields. Each test then writes the server's data files, drives the screens, and
 * uses waitFor for work done on background threads. tearDown stops the upload loop first and the
 * server second.
 */
package com.drasafen.gold;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static com.drasafen.gold.TestHost.waitFor;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.king.photo.activity.MainActivityPic;
import com.store.model.FtpTask;
import com.store.model.InfoItem;
import com.store.sqlite.FtpTaskDao;
import com.store.sqlite.InfoDao;
import com.store.sqlite.UserDao;

import server.ShareServer;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

	/**
	 * The device id every test reports; queued task content starts with it, and the registered
	 * user name is looked up under it.
	 */
	static final String IMEI = "860009";
	ShareServer server;
	File dataDir;
	Application app;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		// A fresh server for each test, serving the files under dataDir; tearDown stops it.
		server = TestHost.startServer();
		dataDir = TestHost.dataDir;
		TestHost.setDeviceId(IMEI);
		// External storage must read as mounted for the code that writes photos and downloads
		// there.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// An earlier test's home screen still has a service check thread asleep; when it wakes it
		// rebuilds that screen's list and moves the shared page cursor. Let it do so before this test.
		for (Thread t : Thread.getAllStackTraces().keySet())
			if (t instanceof DeskworkServiceCheckThread)
				t.join();
		// Runs anything already posted to the main looper, so it cannot land during this test.
		shadowOf(Looper.getMainLooper()).idle();
		// Empty location strings mean no position yet, which the tests' waits for a location
		// depend on.
		AppConfig.nowGpsArray = AppConfig.currentLocation = AppConfig.userAddress = "";
		// Reset because AppConfig fields are static and an earlier test may have changed them.
		AppConfig.lastServerId = "0";
	}

	@After
	public void tearDown() {
		// Setting serviceStopped lets the upload service's loop end, as
		// uploadServiceRetriesRemindsAndStops checks, before the server goes away.
		AppConfig.serviceStopped = "true";
		server.stop();
	}

	void write(String name, String text) throws Exception {
		File f = new File(dataDir, name);
		// Creates subfolders such as apk/ for nested names.
		f.getParentFile().mkdirs();
		Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
	}

	/** A share of another device as the server keeps it (download field order). */
	static String share(int id, String title, String tag, String pics, String imei) {
		return id + "@addr" + id + "@" + title + "@22.5,113.9@" + tag + "@" + pics + "@" + imei
				+ "@2024-05-01 10:00:0" + (id % 10) + "@P@C@D@S\n";
	}

	static Intent started(Activity a) throws Exception {
		// Waits because the screens start the next activity from background work;
		// getNextStartedActivity then removes that start from the shadow's queue.
		waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
		return shadowOf(a).getNextStartedActivity();
	}

	static String column(deskwork d, String key) {
		StringBuilder s = new StringBuilder();
		// Each value is followed by '|', so the three rows give "second|first|加载更多>>|", including
		// the load-more row.
		for (HashMap<String, Object> row : d.listItems)
			s.append(row.get(key)).append('|');
		return s.toString();
	}

	/** The home screen once its list is shown. */
	deskwork home() throws Exception {
		// setup() runs create, start and resume; the list adapter is set later, so the wait is
		// needed before indexList is read.
		deskwork d = Robolectric.buildActivity(deskwork.class).setup().get();
		waitFor(() -> d.indexList.getAdapter() != null);
		return d;
	}

	// The server offers version 2: dialog, the APK comes from /apk/, the install intent opens it.
	@Test
	public void offeredUpdateIsDownloadedAndInstalled() throws Exception {
		// Version 2 counts as newer, while version 1 in the next test gets no dialog.
		write("version.txt", "2@gold2.apk");
		write("apk/gold2.apk", "APK-BYTES");
		MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
		waitFor(() -> ShadowAlertDialog.getLatestDialog() != null);
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Intent install = started(a);
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		// The install intent's data is a file URI whose path is the downloaded copy.
		File apk = new File(install.getData().getPath());
		assertEquals("APK-BYTES", new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
		// The download's progress dialog must be closed once the install starts.
		assertTrue(!a.progressDialog.isShowing());
	}

	// A download that fails (the server is gone) is reported, then home opens.
	@Test
	public void failedUpdateDownloadIsReportedAndGoesHome() throws Exception {
		write("version.txt", "2@gold2.apk");
		MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
		waitFor(() -> ShadowAlertDialog.getLatestDialog() != null);
		// Stopped between the offer and the accept, so the download itself fails.
		server.stop();
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertEquals(deskwork.class.getName(), started(a).getComponent().getClassName());
		assertEquals("下载失败，请稍候重试！", ShadowToast.getTextOfLatestToast());
	}

	// The same version, or no answer from the server, leads home without a dialog;
	// declining an offered update leads home too.
	@Test
	public void noNewerVersionOrNoServerOrDeclinedGoesHome() throws Exception {
		write("version.txt", "1@gold1.apk");
		MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals(deskwork.class.getName(), started(a).getComponent().getClassName());
		assertNull(ShadowAlertDialog.getLatestDialog());
		// Second case: an offered update declined with the negative button.
		write("version.txt", "2@gold2.apk");
		MainActivity c = Robolectric.buildActivity(MainActivity.class).setup().get();
		waitFor(() -> ShadowAlertDialog.getLatestDialog() != null);
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		assertEquals(deskwork.class.getName(), started(c).getComponent().getClassName());
		// Third case: no server, so the version check gets no answer.
		server.stop();
		MainActivity b = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals(deskwork.class.getName(), started(b).getComponent().getClassName());
	}

	// First start registers the user; two home shares of other devices are synced and listed
	// with their pictures' names; a category share of the server is not on home.
	@Test
	public void homeListsTheServersNewestShares() throws Exception {
		// Shares 1 and 2 have tag "0" and appear on home; share 3 has tag "1" and must not.
		write("infos.txt", share(1, "first", "0", "a.jpg;b.jpg", "860101") + share(2, "second", "0", "c.jpg", "860102")
				+ share(3, "category", "1", "", "860103"));
		deskwork d = home();
		waitFor(() -> column(d, "infoname").contains("second|first|"));
		// The newest id comes first, followed by the load-more row.
		assertEquals("second|first|加载更多>>|", column(d, "infoname"));
		ListView list = d.indexList;
		// Row 1 is share 1; its picture names are kept verbatim, and its not-sent marker is hidden
		// for a share that came from the server.
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("a.jpg;b.jpg", ((TextView) row.findViewById(R.id.listpicpath)).getText().toString());
		assertEquals(View.GONE, row.findViewById(R.id.nosend).getVisibility());
		// Registration runs on the first start; the stored name is read back from the database
		// under IMEI.
		waitFor(() -> "用户0009".equals(new UserDao(app).getUsername(IMEI)));
		assertEquals("用户0009", AppConfig.userName);
		// a row tap opens the picture viewer on that share's pictures
		shadowOf(list).performItemClick(1);
		Intent viewer = shadowOf(d).getNextStartedActivity();
		assertEquals(ImagePagerActivity.class.getName(), viewer.getComponent().getClassName());
		assertEquals("860101", viewer.getStringExtra("imei"));
		// "a.jpg;b.jpg" splits into two images.
		assertEquals(2, viewer.getStringArrayExtra("images").length);
	}

	// 20 a page; "加载更多>>" downloads the older ones and moves on; then the bottom.
	@Test
	public void loadMorePagesThroughOlderShares() throws Exception {
		StringBuilder infos = new StringBuilder();
		// 23 shares, while one page holds 20.
		for (int i = 1; i <= 23; i++)
			infos.append(share(i, "s" + i, "0", "", "860101"));
		write("infos.txt", infos.toString());
		deskwork d = home();
		waitFor(() -> column(d, "infoname").startsWith("s23|"));
		// 20 shares, s23 down to s4, plus the load-more row.
		assertEquals(21, d.listItems.size());
		assertTrue(column(d, "infoname").endsWith("s4|加载更多>>|"));
		// Row 20 is the load-more row; the list is replaced by the next older page, s3 to s1,
		// rather than extended.
		shadowOf(d.indexList).performItemClick(20);
		waitFor(() -> column(d, "infoname").equals("s3|s2|s1|加载更多>>|"));
		// Row 3 is the load-more row again; with nothing older, the list becomes a single
		// placeholder row.
		shadowOf(d.indexList).performItemClick(3);
		waitFor(() -> column(d, "infoname").equals("身边的世界静悄悄...|"));
		assertEquals("已经到最底部了", d.listItems.get(0).get("infoaddr"));
	}

	// The device's fix fills AppConfig and the home screen's address and point views.
	@Test
	public void locationFixFillsAppConfigAndHomeViews() throws Exception {
		// TestHost reports this position and address to the app's location code.
		TestHost.setLocation(22.5, 113.9, "广东省", "深圳市", "南山区", "科技路");
		deskwork d = home();
		waitFor(() -> !AppConfig.nowGpsArray.equals(""));
		// The address parts are joined with commas; userAddress joins them with no separator, and
		// the status text keeps only the province and city.
		assertEquals("广东省,深圳市,南山区,科技路", AppConfig.nowGpsArray);
		assertEquals("22.5,113.9", AppConfig.currentLocation);
		assertEquals("22.5", AppConfig.gpsX);
		assertEquals("广东省深圳市南山区科技路", AppConfig.userAddress);
		assertEquals("您的地点：广东省深圳市南山区科技路", d.infoText.getText().toString());
		assertEquals("广东省深圳市", d.statusText.getText().toString());
		// the point text can be taken into the share field
		d.infoText.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("您的地点：广东省深圳市南山区科技路", d.searchEdit.getText().toString());
	}

	// An empty field asks for text; a typed one, after the type popup, is listed unsent, queued
	// and gets its server id from the upload service.
	@Test
	public void quickTextShareIsListedThenUploaded() throws Exception {
		TestHost.setLocation(22.5, 113.9, "广东省", "深圳市", "南山区", "科技路");
		deskwork d = home();
		waitFor(() -> !AppConfig.nowGpsArray.equals(""));
		// A first send with the field empty only shows a toast.
		d.findViewById(R.id.sendbtn).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("说点什么吧", ShadowToast.getTextOfLatestToast());
		d.searchEdit.setText("hello");
		d.findViewById(R.id.sendbtn).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Choosing type 0 in the popup publishes the share.
		shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.pop_type0).performClick();
		waitFor(() -> column(d, "infoname").startsWith("hello|"));
		// The server id stays "0" until the upload, so the row's not-sent marker is visible.
		assertEquals("0", d.listItems.get(0).get("infoserverid"));
		View row = d.indexList.getAdapter().getView(0, null, d.indexList);
		assertEquals(View.VISIBLE, row.findViewById(R.id.nosend).getVisibility());
		FtpTask task = (FtpTask) new FtpTaskDao(app).loadAll().get(0);
		// The queued info task's content begins with the IMEI and the text, joined with '@'.
		assertTrue(task.getContent().startsWith(IMEI + "@hello@"));

		Intent start = shadowOf(app).getNextStartedService();
		assertEquals(bdservices.class.getName(), start.getComponent().getClassName());
		// Robolectric records a started service but does not run it, so the test builds the
		// service from the captured intent and starts it.
		Robolectric.buildService(bdservices.class, start).create().startCommand(0, 1);
		waitFor(() -> !"0".equals(((InfoItem) new InfoDao(app).listByImei(IMEI, "0").get(0)).getServerId()));
		String infos = new String(Files.readAllBytes(new File(dataDir, "infos.txt").toPath()), StandardCharsets.UTF_8);
		// The server stored the share as id 1, with the joined address, the text, the point and
		// type 0.
		assertTrue(infos.startsWith("1@广东省深圳市南山区科技路@hello@22.5,113.9@0@@" + IMEI + "@"));
		// Once a task is sent, it is removed from the queue.
		assertTrue(new FtpTaskDao(app).loadAll().isEmpty());
	}

	// The upload service sends the queued share, writes its id back, then the picture file.
	@Test
	public void uploadServiceSendsInfoThenPictures() throws Exception {
		File pic = new File(app.getCacheDir(), "p1.jpg");
		// Four bytes, whose length is checked again in the server's copy.
		Files.write(pic.toPath(), new byte[] { 1, 2, 3, 4 });
		InfoItem item = new InfoItem();
		item.setImei(IMEI);
		item.setTime("2024-05-01 10:00:00");
		// A local share not yet on the server; the info task's fromId equals this share's time.
		item.setServerId("0");
		item.setTag("1");
		new InfoDao(app).insert(item);
		FtpTask info = new FtpTask();
		info.setType("info");
		info.setFromId("2024-05-01 10:00:00");
		// The share's fields joined with '@', ending with the picture list "p1.jpg;".
		info.setContent(IMEI + "@t@u@c@1@P@C@D@S@2024-05-01 10:00:00@p1.jpg;");
		FtpTask file = new FtpTask();
		file.setType("pic");
		file.setFromId("0");
		file.setContent(pic.getPath());
		// The picture task is queued ahead of the info task it belongs to.
		new FtpTaskDao(app).insert(file);
		new FtpTaskDao(app).insert(info);
		Robolectric.buildService(bdservices.class).create().startCommand(0, 1);
		waitFor(() -> new FtpTaskDao(app).loadAll().isEmpty());
		// The server's id 1 was written back to the local share.
		assertEquals("1", ((InfoItem) new InfoDao(app).listByImei(IMEI, "0").get(0)).getServerId());
		// The server keeps the picture under infopic/ in a folder named after the IMEI, with its
		// original file name.
		File sent = new File(dataDir, "infopic/" + IMEI + "/p1.jpg");
		assertEquals(4, Files.readAllBytes(sent.toPath()).length);
	}

	// The category grid, the GPS button and publishing wait for a fix; then the grid
	// opens the category, the button takes a new fix and the photo button carries the text.
	@Test
	public void gridGpsButtonAndPublishWaitForAFix() throws Exception {
		deskwork d = home();
		GridView grid = d.findViewById(R.id.gridmenu);
		// Robolectric does not lay out the grid, so the items must be populated before they can be
		// clicked.
		shadowOf(grid).populateItems();
		// With no location yet, grid item 2, the GPS button and a send each only show a toast.
		shadowOf(grid).performItemClick(2);
		assertEquals("请稍候，正在GPS定位...", ShadowToast.getTextOfLatestToast());
		ShadowToast.reset();
		d.findViewById(R.id.gpsrefresh).performClick();
		assertEquals("请稍候，正在GPS定位...", ShadowToast.getTextOfLatestToast());
		d.searchEdit.setText("x");
		// A preset type lets send skip the type popup, so only the missing location blocks it.
		d.shareType = "1";
		d.findViewById(R.id.sendbtn).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Nothing is queued and nothing is started while there is no location.
		assertTrue(new FtpTaskDao(app).loadAll().isEmpty());
		assertNull(shadowOf(d).getNextStartedActivity());

		TestHost.setLocation(22.5, 113.9, "广东省", "深圳市", "南山区", "科技路");
		// Advancing the main looper by one second lets the delayed location work run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals("广东省,深圳市,南山区,科技路", AppConfig.nowGpsArray);
		TestHost.setLocation(28.2, 112.9, "湖南省", "长沙市", "岳麓区", "麓山路");
		// The GPS button takes a new reading instead of keeping the first one.
		d.findViewById(R.id.gpsrefresh).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("湖南省,长沙市,岳麓区,麓山路", AppConfig.nowGpsArray);
		shadowOf(grid).performItemClick(2);
		Intent menus = shadowOf(d).getNextStartedActivity();
		assertEquals(Menus.class.getName(), menus.getComponent().getClassName());
		// Grid position 2 opens category "3", one more than the position.
		assertEquals("3", menus.getStringExtra("mid"));
		assertEquals("到此一游", menus.getStringExtra("mname"));
		// a chosen type stays: the next send publishes without the popup
		d.findViewById(R.id.sendbtn).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The share was stored with the preset type 1.
		assertEquals("1", ((InfoItem) new InfoDao(app).listByImei(IMEI, "0").get(0)).getTag());
		d.searchEdit.setText("with photos");
		d.findViewById(R.id.ImageCarme).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("with photos", AppConfig.shareContent);
		// The photo button copies the text into AppConfig.shareContent and clears the field, then
		// opens MainActivityPic.
		assertEquals("", d.searchEdit.getText().toString());
		assertEquals(MainActivityPic.class.getName(), shadowOf(d).getNextStartedActivity().getComponent().getClassName());
	}

	// Without the server the tasks stay and are sent on a later round; the service
	// vibrates when the place changes and ends when the reminder is switched off.
	@Test
	public void uploadServiceRetriesRemindsAndStops() throws Exception {
		FtpTask info = new FtpTask();
		info.setType("info");
		info.setFromId("2024-05-01 10:00:00");
		info.setContent(IMEI + "@t@u@c@1@P@C@D@S@2024-05-01 10:00:00@");
		new FtpTaskDao(app).insert(info);
		// Port 1 on the loopback host refuses connections, so the first round fails.
		AppConfig.serverHost = "127.0.0.1:1";
		AppConfig.userAddress = "A";
		bdservices service = Robolectric.buildService(bdservices.class).create().get();
		// Called directly on the built service, with a null intent.
		service.onStartCommand(null, 0, 1);
		Thread.sleep(500);
		// Half a second later, the failed task is still queued.
		assertEquals(1, new FtpTaskDao(app).loadAll().size());
		// Pointing at the live server lets a later round send the task.
		AppConfig.serverHost = "127.0.0.1:" + server.port();
		// Changing the address from A to B is the change of place the service vibrates for.
		AppConfig.userAddress = "B";
		waitFor(() -> new FtpTaskDao(app).loadAll().isEmpty()
				&& shadowOf(((LocationApplication) app).mVibrator).getMilliseconds() == 1000);
		AppConfig.serviceStopped = "true";
		// The upload thread must end within 4 seconds of the switch.
		service.uploadThread.join(4000);
		assertTrue(!service.uploadThread.isAlive());
	}
}
