/*
 * Static bitmap helpers for the list: drawing a circular placeholder, turning an image URL into a
 * local file path and downloading when the file is missing, and masking bitmaps to rounded
 * corners. Rounded shapes come from drawing a mask first and then the image with the shared SRC_IN
 * mode, which keeps image pixels only where the mask is painted. loadImage and decodeCachedFile
 * derive the same path from the URL's last segment, so a file saved by one is found by the other,
 * and both read through decodeLocalFile.
 */
package com.jj.mm.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jj.mm.util.MediaUtils;

/**
 * 自定义图片
 */
public class BitmapUtils {

    /**
     * Shared by every masking call; SRC_IN output takes the source's color scaled by the
     * destination's alpha.
     */
    public static final PorterDuffXfermode srcInXfermode;
    
    /**
     * Draw filter turning on bitmap filtering and anti-aliasing, set on the placeholder canvas.
     */
    private static PaintFlagsDrawFilter pfd;
    
    static {
        srcInXfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
        try{
        pfd = new PaintFlagsDrawFilter(0,Paint.FILTER_BITMAP_FLAG 
                | Paint.ANTI_ALIAS_FLAG);
        }catch(AppException e){}
    }
    
    /**
     * Draws a square placeholder of side heightPixels: a faint white ring, a dark grey disc and a
     * light grey X. Example with 70: center 35, ring radius 32, disc radius 31, and each bar of
     * the X spans x 30 to 40 and y 14 to 56 before rotation. Returns null on AppException.
     */
    public static Bitmap createPlaceholder(int heightPixels) {
        Bitmap target = null;
        try {
            target = Bitmap.createBitmap(heightPixels,
                    heightPixels, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(target);
            Paint paint = new Paint();
            Rect rect = new Rect(0, 0, heightPixels, heightPixels);
            RectF rectF = new RectF(rect);
            paint.setStrokeWidth(2);
            paint.setAntiAlias(true);
            paint.setFilterBitmap(true);
            paint.setStyle(Paint.Style.STROKE);
            //描边白色
            paint.setColor(Color.WHITE);
            canvas.setDrawFilter(pfd);
            // Alpha 120 of 255 is semi-transparent, so drawing the same ring four times stacks the
            // alpha to darken it.
            paint.setAlpha(120);
            //加深描边
            canvas.drawCircle(heightPixels / 2, heightPixels / 2, heightPixels / 2 - 3, paint);
            canvas.drawCircle(heightPixels / 2, heightPixels / 2, heightPixels / 2 - 3, paint);
            canvas.drawCircle(heightPixels / 2, heightPixels / 2, heightPixels / 2 - 3, paint);
            canvas.drawCircle(heightPixels / 2, heightPixels / 2, heightPixels / 2 - 3, paint);
            //填充深灰色
            paint.setColor(Color.DKGRAY);
            paint.setStyle(Paint.Style.FILL);
            paint.setAlpha(200);
            // The 2-pixel stroke centered at radius r-3 covers r-4 to r-2, so this r-4 disc fills
            // exactly up to the ring's inner edge.
            canvas.drawCircle(heightPixels / 2, heightPixels / 2, heightPixels / 2 - 4, paint);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.LTGRAY);
            paint.setStrokeWidth(6);
            //中间旋转45度的十字,圆角矩形 
            canvas.rotate(45, heightPixels / 2, heightPixels / 2);
            RectF roundRect = new RectF(heightPixels * 3 / 7, heightPixels / 5,
                    heightPixels * 4 / 7, heightPixels * 4 / 5);
            canvas.drawRoundRect(roundRect, 3, 3, paint);
            canvas.rotate(-90, heightPixels / 2,
                    heightPixels / 2);
            canvas.drawRoundRect(roundRect, 3, 3, paint);
            canvas.rotate(45, heightPixels / 2, heightPixels / 2);
            paint.setXfermode(srcInXfermode);
            canvas.drawBitmap(target, rect, rectF, paint);
        } catch (AppException e) {
            target = null;
        }
        return target;
    }

    /**
     * Returns the bitmap for url, first from the local copy; when absent, mode 0 saves a small
     * version and mode 1 a large one through MediaUtils and then decodes that file. Any other
     * mode, or a failed save, returns null. The file name is the text after the last '/', e.g.
     * "img/icon.png" gives "icon.png"; with no '/', lastIndexOf gives -1 and the whole string is
     * used.
     */
    public static Bitmap loadImage(Context context, String url, int mode) {
        String path = MediaUtils.getAppPath(url.substring(url
                .lastIndexOf("/") + 1));
        Bitmap bitmap = decodeLocalFile(path);
        if (bitmap == null) {
            if (mode == 0) {
                if (MediaUtils.saveSmallImage(url, path,context)) {
                    bitmap = decodeLocalFile(path);
                }
            } else if (mode == 1) {
                if (MediaUtils.saveLargeImage(url, path,context)) {
                    bitmap = decodeLocalFile(path);
                }
            }
        }
        return bitmap;
    }
    
