/*
 * Stand-in for the QQ sign-in SDK: the listener that receives the answer of a
 * sign-in or of a user-info request.
 */
package com.tencent.tauth;

public interface IUiListener {

	void onComplete(Object response);

	void onError(UiError e);

	void onCancel();
}
