/*
 * Confirm handler for the time popup: it turns the interval label into a step index, sends it with
 * both pickers' times to the Activity, then closes the popup.
 */
package com.ixreno.component.popup;

import android.view.View;

class TimePickerSureListener implements View.OnClickListener {

	final TimePickerPopup popup;

	private final int type;
	private final int viewId;
		
	TimePickerSureListener(TimePickerPopup timePickerPopup, int type, int viewId) {
		popup = timePickerPopup;
		this.type = type;
		this.viewId = viewId;
	}

	@Override
	public void onClick(View arg0) {
		// Stays 0 for types other than 1 and 2; otherwise it is the label's index, e.g. "3小时" with
		// type 1 gives 3 and "45分钟" gives 0.
		int timeIndex = 0;
		if (type == 1) {
			timeIndex = popup.indexOf(
					TimePickerPopup.minuteSteps, Integer
							.parseInt(popup.extractNumber(
									popup.timeSpaceView.getText().toString())));
		} else if (type == 2) {
			timeIndex = popup.indexOf(
					TimePickerPopup.hourSteps, Integer
							.parseInt(popup.extractNumber(
									popup.timeSpaceView.getText().toString())));
		}
		// The end picker's values are reported for every type, even when its row is hidden.
		popup.timeSelectedListener.onTimeSelected(
				viewId, timeIndex,
				popup.startTimePicker.getCurrentHour(),
				popup.startTimePicker.getCurrentMinute(),
				popup.endTimePicker.getCurrentHour(),
				popup.endTimePicker.getCurrentMinute());
		popup.dismiss();
	}
	
	
}
