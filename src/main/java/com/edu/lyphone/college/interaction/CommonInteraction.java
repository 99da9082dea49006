/*
 * Handles the page-to-app JSON bridge for pages that need no special handling. callByJS reads an
 * errorCode first. A non-zero code goes to the inherited onErrorCode. A zero code either starts an
 * upload or opens a cloud file, where audio and video offer a play dialog and other types are
 * downloaded and opened. The uploadType and iframeId that callByJS records are read back by
 * processResult, which decorates a successful result and loads it into the page as a javascript:
 * call. A result before any request therefore uses uploadType 0 and an empty iframeId.
 */
package com.edu.lyphone.college.interaction;

import android.webkit.JavascriptInterface;

import com.sysafen.edu.socket.utils.ClientSocketUtil;
import com.selnobex.WebPageView;

import org.json.JSONObject;

import utility.BaseUtility;

/**
 *@说明 :通用的HTML交互
 */
public class CommonInteraction extends AbstractBaseJSInteraction {

	/**
	 * -1 when the last result had no uploadPicOrFile key, otherwise that key's value; only 0
	 * changes what processResult sends.
	 */
	private int uploadType;// 用于区分上传图片(0)或者是文件(其它)，
	private String iframeId = "";

	public CommonInteraction(WebPageView pageView) {
		super(pageView);
	}

	/**
	 * 调用JS脚本函数
	 * 
	 * @param jsonString
	 */
	@Override
	public void callJS(String jsonString) {

	}

	/**
	 * 被JS脚本调用的回调函数
	 * 
	 * @param jsonString
	 */
	@Override
	@JavascriptInterface
	public void calledJSCallback(String jsonString) {

	}

	/**
	 * 处理JS脚本传回给客户端的参数
	 * 
	 * @param jsonString
	 */
	@Override
	@JavascriptInterface
	public void callByJS(String jsonString) {
		if (jsonString != null) {
			try {
				JSONObject jsonObj = new JSONObject(jsonString);
				// If errorCode is missing, getInt throws and the whole message is ignored after
				// the stack trace is printed.
				int errorCode = jsonObj.getInt("errorCode");
				if (errorCode == 0) {
					if (jsonObj.has("result")) {
						// 当uploadType为-1时，文件类型;0->上传图片;2->打开文件
						uploadType = -1;
						JSONObject resultObj = jsonObj
								.getJSONObject("result");
						if (resultObj.has("uploadPicOrFile")) {
							uploadType = resultObj.getInt("uploadPicOrFile");
							if (resultObj.has("iframeId")) {
								this.iframeId = resultObj.getString("iframeId");
							}
							// 2 opens a file named by path and name; any other number is forwarded
							// to uploadPicOrFile.
							if (uploadType == 2) {
								if (resultObj.has("path")) {
									String path = resultObj
											.getString("path");
									String name = resultObj
											.getString("name");
									int space = resultObj
											.getInt("space");
									if (name != null) {
										String fileType = BaseUtility
												.getMIMEType(name);
										if (fileType.equals("video/*")
												|| fileType.equals("audio/*")) {
											String fileName;
											// lastIndexOf uses the final dot, so "a.b.mp3" keeps
											// ".mp3" as the extension of the hash-based local
											// name.
											int index = name.lastIndexOf(".");
											if (index != -1) {
												fileName = String
														.valueOf(path.hashCode())
														+ name.substring(index);
											} else {
												fileName = String
														.valueOf(path.hashCode());
											}
											// The online address is the cloud base URL plus
											// download.do, with the trimmed path as f and the
											// local name as name.
											String playUrl = ClientSocketUtil
													.getCloudBaseFileUrl()
													+ "download.do?f="
													+ path.trim()
													+ "&name=" + fileName;
											onlinePlay(fileType, playUrl, path,
													fileName, space);
										} else {
											BaseUtility
													.downloadAndOpenCloudMaterial(
															path, name, space,
															this.getParent());
										}
									}
								}
							} else {
								uploadPicOrFile(uploadType);
							}
						} else if (resultObj.has("filePath")) {
							String path = resultObj
									.getString("filePath");
							String name = resultObj
									.getString("name");
							int space = resultObj.getInt("space");
							if (path != null && name != null) {
								String fileType = BaseUtility.getMIMEType(name);
								if (fileType.equals("video/*")
										|| fileType.equals("audio/*")) {
									String fileName;
									int index = name.lastIndexOf(".");
									if (index != -1) {
										fileName = String
												.valueOf(path.hashCode())
												+ name.substring(index);
									} else {
										fileName = String
												.valueOf(path.hashCode());
									}
									String playUrl = ClientSocketUtil
											.getCloudBaseFileUrl()
											+ "download.do?f="
											+ path.trim()
											+ "&name=" + fileName;
									onlinePlay(fileType, playUrl, path,
											fileName, space);
								} else {
									BaseUtility.downloadAndOpenCloudMaterial(
											path, name, space, this.getParent());
								}
							}
						}
					}
				} else {
					onErrorCode(errorCode);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 调用JS脚本函数,(callJS)
	 * 
	 * @param jsonObj
	 *            返回结果
	 */
	@Override
	public void processResult(JSONObject jsonObj) {
		try {
			if (jsonObj != null) {
				int sucess = jsonObj.getInt("errorCode");// 返回结果
				if (sucess == 0
						&& jsonObj.has("result")) {
					jsonObj.put("domain", "127.0.0.1:8080/YJWeb");
					jsonObj.put("iframeId", this.iframeId);
					jsonObj.put("fileType", "all");
					// 0 selects the image iframe and #img-display, and anything else selects the
					// attachment iframe and #att-display.
					jsonObj.put("id",
							uploadType == 0 ? "imgIframe" : "attIframe");
					jsonObj.put("showArea",
							uploadType == 0 ? "#img-display" : "#att-display");
					// The JSON text, with its added keys, is written straight into the callByApp
					// call and loaded into the page through setUrl.
					String url = "javascript:callByApp(" + jsonObj.toString()
							+ ")";
					setUrl(webPageView, url);
				}
			}
		} catch (Exception e) {
		}
	}

	@Override
	public void calledByJSCallback(String jsonString) {

	};

}
