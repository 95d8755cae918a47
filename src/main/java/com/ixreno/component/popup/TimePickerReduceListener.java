/*
 * Click handler for the reduce button that moves the interval label one step down its array, only
 * for popup type 1 or 2.
 */
package com.ixreno.component.popup;

import android.view.View;

class TimePickerReduceListener implements View.OnClickListener {

	final TimePickerPopup popup;
	private final int type;

	TimePickerReduceListener(TimePickerPopup timePickerPopup, int type) {
		popup = timePickerPopup;
		this.type = type;
	}

	@Override
	public void onClick(View arg0) {
		if (type == 1) {
			// The label's number is mapped back to its index; a number not in the array maps to
			// index 0, so the label is then left as it is.
			int current = popup.indexOf(
					TimePickerPopup.minuteSteps, Integer.parseInt(popup.extractNumber(
							popup.timeSpaceView.getText().toString())));
			// Nothing happens at index 0, so the label never goes below the first step.
			if (current > 0 && current <= TimePickerPopup.minuteSteps.length - 1) {
				current = current - 1;
				// Dropping to index 0 in type 1 switches the suffix to minutes, e.g. "1小时" becomes
				// "45分钟".
				if (current == 0) {
					popup.timeSpaceView
					.setText(TimePickerPopup.minuteSteps[current] + "分钟");
				} else {
					popup.timeSpaceView
					.setText(TimePickerPopup.minuteSteps[current] + "小时");
				}
				
			}
		} else if (type == 2) {
			int current = popup.indexOf(
					TimePickerPopup.hourSteps, Integer.parseInt(popup.extractNumber(
							popup.timeSpaceView.getText().toString())));
			if (current > 0 && current <= TimePickerPopup.hourSteps.length - 1) {
				current = current - 1;
				popup.timeSpaceView.setText(TimePickerPopup.hourSteps[current] + "小时");
			}
		}
	}

}
