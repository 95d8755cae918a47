/*
 * Stand-in for the chart library (MPAndroidChart): the data set of a pie
 * chart.
 */
package com.github.mikephil.charting.data;

import java.util.ArrayList;

public class PieDataSet {

	private final ArrayList<Entry> entries;

	private final String label;

	private float sliceSpace;

	private ArrayList<Integer> colors;

	public PieDataSet(ArrayList<Entry> entries, String label) {
		this.entries = entries;
		this.label = label;
	}

	public void setSliceSpace(float sliceSpace) {
		this.sliceSpace = sliceSpace;
	}

	public void setColors(ArrayList<Integer> colors) {
		this.colors = colors;
	}
}
