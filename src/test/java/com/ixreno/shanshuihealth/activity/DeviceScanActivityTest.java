/*
 * Drives the band-linking flow end to end under Robolectric, with AppTest's band standing in for
 * the hardware. The first test goes from the index prompt to the scan screen, feeds one LE scan
 * hit, taps and binds it, and lets the band come up. It then hands the scan result back to
 * IndexActivity. The second test checks that the found entry still works once the scan has timed
 * out.
 */
package com.ixreno.shanshuihealth.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.ixreno.shanshuihealth.AppTest;
import com.ixreno.shanshuihealth.Band;
import com.ixreno.shanshuihealth.service.DeviceStateListenerService;
import com.ixreno.shanshuihealth.util.PrefUtils;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowLooper;

public class DeviceScanActivityTest extends AppTest {

	@Test
	public void scanBindConnectAndSync() {
		// IndexActivity comes first because its 连接 answer starts the scan for a result; the intent
		// captured next is reused at the end to return that result.
		IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
		answer("连接");
		Intent scan = shadowOf(index).getNextStartedActivityForResult().intent;
		DeviceScanActivity activity = Robolectric.buildActivity(DeviceScanActivity.class, scan).setup().get();

		ShadowBluetoothAdapter adapter = shadowOf(activity.bluetoothAdapter);
		// The shadow adapter holds the single LE scan callback the activity registered. Calling it
		// with the band's device, RSSI -50 and an empty scan record reports one device, and idling
		// the main looper runs whatever the callback posted before the list is counted.
		adapter.getSingleLeScanCallback().onLeScan(band.device, -50, new byte[0]);
		ShadowLooper.idleMainLooper();
		assertEquals(1, activity.getListView().getCount());

		shadowOf(activity.getListView()).performItemClick(0);
		answer("绑定");
		assertEquals(Band.ADDRESS, PrefUtils.getString("auto_link_address", ""));

		band.comeUp();
		// This is the full command sequence the band must receive after binding, in this order.
		assertEquals(Arrays.asList(22, 8, 9, 11, 25, 21, 23), band.commands());
		assertTrue(activity.isFinishing());

		// Delivering the scan activity's result code and intent back to IndexActivity is what
		// triggers the toast, the service start and the progress dialog checked below.
		shadowOf(index).receiveResult(scan, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
		assertEquals("手环连接成功！", toast());
		assertEquals(DeviceStateListenerService.class.getName(),
				shadowOf(index).getNextStartedService().getComponent().getClassName());
		assertEquals("数据更新中...", shadowOf(index.progressDialog).getMessage().toString());
	}

	/** A band found before the scan's ten seconds ran out can still be tapped afterwards. */
	@Test
	public void tapAfterTheScanStopped() {
		DeviceScanActivity activity = Robolectric.buildActivity(DeviceScanActivity.class).setup().get();
		shadowOf(activity.bluetoothAdapter).getSingleLeScanCallback().onLeScan(band.device, -50, new byte[0]);
		// Advancing the looper clock by ten seconds runs the scan's timeout, so scanning is false
		// before the tap.
		ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
		assertFalse(activity.scanning);
		shadowOf(activity.getListView()).performItemClick(0);
		assertEquals("设备连接提示|是否绑定该手环，下次自动连接！", dialogText());
	}
}
