/*
 * Lets the user pick class assistants from a searchable, pull-to-refresh list of region users and
 * then applies that choice on the server. The selection starts as a copy of the current assistant
 * ids passed in by the caller, and selectMember toggles ids as rows are tapped. On confirm, one
 * remove request goes out for each existing assistant. handleMessage counts the successful
 * removals, and once all have succeeded it sends one add request per selected id, then counts the
 * add replies before returning RESULT_OK. Search and pull-down refresh share searchMembers, and
 * its reply rebuilds the row maps that are handed to the adapter.
 */
package com.edu.lyphone.college.ui.fragment.myTeach.enterClass.memberManager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.edu.lyphone.college.R;
import com.edu.lyphone.college.interfaces.IClsMemberSupport;
import com.edu.lyphone.college.interfaces.IPullToRefreshView;
import com.edu.lyphone.college.ui.BaseActivity;
import com.edu.lyphone.college.ui.adapter.ClassMemberManagerSupportAdapter;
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

public class SupportAddActivity extends BaseActivity implements OnClickListener,
		IClsMemberSupport, IPullToRefreshView {	
	private TextView confirmButton;
	private EditText searchInput;
	private TextView searchButton;
	private PullToRefreshListView memberListView;
	private ListView listView;
	
	/**
	 * Assistant ids the caller already set, read from the "supportIdList" extra; confirm removes
	 * each of these, and removedCount is compared with this list's size.
	 */
	private ArrayList<Integer> existingAssistantIds;
	
	/**
	 * Working selection: it starts as a copy of the existing ids, is toggled by selectMember and
	 * is handed to the adapter with each list update.
	 */
	private ArrayList<Integer> selectedIds = new ArrayList<Integer>();
	
	/**
	 * Class id from the "clsId" extra, or -1 if the extra is absent; it is sent as "classesId" in
	 * every request.
	 */
	private int clsId = -1;
	private ClassMemberManagerSupportAdapter memberAdapter;
	/**
	 * Rows of the latest non-empty search reply; selectMember indexes this list by the tag on a
	 * row view.
	 */
	private ArrayList<Map<String, Object>> members;
	
	private CProgressDialog progressDialog;
	
	/**
	 * Reply counters used to tell when the last remove or add request has been answered.
	 */
	private int removedCount = 0;
	private int addedCount = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cls_support_add_activity);
		
		errView = (TextView)findViewById(R.id.ErrorText);
		
		confirmButton = (TextView)findViewById(R.id.support_add_confirm_btn);
		confirmButton.setOnClickListener(this);
		
		searchInput = (EditText)findViewById(R.id.support_add_search);
		searchButton = (TextView)findViewById(R.id.support_add_search_btn);
		searchButton.setOnClickListener(this);
		
		memberListView = (PullToRefreshListView)findViewById(R.id.support_add_list_view);
		
		// The adapter is null on a fresh create, so the list is always wired here. Loading on
		// pull-up and on scroll is disabled, and a pull-down refresh is started; this activity is
		// the refresh listener, so onPullDownToRefresh loads the unfiltered list.
		if(memberAdapter == null) {
			memberAdapter = new ClassMemberManagerSupportAdapter(SupportAddActivity.this);
			memberListView.setPullLoadEnabled(false);
			memberListView
					.setScrollLoadEnabled(false);
			listView = memberListView.getRefreshableView();
			listView.setAdapter(memberAdapter);
			memberListView.setPullToRefreshView(this);
			memberListView.setLastUpdateTime();
			memberListView.doPullRefreshing(true, 500);
		}
		
		// The ids are copied into selectedIds rather than shared, because confirm still needs the
		// original list to know what to remove.
		existingAssistantIds = getIntent().getIntegerArrayListExtra("supportIdList");
		
		for(int i = 0; i < existingAssistantIds.size(); i++) {
			selectedIds.add(existingAssistantIds.get(i));
		}
		
		clsId = getIntent().getIntExtra("clsId", -1);
	}
	
	@Override
	public void onClick(View v) {
		if(v == searchButton) {
			// Trimmed, so input made only of spaces counts as empty and shows a toast instead of
			// searching.
			String searchContent = searchInput.getText().toString().trim();
			
			if(searchContent.length() == 0) {
				dToast("请输入搜索内容！");
			}
			else {
				this.searchMembers(searchContent);
			}
		}
		else if(v == confirmButton) {
			// Removals run first, and the adds are sent from handleMessage after the last removal
			// succeeds. The count rises only on errorCode 0, so the adds wait until every removal
			// has succeeded.
			if(existingAssistantIds != null && existingAssistantIds.size() > 0) {
				for(int i = 0; i < existingAssistantIds.size(); i++) {
					int removeId = existingAssistantIds.get(i);
					
					try {
						JSONObject params = new JSONObject();
						
						params.put("classesId", clsId);
						params.put("userId", removeId);
						
						NetUtil.sendGetMessage(params, "removeClassesAssistant", this.getHandler());
					} catch (Exception e) {
						
					}
				}
			}
			else if(selectedIds != null && selectedIds.size() > 0) {
				for(int j = 0; j < selectedIds.size(); j++) {
					int addId = selectedIds.get(j);
					
					this.addAssistant(addId);
				}
			}
			else {
				// Nothing to remove or add, so the screen closes without setting a result.
				finish();
			}
		}
	}
	
	/**
	 * A null searchContent, as sent by the pull-down refresh, leaves out the "info" filter and
	 * lists every matching user.
	 */
	private void searchMembers(String searchContent) {
		try {
			progressDialog = CProgressDialog.createDialog(SupportAddActivity.this);
			progressDialog.show();
			
			JSONObject params = new JSONObject();
			
			params.put("regionId", ClientSocketUtil.getString("region_id", ""));
			params.put("userId", ClientSocketUtil.getString("user_id", ""));
			
			JSONObject filter = new JSONObject();
			
			filter.put("classesId", this.clsId);
			filter.put("userType", "01");
			if(searchContent != null) {
				filter.put("info", searchContent);
			}
			
			params.put("filter", filter);
			NetUtil.sendGetMessage(params, "getUsersOfRegion", this.getHandler());
		} catch (Exception e) {
		}
	}
	
	/**
	 * Sends one add request; the reply is counted under "setClassesAssistant" in handleMessage.
	 */
	private void addAssistant(int userId) {
		try {
			JSONObject params = new JSONObject();
			
			params.put("classesId", this.clsId);
			params.put("userId", userId);
			
			NetUtil.sendGetMessage(params, "setClassesAssistant", this.getHandler());
		} catch (Exception e) {
		}
	}
	
	@Override
	public boolean handleMessage(Message msg) {
		// Runs for every message, whichever request it answers.
		progressDialog.dismiss();
		
		if(super.handleMessage(msg)) {
			switch (msg.what) {
			case -16777214:
				if(msg.obj == null || !(msg.obj instanceof JSONObject)) {
					break;
				}
				
				JSONObject data = (JSONObject)msg.obj;
				
				try {
					if(data.has("method")) {
						String method = data.getString("method");
						
						if(method.equals("getUsersOfRegion")) {
							if(data.has("result")) {
								JSONObject result = data.getJSONObject("result");
								
								JSONArray memberArr = result.getJSONArray("list");
								
								// An empty reply gives the adapter an empty list, so the view
								// shows no rows.
								if(memberArr == null || memberArr.length() <= 0) {
									memberAdapter.setmData(new ArrayList<Map<String, Object>>(), this, selectedIds);
									memberAdapter.notifyDataSetChanged();
								}
								else {
									// Rebuilt on each reply. "count" stores the row position i,
									// which is the index selectMember later uses.
									this.members = new ArrayList<Map<String, Object>>();
									
									for(int i = 0; i < memberArr.length(); i++) {
										Map<String, Object> item = new HashMap<String, Object>();
										
										JSONObject member = (JSONObject)memberArr.get(i);
										
										int id = member.getInt("id");
										String name = member.getString("name");
										String account = member.getString("account");
										String phone = member.getString("phone");
										
										// headSculpture is optional, so head stays null when the
										// member has none.
										String head = null;
										
										if(member.has("headSculpture")) {
											head = member.getString("headSculpture");
										}
										
										boolean isAssistant = member.getBoolean("isAssistant");
										
										item.put("id", id);
										item.put("name", name);
										item.put("account", account);
										item.put("phone", phone);
										item.put("head", head);
										item.put("count", i);
										item.put("isAssistant", isAssistant);
										
										members.add(item);
									}
									
									memberAdapter.setmData(members, this, selectedIds);
									memberAdapter.notifyDataSetChanged();
								}
								
								// Runs after every search reply, empty or not, to end the refresh
								// animation on both edges.
								memberAdapter.setParent(SupportAddActivity.this);
								memberListView.setVisibility(View.VISIBLE);
								memberListView.setHasMoreData(true);
								memberListView.onPullDownRefreshComplete();
								memberListView.onPullUpRefreshComplete();
								memberListView.setLastUpdateTime();
							}
						}
						else if(method.equals("removeClassesAssistant")) {
							int errorCode = data.getInt("errorCode");
							
							if(errorCode == 0) {
								removedCount++;
								
								// For example, with two existing assistants, the second successful
								// reply sends the adds, or finishes with RESULT_OK if nothing is
								// selected.
								if(removedCount == existingAssistantIds.size()) {
									if(selectedIds != null && selectedIds.size() > 0) {
										for(int j = 0; j < selectedIds.size(); j++) {
											int addId = selectedIds.get(j);
											
											this.addAssistant(addId);
										}
									}
									else {
										Intent it = new Intent();
										setResult(Activity.RESULT_OK, it);
										finish();
									}
								}
							}
						}
						else if(method.equals("setClassesAssistant")) {
							// Every add reply is counted whatever its errorCode. For example, with
							// two ids selected, the second reply finishes the screen with
							// RESULT_OK.
							addedCount++;
							
							if(addedCount == selectedIds.size()) {
								Intent it = new Intent();
								setResult(Activity.RESULT_OK, it);
								finish();
							}
						}
					}
				}
				catch (Exception e) {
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
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
	}
	
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		this.searchMembers(null);
	}
	
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		
	}
	
	@Override
	public void selectMember(View view) {
		LinearLayout box = (LinearLayout)view;
		
		int tag = (Integer)box.getTag();
		
		Map<String, Object> item = members.get(tag);
		
		int id = (Integer)item.get("id");
		
		boolean exist = false;
		
		for(int i = 0; i < selectedIds.size(); i++) {
			int sId = selectedIds.get(i);
			
			if(sId == id) {
				exist = true;
				
				selectedIds.remove(i);
			}
		}
		
		if(exist == false) {
			selectedIds.add(id);
		}
	}
}
