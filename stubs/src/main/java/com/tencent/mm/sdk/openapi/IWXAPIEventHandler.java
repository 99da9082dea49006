// Stand-in for the old WeChat SDK's IWXAPIEventHandler (not served by a registry; the served SDK uses another
// package): the two callbacks WXEntryActivity implements.
package com.tencent.mm.sdk.openapi;

/**
 * 接收微信的请求与结果。
 */
public interface IWXAPIEventHandler {

	void onReq(BaseReq req);

	void onResp(BaseResp resp);
}
