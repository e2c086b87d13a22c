/*
 * ImageLoader hands each decoded picture to onImageLoaded on the main thread.
 */
package com.mm.jj.applock.screens;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

public interface ImageCallback {

	void onProgress(View caller, int progress);

	void onImageLoaded(ImageView imageView, Bitmap loadedImage);

}
