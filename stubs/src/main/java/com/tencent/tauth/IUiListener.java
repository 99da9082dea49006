// Stand-in for the QQ open SDK's IUiListener (the SDK is not served by a registry): the three callbacks the
// app's share listeners implement.
package com.tencent.tauth;

/**
 * QQ 登录/分享结果的回调。
 */
public interface IUiListener {

	void onComplete(Object response);

	void onError(UiError e);

	void onCancel();
}
