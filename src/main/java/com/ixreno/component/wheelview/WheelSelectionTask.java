/*
 * 布局完成后把滚轮滚动到选中项（布局之前滚动位置会被限制为0）。
 */
package com.ixreno.component.wheelview;

class WheelSelectionTask implements Runnable {

	final WheelView wheelView;

	WheelSelectionTask(WheelView wheelView) {
		this.wheelView = wheelView;
	}

	@Override
	public void run() {
		// Jumps to the row at once rather than animating; setSeletion posts this right after
		// changing selectedIndex.
		wheelView.scrollToSelected(false);
	}
}
