/*
 * Shows every photo uploaded to one photo-wall record, with each uploader's name and vote counts.
 * onCreate fills the header from the "value" and "count" extras and sends "GXHDStuGetONEHDINFO"
 * with the user name and the "hdId" extra. Replies tagged "ShowPhotoWallLog" are parsed in
 * onReceiveData into one row per photo. Each row is joined with the uploader's name and head
 * picture from MainActivityLog.stuList and handed to PhotoWallLogShowAdapter. If parsing fails, a
 * toast is shown and no list is set.
 */
package com.edu.lyphone.teaPhone.student.ui.log;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.edu.lyphone.R;
import com.edu.lyphone.college.CollegeApp;
import com.edu.lyphone.teaPhone.student.ui.adapter.PhotoWallLogShowAdapter;
import com.edu.lyphone.teaPhone.teacher.ui.AbstractTeacherActivity;
import com.sysafen.edu.socket.utils.ClientSocketUtil;
import com.sysafen.net.offline.json.AndroidJSONTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

public class PhotoWallLogShowActivity extends AbstractTeacherActivity implements  View.OnClickListener{

    /**
     * Set in onCreate and cleared in onDestroy; getInstance returns it for code outside the
     * screen.
     */
    private static PhotoWallLogShowActivity instance;
    private ImageView backButton;
    private TextView titleText;
    private ImageView iconView;
    private TextView nameText;
    private TextView countText;
    private ListView listView;
    private PhotoWallLogShowAdapter adapter;

    public static AbstractTeacherActivity getInstance() {
        return instance;
    }

    @Override
    protected void onDestroy() {
        this.instance = null;
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        instance=this;
        setContentView(R.layout.activity_log_photo_wall_show);

        Intent intent=this.getIntent();
        // "value" is the record's type name, used in the title and heading. "count" is the number
        // placed in the uploaded-photo count text.
        String hdName=intent.getStringExtra("value");
        String userCount=intent.getStringExtra("count");

        this.backButton =(ImageView)findViewById(R.id.back_button);
        this.backButton.setOnClickListener(this);
        this.titleText =(TextView)findViewById(R.id.title_text);
        this.iconView =(ImageView)findViewById(R.id.icon_img);
        this.nameText =(TextView)findViewById(R.id.log_type_name);
        this.countText =(TextView)findViewById(R.id.log_count);
        // For example, an hdName of "照片墙" gives the title "查看照片墙记录".
        this.titleText.setText("查看"+hdName+"记录");
        this.nameText.setText(hdName);
        this.countText.setText("(共上传照片"+userCount+"张)");
        this.listView=(ListView)findViewById(R.id.listVew);
        this.adapter=new PhotoWallLogShowAdapter(this);

        CollegeApp.getInstance().addActivity(this);

        HashMap<String, Object> parms = new HashMap<String, Object>();
        parms.put("UserId", ClientSocketUtil.getUserName());
        // The record ID chosen on the log list screen is sent so the server returns only that
        // record.
        parms.put("hdId",intent.getStringExtra("hdId"));
        sendReq("GXHDStuGetONEHDINFO", parms);

    }

    @Override
    public void onClick(View v) {
        if (v == backButton) {
            this.finish();
        }
    }

    @Override
    public void addReceiverFilter(IntentFilter filter) {
        super.addReceiverFilter(filter);
        // Only broadcasts with this action are delivered here, and it is the only protocol
        // onReceiveData acts on.
        filter.addAction("ShowPhotoWallLog");
    }
    @Override
    public void prepareReqData(String reqCode, Properties prop) {

    }

    @Override
    public byte[] prepareReqFileData() {
        return null;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onReceiveData(String protocol, Object result) {
        super.onReceiveData(protocol, result);
        HashMap<String,Object> reMap=(HashMap<String,Object>) result;

        if("ShowPhotoWallLog".equals(protocol)) {
            try{
                // The "activate" field holds a JSON string. Once converted, it has an "info" map
                // with the vote flag labels and a "result" map with the photos grouped per user.
                Map<String,Object> MapList=(HashMap<String,Object>)AndroidJSONTools.convertParamsToMap(reMap.get("activate").toString()) ;
                Map<String, Object> Map =(HashMap<String,Object>)MapList.get("info");
                String agreeCount=Map.get("agreeFlag").toString();//认可标签
                String disagreeCount=Map.get("disAgreeFlag").toString();


                // "result" maps each user ID to a list of that user's photo maps, so one user with
                // three photos gives three rows.
                Map<String,Object> result1 = (HashMap<String,Object>)MapList.get("result");
                Set<String> resultSet = result1.keySet();
                String userId = "";
                List<Map<String,Object>> dataResult = new ArrayList<Map<String,Object>>();
                for(String resultStr : resultSet) {
                    userId = resultStr;
                    ArrayList<Object> dataList = (ArrayList<Object>)result1.get(resultStr);
                    for(int i=0; i<dataList.size(); i++) {
                        Map<String,Object> curMap = (HashMap<String,Object>)dataList.get(i);
                        String agreeNumber = curMap.get("agreeCount").toString();
                        String disagreeNumber = curMap.get("disAgreeCount").toString();
                        // The photo file name gets the same "13700/tmp/" prefix used for head
                        // pictures below.
                        String pictureUrl = "13700/tmp/" + curMap.get("name").toString();

                        // If the user ID is not in stuList, or the log list screen has already
                        // cleared it, the lookup fails, the catch below runs and the toast appears
                        // instead of the list.
                        ArrayList<String> userInfo=MainActivityLog.stuList.get(userId);
                        Map<String,Object> userMap = new HashMap<String,Object>();
                        // Index 1 of the student entry is the head picture name and index 0 is the
                        // display name.
                        userMap.put("head","13700/tmp/" + userInfo.get(1));
                        userMap.put("name",userInfo.get(0));
                        userMap.put("upcount",agreeNumber);
                        userMap.put("downcount",disagreeNumber);
                        userMap.put("image",pictureUrl);
                        dataResult.add(userMap);
                    }
                }
                // The two flag labels from "info" are passed along with the rows for the adapter
                // to show.
                adapter.setmData(dataResult, this,agreeCount,disagreeCount);
                listView.setAdapter(adapter);
            }catch(Exception exp){
                // Any failure while parsing, for example a missing key or failed cast, ends here
                // with a short "记录加载失败" toast.
                exp.printStackTrace();
                Toast.makeText(this, "记录加载失败", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
