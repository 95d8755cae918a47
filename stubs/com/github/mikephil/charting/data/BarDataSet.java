/*
 * Stand-in for the chart library (MPAndroidChart): a data set of a bar chart.
 */
package com.github.mikephil.charting.data;

import android.content.Context;

import java.util.ArrayList;

public class BarDataSet {

	private final ArrayList<BarEntry> entries;

	private final String label;

	private float barSpace;

	private final ArrayList<Integer> colors = new ArrayList<Integer>();

	private int highLightAlpha;

	public BarDataSet(ArrayList<BarEntry> entries, String label) {
		this.entries = entries;
		this.label = label;
	}

	public void setBarSpacePercent(float barSpace) {
		this.barSpace = barSpace;
	}

	/**
	 * colour values, as ColorTemplate holds them
	 */
	public void setColors(int[] colors, Context context) {
		this.colors.clear();
		for (int color : colors) {
			this.colors.add(color);
		}
	}

	public void setHighLightAlpha(int highLightAlpha) {
		this.highLightAlpha = highLightAlpha;
	}
}
