/*
 * Stand-in for the chart library (MPAndroidChart): an entry of a bar chart,
 * under the library's obfuscated name.
 */
package com.github.mikephil.charting.a;

import com.github.mikephil.charting.data.Entry;

public class c extends Entry {

	public c(float value, int xIndex) {
		super(value, xIndex);
	}
}
