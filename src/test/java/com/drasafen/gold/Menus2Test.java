/*
 * Drives the Menus2 settings screen against a local ShareServer. setUp starts the server, fixes
 * the device id, mounts external storage and stores a user named "old" before the screen is
 * created, so the screen loads that user; tearDown stops the server. The tests cover nickname
 * saving locally and on the server, picking or shooting a face picture through the gallery, camera
 * and crop round trips, cache clearing and the my-shares item, and the reminder service controls.
 * Server effects happen on other threads, so they are polled with waitFor.
 */
package com.drasafen.gold;

import static com.drasafen.gold.MyinfoTest.soap;
import static com.drasafen.gold.TestHost.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.provider.DocumentsContract;
import android.net.Uri;
import android.os.Environment;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ToggleButton;

import com.king.photo.activity.MainActivityPicTest;
import com.store.model.InfoItem;
import com.store.model.UserInfo;
import com.store.sqlite.InfoDao;
import com.store.sqlite.UserDao;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.ShareServer;

/** Settings. */
@RunWith(RobolectricTestRunner.class)
public class Menus2Test {
	/**
	 * One id serves as device id, UserDao key and face file name on the server.
	 */
	static final String IMEI = "860000000000010";
	ShareServer server;
	Menus2 menus;

	@Before
	public void setUp() throws Exception {
		server = TestHost.startServer();
		TestHost.setDeviceId(IMEI);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		UserInfo user = new UserInfo();
		user.setImei(IMEI);
		user.setName("old");
		// Inserted before setupActivity so the name field is filled from this row.
		new UserDao(RuntimeEnvironment.getApplication()).insert(user);
		menus = Robolectric.setupActivity(Menus2.class);
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void blockedNicknameIsRefusedAndPlainOneReachesServer() throws Exception {
		EditText name = menus.findViewById(R.id.EditName);
		assertEquals("old", name.getText().toString());
		// A nickname containing the blocked sequence is refused with a toast, and the stored name
		// stays "old".
		name.setText("x\u5168\u57ce\u5feb\u4eab");
		menus.findViewById(R.id.saveuser).performClick();
		assertEquals("\u7981\u6b62\u5b57\u7b26\uff0c\u8bf7\u91cd\u65b0\u4fee\u6539\u6635\u79f0", ShadowToast.getTextOfLatestToast());
		assertEquals("old", new UserDao(menus).getUsername(IMEI));
		name.setText("plain");
		menus.findViewById(R.id.saveuser).performClick();
		assertEquals("plain", new UserDao(menus).getUsername(IMEI));
		// The server update is asynchronous: waitFor polls the RegUser query until it returns
		// "imei@name".
		waitFor(() -> (IMEI + "@plain").equals(soap("RegUser", "imei", IMEI)));
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void galleryFaceIsCroppedAndUploadedUnderFace() throws Exception {
		File sd = Environment.getExternalStorageDirectory();
		File picked = new File(sd, "picked.png");
		// A 20 by 20 picture on external storage, returned to the gallery request as a file URI.
		ImageIO.write(new BufferedImage(20, 20, BufferedImage.TYPE_INT_RGB), "png", picked);
		menus.findViewById(R.id.ImagePic).performClick();
		ShadowActivity shadow = shadowOf(menus);
		Intent pick = shadow.getNextStartedActivityForResult().intent;
		shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
		Intent crop = shadow.getNextStartedActivityForResult().intent;
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		// The crop result carries no data, so the face is taken from the file itself.
		shadow.receiveResult(crop, Activity.RESULT_OK, new Intent());
		// These bytes, read after the crop, must match the uploaded face byte for byte.
		byte[] face = Files.readAllBytes(picked.toPath());
		// statusText shows the success message once the upload has finished.
		waitFor(() -> "头像同步成功".equals(menus.statusText));
		// The server publishes the face at /face/<imei>.png on AppConfig.serverHost.
		HttpURLConnection get = (HttpURLConnection) new URL("http://" + AppConfig.serverHost + "/face/" + IMEI + ".png")
				.openConnection();
		assertArrayEquals(face, get.getInputStream().readAllBytes());
	}

	/** Answers the gallery (or camera) that the button opened with this result. */
	static void answer(ShadowActivity shadow, Intent result) {
		// Takes the most recent request started for a result and answers it with RESULT_OK.
		shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, result);
	}

	// A Downloads document named by its path is cropped; a pick with no file path, a
	// picture that can't be decoded, or a camera that wrote nothing gives a hint and no crop.
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void pickedFaceFromDownloadsOrUnreadable() throws Exception {
		ShadowActivity shadow = shadowOf(menus);
		// Registers a Downloads documents provider so the picked URI is treated as a Downloads
		// document.
		ComponentName downloads = new ComponentName("com.android.providers.downloads", "DownloadStorageProvider");
		shadowOf(menus.getPackageManager()).addProviderIfNotPresent(downloads).authority = "com.android.providers.downloads.documents";
		shadowOf(menus.getPackageManager()).addIntentFilterForProvider(downloads, new IntentFilter(DocumentsContract.PROVIDER_INTERFACE));
		File picked = new File(Environment.getExternalStorageDirectory(), "Download/face.png");
		picked.getParentFile().mkdirs();
		BufferedImage noise = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB); // over 200 KB
		for (int i = 0; i < 300 * 300; i++)
			noise.setRGB(i % 300, i / 300, new java.util.Random(i).nextInt());
		ImageIO.write(noise, "png", picked);
		menus.findViewById(R.id.ImagePic).performClick();
		// The document id is "raw:" followed by the file path, so the picture is found and the
		// crop request follows.
		answer(shadow, new Intent().setData(DocumentsContract.buildDocumentUri(downloads.getPackageName() + ".documents", "raw:" + picked)));
		assertEquals("com.android.camera.action.CROP", shadow.getNextStartedActivityForResult().intent.getAction());

		menus.findViewById(R.id.ImagePic).performClick();
		// A content URI with no file path behind it gives the hint toast and no crop.
		answer(shadow, new Intent().setData(Uri.parse("content://nowhere/1")));
		assertEquals("无法读取该图片", ShadowToast.getTextOfLatestToast());
		assertNull(shadow.getNextStartedActivityForResult());
		// 300 KB of zeros is not a decodable picture, so this pick also ends without a crop.
		Files.write(picked.toPath(), new byte[300 * 1024]);
		menus.findViewById(R.id.ImagePic).performClick();
		answer(shadow, new Intent().setData(Uri.fromFile(picked)));
		assertNull(shadow.getNextStartedActivityForResult());
		// Removes any earlier face file so the camera step finds that nothing was written.
		new File(Environment.getExternalStorageDirectory(), "24HourGold/face/" + IMEI + ".png").delete();
		// Registers a media provider under "media" for the camera step; its empty result leads to
		// no crop.
		Robolectric.buildContentProvider(MainActivityPicTest.Media.class).create("media");
		menus.findViewById(R.id.ImageCarme).performClick();
		answer(shadow, new Intent());
		assertNull(shadow.getNextStartedActivityForResult());
	}

