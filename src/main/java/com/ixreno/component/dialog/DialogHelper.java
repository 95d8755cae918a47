/*
 * 提示框创建助手：标题、内容、一个取消按钮，以及每个选项一个按钮（系统提示框最多再容纳两个）。
 * 返回的提示框尚未显示。
 */
package com.ixreno.component.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

public class DialogHelper {

	/**
	 * @param cancelText 取消按钮文字
	 * @param cancelListener 取消按钮回调，可为空
	 * @param items 选项按钮文字，可为空
	 * @param listeners 与选项一一对应的回调
	 */
	public static Dialog createDialog(Context context, String title, String message, String cancelText,
			DialogItemListener cancelListener, String[] items, DialogItemListener[] listeners) {
		// The cancel button is added in every case; with a null listener its click does nothing
		// beyond the dialog closing itself.
		AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title).setMessage(message)
				.setNegativeButton(cancelText, new DialogItemClickListener(cancelListener));
		// listeners needs an entry at every index used here. Only the positive and neutral slots
		// remain, so three items give two option buttons plus cancel, and items[2] is ignored.
		if (items != null && items.length > 0) {
			builder.setPositiveButton(items[0], new DialogItemClickListener(listeners[0]));
		}
		if (items != null && items.length > 1) {
			builder.setNeutralButton(items[1], new DialogItemClickListener(listeners[1]));
		}
		return builder.create();
	}
}
