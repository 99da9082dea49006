/*
 * Shows a student's study records for one class as a pull-to-refresh list grouped by month, with
 * an expandable list of courseware files and tasks under each record. Each server request goes
 * through NetUtil with this fragment's handler and shows a progress dialog. handleMessage closes
 * the dialog and branches on the reply's method name. Most requests pass a record id as the attach
 * value, so the reply can find that record's row through the adapter. Taps reach onNodeViewClick,
 * which records views or downloads, opens links or files, or starts answer screens whose results
 * return in onActivityResult and reload the affected record's files.
 */
package com.edu.lyphone.college.ui.fragment.myStudy.recorder;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.edu.lyphone.college.R;
import com.edu.lyphone.college.interfaces.INodeSel;
import com.edu.lyphone.college.interfaces.IPullToRefreshView;
import com.edu.lyphone.college.model.RecorderDetailInfo;
import com.edu.lyphone.college.ui.adapter.ClassStudyRecorderAdapter;
import com.edu.lyphone.college.ui.adapter.ClassStudyRecorderDetailAdapter;
import com.edu.lyphone.college.ui.fragment.BaseFragment;
import com.edu.lyphone.college.ui.fragment.myStudy.EnterMyClassActivity;
import com.edu.lyphone.college.ui.fragment.myStudy.recorder.answer.StudyChosenActivity;
import com.edu.lyphone.college.ui.fragment.myStudy.recorder.answer.StudyJudgeActivity;
import com.edu.lyphone.college.ui.fragment.myStudy.recorder.answer.StudyQuestionAnswer;
import com.edu.lyphone.college.ui.fragment.myStudy.recorder.answer.StudySubmitResultActivity;
import com.edu.lyphone.college.ui.fragment.myTeach.DataPickerActivity;
import com.edu.lyphone.college.ui.fragment.myTeach.enterClass.clsReview.ReviewMainActivity;
import com.edu.lyphone.college.ui.fragment.search.SearchActivityForStudyRecorder;
import com.edu.lyphone.college.ui.pullrefresh.PullToRefreshBase;
import com.edu.lyphone.college.ui.pullrefresh.PullToRefreshListView;
import com.edu.lyphone.college.util.NetUtil;
import com.edu.lyphone.college.util.SystemUtil;
import com.edu.lyphone.teaPhone.teacher.ebeans.CProgressDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.StudyRecorderDownloadCallback;
import unnamed.StudyRecorderMessageHandler;
import unnamed.StudyRecorderScrollListener;

/**
 * Acts as its own click listener for the two header buttons, as the INodeSel target for node
 * clicks and as the IPullToRefreshView callback for the pull list.
 */
