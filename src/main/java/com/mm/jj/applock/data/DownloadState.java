package com.mm.jj.applock.data;

public final class DownloadState {

	public static final int DOWNLOADING = 1;

	public static final int COMPLETED = 2;

	public static final int INSTALLED = 3;

	public static final int LAUNCHED = 4;

}
