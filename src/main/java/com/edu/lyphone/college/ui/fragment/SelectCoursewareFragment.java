/*
 * Shows a pull-to-refresh list of public classes that can be narrowed by a teacher picked from a
 * drop-down panel or by a name typed in search. Every load goes through loadClasses, which builds
 * a filter from selectedUserId and an optional name and sends a "getAllPublicClassesList" request.
 * The reply comes back in handleMessage, where each entry is flattened into a map and handed to
 * the courseware adapter. selectedUserId is the state shared by the filter panel, search,
 * pull-down refresh and result handling. Tapping a row reaches selectNode, which opens the detail
 * screen; a successful return from there reloads the list.
 */
package com.edu.lyphone.college.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.edu.lyphone.college.R;
import com.edu.lyphone.college.interfaces.INodeSel;
import com.edu.lyphone.college.interfaces.IPullToRefreshView;
import com.edu.lyphone.college.ui.MainTabActivity;
import com.edu.lyphone.college.ui.adapter.AllTeacherAdapter;
import com.edu.lyphone.college.ui.adapter.SelectCoursewareAdapter;
import com.edu.lyphone.college.ui.fragment.coursewareSelect.CoursewareDetailShow;
import com.edu.lyphone.college.ui.fragment.search.SearchActivityForSelectCourseware;
import com.edu.lyphone.college.ui.pullrefresh.PullToRefreshBase;
import com.edu.lyphone.college.ui.pullrefresh.PullToRefreshListView;
import com.edu.lyphone.college.util.NetUtil;
import com.edu.lyphone.teaPhone.teacher.ebeans.CProgressDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.CoursewareItemClickListener;

/**
 * The INodeSel methods (selectNode, onNodeViewClick) receive row taps, and the IPullToRefreshView
 * methods receive the list's refresh callbacks.
 */
public class SelectCoursewareFragment extends BaseFragment implements OnClickListener, INodeSel,IPullToRefreshView {
	private LinearLayout filterLayout;
	private TextView filterText;
	private ImageView filterArrow;
	private LinearLayout filterPanel;
	private LinearLayout searchBar;
	private EditText searchInput;
	private TextView searchButton;
	
	private ListView teacherList; // 教师选择列表
	private AllTeacherAdapter teacherAdapter;
	
	private PullToRefreshListView pullRefreshList; //下拉刷新课程列表
	private ListView listView;// 课程列表
	private SelectCoursewareAdapter coursewareAdapter; // 课程适配器
	private ImageView searchIcon;
	private LinearLayout overlay;
	private View rootView;
	/**
	 * "0" means no teacher filter and matches the id of the first teacher-panel entry; loadClasses
	 * sends an empty request when it gets "0" and no name.
	 */
	private String selectedUserId = "0";
	
	/**
	 * Stays null until a teacher reply is parsed, and is replaced by a new list on each such
	 * reply.
	 */
	private List<Map<String, Object>> teacherData;
	private List<Map<String, Object>> classData;
		
	private CProgressDialog progressDialog;
	/**
	 * These static accessors let any code holding a fragment reference read or change its private
	 * views and selected teacher id.
	 */
	public static TextView getSelectedText(SelectCoursewareFragment mdf) {
		return mdf.filterText;
	}

	public static ImageView getArrowView(SelectCoursewareFragment mdf) {
		return mdf.filterArrow;
	}

	public static LinearLayout getListLayout(SelectCoursewareFragment mdf) {
		return mdf.filterPanel;
	}
	public static LinearLayout getPopupLayout(SelectCoursewareFragment mdf) {
		return mdf.overlay;
	}
	/**
	 * Only stores the id; the list is reloaded only when something then calls loadCoursewareList
	 * or loadClasses.
	 */
	public static void setSelectedTag(SelectCoursewareFragment mdf, String userId) {
		mdf.selectedUserId = userId;
	}
	public static String getCurrentTag(SelectCoursewareFragment mdf) {
		return mdf.selectedUserId;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		//只在首次创建时加载布局
		if(rootView == null){
			rootView = inflater.inflate(R.layout.activity_select_courseware, null);
			initData();
		}
		// A view can have only one parent, so the cached rootView is detached before it is
		// returned again; otherwise the container's addView would throw.
		ViewGroup parent = (ViewGroup) rootView.getParent();  
        if (parent != null) {  
            parent.removeView(rootView);  
        }  
		return rootView;
	}

