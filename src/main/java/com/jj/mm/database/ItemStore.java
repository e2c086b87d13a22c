package com.jj.mm.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.jj.mm.model.AppInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the app-wall items out of DataStore.
 */
public class ItemStore {

    public static AppInfo getEntity(Context context, String id) {
        DataStore store = new DataStore(context);
        Cursor c = null;
        try {
            SQLiteDatabase db = store.getReadableDatabase();
            c = db.query(DataStore.TABLE_ITEMS, null, DataStore.COLUMN_ID + " = ?",
                    new String[] { id }, null, null, null);
            if (!c.moveToFirst()) {
                return null;
            }
            return new AppInfo(id,
                    c.getString(c.getColumnIndexOrThrow(DataStore.COLUMN_NAME)),
                    c.getString(c.getColumnIndexOrThrow(DataStore.COLUMN_DESCRIPTION)),
                    c.getString(c.getColumnIndexOrThrow(DataStore.COLUMN_ICON)),
                    c.getString(c.getColumnIndexOrThrow(DataStore.COLUMN_LINK)));
        } finally {
            if (c != null) {
                c.close();
            }
            store.close();
        }
    }

    /**
     * Up to pageSize ids, in stored order, of the items not in loadedIds;
     * null when the store holds no item at all.
     */
    public static List<String> getPageIds(Context context, int pageSize,
            List<String> loadedIds) {
        DataStore store = new DataStore(context);
        Cursor c = null;
        try {
            SQLiteDatabase db = store.getReadableDatabase();
            c = db.rawQuery("SELECT COUNT(*) FROM " + DataStore.TABLE_ITEMS, null);
            c.moveToFirst();
            if (c.getInt(0) == 0) {
                return null;
            }
            c.close();
            StringBuilder where = new StringBuilder();
            for (int i = 0; i < loadedIds.size(); i++) {
                where.append(i == 0 ? DataStore.COLUMN_ID + " NOT IN (?" : ", ?");
            }
            if (where.length() > 0) {
                where.append(')');
            }
            c = db.query(DataStore.TABLE_ITEMS, new String[] { DataStore.COLUMN_ID },
                    where.length() > 0 ? where.toString() : null,
                    loadedIds.toArray(new String[0]), null, null, "rowid",
                    String.valueOf(pageSize));
            List<String> ids = new ArrayList<String>();
            while (c.moveToNext()) {
                ids.add(c.getString(0));
            }
            return ids;
        } finally {
            if (c != null) {
                c.close();
            }
            store.close();
        }
    }
}
