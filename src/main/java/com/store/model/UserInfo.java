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

	public void setCity(String city) {
		this.city = city;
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

	public void setXy(String xy) {
		this.xy = xy;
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

	public void setLastId(String lastId) {
		this.lastId = lastId;
	}

	public String getLastTime() {
		return lastTime;
	}

	public void setLastTime(String lastTime) {
		this.lastTime = lastTime;
	}

	public String getLookTag() {
		return lookTag;
	}

	public void setLookTag(String lookTag) {
		this.lookTag = lookTag;
	}

	public String getTastLock() {
		return tastLock;
	}

	public void setTastLock(String tastLock) {
		this.tastLock = tastLock;
	}

	public String getOtherOne() {
		return otherOne;
	}

	public void setOtherOne(String otherOne) {
		this.otherOne = otherOne;
	}

	public String getOtherTwo() {
		return otherTwo;
	}

	public void setOtherTwo(String otherTwo) {
		this.otherTwo = otherTwo;
	}

	public String getOtherThree() {
		return otherThree;
	}

	public void setOtherThree(String otherThree) {
		this.otherThree = otherThree;
	}
}
