/*
 * Base for chart row providers; keeps the ChartData that subclasses cast when binding.
 */
package com.ixreno.component.chart;

import com.github.mikephil.charting.data.ChartData;

public abstract class ChartItemProvider {

	public ChartItemProvider(ChartData cd) {
		this.chartData = cd;
	}
	
	protected ChartData chartData;
}
