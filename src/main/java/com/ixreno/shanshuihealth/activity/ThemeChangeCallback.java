/*
 * Saves the chosen theme index and restarts the app's launch activity.
 */
package com.ixreno.shanshuihealth.activity;

import android.content.Intent;

import com.ixreno.component.dialog.DialogItemListener;
import com.ixreno.shanshuihealth.util.PrefUtils;
import com.ixreno.shanshuihealth.global.ShanShuiApp;

/**
 * 主题颜色修改返回助手类
 */
class ThemeChangeCallback implements DialogItemListener {

	private final String colorName;
	final OtherSetActivity owner;
	
	ThemeChangeCallback(OtherSetActivity activity, String themeStr) {
		this.owner = activity;
		this.colorName = themeStr;
	}

	@Override
	public void onItemClick() {
		// Stores the position of colorName in THEM_COLOR_STR under thme_color. If no entry
		// matches, nothing is stored, yet the relaunch still happens.
		for (int i = 0; i < ShanShuiApp.THEM_COLOR_STR.length; i++) {
			if (colorName.equals(ShanShuiApp.THEM_COLOR_STR[i])) { // 主题切换操作
				PrefUtils.putInt("thme_color", i);
				break;
			}
		}
		Intent intent = owner.getPackageManager().getLaunchIntentForPackage(owner.getPackageName());  
		// FLAG_ACTIVITY_CLEAR_TOP removes any activities above the launch activity if it is
		// already in the task.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);  
		owner.startActivity(intent);
	}
}
