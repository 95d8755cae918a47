/*
 * Checks IndexActivity's start-up and the ways it reacts to outside events: theme and tabs, the
 * link prompt or auto-link, QQ sign-in offers, Bluetooth state broadcasts, the link-watch service
 * and the back key. Auto-link is detected by reading DeviceScanActivity's start intent off the
 * application shadow through started(). Dialog-driven steps rely on AppTest's dialogText and
 * answer acting on the latest shown dialog. IndexActivity.hasSynced is static, so tests that set
 * it also assert what the code leaves in it.
 */
package com.ixreno.shanshuihealth.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.ixreno.R;
import com.ixreno.shanshuihealth.AppTest;
import com.ixreno.shanshuihealth.Band;
import com.ixreno.shanshuihealth.ble.BluetoothLeConnect;
import com.ixreno.shanshuihealth.global.ShanShuiApp;
import com.ixreno.shanshuihealth.service.DeviceStateListenerService;
import com.ixreno.shanshuihealth.util.PrefUtils;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

public class IndexActivityTest extends AppTest {

	/** The openid of the stand-in's QQ account. */
	static final String QQ = "6F1D2E7A9C3B4F8E8D5A0B1C2D3E4F50";

	/**
	 * setup() runs create, start and resume, so the returned activity has already shown any
	 * start-up dialog or started any activity.
	 */
	private static IndexActivity launch() {
		return Robolectric.buildActivity(IndexActivity.class).setup().get();
	}

	/**
	 * Carries QQ's openid the way QQ health opens the app; it serves both as the launch intent and
	 * as the new intent redelivered through the controller.
	 */
	private static Intent fromQq() {
		return new Intent(Intent.ACTION_MAIN).putExtra("openid", QQ);
	}

	/**
	 * Both preferences together mark a band as bound; with them set, launch and Bluetooth-on start
	 * DeviceScanActivity with autoLink true.
	 */
	private static void bind() {
		PrefUtils.putBoolean("is_auto_link", true);
		PrefUtils.putString("auto_link_address", Band.ADDRESS);
	}

	/**
	 * Each call takes one started activity off the application's queue and fails unless it is
	 * DeviceScanActivity, so it also shows no other start came first.
	 */
	private Intent started() {
		Intent intent = shadowOf(app).getNextStartedActivity();
		assertEquals(DeviceScanActivity.class.getName(), intent.getComponent().getClassName());
		return intent;
	}

	/**
	 * Creates the service and runs one onStartCommand (flags 0, start id 1), then idles the main
	 * looper so anything it posted runs before the asserts.
	 */
	private static void watch() {
		Robolectric.buildService(DeviceStateListenerService.class).create().startCommand(0, 1);
		ShadowLooper.idleMainLooper();
	}

	/** Job 1: header in the theme colour, three tabs, the prompt to link a band, or auto-link to a bound one. */
	@Test
	public void start() {
		// Theme index 3 must give the header 0xFF4A89DC, the opaque form of the "#4A89DC" that
		// OtherSetActivityTest expects for the same index.
		PrefUtils.putInt("thme_color", 3);
		IndexActivity index = launch();
		assertEquals(0xFF4A89DC, ((ColorDrawable) index.findViewById(R.id.header).getBackground()).getColor());
		TabWidget tabs = ((TabHost) index.findViewById(android.R.id.tabhost)).getTabWidget();
		assertEquals(3, tabs.getTabCount());
		String[] titles = new String[3];
		for (int i = 0; i < 3; i++) {
			titles[i] = ((TextView) tabs.getChildTabViewAt(i).findViewById(R.id.tab_item_name)).getText().toString();
		}
		assertEquals(Arrays.asList("运动", "睡眠", "分析"), Arrays.asList(titles));
		assertEquals("设备连接提示|您还未连接手环，现在去连接？", dialogText());

		// Clearing the first launch's prompt lets the null check below prove the bound launch
		// opened no dialog.
		ShadowDialog.reset();
		bind();
		launch();
		assertTrue(started().getBooleanExtra("autoLink", false));
		assertNull(ShadowDialog.getLatestDialog());
	}

