// Stand-in for the old WeChat SDK's BaseReq (not served by a registry; the served SDK uses another package):
// the request WXEntryActivity.onReq receives.
package com.tencent.mm.sdk.openapi;

/**
 * 微信发给应用的请求。
 */
public class BaseReq {
}
