/*
 * Shows a pull-to-refresh list of courseware for one teach type, taken from the "teachType"
 * argument ("own" or "assistant"), and attaches each courseware's classes to its row.
 * loadCourseware sends a getCoursewareList request using the filter fields, and every refresh path
 * goes through it. handleMessage turns that reply into a fresh adapter and sends one
 * getClassesListByCoursewareId request per courseware. Each class reply is matched back to its
 * courseware by the reply's "attach" id. Row buttons call onClickBtn, which saves the first
 * visible row in MyTeachActivity before opening another screen, so the next list reply can scroll
 * back; the host must be MyTeachActivity, since it is cast without a check.
 */
package com.edu.lyphone.college.ui.fragment.myTeach;

import android.app.Activity;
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

import com.edu.lyphone.college.interfaces.IClassSelect;
import com.edu.lyphone.college.interfaces.IPullToRefreshView;
import com.edu.lyphone.college.model.CoursewareClassInfo;
import com.edu.lyphone.college.ui.adapter.TeachCoursewareAdapter;
import com.edu.lyphone.college.ui.fragment.BaseFragment;
import com.edu.lyphone.college.ui.fragment.myTeach.enterClass.ClassManagerActivity;
import com.edu.lyphone.college.ui.fragment.myTeach.enterClass.EnterClassActivity;
import com.edu.lyphone.college.ui.pullrefresh.PullToRefreshBase;
import com.edu.lyphone.college.ui.pullrefresh.PullToRefreshListView;
import com.edu.lyphone.college.util.CollegeMediator;
import com.edu.lyphone.college.util.NetUtil;
import com.edu.lyphone.teaPhone.teacher.ebeans.CProgressDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.CoursewareDeleteConfirmListener;
import unnamed.MyCreateOrTutorCancelListener;
import com.edu.lyphone.R;

