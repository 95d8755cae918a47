/*
 * 滚轮选中项变化的回调，selectedIndex 为选项下标，item 为不带单位的选项文字。
 */
package com.ixreno.component.wheelview;

public abstract class OnWheelViewListener {
	/**
	 * WheelView calls this only when the centred index changes, not for every pixel scrolled.
	 */
	public abstract void onSelected(int selectedIndex, String item);
}
