/*
 * Listener given the GATT object once the link comes up.
 */
package com.ixreno.shanshuihealth.ble;

import android.bluetooth.BluetoothGatt;

public interface ConnectedCallback {

	public void onConnected(BluetoothGatt gatt);
}