public class MyCreateOrTutorFragment extends BaseFragment implements
		IClassSelect, IPullToRefreshView {

	/**
	 * Built once and kept across onCreateView calls, so the list, adapter and loaded rows survive
	 * when the view is recreated.
	 */
	private View rootView;

	private PullToRefreshListView pullListView;
	private ListView mListView;

	private LinearLayout emptyLayout;

	private TeachCoursewareAdapter adapter;
	/**
	 * Name filter sent as filter.name; refreshData(begin, end) clears it, so a name filter and a
	 * date filter are never sent together.
	 */
	private String nameKey;
	private String teachType;

	/**
	 * Date range sent only when both ends are non-null; refreshData(key) clears both.
	 */
	private String beginTime;
	private String endTime;

	private TextView titleView;
	/**
	 * Created by each loadCourseware call and dismissed by the next message of any kind that
	 * reaches handleMessage, including a class-list reply.
	 */
	private CProgressDialog progressDialog;

	/**
	 * 为 true 时，如果返回为空，清空列表并保持列表显示；为 false 时显示空页面
	 */
	private boolean clearOnEmpty;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Only the first call inflates and wires the views; later calls return the cached view.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_my_create_or_tutor,
					null);

			emptyLayout = (LinearLayout) rootView
					.findViewById(R.id.my_create_empty_layout);

			pullListView = (PullToRefreshListView) rootView
					.findViewById(R.id.my_create_listView);

			errView = (TextView) rootView.findViewById(R.id.my_create_text_tip);

			titleView = (TextView) rootView
					.findViewById(R.id.my_teach_assistant_text);

			Bundle data = this.getArguments();

			if (null != data && data.containsKey("teachType")) {
				teachType = data.getString("teachType");

				// If the argument is missing, teachType stays null and the default title stays;
				// only "assistant" changes the title.
				if (teachType.equals("assistant")) {
					titleView.setText(R.string.my_teach_assistant);
				}
			}

			initData();
		}

		// A cached view may still hang on the container it was first added to, and a view that has
		// a parent cannot be added again, so it is detached first.
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}

		return rootView;
	}

	/**
	 * Does its work only once, while adapter is null; this adapter is a placeholder that the first
	 * list reply replaces.
	 */
	public void initData() {
		if (adapter == null) {
			adapter = new TeachCoursewareAdapter(rootView.getContext(),
					teachType);

			// 关闭上拉加载
			pullListView.setPullLoadEnabled(false);
			// 无法上拉加载更多
			pullListView.setScrollLoadEnabled(false);

			mListView = pullListView.getRefreshableView();
			mListView.setDividerHeight(0);
			mListView.setAdapter(adapter);

			// The fragment receives the pull callbacks, so a pull-down reaches onPullDownToRefresh
			// and loadCourseware.
			pullListView.setPullToRefreshView(this);

			// 上一次刷新的时间
			pullListView.setLastUpdateTime();

			pullListView.doPullRefreshing(true, 500);
		}
	}

	public String getNameKey() {
		return nameKey;
	}

	public void setNameKey(String nameKey) {
		this.nameKey = nameKey;
	}

	/**
	 * Always returns false; messages are processed only when the base class's handleMessage
	 * returns true.
	 */
	@Override
	public boolean handleMessage(Message msg) {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}

		if (super.handleMessage(msg)) {
			switch (msg.what) {
			// Only this message code is handled; its obj must be a JSONObject whose "method" field
			// selects the branch below.
			case -16777214:
				if (msg.obj != null && msg.obj instanceof JSONObject) {
					JSONObject resultData = (JSONObject) msg.obj;

					try {
						if (resultData.has("method")) {
							String dataMethod = resultData.getString("method");
							// 获取班级返回
							if (dataMethod
									.equals("getClassesListByCoursewareId")) {
								if (resultData.has("result")) {
									JSONArray classList = resultData
											.getJSONArray("result");

									// An empty or missing class list leaves the courseware's
									// "classListSpinner" entry unset.
									if (classList != null
											&& classList.length() > 0) {

										if (resultData.has("attach")) {
											int coursewareId = resultData
													.getInt("attach");

											Map<String, Object> coursewareMap = adapter
													.getMapById(coursewareId);

											// Null when the id is not in the current adapter, e.g.
											// a class reply that arrives after a newer list reply
											// has replaced the adapter; such replies are dropped.
											if (coursewareMap != null) {

												int classLength = classList
														.length();

												List<CoursewareClassInfo> cwClasses = new ArrayList<CoursewareClassInfo>();

												for (int i = 0; i < classLength; i++) {
													JSONObject classObj = classList
															.getJSONObject(i);

													CoursewareClassInfo cl = new CoursewareClassInfo();
													cl.setCourseId(coursewareId);
													cl.setCourseName((String) coursewareMap
															.get("name"));

													// id, memberLimit and name are required; a missing
													// one throws, and the outer catch abandons the rest
													// of this reply.
													cl.setId(classObj
															.getInt("id"));
													cl.setMemberLimit(classObj
															.getInt("memberLimit"));
													cl.setName(classObj
															.getString("name"));

													// personCount is optional and keeps the model's
													// default when absent.
													if (classObj
															.has("personCount")) {
														cl.setPersonCount(classObj
																.getInt("personCount"));
													}

													cwClasses.add(cl);
												}

												// Stored on the row map and pushed to the adapter,
												// so the row's class spinner shows the courseware's
												// classes.
												coursewareMap.put(
														"classListSpinner",
														cwClasses);
												adapter.refreshClass(null,
														coursewareId,
														cwClasses);

											}

										}
									}
								}
							} else if (dataMethod
									.equals("getCoursewareList")) {
								boolean hasData = false;

								if (resultData.has("result")) {
									JSONObject result = resultData
											.getJSONObject("result");

									if (result.has("list")) {

										JSONArray list = result
												.getJSONArray("list");

										if (list != null && list.length() > 0) {
											hasData = true;

											int length = list.length();

											List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();

											// A new adapter per reply discards the old rows and id
											// map; the empty data list is handed over first and
											// then filled.
											adapter = new TeachCoursewareAdapter(
													rootView.getContext(),
													teachType);

											adapter.setmData(data);

											for (int i = 0; i < length; i++) {
												JSONObject obj = list
														.getJSONObject(i);

												Map<String, Object> map = new HashMap<String, Object>();
												// entryInfo, createTime, introduce, name and id are
												// required for each item, while imgSavePath is
												// optional.
												map.put("entryInfo",
														obj.getString("entryInfo"));
												map.put("createTime",
														obj.getLong("createTime"));

												if (obj.has("imgSavePath")) {
													map.put("imgSavePath",
															obj.getString("imgSavePath"));
												}

												map.put("introduce",
														obj.getString("introduce"));
												map.put("name",
														obj.getString("name"));

												int coursewareId = obj
														.getInt("id");

												map.put("id", coursewareId);

												map.put("teachType", teachType);

												// Registers the row under its id so the class reply
												// can find it through getMapById.
												adapter.addIdToMap(coursewareId,
														map);

												data.add(map);

												// 获取该课件的班级列表
												try {
													// One request per courseware, with the id passed
													// along so the reply's "attach" value names the row;
													// a failure to send is ignored and leaves that row
													// without classes.
													JSONObject classReq = new JSONObject();
													classReq.put(
															"coursewareId",
															coursewareId);

													NetUtil.sendGetMessage(
															classReq,
															"getClassesListByCoursewareId",
															Integer.valueOf(coursewareId),
															getHandler());

												} catch (Exception e) {

												}

											}

											// Rows arrived, so the empty page is hidden even if an
											// earlier empty reply showed it.
											emptyLayout.setVisibility(View.GONE);
											pullListView
													.setVisibility(View.VISIBLE);
											mListView.setAdapter(adapter);
											mListView.setDividerHeight(0);

											pullListView.setHasMoreData(true);

											adapter.notifyDataSetChanged();
											adapter.setParent(this);

											pullListView
													.onPullDownRefreshComplete();
											pullListView
													.onPullUpRefreshComplete();
											pullListView.setLastUpdateTime();
										}
									}

									// clearOnEmpty starts false and is set only by refreshData, so
									// an empty reply to the first or a pull-down load shows the
									// empty page, while an empty filtered search keeps the list
									// visible with no rows.
									if (!hasData) {
										if (clearOnEmpty) {
											emptyLayout.setVisibility(View.GONE);
											pullListView
													.setVisibility(View.VISIBLE);
											// Detaches the rows; the adapter field still holds the
											// previous adapter.
											mListView.setAdapter(null);
											mListView.setDividerHeight(0);

											pullListView.setHasMoreData(false);

											adapter.notifyDataSetChanged();
											adapter.setParent(this);

											pullListView
													.onPullDownRefreshComplete();
											pullListView
													.onPullUpRefreshComplete();
											pullListView.setLastUpdateTime();
										} else {
											pullListView
													.onPullDownRefreshComplete();
											pullListView.setVisibility(View.GONE);
											emptyLayout
													.setVisibility(View.VISIBLE);
										}
									}
								}
								// Scrolls back to the row saved before leaving, but only if that
								// row still exists: a saved position 5 with 3 rows returned is
								// skipped and the list stays at the top.
								if (((MyTeachActivity) getActivity())
										.getListViewFirstItemPosition() < adapter
										.getCount()) {
									mListView
											.setSelection(((MyTeachActivity) getActivity())
													.getListViewFirstItemPosition());
								}

							} else if (dataMethod
									.equals("deleteCourseware")) {
								// reload list
								refreshData(beginTime, endTime);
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

		// Returning false lets the message go on to other handlers.
		return false;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

	}

	/**
	 * Switches to a date filter and clears the name filter; (null, null) reloads with no filter at
	 * all, which is how create, edit and detail results reload the list.
	 */
	public void refreshData(String beginTime, String endTime) {
		this.beginTime = beginTime;
		this.endTime = endTime;

		nameKey = null;

		clearOnEmpty = true;

		loadCourseware();
	}

	/**
	 * Switches to a name filter and clears the dates; a null key reloads with no filter.
	 */
	public void refreshData(String key) {
		nameKey = key;
		beginTime = null;
		endTime = null;

		clearOnEmpty = true;

		loadCourseware();
	}

	/**
	 * Request shape is {"type": teachType, "filter": {beginTime, endTime, name}}, with each filter
	 * key present only when set; the dialog gets 10 * 60 * 1000 = 600000 ms (ten minutes).
	 */
	private void loadCourseware() {
		try {
			progressDialog = CProgressDialog.createDialog(getActivity(), null,
					10 * 60 * 1000L);

			progressDialog.show();

			JSONObject req = new JSONObject();
			req.put("type", teachType);

			JSONObject filter = new JSONObject();

			if (beginTime != null && endTime != null) {
				filter.put("beginTime", beginTime);
				filter.put("endTime", endTime);
			}

			if (nameKey != null) {
				filter.put("name", nameKey);
			}
			req.put("filter", filter);

			NetUtil.sendGetMessage(req,
					"getCoursewareList", getHandler());

		} catch (Exception e) {
		}
	}

	/**
	 * A pull-down resets the saved position to 0, so the reply shows the top of the list; current
	 * filters are kept.
	 */
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		((MyTeachActivity) getActivity()).setListViewFirstItemPosition(0);
		loadCourseware();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

	}

	/**
	 * Opens the class screen with the course and class identifiers, the member limit and the teach
	 * type, saving the scroll position first.
	 */
	@Override
	public void selectClass(CoursewareClassInfo classInfo) {
		Intent intent = new Intent(getActivity(), EnterClassActivity.class);
		intent.putExtra("courseId", classInfo.getCourseId());
		intent.putExtra("courseName", classInfo.getCourseName());
		intent.putExtra("classId", classInfo.getId());
		intent.putExtra("className", classInfo.getName());
		intent.putExtra("limit", classInfo.getMemberLimit());
		intent.putExtra("teachType", teachType);

		((MyTeachActivity) getActivity()).setListViewFirstItemPosition(mListView
				.getFirstVisiblePosition());

		startActivity(intent);
	}

	/**
	 * The row's data map is read from the row view's TAG_KEY_MAP tag, and the clicked view's id
	 * picks the action; any exception, e.g. from a wrong tag type, is swallowed.
	 */
	@Override
	public void onClickBtn(View convertView, View view) {
		try {
			if (convertView != null && view != null) {
				JSONObject coursewareObj = new JSONObject();
				if (view.getId() == R.id.titlePanel) {
					Map<String, Object> dataMap = (Map<String, Object>) convertView
							.getTag(R.id.TAG_KEY_MAP);

					if (dataMap != null) {
						Intent intent = new Intent(getActivity(),
								CoursewareLessonActivity.class);

						Integer courseId = (Integer) dataMap.get("id");
						intent.putExtra("id", courseId);
						intent.putExtra("teachType", teachType);
						intent.putExtra("name", (String) dataMap.get("name"));

						((MyTeachActivity) getActivity())
								.setListViewFirstItemPosition(mListView
										.getFirstVisiblePosition());

						startActivity(intent);
					}

				} else if (view.getId() == R.id.coursewareDeclareView) {
					Map<String, Object> dataMap = (Map<String, Object>) convertView
							.getTag(R.id.TAG_KEY_MAP);

					if (dataMap != null) {
						Intent intent = new Intent(getActivity(),
								CoursewareDetailActivity.class);

						Integer courseId = (Integer) dataMap.get("id");
						intent.putExtra("id", courseId);

						((MyTeachActivity) getActivity())
								.setListViewFirstItemPosition(mListView
										.getFirstVisiblePosition());

						// Request code 8 comes back to onActivityResult, which reloads unfiltered
						// on RESULT_OK.
						startActivityForResult(intent, 8);
					}
				} else if (view.getId() == R.id.classManagerView) {
					Map<String, Object> dataMap = (Map<String, Object>) convertView
							.getTag(R.id.TAG_KEY_MAP);

					if (dataMap != null) {
						Intent intent = new Intent(getActivity(),
								ClassManagerActivity.class);

						Integer courseId = (Integer) dataMap.get("id");
						intent.putExtra("id", courseId);

						intent.putExtra("teachType", teachType);

						((MyTeachActivity) getActivity())
								.setListViewFirstItemPosition(mListView
										.getFirstVisiblePosition());

						startActivity(intent);
					}
				} else if (view.getId() == R.id.editView) {
					Map<String, Object> dataMap = (Map<String, Object>) convertView
							.getTag(R.id.TAG_KEY_MAP);

					if (dataMap != null) {
						// The edit screen gets the whole row map through the CollegeMediator slot
						// "map"; the intent carries only the id and the edit flag.
						CollegeMediator.getInstance().setMediatorObject("map",
								dataMap);

						Intent intent = new Intent(getActivity(),
								CreateOrEditCoursewareActivity.class);

						intent.putExtra("isCreate", false);

						Integer courseId = (Integer) dataMap.get("id");
						intent.putExtra("id", courseId);

						((MyTeachActivity) getActivity())
								.setListViewFirstItemPosition(mListView
										.getFirstVisiblePosition());

						// Request code 18 reloads the list unfiltered on RESULT_OK.
						startActivityForResult(intent, 18);
					}
				} else if (view.getId() == R.id.delView) {
					// Deletion happens only after confirmation; the confirm listener gets both the
					// fragment and the row view.
					AlertDialog.Builder builder = new AlertDialog.Builder(
							getActivity());

					builder.setMessage(getResources().getString(
							R.string.alert_delete_confirm));
					builder.setPositiveButton(
							getResources().getString(R.string.button_confirm),
							new CoursewareDeleteConfirmListener(this,
									convertView));
					builder.setNegativeButton(
							getResources().getString(R.string.button_cancel),
							new MyCreateOrTutorCancelListener(this));

					builder.show();
				}
			}
		} catch (Exception e) {

		}
	}

	@Override
	public void onStart() {
		super.onStart();
		// Runs each time the fragment starts, so returning from any screen reloads with the
		// filters in effect.
		loadCourseware();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only RESULT_OK with request 8 or 18 (detail and edit) reloads; other results leave the
		// list as it is.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case 8:
			case 18:
				refreshData(null, null);
				break;
			}
		}
	}

	/**
	 * Null until initData has run, so callers must wait until the view has been created.
	 */
	public ListView getListView() {
		return mListView;
	}
}
