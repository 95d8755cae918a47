/*
 * Handles the today_sleep_data broadcast by storing its "sleepData" extra in SleepFragment's
 * static field, then redrawing the owning fragment.
 */
package com.ixreno.shanshuihealth.analyze;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixreno.shanshuihealth.db.domain.SleepData;

import java.io.Serializable;

class SleepReceiver extends BroadcastReceiver {

	final SleepFragment fragment;

	SleepReceiver(SleepFragment sleepFragment) {
		fragment = sleepFragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if ("com.ixreno.shanshuihealth.broadcast.today_sleep_data".equals(action)) {
			Serializable extra;
			// An extra that fails to deserialize, is missing or is not a SleepData ends handling
			// and leaves the current data untouched.
			try {
				extra = intent.getSerializableExtra("sleepData");
			} catch (RuntimeException e) {
				return;
			}
			if (!(extra instanceof SleepData)) {
				return;
			}
			SleepFragment.sleepData = (SleepData) extra;
			fragment.updateSleepViews();

		}

	}

}
