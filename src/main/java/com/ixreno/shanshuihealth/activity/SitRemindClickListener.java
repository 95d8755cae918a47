/*
 * Opens the sitting reminder picker, pre-filled with the saved interval and the start and end
 * times, and shows it at the bottom centre of the reminder screen.
 */
package com.ixreno.shanshuihealth.activity;

import android.view.Gravity;
import android.view.View;

import com.ixreno.R;
import com.ixreno.component.popup.TimePickerPopup;
import com.ixreno.shanshuihealth.util.PrefUtils;

class SitRemindClickListener implements View.OnClickListener {

	final RemindSetAcvitiy activity;

	SitRemindClickListener(RemindSetAcvitiy activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
        int spaceTime = PrefUtils.getInt("remind_sit_space_time", 0);
        int startTime = PrefUtils.getInt("remind_sit_star_time", 0);
        // With nothing saved, all three values are 0. As an example, a stored start of 5376 gives
        // 5376/256 = 21 and 5376%256 = 0, so the start is 21:00.
        int endTime = PrefUtils.getInt("remind_sit_end_time", 0);
        // start and end times are stored as hour * 256 + minute
        activity.dialog = new TimePickerPopup(activity, R.id.remind_set_sit, 1,"久坐提醒设置",spaceTime, startTime/256, startTime%256, endTime/256, endTime%256);
        activity.dialog.showAtLocation((View) activity.findViewById(R.id.remind_set_parent),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}
}
