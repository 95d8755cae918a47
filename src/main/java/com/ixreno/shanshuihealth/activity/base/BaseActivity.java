/*
 * Base activity for screens backed by the ORMLite helper. It reports pause and resume to the
 * analytics agent, pairs starting and finishing with slide animations, and on the first onStart
 * fills a shared title bar from hooks that subclasses override. Those hooks are read only then, so
 * a subclass must set its content view before onStart runs.
 */
package com.ixreno.shanshuihealth.activity.base;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixreno.R;
import com.ixreno.shanshuihealth.db.DataHelper;
import com.j256.ormlite.android.apptools.OrmLiteBaseActivity;
import com.umeng.analytics.MobclickAgent;

public class BaseActivity extends OrmLiteBaseActivity<DataHelper>{

	/**
	 * Set after the first onStart even when no header was found, so a header added later is never
	 * configured.
	 */
	private boolean titleInitialized = false;
	private View.OnClickListener backClickListener;

	public void startActivityAnimated(Intent intent){
		startActivity(intent);
		// The transition must follow startActivity. The new screen enters from the right while
		// this one leaves to the left.
		overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity);
	}

	// Hook for subclasses to customise the header once it has been set up.
	protected void onHeaderReady(View header) {
	}

	protected boolean hasBackButton(){
		return false;
	}

	protected String getTitleText() {
		return getString(R.string.app_name);
	}

	protected boolean hasRightButton(){
		return false;
	}

	public void finishAnimated(){
		finish();
		overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_right_out_activity);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Uses the same reverse transition as finishAnimated, so the back key and the title back
		// area look alike.
		overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_right_out_activity);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onStart() {
		// The title bar is set up only once, on the first start.
		if(!titleInitialized){
			View header = findViewById(R.id.header);
			if(header!=null) {
				TextView title = (TextView) header.findViewById(R.id.title_name);
				title.setText(getTitleText());

				RelativeLayout left = (RelativeLayout) findViewById(R.id.title_left);
				RelativeLayout right = (RelativeLayout) findViewById(R.id.title_right);
				if (hasBackButton()) {
					left.setOnClickListener(new TitleBackListener(this));
				}

				if (hasRightButton()) {
					right.setVisibility(View.VISIBLE);
					right.setOnClickListener(backClickListener);
				} else {
					right.setVisibility(View.INVISIBLE);
				}

				onHeaderReady(header);
			}
			titleInitialized = true;
		}


		super.onStart();
	}
}
