/*
 * Opens MenuActivity from IndexActivity. overridePendingTransition is called right after
 * startActivity so the slide-in and slide-out pair replaces the default animation.
 */
package com.ixreno.shanshuihealth.activity;

import android.content.Intent;
import android.view.View;

import com.ixreno.R;

class MenuClickListener implements View.OnClickListener {
	final IndexActivity activity;

	MenuClickListener(IndexActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, MenuActivity.class);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.move_right_in_activity,
				R.anim.move_left_out_activity);
	}
}
