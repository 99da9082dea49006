// Stand-in for the old WeChat SDK's BaseResp (not served by a registry; the served SDK uses another package):
// the answer WXEntryActivity.onResp reads errCode from.
package com.tencent.mm.sdk.openapi;

/**
 * 微信返回给应用的结果。
 */
public class BaseResp {

	/** 0 成功, 负数为取消或失败 */
	public int errCode;
}
