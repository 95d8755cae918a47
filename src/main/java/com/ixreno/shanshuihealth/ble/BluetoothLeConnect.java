/*
 * Wraps a single GATT connection to a BLE device. Callers must call initialize first to get the
 * adapter; until then connect returns false, and the read, write and notification methods only
 * log. connect opens the link with a GattCallback, which reads this object's package-private
 * listener fields and updates the connected flag as the link comes up or drops. Outgoing commands
 * go through writeData, which sends raw bytes to one fixed characteristic. The link takes one write
 * at a time, so a command or descriptor that comes while a write is pending waits in pendingWrites
 * until GattCallback reports that write done.
 */
package com.ixreno.shanshuihealth.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.util.Log;

import java.util.LinkedList;
import java.util.List;
import java.util.UUID;

public class BluetoothLeConnect {
	static final String TAG = BluetoothLeConnect.class.getSimpleName();
	private BluetoothAdapter bluetoothAdapter;
	private String bluetoothDeviceAddress;
	/**
	 * Set by connect and not cleared by disconnect, so later calls still reach the last
	 * connection's GATT object.
	 */
	BluetoothGatt bluetoothGatt;
	private BluetoothManager bluetoothManager;
	/**
	 * Written by GattCallback on connection and service discovery events, not by connect itself.
	 */
	private Boolean connected = false;
	BleCallback characteristicCallback;

	ConnectedCallback connectedCallback;
	Context context;

	/**
	 * Created once per instance and shared by every connect call, so all connections report to the
	 * same listeners.
	 */
	private final BluetoothGattCallback gattCallback = new GattCallback(this);
	DisconnectedCallback disconnectedCallback;
	ConnectionListener servicesCallback;

	/**
	 * Commands (byte arrays) and descriptors waiting for the pending write to finish.
	 */
	private final LinkedList<Object> pendingWrites = new LinkedList<Object>();
	private boolean writing = false;

	public BluetoothLeConnect(final Context context) {
		this.context = context;
	}

	/**
	 * Connects to the GATT server hosted on the bluetooth LE device.
	 */
	public boolean connect(final String address) {
		if (bluetoothAdapter == null || address == null) {
			Log.w(TAG, "BluetoothAdapter not initialized or unspecified address.");
			return false;
		}

		// getRemoteDevice builds a device object for the address without scanning; a malformed
		// address throws rather than returning null.
		final BluetoothDevice device = bluetoothAdapter.getRemoteDevice(address);
		if (device == null) {
			Log.w(TAG, "Device not found.  Unable to connect.");
			return false;
		}
		// A new link starts with no write pending; the last link's client is closed first.
		synchronized (pendingWrites) {
			pendingWrites.clear();
			writing = false;
		}
		if (bluetoothGatt != null) {
			bluetoothGatt.close();
		}
		// We want to directly connect to the device, so we are setting the autoConnect parameter to false.
		bluetoothGatt = device.connectGatt(context, false, gattCallback);
		Log.d(TAG, "Trying to create a new connection.");
		// Only the address is recorded here. A true result means the connection attempt has
		// started, not that the link is up.
		bluetoothDeviceAddress = address;
		return true;

	}

	public void disconnect() {
		if (bluetoothAdapter == null || bluetoothGatt == null) {
			Log.w(TAG, "BluetoothAdapter not initialized");
			return;
		}
		bluetoothGatt.disconnect();
	}

