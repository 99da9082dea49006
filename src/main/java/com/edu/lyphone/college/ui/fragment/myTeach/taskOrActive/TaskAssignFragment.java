/*
 * Lets the user pick one or more files from a task list and hands their ids to
 * TaskAssignActivity.toSendAction. The list starts from LessonDetailActivity.getTaskData() with
 * every selection flag cleared. A pull-down, or a deleteCoursewareFile reply, sends a
 * getCoursewareFileOrFolderList request, and that reply replaces the adapter and clears the
 * selection. Row taps and the select-all button change each item's selected flag and the
 * selectedItems list together, and the count text and confirm button follow that list. Replies
 * arrive in handleMessage through the handler from getHandler().
 */
package com.edu.lyphone.college.ui.fragment.myTeach.taskOrActive;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.edu.lyphone.college.R;
import com.edu.lyphone.college.interfaces.INodeSel;
import com.edu.lyphone.college.interfaces.IPullToRefreshView;
import com.edu.lyphone.college.model.TaskOrAcitveInfo;
import com.edu.lyphone.college.ui.BaseActivity;
import com.edu.lyphone.college.ui.adapter.TaskAssignAdapter;
import com.edu.lyphone.college.ui.fragment.BaseFragment;
import com.edu.lyphone.college.ui.fragment.myTeach.LessonDetailActivity;
import com.edu.lyphone.college.ui.pullrefresh.PullToRefreshBase;
import com.edu.lyphone.college.ui.pullrefresh.PullToRefreshListView;
import com.edu.lyphone.college.util.NetUtil;
import com.edu.lyphone.teaPhone.teacher.ebeans.CProgressDialog;
import com.sysafen.edu.socket.utils.ClientSocketUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class TaskAssignFragment extends BaseFragment implements View.OnClickListener, INodeSel, IPullToRefreshView{
	
	private View rootView;
	
	private TaskAssignActivity activity;
	
	
	private PullToRefreshListView refreshListView;
	
	private ListView listView;
	
	private LinearLayout emptyLayout;
	
	private TaskAssignAdapter adapter;
	
	private TextView selectedCountText;
	
	private TextView selectAllText;
	
	private Button confirmButton;
	
	/**
	 * True after select-all has picked every row, so the next tap on selectAllText clears them; it
	 * is reset whenever a fresh list arrives.
	 */
	private boolean allSelected;
	
	private CProgressDialog progressDialog;
	
	private int parentId = -1; //总id
	private int selfId = -1; //当前选中节点id
	
	/**
	 * The picked items in the order they were picked; this order becomes the order of the ids sent
	 * on confirm.
	 */
	private List<TaskOrAcitveInfo> selectedItems = new ArrayList<TaskOrAcitveInfo>();
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The view is built once and cached, so returning to this fragment keeps the list, the
		// adapter and the selection.
		if (rootView == null){
			activity = (TaskAssignActivity) getActivity();
			
			rootView = inflater.inflate(R.layout.fragment_taskassign, null);
			emptyLayout = (LinearLayout)rootView.findViewById(R.id.ll_empty);
			refreshListView = (PullToRefreshListView) rootView.findViewById(R.id.conts_listview);
			
			selectedCountText = (TextView) rootView.findViewById(R.id.tv_selectedcount);
			selectAllText = (TextView) rootView.findViewById(R.id.tv_selectall);
			confirmButton = (Button) rootView.findViewById(R.id.btn_confirm);
			
			errView = (TextView) rootView.findViewById(R.id.err_text);
			
			Bundle bundle = getArguments();
			if (bundle != null){
				if (bundle.containsKey("selfId")){
					selfId = bundle.getInt("selfId");
				}
				if (bundle.containsKey("parentId")){
					parentId = bundle.getInt("parentId");
				}
			}
			
			selectAllText.setOnClickListener(this);
			confirmButton.setOnClickListener(this);
			
			initData();
		}
		// A cached view may still be attached to its old container; it is detached first because
		// Android refuses to add a view that already has a parent.
		ViewGroup vg = (ViewGroup) rootView.getParent();
		if (vg != null){
			vg.removeView(rootView);
		}
		return rootView;
	}
	
	public void initData(){
		// Runs only once; later lists come from handleMessage, which swaps in a new adapter. Flags
		// are cleared on the shared task data so that selections from earlier use of that data
		// don't show as picked.
		if (adapter == null){
			adapter = new TaskAssignAdapter(rootView.getContext());
			List<TaskOrAcitveInfo> data = LessonDetailActivity.getTaskData();
			if (data != null){
				for (TaskOrAcitveInfo vo : data){
					vo.setSelected(false);
				}
			}
			adapter.setmData(data);
			adapter.setParent(this);
			refreshListView.setPullLoadEnabled(false);
			refreshListView.setScrollLoadEnabled(false);
			listView = refreshListView.getRefreshableView();
			listView.setAdapter(adapter);
			
			refreshListView.setPullToRefreshView(this);
			
			refreshListView.setLastUpdateTime();
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public boolean handleMessage(Message msg) {
		// Any reply ends the spinner shown by requestFileList, whatever its method.
		if (progressDialog != null){
			progressDialog.dismiss();
			progressDialog = null;
		}
		
		// Handled only when the base class returns true; this method itself always returns false.
		if (super.handleMessage(msg)) {
			switch (msg.what){
			case -16777214:{
				if (msg.obj != null && msg.obj instanceof JSONObject){
					JSONObject jsonObj = (JSONObject)msg.obj;
					// Kept so that a parse failure puts the previous adapter back into the field.
					TaskAssignAdapter shownAdapter = adapter;
					try {
						if (jsonObj.has("method")){
							String method = jsonObj.getString("method");
							if (method.equals("deleteCoursewareFile")){
								refreshData();
							}else if (method.equals("getCoursewareFileOrFolderList")){
								boolean hasRow = false;
								if (selectedItems != null){
									selectedItems.clear();
								}
								if (selectAllText != null){
									selectAllText.setText(R.string.btnallsel);
								}
								allSelected = false;
								if (selectedCountText != null){
									selectedCountText.setText("已选定" + selectedItems.size() + "个");
								}
								// With no result key, hasRow stays false and only the pull-down
								// animation is ended below; the list and the empty view keep their
								// current visibility.
								if (jsonObj.has("result")){
									JSONObject result = jsonObj.getJSONObject("result");
									if (result.has("list")){
										JSONArray array = result.getJSONArray("list");
										// Example: a list of 3 objects gives 3 items in a new
										// adapter, with the list shown and the empty view hidden;
										// an empty or absent list shows the empty view instead.
										if (array != null && array.length() > 0){
											hasRow = true;
											int len = array.length();
											List<TaskOrAcitveInfo> data = new ArrayList<TaskOrAcitveInfo>();
											adapter = new TaskAssignAdapter(rootView.getContext());
											adapter.setParent(this);
											for (int i = 0; i < len; i++){
												JSONObject vo = array.getJSONObject(i);
												TaskOrAcitveInfo tavo = new TaskOrAcitveInfo();
												tavo.initDataFromJson(vo);
												data.add(tavo);
											}
											adapter.setmData(data);
											
											emptyLayout.setVisibility(View.GONE);
											refreshListView.setVisibility(View.VISIBLE);
											
											listView.setAdapter(adapter);
											refreshListView.setHasMoreData(true);
											
											adapter.notifyDataSetChanged();
											
											selectedItems.clear();
											
											refreshListView.onPullDownRefreshComplete();
											refreshListView.onPullUpRefreshComplete();
											refreshListView.setLastUpdateTime();
										}
									}
									if (!hasRow){
										refreshListView.setVisibility(View.GONE);
										emptyLayout.setVisibility(View.VISIBLE);
										selectedItems.clear();
									}
								}
								if (!hasRow){
									refreshListView.onPullDownRefreshComplete();
								}
							}
						}
					} catch (Exception e) {
						adapter = shownAdapter;
						refreshListView.onPullDownRefreshComplete();
						Log.e("err", "parse failed", e);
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
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}
	
	public void refreshData(){
		requestFileList();
	}
	
	/**
	 * Sends pId as selfId and coursewareId as parentId, asks only for entries of type file, sorted
	 * by level; the reply comes back to handleMessage. Errors while building or sending the
	 * request are dropped.
	 */
	private void requestFileList(){
		try {
			progressDialog = CProgressDialog.createDialog(getActivity());
			progressDialog.show();
			
			JSONObject sendData = new JSONObject();
			sendData.put("pId", selfId);
			sendData.put("fileType", "file");
			sendData.put("coursewareId", parentId);
			
			Object[][] csort = new Object[][]{{"level", 1}};
			sendData.put("sort", ClientSocketUtil.toJson(csort));
			
			NetUtil.sendGetMessage(sendData, "getCoursewareFileOrFolderList", getHandler());
		} catch (Exception e){}
	}

	@Override
	public void onNodeViewClick(View parent, View view) {
		if (parent != null && view != null){
			// Toggles one row: the item's flag, its place in selectedItems and the check image
			// change together, so the three stay in step.
			if (view.getId() == R.id.ll_filenms){
				// The row's item is read from its TAG_KEY_MAP tag. If it is absent, the count and button
				// are still refreshed.
				TaskOrAcitveInfo vo = (TaskOrAcitveInfo) view.getTag(R.id.TAG_KEY_MAP);
				if (vo != null){
					ImageView nodeSel = (ImageView)view.findViewById(R.id.selView);
					if (vo.isSelected()){
						vo.setSelected(false);
						selectedItems.remove(vo);
						nodeSel.setImageResource(R.drawable.nodesel2);
					}else {
						vo.setSelected(true);
						selectedItems.add(vo);
						nodeSel.setImageResource(R.drawable.nodesel1);
					}
				}
				selectedCountText.setText("已选定" + selectedItems.size() + "个");
				// Confirm stays enabled only while at least one item is picked.
				confirmButton.setEnabled(selectedItems.size() > 0);
			}
		}
		
	}
	
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		requestFileList();
	}
	
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {}
	
	@Override
	public void onClick(View view) {
		if (view == confirmButton){
			if (activity != null){
				boolean isOpt = true;
				// With nothing picked, an alert is shown and no ids are passed on.
				if (selectedItems == null || selectedItems.size() == 0){
					((BaseActivity)getActivity()).showAlter(R.string.task_select_data_tip);
					isOpt = false;
				}
				if (isOpt){
					// Ids keep selection order, and a null entry leaves 0 in its slot. Example:
					// picks with ids 12 then 7 give [12, 7].
					int len = selectedItems.size();
					int[] ids = new int[len];
					for (int i = 0; i < len; i++){
						TaskOrAcitveInfo vo = selectedItems.get(i);
						if (vo != null){
							ids[i] = vo.getId();
						}
					}
					activity.toSendAction(view, ids);
				}
			}
		}else if (view == selectAllText){
			if (adapter != null){
				List<TaskOrAcitveInfo> data = adapter.getmData();
				if (data != null && data.size() > 0){
					int len = data.size();
					// Example: with allSelected false and 4 rows, all 4 are flagged, selectedItems
					// holds those 4, the count reads 4 and the button switches to its deselect
					// text.
					if (allSelected) {
						for (int i = 0; i < len; i++){
							data.get(i).setSelected(false);
						}
						selectedItems.clear();
						
						selectAllText.setText(R.string.btnallsel);
					}else {
						// Cleared first so that items already picked by hand are not added twice.
						selectedItems.clear();
						
						for (int i = 0; i < len; i++){
							data.get(i).setSelected(true);
							selectedItems.add(data.get(i));
						}
						selectAllText.setText(R.string.btndisel);
					}
					allSelected = !allSelected;
					selectedCountText.setText("已选定" + selectedItems.size() + "个");
					// Setting the adapter again redraws every row, so the check images match the
					// new flags.
					listView.setAdapter(adapter);
					adapter.notifyDataSetChanged();
				}
			}
			// Runs even when there is no adapter or no data, which keeps the button in line with
			// selectedItems.
			confirmButton.setEnabled(selectedItems.size() > 0);
		}
	}
}
