/*
 * Asks the web service for the newest software version, sending the installed versionName. If it
 * succeeds, the first result object goes to LoginActivity.messageHandler as a what = 1 message.
 * run makes a blocking HTTP call, so it belongs on a worker thread. Any failure is printed and no
 * message is sent.
 */
package unnamed;

import android.os.Message;

import com.edu.lyphone.college.util.SystemUtil;
import com.edu.lyphone.teaPhone.teacher.ui.login.LoginActivity;

import java.net.URLEncoder;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

public final class VersionCheckRunnable
    implements Runnable
{

    public VersionCheckRunnable(LoginActivity loginactivity)
    {
        enclActivity = loginactivity;
    }

    public final void run()
    {
        HttpGet httpget;
        String requestText;
        String baseUrl;
        DefaultHttpClient defaulthttpclient = null;
        String requestUrl;
        try
        {
            JSONObject requestJson = new JSONObject();
            // The request has the shape
            // {"method":"getNewestSoftwareVersion","token":...,"params":{"code":versionName}}.
            requestJson.put("method", "getNewestSoftwareVersion");
            requestJson.put("token", "");
            JSONObject paramsJson = new JSONObject();
            paramsJson.put("code", enclActivity.getPackageManager().getPackageInfo(enclActivity.getPackageName(), 0).versionName);
            requestJson.put("params", paramsJson);
            requestText = String.valueOf(requestJson);
            baseUrl = (new StringBuilder(String.valueOf(SystemUtil.getWebConstBaseUrl()))).append("control.do?jsonParams=").toString();
            // The whole JSON is URL-encoded as UTF-8 and carried in the jsonParams query
            // parameter, so the request is a plain GET.
            requestUrl = (new StringBuilder(String.valueOf(baseUrl))).append(URLEncoder.encode(requestText, "UTF-8")).toString();
            httpget = new HttpGet(requestUrl);
            httpget.setHeader("ContentType", "multipart/form-data;");
            defaulthttpclient = new DefaultHttpClient();
            HttpResponse httpresponse = defaulthttpclient.execute(httpget);
            int statusCode = httpresponse.getStatusLine().getStatusCode();
            // Only status 200 is parsed; any other status ends the run without a message.
            if(statusCode == 200)
            {
                String responseText = EntityUtils.toString(httpresponse.getEntity());
                if(responseText != null)
                {
                    // A reply that is not a JSON object causes a cast failure, and a missing
                    // errorCode causes a JSONException; the catch below handles both.
                    JSONObject responseJson = (JSONObject)(new JSONTokener(responseText)).nextValue();
                    int errorCode = responseJson.getInt("errorCode");
                    if(errorCode == 0)
                    {
                        // getJSONArray throws when "result" is absent rather than returning null,
                        // so that case also ends in the catch.
                        JSONArray resultArray = responseJson.getJSONArray("result");
                        if(resultArray != null && resultArray.length() > 0)
                        {
                            JSONObject versionInfo = resultArray.getJSONObject(0);
                            if(versionInfo != null)
                            {
                                Message message = new Message();
                                // The handler tells this reply apart by what = 1, and obj holds
                                // the first entry of the result array.
                                message.what = 1;
                                message.obj = versionInfo;
                                enclActivity.messageHandler.sendMessage(message);
                            }
                        }
                    }
                }
            }
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
        finally
        {
            // The connection manager is shut down on every path. The client is still null if the
            // failure happened before it was created.
            if(defaulthttpclient != null)
            {
                defaulthttpclient.getConnectionManager().shutdown();
            }
        }
    }

    private final LoginActivity enclActivity;
}
