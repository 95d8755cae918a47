/*
 * Shows the delay-time wheel popup on the other settings screen, anchored at the bottom of
 * other_set_parent.
 */
package com.ixreno.shanshuihealth.activity;

import android.view.Gravity;
import android.view.View;

import com.ixreno.R;
import com.ixreno.component.popup.WheelPopupWindow;

/**
 * 延迟时间点击设置事件监听
 */
class DelayTimeClickListener implements View.OnClickListener {
	
	/**
	 * Starting wheel position, fixed when the listener is built; it is not re-read on each click.
	 */
	private final int index;
	final OtherSetActivity owner;
	
	DelayTimeClickListener(OtherSetActivity activity, int index) {
		this.owner = activity;
		this.index = index;
	}

	@Override
	public void onClick(View v) {
		owner.dialog = new WheelPopupWindow(owner, "延迟时间",
				owner.delayOptions, "s", index,
				v.getId());
		owner.dialog.showAtLocation((View) owner.findViewById(R.id.other_set_parent),
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

}
