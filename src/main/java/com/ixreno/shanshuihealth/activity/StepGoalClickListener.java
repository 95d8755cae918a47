/*
 * Opens the daily step goal wheel popup on the personal settings screen at the saved goal.
 */
package com.ixreno.shanshuihealth.activity;

import android.view.Gravity;
import android.view.View;

import com.ixreno.R;
import com.ixreno.component.popup.WheelPopupWindow;
import com.ixreno.shanshuihealth.util.PrefUtils;

/**
 * 步数目标点击事件监听实现类
 */
class StepGoalClickListener implements View.OnClickListener {
	
	final PersonSetActivity owner;
	
	StepGoalClickListener(PersonSetActivity activity) {
		this.owner = activity;
	}

	@Override
	public void onClick(View v) {
		// Defaults to 5000; its text "5000" is looked up in stepOptions through owner.indexOf to
		// get the start position.
		int steps = PrefUtils.getInt("person_plan_steps", 5000);
		// Closes any open popup before the dialog field is replaced.
		owner.dismissDialog();
		owner.dialog = new WheelPopupWindow(owner,
				"每日步行目标", owner.stepOptions, "步",
				owner.indexOf(owner.stepOptions, String.valueOf(steps)),
				v.getId());
		owner.dialog.showAtLocation((View) owner.findViewById(R.id.person_parent),
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

}
