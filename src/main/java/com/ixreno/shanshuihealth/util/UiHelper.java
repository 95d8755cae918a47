/*
 * Static UI helpers: logging toasts, alert dialogs, dismissing a stored progress dialog, and
 * loading remote images through one shared Volley queue.
 */
package com.ixreno.shanshuihealth.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.widget.ImageView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.ixreno.R;

public class UiHelper {

	private static String HEX_CHARS = "0123456789ABCDEF";

	private static Dialog progressDialog;

	/**
	 * 所有图片共用一个请求队列
	 */
	private static RequestQueue queue;

	public static final void dismissDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	/**
	 * Passes a null log type, so the message is logged at debug level.
	 */
	public static final void showToast(Activity context, String message) {
		logAndShowToast(context, message, null);
	}

	static Toast toast;

	public static final void logAndShowToast(Activity context, String message, String logType) {
		// Calling equals on the literal means a null logType falls through to debug without a
		// NullPointerException.
		if ("w".equals(logType)) {
			Log.w("sdkDemo", message);
		} else if ("e".equals(logType)) {
			Log.e("sdkDemo", message);
		} else {
			Log.d("sdkDemo", message);
		}
		// Posting to the UI thread lets this be called from background threads.
		context.runOnUiThread(new ToastRunnable(context, message));
	}

	public static void loadImage(final Context mContext, String url, final ImageView targetView) {

		try {
			targetView.setBackground(null);
			// Built lazily from the application context, so the queue does not hold the first
			// caller's activity.
			if (queue == null) {
				queue = Volley.newRequestQueue(mContext.getApplicationContext());
			}
			// A fresh cache of 20 entries is made on every call, so cached bitmaps are not shared
			// between calls; only the queue is.
			final android.support.v4.util.LruCache<String, Bitmap> bitmapCache =
					new android.support.v4.util.LruCache<String, Bitmap>(20);

			ImageLoader.ImageCache bitmapLruCache = new BitmapCacheAdapter(bitmapCache);
			ImageLoader il = new ImageLoader(queue, bitmapLruCache);

			// ic_boy is shown while loading and again if the request fails.
			ImageLoader.ImageListener imageListener = ImageLoader.getImageListener(targetView,
					R.drawable.ic_boy, R.drawable.ic_boy);

			// Any exception is swallowed, leaving the view with its background cleared.
			il.get(url, imageListener);
		} catch (Exception e) {

		}
	}

	public static final void showAlert(Context context, String message, String title) {
		if (message != null) {
			// Commas become line breaks, so "a,b" shows as two lines; a null message shows no
			// dialog.
			message = message.replace(",", "\n");
			Log.d("Util", message);
			new AlertDialog.Builder(context).setTitle(title)
				.setMessage(message)
				.setNegativeButton("知道了", null)
				.create()
				.show();
		}
	}

}
