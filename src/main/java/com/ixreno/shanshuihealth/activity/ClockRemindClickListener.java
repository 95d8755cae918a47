/*
 * Opens the alarm time picker for the reminder screen, pre-filled with the saved hour and minute,
 * and anchors it to the bottom centre of the screen's parent layout.
 */
package com.ixreno.shanshuihealth.activity;

import android.view.Gravity;
import android.view.View;

import com.ixreno.R;
import com.ixreno.component.popup.TimePickerPopup;
import com.ixreno.shanshuihealth.util.PrefUtils;

class ClockRemindClickListener implements View.OnClickListener {

	final RemindSetAcvitiy activity;

	ClockRemindClickListener(RemindSetAcvitiy activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
        // Both values default to 0, so with nothing saved the picker starts at 00:00. The interval
        // and end-time arguments are passed as 0 in this call.
        int hour = PrefUtils.getInt("remind_clock_hour", 0);
        int minute = PrefUtils.getInt("remind_clock_minute", 0);
        activity.dialog = new TimePickerPopup(activity,R.id.remind_set_clock, 3,"闹钟设置", 0, hour, minute, 0, 0);
        activity.dialog.showAtLocation((View) activity.findViewById(R.id.remind_set_parent),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}
}
