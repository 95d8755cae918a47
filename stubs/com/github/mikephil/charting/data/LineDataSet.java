/*
 * Stand-in for the chart library (MPAndroidChart): a data set of a line
 * chart.
 */
package com.github.mikephil.charting.data;

import java.util.ArrayList;

public class LineDataSet {

	private final ArrayList<Entry> entries;

	private final String label;

	private float lineWidth;

	private float circleSize;

	private int highLightColor;

	public LineDataSet(ArrayList<Entry> entries, String label) {
		this.entries = entries;
		this.label = label;
	}

	public void setLineWidth(float lineWidth) {
		this.lineWidth = lineWidth;
	}

	public void setCircleSize(float circleSize) {
		this.circleSize = circleSize;
	}

	public void setHighLightColor(int highLightColor) {
		this.highLightColor = highLightColor;
	}
}
