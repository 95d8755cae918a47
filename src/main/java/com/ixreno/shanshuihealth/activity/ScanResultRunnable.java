/*
 * Runs on the UI thread for each scan result. It adds the device to the list and, in autoLink
 * mode, connects to a saved address and stops scanning.
 */
package com.ixreno.shanshuihealth.activity;

import android.bluetooth.BluetoothDevice;

import com.ixreno.shanshuihealth.util.PrefUtils;

class ScanResultRunnable implements Runnable {

	final DeviceScanCallback callback;
	private final BluetoothDevice device;

	ScanResultRunnable(DeviceScanCallback scanCallback, BluetoothDevice device) {
		callback = scanCallback;
		this.device = device;
	}

	@Override
	public void run() {
		callback.activity.deviceAdapter.addDevice(device);
		callback.activity.deviceAdapter.notifyDataSetChanged();
		if (callback.activity.autoLink) {
			String boundAddress = PrefUtils.getString("auto_link_address", "");
			String syncedAddress = PrefUtils.getString("auto_address", "");
			// The address saved by AutoLinkCallback takes priority over auto_address. If both are
			// empty nothing connects, but the scan below still stops after this first result.
			if (!boundAddress.equals("")) {
				callback.activity.connectDevice(boundAddress);
			} else if (!syncedAddress.equals("")) {
				callback.activity.connectDevice(syncedAddress);
			}
			callback.activity.bluetoothAdapter
					.stopLeScan(callback.activity.leScanCallback);
			callback.activity.scanning = false;
		}
	}
}
