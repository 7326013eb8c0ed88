package com.baidu.location;

/**
 * Stands in for the Baidu location SDK's LocationClientOption. Only the scan span changes what the
 * stand-in client does; the other settings are accepted and kept.
 */
public final class LocationClientOption {
	public enum LocationMode {
		Hight_Accuracy
	}

	int scanSpan;

	public void setLocationMode(LocationMode mode) {
	}

	/**
	 * The type is dropped here, while the Baidu SDK converts fixes to it.
	 */
	public void setCoorType(String coorType) {
	}

	public void setScanSpan(int scanSpan) {
		this.scanSpan = scanSpan;
	}

	public void setOpenGps(boolean open) {
	}

	public void setIsNeedAddress(boolean need) {
	}

	public void setLocationNotify(boolean notify) {
	}

	public void setIgnoreKillProcess(boolean ignore) {
	}

	public void setEnableSimulateGps(boolean enable) {
	}

	public void setIsNeedLocationDescribe(boolean need) {
	}

	public void setIsNeedLocationPoiList(boolean need) {
	}
}
