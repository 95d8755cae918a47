/*
 * Opens the weight wheel popup on the personal settings screen at the saved weight in kilograms.
 */
package com.ixreno.shanshuihealth.activity;

import android.view.Gravity;
import android.view.View;

import com.ixreno.R;
import com.ixreno.component.popup.WheelPopupWindow;
import com.ixreno.shanshuihealth.util.PrefUtils;

/**
 * 体重设置事件监听实现类
 */
class WeightClickListener implements View.OnClickListener {
	
	final PersonSetActivity owner;
	
	WeightClickListener(PersonSetActivity activity) {
		this.owner = activity;
	}

	@Override
	public void onClick(View v) {
		// Defaults to 60, and "60" is looked up in weightOptions through owner.indexOf to get the
		// start position.
		int weight = PrefUtils.getInt("person_weight", 60);
		// Dismisses any open popup before the dialog field is replaced.
		owner.dismissDialog();
		owner.dialog = new WheelPopupWindow(owner,
				"体重", owner.weightOptions, "公斤",
				owner.indexOf(owner.weightOptions,
						String.valueOf(weight)),
				v.getId());
		owner.dialog.showAtLocation((View) owner.findViewById(R.id.person_parent),
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

}