	public void initData() {
		searchIcon=(ImageView)rootView.findViewById(R.id.top_search_icon);
		searchIcon.setOnClickListener(this);
		
		filterLayout = (LinearLayout) rootView.findViewById(R.id.filter_layout);
		filterLayout.setOnClickListener(this);
		filterText = (TextView) rootView.findViewById(R.id.filter_text);
		filterArrow = (ImageView) rootView.findViewById(R.id.filter_arrow);
		filterPanel = (LinearLayout) rootView.findViewById(R.id.filterPanel);
		searchBar = (LinearLayout) rootView.findViewById(R.id.searchBar);
		searchInput = (EditText) rootView.findViewById(R.id.searchInput);
		searchButton = (TextView) rootView.findViewById(R.id.searchButton);
		errView = (TextView) rootView.findViewById(R.id.errorView);
		searchButton.setOnClickListener(this);
		
		teacherList = (ListView) rootView.findViewById(R.id.teacherList);
		teacherAdapter = new AllTeacherAdapter(getActivity());
		pullRefreshList = (PullToRefreshListView) rootView.findViewById(R.id.class_list);
		// The guard keeps list setup and the first automatic refresh to a single run even if
		// initData is called again; doPullRefreshing starts the first load through the callback
		// registered just before it.
		if (coursewareAdapter == null) {
			coursewareAdapter = new SelectCoursewareAdapter(getActivity());
			pullRefreshList.setPullLoadEnabled(false);
			pullRefreshList.setScrollLoadEnabled(false);
			listView = pullRefreshList.getRefreshableView();
			listView.setAdapter(coursewareAdapter);
			pullRefreshList.setPullToRefreshView(this);
			pullRefreshList.setLastUpdateTime();
			pullRefreshList.doPullRefreshing(true, 500);
		}
		overlay = (LinearLayout) rootView.findViewById(R.id.overlay);
		overlay.setOnClickListener(this);
		// Taps on teacher rows are handled by CoursewareItemClickListener, which is given this
		// fragment.
		teacherList.setOnItemClickListener(new CoursewareItemClickListener(this));
	}
	
	@Override
	public void onClick(View v) {
		if(v == searchIcon){
			Intent i = new Intent(getActivity(), SearchActivityForSelectCourseware.class);
			i.putExtra("hint", "请输入课程、教师名称");
			// Request code 16 is matched in onActivityResult: on RESULT_OK the returned "value"
			// becomes the name filter, and on cancel the list reloads with "0" and no name.
			startActivityForResult(i, 16);
		}else if (v == searchButton) {
			String vl=searchInput.getText().toString();
			// Whitespace-only input counts as empty, so "  " reloads with only the teacher filter;
			// non-blank input is sent untrimmed, so " math " keeps its spaces.
			if(vl.trim()==null || vl.trim().equals("")){
				loadClasses(selectedUserId,null);
				searchBar.setVisibility(View.GONE);
				return;
			}
			loadClasses(selectedUserId,vl);
			searchBar.setVisibility(View.GONE);
		}else if (v == filterLayout) {
			// The same tap toggles the panel; the arrow icon and the overlay always follow the
			// panel's visibility.
			if (filterPanel.getVisibility() == View.VISIBLE) {
				filterPanel.setVisibility(View.GONE);
				filterArrow.setImageResource(R.drawable.filter_bottom_arrow);
				overlay.setVisibility(View.GONE);
			} else {
				// The adapter is refilled each time the panel opens, with the current teacherData
				// and selectedUserId.
				teacherAdapter.setmData(teacherData, selectedUserId, getActivity());
				teacherList.setAdapter(teacherAdapter);
				filterPanel.setVisibility(View.VISIBLE);
				filterArrow.setImageResource(R.drawable.filter_top_arrow);
				overlay.setVisibility(View.VISIBLE);
			}
		}else if (v == overlay) {
			// Tapping the dimmed overlay closes the panel the same way the toggle does.
			filterPanel.setVisibility(View.GONE);
			filterArrow.setImageResource(R.drawable.filter_bottom_arrow);
			overlay.setVisibility(View.GONE);
		}
	}

