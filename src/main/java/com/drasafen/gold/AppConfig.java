/*
 * Holds the whole app's shared settings and state as public static strings that any class reads
 * and writes directly, with no locking. A value is whatever the last writer set. The fields cover
 * the SOAP endpoint used by MainActivity's version check, the latest location fix, the region
 * filters, the paging cursors, the share draft and the screen and service flags. Location fields
 * start empty, and DeskworkMenuClickListener treats an empty currentLocation as meaning no fix has
 * arrived yet.
 */
package com.drasafen.gold;

/**
 * 全局配置与运行状态
 */
public class AppConfig {

	/** 服务器（主机:端口），指向本机的服务器替身 */
	public static String serverHost = "127.0.0.1:18090";
	/** SOAP 服务路径、命名空间和方法名 */
	public static String servicePath = "/WebService.asmx";
	public static String namespace = "http://tempuri.org/";
	public static String registerMethod = "RegUser";
	public static String updateMethod = "CheckVersion";
	public static String soapMethod = "DownInfo";
	public static String uploadInfoMethod = "UpInfo";
	public static String uploadFaceMethod = "UpFace";
	public static String syncUserMethod = "UpUser";
	public static String deleteMethod = "DelInfo";

	/** 定位结果："省,市,区,街道"、"纬度,经度"、纬度、经度、地址和位置描述 */
	public static String nowGpsArray = "";
	/**
	 * Read as "lat,lng": LocationPoiSearch and LocationPoiHuwai split it on the comma and parse
	 * both parts as doubles.
	 */
	public static String currentLocation = "";
	public static String gpsX = "";
	public static String gpsY = "";
	public static String userAddress = "";
	public static String locationDescribe = "";
	public static String locationStatus = "";

	/** 选定的行政区域，空为不限 */
	public static String selectProvince = "";
	public static String selectCity = "";
	public static String selectDistrict = "";
	public static String selectStreet = "";

	/** 分类与分页 */
	public static String nowTagId = "";
	public static String menuId = "";
	public static String cityTag = "";
	/**
	 * Paging cursors start at "0". DeskworkMoreHandler copies lastServerId into deskwork's page
	 * cursor. MenuFtpDownRunnable restores lastServeId from lastQueryServeId before saving.
	 */
	public static String lastId = "0";
	public static String lastServerId = "0";
	public static String lastServeId = "0";
	public static String lastAreaId = "0";
	public static String lastQueryServeId = "0";
	public static String currentServerId = "";

	/** 分享草稿 */
	public static String userName = "";
	public static String shareContent = "";
	public static String draftTitle = "";
	public static String draftContent = "";
	public static String picPaths = "";

	/** 界面与服务状态 */
	public static String localUserFlag = "";
	public static String currentView = "";
	public static String serviceStatus = "";
	public static String serviceStopped = "";
}
