/*
 * Stand-in for the chart library (MPAndroidChart): the y-axis labels of a
 * bar or line chart.
 */
package com.github.mikephil.charting.utils;

import android.graphics.Typeface;

public class YLabels {

	private Typeface typeface;

	private int labelCount;

	public void a(Typeface typeface) {
		this.typeface = typeface;
	}

	/**
	 * number of labels
	 */
	public void a(int labelCount) {
		this.labelCount = labelCount;
	}
}
