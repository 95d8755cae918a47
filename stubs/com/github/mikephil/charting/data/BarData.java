/*
 * Stand-in for the chart library (MPAndroidChart): the data of a bar chart.
 */
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.Collections;

public class BarData extends ChartData {

	public BarData(ArrayList<String> xVals, BarDataSet dataSet) {
		super(xVals, Collections.singletonList(dataSet));
	}
}
