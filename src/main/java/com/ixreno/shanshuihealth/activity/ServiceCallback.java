/*
 * 扫描界面交给蓝牙连接的特征回调：把每个变化或读到的特征（uuid 与值）记在扫描界面的日志标签下。
 */
package com.ixreno.shanshuihealth.activity;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.util.Log;

import com.ixreno.shanshuihealth.ble.BleCallback;

import java.util.Arrays;

class ServiceCallback implements BleCallback {

	final DeviceScanActivity activity;

	ServiceCallback(DeviceScanActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
		// Arrays.toString prints the bytes as signed decimals, for example [1, -2] for 0x01 0xFE,
		// and prints null if no value is set.
		Log.i(DeviceScanActivity.TAG, "onCharacteristicChanged uuid:" + characteristic.getUuid() + " value:"
				+ Arrays.toString(characteristic.getValue()));
	}

	@Override
	public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
		// The value is logged whatever the status, so a failed read shows whatever value the
		// characteristic already held.
		Log.i(DeviceScanActivity.TAG, "onCharacteristicRead uuid:" + characteristic.getUuid() + " status:" + status
				+ " value:" + Arrays.toString(characteristic.getValue()));
	}
}
