/*
 * Shows the review home screen for one lesson. onCreate reads the lesson id from the "pId" extra,
 * shows a progress dialog and asks the server for that lesson's activities. handleMessage turns
 * the reply into icon-tagged rows for the activity list and fills the date label. Fixed entries
 * (files, cloud board, video, board writing) open their own screens through onClick, each passing
 * the lesson id under "id"; the four unopened entries only show a toast. Tapping a row reaches
 * selectNode, which picks the detail screen from the row's activityType and passes on that
 * activity's id and name.
 */
package com.edu.lyphone.college.ui.fragment.myTeach.enterClass.clsReview;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.edu.lyphone.college.R;
import com.edu.lyphone.college.ebeans.NoScrollListView;
import com.edu.lyphone.college.interfaces.INodeSel;
import com.edu.lyphone.college.ui.BaseActivity;
import com.edu.lyphone.college.ui.adapter.ReviewActivityListAdapter;
import com.edu.lyphone.college.util.NetUtil;
import com.edu.lyphone.teaPhone.teacher.ebeans.CProgressDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 课堂回放主界面
 */
public class ReviewMainActivity extends BaseActivity implements
        View.OnClickListener, INodeSel {
    /**
     * Filled once, from the first activity's createTime; it stays empty until a reply with at
     * least one activity arrives.
     */
    private TextView timeLabel;
    private TextView fileEntry;
    private TextView unopenedEntry1;
    private TextView cloudBoardEntry;
    private TextView unopenedEntry2;
    private TextView videoEntry;
    private TextView unopenedEntry3;
    private TextView boardEntry;
    private TextView unopenedEntry4;
    /**
     * Gets its adapter only after a non-empty reply, so a lesson with no activities shows an empty
     * list.
     */
    private NoScrollListView activityListView;
    private ReviewActivityListAdapter activityAdapter;
    /**
     * Created in onCreate just before the request, and dismissed at the start of every
     * handleMessage call.
     */
    private CProgressDialog progressDialog;

    /**
     * Read from the "pId" extra. It is -1 when the extra is missing, and that -1 is then sent to
     * the server and passed on to every screen opened from here.
     */
    private int lessonId;//课堂的id

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        lessonId = -1;

        // Must run before super.onCreate and setContentView, because the window rejects feature
        // requests once content has been set.
        this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cls_review);

        errView = (TextView) findViewById(R.id.errView);

        timeLabel = (TextView) findViewById(R.id.timelabel);//显示上课时间

        //文件，点击之后显示相应的东西
        fileEntry = (TextView) findViewById(R.id.recour);
        fileEntry.setOnClickListener(this);
        //暂未开放的功能
        unopenedEntry1 = (TextView) findViewById(R.id.unopen1);
        unopenedEntry1.setOnClickListener(this);
        //云白板，点击之后显示相应的东西
        cloudBoardEntry = (TextView) findViewById(R.id.cloudBoard);
        cloudBoardEntry.setOnClickListener(this);
        //暂未开放的功能
        unopenedEntry2 = (TextView) findViewById(R.id.unopen2);
        unopenedEntry2.setOnClickListener(this);
        //视频，点击后显示
        videoEntry = (TextView) findViewById(R.id.video);
        videoEntry.setOnClickListener(this);
        //暂未开放的功能
        unopenedEntry3 = (TextView) findViewById(R.id.unopen3);
        unopenedEntry3.setOnClickListener(this);
        //板书，点击后显示
        boardEntry = (TextView) findViewById(R.id.board);
        boardEntry.setOnClickListener(this);
        //暂未开放的功能
        unopenedEntry4 = (TextView) findViewById(R.id.unopen4);
        unopenedEntry4.setOnClickListener(this);

        //课堂活动列表
        activityListView = (NoScrollListView) findViewById(R.id.list);
        // Kept unattached until handleMessage has rows to give it.
        activityAdapter = new ReviewActivityListAdapter(this);
        /**
         * 从传过来的pId
         */
        lessonId = this.getIntent().getIntExtra("pId", -1);
        // Asks getClassroomDataById for this lesson's "activity" data; the reply comes back to
        // handleMessage through the base class handler. Any exception here is dropped silently, so
        // no request is sent and the screen stays empty.
        try {
            progressDialog = CProgressDialog.createDialog(ReviewMainActivity.this);
            progressDialog.show();
            JSONObject params = new JSONObject();
            params.put("pId", lessonId);
            params.put("type", "activity");
            NetUtil.sendGetMessage(params, "getClassroomDataById", this.getHandler());
        } catch (Exception e) {

        }
    }

    @Override
    public void onClick(View v) {
        // Views are matched by identity against the stored fields. Every destination receives the
        // lesson id under "id", not "pId".
        if (v == fileEntry) {
            //点击文件，执行跳转，跳转都是跳转到一个新的Activity
            Intent intent = new Intent(this, ReviewFileListActivity.class);
            /**
             * 传到下一个Activity的课程ID
             */
            intent.putExtra("id", lessonId);
            startActivity(intent);
        } else if (v == cloudBoardEntry) {
            // Cloud board and board writing share ReviewPictureActivity. The "type" extra
            // ("cloudBoard" or "banshu") becomes both that screen's request type and its title
            // choice.
            Intent intent = new Intent(this, ReviewPictureActivity.class);
            intent.putExtra("id", lessonId);
            intent.putExtra("type", "cloudBoard");
            startActivity(intent);
        } else if (v == boardEntry) {
            Intent intent = new Intent(this, ReviewPictureActivity.class);
            intent.putExtra("id", lessonId);
            intent.putExtra("type", "banshu");
            startActivity(intent);
        } else if (v == videoEntry) {
            Intent intent = new Intent(this, ReviewVideoActivity.class);
            intent.putExtra("id", lessonId);
            startActivity(intent);
        } else if (v == unopenedEntry1 || v == unopenedEntry2
                || v == unopenedEntry3 || v == unopenedEntry4) {
            // All four unopened entries end here; clicks on any other view do nothing.
            dToast("该功能暂未开放");
        }
    }

    @Override
    public boolean handleMessage(Message message) {
        // Dismissed before any check, so the dialog closes on every message, including ones this
        // screen ignores.
        progressDialog.dismiss();
        // The reply is parsed only when the base class handleMessage returns true, and this method
        // itself always returns false.
        if (super.handleMessage(message)) {
            switch (message.what) {
                // Only this message code is handled, and the reply must also name
                // getClassroomDataById as its method before the result array is read.
                case -16777214:
                    if (message.obj != null && message.obj instanceof JSONObject) {
                        JSONObject resp = (JSONObject) message.obj;
                        try {
                            if (resp.has("method")) {
                                String method = resp.getString("method");
                                if (method.equals("getClassroomDataById")) {
                                    if (resp.has("result")) {
                                        JSONArray list = resp
                                                .getJSONArray("result");
                                        // An empty result leaves the adapter unattached and the
                                        // time label blank.
                                        if (list != null && list.length() > 0) {
                                            ArrayList<Map<String, Object>> tData = new ArrayList<Map<String, Object>>();
                                            for (int m = 0; m < list.length(); m++) {
                                                JSONObject jo = (JSONObject) list
                                                        .get(m);
                                                // A non-numeric createTime throws inside
                                                // getStringTime. The catch below then drops the
                                                // whole reply, so no rows are shown.
                                                String stime = getStringTime(jo
                                                        .getString("createTime"));
                                                // Only the first activity sets the label, because
                                                // later ones find it already filled. For example,
                                                // createTime "86400000" gives "上课时间  1970-01-02"
                                                // when the default time zone is UTC.
                                                if (timeLabel.getText()
                                                        .toString().equals("")
                                                        || timeLabel.getText()
                                                        .toString() == null) {
                                                    timeLabel.setText("上课时间  " + stime);
                                                }
                                                Map<String, Object> item = new HashMap<String, Object>();
                                                item.put("id", jo.getInt("id"));
                                                item.put("name", jo.getString("name"));
                                                // If both keys are present, chooseType is read last
                                                // and wins.
                                                String askOrChooseType = null;
                                                if (jo.has("askType")) {
                                                    askOrChooseType = jo.getString("askType");//提问
                                                }
                                                if (jo.has("chooseType")) {
                                                    askOrChooseType = jo.getString("chooseType");//选择
                                                }
                                                // Stays 0 for any activityType that is not listed,
                                                // and for a choose or ask activity whose subtype is
                                                // neither freedom nor capture.
                                                int drawId = 0;
                                                String activityType = jo.getString("activityType");
                                                if (activityType.equals("question")) {
                                                    drawId = R.drawable.hdanswer;
                                                } else if (activityType.equals("extract")) {
                                                    drawId = R.drawable.hdextract;
                                                } else if (activityType.equals("choose")) {
                                                    if (askOrChooseType.equals("freedom")) {
                                                        drawId = R.drawable.hdfreechosen;
                                                    } else if (askOrChooseType
                                                            .equals("capture")) {
                                                        drawId = R.drawable.hdscreenchosen;
                                                    }
                                                } else if (activityType.equals("ask")) {
                                                    if (askOrChooseType.equals("freedom")) {
                                                        drawId = R.drawable.hdfreequestion;
                                                    } else if (askOrChooseType
                                                            .equals("capture")) {
                                                        drawId = R.drawable.hdscreenqusetion;
                                                    }
                                                } else if (activityType.equals("photo")) {
                                                    drawId = R.drawable.hdphotowall;
                                                } else if (activityType
                                                        .equals("signature")) {
                                                    drawId = R.drawable.hdsign;
                                                }
                                                item.put("drawId", drawId);
                                                // Kept for selectNode, which routes on this same
                                                // string.
                                                item.put("activityType", jo.getString("activityType"));
                                                tData.add(item);
                                            }
                                            // The adapter receives this activity through both
                                            // setParent and setmData. The data is set before the
                                            // adapter is attached, and the list is then notified.
                                            activityAdapter.setParent(this);
                                            activityAdapter.setmData(tData, this);
                                            activityListView.setAdapter(activityAdapter);
                                            activityAdapter.notifyDataSetChanged();
                                        }
                                    }

                                }
                            }
                        } catch (Exception e) {
                            Log.e("11111", e.toString());
                        }
                    }
                    break;
            }
        }
        return false;
    }

    @Override
    public String getStringTime(String time) {
        // Parses the string as epoch milliseconds and formats only the date, in the device's
        // default time zone. For example, "0" gives "1970-01-01" under UTC. A non-numeric string
        // throws NumberFormatException to the caller.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Long atime = Long.valueOf(time);
        Date curDate = new Date(atime);
        String str = formatter.format(curDate);
        return str;
    }

    @Override
    public void onNodeViewClick(View nodeView, View nodeEntry) {

    }

    @Override
    public void selectNode(View v) {
        // Casts the view's tag to a map and reads the activityType, id and name keys that
        // handleMessage put into each row. A null view or a null tag does nothing.
        if (v != null) {
            HashMap<String, Object> item = (HashMap<String, Object>) v
                    .getTag();
            if (item != null) {
                Intent intent;
                String activityType = (String) item.get("activityType");
                // Question and extract activities share one detail screen. Any unlisted type
                // leaves intent null, so the method returns without navigating.
                if (activityType.equals("question")
                        || activityType.equals("extract")) {
                    intent = new Intent(
                            getApplicationContext(),
                            ReviewAnswerAndExtractActivity.class);
                } else if (activityType.equals("choose")) {
                    intent = new Intent(getApplicationContext(),
                            ReviewChosenActivity.class);
                } else if (activityType.equals("ask")) {
                    intent = new Intent(getApplicationContext(),
                            ReviewQuestionActivity.class);
                } else if (activityType.equals("photo")) {
                    intent = new Intent(getApplicationContext(),
                            ReviewPhotoWallActivity.class);
                } else if (activityType.equals("signature")) {
                    intent = new Intent(getApplicationContext(),
                            ReviewSignatureActivity.class);
                } else {
                    intent = null;
                }
                if (intent == null) {
                    return;
                }
                //传进下一个页面的活动名字和活动ID
                intent.putExtra("id", (Integer) item.get("id"));
                // Detail screens receive the activity's own id, not the lesson id;
                // ReviewSignatureActivity builds its titles from "name".
                intent.putExtra("name", (String) item.get("name"));
                startActivity(intent);
            }
        }
    }

}
