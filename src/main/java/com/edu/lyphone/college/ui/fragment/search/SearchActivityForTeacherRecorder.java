/*
 * Searches one class's teaching records and shows them in a list grouped by month. Typing, the
 * search button, the category tabs and the date picker all end in loadRecords, which sends a
 * "getMyTeachRecords" request built from classesId, the trimmed query text and the stored
 * typeFilter, beginTime and endTime. Replies reach handleMessage, which first dismisses the
 * progress dialog and then branches on the echoed "method" name to fill the main list, fill one
 * row's detail list, or hide a row's unread marker. Row clicks come back through onNodeViewClick,
 * and the static accessors let outside code read and drive this activity's private state.
 */
package com.edu.lyphone.college.ui.fragment.search;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.edu.lyphone.college.R;
import com.edu.lyphone.college.interfaces.INodeSel;
import com.edu.lyphone.college.model.RecorderDetailInfo;
import com.edu.lyphone.college.ui.BaseActivity;
import com.edu.lyphone.college.ui.adapter.ClassRecorderAdapter;
import com.edu.lyphone.college.ui.adapter.RecorderDetailAdpater;
import com.edu.lyphone.college.ui.fragment.myTeach.DataPickerActivity;
import com.edu.lyphone.college.ui.fragment.myTeach.enterClass.RecorderResultActivity;
import com.edu.lyphone.college.ui.fragment.myTeach.enterClass.clsReview.ReviewMainActivity;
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

import unnamed.SearchEditorActionListener;
import unnamed.TeacherRecorderSearchTextWatcher;
import unnamed.MonthScrollListener;
import unnamed.TeacherFileSaveCallback;

/**
 * 描述：教学记录搜索页面
 */
