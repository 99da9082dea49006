/*
 * Shows the list of classroom interaction records for the current user and lets them open the
 * detail screen for each one. onCreate builds the screen, replaces the shared static maps with
 * empty ones and sends a "GXHDStuGetAllHD" request carrying the user name. The reply comes back
 * through onReceiveData. It fills stuList with each student's name and head picture and fills
 * hdList with each record's type name. It then turns every record into a list row whose "activity"
 * entry holds the detail screen class for that record type. The detail screens read
 * MainActivityLog.stuList directly, so that data is only there between onCreate and either a back
 * click or onDestroy.
 */
package com.edu.lyphone.teaPhone.student.ui.log;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;

import com.edu.lyphone.R;
import com.edu.lyphone.college.CollegeApp;
import com.edu.lyphone.college.ui.fragment.note.MyNoteActivity;
import com.edu.lyphone.teaPhone.student.ui.adapter.ActivityLogListAdapter;
import com.edu.lyphone.teaPhone.teacher.ui.AbstractTeacherActivity;
import com.sysafen.edu.socket.utils.ClientSocketUtil;
import com.sysafen.tools.ErrorUtility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class MainActivityLog extends AbstractTeacherActivity implements  View.OnClickListener{


    /**
     * Set in onCreate and cleared in onDestroy, so getInstance returns null whenever no log list
     * screen is alive.
     */
    private static MainActivityLog instance;
    /**
     * Maps a student ID to a two-element list: index 0 is the user name and index 1 is the head
     * picture name. The photo wall and question detail screens look students up here by the user
     * ID keys in their own replies.
     */
    public static HashMap<String,ArrayList<String>> stuList;
    /**
     * Maps a record ID to its type name; filled only through addHdList, which keeps the first name
     * stored for an ID.
     */
    public static HashMap<String,Object> hdList;

    private ImageView backButton;
    private ImageView noteButton;

    private ListView listView;
    private ActivityLogListAdapter adapter;
    /**
     * True when the screen was opened from the teacher side. It hides the note button and adds the
     * sign-in row at the top of the list.
     */
    private boolean fromTeacher = false;

    public static AbstractTeacherActivity getInstance() {
        return instance;
    }


    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        instance=this;
        setContentView(R.layout.activity_activity_log_list);
        WindowManager wm = this.getWindowManager();

        // Only a "from" extra equal to exactly "teacher" turns teacher mode on; any other value
        // gives the student view.
        fromTeacher=getIntent().getStringExtra("from").equals("teacher");
        backButton =(ImageView) findViewById(R.id.back_button);
        backButton.setOnClickListener(this);

        noteButton =(ImageView) findViewById(R.id.homePageButton);
        noteButton.setOnClickListener(this);

        if(fromTeacher){
            noteButton.setVisibility(View.INVISIBLE);
        }

        // The maps are static even though they are assigned through this. Recreating them here
        // keeps students and records from an earlier visit out of the new list.
        this.stuList =new HashMap<String,ArrayList<String>>();
        this.hdList=new HashMap<String,Object>();

        listView =(ListView) findViewById(R.id.listVew);
        adapter=new ActivityLogListAdapter(this);



        // Registers the screen in the app-wide activity list kept by CollegeApp.
        CollegeApp.getInstance().addActivity(this);

        HashMap<String, Object> parms = new HashMap<String, Object>();
        parms.put("UserId", ClientSocketUtil.getUserName());
        // The reply reaches onReceiveData only because addReceiverFilter adds the same
        // "GXHDStuGetAllHD" action.
        sendReq("GXHDStuGetAllHD", parms);
    }

    @Override
    public void onClick(View v) {
        if(v == backButton) {
            // Back swaps in empty static maps before finishing, so a detail screen opened later
            // finds no leftover students from this visit.
            stuList =new HashMap<String,ArrayList<String>>();
            hdList=new HashMap<String,Object>();
            this.finish();
        }else if(v == noteButton) {
            Intent intent = new Intent(getApplicationContext(), MyNoteActivity.class);
            // The note screen is started with "inClass" set to "true" and "startFrom" set to 3.
            intent.putExtra("inClass","true");
            intent.putExtra("startFrom", 3);
            startActivity(intent);
        }
    }

    @Override
    public void addReceiverFilter(IntentFilter filter) {
        super.addReceiverFilter(filter);
        // Without this action, the "GXHDStuGetAllHD" reply broadcast would not be delivered to
        // this screen.
        filter.addAction("GXHDStuGetAllHD");
    }
    @Override
    public void prepareReqData(String reqCode, Properties prop) {

    }

    @Override
    public byte[] prepareReqFileData() {
        return null;
    }


    @Override
    public void onReceiveData(String protocol, Object result) {
        super.onReceiveData(protocol, result);
        // Any failed cast or missing field in the reply is written to the error log, and the list
        // stays as it was.
        try{
            if("GXHDStuGetAllHD".equals(protocol)) {
                HashMap<String,Object>  resultMap = (HashMap<String, Object>) result;
                if(resultMap != null) {
                    // Students are read before records because the sign-in row's count comes from
                    // stuList.size(). For example, three "UserList" entries with an "ID" give a
                    // count of "3".
                    if(resultMap.containsKey("UserList")){
                        ArrayList<Object>  stuMap = (ArrayList<Object>) resultMap.get("UserList");
                        if(stuMap != null && stuMap.size() > 0){
                            for(int i=0;i < stuMap.size();i++){
                                HashMap<String,Object> curMap = (HashMap<String,Object>) stuMap.get(i);
                                // Entries without an "ID" are skipped, and a repeated ID
                                // overwrites the earlier student.
                                if(curMap.containsKey("ID")){
                                    ArrayList<String> userInfo=new ArrayList<String>();
                                    userInfo.add(curMap.get("UserName").toString());
                                    userInfo.add(curMap.get("UserHeadPic").toString()==""?"":curMap.get("UserHeadPic").toString());
                                    this.stuList.put(curMap.get("ID").toString(), userInfo);
                                }
                            }
                        }
                    }
                    if(resultMap.containsKey("hdList")){
                        ArrayList<Object> list = (ArrayList<Object>) resultMap.get("hdList");
                        ArrayList<Map<String,Object>> listViewData = new ArrayList<Map<String,Object>>();
                        //上层传进来的是老师端，那么显示签到
                        if(fromTeacher){
                            // The sign-in row is added first with hdId "0" and opens
                            // ListLogShowActivity, like the "抢答" and "抽取" rows.
                            HashMap<String,Object> signMap=new HashMap<String,Object>();
                            signMap.put("hdId","0");
                            signMap.put("name","签到");
                            signMap.put("icon",R.drawable.icon_sign);
                            signMap.put("userCount",this.stuList.size()+"");
                            signMap.put("activity", ListLogShowActivity.class);
                            listViewData.add(signMap);
                        }
                        for (int i=0;i<list.size();i++){
                            HashMap<String,Object>  curMap = (HashMap<String, Object>) list.get(i);
                            HashMap<String,Object> listMap = new HashMap<String,Object>();
                            listMap.put("hdId",curMap.get("ID").toString());
                            listMap.put("name", curMap.get("TypeName").toString());
                            //用图片的类型,这里有些简化了，缺乏必要的判断
                            String type=curMap.get("TypeName").toString();
                            // The icon is chosen by exact match on the type name; a type not in
                            // this chain gets resource 0.
                            listMap.put("icon", type.equals("抢答")?R.drawable.icon_grab_answer:
                                    type.equals("抽取")?R.drawable.icon_random_select:
                                            type.equals("自由选择")?R.drawable.icon_selector:
                                                    type.equals("截屏选择")?R.drawable.icon_screen_shot_selector:
                                                            type.equals("自由提问")?R.drawable.icon_question_ask:
                                                                    type.equals("截屏提问")?R.drawable.icon_screen_shot_question_ask:
                                                                            type.equals("照片墙")?R.drawable.icon_photo_wall:0);
                            listMap.put("userCount", curMap.get("UserCount").toString() );
                            String type2=curMap.get("TypeName").toString();

                            // Types are paired onto detail screens, for example "自由提问" and "截屏提问"
                            // both go to QuestionLogShowActivity. An unknown type stores null as
                            // the activity.
                            listMap.put("activity",(type2.equals("抢答") || type2.equals("抽取") ? ListLogShowActivity.class :
                                    type2.equals("自由选择") || type2.equals("截屏选择") ? ChosenLogShowActivity.class :
                                            type2.equals("自由提问") || type2.equals("截屏提问") ? QuestionLogShowActivity.class :
                                                    type2.equals("照片墙") ? PhotoWallLogShowActivity.class :
                                                            null));

                            // The record is also registered in the static hdList under its ID; a
                            // repeated ID keeps its first type name.
                            this.addHdList(curMap.get("ID").toString(),curMap.get("TypeName").toString());


                            listViewData.add(listMap);
                        }
                        // The row list is rebuilt from scratch on every reply and then attached to
                        // the ListView.
                        adapter.setmData(listViewData, this);
                        listView.setAdapter(adapter);
                    }
                }
            }
        }catch (Exception exp){
            ErrorUtility.writeErrorLog(exp);
        }
    }

    /**
     * Static and uses the static hdList, so it can only be called between this screen's onCreate
     * and onDestroy, while hdList is non-null.
     */
    public static void addHdList(String id,String hdName){
        if(!hdList.containsKey(id)){
            hdList.put(id,hdName);
        }
    }

    @Override
    protected void onDestroy() {
        // After this the static student map is null, so detail screens that read
        // MainActivityLog.stuList can no longer resolve users.
        this.instance = null;
        this.stuList = null;
        this.hdList=null;
        super.onDestroy();
    }


}