	/**
	 * Always loads without a name filter, so any earlier search text is dropped.
	 */
	public static void loadCoursewareList(SelectCoursewareFragment scf,String userId){
		scf.loadClasses(userId,null);
	}
	private void loadClasses(String userId,String name) {
		try{
			// A new dialog is created on every call, after any earlier one still showing is
			// dismissed. It is dismissed when a reply is handled or fails to parse.
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			progressDialog = CProgressDialog.createDialog(getActivity());
			progressDialog.show();
			// The request body has the shape {"filter": {...}}; for example, userId "12" and name
			// "math" give {"filter":{"userId":"12","name":"math"}}, and userId "12" with no name
			// gives {"filter":{"userId":"12","name":""}}.
			JSONObject params = new JSONObject();
			JSONObject filter = new JSONObject();
			if(userId != "0"){
				filter.put("userId", userId);
				if(name == null){
					filter.put("name", "");
				}
			}
			// A given name replaces any empty "name" put above, so the filter holds at most one
			// "name" key.
			if (name != null) {
				if (filter.has("name")) {
					filter.remove("name");
				}
				filter.put("name", name);
			}
			params.put("filter", filter);
			// With no teacher and no name, an empty JSON object is sent instead of params.
			if(userId.equals("0") && name == null){
				NetUtil.sendGetMessage(new JSONObject(), "getAllPublicClassesList", getHandler());
			}else{
				NetUtil.sendGetMessage(params, "getAllPublicClassesList", getHandler());
			}
		}catch(Exception e){
		}
	}

