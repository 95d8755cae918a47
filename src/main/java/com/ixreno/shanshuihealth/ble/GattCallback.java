/*
 * Routes GATT events from the platform back into a BluetoothLeConnect. Connection changes call the
 * owner's connected or disconnected listener, update its connected flag and start service
 * discovery. Characteristic notifications and reads are forwarded to the owner's BleCallback and
 * then decoded by BleDataParser, which stores the results and broadcasts them. A finished write
 * lets the owner send its next waiting one.
 */
package com.ixreno.shanshuihealth.ble;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothProfile;
import android.util.Log;

class GattCallback extends BluetoothGattCallback {

	/**
	 * Read on every event for its listener fields, context and GATT object.
	 */
	final BluetoothLeConnect owner;

	GattCallback(final BluetoothLeConnect bluetoothLeConnect) {
		owner = bluetoothLeConnect;
	}

	/*
	 * (non-Javadoc)
	 * @see android.bluetooth.BluetoothGattCallback#onCharacteristicChanged(android.bluetooth.BluetoothGatt,
	 * android.bluetooth.BluetoothGattCharacteristic)
	 */
	@Override
	public void onCharacteristicChanged(final BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic) {

		// Notify
		if (owner.characteristicCallback != null)
			owner.characteristicCallback.onCharacteristicChanged(gatt, characteristic);

		// Parse data
		BleDataParser.parseData(characteristic.getValue(), owner.context);
	}

	/*
	 * (non-Javadoc)
	 * @see android.bluetooth.BluetoothGattCallback#onCharacteristicRead(android.bluetooth.BluetoothGatt,
	 * android.bluetooth.BluetoothGattCharacteristic, int)
	 */
	@Override
	public void onCharacteristicRead(final BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic,
			final int status) {

		// Notify
		if (owner.characteristicCallback != null)
			owner.characteristicCallback.onCharacteristicRead(gatt, characteristic, status);

		// Parse data
		if (status == BluetoothGatt.GATT_SUCCESS) {
			// The listener sees every read with its status, but only successful reads are decoded
			// and stored.
			BleDataParser.parseData(characteristic.getValue(), owner.context);
		}
	}

	@Override
	public void onCharacteristicWrite(final BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic,
			final int status) {
		owner.nextWrite();
	}

	@Override
	public void onDescriptorWrite(final BluetoothGatt gatt, final BluetoothGattDescriptor descriptor, final int status) {
		owner.nextWrite();
	}

	/*
	 * (non-Javadoc)
	 * @see android.bluetooth.BluetoothGattCallback#onConnectionStateChange(android.bluetooth.BluetoothGatt, int, int)
	 */
	@Override
	public void onConnectionStateChange(final BluetoothGatt gatt, final int status, final int newState) {
		if (newState == BluetoothProfile.STATE_CONNECTED) {
			if (owner.connectedCallback != null) {
				owner.connectedCallback.onConnected(gatt);
				// The flag changes only when a listener is registered; with none set, isConnected
				// keeps its previous value.
				owner.setConnected(true);
			}
			// Discovery starts on every connect through the owner's stored GATT object. Its
			// boolean result only shows whether the request was started.
			Log.i(BluetoothLeConnect.TAG, "Connected to GATT server.");
			// Attempts to discover services after successful connection.
			Log.i(BluetoothLeConnect.TAG, "Attempting to start service discovery:" + owner.bluetoothGatt.discoverServices());
		} else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
			if (owner.disconnectedCallback != null) {
				owner.disconnectedCallback.onDisconnected(gatt);
			}
			owner.setConnected(false);
			Log.i(BluetoothLeConnect.TAG, "Disconnected from GATT server.");
		}
	}

	/*
	 * (non-Javadoc)
	 * @see android.bluetooth.BluetoothGattCallback#onServicesDiscovered(android.bluetooth.BluetoothGatt, int)
	 */
	@Override
	public void onServicesDiscovered(final BluetoothGatt gatt, final int status) {
		// A success with no registered listener falls into the else branch and is logged like a
		// failure, leaving the flag unchanged.
		if (status == BluetoothGatt.GATT_SUCCESS && owner.servicesCallback != null) {
			owner.servicesCallback.onServicesDiscovered(gatt);
			owner.setConnected(true);
		} else {
			Log.w(BluetoothLeConnect.TAG, "onServicesDiscovered received: " + status);
		}
	}
}
