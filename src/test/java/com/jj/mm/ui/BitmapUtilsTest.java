/*
 * Robolectric tests of BitmapUtils: the square placeholder, the two rounded-corner copies and
 * their null inputs, the search for an ImageView in a view tree, and reading a cached file under
 * the MediaUtils app path only while external storage is mounted. Drawing checks read the shadow
 * description, which lists operations such as an erase color.
 */
package com.jj.mm.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jj.mm.util.MediaUtils;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BitmapUtilsTest {

    /**
     * The 40x30 size is not square, so the width and height checks show which side each copy
     * keeps. The expected erase text 0xffff0000 is Color.RED in ARGB.
     */
    static Bitmap red() {
        Bitmap b = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.RED);
        return b;
    }

    @Test
    public void placeholderAndRoundedCopies() {
        Bitmap p = BitmapUtils.createPlaceholder(40);
        assertEquals(40, p.getWidth());
        assertEquals(40, p.getHeight());
        assertEquals(Bitmap.Config.ARGB_8888, p.getConfig());
        // the rounded copies are new bitmaps the source was drawn into; the source is recycled
        Bitmap src = red();
        // The copy keeps the 30-pixel height, and its description still records the red erase,
        // which shows the source's pixels reached it.
        Bitmap r = BitmapUtils.roundCorners(src);
        assertNotSame(src, r);
        assertTrue(src.isRecycled());
        assertEquals(30, r.getHeight());
        assertTrue(shadowOf(r).getDescription().contains("erased with 0xffff0000"));
        src = red();
        r = BitmapUtils.roundCornersWithColor(src, 8, Color.BLUE);
        assertNotSame(src, r);
        assertTrue(src.isRecycled());
        assertEquals(40, r.getWidth());
        assertTrue(shadowOf(r).getDescription().contains("erased with 0xffff0000"));
        // on failure each gives back what it was given
        assertNull(BitmapUtils.roundCorners(null));
        assertNull(BitmapUtils.roundCornersWithColor(null, 8, Color.BLUE));
    }

    @Test
    public void findImageViewSearchesFirstChildGroupOnly() {
        Context c = RuntimeEnvironment.getApplication();
        ImageView image = new ImageView(c);
        // An ImageView is returned as itself, and a view that is neither an image nor a group
        // gives null.
        assertSame(image, BitmapUtils.findImageView(image));
        assertNull(BitmapUtils.findImageView(new TextView(c)));
        LinearLayout flat = new LinearLayout(c);
        flat.addView(new TextView(c));
        flat.addView(image);
        // In a flat layout the search passes over the TextView and returns the later image.
        assertSame(image, BitmapUtils.findImageView(flat));
        LinearLayout nested = new LinearLayout(c);
        FrameLayout group = new FrameLayout(c);
        ImageView inner = new ImageView(c);
        group.addView(inner);
        nested.addView(group);
        nested.addView(new ImageView(c));
        // The first child here is a group, so the search goes into it and returns inner, not the
        // ImageView sibling that follows.
        assertSame(inner, BitmapUtils.findImageView(nested));
        group.removeView(inner);
        group.addView(new TextView(c));
        // With no image in that first group the result is null, even though a direct ImageView
        // child follows it.
        assertNull(BitmapUtils.findImageView(nested));
    }

    @Test
    public void decodeCachedFileReadsTheAppPathWhenMounted() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The URL's last path segment, x.png, names the file decodeCachedFile reads under the app
        // path.
        File file = new File(MediaUtils.getAppPath("x.png"));
        file.getParentFile().mkdirs();
        assertTrue(file.getParentFile().canWrite());
        Files.write(file.toPath(), ItemAdapterIconTest.PNG);
        // The fixture PNG is asserted to be 3 pixels wide; y.png has no file and gives null.
        assertEquals(3, BitmapUtils.decodeCachedFile("http://127.0.0.1/a/x.png").getWidth());
        assertNull(BitmapUtils.decodeCachedFile("http://127.0.0.1/a/y.png"));
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        // Once storage reports removed, the same file is no longer read, though it still exists.
        assertNull(BitmapUtils.decodeCachedFile("http://127.0.0.1/a/x.png"));
    }
}
