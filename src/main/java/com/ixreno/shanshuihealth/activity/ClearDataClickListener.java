/*
 * Asks for confirmation before wiping the band's data; the confirm item hands control to
 * ClearDataConfirmCallback, which does the clearing.
 */
package com.ixreno.shanshuihealth.activity;

import android.app.Dialog;
import android.view.View;

import com.ixreno.component.dialog.DialogHelper;
import com.ixreno.component.dialog.DialogItemListener;

/**
 * 清除数据事件监听实现类
 */
class ClearDataClickListener implements View.OnClickListener {
	
	final OtherSetActivity owner;

	ClearDataClickListener(OtherSetActivity activity) {
		this.owner = activity;
	}

	@Override
	public void onClick(View v) {
		final Dialog dlg = DialogHelper.createDialog(owner,
				"清除数据提示", "确定清除手环上的数据，清除后将无法恢复？", "不了", null,
				new String[] { "是的" },
				new DialogItemListener[] { new ClearDataConfirmCallback(this) });
		// Not cancelable, so the back key cannot close it and only the two buttons do.
		dlg.setCancelable(false);
		dlg.show();
	}


}
