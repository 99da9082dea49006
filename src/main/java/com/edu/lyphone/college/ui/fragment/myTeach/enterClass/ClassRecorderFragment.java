/*
 * Lists a class's teaching records, grouped by month, and lets the teacher open their files, links
 * and results. On the first view creation, initData starts a pull refresh, which calls loadRecords
 * to send a "getMyTeachRecords" request for the host activity's class id plus any stored date,
 * name or type filters. Replies come back on this fragment's handler into handleMessage, which
 * branches on the reply's "method" and rebuilds the list, fills one row's file list, or marks a
 * row as viewed. Row taps arrive in onNodeViewClick. The search result (code 9) is handled here,
 * and the date-picker range arrives through refreshData from the host. Every request shows
 * progressDialog, and handleMessage dismisses it on whatever message comes next.
 */
package com.edu.lyphone.college.ui.fragment.myTeach.enterClass;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.edu.lyphone.college.R;
import com.edu.lyphone.college.interfaces.INodeSel;
import com.edu.lyphone.college.interfaces.IPullToRefreshView;
import com.edu.lyphone.college.model.RecorderDetailInfo;
import com.edu.lyphone.college.ui.adapter.ClassRecorderAdapter;
import com.edu.lyphone.college.ui.adapter.RecorderDetailAdpater;
import com.edu.lyphone.college.ui.fragment.BaseFragment;
import com.edu.lyphone.college.ui.fragment.myTeach.DataPickerActivity;
import com.edu.lyphone.college.ui.fragment.myTeach.enterClass.clsReview.ReviewMainActivity;
import com.edu.lyphone.college.ui.fragment.search.SearchActivityForTeacherRecorder;
import com.edu.lyphone.college.ui.pullrefresh.PullToRefreshBase;
import com.edu.lyphone.college.ui.pullrefresh.PullToRefreshListView;
import com.edu.lyphone.college.util.NetUtil;
import com.edu.lyphone.college.util.SystemUtil;
import com.edu.lyphone.teaPhone.teacher.ebeans.CProgressDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ClassRecorderDownloadCallback;
import unnamed.ClassRecorderScrollListener;

public class ClassRecorderFragment extends BaseFragment implements View.OnClickListener, INodeSel, IPullToRefreshView {

    /**
     * Host activity, cast in onCreateView; its getClassId supplies the class id for every records
     * request and for the search screen.
     */
    private EnterClassActivity activity;
    private ImageView searchButton;
    private ImageView dataPickerButton;
    /**
     * Filter state kept between loads; a null field is left out of the request, and every later
     * pull refresh reuses whatever is set.
     */
    private String beginTime;
    private String endTime;
    private String filterName;
    private String filterType;
    private LinearLayout emptyView;
    private LinearLayout emptyContainer;
    private TextView emptyText;
    private ClassRecorderAdapter adapter;
    private PullToRefreshListView pullRefreshListView;
    private ListView listView;
    private View rootView;

    private CProgressDialog progressDialog;

    /**
     * Builds the month label that doubles as the grouping key, formatted in the device's default
     * locale with the year before the month.
     */
    private SimpleDateFormat monthFormat = new SimpleDateFormat(
            "yyyy年MM月", Locale.getDefault());

    public ClassRecorderFragment() {

    }

    /**
     * Static accessors give code outside this class access to private fields; clearProgressDialog
     * only drops the reference and does not dismiss the dialog.
     */
    public static ClassRecorderAdapter getAdapter(ClassRecorderFragment fragment) {
        return fragment.adapter;
    }

    public static TextView getEmptyText(ClassRecorderFragment fragment) {
        return fragment.emptyText;
    }

    public static CProgressDialog getProgressDialog(ClassRecorderFragment fragment) {
        return fragment.progressDialog;
    }

    public static void clearProgressDialog(ClassRecorderFragment fragment) {
        fragment.progressDialog = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // The inflated view is cached, so the adapter and loaded rows survive the view being
        // requested again, and initialization and the first load run only once.
        if (rootView == null) {
            activity = (EnterClassActivity) getActivity();
            rootView = inflater.inflate(
                    R.layout.fragment_teacher_class_recorder, null);
            emptyView = (LinearLayout)this.rootView.findViewById(R.id.empty_container);
            pullRefreshListView = (PullToRefreshListView)this.rootView.findViewById(R.id.class_data_list);
            errView = (TextView)rootView.findViewById(R.id.err_msg);
            searchButton = (ImageView)this.rootView.findViewById(R.id.search_btn);
            searchButton.setOnClickListener(this);
            dataPickerButton = (ImageView)this.rootView.findViewById(R.id.data_picker_btn);
            dataPickerButton.setOnClickListener(this);
            emptyContainer = (LinearLayout)this.rootView.findViewById(R.id.empty_data);
            emptyText = (TextView)this.rootView.findViewById(R.id.empty_data_msg);
            initData();
        }

        // The cached view can still be attached to its old container, and Android refuses to add a
        // view that already has a parent, so it is detached before being returned.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }

        return rootView;
    }

