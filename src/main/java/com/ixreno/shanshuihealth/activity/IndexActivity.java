/*
 * Runs the app's main screen and its startup sequence. onCreate loads walk and sleep records from
 * the database into static fields of the three tab fragments, then builds the bottom tabs and
 * header. It then brings up Bluetooth and either starts an automatic device scan or asks the user
 * to connect, and registers the Bluetooth receivers and an SMS observer, which onDestroy
 * unregisters. When the scan returns a connection, onActivityResult starts the device-state
 * service, reloads data, may start QQ login and shows a timer-driven progress dialog. An openid
 * passed in the launching intent is checked against the saved one on create and on every restart.
 */
package com.ixreno.shanshuihealth.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTabHost;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.ixreno.R;
import com.ixreno.component.dialog.DialogHelper;
import com.ixreno.component.dialog.DialogItemListener;
import com.ixreno.shanshuihealth.activity.base.BaseFragmentActivity;
import com.ixreno.shanshuihealth.analyze.AnalyzeFragment;
import com.ixreno.shanshuihealth.analyze.SleepFragment;
import com.ixreno.shanshuihealth.analyze.WalkFragment;
import com.ixreno.shanshuihealth.ble.BleDataSync;
import com.ixreno.shanshuihealth.ble.BluetoothLeConnect;
import com.ixreno.shanshuihealth.broadcast.BleReceiver;
import com.ixreno.shanshuihealth.observer.MessageContentObserver;
import com.ixreno.shanshuihealth.db.DataHelper;
import com.ixreno.shanshuihealth.db.domain.SleepData;
import com.ixreno.shanshuihealth.db.domain.WalkData;
import com.ixreno.shanshuihealth.util.DateUtil;
import com.ixreno.shanshuihealth.util.PrefUtils;
import com.ixreno.shanshuihealth.global.ShanShuiApp;
import com.ixreno.shanshuihealth.service.DeviceStateListenerService;
import com.j256.ormlite.table.TableUtils;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;

import org.json.JSONObject;

/**
 * 主 Activity<br>
 * 主要实现一些程序整体流程控制，与按钮业务逻辑关系不大。
 */
public class IndexActivity extends BaseFragmentActivity<DataHelper> {
	
	private final static String TAG = IndexActivity.class.getSimpleName();
	
	/**
	 * Static, so it is shared by every instance. Set in initBluetooth from ShanShuiApp, and used
	 * by saveLoginToken to resend the band's initial setup after a QQ account switch.
	 */
	static BluetoothLeConnect bleConnect;
	
	/**
	 * 手环是否已经连接
	 */
	public static boolean hasConnected = false;
	/**
	 * 手环数据是否已经第一次同步成功
	 */
	public static boolean hasSynced = false;
	/**
	 *  短信监听使用的Handler
	 */
	public static Handler handler = new RemindMessageHandler();
	
	/**
	 *  底部选项卡系统
	 */
	private FragmentTabHost tabHost;
	
	/**
	 *  LayoutInflater对象，可以解析tab_item_view.xml
	 */
	private LayoutInflater inflater;

	/**
	 *  Tab页面所使用的Fragment类
	 */
	private Class[] tabClasses = { WalkFragment.class, SleepFragment.class,
		AnalyzeFragment.class};
	/**
	 *  Tab页面所使用的图片资源
	 */
	private int[] tabIcons = { R.drawable.tab_walk, R.drawable.tab_sleep,
			R.drawable.tab_analyze };
	
	/**
	 * 手环是否连接
	 */
	private boolean connected = false;
	/**
	 * 所有的步行数据
	 */
	private List<WalkData> walkList = new ArrayList<WalkData>();
	/**
	 * 所有的睡眠数据
	 */
	private List<SleepData> sleepList = new ArrayList<SleepData>();
	/**
	 * Dialog
	 */
	Dialog dialog;

	/**
	 * Dialog
	 */

	private Dialog loginDialog;
    /**
     * QQ信息
     */
	static Tencent tencent;

	/**
	 * 蓝牙适配器
	 */
	private BluetoothAdapter bluetoothAdapter;

