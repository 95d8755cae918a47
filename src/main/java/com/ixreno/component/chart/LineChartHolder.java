/*
 * View-holder tag caching the LineChart found in an inflated row.
 */
package com.ixreno.component.chart;

import com.github.mikephil.charting.charts.LineChart;

class LineChartHolder {
	LineChart chart;
}
