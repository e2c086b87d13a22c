/*
 * Receives images loaded for the carousel, shows each one in its target view and hands it to the
 * carousel for later recycling.
 */
package com.mm.jj.applock.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.mm.jj.applock.screens.ImageCallback;

class ImageLoadListener implements ImageCallback {

	final ImageCarousel host;

	ImageLoadListener(ImageCarousel host) {
		this.host = host;
	}

	@Override
	public void onProgress(View caller, int progress) {
	}

	@Override
	public void onImageLoaded(ImageView imageView, Bitmap loadedImage) {
		try {
			// Null or already recycled bitmaps are ignored.
			if (loadedImage != null && !loadedImage.isRecycled()) {
				imageView.setImageBitmap(loadedImage);
				// Tracked so that recycleBitmaps() releases it on detach.
				host.bitmaps.add(loadedImage);
			}
		} catch (CarouselException e) {
		}
	}
}
