/*
 * Searches the user's joined coursewares by name and lets the user open or leave a class from the
 * results. Confirm calls searchCourseware, which shows a progress dialog and sends a
 * getMyCoursewareList request with a name filter. handleMessage dismisses the dialog and turns
 * each result entry into a map of display fields for StudyJoinedCoursewareAdapter. selectNode
 * handles taps on views with the ids clsDetailView and clsExitView. For a detail view it opens
 * CoursewareDetailShow. For an exit view it asks for confirmation; exitClass then sends
 * doExitClasses, and a success reply shows a notice. Both requests share the progressDialog field.
 */
package com.edu.lyphone.college.ui.fragment.search;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.edu.lyphone.R;
import com.edu.lyphone.college.interfaces.INodeSel;
import com.edu.lyphone.college.ui.BaseActivity;
import com.edu.lyphone.college.ui.adapter.StudyJoinedCoursewareAdapter;
import com.edu.lyphone.college.ui.fragment.coursewareSelect.CoursewareDetailShow;
import com.edu.lyphone.college.util.NetUtil;
import com.edu.lyphone.teaPhone.teacher.ebeans.CProgressDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.StudySearchTextWatcher;
import unnamed.StudySearchEditorActionListener;
import unnamed.StudySearchClickListener;
import unnamed.StudySelectItemListener;
import unnamed.StudySearchNoOpClickListener;

