/*
 * Marks bleConnect as disconnected and then sends disconnect_notify. ActivityBroadcastReceiver
 * turns that broadcast into either a warning dialog or an automatic rescan.
 */
package com.ixreno.shanshuihealth.activity;

import android.content.Intent;

class DisconnectBroadcastRunnable implements Runnable {
	final GattDisconnectCallback gattCallback;

	DisconnectBroadcastRunnable(GattDisconnectCallback gattDisconnectCallback) {
		gattCallback = gattDisconnectCallback;
	}

	@Override
	public void run() {
		gattCallback.activity.bleConnect.setConnected(false);
		Intent intent = new Intent("com.ixreno.shanshuihealth.broadcast.disconnect_notify");
		gattCallback.activity.sendBroadcast(intent);
	}
}
