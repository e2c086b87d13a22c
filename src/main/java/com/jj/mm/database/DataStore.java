package com.jj.mm.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app-wall items' database; its schema ships here.
 */
public class DataStore extends SQLiteOpenHelper {

    public static final String DB_NAME = "app_wall.db";

    public static final int DB_VERSION = 1;

    public static final String TABLE_ITEMS = "items";

    public static final String COLUMN_ID = "id";

    public static final String COLUMN_NAME = "name";

    public static final String COLUMN_DESCRIPTION = "description";

    public static final String COLUMN_ICON = "icon";

    public static final String COLUMN_LINK = "link";

    static final String SCHEMA = "CREATE TABLE " + TABLE_ITEMS + " ("
            + COLUMN_ID + " TEXT PRIMARY KEY, "
            + COLUMN_NAME + " TEXT, "
            + COLUMN_DESCRIPTION + " TEXT, "
            + COLUMN_ICON + " TEXT, "
            + COLUMN_LINK + " TEXT)";

    public DataStore(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(SCHEMA);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * The hidden strings are not decoded here: returns its data unchanged.
     */
    public static String decodeString(String data, int key) {
        return data;
    }
}
