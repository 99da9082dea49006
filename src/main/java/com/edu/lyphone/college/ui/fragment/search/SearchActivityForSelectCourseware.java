/*
 * Searches public classes by keyword and lets the user open one. The search button passes the
 * trimmed input to requestClassList. That method shows a progress dialog and sends a
 * getAllPublicClassesList request through NetUtil with this activity's handler. handleMessage
 * turns the reply's list into row maps for SelectCoursewareAdapter and dismisses the dialog.
 * Tapping a row calls selectNode, which either shows an alert or opens CoursewareDetailShow with
 * request code 7. An OK result from that screen repeats the search with the current text.
 */
package com.edu.lyphone.college.ui.fragment.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.edu.lyphone.college.R;
import com.edu.lyphone.college.interfaces.INodeSel;
import com.edu.lyphone.college.ui.BaseActivity;
import com.edu.lyphone.college.ui.adapter.SelectCoursewareAdapter;
import com.edu.lyphone.college.ui.fragment.coursewareSelect.CoursewareDetailShow;
import com.edu.lyphone.college.util.NetUtil;
import com.edu.lyphone.teaPhone.teacher.ebeans.CProgressDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.CoursewareSearchEditorActionListener;
import unnamed.CoursewareSearchTextWatcher;

public class SearchActivityForSelectCourseware extends BaseActivity implements View.OnClickListener, INodeSel {

	private EditText keywordInput;
	private ImageView backButton;
	private ImageView clearButton;
	private TextView searchButton;
	private SelectCoursewareAdapter adapter;
	private ListView resultList;
	/**
	 * A new dialog is made for each request, and handleMessage dismisses whichever dialog the
	 * field holds when a reply arrives.
	 */
	private CProgressDialog mprogressDialog;
	
	/**
	 * Static accessors expose the private views to other classes that are given an instance of
	 * this activity.
	 */
	public static EditText getKeywordInput(SearchActivityForSelectCourseware searchActivity) {
		return searchActivity.keywordInput;
	}

	public static ImageView getClearButton(SearchActivityForSelectCourseware searchActivity) {
		return searchActivity.clearButton;
	}

	public static TextView getSearchButton(SearchActivityForSelectCourseware searchActivity) {
		return searchActivity.searchButton;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);
		
