/*
 * Touch handler on the time popup's whole content view that closes the popup when a finger lifts
 * above the top of the pop_layout panel.
 */
package com.ixreno.component.popup;

import android.view.MotionEvent;
import android.view.View;

import com.ixreno.R;

class TimePickerOutsideTouchListener implements View.OnTouchListener {

	final TimePickerPopup popup;
	
	TimePickerOutsideTouchListener(TimePickerPopup timePickerPopup) {
		popup = timePickerPopup;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int height = popup.contentView.findViewById(R.id.pop_layout).getTop();
        int y=(int) event.getY();
        if(event.getAction()==MotionEvent.ACTION_UP){
            // Touches at or below that edge and every action other than ACTION_UP are ignored, yet
            // all are consumed because onTouch returns true.
            if(y<height){
                popup.dismiss();
            }
        }                
        return true;
	}

}
