/*
 * 手环连接状态监听服务：每次启动时读取手环的连接状态，已连接时发送 connect_notify 广播，
 * 未连接时发送 disconnect_notify 广播，由主界面处理。
 */
package com.ixreno.shanshuihealth.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.ixreno.shanshuihealth.global.ShanShuiApp;

public class DeviceStateListenerService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		// Used only as a started service, so there is no binder.
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Reads the shared Bluetooth instance once per start and does not watch for changes
		// afterwards; each new state report needs another startService.
		if (ShanShuiApp.getBleInstance(this).isConnected()) {
			sendBroadcast(new Intent("com.ixreno.shanshuihealth.broadcast.connect_notify"));
		} else {
			sendBroadcast(new Intent("com.ixreno.shanshuihealth.broadcast.disconnect_notify"));
		}
		// If the process is killed, the service is not restarted until it is started again.
		return START_NOT_STICKY;
	}
}
