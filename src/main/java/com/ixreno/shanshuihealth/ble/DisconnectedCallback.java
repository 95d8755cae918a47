/*
 * Listener given the GATT object when the link drops.
 */
package com.ixreno.shanshuihealth.ble;

import android.bluetooth.BluetoothGatt;

public interface DisconnectedCallback {

	public void onDisconnected(BluetoothGatt gatt);

}
