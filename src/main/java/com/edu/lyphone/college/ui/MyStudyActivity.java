/*
 * Lists the classes the user has joined. loadCourses sends a getMyCoursewareList request through
 * NetUtil with an optional filter, and handleMessage turns each class in the reply into a row map
 * for StudyJoinedCoursewareAdapter. Filters come from the search screen (a name) or the date
 * picker (a begin and end time), both returned through onActivityResult, while pull-down refresh
 * and reloadCourses load the unfiltered list. Row clicks reach selectNode, which opens the class
 * detail or asks to leave the class; leaving goes through exitClass and doExitClasses. Every
 * request shows progressDialog, and handleMessage dismisses it on the next reply.
 */
package com.edu.lyphone.college.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.edu.lyphone.R;
import com.edu.lyphone.college.interfaces.INodeSel;
import com.edu.lyphone.college.interfaces.IPullToRefreshView;
import com.edu.lyphone.college.ui.adapter.StudyJoinedCoursewareAdapter;
import com.edu.lyphone.college.ui.fragment.coursewareSelect.CoursewareDetailShow;
import com.edu.lyphone.college.ui.fragment.myTeach.DataPickerActivity;
import com.edu.lyphone.college.ui.fragment.search.SearchActivityForMyStudy;
import com.edu.lyphone.college.ui.pullrefresh.PullToRefreshBase;
import com.edu.lyphone.college.ui.pullrefresh.PullToRefreshListView;
import com.edu.lyphone.college.util.NetUtil;
import com.edu.lyphone.teaPhone.teacher.ebeans.CProgressDialog;
import com.edu.lyphone.teaPhone.teacher.utlis.TeacherUtility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.CancelDeleteListener;
import unnamed.ConfirmDeleteListener;
import unnamed.DeleteItemClickListener;

/**
 * 类描述：我的学习
 */
