/*
 * Stand-in for the Umeng update SDK (com.umeng.update.UmengUpdateAgent):
 * asks no server and never finds an update; each call only writes a log line.
 */
package com.umeng.update;

import android.content.Context;
import android.util.Log;

public class UmengUpdateAgent {

	private static final String TAG = "UmengUpdateAgent";

	public static void setUpdateOnlyWifi(boolean onlyWifi) {
		Log.d(TAG, "setUpdateOnlyWifi: " + onlyWifi);
	}

	public static void update(Context context) {
		Log.d(TAG, "update: no update");
	}
}
