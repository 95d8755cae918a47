/*
 * Stand-in for the chart library (MPAndroidChart): the legend of a chart.
 */
package com.github.mikephil.charting.utils;

public class Legend {

	public enum LegendPosition {
		RIGHT_OF_CHART
	}

	private LegendPosition position;

	private float xEntrySpace;

	private float yEntrySpace;

	public void setPosition(LegendPosition position) {
		this.position = position;
	}

	/**
	 * horizontal space between the entries
	 */
	public void a(float xEntrySpace) {
		this.xEntrySpace = xEntrySpace;
	}

	/**
	 * vertical space between the entries
	 */
	public void b(float yEntrySpace) {
		this.yEntrySpace = yEntrySpace;
	}
}
