package com.jj.mm.ui;

import android.content.Context;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.RelativeLayout;

/**
 * ヘッダー一つとフッターを持つリスト；最後の行までスクロールすると次のページを読む
 */
class PullRefreshListView extends ListView implements AbsListView.OnScrollListener {

    final LoadingListView owner;

    PullRefreshListView(Context context, LoadingListView l) {
        super(context);
        owner = l;
        addHeaderView(new RelativeLayout(context));
        setOnScrollListener(this);
    }

    final void addToFooter(View v) {
        try {
            addFooterView(v);
        } catch (ViewSetupException e) {
        }
    }

    final void removeFromFooter(View v) {
        try {
            removeFooterView(v);
        } catch (ViewSetupException e) {
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {
        if (totalItemCount > 0
                && firstVisibleItem + visibleItemCount >= totalItemCount) {
            owner.refresh();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
