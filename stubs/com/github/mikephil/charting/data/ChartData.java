/*
 * Stand-in for the chart library (MPAndroidChart): the data of a chart
 * (x labels and data sets).
 */
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public abstract class ChartData {

	protected final ArrayList<String> xVals;

	protected final List<?> dataSets;

	protected ChartData(ArrayList<String> xVals, List<?> dataSets) {
		this.xVals = xVals;
		this.dataSets = dataSets;
	}
}
