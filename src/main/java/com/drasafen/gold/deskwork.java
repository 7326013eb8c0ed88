/*
 * The home-screen activity. onCreate sets location options, wires the labels and buttons to
 * handlers, builds the five-category grid, then starts registration, a download of the latest
 * shares, a thread watching the download service, and location updates. Downloaded data goes
 * through saveSharedInfos into InfoDao, then loadHandler, which lists one page built by
 * queryInfoList. publishShare stores a new share locally, queues it as an FtpTask and starts
 * bdservices to upload it.
 */
package com.drasafen.gold;

import android.app.Activity;
import android.app.ActivityManager.RunningServiceInfo;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.store.model.FtpTask;
import com.store.model.InfoItem;
import com.store.model.UserInfo;
import com.store.sqlite.FtpTaskDao;
import com.store.sqlite.InfoDao;
import com.store.sqlite.UserDao;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 首页：用户注册、同步最新快享、列表、快速文字分享和分类入口
 */
public class deskwork extends Activity {
	/** 列表当前行的控件 */
	DataTask dataTask;
	/**
	 * Rows in the map shape that queryInfoList builds: listid, infoname, listpicpath, id_showImage
	 * and so on.
	 */
	List<HashMap<String, Object>> listItems;
	ListView indexList;
	EditText searchEdit;
	/** 可填入输入框的文字：地点、时间、定位状态 */
	TextView infoText;
	TextView timeText;
	TextView statusText;
	/** 选定的分享类型，空时先弹出类型菜单 */
	String shareType = "";
	/**
	 * The device id is the user key both locally and in every server call.
	 */
	String deviceId;
	/** 服务器注册回复 "imei@昵称" 的各段 */
	String[] userFields;
	/** 下载回来待存储的信息 */
	String sharedData;
	/** 下载尝试次数 */
	int downloadTries = 0;
	/** 同步次数，0 为下载最新 */
	int syncCount = 0;
	/** 列表当前页的起点（服务器ID），"0" 为第一页 */
	String pageServerId = "0";
	/**
	 * The application's shared location client, so the options set in onCreate apply to every
	 * screen that uses it.
	 */
	LocationClient locationClient;
	DeskworkServiceCheckThread syncThread;
	Runnable downTask = new FtpDownTask(this);
	/**
	 * These handlers are built during construction on the main thread, so their messages run there
	 * and may touch views.
	 */
	Handler refreshHandler = new DeskworkRefreshHandler(this);
	Handler saveHandler = new UploadHandler(this);
	Handler loadHandler = new DeskworkListHandler(this);
	Handler initHandler = new DeskworkMoreHandler(this);
	Handler sendHandler = new SendMessageHandler(this);
	Handler textHandler = new TextSourceHandler(this);
	Handler pictureHandler = new OpenPictureHandler(this);
	Handler startHandler = new StartThreadHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.deskwork);
		// Reading the device id needs the phone-state permission.
		deviceId = ((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).getDeviceId();
		locationClient = ((LocationApplication) getApplication()).mLocationClient;
		LocationClientOption option = new LocationClientOption();
		option.setIsNeedAddress(true);	// 需要地址信息
		option.setScanSpan(1000);	// 每秒定位一次
		locationClient.setLocOption(option);

		indexList = (ListView) findViewById(R.id.index_list1);
		searchEdit = (EditText) findViewById(R.id.searchedit);
		infoText = (TextView) findViewById(R.id.textinfo);
		timeText = (TextView) findViewById(R.id.texttime);
		statusText = (TextView) findViewById(R.id.textstatus);
		// The time label is set once, when the page is created.
		timeText.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
		((LocationApplication) getApplication()).addrTextView = statusText;
		((LocationApplication) getApplication()).locationTextView = infoText;

		// Each label passes its own number with textHandler: 1 for infoText, 2 for timeText, 3 for
		// statusText; the send and camera buttons pass 0 to their own handlers.
		infoText.setOnClickListener(new DeskworkSendHandlerListener(textHandler, 1));
		timeText.setOnClickListener(new DeskworkSendHandlerListener(textHandler, 2));
		statusText.setOnClickListener(new DeskworkSendHandlerListener(textHandler, 3));
		findViewById(R.id.sendbtn).setOnClickListener(new DeskworkSendHandlerListener(sendHandler, 0));
		findViewById(R.id.ImageCarme).setOnClickListener(new DeskworkSendHandlerListener(pictureHandler, 0));
		findViewById(R.id.gpsrefresh).setOnClickListener(new DeskworkGpsClickListener(this));
		findViewById(R.id.openadmin).setOnClickListener(new OpenMenus2ClickListener(this));
		findViewById(R.id.openhuwai).setOnClickListener(new OpenPoiHuwaiClickListener(this));

		// 分类菜单
		String[] menuNames = { "紧急寻人", "他(她)是谁", "到此一游", "身边好料", "每日一笑" };
		ArrayList<HashMap<String, Object>> menuItems = new ArrayList<HashMap<String, Object>>();
		// Grid position i matches menuNames[i]; DeskworkMenuClickListener receives that position.
		for (int i = 0; i < menuNames.length; i++) {
			HashMap<String, Object> item = new HashMap<String, Object>();
			item.put("ItemText", menuNames[i]);
			menuItems.add(item);
		}
		GridView menuGrid = (GridView) findViewById(R.id.gridmenu);
		menuGrid.setAdapter(new SimpleAdapter(this, menuItems, android.R.layout.simple_list_item_1,
				new String[] { "ItemText" }, new int[] { android.R.id.text1 }));
		menuGrid.setOnItemClickListener(new DeskworkMenuClickListener(this));

		// These run side by side, and registerUser sets AppConfig.userName, which publishShare
		// writes into the upload content.
		new DeskworkInitThread(this).start();	//用户注册
		new Thread(downTask).start();	//同步最新信息
		syncThread = new DeskworkServiceCheckThread(this);	//后台下载结束后显示本地列表
		syncThread.start();
		startHandler.sendEmptyMessage(0);	//开始定位
	}

	/** 用户注册：首次启动时在本机建用户，并向服务器注册取得昵称 */
	void registerUser() {
		UserDao userDao = new UserDao(this);
		// A known device reuses its stored name and makes no server call.
		if (userDao.existsByImei(deviceId)) {
			userFields = new String[] { deviceId, userDao.getUsername(deviceId) };
		} else {
			UserInfo user = new UserInfo();
			user.setImei(deviceId);
			user.setName("");
			userDao.insert(user);
			// This preset is what remains if the server call fails, leaving the user name empty.
			userFields = new String[] { deviceId, "" };
			try {
				SoapObject params = new SoapObject(AppConfig.namespace, AppConfig.registerMethod);
				params.addProperty("imei", deviceId);
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				envelope.bodyOut = params;
				envelope.dotNet = true;
				HttpTransportSE ht = new HttpTransportSE("http://" + AppConfig.serverHost + AppConfig.servicePath, 3000);
				ht.call(AppConfig.namespace + AppConfig.registerMethod, envelope);
				// A reply such as "123@abc" gives the device id "123" and the name "abc".
				userFields = envelope.getResponse().toString().split("@");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		AppConfig.userName = userFields[1];
	}

	/** 存储同步下来的信息，记录间用 "#-#"，字段间用 "@" */
	void saveSharedInfos() {
		// A record separated by "#-#" that is empty, as between two adjacent separators, is
		// skipped.
		String[] records = sharedData.split("#-#");
		InfoDao infoDao = new InfoDao(this);
		for (int i = 0; i < records.length; i++) {
			if (records[i].equals("")) {
				continue;
			}
			// A limit of -1 keeps trailing empty fields, so a record with an empty street still
			// yields twelve fields, indexes 0 to 11.
			String[] fields = records[i].split("@", -1);
			// Records already stored by server id are skipped, so downloading the same page again
			// adds no duplicates.
			if (infoDao.existsByServerId(fields[0])) {
				continue;
			}
			InfoItem infoItem = new InfoItem();
			infoItem.setServerId(fields[0]);
			infoItem.setGpsAddr(fields[1]);
			infoItem.setTitle(fields[2]);
			infoItem.setGps(fields[3]);
			// gps has the form "x,y"; gpsX and gpsY are set only when it has two parts, so an
			// empty gps leaves them unset.
			String[] gps = fields[3].split(",");
			if (gps.length > 1) {
				infoItem.setGpsX(gps[0]);
				infoItem.setGpsY(gps[1]);
			}
			infoItem.setTag(fields[4]);
			infoItem.setPic(fields[5]);
			infoItem.setImei(fields[6]);
			infoItem.setTime(fields[7]);
			infoItem.setProvince(fields[8]);
			infoItem.setCity(fields[9]);
			infoItem.setDistrict(fields[10]);
			infoItem.setStreet(fields[11]);
			infoDao.insert(infoItem);
		}
		// The list is refreshed once, after all inserts.
		loadHandler.sendEmptyMessage(0);
	}

	/** 读取当前页的首页信息，末尾加提示行 */
	List<HashMap<String, Object>> queryInfoList() {
		List<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
		// The page is chosen by pageServerId, where "0" means the first page.
		List rows = new InfoDao(this).listByFilter("0", "", "", "", "", pageServerId, pageServerId);
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date now = new Date();
		String endTag = "身边的世界静悄悄...";
		for (int i = 0; i < rows.size(); i++) {
			InfoItem row = (InfoItem) rows.get(i);
			// 下一页从本页最后一条之后开始
			AppConfig.lastServerId = row.getServerId();
			String timeLabel = "";
			try {
				// Stored times may use '/' between date parts and are normalised before parsing;
				// if parsing fails, the label stays empty.
				Date time = format.parse(row.getTime().replace("/", "-"));
				if (time.getDate() != now.getDate()) {
					// If today is the 10th, a time on the 9th shows "昨天" and one on 3 March shows
					// "3-3"; a same-day 9:05 shows "9:5", because nothing is zero-padded.
					timeLabel = now.getDate() - time.getDate() == 1 ? "昨天" : (time.getMonth() + 1) + "-" + time.getDate();
				} else {
					timeLabel = time.getHours() + ":" + time.getMinutes();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("listid", String.valueOf(row.getId()));
			map.put("infoserverid", row.getServerId());
			map.put("listnameTAG", timeLabel);
			map.put("listmenu", "[首页推荐]");
			map.put("infoaddr", row.getGpsAddr());
			map.put("infoname", row.getTitle());
			map.put("listimei", row.getImei());
			map.put("infogpsxy", row.getGps());
			map.put("listpicpath", row.getPic());
			// id_showImage carries the imei so the adapter shows the avatar; only the end row uses
			// "no".
			map.put("id_showImage", row.getImei());
			list.add(map);
			// Any real row switches the end row to the load-more prompt; with no rows it keeps the
			// quiet message.
			endTag = "加载更多>>";
		}
		// The end row fills the same keys as normal rows, so adapters can read every key; listimei
		// "0" and id_showImage "no" mark it.
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("infoname", endTag);
		map.put("infoaddr", endTag.equals("加载更多>>") ? "每次更新20条数据" : "已经到最底部了");
		map.put("infoserverid", "1");
		map.put("listnameTAG", "");
		map.put("listmenu", "");
		map.put("listimei", "0");
		map.put("infogpsxy", "");
		map.put("id_showImage", "no");
		map.put("listpicpath", "");
		list.add(map);
		return list;
	}

	/** 弹出分享类型菜单 */
	void showPopMenu() {
		View view = LayoutInflater.from(this).inflate(R.layout.deskwork_pop, null);
		PopupWindow popup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// A focusable popup with a background drawable lets a touch outside or Back dismiss it.
		popup.setFocusable(true);
		popup.setBackgroundDrawable(new ColorDrawable(0));
		popup.setAnimationStyle(R.style.PopMenuAnimation);
		view.findViewById(R.id.pop_type0).setOnClickListener(new PopupTypeZeroClickListener(this, popup));
		view.findViewById(R.id.pop_type1).setOnClickListener(new PopupTypeOneClickListener(this, popup));
		view.findViewById(R.id.pop_type2).setOnClickListener(new PopupTypeTwoClickListener(this, popup));
		view.findViewById(R.id.pop_type3).setOnClickListener(new PopupTypeThreeClickListener(this, popup));
		view.findViewById(R.id.pop_type4).setOnClickListener(new PopupTypeFourClickListener(this, popup));
		view.findViewById(R.id.pop_type5).setOnClickListener(new PopupTypeFiveClickListener(this, popup));
		view.findViewById(R.id.btn_pop_close).setOnClickListener(new PopupDismissClickListener(this, popup));
		// The dismiss listener runs however the popup closes: a type button, the close button or
		// an outside touch.
		popup.setOnDismissListener(new PopupDismissListener(this));
		// searchEdit only supplies the window; the popup sits at the bottom of the screen.
		popup.showAtLocation(searchEdit, Gravity.BOTTOM, 0, 0);
	}

	/** 快速文字分享：记入本机、放入上传任务并启动上传服务 */
	void publishShare() {
		// No share is made before location has filled nowGpsArray, and the code below needs its
		// four comma-separated parts.
		if (AppConfig.nowGpsArray.equals("")) {
			Toast.makeText(this, "请稍候，正在GPS定位...", Toast.LENGTH_SHORT).show();
			return;
		}
		String text = searchEdit.getText().toString();
		String[] location = AppConfig.nowGpsArray.split(",");
		String shareTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
		InfoItem infoItem = new InfoItem();
		infoItem.setTitle(text);
		infoItem.setAll(text);
		infoItem.setGps(AppConfig.currentLocation);
		infoItem.setGpsX(AppConfig.gpsX);
		infoItem.setGpsY(AppConfig.gpsY);
		infoItem.setGpsAddr(AppConfig.userAddress);
		infoItem.setPic("");
		infoItem.setImei(deviceId);
		// Server id "0" marks the row as not yet uploaded; bdservices writes the real id back
		// later.
		infoItem.setServerId("0");
		infoItem.setTag(shareType);
		infoItem.setProvince(location[0]);
		infoItem.setCity(location[1]);
		infoItem.setDistrict(location[2]);
		infoItem.setStreet(location[3]);
		infoItem.setTime(shareTime);
		new InfoDao(this).insert(infoItem);

		FtpTask ftpTask = new FtpTask();
		ftpTask.setType("info");
		// fromId is the share time, which bdservices uses to find this local row when it writes
		// back the server id.
		ftpTask.setFromId(shareTime);
		// The fields are joined by '@' with a trailing '@': device id, text, user name, text
		// again, type, province, city, district, street, time.
		ftpTask.setContent(deviceId + "@" + text + "@" + AppConfig.userName + "@" + text + "@" + shareType + "@"
				+ location[0] + "@" + location[1] + "@" + location[2] + "@" + location[3] + "@" + shareTime + "@");
		new FtpTaskDao(this).insert(ftpTask);
		// If bdservices is already running, it keeps its live upload thread, and the task is
		// picked up within one 3-second pass.
		startService(new Intent(this, bdservices.class));

		searchEdit.setText("");
		showToast("快享成功，同步到服务器...");
		// The list goes back to the first page and reloads so the new local row is read again.
		pageServerId = "0";
		loadHandler.sendEmptyMessage(0);
	}

	/** 重新定位 */
	void restartLocationService() {
		locationClient.stop();
		// The restart is posted through startHandler, so it runs after stop has returned.
		startHandler.sendEmptyMessage(0);
	}

	/** 服务是否在运行 */
	boolean checkService(List<RunningServiceInfo> serviceList, String serviceName) {
		for (int i = 0; i < serviceList.size(); i++) {
			// Matches the full class name, such as "com.drasafen.gold.bdservicesDown"; an empty
			// list gives false.
			if (serviceName.equals(serviceList.get(i).service.getClassName())) {
				return true;
			}
		}
		return false;
	}

	// 加载头像
	void loadFaceImage(String imageName, ImageView objectView) {
		new ImageLoader(this).displayImage("http://" + AppConfig.serverHost + "/face/" + imageName, objectView);
	}

	// 加载小图
	void loadInfoImage(String imageName, String imei, ImageView objectView) {
		// This requests the small version: every '.' gets "_x" before it, so "a.jpg" becomes
		// "a_x.jpg".
		imageName = imageName.replace(".", "_x.");
		new ImageLoader(this).displayImage("http://" + AppConfig.serverHost + "/infopic/" + imei + "/" + imageName, objectView);
	}

	void showToast(String text) {
		Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
	}
}
