/*
 * Opens the theme colour wheel popup on the other settings screen, listing THEM_COLOR_STR with no
 * unit.
 */
package com.ixreno.shanshuihealth.activity;

import android.view.Gravity;
import android.view.View;

import com.ixreno.R;
import com.ixreno.component.popup.WheelPopupWindow;
import com.ixreno.shanshuihealth.global.ShanShuiApp;

/**
 * 弹出列表主题色选择事件监听
 */
class ThemeColorClickListener implements View.OnClickListener {
	
	/**
	 * Starting position given at construction; it is not read again on each click, so it reflects
	 * the value at the time the listener was built.
	 */
	private final int index;
	final OtherSetActivity owner;
	
	ThemeColorClickListener(OtherSetActivity activity, int index) {
		this.owner = activity;
		this.index = index;
	}

	@Override
	public void onClick(View v) {
		owner.dialog = new WheelPopupWindow(owner, "主题颜色",
				ShanShuiApp.THEM_COLOR_STR, "",
				index,
				v.getId());
		owner.dialog.showAtLocation((View) owner.findViewById(R.id.other_set_parent),
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

}
