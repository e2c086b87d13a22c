package com.mm.jj.applock.data;

/**
 * One promoted app, as the record store holds it.
 */
public class AppItem {

	String title;
	String label;
	String url;
	String detail;
	String token;
	String name;
	String alias;
	String imageUrl;
	String buttonUrl;
	int priority;
	int mode;
	int hits;
	int misses;
	int limit;
	int rank;
	int retryCount;

	/** The record's key. */
	public String getTitle() {
		return title;
	}

	/** Path of the downloaded file. */
	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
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
	public String getToken() {
		return token;
	}

	/** Notification id. */
	public int getPriority() {
		return priority;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}

	/** A DownloadState. */
	public int getMode() {
		return mode;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	/** Total bytes. */
	public int getHits() {
		return hits;
	}

	public void setHits(int hits) {
		this.hits = hits;
	}

	/** Bytes downloaded. */
	public int getMisses() {
		return misses;
	}

	public void setMisses(int misses) {
		this.misses = misses;
	}

	/** Installed package name. */
	public String getAlias() {
		return alias;
	}

	/** 1 while waiting for an allowed network. */
	public int getLimit() {
		return limit;
	}

	public String getName() {
		return name;
	}

	/** 1-9: where the slide's button sits. */
	public int getRank() {
		return rank;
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
