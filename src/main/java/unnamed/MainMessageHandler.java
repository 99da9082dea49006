/*
 * Turns numeric message codes into UI work for MainActivity: toasts, new activities, version
 * dialogs, the photo-wall flag and which preview panel is showing. Codes 10001 and 10002 come from
 * the version-mismatch runnables with boardVersion as obj; their dialogs cannot be cancelled, and
 * their OK handlers clear the saved login data and exit. Code 20000 records the object type in
 * activity.nowObject, and a later 20002 uses that value to pick where a title goes. Most cases
 * read msg.obj through toString().
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.edu.lyphone.R;
import com.edu.lyphone.teaPhone.teacher.ui.main.MainActivity;
import com.edu.lyphone.teaPhone.teacher.ui.main.VersionCheckDialog2;
import com.edu.lyphone.teaPhone.teacher.ui.main.activity.PPTNodeActivity;
import com.edu.lyphone.teaPhone.teacher.ui.main.activity.PPTPrevActivity;

import java.util.HashMap;

import org.json.JSONObject;

import yjx.main.registration.AlertChangePageFalse;

public final class MainMessageHandler extends Handler {
   /**
    * Every case reads or writes this activity's views and fields, and the two exit listeners reach
    * the activity through this field.
    */
   final MainActivity activity;

   public MainMessageHandler(MainActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void handleMessage(Message msg) {
      super.handleMessage(msg);
      JSONObject versionInfo;
      String serverDialogText;
      HashMap params;
      switch(msg.what) {
      // Shows a long toast saying the page cannot be turned, then builds an AlertChangePageFalse
      // on the activity's context.
      case 1:
         Toast.makeText(MainActivity.getActivityContext(this.activity), "无法翻页", Toast.LENGTH_LONG).show();
         new AlertChangePageFalse(MainActivity.getActivityContext(this.activity));
         break;
      case 2:
         Intent pptNodeIntent = new Intent(this.activity, PPTNodeActivity.class);
         this.activity.startActivity(pptNodeIntent);
         break;
      case 3:
         // Sent by MainVersionCheckRunnable with the first entry of the server's result array.
         versionInfo = (JSONObject)msg.obj;
         (new VersionCheckDialog2(this.activity, versionInfo)).show();
         break;
      case 4:
         // Sent by MainVersionCheckRunnable when the server's result array is empty.
         Toast.makeText(this.activity, "已是最新版本", Toast.LENGTH_SHORT).show();
         break;
      // Tracks full-screen state in the static MainActivity.PPTnow. On exit it also finishes any
      // open PPTPrevActivity and PPTNodeActivity and clears their static instance fields; any
      // other text changes nothing.
      case 200:
         if(msg.obj.toString().equals("TeacherPPTFullScreen")) {
            MainActivity.PPTnow = "yes";
         } else if(msg.obj.toString().equals("TeacherExitFullScreen")) {
            MainActivity.PPTnow = "no";
            if(PPTPrevActivity.getInstance_2() != null) {
               PPTPrevActivity.getInstance_2().closePPTPrev();
               PPTPrevActivity.getInstance_2().finish();
               PPTPrevActivity.instance = null;
            }

            if(PPTNodeActivity.getInstance_2() != null) {
               PPTNodeActivity.getInstance_2().finish();
               PPTNodeActivity.instance = null;
            }
         }
         break;
      // Logs the value, then sets phonePhotoWallStatus true only when obj is exactly "0"; any
      // other value, such as "3", sets it false.
      case 400:
         Log.e("error_num", msg.obj.toString());
         if(msg.obj.toString().equals("0")) {
            this.activity.phonePhotoWallStatus = true;
         } else if(!msg.obj.toString().equals("0")) {
            this.activity.phonePhotoWallStatus = false;
         }
         break;
      // Entering full screen by TJ turns phonePhotoWallStatus off and leaving it turns it on; any
      // other text leaves the flag as it was.
      case 500:
         if(msg.obj.toString().equals("TeacherFullScreenByTJ")) {
            this.activity.phonePhotoWallStatus = false;
         } else if(msg.obj.toString().equals("TeacherExitFullScreenByTJ")) {
            this.activity.phonePhotoWallStatus = true;
         }
         break;
      // Only the exact strings "true" and "false" change the flag; "TRUE" or any other value
      // leaves it unchanged.
      case 600:
         if(msg.obj.toString().equals("true")) {
            this.activity.phonePhotoWallStatus = true;
         } else if(msg.obj.toString().equals("false")) {
            this.activity.phonePhotoWallStatus = false;
         }
         break;
      // An empty obj gives the message without a current version number; otherwise the version is
      // spliced into the text.
      case 10001:
         if(msg.obj.toString().equals("")) {
            serverDialogText = "抱歉，服务端版本过低，请升级!\n支持连接的服务端系列为：2.00.0003";
         } else {
            serverDialogText = "抱歉，服务端版本过低，请升级!\n当前服务端版本号：" + msg.obj + "\n支持连接的服务端系列为：2.00.0003";
         }

         TextView serverTextView = new TextView(this.activity);
         // Gravity value 16 is Gravity.CENTER_VERTICAL.
         serverTextView.setGravity(16);
         serverTextView.setWidth(-2);
         serverTextView.setPadding(10, 0, 10, 0);
         serverTextView.setTextSize(15.0F);
         serverTextView.setText(serverDialogText);
         android.app.AlertDialog.Builder serverBuilder = new android.app.AlertDialog.Builder(this.activity);
         // Because setCancelable(false) is set, the OK button is the only way to close the dialog,
         // and its listener wipes the stored login entries and exits the activity.
         serverBuilder.setView(serverTextView).setCancelable(false).setPositiveButton(R.string.ok_cn, new ClearLoginAndExitListener(this));
         serverBuilder.create().show();
         break;
      case 10002:
         // Unlike 10001 there is no empty-obj branch, so an empty version still prints its label
         // with nothing after it. The text is one size larger, and the listener is the B variant,
         // which behaves the same.
         String mobileDialogText = "抱歉，移动端版本过低，请升级!\n当前服务端版本号：" + msg.obj + "\n支持连接的服务端系列为：2.00.0003";
         TextView mobileTextView = new TextView(this.activity);
         mobileTextView.setGravity(16);
         mobileTextView.setWidth(-2);
         mobileTextView.setPadding(10, 0, 10, 0);
         mobileTextView.setTextSize(16.0F);
         mobileTextView.setText(mobileDialogText);
         android.app.AlertDialog.Builder mobileBuilder = new android.app.AlertDialog.Builder(this.activity);
         mobileBuilder.setView(mobileTextView).setCancelable(false).setPositiveButton(R.string.ok_cn, new ClearLoginAndExitListenerB(this));
         mobileBuilder.create().show();
         break;
      // Switches the preview area to match the type in obj and records it in nowObject. "ppt"
      // shows the slide panel, "word" and "pdf" share the document panel, "movie" and "image"
      // share the media panel, and "other" clears the preview.
      case 20000:
         String objectType = msg.obj.toString();
         if(objectType.equals("ppt")) {
            this.activity.nowObject = "ppt";
            MainActivity.getObjectPreviewLayout(this.activity).setVisibility(View.VISIBLE);
            MainActivity.getPageNumberText(this.activity).setVisibility(View.VISIBLE);
            MainActivity.getNoObjectLayout(this.activity).setVisibility(View.GONE);
            MainActivity.getPptPrevPanel(this.activity).setVisibility(View.VISIBLE);
            MainActivity.getPptPanelLayout(this.activity).setVisibility(View.GONE);
            MainActivity.getWordPanel(this.activity).setVisibility(View.GONE);
            MainActivity.getMoviePanel(this.activity).setVisibility(View.GONE);
            // Performs the activity's own handling of a tap on the slide-preview tab, then
            // requests preview data and the page count for the object identified by
            // getNowObjectUUID.
            this.activity.onClick(MainActivity.getSlidePrevTabButton(this.activity));
            this.activity.getPPTPrevfor2dot0();
            this.activity.getPPTNotefot2dot0();
            params = new HashMap();
            params.put("nowObjectUUID", this.activity.getNowObjectUUID());
            this.activity.sendReq("TeaPPTPrevPageCount", params);
         } else {
            if(objectType.equals("word") || objectType.equals("pdf")) {
               this.activity.nowObject = "word";
               MainActivity.getObjectPreviewLayout(this.activity).setVisibility(View.VISIBLE);
               MainActivity.getPageNumberText(this.activity).setVisibility(View.VISIBLE);
               MainActivity.getNoObjectLayout(this.activity).setVisibility(View.GONE);
               MainActivity.getWordPanel(this.activity).setVisibility(View.VISIBLE);
               MainActivity.getPptPanelLayout(this.activity).setVisibility(View.GONE);
               MainActivity.getPptPrevPanel(this.activity).setVisibility(View.GONE);
               MainActivity.getMoviePanel(this.activity).setVisibility(View.GONE);
               // Both types made the page number visible above; here word hides it again, so only
               // a pdf keeps its page counter.
               if(objectType.equals("word")) {
                  MainActivity.getPageNumberText(this.activity).setVisibility(View.GONE);
                  MainActivity.getWordIcon(this.activity).setImageResource(R.drawable.wordobj);
               } else if(objectType.equals("pdf")) {
                  MainActivity.getWordIcon(this.activity).setImageResource(R.drawable.pdfobj);
               }

               // The same params map is sent with both requests, so the file-name request and the
               // page-count request name the same UUID.
               params = new HashMap();
               params.put("nowObjectUUID", this.activity.getNowObjectUUID());
               this.activity.sendReq("GetNowMaxObjectFileName", params);
               this.activity.sendReq("TeaPPTPrevPageCount", params);
               break;
            }

            // Worked cases: "excel", "music" and any unrecognized type such as "zip" break with
            // the panels unchanged; only "other" reaches the reset below, which empties nowObject.
            if(!objectType.equals("movie") && !objectType.equals("image")) {
               if(objectType.equals("excel") || objectType.equals("music") || !objectType.equals("other")) {
                  break;
               }

               this.activity.nowObject = "";
               MainActivity.getObjectPreviewLayout(this.activity).setVisibility(View.GONE);
               MainActivity.getPageNumberText(this.activity).setVisibility(View.GONE);
               MainActivity.getNoObjectLayout(this.activity).setVisibility(View.VISIBLE);
               MainActivity.getPptPanelLayout(this.activity).setVisibility(View.VISIBLE);
               MainActivity.getWordPanel(this.activity).setVisibility(View.GONE);
               MainActivity.getPptPrevPanel(this.activity).setVisibility(View.GONE);
               MainActivity.getMoviePanel(this.activity).setVisibility(View.GONE);
               break;
            }

            // An image is recorded as "movie" too, so a later 20002 title for an image lands in
            // the movie title text. The two types differ only in icon and in whether the movie
            // layout is shown.
            this.activity.nowObject = "movie";
            MainActivity.getObjectPreviewLayout(this.activity).setVisibility(View.VISIBLE);
            MainActivity.getPageNumberText(this.activity).setVisibility(View.GONE);
            MainActivity.getNoObjectLayout(this.activity).setVisibility(View.GONE);
            MainActivity.getMoviePanel(this.activity).setVisibility(View.VISIBLE);
            MainActivity.getPptPanelLayout(this.activity).setVisibility(View.GONE);
            MainActivity.getPptPrevPanel(this.activity).setVisibility(View.GONE);
            MainActivity.getWordPanel(this.activity).setVisibility(View.GONE);
            if(objectType.equals("movie")) {
               MainActivity.getMovieIcon(this.activity).setImageResource(R.drawable.movieobj);
               MainActivity.getMovieLayout(this.activity).setVisibility(View.VISIBLE);
            } else if(objectType.equals("image")) {
               MainActivity.getMovieIcon(this.activity).setImageResource(R.drawable.imageobj);
               MainActivity.getMovieLayout(this.activity).setVisibility(View.GONE);
            }

            HashMap movieParams = new HashMap();
            movieParams.put("nowObjectUUID", this.activity.getNowObjectUUID());
            this.activity.sendReq("GetNowMaxObjectFileName", movieParams);
         }
         break;
      case 20002:
         // nowObject picks the target; when it is "ppt", "" or anything else, the title is
         // dropped.
         if(this.activity.nowObject.equals("word")) {
            MainActivity.getWordTitleText(this.activity).setText(msg.obj.toString());
         } else if(this.activity.nowObject.equals("movie")) {
            MainActivity.getMovieTitleText(this.activity).setText(msg.obj.toString());
         }
         break;
      case 20003:
         // Missing keys count as "0". For PageCount 3 and slide_totalcounts 12 the page text reads
         // "3/12", and with neither key present it reads "0/0".
         HashMap pageInfo = (HashMap)msg.obj;
         String pageCount;
         if(pageInfo.get("PageCount") != null) {
            pageCount = pageInfo.get("PageCount").toString();
         } else {
            pageCount = "0";
         }

         String totalCount = "0";
         if(pageInfo.get("slide_totalcounts") != null) {
            totalCount = pageInfo.get("slide_totalcounts").toString();
         }

         MainActivity.getPageNumberText(this.activity).setText(pageCount + "/" + totalCount);
      }

   }
}
