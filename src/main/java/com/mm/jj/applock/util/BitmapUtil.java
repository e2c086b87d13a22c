/*
 * Builds small ARGB_8888 shape bitmaps, such as crosses, rounded rectangles, circles and a rimmed
 * rounded square, and reshapes existing bitmaps by rounding their corners or cropping them. Each
 * factory allocates a new bitmap, draws on it through its own Canvas and Paint, and returns it, or
 * returns null if a BitmapException is thrown. All methods share one static SRC_IN transfer mode,
 * which keeps new pixels only where the target already has coverage. roundCorners and centerCrop
 * recycle their input on success, so callers must switch to the returned bitmap.
 */
package com.mm.jj.applock.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

public class BitmapUtil {

    public static PorterDuffXfermode xfermode;

    static {
        try {
            xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
        } catch (BitmapException e) {
        }
    }

    public static Bitmap createCrossIcon(int sz) {
        Bitmap bitmap = null;
        try {
            bitmap = Bitmap.createBitmap(sz, sz, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            Paint paint = new Paint();
            paint.setColor(Color.WHITE);
            paint.setStrokeWidth(5);
            paint.setAntiAlias(true);
            // Draws both diagonals 5 px in from each edge. For sz 40 they run from (5,5) to
            // (35,35) and from (5,35) to (35,5).
            canvas.drawLine(5, 5, sz - 5, sz - 5, paint);
            canvas.drawLine(5, sz - 5, sz - 5, 5, paint);
            paint.setXfermode(xfermode);
        } catch (BitmapException e) {
            bitmap = null;
        }
        return bitmap;
    }

    public static Bitmap createRoundedRect(int sz, float roundPx) {
        Bitmap bitmap = null;
        try {
            bitmap = Bitmap.createBitmap(sz, sz, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            Paint paint = new Paint();
            Rect rect = new Rect(0, 0, sz, sz);
            RectF rectF = new RectF(rect);

            paint.setAntiAlias(true);
            canvas.drawColor(Color.TRANSPARENT);
            paint.setColor(Color.WHITE);
            // roundPx is used for both corner radii, so a value of sz/2 or more turns the square
            // into a circle.
            canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
            paint.setXfermode(xfermode);
        } catch (BitmapException e) {
            bitmap = null;
        }
        return bitmap;
    }

    public static Bitmap createCircle(int sz, int radius) {
        Bitmap bitmap = null;
        try {
            bitmap = Bitmap.createBitmap(sz, sz, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            Rect rect = new Rect(0, 0, sz, sz);
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            canvas.drawARGB(0, 0, 0, 0);
            paint.setColor(0xffd6772d);
            // The circle is centred at (radius, radius), so it exactly fills the bitmap when sz
            // equals 2 * radius and is clipped when radius is larger.
            canvas.drawCircle(radius, radius, radius, paint);
            paint.setXfermode(xfermode);
            canvas.drawBitmap(bitmap, rect, rect, paint);
        } catch (BitmapException e) {
            bitmap = null;
        }
        return bitmap;
    }

    public static Bitmap createRoundedRectWithColor(int w, int h, float roundPx) {
        Bitmap bitmap = null;
        try {
            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            Paint paint = new Paint();
            Rect rect = new Rect(0, 0, w, h);
            RectF rectF = new RectF(rect);

            paint.setAntiAlias(true);
            canvas.drawARGB(0, 0, 0, 0);
            // Same shape as createRoundedRect, but with separate width and height and a gray fill
            // on a cleared background.
            paint.setColor(0xff7b7a83);
            canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
            paint.setXfermode(xfermode);
        } catch (BitmapException e) {
            bitmap = null;
        }
        return bitmap;
    }

    public static Bitmap roundCorners(Bitmap bitmap) {
        try {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            Bitmap output = Bitmap.createBitmap(bitmap.getWidth(),
                    bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(output);
            Paint paint = new Paint();
            Rect rect = new Rect(0, 0, width, height);
            RectF rectF = new RectF(rect);

            paint.setAntiAlias(true);
            canvas.drawARGB(0, 0, 0, 0);
            paint.setColor(0xffffffff);
            // This opaque rounded rectangle with 14 px corners becomes the mask. Under SRC_IN, the
            // source drawn next keeps only the pixels inside it, leaving the corners transparent.
            canvas.drawRoundRect(rectF, 14, 14, paint);

            paint.setXfermode(xfermode);
            canvas.drawBitmap(bitmap, rect, rect, paint);
            // The input is recycled once it has been copied, so the caller must use the returned
            // bitmap. If anything throws before this point, including on a null input, the
            // original reference is returned.
            bitmap.recycle();
            bitmap = output;
        } catch (Exception e) {
        }
        return bitmap;
    }

    public static Bitmap centerCrop(Bitmap bitmap, final int outWidth, final int outHeight) {
        // bitmap must not be null: this part runs outside the try, so a null argument throws to
        // the caller.
        int decodedWidth = bitmap.getWidth();
        int decodedHeight = bitmap.getHeight();
        // The output size is capped at the source size, so asking for more than the source holds
        // never enlarges it.
        int newWidth = outWidth > decodedWidth ? decodedWidth : outWidth;
        int newHeight = outHeight > decodedHeight ? decodedHeight : outHeight;
        // The offset moves only along the longer side, by half the surplus but no more than the
        // room left. A 400x300 source cropped to 200x200 gets dX = min(50, 200) = 50 and dY = 0.
        int dX = decodedWidth > decodedHeight ? Math.min((decodedWidth - decodedHeight) / 2, decodedWidth - newWidth) : 0;
        // For a square or tall source dX is 0. A 300x400 source cropped to 200x200 gives dY =
        // min(50, 200) = 50.
        int dY = decodedWidth > decodedHeight ? 0 : Math.min((decodedHeight - decodedWidth) / 2, decodedHeight - newHeight);
        Bitmap output = null;
        try {
            output = Bitmap.createBitmap(bitmap, dX, dY, newWidth, newHeight, null, false);
            bitmap.recycle();
        } catch (Exception e) {
            // On failure the input is returned unrecycled.
            output = bitmap;
        }
        return output;
    }

    public static Bitmap createGrayCircle(int sz, int radius) {
        Bitmap bitmap = null;
        try {
            bitmap = Bitmap.createBitmap(sz, sz, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            Rect rect = new Rect(0, 0, sz, sz);
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            canvas.drawARGB(0, 0, 0, 0);
            paint.setColor(0xffcccccc);
            // Same geometry as createCircle, filled with light gray instead.
            canvas.drawCircle(radius, radius, radius, paint);
            paint.setXfermode(xfermode);
            canvas.drawBitmap(bitmap, rect, rect, paint);
        } catch (BitmapException e) {
            bitmap = null;
        }
        return bitmap;
    }

    public static Bitmap createRedRoundedRect(int w, int h, float roundPx) {
        Bitmap bitmap = null;
        try {
            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            Paint paint = new Paint();
            Rect rect = new Rect(0, 0, w, h);
            RectF rectF = new RectF(rect);

            paint.setAntiAlias(true);
            canvas.drawARGB(0, 0, 0, 0);
            // Same shape as createRoundedRectWithColor, filled with red instead of gray.
            paint.setColor(0xffdb0f18);
            canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
            paint.setXfermode(xfermode);
        } catch (BitmapException e) {
            bitmap = null;
        }
        return bitmap;
    }

    public static Bitmap createMaskedCircle(int sz, int radius) {
        Bitmap bitmap = null;
        try {
            bitmap = Bitmap.createBitmap(sz, sz, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            Rect rect = new Rect(0, 0, sz, sz);
            Paint paint = new Paint();
            paint.setColor(0xffffffff);
            paint.setAntiAlias(true);
            // The new bitmap starts fully transparent, so only the white circle ends up on it.
            canvas.drawCircle(radius, radius, radius, paint);
            paint.setXfermode(xfermode);
            canvas.drawBitmap(bitmap, rect, rect, paint);
        } catch (BitmapException e) {
            bitmap = null;
        }
        return bitmap;
    }

    public static Bitmap createRoundedBorder(int sz, int radius) {
        Bitmap bitmap = null;
        try {
            bitmap = Bitmap.createBitmap(sz, sz, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            Paint paint = new Paint();
            Rect rect = new Rect(0, 0, sz, sz);
            RectF rectF = new RectF(rect);
            paint.setAntiAlias(true);
            canvas.drawColor(Color.TRANSPARENT);
            paint.setColor(Color.WHITE);
            // First pass: an opaque white rounded square covering the whole bitmap.
            canvas.drawRoundRect(rectF, radius, radius, paint);
            paint.setXfermode(xfermode);
            int co = 2;
            // The inner rectangle is inset 2 px on each side, for example (2,2)-(46,46) for sz 48,
            // which leaves a 2 px white rim.
            Rect cRect = new Rect(co, co, sz - co, sz - co);
            RectF cRectF = new RectF(cRect);
            paint.setAntiAlias(true);
            canvas.drawColor(Color.TRANSPARENT);
            paint.setColor(0x44000000);
            // SRC_IN is already set and the destination here is opaque, so this pass replaces the
            // white inside the inset area with the translucent dark fill rather than blending over
            // it.
            canvas.drawRoundRect(cRectF, radius, radius, paint);
            paint.setXfermode(xfermode);
        } catch (BitmapException e) {
            bitmap = null;
        }
        return bitmap;
    }
}
