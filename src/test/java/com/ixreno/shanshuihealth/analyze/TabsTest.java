/*
 * Drives the main screen through Robolectric. Each test feeds band packets either straight to
 * BleDataParser or through the linked band, opens one of the three tabs, and reads the shown text,
 * chart data and drawer state back out of the view tree. The index field holds the activity for
 * every helper, so launch, or an explicit assignment as in the lifecycle test, must run before
 * text, chart or tab. Packets parsed before launch are read when a tab is first shown; packets
 * sent afterwards have to update the screen that is already open.
 */
package com.ixreno.shanshuihealth.analyze;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SlidingDrawer;
import android.widget.TabHost;
import android.widget.TextView;

import com.ixreno.R;
import com.ixreno.shanshuihealth.AppTest;
import com.ixreno.shanshuihealth.activity.IndexActivity;
import com.ixreno.shanshuihealth.ble.BleDataParser;
import com.ixreno.shanshuihealth.ble.BleDataParserTest;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

public class TabsTest extends AppTest {

	IndexActivity index;

	void launch(int tab) {
		index = Robolectric.buildActivity(IndexActivity.class).setup().get();
		tab(tab);
	}

	void tab(int tab) {
		((TabHost) index.findViewById(android.R.id.tabhost)).getTabWidget().getChildAt(tab).performClick();
		ShadowLooper.idleMainLooper();
	}

	String text(int id) {
		return text(index.getWindow().getDecorView(), id);
	}

	String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/**
	 * Hands one packet to the parser as if it came from the band, without any link.
	 */
	void parse(int... packet) {
		BleDataParser.parseData(BleDataParserTest.bytes(packet), app);
	}

	void sleep(int day, int deep, int wakes) {
		// Sleep packet for 2024-05-day. Its five two-byte durations are 10, 5, deep, 200 and 15
		// minutes, followed by the wake count and a 23:05 start. The night's total is the sum of
		// the durations, for example 10+5+100+200+15 = 330 minutes.
		parse(0x1a, 0xE8, 0x07, 5, day, 10, 0, 5, 0, deep, 0, 200, 0, 15, 0, wakes, 0, 23, 5);
	}

	Object chart(View root, int id, String field) {
		// The chart sits inside the first child of the container with the given id. Its private
		// data field is read by reflection because the chart view only stores what setData
		// receives.
		View chart = ((ViewGroup) root.findViewById(id)).getChildAt(0).findViewById(R.id.chart);
		return ReflectionHelpers.getField(ReflectionHelpers.getField(chart, "data"), field);
	}

	void toggleDrawer(View page) {
		page.findViewById(R.id.sliding_handle).performClick();
		// Idles two seconds of looper time so the drawer's open or close animation finishes before
		// its state is checked.
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
	}

