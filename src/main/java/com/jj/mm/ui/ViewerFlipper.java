package com.jj.mm.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.ViewFlipper;

/**
 * アプリウォールを載せる ViewFlipper
 */
public class ViewerFlipper extends ViewFlipper {

    public ViewerFlipper(Context context) {
        super(context);
        BaseHandler handler = new BaseHandler(context);
        LoadingListView listView = new LoadingListView(this, handler);
        addView(listView);
        listView.loadInitial();
    }

    public static Typeface getTypeface() {
        return Typeface.DEFAULT;
    }
}
