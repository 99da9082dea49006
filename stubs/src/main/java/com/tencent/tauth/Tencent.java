// Stand-in for the QQ open SDK's Tencent entry point (a sign-in/share service, not served by a registry):
// no network and no QQ client here, so every share reports "not installed" to its listener.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

/**
 * QQ/QQ空间分享入口。本机没有 QQ 客户端: 分享一律回调 onError(未安装)。
 */
public class Tencent {

	/** 未安装 QQ 客户端 */
	private static final int ERROR_NOT_INSTALLED = -6;

	private Tencent() {
	}

	/**
	 * 按应用 id 取得分享入口 (供设置 mTencent)。
	 */
	public static Tencent createInstance(String appId, Context context) {
		return new Tencent();
	}

	public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
		notInstalled(listener);
	}

	public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
		notInstalled(listener);
	}

	private static void notInstalled(IUiListener listener) {
		if (listener != null) {
			listener.onError(new UiError(ERROR_NOT_INSTALLED, "QQ is not installed", null));
		}
	}
}
