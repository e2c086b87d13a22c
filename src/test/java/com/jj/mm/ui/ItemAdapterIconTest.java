/*
 * Robolectric test of how ItemAdapter fills row icons. A local HTTP server serves the PNG fixture
 * at /icon.png and 404 elsewhere, and the adapter runs its loads on a one-thread ThreadPool. The
 * test checks that rows first show a placeholder, and that a good download lands in the bitmap
 * cache, in a file under the app path and on the ImageView. It also checks that a failed download
 * stores nothing, and that the cache evicts its oldest entries past CACHE_SIZE and empties on
 * release.
 */
package com.jj.mm.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.widget.ImageView;

import com.jj.mm.model.AppInfo;
import com.jj.mm.util.MediaUtils;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ItemAdapterIconTest {

    /**
     * A small PNG whose decoded width the tests assert as 3.
     */
    static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAMAAAADCAIAAADZSiLoAAAAEElEQVR4nGP4z8AAQQxYWACPjgj4kWPEuQAAAABJRU5ErkJggg==");

    /**
     * Builds a fresh row with no parent and returns the bitmap its icon shows at that moment.
     */
    static Bitmap shown(ItemAdapter adapter, int position) {
        ImageView icon = BitmapUtils.findImageView(adapter.getView(position, null, null));
        return ((BitmapDrawable) icon.getDrawable()).getBitmap();
    }

    /**
     * With one worker, the latch task runs only after every task queued before it, so a finished
     * wait means earlier loads are done. idle() then runs the results they posted to the main
     * thread.
     */
    static void drain(ThreadPool pool) throws Exception {
        CountDownLatch done = new CountDownLatch(1);
        pool.execute(done::countDown);
        assertTrue(done.await(10, TimeUnit.SECONDS));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void rowIconLoadsFromLocalServerIntoFileAndCache() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File ext = Environment.getExternalStorageDirectory();
        assertTrue(ext.isDirectory() && ext.canWrite());
        AtomicInteger hits = new AtomicInteger();
        // Port 0 lets the system pick a free port, which is read back for the base URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            hits.incrementAndGet();
            boolean found = ex.getRequestURI().getPath().equals("/icon.png");
            // A response length of -1 tells HttpServer there is no body.
            ex.sendResponseHeaders(found ? 200 : 404, found ? PNG.length : -1);
            if (found) {
                ex.getResponseBody().write(PNG);
            }
            ex.close();
        });
        server.start();
        ThreadPool pool = new ThreadPool(1);
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            Context ctx = RuntimeEnvironment.getApplication();
            List<AppInfo> items = Arrays.asList(
                    new AppInfo("a", "A", "", base + "/icon.png", base),
                    new AppInfo("b", "B", "", base + "/none.png", base));
            ItemAdapter adapter = new ItemAdapter(ctx, items, 320, v -> {}, new BaseHandler(ctx), pool);
            // two rows built before the icon comes: both start with the placeholder
            Bitmap placeholder = shown(adapter, 0);
            // The placeholder is 44 pixels wide, while the loaded icon is 3.
            assertEquals(44, placeholder.getWidth());
            // This view is kept across the drain, showing that a row built before the download is
            // updated in place.
            ImageView icon = BitmapUtils.findImageView(adapter.getView(0, null, null));
            drain(pool);
            Bitmap loaded = adapter.cache.load(base + "/icon.png");
            assertEquals(3, loaded.getWidth());
            assertSame(loaded, ((BitmapDrawable) icon.getDrawable()).getBitmap());
            assertTrue(MediaUtils.fileExists(MediaUtils.getAppPath("icon.png")));
            assertSame(loaded, shown(adapter, 0));
            // Both early rows for row 0 led to just one server request.
            assertEquals(1, hits.get());

            // a failed download leaves the placeholder and stores nothing
            assertSame(placeholder, shown(adapter, 1));
            drain(pool);
            // The 404 still counts as a hit, but leaves neither a cache entry nor a file.
            assertEquals(2, hits.get());
            assertNull(adapter.cache.load(base + "/none.png"));
            assertFalse(new File(MediaUtils.getAppPath("none.png")).exists());

            // past its size the cache drops its oldest entry, even one stored twice
            for (int i = 0; i <= ItemAdapter.CACHE_SIZE; i++) {
                adapter.cache.store("k" + i, loaded);
            }
            assertNull(adapter.cache.load(base + "/icon.png"));
            assertNull(adapter.cache.load("k0"));
            assertNotNull(adapter.cache.load("k1"));
            // release empties the cache, so even the newest keys are gone.
            adapter.release();
            assertNull(adapter.cache.load("k1"));
        } finally {
            // Done in finally so a failed assertion still stops the worker thread and frees the
            // port.
            pool.shutdown();
            server.stop(0);
        }
    }
}
