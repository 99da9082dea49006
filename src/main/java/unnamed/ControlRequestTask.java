/*
 * Sends one control call to a web endpoint on a background thread and reports the outcome to a
 * Handler. run builds a JSON envelope with an optional token, the method name and the params,
 * URL-encodes it into a GET query string, and parses the JSON reply. A reply with errorCode 0 is
 * posted with the method and attach echoed into it, and a non-zero errorCode is posted with its
 * message and code. A request that throws is posted as a third message kind with no payload.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.edu.lyphone.college.util.SystemUtil;
import com.sysafen.edu.socket.utils.ClientSocketUtil;

import java.net.URLEncoder;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public final class ControlRequestTask implements java.lang.Runnable {
	private final Object attach;
	private final String url;
	private final String method;
	private final JSONObject params;
	private final Handler handler;

	public ControlRequestTask(String url, String method, JSONObject params, Object attach, Handler manager) {
		super();
		this.url = url;
		this.method = method;
		this.params = params;
		this.attach = attach;
		this.handler = manager;
	}

	@Override
	public final void run() {
		HttpClient httpClient = null;
		try {
			// A null url falls back to the cloud base URL, so callers may pass null for the
			// default server.
			String controlUrl = url;

			if (controlUrl == null) {
				controlUrl = SystemUtil.getCloudBaseWebUrl();
			}

			StringBuilder sb = new StringBuilder(String.valueOf(controlUrl));
			controlUrl = sb.append("control.do?jsonParams=").toString();
			JSONObject json = new JSONObject();

			// The token is sent only when the socket utility holds a non-null value for it;
			// otherwise the envelope carries no token key.
			if (ClientSocketUtil.hasKey("token")) {
				String token = ClientSocketUtil.getString("token",null);
				if (token != null) {
					json.put("token", token);
				}
			}

			json.put("method", method);
			
			json.put("params", params);
			String jsonParams = json.toString();
			sb = new StringBuilder(String.valueOf(controlUrl));
			// The whole envelope goes out as the single jsonParams query value, so it must be
			// URL-encoded as UTF-8.
			controlUrl = sb.append(URLEncoder.encode(jsonParams, "UTF-8")).toString();
			HttpGet httpGet = new HttpGet(controlUrl);
			httpGet.setHeader("ContentType", "multipart/form-data;");
			httpClient = new DefaultHttpClient();
			HttpResponse response = httpClient.execute(httpGet);
			int statusCode = response.getStatusLine().getStatusCode();
			
			// A status other than 200, or a null body, posts no message at all, so the handler
			// hears nothing for that request.
			if (statusCode == 200) {
				String jsonStr = EntityUtils.toString(response.getEntity());
				
				if (jsonStr != null) {
					try {
						json = new JSONObject(jsonStr);
						// getInt throws when errorCode is missing; the inner catch below swallows
						// that and any parse error, and then no message is posted either.
						int erroCode = json.getInt("errorCode");
						
						if (erroCode == 0) {
							Message msg = new Message();
							msg.what =  - 16777214;
							// The method and the caller's attach object are written into the
							// reply, so the handler can tell which request this reply answers.
							json.put("method", method);
							if (attach != null) {
								json.put("attach", attach);
							}
							msg.obj = json;
							handler.sendMessage(msg);
						} else {
							Message msg = new Message();
							msg.what =  - 16777213;
							msg.obj = json.getString("errorMessage");
							msg.arg1 = erroCode;
							handler.sendMessage(msg);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			Message msg = new Message();
			msg.what =  - 16777215;
			handler.sendMessage(msg);
		} finally {
			// The connection manager is shut down on every path, because each run creates its own
			// client.
			if (httpClient != null) {
				httpClient.getConnectionManager().shutdown();
			}
		}
	}
}
