/*
 * Dialog action that simply finishes IndexActivity.
 */
package com.ixreno.shanshuihealth.activity;

import com.ixreno.component.dialog.DialogItemListener;

class FinishCallback implements DialogItemListener {

	final IndexActivity activity;

	FinishCallback(IndexActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick() {
		activity.finish();
	}

}
