/*
 * Builds and restyles a list row that shows a line chart for one fixed ChartData. A new row is
 * inflated and its LineChart stored in a LineChartHolder tag, and a recycled row reads that holder
 * back. Every call then reapplies styling, sets the data and runs a horizontal animation, so
 * reused rows always show this provider's data.
 */
package com.ixreno.component.chart;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;

import com.ixreno.R;
import com.ixreno.shanshuihealth.global.ShanShuiApp;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.utils.XLabels;
import com.github.mikephil.charting.utils.XLabels.XLabelPosition;
import com.github.mikephil.charting.utils.YLabels;

/**
 * 线型图
 * 
 */
public class LineChartItemProvider extends ChartItemProvider {

	/**
	 * Loaded once per provider from the app assets and shared by the X and Y labels.
	 */
	private Typeface typeface;

	public LineChartItemProvider(ChartData cd, Context context) {
		super(cd);
		
		typeface = Typeface.createFromAsset(context.getAssets(), "OpenSans-Regular.ttf");
	}

	public View createView(int position, View convertView, Context context) {
		
		LineChartHolder holder;
		
		if(convertView == null) {
			
			holder = new LineChartHolder();
			
			convertView = LayoutInflater.from(context).inflate(
					R.layout.list_item_linechart, null);

			holder.chart = (LineChart) convertView.findViewById(R.id.chart);
			// Applied only on first inflation; recycled rows keep the colour set then.
			holder.chart.setBackgroundColor(Color.parseColor(ShanShuiApp.getThemColor()));


			convertView.setTag(holder);
			
		} else {
			
			holder = (LineChartHolder) convertView.getTag();
		}
		
		// apply styling
		holder.chart.setDrawYValues(false);
		holder.chart.setDescription("");
		holder.chart.setDrawVerticalGrid(false);
		holder.chart.setDrawGridBackground(false);
		
		XLabels xLabels =  holder.chart.getXLabels();
		xLabels.setCenterXLabelText(true);
		xLabels.setPosition(XLabelPosition.BOTTOM);
		xLabels.setTypeface(typeface);
		
		YLabels yLabels =  holder.chart.getYLabels();
		yLabels.setTypeface(typeface);
		// Five Y labels here, against ten in the bar chart rows.
		yLabels.setLabelCount(5);

		// chartData must be a LineData or the cast throws ClassCastException; animateX draws the
		// line across over 1000 ms on each bind.
		holder.chart.setData((LineData) chartData);
		holder.chart.animateX(1000);
		
		return convertView;
	}
}
