/*
 * 竖直滚动的选择滚轮：一列选项文字（带单位）居中显示，选中项在中间一行并加深显示，上下各留 offset 行。
 * 滚动停止后对齐到最近的一项，选中项每次变化都通知 OnWheelViewListener。
 */
package com.ixreno.component.wheelview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class WheelView extends ScrollView {

	/**
	 * Holds the padding rows and one TextView per item, so child index = item index + offset.
	 */
	private final LinearLayout views;
	/**
	 * A copy of the caller's list, so later changes to that list can't shift the indexes.
	 */
	private List<String> items = new ArrayList<String>();
	/**
	 * 选中项上下各显示的行数
	 */
	private int offset = 1;
	/**
	 * 40 dp in pixels, for example 120 px at density 3; every conversion between scroll position
	 * and index uses it.
	 */
	private final int itemHeight;
	private int selectedIndex = 0;
	/**
	 * scrollY recorded by startScrollerTask, which WheelScrollTask compares against 50 ms later.
	 */
	int initialY;
	private final Runnable scrollerTask = new WheelScrollTask(this);
	private OnWheelViewListener onWheelViewListener;

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setVerticalScrollBarEnabled(false);
		itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40,
				getResources().getDisplayMetrics());
		views = new LinearLayout(context);
		views.setOrientation(LinearLayout.VERTICAL);
		addView(views);
	}

	/**
	 * Takes effect at the next setItems and measure, where the padding rows and the height are
	 * built.
	 */
	public void setOffset(int offset) {
		this.offset = offset;
	}

	/**
	 * @param list 选项
	 * @param unit 显示在每个选项后的单位，可为空串
	 */
	public void setItems(List<String> list, String unit) {
		items = new ArrayList<String>(list);
		views.removeAllViews();
		// Blank rows above and below let the first and last items reach the middle row; at scrollY
		// 0 item 0 is centred.
		for (int i = 0; i < offset; i++) {
			views.addView(createItemView(""));
		}
		for (String item : items) {
			views.addView(createItemView(item + unit));
		}
		for (int i = 0; i < offset; i++) {
			views.addView(createItemView(""));
		}
		refreshItemViews();
	}

	private TextView createItemView(String text) {
		TextView tv = new TextView(getContext());
		tv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight));
		tv.setGravity(Gravity.CENTER);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
		tv.setText(text);
		return tv;
	}

	/**
	 * 选中项加深，其余变浅
	 */
	private void refreshItemViews() {
		for (int i = 0; i < views.getChildCount(); i++) {
			TextView tv = (TextView) views.getChildAt(i);
			// Child i shows item i − offset; with offset 1 and selectedIndex 2, child 3 is drawn
			// dark.
			tv.setTextColor(i == selectedIndex + offset ? 0xff333333 : 0xffbbbbbb);
		}
	}

	/**
	 * position must be a valid item index; the scroll is posted so that it runs after layout.
	 */
	public void setSeletion(int position) {
		selectedIndex = position;
		refreshItemViews();
		post(new WheelSelectionTask(this));
	}

	public String getSeletedItem() {
		return items.get(selectedIndex);
	}

	public void setOnWheelViewListener(OnWheelViewListener onWheelViewListener) {
		this.onWheelViewListener = onWheelViewListener;
	}

	void startScrollerTask() {
		initialY = getScrollY();
		// Re-posting the same Runnable keeps at most one pending check per delay.
		postDelayed(scrollerTask, 50);
	}

	void scrollToSelected(boolean smooth) {
		if (smooth) {
			// Item n is centred when scrollY is n × itemHeight, since the offset blank rows above
			// it fill the rows above the middle.
			smoothScrollTo(0, selectedIndex * itemHeight);
		} else {
			scrollTo(0, selectedIndex * itemHeight);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The height is forced to 2·offset + 1 rows whatever the parent offers; offset 1 gives
		// three rows, 120 dp.
		super.onMeasure(widthMeasureSpec,
				MeasureSpec.makeMeasureSpec(itemHeight * (offset * 2 + 1), MeasureSpec.EXACTLY));
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		// Rounds to the nearest row and clamps to the items; with itemHeight 120 and t 190,
		// round(1.58) gives 2. With no items the upper bound is −1, which the check below rejects.
		int index = Math.min(Math.max(Math.round((float) t / itemHeight), 0), items.size() - 1);
		if (index != selectedIndex && index >= 0) {
			selectedIndex = index;
			refreshItemViews();
			if (onWheelViewListener != null) {
				onWheelViewListener.onSelected(selectedIndex, items.get(selectedIndex));
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Lifting the finger starts polling for the end of any fling; the snap comes once scrollY
		// stops changing.
		if (ev.getAction() == MotionEvent.ACTION_UP) {
			startScrollerTask();
		}
		return super.onTouchEvent(ev);
	}
}