    public void initData() {
        // The adapter doubles as an init flag, so a second call does nothing.
        if (adapter == null) {
            adapter = new ClassRecorderAdapter(this.rootView.getContext());
            // Pull-up and scroll loading are off, so only a pull down reloads; onPullUpToRefresh
            // is empty to match.
            pullRefreshListView.setPullLoadEnabled(false);
            pullRefreshListView.setScrollLoadEnabled(false);
            listView = pullRefreshListView.getRefreshableView();
            int divideLen = 1;
            listView.setDivider(new ColorDrawable(0xfff3f3f3));
            listView.setDividerHeight(divideLen);
            listView.setAdapter(adapter);
            // Registering this fragment routes pull-down gestures to onPullDownToRefresh, which
            // calls loadRecords.
            pullRefreshListView.setPullToRefreshView(this);
            pullRefreshListView.setLastUpdateTime();
            // The first load is started as a programmatic pull refresh instead of a direct
            // loadRecords call, so the list shows the refresh indicator while it waits.
            pullRefreshListView.doPullRefreshing(true, 500);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Runs before anything else and for every message, whether or not it is a usable reply, so
        // a failed or unrelated message still closes the pending dialog.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        // Nothing is parsed unless the base handler accepts the message; whatever happens below,
        // the method returns false.
        if (super.handleMessage(msg)) {
            switch (msg.what) {
                case -16777214:
                    // Only this message code is parsed, and only when it carries a JSONObject
                    // whose "method" names the request being answered.
                    if (msg.obj == null || !(msg.obj instanceof JSONObject)) {
                        break;
                    }

                    JSONObject object = (JSONObject) msg.obj;
                    try {
                        if (!object.has("method")) {
                            break;
                        }

                        String method = object.getString("method");
                        if (method.equals("getMyTeachRecords")) {
                            if (object.has("result")) {
                                JSONObject resultObj = object.getJSONObject("result");
                                JSONArray jsonArray = null;

                                // Stays false when "list" is missing or empty, and both cases fall
                                // through to the empty state below.
                                boolean hasData = false;
                                if (resultObj.has("list")) {
                                    jsonArray = resultObj.getJSONArray("list");
                                    if (jsonArray != null && jsonArray.length() > 0) {
                                        int count = jsonArray.length();
                                        List<Map<String, Object>> dataSources = new ArrayList<Map<String, Object>>();
                                        // Used as a set of months already seen: the first record
                                        // of each month becomes a header row, taken in server
                                        // order. For example, records from March, March and
                                        // February get isHead true, false, true.
                                        Map<String, String> monthGroups = new HashMap<String, String>();
                                        for (int i = 0; i < count; i++) {
                                            JSONObject itemObject = jsonArray.getJSONObject(i);
                                            Map<String, Object> item = new HashMap<String, Object>();
                                            // createTime is read as epoch milliseconds for Date,
                                            // then kept in the row so the adapter has the raw
                                            // value alongside the label.
                                            long time = itemObject
                                                    .getLong("createTime");
                                            String monthStr = monthFormat.format(new Date(
                                                    time));
                                            if (monthGroups
                                                    .containsKey(monthStr)) {
                                                item.put("isHead", false);
                                            } else {
                                                monthGroups.put(monthStr, "");
                                                item.put("isHead", true);
                                            }

                                            item.put("month", monthStr);

                                            item.put("createTime", time);
                                            item.put("id", itemObject.getInt("id"));
                                            // These flags are stored only when the server sends
                                            // them; onNodeViewClick sends a view record only when
                                            // isHasView is present and false.
                                            if (itemObject.has("isHasView")) {
                                                item.put("isHasView", itemObject.getBoolean("isHasView"));
                                            }
                                            if (itemObject.has("isOverFlag")) {
                                                item.put("isOverFlag", itemObject.getBoolean("isOverFlag"));
                                            }
                                            item.put("name", itemObject.getString("name"));
                                            item.put("type",
                                                    itemObject.getString("type"));
                                            dataSources.add(item);
                                        }

                                        // Each reply replaces the adapter and its data outright
                                        // instead of appending, so the list shows only the latest
                                        // query's result.
                                        adapter = new ClassRecorderAdapter(this.rootView.getContext());
                                        adapter.setmData(dataSources);
                                        emptyView.setVisibility(View.GONE);
                                        pullRefreshListView.setVisibility(View.VISIBLE);
                                        listView.setAdapter(adapter);
                                        listView.setOnScrollListener(new ClassRecorderScrollListener(this));
                                        pullRefreshListView.setHasMoreData(true);
                                        adapter.notifyDataSetChanged();
                                        adapter.setParent(this);
                                        // Both pull directions are closed, which ends the
                                        // indicator whether the load came from a user pull,
                                        // initData, or a filter change.
                                        pullRefreshListView.onPullDownRefreshComplete();
                                        pullRefreshListView.onPullUpRefreshComplete();
                                        pullRefreshListView.setLastUpdateTime();
                                        emptyContainer.setVisibility(View.VISIBLE);
                                        hasData = true;
                                    }
                                }

                                // Empty-state path: it hides the list and shows the empty layout
                                // with its message set to an empty string.
                                if (!hasData) {
                                    pullRefreshListView.onPullDownRefreshComplete();
                                    pullRefreshListView.setVisibility(View.GONE);
                                    emptyView.setVisibility(View.VISIBLE);
                                    emptyContainer.setVisibility(View.VISIBLE);
                                    TextView emptyText = (TextView)emptyContainer.findViewById(R.id.empty_data_msg);
                                    emptyText.setText("");
                                }
                            }
                        }
                        else if (method.equals("getCoursewareFileByPid")) {
                            if (object.has("result")) {
                                // Here "result" is an array of file entries, and "attach" echoes
                                // the record id passed to sendGetMessage in onNodeViewClick, which
                                // is how the reply finds its row.
                                JSONArray jsonArray = object.getJSONArray("result");
                                if (jsonArray != null && jsonArray.length() > 0 && object.has("attach")) {
                                    int length = jsonArray.length();
                                    int pId = object.getInt("attach");
                                    View view = adapter.getViewById(pId);
                                    // When the adapter has no view for that id, the reply is
                                    // dropped without changing anything.
                                    if (view != null) {
                                        ListView detailList = (ListView)view.findViewById(R.id.item_class_recorder_detail_listView);
                                        List<RecorderDetailInfo> details = new ArrayList<RecorderDetailInfo>();
                                        RecorderDetailAdpater detailAdpater = new RecorderDetailAdpater(this.rootView.getContext());
                                        detailAdpater.setParent(this);
                                        for (int i = 0; i < length; i++) {
                                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                                            RecorderDetailInfo info = new RecorderDetailInfo();
                                            info.initDataFromJson(jsonObject);
                                            // The parent id travels with each file entry so that a
                                            // later tap can pass it to RecorderResultActivity as
                                            // "pId".
                                            info.setParentId(pId);
                                            details.add(info);
                                        }

                                        // The file adapter is also stored on the row under
                                        // R.id.record_desc, so it stays with the row view.
                                        view.setTag(R.id.record_desc, detailAdpater);
                                        detailAdpater.setmData(details);
                                        detailList.setAdapter(detailAdpater);
                                        detailAdpater.notifyDataSetChanged();
                                    }
                                }
                            }
                        }
                        else if (method.equals("addUserCoursewareViewRecord")) {
                            // "attach" is again the record id; once the server answers, the unread
                            // icon is hidden and the row's data map is set to viewed, so the next
                            // tap sends no second record.
                            if (object.has("result") && object.has("attach")) {
                                int pId = object.getInt("attach");
                                View view = adapter.getViewById(pId);
                                if (view != null) {
                                    ImageView unReadImg = (ImageView)view.findViewById(R.id.item_class_recorder_view_status);
                                    unReadImg.setVisibility(View.GONE);
                                    ((Map<String, Object>) view.getTag(R.id.id_data)).put("isHasView", true);
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Any JSON or cast error stops the rest of this reply; the dialog has
                        // already been dismissed above.
                        Log.e("err", e.getMessage());
                    }
                    break;
                default:
                    break;
            }
        }
        return false;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {

    }

    /**
     * Called by EnterClassActivity after the date picker returns; the range is kept and also
     * applies to every later refresh.
     */
    public void refreshData(String beginTime, String endTime) {
        this.beginTime = beginTime;
        this.endTime = endTime;
        this.loadRecords();
    }
    /**
     * Builds {"classesId", "filter"}. The date pair is sent only when both ends are set, while
     * name and type are sent independently. For example, a stored range plus a searched name gives
     * a filter with beginTime, endTime and name but no type.
     */
    private void loadRecords() {
        try {
            progressDialog = CProgressDialog.createDialog(getActivity());
            progressDialog.show();
            JSONObject json = new JSONObject();
            json.put("classesId", activity.getClassId());
            JSONObject filter = new JSONObject();
            if (this.beginTime != null && this.endTime != null) {
                filter.put("beginTime", this.beginTime);
                filter.put("endTime", this.endTime);
            }
            if (this.filterName != null) {
                filter.put("name", this.filterName);
            }
            if (this.filterType != null) {
                filter.put("type", this.filterType);
            }

            json.put("filter", filter);
            // The reply comes back to handleMessage through this fragment's handler under the
            // method name "getMyTeachRecords".
            NetUtil.sendGetMessage(json, "getMyTeachRecords", getHandler());
        } catch (Exception ex) {

        }
    }

    @Override
    public void onPullDownToRefresh(
            PullToRefreshBase<ListView> refreshView) {
        this.loadRecords();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
    }

    @Override
    public void selectNode(View selectedView) {

    }

    /**
     * Dispatches on the tapped view's id. Record rows carry a Map under R.id.id_data, while file rows
     * carry a RecorderDetailInfo under R.id.tag_second.
     */
    @Override
    public void onNodeViewClick(View parentView, View targetView) {
        int viewId = targetView.getId();
        if (viewId == R.id.item_class_recorder_node_layout) {
            Map<String, Object> info = (Map<String, Object>)parentView.getTag(R.id.id_data);
            // The record id serves both as the request key and as the "attach" value that lets
            // replies find this row again.
            int pId = (Integer)info.get("id");
            if (info.containsKey("isHasView") && !(Boolean)info.get("isHasView")) {
                //没查看
                try {
                    progressDialog = CProgressDialog.createDialog(getActivity());
                    progressDialog.show();
                    JSONObject json = new JSONObject();
                    json.put("id", pId);
                    NetUtil.sendGetMessage(json, "addUserCoursewareViewRecord", pId, getHandler());
                } catch (Exception ex) {

                }
            }
            // Review records open their own screen instead of expanding; every other type toggles
            // the inline file list.
            if (info.containsKey("type")) {
                String type = (String)info.get("type");
                if ("review".equals(type)) {
                    Intent intent = new Intent(this.getActivity(), ReviewMainActivity.class);
                    intent.putExtra("pId", pId);
                    startActivity(intent);
                } else {
                    ScrollView detailScroll = (ScrollView)parentView.findViewById(R.id.item_class_recorder_detail);
                    // The tap target's tag holds the expand state: null or "0" means the files
                    // were never loaded, "1" means collapsed, and "2" means expanded. Trace: the
                    // first tap fetches and sets "2", the second sets "1" and hides, and the third
                    // sets "2" and shows the list without fetching again.
                    if (targetView.getTag() == null || targetView.getTag().equals("0")) {
                        //没打开
                        try {
                            progressDialog = CProgressDialog.createDialog(getActivity());
                            progressDialog.show();
                            JSONObject json = new JSONObject();
                            json.put("pId", pId);
                            NetUtil.sendGetMessage(json, "getCoursewareFileByPid", pId, getHandler());
                        } catch (Exception ex) {

                        }
                        // The state moves to expanded at once, before the file reply arrives; the
                        // list fills in when handleMessage handles getCoursewareFileByPid.
                        targetView.setTag("2");
                        detailScroll.setVisibility(View.VISIBLE);
                    } else if (targetView.getTag().equals("1")) {
                        targetView.setTag("2");
                        detailScroll.setVisibility(View.VISIBLE);
                    } else if (targetView.getTag().equals("2")) {
                        targetView.setTag("1");
                        detailScroll.setVisibility(View.GONE);
                    }

                    // The icon follows the new state only for "busywork" and "prepare" records;
                    // other types keep their current icon.
                    ImageView recordIcon = (ImageView)parentView.findViewById(R.id.study_recorder_indexview_iconleft);
                    if (targetView.getTag().equals("2")) {
                        if ("busywork".equals(type)) {
                            recordIcon.setImageResource(R.drawable.ac_list_ing1);
                        } else if ("prepare".equals(type)) {
                            recordIcon.setImageResource(R.drawable.ac_list_ing2);
                        }
                    } else if (targetView.getTag().equals("1")) {
                        if ("busywork".equals(type)) {
                            recordIcon.setImageResource(R.drawable.ac_list_send2);
                        } else if ("prepare".equals(type)) {
                            recordIcon.setImageResource(R.drawable.ac_list_send3);
                        }
                    }
                }
            }
        }
        else if (viewId == R.id.recorder_detail_popup_container) {
            // File rows carry their RecorderDetailInfo under R.id.tag_second, as set up by the
            // detail adapter; without it, the tap is ignored.
            RecorderDetailInfo info = (RecorderDetailInfo)parentView.getTag(R.id.tag_second);
            if (info != null) {
                Intent intent = new Intent(this.getActivity(), RecorderResultActivity.class);
                intent.putExtra("id", info.getId());
                intent.putExtra("pId", info.getParentId());
                intent.putExtra("resId", info.getResTypeId());
                intent.putExtra("name", info.getTitle());
                intent.putExtra("classesCount", info.getClassesCount());
                intent.putExtra("recordType", info.getRecordType());
                // condType is added only when the entry has condition info, so the receiving
                // screen must allow it to be absent.
                if (info.getCondInfo() != null) {
                    intent.putExtra("condType", info.getCondInfo().getType());
                }
                startActivity(intent);
            }
        }
        else if (viewId == R.id.layout_popup_recorder) {
            RecorderDetailInfo info = (RecorderDetailInfo)parentView.getTag(R.id.tag_second);
            if (info != null) {
                // Task types other than the two handled here do nothing when tapped.
                int type = info.getTaskOrActiveType();
                if (type == 1) {
                    //文件
                    NetUtil.openFile(info.getSavePath(), info.getTitle(), info.getSpace(), this.getActivity());
                } else if (type == 5) {
                    //外部链接
                    String url = info.getLinkUrl();
                    if (url.length() > 0) {
                        if (url.startsWith("http://") == false && url.startsWith("https://") == false) {
                            url = "http://" + url;
                        }
                        Uri uri = Uri.parse(url);
                        // A generic view intent lets whatever installed app handles the URI open
                        // the link.
                        Intent it = new Intent( "android.intent.action.VIEW", uri);
                        it.setAction("android.intent.action.VIEW");
                        startActivity(it);
                    } else {
                        // An empty link shows an alert instead of launching anything.
                        activity.showAlter(R.string.f_recorder_invalid_tip);
                    }
                }
            }
        }
        else if (viewId == R.id.layout_popup_recorder_article) {
            RecorderDetailInfo info = (RecorderDetailInfo)parentView.getTag(R.id.tag_second);
            if (info != null) {
                String addr = info.getSavePath();
                String fileName = info.getTitle();
                int sp = info.getSpace();
                // This dialog is made through a different factory overload than the other requests
                // use, and nothing in this method dismisses it.
                progressDialog = CProgressDialog.createDialog(getActivity(), null, 600000L);
                progressDialog.show();

                // The result of the download goes to ClassRecorderDownloadCallback, which is given
                // this fragment and the file name.
                SystemUtil.downloadFile(null, addr, fileName, sp, new ClassRecorderDownloadCallback(this, fileName), 0, true);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case Activity.RESULT_OK:
                // Code 9 is the search started in onClick. Both filters are cleared before the
                // result is read, so a search that returns no type also removes an earlier type
                // filter, while the date range is kept.
                if (requestCode == 9) {
                    this.filterName = null;
                    this.filterType = null;
                    if (data.hasExtra("name")) {
                        this.filterName = data.getStringExtra("name");
                    }
                    if (data.hasExtra("type")) {
                        this.filterType = data.getStringExtra("type");
                    }
                    this.loadRecords();
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        if (v == searchButton) {
            // The search screen gets the class id and a hint text, and its result returns with
            // request code 9.
            Intent intent = new Intent(this.getActivity(), SearchActivityForTeacherRecorder.class);
            intent.putExtra("classesId", activity.getClassId());
            intent.putExtra("hint", "请输入记录名称关键字");
            startActivityForResult(intent, 9);
        } else if (v == dataPickerButton) {
            Intent intent = new Intent(this.getActivity(), DataPickerActivity.class);
            // The host activity receives the result and forwards the date range via refreshData
            getActivity().startActivityForResult(intent, 7);
        }
    }
}
