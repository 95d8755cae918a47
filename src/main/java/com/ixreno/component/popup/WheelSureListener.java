package com.ixreno.component.popup;

import android.view.View;

import com.ixreno.component.wheelview.WheelView;

class WheelSureListener implements View.OnClickListener {
	final WheelPopupWindow popup;
	private final WheelView wheelView;
	private final int position;

	WheelSureListener(WheelPopupWindow wheelPopupWindow, WheelView wheelView, int position) {
		popup =  wheelPopupWindow;
		this.wheelView = wheelView;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		popup.s = wheelView.getSeletedItem();
		popup.wheelSelectedListener.onWheelSelected(position, popup.s);
	}

}
