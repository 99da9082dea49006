/*
 * Lists the cloud resource files attached to one classroom record and lets the user open or
 * download each one. onCreate requests getClassroomDataById with the intent's id as pId and type
 * cloudResource. handleMessage turns each file in the reply into a row map holding a formatted
 * time, size, path and icon, and hands the list to the adapter. The adapter reports clicks back
 * through the INodeSel callbacks. In onNodeViewClick the row map is read from the clicked row's
 * tag, and the file is then either opened or downloaded behind a progress dialog.
 */
package com.edu.lyphone.college.ui.fragment.myTeach.enterClass.clsReview;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import com.edu.lyphone.college.R;
import com.edu.lyphone.college.interfaces.INodeSel;
import com.edu.lyphone.college.ui.BaseActivity;
import com.edu.lyphone.college.ui.adapter.ReviewFileListAdapter;
import com.edu.lyphone.college.util.NetUtil;
import com.edu.lyphone.college.util.SystemUtil;
import com.edu.lyphone.teaPhone.teacher.ebeans.CProgressDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ReviewFileDownloadCallback;

public class ReviewFileListActivity extends BaseActivity implements INodeSel {

    private ListView listView;

    private ReviewFileListAdapter fileAdapter;

    private CProgressDialog progressDialog;

    /**
     * Static accessors give other classes read and reset access to the private dialog field, which
     * onNodeViewClick replaces with a new dialog for each download.
     */
    public static CProgressDialog getProgressDialog(ReviewFileListActivity activity) {
        return activity.progressDialog;
    }

    public static void clearProgressDialog(ReviewFileListActivity activity) {
        activity.progressDialog = null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // 隐藏标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_review_file_list);

        errView = (TextView) findViewById(R.id.err_msg);

        listView = (ListView) findViewById(R.id.list_view_signature);

        fileAdapter = new ReviewFileListAdapter(this);

        try {
            progressDialog = CProgressDialog.createDialog(this);

            progressDialog.show();

            JSONObject object = new JSONObject();
            // The id goes out under the key pId together with type cloudResource; a missing extra
            // sends -1.
            object.put("pId", getIntent().getIntExtra("id", -1));
            object.put("type", "cloudResource");

            NetUtil.sendGetMessage(object, "getClassroomDataById", getHandler());
        } catch (Exception e) {
        }
    }

    @Override
    public boolean handleMessage(Message msg) {

        // The dialog is dismissed for every message, before the base class decides whether to
        // process it.
        progressDialog.dismiss();

        if (super.handleMessage(msg)) {

            switch (msg.what) {

                case -16777214:

                    if (msg.obj == null || msg.obj instanceof JSONObject == false)
                        break;

                    JSONObject jsonObj = (JSONObject) msg.obj;

                    try {
                        if (jsonObj.has("method") && jsonObj.getString("method").equals("getClassroomDataById") && jsonObj.has("result")) {
                            // result is read as an array here; an empty array leaves the adapter
                            // unattached, so the list stays blank.
                            JSONArray files = jsonObj.getJSONArray("result");

                            if (files != null && files.length() > 0) {
                                List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();

                                for (int i = 0; i < files.length(); i++) {
                                    Map<String, Object> map = new HashMap<String, Object>();

                                    // Each row map keeps the keys that onNodeViewClick later reads
                                    // back from the row tag: savePath, name and space. The icon is
                                    // chosen from the text after the last dot, matched
                                    // case-sensitively, so report.PDF gets the generic file icon.
                                    JSONObject fileJsonObj = (JSONObject)files.get(i);

                                    map.put("createTime", getStringTime(fileJsonObj.getString("createTime")));
                                    map.put("id", fileJsonObj.getInt("id"));
                                    map.put("name", fileJsonObj.getString("name"));
                                    map.put("savePath", fileJsonObj.getString("savePath"));
                                    map.put("space", fileJsonObj.getInt("space"));

                                    // 添加资料icon的id
                                    String type = "," + (fileJsonObj.getString("name").lastIndexOf(".") < 0 ? "" : fileJsonObj.getString("name").substring(fileJsonObj.getString("name").lastIndexOf(".") + 1)) + ",";

                                    // The extension is wrapped in commas and matched as a whole
                                    // entry of each comma-wrapped list; the first list that
                                    // matches wins, and an empty extension matches none.
                                    map.put("drawId", ",jpg,jpeg,png,bmp,gif,".indexOf(type) != -1 ? R.drawable.img :
                                            ",wma,rmi,mid,midi,mp3,mp2,wav,m3u,m4a,au,snd,3gp,".indexOf(type) != -1 ? R.drawable.audio :
                                                    ",mov,rm,dat,mpg,avi,flv,mp4,wmv,webm,".indexOf(type) != -1 ? R.drawable.video :
                                                            ",doc,docx,".indexOf(type) != -1 ? R.drawable.word :
                                                                    ",xls,xlsx,".indexOf(type) != -1 ? R.drawable.excel :
                                                                            ",ppt,pptx,".indexOf(type) != -1 ? R.drawable.ppt :
                                                                                    ",pdf,".indexOf(type) != -1 ? R.drawable.pdf :
                                                                                            ",swf,".indexOf(type) != -1 ? R.drawable.fla :
                                                                                                    ",txt,".indexOf(type) != -1 ? R.drawable.txt :
                                                                                                            R.drawable.basefile);

                                    list.add(map);
                                }

                                // The parent is set before the data, and the adapter is attached
                                // to the ListView last.
                                fileAdapter.setParent(this);

                                fileAdapter.setmData(list, this);

                                listView.setAdapter(fileAdapter);
                            }
                        }
                    } catch (Exception e) {
                        // The catch sits outside the loop, so a missing key or bad createTime in
                        // any one file drops the whole list.
                        Log.e("11111", e.toString());
                    }

                    break;

                default:
                    break;
            }
        }

        return false;
    }

    @Override
    public String getStringTime(String time) {
        // HH is a 24-hour field, so 13:05 and 01:05 print differently.
        SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd HH:mm");

        Long dateLong = Long.valueOf(time);
        String date = sdr.format(new Date(dateLong));

        return date;
    }

    @Override
    public void selectNode(View view) {
        // do nothing
    }

    @Override
    public void onNodeViewClick(View parentView, View v) {
        if (parentView == null || v == null)
            return ;

        if (v.getId() == R.id.textViewContentName) {
            Map<String, Object> map = (Map<String, Object>)parentView.getTag();

            if (map == null)
                return;

            // Opening passes the stored savePath, name and space, unboxing space from its Integer.
            NetUtil.openFile((String) map.get("savePath"), (String) map.get("name"), (Integer) map.get("space"), this);
        } else if (v.getId() == R.id.textViewDownload) {
            Map<String, Object> map = (Map<String, Object>)parentView.getTag();

            if (map == null)
                return;

            String savePath = (String)map.get("savePath");
            String name = (String)map.get("name");
            int space = (Integer) map.get("space");

            // The new dialog is stored in the field, so the static accessors reach the dialog
            // shown for this download.
            progressDialog = CProgressDialog.createDialog(this, null, 600000L);
            progressDialog.show();

            SystemUtil.downloadFile(null, savePath, name, space, new ReviewFileDownloadCallback(this, name, this), 0, true);
        }
    }
}
