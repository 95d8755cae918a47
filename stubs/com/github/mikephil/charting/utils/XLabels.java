/*
 * Stand-in for the chart library (MPAndroidChart): the x-axis labels of a
 * bar or line chart.
 */
package com.github.mikephil.charting.utils;

import android.graphics.Typeface;

public class XLabels {

	public enum XLabelPosition {
		BOTTOM
	}

	private boolean centerText;

	private XLabelPosition position;

	private Typeface typeface;

	public void setCenterXLabelText(boolean centerText) {
		this.centerText = centerText;
	}

	public void setPosition(XLabelPosition position) {
		this.position = position;
	}

	public void setTypeface(Typeface typeface) {
		this.typeface = typeface;
	}
}
