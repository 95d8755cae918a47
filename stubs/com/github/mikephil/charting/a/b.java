/*
 * Stand-in for the chart library (MPAndroidChart): a data set of a bar chart,
 * under the library's obfuscated name.
 */
package com.github.mikephil.charting.a;

import android.content.Context;

import java.util.ArrayList;

public class b {

	private final ArrayList<c> entries;

	private final String label;

	private float barSpace;

	private final ArrayList<Integer> colors = new ArrayList<Integer>();

	private int highLightAlpha;

	public b(ArrayList<c> entries, String label) {
		this.entries = entries;
		this.label = label;
	}

	/**
	 * space between the bars, in percent
	 */
	public void a(float barSpace) {
		this.barSpace = barSpace;
	}

	/**
	 * colours of the bars (colour values, as ColorTemplate holds them)
	 */
	public void a(int[] colors, Context context) {
		this.colors.clear();
		for (int color : colors) {
			this.colors.add(color);
		}
	}

	/**
	 * alpha of the highlight
	 */
	public void a(int highLightAlpha) {
		this.highLightAlpha = highLightAlpha;
	}
}
