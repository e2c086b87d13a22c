/*
 * Loads item pictures on one background thread and hands each finished bitmap to the caller's
 * callback on the main thread. Every request goes to a single-thread executor, so loads run one at
 * a time in submit order. A load maps the URL to a cache file named by its URL-encoded form and,
 * when that file is absent, downloads it through a temporary .part file. It then decodes the file
 * and either center-crops it to a square or rounds its corners before posting it.
 */
package com.mm.jj.applock.screens;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import com.mm.jj.applock.data.AppItem;
import com.mm.jj.applock.util.BitmapUtil;
import com.mm.jj.applock.util.StorageUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads the carousel's pictures off the main thread: from the cache directory,
 * else from their address (kept in the cache directory).
 */
public final class ImageLoader {

	private static ImageLoader instance;

	/**
	 * With one worker, two loads of the same URL never download at the same time; the second finds
	 * the file already present.
	 */
	private final ExecutorService executor = Executors.newSingleThreadExecutor();

	/**
	 * Callbacks are posted here so they may touch views.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());

	private ImageLoader() {
	}

	/**
	 * Synchronized so concurrent first calls still create a single instance; the context argument
	 * is not used.
	 */
	public static synchronized ImageLoader getInstance(Context context) {
		if (instance == null) {
			instance = new ImageLoader();
		}
		return instance;
	}

	/** Size in pixels of a slide, or of a slide's button, from the screen's shorter side. */
	public static int computeTargetSizeFor(Context context, boolean button, boolean exitMode) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		int side = Math.min(metrics.widthPixels, metrics.heightPixels);
		// Example: a 1080x1920 screen gives side 1080, so 972 normally or 864 in exit mode; a
		// button then gets 486 or 432.
		int size = (int) (side * (exitMode ? 0.8f : 0.9f));
		return button ? size / 2 : size;
	}

	/** Shows the item's slide picture, cropped to a square. */
	public void display(AppItem item, ImageView view, ImageCallback callback) {
		load(item.getImageUrl(), view, callback, true, false);
	}

	/** Shows the item's button picture, with rounded corners when asked. */
	public void displayImage(AppItem item, ImageView view, ImageCallback callback, boolean rounded) {
		load(item.getButtonUrl(), view, callback, false, rounded);
	}

	private void load(final String url, final ImageView view, final ImageCallback callback,
			final boolean crop, final boolean rounded) {

		executor.execute(new Runnable() {

			@Override
			public void run() {

				// Any exception on the way ends the load quietly, and the callback is never
				// called.
				try {

					// URL encoding turns the whole address into one file name without slashes, so
					// each URL gets its own cache entry.
					File file = new File(StorageUtil.getCacheDirectory(), URLEncoder.encode(url, "UTF-8"));

					if (!StorageUtil.fileExists(file.getPath())) {

						download(url, file);

					}

					Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());

					// A missing or undecodable file gives null, and then no callback is made.
					if (bitmap == null) {

						return;

					}

					// Crop is checked first, so rounding applies only through displayImage, which
					// passes crop false.
					if (crop) {

						// Example: a 600x400 picture is cut to its middle 400x400.
						int side = Math.min(bitmap.getWidth(), bitmap.getHeight());

						bitmap = BitmapUtil.centerCrop(bitmap, side, side);

					} else if (rounded) {

						bitmap = BitmapUtil.roundCorners(bitmap);

					}

					final Bitmap loaded = bitmap;

					handler.post(new Runnable() {

						@Override
						public void run() {

							callback.onImageLoaded(view, loaded);

						}

					});

				} catch (Exception exception) {

				}

			}

		});

	}

	private static void download(String url, File file) throws Exception {

		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();

		// The cache name appears only after a complete copy is renamed, so an interrupted download
		// is not taken as cached on the next load.
		File part = new File(file.getPath() + ".part");

		try {

			InputStream input = connection.getInputStream();

			OutputStream output = new FileOutputStream(part);

			try {

				byte[] buffer = new byte[8192];

				int count;

				while ((count = input.read(buffer)) != -1) {

					output.write(buffer, 0, count);

				}

			} finally {

				output.close();

				input.close();

			}

			part.renameTo(file);

		} finally {

			connection.disconnect();

		}

	}

}
