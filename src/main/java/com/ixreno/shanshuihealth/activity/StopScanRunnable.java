/*
 * Ends the LE scan, clears the scanning flag and rebuilds the options menu so that it reflects the
 * stopped state.
 */
package com.ixreno.shanshuihealth.activity;

class StopScanRunnable implements Runnable {

	final DeviceScanActivity activity;

	StopScanRunnable(DeviceScanActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.scanning = false;
		activity.bluetoothAdapter.stopLeScan(activity.leScanCallback);
		activity.invalidateOptionsMenu();
	}
}
