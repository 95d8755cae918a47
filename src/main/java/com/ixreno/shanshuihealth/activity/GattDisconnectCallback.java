package com.ixreno.shanshuihealth.activity;

import android.bluetooth.BluetoothGatt;

import com.ixreno.shanshuihealth.ble.GattDisconnectListener;

class GattDisconnectCallback implements GattDisconnectListener {

	final DeviceScanActivity activity;

	GattDisconnectCallback(DeviceScanActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDisconnect(BluetoothGatt gatt) {
		activity.handler.post(new DisconnectBroadcastRunnable(this));

	}
}
