/*
 * Stand-in for the chart library (MPAndroidChart): the pie chart view.
 * Keeps what it is given, draws nothing.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.interfaces.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Legend;
import com.github.mikephil.charting.utils.Highlight;

/**
 * Each setter only stores its argument, so no setting changes what is shown.
 */
public class PieChart extends Chart<PieData> {

	private String centerText;

	private Typeface centerTextTypeface;

	private float holeRadius;

	private boolean drawCenterText;

	private boolean drawHoleEnabled;

	private boolean drawXValues;

	private boolean rotationEnabled;

	private boolean usePercentValues;

	private OnChartValueSelectedListener selectionListener;

	private Highlight[] highlighted;

	private final Legend legend = new Legend();

	public PieChart(Context context) {
		super(context);
	}

	public PieChart(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setCenterText(String centerText) {
		this.centerText = centerText;
	}

	public void setCenterTextTypeface(Typeface centerTextTypeface) {
		this.centerTextTypeface = centerTextTypeface;
	}

	public void setHoleRadius(float holeRadius) {
		this.holeRadius = holeRadius;
	}

	public void setDrawCenterText(boolean drawCenterText) {
		this.drawCenterText = drawCenterText;
	}

	public void setDrawHoleEnabled(boolean drawHoleEnabled) {
		this.drawHoleEnabled = drawHoleEnabled;
	}

	public void setDrawXValues(boolean drawXValues) {
		this.drawXValues = drawXValues;
	}

	public void setRotationEnabled(boolean rotationEnabled) {
		this.rotationEnabled = rotationEnabled;
	}

	public void setUsePercentValues(boolean usePercentValues) {
		this.usePercentValues = usePercentValues;
	}

	/**
	 * Stored only and never called, unlike the library, which calls it when a slice is tapped.
	 */
	public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
		this.selectionListener = listener;
	}

	public Legend getLegend() {
		return legend;
	}

	/**
	 * highlights the given values (null: none)
	 */
	public void highlightValues(Highlight[] highlighted) {
		this.highlighted = highlighted;
	}
}
