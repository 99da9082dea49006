/*
 * Shows one lesson section's tasks or classroom interactions in a pull-to-refresh list, and lets
 * the teacher preview, edit, rename, delete, reorder, download, assign or set pass conditions on
 * each row. onCreateView reads selfId, parentId and isTask from the arguments. initData then binds
 * an empty adapter and starts a pull-down refresh, and that refresh calls loadCoursewareList to
 * send a request with this fragment's handler. Replies arrive in handleMessage, which closes the
 * pending progress dialog and either rebuilds the adapter from the JSON list or shows the empty
 * area; after a delete or a reorder it requests the list again. Row clicks come back through
 * onNodeViewClick, which routes by the clicked view's id and the item's type code.
 */
package com.edu.lyphone.college.ui.fragment.myTeach.taskOrActive;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.edu.lyphone.college.dialog.ReNameFileDialog;
import com.edu.lyphone.college.interfaces.INodeSel;
import com.edu.lyphone.college.interfaces.IPullToRefreshView;
import com.edu.lyphone.college.model.TaskOrAcitveInfo;
import com.edu.lyphone.college.ui.adapter.TaskOrActiveAdapter;
import com.edu.lyphone.college.ui.fragment.BaseFragment;
import com.edu.lyphone.college.ui.fragment.myTeach.LessonDetailActivity;
import com.edu.lyphone.college.ui.pullrefresh.PullToRefreshBase;
import com.edu.lyphone.college.ui.pullrefresh.PullToRefreshListView;
import com.edu.lyphone.college.util.CollegeMediator;
import com.edu.lyphone.college.util.NetUtil;
import com.edu.lyphone.college.util.SystemUtil;
import com.edu.lyphone.teaPhone.teacher.ebeans.CProgressDialog;
import com.sysafen.edu.socket.utils.ClientSocketUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.TaskOrActiveDeleteConfirmListener;
import unnamed.TaskOrActiveCancelListener;
import unnamed.CoursewareDownloadCallback;
import com.edu.lyphone.R;

/**
 * 作业或互动
 */
