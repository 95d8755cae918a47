/*
 * Shows today's walking figures: a step ring measured against the user's step plan, plus calorie,
 * active-time and distance rings with labels, all read from the static walkData. onCreateView
 * binds and styles the views, draws once and registers a WalkReceiver. That receiver replaces
 * walkData from a broadcast and redraws. onResume also redraws, and onDestroyView removes the
 * receiver.
 */
package com.ixreno.shanshuihealth.analyze;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixreno.R;
import com.ixreno.component.circle.Circle;
import com.ixreno.shanshuihealth.ui.main.BaseFragment;
import com.ixreno.shanshuihealth.db.domain.WalkData;
import com.ixreno.shanshuihealth.global.ShanShuiApp;
import com.ixreno.shanshuihealth.util.PrefUtils;
import com.umeng.analytics.MobclickAgent;

public class WalkFragment extends BaseFragment {

	/**
	 * Static, so the last received figures are shared across instances and shown again when the
	 * view is rebuilt.
	 */
	public static WalkData walkData = new WalkData();

	private Circle stepCircle; // 步数圆环

	private Circle caloriesCircle; // 消耗卡路里

	private Circle timeCircle; // 活动时间

	private Circle distanceCircle; // 里程距离

	private TextView stepsText; // 当前步数

	private TextView planStepsText; // 步数提醒

	private TextView caloriesText; // 当前卡路里

	private TextView activeTimeText; // 活动时间

	private TextView distanceText; // 当前距离

	private final BroadcastReceiver receiver = new WalkReceiver(this);

	private void initViews(View mainView) {
		LinearLayout walkTitle = (LinearLayout) mainView
				.findViewById(R.id.walk_data_title);
		RelativeLayout cicle = (RelativeLayout) mainView
				.findViewById(R.id.walk_data_cicle);
		walkTitle.setBackgroundColor(Color.parseColor(ShanShuiApp
				.getThemColor()));
		cicle.setBackgroundColor(Color.parseColor(ShanShuiApp.getThemColor()));
		stepCircle = (Circle) mainView
				.findViewById(R.id.today_step_process); // 步数环形图
		stepCircle.setProgress(0);
		stepsText = (TextView) mainView.findViewById(R.id.today_steps); // 当前步数文本
		planStepsText = (TextView) mainView.findViewById(R.id.plan_steps); // 离计划的步数文本

		caloriesCircle = (Circle) mainView.findViewById(R.id.ownCal); // 消耗卡路里图
		caloriesCircle.setProgressStrokeWidth(1);
		caloriesCircle.setProcessCircleColor(-90880);
		// The calorie, time and distance rings are always filled to 100; only the step ring tracks
		// progress.
		caloriesCircle.setProgress(100);
		caloriesText = (TextView) mainView
				.findViewById(R.id.walk_calories_consumed); // 卡路里文本

		timeCircle = (Circle) mainView
				.findViewById(R.id.sportTime); // 活动时间图
		timeCircle.setProgressStrokeWidth(1);
		timeCircle.setProcessCircleColor(-15344129);
		timeCircle.setProgress(100);
		activeTimeText = (TextView) mainView.findViewById(R.id.walk_time); // 活动时间文本

		distanceCircle = (Circle) mainView
				.findViewById(R.id.distance); // 里程距离图
		distanceCircle.setProgressStrokeWidth(1);
		distanceCircle.setProcessCircleColor(-7801586);
		distanceCircle.setProgress(100);
		distanceText = (TextView) mainView.findViewById(R.id.walk_distance); // 里程距离文本

	}

	final void updateWalkViews() {
		stepCircle.setMaxProgress(100);

		final double stepsValue = walkData.getStep();

		// The plan is read from preferences under person_plan_steps and defaults to 5000 when
		// unset.
		final double planStepsValue = PrefUtils.getInt("person_plan_steps", 5000);


		// Progress is the percentage of the plan, truncated to int; for example 3000 of 5000 steps
		// gives 3000/5000*100 = 60, against the max of 100 set above.
		stepCircle.setProgress((int) (stepsValue / planStepsValue * 100));

		// Meeting the plan exactly shows a congratulation. Below it the shortfall is shown, e.g.
		// 5000 - 3000 = 2000 steps. Above it the surplus is shown.
		if (stepsValue == planStepsValue) {
			planStepsText.setText("恭喜，完成今天目标！");
		} else if (stepsValue < planStepsValue) {
			planStepsText.setText("距离今天目标："
					+ (int) (planStepsValue - stepsValue) + " 步");
		} else {
			planStepsText.setText("超越今天目标："
					+ (int) (stepsValue - planStepsValue) + " 步");
		}

		stepsText.setText(String.valueOf((int) stepsValue));

		// Calorie, time and distance values are printed as walkData returns them, with fixed unit
		// suffixes and no rounding.
		caloriesText.setText(walkData.getCalories() + " cal");

		activeTimeText.setText(walkData.getActiveTime() + "分");

		distanceText.setText(walkData.getDistance() + " km");

	}

	private IntentFilter createWalkFilter() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.ixreno.shanshuihealth.broadcast.today_walk_data");

		return filter;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View rootView = inflater.inflate(R.layout.fragment_walk, container, false);
		// 布局控件
		initViews(rootView);

		// Drawn before registering so the stored figures appear straight away.
		updateWalkViews();
		// 注册广播接收器
		getActivity().registerReceiver(receiver, createWalkFilter());

		return rootView;

	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// 注销广播接收器
		getActivity().unregisterReceiver(receiver);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Records a page start named MainScreen with the Umeng analytics agent, then redraws from
		// walkData.
		MobclickAgent.onPageStart("MainScreen");
		updateWalkViews();

	}

}