public class StudyRecorderFragment extends BaseFragment implements
		View.OnClickListener, INodeSel, IPullToRefreshView {
	private View rootView;
	private EnterMyClassActivity myClassActivity;
	private LinearLayout emptyLayout;
	private ClassStudyRecorderAdapter recorderAdapter;
	private PullToRefreshListView pullRefreshListView;
	private ListView listView;
	/**
	 * Turns a record's createTime into a year-and-month label; records whose label has already
	 * appeared in the same reply are not treated as section heads.
	 */
	private SimpleDateFormat monthFormat = new SimpleDateFormat("yyyy年MM月",
			Locale.getDefault());

	private ImageView searchButton;// 查询按键
	private ImageView pickerButton;// 时间选择按键
	private LinearLayout noDataLayout;// 无数据提示层
	private TextView noDataText;// 无数据提示
	/**
	 * Holds the dialog of the most recent request; each request replaces this reference, and
	 * handleMessage dismisses and clears whatever it holds when a reply arrives.
	 */
	private CProgressDialog progressDialog;

	/**
	 * Time filter set only through refreshData; loadRecords sends it only when both ends are
	 * non-null.
	 */
	private String beginTime;
	private String endTime;
	/**
	 * Name keyword and type filter returned by the search screen; both are reset on every search
	 * result, so a search that returns neither clears the earlier filter.
	 */
	private String recordName;
	private String recordType;

	// 供外部回调类访问的静态方法
	public static TextView getErrView(StudyRecorderFragment fragment) {
		return fragment.errView;
	}

	public static EnterMyClassActivity getClassActivity(
			StudyRecorderFragment fragment) {
		return fragment.myClassActivity;
	}

	public static ClassStudyRecorderAdapter getRecorderAdapter(
			StudyRecorderFragment fragment) {
		return fragment.recorderAdapter;
	}

	public static TextView getNoDataText(StudyRecorderFragment fragment) {
		return fragment.noDataText;
	}

	public static CProgressDialog getProgressDialog(
			StudyRecorderFragment fragment) {
		return fragment.progressDialog;
	}

	public static void clearProgressDialog(StudyRecorderFragment fragment) {
		// Only drops the reference and does not dismiss the dialog, so a caller that needs it
		// closed must dismiss it before calling this.
		fragment.progressDialog = null;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The view is inflated and wired once per fragment instance; later calls reuse the cached
		// rootView, so initData and the first refresh also run only once.
		if (rootView == null) {
			myClassActivity = (EnterMyClassActivity) getActivity();
			rootView = inflater.inflate(R.layout.study_recorder_view, null);

			emptyLayout = (LinearLayout) rootView
					.findViewById(R.id.empty_layout);
			pullRefreshListView = (PullToRefreshListView) rootView
					.findViewById(R.id.teaching_search_list);
			errView = (TextView) rootView.findViewById(R.id.warning_no_data);

			searchButton = (ImageView) rootView
					.findViewById(R.id.record_btn_search);
			searchButton.setOnClickListener(this);

			pickerButton = (ImageView) rootView
					.findViewById(R.id.record_btn_pick_data);
			pickerButton.setOnClickListener(this);

			noDataLayout = (LinearLayout) rootView
					.findViewById(R.id.record_no_data_layout);
			noDataText = (TextView) rootView.findViewById(R.id.no_data_text);

			initData();
		}
		// A cached rootView may still be attached to the container from an earlier onCreateView;
		// it must be detached first, because adding a view that already has a parent throws
		// IllegalStateException.
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}
		return rootView;
	}

	public void initData() {
		// 加载记录数
		if (recorderAdapter == null) {
			recorderAdapter = new ClassStudyRecorderAdapter(rootView
					.getContext());
			// 设置刷新模式
			pullRefreshListView.setPullLoadEnabled(false);
			pullRefreshListView.setScrollLoadEnabled(false);
			listView = pullRefreshListView.getRefreshableView();
			listView.setDivider(new ColorDrawable(0xfff3f3f3));
			listView.setDividerHeight(1);
			listView.setAdapter(recorderAdapter);
			pullRefreshListView.setPullToRefreshView(this);
			pullRefreshListView.setLastUpdateTime();
			// Starts a refresh from code; the pull view then calls onPullDownToRefresh, which
			// sends the first getMyStudyRecords request.
			pullRefreshListView.doPullRefreshing(true, 500);
		}
	}

	@Override
	public boolean handleMessage(Message msg) {
		// Any reply closes the current dialog first, whatever its method and even when the base
		// class does not accept the message.
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}

		if (super.handleMessage(msg)) {
			switch (msg.what) {
			case -16777214:
				if (msg.obj != null && msg.obj instanceof JSONObject) {
					JSONObject jo = (JSONObject) msg.obj;
					try {
						if (jo.has("method")) {
							String method = jo.getString("method");
							// Reply to loadCoursewareFiles: attach carries the record id that was
							// sent and picks the row whose nested detail list is filled. An empty
							// result leaves that row's earlier detail list unchanged.
							if (method.equals("getCoursewareFileByPid")) {
								// 获取此课件下的所有课件文件数据
								if (jo.has("result")) {
									JSONArray ja = jo
											.getJSONArray("result");
									if (ja != null && ja.length() > 0) {
										// 有获取到详细信息，显示出来
										if (jo.has("attach")) {
											int parentId = jo
													.getInt("attach");
											View v = recorderAdapter
													.getViewById(parentId);
											// getViewById gives null when the row is no longer
											// found, and then the reply is dropped.
											if (v != null) {
												int jaLen = ja.length();
												ListView detailListView = (ListView) v
														.findViewById(R.id.item_class_recorder_detail_listView);
												List<RecorderDetailInfo> clist = new ArrayList<RecorderDetailInfo>();

												ClassStudyRecorderDetailAdapter detailAdapter = new ClassStudyRecorderDetailAdapter(
														rootView.getContext());
												detailAdapter
														.setParent(StudyRecorderFragment.this);
												// 对数据进行显示
												boolean canDo = true;
												String taskSerial = getResources()
														.getString(
																R.string.t_study_recorder_task);
												for (int i = 0; i < jaLen; i++) {
													JSONObject joChid = ja
															.getJSONObject(i);
													RecorderDetailInfo mData = new RecorderDetailInfo();
													mData.initDataFromJson(joChid);
													mData.setParentId(parentId);
													// Serials count from 1 in server order, so the third
													// task gets the resource text followed by 3.
													mData.setTaskSerial(taskSerial
															+ (i + 1));
													// 根据条件，判断当前数据是否可做
													if (mData.getCondInfo() != null) {
														if (canDo) {
															// 当前是可做的
															if (!mData
																	.isPassed()) {
																// 不能作了
																if (canDo) {
																	mData.setCanDo(true);
																} else {
																	// 逐条压缩
																	mData.setCanDo(false);
																}
																canDo = false;
															}
														} else {
															// 当前不能做的，压缩到底
															mData.setCanDo(false);
														}
													} else {
														mData.setCanDo(true);
													}
													clist.add(mData);
												}
												// The detail adapter is kept as a tag on the row
												// view, so code holding the row can reach its
												// current task list.
												v.setTag(
														R.id.view_tag_item_layout_holder,
														detailAdapter);
												detailAdapter.setmData(clist);
												detailListView
														.setAdapter(detailAdapter);
												detailAdapter
														.notifyDataSetChanged();
											}
										}
									}
								}
							} else if (method.equals("getMyStudyRecords")) {
								if (jo.has("result")) {
									jo = jo.getJSONObject("result");
									boolean hasData = false;
									if (jo.has("list")) {
										JSONArray ja = jo.getJSONArray("list");
										if (ja != null && ja.length() > 0) {
											hasData = true;
											// 解析当前的值
											int jaLen = ja.length();
											List<Map<String, Object>> mData = new ArrayList<Map<String, Object>>();
											Map<String, Object> mapItem;
											JSONObject joChild;
											// indexMap remembers months already seen, and the
											// first record of each month is flagged isHead.
											// Example: records from March, March, February give
											// isHead true, false, true. Months are matched against
											// the whole reply, so a month that comes back later
											// after another month is not flagged again.
											Map<String, String> indexMap = new HashMap<String, String>();
											String month;
											long beginDate;
											for (int i = 0; i < jaLen; i++) {
												joChild = ja.getJSONObject(i);
												mapItem = new HashMap<String, Object>();
												beginDate = joChild
														.getLong("createTime");
												month = monthFormat
														.format(new Date(
																beginDate));
												if (indexMap
														.containsKey(month)) {
													mapItem.put("isHead", false);
												} else {
													indexMap.put(month, "");
													mapItem.put("isHead", true);
												}
												mapItem.put("month", month);
												mapItem.put("createTime",
														beginDate);
												mapItem.put("id",
														joChild.getInt("id"));

												// isHasView and finishFlag are put only when the
												// server sends them, which is why onNodeViewClick
												// checks containsKey before reading isHasView.
												if (joChild.has("isHasView")) {
													mapItem.put(
															"isHasView",
															joChild.getBoolean("isHasView"));
												}
												if (joChild.has("finishFlag")) {
													mapItem.put(
															"finishFlag",
															joChild.getBoolean("finishFlag"));
												}
												mapItem.put("name",
														joChild.getString("name"));
												mapItem.put("type",
														joChild.getString("type"));
												// index keeps the record's position in the server's
												// order.
												mapItem.put("index", i);

												mData.add(mapItem);
											}
											// A fresh adapter replaces the old one on every load,
											// so rows, their tags and any expanded detail lists
											// from the earlier result are discarded.
											recorderAdapter = new ClassStudyRecorderAdapter(
													rootView.getContext());
											recorderAdapter.setmData(mData);
											emptyLayout.setVisibility(View.GONE);
											pullRefreshListView
													.setVisibility(View.VISIBLE);
											listView.setAdapter(recorderAdapter);
											listView.setOnScrollListener(new StudyRecorderScrollListener(StudyRecorderFragment.this));
											pullRefreshListView
													.setHasMoreData(true);
											recorderAdapter
													.notifyDataSetChanged();
											recorderAdapter
													.setParent(StudyRecorderFragment.this);
											// Completing both pull states stops the refresh
											// indicator whichever path started the load, and the
											// update time is stamped afterwards.
											pullRefreshListView
													.onPullDownRefreshComplete();
											pullRefreshListView
													.onPullUpRefreshComplete();
											pullRefreshListView
													.setLastUpdateTime();
											noDataLayout
													.setVisibility(View.VISIBLE);
										}
									}
									// Empty state: the list is hidden, the empty layout is shown
									// and the no-data text is cleared.
									if (!hasData) {
										pullRefreshListView
												.onPullDownRefreshComplete();
										pullRefreshListView
												.setVisibility(View.GONE);
										emptyLayout
												.setVisibility(View.VISIBLE);
										noDataLayout
												.setVisibility(View.VISIBLE);
										TextView textView = (TextView) noDataLayout
												.findViewById(R.id.no_data_text);
										textView.setText("");
									}
								}
							} else if (method.equals("addUserCoursewareViewRecord")) {
								if (jo.has("result")) {
									if (jo.has("attach")) {
										int id = jo.getInt("attach");
										// 标记为已浏览过
										View itemView = recorderAdapter
												.getViewById(id);
										if (itemView != null) {
											ImageView msgIndex = (ImageView) itemView
													.findViewById(R.id.item_class_recorder_view_status);
											msgIndex.setVisibility(View.GONE);
											((Map<String, Object>) itemView.getTag(R.id.id_data)).put("isHasView", true);
										}
									}
								}
							} else if (method
									.equals("addCoursewareFileDownloadRecord")
									|| method
											.equals("submitCoursewareDataByStudent")
									|| method
											.equals("addCoursewareFileViewRecord")) {
								// Download, view and read-time replies reload that record's files,
								// so task statuses and canDo values are rebuilt from the server;
								// nothing is reloaded when the row is not found.
								if (jo.has("attach")) {
									int id = jo.getInt("attach");
									View itemView = this.recorderAdapter
											.getViewById(id);
									if (itemView != null) {
										// 更新此课件下的课件文件下载和查看的状态
										loadCoursewareFiles(id);
									}
								}
							}
						}
					} catch (Exception e) {
						// A JSON or cast error in a reply is logged and the rest of that reply
						// ignored; the dialog was already dismissed above.
						Log.e("err", e.getMessage());
					}
				}
				break;
			}
		}
		return false;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}

	public void refreshData(String beginTime, String endTime) {
		// Public entry for a date range; the range stays in effect for later pull refreshes and
		// searches until replaced, and a null end drops the time filter.
		this.beginTime = beginTime;
		this.endTime = endTime;
		loadRecords();
	}

	// 加载记录
	private void loadRecords() {
		try {
			progressDialog = CProgressDialog.createDialog(getActivity());
			progressDialog.show();

			JSONObject jo = new JSONObject();
			jo.put("classesId", myClassActivity.getClassId());
			JSONObject filterObj = new JSONObject();
			if (beginTime != null && endTime != null) {
				filterObj.put("beginTime", beginTime);
				filterObj.put("endTime", endTime);
			}
			if (recordName != null) {
				filterObj.put("name", recordName);
			}
			if (recordType != null) {
				filterObj.put("type", recordType);
			}
			// With no range, name or type set, the filter is sent as an empty object.
			jo.put("filter", filterObj);
			NetUtil.sendGetMessage(jo, "getMyStudyRecords", this.getHandler());
		} catch (Exception e) {
		}
	}

	// 加载此数据记录的详细信息
	private void loadCoursewareFiles(int id) {
		try {
			progressDialog = CProgressDialog.createDialog(getActivity());
			progressDialog.show();

			JSONObject jo = new JSONObject();
			// The record id is sent both as pId and as the attach value, which comes back in the
			// reply to pick the row to fill.
			jo.put("pId", id);
			NetUtil.sendGetMessage(jo, "getCoursewareFileByPid", id,
					this.getHandler());
		} catch (Exception e) {
		}
	}

	// 记录已经下载过了
	private void recordFileDownload(int id, int parentId) {
		try {
			progressDialog = CProgressDialog.createDialog(getActivity());
			progressDialog.show();

			JSONObject jo = new JSONObject();
			jo.put("fileId", id);
			// Attach is the parent record id, not the file id, so the reply reloads the parent's
			// whole file list.
			NetUtil.sendGetMessage(jo, "addCoursewareFileDownloadRecord",
					parentId, this.getHandler());
		} catch (Exception e) {
		}
	}

	// 记录已经预览过了
	private void recordFileView(int id, int parentId) {
		try {
			progressDialog = CProgressDialog.createDialog(getActivity());
			progressDialog.show();

			JSONObject jo = new JSONObject();
			jo.put("id", id);
			NetUtil.sendGetMessage(jo, "addCoursewareFileViewRecord", parentId,
					this.getHandler());
		} catch (Exception e) {
		}
	}

	/**
	 * 标记已经完成了的数据
	 * 
	 * @param mData
	 *            任务数据
	 */
	public static void submitReadTime(final StudyRecorderFragment par,
			RecorderDetailInfo mData, String readTime) {
		// Static entry that lets other classes submit a read time through this fragment's private
		// request path.
		par.submitStudyData(mData, readTime);
	}

	// 提交任务数据
	private void submitStudyData(RecorderDetailInfo mData, String readTime) {
		try {
			progressDialog = CProgressDialog.createDialog(getActivity());
			progressDialog.show();

			// Body: task id, its parent record id and a result object holding the read time as a
			// string; the download and view paths send "0" for tasks without conditions.
			JSONObject jo = new JSONObject();
			jo.put("id", mData.getId());
			jo.put("pId", mData.getParentId());
			JSONObject user = new JSONObject();
			user.put("readTime", readTime);
			jo.put("result", user);
			NetUtil.sendGetMessage(jo, "submitCoursewareDataByStudent",
					mData.getParentId(), this.getHandler());
		} catch (Exception e) {
		}
	}

	/**
	 * 获取标准时间后处理课件数据
	 * 
	 * @param mData
	 *            课件对象数据
	 */
	private void checkStandardTime(RecorderDetailInfo mData) {
		try {
			progressDialog = CProgressDialog.createDialog(getActivity());
			progressDialog.show();

			JSONObject jo = new JSONObject();
			// The reply goes to a separate Handler wrapping StudyRecorderMessageHandler with this
			// task, not to handleMessage here, so this fragment's handleMessage does not dismiss
			// the dialog shown above.
			NetUtil.sendGetMessage(jo, "getStandardTime", null,
					new Handler(new StudyRecorderMessageHandler(this, mData)));
		} catch (Exception e) {
		}
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// A pull-down reload reuses every filter currently stored in the fields.
		loadRecords();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
	}

	@Override
	public void selectNode(View view) {
		// Only warns about tasks disabled by the canDo gating; enabled tasks are not acted on
		// here.
		RecorderDetailInfo mData = (RecorderDetailInfo) view
				.getTag(R.id.id_data);
		if (mData != null && !mData.isCanDo()) {
			// 这条记录选项不可弹出下载界面
			myClassActivity.showAlter(R.string.can_not_do);
		}
	}

	@Override
	public void onNodeViewClick(View indexView, View nodeView) {
		// Dispatches on the id of the clicked view; indexView is the row whose R.id.id_data tag
		// holds the data.
		if (nodeView.getId() == R.id.item_class_recorder_node_layout) {
			// 单击列表条目
			Map<String, Object> mapItem = (Map<String, Object>) indexView
					.getTag(R.id.id_data);
			int id = (Integer) mapItem.get("id");
			// A record is marked viewed only when the server reported isHasView as false; the
			// reply then updates the row in handleMessage.
			if (mapItem.containsKey("isHasView")) {
				if (!(Boolean) mapItem.get("isHasView")) {
					// 标记此课件已经浏览过了
					try {
						progressDialog = CProgressDialog
								.createDialog(getActivity());
						progressDialog.show();

						JSONObject jo = new JSONObject();
						jo.put("id", id);
						NetUtil.sendGetMessage(jo, "addUserCoursewareViewRecord", id,
								this.getHandler());
					} catch (Exception e) {
					}
				}
			}
			if (mapItem.containsKey("type")) {
				// 切换课件的明细显示
				String type = (String) mapItem.get("type");
				// Review records open a separate screen keyed by the record id instead of
				// expanding.
				if ("review".equals(type)) {
					// 跳转到对应的复习页面
					Intent intent = new Intent(getActivity(),
							ReviewMainActivity.class);
					intent.putExtra("pId", id);
					startActivity(intent);
				} else {
					// 其他类型的结构，均需显示出对应的列表内容
					ScrollView scrollView = (ScrollView) indexView
							.findViewById(R.id.item_class_recorder_detail);
					boolean tag = false;
					// The node view's tag tracks the detail panel: null or "0" means never loaded,
					// "2" expanded and "1" collapsed. Only the first expansion requests files;
					// later taps just toggle visibility, and the list stays as last loaded until a
					// reply reloads it.
					if (nodeView.getTag() == null
							|| nodeView.getTag().equals("0")) {
						// 首次加载数据
						nodeView.setTag("2");
						tag = true;
						scrollView.setVisibility(View.VISIBLE);
						loadCoursewareFiles((Integer) mapItem.get("id"));
					} else if (nodeView.getTag().equals("1")) {
						nodeView.setTag("2");
						scrollView.setVisibility(View.VISIBLE);
					} else if (nodeView.getTag().equals("2")) {
						nodeView.setTag("1");
						scrollView.setVisibility(View.GONE);
					}
					ImageView iconLeft = (ImageView) indexView
							.findViewById(R.id.study_recorder_indexview_iconleft);
					// Icons point down when expanded and right when collapsed, and are changed
					// only for busywork and prepare records.
					if (tag) {
						if ("busywork".equals(type)) {
							// 作业
							iconLeft.setImageResource(R.drawable.study_recorder_homework_down_icon);
						} else if ("prepare".equals(type)) {
							// 备课
							iconLeft.setImageResource(R.drawable.prepare_down_icon);
						}
					} else {
						if (nodeView.getTag().equals("2")) {
							if ("busywork".equals(type)) {
								// 作业
								iconLeft.setImageResource(R.drawable.study_recorder_homework_down_icon);
							} else if ("prepare".equals(type)) {
								// 备课
								iconLeft.setImageResource(R.drawable.prepare_down_icon);
							}
						} else if (nodeView.getTag().equals("1")) {
							if ("busywork".equals(type)) {
								// 作业
								iconLeft.setImageResource(R.drawable.study_recorder_homework_right_icon);
							} else if ("prepare".equals(type)) {
								// 备课
								iconLeft.setImageResource(R.drawable.prepared_right_icon);
							}
						}
					}
				}
			}
		} else if (nodeView.getId() == R.id.detailPanel) {
			// 单击右侧的节点
			RecorderDetailInfo mData = (RecorderDetailInfo) indexView
					.getTag(R.id.id_data);
			if (mData != null) {
				if (mData.isCanDo()) {
					// 加载数据
					boolean hasView = mData.getViewTime() == -1 ? false : true;
					String action = null;
					Intent it = null;
					int status = mData.getOperateStatus();
					int type = mData.getTaskOrActiveType();
					// Types 1 and 5 go on only without conditions and use operateStatus 104, 105
					// and 106, with any other status ignored. Other types answer on status 101 and
					// only view on every other status.
					if (type == 1) {
						// 作业
						if (mData.getCondInfo() == null) {
							// 无任务条件限制,直接做
							if (status == 105) {
								// 未完成
								action = "answer";
							} else if (status == 104) {
								// 已完成，查看
								checkStandardTime(mData);
								return;
							} else if (status == 106) {
								// 试听
								action = "look";
							} else {
								return;
							}
							it = new Intent(getActivity(),
									StudySubmitResultActivity.class);
							it.putExtra("title", mData.getTitle());
						} else {
							// 有任务条件限制，不处理
							return;
						}
					} else if (type == 5) {
						if (mData.getCondInfo() == null) {
							// 当前可以做
							if (status == 102) {
								// 直接跳转链接
								if (mData.getViewTime() == -1) {
									// 标记已经浏览过
									recordFileView(mData.getId(),
											mData.getParentId());
								}
								// Type 5 with status 102 opens its link at once, sending a view
								// record first when the task has none yet.
								String url = mData.getLinkUrl();
								if (url.length() > 0) {
									if (!url.startsWith("http://") && !url.startsWith("https://")) {
										url = "http://" + url;
									}
									Uri uri = Uri.parse(url);
									Intent intent = new Intent(
											Intent.ACTION_VIEW, uri);
									intent.setAction(Intent.ACTION_VIEW);
									startActivity(intent);
								} else {
									myClassActivity
											.showAlter(R.string.t_study_recorder_no_link);
								}
								return;
							} else if (status == 105) {
								// 直接做
								action = "answer";
							} else if (status == 104) {
								// 已完成，查看
								checkStandardTime(mData);
								return;
							} else if (status == 106) {
								// 试听
								action = "look";
							} else {
								return;
							}
							it = new Intent(getActivity(),
									StudySubmitResultActivity.class);
							it.putExtra("title", mData.getTitle());
						} else {
							// 有任务条件限制，不处理
							return;
						}
					} else {
						if (status == 101) {
							// 直接做
							action = "answer";
						} else {
							// 直接查看
							action = "look";
						}
						// Single and multiple choice share one screen told apart by isChosen; an
						// unknown type returns before the null intent is used.
						if (type == 2) {
							// 问答题
							it = new Intent(getActivity(),
									StudyQuestionAnswer.class);
						} else if (type == 3) {
							// 单选题
							it = new Intent(getActivity(),
									StudyChosenActivity.class);
							it.putExtra("isChosen", true);
						} else if (type == 6) {
							// 多选题
							it = new Intent(getActivity(),
									StudyChosenActivity.class);
							it.putExtra("isChosen", false);
						} else if (type == 4) {
							// 判断题
							it = new Intent(getActivity(),
									StudyJudgeActivity.class);
						} else {
							return;
						}
					}
					// Request code 7 ties the result to onActivityResult, which reloads the parent
					// record's files when the screen returns a refreshId.
					it.putExtra("id", mData.getId());
					it.putExtra("parentId", mData.getParentId());
					it.putExtra("action", action);
					it.putExtra("hasView", hasView);
					startActivityForResult(it, 7);
				} else {
					myClassActivity.showAlter(R.string.can_not_do);
				}
			}
		} else if (nodeView.getId() == R.id.popup_class_study_detail_download_holder) {
			// 单击线上作业下载按键
			RecorderDetailInfo mData = (RecorderDetailInfo) indexView
					.getTag(R.id.id_data);
			if (mData != null) {
				if (!mData.isCanDo()) {
					// 这条记录选项不可弹出下载界面
					myClassActivity.showAlter(R.string.can_not_do);
				} else {
					int type = mData.getTaskOrActiveType();
					// The first open of a type 1 file (lastdownloadTime -1) records the download
					// and, without conditions, also submits a read time of "0"; both replies
					// reload the parent's files.
					if (type == 1) {
						if (mData.getLastdownloadTime() == -1) {
							// 标记为已下载
							recordFileDownload(mData.getId(),
									mData.getParentId());
							if (mData.getCondInfo() == null) {
								// 无任务条件，直接提交阅读时间
								submitStudyData(mData, "0");
							}
						}
						// 调用调起文件的方法
						NetUtil.openFile(mData.getSavePath(), mData.getTitle(),
								mData.getSpace(), this.getActivity());
					} else if (type == 5) {
						if (mData.getViewTime() == -1) {
							// 标记为已预览
							recordFileView(mData.getId(), mData.getParentId());
							if (mData.getCondInfo() == null) {
								// 无任务条件，直接提交阅读时间
								submitStudyData(mData, "0");
							}
						}
						// 预览
						String url = mData.getLinkUrl();
						if (url.length() > 0) {
							if (!url.startsWith("http://") && !url.startsWith("https://")) {
								url = "http://" + url;
							}
							Uri uri = Uri.parse(url);
							Intent intent = new Intent(Intent.ACTION_VIEW, uri);
							intent.setAction(Intent.ACTION_VIEW);
							startActivity(intent);
						} else {
							myClassActivity.showAlter(R.string.t_study_recorder_no_link);
						}
					}
				}
			}
		} else if (nodeView.getId() == R.id.study_recorder_detail_download_auto_btn) {
			// 自动下载
			RecorderDetailInfo mData = (RecorderDetailInfo) indexView
					.getTag(R.id.id_data);
			if (mData != null) {
				if (!mData.isCanDo()) {
					// 这条记录选项不可弹出下载界面
					myClassActivity.showAlter(R.string.can_not_do);
				} else {
					// Same first-download bookkeeping as the download button before the file
					// itself is fetched.
					if (mData.getLastdownloadTime() == -1) {
						// 标记为已下载
						recordFileDownload(mData.getId(), mData.getParentId());
						if (mData.getCondInfo() == null) {
							// 无任务条件，直接提交阅读时间
							submitStudyData(mData, "0");
						}
					}
					// 下载文件
					String savePath = mData.getSavePath();
					String title = mData.getTitle();
					int space = mData.getSpace();
					// This dialog replaces the reference set by the record requests just above, so
					// the first of their replies dismisses this one.
					progressDialog = CProgressDialog.createDialog(
							this.getActivity(),
							null,
							600000L);
					progressDialog.show();
					SystemUtil.downloadFile(null, savePath, title, space,
							new StudyRecorderDownloadCallback(this, title), 0,
							true);
				}
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode,
			Intent intentData) {
		super.onActivityResult(requestCode, resultCode, intentData);
		// Results are handled only for RESULT_OK.
		if (resultCode == Activity.RESULT_OK) {
			// Search result: name and type are cleared and re-read, so records reload with exactly
			// the filters the search screen returned, plus any stored date range.
			if (requestCode == 9) {
				// 查询完毕，重新调用一次此方法
				recordName = null;
				recordType = null;
				if (intentData.hasExtra("name")) {
					recordName = intentData.getStringExtra("name");
				}
				if (intentData.hasExtra("type")) {
					recordType = intentData.getStringExtra("type");
				}
				loadRecords();
			} else if (requestCode == 7) {
				if (intentData != null) {
					// A refreshId of -1 means the answer screen asked for no reload.
					int id = intentData.getIntExtra("refreshId", -1);
					if (id != -1) {
						// 加载对应Id的课件文件数据
						loadCoursewareFiles(id);
					}
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		if (v == searchButton) {
			// 数据的查询页面
			Intent intent = new Intent(getActivity(),
					SearchActivityForStudyRecorder.class);
			// The search screen gets the class id and a hint; its result comes back under request
			// code 9.
			intent.putExtra("classesId", myClassActivity.getClassId());
			// 设置查询框信息
			intent.putExtra("hint", "请输入记录名称关键字");
			startActivityForResult(intent, 9);

		} else if (v == pickerButton) {
			// 时间选择
			Intent intent = new Intent(getActivity(), DataPickerActivity.class);
			// Started from the host activity, so the picker's result goes to the activity's
			// onActivityResult and not to this fragment's; refreshData is the method that applies
			// a chosen range here.
			getActivity().startActivityForResult(intent, 7);
		}
	}
}