public class MyStudyActivity extends BaseActivity implements OnClickListener, INodeSel, IPullToRefreshView{
	private ImageView backButton, searchButton, dateButton;
	private LinearLayout searchLayout;
	private EditText searchEdit;
	private TextView searchConfirmButton;
	private PullToRefreshListView refreshListView;
	private ListView listView;
	private StudyJoinedCoursewareAdapter adapter;
	private CProgressDialog progressDialog;
	/**
	 * beginTime and endTime hold the last range returned by the date picker.
	 */
	private String beginTime = null, endTime = null, keyword = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.college_study_layout);

		backButton = (ImageView) findViewById(R.id.study_back);
		backButton.setOnClickListener(this);
		searchButton = (ImageView)findViewById(R.id.search_button);
		searchButton.setOnClickListener(this);
		dateButton = (ImageView)findViewById(R.id.study_date);
		dateButton.setOnClickListener(this);
		// errView is not declared in this class; it is a field of BaseActivity assigned here for
		// this layout.
		errView = (TextView) findViewById(R.id.study_reloadError);
		
		searchLayout = (LinearLayout)findViewById(R.id.search_layout);
		searchEdit = (EditText)findViewById(R.id.study_edit);
		searchConfirmButton = (TextView)findViewById(R.id.study_search_confirm);
		searchConfirmButton.setOnClickListener(this);
		
		refreshListView = (PullToRefreshListView) findViewById(R.id.study_listview);
		// adapter is null on every fresh onCreate, so this setup runs once per activity instance.
		if(adapter == null){
			adapter = new StudyJoinedCoursewareAdapter(this);
			adapter.setParent(this);
			
			// Only pull-down refresh is enabled, which matches the empty onPullUpToRefresh.
			refreshListView.setPullLoadEnabled(false);
			refreshListView.setScrollLoadEnabled(false);
			
			listView = refreshListView.getRefreshableView();
			listView.setAdapter(adapter);
			listView.setDividerHeight(TeacherUtility.dip2px(this, 5));
			
			// Registers this activity for refresh callbacks, so a pull-down lands in
			// onPullDownToRefresh.
			refreshListView.setPullToRefreshView(this);
			// 设置最近更新时间
			refreshListView.setLastUpdateTime();
			refreshListView.doPullRefreshing(true, 500);
		}
	}

	@Override
	public void onClick(View v) {
		if(v == backButton){
			// Back first hides an open search bar and finishes the activity only when the bar is
			// already gone.
			if(searchLayout.getVisibility() == View.GONE){
				MyStudyActivity.this.finish();
			}else{
				searchLayout.setVisibility(View.GONE);
			}
		}else if(v == searchButton){
			Intent intent = new Intent(this, SearchActivityForMyStudy.class);
			intent.putExtra("hint", "请输入课程、教师名称");
			// Request code 16 identifies the search result in onActivityResult.
			startActivityForResult(intent, 16);
		}else if(v == searchConfirmButton){
			String txt = searchEdit.getText().toString();
			// Blank or whitespace-only input loads the unfiltered list; otherwise the untrimmed
			// text is sent as the name filter, so " math" stays " math".
			if(txt.trim() == null || txt.trim().equals("")){
				loadCourses(null);
			}else{
				try {
					JSONObject jsonObject = new JSONObject();
					jsonObject.put("name", txt);
					loadCourses(jsonObject);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			searchLayout.setVisibility(View.GONE);
		}else if(v == dateButton){
			if(searchLayout.getVisibility() == View.VISIBLE){
				searchLayout.setVisibility(View.GONE);
			}
			Intent intent = new Intent(getApplicationContext(),DataPickerActivity.class);
		
			// Request code 7 identifies the date-range result.
			startActivityForResult(intent, 7);
		}
		
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) 
		{
			if(requestCode == 7){
				// A range is applied only when both beginTime and endTime come back; when only
				// beginTime returns, it is stored but nothing reloads.
				if(data!=null && data.hasExtra("beginTime"))
				{
					beginTime = data.getStringExtra("beginTime");
					if(data.hasExtra("endTime")){
						endTime = data.getStringExtra("endTime");
						JSONObject jsonObject = new JSONObject();
						try {
							jsonObject.put("beginTime", beginTime);
							jsonObject.put("endTime", endTime);
							loadCourses(jsonObject);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}
			}else if(requestCode == 16){
				// The search screen returns its text in the value extra, which is sent as the name
				// filter.
				try{
					JSONObject jsonObject = new JSONObject();
					jsonObject.put("name", data.getStringExtra("value"));
					loadCourses(jsonObject);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		} else if(resultCode == RESULT_CANCELED) {
			// Cancelling the search drops any filter by reloading everything; cancelling the date
			// picker leaves the list as it is.
			if(requestCode == 16){
				loadCourses(null);
			}
		}
	}

	/**
	 * Static entry point so other classes that hold the activity can trigger an unfiltered reload.
	 */
	public static void reloadCourses(MyStudyActivity act){
		act.loadCourses(null);
	}
	
	private void loadCourses(JSONObject filterObject){
		try {
			// A new dialog is created for each request and kept in progressDialog for
			// handleMessage to dismiss.
			progressDialog = CProgressDialog.createDialog(this, null, 10 * 60000L);
			progressDialog.show();
			// With a null filter, org.json's put removes the key, so an unfiltered request body is
			// {} and a name search sends {"filter":{"name":"..."}}.
			JSONObject jsonObject = new JSONObject();
			// 获取我学习的课件列表参数
			jsonObject.put("filter", filterObject);
			NetUtil.sendGetMessage(jsonObject, "getMyCoursewareList", super.getHandler());
		} catch (Exception e) {
		}
	}

	/**
	 * Sets the activity's own progressDialog so that handleMessage can dismiss it when the reply
	 * arrives; the request body is {"id": clsId}.
	 */
	public static void exitClass(MyStudyActivity act, final int clsId){
		try {
			act.progressDialog = CProgressDialog.createDialog(act, null, 10 * 60000L);
			act.progressDialog.show();
			JSONObject jsonObject = new JSONObject();
			// 退出班级
			jsonObject.put("id", clsId);
			NetUtil.sendGetMessage(jsonObject, "doExitClasses", act.getHandler());
		} catch (Exception e) {
		}
	}


	@Override
	public boolean handleMessage(Message msg) {
		// Dismissed before anything else, so every reply closes the dialog opened by the last
		// request; this relies on loadCourses or exitClass having run first.
		progressDialog.dismiss();
		// Only messages that the base class accepts are parsed, and the method returns false in
		// every case.
		if (super.handleMessage(msg)) {
			JSONObject jsonObject = null;
			switch (msg.what) {
			case -16777214:
				if (msg.obj != null && msg.obj instanceof JSONObject) {
					jsonObject = (JSONObject) msg.obj;
					
					try {
						if (jsonObject.has("method")) {
							String method = jsonObject.getString("method");
							if (method.equals("getMyCoursewareList")) {
								if (jsonObject.has("result")) {
									JSONArray json = jsonObject.getJSONArray("result");
									// 拿到数据
									
									if (json != null && json.length() > 0) {
										List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
										for (int i = 0; i < json.length(); i++) {
											Map<String, Object> item = new HashMap<String, Object>();
											JSONObject js = (JSONObject)json.get(i);
											// If a required field is missing from any entry,
											// getInt or getString throws; the exception is only
											// logged, and the list keeps its previous rows.
											int id = js.getInt("id");
											int personCount = js.getInt("personCount");
											String className = js.getString("name");
											// 课件相关信息
											JSONObject courseObject = (JSONObject)js.get("courseware");
											int courseId = courseObject.getInt("id");
											String courseName = courseObject.getString("name");
											String courseIntroduce = courseObject.getString("introduce");
											String courseCreaterName = courseObject.getString("userName");
											// 助教列表
											JSONArray teachers = null;
											String teacherNames = "";
											if(js.has("assistants")){
												teachers = js.getJSONArray("assistants");
												// 拿到数据
												if (teachers != null && teachers.length() > 0) {
													// Assistant names are joined with a full-width
													// comma, so A and B give "A，B"; with no assistants,
													// the 助教 part is left out of teacherView.
													for (int j = 0; j < teachers.length(); j++) {
														JSONObject teacher = (JSONObject)teachers.get(j);
														teacherNames = (j == 0 ? (teacherNames + teacher.getString("name")) : (teacherNames + "，" + teacher.getString("name")));
													}
												}
											}
											item.put("coursewareName", courseName);
											item.put("clsName", className);
											item.put("context", courseIntroduce);
											item.put("teacherView", "授课老师:" + courseCreaterName + "  "+ (teacherNames.equals("")?"":"助教:" + teacherNames));
											item.put("clsId", id);
											item.put("coursewareId", courseId);
											// Worked example: a personCount of 12 is shown as
											// "(12人)".
											item.put("personCount", "("+personCount +"人)");
											// headSculpture is put into the row only when the
											// courseware has imgSavePath.
											if(js.getJSONObject("courseware").has("imgSavePath")){
												item.put("headSculpture", js.getJSONObject("courseware").getString("imgSavePath"));
											}
											list.add(item);
										}
										
										adapter.setmData(list, this);
										listView.setAdapter(adapter);
									}else{
										adapter.setmData(new ArrayList<Map<String, Object>>(), this);
										listView.setAdapter(adapter);
									}
									refreshListView.setVisibility(View.VISIBLE);
									// After each list reply, both pull directions are marked
									// complete and the update time is refreshed.
									refreshListView.setHasMoreData(true);
									refreshListView.onPullDownRefreshComplete();
									refreshListView.onPullUpRefreshComplete();
									refreshListView.setLastUpdateTime();
								}
							} else if (method.equals("doExitClasses")) {
								// Only errorCode 0 confirms leaving the class; any other reply
								// shows nothing further.
								if (jsonObject.has("errorCode") && jsonObject.getInt("errorCode") == 0) {
									AlertDialog.Builder builder = new AlertDialog.Builder(this);
									// The dialog cannot be cancelled, so what happens next is left
									// to ConfirmDeleteListener on its button.
									builder.setMessage(R.string.college_exitclass_success).setCancelable(false).setPositiveButton(R.string.string_dialog_button_left, new ConfirmDeleteListener(this));
									AlertDialog alert = builder.create();
									alert.show();
								}
							}
						}
					} catch (Exception e) {
						Log.e("111", e.toString());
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
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Pull-down always reloads without a filter, which drops any search or date range on
		// screen.
		loadCourses(null);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
	}

	@Override
	public void selectNode(View view) {
		if(view != null){
			if(view.getId() == R.id.clsDetailView){
				// The clicked view's tag is the row's HashMap, whose clsId is an Integer that is
				// passed on as a String.
				int id = (Integer)((HashMap<String, Object>)((LinearLayout)view).getTag()).get("clsId");
				String idStr = id + "";
				Intent intent = new Intent(this,CoursewareDetailShow.class);
				intent.putExtra("clsId", idStr);
				intent.putExtra("isJoined", true);
				intent.putExtra("from", "study");
				this.startActivity(intent);
			}else if(view.getId() == R.id.clsExitView){
				HashMap<String, Object> map = (HashMap<String, Object>)((LinearLayout)view).getTag();
				int clsId = (Integer)map.get("clsId");
				// A clsId of zero or less is refused with an alert instead of a leave
				// confirmation.
				if(clsId <= 0){
					showAlter(R.string.account_tips_iscreate);
				}else{
					// The prompt text is built from the className entry in the tag map.
					String name = (String) map.get("className");
					String message = "是否确定退出" + name + "?";
					int clsIdTemp = (Integer)map.get("clsId");
                    TextView message_textview = new TextView(this);
                    message_textview.setGravity(Gravity.CENTER_VERTICAL);
                    message_textview.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
                    message_textview.setPadding(10, 0, 10, 0);
                    message_textview.setTextSize(15f);
                    message_textview.setText(message);

					AlertDialog.Builder builder = new AlertDialog.Builder(this);
					builder.setView(message_textview);
					// DeleteItemClickListener receives the class id to act on when the user
					// confirms.
					builder.setPositiveButton(getResources().getString(R.string.button_str_yes), new DeleteItemClickListener(this, clsIdTemp));
					builder.setNegativeButton(getResources().getString(R.string.button_str_no), new CancelDeleteListener(this));
					builder.show();
				}
			}
		}
	}

	@Override
	public void onNodeViewClick(View node, View view) {
		
	}

}
