/*
 * A plain bean for one infotable row; every column is carried as a String except the int id.
 */
package com.store.model;

/**
 * infotable 的一行：分享信息
 */
public class InfoItem {

	private int id;
	private String time;
	private String time2;
	private String time3;
	private String title;
	private String gps;
	/**
	 * Held as text, although the table stores infogpsX and infogpsY as REAL.
	 */
	private String gpsX;
	private String gpsY;
	private String gpsAddr;
	/**
	 * Picture names joined with ';': "a.jpg;b.jpg" reaches the home list's picture viewer as two
	 * images.
	 */
	private String pic;
	private String imei;
	/**
	 * Text here but INTEGER in the table; the tests treat "0" as a share the server has not yet
	 * accepted, and wait for it to change after upload.
	 */
	private String serverId;
	/**
	 * In the tests, "0" marks a share shown on the home list and "1" marks a category share kept
	 * off it.
	 */
	private String tag;
	private String all;
	private String province;
	private String city;
	private String district;
	private String street;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getTime2() {
		return time2;
	}

	public void setTime2(String time2) {
		this.time2 = time2;
	}

	public String getTime3() {
		return time3;
	}

	public void setTime3(String time3) {
		this.time3 = time3;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getGps() {
		return gps;
	}

	public void setGps(String gps) {
		this.gps = gps;
	}

	public String getGpsX() {
		return gpsX;
	}

	public void setGpsX(String gpsX) {
		this.gpsX = gpsX;
	}

	public String getGpsY() {
		return gpsY;
	}

	public void setGpsY(String gpsY) {
		this.gpsY = gpsY;
	}

	public String getGpsAddr() {
		return gpsAddr;
	}

	public void setGpsAddr(String gpsAddr) {
		this.gpsAddr = gpsAddr;
	}

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public String getImei() {
		return imei;
	}

	public void setImei(String imei) {
		this.imei = imei;
	}

	public String getServerId() {
		return serverId;
	}

	public void setServerId(String serverId) {
		this.serverId = serverId;
	}

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public String getAll() {
		return all;
	}

	public void setAll(String all) {
		this.all = all;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getDistrict() {
		return district;
	}

	public void setDistrict(String district) {
		this.district = district;
	}

	public String getStreet() {
		return street;
	}

	public void setStreet(String street) {
		this.street = street;
	}
}