public class SearchActivityForTeacherRecorder extends BaseActivity implements View.OnClickListener, INodeSel {
	// 返回按钮
	private ImageView backButton;
	// 搜索框
	private EditText searchInput;
	// 删除搜索框中的文字
	private ImageView clearButton;
	// 搜索按钮
	private TextView searchButton;
	// 课程类型选择层
	private LinearLayout tabBar;
	// tab按钮
	private LinearLayout[] tabs = new LinearLayout[4];
	private int selectedTab = 0;
	// 列表区域
	private LinearLayout listContainer;
	// 列表为空时的提示文字
	private TextView emptyHint;
	// 选择查询的时间范围
	private ImageView dateButton;
	// 课程录播列表
	private ListView recordList;
	/**
	 * Replaced by a new instance each time a non-empty record list arrives, so the detail and
	 * view-record replies look up rows in whichever adapter is current at that moment.
	 */
	private ClassRecorderAdapter recordAdapter;
	/**
	 * Holds the dialog for the latest request; a new one is created before each request and
	 * handleMessage dismisses it and sets this to null on every message it receives.
	 */
	private CProgressDialog progressDialog;
	// 课程类型过滤条件
	private String typeFilter;
	/**
	 * Both stay null until the date picker returns, and are then kept for every later search;
	 * nothing in this class sets them back to null.
	 */
	private String beginTime;
	private String endTime;
	/**
	 * Comes from the "classesId" intent extra, or -1 when the extra is absent, and is sent
	 * unchanged in every record request.
	 */
	private int classesId;
	/**
	 * Uses the default locale and time zone; two records whose createTime falls in the same
	 * calendar month format to the same text, and that shared text is the grouping key for month
	 * headers.
	 */
	private SimpleDateFormat monthFormat = new SimpleDateFormat("yyyy年MM月", Locale.getDefault());

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_search_for_teacher_record);

		backButton = (ImageView) findViewById(R.id.topback);
		backButton.setOnClickListener(this);

		searchInput = (EditText) findViewById(R.id.search_input);
		clearButton = (ImageView) findViewById(R.id.search_clear);
		clearButton.setOnClickListener(this);

		searchButton = (TextView) findViewById(R.id.topmore);
		// Starts disabled; the clear button later puts it back into this disabled, grey state.
		searchButton.setEnabled(false);
		searchButton.setOnClickListener(this);

		tabBar = (LinearLayout) findViewById(R.id.tab_bar);
		tabBar.setVisibility(View.VISIBLE);

		tabs[0] = (LinearLayout) findViewById(R.id.tab_all);
		tabs[1] = (LinearLayout) findViewById(R.id.tab_col);
		tabs[2] = (LinearLayout) findViewById(R.id.tab_read);
		tabs[3] = (LinearLayout) findViewById(R.id.tab_record);
		// Each of the four tabs goes to onClick, which tells them apart by comparing view
		// references.
		for (int i = 0; i < 4; i++) {
			tabs[i].setOnClickListener(this);
		}
		listContainer = (LinearLayout) findViewById(R.id.list_container);
		listContainer.setVisibility(View.VISIBLE);

		emptyHint = (TextView) findViewById(R.id.niu_list_layout_tip);
		dateButton = (ImageView) findViewById(R.id.search_date);
		dateButton.setOnClickListener(this);

		recordList = (ListView) findViewById(R.id.list_record);
		// The field is null on a new instance, so this always creates an adapter, but it is not
		// attached to recordList until a non-empty reply arrives.
		if (recordAdapter == null) {
			recordAdapter = new ClassRecorderAdapter(this);
		}
		// The literal "hint" string extra takes precedence over the "hintId" resource extra, and
		// course_search_hint is the fallback when neither is present.
		if (this.getIntent().hasExtra("hint")) {
			searchInput.setHint(this.getIntent().getStringExtra("hint"));
		} else if (this.getIntent().hasExtra("hintId")) {
			searchInput.setHint(this.getIntent().getIntExtra("hintId", R.string.course_search_hint));
		} else {
			searchInput.setHint(R.string.course_search_hint);
		}
		// 获取班级id
		classesId = getIntent().getIntExtra("classesId", -1);
		// Both listeners are given this activity, which they can drive through the static
		// accessors further down.
		searchInput.addTextChangedListener(new TeacherRecorderSearchTextWatcher(this));
		searchInput.setOnEditorActionListener(new SearchEditorActionListener(this));
	}

	@Override
	public void onClick(View v) {
		if (v == backButton) {
			this.finish();
		} else if (v == clearButton) {
			// Puts the search controls back to their starting state: the text is emptied, the
			// clear icon is hidden and the search button is greyed out and disabled.
			searchInput.setText(null);
			clearButton.setVisibility(View.GONE);
			searchButton.setTextColor(getResources().getColor(R.color.fontGray));
			searchButton.setEnabled(false);
		} else if (v == searchButton) {
			// Searches with the trimmed text and the typeFilter of the last selected tab, so the
			// chosen tab stays in effect across text searches.
			String query = searchInput.getText().toString().trim();
			loadRecords(typeFilter, query);
		} else if (v == tabs[0]) {
			// 全部
			selectTab(0);
		} else if (v == tabs[1]) {
			// 备课
			selectTab(1);
		} else if (v == tabs[2]) {
			// 作业
			selectTab(2);
		} else if (v == tabs[3]) {
			// 复习
			selectTab(3);
		} else if (v == dateButton) {
			Intent intent = new Intent(this, DataPickerActivity.class);
			// Request code 20 is the value onActivityResult checks for before it reads the chosen
			// time range.
			startActivityForResult(intent, 20);
		}
	}

	/**
	 * Marks the chosen tab with tag "1", an orange icon and orange text, resets every other tab to
	 * tag "0" and black, and then maps the index to a type filter and reloads. For example,
	 * selectTab(2) sets typeFilter to "busywork" and sends a request whose filter contains
	 * "type":"busywork".
	 */
	private void selectTab(int index) {
		for (int i = 0; i < tabs.length; i++) {
			if (i == index) {
				tabs[i].setTag("1");
				if (i == 0) {
					((ImageView) tabs[i].findViewById(R.id.item_icon)).setImageResource(R.drawable.search_icon_all_selected);
					((TextView) tabs[i].findViewById(R.id.item_text)).setTextColor(getResources().getColor(R.color.orange));
				} else if (i == 1) {
					((ImageView) tabs[i].findViewById(R.id.item_icon)).setImageResource(R.drawable.search_icon_preteach_selected);
					((TextView) tabs[i].findViewById(R.id.item_text)).setTextColor(getResources().getColor(R.color.orange));
				} else if (i == 2) {
					((ImageView) tabs[i].findViewById(R.id.item_icon)).setImageResource(R.drawable.search_icon_homework_selected);
					((TextView) tabs[i].findViewById(R.id.item_text)).setTextColor(getResources().getColor(R.color.orange));
				} else if (i == 3) {
					((ImageView) tabs[i].findViewById(R.id.item_icon)).setImageResource(R.drawable.search_icon_review_selected);
					((TextView) tabs[i].findViewById(R.id.item_text)).setTextColor(getResources().getColor(R.color.orange));
				}
			} else {
				tabs[i].setTag("0");
				if (i == 0) {
					((ImageView) tabs[i].findViewById(R.id.item_icon)).setImageResource(R.drawable.search_icon_all);
					((TextView) tabs[i].findViewById(R.id.item_text)).setTextColor(getResources().getColor(R.color.common_black));
				} else if (i == 1) {
					((ImageView) tabs[i].findViewById(R.id.item_icon)).setImageResource(R.drawable.search_icon_preteach);
					((TextView) tabs[i].findViewById(R.id.item_text)).setTextColor(getResources().getColor(R.color.common_black));
				} else if (i == 2) {
					((ImageView) tabs[i].findViewById(R.id.item_icon)).setImageResource(R.drawable.search_icon_homework);
					((TextView) tabs[i].findViewById(R.id.item_text)).setTextColor(getResources().getColor(R.color.common_black));
				} else if (i == 3) {
					((ImageView) tabs[i].findViewById(R.id.item_icon)).setImageResource(R.drawable.search_icon_review);
					((TextView) tabs[i].findViewById(R.id.item_text)).setTextColor(getResources().getColor(R.color.common_black));
				}
			}
		}
		// 设置条件类型
		if (index == 0) {
			// A null filter makes loadRecords leave the "type" key out entirely, so records of
			// every type come back.
			typeFilter = null;
		} else if (index == 1) {
			typeFilter = "prepare";
		} else if (index == 2) {
			typeFilter = "busywork";
		} else if (index == 3) {
			typeFilter = "review";
		}
		// The reload keeps the current search text, so switching tabs narrows the same query.
		String query = searchInput.getText().toString().trim();
		loadRecords(typeFilter, query);
	}

	/**
	 * 发送查询我的教学记录列表的请求
	 *
	 * @param type 记录类型
	 * @param name 记录名称
	 */
	private void loadRecords(String type, String name) {
		// Builds {"classesId":…, "filter":{…}}. For example, with classesId 7, type "review", name
		// "abc" and no dates chosen, the request is
		// {"classesId":7,"filter":{"name":"abc","type":"review"}}. Any exception thrown while
		// building or sending is caught here and ignored.
		try {
			progressDialog = CProgressDialog.createDialog(this);
			progressDialog.show();
			JSONObject params = new JSONObject();
			params.put("classesId", classesId);
			JSONObject filter = new JSONObject();
			// Dates are sent only as a pair; refreshData always sets both of them together.
			if (beginTime != null && endTime != null) {
				filter.put("beginTime", beginTime);
				filter.put("endTime", endTime);
			}
			// The name is always put, even when the query text is empty.
			filter.put("name", name);
			if (type != null) {
				filter.put("type", type);
			}
			params.put("filter", filter);
			// The reply arrives in handleMessage through the handler, carrying "getMyTeachRecords"
			// in its "method" field.
			NetUtil.sendGetMessage(params, "getMyTeachRecords", getHandler());
		} catch (Exception e) {
		}
	}

	@Override
	public boolean handleMessage(Message msg) {
		// The dismissal runs before any other check, so every incoming message closes the current
		// dialog.
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
		// The reply is parsed only when BaseActivity's handleMessage returns true for this
		// message.
		if (super.handleMessage(msg)) {
			switch (msg.what) {
				// 网络请求返回的数据
				case -16777214:
					if (msg.obj != null && msg.obj instanceof JSONObject) {
						JSONObject data = (JSONObject) msg.obj;
						try {
							// Several request types share this handler, so the echoed method name
							// decides which branch parses the reply.
							if (data.has("method")) {
								String method = data.getString("method");
								if (method.equals("getMyTeachRecords")) {
									// 我的教学记录列表
									if (data.has("result")) {
										JSONObject result = data.getJSONObject("result");
										// Stays false when "list" is missing or empty, which leads
										// to the empty-state branch below.
										boolean isSet = false;
										if (result.has("list")) {
											JSONArray list = result.getJSONArray("list");
											if (list != null && list.length() > 0) {
												int len = list.length();
												List<Map<String, Object>> dataList = new ArrayList<>();
												Map<String, Object> item;
												JSONObject obj;
												// Used as a set of months already seen. The first
												// record in each month gets isHead true. For
												// example, records from months A, A, B are marked
												// true, false, true, but records from months A, B, A
												// are marked true, true, false, because the marking
												// follows the order the server returned.
												Map<String, Object> monthList = new HashMap<>();
												for (int i = 0; i < len; i++) {
													obj = list.getJSONObject(i);
													item = new HashMap<>();
													// A missing createTime, id, name or type makes the
													// getter throw, and the catch at the bottom then
													// drops the whole list.
													long createTime = obj.getLong("createTime");
													// 按月份来划分课程录播的列表
													String monthText = monthFormat.format(new Date(createTime));
													// 如果月份相同，则隐藏月份布局
													if (monthList.containsKey(monthText)) {
														item.put("isHead", false);
													} else {
														monthList.put(monthText, "");
														item.put("isHead", true);
													}
													item.put("month", monthText);
													item.put("createTime", createTime);
													item.put("id", obj.getInt("id"));
													// The two flags are added only when the server sends
													// them; onNodeViewClick treats a missing isHasView
													// as already viewed.
													if (obj.has("isHasView")) {
														item.put("isHasView", obj.getBoolean("isHasView"));
													}
													if (obj.has("isOverFlag")) {
														item.put("isOverFlag", obj.getBoolean("isOverFlag"));
													}
													item.put("name", obj.getString("name"));
													item.put("type", obj.getString("type"));
													dataList.add(item);
												}
												// Each reply gets a fresh adapter and a fresh scroll
												// listener, and this activity, an INodeSel, is
												// passed to the adapter as its parent.
												recordAdapter = new ClassRecorderAdapter(this);
												recordAdapter.setmData(dataList);
												recordList.setAdapter(recordAdapter);
												recordList.setOnScrollListener(new MonthScrollListener(this));
												recordAdapter.notifyDataSetChanged();
												recordAdapter.setParent(this);
												listContainer.setVisibility(View.VISIBLE);
												listContainer.setBackgroundColor(getResources().getColor(R.color.light_gray));
												recordList.setVisibility(View.VISIBLE);
												isSet = true;
											}
										}
										// 如果没有解析列表信息，则要展示没有课程录播的空列表提示
										if (!isSet) {
											// The list is hidden but its container stays visible,
											// and the tip text inside the container is cleared.
											recordList.setVisibility(View.GONE);
											listContainer.setVisibility(View.VISIBLE);
											TextView noInfo = (TextView) listContainer.findViewById(R.id.niu_list_layout_tip);
											noInfo.setText("");
										}
									}
								} else if (method.equals("getCoursewareFileByPid")) {
									// 获取课程录播的详情列表
									if (data.has("result")) {
										// Here "result" is a JSON array, unlike the record-list
										// reply where it is an object; "attach" carries the record
										// id that was passed as the extra argument when the
										// request was sent.
										JSONArray list = data.getJSONArray("result");
										if (list != null && list.length() > 0) {
											if (data.has("attach")) {
												// 课程录播id
												int cwId = data.getInt("attach");
												// When the adapter has no view for this id, the
												// reply is dropped without any change.
												View parentView = recordAdapter.getViewById(cwId);
												if (parentView != null) {
													int len = list.length();
													JSONObject item;
													ListView detailList = (ListView) parentView.findViewById(R.id.list_record);
													List<RecorderDetailInfo> dataList = new ArrayList<>();
													RecorderDetailAdpater adapter = new RecorderDetailAdpater(this);
													adapter.setParent(this);
													for (int i = 0; i < len; i++) {
														item = list.getJSONObject(i);
														RecorderDetailInfo info = new RecorderDetailInfo();
														info.initDataFromJson(item);
														info.setParentId(cwId);
														dataList.add(info);
													}
													// The detail adapter is stored on the row view under
													// the niu_listview_footlayout key, alongside the row
													// data kept under listview_foot_more.
													parentView.setTag(R.id.niu_listview_footlayout, adapter);
													adapter.setmData(dataList);
													detailList.setAdapter(adapter);
													adapter.notifyDataSetChanged();
												}
											}
										}
									}
								} else if (method.equals("addUserCoursewareViewRecord")) {
									// 添加课程录播详情查看记录
									if (data.has("result") && data.has("attach")) {
										// "attach" is the record id sent with the mark-as-viewed
										// request; the row's "new" icon is hidden, while the
										// isHasView value in the row map is left as it was.
										int cwId = data.getInt("attach");
										View parentView = recordAdapter.getViewById(cwId);
										if (parentView != null) {
											ImageView newImg = (ImageView) parentView.findViewById(R.id.junior_search_recorder_img_new);
											newImg.setVisibility(View.GONE);
										}
									}
								}
							}
						} catch (Exception e) {
							Log.e("err", e.getMessage());
						}
					}
					break;
				default:
					break;
			}
		}
		// Always returns false, whichever branch ran.
		return false;
	}

	/**
	 * 获取adapter
	 */
	public static ClassRecorderAdapter getRecordAdapter(SearchActivityForTeacherRecorder activity) {
		// These accessors return live references to the private fields rather than copies, so
		// callers change the activity's own views and state.
		return activity.recordAdapter;
	}

	/**
	 * 获取输入框
	 */
	public static EditText getSearchInput(SearchActivityForTeacherRecorder activity) {
		return activity.searchInput;
	}

	/**
	 * 获取清除按钮
	 */
	public static ImageView getClearButton(SearchActivityForTeacherRecorder activity) {
		return activity.clearButton;
	}

	/**
	 * 获取查询按钮
	 */
	public static TextView getSearchButton(SearchActivityForTeacherRecorder activity) {
		return activity.searchButton;
	}

	/**
	 * 获取空提示
	 */
	public static TextView getEmptyHint(SearchActivityForTeacherRecorder activity) {
		return activity.emptyHint;
	}

	/**
	 * 获取类型筛选条件
	 */
	public static String getTypeFilter(SearchActivityForTeacherRecorder activity) {
		return activity.typeFilter;
	}

	/**
	 * 对外提供，发送查询新的条件查询课程录播
	 *
	 * @param type 记录类型
	 * @param name 记录名称
	 */
	public static void loadRecordsFor(SearchActivityForTeacherRecorder activity, String type, String name) {
		// Runs the same request path as the tabs and search button, but uses the type the caller
		// passes instead of typeFilter.
		activity.loadRecords(type, name);
	}

	/**
	 * 获取加载框
	 */
	public static CProgressDialog getProgressDialog(SearchActivityForTeacherRecorder activity) {
		return activity.progressDialog;
	}

	/**
	 * 清空加载框
	 */
	public static void clearProgressDialog(SearchActivityForTeacherRecorder activity) {
		// Only drops the reference; it does not dismiss a dialog that is showing.
		activity.progressDialog = null;
	}

	/**
	 * Required by INodeSel; nothing happens here.
	 */
	@Override
	public void selectNode(View v) {
	}

	/**
	 * 处理课程录播列表点击事件
	 */
	@Override
	public void onNodeViewClick(View parent, View v) {
		// 大类别的点击事件
		if (v.getId() == R.id.junior_search_recorder_txt_title) {
			// The row's data map, built in handleMessage, is read back from the parent view's
			// listview_foot_more tag.
			@SuppressWarnings("unchecked")
			Map<String, Object> obj = (Map<String, Object>) parent.getTag(R.id.listview_foot_more);
			// The id was stored as an Integer when the row was built, so this unboxing cast
			// matches it.
			int id = (Integer) obj.get("id");
			// Sends the mark-as-viewed request only when the flag is present and false; its reply
			// hides the row's "new" icon in handleMessage.
			if (obj.containsKey("isHasView") && !(Boolean) obj.get("isHasView")) {
				// 未读时，点击要发送添加为已读的请求
				try {
					progressDialog = CProgressDialog.createDialog(this);
					progressDialog.show();
					JSONObject params = new JSONObject();
					params.put("id", id);
					NetUtil.sendGetMessage(params, "addUserCoursewareViewRecord", id, getHandler());
				} catch (Exception e) {
				}
			}
			// A row without a type only gets the viewed handling above and nothing else.
			if (obj.containsKey("type")) {
				// 点击的是复习，需要跳转页面
				if ("review".equals((String) obj.get("type"))) {
					Intent intent = new Intent(this, ReviewMainActivity.class);
					intent.putExtra("pId", id);
					startActivity(intent);
				} else {
					// 除了复习其他都需要展开课程详情列表
					ScrollView detailLayout = (ScrollView) parent.findViewById(R.id.junior_search_recorder_detail_layout);
					// 判断该布局是否展开，tag没有点击过，或者等于0表示还没有加载过详情
					if (v.getTag() == null || v.getTag().equals("0")) {
						// The title's tag drives a toggle: null or "0" fetches the details and
						// expands (tag "2"), "1" expands again without fetching, and "2" collapses
						// (tag "1"). So each title view fetches its details only on its first
						// expansion.
						try {
							progressDialog = CProgressDialog.createDialog(this);
							progressDialog.show();
							JSONObject params = new JSONObject();
							params.put("pId", id);
							NetUtil.sendGetMessage(params, "getCoursewareFileByPid", id, getHandler());
						} catch (Exception e) {
						}
						// 2 代表展开了 1 代表关闭状态
						v.setTag("2");
						detailLayout.setVisibility(View.VISIBLE);
					} else if (v.getTag().equals("1")) {
						// 1代表关闭，点击后展开
						v.setTag("2");
						detailLayout.setVisibility(View.VISIBLE);
					} else if (v.getTag().equals("2")) {
						// 2代表展开，点击后关闭
						v.setTag("1");
						detailLayout.setVisibility(View.GONE);
					}
				}
			}
			// 子项的点击事件
		} else if (v.getId() == R.id.recorder_item_layout_result) {
			// 点击了详情结果
			RecorderDetailInfo info = (RecorderDetailInfo) parent.getTag(R.id.listview_foot_more);
			// Detail rows keep a RecorderDetailInfo under the same tag key, and its fields are
			// passed to the result page; "condType" is added only when condition info is present.
			if (info != null) {
				// 直接查看作业、考试的结果
				Intent intent = new Intent(this, RecorderResultActivity.class);
				// 作业或考试id
				intent.putExtra("id", info.getId());
				// 父类任务或资源记录id
				intent.putExtra("pId", info.getParentId());
				// 对应的资源类型id
				intent.putExtra("resId", info.getResTypeId());
				// 名称
				intent.putExtra("name", info.getTitle());
				// 班级数量
				intent.putExtra("classesCount", info.getClassesCount());
				// 记录类型
				intent.putExtra("recordType", info.getRecordType());
				if (info.getCondInfo() != null) {
					intent.putExtra("condType", info.getCondInfo().getType());
				}
				startActivity(intent);
			}
		} else if (v.getId() == R.id.junior_search_recorder_img_file) {
			// 点击了详情中的文件
			RecorderDetailInfo info = (RecorderDetailInfo) parent.getTag(R.id.listview_foot_more);
			if (info != null) {
				// 类型 1 文件 5 链接
				int type = info.getTaskOrActiveType();
				if (type == 1) {
					NetUtil.openFile(info.getSavePath(), info.getTitle(), info.getSpace(), this);
				} else if (type == 5) {
					String linkUrl = info.getLinkUrl();
					if (linkUrl.length() > 0) {
						if (!linkUrl.startsWith("http://") && !linkUrl.startsWith("https://")) {
							String http = "http://";
							linkUrl = http + linkUrl;
						}
						Uri uri = Uri.parse(linkUrl);
						Intent it = new Intent(Intent.ACTION_VIEW, uri);
						it.setAction(Intent.ACTION_VIEW);
						startActivity(it);
					} else {
						showAlter(R.string.url_not_correct);
					}
				}
			}
		} else if (v.getId() == R.id.recorder_item_layout_download) {
			// 下载
			RecorderDetailInfo info = (RecorderDetailInfo) parent.getTag(R.id.listview_foot_more);
			if (info != null) {
				String saveName = info.getSavePath();
				String fileName = info.getTitle();
				int fileSize = info.getSpace();
				progressDialog = CProgressDialog.createDialog(this, null, 600000L);
				progressDialog.show();
				// The download reports back through a TeacherFileSaveCallback that holds this
				// activity and the file's title.
				SystemUtil.downloadFile(null, saveName, fileName, fileSize, new TeacherFileSaveCallback(this, fileName), 0, true);
			}
		}
	}

	/**
	 * 监听选择的时间
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The range is applied only for request code 20, RESULT_OK and both extras present; if
		// either extra is missing, the stored range stays as it was.
		if (resultCode == RESULT_OK) {
			if (requestCode == 20 && data != null) {
				// 这是一个选择时间的Intent返回值
				if (data.hasExtra("beginTime")) {
					String beginTime = data.getStringExtra("beginTime");
					if (data.hasExtra("endTime")) {
						String endTime = data.getStringExtra("endTime");
						refreshData(beginTime, endTime);
					}
				}
			}
		}
	}

	/**
	 * 刷新选择时间后的数据
	 *
	 * @param beginTime 开始时间
	 * @param endTime   结束时间
	 */
	public void refreshData(String beginTime, String endTime) {
		// 成员变量保存选择的时间
		this.beginTime = beginTime;
		// The new range is stored before the reload, so this search and every later one send it,
		// with the current tab and text filters kept.
		this.endTime = endTime;
		// 按当前搜索文字重新查询
		String query = searchInput.getText().toString().trim();
		loadRecords(typeFilter, query);
	}
}
