/*
 * Opens OtherSetActivity from the menu using startActivityAnimated, the same helper the other menu
 * entries call.
 */
package com.ixreno.shanshuihealth.activity;

import android.content.Intent;
import android.view.View;

/**
 * 开启其他设置事件监听实现类
 */
class OpenOtherSetListener implements View.OnClickListener {

	final MenuActivity owner;
	
	OpenOtherSetListener(MenuActivity activity) {
		this.owner = activity;
	}

	@Override
	public void onClick(View v) {
		owner.startActivityAnimated(new Intent(owner, OtherSetActivity.class));
	}
}
