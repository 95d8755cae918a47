/*
 * Reacts to Bluetooth adapter on/off broadcasts. When the adapter turns on and auto-connect is
 * enabled with a saved address, it brings up the scan screen in auto-link mode. When the adapter
 * turns off, it drops the shared BLE connection and marks the index screen as already synced.
 */
package com.ixreno.shanshuihealth.broadcast;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.ixreno.shanshuihealth.activity.DeviceScanActivity;
import com.ixreno.shanshuihealth.activity.IndexActivity;
import com.ixreno.shanshuihealth.ble.BluetoothLeConnect;
import com.ixreno.shanshuihealth.global.ShanShuiApp;
import com.ixreno.shanshuihealth.util.PrefUtils;

/**
 * 一个广播接收者，用于处理蓝牙开启和关闭两种状态
 * 
 */
public class BleReceiver extends BroadcastReceiver
{

	@Override
	public void onReceive(Context context, Intent intent)
	{
		
		String action = intent.getAction();
		// Only adapter state changes are handled; any other action falls through and does nothing.
		if(BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)){
			BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
			if(null!=bluetoothAdapter){
				// The state is read from the adapter itself, not from the intent extras, so
				// intermediate states such as turning on or off match neither branch and are
				// ignored.
				if(bluetoothAdapter.getState() == BluetoothAdapter.STATE_ON){//蓝牙打开
					Log.i("BleReceiver", "==========蓝牙可用=============");
					boolean isAutoLink = PrefUtils.getBoolean("is_auto_link", false);
					String address = PrefUtils.getString("auto_link_address", "");
					// A saved address of only spaces trims to empty, so no launch happens.
					if(isAutoLink && !address.trim().equals("")){//自连接开启，并且有保存地址之后。就发起自连接
						Intent it = new Intent(context,DeviceScanActivity.class);
						it.putExtra("autoLink", true);
						// Reorder-to-front brings an existing scan activity forward rather than
						// stacking a new one.
						it.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
						context.startActivity(it);
					}
					
				}else if(bluetoothAdapter.getState() == BluetoothAdapter.STATE_OFF){//蓝牙关闭
					Log.i("BleReceiver", "==========蓝牙不可用=============");
					BluetoothLeConnect instance = ShanShuiApp.getBleInstance(context);
					instance.disconnect();
					instance.setConnected(false);
					IndexActivity.hasSynced = true;
				}
			}
				
		}

	}

}
