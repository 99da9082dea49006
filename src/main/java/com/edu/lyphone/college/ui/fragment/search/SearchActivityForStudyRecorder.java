/*
 * Lets a student search their study records for one class, narrow them by type tab and date range,
 * and open each record's courseware files and tasks. Search, tab and date changes all go through
 * loadRecords, which sends "getMyStudyRecords". The reply comes back to handleMessage and becomes
 * a list grouped by month. Expanding a record sends "getCoursewareFileByPid" with the record id as
 * the attach value, so the reply can be matched to that row. View, download and submit calls carry
 * the same parent id, and their replies reload that row's file list. Every request stores its
 * progress dialog in one shared field, which handleMessage dismisses first; static accessors
 * expose private state to helper listener classes.
 */
package com.edu.lyphone.college.ui.fragment.search;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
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
import com.edu.lyphone.college.ui.adapter.ClassStudyRecorderAdapter;
import com.edu.lyphone.college.ui.adapter.ClassStudyRecorderDetailAdapter;
import com.edu.lyphone.college.ui.fragment.myStudy.recorder.answer.StudyChosenActivity;
import com.edu.lyphone.college.ui.fragment.myStudy.recorder.answer.StudyJudgeActivity;
import com.edu.lyphone.college.ui.fragment.myStudy.recorder.answer.StudyQuestionAnswer;
import com.edu.lyphone.college.ui.fragment.myStudy.recorder.answer.StudySubmitResultActivity;
import com.edu.lyphone.college.ui.fragment.myTeach.DataPickerActivity;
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

import unnamed.RecorderMonthScrollListener;
import unnamed.RecorderSearchEditorActionListener;
import unnamed.RecorderSearchTextWatcher;
import unnamed.FileSaveCallback;
import unnamed.StudyRecorderSearchMessageHandler;

/**
 * 功 能：检索数据主页面
 */
