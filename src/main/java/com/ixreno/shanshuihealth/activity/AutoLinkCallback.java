/*
 * Dialog action that saves the chosen device as the auto-link target and then connects to it.
 * ScanResultRunnable reads auto_link_address first when it auto-links.
 */
package com.ixreno.shanshuihealth.activity;

import android.bluetooth.BluetoothDevice;

import com.ixreno.component.dialog.DialogItemListener;
import com.ixreno.shanshuihealth.util.PrefUtils;

class AutoLinkCallback implements DialogItemListener {

	final DeviceScanActivity activity;
	private final BluetoothDevice device;

	AutoLinkCallback(DeviceScanActivity activity, BluetoothDevice device) {
		this.activity = activity;
		this.device = device;
	}

	@Override
	public void onItemClick() {
		PrefUtils.putBoolean("is_auto_link", true);
		// The address is saved before the connect call, so it is stored even if this connection
		// fails.
		PrefUtils.putString("auto_link_address", device.getAddress());
		activity.connectDevice(device.getAddress());
	}
}
