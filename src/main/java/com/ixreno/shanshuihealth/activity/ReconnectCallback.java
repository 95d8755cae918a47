package com.ixreno.shanshuihealth.activity;

import android.content.Intent;

import com.ixreno.component.dialog.DialogItemListener;

class ReconnectCallback implements DialogItemListener {

	final ActivityBroadcastReceiver receiver;

	ReconnectCallback(ActivityBroadcastReceiver activitybroadcastreceiver) {
		receiver = activitybroadcastreceiver;
	}

	@Override
	public void onItemClick() {
		IndexActivity.hasSynced = false;
		Intent intent2 = new Intent(receiver.activity,
				DeviceScanActivity.class);
		intent2.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		receiver.activity.startActivityForResult(intent2, 0);
	}

}
