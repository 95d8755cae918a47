/*
 * View-holder tag caching the BarChart found in an inflated row.
 */
package com.ixreno.component.chart;

import com.github.mikephil.charting.charts.BarChart;

class BarChartHolder {
	BarChart chart;
}
