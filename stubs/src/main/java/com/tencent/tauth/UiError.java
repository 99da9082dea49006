// Stand-in for the QQ open SDK's UiError (the SDK is not served by a registry): the error handed to
// IUiListener.onError.
package com.tencent.tauth;

/**
 * QQ 分享/登录失败的原因。
 */
public class UiError {

	public int errorCode;
	public String errorMessage;
	public String errorDetail;

	public UiError(int errorCode, String errorMessage, String errorDetail) {
		this.errorCode = errorCode;
		this.errorMessage = errorMessage;
		this.errorDetail = errorDetail;
	}
}
