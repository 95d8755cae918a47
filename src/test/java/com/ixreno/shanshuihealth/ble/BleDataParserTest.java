/*
 * Checks BleDataParser.parseData against hand-built band packets. For each packet kind it checks
 * the return value, the walk and sleep rows written to the test database, the preferences set, and
 * which broadcast actions are sent and in what order. bytes and history build packets and are
 * reused by the screen and report tests. date gives the matching date string, and savedWalk waits
 * for a real-time packet's row, which is saved in the background. broadcasts() lists the recorded
 * actions so they can be compared with the three constants.
 */
package com.ixreno.shanshuihealth.ble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.ixreno.shanshuihealth.AppTest;
import com.ixreno.shanshuihealth.db.DataHelper;
import com.ixreno.shanshuihealth.db.domain.SleepData;
import com.ixreno.shanshuihealth.db.domain.WalkData;
import com.ixreno.shanshuihealth.util.DateUtil;
import com.ixreno.shanshuihealth.util.PrefUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;

public class BleDataParserTest extends AppTest {

	static final String WALK = "com.ixreno.shanshuihealth.broadcast.today_walk_data";
	static final String SLEEP = "com.ixreno.shanshuihealth.broadcast.today_sleep_data";
	static final String YESTERDAY = "com.ixreno.shanshuihealth.broadcast.analyze_success_notify";

	/**
	 * Each int is cast to byte, keeping its low eight bits, so fields like 0xE8 or steps >> 8 can
	 * be written as plain ints.
	 */
	public static byte[] bytes(int... values) {
		byte[] packet = new byte[values.length];
		for (int i = 0; i < values.length; i++) {
			packet[i] = (byte) values[i];
		}
		return packet;
	}

