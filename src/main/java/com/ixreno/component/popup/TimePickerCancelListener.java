/*
 * Handles the cancel button: tells the Activity which viewId was cancelled, then closes the popup.
 */
package com.ixreno.component.popup;

import android.view.View;

class TimePickerCancelListener implements View.OnClickListener {

	final TimePickerPopup popup;
	private final int viewId;
	
	TimePickerCancelListener(TimePickerPopup timePickerPopup, int viewId) {
		popup = timePickerPopup;
		this.viewId = viewId;
	}

	@Override
	public void onClick(View arg0) {
		// The callback runs before dismiss.
		popup.optionClickListener.onOptionClick(viewId);
		popup.dismiss();
	}

}
