/*
 * Robolectric tests of the app wall: a ViewerFlipper whose first child is a LoadingListView that
 * reads DataStore rows a page at a time into a pull-to-refresh list. The first test stores a page
 * plus two rows and waits for the first page. It then checks the row views and footer, scrolls to
 * the end to load the short second page, and clicks a row and a row's action to see each open the
 * row's link. The second test checks the empty-text state for an empty table and for a dropped
 * one.
 */
package com.jj.mm.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jj.mm.database.DataStore;
import com.jj.mm.model.AppInfo;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppWallTest {

    /**
     * Polls for up to 20 s. Each pass runs main-looper tasks due within 20 ms, then sleeps 10 ms
     * so background loading can progress; the test fails if the condition is still false at the
     * end.
     */
    static void await(BooleanSupplier done) throws Exception {
        for (long end = System.nanoTime() + 20_000_000_000L; !done.getAsBoolean() && System.nanoTime() < end;) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    static void insert(Activity a, int n) {
        SQLiteDatabase db = new DataStore(a).getWritableDatabase();
        for (int i = 0; i < n; i++) {
            ContentValues v = new ContentValues();
            v.put(DataStore.COLUMN_ID, "id" + i);
            v.put(DataStore.COLUMN_NAME, "App " + i);
            v.put(DataStore.COLUMN_DESCRIPTION, "About " + i);
            v.put(DataStore.COLUMN_LINK, "http://127.0.0.1/app" + i);
            db.insert(DataStore.TABLE_ITEMS, null, v);
        }
        db.close();
    }

    @Test
    public void appWallPagesRowsAndOpensLinks() throws Exception {
        Activity a = Robolectric.setupActivity(Activity.class);
        ViewerFlipper flipper = new ViewerFlipper(a);
        LoadingListView lv = (LoadingListView) flipper.getChildAt(0);
        // The page size is read from the view, and page+2 rows are stored so the second page holds
        // exactly two.
        int page = lv.pageSize;
        assertTrue(page > 0);
        insert(a, page + 2);
        a.setContentView(flipper);
        await(() -> lv.items.size() == page);
        PullRefreshListView list = lv.listView;
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, lv.progressBar.getVisibility());
        // Position 0 comes before the first item and the footer follows the items, so with page 10
        // the count is 1 + 10 + 1 = 12.
        assertEquals(page + 2, list.getCount());
        assertSame(lv.footerLayout, list.getAdapter().getView(page + 1, null, list));
        // Position 1 is the first item, so its row is tagged with items.get(0).
        ViewGroup row = (ViewGroup) list.getAdapter().getView(1, null, list);
        assertSame(lv.items.get(0), row.getTag());
        assertNotNull(((ImageView) row.getChildAt(0)).getDrawable());
        ViewGroup texts = (ViewGroup) row.getChildAt(1);
        assertEquals("App 0", ((TextView) texts.getChildAt(0)).getText().toString());
        assertEquals("About 0", ((TextView) texts.getChildAt(1)).getText().toString());

        // scrolling to the last row loads the short second page, then the no-more footer
        list.setSelection(list.getCount() - 1);
        // After the second page, with page 10, the count is 1 + 12 items + 1 footer = 14, and the
        // last position holds a plain text footer rather than the loading footer.
        await(() -> lv.items.size() == page + 2);
        assertEquals("id" + page, lv.items.get(page).getId());
        assertEquals(page + 4, list.getCount());
        View footer = list.getAdapter().getView(page + 3, null, list);
        assertTrue(footer instanceof TextView && footer != lv.footerLayout);

        // a row click and an action click open the item's link
        list.performItemClick(row, 2, 2);
        shadowOf(Looper.getMainLooper()).idle();
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("http://127.0.0.1/app1", open.getDataString());
        assertTrue((open.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // Position 3 is items.get(2); the action is the first child of the row's third child.
        ViewGroup row2 = (ViewGroup) list.getAdapter().getView(3, null, list);
        ((ViewGroup) row2.getChildAt(2)).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("http://127.0.0.1/app2", shadowOf(a).getNextStartedActivity().getDataString());
    }

    @Test
    public void emptyOrUnreadableStoreShowsEmptyText() throws Exception {
        Activity a = Robolectric.setupActivity(Activity.class);
        // Pass 0 reads an empty table; pass 1 drops the table first, so the read fails. Each pass
        // builds a new flipper on the same database.
        for (int pass = 0; pass < 2; pass++) {
            if (pass == 1) {
                SQLiteDatabase db = new DataStore(a).getWritableDatabase();
                db.execSQL("DROP TABLE " + DataStore.TABLE_ITEMS);
                db.close();
            }
            ViewerFlipper flipper = new ViewerFlipper(a);
            LoadingListView lv = (LoadingListView) flipper.getChildAt(0);
            a.setContentView(flipper);
            await(() -> lv.emptyText.getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, lv.progressBar.getVisibility());
            assertEquals(View.GONE, lv.listView.getVisibility());
            assertTrue(lv.items.isEmpty());
            // a failed read also takes the footer away
            assertEquals(1 - pass, lv.listView.getFooterViewsCount());
        }
    }
}
