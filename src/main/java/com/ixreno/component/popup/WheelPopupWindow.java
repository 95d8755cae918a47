/*
 * Shows a bottom popup holding a WheelView over a list of strings and reports the chosen one to
 * the hosting Activity. The constructor inflates the layout, fills the wheel, then wires helpers
 * that share its fields. WheelSelectionListener updates selectedItem whenever the wheel reports a
 * selection, and WheelSureListener reads the wheel again and calls OnWheelSelectedListener.
 * WheelCancelListener or a touch above pop_layout dismisses the popup.
 */
package com.ixreno.component.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixreno.R;
import com.ixreno.component.wheelview.WheelView;

import java.util.Arrays;

public class WheelPopupWindow extends PopupWindow {

	/**
	 * Inflated layout shared with WheelOutsideTouchListener, which finds pop_layout in it.
	 */
	View contentView;

	OnWheelSelectedListener wheelSelectedListener;
	/**
	 * Last known selection, written by WheelSelectionListener on wheel events and by
	 * WheelSureListener on confirm; null until one of them runs.
	 */
	String selectedItem;

	/**
	 * The Activity must implement OnWheelSelectedListener or the cast below throws
	 * ClassCastException; viewId is not stored but handed to WheelSureListener, which passes it
	 * back unchanged.
	 */
	public WheelPopupWindow(Activity context, String title, String[] items,
			String unit, final int selectedIndex, final int viewId) {
		super(context);
		// 添加接口
		this.wheelSelectedListener = (OnWheelSelectedListener) context;
		
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		contentView = inflater.inflate(R.layout.popupwindow_wheel_view, null);
		
		WheelView wheelView = (WheelView) contentView.findViewById(R.id.wheel_view_wv);
		wheelView.setOffset(2);
        // Arrays.asList is backed by the items array rather than a separate list.
        wheelView.setItems(Arrays.asList(items), unit);
        wheelView.setSeletion(selectedIndex);
        // Every selection event the wheel reports is written into selectedItem.
        wheelView.setOnWheelViewListener(new WheelSelectionListener(WheelPopupWindow.this));
		
		// 设置显示的View
		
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
		contentView.setOnTouchListener(new WheelOutsideTouchListener(WheelPopupWindow.this));
		
		// 设置窗口的标题
		TextView titleView = (TextView) contentView.findViewById(R.id.windown_title);
		titleView.setText(title);

		// 取消按钮
		TextView cancelButton = (TextView) contentView
				.findViewById(R.id.btn_cancle);
		// 确定按钮
		TextView sureButton = (TextView) contentView.findViewById(R.id.btn_sure);

		cancelButton.setOnClickListener(new WheelCancelListener(WheelPopupWindow.this));
		// The wheel is passed in so the confirm handler reads its current item at click time.
		sureButton.setOnClickListener(new WheelSureListener(WheelPopupWindow.this, wheelView, viewId));
	}

}
