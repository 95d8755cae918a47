/*
 * Opens the height wheel popup on the personal settings screen, starting at the saved height in
 * centimetres.
 */
package com.ixreno.shanshuihealth.activity;

import android.view.Gravity;
import android.view.View;

import com.ixreno.R;
import com.ixreno.component.popup.WheelPopupWindow;
import com.ixreno.shanshuihealth.util.PrefUtils;

/**
 * 身高设置事件监听实现类
 */
class HeightClickListener implements View.OnClickListener {
	
	final PersonSetActivity owner;
	
	HeightClickListener(PersonSetActivity activity) {
		this.owner = activity;
	}

	@Override
	public void onClick(View v) {
		// Defaults to 175 when nothing is stored; for example, 175 becomes "175", and its index in
		// heightOptions is the start.
		int heigh = PrefUtils.getInt("person_heigh", 175);
		// Any open popup is dismissed before the dialog field is replaced.
		owner.dismissDialog();
		owner.dialog = new WheelPopupWindow(owner,
				"身高", owner.heightOptions, "厘米",
				owner.indexOf(owner.heightOptions, 
						String.valueOf(heigh)),
				v.getId());
		owner.dialog.showAtLocation((View) owner.findViewById(R.id.person_parent),
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

}
