package com.ixreno.shanshuihealth.activity.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.android.apptools.OrmLiteBaseActivity;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.logger.Logger;
import com.j256.ormlite.logger.LoggerFactory;
import com.j256.ormlite.support.ConnectionSource;

public class BaseFragmentActivity<H extends OrmLiteSqliteOpenHelper> extends FragmentActivity {

	private static Logger logger = LoggerFactory.getLogger(OrmLiteBaseActivity.class);

	private volatile H helper;
	private volatile boolean helperCreated = false;
	private volatile boolean destroyed = false;

	/**
	 * This is called internally by the class to populate the helper object instance. Use {@link #getHelper()} to get
	 * a helper instance. If you are managing your own helper creation, override this method to supply this activity
	 * with a helper instance.
	 * <p>
	 * <b> NOTE: </b> If you override this method, you most likely will need to override the
	 * {@link #releaseHelper(OrmLiteSqliteOpenHelper)} method as well.
	 * </p>
	 */
	protected H createHelper(Context ctx) {
		@SuppressWarnings("unchecked")
		H newHelper = (H) OpenHelperManager.getHelper(ctx);
		logger.trace("{}: got new helper {} from OpenHelperManager", this, newHelper);
		return newHelper;
	}

	/**
	 * Release the helper that was previously returned by our call to {@link #createHelper(Context)}. This is called
	 * internally by the class when {@link #onDestroy()} is called. If you override {@link #createHelper(Context)},
	 * override this as well to release the helper instance.
	 */
	protected void releaseHelper(H helper) {
		OpenHelperManager.releaseHelper();
		logger.trace("{}: helper {} was released, set to null", this, helper);
		this.helper = null;
	}

	/**
	 * Get a helper for this action.
	 */
	public H getHelper() {
		if (helper == null) {
			if (!helperCreated) {
				throw new IllegalStateException("A call has not been made to onCreate() yet so the helper is null");
			} else if (destroyed) {
				throw new IllegalStateException(
						"A call to onDestroy has already been made and the helper cannot be used after that point");
			} else {
				throw new IllegalStateException("Helper is null for some unknown reason");
			}
		} else {
			return helper;
		}
	}

	public ConnectionSource getConnectionSource(){
		return getHelper().getConnectionSource();
	}


	// ==============================================================
	// Life Cycle Methods
	// ==============================================================

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		if (helper == null) {
			helper = createHelper(this);
			helperCreated = true;
		}
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		releaseHelper(helper);
		destroyed = true;
	}

	@Override
	public String toString() {
		return super.getClass().getSimpleName()
				+ "@" + Integer.toHexString(super.hashCode());
	}

}
