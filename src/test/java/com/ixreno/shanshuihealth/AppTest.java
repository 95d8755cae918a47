/*
 * What every test starts from: the phone as Robolectric gives it (with the Bluetooth LE feature),
 * a fresh ShanShuiApp, the band within reach, and none of the app's static state left over from
 * an earlier test.
 */
package com.ixreno.shanshuihealth;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.widget.Button;

import com.android.volley.NetworkDispatcher;
import com.ixreno.shanshuihealth.activity.IndexActivity;
import com.ixreno.shanshuihealth.analyze.AnalyzeFragment;
import com.ixreno.shanshuihealth.analyze.SleepFragment;
import com.ixreno.shanshuihealth.analyze.WalkFragment;
import com.ixreno.shanshuihealth.ble.BleDataParser;
import com.ixreno.shanshuihealth.ble.BluetoothLeConnect;
import com.ixreno.shanshuihealth.broadcast.CallReceiver;
import com.ixreno.shanshuihealth.db.DataHelper;
import com.ixreno.shanshuihealth.db.domain.SleepData;
import com.ixreno.shanshuihealth.db.domain.WalkData;
import com.ixreno.shanshuihealth.global.ShanShuiApp;
import com.ixreno.shanshuihealth.report.StepReporter;
import com.ixreno.shanshuihealth.util.UiHelper;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	protected ShanShuiApp app;
	protected Band band;
	private DataHelper helper;

	@Before
	public void phone() {
		IndexActivity.hasConnected = false;
		IndexActivity.hasSynced = false;
		ShanShuiApp.isLogin = false;
		WalkFragment.walkData = new WalkData();
		SleepFragment.sleepData = new SleepData();
		AnalyzeFragment.walkList = new ArrayList<WalkData>();
		AnalyzeFragment.sleepList = new ArrayList<SleepData>();
		ReflectionHelpers.setStaticField(BleDataParser.class, "dataHelper", null);
		// No test reports beyond this machine: a test that wants the report starts its own server.
		ReflectionHelpers.setStaticField(StepReporter.class, "reportUrl", "http://127.0.0.1:9/report_steps");
		ReflectionHelpers.setStaticField(StepReporter.class, "queue", null);
		ReflectionHelpers.setStaticField(UiHelper.class, "queue", null);
		ReflectionHelpers.setStaticField(CallReceiver.class, "listener", null);
		ReflectionHelpers.setStaticField(OpenHelperManager.class, "helper", null);
		ReflectionHelpers.setStaticField(OpenHelperManager.class, "instanceCount", 0);
		app = (ShanShuiApp) RuntimeEnvironment.getApplication();
		shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
		band = new Band();
	}

	@After
	public void closeDatabase() {
		if (helper != null) {
			OpenHelperManager.releaseHelper();
		}
	}

	/** Links the band as the scan screen leaves it: connected, its services found, the link flag set. */
	protected BluetoothLeConnect linkBand() {
		BluetoothLeConnect ble = ShanShuiApp.getBleInstance(app);
		ble.initialize();
		ble.connect(Band.ADDRESS);
		band.comeUp();
		ble.setConnected(true);
		band.written.clear();
		return ble;
	}

	/** The app's database, as the app opens it. */
	protected DataHelper db() {
		if (helper == null) {
			helper = OpenHelperManager.getHelper(app, DataHelper.class);
		}
		return helper;
	}

	/** One walk and one sleep record, as an earlier account left them. */
	protected void storeRecords() throws Exception {
		WalkData walk = new WalkData();
		walk.setDate("2024-05-01");
		db().getWalkDao().create(walk);
		SleepData sleep = new SleepData();
		sleep.setRecordTime("2024-05-01");
		db().getSleepDao().create(sleep);
	}

	@SuppressWarnings("unchecked")
	protected List<WalkData> walks() throws Exception {
		return db().getWalkDao().queryForAll();
	}

	@SuppressWarnings("unchecked")
	protected List<SleepData> sleeps() throws Exception {
		return db().getSleepDao().queryForAll();
	}

	/** Taps the button of the dialog on top whose text is given. */
	protected static void answer(String button) {
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		for (int which : new int[] { AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEUTRAL, AlertDialog.BUTTON_NEGATIVE }) {
			Button view = dialog.getButton(which);
			if (view != null && button.contentEquals(view.getText())) {
				view.performClick();
				ShadowLooper.idleMainLooper();
				return;
			}
		}
		throw new AssertionError("no button " + button);
	}

	/** The title and message of the dialog on top, while it shows. */
	protected static String dialogText() {
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		if (dialog == null || !dialog.isShowing()) {
			return null;
		}
		return shadowOf(dialog).getTitle() + "|" + shadowOf(dialog).getMessage();
	}

	/** Volley's worker threads now running. */
	protected static long volleyThreads() {
		return Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof NetworkDispatcher).count();
	}

	protected static String toast() {
		ShadowLooper.idleMainLooper();
		return ShadowToast.getTextOfLatestToast();
	}
}
