/*
 * Stand-in for the chart library (MPAndroidChart): the y-axis labels of a
 * bar or line chart.
 */
package com.github.mikephil.charting.utils;

import android.graphics.Typeface;

public class YLabels {

	private Typeface typeface;

	private int labelCount;

	public void setTypeface(Typeface typeface) {
		this.typeface = typeface;
	}

	public void setLabelCount(int labelCount) {
		this.labelCount = labelCount;
	}
}
