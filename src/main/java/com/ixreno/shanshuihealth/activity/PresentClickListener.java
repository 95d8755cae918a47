/*
 * Opens the present-message wheel popup on the personal settings screen at the saved choice.
 */
package com.ixreno.shanshuihealth.activity;

import android.view.Gravity;
import android.view.View;

import com.ixreno.R;
import com.ixreno.component.popup.WheelPopupWindow;
import com.ixreno.shanshuihealth.util.PrefUtils;

/**
 * 赠送语点击事件监听实现类
 */
class PresentClickListener implements View.OnClickListener {
	
	final PersonSetActivity owner;
	
	PresentClickListener(PersonSetActivity activity) {
		this.owner = activity;
	}

	@Override
	public void onClick(View v) {
		// The preference holds the option's index itself, default 0, so it goes straight to the
		// popup without an indexOf lookup.
		int presentIndex = PrefUtils.getInt("person_present", 0);
		owner.dismissDialog();
		owner.dialog = new WheelPopupWindow(owner,
				"赠送语", owner.presentOptions, "", presentIndex,
				v.getId());
		owner.dialog.showAtLocation((View) owner.findViewById(R.id.person_parent),
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

}
