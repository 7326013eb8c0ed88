/*
 * A plain bean for one ftptable row, mapping id, type, fromId and content to ftpid, ftptype,
 * ftpfromid and ftpcontent.
 */
package com.store.model;

/**
 * 上传任务：类型 info 或 pic，来源（信息的分享时间）和内容
 */
public class FtpTask {

	private int id;
	private String type;
	private String fromId;
	/**
	 * For an "info" task, an '@'-joined share record; for a "pic" task, a local file path.
	 */
	private String content;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getFromId() {
		return fromId;
	}

	public void setFromId(String fromId) {
		this.fromId = fromId;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
