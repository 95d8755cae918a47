/*
 * Handles message code 1 by sending a message reminder to the band over IndexActivity.bleConnect.
 * It does so only when the remind_msg preference is on, which is the default. Other codes are
 * ignored.
 */
package com.ixreno.shanshuihealth.activity;

import android.os.Handler;
import android.os.Message;

import com.ixreno.shanshuihealth.ble.BleDataSync;
import com.ixreno.shanshuihealth.util.PrefUtils;

class RemindMessageHandler extends Handler {
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 1:
				if (PrefUtils.getBoolean("remind_msg", true)) {
					BleDataSync sync = new BleDataSync(IndexActivity.bleConnect);
					sync.sendMessageRemind();
				}
				break;
			default:
				break;
		}
	}
}
