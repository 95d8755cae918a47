/*
 * Stand-in for the QQ sign-in SDK: the error handed to IUiListener.onError.
 * The local sign-in never fails, so none is made here.
 */
package com.tencent.tauth;

public class UiError {

	public String errorDetail;
}
