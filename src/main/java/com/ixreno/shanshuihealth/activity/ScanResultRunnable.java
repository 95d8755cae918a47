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
			String bname = PrefUtils.getString("auto_link_address", "");
			String bleName = PrefUtils.getString("auto_address", "");
			if (!bname.equals("")) {
				callback.activity.connectDevice(bname);
			} else if (!bleName.equals("")) {
				callback.activity.connectDevice(bleName);
			}
			callback.activity.bluetoothAdapter
					.stopLeScan(callback.activity.leScanCallback);
			callback.activity.scanning = false;
		}
	}
}