	/** Job 9: the first link with no sign-in yet offers the QQ sign-in; signing in saves the token. */
	@Test
	public void firstLinkOffersQqSignIn() {
		IndexActivity index = launch();
		answer("连接");
		Intent scan = shadowOf(index).getNextStartedActivityForResult().intent;
		linkBand();
		// The scan screen is skipped by passing result code 1 with isConnected true directly,
		// after linkBand has already connected the band.
		shadowOf(index).receiveResult(scan, 1, new Intent().putExtra("isConnected", true));
		// More than one dialog can be showing after the result. Making the showing one titled QQ登录
		// the latest points dialogText and answer at it rather than at whichever appeared last.
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (dialog.isShowing() && "QQ登录".contentEquals(shadowOf(dialog).getTitle())) {
				ShadowDialog.setLatestDialog(shadowOf(dialog));
			}
		}
		assertEquals("QQ登录|使用QQ登录山水手环，即可将健康数据同步至QQ健康哦~", dialogText());
		answer("QQ登录");
		assertEquals("QQ登录成功！", toast());
		assertTrue(ShanShuiApp.isLogin);
		assertFalse(PrefUtils.getBoolean("is_first", true));
		assertEquals(QQ, PrefUtils.getString("openid", null));
		assertEquals(app.getmTencent().getAccessToken(), PrefUtils.getString("access_token", null));
		assertTrue(app.getmTencent().isSessionValid());
	}

	/** Job 9: QQ health's openid: none saved asks to sign in, another saved asks to switch (and clears the records), the same asks nothing. */
	@Test
	public void openIdFromQqHealth() throws Exception {
		linkBand();
		ActivityController<IndexActivity> controller = Robolectric.buildActivity(IndexActivity.class, fromQq()).setup();
		assertEquals("QQ进入提示|您需要使用QQ登录山水手环，才能在QQ健康中看到数据哦~", dialogText());
		answer("QQ登录");
		assertEquals(QQ, PrefUtils.getString("openid", null));
		assertTrue(ShanShuiApp.isLogin);

		// A different saved openid plus stored records set up the switch case. The controller's
		// pause, stop, newIntent, restart and resume deliver fromQq again to the same activity.
		PrefUtils.putString("openid", "OTHER");
		storeRecords();
		controller.pause().stop().newIntent(fromQq()).restart().resume();
		assertEquals("QQ进入提示|您需要切换至当前的QQ号登录山水手环，才能在QQ健康中看到数据哦~", dialogText());
		answer("切换");
		assertEquals(QQ, PrefUtils.getString("openid", null));
		assertEquals(0, walks().size() + sleeps().size());
		// Switching clears the records and resends this command list to the linked band.
		assertEquals(Arrays.asList(8, 9, 11, 25, 21, 23), band.commands());

		// The dialog count before the third delivery; an equal count after it shows that the same
		// openid opens nothing.
		int shown = ShadowDialog.getShownDialogs().size();
		controller.pause().stop().newIntent(fromQq()).restart().resume();
		assertEquals(shown, ShadowDialog.getShownDialogs().size());
	}

	/** Bluetooth's state change, delivered as Android delivers it to the activity's receivers: with the activity as context. */
	private void bluetooth(IndexActivity index, int state) {
		// The adapter's state is set to match the broadcast so code that queries the adapter sees
		// the same state.
		shadowOf(BluetoothAdapter.getDefaultAdapter()).setState(state);
		Intent changed = new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, state);
		// Receivers are looked up from the application shadow and invoked synchronously, so their
		// direct effects are visible to the next assert without idling.
		for (BroadcastReceiver receiver : shadowOf(app).getReceiversForIntent(changed)) {
			receiver.onReceive(index, changed);
		}
	}

	/** Job 16: Bluetooth on auto-links a bound band (nothing without one); off drops the link. */
	@Test
	public void bluetoothOnAndOff() {
		BluetoothLeConnect ble = linkBand();
		IndexActivity index = launch();
		bluetooth(index, BluetoothAdapter.STATE_ON);
		// Without a bound band, Bluetooth-on starts nothing; binding then makes the same broadcast
		// start an auto-link.
		assertNull(shadowOf(app).getNextStartedActivity());
		bind();
		bluetooth(index, BluetoothAdapter.STATE_ON);
		assertTrue(started().getBooleanExtra("autoLink", false));

		bluetooth(index, BluetoothAdapter.STATE_OFF);
		assertFalse(ble.isConnected());
		assertFalse(shadowOf(band.gatt).isConnected());
		// Turning Bluetooth off disconnects both the app's connection and the shadow GATT, yet
		// hasSynced stays true.
		assertTrue(IndexActivity.hasSynced);
	}

	/** Job 17: the link watch auto-links before the first sync, else shows the reconnect dialog, dismissed on connect. */
	@Test
	public void linkWatch() {
		// Resetting dialogs after launch leaves only those opened by the service for the checks
		// below.
		launch();
		ShadowDialog.reset();
		watch();
		assertTrue(started().getBooleanExtra("autoLink", false));

		// hasSynced decides the service's path: false auto-links, true shows the reconnect dialog.
		IndexActivity.hasSynced = true;
		watch();
		assertEquals("设备连接提示|您的手环已断开连接，请检查蓝牙状态或者手环超出连接范围~", dialogText());
		answer("重新连接");
		// A reconnect started from the dialog carries no autoLink extra and clears hasSynced.
		assertFalse(started().hasExtra("autoLink"));
		assertFalse(IndexActivity.hasSynced);

		IndexActivity.hasSynced = true;
		watch();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		// Once the band is linked, the next watch run dismisses the showing dialog, so no dialog
		// text remains.
		linkBand();
		watch();
		assertNull(dialogText());
	}

	/** Job 19: the back key asks; 取消 stays, 退出 while linked goes home. */
	@Test
	public void backKeyAsksAndExitGoesHome() {
		// A home activity with MAIN, HOME and DEFAULT is registered so the exit intent resolves to
		// a component that can be compared below.
		ComponentName home = new ComponentName("com.android.launcher", "com.android.launcher.Home");
		IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
		filter.addCategory(Intent.CATEGORY_HOME);
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		shadowOf(app.getPackageManager()).addActivityIfNotPresent(home);
		shadowOf(app.getPackageManager()).addIntentFilterForActivity(home, filter);
		linkBand();
		IndexActivity index = launch();
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		// Only the key-down event is sent; it is enough to bring up the exit dialog.
		index.dispatchKeyEvent(back);
		assertEquals("退出|您确定退出山水手环？", dialogText());
		answer("取消");
		assertNull(shadowOf(app).getNextStartedActivity());
		assertFalse(index.isFinishing());

		index.dispatchKeyEvent(back);
		answer("退出");
		Intent intent = shadowOf(app).getNextStartedActivity();
		assertEquals(home, intent.getComponent());
		assertTrue(intent.hasCategory(Intent.CATEGORY_LAUNCHER));
	}
}