public class TaskOrActiveFragment extends BaseFragment implements INodeSel,
		IPullToRefreshView{

	/**
	 * Host activity, cast once in onCreateView. Edit screens are started through it, so their
	 * results (request code 13) return to that activity rather than to this fragment.
	 */
	private LessonDetailActivity activity;
	private View rootView;
	private LinearLayout emptyLayout;
	/**
	 * Holds the spinner for the latest request or download. handleMessage dismisses it and clears
	 * it on every message, so only one is tracked at a time.
	 */
	private CProgressDialog progressDialog; 
	private PullToRefreshListView refreshListView;
	private ListView listView;
	/**
	 * Replaced by a new instance whenever a non-empty list arrives. handleMessage puts the
	 * previous instance back if parsing throws.
	 */
	private TaskOrActiveAdapter adapter;
	/**
	 * Chooses the list request: getCoursewareFileOrFolderList when true, getClassroomInteractList
	 * when false. It is copied onto parsed items only for the task list.
	 */
	private boolean isTask;					//是否一个作业、互动
	/**
	 * Stays -1 when the arguments lack the key. Sent as coursewareId in list requests and as
	 * parentId to the assign screen.
	 */
	private int parentId = -1;			//课程章节id
	/**
	 * Stays -1 when the arguments lack the key. Sent as pId in list requests and to the task
	 * create, edit and preview screens.
	 */
	private int selfId = -1;				//自己id，不同课程章节对应选择的一个file，代表一个课程章节下的作业、互动
	
	/**
	 * Static accessor so code that only holds a fragment reference, such as the listener classes,
	 * can reach the current dialog.
	 */
	public static CProgressDialog getProgressDialog(TaskOrActiveFragment taskOrActiveFragment){
		return taskOrActiveFragment.progressDialog;
	}
	
	/**
	 * Only drops the reference. It does not dismiss the dialog.
	 */
	public static void clearProgressDialog(TaskOrActiveFragment taskOrActiveFragment){
		taskOrActiveFragment.progressDialog = null;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// rootView is cached, so inflating, reading the arguments and initData run only on the
		// first call. Later calls reuse the same view and list state.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.task_or_active, null);
			emptyLayout = (LinearLayout) rootView.findViewById(R.id.empty_area);
			refreshListView = (PullToRefreshListView) rootView.findViewById(R.id.files_lv);
			errView = (TextView) rootView.findViewById(R.id.err_msg);
			activity = (LessonDetailActivity) getActivity();
			Bundle bundle = getArguments();
			if (bundle != null) {
				if (bundle.containsKey("selfId")) {
					selfId = bundle.getInt("selfId");
				}
				if (bundle.containsKey("parentId")) {
					parentId = bundle.getInt("parentId");
				}
				if (bundle.containsKey("isTask")) {
					isTask = bundle.getBoolean("isTask");
				}
			}
			// Must follow the argument reads: the refresh it starts leads to loadCoursewareList,
			// which sends selfId, parentId and isTask.
			initData();
		}
		// 缓存的rootView需要判断是否已经被加过parent，如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}
		return rootView;
	}
	
	/**
	 * 初始化数据
	 */
	public void initData() {
		// Runs only while adapter is null, so the list is wired and the first refresh is requested
		// once.
		if (adapter == null) {
			adapter = new TaskOrActiveAdapter(rootView.getContext());
			adapter.setParent(this);

			// Pull-up and scroll loading are off, so only a pull-down reloads the list;
			// onPullUpToRefresh does nothing.
			refreshListView.setPullLoadEnabled(false);
			refreshListView.setScrollLoadEnabled(false);
			listView = refreshListView.getRefreshableView();
			listView.setAdapter(adapter);

			// Registers this fragment as the refresh listener, so every pull-down reaches
			// onPullDownToRefresh and then loadCoursewareList.
			refreshListView.setPullToRefreshView(this);
			refreshListView.setLastUpdateTime();
			// Starts the first load without a user gesture.
			refreshListView.doPullRefreshing(true, 500);// true 下拉刷新; false
																// 上拉刷新
		}

	}
	
	public TaskOrActiveAdapter getToaAdapter() {
		return adapter;
	}

	public void setToaAdapter(TaskOrActiveAdapter adapter) {
		this.adapter = adapter;
	}
	@Override
	public boolean handleMessage(Message msg) {
		// Runs before super.handleMessage and before the message code is checked. Any message,
		// even one that is filtered or fails to parse, closes the spinner left by the last
		// request.
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
		// The base class decides whether to go on. The reply is parsed only when it returns true.
		boolean isContinue = super.handleMessage(msg);
		if (isContinue) {
			switch (msg.what) {
			case -16777214:
				// Only a JSONObject payload is read. Other payloads are ignored, apart from the
				// dialog dismissal above.
				if (msg.obj != null && msg.obj instanceof JSONObject) {
					JSONObject json = (JSONObject) msg.obj;
					// Kept so a failed parse can restore the adapter that was shown before.
					TaskOrActiveAdapter shownAdapter = adapter;
					try {
						if (json.has("method")) {
							String method = json.getString("method");
							// A delete is not applied locally; the whole list is fetched again.
							if (method.equals("deleteCoursewareFile") ) {
								refreshData();
							} else if (method
									.equals("getCoursewareFileOrFolderList") ) {
								// Task replies carry an object under "result" whose "list" field
								// holds the rows.
								if (json.has("result")) {
									JSONObject result = json.getJSONObject("result");
									boolean hasItemsList = false;
									if (result.has("list")) {
										JSONArray jsonArray = result
												.getJSONArray("list");
										if (jsonArray != null
												&& jsonArray.length() > 0) {
											// Example: a list of 3 objects gives 3
											// TaskOrAcitveInfo items, each marked with isTask.
											// They go into a new adapter bound to listView, and
											// the empty area is hidden.
											hasItemsList = true;
											int length = jsonArray.length();
											List<TaskOrAcitveInfo> newData = new ArrayList<TaskOrAcitveInfo>();
											// A fresh adapter per reply means rows from the
											// previous load are never mixed with the new ones.
											adapter = new TaskOrActiveAdapter(rootView.getContext());
											adapter.setParent(this);
											for (int i = 0; i < length; i++) {
												JSONObject jsonMap = jsonArray
														.getJSONObject(i);
												TaskOrAcitveInfo tInfo = new TaskOrAcitveInfo();
												tInfo.initDataFromJson(jsonMap);
												tInfo.setTask(isTask);
												newData.add(tInfo);
											}
											adapter.setmData(newData);

											emptyLayout.setVisibility(View.GONE);
											refreshListView
													.setVisibility(View.VISIBLE);
											listView.setAdapter(adapter);
											refreshListView
													.setHasMoreData(true);
											adapter.notifyDataSetChanged();
											// Both refresh headers are completed, although only
											// the pull-down one is enabled here.
											refreshListView
													.onPullDownRefreshComplete();
											refreshListView
													.onPullUpRefreshComplete();
											refreshListView.setLastUpdateTime();// 设置最近刷新时间
										}
									}
									// Covers a missing "list" key and an empty array: the spinner
									// stops, the list is hidden and the empty area is shown. A
									// reply without "result" changes nothing.
									if (!hasItemsList) {
										refreshListView.onPullDownRefreshComplete();
										refreshListView.setVisibility(View.GONE);
										emptyLayout.setVisibility(View.VISIBLE);
									}
								}
								
							}
							else if (method.equals("getClassroomInteractList")) {// 获取互动
								if (json.has("result")) {
									boolean hasItemsList = false;
									// Interaction replies carry the array directly under "result".
									// These items are not marked with isTask.
									JSONArray jsonArray = json.getJSONArray("result");
									
									if (jsonArray != null
											&& jsonArray.length() > 0) {
										hasItemsList = true;
										int length = jsonArray.length();
										List<TaskOrAcitveInfo> newData = new ArrayList<TaskOrAcitveInfo>();
										adapter = new TaskOrActiveAdapter(rootView.getContext());
										adapter.setParent(this);
										for (int i = 0; i < length; i++) {
											JSONObject jsonMap = jsonArray
													.getJSONObject(i);
											TaskOrAcitveInfo tInfo = new TaskOrAcitveInfo();
											tInfo.initDataFromJson(jsonMap);
											newData.add(tInfo);
										}
										adapter.setmData(newData);

										emptyLayout.setVisibility(View.GONE);
										refreshListView
												.setVisibility(View.VISIBLE);
										listView.setAdapter(adapter);
										refreshListView
												.setHasMoreData(true);
										adapter.notifyDataSetChanged();
										refreshListView
												.onPullDownRefreshComplete();
										refreshListView
												.onPullUpRefreshComplete();
										refreshListView.setLastUpdateTime();// 设置最近刷新时间
									}
									if (!hasItemsList) {
										refreshListView.onPullDownRefreshComplete();
										refreshListView.setVisibility(View.GONE);
										emptyLayout.setVisibility(View.VISIBLE);
									}
								}
							} else if(method.equals("upCoursewareFileLevel") || method.equals("downCoursewareFileLevel")) {
								loadCoursewareList();
							}
						}
					} catch (Exception e) {
						// On any JSON error the earlier adapter reference is restored and the
						// pull-down spinner stops, so the refresh does not hang.
						adapter = shownAdapter;
						refreshListView.onPullDownRefreshComplete();
						Log.e("err", "parse failed", e);
					}
				}
				break;
			default:
				break;
			}
		}
		// Always returns false, whatever was handled.
		return false;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}

	/**
	 * Public reload entry. It behaves the same as a pull-down.
	 */
	public void refreshData() {
		loadCoursewareList();
	}
	
	private void loadCoursewareList() {
		try {
			// The dialog is stored so the reply in handleMessage dismisses it.
			progressDialog = CProgressDialog.createDialog(getActivity());
			progressDialog.show();
			// Example: isTask true sends getCoursewareFileOrFolderList with pId=selfId, fileType
			// "file" and coursewareId=parentId. Otherwise the same params go with
			// getClassroomInteractList.
			String method = isTask ? "getCoursewareFileOrFolderList" : "getClassroomInteractList";
			JSONObject params = new JSONObject();
			params.put("pId", selfId);
			params.put("fileType", "file");
			params.put("coursewareId", parentId);
			// The sort is a one-row table, level paired with 1, serialized by
			// ClientSocketUtil.toJson. The "level" field is what the up and down move requests
			// change.
			Object[][] sortJson = new Object[1][2];
			sortJson[0][0] = "level";
			sortJson[0][1] = 1;
			params.put("sort", ClientSocketUtil.toJson(sortJson));
			// The reply is delivered to this fragment's handler and read in handleMessage.
			NetUtil.sendGetMessage(params,
					method, getHandler());
		} catch (Exception e) {
		}
	}
	
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		loadCoursewareList();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

	}

	@Override
	public void selectNode(View nodeSel) {

	}

	@Override
	public void onNodeViewClick(View nodeView, View clickView) {
		// Each click is routed by the id of the view clicked. The item's data is read from
		// nodeView's tag stored under R.id.TAG_KEY_MAP.
		if (nodeView != null && clickView != null) {
			// Preview by type code. Type 1 opens the file directly. Types 2 to 6 store the host
			// activity in CollegeMediator under "edit-activity" and start a preview screen with
			// pId. Types 101 to 107 start with action "look" and result code 12 from the activity.
			// Any other code does nothing.
			if (clickView.getId() == R.id.titlePanel) {//预览
				TaskOrAcitveInfo info = (TaskOrAcitveInfo) nodeView.getTag(R.id.TAG_KEY_MAP);
				if(info != null) {
					int type = info.getTaskOrActiveType();
					if(type == 1) {// 文件
						NetUtil.openFile(info.getSavePath(),info.getTitle(),info.getSpace(),getActivity());
					} else if(type == 2) {// 问答
						CollegeMediator.getInstance().setMediatorObject("edit-activity", getActivity());
						Intent intent = new Intent(getActivity(), 
								TaskPreviewAskActivity.class);
						intent.putExtra("id", info.getId());
						intent.putExtra("name", info.getTitle());
						intent.putExtra("pId", selfId);
						startActivity(intent);
					} else if(type == 3) {// 选择
						CollegeMediator.getInstance().setMediatorObject("edit-activity", getActivity());
						Intent intent = new Intent(getActivity(), 
								TaskPreviewChooseActivity.class);
						intent.putExtra("id", info.getId());
						intent.putExtra("name", info.getTitle());
						intent.putExtra("pId", selfId);
						startActivity(intent);
					} else if(type == 4) {// 判断
						CollegeMediator.getInstance().setMediatorObject("edit-activity", getActivity());
						Intent intent = new Intent(getActivity(), 
								TaskPreviewJudgeActivity.class);
						intent.putExtra("id", info.getId());
						intent.putExtra("name", info.getTitle());
						intent.putExtra("pId", selfId);
						startActivity(intent);
					} else if(type == 5) {// 链接
						CollegeMediator.getInstance().setMediatorObject("edit-activity", getActivity());
						Intent intent = new Intent(getActivity(), 
								TaskPreviewLinkActivity.class);
						intent.putExtra("id", info.getId());
						intent.putExtra("action","look");
						intent.putExtra("linkName", info.getLinkName());
						intent.putExtra("linkUrl", info.getLinkUrl());
						intent.putExtra("pId", selfId);
						startActivity(intent);
					} else if(type == 6) {// 调查
						CollegeMediator.getInstance().setMediatorObject("edit-activity", getActivity());
						Intent intent = new Intent(getActivity(), 
								TaskPreviewResearchActivity.class);
						intent.putExtra("id", info.getId());
						intent.putExtra("name", info.getTitle());
						intent.putExtra("pId", selfId);
						startActivity(intent);
					} else if(type == 101) {//图片问答
						Intent intent = new Intent(getActivity(), 
								ActivePreviewAskByImgActivity.class);
						intent.putExtra("id", info.getId());
						intent.putExtra("action","look");
						intent.putExtra("name", info.getTitle());
						getActivity().startActivityForResult(intent, 12);							
					} else if (type == 102) {// 图片选择
						Intent intent = new Intent(getActivity(), 
								ActivePreviewChooseByImgActivity.class);
						intent.putExtra("id", info.getId());
						intent.putExtra("action","look");
						intent.putExtra("name", info.getTitle());
						getActivity().startActivityForResult(intent, 12);	
					} else if (type == 103) {// 不定人问答
						Intent intent = new Intent(getActivity(), 
								ActivePreviewFreeAskActivity.class);
						intent.putExtra("id", info.getId());
						intent.putExtra("action","look");
						intent.putExtra("name", info.getTitle());
						getActivity().startActivityForResult(intent, 12);	
					} else if (type == 104) {// 不定人选择
						Intent intent = new Intent(getActivity(), 
								ActivePreviewFreeChooseActivity.class);
						intent.putExtra("id", info.getId());
						intent.putExtra("action","look");
						intent.putExtra("name", info.getTitle());
						getActivity().startActivityForResult(intent, 12);	
					} else if (type == 105) {// 照片墙
						Intent intent = new Intent(getActivity(), 
								ActivePreviewPhotoWallActivity.class);
						intent.putExtra("id", info.getId());
						intent.putExtra("action","look");
						intent.putExtra("name", info.getTitle());
						getActivity().startActivityForResult(intent, 12);	
					} else if (type == 106) {// 手速抢答
						Intent intent = new Intent(getActivity(), 
								ActivePreviewQuickReplyActivity.class);
						intent.putExtra("id", info.getId());
						intent.putExtra("action","look");
						intent.putExtra("name", info.getTitle());
						getActivity().startActivityForResult(intent, 12);	
					} else if (type == 107) {// 随机点名
						Intent intent = new Intent(getActivity(), 
								ActivePreviewRandGetActivity.class);
						intent.putExtra("id", info.getId());
						intent.putExtra("action","look");
						intent.putExtra("name", info.getTitle());
						getActivity().startActivityForResult(intent, 12);	
					}
					
				}
			} else if(clickView.getId() == R.id.renameView) {//重命名
				// The dialog gets the host activity, isTask, the item id and its current title.
				TaskOrAcitveInfo info = (TaskOrAcitveInfo) nodeView.getTag(R.id.TAG_KEY_MAP);
				new ReNameFileDialog(
						(LessonDetailActivity) getActivity(), isTask,info.getId(),
						info.getTitle()).show();
			} else if(clickView.getId() == R.id.editView) {//编辑
				// Edit by type code. Type 1 is skipped. Types 101 to 107 reuse the preview screens
				// with action "edit". Types 2, 3, 4 and 6 open create-or-edit screens with pId,
				// and type 5 passes isTask and the link fields. All start through the host
				// activity with code 13.
				TaskOrAcitveInfo info = (TaskOrAcitveInfo) nodeView.getTag(R.id.TAG_KEY_MAP);
				if(info != null) {
					int type = info.getTaskOrActiveType();
					if(type == 101) {//图片问答
						Intent intent = new Intent(getActivity(), 
								ActivePreviewAskByImgActivity.class);
						intent.putExtra("id", info.getId());
						intent.putExtra("action","edit");
						intent.putExtra("name", info.getTitle());
						activity.startActivityForResult(intent, 13);
					} else if (type == 102) {// 图片选择
						Intent intent = new Intent(getActivity(),
								ActivePreviewChooseByImgActivity.class);
						intent.putExtra("id", info.getId());
						intent.putExtra("action","edit");
						intent.putExtra("name", info.getTitle());
						activity.startActivityForResult(intent, 13);
					} else if (type == 103) {// 不定人问答
						Intent intent = new Intent(getActivity(),
								ActivePreviewFreeAskActivity.class);
						intent.putExtra("id", info.getId());
						intent.putExtra("action","edit");
						intent.putExtra("name", info.getTitle());
						activity.startActivityForResult(intent, 13);
					} else if (type == 104) {// 不定人选择
						Intent intent = new Intent(getActivity(),
								ActivePreviewFreeChooseActivity.class);
						intent.putExtra("id", info.getId());
						intent.putExtra("action","edit");
						intent.putExtra("name", info.getTitle());
						activity.startActivityForResult(intent, 13);
					} else if (type == 105) {// 照片墙
						Intent intent = new Intent(getActivity(),
								ActivePreviewPhotoWallActivity.class);
						intent.putExtra("id", info.getId());
						intent.putExtra("action","edit");
						intent.putExtra("name", info.getTitle());
						activity.startActivityForResult(intent, 13);
					} else if (type == 106) {// 手速抢答
						Intent intent = new Intent(getActivity(),
								ActivePreviewQuickReplyActivity.class);
						intent.putExtra("id", info.getId());
						intent.putExtra("action","edit");
						intent.putExtra("name", info.getTitle());
						activity.startActivityForResult(intent, 13);
					} else if (type == 107) {// 随机点名
						Intent intent = new Intent(getActivity(),
								ActivePreviewRandGetActivity.class);
						intent.putExtra("id", info.getId());
						intent.putExtra("action","edit");
						intent.putExtra("name", info.getTitle());
						activity.startActivityForResult(intent, 13);
					} else if(type == 3) {
						Intent intent = new Intent(getActivity(), 
								TaskChooseCreateOrEditActivity.class);
						intent.putExtra("pId", selfId);
						intent.putExtra("id", info.getId());
						intent.putExtra("action", "edit");
						activity.startActivityForResult(intent,13);
					} else if(type == 1) {
						// 文件不可编辑
					} else if(type == 2) {
						Intent intent = new Intent(getActivity(),
								TaskAskCreateOrEditActivity.class);
						intent.putExtra("pId", selfId);
						intent.putExtra("id", info.getId());
						intent.putExtra("action", "edit");
						activity.startActivityForResult(intent, 13);
					} else if(type == 4) {
						Intent intent = new Intent(getActivity(),
								TaskJudgeCreateOrEditActivity.class);
						intent.putExtra("pId", selfId);
						intent.putExtra("id", info.getId());
						intent.putExtra("action", "edit");
						activity.startActivityForResult(intent, 13);
					} else if(type == 5) {
						Intent intent = new Intent(getActivity(), 
								TaskPreviewLinkActivity.class);
						intent.putExtra("id", info.getId());
						intent.putExtra("action","edit");
						intent.putExtra("isTask",isTask);
						intent.putExtra("linkName", info.getLinkName());
						intent.putExtra("linkUrl", info.getLinkUrl());
						activity.startActivityForResult(intent, 13);
					} else if(type == 6) {
						Intent intent = new Intent(getActivity(),
								TaskResearchCreateOrEditActivity.class);
						intent.putExtra("pId", selfId);
						intent.putExtra("id", info.getId());
						intent.putExtra("action", "edit");
						activity.startActivityForResult(intent, 13);
					}
				}
			} else if(clickView.getId() == R.id.delView) {//删除
				
				// The confirm listener receives this fragment and the clicked row. A later
				// deleteCoursewareFile reply makes handleMessage reload the list.
				AlertDialog.Builder exitBuilder = new AlertDialog.Builder(getActivity());
				exitBuilder.setMessage(getResources().getString(
						R.string.task_delete_tip));
				exitBuilder.setPositiveButton(
						getResources().getString(R.string.ok),
						new TaskOrActiveDeleteConfirmListener(this, nodeView));
				exitBuilder.setNegativeButton(
						getResources().getString(R.string.cancel),
						new TaskOrActiveCancelListener(this));
				exitBuilder.show();

			} else if(clickView.getId() == R.id.openView) {//打开文件
				TaskOrAcitveInfo info = (TaskOrAcitveInfo) nodeView.getTag(R.id.TAG_KEY_MAP);
				if(info != null) {
					NetUtil.openFile(info.getSavePath(),info.getTitle(),info.getSpace(),getActivity());
				}
			} else if(clickView.getId() == R.id.downloadView) {//下载
				TaskOrAcitveInfo info = (TaskOrAcitveInfo) nodeView.getTag(R.id.TAG_KEY_MAP);
				if(info != null) {
					String path = info.getSavePath();
					String name = info.getTitle();
					int space = info.getSpace();
					// Stored in progressDialog, so the next message handled by handleMessage
					// closes it. The third argument evaluates to 600000.
					progressDialog = CProgressDialog
							.createDialog(getActivity(), null,10 * 60 * 1000);
					progressDialog.show();
					// The callback receives this fragment and the file name, so it can report back
					// about this download.
					SystemUtil.downloadFile(null, path, name, space,
							new CoursewareDownloadCallback(this, name), 0, true);
				}
				
			} else if(clickView.getId() == R.id.passView) {//设置通关要求
				TaskOrAcitveInfo infoTemp = (TaskOrAcitveInfo) nodeView.getTag(R.id.TAG_KEY_MAP);
				Intent intent = new Intent(activity, SetPassConditionActivity.class);
				// The mediator is cleared first, so the pass-condition screen finds only the item
				// and the host activity.
				CollegeMediator mediator = CollegeMediator.getInstance();
				mediator.clear();
				mediator.setMediatorObject("info", infoTemp);
				mediator.setMediatorObject("context", (LessonDetailActivity)(getActivity()));
				startActivity(intent);
			} else if(clickView.getId() == R.id.assignView) {//作业布置
				TaskOrAcitveInfo infoTemp = (TaskOrAcitveInfo) nodeView.getTag(R.id.TAG_KEY_MAP);
				// Assigns only this row: its id is passed as coursewareFileIds with isSingleTask
				// set, alongside this section's selfId and parentId.
				Intent intent = new Intent(activity, TaskAssignActivity.class);
				intent.putExtra("selfId", selfId);
				intent.putExtra("parentId", parentId);
				intent.putExtra("coursewareFileIds", infoTemp.getId());
				intent.putExtra("isSingleTask", true);
				startActivity(intent);
			} else if (clickView.getId() == R.id.move_up_tv) {// 向上移动
				TaskOrAcitveInfo info = (TaskOrAcitveInfo) nodeView
						.getTag(R.id.TAG_KEY_MAP);
				if (info != null) {
					// The up and down moves share changeFileLevel and differ only in the method
					// name sent.
					changeFileLevel("upCoursewareFileLevel",
							Integer.valueOf(info.getId()));
				}
			} else if (clickView.getId() == R.id.move_down_tv) {// 向下移动
				TaskOrAcitveInfo info = (TaskOrAcitveInfo) nodeView
						.getTag(R.id.TAG_KEY_MAP);
				if (info != null) {
					changeFileLevel("downCoursewareFileLevel",
							Integer.valueOf(info.getId()));
				}
			}
		}
	}
	
	/**
	 * Sends pId fixed at -1 with the item id. The reply makes handleMessage call
	 * loadCoursewareList, which shows the new order.
	 */
	private void changeFileLevel(String method, int id) {
		try {
			// Stored so the reorder reply in handleMessage dismisses it, like the other requests.
			progressDialog = CProgressDialog
					.createDialog(getActivity());
			progressDialog.show();
			JSONObject params = new JSONObject();
			params.put("pId", -1);
			params.put("id", id);
			NetUtil.sendGetMessage(params, method, getHandler());
		} catch (Exception e) {
		}
	}
}
