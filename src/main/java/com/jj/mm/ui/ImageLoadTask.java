/*
 * Runnable that loads one image via BitmapUtils.loadImage in small mode 0 and, only when a bitmap
 * results, posts an ImageSetTask to the adapter's handler to apply and cache it.
 */
package com.jj.mm.ui;

import android.graphics.Bitmap;
import android.widget.ImageView;

class ImageLoadTask implements Runnable {
     
    Bitmap bitmap;
    final ItemAdapter owner;
    ImageView imageView;
    private String path;
    String key;
    
    public ImageLoadTask(ItemAdapter adapter, ImageView view, String path, String key) {
        this.owner=adapter;
        this.imageView = view;
        this.path = path;
        this.key = key;
    }
    
    @Override
    public void run() {
        bitmap = BitmapUtils.loadImage(owner.context,path,0);
        if (this.bitmap != null) {
            owner.handler.post(new ImageSetTask(this));
        }
    }
    
}
