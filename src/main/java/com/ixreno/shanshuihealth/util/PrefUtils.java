/*
 * Static access to one private SharedPreferences file named "shanshui_pref". init must be called
 * before any getter or putter, because the field starts null; ShanShuiApp.onCreate does this. Each
 * put opens an editor and calls commit(), which writes to disk synchronously before returning.
 */
package com.ixreno.shanshuihealth.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefUtils {

	private static SharedPreferences sharedPrefs = null;

	public static synchronized int getInt(String key, int defValue) {
		return sharedPrefs.getInt(key, defValue);
	}

	public static synchronized String getString(String key, String defValue) {
		return sharedPrefs.getString(key, defValue);
	}

	/***
	 * init
	 * 
	 * @param context
	 */
	public static void init(Context context) {
		// Not synchronized, so it is meant to be called once at startup before other threads use
		// the getters.
		sharedPrefs = context.getSharedPreferences("shanshui_pref", Context.MODE_PRIVATE);
	}

	public static synchronized void putBoolean(String key, Boolean value) {
		SharedPreferences.Editor editor = sharedPrefs.edit();
		editor.putBoolean(key, value);
		editor.commit();
	}

	public static synchronized boolean getBoolean(String key, boolean defValue) {
		return sharedPrefs.getBoolean(key, defValue);
	}

	/**
	 * The parameter is the value stored, not a default.
	 */
	public static synchronized void putInt(String key, int defValue) {
		SharedPreferences.Editor editor = sharedPrefs.edit();
		editor.putInt(key, defValue);
		editor.commit();
	}

	public static synchronized void putString(String key, String defValue) {
		SharedPreferences.Editor editor = sharedPrefs.edit();
		editor.putString(key, defValue);
		editor.commit();
	}

}
