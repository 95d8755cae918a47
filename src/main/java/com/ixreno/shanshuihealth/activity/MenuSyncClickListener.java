package com.ixreno.shanshuihealth.activity;

import android.view.View;

/**
 * 菜单同步按钮点击事件监听接口实现类
 */
class MenuSyncClickListener implements View.OnClickListener {

	final MenuActivity owner;
	
	MenuSyncClickListener(MenuActivity activity) {
		this.owner = activity;
	}

	@Override
	public void onClick(View v) {
		owner.syncData();
	}
}
