package com.ixreno.component.chart;

import com.github.mikephil.charting.a.i;

public abstract class ChartItemProvider {

	public ChartItemProvider(i cd) {
		this.chartData = cd;
	}
	
	protected i chartData;
}
