/*
 * QQ login callback for IndexActivity. Cancel and error show a toast and close the shared progress
 * dialog. Completion rejects a null or empty reply with a failure alert and passes any other reply
 * to handleLoginResult.
 */
package com.ixreno.shanshuihealth.activity;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import com.ixreno.shanshuihealth.util.UiHelper;

import org.json.JSONObject;

class QqLoginListener implements IUiListener {
    final IndexActivity activity;

    QqLoginListener(IndexActivity activity) {
        this.activity = activity;
    }

    /**
     * Empty hook; subclasses override it to act on a non-empty login reply.
     */
    protected void handleLoginResult(JSONObject response) {
    }

    @Override
    public void onCancel() {
        UiHelper.showToast(activity, "onCancel: ");
        UiHelper.dismissDialog();
    }

    @Override
    public void onComplete(Object response) {
        if (response == null) {
            UiHelper.showAlert(activity, "返回为空", "登录失败");
            return;
        }
        // The cast is unchecked, so a reply that is not a JSONObject throws here.
        JSONObject jsonResponse = (JSONObject) response;
        if (jsonResponse != null && jsonResponse.length() == 0) {
            UiHelper.showAlert(activity, "返回为空", "登录失败");
            return;
        }
        handleLoginResult(jsonResponse);
    }

    @Override
    public void onError(UiError error) {
        UiHelper.showToast(activity, "onError: " + error.errorDetail);
        UiHelper.dismissDialog();
    }
}
