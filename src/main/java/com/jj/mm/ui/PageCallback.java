/*
 * Receives SyncTask outcomes for one LoadingListView and updates its state. On failure, or a null
 * result, an empty list switches from the spinner to an empty text whose message depends on
 * connectivity. A non-null result is turned into AppInfo entries and appended, the footer is set
 * to either "more" or end-of-list, and owner.loading is cleared; only this path clears it.
 */
package com.jj.mm.ui;

import android.view.View;

import com.jj.mm.database.ItemStore;
import com.download.service.ApiClient;
import com.download.service.SyncCallback;
import com.jj.mm.util.AppUtils;
import com.jj.mm.util.StringDecoder;

import java.util.List;

class PageCallback implements SyncCallback {
    final LoadingListView owner;
    /**
     * Set by requestPage before each load; true means reveal the list and hide the central spinner
     * on success.
     */
    boolean hasPending;
    
    PageCallback(LoadingListView l){
        this.owner=l;
        this.hasPending=false;
    }
    
    @Override
    public void onFailure() {
        // The loading footer is removed even when items are already shown.
        owner.listView.removeFromFooter(owner.footerLayout);
        if (owner.items.size() == 0) {
            owner.progressBar.setVisibility(View.GONE);
            owner.emptyText.setVisibility(View.VISIBLE);
            if (!AppUtils.isNetworkConnected(owner.context))
                owner.emptyText.setText(ApiClient.decodeString(561, ""));
            else
                owner.emptyText.setText(StringDecoder.decodeXor("", 5));
        }
    }

    @Override
    public void onSuccess(List<String> result) {
        if (result == null) {
            if (owner.items.size() == 0) {
                owner.progressBar.setVisibility(View.GONE);
                owner.emptyText.setVisibility(View.VISIBLE);
                if (!AppUtils.isNetworkConnected(owner.context))
                    owner.emptyText.setText(StringDecoder.decodeXor("", 315));
                else
                    owner.emptyText.setText(ApiClient.decodeString(228, ""));
            }
        } else {
            // Each returned id is resolved into an AppInfo through ItemStore and appended in
            // order.
            for (int i = 0; i < result.size(); i++) {
                owner.items.add(ItemStore.getEntity(owner.context,
                        result.get(i)));
            }
            if (hasPending) {
                owner.listView.setVisibility(View.VISIBLE);
                owner.progressBar.setVisibility(View.GONE);
            }
            // 結果がページサイズ未満、またはオフラインの場合はこれ以上読み込まない
            if (result == null || result.size() < owner.pageSize
                    || !AppUtils.isNetworkConnected(owner.context)) {
                owner.listView.removeFromFooter(owner.footerLayout);
                owner.showFooter();
            } else {
                owner.footerLayout.getChildAt(1).setVisibility(View.GONE);
                owner.footerLayout.getChildAt(0).setVisibility(View.VISIBLE);
            }
            owner.loading = false;
            // Scrolls to the first row of the page just added: with pageSize 7, after the second
            // request pageIndex is 2 and the selection is row 7.
            if (result.size() > 0) {
                owner.adapter.notifyDataSetChanged();
                owner.listView.setSelection((owner.pageIndex - 1)
                        * owner.pageSize);
            }
        }
    }

}
