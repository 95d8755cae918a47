/*
 * Stand-in for the chart library (MPAndroidChart): an entry of a line chart,
 * under the library's obfuscated name.
 */
package com.github.mikephil.charting.a;

import com.github.mikephil.charting.data.Entry;

public class l extends Entry {

	public l(float value, int xIndex) {
		super(value, xIndex);
	}
}
