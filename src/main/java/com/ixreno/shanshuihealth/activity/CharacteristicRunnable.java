/*
 * Wraps one characteristic read on the scan activity's bleConnect in a Runnable, so the read can
 * be posted to a handler or thread instead of being run inline.
 */
package com.ixreno.shanshuihealth.activity;

import android.bluetooth.BluetoothGattCharacteristic;

class CharacteristicRunnable implements Runnable {

	final DeviceScanActivity activity;
	private final BluetoothGattCharacteristic characteristic;

	CharacteristicRunnable(DeviceScanActivity activity, BluetoothGattCharacteristic characteristic) {
		this.activity = activity;
		this.characteristic = characteristic;
	}

	@Override
	public void run() {
		activity.bleConnect.readCharacteristic(characteristic);
	}
}
