/*
 * Stand-in for the chart library (MPAndroidChart): the data of a chart
 * (x labels and data sets), under the library's obfuscated name.
 */
package com.github.mikephil.charting.a;

import java.util.ArrayList;
import java.util.List;

public abstract class i {

	protected final ArrayList<String> xVals;

	protected final List<?> dataSets;

	protected i(ArrayList<String> xVals, List<?> dataSets) {
		this.xVals = xVals;
		this.dataSets = dataSets;
	}
}
