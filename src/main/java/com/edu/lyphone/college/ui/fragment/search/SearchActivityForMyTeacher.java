/*
 * Searches the teacher's coursewares by name and sends actions on each result to other screens. A
 * search is started by the search button or by loadCoursewareListFor. It shows a progress dialog
 * and sends a getCoursewareList request carrying the "teachType" intent extra and the keyword.
 * handleMessage rebuilds the adapter from the reply and then sends one
 * getClassesListByCoursewareId request per courseware. Each class-list reply is matched to its row
 * through the "attach" id and the adapter's id lookup, so it only lands if the list reply that
 * registered that id came first. Row buttons reach onClickBtn, and returning from some of the
 * opened screens, or a deleteCourseware reply, reruns the search with the current text.
 */
package com.edu.lyphone.college.ui.fragment.search;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.edu.lyphone.R;
import com.edu.lyphone.college.interfaces.IClassSelect;
import com.edu.lyphone.college.model.CoursewareClassInfo;
import com.edu.lyphone.college.ui.BaseActivity;
import com.edu.lyphone.college.ui.adapter.TeachCoursewareAdapter;
import com.edu.lyphone.college.ui.fragment.myTeach.CoursewareDetailActivity;
import com.edu.lyphone.college.ui.fragment.myTeach.CoursewareLessonActivity;
import com.edu.lyphone.college.ui.fragment.myTeach.CreateOrEditCoursewareActivity;
import com.edu.lyphone.college.ui.fragment.myTeach.enterClass.ClassManagerActivity;
import com.edu.lyphone.college.ui.fragment.myTeach.enterClass.EnterClassActivity;
import com.edu.lyphone.college.util.CollegeMediator;
import com.edu.lyphone.college.util.NetUtil;
import com.edu.lyphone.teaPhone.teacher.ebeans.CProgressDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.TeacherSearchTextWatcher;
import unnamed.TeacherSearchEditorActionListener;
import unnamed.DeleteCoursewareListener;
import unnamed.TeacherSearchNoOpClickListener;

