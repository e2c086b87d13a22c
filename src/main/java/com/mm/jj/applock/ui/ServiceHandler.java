/*
 * Turns main-thread messages into carousel actions. A what of 1 starts auto-scroll, 16 advances,
 * and 17 advances and then starts auto-scroll. Other values do nothing, and a CarouselException
 * from the carousel is ignored.
 */
package com.mm.jj.applock.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class ServiceHandler extends Handler {

	final ImageCarousel carousel;

	ServiceHandler(ImageCarousel carousel) {
		super(Looper.getMainLooper());
		this.carousel = carousel;
	}

	@Override
	public void handleMessage(Message message) {
		try {
			switch (message.what) {
			case 1:
				carousel.startAutoScroll();
				break;
			case 16:
				carousel.advance();
				break;
			case 17:
				carousel.advance();
				carousel.startAutoScroll();
				break;
			}
		} catch (CarouselException e) {
		}
	}
}
