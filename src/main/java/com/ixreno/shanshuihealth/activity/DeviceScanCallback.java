/*
 * Receives Bluetooth LE scan results, which can arrive off the main thread, and moves each one
 * onto the UI thread through ScanResultRunnable. The rssi and scanRecord values are ignored.
 */
package com.ixreno.shanshuihealth.activity;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

class DeviceScanCallback implements BluetoothAdapter.LeScanCallback {

	final DeviceScanActivity activity;

	DeviceScanCallback(DeviceScanActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLeScan(final BluetoothDevice device, int rssi,
			byte[] scanRecord) {
		activity.runOnUiThread(new ScanResultRunnable(this, device));
	}
}
