/*
 * Called when the GATT link drops, possibly off the main thread. It defers the state change and
 * the broadcast to the scan activity's handler through DisconnectBroadcastRunnable.
 */
package com.ixreno.shanshuihealth.activity;

import android.bluetooth.BluetoothGatt;

import com.ixreno.shanshuihealth.ble.DisconnectedCallback;

class GattDisconnectCallback implements DisconnectedCallback {

	final DeviceScanActivity activity;

	GattDisconnectCallback(DeviceScanActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDisconnected(BluetoothGatt gatt) {
		activity.handler.post(new DisconnectBroadcastRunnable(this));

	}
}
