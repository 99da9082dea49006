/*
 * Lists the announcements of one class in a pull-to-refresh list and lets the user open the screen
 * for creating one. Loading starts from a pull-down refresh: getData sends a
 * getNotifyInfoByReceiver request filtered by class id, and handleMessage turns the returned list
 * into maps for ClassAdvAdapter and ends the refresh animation. The create button launches
 * ClassAdvDetailActivity in create mode with request code 1, and its return triggers getData
 * again. Arguments supply the class id and decide whether the create form is hidden.
 */
package com.edu.lyphone.college.ui.fragment.myStudy.classAdv;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.edu.lyphone.college.R;
import com.edu.lyphone.college.interfaces.IPullToRefreshView;
import com.edu.lyphone.college.ui.adapter.ClassAdvAdapter;
import com.edu.lyphone.college.ui.fragment.BaseFragment;
import com.edu.lyphone.college.ui.pullrefresh.PullToRefreshBase;
import com.edu.lyphone.college.ui.pullrefresh.PullToRefreshListView;
import com.edu.lyphone.college.util.NetUtil;
import com.edu.lyphone.teaPhone.teacher.ebeans.CProgressDialog;
import com.edu.lyphone.teaPhone.teacher.utlis.TeacherUtility;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ClassAdvFragment extends BaseFragment implements View.OnClickListener,IPullToRefreshView{
	private ClassAdvAdapter adapter;
	private ListView listView;
	private View rootView;
	private TextView createButton;
	private LinearLayout formLayout;
	private boolean fromStudy = false;//判断是否从课程详情过来显示
	private int classId;
	private CProgressDialog progressDialog;
	private PullToRefreshListView refreshListView;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		// The view, adapter and list setup happen once; later calls reuse the cached view after
		// detaching it from its old parent.
		if(rootView == null){
			rootView = inflater.inflate(R.layout.class_advs_gong, null);
			
			refreshListView = (PullToRefreshListView)rootView.findViewById(R.id.course_name_listView);
			errView = (TextView) rootView.findViewById(R.id.error_text);
			
			formLayout = (LinearLayout) rootView.findViewById(R.id.class_cteate_layout);
			createButton = (TextView)rootView.findViewById(R.id.create_advs);
			createButton.setOnClickListener(this);
			if(adapter == null){
			adapter = new ClassAdvAdapter(getActivity());
			// Only pull-down refresh is used; pull-up and scroll loading are turned off, which is
			// why onPullUpToRefresh is empty.
			refreshListView.setPullLoadEnabled(false);
			refreshListView.setScrollLoadEnabled(false);
			listView = refreshListView.getRefreshableView();
			
			listView.setAdapter(adapter);
			listView.setDividerHeight(TeacherUtility.dip2px(getActivity(), 5.0F));
			refreshListView.setPullToRefreshView(this);
			refreshListView.setLastUpdateTime();
			// Starts a pull-down refresh on first display, so the list loads without a user
			// gesture.
			refreshListView.doPullRefreshing(true, 500L);
			}
			
			Bundle data = getArguments();
			if(data != null){
				classId = data.getInt("classId");
				// When arguments are given they must include a "from" string; the value "study"
				// hides the create form, so that path only views announcements.
				fromStudy = data.getString("from").equals("study");
				if(fromStudy){
					formLayout.setVisibility(View.GONE);
				}
			}
		}
		
		ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {   
            parent.removeView(rootView);
        }
		return rootView;
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// ClassAdvDetailActivity finishes without setting a result, so both backing out and a
		// successful send arrive as RESULT_CANCELED. Request code 1 matches the one used when
		// launching it.
		if(resultCode == Activity.RESULT_CANCELED && requestCode == 1){//创建班级公告返回后，刷新列表
			getData();
		}
	}
	@Override
	public void onClick(View v) {
		if(v == createButton){
			Intent intent = new Intent(getActivity(),ClassAdvDetailActivity.class);
			intent.putExtra("action", "create");
			intent.putExtra("cId", classId);
			getActivity().startActivityForResult(intent, 1);
		}
	}
	
	public void getData(){
		try{
			progressDialog = CProgressDialog.createDialog(getActivity());
            progressDialog.show();
			// The request body nests the criteria under "filter", e.g. classId 12 gives
			// {"filter":{"type":"gonggao","classesId":12}}.
			JSONObject args = new JSONObject();
			args.put("type", "gonggao");
			args.put("classesId", classId);
			JSONObject fliter = new JSONObject();
			fliter.put("filter", args);
			NetUtil.sendGetMessage(fliter, "getNotifyInfoByReceiver", getHandler());
		}catch(Exception e){}
	}
	
	@Override
	public boolean handleMessage(Message msg) {
		// The dialog from getData is dismissed before the base class checks the message, so it
		// closes on every reply.
		progressDialog.dismiss();
		if(!super.handleMessage(msg)){
			return false;
		}
		switch (msg.what) {
		case -16777214:
			if(msg.obj != null && msg.obj instanceof JSONObject){
				JSONObject data = (JSONObject) msg.obj;
				try {
					// Replies for other methods are ignored, leaving the list and the refresh
					// state as they are.
					if(data.has("method") && data.getString("method").equals("getNotifyInfoByReceiver")){
						if(data.has("result")){
							JSONObject info = data.getJSONObject("result");
							JSONArray array = info.getJSONArray("list");
							ArrayList<Map<String,Object>> list = new ArrayList<Map<String,Object>>();
	                        // An empty list skips the adapter update, so previously shown
	                        // announcements stay on screen; the refresh still completes below.
	                        if(array != null && array.length() > 0){
                        		for(int i=0;i<array.length();i++){
                        			Map<String,Object> map = new HashMap<String,Object>();
                        			JSONObject json = (JSONObject) array.get(i);
                        			String sendPerson = json.getString("sender");
                        			long advId = json.getLong("id");
                        			String advTitle = json.getString("title");
                        			// "<br>" sequences written by the create screen are turned
                        			// back into newlines for display.
                        			String context = json.getString("notifyBody").trim().replace("<br>", "\n");
                        			String advTime = getStringTime(json.getString("createTime"));
                        			// Each row is handed to the adapter under these fixed keys;
                        			// advId is stored as a Long.
                        			map.put("advTitle", advTitle);
                        			map.put("context", context);
                        			map.put("teacherView", sendPerson);
                        			map.put("advTime", advTime);
                        			map.put("advId", advId);
                        			list.add(map);
                        		}
                                adapter.setmData(list,getActivity());
                                listView.setAdapter(adapter);
	                        }
	                        refreshListView.setVisibility(View.VISIBLE);
	                        refreshListView.setHasMoreData(true);
	                        refreshListView.onPullDownRefreshComplete();
	                        refreshListView.onPullUpRefreshComplete();
	                        refreshListView.setLastUpdateTime();
						}
					}
				}catch(Exception e){
					// Any parse failure, including a non-numeric createTime, drops the whole batch
					// because setmData is never reached, but the refresh animation still stops.
					refreshListView.onPullDownRefreshComplete();
					refreshListView.onPullUpRefreshComplete();
				}
			}
			break;
		}
		return false;
	}
	
	/**
	 * createTime is epoch milliseconds as text, formatted in the device's default time zone; e.g.
	 * "0" in UTC gives "1970-01-01 00:00". A non-numeric value throws NumberFormatException.
	 */
	public String getStringTime(String advTime){
	     SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");       
	     Long times = Long.valueOf(advTime);
	     String timeStr = formatter.format(new Date(times));
	     return timeStr;
	}

	
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
		
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		getData();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
	}
	
}
