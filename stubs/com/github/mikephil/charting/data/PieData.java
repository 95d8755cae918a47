/*
 * Stand-in for the chart library (MPAndroidChart): the data of a pie chart.
 */
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.Collections;

public class PieData extends ChartData {

	public PieData(ArrayList<String> xVals, PieDataSet dataSet) {
		super(xVals, Collections.singletonList(dataSet));
	}
}
