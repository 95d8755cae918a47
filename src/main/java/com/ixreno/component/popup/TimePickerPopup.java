/*
 * Bottom popup that lets the user pick a start time, an optional end time and, for types 1 and 2,
 * an interval stepped through fixed arrays. The constructor inflates contentView, configures the
 * interval label and the two 24-hour pickers by type, then attaches package-private listener
 * classes that share its fields. The add and reduce listeners rewrite timeSpaceView, the sure
 * listener reads it and both pickers, and the cancel button or a touch above pop_layout dismisses.
 * Type 1 uses minuteSteps, type 2 uses hourSteps, and type 3 hides both the interval row and the
 * end picker.
 */
package com.ixreno.component.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.TimePicker;

import com.ixreno.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TimePickerPopup extends PopupWindow {

	/**
	 * Inflated layout; the outside-touch listener looks up pop_layout through it.
	 */
	View contentView;
	
	/**
	 * Both listeners are the constructing Activity itself, cast in the constructor.
	 */
	OnOptionClickListener optionClickListener;
	OnTimeSelectedListener timeSelectedListener;

	/**
	 * Holds the interval as a number plus suffix, e.g. "2小时"; the add, reduce and sure listeners
	 * parse its digits back into an array index, so this label is the selected-step state.
	 */
	TextView timeSpaceView;
	/**
	 * Read by TimePickerSureListener when the user confirms.
	 */
	TimePicker startTimePicker;
	TimePicker endTimePicker;
	
	/**
	 * Type 1 steps: index 0 is shown as 45 minutes ("分钟") and every other entry as hours ("小时"),
	 * so selectIndex for type 1 must be 0 to 4.
	 */
	public static final int[] minuteSteps = {45, 1, 2, 3, 4};
	/**
	 * Type 2 steps, always shown in hours; selectIndex must be 0 to 11.
	 */
	public static final int[] hourSteps = { 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12 };

	/**
	 * The Activity must implement OnOptionClickListener and OnTimeSelectedListener, or the casts
	 * below throw ClassCastException; viewId is passed back unchanged in both callbacks.
	 */
	public TimePickerPopup(Activity context, int viewId, int type, String title,
			// selectIndex 是索引
			int selectIndex, int startHour, int startMinute, int endHour, int endMinute) {
		super(context);
		// 添加接口
		this.optionClickListener = (OnOptionClickListener) context;
		this.timeSelectedListener = (OnTimeSelectedListener) context;
		
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// contentView has to exist before the two setup calls below, which find their views in it.
		contentView = inflater
				.inflate(R.layout.popupwindow_pictime_view, null);
		
		//Time Space layout
		setupTimeSpace(type, selectIndex);
		
		//Time Picker
		setupTimePickers(type, startHour, startMinute, endHour, endMinute);
		
		setContentView(contentView);
		// 设置弹窗的宽度
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		// 设置弹窗的高度
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// 设置弹窗可点击
		this.setFocusable(true);
		// 设置弹窗的入场和出场动画
		this.setAnimationStyle(R.style.AnimBottom);
		// 设置黑色半透明背景
		this.setBackgroundDrawable(new ColorDrawable(0xb0000000));
		
		// 点击空白处时，隐藏掉pop窗口
		contentView.setOnTouchListener(new TimePickerOutsideTouchListener(TimePickerPopup.this));
		
		// 设置窗口的标题
		TextView titleView = (TextView) contentView
				.findViewById(R.id.windown_title);
		titleView.setText(title);

		// 取消按钮
		TextView cancelButton = (TextView) contentView
				.findViewById(R.id.btn_cancle);
		// 确定按钮
		TextView sureButton = (TextView) contentView.findViewById(R.id.btn_sure);

		// Listeners get this popup and read its package-private fields when clicked, so those
		// fields are all set by this point.
		cancelButton.setOnClickListener(new TimePickerCancelListener(TimePickerPopup.this, viewId));
		sureButton.setOnClickListener(new TimePickerSureListener(TimePickerPopup.this, type, viewId));
	}

	private void setupTimePickers(int type, int startHour, int startMinute,
			int endHour, int endMinute) {
		if(contentView != null) {
			
			LinearLayout endTimeLayout = (LinearLayout) contentView.findViewById(R.id.show_end_time);
			TextView starTimeTitle = (TextView) contentView.findViewById(R.id.show_star_time_title);
			
			startTimePicker = (TimePicker) contentView.findViewById(R.id.starTime);
			startTimePicker.setIs24HourView(true);
			endTimePicker = (TimePicker) contentView.findViewById(R.id.endTime);
			endTimePicker.setIs24HourView(true);
			
			// The start picker is set for every type; the end picker only when its row is visible.
			startTimePicker.setCurrentHour(startHour);
			startTimePicker.setCurrentMinute(startMinute);
			
			// Type 3 shows a single time with no title; any other type, type 1 included, shows
			// both start and end pickers.
			if (type == 3) {
				endTimeLayout.setVisibility(View.GONE);
				starTimeTitle.setText("");
			} else if (type == 1) {
				endTimeLayout.setVisibility(View.VISIBLE);
				starTimeTitle.setText("起始时间");
				endTimePicker.setCurrentHour(endHour);
				endTimePicker.setCurrentMinute(endMinute);
			} else {
				endTimeLayout.setVisibility(View.VISIBLE);
				starTimeTitle.setText("起始时间");
				endTimePicker.setCurrentHour(endHour);
				endTimePicker.setCurrentMinute(endMinute);
			}
		}
	}
	
	private void setupTimeSpace(int type, int selectIndex) {
		LinearLayout showTimeSpace = (LinearLayout) contentView
				.findViewById(R.id.show_time_space);

		Button btnReduceTime = (Button) contentView
				.findViewById(R.id.btn_reduce_time);

		Button btnAddTime = (Button) contentView.findViewById(R.id.btn_add_time);

		timeSpaceView = (TextView) contentView.findViewById(R.id.time_space);

		// Type 1 example: selectIndex 0 gives "45分钟" and selectIndex 2 gives "2小时".
		if (type == 1) {
			showTimeSpace.setVisibility(View.VISIBLE);
			if (selectIndex == 0) {
				timeSpaceView
				.setText(minuteSteps[selectIndex] + "分钟");
			} else {
				timeSpaceView
				.setText(minuteSteps[selectIndex] + "小时");
			}
		} else if (type == 2) {
			showTimeSpace.setVisibility(View.VISIBLE);
			timeSpaceView.setText(hourSteps[selectIndex] + "小时");
		} else {
			// For any other type the row is hidden; the buttons still get listeners, but those do
			// nothing for types other than 1 and 2.
			showTimeSpace.setVisibility(View.GONE);
		}
		
		btnReduceTime.setOnClickListener(new TimePickerReduceListener(TimePickerPopup.this, type));
		btnAddTime.setOnClickListener(new TimePickerAddListener(TimePickerPopup.this, type));
	}
	
	/**
	 * Linear search returning the first index holding value, or 0 when the value is absent, so an
	 * unknown number maps to the first step; e.g. indexOf(hourSteps, 5) is 4.
	 */
	public int indexOf(int[] arr, int value) {
	    int k = 0;
	    for(int i=0; i<arr.length; i++){
	        if(value == arr[i]){
	            k = i;
	            break;
	        }
	    }
	    return k;
	}
	
	/** Extract the first run of digits from a string */
	public String extractNumber(final String text) {
	    // Returns on the first match, so "45分钟" yields "45"; with no digits it returns "", which
	    // Integer.parseInt in the listeners rejects with NumberFormatException.
	    final Matcher matcher = Pattern.compile("\\d+").matcher(text);
	    while (matcher.find()) {
	        return matcher.group(0);
	    }
	    return "";
	}

}
