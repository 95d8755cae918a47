/*
 * Stand-in for the chart library (MPAndroidChart): the base of the bar and
 * line charts (grid and axis labels). Keeps what it is given, draws nothing.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.utils.XLabels;
import com.github.mikephil.charting.utils.YLabels;

public abstract class BarLineChartBase<T extends ChartData> extends Chart<T> {

	protected boolean drawVerticalGrid = true;

	protected boolean drawGridBackground = true;

	protected final XLabels xLabels = new XLabels();

	protected final YLabels yLabels = new YLabels();

	public BarLineChartBase(Context context) {
		super(context);
	}

	public BarLineChartBase(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setDrawVerticalGrid(boolean drawVerticalGrid) {
		this.drawVerticalGrid = drawVerticalGrid;
	}

	public void setDrawGridBackground(boolean drawGridBackground) {
		this.drawGridBackground = drawGridBackground;
	}

	public XLabels getXLabels() {
		return xLabels;
	}

	public YLabels getYLabels() {
		return yLabels;
	}
}
