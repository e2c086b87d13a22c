package com.mm.jj.applock.data;

/**
 * One promoted app, as the record store holds it.
 */
public class AppItem {

	String key;
	String filePath;
	String url;
	String detail;
	String iconPath;
	String name;
	String packageName;
	String imageUrl;
	String buttonUrl;
	int notificationId;
	int state;
	int totalBytes;
	int downloadedBytes;
	int waiting;
	int buttonPosition;
	int retryCount;

	/** The record's key. */
	public String getKey() {
		return key;
	}

	/** Path of the downloaded file. */
	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	/** Download address. */
	public String getUrl() {
		return url;
	}

	/** Name shown in notifications. */
	public String getDetail() {
		return detail;
	}

	/** Path of the icon image. */
	public String getIconPath() {
		return iconPath;
	}

	public int getNotificationId() {
		return notificationId;
	}

	public void setNotificationId(int notificationId) {
		this.notificationId = notificationId;
	}

	/** A DownloadState. */
	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public int getTotalBytes() {
		return totalBytes;
	}

	public void setTotalBytes(int totalBytes) {
		this.totalBytes = totalBytes;
	}

	public int getDownloadedBytes() {
		return downloadedBytes;
	}

	public void setDownloadedBytes(int downloadedBytes) {
		this.downloadedBytes = downloadedBytes;
	}

	/** Installed package name. */
	public String getPackageName() {
		return packageName;
	}

	/** 1 while waiting for an allowed network. */
	public int getWaiting() {
		return waiting;
	}

	public String getName() {
		return name;
	}

	/** 1-9: where the slide's button sits. */
	public int getButtonPosition() {
		return buttonPosition;
	}

	public int getRetryCount() {
		return retryCount;
	}

	/** Address of the slide picture. */
	public String getImageUrl() {
		return imageUrl;
	}

	/** Address of the button picture. */
	public String getButtonUrl() {
		return buttonUrl;
	}

	public static String decodeString(String data, int key, int step) {
		return data;
	}

}
