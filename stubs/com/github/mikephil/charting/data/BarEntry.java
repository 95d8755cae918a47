/*
 * Stand-in for the chart library (MPAndroidChart): an entry of a bar chart.
 */
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {

	public BarEntry(float value, int xIndex) {
		super(value, xIndex);
	}
}
