/*
 * Stand-in for the chart library (MPAndroidChart): the data of a line chart.
 */
package com.github.mikephil.charting.data;

import java.util.ArrayList;

public class LineData extends ChartData {

	public LineData(ArrayList<String> xVals, ArrayList<LineDataSet> dataSets) {
		super(xVals, dataSets);
	}
}
