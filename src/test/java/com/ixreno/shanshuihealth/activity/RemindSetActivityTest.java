/*
 * Tests RemindSetAcvitiy's switches and their time popups. open clicks a switch, checks its popup
 * is showing and fills in the start and optional end times; the caller then presses a popup
 * button. While linked, 确定 saves the times and writes a command to the band, and switching off
 * sends zero-filled commands. Unlinked, cancel turns the switch off and 确定 saves and sends
 * nothing.
 */
package com.ixreno.shanshuihealth.activity;

import static com.ixreno.shanshuihealth.activity.PersonSetActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.TimePicker;

import com.ixreno.R;
import com.ixreno.shanshuihealth.AppTest;
import com.ixreno.shanshuihealth.util.PrefUtils;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

public class RemindSetActivityTest extends AppTest {

	/**
	 * Set by each test before open or written is called, since both read this activity's popup.
	 */
	RemindSetAcvitiy a;

	/** Taps the switch and returns its time popup's view, set to the times given. */
	View open(int id, int... times) {
		a.findViewById(id).performClick();
		assertTrue(a.dialog.isShowing());
		View p = a.dialog.getContentView();
		TimePicker start = p.findViewById(R.id.starTime), end = p.findViewById(R.id.endTime);
		start.setHour(times[0]);
		start.setMinute(times[1]);
		if (times.length > 2) {
			end.setHour(times[2]);
			end.setMinute(times[3]);
		}
		return p;
	}

	String written() {
		// Idles first so writes the popup posted are in the log before it is read.
		ShadowLooper.idleMainLooper();
		return band.written.stream().map(Arrays::toString).toList().toString();
	}

	@Test
	public void remindersSavedAndSentWhileLinkedAndSwitchedOff() {
		linkBand();
		a = Robolectric.buildActivity(RemindSetAcvitiy.class).setup().get();
		a.findViewById(R.id.remind_set_call).performClick();
		assertEquals("关闭来电提醒", toast());
		a.findViewById(R.id.remind_set_msg).performClick();
		// Both call and message reminders are switched off by their clicks, leaving both
		// preferences false.
		assertFalse(PrefUtils.getBoolean("remind_call", true) || PrefUtils.getBoolean("remind_msg", true));
		// Sit from 9:00 to 18:30 with one add is sent as [27, 1, 9, 0, 18, 30] and shown as
		// hourly.
		View p = open(R.id.remind_set_sit, 9, 0, 18, 30);
		p.findViewById(R.id.btn_add_time).performClick();
		p.findViewById(R.id.btn_sure).performClick();
		// Medicine from 8:00 to 20:00 with two adds is sent and shown with interval 3, while its
		// saved interval reads 2.
		p = open(R.id.remind_set_medicine, 8, 0, 20, 0);
		p.findViewById(R.id.btn_add_time).performClick();
		p.findViewById(R.id.btn_add_time).performClick();
		p.findViewById(R.id.btn_sure).performClick();
		open(R.id.remind_set_clock, 7, 15).findViewById(R.id.btn_sure).performClick();
		assertFalse(a.dialog.isShowing());
		assertEquals("[[27, 1, 9, 0, 18, 30], [29, 3, 8, 0, 20, 0], [30, 1, 7, 15]]", written());
		assertEquals("1小时提醒一次|3小时提醒一次|每天7:15闹钟", String.join("|", text(a, R.id.show_sit),
				text(a, R.id.show_medicine), text(a, R.id.show_clock)));
		assertTrue(PrefUtils.getBoolean("remind_sit", false) && PrefUtils.getBoolean("remind_medicine", false)
				&& PrefUtils.getBoolean("remind_clock", false));
		assertEquals(1, PrefUtils.getInt("remind_sit_space_time", 0));
		// Times are packed as hour × 256 + minute: 18:30 gives 4638 and 8:00 gives 2048.
		assertEquals(18 * 256 + 30, PrefUtils.getInt("remind_sit_end_time", 0));
		assertEquals(2, PrefUtils.getInt("remind_medicine_space_time", 0));
		assertEquals(8 * 256, PrefUtils.getInt("remind_medicine_star_time", 0));
		assertEquals(7, PrefUtils.getInt("remind_clock_hour", 0));
		assertEquals(15, PrefUtils.getInt("remind_clock_minute", 0));

		// Tapping the shown text reopens the popup with the saved interval and start hour.
		a.findViewById(R.id.show_sit).performClick();
		assertEquals("1小时", ((TextView) a.dialog.getContentView().findViewById(R.id.time_space)).getText().toString());
		assertEquals(9, ((TimePicker) a.dialog.getContentView().findViewById(R.id.starTime)).getHour());
		band.written.clear();
		// Cancel on a reopened popup unchecks the switch and sends a zero-filled sit command. The
		// medicine and clock clicks turn those off the same way, and the sit text is hidden.
		a.dialog.getContentView().findViewById(R.id.btn_cancle).performClick();
		assertFalse(((CompoundButton) a.findViewById(R.id.remind_set_sit)).isChecked());
		a.findViewById(R.id.remind_set_medicine).performClick();
		a.findViewById(R.id.remind_set_clock).performClick();
		assertEquals("[[27, 0, 0, 0, 0, 0], [29, 0, 0, 0, 0, 0], [30, 0, 0, 0]]", written());
		assertFalse(PrefUtils.getBoolean("remind_sit", true) || PrefUtils.getBoolean("remind_medicine", true)
				|| PrefUtils.getBoolean("remind_clock", true));
		assertEquals(View.INVISIBLE, a.findViewById(R.id.show_sit).getVisibility());
	}

	/** Unlinked: cancel turns the switch off; 确定 neither saves nor sends. */
	@Test
	public void unlinkedCancelAndConfirm() {
		linkBand().setConnected(false);
		a = Robolectric.buildActivity(RemindSetAcvitiy.class).setup().get();
		open(R.id.remind_set_sit, 9, 0, 18, 0).findViewById(R.id.btn_cancle).performClick();
		// The popup closes and the switch stays off, with false saved for sit.
		assertFalse(a.dialog.isShowing() || ((CompoundButton) a.findViewById(R.id.remind_set_sit)).isChecked());
		assertFalse(PrefUtils.getBoolean("remind_sit", true));
		open(R.id.remind_set_medicine, 8, 0, 20, 0).findViewById(R.id.btn_sure).performClick();
		assertEquals("请先连接手环", toast());
		// Unlinked 确定 only toasts; the start time keeps its -1 default and the band receives
		// nothing.
		assertEquals(-1, PrefUtils.getInt("remind_medicine_star_time", -1));
		assertTrue(band.written.isEmpty());
	}
}