	/** A history walk packet for the day daysAgo days before today. */
	public static int[] history(int daysAgo, int steps, int distance, int sport, int rest, int active) {
		Calendar day = Calendar.getInstance();
		day.add(Calendar.DAY_OF_YEAR, -daysAgo);
		int year = day.get(Calendar.YEAR);
		// Two-byte fields go low byte first: 3000 steps become 3000 and 11, which bytes() cuts to
		// 0xB8 and 0x0B. Calendar months start at 0, hence the + 1.
		return new int[] { 0x34, steps, steps >> 8, distance, distance >> 8, sport, sport >> 8, rest, rest >> 8,
				year, year >> 8, day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH), active, active >> 8 };
	}

	/**
	 * Uses the same day arithmetic as history, so a packet and its expected date agree across
	 * month and year boundaries.
	 */
	public static String date(int daysAgo) {
		Calendar day = Calendar.getInstance();
		day.add(Calendar.DAY_OF_YEAR, -daysAgo);
		return DateUtil.format(day.getTimeInMillis(), 2);
	}

	List<String> broadcasts() {
		List<String> actions = new ArrayList<String>();
		for (Intent intent : shadowOf(app).getBroadcastIntents()) {
			actions.add(intent.getAction());
		}
		return actions;
	}

	/** Waits (at most 5 s) for the background save of a real-time packet. */
	@SuppressWarnings("unchecked")
	public static WalkData savedWalk(DataHelper db, int steps) throws Exception {
		// Polls up to 100 times at 50 ms, about five seconds, and matches rows by step count.
		for (int i = 0; i < 100; i++) {
			for (WalkData walk : (List<WalkData>) db.getWalkDao().queryForAll()) {
				if (walk.getStep() == steps) {
					return walk;
				}
			}
			Thread.sleep(50);
		}
		throw new AssertionError("no walk row with " + steps + " steps");
	}

	@Test
	public void bandPacketsStoredBroadcastAndNotified() throws Exception {
		linkBand();
		// In a version packet the last byte is the major number and the middle byte the minor,
		// giving 1.22.
		band.send(0x18, 22, 1);
		assertEquals("1.22", PrefUtils.getString("device_soft_version", null));

		// 0xE8 0x07 is 2024, followed by month 5 and day 6. The five durations 10, 5, 120, 200 and
		// 15 sum to 350 minutes, the 05:50 total; the last of them is what getDrop_time returns.
		// Then come wake count 2 and the 23:05 start.
		band.send(0x1a, 0xE8, 0x07, 5, 6, 10, 0, 5, 0, 120, 0, 200, 0, 15, 0, 2, 0, 23, 5);
		SleepData sleep = sleeps().get(0);
		assertEquals("2024-05-06", sleep.getRecordTime());
		assertEquals(15, sleep.getDrop_time());
		assertEquals(2, sleep.getAwake_count());
		assertEquals("23:05", DateUtil.formatTime(sleep.getStart_time().getTime()));
		assertEquals("05:50", DateUtil.formatTime(sleep.getTotal_time().getTime()));

		// A real-time packet is saved in the background, hence savedWalk rather than a direct
		// query.
		band.send(0x33, 0x70, 0x17, 0xD2, 0x04, 0xB0, 0x04, 0x14, 0x05, 80, 36, 70, 0, 45, 0);
		WalkData today = savedWalk(db(), 6000);
		assertEquals(date(0), today.getDate());
		assertEquals(12.34f, today.getDistance(), 0.001);
		assertEquals(2500, today.getCalories());
		assertEquals(45, today.getActiveTime());
		// The byte after the four two-byte fields is stored as device_vbat.
		assertEquals(80, PrefUtils.getInt("device_vbat", 0));
		// Broadcast 1 is the walk action, after the sleep action at 0, and carries the saved
		// record as its todayWalkData extra.
		assertEquals(6000, ((WalkData) shadowOf(app).getBroadcastIntents().get(1).getSerializableExtra("todayWalkData")).getStep());

		// Calories are sport + rest = 100 + 900 = 1000. Distance 250 hundredths is kept as whole
		// kilometres, 2, and the last field, 30, is the active time.
		band.send(history(1, 3000, 250, 100, 900, 30));
		WalkData yesterday = walks().get(1);
		assertEquals(date(1), yesterday.getDate());
		assertEquals(3000, yesterday.getStep());
		assertEquals(2f, yesterday.getDistance(), 0);
		assertEquals(1000, yesterday.getCalories());
		assertEquals(30, yesterday.getActiveTime());
		// Yesterday's history packet adds the analyze_success_notify action rather than another
		// walk action.
		assertEquals(List.of(SLEEP, WALK, YESTERDAY), broadcasts());
	}

	/** Each kind's return value and decoding edges: padded minor version, distance fraction, zero steps, placeholder date. */
	@Test
	public void eachKindDecodedAndReturned() throws Exception {
		db();
		// Return values are 3 for version, 4 for sleep, 1 for real-time and 2 for history; short
		// or unknown packets give 0, as the next test shows.
		assertEquals(3, BleDataParser.parseData(bytes(0x18, 5, 1), app));
		assertEquals("1.05", PrefUtils.getString("device_soft_version", null));
		// An all-zero date is not rejected: a row is still written.
		assertEquals(4, BleDataParser.parseData(bytes(0x1a, 0, 0, 0, 0, 0, 0, 0, 0, 60, 0, 0, 0, 0, 0, 0, 0, 0, 0), app));
		assertEquals("0002-11-30", sleeps().get(0).getRecordTime());
		// Distance 0x270F = 9999 becomes 99.99. The calorie fields hold 1200 and 1300, but with
		// zero steps the saved calories are 0. 0xFF as battery is read unsigned, 255.
		assertEquals(1, BleDataParser.parseData(bytes(0x33, 0, 0, 0x0F, 0x27, 0xB0, 0x04, 0x14, 0x05, 0xFF, 0, 0, 0, 0, 0), app));
		assertEquals(0, savedWalk(db(), 0).getCalories());
		assertEquals(99.99f, walks().get(0).getDistance(), 0.001);
		assertEquals(255, PrefUtils.getInt("device_vbat", 0));
		// History with zero steps also gets 0 calories, and distance 1299 hundredths drops its
		// fraction to 12.
		assertEquals(2, BleDataParser.parseData(bytes(history(3, 0, 1299, 100, 900, 0)), app));
		assertEquals(0, walks().get(1).getCalories());
		assertEquals(12f, walks().get(1).getDistance(), 0);
		// Only the real-time packet broadcasts here; the version, sleep and three-days-old history
		// packets send no action.
		assertEquals(List.of(WALK), broadcasts());
	}

	@Test
	public void shortAndUnknownPacketsStoreNothing() throws Exception {
		// Besides the empty packet and two with unknown kind bytes, each packet is one byte
		// shorter than its kind needs: version 3, sleep 19, real-time 15 and history 15 bytes.
		int[][] packets = { {}, { 0x18, 1 }, { 0x1a, 0xE8, 0x07, 5, 6, 10, 0, 5, 0, 120, 0, 200, 0, 15, 0, 2, 0, 23 },
				{ 0x33, 0x70, 0x17, 0xD2, 0x04, 0xB0, 0x04, 0x14, 0x05, 80, 36, 70, 0, 45 }, java.util.Arrays.copyOf(history(1, 1, 1, 1, 1, 1), 14),
				{ 0x0D, 0x0E }, { 0x55, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18 } };
		for (int[] packet : packets) {
			assertEquals(0, BleDataParser.parseData(bytes(packet), app));
		}
		assertNull(PrefUtils.getString("device_soft_version", null));
		assertEquals(0, walks().size() + sleeps().size());
		assertEquals(0, shadowOf(app).getBroadcastIntents().size());
	}

	/** One walk row a day: history and real-time packets for a day update its row; another day adds one. */
	@Test
	public void walksUpsertedOneRowADay() throws Exception {
		db();
		// Same day twice: the second history packet replaces that day's values instead of adding a
		// row.
		BleDataParser.parseData(bytes(history(2, 1000, 100, 10, 10, 5)), app);
		BleDataParser.parseData(bytes(history(2, 2000, 200, 20, 20, 6)), app);
		BleDataParser.parseData(bytes(history(0, 100, 0, 0, 0, 0)), app);
		// Real-time 200 and then 0x012C = 300 steps update the row for today that the history
		// packet made. savedWalk waits for each save so they land in order.
		BleDataParser.parseData(bytes(0x33, 0xC8, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0), app);
		savedWalk(db(), 200);
		BleDataParser.parseData(bytes(0x33, 0x2C, 0x01, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0), app);
		savedWalk(db(), 300);
		List<WalkData> rows = walks();
		assertEquals(2, rows.size());
		assertEquals(date(2), rows.get(0).getDate());
		assertEquals(2000, rows.get(0).getStep());
		assertEquals(6, rows.get(0).getActiveTime());
		assertEquals(date(0), rows.get(1).getDate());
		// Only the two real-time packets broadcast; the history packets do not.
		assertEquals(List.of(WALK, WALK), broadcasts());
	}

	/** Sleep rows: same date and start updates the row, another start adds one. */
	@Test
	public void sleepRowsByDateAndStart() throws Exception {
		db();
		// Same date and 22:00 start: the second packet replaces deep time and wake count.
		BleDataParser.parseData(bytes(0x1a, 0xE8, 0x07, 5, 6, 0, 0, 0, 0, 100, 0, 0, 0, 0, 0, 1, 0, 22, 0), app);
		BleDataParser.parseData(bytes(0x1a, 0xE8, 0x07, 5, 6, 0, 0, 0, 0, 200, 0, 0, 0, 0, 0, 3, 0, 22, 0), app);
		assertEquals(1, sleeps().size());
		assertEquals(200, sleeps().get(0).getDeep_time());
		assertEquals(3, sleeps().get(0).getAwake_count());
		// A 13:30 start on the same date adds a row, and so does the next day at 22:00.
		BleDataParser.parseData(bytes(0x1a, 0xE8, 0x07, 5, 6, 0, 0, 0, 0, 50, 0, 0, 0, 0, 0, 0, 0, 13, 30), app);
		BleDataParser.parseData(bytes(0x1a, 0xE8, 0x07, 5, 7, 0, 0, 0, 0, 70, 0, 0, 0, 0, 0, 0, 0, 22, 0), app);
		List<SleepData> rows = sleeps();
		assertEquals(3, rows.size());
		assertEquals("13:30", DateUtil.formatTime(rows.get(1).getStart_time().getTime()));
		assertEquals(200, rows.get(0).getDeep_time());
		assertEquals("2024-05-07", rows.get(2).getRecordTime());
	}
}
