/*
 * Dialog action that connects to the chosen device by address without saving it as the auto-link
 * target, unlike AutoLinkCallback.
 */
package com.ixreno.shanshuihealth.activity;

import android.bluetooth.BluetoothDevice;

import com.ixreno.component.dialog.DialogItemListener;

class ManualConnectCallback implements DialogItemListener {

	final DeviceScanActivity activity;
	private final BluetoothDevice device;

	ManualConnectCallback(DeviceScanActivity activity, BluetoothDevice device) {
		this.activity = activity;
		this.device = device;
	}

	@Override
	public void onItemClick() {
		activity.connectDevice(device.getAddress());
	}
}
