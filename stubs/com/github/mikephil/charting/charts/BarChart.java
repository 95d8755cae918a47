/*
 * Stand-in for the chart library (MPAndroidChart): the bar chart view.
 * Keeps what it is given, draws nothing.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;

public class BarChart extends BarLineChartBase<BarData> {

	private boolean drawBarShadow = true;

	public BarChart(Context context) {
		super(context);
	}

	public BarChart(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setDrawBarShadow(boolean drawBarShadow) {
		this.drawBarShadow = drawBarShadow;
	}
}
