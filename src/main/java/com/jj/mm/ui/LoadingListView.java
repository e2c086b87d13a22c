/*
 * A vertical layout with a header, a paged list of AppInfo items, a central spinner and an
 * empty-state text, which loads more items on request. requestPage starts a SyncTask with the page
 * size, page index and ids already shown; PageCallback appends the results, switches the footer
 * between its "more" text and its spinner, and clears the loading flag. The flags loading and
 * canLoadMore gate every request, and showFooter ends paging for good by adding an end-of-list
 * text. A three-thread ThreadPool is passed to the ItemAdapter and shut down on detach.
 */
package com.jj.mm.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jj.mm.database.DataStore;
import com.jj.mm.model.AppInfo;
import com.download.service.ApiClient;
import com.download.service.SyncTask;
import com.jj.mm.util.AppUtils;
import com.jj.mm.util.StringDecoder;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态加载的布局视图
 * 
 */
public final class LoadingListView extends LinearLayout implements
        View.OnClickListener {

    /**
     * Static, so shared by every instance; only the read of loading and canLoadMore in requestPage
     * happens inside it.
     */
    private static final Object lock;

    static {
        lock = new Object();
    }

    Context context;

    private int screenWidth;

    /**
     * 如果有更多的显示内容需要到下一页进行"登载"
     */
    private boolean canLoadMore = true;

    /**
     * Items per page, computed in the constructor from screen size; PageCallback compares each
     * result's size with it to decide whether more pages remain.
     */
    int pageSize = 0;

    /**
     * 正在加载中
     */
    boolean loading = false;

    /**
     * Index passed to the next SyncTask and incremented per request, so the first request uses 0;
     * after a load PageCallback scrolls to row (pageIndex - 1) * pageSize.
     */
    int pageIndex = 0;

    /**
     * 头部
     */
    private LinearLayout headerLayout;

    /**
     * メインボディ
     */
    PullRefreshListView listView;

    /**
     * ListView対応の視覚アダプタ
     */
    ItemAdapter adapter;

    List<AppInfo> items;

    /**
     * 進度指示パレット
     */
    ProgressBar progressBar;

    /**
     * 空のデータインジケータ
     */
    TextView emptyText;

    /**
     * Receives message what 2 for item taps and what 3 for taps on views tagged with an AppInfo,
     * and runs the delayed initial load.
     */
    BaseHandler handler;

    private ThreadPool threadPool;

    private TextView headerText;

    private TextView hintText;

    /**
     * フッター（さらに読み込むボタンと進度表示）
     */
    RelativeLayout footerLayout;

    /**
     * 非同期ロードリソース
     */
    private SyncTask loadTask;

    /**
     * 現在の初期化ネットワークの状態
     */
    private boolean online;

    /**
     * ページ読み込み結果のコールバック
     */
    private PageCallback callback;
    /**
     * Ids of every item already shown, rebuilt before each request and passed to SyncTask.
     */
    private List<String> keys;

    /**
     * Order matters: handler, items and threadPool must exist before the adapter is built, and
     * initList needs the adapter, so header and list are built last.
     */
    public LoadingListView(ViewerFlipper v, BaseHandler h) {
        super(v.getContext());
        setOrientation(LinearLayout.VERTICAL);
        host = v;
        context = v.getContext();
        handler = h;
        threadPool = new ThreadPool(3);
        callback = new PageCallback(this);
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        items = new ArrayList<AppInfo>();
        adapter = new ItemAdapter(context, items, screenWidth,
                this, handler, threadPool);
        keys = new ArrayList<String>();
        // 画面の高さから1ページに表示できる項目数を算出する
        int itemHeight = (int) (screenWidth * 0.138)
                + ((int) (screenWidth * 0.0361 * 0.538) << 1);
        // Same example: current = 1280 - 11 - 99 - 57 - 114 - 42 = 957 before the reflected
        // dimension is subtracted.
        int current = getResources().getDisplayMetrics().heightPixels
                - (int) (screenWidth * 0.03194 * 0.5)
                - (int) (screenWidth * 0.138) - (int) (screenWidth * 0.0805)
                - (int) (screenWidth * 0.15972) - ((int) (screenWidth * 0.0305) << 1);
        // Subtracts a dimension resource whose id is read by reflection from a class and field
        // named by decoded strings; any failure leaves current unchanged.
        try {
            Class<?> c = Class.forName(ApiClient.decodeString(705, ""));
            Object o = c.newInstance();
            int resId = Integer.parseInt(c.getField(ApiClient.decodeString(84, "")).get(o)
                    .toString());
            current -= getResources().getDimensionPixelSize(resId);
        } catch (Exception e) {
        }
        // Continuing the example, if that dimension were 50 pixels, current is 907 and 907 / 125 =
        // 7.26 rounds to 7 rows.
        pageSize = Math.round((float) current / itemHeight);
        // && binds tighter than ||, so this drops one row for 1280-high screens not 720 wide, or
        // for 1800-high screens 1080 wide.
        if (getResources().getDisplayMetrics().heightPixels == 1280
                && screenWidth != 720
                || getResources().getDisplayMetrics().heightPixels == 1800
                && screenWidth == 1080) {
            pageSize -= 1;
        }
        initHeader();
        initList();
    }

    /**
     * ページのデータを取得して画面に表示する
     * 
     * @param refresh
     *            true の場合、結果の受信後にリストを表示する
     */
    final void requestPage(boolean refresh) {
        // Returns with no effect while a load is running or after showFooter has marked the end of
        // the list.
        synchronized (lock) {
            if (loading || !canLoadMore)
                return;
        }
        // Stays true until PageCallback.onSuccess handles a non-null result.
        loading = true;
        // Footer children are addressed by index: 0 is the "more" text and 1 the spinner, as added
        // in initList.
        footerLayout.getChildAt(0).setVisibility(View.GONE);
        footerLayout.getChildAt(1).setVisibility(View.VISIBLE);
        // When the view started online but the network is now gone and items are shown, no request
        // is made: the loading footer is removed and the end footer shown, which sets canLoadMore
        // false so later calls return early.
        if (online && !AppUtils.isNetworkConnected(context)
                && items.size() > 0) {
            listView.removeFromFooter(footerLayout);
            showFooter();
        } else {
            // Fallback for when the screen computation rounded to zero rows.
            if (pageSize == 0) {
                pageSize = 7;
            }
            keys.clear();
            for (AppInfo item : items) {
                keys.add(item.getId());
            }
            // hasPending decides whether PageCallback reveals the list and hides the central
            // spinner when results arrive.
            callback.hasPending = refresh;
            // Post-increment sends the current index and advances it, so successive requests ask
            // for pages 0, 1, 2 and so on.
            loadTask = new SyncTask(host,
                    pageSize, pageIndex++, keys, callback);
            loadTask.execute();
        }
    }

    /**
     * Adds a white header with a title line and a blue hint bar, both in the shared typeface.
     * Example for width 720: margin is 21, so the title padding is 21 left and right, 29 top and
     * 13 bottom.
     */
    private final void initHeader() {
        try {
            LinearLayout.LayoutParams layoutParams;
            layoutParams = new LinearLayout.LayoutParams(
                    FrameLayout.LayoutParams.FILL_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            headerLayout = new LinearLayout(context);
            headerLayout.setBackgroundColor(Color.WHITE);
            headerLayout.setOrientation(LinearLayout.VERTICAL);
            this.addView(headerLayout, layoutParams);
            RelativeLayout.LayoutParams fillParams = new RelativeLayout.LayoutParams(
                    FrameLayout.LayoutParams.FILL_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            int margin=(int)(screenWidth * 0.0305);
            headerText = new TextView(context);
            headerText.setText(DataStore.decodeString("", 36));
            headerText.setPadding(margin, margin+8, margin, margin-8);
            headerText.setTextColor(Color.BLACK);
            headerText.setTextSize(16);
            headerText.setTypeface(ViewerFlipper.getTypeface());
            headerLayout.addView(headerText, fillParams);
            hintText = new TextView(context);
            hintText.setTextColor(Color.WHITE);
            hintText.setText(DataStore.decodeString("", 231));
            hintText.setTypeface(ViewerFlipper.getTypeface());
            hintText.setPadding(0, 5, 0, 5);
            hintText.setGravity(Gravity.CENTER_HORIZONTAL
                    | Gravity.CENTER_VERTICAL);
            hintText.setBackgroundColor(Color.rgb(0, 122, 255));
            hintText.setTextSize(18);
            headerLayout.addView(hintText, fillParams);
        } catch (ViewSetupException e) {
        }
    }

    /**
     * Fills the rest of this layout with a RelativeLayout holding the hidden list, a spinner and a
     * hidden empty text, and attaches the footer before setting the adapter.
     */
    private final void initList() {
        try {
            RelativeLayout relativeLayout;
            LinearLayout.LayoutParams layoutParams;
            layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.FILL_PARENT,
                    LinearLayout.LayoutParams.FILL_PARENT);
            relativeLayout = new RelativeLayout(context);
            relativeLayout.setGravity(Gravity.CENTER);
            this.addView(relativeLayout, layoutParams);
            // A 1x1 opaque white bitmap becomes the row selector, so pressed rows show white on
            // the white list background.
            Bitmap bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawARGB(255, 255, 255, 255);
            BitmapDrawable bmpDraw = new BitmapDrawable(bitmap);
            RelativeLayout.LayoutParams fillParams = new RelativeLayout.LayoutParams(
                    FrameLayout.LayoutParams.FILL_PARENT,
                    FrameLayout.LayoutParams.FILL_PARENT);
            fillParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            listView = new PullRefreshListView(context, this);
            listView.setFadingEdgeLength(0);
            listView.setVerticalScrollBarEnabled(false);
            listView.setHorizontalScrollBarEnabled(false);
            listView.setCacheColorHint(Color.TRANSPARENT);
            listView.setBackgroundColor(Color.WHITE);
            listView.setDividerHeight(1);
            listView.getDivider().setColorFilter(Color.argb(150, 166, 166, 164),
                    PorterDuff.Mode.XOR);
            // Hidden until PageCallback gets results for a request made with refresh true.
            listView.setVisibility(View.GONE);
            listView.setSelector(bmpDraw);
            listView.setDrawingCacheEnabled(true);
            relativeLayout.addView(listView, fillParams);
            listView.setOnItemClickListener(new ItemClickListener(this));
            RelativeLayout.LayoutParams wrapParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            fillParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            progressBar = new ProgressBar(context);
            relativeLayout.addView(progressBar, wrapParams);
            /**
             * リストが空のときの表示
             */
            emptyText = new TextView(context);
            emptyText.setVisibility(View.GONE);
            emptyText.setTextSize(18);
            relativeLayout.addView(emptyText, wrapParams);
            int padding = (int) (screenWidth * 0.03194 * 0.5f);
            // Children must be added in this order; requestPage and PageCallback switch them by
            // index 0 and 1.
            footerLayout = new RelativeLayout(context);
            footerLayout.setPadding(0, padding, 0, padding);
            footerLayout.setTag(StringDecoder.decodeXor("", 85));
            listView.addToFooter(footerLayout);
            // Example for width 720: the footer text box is 504 by 91 pixels.
            wrapParams = new RelativeLayout.LayoutParams(
                    (int) (screenWidth * 0.7),
                    (int) (screenWidth * 0.1380) - 8);
            wrapParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            TextView textView = new TextView(context);
            textView.setText(DataStore.decodeString("", 3));
            textView.setPadding(0, padding, 0, padding);
            textView.setTag(StringDecoder.decodeXor("", 30));
            // This text replaces the one set three lines above.
            textView.setText(DataStore.decodeString("", 147));
            textView.setGravity(Gravity.CENTER_HORIZONTAL
                    | Gravity.CENTER_VERTICAL);
            textView.setTextSize(15);
            textView.setTypeface(ViewerFlipper.getTypeface());
            textView.setTextColor(ColorStateList.valueOf(-4737097));
            footerLayout.addView(textView, wrapParams);
            wrapParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            wrapParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            ProgressBar pb = new ProgressBar(context);
            pb.setVisibility(View.GONE);
            footerLayout.addView(pb, wrapParams);
            listView.setAdapter(adapter);
        } catch (ViewSetupException e) {
        }
    }

    /**
     * Acts only once: the first call sets canLoadMore false and appends an end-of-list text to the
     * footer, so requestPage returns early from then on. Its padding is twice the load footer's,
     * e.g. 22 pixels for width 720.
     */
    final void showFooter() {
        try {
            if (canLoadMore) {
                canLoadMore = false;
                int padding = (int) (screenWidth * (0.03194 * 0.5f));
                padding *= 2;
                TextView t = new TextView(context);
                t.setPadding(0, padding, 0, padding);
                t.setTag(ApiClient.decodeString(328, ""));
                t.setText(DataStore.decodeString("", 202));
                t.setGravity(Gravity.CENTER_HORIZONTAL
                        | Gravity.CENTER_VERTICAL);
                t.setTextSize(15);
                t.setTypeface(ViewerFlipper.getTypeface());
                t.setTextColor(ColorStateList.valueOf(-4737097));
                listView.addToFooter(t);
            }
        } catch (ViewSetupException e) {
        }
    }

    private ViewerFlipper host;

    /**
     * Only acts while the list is empty; records whether the network is up now, which requestPage
     * later checks against, and starts the first load after 500 ms.
     */
    public void loadInitial() {
        if (items.size() <= 0) {
            online = AppUtils.isNetworkConnected(context);
            handler.postDelayed(new InitialLoadTask(this), 500);
        }
    }

    /**
     * Loads the next page without changing the list's visibility when results arrive.
     */
    public void refresh() {
        try {
            requestPage(false);
        } catch (ViewSetupException e) {
        }
    }

    /**
     * A view whose tag equals a decoded string requests the next page; a view tagged with an
     * AppInfo sends message what 3 carrying that item.
     */
    @Override
    public void onClick(View v) {
        try {
            if (v.getTag().equals(DataStore.decodeString("", 5))) {
                requestPage(false);
            } else if (v.getTag() instanceof AppInfo) {
                Message msg = handler.obtainMessage();
                msg.what = 3;
                msg.obj = v.getTag();
                handler.sendMessage(msg);
            }
        } catch (ViewSetupException e) {
        }
    }

    /**
     * Cancels a running load, releases the adapter and interrupts the pool's workers; threadPool
     * is only created in the constructor, so it is not recreated afterwards.
     */
    @Override
    protected void onDetachedFromWindow() {
        try {
            super.onDetachedFromWindow();
            if (loadTask != null && !loadTask.isCancelled()) {
                loadTask.cancel(true);
            }
            adapter.release();
            threadPool.shutdown();
        } catch (ViewSetupException e) {
        }
    }

    /**
     * Every visibility change also scrolls the list back to the top.
     */
    @Override
    public void setVisibility(int visibility) {
        try {
            super.setVisibility(visibility);
            listView.scrollTo(0, 0);
        } catch (ViewSetupException e) {
        }
    }

}
