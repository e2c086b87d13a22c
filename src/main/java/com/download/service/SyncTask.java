package com.download.service;

import android.content.Context;
import android.os.AsyncTask;

import com.jj.mm.database.ItemStore;
import com.jj.mm.ui.ViewerFlipper;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads one page of item ids from the item store, leaving out those already loaded.
 */
public class SyncTask extends AsyncTask<Void, Void, List<String>> {

    private final Context context;

    private final int pageSize;

    private final List<String> loadedIds;

    private final SyncCallback callback;

    private boolean failed;

    public SyncTask(ViewerFlipper host, int pageSize, int pageIndex,
            List<String> loadedIds, SyncCallback callback) {
        this.context = host.getContext();
        this.pageSize = pageSize;
        this.loadedIds = new ArrayList<String>(loadedIds);
        this.callback = callback;
    }

    @Override
    protected List<String> doInBackground(Void... params) {
        try {
            return ItemStore.getPageIds(context, pageSize, loadedIds);
        } catch (Exception e) {
            failed = true;
            return null;
        }
    }

    @Override
    protected void onPostExecute(List<String> ids) {
        if (failed) {
            callback.onFailure();
        } else {
            callback.onSuccess(ids);
        }
    }
}
