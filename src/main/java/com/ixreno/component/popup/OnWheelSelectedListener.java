/*
 * WheelSureListener calls this with the popup's viewId and the wheel's current item.
 */
package com.ixreno.component.popup;

/**
 * 滚轮弹窗确定按钮被点击时回调所选项的接口
 */
public interface OnWheelSelectedListener {
	public void onWheelSelected(int viewId, String item);
}
