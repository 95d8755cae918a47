/*
 * Runs a screen that scans for Bluetooth LE devices, lists them, connects to the one the user
 * taps, and then syncs data with it. Scanning starts in onResume with a fresh list adapter and
 * stops in onPause. setScanning schedules an automatic stop after ten seconds and rebuilds the
 * menu each time it runs. A tap stops the scan, then either connects at once or first asks the
 * user about binding. Connection events arrive through callback objects that are built with this
 * activity and registered on the app-wide connection in onCreate.
 */
package com.ixreno.shanshuihealth.activity;

import android.annotation.SuppressLint;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.Toast;

import com.ixreno.R;
import com.ixreno.component.dialog.DialogHelper;
import com.ixreno.component.dialog.DialogItemListener;
import com.ixreno.shanshuihealth.adapter.DeviceListAdapter;
import com.ixreno.shanshuihealth.ble.BleCallback;
import com.ixreno.shanshuihealth.ble.BleDataSync;
import com.ixreno.shanshuihealth.ble.BluetoothLeConnect;
import com.ixreno.shanshuihealth.ble.ConnectionListener;
import com.ixreno.shanshuihealth.util.BleFormat;
import com.ixreno.shanshuihealth.util.DateUtil;
import com.ixreno.shanshuihealth.util.PrefUtils;
import com.ixreno.shanshuihealth.global.ShanShuiApp;

import java.util.Date;
import java.util.List;

public class DeviceScanActivity extends ListActivity {
	final static String TAG = DeviceScanActivity.class.getSimpleName();

	DeviceListAdapter deviceAdapter;
	BluetoothAdapter bluetoothAdapter;
	/**
	 * True from setScanning(true) until setScanning(false) or a list tap; onCreateOptionsMenu
	 * reads it to choose between the scan and stop items.
	 */
	boolean scanning;
	Handler handler;
	/**
	 * Replaced on every connectDevice call; the back key can cancel it but a touch outside cannot.
	 */
	ProgressDialog progressDialog;
	BluetoothLeConnect bleConnect;
	/**
	 * Set from the intent's boolean "autoLink" extra in onCreate; defaults to false if the extra
	 * is absent.
	 */
	boolean autoLink = false;
	
	private ConnectionListener connectionListener = new DeviceScanGattCallback(this);
	private BleCallback bleCallback = new ServiceCallback(this);

	/**
	 * The same instance must go to both startLeScan and stopLeScan so that the stop call cancels
	 * the scan that was started.
	 */
	BluetoothAdapter.LeScanCallback leScanCallback = new DeviceScanCallback(this);

	/**
	 * Shows a modal progress dialog, then hands the address to the shared connection; nothing in
	 * this method dismisses the dialog.
	 */
	void connectDevice(String address) {
		progressDialog = new ProgressDialog(this, R.style.dialog);
		progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setMessage("连接手环中...");
		progressDialog.setCancelable(true);
		progressDialog.show();
		bleConnect.connect(address);
	}

