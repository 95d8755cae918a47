/*
 * Registers one call-state listener for the whole process the first time any broadcast arrives.
 * Later broadcasts return at once, so a single incoming call triggers only one reminder.
 */
package com.ixreno.shanshuihealth.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

public class CallReceiver extends BroadcastReceiver {

	/**
	 * 电话状态监听只注册一次，否则每次广播都多一个监听，一次来电提醒多次
	 */
	private static CallStateListener listener;

	@Override
	public void onReceive(Context context, Intent intent) {	
		// Static, so the guard holds across receiver instances; the listener keeps the context
		// from the first broadcast.
		if (listener != null) {
			return;
		}
		TelephonyManager phoneState = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);  
		//创建一个监听对象，监听电话状态改变事件  
		listener = new CallStateListener(context);
        phoneState.listen(listener, PhoneStateListener.LISTEN_CALL_STATE);  
	}

}
