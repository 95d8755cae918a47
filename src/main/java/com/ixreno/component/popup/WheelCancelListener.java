/*
 * Cancel handler for WheelPopupWindow; it only dismisses and calls no listener.
 */
package com.ixreno.component.popup;

import android.view.View;

class WheelCancelListener implements View.OnClickListener {
	final WheelPopupWindow popup;

	WheelCancelListener(WheelPopupWindow wheelPopupWindow) {
		popup =  wheelPopupWindow;
	}

	@Override
	public void onClick(View v) {
		popup.dismiss();
	}

}
