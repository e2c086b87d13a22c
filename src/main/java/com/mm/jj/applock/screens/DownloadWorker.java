/*
 * Runs one HTTP download on an AsyncTask, copying the item's URL body into its file path and
 * posting messages to a main-looper handler. doInBackground records the key and length, then
 * streams the body in 8 KB chunks and sends a what-1 message (arg1 total, arg2 bytes so far, obj
 * key) each time the whole percent changes. onPostExecute then sends one outcome message carrying
 * the same total, the returned byte count and the key.
 */
package com.mm.jj.applock.screens;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Message;

import com.mm.jj.applock.data.AppItem;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one item's file, reporting progress (what 1) and the outcome
 * (16/17 when the user started it, else 18/19; the odd one with notify) to the handler.
 */
@SuppressWarnings("deprecation")
class DownloadWorker extends AsyncTask<AppItem, Integer, Integer> {

	final Context context;

	final ServiceHandler handler;

	final boolean userStarted;

	final boolean notify;

	/**
	 * key and total are written on the background thread and read in onPostExecute, which
	 * AsyncTask runs after doInBackground has returned.
	 */
	String key;

	int total;

	DownloadWorker(Context context, ServiceHandler handler, boolean userStarted, boolean notify) {
		this.context = context;
		this.handler = handler;
		this.userStarted = userStarted;
		this.notify = notify;
	}

	@Override
	protected Integer doInBackground(AppItem... params) {

		AppItem item = params[0];

		key = item.getKey();

		int downloaded = 0;

		HttpURLConnection connection = null;

		try {

			connection = (HttpURLConnection) new URL(item.getUrl()).openConnection();

			connection.setConnectTimeout(30000);

			connection.setReadTimeout(30000);

			// A non-200 status returns 0 before total is read, so the outcome message then carries
			// total 0 and count 0.
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {

				return 0;

			}

			// getContentLength gives -1 when the server sends no length, which turns off progress
			// messages below.
			total = connection.getContentLength();

			InputStream input = connection.getInputStream();

			OutputStream output = new FileOutputStream(item.getFilePath());

			try {

				byte[] buffer = new byte[8192];

				int count;

				int percent = -1;

				while (!isCancelled() && (count = input.read(buffer)) != -1) {

					output.write(buffer, 0, count);

					downloaded += count;

					// The 100L keeps the product in long so large files cannot overflow int.
					// Example: total 20000, first chunk 8192 gives 40 percent, one message; a
					// further 100 bytes stays at 41 and sends nothing.
					if (total > 0 && downloaded * 100L / total != percent) {

						percent = (int) (downloaded * 100L / total);

						Message message = handler.obtainMessage(1, total, downloaded, key);

						handler.sendMessage(message);

					}

				}

			} finally {

				output.close();

				input.close();

			}

			// With no known length, the final count stands in as total, so the outcome message
			// reports a full size.
			if (total <= 0) {

				total = downloaded;

			}

		} catch (Exception exception) {

		} finally {

			if (connection != null) {

				connection.disconnect();

			}

		}

		// If a step throws partway, the bytes written so far are still returned.
		return downloaded;
	}

	@Override
	protected void onPostExecute(Integer downloaded) {

		// Example: userStarted true and notify false give 16; userStarted false and notify true
		// give 19.
		int what = userStarted ? (notify ? 17 : 16) : (notify ? 19 : 18);

		handler.sendMessage(handler.obtainMessage(what, total, downloaded, key));

	}

}
