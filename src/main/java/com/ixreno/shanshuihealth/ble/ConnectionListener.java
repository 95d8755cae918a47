/*
 * Listener told once service discovery on the link succeeds.
 */
package com.ixreno.shanshuihealth.ble;

import android.bluetooth.BluetoothGatt;

public interface ConnectionListener {

	public void onServicesDiscovered(BluetoothGatt gatt);
}
