/*
 * Listener given every characteristic notification and read result, status included, before
 * BleDataParser decodes the value.
 */
package com.ixreno.shanshuihealth.ble;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

public interface BleCallback {

	public void onCharacteristicChanged(final BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic);

	public void onCharacteristicRead(final BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic,
			final int status);
}
