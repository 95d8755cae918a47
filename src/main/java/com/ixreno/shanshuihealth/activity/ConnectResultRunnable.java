/*
 * Closes the connecting progress dialog and ends the scan screen, reporting a successful
 * connection back to the activity that started it.
 */
package com.ixreno.shanshuihealth.activity;

import android.content.Intent;

/**
 * 连接结果事件类
 */
class ConnectResultRunnable implements Runnable {
	
	final DeviceScanGattCallback owner;
	
	ConnectResultRunnable(DeviceScanGattCallback callback) {
		this.owner = callback;
	}

	@Override
	public void run() {
		// 关闭连接提示框
		if (null != owner.activity.progressDialog && owner.activity.progressDialog.isShowing()) {
			owner.activity.progressDialog.dismiss();
		}
		Intent intent = new Intent();
		intent.putExtra("isConnected", true);
		// The caller receives result code 1, with isConnected set to true in the extras.
		owner.activity.setResult(1, intent);
		owner.activity.finish(); // 设备连接成功
	}
}
