/*
 * Reacts to the reminder switches, and every switch first saves its new state in preferences.
 * Turning on the sit, medicine or clock switch opens a TimePickerPopup filled from stored values
 * and shows the matching time view. Turning one off sends a zero setting to the band through
 * BleDataSync, but only while connected. The call and message switches only save the flag and show
 * a toast.
 */
package com.ixreno.shanshuihealth.activity;

import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.ixreno.R;
import com.ixreno.component.popup.TimePickerPopup;
import com.ixreno.shanshuihealth.ble.BleDataSync;
import com.ixreno.shanshuihealth.util.PrefUtils;

/**
 * 提醒类型开关监听事件实现类
 */
class RemindCheckedListener implements CompoundButton.OnCheckedChangeListener {
	
	final RemindSetAcvitiy owner;

	RemindCheckedListener(RemindSetAcvitiy activity) {
		this.owner = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {
		// Built on every change, even for the call and message switches, which never use it.
		BleDataSync dataSync = new BleDataSync(owner.bleConnect);
		switch (buttonView.getId()) {
		case R.id.remind_set_sit: // 久坐提醒
			// Saved before any connection check, so the stored flag follows the switch even when
			// the band cannot be updated.
			PrefUtils.putBoolean("remind_sit", isChecked);
			// Each stored start and end value packs two parts, split below into the quotient and
			// remainder by 256; for example, 2078 gives 8 and 30. A missing value reads as 0,
			// which splits into 0 and 0.
			int space = PrefUtils.getInt("remind_sit_space_time", 0);
			int start = PrefUtils.getInt("remind_sit_star_time", 0);
			int end = PrefUtils.getInt("remind_sit_end_time", 0);
			if (isChecked) {
				// The third argument differs per reminder: sit passes 1, medicine 2 and clock 3.
				owner.dialog = new TimePickerPopup(owner, buttonView
						.getId(), 1, "久坐提醒设置",
						space, start / 256, start % 256, end / 256, end % 256);
				owner.dialog.showAtLocation(
						(View) owner.findViewById(R.id.remind_set_parent),
						Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
				// The time view is made visible as soon as the popup opens, before any time is
				// confirmed.
				owner.sitTimeView.setVisibility(View.VISIBLE);
			} else {
				// When not connected, the view stays visible and a connect prompt is shown, though
				// the preference is already false.
				if (owner.bleConnect.isConnected()) {
					// 关闭久坐提醒
					owner.sitTimeView.setVisibility(View.INVISIBLE);
					dataSync.setSitRemind(0, 0, 0);
					Toast.makeText(owner, "关闭久坐提醒设置", Toast.LENGTH_SHORT)
							.show();
				} else {
					Toast.makeText(owner,
							owner.getString(R.string.notice_connect_device),
							Toast.LENGTH_SHORT).show();
				}
			}
			break;
		case R.id.remind_set_medicine: // 吃药提醒
			PrefUtils.putBoolean("remind_medicine", isChecked);
			int spaceTime = PrefUtils.getInt("remind_medicine_space_time", 0);
			// Same packing as the sit values: quotient and remainder by 256 become separate popup
			// arguments.
			int startTime = PrefUtils.getInt("remind_medicine_star_time", 0);
			int endTime = PrefUtils.getInt("remind_medicine_end_time", 0);
			if (isChecked) { // 为开启提醒操作
				owner.dialog = new TimePickerPopup(owner, buttonView
						.getId(), 2, "吃药提醒设置",
						spaceTime, startTime / 256, startTime % 256, endTime / 256,
						endTime % 256);
				owner.dialog.showAtLocation(
						(View) owner.findViewById(R.id.remind_set_parent),
						Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
				owner.medicineTimeView.setVisibility(View.VISIBLE);
			} else {
				if (owner.bleConnect.isConnected()) {
					// 关闭吃药提醒
					owner.medicineTimeView.setVisibility(View.INVISIBLE);
					dataSync.setMedicineRemind(0, 0, 0);
					Toast.makeText(owner, "关闭吃药提醒设置", Toast.LENGTH_SHORT)
							.show();
				} else {
					Toast.makeText(owner,
							owner.getString(R.string.notice_connect_device),
							Toast.LENGTH_SHORT).show();
				}
			}
			break;
		case R.id.remind_set_clock:
			PrefUtils.putBoolean("remind_clock", isChecked);
			// The clock stores its two values separately, so they are passed unsplit, with 0 in
			// the positions the other reminders use for their interval and end values.
			int hour = PrefUtils.getInt("remind_clock_hour", 0);
			int minute = PrefUtils.getInt("remind_clock_minute", 0);
			if (isChecked) { // 为开启提醒操作
				owner.dialog = new TimePickerPopup(owner, buttonView
						.getId(), 3, "闹钟设置", 0,
						hour, minute, 0, 0);
				owner.dialog.showAtLocation(
						(View) owner.findViewById(R.id.remind_set_parent),
						Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
				owner.clockTimeView.setVisibility(View.VISIBLE);
			} else {
				if (owner.bleConnect.isConnected()) {
					// 关闭闹钟
					owner.clockTimeView.setVisibility(View.INVISIBLE);
					dataSync.setClockRemind(false, 0, 0);
					Toast.makeText(owner, "关闭闹钟设置", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(owner,
							owner.getString(R.string.notice_connect_device),
							Toast.LENGTH_SHORT).show();
				}
			}
			break;
		case R.id.remind_set_call: // 来电提醒
			PrefUtils.putBoolean("remind_call", isChecked);
			// The call and message switches never touch the band here; only the preference and a
			// toast change.
			if (isChecked) {
				Toast.makeText(owner, "开启来电提醒", Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(owner, "关闭来电提醒", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.remind_set_msg: // 短信提醒
			PrefUtils.putBoolean("remind_msg", isChecked);
			if (isChecked) {
				Toast.makeText(owner, "开启短信提醒", Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(owner, "关闭短信提醒", Toast.LENGTH_SHORT).show();
			}
			break;
		}
	}

}
