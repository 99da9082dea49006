/*
 * Fetches one classroom board activity by the id passed in the intent and lists the students who
 * took part in it. onCreate builds the views, shows a progress dialog and sends a
 * getCloudBoardActivityById request whose reply comes back through the handler from getHandler().
 * handleMessage then closes the dialog and reads result.list. For an activityType of extract or
 * question it sets the icon, the participant count and the list rows. The title and name text both
 * come from the intent's name extra.
 */
package com.edu.lyphone.college.ui.fragment.myTeach.enterClass.clsReview;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.edu.lyphone.college.R;
import com.edu.lyphone.college.ui.BaseActivity;
import com.edu.lyphone.college.ui.adapter.ReviewSignatureAdapter;
import com.edu.lyphone.college.util.NetUtil;
import com.edu.lyphone.teaPhone.teacher.ebeans.CProgressDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ReviewAnswerAndExtractActivity extends BaseActivity {

    private ReviewSignatureAdapter signatureAdapter;

    private TextView titleView, nameView, countView;

    private ImageView iconView;

    private ListView listView;

    private CProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // 隐藏标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_review_signature);

        errView = (TextView) findViewById(R.id.err_msg);

        titleView = (TextView) findViewById(R.id.title_text);

        iconView = (ImageView) findViewById(R.id.image_view_icon);

        nameView = (TextView) findViewById(R.id.text_view_name);

        countView = (TextView) findViewById(R.id.text_view_count);

        // 设置标题
        titleView.setText("查看" + getIntent().getStringExtra("name") + "记录");
        nameView.setText(getIntent().getStringExtra("name"));
        // The count starts at zero and is replaced only when the reply holds a non-empty
        // participant array, so an empty or unparsed reply leaves it showing zero.
        countView.setText("(共参与0人)");

        listView = (ListView) findViewById(R.id.list_view_signature);

        signatureAdapter = new ReviewSignatureAdapter(this);

        try {
            progressDialog = CProgressDialog.createDialog(this);

            progressDialog.show();

            JSONObject object = new JSONObject();
            // A missing id extra is sent as -1; an exception thrown before sendGetMessage is
            // caught silently, so in that case no request is sent.
            object.put("id", getIntent().getIntExtra("id", -1));

            NetUtil.sendGetMessage(object, "getCloudBoardActivityById", getHandler());
        } catch (Exception e) {
        }
    }

    @Override
    public boolean handleMessage(Message msg) {

        // The dialog is dismissed for every message, before the base class decides whether the
        // message is processed.
        progressDialog.dismiss();

        // Parsing goes ahead only when the base handler returns true; this method returns false in
        // every case.
        if (super.handleMessage(msg)) {

            switch (msg.what) {

                // Only this message code is parsed; every other code falls to default and is
                // ignored.
                case -16777214:

                    if (msg.obj == null || msg.obj instanceof JSONObject == false)
                        break;

                    JSONObject jsonObj = (JSONObject) msg.obj;

                    try {
                        // The method name is checked so that replies to other requests arriving at
                        // the same handler are not parsed as this one.
                        if (jsonObj.has("method") && jsonObj.getString("method").equals("getCloudBoardActivityById") && jsonObj.has("result")) {
                            JSONObject obj = jsonObj.getJSONObject("result").getJSONObject("list");

                            List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();

                            // An activityType other than extract or question leaves the list
                            // empty, so the adapter is still attached but shows no rows.
                            if (obj.getString("activityType").equals("extract")) {
                                iconView.setImageResource(R.drawable.review_extract_icon);

                                JSONArray array = obj.getJSONArray("extractUsers");

                                if (array != null && array.length() > 0) {
                                    countView.setText("(共参与" + array.length() + "人)");

                                    for (int i = 0; i < array.length(); i++) {
                                        Map<String, Object> map = new HashMap<String, Object>();

                                        // Each row map carries head (null when the entry has no
                                        // headSculpture), name, and hasJoin, which is set to true
                                        // for every row.
                                        map.put("head", ((JSONObject)array.get(i)).has("headSculpture") ? ((JSONObject)array.get(i)).getString("headSculpture") : null);
                                        map.put("name", ((JSONObject)array.get(i)).getString("name"));

                                        map.put("hasJoin", true);

                                        list.add(map);
                                    }
                                }
                            } else if (obj.getString("activityType").equals("question")) {
                                iconView.setImageResource(R.drawable.review_answer_icon);

                                JSONArray array = obj.getJSONArray("questionUsers");

                                if (array != null && array.length() > 0) {
                                    countView.setText("(共参与" + array.length() + "人)");

                                    for (int i = 0; i < array.length(); i++) {
                                        Map<String, Object> map = new HashMap<String, Object>();

                                        map.put("head", ((JSONObject)array.get(i)).has("headSculpture") ? ((JSONObject)array.get(i)).getString("headSculpture") : null);
                                        map.put("name", ((JSONObject)array.get(i)).getString("name"));

                                        map.put("hasJoin", true);

                                        list.add(map);
                                    }
                                }
                            }

                            // The adapter receives the finished list first and is attached to the
                            // ListView after; a JSON error anywhere above jumps to the catch
                            // before this point, so no rows are shown.
                            signatureAdapter.setmData(list, this);

                            listView.setAdapter(signatureAdapter);
                        }
                    } catch (Exception e) {
                        Log.e("11111", e.toString());
                    }

                    break;

                default:
                    break;
            }
        }

        return false;
    }
}
