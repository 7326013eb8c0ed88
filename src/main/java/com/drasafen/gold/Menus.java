/*
 * Shows one category's list of posts, filtered by the administrative area the user picked, and
 * lets a row be shared to WeChat or acted on through a popup. onCreate reads the menu id from the
 * intent, builds the views, location options, tab bar and popup, and queues messages to the
 * handlers that drive loading. restartService stops and restarts the bdservicesDown download
 * service with the current area and cursor. The reply is parsed by saveInfos into the local
 * database, which signals saveDoneHandler. loadInfoList then reads rows back through InfoDao into
 * listData and signals listReadyHandler. State is shared through static AppConfig fields, the
 * static current reference and the paging cursor held in areaId and AppConfig.lastServeId.
 */
package com.drasafen.gold;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.LocationClientOption.LocationMode;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.store.sqlite.InfoDao;
import com.store.model.InfoItem;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Holds the state of one category page; onCreate sets the static current to the newest instance.
 */
@SuppressLint("DefaultLocale")
@SuppressWarnings({"deprecation", "unchecked"})
public class Menus extends Activity {
	private TextView gpsText;
	private TextView bannerText;
	TextView provinceText;
	TextView cityText;
	TextView districtText;
	TextView streetText;
	// Set equal to menuId in onCreate and parsed as an index into tabNames, so it must be a
	// numeric string from "0" to "5"; "5" turns off the area filter.
	String categoryId;
	// Taken from the "mid" intent extra; selectedTab is this value minus one, so "1" selects the
	// first entry of subTabNames.
	String menuId;
	private SimpleDateFormat dateFormat;
	private Date nowDate;
	private Date itemDate;
	private String timeLabel;
	private Bitmap bitmap;
	ColumnHorizontalScrollView mColumnHorizontalScrollView;
	List items;
	private RelativeLayout bannerLayout;
	private ImageView bannerImage;
	private String bannerTip;
	/** 待存储的信息数据 */
	String pendingInfoData;
	/** 正在显示的分类页：下载服务bdservicesDown把回复放进它的pendingInfoData，再调startLoadThread() */
	static Menus current;
	/** 图片下载路径  */
	private String downloadDir;
	Button poiButton1;
	Button poiButton2;
	Button poiButton3;
	Button poiButton4;
	RelativeLayout cityTaskLayout;
	/** 微信分享处理 */
	private IWXAPI wxApi;
	/** 分享的图片地址  */
	private String picUrl;
	private ImageView popCloseButton;
	private TextView popMapView;
	private TextView popBgView;
	private TextView popDingView;
	PopupWindow popupWindow;
	LinearLayout tabContainer;
	public ImageView shadeLeft;
	public ImageView shadeRight;
	LinearLayout moreColumnsLayout;
	RelativeLayout columnLayout;
	/** 检测服务是否在线的线程 */
	ServiceCheckThread serviceCheckThread;
	/** loading */
	RelativeLayout loadingLayout;
	private SharedPreferences prefs;
	private RelativeLayout menuLayout;
	LocationClient locationClient;
	private TextView gpsAddressView;
	String deviceId;
	ListView infoListView;
	// Coordinate system requested from the location client; initLocation sets it again before
	// applying it.
	private String coordType = "gcj02";
	private boolean isLoading=false;
	private boolean firstRun=true;
	// Indexed directly by categoryId, so category "2" is labelled tabNames[2], "他(她)是谁"; index 0
	// is the home entry that subTabNames leaves out.
	String[] tabNames={"首页推荐","紧急寻人","他(她)是谁","到此一游","身边好料","每日一笑"};
	/** 分菜单标题 */
	String[] subTabNames={"紧急寻人","他(她)是谁","到此一游","身边好料","每日一笑"};
	protected com.nostra13.universalimageloader.core.ImageLoader imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
	/** 选定的菜单标题索引号 */
	int selectedTab=0;
	// Filled from ScreenUtil in onCreate; itemWidth is one third of it, so three tabs fit across
	// the screen.
	private int screenWidth = 0;
	private int itemWidth = 0;
	int pageCount=0;
	// Paging cursor passed to the query: "0" before the first load, then the local id of the last
	// row read, so the next call carries on from there.
	String areaId="0";
	// Incremented by every loadInfoList call; while it is still 0, restartService asks the service
	// for the newest data instead of sending the saved cursor.
	int requestCount=0;
	int retryCount=0;
	private Handler refreshHandler=new MenusIdleHandler(this);
	Runnable loadRunnable=new MenuFtpDownRunnable(this);
	private Runnable saveRunnable= new MenusRunnable(this);
	Handler initHandler= new MenusRefreshHandler(this);
	private Handler cityHandler=new MenusFileHandler(this);
	private Handler resumeHandler=new StartTimerHandler(this);
	private Handler areaHandler=new SelectCityBackgroundHandler(this);
	Handler dataHandler =new OpenPicHandler(this);
	private Handler infoHandler=new MenusUpdateHandler(this);
	/** 写本地数据库后完成的信号量 */
	Handler saveDoneHandler= new MenusListRefreshHandler(this);
	Handler listReadyHandler= new HideViewHandler(this);
	Handler startupHandler= new ShowViewHandler(this);
	private ArrayList listData=  new ArrayList();
	// Appended by loadInfoList as "pictures@imei#" for each row that has pictures; nothing in this
	// class resets it.
	String picPaths="";
	/** 单项listItem动作侦听器 */
	ItemListener itemListener= null;
	LayoutInflater inflater = null;
	// 微信分享
	void sendShareMessage(int shareType,String webUrl,String shareTitle,String shareText) {
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = webUrl;
		WXMediaMessage msg = new WXMediaMessage(webpage);
		msg.title=shareTitle;
		msg.description=shareText;
		System.out.println(menuId);
		// The thumbnail follows menuId: "1" to "5" each have their own drawable, and any other
		// value uses the default one.
		if(menuId.equals("1")){
			msg.setThumbImage(BitmapFactory.decodeResource(getResources(), R.drawable.xunren2));
		}else if(menuId.equals("2")){
			msg.setThumbImage(BitmapFactory.decodeResource(getResources(), R.drawable.who2));
		}else if(menuId.equals("3")){
			msg.setThumbImage(BitmapFactory.decodeResource(getResources(), R.drawable.yiyou2));
		}else if(menuId.equals("4")){
			msg.setThumbImage(BitmapFactory.decodeResource(getResources(), R.drawable.zhoubian2));
		}else if(menuId.equals("5")){
			msg.setThumbImage(BitmapFactory.decodeResource(getResources(), R.drawable.yixiao2));
		}else{
			msg.setThumbImage(BitmapFactory.decodeResource(getResources(), R.drawable.kuaixiang));
		}
		// 构造一个Req
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// The current time in milliseconds serves as the request's transaction id, so each share
		// carries a distinct id.
		req.transaction = String.valueOf(System.currentTimeMillis());
		req.message = msg;
		// shareType 0 sends to a chat, any other value to the moments.
		req.scene = shareType==0?SendMessageToWX.Req.WXSceneSession:SendMessageToWX.Req.WXSceneTimeline;
		// 发送分享请求
		wxApi.sendReq(req);
	}
	// 计算服务是否存活函数
	boolean isServiceRunning(List  mServiceList,String serviceName){
		// Scans the list linearly and compares full class names; an empty list gives false.
		boolean isRun=false;		
		for(int i=0;i<mServiceList.size();i++){	
			ActivityManager.RunningServiceInfo msgservice =(ActivityManager.RunningServiceInfo)mServiceList.get(i);		
			if(serviceName.equals(msgservice.service.getClassName())){
				isRun=true;
				break;
			}
		}
		return isRun;
	}
	// 加载分类顶栏
	private void buildTabs() {
		// Clearing first lets this method be called again without duplicating tabs.
		tabContainer.removeAllViews();
		int count = subTabNames.length;
		mColumnHorizontalScrollView
				.initViews(this, screenWidth,
						tabContainer, shadeLeft,
						shadeRight, moreColumnsLayout,
						columnLayout);
		TextView tabView;
		// 将菜单项加入主显区
		for (int i = 0; i < count; i++) {
			// Each tab is one third of the screen wide, with 6 px margins on both sides.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					itemWidth,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			params.leftMargin = 6;
			params.rightMargin = 6;
			tabView = new TextView(this);
			tabView.setTextAppearance(this,
					R.style.top_category_scroll_view_item_text);
			tabView
					.setBackgroundResource(R.drawable.radio_buttong_bg);
			tabView.setGravity(Gravity.CENTER);
			tabView.setPadding(5, 5, 5, 5);
			// The view id equals the tab's index in subTabNames, and the tab whose index equals
			// selectedTab starts selected.
			tabView.setId(i);
			tabView.setText(subTabNames[i]);
			tabView.setTextColor(getResources().getColorStateList(
					R.color.top_category_scroll_text_color_day));
			if (selectedTab == i) {
				tabView.setSelected(true);
			}
			tabView.setOnClickListener(new MenuTabSelectListener(this));
			tabContainer.addView(tabView, i, params);
		}
		// Posted rather than run directly, so it runs after the current work finishes and the tabs
		// added above already exist.
		new Handler().post(new MenuScrollDownRunnable(this));
	}
	// 读取当前本地列表
	final List loadInfoList() {
		// Rebuilds listData from the local database for the current category, area and cursor,
		// adds a footer row and returns the same listData object.
		dateFormat	= new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		if (listData != null) {
			// Clearing means each call replaces the previous rows instead of adding to them.
			listData.clear();
		}
		/** 查询数据库 */
		InfoDao infoDao= new InfoDao(this);
		// nowGpsArray must have four comma-separated parts (province, city, district, street), or
		// the assignments below go out of bounds.
		String[] cityGps =AppConfig.nowGpsArray.split(",");
		// 未选定的行政区域不作为查询条件
		if(AppConfig.selectStreet.equals("")){
			cityGps[3]="";
		}
		if(AppConfig.selectDistrict.equals("") ){
			cityGps[2]="";
		}
		if(AppConfig.selectCity.equals("")){
			cityGps[1]="";
		}
		if(AppConfig.selectProvince.equals("")){
			cityGps[0]="";
		}
		requestCount=requestCount+1 ;
		System.out.println("区域ID"+areaId+","+AppConfig.lastServeId);
		if(categoryId.equals("5")){
			cityGps[0]="";// 省
			cityGps[1]="";// 市
			cityGps[2]="";// 县
			cityGps[3]="";// 街道
		}
		// The area parts, areaId and AppConfig.lastServeId together select the rows; the values
		// actually used are kept as the last query's parameters.
		List listTemp=infoDao.listByFilter(categoryId, cityGps[0], cityGps[1], cityGps[2], cityGps[3], areaId, AppConfig.lastServeId);
		AppConfig.lastAreaId=areaId;
		AppConfig.lastQueryServeId=AppConfig.lastServeId;
		HashMap map ;
		System.out.println("数据查询\t大小"+listTemp.size());
		int i=0;
		String endTag="身边的世界静悄悄...";
		for(i=0;i<listTemp.size();i++){
			// The cursor moves to each row in turn and ends on the last one. It moves even for a
			// row that is skipped below because its time can't be parsed, since it is set before
			// the parse.
			areaId=String.valueOf(((InfoItem) listTemp.get(i)).getId());
			AppConfig.lastServeId=String.valueOf(((InfoItem) listTemp.get(i)).getServerId());
			System.out.println("sever"+((InfoItem) listTemp.get(i)).getServerId());
			System.out.println("gpsx"+((InfoItem) listTemp.get(i)).getGpsX());
			System.out.println("gpsY"+((InfoItem) listTemp.get(i)).getGpsY());
			map = new HashMap();
			String infopic="";
			// 算时间差
			String simpleDate = dateFormat.format(new Date());
			try {
				// Stored times may use "/" between date parts; turning it into "-" lets a value in
				// the form yyyy/MM/dd HH:mm:ss parse with the dash pattern.
				itemDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(((InfoItem) listTemp.get(i)).getTime().replace("/", "-"));
				nowDate=dateFormat.parse(simpleDate);
			} catch (ParseException e) {
				// A row whose time can't be read gets no age label: it is left out of the list.
				e.printStackTrace();
				continue;
			}
			// Splits the age into parts: 90061000 ms gives 1 day, then 1 hour, 1 minute and 1
			// second from the remainders.
			long diff = nowDate.getTime() - itemDate.getTime();
			long days = diff / (1000 * 60 * 60 * 24);
			long hours = (diff - days * (1000 * 60 * 60 * 24))	/ (1000 * 60 * 60);
			long minutes = (diff-days * (1000 * 60 * 60 * 24)	- hours * (1000 * 60 * 60))/ (1000 * 60);
			long second = (diff - days * (1000 * 60 * 60 * 24)- hours * (1000 * 60 * 60) - minutes * (1000 * 60))/ 1000;
			// Whole dates (yyyy-MM-dd) are compared. The day before today shows "昨天" and any other
			// day shows month-day (getMonth is zero-based, hence +1). The same day shows
			// hour:minute without zero padding, e.g. 9:5.
			if(!String.format("%tF", itemDate).equals(String.format("%tF", nowDate))){
				if(String.format("%tF", itemDate).equals(String.format("%tF", new Date(nowDate.getTime() - 1000 * 60 * 60 * 24)))){
					timeLabel="昨天";
				}else{
					timeLabel=(itemDate.getMonth()+1)+"-"+itemDate.getDate();
				}
			}else{
				timeLabel=itemDate.getHours()+":"+itemDate.getMinutes();
			}
			// 标识
			map.put("infoid", ((InfoItem) listTemp.get(i)).getId());
			// 服务器ID
			map.put("infoserverid",((InfoItem) listTemp.get(i)).getServerId());
			map.put("listnameTAG",""+timeLabel);
			// The category tag is taken from tabNames by numeric id, so categoryId "3" gives
			// "[到此一游]".
			map.put("listmenu","["+tabNames[Integer.parseInt(categoryId)]+"]");
			// 地址
			map.put("infoaddr",((InfoItem) listTemp.get(i)).getGpsAddr());
			// 姓名
			map.put("infoname",((InfoItem) listTemp.get(i)).getTitle());
			// 唯一标识号
			map.put("listimei",((InfoItem) listTemp.get(i)).getImei());
			map.put("infogpsxy", ((InfoItem) listTemp.get(i)).getGps());
			map.put("infogpsX", ((InfoItem) listTemp.get(i)).getGpsX());
			map.put("infogpsY", ((InfoItem) listTemp.get(i)).getGpsY());
			infopic=((InfoItem) listTemp.get(i)).getPic();
			String thispic[];
			thispic=infopic.split(";");
			// 存储待下载的图片地址，路径+"@"+标识号+"#"
			if(infopic.equals("")){
				// 有图片才记录
			}else{
				// For a row with pictures "a.jpg;b.jpg" and imei X, this appends "a.jpg;b.jpg@X#".
				picPaths=picPaths+infopic+"@"+((InfoItem) listTemp.get(i)).getImei()+"#";
			}
			map.put("listpicpath",infopic);
			map.put("id_showImage",((InfoItem) listTemp.get(i)).getImei());
			// 头像
			map.put("listpic", null);
			listData.add(map);
			// The footer text reads "load more" as soon as any row has been added, and keeps the
			// "quiet" text when the query returned nothing.
			endTag="加载更多>>";
		}
		splitPicPaths();
		// 列表末尾的提示项
		map = new HashMap();
		map.put("infoname", endTag);
		map.put("infoaddr","每次更新20条数据");
		map.put("listpic", "");
		map.put("infoid", "0");
		map.put("infoserverid", "1");
		map.put("listnameTAG","");
		map.put("listmenu","");
		if(endTag.equals("身边的世界静悄悄...")){
			// With no rows, the footer also says the bottom has been reached instead of mentioning
			// the 20-row update.
			map.put("infoaddr", "已经到最底部了");
		}
		map.put("listimei", "0");
		map.put("infogpsxy","");
		map.put("id_showImage","no");
		map.put("listpicpath", "");
		listData.add(map);
		// Signals that listData is complete; the same list is also returned to the caller.
		listReadyHandler.sendEmptyMessage(0);
		return listData;
	}
	@SuppressLint("InflateParams")
	private void initPopup() {
		// Inflated once; the popup's four views are kept so showPopup can rebind their listeners
		// for each tapped row.
		inflater = LayoutInflater.from(this);
		View view = inflater.inflate(R.layout.list_item_pop, null);
		// 设置PopupWindow的View
		popupWindow = new PopupWindow(view, WindowManager.LayoutParams.WRAP_CONTENT,	WindowManager.LayoutParams.WRAP_CONTENT);
		// 设置背景
		popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// 设置动画
		popupWindow.setAnimationStyle(R.style.PopMenuAnimation);
		popCloseButton = (ImageView) view.findViewById(R.id.btn_pop_close);
		popMapView =(TextView) view.findViewById(R.id.tv_pop_map);
		popBgView = (TextView) view.findViewById(R.id.tv_pop_bg);
		popDingView = (TextView) view.findViewById(R.id.tv_pop_ding);
	}
	private void initLocation() {
		// Configures the application's shared location client: high accuracy, GPS on, a fix every
		// 1000 ms, with address, location description and nearby POIs.
		LocationClientOption option = new LocationClientOption();
		// 设置定位模式为高精度
		option.setLocationMode(LocationMode.Hight_Accuracy);
		coordType = "gcj02";
		option.setCoorType(coordType);// 设置返回的定位结果坐标系
		option.setOpenGps(true);// 打开gps
		option.setScanSpan(1000);
		option.setIsNeedAddress(true);// 需要地址信息
		option.setLocationNotify(true);
		option.setIgnoreKillProcess(true);
		option.setEnableSimulateGps(false);
		option.setIsNeedLocationDescribe(true);// 需要地址描述
		option.setIsNeedLocationPoiList(true);// 需要Poi结果
		locationClient.setLocOption(option);
	}
	/** 请求刷新 */
	public void requestRefresh() {
		// Only queues an empty message; the refresh runs when the handler processes it.
		refreshHandler.sendEmptyMessage(0);
	}
	/** 显示浮动菜单 */
	public void showPopup(View view, int x, int y, int index) {
		// The popup's top-left corner is 50 px up and to the left of the touch point.
		popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, x - 50, y - 50);
		// Focus and outside touch are set after the popup is shown, so update() is needed to apply
		// them.
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.update();
		popupWindow.isShowing();
		// Listeners are replaced on each show so that each action refers to the row index just
		// tapped.
		popMapView.setOnClickListener(new MenuInfoClickListener(this, index));
		popCloseButton.setOnClickListener(new DismissClickListener(this));
		popBgView.setOnClickListener(new ShareInfoClickListener(this, index));
		popDingView.setOnClickListener(new ShareAddressClickListener(this, index));
	}
	public void showToast(String string) {
		Toast.makeText(this, "" + string, Toast.LENGTH_SHORT).show();
	}
	// 加载头像
	public void loadFaceImage(String imageName, ImageView objectView) {
		ImageLoader imageLoadUtils = new ImageLoader(this);
		// The name is appended to the server's /face/ path over plain HTTP.
		imageName = "http://" + AppConfig.serverHost + "/face/" + imageName;
		imageLoadUtils.displayImage(imageName, objectView);
	}
	// 加载小图
	public void loadInfoImage(String imageName, String serverId, ImageView objectView) {
		// The thumbnail name has "_x" put before every dot, so "a.jpg" becomes "a_x.jpg" and
		// "a.b.jpg" becomes "a_x.b_x.jpg".
		imageName = imageName.replace(".", "_x.");
			imageName ="http://" + AppConfig.serverHost + "/infopic/" + serverId	+ "/" + imageName;
		new ImageLoader(this).displayImage(imageName, objectView);
	}
	/** 解析并存储信息数据 */
	public void saveInfos() {
		// Records are separated by "#-#" and fields by "@": 0 server id, 1 address, 2 title, 3
		// "x,y" coordinates, 4 tag, 5 pictures joined by ";", 6 imei, 7 time, 8 to 11 province,
		// city, district and street.
		String dataNum[] = pendingInfoData.split("#-#");
		String localPics = "";
		String downPic = "";
		// 将照片地址存入字符串
		for (int i = 0; i < dataNum.length; i++) {
			// Empty segments, such as the one after a trailing separator, are skipped; any other
			// record needs all twelve fields and a comma in its coordinates, or an index error is
			// thrown.
			if (!dataNum[i].equals("")) {
				String[] dataOne = dataNum[i].split("@");
				InfoDao infoDao = new InfoDao(this);
				InfoItem infoItem = new InfoItem();
				infoItem.setTitle(dataOne[2]);
				infoItem.setGps(dataOne[3]);
				String[] gpsArry = dataOne[3].split(",");
				infoItem.setGpsX(gpsArry[0]);
				infoItem.setGpsY(gpsArry[1]);
				infoItem.setTag(dataOne[4]);
				infoItem.setImei(dataOne[6]);
				// 拼接新的图片到字符串上
				if (!dataOne[5].equals("")) {
					/** 有图集时按分号拆开 */
					String[] splitPics = dataOne[5].split(";");
					for (int p = 0; p < splitPics.length; p++) {
						// Local picture paths are built as downloadDir + imei + "/" + name; picUrl
						// ends up as the URL of the last picture in the last record that has
						// pictures.
						downPic = downPic + downloadDir + dataOne[6] + "/"+ splitPics[p]+";";
						localPics = localPics + downloadDir+dataOne[6] + "/" + splitPics[p]+";";
						picUrl = "http://" + AppConfig.serverHost + "/infopic/" + dataOne[6] + "/" + splitPics[p];
					}
				}
				infoItem.setPic(dataOne[5]);
				infoItem.setServerId(dataOne[0]);// 服务器ID
				infoItem.setTime(dataOne[7]);
				infoItem.setProvince(dataOne[8]);
				infoItem.setCity(dataOne[9]);
				infoItem.setDistrict(dataOne[10]);
				infoItem.setStreet(dataOne[11]);
				infoItem.setGpsAddr(dataOne[1]);
				// 存储数据
				if (!infoDao.existsByServerId(dataOne[0])) {
					infoDao.insert(infoItem);
				}
				downPic = "";
			}
		}
		// Sent once after every record has been handled, with the value 500 as the message code.
		saveDoneHandler.sendEmptyMessage(500);
	}
	/** 启动本地数据加载 */
	public void startLoadThread() {
		// Each call starts a new thread running the same loadRunnable.
		new Thread(loadRunnable).start();
	}
	// 按分类设置顶部提示
	public void updateBanner() {
		// Only ids "1" to "5" set a banner; for any other id, bannerTip keeps its earlier value,
		// which is null before any match.
		if (categoryId.equals("1")) {
			bannerTip = "  失踪24小时是找回孩子、老人的黄金时间！如果您在路上，请多加留意，谢谢！";
			bannerImage.setImageResource(R.drawable.bannerbottom1);
			bannerLayout.setBackgroundColor(Color.parseColor("#FFcfa80d"));
		}
		if (categoryId.equals("2")) {
			bannerTip = "  路上看到流浪儿童、老人，您如果认为可能是...就拍下吧！";
			bannerImage.setImageResource(R.drawable.bannerbottom1);
			bannerLayout.setBackgroundColor(Color.parseColor("#FF4d05a4"));
		}
		if (categoryId.equals("3")) {
			bannerTip ="  来一个美美的自拍，钉在这里！此山是我开，此路是我开...";
			bannerImage.setImageResource(R.drawable.bannerbottom3);
			bannerLayout.setBackgroundColor(Color.parseColor("#FF0579c4"));
		}
		if (categoryId.equals("4")) {
			bannerTip ="  网友发现的任何好吃好喝好料的东西都在这里哟！";
			bannerImage.setImageResource(R.drawable.bannerbottom4);
			bannerLayout.setBackgroundColor(Color.parseColor("#FFff0018"));
		}
		if (categoryId.equals("5")) {
			bannerTip ="  笑一笑，十年少；您也可以自己分享给大家一起乐呵乐呵！";
			bannerImage.setImageResource(R.drawable.bannerbottom4);
			bannerLayout.setBackgroundColor(Color.parseColor("#FF509c5e"));
		}
		bannerText.setText(bannerTip);
	}
	// 初化服务  
	public void restartService() {
		/** 服务如果在线，先停止 */
		List serviceList = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE))
				.getRunningServices(30);
		boolean isLive = isServiceRunning(serviceList,"com.drasafen.gold.bdservicesDown");
		if (isLive) {
			Intent intent = new Intent(Menus.this, bdservicesDown.class);
			stopService(intent);
		}
		// Unlike the list query, the province part is sent even when no province is selected; the
		// city, district and street parts are blanked when not selected.
		String[] gpsString =AppConfig.nowGpsArray.split(",");
		// 根据选定的地址决定服务要发送的参数
		if(AppConfig.selectStreet.equals("")){
			gpsString[3]="";
		}
		if(AppConfig.selectDistrict.equals("") ){
			gpsString[2]="";
		}
		if(AppConfig.selectCity.equals("")){
			gpsString[1]="";
		}
		Intent mIntent = new Intent(Menus.this, bdservicesDown.class);
		mIntent.putExtra("nowgpsArry", AppConfig.nowGpsArray);
		mIntent.putExtra("nowgpsArryProvince", gpsString[0]);
		mIntent.putExtra("nowgpsArryCity", gpsString[1]);
		mIntent.putExtra("nowgpsArryDistrict", gpsString[2]);
		mIntent.putExtra("nowgpsArryStreet", gpsString[3]);
		mIntent.putExtra("nowtagId", AppConfig.nowTagId);
		// A list that starts fresh asks from the newest, not from the previous list's cursor.
		mIntent.putExtra("lastServeId",requestCount==0?"0":AppConfig.lastServeId);
		System.out.println("是否最新数据0000："+requestCount);
		mIntent.putExtra("numcsOne",""+requestCount);
		startService(mIntent);
		// A new check thread is started after every restart, with this page passed to it.
		serviceCheckThread = new ServiceCheckThread(Menus.this);
		serviceCheckThread.start();
	}
	// 给列表加入头部View
	public void addListHeader() {  
         // Inflates a list row layout, sets its tag text to "[社会]" and adds it above the list's
         // rows.
         final View rec = getLayoutInflater().inflate(R.layout.list_item1, null);  
         TextView listid = (TextView) rec.findViewById(R.id.listid);  
         TextView listmenu = (TextView) rec.findViewById(R.id.listmenu);  
         TextView listaddr = (TextView) rec.findViewById(R.id.listaddr);  
         ImageView listpic = (ImageView) rec.findViewById(R.id.listpic);  
         TextView listnameTAG = (TextView) rec.findViewById(R.id.listnameTAG);  
         listnameTAG.setText("[社会]");    
         TextView listname = (TextView) rec.findViewById(R.id.listname);  
         infoListView.addHeaderView(rec);  
         //使listview回到最顶端  
         infoListView.setSelectionFromTop(0, 0);  
    } 
	public void splitPicPaths() {
		String imgPaths[];
		imgPaths = picPaths.split("#");
	}
	// 获取sd卡路径
	public String getSdCardPath() {
		// When external storage is mounted, returns the path of its root directory.
		boolean exist = Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
		File sdDir = null;
		if (exist) {
			sdDir = Environment.getExternalStorageDirectory();// 获取根目录
		}
		// Unmounted: "null", under which no file opens.
		return String.valueOf(sdDir);
	}
	@Override
	@SuppressLint({"NewApi", "InlinedApi"})
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set first, so the download service can reach this page through current.
		current = this;
		// 取得设备的ID
		TelephonyManager tm = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
		// Needs the phone-state permission; the id is kept in deviceId.
		deviceId = tm.getDeviceId();
		// 微信信息分享
		wxApi = WXAPIFactory.createWXAPI(this, "WECHAT_APP_ID_PLACEHOLDER");
		wxApi.registerApp("WECHAT_APP_ID_PLACEHOLDER");
		// 状态栏、导航栏半透明
		if (Build.VERSION.SDK_INT > 18) { 
			Window window = getWindow();
			window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
			
			SystemBarTintManager statusBarTint = new SystemBarTintManager(this);
			SystemBarTintManager navigationBarTint = new SystemBarTintManager(this);
			statusBarTint.setStatusBarTintEnabled(true);
			statusBarTint.setTintColor(Color.parseColor("#60CCCCCC"));
			navigationBarTint.setNavigationBarTintEnabled(true);
			navigationBarTint.setTintColor(Color.parseColor("#000000"));
			}
		
		setContentView(R.layout.menus);
		// 图片的默认下载地址 
		downloadDir = getSdCardPath() + "/24HourGold/down/";
		Intent it = this.getIntent();
		final String mname = it.getStringExtra("mname");
		// 菜单ID
		menuId= it.getStringExtra("mid");
		AppConfig.nowTagId = menuId;
		// Integer.valueOf throws if the "mid" extra is missing or not numeric.
		selectedTab = Integer.valueOf(menuId)-1;
		// Both messages are only queued here, before the views below are looked up.
		requestRefresh();
		initHandler.sendEmptyMessage(0);
		
		AppConfig.localUserFlag = "";
		loadingLayout=(RelativeLayout)this.findViewById(R.id.Layoutloading);
		overridePendingTransition(R.anim.zoom_enter,R.anim.zoom_exit);
		
		// 行政地区的控件
		provinceText = (TextView) this.findViewById(R.id.selectProvince);
		cityText = (TextView) this.findViewById(R.id.selectCity);
		districtText = (TextView) this.findViewById(R.id.selectDistrict);
		streetText = (TextView) this.findViewById(R.id.selectStreet);
		// Only the area levels the user selected are shown; the others keep the layout's text.
		String[] splitGps =AppConfig.nowGpsArray.split(",");
		if(!AppConfig.selectProvince.equals("")){
			provinceText.setText(splitGps[0]);
		}
		if(!AppConfig.selectCity.equals("")){
			cityText.setText(splitGps[1]);
		}
		if(!AppConfig.selectDistrict.equals("")){
			districtText.setText(splitGps[2]);
		}
		if(!AppConfig.selectStreet.equals("")){
			streetText.setText(splitGps[3]);
		}
		areaHandler.sendEmptyMessage(0);
		provinceText.setOnClickListener(new ProvinceClickListener(this));  
		cityText.setOnClickListener(new CityClickListener(this));
		districtText.setOnClickListener(new DistrictClickListener(this));
		streetText.setOnClickListener(new StreetClickListener(this));
		gpsText = (TextView)this.findViewById(R.id.Textgps);
		AppConfig.cityTag="";
		menuLayout = (RelativeLayout) this.findViewById(R.id.xtmenu);
		bannerText = (TextView) this.findViewById(R.id.m1);
		poiButton1= (Button) this.findViewById(R.id.poi1);
		poiButton2= (Button) this.findViewById(R.id.poi2);
		poiButton3= (Button) this.findViewById(R.id.poi3);
		poiButton4= (Button) this.findViewById(R.id.poi4);
		poiButton1.setOnClickListener(new Poi1ClickListener(this));
		poiButton2.setOnClickListener(new Poi2ClickListener(this));
		poiButton3.setOnClickListener(new Poi3ClickListener(this));
		poiButton4.setOnClickListener(new Poi4ClickListener(this));
		cityTaskLayout = (RelativeLayout) this.findViewById(R.id.selectcitytask);
		ImageView closeSelectCity = (ImageView)this.findViewById(R.id.selectcitytaskID);
		closeSelectCity.setOnClickListener(new MenuHideViewListener(this));
		
		// 首次进入时显示城市选择说明
		prefs = getSharedPreferences("count_city",Activity.MODE_PRIVATE);   
		int currentCount = prefs.getInt("count_city", 0);
		if (currentCount == 0) {
			cityTaskLayout.setVisibility(View.VISIBLE);
			SharedPreferences.Editor editor =  prefs.edit();    
			editor.putInt("count_city", currentCount + 1);    
			editor.commit();
		}
		ImageView openLeftMenu = (ImageView) this.findViewById(R.id.openleftmenu);
		openLeftMenu.setOnClickListener(new OpenLeftMenuListener(this));
		ImageView openAdmin = (ImageView) this.findViewById(R.id.openadmin);
		openAdmin.setOnClickListener(new OpenAdminListener(this));
		/** 相机 */
		ImageButton btnOpenSendPage = (ImageButton) this.findViewById(R.id.ImageCarme);
		btnOpenSendPage.setOnClickListener(new MenuSendHandlerListener(this));
		bannerLayout = (RelativeLayout) this.findViewById(R.id.linearLayout0);
		bannerImage = (ImageView) this.findViewById(R.id.toppic);
		// updateBanner, on the next line, reads categoryId, so it must be set first.
		categoryId=menuId;
		updateBanner();
		// Reuses the application's location client and hands it this page's address and location
		// views.
		locationClient = ((LocationApplication) getApplication()).mLocationClient;
		gpsAddressView = (TextView) this.findViewById(R.id.gpsadd);
		gpsAddressView.setMovementMethod(ScrollingMovementMethod.getInstance());
		gpsText.setMovementMethod(ScrollingMovementMethod.getInstance());
		((LocationApplication) getApplication()).addrTextView = gpsAddressView;
		((LocationApplication) getApplication()).locationTextView = gpsText;
		initLocation();
		infoListView = (ListView) this.findViewById(R.id.index_list1);
		startupHandler.sendEmptyMessage(0);
		// 初化浮动菜单，等弹出
		initPopup();
		// 获取屏幕分辨率宽度
		screenWidth = ScreenUtil.getScreenWidth(Menus.this);
		itemWidth = screenWidth / 3;
		mColumnHorizontalScrollView = (ColumnHorizontalScrollView) findViewById(R.id.mColumnHorizontalScrollView);
		tabContainer = (LinearLayout) findViewById(R.id.mRadioGroup_content);
		moreColumnsLayout = (LinearLayout) findViewById(R.id.ll_more_columns);
		columnLayout = (RelativeLayout) findViewById(R.id.rl_column);
		shadeLeft = (ImageView) findViewById(R.id.shade_left);
		shadeRight = (ImageView) findViewById(R.id.shade_right);
		// buildTabs needs the container, shades and layouts found just above, and itemWidth
		// computed before it.
		buildTabs();
		moreColumnsLayout.setOnClickListener(new MenuGestureTipListener(this));
	}
	@Override
	protected void onDestroy() {
		// 保存选定的行政区域（未选定的仍为空）
		if(!AppConfig.selectProvince.equals("")) AppConfig.selectProvince = provinceText.getText().toString();
		if(!AppConfig.selectCity.equals("")) AppConfig.selectCity = cityText.getText().toString();
		if(!AppConfig.selectDistrict.equals("")) AppConfig.selectDistrict = districtText.getText().toString();
		if(!AppConfig.selectStreet.equals("")) AppConfig.selectStreet = streetText.getText().toString();
		// 释放应用对本页地址栏的引用（下一页已换成自己的则不动）
		LocationApplication application = (LocationApplication) getApplication();
		// A reference is cleared only if it still points to this page's view, because a newer page
		// may already have put its own there.
		if (application.addrTextView == gpsAddressView) application.addrTextView = null;
		if (application.locationTextView == gpsText) application.locationTextView = null;
		super.onDestroy();
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back returns to the deskwork page and closes this one; the key event is still passed to
		// the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			// 返回桌面页
			Intent intent = new Intent(Menus.this,deskwork.class);
			startActivity(intent);
			Menus.this.finish();  
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		// The message is queued before super.onResume runs.
		resumeHandler.sendEmptyMessage(0);
		super.onResume();
	}
	@Override
	protected void onStop() {
		// Drops this page's bitmap reference when it is no longer visible.
		bitmap =null;
		super.onStop();
	}	
}
