package com.mm.jj.applock.data;

import android.content.ContentValues;
import android.content.Context;

/** Test rows: the ad network's sync that filled the store is not part of this code. */
public final class Records {

	public static void insert(Context c, String key, String name, String url, String label, int mode, int total, int downloaded) {
		ContentValues v = new ContentValues();
		v.put(PackageRecordStore.KEY, key);
		v.put(PackageRecordStore.NAME, name);
		v.put(PackageRecordStore.DETAIL, "App " + key);
		v.put(PackageRecordStore.URL, url);
		v.put(PackageRecordStore.LABEL, label);
		v.put(PackageRecordStore.MODE, mode);
		v.put(PackageRecordStore.TOTAL, total);
		v.put(PackageRecordStore.DOWNLOADED, downloaded);
		v.put(PackageRecordStore.PRIORITY, 100 + key.charAt(0));
		PackageRecordStore.getInstance(c).helper.getWritableDatabase().insertOrThrow(PackageRecordStore.TABLE, null, v);
	}

	public static void setImages(Context c, String key, String imageUrl, String buttonUrl) {
		ContentValues v = new ContentValues();
		v.put(PackageRecordStore.IMAGE_URL, imageUrl);
		v.put(PackageRecordStore.BUTTON_URL, buttonUrl);
		PackageRecordStore.getInstance(c).helper.getWritableDatabase().update(PackageRecordStore.TABLE, v, PackageRecordStore.KEY + " = ?", new String[] { key });
	}
}