	/**
	 * Enables or disables notifications for a give characteristic.
	 * 
	 * @param characteristic
	 *            Characteristic to act on.
	 * @param enabled
	 *            If true, enable notification. False otherwise.
	 */
	public void enableNotification(final BluetoothGattCharacteristic characteristic, final boolean enabled) {
		if (bluetoothAdapter == null || bluetoothGatt == null) {
			Log.w(TAG, "BluetoothAdapter not initialized");
			return;
		}
		// Enabling locally only routes notifications to the callback; the device also needs its
		// configuration descriptor written before it sends any.
		bluetoothGatt.setCharacteristicNotification(characteristic, enabled);

		final BluetoothGattDescriptor descriptor = characteristic
				.getDescriptor(UUID.fromString(BleConstants.clientConfigDescriptorUuid));
		if (descriptor != null) {
			descriptor.setValue(enabled ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
					: BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
			writeDescriptor(descriptor);
		}
	}

	/**
	 * @return Return true if the connection is active and communication can start.
	 */
	public Boolean isConnected() {
		return connected;
	}

	/**
	 * Requests a characteristic to be read.
	 * 
	 * @param characteristic
	 */
	public void readCharacteristic(final BluetoothGattCharacteristic characteristic) {
		if (bluetoothAdapter == null || bluetoothGatt == null) {
			Log.w(TAG, "BluetoothAdapter not initialized");
			return;
		}
		bluetoothGatt.readCharacteristic(characteristic);

	}

	/**
	 * Sets a characteristic
	 * 
	 * @param characteristic
	 */
	public void writeCharacteristic(final BluetoothGattCharacteristic characteristic) {

		bluetoothGatt.writeCharacteristic(characteristic);

	}

	public List<BluetoothGattService> getServices() {
		// Returns null before any connect, and has no discovered services until discovery
		// completes.
		return bluetoothGatt == null ? null : bluetoothGatt.getServices();
	}

	/**
	 * Initializes a reference to the local bluetooth adapter.
	 * 
	 * @return Return true if the initialization is successful.
	 */
	public boolean initialize() {

		// For API level 18 and above, get a reference to BluetoothAdapter
		// through
		// BluetoothManager.
		if (bluetoothManager == null) {
			// The manager is fetched once and cached; later calls reuse it and only refresh the
			// adapter.
			bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
			if (bluetoothManager == null) {
				Log.e(TAG, "Unable to initialize BluetoothManager.");
				return false;
			}
		}

		bluetoothAdapter = bluetoothManager.getAdapter();
		if (bluetoothAdapter == null) {
			Log.e(TAG, "Unable to obtain a BluetoothAdapter.");
			return false;
		}

		return true;
	}

	public void setCharacteristicCallback(final BleCallback characteristicCallback) {
		this.characteristicCallback = characteristicCallback;
	}

	public void setConnected(final Boolean connected) {
		this.connected = connected;
	}

	public void setDisconnectedCallback(final DisconnectedCallback disconnectedCallback) {
		this.disconnectedCallback = disconnectedCallback;
	}

	public void setServicesCallback(final ConnectionListener servicesCallback) {
		this.servicesCallback = servicesCallback;
	}

	public void writeData(final byte[] data) {
		if (bluetoothAdapter == null || bluetoothGatt == null) {
			Log.w(TAG, "BluetoothAdapter not initialized");
			return;
		}
		if (!startWrite(data)) {
			return;
		}
		// Stays null when the service or characteristic is absent, because getService then returns
		// null and the chained call throws into the catch.
		BluetoothGattCharacteristic mCharacteristic = null;
		try {
			final String UUID_ALERT_NOTIFICATION_SERVICE = "14701820-620a-3973-7c78-9cfff0876abd";
			mCharacteristic = bluetoothGatt
					.getService(UUID.fromString(UUID_ALERT_NOTIFICATION_SERVICE))
					.getCharacteristic(UUID.fromString("14702856-620a-3973-7c78-9cfff0876abd"));
		} catch (final Exception e) {
		}

		try {
			if (mCharacteristic != null) {
				mCharacteristic.setValue(data);
				// Write without response: the call returns without waiting for the device to
				// acknowledge the packet.
				mCharacteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
				if (bluetoothGatt.writeCharacteristic(mCharacteristic)) {
					return;
				}
			}
		} catch (final Exception e) {
		}
		// Not sent: the link goes to the next waiting write.
		Log.w(TAG, "Command not sent");
		nextWrite();
	}

	/**
	 * Takes the link for a write, or queues the write while another is pending.
	 */
	private boolean startWrite(final Object write) {
		synchronized (pendingWrites) {
			if (writing) {
				pendingWrites.add(write);
				return false;
			}
			writing = true;
			return true;
		}
	}

	/**
	 * Called when the pending write is done: sends the next waiting command or descriptor.
	 */
	void nextWrite() {
		final Object next;
		synchronized (pendingWrites) {
			writing = false;
			next = pendingWrites.poll();
		}
		if (next instanceof byte[]) {
			writeData((byte[]) next);
		} else if (next != null) {
			writeDescriptor((BluetoothGattDescriptor) next);
		}
	}

	/**
	 * Writes a descriptor once the link is free; one that can't be sent passes the link on.
	 */
	private void writeDescriptor(final BluetoothGattDescriptor descriptor) {
		if (startWrite(descriptor) && !bluetoothGatt.writeDescriptor(descriptor)) {
			nextWrite();
		}
	}

}