	/**
	 * Returns at once on a null list; otherwise it first writes the one-byte command {22}, then
	 * logs every service, characteristic and descriptor. For the characteristic with the fixed
	 * UUID it queues a runnable 500 ms later, enables notifications, stores a string value and
	 * writes it.
	 */
	void logServices(List<BluetoothGattService> sers) {
		if (sers == null) {
			return;
		}

		byte[] alarmId = new byte[] { 22 };
		bleConnect.writeData(alarmId);
		for (BluetoothGattService ser : sers) {
			int serType = ser.getType();
			String serTypeStr = BleFormat.getServiceType(serType);
			Log.e(TAG, "-->service type:" + serTypeStr);
			Log.e(TAG, "-->includedServices size:" + ser.getIncludedServices().size());

			Log.e(TAG, "-->service uuid:" + ser.getUuid());
			List<BluetoothGattCharacteristic> gattCharacteristics = ser.getCharacteristics();

			for (BluetoothGattCharacteristic ch : gattCharacteristics) {
				Log.e(TAG, "---->char uuid:" + ch.getUuid());
				int permission = ch.getPermissions();
				Log.e(TAG, "---->char permission:" + BleFormat.getCharPermission(permission));
				int property = ch.getProperties();
				Log.e(TAG, "---->char property:" + BleFormat.getCharProperty(property));
				byte[] data = ch.getValue();
				if (data != null && data.length > 0) {
					// Logs one entry per byte with its index, so a 3-byte value yields entries 0,
					// 1 and 2.
					for (int i = 0; i < data.length; i++) {
						Log.e(TAG, "---->char value " + i + ":" + data[i]);
					}
				}
				if (ch.getUuid().toString().equals("14702853-620a-3973-7c78-9cfff0876abd")) {
					handler.postDelayed(new CharacteristicRunnable(this, ch), 500);
					bleConnect.enableNotification(ch, true);
					ch.setValue("send data->");
					bleConnect.writeCharacteristic(ch);
				}

				List<BluetoothGattDescriptor> descriptors = ch.getDescriptors();
				for (BluetoothGattDescriptor des : descriptors) {
					// A descriptor with the same fixed UUID enables notifications on its owning
					// characteristic again.
					if (des.getUuid().toString().equals("14702853-620a-3973-7c78-9cfff0876abd")) {
						Log.i(TAG, "==>setNotify:" + des.getUuid().toString());
						bleConnect.enableNotification(ch, true);
					}
					Log.e(TAG, "-------->desc uuid:" + des.getUuid());
					int desPermission = des.getPermissions();
					Log.e(TAG, "-------->desc permission:" + BleFormat.getDescPermission(desPermission));

					byte[] desData = des.getValue();
					if (desData != null && desData.length > 0) {
						// Decoded with the platform default charset.
						Log.e(TAG, "-------->desc value:" + new String(desData));
					}
				}
			}
		}
	}

	private void setScanning(boolean enable) {
		if (enable) {
			// Each enabling call queues its own stop task 10 000 ms later.
			handler.postDelayed(new StopScanRunnable(this), 10000L);
			scanning = true;
			bluetoothAdapter.startLeScan(leScanCallback);
		} else {
			scanning = false;
			bluetoothAdapter.stopLeScan(leScanCallback);
		}
		// Makes the system call onCreateOptionsMenu again, so the menu matches the new scanning
		// value.
		invalidateOptionsMenu();
	}

	// Quick sync if data was already updated today, otherwise a full sync that records the date and address
	final void syncAndSaveAddress(String address) {
		// Example: if the stored date equals today's date, formatted the same way, only syncRecent
		// runs and nothing is stored. A different or empty date runs sendInitialSetup, then stores
		// today's date and this address under "auto_address".
		String dateStr = PrefUtils.getString("update_data_date", "");
		BleDataSync bleDataSync = new BleDataSync(bleConnect);
		if (!dateStr.equals("")) {
			String current_date = DateUtil.format(new Date().getTime(), 2);
			if (dateStr.equals(current_date)) {
				bleDataSync.syncRecent();
			} else {
				bleDataSync.sendInitialSetup();
				PrefUtils.putString("update_data_date", DateUtil.format(new Date().getTime(), 2));
				PrefUtils.putString("auto_address", address);
			}
		} else {
			bleDataSync.sendInitialSetup();
			PrefUtils.putString("update_data_date", DateUtil.format(new Date().getTime(), 2));
			PrefUtils.putString("auto_address", address);
		}

	}

	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getActionBar().setTitle(R.string.title_devices);
		// Created on the main thread, so the runnables posted by setScanning and logServices run
		// there.
		handler = new Handler();

