/*
 * Stand-in for the chart library (MPAndroidChart): listener for the selection
 * of a value in a chart.
 */
package com.github.mikephil.charting.interfaces;

import com.github.mikephil.charting.data.Entry;

public interface OnChartValueSelectedListener {

	void onValueSelected(Entry e, int dataSetIndex);

	void onNothingSelected();
}
