/*
 * Reacts to the app's own broadcasts on behalf of IndexActivity: it hands today's walk and sleep
 * records to the analysis fragments through their static fields, and keeps the connection dialog
 * in step with the band's link state. On a disconnect it either warns the user and offers a
 * reconnect through ReconnectCallback, or sends the user straight to DeviceScanActivity in
 * auto-link mode. Which of the two happens depends on IndexActivity.hasSynced.
 */
package com.ixreno.shanshuihealth.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixreno.component.dialog.DialogHelper;
import com.ixreno.component.dialog.DialogItemListener;
import com.ixreno.shanshuihealth.db.domain.SleepData;
import com.ixreno.shanshuihealth.db.domain.WalkData;
import com.ixreno.shanshuihealth.analyze.SleepFragment;
import com.ixreno.shanshuihealth.analyze.WalkFragment;

class ActivityBroadcastReceiver extends BroadcastReceiver {

	final IndexActivity activity;

	ActivityBroadcastReceiver(IndexActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		System.out.println("today activity action = " + action);
		if ("com.ixreno.shanshuihealth.broadcast.today_walk_data".equals(action)) {
			WalkData walkData = (WalkData) intent
					.getSerializableExtra("todayWalkData");
			// The arrival of the walk record also closes the loading progress dialog, if it is
			// still up.
			WalkFragment.walkData = walkData;
			if (activity.progressDialog != null
					&& activity.progressDialog.isShowing())
				activity.progressDialog.dismiss();
		}

		if ("com.ixreno.shanshuihealth.broadcast.today_sleep_data".equals(action)) {
			SleepData sleepData = (SleepData) intent
					.getSerializableExtra("sleepData");
			SleepFragment.sleepData = sleepData;
		}

		if ("com.ixreno.shanshuihealth.broadcast.connect_notify".equals(action)) {
			if (activity.dialog != null && activity.dialog.isShowing()) {
				activity.dialog.dismiss();
			}
		}

		if ("com.ixreno.shanshuihealth.broadcast.disconnect_notify".equals(action)) {
			if (IndexActivity.hasSynced) {
				// Skipped when a dialog is already showing, so repeated disconnect broadcasts do
				// not stack dialogs.
				if (activity.dialog == null || !activity.dialog.isShowing()) {
					activity.dialog = DialogHelper.createDialog(
							activity,
							"设备连接提示",
							"您的手环已断开连接，请检查蓝牙状态或者手环超出连接范围~",
							"知道了",
							null,
							new String[] { "重新连接" },
							new DialogItemListener[] { new ReconnectCallback(this) });

					activity.dialog.show();
					return;
				}
			} else {
				// The autoLink extra makes the scan screen connect to a saved address as soon as a
				// result arrives. REORDER_TO_FRONT brings an existing scan activity forward
				// instead of starting a new one.
				Intent scanIntent = new Intent(activity, DeviceScanActivity.class);
				scanIntent.putExtra("autoLink", true);
				scanIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				activity.startActivityForResult(scanIntent, 0);
				IndexActivity.hasSynced = false;
			}
		}
	}

}
