/*
 * Shows the logout confirmation on the menu. Confirming runs LogoutConfirmCallback, while the
 * cancel button has no listener.
 */
package com.ixreno.shanshuihealth.activity;

import android.app.Dialog;
import android.view.View;

import com.ixreno.component.dialog.DialogHelper;
import com.ixreno.component.dialog.DialogItemListener;

/**
 * 退出QQ登录事件监听实现类
 */
class LogoutClickListener implements View.OnClickListener {

	final MenuActivity owner;
	
	LogoutClickListener(MenuActivity activity) {
		this.owner = activity;
	}

	@Override
	public void onClick(View v) {
		Dialog dlg = DialogHelper.createDialog(owner, "退出账号",
				"退出QQ登录，健康数据将无法同步至QQ健康哦~", "取消", null,
				new String[] { "残忍退出" },
				new DialogItemListener[] { new LogoutConfirmCallback(this) });
		// Left cancelable, unlike the clear-data prompt, so the back key also closes it without
		// logging out.
		dlg.show();
	}
}
