/*
 * Opens the gender wheel popup on the personal settings screen, anchored at the bottom of
 * person_parent.
 */
package com.ixreno.shanshuihealth.activity;

import android.view.Gravity;
import android.view.View;

import com.ixreno.R;
import com.ixreno.component.popup.WheelPopupWindow;

/**
 * 性别设置点击事件监听实现类
 */
class GenderClickListener implements View.OnClickListener {
	
	final PersonSetActivity owner;
	
	GenderClickListener(PersonSetActivity activity) {
		this.owner = activity;
	}

	@Override
	public void onClick(View v) {
		owner.dismissDialog();
		// Unlike the other personal-setting pickers, the starting position comes from the text
		// currently shown in sexView rather than from preferences.
		owner.dialog = new WheelPopupWindow(owner,
				"性别", owner.sexOptions, "", owner.indexOf(owner.sexOptions, 
						owner.sexView.getText().toString()),
				v.getId());
		owner.dialog.showAtLocation((View) owner.findViewById(R.id.person_parent),
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

}