public class SearchActivityForStudyRecorder extends BaseActivity implements
		View.OnClickListener, INodeSel {
	/**
	 * Tabs in fixed order: all, preview, homework, review; the index is the one selectTab uses to
	 * choose typeFilter.
	 */
	private LinearLayout[] tabLayouts = new LinearLayout[4];
	private ImageView backButton, clearButton, datePickButton;
	private TextView searchButton, emptyText;
	private LinearLayout tabContainer, resultContainer;
	private EditText searchInput;
	private CProgressDialog progressDialog;
	/**
	 * Set only by refreshData; loadRecords sends the range only when both are non-null.
	 */
	private String beginTime, endTime;
	/**
	 * Produces the month key used to group records, so two createTime values in the same calendar
	 * month give equal strings.
	 */
	@SuppressLint("SimpleDateFormat")
	private SimpleDateFormat monthFormat = new SimpleDateFormat("yyyy年MM月",
			Locale.getDefault());
	private ListView recordListView;
	private ClassStudyRecorderAdapter adapter;
	/**
	 * classesId is -1 when the launching intent has no "classesId"; that value is still sent in
	 * requests.
	 */
	private int selectedTab = 0, classesId;
	/**
	 * null means no type filter (the "all" tab); otherwise one of "prepare", "busywork" or
	 * "review".
	 */
	private String typeFilter;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_for_auth);
		backButton = (ImageView) findViewById(R.id.arrow_back);
		backButton.setOnClickListener(this);
		searchInput = (EditText) findViewById(R.id.edt_search);
		clearButton = (ImageView) findViewById(R.id.iv_clear);
		clearButton.setOnClickListener(this);
		searchButton = (TextView) findViewById(R.id.tv_search);
		// Starts disabled; the clear button returns it to this disabled, gray state.
		searchButton.setEnabled(false);
		searchButton.setOnClickListener(this);
		tabContainer = (LinearLayout) findViewById(R.id.ll_inner);
		tabContainer.setVisibility(View.VISIBLE);
		tabLayouts[0] = (LinearLayout) findViewById(R.id.ll_all);
		tabLayouts[1] = (LinearLayout) findViewById(R.id.ll_preview);
		tabLayouts[2] = (LinearLayout) findViewById(R.id.ll_homework);
		tabLayouts[3] = (LinearLayout) findViewById(R.id.ll_review);
		for (int i = 0; i < 4; i++) {
			tabLayouts[i].setOnClickListener(this);
		}
		resultContainer = (LinearLayout) findViewById(R.id.ll_result);
		resultContainer.setVisibility(View.VISIBLE);
		emptyText = (TextView) findViewById(R.id.tv_empty);
		datePickButton = (ImageView) findViewById(R.id.date_picker);
		datePickButton.setOnClickListener(this);
		recordListView = (ListView) findViewById(R.id.record_listview);
		// Created up front so handleMessage and onNodeViewClick can call adapter.getViewById
		// before the first search result replaces it.
		if (adapter == null)
			adapter = new ClassStudyRecorderAdapter(this);
		// Hint precedence: a literal "hint" string, then a "hintId" resource, then the default
		// study-record hint.
		if (getIntent().hasExtra("hint"))
			searchInput.setHint(getIntent().getStringExtra("hint"));
		else if (getIntent().hasExtra("hintId"))
			searchInput.setHint(getIntent().getIntExtra("hintId",
					R.string.studyrecord_hint));
		else
			searchInput.setHint(R.string.studyrecord_hint);
		classesId = getIntent().getIntExtra("classesId", -1);
		searchInput.addTextChangedListener(new RecorderSearchTextWatcher(this));
		searchInput
				.setOnEditorActionListener(new RecorderSearchEditorActionListener(
						this));
	}

	/**
	 * Identifies the clicked view by comparing references with the stored fields; tabs go through
	 * selectTab, and the search button reuses the current tab filter and date range.
	 */
	public void onClick(View v) {
		if (v == backButton) {
			finish();
		} else if (v == clearButton) {
			// Clearing the text also hides the clear icon and disables searching until new input
			// arrives.
			searchInput.setText(null);
			clearButton.setVisibility(View.GONE);
			searchButton.setTextColor(getResources().getColor(R.color.text_gray));
			searchButton.setEnabled(false);
		} else if (v == searchButton) {
			String key = searchInput.getText().toString().trim();
			loadRecords(typeFilter, key);
		} else if (v == tabLayouts[0]) {
			selectTab(0);
		} else if (v == tabLayouts[1]) {
			selectTab(1);
		} else if (v == tabLayouts[2]) {
			selectTab(2);
		} else if (v == tabLayouts[3]) {
			selectTab(3);
		} else if (v == datePickButton) {
			// Request code 20 is matched in onActivityResult, which reads beginTime/endTime and
			// calls refreshData.
			startActivityForResult(new Intent(this, DataPickerActivity.class),
					20);
		}
	}

	/**
	 * Marks the chosen tab with tag "1" and its focus icon and colour, and resets every other tab
	 * to tag "0" and the normal look. It then maps the index to typeFilter and reruns the search
	 * with the current key.
	 */
	private void selectTab(int index) {
		for (int i = 0; i < tabLayouts.length; i++) {
			if (i == index) {
				tabLayouts[i].setTag("1");
				if (i == 0) {
					((ImageView) tabLayouts[i].findViewById(R.id.iv_icon))
							.setImageResource(R.drawable.ic_all_focus);
					((TextView) tabLayouts[i].findViewById(R.id.tv_text))
							.setTextColor(getResources().getColor(
									R.color.follower_btn));
				} else if (i == 1) {
					((ImageView) tabLayouts[i].findViewById(R.id.iv_icon))
							.setImageResource(R.drawable.ic_preview_focus);
					((TextView) tabLayouts[i].findViewById(R.id.tv_text))
							.setTextColor(getResources().getColor(
									R.color.follower_btn));
				} else if (i == 2) {
					((ImageView) tabLayouts[i].findViewById(R.id.iv_icon))
							.setImageResource(R.drawable.ic_homework_focus);
					((TextView) tabLayouts[i].findViewById(R.id.tv_text))
							.setTextColor(getResources().getColor(
									R.color.follower_btn));
				} else if (i == 3) {
					((ImageView) tabLayouts[i].findViewById(R.id.iv_icon))
							.setImageResource(R.drawable.ic_review_focus);
					((TextView) tabLayouts[i].findViewById(R.id.tv_text))
							.setTextColor(getResources().getColor(
									R.color.follower_btn));
				}
			} else {
				tabLayouts[i].setTag("0");
				if (i == 0) {
					((ImageView) tabLayouts[i].findViewById(R.id.iv_icon))
							.setImageResource(R.drawable.ic_all);
					((TextView) tabLayouts[i].findViewById(R.id.tv_text))
							.setTextColor(getResources().getColor(
									R.color.follower_title));
				} else if (i == 1) {
					((ImageView) tabLayouts[i].findViewById(R.id.iv_icon))
							.setImageResource(R.drawable.ic_preview);
					((TextView) tabLayouts[i].findViewById(R.id.tv_text))
							.setTextColor(getResources().getColor(
									R.color.follower_title));
				} else if (i == 2) {
					((ImageView) tabLayouts[i].findViewById(R.id.iv_icon))
							.setImageResource(R.drawable.ic_homework);
					((TextView) tabLayouts[i].findViewById(R.id.tv_text))
							.setTextColor(getResources().getColor(
									R.color.follower_title));
				} else if (i == 3) {
					((ImageView) tabLayouts[i].findViewById(R.id.iv_icon))
							.setImageResource(R.drawable.ic_review);
					((TextView) tabLayouts[i].findViewById(R.id.tv_text))
							.setTextColor(getResources().getColor(
									R.color.follower_title));
				}
			}
		}
		// Index 0 sets the filter to null, so loadRecords leaves "type" out of the filter.
		if (index == 0)
			typeFilter = null;
		else if (index == 1)
			typeFilter = "prepare";
		else if (index == 2)
			typeFilter = "busywork";
		else if (index == 3)
			typeFilter = "review";
		String key = searchInput.getText().toString().trim();
		loadRecords(typeFilter, key);
	}

	/**
	 * Static bridge so listener classes in another package can start a search through the private
	 * loadRecords.
	 */
	public static void loadRecordsFor(SearchActivityForStudyRecorder activity, String type, String content) {
		activity.loadRecords(type, content);
	}

	/**
	 * Builds {"classesId", "filter":{"beginTime","endTime","name","type"}}; for example, the
	 * homework tab with key "math" and no dates gives filter {"name":"math","type":"busywork"}.
	 * The reply is handled in handleMessage under method "getMyStudyRecords".
	 */
	private void loadRecords(String type, String content) {
		try {
			// Each request overwrites the shared dialog field, so handleMessage dismisses only the
			// most recently shown dialog.
			progressDialog = CProgressDialog.createDialog(this);
			progressDialog.show();
			JSONObject params = new JSONObject();
			params.put("classesId", classesId);
			JSONObject filter = new JSONObject();
			// Both bounds are needed; if only one is set, no date range is sent.
			if (beginTime != null && endTime != null) {
				filter.put("beginTime", beginTime);
				filter.put("endTime", endTime);
			}
			// The name key is sent even when the input is blank.
			filter.put("name", content);
			if (type != null)
				filter.put("type", type);
			params.put("filter", filter);
			NetUtil.sendGetMessage(params, "getMyStudyRecords", getHandler());
		} catch (Exception e) {
		}
	}

	/**
	 * Dismisses the pending dialog, then routes the reply by its echoed "method" field. The
	 * "attach" field carries the parent record id given to sendGetMessage. Returns false in every
	 * case.
	 */
	@SuppressWarnings({ "unchecked", "deprecation" })
	public boolean handleMessage(Message message) {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
		// The reply is parsed only if the base class handler returns true for this message.
		if (super.handleMessage(message)) {
			switch (message.what) {
			case -16777214:
				if (message.obj != null && message.obj instanceof JSONObject) {
					JSONObject params = (JSONObject) message.obj;
					try {
						if (params.has("method")) {
							String method = params.getString("method");
							// Fills the expanded record row whose id is "attach" with one detail
							// row per courseware file.
							if (method.equals("getCoursewareFileByPid")) {
								if (params.has("result")) {
									JSONArray result = params
											.getJSONArray("result");
									if (result != null
											&& result.length() > 0
											&& params.has("attach")) {
										int parentId = params.getInt("attach");
										View tmp = adapter
												.getViewById(parentId);
										// If the adapter cannot find a row for that id, the reply
										// is dropped.
										if (tmp != null) {
											int len = result.length();
											ListView dataListView = (ListView) tmp
													.findViewById(R.id.record_listview);
											List<RecorderDetailInfo> dataList = new ArrayList<RecorderDetailInfo>();
											ClassStudyRecorderDetailAdapter adp = new ClassStudyRecorderDetailAdapter(
													this);
											adp.setParent(this);
											RecorderDetailInfo info;
											// Each file's label is this prefix plus its 1-based
											// position, so the third file gets prefix + "3".
											String taskSerial = getResources()
													.getString(
															R.string.studyrecord_assign);
											// only the first conditional task that is not passed yet can be done
											boolean isVisible = true;
											for (int i = 0; i < len; i++) {
												JSONObject json = result
														.getJSONObject(i);
												info = new RecorderDetailInfo();
												info.initDataFromJson(json);
												info.setParentId(parentId);
												info.setTaskSerial(taskSerial
														+ (i + 1));
												if (info.getCondInfo() != null) {
													if (isVisible) {
														if (!info.isPassed()) {
															if (isVisible)
																info.setCanDo(true);
															else
																info.setCanDo(false);
															isVisible = false;
														}
													} else
														info.setCanDo(false);
												} else
													info.setCanDo(true);
												dataList.add(info);
											}
											// The detail adapter is stored on the row view under
											// this key so it can be found from that row later.
											tmp.setTag(
													R.id.class_sidebar_content,
													adp);
											adp.setmData(dataList);
											dataListView.setAdapter(adp);
											adp.notifyDataSetChanged();
										}
									}
								}
							} else if (method.equals("getMyStudyRecords")) {
								if (params.has("result")) {
									JSONObject result = params
											.getJSONObject("result");
									boolean hasData = false;
									if (result.has("list")) {
										JSONArray array = result
												.getJSONArray("list");
										if (array != null && array.length() > 0) {
											hasData = true;
											int len = array.length();
											List<Map<String, Object>> dataList = new ArrayList<Map<String, Object>>();
											JSONObject json;
											long createTime;
											Map<String, Object> item;
											String month;
											// Records seen months; in array order, only the first
											// record of each month gets isHead true, and the
											// adapter draws a month header from that flag.
											Map<String, String> months = new HashMap<String, String>();
											for (int i = 0; i < len; i++) {
												json = array.getJSONObject(i);
												item = new HashMap<String, Object>();
												createTime = json
														.getLong("createTime");
												month = monthFormat
														.format(new Date(
																createTime));
												if (months.containsKey(month)) {
													item.put("isHead", false);
												} else {
													months.put(month, "");
													item.put("isHead", true);
												}
												item.put("month", month);
												item.put("createTime",
														createTime);
												// isHasView and finishFlag go into the map only when
												// present; onNodeViewClick checks containsKey before
												// reading isHasView.
												item.put("id", json.getInt("id"));
												if (json.has("isHasView"))
													item.put("isHasView",
															json.getBoolean("isHasView"));
												if (json.has("finishFlag"))
													item.put("finishFlag",
															json.getBoolean("finishFlag"));
												item.put("name", json.getString("name"));
												item.put("type", json.getString("type"));
												item.put("index", i);
												dataList.add(item);
											}
											// A new adapter replaces the old one, so later
											// getViewById lookups find rows in this result set.
											adapter = new ClassStudyRecorderAdapter(
													this);
											adapter.setmData(dataList);
											recordListView
													.setAdapter(adapter);
											recordListView
													.setOnScrollListener(new RecorderMonthScrollListener(
															this));
											adapter.notifyDataSetChanged();
											adapter.setParent(this);
											resultContainer
													.setVisibility(View.VISIBLE);
											resultContainer
													.setBackgroundColor(getResources()
															.getColor(
																	R.color.white));
											recordListView
													.setVisibility(View.VISIBLE);
										}
									}
									// Hides the list and blanks the empty-state text when no
									// records came back.
									if (!hasData) {
										recordListView.setVisibility(View.GONE);
										resultContainer
												.setVisibility(View.VISIBLE);
										((TextView) resultContainer
												.findViewById(R.id.tv_empty))
												.setText("");
									}
								}
							} else if (method.equals("addUserCoursewareViewRecord")
									&& params.has("result")
									&& params.has("attach")) {
								// After the server accepts a first-view record for a record row,
								// that row's start icon is hidden.
								int parentId = params.getInt("attach");
								View tmp = adapter.getViewById(parentId);
								if (tmp != null) {
									ImageView imgView = (ImageView) tmp
											.findViewById(R.id.iv_start);
									imgView.setVisibility(View.GONE);
								}
							} else if ((method.equals("addCoursewareFileDownloadRecord")
									|| method.equals("submitCoursewareDataByStudent")||(method
									.equals("addCoursewareFileViewRecord")))
									&& params.has("attach")) {
								// View, download and submit replies reload the file list of the
								// parent record, but only while its row can still be found.
								int parentId = params.getInt("attach");
								View view = adapter.getViewById(parentId);
								if (view != null)
									loadCoursewareFiles(parentId);
							}
						}
					} catch (Exception e) {
						Log.e("err", e.getMessage());
					}
				}
				break;
			}
		}
		return false;
	}

	/**
	 * Passes parentId as the attach value, so the "getCoursewareFileByPid" reply fills the row for
	 * that record.
	 */
	private void loadCoursewareFiles(int parentId) {
		try {
			progressDialog = CProgressDialog.createDialog(this);
			progressDialog.show();
			JSONObject params = new JSONObject();
			params.put("pId", parentId);
			NetUtil.sendGetMessage(params, "getCoursewareFileByPid", parentId,
					getHandler());
		} catch (Exception e) {
		}
	}

	/**
	 * Only shows an alert for a file row that is locked (canDo false); unlocked rows do nothing
	 * here.
	 */
	public void selectNode(View view) {
		RecorderDetailInfo info = (RecorderDetailInfo) view
				.getTag(R.id.chapter_content);
		if (info != null && !info.isCanDo())
			showAlter(R.string.can_not_do_for_error);
	}

	/**
	 * Dispatches on the clicked child's id. For record rows the parent's tag holds a Map built in
	 * handleMessage; for file rows it holds a RecorderDetailInfo.
	 */
	public void onNodeViewClick(View parent, View view) {
		if (view.getId() == R.id.record_item) {
			@SuppressWarnings("unchecked")
			Map<String, Object> data = (Map<String, Object>) parent
					.getTag(R.id.chapter_content);
			final int pId = (Integer) data.get("id");
			// Logs a first view only when the server reported isHasView as false; if the flag is
			// absent, nothing is sent.
			if (data.containsKey("isHasView") && !(Boolean) data.get("isHasView")) {
				try {
					progressDialog = CProgressDialog
							.createDialog(this);
					progressDialog.show();
					JSONObject params2 = new JSONObject();
					params2.put("id", pId);
					NetUtil.sendGetMessage(params2, "addUserCoursewareViewRecord"
							, pId, getHandler());
				} catch (Exception e) {
				}
			}
			if (data.containsKey("type")) {
				// Review records open their own screen; every other type toggles the inline file
				// list below the row.
				if ("review".equals(data.get("type"))) {
					Intent intent = new Intent(this,
							ReviewMainActivity.class);
					intent.putExtra("pId", pId);
					startActivity(intent);
				} else {
					ScrollView scrollView = (ScrollView) parent
							.findViewById(R.id.file_record);
					// Tag states on the clicked view: null or "0" means not loaded, so files are
					// fetched and shown ("2"); "1" means loaded and hidden, so they are shown
					// again; "2" means shown, so they are hidden ("1"). Only the first expansion
					// sends a request.
					if (view.getTag() == null
							|| view.getTag().equals("0")) {
						loadCoursewareFiles(pId);
						view.setTag("2");
						scrollView.setVisibility(View.VISIBLE);
					} else if (view.getTag().equals("1")) {
						view.setTag("2");
						scrollView.setVisibility(View.VISIBLE);
					} else if (view.getTag().equals("2")) {
						view.setTag("1");
						scrollView.setVisibility(View.GONE);
					}
				}
			}
		} else if (view.getId() == R.id.start_text) {
			RecorderDetailInfo tag = (RecorderDetailInfo) parent
					.getTag(R.id.chapter_content);
			if (tag != null) {
				if (tag.isCanDo()) {
					// A viewTime of -1 counts as not yet viewed; this flag goes to the task screen
					// as "hasView".
					boolean isRead = tag.getViewTime() != -1;
					int status = tag.getOperateStatus();
					String btnState = "";
					Intent intent = null;
					int type = tag.getTaskOrActiveType();
					// Type 1 acts only on conditional items: status 105 opens answering, 106 opens
					// viewing, and 104 first requests the server time; any other status does
					// nothing.
					if (type == 1) {
						if (tag.getCondInfo() == null)
							return;
						if (status == 105)
							btnState = "answer";
						else if (status == 104) {
							requestStandardTime(tag);
							return;
						}else if(status == 106)
							btnState = "look";
						else
							return;
						intent = new Intent(this,
								StudySubmitResultActivity.class);
						intent.putExtra("title", tag.getTitle());
					}
					else if (type == 5) {
						if (tag.getCondInfo() == null)
							return;
						// For type 5, status 102 opens the item's link directly, logging a view
						// the first time; an empty link shows an alert instead.
						if (status == 102) {
							if (tag.getViewTime() == -1)
								addFileViewRecord(tag.getId(),tag.getParentId());
							String tmp = tag.getLinkUrl();
							if (tmp.length() > 0) {
								tmp = tmp.startsWith("http://")
										|| tmp.startsWith("https://") ? tmp
										: "http://" + tmp;
								Uri uri = Uri.parse(tmp);
								Intent web = new Intent(
										Intent.ACTION_VIEW, uri);
								web.setAction("android.intent.action.VIEW");
								startActivity(web);
								return;
							} else
								showAlter(R.string.no_right_link);
							return;
						} else if (status == 105)
							btnState = "answer";
						else if (status == 106)
							btnState = "look";
						else if (status == 104) {
							requestStandardTime(tag);
							return;
						}else
							return;
						intent = new Intent(this,
								StudySubmitResultActivity.class);
						intent.putExtra("title", tag.getTitle());
					}else{
						// Other types: status 101 opens in answer mode and any other status in
						// view mode. Type 2 maps to question answering, 3 and 6 to the chosen
						// screen (isChosen true or false), and 4 to judging; unknown types return.
						if (status == 101)
							btnState = "answer";
						else
							btnState = "look";
						if (type == 2)
							intent = new Intent(this,
									StudyQuestionAnswer.class);
						else if (type == 3) {
							intent = new Intent(this, StudyChosenActivity.class);
							intent.putExtra("isChosen", true);
						} else if (type == 6) {
							intent = new Intent(this, StudyChosenActivity.class);
							intent.putExtra("isChosen", false);
						} else if (type == 4)
							intent = new Intent(this, StudyJudgeActivity.class);
						else {
							return;
						}
					}
					intent.putExtra("id", tag.getId());
					intent.putExtra("parentId", tag.getParentId());
					intent.putExtra("action", btnState);
					intent.putExtra("hasView",isRead);
					// Request code 7 is matched in onActivityResult, which reloads the file list
					// for the returned "refreshId".
					startActivityForResult(intent, 7);
				}else{
					showAlter(R.string.can_not_do_for_error);
				}
			}
		} else if (view.getId() == R.id.tv_read_more) {
			// Type 1 opens the local file, and type 5 opens the link. On first access each is
			// logged, and unconditional items also submit a read time of "0".
			RecorderDetailInfo tag = (RecorderDetailInfo) parent
					.getTag(R.id.chapter_content);
			if (tag != null) {
				if (tag.isCanDo()) {
					int type = tag.getTaskOrActiveType();
					if (type == 1) {
						if (tag.getLastdownloadTime() == -1) {
							addFileDownloadRecord(tag.getId(),tag.getParentId());
							if (tag.getCondInfo() == null)
								submitReadTime(tag, "0");
						}
						NetUtil.openFile(tag.getSavePath(), tag.getTitle(),
								tag.getSpace(), this);
					} else if (type == 5) {
						if (tag.getViewTime() == -1) {
							addFileViewRecord(tag.getId(),tag.getParentId());
							if (tag.getCondInfo() == null)
								submitReadTime(tag, "0");
						}
						String tmp = tag.getLinkUrl();
						if (tmp.length() > 0) {
							tmp = tmp.startsWith("http://")
									|| tmp.startsWith("https://") ? tmp : "http://"
									+ tmp;
							Uri uri = Uri.parse(tmp);
							Intent web = new Intent(Intent.ACTION_VIEW, uri);
							web.setAction("android.intent.action.VIEW");
							startActivity(web);
						} else
							showAlter(R.string.no_right_link);
					}
				} else {
					showAlter(R.string.can_not_do_for_error);
				}
			}
		} else if (view.getId() == R.id.tv_load) {
			// Downloads the file under a dialog created with a 600000 ms (10 minute) value;
			// FileSaveCallback receives the result for this title.
			RecorderDetailInfo tag = (RecorderDetailInfo) parent
					.getTag(R.id.chapter_content);
			if (tag != null) {
				if (tag.isCanDo()) {
					if (tag.getLastdownloadTime() == -1) {
						addFileDownloadRecord(tag.getId(),tag.getParentId());
						if (tag.getCondInfo() == null)
							submitReadTime(tag, "0");
					}
					String savePath_tmp = tag.getSavePath();
					String title_tmp = tag.getTitle();
					int space_tmp = tag.getSpace();
					progressDialog = CProgressDialog.createDialog(this,
							null, 600000L);
					progressDialog.show();
					SystemUtil
							.downloadFile(
									null,
									savePath_tmp,
									title_tmp,
									space_tmp,
									new FileSaveCallback(this,title_tmp),
									0, true);
				} else {
					showAlter(R.string.can_not_do_for_error);
				}
			}
		}
	}
	
	// requests the server time; the result is handled by StudyRecorderSearchMessageHandler
		private void requestStandardTime(final RecorderDetailInfo tag) {
			try {
				progressDialog = CProgressDialog.createDialog(this);
				progressDialog.show();
				// The reply goes to a separate Handler, not getHandler, so handleMessage here does
				// not dismiss this dialog; getProgressDialog and clearProgressDialog expose the
				// field to outside handlers.
				NetUtil.sendGetMessage(new JSONObject(), "getStandardTime",
						null, new Handler(
								new StudyRecorderSearchMessageHandler(this,
										tag)));
			} catch (Exception e) {
			}
		}

	/**
	 * Static bridge so handlers outside this class can submit a read time through the private
	 * submitReadTime.
	 */
	public static void submitReadTimeFor(SearchActivityForStudyRecorder selector,RecorderDetailInfo info,String time){
		selector.submitReadTime(info, time);
	}

	/**
	 * Sends {"id","pId","result":{"readTime"}} with the parent id as the attach value, so the
	 * reply reloads that parent's file list in handleMessage.
	 */
	private void submitReadTime(RecorderDetailInfo tag,String time) {
		try {
			progressDialog = CProgressDialog.createDialog(this);
			progressDialog.show();
			JSONObject params = new JSONObject();
			params.put("id", tag.getId());
			params.put("pId",tag.getParentId());
			JSONObject son = new JSONObject();
			son.put("readTime",time);
			params.put("result", son);
			NetUtil.sendGetMessage(params, "submitCoursewareDataByStudent",
					tag.getParentId(), getHandler());
		} catch (Exception e) {
		}
	}

	/**
	 * Logs a first view of a link-type file; the reply, tagged with pId, triggers a reload of the
	 * parent's files.
	 */
	private void addFileViewRecord(int id,int pId){
		try {
			progressDialog = CProgressDialog.createDialog(this);
			progressDialog.show();
			JSONObject params = new JSONObject();
			params.put("id", id);
			NetUtil.sendGetMessage(params, "addCoursewareFileViewRecord",pId, getHandler());
		} catch (Exception e) {
		}
	}
	
	/**
	 * Logs a first download of a file; the reply is routed back by pId in the same way as view
	 * records.
	 */
	private void addFileDownloadRecord(int fileId,int pId){
		try{
			progressDialog = CProgressDialog.createDialog(this);
			progressDialog.show();
			JSONObject params = new JSONObject();
			params.put("fileId", fileId);
			NetUtil.sendGetMessage(params, "addCoursewareFileDownloadRecord",pId, getHandler());
		} catch (Exception e) {
		}
	}

	public static TextView getErrView(SearchActivityForStudyRecorder activity) {
		return activity.errView;
	}

	/**
	 * Static accessors that let helper classes such as the text watcher and message handler read
	 * or reset this activity's private views and state.
	 */
	public static EditText getSearchInput(SearchActivityForStudyRecorder activity) {
		return activity.searchInput;
	}

	public static ImageView getClearButton(SearchActivityForStudyRecorder activity) {
		return activity.clearButton;
	}

	public static TextView getSearchButton(SearchActivityForStudyRecorder activity) {
		return activity.searchButton;
	}

	public static TextView getEmptyText(SearchActivityForStudyRecorder activity) {
		return activity.emptyText;
	}

	public static ClassStudyRecorderAdapter getAdapter(SearchActivityForStudyRecorder activity) {
		return activity.adapter;
	}

	public static CProgressDialog getProgressDialog(
			SearchActivityForStudyRecorder activity) {
		return activity.progressDialog;
	}
	
	public static void clearProgressDialog(SearchActivityForStudyRecorder activity) {
		activity.progressDialog = null;
	}

	public static String getTypeFilter(SearchActivityForStudyRecorder activity) {
		return activity.typeFilter;
	}

	/**
	 * Handles the two request codes this activity uses: 20 from the date picker and 7 from task
	 * screens.
	 */
	public void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			if (requestCode == 20) {
				// 处理日期过滤
				if (data != null) {
					if (data.hasExtra("beginTime")) {
						String first = data.getStringExtra("beginTime");
						// Refreshes only when both beginTime and endTime are returned.
						if (data.hasExtra("endTime"))
							refreshData(first, data.getStringExtra("endTime"));
					}
				}
			}else if (requestCode == 7) {
				if (data != null) {
					// A refreshId of -1 (missing) means no file list needs reloading.
					int refreshId = data.getIntExtra("refreshId", -1);
					if (refreshId != -1) {
						loadCoursewareFiles(refreshId);
					}
				}
			}
		}
	}

	/**
	 * Stores the new date range, then reruns the search with the current tab filter and trimmed
	 * key.
	 */
	public void refreshData(String beginTime, String endTime) {
		this.beginTime = beginTime;
		this.endTime = endTime;
		String key = searchInput.getText().toString().trim();
		loadRecords(typeFilter, key);
	}
}
