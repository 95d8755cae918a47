/*
 * Stand-in for the chart library (MPAndroidChart): the base of the chart
 * views. A plain View that keeps what it is given and draws nothing.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.data.ChartData;

public abstract class Chart<T extends ChartData> extends View {

	protected T data;

	protected String description;

	protected boolean drawYValues = true;

	protected Typeface valueTypeface;

	public Chart(Context context) {
		super(context);
	}

	public Chart(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setData(T data) {
		this.data = data;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setDrawYValues(boolean drawYValues) {
		this.drawYValues = drawYValues;
	}

	public void setValueTypeface(Typeface valueTypeface) {
		this.valueTypeface = valueTypeface;
	}

	/**
	 * animation along x (nothing is drawn, so nothing is animated)
	 */
	public void animateX(int durationMillis) {
	}

	/**
	 * animation along y (nothing is drawn, so nothing is animated)
	 */
	public void animateY(int durationMillis) {
	}

	/**
	 * animation along x and y (nothing is drawn, so nothing is animated)
	 */
	public void animateXY(int durationMillisX, int durationMillisY) {
	}
}