	@Override
	public boolean handleMessage(Message msg) {
		// Runs only when the base handler accepts the message, and always returns false.
		if (super.handleMessage(msg)) {
			// Only this one message code is handled; every other code is ignored.
			switch (msg.what) {
			case -16777214:
				if (msg.obj != null && msg.obj instanceof JSONObject) {// 不为空
					JSONObject object = (JSONObject) msg.obj;
					
					try {
						if (object.has("method")) {
							String methodName = object
									.getString("method");
							if (methodName == "getCoursewareFounderByRegion") {
								if(object.has("result")){
									JSONArray data = object
											.getJSONArray("result");
									// teacherData is replaced only when "result" exists. Both
									// branches put the id "0" entry first, so two teachers in the
									// reply give three entries and an empty array gives one.
									teacherData = new ArrayList<Map<String, Object>>();
									if (data != null && data.length() > 0) {
										Map<String, Object> teacher =null;//教师
										teacher = new HashMap<String, Object>();
										teacher.put("id", "0");
										teacher.put("name", "全部");
										teacherData.add(teacher);
										for (int i = 0; i < data.length(); i++) {
											teacher = new HashMap<String, Object>();
											JSONObject dataObject = data.getJSONObject(i);
											teacher.put("id", dataObject.getString("id"));
											teacher.put("name", dataObject.getString("name"));
											teacherData.add(teacher);
										}
									}else{
										Map<String, Object> teacher = new HashMap<String, Object>();
										teacher.put("id", "0");
										teacher.put("name", "全部");
										teacherData.add(teacher);
									}
								}
							}else if("getAllPublicClassesList".equals(methodName)){
								if(object.has("result")){
									JSONObject jsonObject = object.getJSONObject("result");
									JSONArray data = jsonObject.getJSONArray("list");
									// Each class entry is copied into a map whose keys are the
									// ones the adapter and selectNode read.
									classData = new ArrayList<Map<String, Object>>();
									if (data != null && data.length() > 0) {
										for (int i = 0; i < data.length(); i++) {
											Map<String, Object> course = new HashMap<String, Object>();
											JSONObject dataObject = data.getJSONObject(i);
											course.put("clsId", dataObject.getString("classId"));
											// A missing or empty imgSavePath is stored as "".
											if(!dataObject.has("imgSavePath") || (dataObject.getString("imgSavePath") == null||dataObject.getString("imgSavePath").equals(""))){
												course.put("imgSavePath", "");
											}else{
												course.put("imgSavePath", dataObject.getString("imgSavePath"));
											}
											// The display name joins the two fields with "-", so
											// "Algebra" and "Class 1" give "Algebra-Class 1"; if
											// either field is missing, the name is just "-".
											if(dataObject.has("courseware") && dataObject.has("className")){
												course.put("coursewareName", dataObject.getString("courseware")+"-"+dataObject.getString("className"));
											}else{
												course.put("coursewareName", "-");
											}
										    
											// isJoined is stored only when present; selectNode
											// reads it with Boolean.TRUE.equals, so an absent
											// value means not joined.
											if(dataObject.has("isJoined")){
												course.put("isJoined", dataObject.getBoolean("isJoined"));
											}
											if(dataObject.has("founder")){
												course.put("teacherTime", dataObject.getString("founder"));//老师
											}else{
												course.put("teacherTime", "");//老师
											}
											// Missing counts default to "0" joined and "不限" left.
											if(dataObject.has("joinedCount")){
												course.put("joinedNumView", dataObject.getString("joinedCount"));//已报	
											}else{
												course.put("joinedNumView", "0");//已报	
											}
											if(dataObject.has("leftCount")){
												course.put("leaveNumView", dataObject.getString("leftCount"));//剩余
											}else{
												course.put("leaveNumView", "不限");//剩余
											}
											
										    //是否需要验证
									       course.put("notAllowJoin", dataObject.optBoolean("notAllowJoin"));
										    
											// notAllowJoin, put just above with optBoolean, is
											// false when absent, so the unboxing in selectNode
											// always finds a Boolean.
											classData.add(course);
										}
									}
									// The adapter gets the new list even when it is empty, so an
									// empty result clears the rows.
									coursewareAdapter.setmData(classData, getActivity());
									listView.setAdapter(coursewareAdapter);
									coursewareAdapter.setParent(this);
									pullRefreshList.setVisibility(View.VISIBLE);
									pullRefreshList.setHasMoreData(true);
									// Both refresh states are ended so the pull header stops
									// spinning after each reply.
									pullRefreshList.onPullDownRefreshComplete();
									pullRefreshList.onPullUpRefreshComplete();
									pullRefreshList.setLastUpdateTime();
								}
									// The dialog from loadClasses is dismissed for every
									// class-list reply, with or without a "result".
									progressDialog.dismiss();
							}
						}
					} catch (Exception e) {
						// On a parse error the dialog and both refresh states are still ended, so
						// the screen is not left blocked.
						e.printStackTrace();
						if (progressDialog != null) {
							progressDialog.dismiss();
						}
						pullRefreshList.onPullDownRefreshComplete();
						pullRefreshList.onPullUpRefreshComplete();
					}
				}
				break;
			default:
				break;
			}
		}
		return false;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// A pull-down reloads with the current teacher and drops any name filter.
		loadClasses(selectedUserId,null);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
	}
	@Override
	public void selectNode(View view) {
		// Expects the row's tag to be a HashMap holding the keys built in handleMessage.
		HashMap<String,Object> node = (HashMap<String, Object>) ((LinearLayout)view).getTag();
		boolean notAllowJoin = (Boolean) node.get("notAllowJoin");
		boolean isJoined = Boolean.TRUE.equals(node.get("isJoined"));
		// Only a class that forbids joining and is not yet joined is blocked; a joined user can
		// still open it.
		if(notAllowJoin && !isJoined){
			((MainTabActivity) getActivity()).showAlter(R.string.op_course_alert_msg);
			return ;
		}
		String clsId = (String) node.get("clsId");
		Intent intent = new Intent(getActivity(), CoursewareDetailShow.class);
		intent.putExtra("clsId", clsId);
		intent.putExtra("isJoined", isJoined);
		// Request code 7: on RESULT_OK, onActivityResult reloads the list with the current
		// teacher.
		startActivityForResult(intent, 7);
	}

	@Override
	public void onNodeViewClick(View selectedView, View parent) {
		
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case 7:
				loadClasses(selectedUserId,null);
				break;
			case 16:
				loadClasses(selectedUserId,data.getStringExtra("value"));
				break;
			default:
				break;
			}
		}else if(resultCode==Activity.RESULT_CANCELED){
			// Cancelling search reloads with no teacher filter, but selectedUserId itself is left
			// unchanged.
			if(requestCode==16){
				String name = null;
				loadClasses("0",name);
			}
		}
	}
	/**
	 * Returns one of the View visibility constants; the matching setter below can only hide the
	 * bar.
	 */
	public int getSelectCoursewareFragmentSearchViewState() {
		return searchBar.getVisibility();
	}
	public void setSelectCoursewareFragmentSearchViewState() {
		searchBar.setVisibility(View.GONE);
	}
}
