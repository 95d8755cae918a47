/*
 * TimePickerSureListener calls this with the step index and both pickers' hours and minutes.
 */
package com.ixreno.component.popup;

/**
 * 弹窗确定按钮被点击时回调所选时间的接口
 */
public interface OnTimeSelectedListener {
	public void onTimeSelected(int viewId, int timeIndex, int startHour, int startMinute, int endHour, int endMinute);
}
