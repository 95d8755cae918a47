/*
 * Opens the blessing-message wheel popup on the personal settings screen at the saved choice.
 */
package com.ixreno.shanshuihealth.activity;

import android.view.Gravity;
import android.view.View;

import com.ixreno.R;
import com.ixreno.component.popup.WheelPopupWindow;
import com.ixreno.shanshuihealth.util.PrefUtils;

/**
 * 祝福语点击操作事件监听实现类
 */
class WishClickListener implements View.OnClickListener {
	
	final PersonSetActivity owner;
	
	WishClickListener(PersonSetActivity activity) {
		this.owner = activity;
	}

	@Override
	public void onClick(View v) {
		// The stored value is the option index itself, default 0, and is passed straight through
		// as the start position with no lookup.
		int wishIndex = PrefUtils.getInt("person_wish", 0);
		// Closes any open popup before the dialog field is replaced.
		owner.dismissDialog();
		owner.dialog = new WheelPopupWindow(owner,
				"祝福语", owner.wishOptions, "", wishIndex,
				v.getId());
		owner.dialog.showAtLocation((View) owner.findViewById(R.id.person_parent),
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

}
