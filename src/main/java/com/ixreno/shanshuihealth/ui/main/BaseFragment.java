/*
 * Gives fragments a lazily opened database helper, and reports page start and end to analytics
 * under one fixed page name from onResume and onPause.
 */
package com.ixreno.shanshuihealth.ui.main;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.ixreno.shanshuihealth.db.DataHelper;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.umeng.analytics.MobclickAgent;

public class BaseFragment extends Fragment {

	private DataHelper dataHelper = null;

	public DataHelper getDataHelper(Context context) {
		if (null == dataHelper) {
			dataHelper = OpenHelperManager.getHelper(context, DataHelper.class);
		}
		return dataHelper;
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("MainScreen");
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("MainScreen");
	}

	/**
	 * The field is cleared before the release, so a second call does nothing. Each helper obtained
	 * through getDataHelper needs one matching release.
	 */
	public void releaseDataHelper() {
		if (null != dataHelper) {
			dataHelper = null;
			OpenHelperManager.releaseHelper();
		}
	}
}
