/*
 * Shows one night's sleep as a ring chart of four stages, with text fields for start time, date,
 * total time and wake count, all read from the static sleepData. onCreateView binds and styles the
 * views in initViews, draws whatever sleepData already holds and then registers a SleepReceiver.
 * That receiver replaces sleepData from a broadcast and calls updateSleepViews again, until
 * onDestroyView unregisters it.
 */
package com.ixreno.shanshuihealth.analyze;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ixreno.R;
import com.ixreno.shanshuihealth.ui.main.BaseFragment;
import com.ixreno.shanshuihealth.db.domain.SleepData;
import com.ixreno.shanshuihealth.global.ShanShuiApp;
import com.ixreno.shanshuihealth.util.DateUtil;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.interfaces.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.github.mikephil.charting.utils.Legend;
import com.github.mikephil.charting.utils.Legend.LegendPosition;

import java.util.ArrayList;

public class SleepFragment extends BaseFragment
		implements SeekBar.OnSeekBarChangeListener, OnChartValueSelectedListener {


	private PieChart pieChart;


	// 日期控件
	private TextView dateText;
	// 开始时间
	private TextView startTimeText;
	// 睡眠质量
	private TextView sleepQualityText;

	private TextView totalTimeText;

	private TextView wakeCountText;

	/**
	 * Order matters: the label at index i names the slice built from the Entry with x index i in
	 * updateSleepViews.
	 */
	private String[] stageNames = { "入睡", "深睡", "浅睡", "清醒" };

	/**
	 * Static, so every instance shares it and it outlives view recreation; a rebuilt view shows
	 * the last data received instead of starting empty.
	 */
	public static SleepData sleepData = new SleepData();

	/**
	 * Built once per fragment, so the same instance is passed to both register and unregister.
	 */
	private final BroadcastReceiver receiver = new SleepReceiver(this);

	@SuppressLint("ResourceAsColor")
	private void initViews(View mainView) {

		LinearLayout title = (LinearLayout) mainView
				.findViewById(R.id.sleep_data_title);
		// The title bar and the chart are both painted with the theme colour string, which must be
		// in a form Color.parseColor accepts or this line throws.
		title.setBackgroundColor(Color.parseColor( ShanShuiApp.getThemColor()));

		sleepQualityText = (TextView) mainView
				.findViewById(R.id.show_new_sleep_data);
		// 日期控件
		startTimeText = (TextView) mainView.findViewById(R.id.sleep_star_time);
		dateText = (TextView) mainView.findViewById(R.id.sleep_date);
		totalTimeText = (TextView) mainView.findViewById(R.id.sleep_time);
		wakeCountText = (TextView) mainView
				.findViewById(R.id.sleep_wake_up_counts);

		// 环形
		pieChart = (PieChart) mainView.findViewById(R.id.chart1);
		pieChart.setBackgroundColor(Color.parseColor(ShanShuiApp
				.getThemColor()));
		Typeface tf = Typeface.createFromAsset(getActivity().getAssets(),
				"OpenSans-Regular.ttf");

		pieChart.setValueTypeface(tf);
		pieChart.setCenterTextTypeface(Typeface.createFromAsset(getActivity().getAssets(),
				"OpenSans-Light.ttf"));
		// The hole covers 60% of the radius, which leaves room for the total-time centre text.
		pieChart.setHoleRadius(60f);
		pieChart.setDescription("");

		pieChart.setDrawYValues(false);

		pieChart.setDrawCenterText(true);

		pieChart.setDrawHoleEnabled(true);

		pieChart.setDrawXValues(true);

		pieChart.setRotationEnabled(true);
		// Slices show shares of the four-stage sum; for example drop 30, deep 120, light 200 and
		// awake 50 give a deep slice of 120/400 = 30%.
		pieChart.setUsePercentValues(true);

		pieChart.setOnChartValueSelectedListener(this);

		pieChart.animateXY(1500, 1500);

		Legend l = pieChart.getLegend();

		if (l != null) {
			l.setPosition(LegendPosition.RIGHT_OF_CHART);

			l.setXEntrySpace(7f);
			l.setYEntrySpace(5f);
		}

	}

	/**
	 * Package-private so SleepReceiver can call it after swapping in new data; it must run after
	 * initViews because it writes to the bound views.
	 */
	final void updateSleepViews() {
		ArrayList<Entry> yVals = new ArrayList<Entry>();
		double allTime = sleepData.getDrop_time() + sleepData.getDeep_time()
				+ sleepData.getLight_time() + sleepData.getAwake_time();
		// When all four stage times are zero, no slices are built and the chart keeps whatever
		// data it had before.
		if (allTime != 0) {

			yVals.add(new Entry(sleepData.getDrop_time(), 0));
			yVals.add(new Entry(sleepData.getDeep_time(), 1));
			yVals.add(new Entry(sleepData.getLight_time(), 2));
			yVals.add(new Entry(sleepData.getAwake_time(), 3));

			ArrayList<String> xVals = new ArrayList<String>();
			xVals.add(stageNames[0]
					+ DateUtil.formatTime(sleepData.getDrop_time()));
			xVals.add(stageNames[1]
					+ DateUtil.formatTime(sleepData.getDeep_time()));
			xVals.add(stageNames[2]
					+ DateUtil.formatTime(sleepData.getLight_time()));
			xVals.add(stageNames[3]
					+ DateUtil.formatTime(sleepData.getAwake_time()));

			// Empty label because the legend entries already come from xVals.
			PieDataSet dataSet = new PieDataSet(yVals, "");
			dataSet.setSliceSpace(3f);

			// add a lot of colors
			dataSet.setColors(ColorTemplate.createColors(getActivity(), ColorTemplate.VORDIPLOM_COLORS));

			PieData data = new PieData(xVals, dataSet);

			pieChart.setData(data);

			// Clears any slice the user had selected, since its index referred to the old data.
			pieChart.highlightValues(null);

			if (sleepData.getTotal_time() != null) {
				pieChart.setCenterText("总共睡眠时间"
						+ "\n "
						+ DateUtil
								.formatTime(sleepData.getTotal_time()
										.getTime()));
			} else {
				pieChart.setCenterText("暂无睡眠数据");
			}
			pieChart.invalidate();
		}

		// 开始时间
		if ((sleepData.getStart_time() != null)) {
			startTimeText.setText(DateUtil.formatTime(sleepData
					.getStart_time().getTime()));
		}
		// recordTime is expected as yyyy-MM-dd; it is shown as-is in the date field and parsed
		// back into a Date to build the quality heading.
		if (sleepData.getRecordTime() != null) {
			dateText.setText(sleepData.getRecordTime());
			sleepQualityText.setText(DateUtil.formatDay(DateUtil.parseDate(
					sleepData.getRecordTime(), "yyyy-MM-dd").getTime()) + "睡眠质量");
		}
		if (sleepData.getTotal_time() != null) {
			totalTimeText.setText(DateUtil.formatTime(sleepData
					.getTotal_time().getTime()));
		}
		// Written every time, unlike the fields above, which keep their previous text when their
		// source value is null.
		wakeCountText.setText(sleepData.getAwake_count() + "次");
	}

	private IntentFilter createSleepFilter() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.ixreno.shanshuihealth.broadcast.today_sleep_data");
		return filter;

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View rootView = inflater.inflate(R.layout.fragment_sleep, container,
				false);
		// 布局控件
		initViews(rootView);

		// Drawing before registering shows the stored data at once; later broadcasts redraw
		// through the receiver.
		updateSleepViews();
		// 注册广播接收器
		getActivity().registerReceiver(receiver, createSleepFilter());
		return rootView;

	}

	@Override
	public void onDestroyView() {
		// Pairs with the registration in onCreateView, so broadcasts stop reaching
		// updateSleepViews once the views are torn down.
		super.onDestroyView();
		// 注销广播接收器
		getActivity().unregisterReceiver(receiver);
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {

	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onValueSelected(Entry e, int dataSetIndex) {
		// Selecting a slice only logs its value, its x index (0 to 3 in stageNames order) and its
		// data set index; the view does not change.
		Log.i("VAL SELECTED",
				"Value: " + e.getVal() + ", xIndex: "
						+ e.getXIndex() + ", DataSet index: "
						+ dataSetIndex);

	}

	@Override
	public void onNothingSelected() {
		Log.i("PieChart", "nothing selected");
	}

}
