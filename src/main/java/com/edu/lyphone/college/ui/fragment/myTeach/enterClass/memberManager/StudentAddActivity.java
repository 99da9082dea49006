/*
 * Lets the user pick users of the current region and add them to a class. onCreate wires the
 * buttons and a pull-to-refresh list and starts a refresh. onPullDownToRefresh requests the
 * unfiltered list, and the search button requests it filtered by the typed text. handleMessage
 * handles two replies: getUsersOfRegion rebuilds members and refills the adapter, and
 * addUserToClass with errorCode 0 closes the activity with RESULT_OK. The picked user ids live in
 * selectedIds, which selectMember toggles one at a time and the select-all button fills or clears;
 * the add button sends that list as userIds.
 */
package com.edu.lyphone.college.ui.fragment.myTeach.enterClass.memberManager;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.edu.lyphone.college.R;
import com.edu.lyphone.college.interfaces.IClsMemberStudent;
import com.edu.lyphone.college.interfaces.IPullToRefreshView;
import com.edu.lyphone.college.ui.BaseActivity;
import com.edu.lyphone.college.ui.adapter.ClassMemberManagerStudentAdapter;
import com.edu.lyphone.college.ui.pullrefresh.PullToRefreshBase;
import com.edu.lyphone.college.ui.pullrefresh.PullToRefreshListView;
import com.edu.lyphone.college.util.NetUtil;
import com.edu.lyphone.teaPhone.teacher.ebeans.CProgressDialog;
import com.sysafen.edu.socket.utils.ClientSocketUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class StudentAddActivity  extends BaseActivity implements
View.OnClickListener, IClsMemberStudent,IPullToRefreshView{
	private TextView selectAllBtn;
	private TextView addBtn;
	private EditText searchInput;
	private TextView searchBtn;
	private PullToRefreshListView pullListView;
	private ListView memberListView;
	private ClassMemberManagerStudentAdapter memberAdapter;
	private CProgressDialog progressDialog;
	/**
	 * Replaced on each non-empty getUsersOfRegion reply. selectMember reads a view's tag as a
	 * position in this list.
	 */
	private ArrayList<Map<String,Object>> members;
	/**
	 * Stays -1 until onCreate reads the "clsId" extra. It is sent as classesId when members are
	 * requested and as classId when users are added.
	 */
	private int clsId=-1;//班级id
	/**
	 * Handed to the adapter in every setmData call. Because clearing the selection replaces it
	 * with a new list, the adapter must be handed the new list again.
	 */
	private ArrayList<Integer> selectedIds=new ArrayList<Integer>();
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(com.edu.lyphone.college.R.layout.class_member_student_add);
		errView = (TextView) findViewById(R.id.errorView);
		selectAllBtn=(TextView) findViewById(R.id.student_select_all);
		selectAllBtn.setOnClickListener(this);
		addBtn=(TextView) findViewById(R.id.student_add);
		addBtn.setOnClickListener(this);
		searchInput=(EditText) findViewById(R.id.editSearchInput);
		searchBtn=(TextView) findViewById(R.id.btnSearchAction);
		searchBtn.setOnClickListener(this);
		pullListView = (PullToRefreshListView) findViewById(R.id.classCircleList);
		// memberAdapter is assigned only inside this block, so the list is set up on every
		// onCreate.
		if (memberAdapter == null) {
			memberAdapter = new ClassMemberManagerStudentAdapter(StudentAddActivity.this);
			
			// Only pull-down refresh is used; pull-up and scroll loading stay off.
			pullListView.setPullLoadEnabled(false);
			pullListView.setScrollLoadEnabled(false);
			memberListView = pullListView.getRefreshableView();
			memberListView.setAdapter(memberAdapter);
			pullListView.setPullToRefreshView(this);
			pullListView.setLastUpdateTime();
			pullListView.doPullRefreshing(true, 500);
		}
		Intent intent=getIntent();
		clsId=intent.getIntExtra("clsId", -1);
	}


	@Override
	public void onClick(View v) {
		if(v==addBtn){
			try {
				progressDialog = CProgressDialog.createDialog(StudentAddActivity.this);
				progressDialog.show();
				JSONObject params = new JSONObject();
				params.put("isInvited", true);
				params.put("classId", clsId);
				// Sends whatever ids are currently picked, including an empty list if none were
				// chosen.
				params.put("userIds", selectedIds);
				NetUtil.sendGetMessage(params,"addUserToClass",getHandler());
			} catch (Exception e) {
			}
		}else if(v==selectAllBtn){
			if(members==null)
				return;
			// The button's own label acts as the mode flag. "全选" means this tap selects every row;
			// any other label means it clears the selection.
			if(selectAllBtn.getText().toString().equals("全选")){
				for(int i=0;i<members.size();i++){
					Map<String,Object> member=members.get(i);
					// The contains check keeps ids that were already picked from being added
					// twice.
					member.put("isStudent", true);
					if(!selectedIds.contains((Integer) member.get("id")))
						selectedIds.add((Integer) member.get("id"));
				}
				memberAdapter.setmData(members, StudentAddActivity.this,selectedIds);
				memberAdapter.notifyDataSetChanged();
				selectAllBtn.setText("取消全选");
			}else{
				for(int i=0;i<members.size();i++){
					Map<String,Object> member=members.get(i);
					member.put("isStudent", false);
				}
				// A new list replaces the old one rather than clearing it, so the adapter still
				// holds the old list until setmData below passes it the new one.
				selectedIds= new ArrayList<Integer>();
				memberAdapter.setmData(members, StudentAddActivity.this,selectedIds);
				memberAdapter.notifyDataSetChanged();
				selectAllBtn.setText("全选");
			}
		}else if(v==searchBtn){
			String userInfo = searchInput.getText().toString().trim();
			// Input is trimmed first, so whitespace alone counts as empty and no request is sent.
			if (userInfo.isEmpty()) {
				dToast("请输入搜索内容！");
			} else {
				requestMembers(userInfo);
			}
		}
	}
	private void requestMembers(String name) {
		try {
			progressDialog = CProgressDialog.createDialog(StudentAddActivity.this);
			progressDialog.show();
			JSONObject params = new JSONObject();
			// The region id is read from the strings stored by ClientSocketUtil, with "" as the
			// default.
			params.put("regionId", ClientSocketUtil.getString(
					"region_id", ""));
			JSONObject filter = new JSONObject();
			filter.put("classesId", clsId);
			filter.put("userType", "012");
			// A null name, as sent by the pull-down refresh, leaves out "info", so the filter uses
			// only the class and the user type.
			if (name != null)
				filter.put("info", name);
			params.put("filter", filter);
			
			NetUtil.sendGetMessage(params, "getUsersOfRegion", getHandler());
		} catch (Exception e) {

		}
	}
	@Override
	public boolean handleMessage(Message msg) {
		progressDialog.dismiss();
		if (super.handleMessage(msg)) {
			switch (msg.what) {
			case -16777214: {
				if (msg.obj != null && msg.obj instanceof JSONObject) {
					JSONObject jo = (JSONObject) msg.obj;
					try {
						if (jo.has("method")) {
							String method = jo.getString("method");
							if (method.equals("getUsersOfRegion")) {// 获得区域所有学生
								if (jo.has("result")) {
									JSONObject jr = jo
											.getJSONObject("result");
									JSONArray jsonArray = jr
											.getJSONArray("list");

									if (jsonArray != null
											&& jsonArray.length() > 0) {
										// Every row starts with isStudent false, but selectedIds
										// is kept. Ids picked before a search stay selected even
										// if the new rows do not show them as picked.
										members = new ArrayList<Map<String, Object>>();
										for (int i = 0; i < jsonArray.length(); i++) {
											Map<String, Object> map = new HashMap<String, Object>();
											JSONObject std = (JSONObject) jsonArray
													.get(i);
											int userId = std.getInt("id");
											String name = std.getString("name");
											String account = std.getString("account");
											String phone = std.getString("phone");
											// headSculpture is optional and is stored as null
											// under "head". id, name, account, phone and
											// isAssistant are required: a missing one throws and
											// the whole reply is dropped.
											String headPath = null;
											if (std.has("headSculpture")) {
												headPath = std
														.getString("headSculpture");
											}

											boolean isAssistant = std
													.getBoolean("isAssistant");

											map.put("id", userId);
											map.put("name", name);
											map.put("account", account);
											map.put("phone", phone);
											map.put("head", headPath);
											// Stores the row's position in this reply.
											map.put("count", i);
											map.put("isStudent", false);

											members.add(map);
										}
										memberAdapter.setmData(
												members,
												StudentAddActivity.this,selectedIds);
										memberAdapter.notifyDataSetChanged();
									} else {
										// On an empty result the adapter shows nothing, while
										// members still holds the previous list.
										memberAdapter
												.setmData(
														new ArrayList<Map<String, Object>>(),
														StudentAddActivity.this,selectedIds);
										memberAdapter.notifyDataSetChanged();
									}
									memberAdapter.setParent(this);
									pullListView.setVisibility(View.VISIBLE);
									// These completion calls run for both empty and non-empty
									// results, ending the refresh started in onCreate or by a
									// pull.
									pullListView.setHasMoreData(true);
									pullListView.onPullDownRefreshComplete();
									pullListView.onPullUpRefreshComplete();
									pullListView.setLastUpdateTime();
								}
								break;
							}else if(method.equals("addUserToClass")){
								// A missing errorCode throws and is only logged. A non-zero code
								// leaves the activity open with no message.
								int res=jo.getInt("errorCode");
								if(res==0){
									Intent result = new Intent();
									setResult(RESULT_OK, result);
									finish();
								}
							}
						}
					} catch (Exception e) {
						Log.e("11111", e.toString());
					}
				}
			}
				break;
			default:

			}
		}
		// Always returns false.
		return false;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// null means the request carries no info filter.
		requestMembers(null);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		
	}
	@Override
	public void selectMember(View view) {
		LinearLayout ll=(LinearLayout)view;
		// The tag is an Integer position in members; the variable is then reused to hold that
		// row's user id.
		int id=(Integer) ll.getTag();
		Map<String,Object> member=members.get(id);
		id=(Integer) member.get("id");
		boolean exists=false;
		// Toggles the id: a match is removed, otherwise the id is appended. For example, with [5,
		// 9] picked, tapping user 9 leaves [5] and tapping user 7 gives [5, 7]. The row's
		// isStudent flag is not changed here.
		for(int i=0;i<selectedIds.size();i++){
			if(selectedIds.get(i)==id){
				exists=true;
				selectedIds.remove(i);
			}
		}
		if(!exists){
			selectedIds.add(id);
		}
	}
}