	/**
	 * QQ登录回调
	 */
	IUiListener qqListener = new QqLoginSuccessListener(this);

	/**
	 *  顶部菜单按钮
	 */
	private RelativeLayout titleLeft;
	/**
	 *  顶部设备连接点击事件
	 */
	private RelativeLayout titleRight;
	/**
	 *  Tab名称
	 */
	private String[] tabTitles;
	/**
	 * 短信监听
	 */
	private MessageContentObserver smsObserver;
	/**
	 * 后退计时
	 */
	private long lastBackTime = 0;
	/**
	 * 数据更新进度框
	 */
	ProgressDialog progressDialog;
	/**
	 * 手环监听广播
	 */
	private final BroadcastReceiver connectReceiver = new ActivityBroadcastReceiver(
			this);
	/**
	 * 蓝牙开关广播，注册之后才有
	 */
	private BleReceiver bleReceiver;

	/**
	 *  自定义的Tab视图
	 */
	private View createTabView(int index) {
		// Inflated without a parent. index must be valid for both tabIcons and tabTitles, so
		// tabTitles has to be filled by loadDataFromDb before initTabs calls this.
		View v = inflater.inflate(R.layout.tab_item_view, null);

		ImageView img = (ImageView) v.findViewById(R.id.tab_item_icon);
		img.setImageResource(tabIcons[index]);

		TextView txt = (TextView) v.findViewById(R.id.tab_item_name);
		txt.setText(tabTitles[index]);

		return v;
	}

	/**
	 * 程序退到后台
	 */
	public void goToHome() {
		// Asks the package manager which activity answers the home intent, then launches that
		// exact component. The app goes to the background instead of being finished.
		ActivityInfo homeInfo = getPackageManager()
				.resolveActivity(
						new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), 0).activityInfo;

