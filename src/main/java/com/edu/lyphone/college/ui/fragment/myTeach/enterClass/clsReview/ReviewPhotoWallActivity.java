/*
 * Shows the photo wall recorded for one class activity. onCreate requests
 * getCloudBoardActivityById with the activity id from the "id" extra. handleMessage reads the
 * reply's result.list object, sets the title from its name and turns each photoList entry into a
 * row map for ReviewPhotoWallAdapter. The activity's agreeFlag and disAgreeFlag are passed to the
 * adapter along with the rows.
 */
package com.edu.lyphone.college.ui.fragment.myTeach.enterClass.clsReview;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.widget.ListView;
import android.widget.TextView;

import com.edu.lyphone.college.R;
import com.edu.lyphone.college.ui.BaseActivity;
import com.edu.lyphone.college.ui.adapter.ReviewPhotoWallAdapter;
import com.edu.lyphone.college.util.NetUtil;
import com.edu.lyphone.teaPhone.teacher.ebeans.CProgressDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 课堂回放：照片墙
 */
public class ReviewPhotoWallActivity extends BaseActivity {
    private TextView titleText;
    private ListView photoListView;
    private ReviewPhotoWallAdapter photoAdapter;
    /**
     * Shown before the request, and dismissed on the first message of any kind.
     */
    private CProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cls_review_photowall);

        errView = (TextView) findViewById(R.id.errView);

        titleText = (TextView) findViewById(R.id.title);

        photoListView = (ListView) findViewById(R.id.list);
        photoAdapter = new ReviewPhotoWallAdapter(this);

        try {
            progressDialog = CProgressDialog.createDialog(ReviewPhotoWallActivity.this);
            progressDialog.show();

            JSONObject params = new JSONObject();
            // A missing extra sends -1 as the id.
            params.put("id", this.getIntent().getIntExtra("id", -1));
            NetUtil.sendGetMessage(params, "getCloudBoardActivityById", this.getHandler());
        } catch (Exception e) {

        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean handleMessage(Message message) {
        // Dismissed before any filtering, so any message closes the dialog.
        progressDialog.dismiss();
        if (super.handleMessage(message)) {
            // Only this message code is handled, and only when the reply names
            // getCloudBoardActivityById; the method always returns false.
            switch (message.what) {
                case -16777214:
                    if (message.obj != null && message.obj instanceof JSONObject) {
                        JSONObject resp = (JSONObject) message.obj;
                        try {
                            if (resp.has("method")) {
                                String method = resp.getString("method");
                                if (method.equals("getCloudBoardActivityById")) {
                                    if (resp.has("result")) {
                                        JSONObject result = resp.getJSONObject("result");
                                        JSONObject jobj = result.getJSONObject("list");
                                        // The title is set before the photo list is read. It
                                        // therefore still shows if a later field is missing and
                                        // the catch drops the rows.
                                        titleText.setText("查看" + jobj.getString("name") + "记录");
                                        JSONArray list = jobj.getJSONArray("photoList");
                                        // With no photos the adapter is never attached and the
                                        // list stays empty.
                                        if (list != null && list.length() > 0) {
                                            List<Map<String, Object>> tData = new ArrayList<Map<String, Object>>();
                                            for (int m = 0; m < list.length(); m++) {
                                                Map<String, Object> item = new HashMap<String, Object>();
                                                JSONObject jo = (JSONObject) list.get(m);
                                                String userHeaderImage = null;
                                                // The avatar is optional: without headSculpture the
                                                // row's "head" is null. agreeCount, disAgreeCount,
                                                // name and savePath are required, and a missing one
                                                // throws, which drops every row.
                                                if (jo.has("headSculpture")) {
                                                    userHeaderImage = jo.getString("headSculpture");
                                                }
                                                item.put("upcount", jo.getInt("agreeCount"));
                                                item.put("downcount", jo.getInt("disAgreeCount"));
                                                item.put("name", jo.getString("name"));
                                                item.put("image", jo.getString("savePath"));
                                                item.put("head", userHeaderImage);
                                                tData.add(item);
                                            }
                                            // Rows are attached only after the whole array has
                                            // parsed.
                                            photoAdapter.setmData(tData, this, jobj.getBoolean("agreeFlag"), jobj.getBoolean("disAgreeFlag"));
                                            photoListView.setAdapter(photoAdapter);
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

}
