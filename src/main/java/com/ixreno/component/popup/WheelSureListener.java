/*
 * Confirm handler for WheelPopupWindow: it reads the wheel's current item, overwriting whatever
 * WheelSelectionListener stored, then passes it with viewId to the Activity.
 */
package com.ixreno.component.popup;

import android.view.View;

import com.ixreno.component.wheelview.WheelView;

class WheelSureListener implements View.OnClickListener {
	final WheelPopupWindow popup;
	private final WheelView wheelView;
	private final int viewId;

	WheelSureListener(WheelPopupWindow wheelPopupWindow, WheelView wheelView, int viewId) {
		popup =  wheelPopupWindow;
		this.wheelView = wheelView;
		this.viewId = viewId;
	}

	@Override
	public void onClick(View v) {
		popup.selectedItem = wheelView.getSeletedItem();
		// Nothing here dismisses the popup.
		popup.wheelSelectedListener.onWheelSelected(viewId, popup.selectedItem);
	}

}
