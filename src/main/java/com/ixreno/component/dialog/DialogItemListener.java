/*
 * 提示框按钮点击回调接口，由 DialogHelper 创建的提示框在按钮被点击时调用。
 */
package com.ixreno.component.dialog;

public interface DialogItemListener {
	public void onItemClick();
}
