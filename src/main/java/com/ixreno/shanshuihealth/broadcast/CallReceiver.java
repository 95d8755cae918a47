package com.ixreno.shanshuihealth.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

public class CallReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {	
		TelephonyManager phoneState = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);  
		//创建一个监听对象，监听电话状态改变事件  
        phoneState.listen(new CallStateListener(context), PhoneStateListener.LISTEN_CALL_STATE);  
	}

}
