/*
 * Opens the age wheel popup on the personal settings screen, anchored at the bottom centre of
 * person_parent and starting at the saved age.
 */
package com.ixreno.shanshuihealth.activity;

import android.view.Gravity;
import android.view.View;

import com.ixreno.R;
import com.ixreno.component.popup.WheelPopupWindow;
import com.ixreno.shanshuihealth.util.PrefUtils;

/**
 * 年龄设置事件监听实现类
 */
class AgeClickListener implements View.OnClickListener {
	
	final PersonSetActivity owner;
	
	AgeClickListener(PersonSetActivity activity) {
		this.owner = activity;
	}

	@Override
	public void onClick(View v) {
		// With no saved age the default 20 is used, and its text form is looked up in ageOptions
		// through owner.indexOf to pick the starting position.
		int age = PrefUtils.getInt("person_age", 20);
		// Closes any popup still open before the dialog field is replaced.
		owner.dismissDialog();
		owner.dialog = new WheelPopupWindow(owner,
				"年龄", owner.ageOptions, "岁",
				owner.indexOf(owner.ageOptions, String.valueOf(age)),
				v.getId());
		owner.dialog.showAtLocation((View) owner.findViewById(R.id.person_parent),
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

}