public class SearchActivityForMyTeacher extends BaseActivity implements
		View.OnClickListener, IClassSelect {

	private ImageView backButton;

	private EditText searchInput;

	private ImageView clearButton;

	private TextView searchButton;

	private ListView listView;

	/**
	 * Holds the rows and the id-to-courseware lookup that class-list replies depend on. A
	 * non-empty getCoursewareList reply replaces it with a new instance, which drops the previous
	 * lookup.
	 */
	private TeachCoursewareAdapter adapter = null;

	/**
	 * Created for each search, then dismissed and cleared by the first handleMessage call that
	 * follows, whatever that message is.
	 */
	private CProgressDialog progressDialog;

	/**
	 * Static accessors for the private views, usable from code outside this class, which cannot
	 * read the fields directly.
	 */
	public static EditText getSearchInput(SearchActivityForMyTeacher activity) {
		return activity.searchInput;
	}

	public static ImageView getClearButton(SearchActivityForMyTeacher activity) {
		return activity.clearButton;
	}

	public static TextView getSearchButton(SearchActivityForMyTeacher activity) {
		return activity.searchButton;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);
		backButton = (ImageView) findViewById(R.id.backbtn);
		backButton.setOnClickListener(this);

		searchInput = (EditText) findViewById(R.id.searchContent);
		clearButton = (ImageView) findViewById(R.id.searchAreaClear);
		clearButton.setOnClickListener(this);

		searchButton = (TextView) findViewById(R.id.searchBtn);
		// The button starts disabled; within this class only the clear branch of onClick disables
		// it again.
		searchButton.setEnabled(false);
		searchButton.setOnClickListener(this);

		listView = (ListView) findViewById(R.id.listView);

		// A fresh instance has no adapter yet, so one is created here with the "teachType" extra;
		// it stays empty until a search reply arrives.
		if (adapter == null) {
			adapter = new TeachCoursewareAdapter(this, getIntent()
					.getStringExtra("teachType"));
		}

		// hint
		if (getIntent().hasExtra("hint")) {
			searchInput.setHint(getIntent().getStringExtra("hint"));
		} else if (getIntent().hasExtra("hintId")) {
			// Reached only without a "hint" extra: a string resource id from "hintId" is used
			// here, and with neither extra the default search_key text is used.
			searchInput.setHint(getIntent().getIntExtra("hintId",
					R.string.search_key));
		} else {
			searchInput.setHint(R.string.search_key);
		}

		// Both listeners receive this activity, so they can use only its public members, such as
		// the static accessors and loadCoursewareListFor.
		searchInput.addTextChangedListener(new TeacherSearchTextWatcher(this));

		searchInput
				.setOnEditorActionListener(new TeacherSearchEditorActionListener(
						this));

	}

	@Override
	public void onClick(View v) {
		if (v == backButton) {
			finish();
		} else if (v == clearButton) {
			// Clearing resets the input, hides this button, and greys out and disables search, but
			// leaves the current result list on screen.
			searchInput.setText(null);
			clearButton.setVisibility(View.GONE);
			searchButton
					.setTextColor(getResources().getColor(R.color.background_white_4d));
			searchButton.setEnabled(false);
		} else if (v == searchButton) {
			// The text is trimmed first, so typing "  math " searches for "math".
			loadCoursewareList(searchInput.getText().toString().trim());
		}

	}

	public static void loadCoursewareListFor(SearchActivityForMyTeacher activity, String keyword) {
		activity.loadCoursewareList(keyword);
	}

	private void loadCoursewareList(String keyword) {

		try {
			progressDialog = CProgressDialog.createDialog(this, null, 600000L);
			progressDialog.show();
			JSONObject jsonMsg = new JSONObject();
			jsonMsg.put("type", getIntent().getStringExtra("teachType"));
			JSONObject jsonFilter = new JSONObject();
			// A null keyword leaves the filter empty; for keyword "math" the request is {"type":
			// teachType, "filter": {"name": "math"}}.
			if (keyword != null) {
				jsonFilter.put("name", keyword);
			}
			jsonMsg.put("filter", jsonFilter);

			NetUtil.sendGetMessage(jsonMsg, "getCoursewareList", getHandler());
		} catch (Exception e) {
		}

	}

	@Override
	public boolean handleMessage(Message msg) {
		// Runs for every message, including class-list replies, so the dialog closes on the first
		// reply after a search.
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
		// The reply is processed only when the base class accepts the message; this method returns
		// false in every case.
		if (super.handleMessage(msg)) {
			switch (msg.what) {// 消息类型
			case -16777214:

				if (msg.obj != null && msg.obj instanceof JSONObject) {
					JSONObject jsonObject = (JSONObject) msg.obj;
					try {
						// The reply's "method" names the request it answers and selects the branch
						// below.
						if (jsonObject.has("method")) {

							String method = jsonObject.getString("method");
							if (method.equals("getClassesListByCoursewareId")) {
								if (jsonObject.has("result")) {
									JSONArray jsonArray = jsonObject
											.getJSONArray("result");
									if (jsonArray != null
											&& jsonArray.length() > 0) {
										// "attach" holds the courseware id passed when the class
										// list was requested. The reply is used only if getMapById
										// finds a map for that id in the current adapter, which a
										// newer search may have replaced.
										if (jsonObject.has("attach")) {

											int courseId = jsonObject
													.getInt("attach");
											Map<String, Object> courseware = adapter
													.getMapById(courseId);
											if (courseware != null) {
												int len = jsonArray.length();
												List<CoursewareClassInfo> classList = new ArrayList<CoursewareClassInfo>();
												// Each class needs "id", "memberLimit" and "name",
												// while "personCount" is optional. A missing
												// required field throws; the catch below logs it and
												// no classes are attached to this courseware.
												for (int i = 0; i < len; i++) {
													JSONObject jsonClass = jsonArray
															.getJSONObject(i);
													CoursewareClassInfo coursewareInfo = new CoursewareClassInfo();
													coursewareInfo
															.setCourseId(courseId);
													coursewareInfo
															.setCourseName((String) courseware
																	.get("name"));

													coursewareInfo
															.setId(jsonClass
																	.getInt("id"));
													coursewareInfo
															.setMemberLimit(jsonClass
																	.getInt("memberLimit"));
													coursewareInfo
															.setName(jsonClass
																	.getString("name"));
													if (jsonClass
															.has("personCount")) {
														coursewareInfo
																.setPersonCount(jsonClass
																		.getInt("personCount"));
													}
													classList.add(coursewareInfo);
												}

												// The list is stored on the courseware map under
												// "classListSpinner" and is also passed to the
												// adapter for that course id.
												courseware.put("classListSpinner",
														classList);

												adapter.refreshClass(null,
														courseId, classList);
											}
										}
									}
								}
							} else if (method.equals("getCoursewareList")) {
								if (jsonObject.has("result")) {
									jsonObject = jsonObject
											.getJSONObject("result");
									if (jsonObject.has("list")) {
										JSONArray jsonArray = jsonObject
												.getJSONArray("list");
										if (jsonArray != null
												&& jsonArray.length() > 0) {
											int len = jsonArray.length();
											List<Map<String, Object>> mData = new ArrayList<Map<String, Object>>();
											// Each list reply gets a fresh adapter, so the id
											// lookup holds only this search's coursewares.
											adapter = new TeachCoursewareAdapter(
													this, getIntent()
															.getStringExtra(
																	"teachType"));
											adapter.setmData(mData);
											for (int i = 0; i < len; i++) {
												JSONObject jsonCourseware = jsonArray
														.getJSONObject(i);
												Map<String, Object> courseware = new HashMap<String, Object>();
												// "entryInfo", "createTime", "introduce", "name" and
												// "id" are required, and "imgSavePath" is copied
												// only if present. A missing required field throws,
												// which ends the loop and skips the setAdapter call
												// below.
												courseware
														.put("entryInfo",
																jsonCourseware
																		.getString("entryInfo"));
												courseware
														.put("createTime",
																jsonCourseware
																		.getLong("createTime"));
												if (jsonCourseware
														.has("imgSavePath")) {
													courseware
															.put("imgSavePath",
																	jsonCourseware
																			.getString("imgSavePath"));
												}

												courseware
														.put("introduce",
																jsonCourseware
																		.getString("introduce"));
												courseware.put("name",
														jsonCourseware
																.getString("name"));
												int id = jsonCourseware
														.getInt("id");
												courseware.put("id", id);
												courseware
														.put("teachType",
																getIntent()
																		.getStringExtra(
																				"teachType"));

												// Registers the map so the class-list reply for this
												// id can find it.
												adapter.addIdToMap(id,
														courseware);

												mData.add(courseware);
												// 加载该课件下的班级
												try {
													JSONObject jsonMsg = new JSONObject();
													jsonMsg.put("coursewareId",
															id);
													// One request goes out per courseware, so three
													// results lead to three class-list requests. The
													// Integer id is passed as the extra argument, and
													// the class-list branch reads the courseware id from
													// "attach".
													NetUtil.sendGetMessage(
															jsonMsg,
															"getClassesListByCoursewareId",
															Integer.valueOf(id), getHandler());
												} catch (Exception e) {
												}

											}

											// The adapter is attached only after every row is
											// built, and it gets this activity as its parent only
											// on this non-empty path.
											listView.setAdapter(adapter);
											adapter.notifyDataSetChanged();
											adapter.setParent(this);
										} else {
											// With no matches, the current adapter is given an
											// empty list and reattached, which clears the rows.
											adapter.setmData(new ArrayList<Map<String, Object>>());
											listView.setAdapter(adapter);
										}
									}
								}
							} else if (method.equals("deleteCourseware")) {
								// After a delete reply the same search is rerun with the current
								// text, so the removed courseware drops out of the list.
								loadCoursewareList(searchInput.getText()
										.toString().trim());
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
	 * Opens the class screen with the course and class ids and names and the member limit from the
	 * chosen class, plus the "teachType" extra.
	 */
	@Override
	public void selectClass(CoursewareClassInfo classInfo) {
		Intent intent = new Intent(this, EnterClassActivity.class);
		intent.putExtra("courseId", classInfo.getCourseId());
		intent.putExtra("courseName", classInfo.getCourseName());
		intent.putExtra("classId", classInfo.getId());
		intent.putExtra("className", classInfo.getName());
		intent.putExtra("limit", classInfo.getMemberLimit());
		intent.putExtra("teachType", getIntent().getStringExtra("teachType"));
		startActivity(intent);

	}

	/**
	 * v is the row whose TAG_KEY_MAP tag holds the courseware map, and btn's id picks the action.
	 * Request codes 8, 7 and 18 are the ones onActivityResult checks.
	 */
	@Override
	public void onClickBtn(View v, View btn) {
		try {
			if (v != null && btn != null) {
				new JSONObject();
				if (btn.getId() == R.id.titlePanel) {
					// 备课
					Map<String, Object> map = (Map<String, Object>) v
							.getTag(R.id.TAG_KEY_MAP);
					if (map != null) {
						Intent intent = new Intent(this,
								CoursewareLessonActivity.class);
						intent.putExtra("id", (Integer) map.get("id"));
						intent.putExtra("teachType",
								getIntent().getStringExtra("teachType"));
						intent.putExtra("name", (String) map.get("name"));

						startActivity(intent);
					}
				} else if (btn.getId() == R.id.coursewareDeclareView) {
					// 课时
					Map<String, Object> map = (Map<String, Object>) v
							.getTag(R.id.TAG_KEY_MAP);
					if (map != null) {
						Intent intent = new Intent(this,
								CoursewareDetailActivity.class);
						intent.putExtra("id", (Integer) map.get("id"));

						startActivityForResult(intent, 8);

					}
				} else if (btn.getId() == R.id.classManagerView) {
					// 上课
					Map<String, Object> map = (Map<String, Object>) v
							.getTag(R.id.TAG_KEY_MAP);
					if (map != null) {
						Intent intent = new Intent(this,
								ClassManagerActivity.class);
						intent.putExtra("id", (Integer) map.get("id"));
						intent.putExtra("teachType", getIntent()
								.getStringExtra("teachType"));

						startActivityForResult(intent, 7);

					}

				} else if (btn.getId() == R.id.editView) {
					Map<String, Object> map = (Map<String, Object>) v
							.getTag(R.id.TAG_KEY_MAP);
					if (map != null) {
						// The whole map goes through CollegeMediator under "map", while the intent
						// carries only the id and the edit flag.
						CollegeMediator.getInstance().setMediatorObject("map",
								map);
						Intent intent = new Intent(this,
								CreateOrEditCoursewareActivity.class);
						intent.putExtra("isCreate", false);
						intent.putExtra("id", (Integer) map.get("id"));
						startActivityForResult(intent, 18);
					}
				} else if (btn.getId() == R.id.delView) {
					// Deletion first asks for confirmation. The positive listener gets this
					// activity and the row view, and the negative one gets this activity.
					AlertDialog.Builder builder = new AlertDialog.Builder(this);
					builder.setMessage(getResources().getString(
							R.string.courseware_is_del));
					builder.setPositiveButton(
							getResources().getString(R.string.note_ok),
							new DeleteCoursewareListener(this, v));
					builder.setNegativeButton(
							getResources().getString(R.string.key_cancel),
							new TeacherSearchNoOpClickListener(this));
					builder.show();

				}
			}
		} catch (Exception e) {

		}

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The detail screen (8) and the edit screen (18) trigger a reload only on RESULT_OK, while
		// class management (7) triggers one only on RESULT_CANCELED. For example, backing out of
		// class management with RESULT_CANCELED reruns the current search.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case 8:
				loadCoursewareList(searchInput.getText().toString().trim());
				break;

			case 18:
				loadCoursewareList(searchInput.getText().toString().trim());
				break;
			}
		} else if (resultCode == Activity.RESULT_CANCELED) {
			switch (requestCode) {
			case 7:
				loadCoursewareList(searchInput.getText().toString().trim());
				break;

			}
		}
	}
}
