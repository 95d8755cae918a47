/*
 * Shows a two-page pager of walking and sleep history, where each page holds summary labels, a
 * chart and a list inside a sliding drawer. loadRecords fills the static walkList and sleepList
 * from the database, newest first. onCreateView calls it before initTabs, so the pages are built
 * from loaded data. initTabs inflates both pages, binds their views to fields, wires the tab and
 * page listeners, and fills the walk page at once; the sleep page is filled when
 * PageChangeListener sees it selected. The two create*ChartData methods also write the summary
 * labels, so the page views must be bound first.
 */
package com.ixreno.shanshuihealth.analyze;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SlidingDrawer;
import android.widget.TextView;

import com.ixreno.R;
import com.ixreno.component.chart.BarChartItemProvider;
import com.ixreno.component.chart.LineChartItemProvider;
import com.ixreno.shanshuihealth.adapter.SleepRecordAdapter;
import com.ixreno.shanshuihealth.adapter.WalkRecordAdapter;
import com.ixreno.shanshuihealth.ui.main.BaseFragment;
import com.ixreno.shanshuihealth.db.domain.SleepData;
import com.ixreno.shanshuihealth.db.domain.WalkData;
import com.ixreno.shanshuihealth.global.ShanShuiApp;
import com.ixreno.shanshuihealth.util.DateUtil;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class AnalyzeFragment extends BaseFragment {
    /**
     * These lists are static, so they are shared by every instance and outlive the fragment.
     * loadRecords assigns new lists to them rather than changing the existing ones.
     */
    public static List<WalkData> walkList = new ArrayList<WalkData>();
    public static List<SleepData> sleepList = new ArrayList<SleepData>();
    private View walkView,sleepView;
    private LinearLayout walkChart;
    private ListView walkListView;
    private LinearLayout sleepChart;
    private ListView sleepListView;
    private WalkRecordAdapter walkAdapter;
    private SleepRecordAdapter sleepAdapter;
    /**
     * Package-private so the tab and page listeners in this package can recolor the tabs and
     * switch pages.
     */
    TextView walkTab;
    TextView sleepTab;
    ViewPager viewPager;

    TextView walkAverageSteps;
    TextView walkAverageMileage;
    TextView walkAverageConsume;
    TextView walkTotalSteps;
    TextView walkTotalMileage;
    TextView walkTotalCalories;

    TextView sleepAverageDeep;
    TextView sleepAverageFallAsleep;
    TextView sleepAverageLight;
    TextView sleepAverageSleep;
    TextView sleepAverageWakeUp;
    TextView sleepAverageWakeCount;

    /**
     * Adds one line-chart point per record, with x index i, the step count as y and the record's
     * date as its label, and writes the walk summary labels as a side effect. Steps and calories
     * are averaged with integer division: 10001 steps over 3 records gives 3333. With an empty
     * list every average stays 0.
     */
    private ChartData createWalkChartData(List<WalkData> walkDatas) {
        ArrayList<Entry> entries = new ArrayList<Entry>();
        ArrayList<String> xVals = new ArrayList<String>();
        int totalSteps=0;
        float totalMileage=0;
        int totalCalories=0;
        int avgSteps=0;
        float avgMileage=0;
        int avgCalories=0;
        for(int i=0;i<walkDatas.size();i++){
            entries.add(new Entry(walkDatas.get(i).getStep(),i));
            xVals.add(walkDatas.get(i).getDate());
            totalSteps+=walkDatas.get(i).getStep();
            totalMileage+=walkDatas.get(i).getDistance();
            totalCalories+=walkDatas.get(i).getCalories();

        }
        // The size check keeps the averages from dividing by zero.
        if(walkDatas!=null&&walkDatas.size()>0){
            avgSteps=totalSteps/walkDatas.size();
            avgMileage=totalMileage/walkDatas.size();
            avgCalories=totalCalories/walkDatas.size();
        }

        LineDataSet dataSet = new LineDataSet(entries,"近期运动量分析（单位：步/天）");
        dataSet.setLineWidth(3f);
        dataSet.setCircleSize(5f);
        dataSet.setHighLightColor(Color.rgb(244, 117, 117));
        ArrayList<LineDataSet> dataSets = new ArrayList<LineDataSet>();
        dataSets.add(dataSet);
        LineData d = new LineData(xVals, dataSets);
        walkAverageSteps.setText(avgSteps+"");
        // The mileage average is rounded half up to two decimals through BigDecimal, so 3.456
        // shows as 3.46. The total is rounded the same way below.
        float mile = new BigDecimal(avgMileage).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
        walkAverageMileage.setText(mile+"");
        walkAverageConsume.setText(avgCalories+"");
        walkTotalSteps.setText(totalSteps+"");
        float totalMile = new BigDecimal(totalMileage).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
        walkTotalMileage.setText(totalMile+"");
        walkTotalCalories.setText(totalCalories+"");
        return d;
    }

    /**
     * Needs the inflated fragment layout and loaded lists. The views and titles lists put walk at
     * index 0 and sleep at index 1, which are the positions PageChangeListener and the tab
     * listeners rely on.
     */
    private void initTabs(View view){
        walkTab = (TextView) view.findViewById(R.id.tab_walk);
        sleepTab = (TextView) view.findViewById(R.id.tab_sleep);
        // Color.parseColor throws if the theme color string is not a valid color.
        int themeColor=Color.parseColor(ShanShuiApp.getThemColor());
        walkTab.setBackgroundColor(themeColor);
        sleepTab.setBackgroundColor(themeColor);
        viewPager = (ViewPager) view.findViewById(R.id.viewpager);
        LayoutInflater inflater = LayoutInflater.from(getActivity());


        // The pages are inflated without a parent because the pager adapter adds them to the pager
        // itself.
        walkView = inflater.inflate(R.layout.view_walk_record, null);

        sleepView = inflater.inflate(R.layout.view_sleep_record, null);


        // The labels and containers are bound before any refresh, because the refresh methods
        // write to them.
        initWalkRecordPage(walkView);
        initSleepRecordPage(sleepView);
        ArrayList<View> views = new ArrayList<View>();
        views.add(walkView);
        views.add(sleepView);
        ArrayList<CharSequence> titleList = new ArrayList<CharSequence>();
        titleList.add(getString(R.string.tab_analyze_walk));
        titleList.add(getString(R.string.tab_analyze_sleep));

        AnalyzePagerAdapter adapter = new AnalyzePagerAdapter(this,views,titleList);
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(new PageChangeListener(this));
        walkTab.setOnClickListener(new WalkTabClickListener(this));
        sleepTab.setOnClickListener(new SleepTabClickListener(this));
        viewPager.setCurrentItem(0);
        // The walk page is filled directly here. The sleep page stays empty until position 1 is
        // selected.
        refreshWalkPage();
    }

    /**
     * Adds one bar per record, whose height is total sleep in minutes from the hours and minutes
     * of total_time; for example, 7 h 30 min gives 450. Deep, light, fall-asleep and awake values
     * are summed as stored. Every average uses integer division and stays 0 for an empty list.
     */
    private ChartData createSleepChartData(List<SleepData> sleepDatas) {
        ArrayList<BarEntry> entries = new ArrayList<BarEntry>();
        ArrayList<String> xVals = new ArrayList<String>();
        int avgSleep=0;
        int avgDeepSleep=0;
        int avgLightSleep=0;
        int avgToSleepTime=0;
        int avgWakeTime=0;
        int avgWakeCount=0;
        int totalWakeCount=0;
        int totalWakeTime=0;
        int totalToSleepTime=0;
        int totalLightSleep=0;
        int totalDeepSleep=0;
        int totalSleep=0;
        for(int i=0;i<sleepDatas.size();i++){
            SleepData sleepData = sleepDatas.get(i);
            entries.add(new BarEntry((sleepData.getTotal_time().getHours()*60) + sleepData.getTotal_time().getMinutes(),i));
            xVals.add(sleepData.getRecordTime());
            totalSleep+=(sleepData.getTotal_time().getHours()*60) + sleepData.getTotal_time().getMinutes();
            totalDeepSleep+=sleepData.getDeep_time();
            totalLightSleep+=sleepData.getLight_time();
            totalToSleepTime+=sleepData.getDrop_time();
            totalWakeTime+=sleepData.getAwake_time();
            totalWakeCount+=sleepData.getAwake_count();

        }
        if(sleepDatas!=null&&sleepDatas.size()>0){

            avgSleep=totalSleep/sleepDatas.size();
            avgDeepSleep=totalDeepSleep/sleepDatas.size();
            avgLightSleep=totalLightSleep/sleepDatas.size();
            avgToSleepTime=totalToSleepTime/sleepDatas.size();
            avgWakeTime=totalWakeTime/sleepDatas.size();
            avgWakeCount=totalWakeCount/sleepDatas.size();

        }
        BarDataSet dataSet = new BarDataSet(entries,"近期睡眠时长分析（单位：分/天）");
        dataSet.setBarSpacePercent(20f);
        dataSet.setColors(ColorTemplate.JOYFUL_COLORS, getActivity());
        dataSet.setHighLightAlpha(255);

        BarData d = new BarData(xVals, dataSet);
        // If a formatTime call throws, the labels after it keep their old text, the trace is
        // printed, and the chart data is still returned.
        try {
            sleepAverageSleep.setText(DateUtil.formatTime(avgSleep)+"");
            sleepAverageDeep.setText(DateUtil.formatTime(avgDeepSleep) + "");
            sleepAverageLight.setText(DateUtil.formatTime(avgLightSleep)+"");
            sleepAverageFallAsleep.setText(DateUtil.formatTime(avgToSleepTime)+"");
            sleepAverageWakeUp.setText(DateUtil.formatTime(avgWakeTime)+"");
            sleepAverageWakeCount.setText(avgWakeCount+"");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return d;
    }

    /**
     * Caches the walk page's labels, chart container and list. The empty-state block is visible
     * only when walkList is non-null and empty. That check runs once, here, so later reloads do
     * not toggle it.
     */
    private void initWalkRecordPage(View view){
        RelativeLayout walkLayout = (RelativeLayout) view.findViewById(R.id.walk_record);
        walkLayout.setBackgroundColor(Color.parseColor(ShanShuiApp.getThemColor()));
        walkAverageSteps = (TextView) view.findViewById(R.id.walk_record_day_average_steps);
        walkAverageMileage = (TextView) view.findViewById(R.id.walk_record_day_average_mileage);
        walkAverageConsume = (TextView) view.findViewById(R.id.walk_record_day_average_consume);
        walkTotalSteps = (TextView) view.findViewById(R.id.walk_record_day_total_steps);
        walkTotalMileage = (TextView) view.findViewById(R.id.walk_record_day_total_mileage);
        walkTotalCalories = (TextView) view.findViewById(R.id.walk_record_day_total_consume);
        walkChart = (LinearLayout) view.findViewById(R.id.walk_chart);
        walkListView = (ListView) view.findViewById(R.id.walk_list_view);
        LinearLayout layout = (LinearLayout) view.findViewById(R.id.ll_empty);
        if(walkList!=null&&walkList.size()==0){
            layout.setVisibility(View.VISIBLE);
        } else {
            layout.setVisibility(View.GONE);
        }
        SlidingDrawer walkSliding = (SlidingDrawer) view.findViewById(R.id.walk_sliding);
        ImageView arrowView = (ImageView) view.findViewById(R.id.arraw_image_view);
        // The drawer listeners only swap and rotate the arrow icon.
        walkSliding.setOnDrawerOpenListener(new WalkDrawerOpenListener(this,arrowView));
        walkSliding.setOnDrawerCloseListener(new WalkDrawerCloseListener(this,arrowView));



    }

    /**
     * Does the same as initWalkRecordPage for the sleep page, and also lets a tap on any sleep row
     * close the drawer.
     */
    private void initSleepRecordPage(View view){
        RelativeLayout sleepLayout = (RelativeLayout) view.findViewById(R.id.sleep_record);
        sleepLayout.setBackgroundColor(Color.parseColor(ShanShuiApp.getThemColor()));
        sleepAverageDeep = (TextView) view.findViewById(R.id.sleep_record_day_average_deep_time);
        sleepAverageFallAsleep = (TextView) view.findViewById(R.id.sleep_record_day_average_fall_asleep_time);
        sleepAverageLight = (TextView) view.findViewById(R.id.sleep_record_day_average_light_time);
        sleepAverageSleep = (TextView) view.findViewById(R.id.sleep_record_day_average_sleep_time);
        sleepAverageWakeUp = (TextView) view.findViewById(R.id.sleep_record_day_average_wake_up_time);
        sleepAverageWakeCount = (TextView) view.findViewById(R.id.sleep_record_day_average_wake_up_counts);
        sleepChart = (LinearLayout) view.findViewById(R.id.sleep_chart);
        sleepListView = (ListView) view.findViewById(R.id.sleep_list_view);
        LinearLayout layout = (LinearLayout) view.findViewById(R.id.ll_empty);
        if(sleepList!=null&&sleepList.size()==0){
            layout.setVisibility(View.VISIBLE);
        } else {
            layout.setVisibility(View.GONE);
        }
        SlidingDrawer sleepSliding = (SlidingDrawer) view.findViewById(R.id.sleep_sliding);
        ImageView arrowView = (ImageView) view.findViewById(R.id.arraw_image_view);
        sleepSliding.setOnDrawerOpenListener(new SleepDrawerOpenListener(this,arrowView));
        sleepSliding.setOnDrawerCloseListener(new SleepDrawerCloseListener(this,arrowView));
        sleepListView.setOnItemClickListener(new SleepItemClickListener(this,sleepSliding));

    }

    /**
     * Package-private so PageChangeListener can call it. Each call rebuilds the chart and summary
     * labels from the current walkList, replaces the previous chart view, and makes a new adapter
     * bound to the current list.
     */
    final void refreshWalkPage(){

        LineChartItemProvider chartItemProvider = new LineChartItemProvider(createWalkChartData(walkList),getActivity());
        walkChart.removeAllViews();
        walkChart.addView(chartItemProvider.createView(0, null, getActivity()));
        walkAdapter = new WalkRecordAdapter(getActivity(),walkList);
        walkListView.setAdapter(walkAdapter);
        // A transparent one-pixel divider spaces the rows without drawing a visible line.
        walkListView.setDivider(getResources().getDrawable(R.color.transparent));
        walkListView.setDividerHeight(1);
    }

    /**
     * Does the same as refreshWalkPage for sleepList and the bar chart.
     */
    final void refreshSleepPage(){

        BarChartItemProvider chartItemProvider = new BarChartItemProvider(createSleepChartData(sleepList),getActivity());
        sleepChart.removeAllViews();
        sleepChart.addView(chartItemProvider.createView(0, null, getActivity()));
        sleepAdapter = new SleepRecordAdapter(getActivity(),sleepList);
        sleepListView.setAdapter(sleepAdapter);
        sleepListView.setDivider(getResources().getDrawable(R.color.transparent));
        sleepListView.setDividerHeight(1);

    }

    /**
     * Loads both lists newest first and drops placeholder-dated records. Any exception is
     * swallowed; if a query throws, that list and any later one keep their previous contents.
     */
    private void loadRecords(){
        try{

            walkList = getDataHelper(getActivity()).getWalkDao().queryBuilder().orderByRaw(" date desc").query();
            // Records carrying the placeholder date are dropped.
            for(int i=0;i<walkList.size();i++){
                if(walkList.get(i).getDate().equals("0002-11-30")){
                    walkList.remove(i);
                    // The index is stepped back because remove shifts the next record into this
                    // slot. Without it, back-to-back matches would be skipped.
                    i--;
                }
            }
            sleepList = getDataHelper(getActivity()).getSleepDao().queryBuilder().orderByRaw(" recordTime desc").query();
            for(int i=0;i<sleepList.size();i++){
                if(sleepList.get(i).getRecordTime().equals("0002-11-30")){
                    sleepList.remove(i);
                    i--;
                }
            }
            // The adapters are still null on the first load from onCreateView, because only the
            // refresh methods create them.
            if(walkAdapter!=null){
                walkAdapter.notifyDataSetChanged();
            }
            if(sleepAdapter!=null){
                sleepAdapter.notifyDataSetChanged();
            }

        }catch (Exception ignored){

        } finally {
            // The data helper is released in finally, whether the queries succeed or fail.
            releaseDataHelper();
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View layout = inflater.inflate(R.layout.fragment_analyze, container, false);
        // Loading before initTabs lets the empty-state checks and the first walk chart see the
        // loaded records.
        loadRecords();
        initTabs(layout);
        return layout;

    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("MainScreen");
        // Reloading on each resume notifies existing adapters but does not rebuild the charts or
        // labels. Those update on the next page selection.
        loadRecords();
    }
}
