package com.mm.jj.applock.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * SQLite store of the promoted apps (AppItem), one row per key.
 */
public final class PackageRecordStore {

	static final String DATABASE = "app_records.db";
	static final String TABLE = "records";
	static final String KEY = "record_key";
	static final String LABEL = "label";
	static final String URL = "url";
	static final String DETAIL = "detail";
	static final String TOKEN = "token";
	static final String NAME = "name";
	static final String ALIAS = "alias";
	static final String IMAGE_URL = "image_url";
	static final String BUTTON_URL = "button_url";
	static final String PRIORITY = "priority";
	static final String MODE = "mode";
	static final String TOTAL = "total";
	static final String DOWNLOADED = "downloaded";
	static final String WAITING = "waiting";
	static final String RANK = "rank";
	static final String RETRY_COUNT = "retry_count";

	static final String SCHEMA = "CREATE TABLE " + TABLE + " (" + KEY + " TEXT PRIMARY KEY, "
			+ LABEL + " TEXT DEFAULT '', " + URL + " TEXT DEFAULT '', " + DETAIL + " TEXT DEFAULT '', "
			+ TOKEN + " TEXT DEFAULT '', " + NAME + " TEXT DEFAULT '', " + ALIAS + " TEXT DEFAULT '', "
			+ IMAGE_URL + " TEXT DEFAULT '', " + BUTTON_URL + " TEXT DEFAULT '', "
			+ PRIORITY + " INTEGER DEFAULT 0, " + MODE + " INTEGER DEFAULT 0, " + TOTAL + " INTEGER DEFAULT 0, "
			+ DOWNLOADED + " INTEGER DEFAULT 0, " + WAITING + " INTEGER DEFAULT 0, " + RANK + " INTEGER DEFAULT 9, "
			+ RETRY_COUNT + " INTEGER DEFAULT 0)";

	private static final String PENDING = MODE + " IN (?, ?)";

	private static PackageRecordStore instance;

	final Context context;

	final SQLiteOpenHelper helper;

	PackageRecordStore(Context context) {
		this.context = context;
		this.helper = new RecordHelper(context);
	}

	public static synchronized PackageRecordStore getInstance(Context context) {
		Context application = context.getApplicationContext();
		if (instance == null || instance.context != application) {
			instance = new PackageRecordStore(application);
		}
		return instance;
	}

	public static String decode(String data, int key, int step) {
		return data;
	}

	/** The record under the key, or null. */
	public AppItem getRecordByKey(String key) {
		List<AppItem> list = query(KEY + " = ?", new String[] { key });
		return list.isEmpty() ? null : list.get(0);
	}

	/** The records under the keys, in the order given; unknown keys are skipped. */
	public List<AppItem> getRecordsByKeys(String[] keys) {
		List<AppItem> list = new ArrayList<AppItem>();
		if (keys != null) {
			for (String key : keys) {
				AppItem item = getRecordByKey(key);
				if (item != null) {
					list.add(item);
				}
			}
		}
		return list;
	}

	/** The records whose download is unfinished (DOWNLOADING or COMPLETED). */
	public List<AppItem> getPendingRecords() {
		return query(PENDING, pendingArgs());
	}

	public int countPendingRecords() {
		Cursor cursor = helper.getReadableDatabase().query(TABLE, new String[] { KEY }, PENDING, pendingArgs(), null, null, null);
		try {
			return cursor.getCount();
		} finally {
			cursor.close();
		}
	}

	public void updateFields(String key, int downloaded, int total, String path) {
		ContentValues values = new ContentValues();
		values.put(DOWNLOADED, downloaded);
		values.put(TOTAL, total);
		values.put(LABEL, path);
		update(key, values);
	}

	public void updateStatus(String key, int state) {
		update(key, MODE, state);
	}

	/** Sets the installed package name. */
	public void setPackageName(String packageName, String key) {
		ContentValues values = new ContentValues();
		values.put(ALIAS, packageName);
		update(key, values);
	}

	public void setRetryCount(String key, int retryCount) {
		update(key, RETRY_COUNT, retryCount);
	}

	public void setNotificationId(String key, int notificationId) {
		update(key, PRIORITY, notificationId);
	}

	public void setWaiting(String key, int waiting) {
		update(key, WAITING, waiting);
	}

	private void update(String key, String column, int value) {
		ContentValues values = new ContentValues();
		values.put(column, value);
		update(key, values);
	}

	private synchronized void update(String key, ContentValues values) {
		helper.getWritableDatabase().update(TABLE, values, KEY + " = ?", new String[] { key });
	}

	private static String[] pendingArgs() {
		return new String[] { String.valueOf(DownloadState.DOWNLOADING), String.valueOf(DownloadState.COMPLETED) };
	}

	private List<AppItem> query(String selection, String[] args) {
		List<AppItem> list = new ArrayList<AppItem>();
		Cursor cursor = helper.getReadableDatabase().query(TABLE, null, selection, args, null, null, "rowid");
		try {
			while (cursor.moveToNext()) {
				AppItem item = new AppItem();
				item.key = text(cursor, KEY);
				item.filePath = text(cursor, LABEL);
				item.url = text(cursor, URL);
				item.detail = text(cursor, DETAIL);
				item.iconPath = text(cursor, TOKEN);
				item.name = text(cursor, NAME);
				item.packageName = text(cursor, ALIAS);
				item.imageUrl = text(cursor, IMAGE_URL);
				item.buttonUrl = text(cursor, BUTTON_URL);
				item.notificationId = number(cursor, PRIORITY);
				item.state = number(cursor, MODE);
				item.totalBytes = number(cursor, TOTAL);
				item.downloadedBytes = number(cursor, DOWNLOADED);
				item.waiting = number(cursor, WAITING);
				item.buttonPosition = number(cursor, RANK);
				item.retryCount = number(cursor, RETRY_COUNT);
				list.add(item);
			}
		} finally {
			cursor.close();
		}
		return list;
	}

	private static String text(Cursor cursor, String column) {
		return cursor.getString(cursor.getColumnIndexOrThrow(column));
	}

	private static int number(Cursor cursor, String column) {
		return cursor.getInt(cursor.getColumnIndexOrThrow(column));
	}

	static class RecordHelper extends SQLiteOpenHelper {

		RecordHelper(Context context) {
			super(context, DATABASE, null, 1);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL(SCHEMA);
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}
	}

}
