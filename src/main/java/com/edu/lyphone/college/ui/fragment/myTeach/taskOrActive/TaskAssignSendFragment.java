/*
 * Collects a task name, a type, a timing choice and target classes, then publishes the chosen
 * courseware files to those classes. On the first view build it reads selfId, parentId and
 * coursewareFileIds from its arguments and sends getMyClasses; the reply fills the class list.
 * Rows and tabs keep their state in view tags, "0" for off and "1" for on. The send button reads
 * the name, the prepareTab tag and the chosen rows' class ids to build a publishCourseware
 * request, and the publishCourseware reply finishes TaskAssignActivity, ending the whole flow.
 */
package com.edu.lyphone.college.ui.fragment.myTeach.taskOrActive;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.edu.lyphone.college.R;
import com.edu.lyphone.college.interfaces.INodeSel;
import com.edu.lyphone.college.ui.adapter.TaskSendOfClassAdapter;
import com.edu.lyphone.college.ui.fragment.BaseFragment;
import com.edu.lyphone.college.util.NetUtil;
import com.edu.lyphone.college.util.RegularUtil;
import com.edu.lyphone.teaPhone.teacher.ebeans.CProgressDialog;
import com.sysafen.edu.socket.utils.ClientSocketUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 任务指派
 */
public class TaskAssignSendFragment extends BaseFragment implements View.OnClickListener, INodeSel{
	
	private View rootView;
	
	private TextView sendButton;
	
	private EditText nameEdit;
	private TextView prepareTab;
	private TextView busyworkTab;
	
	private ListView classListView;
	
	private TextView immediateTab;
	private TextView timedTab;
	
	private TextView timedHint;
	private LinearLayout timeSettingLayout;
	
	private DatePicker datePicker;
	private TimePicker timePicker;
	
	private TaskAssignActivity activity;
	
	private TaskSendOfClassAdapter classAdapter;
	
	private CProgressDialog progressDialog;
	
	/**
	 * Ids of the files to publish: either the list's selection or the single id the activity
	 * wrapped in an array.
	 */
	private int[] coursewareFileIds;
	
	private int parentId = -1; //总id
	private int selfId = -1; //当前选中节点id
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Built once and cached; the class request below is sent only on that first build.
		if (rootView == null){
			activity = (TaskAssignActivity) getActivity();
			
			rootView = inflater.inflate(R.layout.fragment_taskassign_send, null);
			
			nameEdit = (EditText)rootView.findViewById(R.id.et_activenms);
			prepareTab = (TextView)rootView.findViewById(R.id.tv_txph);
			sendButton = (TextView) rootView.findViewById(R.id.tv_txto);
			busyworkTab = (TextView)rootView.findViewById(R.id.tv_zy);
			
			errView = (TextView) rootView.findViewById(R.id.err_text);
			
			classListView = (ListView)rootView.findViewById(R.id.lv_class_data);
			
			immediateTab = (TextView)rootView.findViewById(R.id.tv_immediate);
			timedTab = (TextView)rootView.findViewById(R.id.tv_timed);
			timedHint = (TextView)rootView.findViewById(R.id.tv_timed_hint);
			
			timeSettingLayout = (LinearLayout)rootView.findViewById(R.id.ll_time_settings);
			
			datePicker = (DatePicker)rootView.findViewById(R.id.dp_date_picker);
			timePicker = (TimePicker)rootView.findViewById(R.id.tp_time_picker);
			timePicker.setIs24HourView(true);
			
			classAdapter = new TaskSendOfClassAdapter(getActivity(), this);
			
			Bundle bundle = getArguments();
			if (bundle != null){
				if (bundle.containsKey("selfId")){
					selfId = bundle.getInt("selfId");
				}
				if (bundle.containsKey("parentId")){
					parentId = bundle.getInt("parentId");
				}
				if (bundle.containsKey("coursewareFileIds")){
					coursewareFileIds = bundle.getIntArray("coursewareFileIds");
				}
			}
			
			sendButton.setOnClickListener(this);
			prepareTab.setOnClickListener(this);
			busyworkTab.setOnClickListener(this);
			immediateTab.setOnClickListener(this);
			timedTab.setOnClickListener(this);
			
			// The class request is tied to the courseware through parentId. Errors while building
			// or sending it are dropped, and the class list then stays empty.
			try {
				JSONObject sendData = new JSONObject();
				sendData.put("coursewareId", parentId);
				NetUtil.sendGetMessage(sendData, "getMyClasses", getHandler());
			} catch (Exception e){}
		}
		// Detaches a cached view from its old container, since a view that has a parent can't be
		// added again.
		ViewGroup vg = (ViewGroup) rootView.getParent();
		if (vg != null){
			vg.removeView(rootView);
		}
		return rootView;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public boolean handleMessage(Message msg) {
		// Any reply ends a spinner started by a send; the class request starts none.
		if (progressDialog != null){
			progressDialog.dismiss();
			progressDialog = null;
		}
		if (super.handleMessage(msg)) {
			switch (msg.what){
			case -16777214:{
				if (msg.obj != null && msg.obj instanceof JSONObject){
					JSONObject jsonObj = (JSONObject)msg.obj;
					
					try {
						if (jsonObj.has("method")){
							String method = jsonObj.getString("method");
							if (method.equals("getMyClasses")){
								// Here result is read as an array, and each entry is cut down to a
								// map of id and name for the adapter. An empty array leaves the
								// list as it was.
								JSONArray array = jsonObj.getJSONArray("result");
								if (array != null && array.length() > 0){
									int len = array.length();
									List<Map<String,Object>> data = new ArrayList<Map<String,Object>>();
									for (int i = 0; i < len; i++){
										Map<String,Object> vo = new HashMap<String,Object>();
										JSONObject cvo = array.getJSONObject(i);
										vo.put("id", cvo.get("id"));
										vo.put("name", cvo.get("name"));
										data.add(vo);
									}
									classAdapter.setmData(data);
									classListView.setAdapter(classAdapter);
									classAdapter.notifyDataSetChanged();
								}
							}else if (method.equals("publishCourseware")){
								// A publish reply closes the activity, and both fragments with it.
								activity.finish();
							}
						}
					} catch (Exception e) {
						Log.e("err", e.getMessage());
					}
				}
				
				break;
			}
			}
		}
		return false;
	}

