/*
 * Opens PersonSetActivity from the menu via startActivityAnimated, the helper shared by the other
 * menu entries.
 */
package com.ixreno.shanshuihealth.activity;

import android.content.Intent;
import android.view.View;

/**
 * 开启个人设置事件监听实现类
 */
class OpenPersonSetListener implements View.OnClickListener {
	
	final MenuActivity owner;
	
	OpenPersonSetListener(MenuActivity activity) {
		this.owner = activity;
	}

	@Override
	public void onClick(View v) {
			owner.startActivityAnimated(new Intent(owner,
					PersonSetActivity.class));
	}
}
