/*
 * Opens LoginActivity from the menu through the menu's own startActivityAnimated helper.
 */
package com.ixreno.shanshuihealth.activity;

import android.content.Intent;
import android.view.View;

/**
 * 菜单登录按钮点击事件监听实现类
 */
class MenuLoginClickListener implements View.OnClickListener {

	/**
	 * Menu activity used both as the Intent context and as the starter.
	 */
	final MenuActivity owner;

	MenuLoginClickListener(MenuActivity activity) {
		this.owner = activity;
	}

	@Override
	public void onClick(View v) {
		owner.startActivityAnimated(new Intent(owner, LoginActivity.class));
	}
}
