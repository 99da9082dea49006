/*
 * Shows the answers to one question record, one row per answering student, plus the question
 * picture for screenshot questions. onCreate sets up the image loader and the header, chooses the
 * layout from the record type name and sends "GXHDStuGetONEHDINFO" for the "hdId" extra. Replies
 * tagged "ShowQuestionLog" are parsed in onReceiveData. For screenshot questions it first loads
 * the question image and makes it open full-size on click. Each answer is then joined with the
 * student's name and head picture from MainActivityLog.stuList and handed to
 * QuestionLogShowAdapter. If parsing fails, a toast is shown instead of the list.
 */
package com.edu.lyphone.teaPhone.student.ui.log;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.edu.lyphone.R;
import com.edu.lyphone.college.CollegeApp;
import com.edu.lyphone.teaPhone.student.ui.adapter.QuestionLogShowAdapter;
import com.edu.lyphone.teaPhone.teacher.ui.AbstractTeacherActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.sysafen.edu.socket.utils.ClientSocketUtil;
import com.sysafen.net.offline.json.AndroidJSONTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import unnamed.QuestionLogBigPictureListener;

public class QuestionLogShowActivity extends AbstractTeacherActivity implements  View.OnClickListener{

    /**
     * Set in onCreate and cleared in onDestroy, so getInstance returns null once the screen is
     * gone.
     */
    private static QuestionLogShowActivity instance;
    private ImageView backButton;
    private TextView titleText;
    private ImageView iconView;
    private TextView nameText;
    private TextView countText;

    private LinearLayout  answerLayout;
    private ImageView questionImageView;

    private ListView listView;
    private QuestionLogShowAdapter adapter;
    
    /**
     * True only when the type name is "自由提问". It hides the answer layout and makes onReceiveData
     * skip the question picture.
     */
    private boolean isFreeQuestion = false;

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
        setContentView(R.layout.activity_log_question_show);

        Intent intent=this.getIntent();
        // The global ImageLoader is initialised with defaults here because onReceiveData uses it
        // to show the question picture.
        ImageLoaderConfiguration config = ImageLoaderConfiguration.createDefault(this);        
        ImageLoader.getInstance().init(config);
        String hdName=intent.getStringExtra("value");
        String userCount=intent.getStringExtra("count");



        this.backButton =(ImageView)findViewById(R.id.back_button);
        this.backButton.setOnClickListener(this);
        this.titleText =(TextView)findViewById(R.id.title_text);
        this.iconView =(ImageView)findViewById(R.id.icon_img);
        this.nameText =(TextView)findViewById(R.id.log_type_name);
        this.countText =(TextView)findViewById(R.id.log_count);
        this.answerLayout =(LinearLayout)findViewById(R.id.answer_layout);
        this.questionImageView =(ImageView)findViewById(R.id.question_img);


        this.titleText.setText("查看"+hdName+"记录");
        this.nameText.setText(hdName);
        // For example, a "count" of "5" shows "(共参与5人)".
        this.countText.setText("(共参与"+userCount+"人)");

        // The type name is matched exactly. "截屏提问" only changes the icon, and any other name keeps
        // the layout's default icon with the answer area shown.
        if(hdName.equals("自由提问")){
            isFreeQuestion = true;
            this.answerLayout.setVisibility(View.GONE);
            this.iconView.setImageResource(R.drawable.icon_question_ask);
        }else if(hdName.equals("截屏提问")){
            this.iconView.setImageResource(R.drawable.icon_screen_shot_question_ask);
        }

        this.listView=(ListView)findViewById(R.id.listVew);
        this.adapter=new QuestionLogShowAdapter(this);

        CollegeApp.getInstance().addActivity(this);

        HashMap<String, Object> parms = new HashMap<String, Object>();
        parms.put("UserId", ClientSocketUtil.getUserName());
        parms.put("hdId",intent.getStringExtra("hdId"));
        // Same request as the photo wall screen; the reply is expected under the "ShowQuestionLog"
        // action.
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
        // Only broadcasts with this action reach onReceiveData, and it is the only protocol
        // handled there.
        filter.addAction("ShowQuestionLog");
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
        if("ShowQuestionLog".equals(protocol)) {
            try{
                // The "activate" JSON string is converted into a map whose "info" part describes
                // the question and whose "result" part holds the answers.
                Map<String,Object> MapList=(HashMap<String,Object>)AndroidJSONTools.convertParamsToMap(reMap.get("activate").toString()) ;
                Map<String, Object> Map =(HashMap<String,Object>)MapList.get("info");
                // For screenshot questions, "askContent" is the picture file name. It is loaded
                // from the full server URL, and the relative "13700/tmp/" path is given to the
                // listener that opens the large view.
                if(!isFreeQuestion) {
                    //带图的显示问题的图片
                    String url = "http://"+ ClientSocketUtil.ServerIP()+":13700/tmp/" +Map.get("askContent").toString();
                    ImageLoader.getInstance().displayImage(url, this.questionImageView);
                    //"13700/tmp/"是每一个图片的共同路径，后边是图片的名称
                    String pictureUrl = "13700/tmp/" + Map.get("askContent").toString();
                    this.questionImageView.setOnClickListener(new QuestionLogBigPictureListener(this,pictureUrl));
                }	        	
                String agreeCount=Map.get("agreeFlag").toString();//一些用来点赞的标签
                String disagreeCount=Map.get("disAgreeFlag").toString();


                // Unlike the photo wall, each user ID maps to a single answer map, so each user
                // gets exactly one row. The row order follows the map's key set.
                Map<String,Object> result1 = (HashMap<String,Object>)MapList.get("result");
                Set<String> resultSet = result1.keySet();
                String userId = "";
                List<Map<String,Object>> dataResult = new ArrayList<Map<String,Object>>();
                for(String resultStr : resultSet) {
                    userId = resultStr;
                    Map<String,Object> curMap = (HashMap<String,Object>)result1.get(resultStr);
                    String content = curMap.get("answer").toString();//答案！
                    String agreeNumber = curMap.get("agreeCount").toString();
                    String disagreeNumber = curMap.get("disAgreeCount").toString();


                    // A user ID missing from stuList, or a cleared stuList, makes this lookup
                    // fail, so the catch shows the toast and no rows are set.
                    ArrayList<String> userInfo=MainActivityLog.stuList.get(userId);
                    Map<String,Object> userMap = new HashMap<String,Object>();
                    userMap.put("head","13700/tmp/" + userInfo.get(1));
                    userMap.put("name",userInfo.get(0));
                    userMap.put("content",content);
                    userMap.put("upcount",agreeNumber);
                    userMap.put("downcount",disagreeNumber);
                    dataResult.add(userMap);
                }
                // The flag labels from "info" go to the adapter together with the rows.
                adapter.setmData(dataResult, this,agreeCount,disagreeCount);
                listView.setAdapter(adapter);
            }catch(Exception exp){
                exp.printStackTrace();
                Toast.makeText(this, "记录加载失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

}
