/*
 * Builds and restyles a list row that shows a bar chart for one fixed ChartData. createView
 * follows the view-holder pattern: a new row is inflated and its BarChart cached in a
 * BarChartHolder set as the row's tag, while a recycled row gets its holder back from that tag.
 * Styling, data and the Y animation are then applied on every call, whether the row is new or
 * reused.
 */
package com.ixreno.component.chart;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;

import com.ixreno.R;
import com.ixreno.shanshuihealth.global.ShanShuiApp;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.utils.XLabels;
import com.github.mikephil.charting.utils.XLabels.XLabelPosition;
import com.github.mikephil.charting.utils.YLabels;

/**
 * Provider for all bar charts.
 * 
 */
public class BarChartItemProvider extends ChartItemProvider {

	/**
	 * Loaded once per provider from the app assets and reused for value, X and Y labels.
	 */
	private Typeface typeface;

	public BarChartItemProvider(ChartData cd, Context context) {
		super(cd);
		
		typeface = Typeface.createFromAsset(context.getAssets(), "OpenSans-Regular.ttf");
	}

	public View createView(int position, View convertView, Context context) {
		
		BarChartHolder holder;
		
		if(convertView == null) {
			
			holder = new BarChartHolder();
			
			// A null root means the layout's root params are not resolved against any parent here.
			convertView = LayoutInflater.from(context).inflate(
					R.layout.list_item_barchart, null);

			holder.chart = (BarChart) convertView.findViewById(R.id.chart);
			// The background is set only when the row is first inflated, so a recycled row keeps
			// the colour it got then.
			holder.chart.setBackgroundColor(Color.parseColor(ShanShuiApp.getThemColor()));

			convertView.setTag(holder);
			
		} else {
			
			holder = (BarChartHolder) convertView.getTag();
		}
		
		// apply styling
		holder.chart.setValueTypeface(typeface);
		holder.chart.setDescription("");
		holder.chart.setDrawVerticalGrid(false);
		holder.chart.setDrawGridBackground(false);
		holder.chart.setDrawBarShadow(false);

		XLabels xLabels = holder.chart.getXLabels();
		xLabels.setCenterXLabelText(true);
		xLabels.setPosition(XLabelPosition.BOTTOM);
		xLabels.setTypeface(typeface);

		YLabels yLabels = holder.chart.getYLabels();
		yLabels.setTypeface(typeface);
		yLabels.setLabelCount(10);

		// chartData must be a BarData or this cast throws ClassCastException; animateY replays its
		// 700 ms rise each time the row is bound.
		holder.chart.setData((BarData) chartData);
		holder.chart.animateY(700);
		
		return convertView;
	}
}