		Intent returnIntent = new Intent(Intent.ACTION_MAIN);
		returnIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		returnIntent.setComponent(new ComponentName(
				homeInfo.packageName, homeInfo.name));
		startActivitySafely(returnIntent);
	}

	/**
	 * 开启某个Activity
	 *
	 * @param intent
	 *            Activity对应的intent
	 */
	private void startActivitySafely(Intent intent) {
		// NEW_TASK lets the home activity start in its own task. Lookup and permission failures
		// are caught and only shown as a toast, so they never crash the activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			startActivity(intent);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(this, "null", Toast.LENGTH_SHORT)
			.show();
		} catch (SecurityException e) {
			Toast.makeText(this, "null", Toast.LENGTH_SHORT)
			.show();
		}
	}

	/**
	 * 检测是否已经登录
	 */
	private void loginQq() {
		// Acts only while ShanShuiApp.isLogin is false. On first use (the is_first preference
		// still at its default true) it shows a prompt whose button runs LoginCallback. Afterwards
		// it silently starts QQ login with qqListener, but only when the stored session has
		// expired. Any exception is only printed.
		try {
			if (!ShanShuiApp.isLogin) {

				// 检测是否已经登录过
				tencent = ShanShuiApp.getInstance().getmTencent();

				if (PrefUtils.getBoolean("is_first", true)) {

					// Dismissing the old dialog before reassigning loginDialog keeps only one
					// login prompt on screen; checkOpenId repeats this pattern for each of its
					// prompts.
					if (loginDialog != null) {
						if (loginDialog.isShowing()) {
							loginDialog.dismiss();
						}

					}
					loginDialog = DialogHelper.createDialog(IndexActivity.this,
							"QQ登录", "使用QQ登录" + getString(R.string.app_name)
							+ "，即可将健康数据同步至QQ健康哦~",
							"取消", null, new String[] { "QQ登录" },
							new DialogItemListener[] { new LoginCallback(
									IndexActivity.this) });
					loginDialog.show();

				}else if(!tencent.isSessionValid()){
					Log.i("","=============自动登录QQ==================");
					tencent.login(this, "all", qqListener);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 注册手环相关的所有广播
	 */
	private void registerBleReceivers() {

		// bleReceiver takes system Bluetooth device and adapter events, while connectReceiver
		// takes the app's own data and connection broadcasts. Both are registered together, and
		// onDestroy uses a non-null bleReceiver as the sign that both need unregistering.
		IntentFilter intentfilter = new IntentFilter();

		intentfilter.addAction(BluetoothDevice.ACTION_FOUND);
		intentfilter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
		intentfilter.addAction(BluetoothAdapter.ACTION_SCAN_MODE_CHANGED);
		intentfilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
		bleReceiver = new BleReceiver();

		registerReceiver(bleReceiver, intentfilter);
		registerReceiver(connectReceiver, createConnectFilter());
	}

	/**
	 * 获取蓝牙服务实例，自动开启蓝牙
	 */
	private void initBluetooth() {
		// A device without BLE only gets a toast here; setup continues either way.
		if (!this.getPackageManager().hasSystemFeature(
				PackageManager.FEATURE_BLUETOOTH_LE)) {
			Toast.makeText(this, R.string.ble_not_supported,
					Toast.LENGTH_SHORT).show();
		}

		final BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
		bluetoothAdapter = bluetoothManager.getAdapter();
		if (bluetoothAdapter == null) {
			Toast.makeText(this, R.string.error_bluetooth_not_supported,
					Toast.LENGTH_SHORT).show();
		} else {
			// enable() switches Bluetooth on directly, without asking the user.
			bluetoothAdapter.enable();
		}
		// The connection object is fetched even when there is no adapter; a failed initialize is
		// only logged.
		bleConnect = ShanShuiApp.getBleInstance(this);
		if (!bleConnect.initialize()) {
			Log.e(TAG, "Unable to initialize Bluetooth");
		}

		// When not yet connected, two saved settings pick the path. If auto-link is on and the
		// saved address is not blank, DeviceScanActivity starts for result with request code 0,
		// which onActivityResult checks. Otherwise the user is asked, and confirming runs
		// StartScanCallback.
		if (!bleConnect.isConnected()) {
			boolean isAutoLink = PrefUtils.getBoolean("is_auto_link", false);
			String address = PrefUtils.getString("auto_link_address", "");
			// 自动连接吧
			if (isAutoLink && !address.trim().equals("")) {
				Intent intent = new Intent(IndexActivity.this,
						DeviceScanActivity.class);
				intent.putExtra("autoLink", true);
				intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				startActivityForResult(intent, 0);
			} else {
				// 提示用户
				DialogHelper
				.createDialog(IndexActivity.this, "设备连接提示",
						"您还未连接手环，现在去连接？", "稍后再说", null,
						new String[] { "连接" },
						new DialogItemListener[] { new StartScanCallback(
								IndexActivity.this) }).show();
			}

		}
	}

	/**
	 * Compares the intent's openid extra with the saved one. If they match, loginQq runs. If
	 * nothing is saved and the session is invalid, a QQ login prompt is shown (ReloginCallback).
	 * Every other case, including a different saved account, or no saved account but a valid
	 * session, shows a prompt to switch accounts (LogoutLoginCallback).
	 */
	private void checkOpenId() {
		tencent = ShanShuiApp.getInstance().getmTencent();
		if (this.getIntent().getStringExtra("openid") != null) {

			//判断当前手机号是否登录过
			String openid = getIntent().getStringExtra("openid");
			String savedOpenid = PrefUtils.getString("openid",
					"");
			if (openid.equals(savedOpenid)) {
				loginQq();
			} else if (savedOpenid.equals("")
					&& !tencent.isSessionValid()) {
				if (loginDialog != null) {
					if (loginDialog.isShowing()) {
						loginDialog.dismiss();
					}

				}
				loginDialog = DialogHelper.createDialog(IndexActivity.this,
						"QQ进入提示", "您需要使用QQ登录" + getString(R.string.app_name)
						+ "，才能在QQ健康中看到数据哦~",
						"取消", null, new String[] { "QQ登录" },
						new DialogItemListener[] { new ReloginCallback(
								IndexActivity.this) });
				loginDialog.show();
			} else {
				if (loginDialog != null) {
					if (loginDialog.isShowing()) {
						loginDialog.dismiss();
					}

				}
				loginDialog = DialogHelper.createDialog(IndexActivity.this,
						"QQ进入提示", "您需要切换至当前的QQ号登录" + getString(R.string.app_name)
						+ "，才能在QQ健康中看到数据哦~",
						"取消", null, new String[] { "切换" },
						new DialogItemListener[] { new LogoutLoginCallback(
								IndexActivity.this) });
				loginDialog.show();
			}

			// Removing the extra means a later onRestart or data reload does not prompt again for
			// the same intent; onNewIntent supplies a fresh one.
			getIntent().removeExtra("openid");
		}
	}

	/**
	 * 从数据库中载入所有数据
	 */
	private void loadDataFromDb() {
		checkOpenId();

		// tabTitles is built here, so this method has to run before initTabs.
		tabTitles = new String[] { getString(R.string.show_tab_walk),
				getString(R.string.show_tab_sleep),
				getString(R.string.show_tab_analyze)};

		try {
			// Records come newest date first. The one whose date equals today's date, as formatted
			// by DateUtil.format(..., 2), becomes WalkFragment.walkData. Records whose date starts
			// with "000" are dropped.
			walkList = getHelper().getWalkDao().queryBuilder()
					.orderByRaw(" date desc").query();
			Log.i(IndexActivity.class.getSimpleName(), "===="
					+ "walkList" + "==" + walkList.size());

			for (int i = 0; i < walkList.size(); i++) {
				if (walkList.get(i).getDate()
						.equals(DateUtil.format(new Date().getTime(), 2))) {
					WalkFragment.walkData = walkList.get(i);
				} else if(walkList.get(i).getDate().startsWith("000")){
					walkList.remove(i);
					// Stepping i back keeps the element that shifted into the removed slot from
					// being skipped. For example, with [a, 000x, b], removing at i=1 sets i to 0,
					// and the loop then checks b at index 1.
					i--;
				}
			}

			// Sleep records come newest recordTime first, so after filtering, element 0 is the
			// most recent. If none remain, SleepFragment.sleepData is left as it was.
			sleepList = getHelper().getSleepDao().queryBuilder()
					.orderByRaw(" recordTime desc")
					.query();
			Log.i(IndexActivity.class.getSimpleName(), "===="
					+ "sleepList" + "==" + sleepList.size());
			if (sleepList != null && sleepList.size() > 0) {
				for (int i = 0; i < sleepList.size(); i++) {
					if(sleepList.get(i).getRecordTime().startsWith("000")){
						sleepList.remove(i);
						i--;
					}
				}
				if (sleepList.size() > 0) {
					SleepFragment.sleepData = sleepList.get(0);
				}
			}
			
			// AnalyzeFragment receives the same list objects that were filtered above. Any
			// exception during loading is swallowed, leaving the lists and fragment fields as they
			// stood before.
			AnalyzeFragment.walkList = walkList;
			AnalyzeFragment.sleepList = sleepList;

		} catch (Exception e) {

		}
	}

	/**
	 * 初始化底部导航栏
	 */
	private void initTabs() {

		// tabClasses, tabIcons and tabTitles are indexed in parallel, so all three must keep the
		// same length. The FragmentTabHost creates each tab's fragment inside R.id.realtabcontent.
		inflater = LayoutInflater.from(this);

		/*
		 * 注意@地方 继承FragmentActivity（使用FragmentManager），Fragment必须使用
		 * android.support.v4.app.Fragment
		 */
		tabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
		// setup must come before addTab; the host needs the fragment manager and the content
		// container to attach tab fragments.
		tabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);

		int count = tabClasses.length;

		for (int i = 0; i < count; i++) {
			TabHost.TabSpec spec = tabHost.newTabSpec(tabTitles[i])
					.setIndicator(createTabView(i));
			tabHost.addTab(spec, tabClasses[i], null);
			// The indicator view for tab i exists only after its addTab call, so the background is
			// set inside the same loop iteration.
			tabHost.getTabWidget().getChildAt(i)
			.setBackgroundResource(R.drawable.selector_tab_background);
		}
		RelativeLayout header = (RelativeLayout) findViewById(R.id.header);
		// The header colour comes from the app-wide theme string, parsed by Color.parseColor.
		header.setBackgroundColor(Color.parseColor(ShanShuiApp.getThemColor()));

		titleLeft = (RelativeLayout) findViewById(R.id.title_left);
		titleLeft.setOnClickListener(new MenuClickListener(this));

		titleRight = (RelativeLayout) findViewById(R.id.title_right);
		titleRight.setOnClickListener(new DeviceConnectClickListener(this));

	}

	/**
	 * 设备连接状态广播监听
	 */
	private IntentFilter createConnectFilter() {
		// These action strings must match the ones broadcast elsewhere for today's walk/sleep data
		// and band connect/disconnect; ActivityBroadcastReceiver handles them.
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.ixreno.shanshuihealth.broadcast.today_walk_data");
		filter.addAction("com.ixreno.shanshuihealth.broadcast.today_sleep_data");
		filter.addAction("com.ixreno.shanshuihealth.broadcast.connect_notify");
		filter.addAction("com.ixreno.shanshuihealth.broadcast.disconnect_notify");
		return filter;
	}

	/**
	 * 保存QQ登录成功后获取的accesstoken和openid，并且判断qq是否换了
	 */
	public void saveLoginToken(JSONObject jsonObject){
		// Reads token, expiry and openid from the QQ login response; a missing key makes getString
		// throw, and the whole save is skipped silently. When all three are non-empty, they are
		// applied to the Tencent session and then stored. If a different openid was saved before,
		// local data is wiped first.
		try {
			String token = jsonObject.getString("access_token");
			String expires = jsonObject.getString("expires_in");
			String openId = jsonObject.getString("openid");
			if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(expires)
					&& !TextUtils.isEmpty(openId)) {
				tencent.setAccessToken(token, expires);
				tencent.setOpenId(openId);

				//判断当前手机号是否登录过
				String openIdString = PrefUtils.getString("openid",
						"");
				//如果已经登录，切换为新的qq，需要删除原有数据库数据
				if(!"".equals(openIdString)){
					if(!openIdString.equals(openId)){
						// Tables are cleared only on a real account change. A first login (no
						// saved openid) keeps existing records. If the band is connected, its
						// initial setup is resent so data is gathered again for the new account.
						TableUtils.clearTable(this.getConnectionSource(), WalkData.class);
						TableUtils.clearTable(this.getConnectionSource(), SleepData.class);
						if(bleConnect.isConnected()){
							new BleDataSync(bleConnect).sendInitialSetup();
						}
					}
				}
				// 保存qq登录信息
				PrefUtils.putString("access_token", token);
				PrefUtils.putString("expires_in", expires);
				PrefUtils.putString("openid", openId);

			}
		} catch (Exception e) {
		}
	}
	/**
	 * 注册短信监听
	 */
	public void registerSmsObserver(){
		// The null check prevents registering a second observer if this is called again.
		if (smsObserver != null) {
			return;
		}
		smsObserver = new MessageContentObserver(this, handler, 1);
		// Passing true for descendants makes the observer fire for changes anywhere under the SMS
		// provider. The observer reports through the static handler.
		this.getContentResolver().registerContentObserver(
				Uri.parse("content://sms/"), true, smsObserver);
	}

	/**
	 * Order matters. loadDataFromDb fills tabTitles, which initTabs needs, and the receivers are
	 * registered only after Bluetooth setup. The single catch-all means an exception in any step
	 * silently skips every later step.
	 */
	@Override
	/**
	 * 初始化组件
	 */
	public void onCreate(Bundle savedInstanceState) {
		// Checks for app updates on any network type, not only Wi-Fi, and sets up Umeng analytics.
		super.onCreate(savedInstanceState);
		try {
			UmengUpdateAgent.setUpdateOnlyWifi(false);
			UmengUpdateAgent.update(this);

			MobclickAgent.setDebugMode(true);
			MobclickAgent.updateOnlineConfig(this);

			this.setContentView(R.layout.activity_index);

			// Use this check to determine whether BLE is supported on the
			// device. Then you can
			// selectively disable BLE-related features.
			if (!this.getPackageManager().hasSystemFeature(
					PackageManager.FEATURE_BLUETOOTH_LE)) {
				// On devices without BLE, a non-cancelable notice is shown whose button runs
				// FinishCallback; the rest of onCreate still executes.
				Dialog dialog = DialogHelper.createDialog(
						IndexActivity.this,
						"设备连接提示",
						getString(R.string.ble_not_supported),
						"好的",
						new FinishCallback(IndexActivity.this),
						null, null);
				dialog.setCancelable(false);
				dialog.show();
			}

			loadDataFromDb();
			initTabs();
			initBluetooth();

			//注册相关广播
			registerBleReceivers();
			//注册短信监听
			registerSmsObserver();

		} catch (Exception e) {

		}

	}

	/**
	 * Replacing the stored intent lets checkOpenId, run from onRestart, see an openid extra
	 * delivered to the existing activity.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 0 matches the scan started in initBluetooth. Result code 1 is the case
		// where the returned extras carry an isConnected flag; data and its extras are read
		// without a null check.
		if (requestCode == 0  && 1 == resultCode) {

			Bundle bundle = data.getExtras();
			connected = bundle.getBoolean("isConnected");
			// 连接成功
			if (connected) {
				// 开启服务，检测手环连接状况
				Intent intent = new Intent(IndexActivity.this,
						DeviceStateListenerService.class);
				IndexActivity.this.startService(intent);
				Toast.makeText(IndexActivity.this, "手环连接成功！",
						Toast.LENGTH_SHORT).show();

				// 刷新界面
				loadDataFromDb();
				//进行登录QQ
				if (this.getIntent().getStringExtra("openid") == null) {
					this.loginQq();
				}

				// 注册监听
				if (progressDialog == null || !progressDialog.isShowing()) {
					ProgressDialogHandler progressHandler = new ProgressDialogHandler(
							IndexActivity.this);
					progressDialog = new ProgressDialog(IndexActivity.this,
							R.style.dialog);
					progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					progressDialog.setCanceledOnTouchOutside(false);
					progressDialog.setMessage("数据更新中...");
					progressDialog.setCancelable(true);
					progressDialog.show();
					Timer t = new Timer(true);
					t.schedule(new CountdownTask(IndexActivity.this,
							progressHandler), 1000, 1000);
				}

			}

		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = false;
		try {
			// A back key press opens an exit confirmation handled by ExitConfirmCallback.
			// Returning true consumes the event, so the activity does not close on its own.
			if (keyCode == KeyEvent.KEYCODE_BACK
					&& event.getAction() == KeyEvent.ACTION_DOWN) {
				DialogHelper
				.createDialog(
						IndexActivity.this,
						"退出",
						"您确定退出山水手环？",
					"取消",
					null,
					new String[] { "退出" },
					new DialogItemListener[] { new ExitConfirmCallback(
					IndexActivity.this) }).show();
				ret = true;

			} else {
				ret = super.onKeyDown(keyCode, event);
			}

		} catch (Exception e) {
			// If building the dialog throws, back falls through to the default handling.
			ret = super.onKeyDown(keyCode, event);

		}

		return ret;
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Re-checks the openid each time the activity comes back into view, so a QQ launch
		// delivered via onNewIntent gets handled.
		checkOpenId();
	}

	@Override
	public void onResume() {
		super.onResume();
		// onResume and onPause form the pair Umeng uses to time sessions.
		MobclickAgent.onResume(this);

	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);

	}

	@Override
	public void onDestroy() {
		// Unregisters the receivers and SMS observer before super.onDestroy, so no callbacks reach
		// a destroyed activity.
		Log.v("IndexActivity", "==========主程序被销毁。==========");
		// 注销广播和短信监听
		if (bleReceiver != null) {
			unregisterReceiver(bleReceiver);
			unregisterReceiver(connectReceiver);
		}
		if (smsObserver != null) {
			getContentResolver().unregisterContentObserver(smsObserver);
		}
		super.onDestroy();

	}

}