		// BLE not support
		if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
			Toast.makeText(this, R.string.ble_not_supported, Toast.LENGTH_SHORT).show();
		}

		final BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
		// get Bluetooth Adapter
		bluetoothAdapter = bluetoothManager.getAdapter();
		// Adapter not support
		if (bluetoothAdapter == null) {
			Toast.makeText(this, R.string.error_bluetooth_not_supported, Toast.LENGTH_SHORT).show();
			finish();
			return;
		}
		// enable Bluetooth
		bluetoothAdapter.enable();
		// App-wide connection object; if initialize fails, the failure is only logged.
		bleConnect = ShanShuiApp.getBleInstance(this);
		if (!bleConnect.initialize()) {
			Log.e(TAG, "Unable to initialize Bluetooth");

		}

		bleConnect.setServicesCallback(connectionListener);
		bleConnect.setCharacteristicCallback(bleCallback);
		bleConnect.setDisconnectedCallback(new GattDisconnectCallback(this));
		if (bleConnect != null) {
			// The title shows whether a connection already existed when the screen opened.
			if (bleConnect.isConnected()) {
				getActionBar().setTitle(R.string.bluetooth_connected);
			} else {
				getActionBar().setTitle(R.string.title_devices);
			}

		}
		getListView().setBackgroundColor(Color.parseColor("#262626"));
		if (getIntent() != null) {
			// Guarded so that a missing intent leaves autoLink false.
			autoLink = getIntent().getBooleanExtra("autoLink", false);
		}

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// When scanning, the stop item and the spinner show; otherwise the scan item shows.
		getMenuInflater().inflate(R.menu.list_devices, menu);
		if (!scanning) {
			menu.findItem(R.id.menu_stop).setVisible(false);
			menu.findItem(R.id.menu_scan).setVisible(true);
			menu.findItem(R.id.menu_refresh).setActionView(null);
		} else {
			menu.findItem(R.id.menu_stop).setVisible(true);
			menu.findItem(R.id.menu_scan).setVisible(false);
			menu.findItem(R.id.menu_refresh).setActionView(
					R.layout.actionbar_indeterminate_progress);
		}
		// Checked after the scanning branch, so a live connection overrides it: scan, stop and
		// spinner are hidden and only disconnect is offered.
		if (bleConnect.isConnected()) {
			menu.findItem(R.id.menu_disconnect).setVisible(true);
			menu.findItem(R.id.menu_disconnect).setTitle(getString(R.string.bluetooth_disconect));
			menu.findItem(R.id.menu_stop).setVisible(false);
			menu.findItem(R.id.menu_scan).setVisible(false);
			menu.findItem(R.id.menu_refresh).setActionView(null);
		} else {
			menu.findItem(R.id.menu_disconnect).setVisible(false);
		}

		return true;
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		final BluetoothDevice device = deviceAdapter.getDevice(position);
		if (device == null) {
			return;
		}
		// Stops the scan directly before connecting; the menu is not rebuilt here.
		if (scanning) {
			bluetoothAdapter.stopLeScan(leScanCallback);
			scanning = false;
		}
		// A device whose address matches the stored "auto_link_address" connects without a prompt.
		// Any other device gets a dialog whose dismiss button uses ManualConnectCallback and whose
		// single "bind" item uses AutoLinkCallback. That key differs from the "auto_address" key
		// written by syncAndSaveAddress.
		if (PrefUtils.getString("auto_link_address", "").equals(device.getAddress())) {
			connectDevice(device.getAddress());
		} else {
			DialogHelper.createDialog(this, "设备连接提示", "是否绑定该手环，下次自动连接！", "下次再说",
					new ManualConnectCallback(this, device),
					new String[] { "绑定" }, new DialogItemListener[] { new AutoLinkCallback(
							this, device) }).show();

		}
	}

	@SuppressLint("NewApi")
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.menu_disconnect:
			// After disconnecting, a new scan starts; any exception thrown by setScanning is
			// ignored.
			bleConnect.disconnect();
			getActionBar().setTitle(R.string.title_devices);
			try {
				setScanning(true);
			} catch (Exception e) {
			}

			break;
		case R.id.menu_scan:
			// Empties the list so the new scan shows only fresh results.
			deviceAdapter.clear();
			getActionBar().setTitle(R.string.title_devices);
			setScanning(true);
			break;
		case R.id.menu_stop:
			try {
				setScanning(false);
			} catch (Exception e) {
			}
			break;
		}
		// Runs for every item, including ids not handled by the switch.
		invalidateOptionsMenu();
		return true;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Together with onResume, which builds a new adapter and restarts the scan, this gives a
		// fresh list each time the screen comes back.
		setScanning(false);
		deviceAdapter.clear();
	}

	@Override
	protected void onResume() {
		super.onResume();
		deviceAdapter = new DeviceListAdapter(this);
		setListAdapter(deviceAdapter);
		setScanning(true);
	}

	@Override
	protected void onStop() {
		// Only calls super; scanning has already been stopped in onPause.
		super.onStop();
	}
}
