/*
 * Starts a sync with the band from the menu: spins the sync icon, sends the initial setup command
 * and stores the sync date. SyncResultReceiver stops the spin when a success or failure broadcast
 * arrives.
 */
package com.ixreno.shanshuihealth.activity;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import com.ixreno.R;
import com.ixreno.shanshuihealth.ble.BleDataSync;
import com.ixreno.shanshuihealth.util.DateUtil;
import com.ixreno.shanshuihealth.util.PrefUtils;

import java.util.Date;

/**
 * 同步数据点击按钮事件监听实现类
 */
class SyncDataClickListener implements View.OnClickListener {

	final MenuActivity owner;

	SyncDataClickListener(MenuActivity activity) {
		this.owner = activity;
	}

	@Override
	public void onClick(View v) {
		// Without a bleConnect the click is ignored silently.
		if (null != owner.bleConnect) {
			if (owner.bleConnect.isConnected()) {
				owner.syncImage.startAnimation(AnimationUtils.loadAnimation(
						owner, R.anim.rotate_anim));
				new BleDataSync(owner.bleConnect).sendInitialSetup();
				// The date is written when the command is sent, not when the result arrives.
				PrefUtils.putString(
						"update_data_date",
						DateUtil.format(new Date().getTime(),
								2));
			} else {
				Toast.makeText(owner, owner.getString(R.string.notice_connect_device),
						Toast.LENGTH_SHORT).show();
			}
		}
	}
	
}
