/*
 * A plain bean for the local user's usertable row, without the userid key. Only name and imei have
 * setters; the other fields have getters alone, so on an instance built here those getters return
 * null.
 */
package com.store.model;

/**
 * usertable 的一行：本机用户
 */
public class UserInfo {

	private String city;
	private String name;
	private String xy;
	private String imei;
	private String lastId;
	private String lastTime;
	private String lookTag;
	private String tastLock;
	private String otherOne;
	private String otherTwo;
	private String otherThree;

	public String getCity() {
		return city;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getXy() {
		return xy;
	}

	public String getImei() {
		return imei;
	}

	public void setImei(String imei) {
		this.imei = imei;
	}

	public String getLastId() {
		return lastId;
	}

	public String getLastTime() {
		return lastTime;
	}

	public String getLookTag() {
		return lookTag;
	}

	public String getTastLock() {
		return tastLock;
	}

	public String getOtherOne() {
		return otherOne;
	}

	public String getOtherTwo() {
		return otherTwo;
	}

	public String getOtherThree() {
		return otherThree;
	}

}
