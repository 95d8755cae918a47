/*
 * Stand-in for the chart library (MPAndroidChart): the data of a bar chart,
 * under the library's obfuscated name.
 */
package com.github.mikephil.charting.a;

import java.util.ArrayList;
import java.util.Collections;

public class a extends i {

	public a(ArrayList<String> xVals, b dataSet) {
		super(xVals, Collections.singletonList(dataSet));
	}
}
