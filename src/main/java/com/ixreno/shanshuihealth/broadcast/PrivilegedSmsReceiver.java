/*
 * Receives SMS broadcasts and matches the action name by platform level: KitKat and later check
 * SMS_DELIVER, earlier versions check SMS_RECEIVED.
 */
package com.ixreno.shanshuihealth.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

public class PrivilegedSmsReceiver extends BroadcastReceiver{

	@Override
	public void onReceive(Context context, Intent intent) {
		
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			if (intent.getAction().equals("android.provider.Telephony.SMS_DELIVER")) {
			}
			
		} else {
			if (intent.getAction().equals("android.provider.Telephony.SMS_RECEIVED")) {
			}
		}
		
		
	}

}
