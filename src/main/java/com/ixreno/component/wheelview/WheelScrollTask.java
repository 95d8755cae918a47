/*
 * 滚轮滚动停止的检测：两次检查之间位置不再变化即视为停止，然后让滚轮对齐到选中项。
 */
package com.ixreno.component.wheelview;

class WheelScrollTask implements Runnable {

	final WheelView wheelView;

	WheelScrollTask(WheelView wheelView) {
		this.wheelView = wheelView;
	}

	@Override
	public void run() {
		// If scrollY moved in the 50 ms since initialY was recorded, the fling is still running,
		// so it records again and rechecks; once it is still, the wheel snaps smoothly.
		if (wheelView.initialY != wheelView.getScrollY()) {
			wheelView.startScrollerTask();
		} else {
			wheelView.scrollToSelected(true);
		}
	}
}
