/*
 * Exercises the photo share screen MainActivityPic with its album screens, the local InfoDao and
 * FtpTaskDao, and the bdservices upload against a ShareServer on loopback. Picked photos live in
 * the static PhotoStore.photos list that the camera, the album screens and the grid all read, so
 * setUp clears it with the drafts in AppConfig, writes one JPEG into DCIM and registers the Media
 * provider that reports it. Tests tap through the latest popup window and let background work run
 * through idle before checking toasts, stored rows and queued upload tasks.
 */
package com.king.photo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.drasafen.gold.AppConfig;
import com.drasafen.gold.LocationApplication;
import com.drasafen.gold.Menus;
import com.drasafen.gold.R;
import com.drasafen.gold.TestHost;
import com.drasafen.gold.bdservices;
import com.king.photo.util.PhotoItem;
import com.king.photo.util.PhotoStore;
import com.store.model.FtpTask;
import com.store.model.InfoItem;
import com.store.sqlite.FtpTaskDao;
import com.store.sqlite.InfoDao;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;
import java.util.Locale;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.ShareServer;

/** The photo share screen: camera and album into the grid, category, local row, upload. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityPicTest {

	static final String IMEI = "860000000000001";
	/**
	 * Rewritten in setUp; static so the Media provider, which Robolectric builds, can reach it.
	 */
	static File albumPhoto;

	/** The device's media store: one picture in DCIM; a scan hands back no content uri. */
	public static class Media extends ContentProvider {
		public boolean onCreate() { return true; }
		public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
			MatrixCursor c = new MatrixCursor(p);
			c.addRow(new Object[] { albumPhoto.getPath(), "DCIM" });
			return c;
		}
		public Bundle call(String m, String a, Bundle e) { return new Bundle(); }
		public String getType(Uri u) { return null; }
		public Uri insert(Uri u, ContentValues v) { return null; }
		public int delete(Uri u, String s, String[] a) { return 0; }
		public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
	}

	ShareServer server;
	Application app;

	@Before
	public void setUp() throws Exception {
		server = TestHost.startServer();
		app = RuntimeEnvironment.getApplication();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		TestHost.setDeviceId(IMEI);
		// The picks and drafts are static and outlive a test, so they are cleared before each one.
		PhotoStore.photos.clear();
		PhotoStore.loadedCount = 0;
		AppConfig.menuId = "";
		AppConfig.draftTitle = "";
		albumPhoto = new File(Environment.getExternalStorageDirectory(), "DCIM/a1.jpg");
		jpeg(albumPhoto);
		Robolectric.buildContentProvider(Media.class).create("media");
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/**
	 * A black 200 by 150 RGB JPEG; the parent folders are made first so ImageIO has somewhere to
	 * write.
	 */
	static void jpeg(File f) throws Exception {
		f.getParentFile().mkdirs();
		ImageIO.write(new BufferedImage(200, 150, BufferedImage.TYPE_INT_RGB), "jpg", f);
	}

	/**
	 * Twenty rounds of 20 ms real sleep and 50 ms of looper time: about 0.4 s for background
	 * threads and 1 s of posted and delayed main-thread work.
	 */
	static void idle() throws Exception {
		for (int i = 0; i < 20; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
		}
	}

	View popup() {
		return shadowOf(app).getLatestPopupWindow().getContentView();
	}

	@Test
	public void sharesCameraAndAlbumPhotosAndUploadsThem() throws Exception {
		// The location client is started and given time so the share made later carries this fix
		// and province.
		TestHost.setLocation(31.2, 121.5, "P", "C", "D", "S");
		((LocationApplication) app).mLocationClient.start();
		idle();
		AppConfig.shareContent = "text";
		ActivityController<MainActivityPic> ctl = Robolectric.buildActivity(MainActivityPic.class).setup();
		MainActivityPic a = ctl.get();
		GridView grid = (GridView) a.findViewById(R.id.noScrollgridview);
		idle();

		// camera: the add tile opens the choice, the camera writes its file and answers; a title typed
		// before is back when the screen is
		a.titleEdit.setText("花开了");
		// Grid position 0 is the add tile while nothing is picked.
		grid.performItemClick(grid.getChildAt(0), 0, 0);
		popup().findViewById(R.id.item_popupwindows_camera).performClick();
		Intent camera = shadowOf(a).getNextStartedActivityForResult().intent;
		// The test writes the photo at the path the screen chose, as the camera would, before
		// answering.
		jpeg(new File(a.imagePath));
		// The result arrives while the screen is stopped and it is restarted afterwards, the order
		// the system uses when the camera covers it.
		ctl.pause().stop();
		shadowOf(a).receiveResult(camera, Activity.RESULT_OK, new Intent());
		ctl.restart().start().resume();
		assertEquals("花开了", a.titleEdit.getText().toString());

		// album: folder, then its photo, then done; the title stays too
		a.titleEdit.setText("title");
		// With the camera photo at position 0, the add tile has moved to position 1.
		grid.performItemClick(grid.getChildAt(0), 1, 0);
		popup().findViewById(R.id.item_popupwindows_Photo).performClick();
		AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
		ListView folders = (ListView) album.findViewById(R.id.album_list);
		folders.performItemClick(folders.getChildAt(0), 0, 0);
		ShowAllPhoto show = Robolectric.buildActivity(ShowAllPhoto.class, shadowOf(album).getNextStartedActivity()).setup().get();
		GridView photos = (GridView) show.findViewById(R.id.showallphoto_grid);
		photos.performItemClick(photos.getChildAt(0), 0, 0);
		show.findViewById(R.id.showallphoto_ok).performClick();
		assertEquals(MainActivityPic.class.getName(), shadowOf(show).getNextStartedActivity().getComponent().getClassName());
		ctl.pause().stop().restart().start().resume();
		idle();
		// Three tiles: the camera photo, the album photo and the add tile; picPaths joins the two
		// paths with semicolons.
		assertEquals(3, grid.getChildCount());
		assertEquals(2, a.picPaths.split(";").length);
		assertEquals("title", a.titleEdit.getText().toString());

		// empty title: the category menu answers with a hint and stores nothing
		a.titleEdit.setText("");
		a.findViewById(R.id.activity_selectimg_send).performClick();
		popup().findViewById(R.id.tv_pop_m1).performClick();
		assertEquals("说点什么吧", ShadowToast.getTextOfLatestToast());
		assertEquals(0, new InfoDao(app).listByImei(IMEI, "0").size());

		a.titleEdit.setText("title");
		a.findViewById(R.id.activity_selectimg_send).performClick();
		// With category 3 chosen, the row is stored at once with server id 0 because the upload
		// has not run yet.
		popup().findViewById(R.id.tv_pop_m3).performClick();
		List<InfoItem> rows = new InfoDao(app).listByImei(IMEI, "0");
		assertEquals(1, rows.size());
		InfoItem row = rows.get(0);
		assertEquals("3", row.getTag());
		assertEquals("0", row.getServerId());
		assertEquals("text", row.getAll());
		assertEquals("P", row.getProvince());
		// Latitude then longitude joined by a comma, from setLocation's 31.2 and 121.5.
		assertEquals("31.2,121.5", row.getGps());
		List<FtpTask> tasks = new FtpTaskDao(app).loadAll();
		// Five tasks: the info task first, keyed by the row's time, then one per picture and one
		// per small copy, 1 + 2 + 2.
		assertEquals(5, tasks.size());
		assertEquals("info", tasks.get(0).getType());
		assertEquals(row.getTime(), tasks.get(0).getFromId());

		// the upload service sends the share and both pictures (and their small copies)
		Intent start = shadowOf(app).getNextStartedService();
		assertEquals(bdservices.class.getName(), start.getComponent().getClassName());
		Robolectric.buildService(bdservices.class, start).create().startCommand(0, 1);
		String serverId = "0";
		// Polls up to 100 times, each idle about 0.4 s, until the upload writes a server id back
		// into the row; it must then be all digits and not 0.
		for (int i = 0; i < 100 && serverId.equals("0"); i++) {
			idle();
			serverId = ((InfoItem) new InfoDao(app).listByImei(IMEI, "0").get(0)).getServerId();
		}
		assertTrue(serverId.matches("[0-9]+") && !serverId.equals("0"));
		// Each stored picture name must be served by the ShareServer under the device's folder.
		for (String name : row.getPic().split(";")) {
			URL url = new URL("http://" + AppConfig.serverHost + "/infopic/" + IMEI + "/" + name);
			assertEquals(200, ((HttpURLConnection) url.openConnection()).getResponseCode());
		}

		// back lands on the chosen category's list
		a.findViewById(R.id.back).performClick();
		Intent back = shadowOf(a).getNextStartedActivity();
		assertEquals(Menus.class.getName(), back.getComponent().getClassName());
		assertEquals("3", back.getStringExtra("mid"));
	}

	/** One picked picture shared in category 1 from a new screen. */
	void shareOne(File picked) throws Exception {
		// The one path replaces any earlier picks, so each call shares exactly that picture.
		PhotoStore.photos.clear();
		PhotoItem p = new PhotoItem();
		p.setPath(picked.getPath());
		PhotoStore.photos.add(p);
		MainActivityPic a = Robolectric.buildActivity(MainActivityPic.class).setup().get();
		idle();
		a.titleEdit.setText("title");
		a.findViewById(R.id.activity_selectimg_send).performClick();
		popup().findViewById(R.id.tv_pop_m1).performClick();
	}

	// A picture that can't be decoded, or whose compressed copy can't be written, stops the
	// share with a hint and stores nothing; a comma as the locale's decimal mark changes nothing.
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void galleryPicksAreCompressedElseTheShareStops() throws Exception {
		File broken = new File(albumPhoto.getParentFile(), "broken.jpg");
		Files.write(broken.toPath(), new byte[] { 1, 2, 3 });
		shareOne(broken);
		assertEquals("图片处理失败，请重新选择", ShadowToast.getTextOfLatestToast());
		File thumbnails = new File(Environment.getExternalStorageDirectory(), "24HourGold/thumbnails");
		thumbnails.delete();
		// A plain file at the thumbnails path keeps the compressed copy from being written there.
		thumbnails.createNewFile();
		shareOne(albumPhoto);
		assertEquals("图片处理失败，请重新选择", ShadowToast.getTextOfLatestToast());
		assertEquals(0, new InfoDao(app).listByImei(IMEI, "0").size());

		thumbnails.delete();
		// The region is set before the last attempt, and the default locale switched to one with a
		// decimal comma.
		AppConfig.nowGpsArray = "P,C,D,S";
		Locale.setDefault(Locale.GERMANY);
		shareOne(albumPhoto);
		assertEquals(1, new InfoDao(app).listByImei(IMEI, "0").size());
	}

	@Test
	public void nineIsTheMostPhotosFromCameraAndAlbum() throws Exception {
		// Nine picks fill the grid; at nine the adapter offers no add tile, so its count equals
		// the picks.
		for (int i = 0; i < 9; i++) {
			PhotoItem p = new PhotoItem();
			p.setPath("/p" + i + ".jpg");
			PhotoStore.photos.add(p);
		}
		MainActivityPic a = Robolectric.buildActivity(MainActivityPic.class).setup().get();
		assertEquals(9, a.gridAdapter.getCount());
		// A camera photo taken at the limit is answered but not added.
		a.capturePhoto();
		jpeg(new File(a.imagePath));
		shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent());
		assertEquals(9, PhotoStore.photos.size());

		Intent pick = new Intent(app, ShowAllPhoto.class);
		// ShowAllPhoto is opened directly with one path; picking it at the limit adds nothing and
		// shows the limit toast.
		pick.putStringArrayListExtra("paths", new java.util.ArrayList<String>(List.of(albumPhoto.getPath())));
		ShowAllPhoto show = Robolectric.buildActivity(ShowAllPhoto.class, pick).setup().get();
		GridView photos = (GridView) show.findViewById(R.id.showallphoto_grid);
		photos.performItemClick(photos.getChildAt(0), 0, 0);
		assertEquals(9, PhotoStore.photos.size());
		assertEquals("最多选择9张图片", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void noCategoryStoresNothingAndFileNamesAreCut() {
		MainActivityPic a = Robolectric.buildActivity(MainActivityPic.class).setup().get();
		a.titleEdit.setText("title");
		// menuId was cleared in setUp, so sharing without a chosen category stores nothing.
		a.sharePhotos();
		assertEquals("请选择要快享的分类", ShadowToast.getTextOfLatestToast());
		assertEquals(0, new InfoDao(app).listByImei(IMEI, "0").size());

		// getFileName keeps what follows the last slash and returns null when the path has none.
		assertEquals("a.jpg", a.getFileName("/sd/x/a.jpg"));
		assertNull(a.getFileName("a.jpg"));

		// a device without an id: the category menu opens, without the home push
		TestHost.setDeviceId(null);
		MainActivityPic b = Robolectric.buildActivity(MainActivityPic.class).setup().get();
		b.findViewById(R.id.activity_selectimg_send).performClick();
		// tv_pop_m5 is that entry, left GONE.
		assertEquals(View.GONE, popup().findViewById(R.id.tv_pop_m5).getVisibility());
	}
}
