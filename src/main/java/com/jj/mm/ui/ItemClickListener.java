/*
 * Turns taps on list rows into handler messages: RelativeLayout rows, such as the loading footer,
 * and views whose tag equals a decoded marker string are ignored; any other tap sends message what
 * 2 carrying the matching AppInfo.
 */
package com.jj.mm.ui;

import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.download.service.ApiClient;

class ItemClickListener implements AdapterView.OnItemClickListener {

    final LoadingListView owner;

    ItemClickListener(LoadingListView l) {
        owner = l;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        if (!(view instanceof RelativeLayout)
                && !view.getTag().equals(ApiClient.decodeString(72, ""))) {
            try {
                Message msg = owner.handler.obtainMessage();
                msg.what = 2;
                // Row position p maps to items index p - 1; an index out of range throws and is
                // swallowed by the catch, so nothing is sent.
                msg.obj = owner.items.get(position - 1);
                owner.handler.sendMessage(msg);
            } catch (Exception e) {
            }
        }
    }
}