		backButton = (ImageView)findViewById(R.id.searchActiBack);
		backButton.setOnClickListener(this);
		keywordInput = (EditText)findViewById(R.id.searchKeyInput);
		clearButton = (ImageView)findViewById(R.id.searchClearInputValue);
		clearButton.setOnClickListener(this);
		searchButton = (TextView)findViewById(R.id.rightNavText);
		// Starts disabled; the clear handler puts it back into this state and also dims its text
		// color.
		searchButton.setEnabled(false);
		searchButton.setOnClickListener(this);
		resultList = (ListView)findViewById(R.id.searchResultList);
		if(adapter==null) {
			adapter = new SelectCoursewareAdapter(this);
		}
		// Hint precedence: a string extra "hint" first, then a resource id extra "hintId", then
		// the default resource string.
		if(getIntent().hasExtra("hint")) {
			keywordInput.setHint(getIntent().getStringExtra("hint"));
		} else {
			if(getIntent().hasExtra("hintId")) {
				keywordInput.setHint(getIntent().getIntExtra("hintId", R.string.coursewareInputNameForSearch));
			} else {
				keywordInput.setHint(R.string.coursewareInputNameForSearch);
			}
		}
		keywordInput.addTextChangedListener(new CoursewareSearchTextWatcher(this));
		keywordInput.setOnEditorActionListener(new CoursewareSearchEditorActionListener(this));
	}
	
	@Override
	public void onClick(View v) {
		if(v==backButton){
			finish();
		} else if(v==clearButton) {
			// Resetting the input also hides the clear button and disables search, matching the
			// state onCreate leaves the button in.
			keywordInput.setText(null);
			clearButton.setVisibility(View.GONE);
			searchButton.setTextColor(getResources().getColor(R.color.white_trans_1));
			searchButton.setEnabled(false);
		} else if(v==searchButton) {
			// Button searches pass filter "0". The trimmed text is never null here, so the request
			// always carries a name, possibly an empty one.
			doSearch(this, "0", keywordInput.getText().toString().trim());
		}
	}
	
	/**
	 * Static entry point so that other classes holding the activity can start a search with a
	 * filter and a keyword.
	 */
	public static void doSearch(SearchActivityForSelectCourseware sActivity, String filter, String keyword) {
		sActivity.requestClassList(filter, keyword);
		
	}
	
	//发送请求获取课件列表
	private void requestClassList(String filter, String keyword){
		// A non-null keyword is stored as name, replacing any earlier name. For filter "0" and
		// keyword "math" the body sent is {"filter":{"name":"math"}}. Filter "0" with a null
		// keyword sends an empty object instead. The reply returns through this activity's handler
		// into handleMessage.
		try {
			mprogressDialog = CProgressDialog.createDialog(this);
			mprogressDialog.show();
			JSONObject msgContent = new JSONObject();
			JSONObject msgData = new JSONObject();
			if(filter!="0") {
				msgData.put("userId", filter);
				if(keyword==null) {
					msgData.put("name", "");
				}
			}
			if(keyword!=null) {
				if(msgData.has("name")) {
					msgData.remove("name");
				}
				msgData.put("name", keyword);
			}
			msgContent.put("filter", msgData);
			if(filter.equals("0")&&keyword==null) {
				msgData = new JSONObject();
				NetUtil.sendGetMessage(msgData, "getAllPublicClassesList", this.getHandler());
			} else {
				NetUtil.sendGetMessage(msgContent, "getAllPublicClassesList", this.getHandler());
			}
		} catch(Exception e){
			
		}
	}
	
	@Override
	@SuppressWarnings({ "unchecked", "unused" })
	public boolean handleMessage(Message msg) {
		// Replies are processed only when the base handler returns true; this method itself always
		// returns false.
		if(super.handleMessage(msg)){
			switch (msg.what) {
			case -16777214:
				if(msg.obj != null && msg.obj instanceof JSONObject) {
					JSONObject responseObj = (JSONObject) msg.obj;
					JSONObject resObj = null;
					JSONArray objects = null;
					try {
						// Only replies for getAllPublicClassesList are handled; the progress
						// dialog is dismissed for every reply.
						if(responseObj.has("method")&&"getAllPublicClassesList".equals(responseObj.getString("method"))) {
							if(responseObj.has("result")) {
								resObj = responseObj.getJSONObject("result");
								// getJSONArray throws if "list" is missing; the exception is
								// caught below and the finally block still closes the dialog.
								objects = resObj.getJSONArray("list");
								List<Map<String, Object>> mData = new ArrayList<Map<String, Object>>();
								if(objects!=null&&objects.length()>0) {
									for(int i=0;i<objects.length();i++) {
										// Each row map fills in defaults for missing fields. For
										// {"classId":"12","courseware":"Algebra","className":"A1"}
										// it holds clsId "12", coursewareName "Algebra-A1",
										// imgSavePath "", teacherTime "", joinedNumView "0", the
										// fixed leaveNumView label and notAllowJoin false, with no
										// isJoined key.
										Map<String, Object> map = new HashMap<String, Object>();
										JSONObject obj = objects.getJSONObject(i);
										map.put("clsId", obj.getString("classId"));
										if(obj.has("imgSavePath")) {
											if(obj.getString("imgSavePath")==null||obj.getString("imgSavePath").equals("")) {
												map.put("imgSavePath", "");
											} else {
												map.put("imgSavePath", obj.getString("imgSavePath"));
											}
										} else {
											map.put("imgSavePath", "");
										}
										if(obj.has("courseware")&&obj.has("className")) {
											map.put("coursewareName", obj.getString("courseware")+"-"+obj.getString("className"));
										} else {
											map.put("coursewareName", "-");
										}
										if(obj.has("isJoined")) {
											map.put("isJoined", obj.getBoolean("isJoined"));
										}
										if(obj.has("founder")) {
											map.put("teacherTime", obj.getString("founder"));
										} else {
											map.put("teacherTime", "");
										}
										if(obj.has("joinedCount")) {
											map.put("joinedNumView", obj.getString("joinedCount"));
										} else {
											map.put("joinedNumView", "0");
										}
										if(obj.has("leftCount")) {
											map.put("leaveNumView", obj.getString("leftCount"));
										} else {
											map.put("leaveNumView", "不限");
										}
										// Read with optBoolean, so an item lacking notAllowJoin
										// counts as false.
										map.put("notAllowJoin", obj.optBoolean("notAllowJoin"));
										mData.add(map);
									}
								}
								// An empty list still reaches the adapter, so a search with no
								// hits clears the earlier results.
								adapter.setmData(mData,this);
								resultList.setAdapter(adapter);
								adapter.setParent(this);
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					} finally {
						if(mprogressDialog!=null) {
							mprogressDialog.dismiss();
						}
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
	public void onNodeViewClick(View v, View x) {
		
	}

	@Override
	public void selectNode(View v) {
		// The tag on the clicked row layout is expected to be a map built in handleMessage.
		HashMap<String, Object> data = (HashMap<String, Object>)((LinearLayout)v).getTag();
		// notAllowJoin is unboxed, so every row tag must carry it; isJoined is only stored when
		// the response has it and counts as false when absent.
		boolean isStop = (Boolean)data.get("notAllowJoin");
		boolean isJoined = Boolean.TRUE.equals(data.get("isJoined"));
		
		// Only a class that does not allow joining and that the user has not joined is blocked;
		// users who have joined can still open it.
		if(isStop&&!isJoined){
			showAlter(R.string.stopClassJoin);
		}else{
			String data_ = (String)data.get("clsId");
			Intent intent = new Intent(SearchActivityForSelectCourseware.this, CoursewareDetailShow.class);
			intent.putExtra("clsId", data_);	
			intent.putExtra("isJoined", isJoined);
			// Request code 7 links the detail screen's result to onActivityResult.
			startActivityForResult(intent,7);
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// On an OK result from the detail screen, the list is fetched again with the current text,
		// which refreshes row data such as isJoined.
		if( resultCode == Activity.RESULT_OK && requestCode == 7 ) {
			requestClassList("0", keywordInput.getText().toString().trim());
		}
	}
}
