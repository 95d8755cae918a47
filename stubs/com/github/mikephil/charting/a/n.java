/*
 * Stand-in for the chart library (MPAndroidChart): a data set of a line
 * chart, under the library's obfuscated name.
 */
package com.github.mikephil.charting.a;

import java.util.ArrayList;

public class n {

	private final ArrayList<l> entries;

	private final String label;

	private float lineWidth;

	private float circleSize;

	private int highLightColor;

	public n(ArrayList<l> entries, String label) {
		this.entries = entries;
		this.label = label;
	}

	/**
	 * line width
	 */
	public void a(float lineWidth) {
		this.lineWidth = lineWidth;
	}

	/**
	 * circle size
	 */
	public void b(float circleSize) {
		this.circleSize = circleSize;
	}

	/**
	 * highlight colour
	 */
	public void b(int highLightColor) {
		this.highLightColor = highLightColor;
	}
}