	@Override
	public void selectNode(View view) {
	}
	
	/**
	 * Selected row views are kept rather than ids. The class id is read from each view's R.id.id tag
	 * at send time.
	 */
	private List<View> selectedClassViews;
	
	@Override
	public void onNodeViewClick(View parent, View view) {
		// Rows without a tag are ignored. The row's tag toggles between "0" and "1", and the name
		// color, the check mark found through parent and the row's membership in
		// selectedClassViews change with it.
		if (view.getTag() != null){
			if (selectedClassViews == null){
				selectedClassViews = new ArrayList<View>();
			}
			if (view.getTag().equals("0")) {
				view.setTag("1");
				LinearLayout layout = (LinearLayout)view;
				TextView classNmae = (TextView)layout.findViewById(R.id.tv_sel_name);
				classNmae.setTextColor(-16734977);
				parent.findViewById(R.id.nodeSel).setVisibility(View.VISIBLE);
				selectedClassViews.add(view);
			}else {
				view.setTag("0");
				LinearLayout layout = (LinearLayout)view;
				TextView classNmae = (TextView)layout.findViewById(R.id.tv_sel_name);
				classNmae.setTextColor(-4276546);
				parent.findViewById(R.id.nodeSel).setVisibility(View.GONE);
				selectedClassViews.remove(view);
			}
		}
	}
	
	@Override
	public void onClick(View view) {
		if (view == sendButton){
			boolean isOptAction = true;
			// Any earlier error is hidden first. Checks run in order, name then classes, so only
			// the first failing one is shown.
			errView.setVisibility(View.GONE);
			String error = null;
			if (RegularUtil.isEmpty(nameEdit.getText())){
				error = getResources().getString(R.string.task_active_name_tip);
				isOptAction = false;
			}
			if (isOptAction){
				if (selectedClassViews == null || selectedClassViews.size() == 0){
					error = getResources().getString(R.string.task_select_class_tip);
					isOptAction = false;
				}
			}
			if (!isOptAction){
				errView.setVisibility(View.VISIBLE);
				errView.setText(error);
			}else {
				// The spinner is dismissed by the next message that handleMessage receives.
				progressDialog = CProgressDialog.createDialog(activity);
				progressDialog.show();
				try {
					JSONObject sendData = new JSONObject();
					sendData.put("name", nameEdit.getText().toString().trim());
					// Only a prepareTab tag of "1" sends prepare; any other tag, null included,
					// sends busywork.
					sendData.put("type", "1".equals(prepareTab.getTag()) ? "prepare" : "busywork");
					sendData.put("coursewareFileIds", ClientSocketUtil.toJson(coursewareFileIds));
					// Class ids follow the order in which the rows were picked.
					int[] classesIds = new int[selectedClassViews.size()];
					for (int i = 0; i < selectedClassViews.size(); i++){
						// The R.id.id tag must hold an Integer. Any other type throws into the catch below,
						// and nothing is sent.
						int classId = (Integer) selectedClassViews.get(i).getTag(R.id.id);
						classesIds[i] = classId;
					}
					sendData.put("classesIds", ClientSocketUtil.toJson(classesIds));
					NetUtil.sendGetMessage(sendData, "publishCourseware", getHandler());
				} catch (Exception e){}
			}
		}else if (view == prepareTab){
			switchTab(prepareTab, busyworkTab);
		}else if (view == busyworkTab){
			switchTab(busyworkTab, prepareTab);
		}else if (view == immediateTab){
			// Immediate hides the timing hint and pickers; the timed branch below shows them.
			timedHint.setVisibility(View.GONE);
			timeSettingLayout.setVisibility(View.GONE);
			switchTab(immediateTab, timedTab);
		}else if (view == timedTab){
			timedHint.setVisibility(View.VISIBLE);
			timeSettingLayout.setVisibility(View.VISIBLE);
			switchTab(timedTab, immediateTab);
		}
	}
	
	/**
	 * 切换选项卡：选中 tab1，取消选中 tab2
	 */
	private static void switchTab(TextView tab1, TextView tab2){
		// Acts only when tab1's tag is "0", so tapping a tab that is already on, or whose tag is
		// anything else, changes nothing. Example: prepareTab "0" and busyworkTab "1" become "1"
		// and "0", with their drawables and colors swapped.
		if ("0".equals(tab1.getTag())){
			tab2.setTag("0");
			tab1.setTag("1");
			tab1.setBackgroundResource(R.drawable.choose_left1);
			tab1.setTextColor(-16734977);
			tab2.setBackgroundResource(R.drawable.choose_right2);
			tab2.setTextColor(-4276546);
		}
	}
}
