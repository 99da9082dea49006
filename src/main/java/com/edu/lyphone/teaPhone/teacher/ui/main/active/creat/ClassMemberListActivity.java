/*
 * Shows a class roster split into two lists: students who have logged in, and students who are
 * expected because they are not temporary. onCreate wires the back button and both tabs, then
 * sends "NeedUsersToPlate". The reply reaches onReceiveData only because addReceiverFilter
 * registers "SendNeedUsersToPlate". onReceiveData fills reachedList and shouldList, writes their
 * sizes into the tab labels and attaches the adapter showing reachedList. After that, tab clicks
 * only swap which list the one shared adapter shows.
 */
package com.edu.lyphone.teaPhone.teacher.ui.main.active.creat;

import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.edu.lyphone.college.CollegeApp;
import com.edu.lyphone.teaPhone.teacher.ui.AbstractTeacherActivity;
import com.edu.lyphone.teaPhone.teacher.ui.main.adpater.ClsMemberListAdapter;
import com.sysafen.tools.ErrorUtility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import com.edu.lyphone.R;

public class ClassMemberListActivity extends AbstractTeacherActivity implements View.OnClickListener {
	private TextView reachedTab; //已到人数
	private TextView shouldTab; //应到人数
	private ListView listView;	
	private ImageView backButton;
	private ClsMemberListAdapter adapter;
	/**
	 * A user goes into reachedList when HasLogined is true and into shouldList when IsTemp is
	 * false, so one user can be in both or neither; for example, a logged-in non-temporary student
	 * is counted in both tabs, a logged-in temporary one only under reached.
	 */
	List<Map<String, Object>> reachedList = new ArrayList<Map<String, Object>>(); //已到人数
	List<Map<String, Object>> shouldList = new ArrayList<Map<String, Object>>(); //应到人数
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// 去除title
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		// The requestFeature call above has to run before setContentView, or the window feature
		// request is rejected once content exists.
		setContentView(R.layout.activity_clslistcreat);
		
		backButton = (ImageView) findViewById(R.id.header_back);
		backButton.setOnClickListener(this);			
		reachedTab = (TextView) findViewById(R.id.classlistcreat_reached);
		reachedTab.setOnClickListener(this);
		shouldTab = (TextView) findViewById(R.id.classlistcreat_should);
		shouldTab.setOnClickListener(this);	
		listView = (ListView) findViewById(R.id.classlistcreat_listview);
		// The adapter is created here but only attached to listView when the roster reply arrives,
		// so tab clicks before then change data the list is not yet showing.
		adapter = new ClsMemberListAdapter(this);
		
		// 添加<activity>进List,用<activity>的finish方法结束app
	    CollegeApp.getInstance().addActivity(this);	  
	   
	    //发送获取学生列表请求
	    sendReq("NeedUsersToPlate", new HashMap<String, Object>());
	}

	@Override
	public void onClick(View v) {
		 // Views are matched by identity against the stored fields, so each branch handles exactly
		 // one of the three views that got this listener.
		 if(v==backButton){
				finish();				
			}else if(v==reachedTab){	
				 // 变换tab选项卡的背景                 
				 reachedTab.setBackgroundResource(R.drawable.btn_coursestation_left);		            
                 // The selected tab takes the left drawable with double_gray text, and the other
                 // tab is reset to the right drawable with guide_text_gray text; the shouldTab
                 // branch mirrors this.
                 reachedTab.setTextColor(this.getResources().getColor(R.color.double_gray));                 
                  // 背景还原                 
                 shouldTab.setBackgroundResource(R.drawable.btn_courseware_right);		               
                 shouldTab.setTextColor(this.getResources().getColor(R.color.guide_text_gray));  
                 //  listView加载进已到人数列表
                 adapter.setmData(reachedList, this);
            	 // setmData only swaps the backing list, so notifyDataSetChanged is what makes the
            	 // ListView redraw with it.
            	 adapter.notifyDataSetChanged();
			}else if(v==shouldTab){
				 
			   	 shouldTab.setBackgroundResource(R.drawable.btn_coursestation_left);		            
				 shouldTab.setTextColor(this.getResources().getColor(R.color.double_gray));
				 // 背景还原	                
				 reachedTab.setBackgroundResource(R.drawable.btn_courseware_right);		               
				 reachedTab.setTextColor(this.getResources().getColor(R.color.guide_text_gray));	   
				//  listView加载进应到人数列表
				 adapter.setmData(shouldList, this);
				 adapter.notifyDataSetChanged();		   
			}	
	}
	
	@Override
	public void prepareReqData(String request, Properties properties) {

	}

	@Override
	public void addReceiverFilter(IntentFilter filter) {
		// Calling super first keeps the base class's actions registered alongside this screen's
		// own.
		super.addReceiverFilter(filter);
		// 接收学生列表
		filter.addAction("SendNeedUsersToPlate");
	}

	@Override
	public void onReceiveData(String respond, Object data) {
		super.onReceiveData(respond, data);
		try {
			// Data that is not a HashMap throws ClassCastException here, which the catch below
			// logs without touching the lists or tabs.
			HashMap<String, Object> map = (HashMap<String, Object>) data;
			if ("SendNeedUsersToPlate".equals(respond)) {
				if (map != null) {
					// 获取后台学生列表
					ArrayList<HashMap<String, Object>> userList = (ArrayList<HashMap<String, Object>>) map
							.get("userList");
					// A missing userList, or a user without HasLogined or IsTemp, throws
					// NullPointerException while unboxing; it is logged, and users added before it
					// stay in the lists.
					for (int i = 0; i < userList.size(); i++) {
						HashMap<String, Object> userMap = userList.get(i);
						// 将已登录学生添加到已到人数列表
						if ((Boolean) userMap.get("HasLogined")) {
							reachedList.add(userMap);
						}
						// 将非临时学生添加到应到人数列表
						if (!(Boolean) userMap.get("IsTemp")) {
							shouldList.add(userMap);
						}
					}
					// 初始化已到和应到人数Tab
					reachedTab.setText("已到人数（" + reachedList.size() + "）");
					shouldTab.setText("应到人数（" + shouldList.size() + "）");
					// 默认显示已到人数列表
					adapter.setmData(reachedList, this);
					// 所有参数载入于listView
					listView.setAdapter(adapter);	
				}
			}
		} catch (Exception e) {
			ErrorUtility.writeErrorLog(e);
		}
	}

	@Override
	public byte[] prepareReqFileData() {
		// This screen sends no file payload.
		return null;
	}
}
