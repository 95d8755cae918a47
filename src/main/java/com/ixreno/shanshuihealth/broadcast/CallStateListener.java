/*
 * Watches phone call state and, on ringing, forwards the incoming number to the connected BLE
 * device through a new BleDataSync built on the shared connection.
 */
package com.ixreno.shanshuihealth.broadcast;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.ixreno.shanshuihealth.ble.BluetoothLeConnect;
import com.ixreno.shanshuihealth.ble.BleDataSync;
import com.ixreno.shanshuihealth.global.ShanShuiApp;
import com.ixreno.shanshuihealth.util.PrefUtils;

/**
 * 来电广播----内部监听类
 *
 */
class CallStateListener extends PhoneStateListener{

	private final Context context;

	
	CallStateListener(Context context){
		this.context = context;
	}
	
	@Override  
    public void onCallStateChanged(int state, String incomingNumber) {  
        super.onCallStateChanged(state, incomingNumber);  
        switch (state) {  
        case TelephonyManager.CALL_STATE_RINGING:{ 
        	// The reminder defaults to on when the preference has never been saved.
        	boolean remindCallOpen = PrefUtils.getBoolean("remind_call", true);
        	if(remindCallOpen){
        		BluetoothLeConnect bleInstance = ShanShuiApp.getBleInstance(context);
            	BleDataSync bleDataSync = new BleDataSync(bleInstance);
            	bleDataSync.setCallerName(incomingNumber);
        	}
        	
            break;
        }
        // Idle and off-hook states are received but need no action here.
        case TelephonyManager.CALL_STATE_IDLE: 
        	break;
        case TelephonyManager.CALL_STATE_OFFHOOK:  
        	break;
  
        }  
	}
	
}
