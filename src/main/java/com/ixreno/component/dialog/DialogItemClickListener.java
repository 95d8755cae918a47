/*
 * 提示框按钮点击事件，转交给按钮对应的 DialogItemListener；未给出回调时只关闭提示框。
 */
package com.ixreno.component.dialog;

import android.content.DialogInterface;

class DialogItemClickListener implements DialogInterface.OnClickListener {

	/**
	 * May be null, in which case a click only lets AlertDialog dismiss itself.
	 */
	private final DialogItemListener listener;

	DialogItemClickListener(DialogItemListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (listener != null) {
			listener.onItemClick();
		}
	}
}