	@Test
	public void listClearsCacheOnlyOnConfirmAndOpensMyShares() throws Exception {
		File cached = new File(Environment.getExternalStorageDirectory(), "24HourGold/down/a.jpg");
		cached.getParentFile().mkdirs();
		assertTrue(cached.createNewFile());
		InfoItem item = new InfoItem();
		item.setImei(IMEI);
		InfoDao dao = new InfoDao(menus);
		dao.insert(item);
		ListView list = menus.findViewById(R.id.index_list1);
		// Two rows: index 0 clears the cache, index 1 opens my shares.
		assertEquals(2, list.getCount());
		list.performItemClick(null, 0, 0);
		// The negative button keeps the cached file; the positive one deletes it, keeps the
		// directory and removes this imei's shares from InfoDao.
		MyinfoTest.confirm(DialogInterface.BUTTON_NEGATIVE);
		assertTrue(cached.exists());
		list.performItemClick(null, 0, 0);
		MyinfoTest.confirm(DialogInterface.BUTTON_POSITIVE);
		assertFalse(cached.exists());
		assertTrue(cached.getParentFile().isDirectory());
		assertEquals(0, dao.listByImei(IMEI, "0").size());
		// Clearing runs under a progress dialog; the next click waits until it closes.
		waitFor(() -> !menus.progressDialog.isShowing());
		list.performItemClick(null, 1, 1);
		assertEquals(myinfo.class.getName(), shadowOf(menus).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void reminderSwitchAndButtonStartAndStopTheService() {
		ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
		ToggleButton toggle = menus.findViewById(R.id.mTogBtn);
		Button button = menus.findViewById(R.id.notifystart);
		toggle.setChecked(true);
		assertEquals(bdservices.class.getName(), app.getNextStartedService().getComponent().getClassName());
		// Reset first so the assert proves that turning the toggle off writes "true".
		AppConfig.serviceStopped = "";
		toggle.setChecked(false);
		assertEquals(bdservices.class.getName(), app.getNextStoppedService().getComponent().getClassName());
		assertEquals("true", AppConfig.serviceStopped);
		// The button starts the service and changes its label; a second press stops it.
		button.performClick();
		assertEquals(bdservices.class.getName(), app.getNextStartedService().getComponent().getClassName());
		assertEquals("\u5173\u95ed\u4f4d\u7f6e\u63d0\u9192", button.getText().toString());
		button.performClick();
		assertEquals(bdservices.class.getName(), app.getNextStoppedService().getComponent().getClassName());
	}
}
