/*
 * Ends the menu's sync feedback. On the analyze success or failure broadcast it shows a toast and
 * stops the icon animation started by SyncDataClickListener.
 */
package com.ixreno.shanshuihealth.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

/**
 * 接收数据同步结果广播接收器
 */
class SyncResultReceiver extends BroadcastReceiver {
	
	final MenuActivity owner;
	
	/**
	 * @param menuActivity 所属界面
	 */
	SyncResultReceiver(MenuActivity menuActivity) {
		this.owner = menuActivity;
	}

	/**
	 * 接收广播回调
	 * @param context 上下文
	 * @param intent 意图
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		// Any other action is ignored, and the icon keeps rotating.
		if ("com.ixreno.shanshuihealth.broadcast.analyze_success_notify".equals(action)) {
			Toast.makeText(owner, "同步成功！",
					Toast.LENGTH_SHORT).show();
			owner.syncImage.clearAnimation();
		} else if ("com.ixreno.shanshuihealth.broadcast.analyze_failed_notify"
				.equals(action)) {
			Toast.makeText(owner, "同步失败，请重新同步！",
					Toast.LENGTH_SHORT).show();
			owner.syncImage.clearAnimation();
		}
	}

}