public class SearchActivityForMyStudy extends BaseActivity implements
		View.OnClickListener, INodeSel {
	private ImageView backButton;
	private EditText searchEdit;
	private ImageView clearButton;
	private TextView confirmButton;
	private ListView listView;
	private StudyJoinedCoursewareAdapter adapter;
	private CProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);

		backButton = (ImageView) findViewById(R.id.backbtn);
		backButton.setOnClickListener(this);
		searchEdit = (EditText) findViewById(R.id.searchContent);
		clearButton = (ImageView) findViewById(R.id.searchAreaClear);
		clearButton.setOnClickListener(this);
		confirmButton = (TextView) findViewById(R.id.searchBtn);
		confirmButton.setEnabled(false);
		confirmButton.setOnClickListener(this);
		listView = (ListView) findViewById(R.id.listView);
		// The adapter gets this activity as its parent, and this activity implements INodeSel. The
		// same adapter is handed new data on every search reply.
		if (adapter == null) {
			adapter = new StudyJoinedCoursewareAdapter(this);
			adapter.setParent(this);
		}
		if (getIntent().hasExtra("hint")) {
			searchEdit.setHint(getIntent().getStringExtra("hint"));
		} else if (getIntent().hasExtra("hintId")) {
			searchEdit.setHint(getIntent().getIntExtra("hintId",
					R.string.search_key));

		} else {
			searchEdit.setHint(R.string.search_key);
		}
		searchEdit.addTextChangedListener(new StudySearchTextWatcher(this));
		searchEdit
				.setOnEditorActionListener(new StudySearchEditorActionListener(this));
	}

	@Override
	public void onClick(View v) {
		if (v == backButton) {
			finish();
		} else if (v == clearButton) {
			searchEdit.setText(null);
			clearButton.setVisibility(View.GONE);
			confirmButton
					.setTextColor(getResources()
							.getColor(
									R.color.background_white_4d));
			confirmButton.setEnabled(false);
		} else if (v == confirmButton) {
			// The trimmed text is the name filter, so surrounding spaces never reach the server.
			searchCourseware(searchEdit.getText().toString().trim());
		}
	}

	public static EditText getSearchEdit(SearchActivityForMyStudy search) {
		return search.searchEdit;
	}

	public static ImageView getClearButton(SearchActivityForMyStudy search) {
		return search.clearButton;
	}

	public static TextView getConfirmButton(SearchActivityForMyStudy search) {
		return search.confirmButton;
	}

	/**
	 * This static entry point lets code outside the class start a search on a given activity.
	 */
	public static void searchCourseware(SearchActivityForMyStudy seach,
			String name) {
		seach.searchCourseware(name);
	}

	private void searchCourseware(String name) {

		try {
			progressDialog = CProgressDialog.createDialog(this, null, 600000L);
			progressDialog.show();

			// The request body nests the name inside a filter: "math" becomes
			// {"filter":{"name":"math"}}.
			JSONObject par = new JSONObject();
			par.put("name", name);
			JSONObject param = new JSONObject();
			param.put("filter", par);

			NetUtil.sendGetMessage(param, "getMyCoursewareList", getHandler());
		} catch (Exception e) {
		}
	}

	@Override
	public boolean handleMessage(Message msg) {
		// The dialog is dismissed for every message, before any check. This relies on a request
		// having already set progressDialog.
		progressDialog.dismiss();
		if (super.handleMessage(msg)) {
			switch (msg.what) {
			// 接收到服务器的信息后的处理
			case -16777214:
				if (msg.obj != null && msg.obj instanceof JSONObject) {
					JSONObject ret = (JSONObject) msg.obj;
					try {
						if (ret.has("method")) {
							String method = ret.getString("method");
							if ("getMyCoursewareList".equals(method)) {
								if (ret.has("result")) {
									JSONArray result = ret
											.getJSONArray("result");
									// A null or empty result installs an empty list, which clears
									// any rows left from an earlier search.
									if (result != null && result.length() > 0) {
										List<Map<String, Object>> coursewares = new ArrayList<Map<String, Object>>();
										for (int i = 0; i < result.length(); i++) {
											Map<String, Object> courseware = new HashMap<String, Object>();
											JSONObject d = (JSONObject) result
													.get(i);
											// getInt and getString throw when a key is missing.
											// The catch below then drops the whole reply, so no
											// partial list is shown.
											int id = d.getInt("id");
											int personCount = d
													.getInt("personCount");
											String className = d
													.getString("name");
											JSONObject c = (JSONObject) d
													.get("courseware");
											int coursewareId = c.getInt("id");
											String name = c.getString("name");
											String introduce = c
													.getString("introduce");
											// 老师名
											String userName = c
													.getString("userName");
											// Assistant names are joined with a full-width comma,
											// so A and B give "A，B". No assistants leaves helper
											// empty.
											String helper = "";
											if (d.has("assistants")) {
												JSONArray assistants = d
														.getJSONArray("assistants");
												if (assistants != null
														&& assistants.length() > 0) {
													for (int ii = 0; ii < assistants
															.length(); ii++) {
														JSONObject e1 = (JSONObject) assistants
																.get(ii);
														if (ii == 0) {
															helper += e1
																	.getString("name");
														} else {
															helper += "，"
																	+ e1.getString("name");
														}
													}
												}
											}

											// 相当于partInfo
											courseware
													.put("coursewareName", name);
											// 相当于nodeInfo
											courseware.put("clsName",
													className);
											courseware.put("context",
													introduce);
											// 相当于userInfo
											courseware.put("teacherView", "授课老师:"
													+ userName
													+ "  "
													+ (helper.equals("") ? ""
															: "助教:" + helper));

											// clsId comes from the outer entry and identifies the
											// class. coursewareId comes from the nested courseware
											// object.
											courseware.put("clsId", id);
											courseware.put("coursewareId",
													coursewareId);
											// The count is stored as display text, for example 30
											// becomes "(30人)".
											courseware.put("personCount", "("
													+ personCount + "人)");
											// headSculpture is put only when the courseware has
											// imgSavePath, so readers of the map must allow it to
											// be absent.
											if (d.getJSONObject("courseware")
													.has("imgSavePath")) {
												courseware
														.put("headSculpture",
																d.getJSONObject(
																		"courseware")
																		.getString(
																				"imgSavePath"));
											}
											coursewares.add(courseware);
										}
										adapter.setmData(coursewares, this);
										listView.setAdapter(adapter);
									} else {
										adapter.setmData(
												new ArrayList<Map<String, Object>>(),
												this);
										listView.setAdapter(adapter);
									}
								}
							} else if ("doExitClasses".equals(method)) {
								// The success notice appears only for errorCode 0. Any other code,
								// or a missing code, shows nothing.
								if (ret.has("errorCode")) {
									int errorCode = ret.getInt("errorCode");
									if (errorCode == 0) {
										AlertDialog.Builder builder = new AlertDialog.Builder(
												this);
										builder.setMessage(R.string.mystudy_exit_success)
												.setCancelable(false)
												.setPositiveButton(
														R.string.ok_cn,
														new StudySearchClickListener(
																this));
										AlertDialog alert = builder.create();
										alert.show();
									}
								}
							}

						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				break;
			}
		}
		return false;

	}

	@Override
	public void onNodeViewClick(View item, View eventItem) {
	}

	@Override
	public void selectNode(View v) {
		if (v != null) {
			if (v.getId() == R.id.clsDetailView) {
				// The map stored as the tapped view's tag supplies clsId.
				Map<String, Object> map = (HashMap) ((LinearLayout) v).getTag();
				// The numeric id is passed on as a string, so 42 becomes "42".
				String powerId = "" + (Integer) map.get("clsId");
				Intent intent = new Intent(this, CoursewareDetailShow.class);
				intent.putExtra("clsId", powerId);
				intent.putExtra("isJoined", true);
				intent.putExtra("from", "study");
				startActivity(intent);
			} else if (v.getId() == R.id.clsExitView) {
				Map<String, Object> map = (HashMap) ((LinearLayout) v).getTag();
				int rId = (Integer) map.get("clsId");
				// A non-positive class id shows cls_exit_false and stops before any dialog is
				// built.
				if (rId <= 0) {
					showAlter(R.string.cls_exit_false);
					return;
				}
				String showInfo = "是否确定退出"
						+ (String) map.get("className") + "?";
				final int id = (Integer) map.get("clsId");
				TextView tv = new TextView(this);
				tv.setGravity(Gravity.CENTER_VERTICAL);
				tv.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
				tv.setPadding(10, 0, 10, 0); // 设置间距
				tv.setTextSize(15);
				tv.setText(showInfo);
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setView(tv);
				// The confirm button's listener gets the class id that exitClass needs for the
				// request.
				builder.setPositiveButton(getResources().getString(
						R.string.note_ok), new StudySelectItemListener(this,
						id));

				builder.setNegativeButton(getResources().getString(
						R.string.cancel), new StudySearchNoOpClickListener(this));
				builder.show();
			}
		}
	}

	/**
	 * Shows a new progress dialog in the shared field and sends {"id": id} as doExitClasses. The
	 * reply is handled by the "doExitClasses" branch of handleMessage. Exceptions are ignored.
	 */
	public static void exitClass(SearchActivityForMyStudy study, int id) {
		try {
			study.progressDialog = CProgressDialog.createDialog(study, null,
					600000L);
			study.progressDialog.show();
			JSONObject sendObj = new JSONObject();
			sendObj.put("id", id);
			NetUtil.sendGetMessage(sendObj, "doExitClasses", study.getHandler());
		} catch (Exception e) {
		}
	}
}
