/*
 * Accepts clicks and does nothing with them, so a row can carry a listener without any effect.
 */
package com.ixreno.shanshuihealth.activity;

import android.view.View;

/**
 * 空点击事件监听实现
 */
class NoopClickListener implements View.OnClickListener{
	
	final OtherSetActivity owner;
	
	NoopClickListener(OtherSetActivity activity) {
		this.owner = activity;
	}

	@Override
	public void onClick(View v) {
		// 空处理
	}
}
