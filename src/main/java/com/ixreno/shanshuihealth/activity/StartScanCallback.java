/*
 * Dialog action that opens DeviceScanActivity for a result with request code 0, bringing an
 * existing instance forward instead of stacking a new one.
 */
package com.ixreno.shanshuihealth.activity;

import android.content.Intent;

import com.ixreno.component.dialog.DialogItemListener;

class StartScanCallback implements DialogItemListener {

	final IndexActivity activity;

	StartScanCallback(IndexActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick() {
		Intent intent = new Intent(activity, DeviceScanActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		activity.startActivityForResult(intent, 0);
	}

}
