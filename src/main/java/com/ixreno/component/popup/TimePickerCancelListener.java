package com.ixreno.component.popup;

import android.view.View;

class TimePickerCancelListener implements View.OnClickListener {

	final TimePickerPopup popup;
	private final int index;
	
	TimePickerCancelListener(TimePickerPopup timePickerPopup, int index) {
		popup = timePickerPopup;
		this.index = index;
	}

	@Override
	public void onClick(View arg0) {
		popup.optionClickListener.onOptionClick(index);
		popup.dismiss();
	}

}