    /**
     * Returns a copy masked to rounded corners of radius 14 pixels and recycles the input on
     * success, so callers must use only the returned bitmap afterwards. If any exception is
     * thrown, the input is returned as is.
     */
    public static Bitmap roundCorners(Bitmap bm){
        try{
            int width = bm.getWidth();
            int height = bm.getHeight();
            Bitmap target = Bitmap.createBitmap(bm.getWidth(),
                    bm.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(target);
            Paint paint = new Paint();
            Rect rect = new Rect(0, 0, width, height);
            RectF rectF = new RectF(rect);
            paint.setAntiAlias(true);
            // Clears the new bitmap to fully transparent so areas outside the rounded rectangle
            // stay see-through after SRC_IN.
            canvas.drawARGB(0, 0, 0, 0);
            paint.setColor(Color.WHITE);
            //圆角
            canvas.drawRoundRect(rectF, 14, 14, paint);
            // 在圆角矩形上着色
            paint.setXfermode(srcInXfermode);
            canvas.drawBitmap(bm, rect, rect, paint);
            bm.recycle();
            return target;
        }catch(Exception e){
            return bm;
        }
    }
    
    /**
     * Same masking with a caller-given radius. Because SRC_IN keeps only the mask's alpha, only
     * the alpha of color matters: an opaque color keeps the image intact, while an alpha of 128
     * leaves it about half transparent. The input is recycled on success.
     */
    public static Bitmap roundCornersWithColor(Bitmap bm,float radius, int color){
        try{
            int w = bm.getWidth();
            int h = bm.getHeight();
            Bitmap target = Bitmap.createBitmap(bm.getWidth(),
                    bm.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(target);
            Paint paint = new Paint();
            Rect rect = new Rect(0, 0, w, h);
            RectF rectF = new RectF(rect);
            paint.setAntiAlias(true);
            paint.setFilterBitmap(true);
            canvas.drawARGB(0, 0, 0, 0);
            //可指定颜色
            paint.setColor(color);
            canvas.drawRoundRect(rectF, radius, radius, paint);
            //在圆角矩形上着色
            paint.setXfermode(srcInXfermode);
            canvas.drawBitmap(bm, rect, rect, paint);
            bm.recycle();
            return target;
        }catch(Exception e){
            return bm;
        }
        
    }
    
    /**
     * Returns null unless external storage is mounted and the file exists;
     * BitmapFactory.decodeFile also yields null for a file it cannot decode.
     */
    public static Bitmap decodeLocalFile(String path){
        Bitmap bitmap = null;
        try{
            boolean flag = MediaUtils.isExternalStorageMounted();
            if(flag){
                flag = MediaUtils.fileExists(path);
                if(flag){
                    bitmap = BitmapFactory.decodeFile(path);
                }
            }
        }catch (AppException e) {
        }
        return bitmap;
    }
    
    /**
     * Returns the view itself when it is an ImageView; otherwise null when it is not a ViewGroup,
     * when no child matches, or when the searched nested group has none, because the loop returns
     * whatever the first child ViewGroup's search yields.
     */
    public static ImageView findImageView(View view){
        ImageView imageView = null;
        try{
            if(view instanceof ImageView){
                return (ImageView)view;
            }
            else if(view instanceof ViewGroup){
                //返回第一个直接子ImageView；遇到子ViewGroup时只在其中继续查找
                for(int i=0;i<((ViewGroup)view).getChildCount();i++){
                    View child = ((ViewGroup)view).getChildAt(i);
                    if(child instanceof ImageView)
                        return (ImageView)child;
                    else if(child instanceof ViewGroup){
                        return findImageView(child);
                    }
                }
            }
        }catch(AppException e){
            return null;
        }
        return imageView;
    }
    
    /**
     * Decodes only an already-saved copy for url, using the same path rule as loadImage, without
     * downloading; returns null if it is missing.
     */
    public static Bitmap decodeCachedFile(String url){
        Bitmap bitmap = null;
        try{
        String path = MediaUtils.getAppPath(url.substring(url.lastIndexOf("/") + 1));
        bitmap = decodeLocalFile(path);
        }catch(AppException e){}
        return bitmap;
    }
}
