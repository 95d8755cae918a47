/*
 * Receives the login authorization callbacks. Cancel and error show a toast and call
 * UiHelper.dismissDialog, while a completed response is checked before it is passed on.
 */
package com.ixreno.shanshuihealth.activity;

import com.ixreno.shanshuihealth.util.UiHelper;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

/**
 * qq授权登录回调监听实现类
 */
class LoginUiListener implements IUiListener {

	final LoginActivity activity;

	LoginUiListener(LoginActivity activity) {
		this.activity = activity;
	}

	/**
	 * 授权操作取消回调
	 */
	@Override
	public void onCancel() {
		UiHelper.showToast(activity, "onCancel: ");
		UiHelper.dismissDialog();
	}

	/**
	 * 授权操作完成回调
	 */
	@Override
	public void onComplete(Object response) {
		// A null or empty JSON response shows a login failure alert and stops; only a response
		// with at least one key reaches onLoginResult.
		if (null == response) {
			UiHelper.showAlert(activity, "返回为空", "登录失败");
			return;
		}
		JSONObject loginResponse = (JSONObject) response;
		if (null != loginResponse && loginResponse.length() == 0) {
			UiHelper.showAlert(activity, "返回为空", "登录失败");
			return;
		}
		onLoginResult(loginResponse);
	}
	
	/**
	 * 若登录成功，执行此处方法
	 */
	protected void onLoginResult(JSONObject response) {
		
	}

	/**
	 * 授权操作出错回调
	 */
	@Override
	public void onError(UiError e) {
		// The errorDetail from the UiError is appended to the toast text.
		UiHelper.showToast(activity,"onError: " + e.errorDetail);
		UiHelper.dismissDialog();
	}
	
	
}