	int arrow(View page) {
		// Returns the resource id the arrow's drawable was created from, which is how ic_up and
		// ic_down are told apart.
		return shadowOf(((ImageView) page.findViewById(R.id.arraw_image_view)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void walkTabShowsTodayAgainstGoal() throws Exception {
		// This is today's record. Against a 5000-step goal the plan line shows 5000 - 3000 = 2000
		// to go.
		parse(BleDataParserTest.history(0, 3000, 0, 0, 0, 0));
		launch(0);
		assertEquals("3000", text(R.id.today_steps));
		assertEquals("距离今天目标：2000 步", text(R.id.plan_steps));
		linkBand();
		// Real-time steps 0x1388 = 5000 exactly meet the goal, which switches the line to the
		// completed message.
		band.send(0x33, 0x88, 0x13, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
		assertEquals("恭喜，完成今天目标！", text(R.id.plan_steps));
		// Waits for each background save so the two real-time updates are checked in order.
		BleDataParserTest.savedWalk(db(), 5000);
		// Steps 0x1770 = 6000, distance 0x04D2 = 1234 shown as 12.34 km, calories 1200 + 1300 =
		// 2500 from the next two fields, and 45 active minutes.
		band.send(0x33, 0x70, 0x17, 0xD2, 0x04, 0xB0, 0x04, 0x14, 0x05, 80, 36, 70, 0, 45, 0);
		BleDataParserTest.savedWalk(db(), 6000);
		assertEquals("超越今天目标：1000 步", text(R.id.plan_steps));
		assertEquals("6000", text(R.id.today_steps));
		// Progress is 6000 * 100 / 5000 = 120, past the bar's full mark.
		assertEquals(120, (int) ReflectionHelpers.getField(index.findViewById(R.id.today_step_process), "progress"));
		assertEquals("2500 cal", text(R.id.walk_calories_consumed));
		assertEquals("45分", text(R.id.walk_time));
		assertEquals("12.34 km", text(R.id.walk_distance));
	}

	@Test
	public void sleepTabShowsLatestRecord() {
		// Only the later night is shown: the 6th, totalling 10+5+120+200+15 = 350 minutes = 05:50.
		sleep(5, 100, 1);
		sleep(6, 120, 2);
		launch(1);
		assertEquals("2024-05-06", text(R.id.sleep_date));
		assertEquals("5月6日睡眠质量", text(R.id.show_new_sleep_data));
		assertEquals("23:05", text(R.id.sleep_star_time));
		assertEquals("05:50", text(R.id.sleep_time));
		assertEquals("2次", text(R.id.sleep_wake_up_counts));
		linkBand();
		// Durations 30, 0, 90, 240 and 20 sum to 380 minutes = 06:20. The pie labels name four
		// parts: falling asleep, deep, light and awake.
		band.send(0x1a, 0xE8, 0x07, 5, 7, 30, 0, 0, 0, 90, 0, 240, 0, 20, 0, 4, 0, 22, 40);
		assertEquals("2024-05-07", text(R.id.sleep_date));
		assertEquals("22:40", text(R.id.sleep_star_time));
		assertEquals("06:20", text(R.id.sleep_time));
		assertEquals("4次", text(R.id.sleep_wake_up_counts));
		View pie = index.findViewById(R.id.chart1);
		assertEquals("总共睡眠时间\n 06:20", ReflectionHelpers.getField(pie, "centerText"));
		assertEquals(List.of("入睡30分", "深睡1小时30分", "浅睡4小时0分", "清醒20分"),
				ReflectionHelpers.getField(ReflectionHelpers.getField(pie, "data"), "xVals"));
	}

	@Test
	public void analyzeTabPagesAndDrawers() {
		launch(0);
		// The activity already exists when these records arrive; the analyze tab reads them when
		// it is opened at tab(2).
		parse(BleDataParserTest.history(2, 4000, 300, 1000, 500, 0));
		parse(BleDataParserTest.history(1, 2000, 150, 300, 200, 0));
		sleep(5, 100, 1);
		sleep(6, 120, 2);
		tab(2);
		// The analyze fragment is found in the tab content container. Its walk and sleep pages are
		// private fields, read by reflection.
		AnalyzeFragment analyze = (AnalyzeFragment) index.getSupportFragmentManager().findFragmentById(R.id.realtabcontent);
		View walk = ReflectionHelpers.getField(analyze, "walkView");
		assertEquals(View.GONE, walk.findViewById(R.id.ll_empty).getVisibility());
		// Steps 4000 + 2000 = 6000, average 3000. Distances of 300 and 150 hundredths give 3 + 1 =
		// 4.0 km, because the half is dropped, average 2.0. Calories 1000+500 and 300+200 give
		// 2000, average 1000.
		assertEquals("3000", text(walk, R.id.walk_record_day_average_steps));
		assertEquals("2.0", text(walk, R.id.walk_record_day_average_mileage));
		assertEquals("1000", text(walk, R.id.walk_record_day_average_consume));
		assertEquals("6000", text(walk, R.id.walk_record_day_total_steps));
		assertEquals("4.0", text(walk, R.id.walk_record_day_total_mileage));
		assertEquals("2000", text(walk, R.id.walk_record_day_total_consume));
		ListView walkList = walk.findViewById(R.id.walk_list_view);
		assertEquals(2, walkList.getAdapter().getCount());
		// Row 0 is the most recent day, yesterday's 2000 steps.
		View row = walkList.getAdapter().getView(0, null, walkList);
		assertEquals("2000 步", text(row, R.id.item_walk_steps));
		assertEquals(List.of(BleDataParserTest.date(1), BleDataParserTest.date(2)), chart(walk, R.id.walk_chart, "xVals"));
		// One click on the handle opens the drawer and turns the arrow down; a second click closes
		// it and turns the arrow up.
		toggleDrawer(walk);
		assertTrue(((SlidingDrawer) walk.findViewById(R.id.walk_sliding)).isOpened());
		assertEquals(R.drawable.ic_down, arrow(walk));
		toggleDrawer(walk);
		assertFalse(((SlidingDrawer) walk.findViewById(R.id.walk_sliding)).isOpened());
		assertEquals(R.drawable.ic_up, arrow(walk));

		// Switches pages with the fragment's own sleep tab; the selected tab's text turns #ffdf0c.
		analyze.sleepTab.performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(1, analyze.viewPager.getCurrentItem());
		assertEquals(Color.parseColor("#ffdf0c"), analyze.sleepTab.getCurrentTextColor());
		View sleep = ReflectionHelpers.getField(analyze, "sleepView");
		// Averages of the two nights: (330 + 350) / 2 = 340 minutes = 5小时40分, deep time (100 +
		// 120) / 2 = 110 = 1小时50分, and wakes (1 + 2) / 2 shown as 1.
		assertEquals("5小时40分", text(sleep, R.id.sleep_record_day_average_sleep_time));
		assertEquals("1小时50分", text(sleep, R.id.sleep_record_day_average_deep_time));
		assertEquals("1", text(sleep, R.id.sleep_record_day_average_wake_up_counts));
		// The sleep chart lists the newer night first.
		assertEquals(List.of("2024-05-06", "2024-05-05"), chart(sleep, R.id.sleep_chart, "xVals"));
		toggleDrawer(sleep);
		assertEquals(R.drawable.ic_down, arrow(sleep));
		// Tapping a record in the open list closes the drawer and puts the arrow back up.
		shadowOf((ListView) sleep.findViewById(R.id.sleep_list_view)).performItemClick(0);
		assertFalse(((SlidingDrawer) sleep.findViewById(R.id.sleep_sliding)).isOpened());
		assertEquals(R.drawable.ic_up, arrow(sleep));

		analyze.walkTab.performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(0, analyze.viewPager.getCurrentItem());
		assertEquals(Color.parseColor("#ffdf0c"), analyze.walkTab.getCurrentTextColor());
	}

	@Test
	public void analyzeEmptyWithoutRecords() {
		// With no records stored, both pages show their empty view.
		launch(2);
		AnalyzeFragment analyze = (AnalyzeFragment) index.getSupportFragmentManager().findFragmentById(R.id.realtabcontent);
		for (String page : new String[] { "walkView", "sleepView" }) {
			assertEquals(View.VISIBLE, ((View) ReflectionHelpers.getField(analyze, page)).findViewById(R.id.ll_empty).getVisibility());
		}
		assertEquals("0", analyze.walkTotalSteps.getText().toString());
	}

	/** Leaving the main screen, after its tabs were switched, leaves no receiver and no SMS observer registered. */
	@Test
	public void leavingUnregistersReceiversAndObserver() {
		// The controller is kept so the activity can be paused, stopped and destroyed afterwards.
		ActivityController<IndexActivity> controller = Robolectric.buildActivity(IndexActivity.class).setup();
		index = controller.get();
		// Switches to the second tab and back before leaving, so registrations made on tab changes
		// are covered too.
		tab(1);
		tab(0);
		controller.pause().stop().destroy();
		// Only receivers registered with this activity as their context are counted.
		assertEquals(0, shadowOf(app).getRegisteredReceivers().stream().filter(r -> r.context == index).count());
		assertTrue(shadowOf(app.getContentResolver()).getContentObservers(Uri.parse("content://sms/")).isEmpty());
	}
}
