/*
 * Stand-in for the chart library (MPAndroidChart): colour sets, under the
 * library's obfuscated name. The sets hold colour values (not colour resources).
 */
package com.github.mikephil.charting.utils;

import android.graphics.Color;

public class a {

	public static final int[] h = {
			Color.rgb(217, 80, 138), Color.rgb(254, 149, 7), Color.rgb(254, 247, 120),
			Color.rgb(106, 167, 134), Color.rgb(53, 194, 209) };
}
