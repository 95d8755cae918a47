/*
 * Records each item the wheel reports as selected into the popup's selectedItem, and logs the
 * index and item under tag "xx".
 */
package com.ixreno.component.popup;

import android.util.Log;

import com.ixreno.component.wheelview.OnWheelViewListener;

class WheelSelectionListener extends OnWheelViewListener {
	final WheelPopupWindow popup;

	WheelSelectionListener(WheelPopupWindow wheelPopupWindow) {
		super();
		popup = wheelPopupWindow;
	}

	@Override
	public void onSelected(int selectedIndex, String item) {
		Log.d("xx", "[Dialog]selectedIndex: " + selectedIndex + ", item: "
				+ item);
		popup.selectedItem=item;
	}

}
