/*
 * Opens RemindSetAcvitiy, whose reminder switches RemindCheckedListener handles, through the
 * menu's startActivityAnimated helper.
 */
package com.ixreno.shanshuihealth.activity;

import android.content.Intent;
import android.view.View;

/**
 * 开启提醒设置事件监听实现类
 */
class OpenRemindSetListener implements View.OnClickListener {

	final MenuActivity owner;
	
	OpenRemindSetListener(MenuActivity activity) {
		this.owner = activity;
	}

	@Override
	public void onClick(View v) {
		owner.startActivityAnimated(new Intent(owner, RemindSetAcvitiy.class));
	}
}
