/*
 * Handles a tap on the device-connection control. When the band is connected, it shows a dialog
 * whose extra item disconnects through DisconnectConfirmCallback. Otherwise it opens
 * DeviceScanActivity for a result, with request code 0.
 */
package com.ixreno.shanshuihealth.activity;

import android.content.Intent;
import android.view.View;

import com.ixreno.component.dialog.DialogHelper;
import com.ixreno.component.dialog.DialogItemListener;

class DeviceConnectClickListener implements View.OnClickListener {

	final IndexActivity activity;

	DeviceConnectClickListener(IndexActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (IndexActivity.bleConnect.isConnected()) {
			DialogHelper.createDialog(activity, "设备连接提示",
					"已成功连接您的手环，无须重复连接", "好的", null, new String[] { "断开连接" },
					new DialogItemListener[] { new DisconnectConfirmCallback(
							this) }).show();
		} else {
			Intent intent = new Intent(activity, DeviceScanActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			activity.startActivityForResult(intent, 0);
		}
	}

}
