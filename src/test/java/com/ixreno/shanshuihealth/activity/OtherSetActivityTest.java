/*
 * Checks OtherSetActivity's rows with and without a connected band. Picks reuse
 * PersonSetActivityTest's wheel helper, and band writes are read from AppTest's band log. When
 * linked, delayed close is saved, shown and sent, and clear data wipes both tables after a command
 * to the band. After a drop and an auto-link scan, the delayed close value is sent again.
 * Unlinked, only the theme change takes effect.
 */
package com.ixreno.shanshuihealth.activity;

import static com.ixreno.shanshuihealth.activity.PersonSetActivityTest.pick;
import static com.ixreno.shanshuihealth.activity.PersonSetActivityTest.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.ixreno.R;
import com.ixreno.shanshuihealth.AppTest;
import com.ixreno.shanshuihealth.Band;
import com.ixreno.shanshuihealth.db.domain.SleepData;
import com.ixreno.shanshuihealth.db.domain.WalkData;
import com.ixreno.shanshuihealth.global.ShanShuiApp;
import com.ixreno.shanshuihealth.util.PrefUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

public class OtherSetActivityTest extends AppTest {

	/** Band state shown; delayed close and clear data while linked; the delayed close kept across a reconnect. */
	@Test
	@SuppressWarnings("unchecked")
	public void linkedSettingsAndDelayedCloseAcrossReconnect() throws Exception {
		PrefUtils.putInt("device_vbat", 80);
		PrefUtils.putString("device_soft_version", "1.22");
		PrefUtils.putString("auto_link_address", Band.ADDRESS);
		linkBand();
		OtherSetActivity a = Robolectric.buildActivity(OtherSetActivity.class).setup().get();
		// Battery, firmware and about come from the preferences set above; 10s is what delayed
		// close shows with nothing saved.
		assertEquals("80%|1.22|v1.0|10s", String.join("|", text(a, R.id.show_battery),
				text(a, R.id.show_device_version), text(a, R.id.show_about_me), text(a, R.id.show_delayed_close)));
		// Wheel index 3 gives 30: saved as 30, shown as "30s" and sent to the band as {11, 30}.
		pick(a, R.id.show_delayed_close, 3);
		assertEquals(30, PrefUtils.getInt("delayed_close", 0));
		assertEquals("30s", text(a, R.id.show_delayed_close));
		assertArrayEquals(new byte[] { 11, 30 }, band.last());

		db().getWalkDao().create(new WalkData());
		db().getSleepDao().create(new SleepData());
		a.findViewById(R.id.clear_data).performClick();
		answer("是的");
		// Clearing sends {32} to the band and empties both tables.
		assertArrayEquals(new byte[] { 32 }, band.last());
		assertTrue(walks().isEmpty() && sleeps().isEmpty());
		assertEquals("数据清楚成功！", toast());

		band.drop();
		band.written.clear();
		DeviceScanActivity scan = Robolectric.buildActivity(DeviceScanActivity.class,
				new Intent(app, DeviceScanActivity.class).putExtra("autoLink", true)).setup().get();
		shadowOf(scan.bluetoothAdapter).getSingleLeScanCallback().onLeScan(band.device, -50, new byte[0]);
		ShadowLooper.idleMainLooper();
		band.comeUp();
		// After the reconnect, the write starting with 11 must again carry 30, so the saved
		// delayed close survives the link being rebuilt.
		assertArrayEquals(new byte[] { 11, 30 }, band.written.get(band.commands().indexOf(11)));
	}

	/** The theme restarts the app in its colour; unlinked, delayed close and clear data change nothing. */
	@Test
	public void themeRestartsAppAndUnlinkedChangesNothing() throws Exception {
		// The band is linked, then marked disconnected, so the code sees a connection object that
		// is not connected.
		linkBand().setConnected(false);
		OtherSetActivity a = Robolectric.buildActivity(OtherSetActivity.class).setup().get();
		assertEquals("典雅红", text(a, R.id.show_them_color));
		// Theme index 3 asks to restart; 好的 saves 3, switches the app colour to "#4A89DC" and
		// starts IndexActivity.
		pick(a, R.id.show_them_color, 3);
		assertEquals("主题切换提示|重新进入App查看更换主题？", dialogText());
		answer("好的");
		assertEquals(3, PrefUtils.getInt("thme_color", 0));
		assertEquals("#4A89DC", ShanShuiApp.getThemColor());
		assertEquals(IndexActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

		pick(a, R.id.show_delayed_close, 3);
		// The unlinked pick saves nothing, so the -1 default comes back and the row still reads
		// 10s.
		assertEquals(-1, PrefUtils.getInt("delayed_close", -1));
		assertEquals("10s", text(a, R.id.show_delayed_close));
		db().getWalkDao().create(new WalkData());
		a.findViewById(R.id.clear_data).performClick();
		answer("是的");
		// The toast count, the last toast text and the single remaining walk show that both
		// unlinked actions were refused.
		assertEquals(2, ShadowToast.shownToastCount());
		assertEquals("请先连接手环", toast());
		assertEquals(1, walks().size());
		assertTrue(band.written.isEmpty());
	}
}
