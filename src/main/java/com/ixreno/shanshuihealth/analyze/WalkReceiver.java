/*
 * Handles the today_walk_data broadcast by storing its "todayWalkData" extra in WalkFragment's
 * static walkData, then redrawing the owning fragment.
 */
package com.ixreno.shanshuihealth.analyze;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixreno.shanshuihealth.db.domain.WalkData;

import java.io.Serializable;

class WalkReceiver extends BroadcastReceiver {

	final WalkFragment fragment;

	WalkReceiver(WalkFragment walkFragment) {
		fragment = walkFragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		// Prints every received action to standard output before the action is checked.
		System.out.println("today activity action = " + action );
		if ("com.ixreno.shanshuihealth.broadcast.today_walk_data"
				.equals(action)) {
			Serializable extra;
			// An extra that fails to deserialize, is missing or is not a WalkData ends handling
			// without changing walkData.
			try {
				extra = intent.getSerializableExtra("todayWalkData");
			} catch (RuntimeException e) {
				return;
			}
			if (!(extra instanceof WalkData)) {
				return;
			}
			WalkFragment.walkData = (WalkData) extra;
			fragment.updateWalkViews();

		}

	}

}
