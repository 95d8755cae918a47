/*
 * Click handler for the menu's close button: it calls closeMenu on the MenuActivity it was built
 * with.
 */
package com.ixreno.shanshuihealth.activity;

import android.view.View;

/**
 * 菜单关闭按钮点击事件监听实现类
 */
class MenuCloseClickListener implements View.OnClickListener {

	final MenuActivity owner;
	
	MenuCloseClickListener(MenuActivity activity) {
		this.owner = activity;
	}

	@Override
	public void onClick(View v) {
		owner.closeMenu();
	}
}
