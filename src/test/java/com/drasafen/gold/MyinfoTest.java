/*
 * Tests the myinfo screen, which lists this device's shares from the local InfoDao, against a
 * ShareServer on loopback. Rows go in through insert under IMEI, the screen is built by open, and
 * popup taps are confirmed through confirm on the latest AlertDialog. soap calls the server's web
 * service directly, to create a share before the screen sees it and to check the server's state
 * after a delete.
 */
package com.drasafen.gold;

import static com.drasafen.gold.TestHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.store.model.InfoItem;
import com.store.sqlite.InfoDao;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import server.ShareServer;

/** My shares, paged, deleted on the server and here. */
@RunWith(RobolectricTestRunner.class)
public class MyinfoTest {
	static final String IMEI = "860000000000011";
	ShareServer server;
	InfoDao dao;

	@Before
	public void setUp() throws Exception {
		server = TestHost.startServer();
		TestHost.setDeviceId(IMEI);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		dao = new InfoDao(RuntimeEnvironment.getApplication());
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/** One call of the app's web service, as the app makes it. */
	static String soap(String method, String... args) throws Exception {
		// args alternate name and value; an odd count throws ArrayIndexOutOfBoundsException at
		// args[i + 1].
		SoapObject params = new SoapObject(AppConfig.namespace, method);
		for (int i = 0; i < args.length; i += 2) {
			params.addProperty(args[i], args[i + 1]);
		}
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope.setOutputSoapObject(params);
		// The call carries the namespace-plus-method SOAP action with dotNet set, and the
		// response's string form is returned.
		envelope.dotNet = true;
		new HttpTransportSE("http://" + AppConfig.serverHost + AppConfig.servicePath).call(AppConfig.namespace + method, envelope);
		return envelope.getResponse().toString();
	}

	/**
	 * Every row gets the same fixed time, GPS and address, so only serverId, tag and title vary.
	 */
	void insert(String serverId, String tag, String title) {
		InfoItem item = new InfoItem();
		item.setServerId(serverId);
		item.setTag(tag);
		item.setTitle(title);
		item.setImei(IMEI);
		item.setTime("2024-01-01 10:00:00");
		item.setPic("");
		item.setGps("30.1,120.2");
		item.setGpsAddr("addr");
		dao.insert(item);
	}

	static myinfo open() {
		// Builds and resumes myinfo, then runs the main-looper tasks it posted while starting.
		myinfo info = Robolectric.setupActivity(myinfo.class);
		shadowOf(Looper.getMainLooper()).idle();
		return info;
	}

	/**
	 * button is a DialogInterface button constant such as BUTTON_POSITIVE.
	 */
	static void confirm(int button) {
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void ownShareIsDeletedFromPopupOnServerAndInList() throws Exception {
		// UpInfo answers with the server id of the new share; the local row carries it so the
		// delete can name it to the server.
		String id = soap("UpInfo", "imei", IMEI, "arry", IMEI + "@t@u@c@1@P@C@D@S@2024-01-01 10:00:00@",
				"gps", "30.1,120.2", "addr", "a");
		insert(id, "1", "mine");
		myinfo info = open();
		ListView list = info.findViewById(R.id.index_list1);
		// Two rows: the share and the footer.
		assertEquals(2, list.getCount());
		list.getChildAt(0).findViewById(R.id.popicon).performClick();
		info.popupWindow.getContentView().findViewById(R.id.tv_pop_ding).performClick();
		confirm(DialogInterface.BUTTON_POSITIVE);
		// The delete reaches the server off the main thread, so waitFor polls until only the
		// footer is left; DelInfo then answering no shows the server no longer has the share.
		waitFor(() -> list.getCount() == 1);
		assertEquals("no", soap("DelInfo", "imei", IMEI, "id", id));
		assertEquals(0, dao.listByImei(IMEI, "0").size());
	}

	@Test
	public void pagesOfTwentyIncludingEveryCategory() throws Exception {
		// Server ids 1 to 21 with tags i % 6, so every tag 0 to 5 occurs; 21 rows fill a page of
		// 20 plus the footer, newest id first.
		for (int i = 1; i <= 21; i++) {
			insert("" + i, "" + i % 6, "t" + i);
		}
		myinfo info = open();
		ListView list = info.findViewById(R.id.index_list1);
		assertEquals(21, list.getCount());
		assertEquals("t21", info.infoItems.get(0).get("infoname"));
		// Row 4 is t17, whose tag 17 % 6 = 5 gives this category label.
		assertEquals("[每日一笑]", info.infoItems.get(4).get("listmenu"));
		assertEquals("加载更多>>", info.infoItems.get(20).get("infoname"));
		// Tapping the footer at position 20 loads the one remaining row, t1, plus the footer.
		list.performItemClick(null, 20, 0);
		waitFor(() -> list.getCount() == 2);
		assertEquals("t1", info.infoItems.get(0).get("infoname"));
	}

	// Without an SD card the list still opens.
	@Test
	public void opensWithoutSdCard() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		insert("1", "1", "mine");
		assertEquals("mine", open().infoItems.get(0).get("infoname"));
	}

	@Test
	public void unsentShareIsResentAndNotDeleted() throws Exception {
		// Server id 0 marks a row not yet on the server, which is what shows the resend icon.
		insert("0", "2", "unsent");
		myinfo info = open();
		ListView list = info.findViewById(R.id.index_list1);
		View resend = list.getChildAt(0).findViewById(R.id.nosend);
		assertEquals(View.VISIBLE, resend.getVisibility());
		resend.performClick();
		assertEquals(bdservices.class.getName(),
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
		assertEquals(View.GONE, resend.getVisibility());
		// the server knows no share "0" of this device: the row stays
		list.getChildAt(0).findViewById(R.id.popicon).performClick();
		info.popupWindow.getContentView().findViewById(R.id.tv_pop_ding).performClick();
		confirm(DialogInterface.BUTTON_POSITIVE);
		// waitFor polls for the message the failed delete sets; afterwards the list and database
		// both still hold the row.
		waitFor(() -> "服务器出错，请稍候重试".equals(info.resultMessage));
		assertEquals(2, list.getCount());
		assertEquals(1, dao.listByImei(IMEI, "0").size());
	}
}
