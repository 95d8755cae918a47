/*
 * Checks the exact bytes BleDataSync writes to the linked band for each command, and the cases
 * where nothing is written. sent() idles the main looper so queued writes go out, then requires
 * exactly one written packet equal to the expected one and clears the record. Each command call
 * therefore needs its own sent() right after it. The last two tests use BluetoothLeConnect
 * directly, covering an unlinked band and a dropped and renewed link.
 */
package com.ixreno.shanshuihealth.ble;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothGatt;

import android.os.SystemClock;

import com.ixreno.shanshuihealth.AppTest;
import com.ixreno.shanshuihealth.Band;
import com.ixreno.shanshuihealth.util.PrefUtils;

import java.util.Arrays;
import java.util.Calendar;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

public class BleDataSyncTest extends AppTest {

	private void sent(int... bytes) {
		byte[] packet = new byte[bytes.length];
		for (int i = 0; i < bytes.length; i++) {
			packet[i] = (byte) bytes[i];
		}
		ShadowLooper.idleMainLooper();
		assertEquals(1, band.written.size());
		assertArrayEquals(packet, band.last());
		band.written.clear();
	}

	/** Job 21: every command writes its exact packet to the band's write characteristic. */
	@Test
	public void eachCommandWritesItsPacket() {
		BleDataSync sync = new BleDataSync(linkBand());
		Calendar now = Calendar.getInstance();
		// The clock is fixed so the date and time packets are known; the year 2025 is written high
		// byte first as 7, 233.
		now.set(2025, Calendar.DECEMBER, 31, 23, 59, 58);
		assertTrue(SystemClock.setCurrentTimeMillis(now.getTimeInMillis()));
		sync.setDate();
		sent(8, 7, 233, 12, 31);
		sync.setTime();
		sent(9, 23, 59, 58);
		sync.setDelayedClose((byte) 15);
		sent(11, 15);
		// A single-byte field keeps only the low eight bits, so 300 becomes 44.
		sync.setSedentaryRemind(300);
		sent(27, 44);
		// Alarm and sleep alarm write each number as two bytes, high byte first.
		sync.setAlarmClock(1, 7, 30);
		sent(30, 1, 0, 7, 0, 30);
		sync.setHeartRateRange(true, 60, 180);
		sent(12, 60, 180);
		// When turned off, the range is sent as 255, 255 whatever the limits.
		sync.setHeartRateRange(false, 60, 180);
		sent(12, 255, 255);
		sync.setTimeFormat(1);
		sent(28, 1);
		sync.setSleepAlarm(2, 6, 45);
		sent(31, 2, 0, 6, 0, 45);
		sync.requestDeviceInfo();
		sent(25);
		sync.setDisplayMode(2);
		sent(5, 2);
		sync.requestSleepData();
		sent(23);
		sync.setWristSide(1);
		sent(4, 1);
		sync.requestStepData();
		sent(21);
		sync.findDevice();
		sent(182, 90);
		sync.setWeight(70);
		sent(14, 70);
		sync.setHeight(175);
		sent(15, 175);
		sync.setPresent(3);
		sent(16, 3);
		sync.setWish(2);
		sent(17, 2);
		// Times are passed as hour * 256 + minute and written as their two bytes, so 9 * 256
		// becomes 9, 0.
		sync.setSitRemind(30, 9 * 256, 18 * 256 + 30);
		sent(27, 30, 9, 0, 18, 30);
		sync.setMedicineRemind(4, 8 * 256 + 15, 20 * 256);
		sent(29, 4, 8, 15, 20, 0);
		sync.setClockRemind(true, 7, 5);
		sent(30, 1, 7, 5);
		sync.setClockRemind(false, 0, 0);
		sent(30, 0, 0, 0);
		sync.clearData();
		sent(32);
		// The third write of the setup sequence takes its delayed-close byte from the
		// delayed_close preference, here 20.
		PrefUtils.putInt("delayed_close", 20);
		sync.sendInitialSetup();
		// Setup writes date, time, delayed close, device info, step data and sleep data in that
		// order; syncRecent writes only the last two.
		assertEquals(Arrays.asList(8, 9, 11, 25, 21, 23), band.commands());
		assertArrayEquals(new byte[] { 11, 20 }, band.written.get(2));
		band.written.clear();
		sync.syncRecent();
		assertEquals(Arrays.asList(21, 23), band.commands());
	}

	/** Caller name: 13-byte packet cut at 12 chars for any version but 1.22, which gets 6,0xAA; off sends nothing. */
	@Test
	public void callerNameAndMessageReminderFollowVersionAndSwitches() {
		BleDataSync sync = new BleDataSync(linkBand());
		// The caller packet is command 35 followed by the number's characters zero-padded to 12,
		// thirteen bytes in all. A 14-character number is cut to its first 12.
		sync.setCallerName("10086");
		sent(35, '1', '0', '0', '8', '6', 0, 0, 0, 0, 0, 0, 0);
		sync.setCallerName("+8613800138000");
		sent(35, '+', '8', '6', '1', '3', '8', '0', '0', '1', '3', '8', '0');
		// With version 1.22 the caller name becomes the two bytes 6, 170, and the message reminder
		// is 7, 170.
		PrefUtils.putString("device_soft_version", "1.22");
		sync.setCallerName("10086");
		sent(6, 170);
		sync.sendMessageRemind();
		sent(7, 170);
		// With both reminders off, neither call writes anything.
		PrefUtils.putBoolean("remind_call", false);
		PrefUtils.putBoolean("remind_msg", false);
		sync.setCallerName("10086");
		sync.sendMessageRemind();
		assertTrue(band.written.isEmpty());
	}

	/** Not linked: without a GATT, or before the band's services are found, no command reaches the band. */
	@Test
	public void nothingReachesTheBandWhenNotLinked() {
		BluetoothLeConnect ble = new BluetoothLeConnect(app);
		// Covers three cases in turn: without initialize, initialized but unconnected, and
		// connected but never told of services (no comeUp). None writes anything.
		new BleDataSync(ble).sendInitialSetup();
		ble.initialize();
		new BleDataSync(ble).findDevice();
		ble.connect(Band.ADDRESS);
		new BleDataSync(ble).findDevice();
		assertTrue(band.written.isEmpty());
	}

	/** The link flag drops with the link though no disconnect listener is set; connecting again closes the last link's client. */
	@Test
	public void dropAndReconnect() {
		BluetoothLeConnect ble = new BluetoothLeConnect(app);
		ble.initialize();
		// An empty services callback is enough to link, and no disconnect listener is set.
		ble.setServicesCallback(gatt -> {
		});
		ble.connect(Band.ADDRESS);
		band.comeUp();
		assertTrue(ble.isConnected());
		BluetoothGatt first = band.gatt;
		band.drop();
		assertFalse(ble.isConnected());
		// Connecting again has to close the first GATT client.
		ble.connect(Band.ADDRESS);
		assertTrue(shadowOf(first).isClosed());
	}
}
