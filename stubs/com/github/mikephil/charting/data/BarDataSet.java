/*
 * Stand-in for the chart library (MPAndroidChart): a data set of a bar chart.
 */
package com.github.mikephil.charting.data;

import android.content.Context;

import com.github.mikephil.charting.utils.ColorTemplate;

import java.util.ArrayList;

public class BarDataSet {

	private final ArrayList<BarEntry> entries;

	private final String label;

	private float barSpace;

	private ArrayList<Integer> colors;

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
		this.colors = ColorTemplate.createColors(context, colors);
	}

	public void setHighLightAlpha(int highLightAlpha) {
		this.highLightAlpha = highLightAlpha;
	}
}
