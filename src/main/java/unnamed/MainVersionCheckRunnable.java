package unnamed;

import android.content.pm.PackageInfo;
import android.os.Message;

import com.edu.lyphone.college.util.SystemUtil;
import com.edu.lyphone.teaPhone.teacher.ui.main.MainActivity;

import java.net.URLEncoder;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Asks the version server for the newest release. It must run off the UI thread, because the HTTP
 * call blocks.
 */
public final class MainVersionCheckRunnable implements Runnable {
   final MainActivity activity;

   public MainVersionCheckRunnable(MainActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void run() {
      DefaultHttpClient httpClient = new DefaultHttpClient();
      try {
         JSONObject request = new JSONObject();
         request.put("method", "getNewestSoftwareVersion");
         request.put("token", "");
         JSONObject params = new JSONObject();
         PackageInfo packageInfo = this.activity.getPackageManager().getPackageInfo(this.activity.getPackageName(), 0);
         // The installed versionName is sent as "code".
         params.put("code", packageInfo.versionName);
         request.put("params", params);
         String requestJson = String.valueOf(request);
         // The JSON request travels in the query string, so it is URL-encoded as UTF-8.
         String url = SystemUtil.getWebConstBaseUrl() + "control.do?jsonParams=" + URLEncoder.encode(requestJson, "UTF-8");
         HttpGet httpGet = new HttpGet(url);
         httpGet.setHeader("ContentType", "multipart/form-data;");
         HttpResponse response = httpClient.execute(httpGet);
         int statusCode = response.getStatusLine().getStatusCode();
         // A non-200 status, a nonzero errorCode or any exception posts nothing, so no dialog or
         // toast appears.
         if(statusCode == 200) {
            String body = EntityUtils.toString(response.getEntity());
            if(body != null) {
               JSONTokener tokener = new JSONTokener(body);
               JSONObject resultObject = (JSONObject)tokener.nextValue();
               if(resultObject.getInt("errorCode") == 0) {
                  JSONArray resultArray = resultObject.getJSONArray("result");
                  // An empty result posts code 4 ("already latest"). A non-empty result posts code
                  // 3 with its first entry.
                  if(resultArray != null && resultArray.length() > 0) {
                     JSONObject newestVersion = resultArray.getJSONObject(0);
                     if(newestVersion != null) {
                        Message newVersionMessage = new Message();
                        newVersionMessage.what = 3;
                        newVersionMessage.obj = newestVersion;
                        this.activity.uiHandler.sendMessage(newVersionMessage);
                     } else {
                        Message latestMessage = new Message();
                        latestMessage.what = 4;
                        this.activity.uiHandler.sendMessage(latestMessage);
                     }
                  } else {
                     Message noResultMessage = new Message();
                     noResultMessage.what = 4;
                     this.activity.uiHandler.sendMessage(noResultMessage);
                  }
               }
            }
         }
      } catch (Exception e) {
         e.printStackTrace();
         return;
      } finally {
         httpClient.getConnectionManager().shutdown();
      }
   }
}
