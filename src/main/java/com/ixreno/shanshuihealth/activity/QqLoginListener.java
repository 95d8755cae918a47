package com.ixreno.shanshuihealth.activity;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import com.ixreno.shanshuihealth.util.DialogUtils;

import org.json.JSONObject;

class QqLoginListener implements IUiListener {
    final IndexActivity activity;

    QqLoginListener(IndexActivity activity) {
        this.activity = activity;
    }

    protected void handleLoginResult(JSONObject response) {
    }

    @Override
    public void onCancel() {
        DialogUtils.showToast(activity, "onCancel: ");
        DialogUtils.dismissDialog();
    }

    @Override
    public void onComplete(Object response) {
        if (response == null) {
            DialogUtils.showDialog(activity, "返回为空", "登录失败");
            return;
        }
        JSONObject jsonResponse = (JSONObject) response;
        if (jsonResponse != null && jsonResponse.length() == 0) {
            DialogUtils.showDialog(activity, "返回为空", "登录失败");
            return;
        }
        handleLoginResult((JSONObject) response);
    }

    @Override
    public void onError(UiError error) {
        DialogUtils.showToast(activity, "onError: " + error.errorDetail);
        DialogUtils.dismissDialog();
    }
}
