/*
 * The hosting Activity implements this; TimePickerPopup casts to it and returns viewId.
 */
package com.ixreno.component.popup;

/**
 * 弹窗取消按钮被点击时回调的接口
 */
public interface OnOptionClickListener {
	public void onOptionClick(int viewId);
}
