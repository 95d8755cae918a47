/*
 * Relays BLE connection events to DeviceScanActivity: after service discovery it logs the
 * services, passes the device address on to be synced and saved, then posts a
 * ConnectResultRunnable to the activity's handler.
 */
package com.ixreno.shanshuihealth.activity;

import android.bluetooth.BluetoothGatt;

import com.ixreno.shanshuihealth.ble.ConnectionListener;

class DeviceScanGattCallback implements ConnectionListener {
    final DeviceScanActivity activity;

    DeviceScanGattCallback(DeviceScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt gatt) {
        activity.logServices(gatt.getServices());
        activity.syncAndSaveAddress(gatt.getDevice().getAddress());
        activity.handler.post(new ConnectResultRunnable(this));
    }
}
