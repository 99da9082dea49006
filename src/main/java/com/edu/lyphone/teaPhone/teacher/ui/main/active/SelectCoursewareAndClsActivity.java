/*
 * Lets a teacher pick a course and one of its classes, then sends the chosen pair to the server as
 * a TeaCoursewareSet request. Course and class lists are fetched with NetUtil.sendGetMessage; the
 * replies arrive on mHandler and are parsed in handleMessage. Course loading has two phases: the
 * own list is requested first, its reply triggers a request for the assistant list, and both
 * replies merge into courseIds and courseNames. listLoaded records which phase a reply belongs to.
 * The static setters and getters expose the ids and name labels to code that holds only the
 * activity reference.
 */
package com.edu.lyphone.teaPhone.teacher.ui.main.active;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.edu.lyphone.college.CollegeApp;
import com.edu.lyphone.college.util.NetUtil;
import com.edu.lyphone.teaPhone.teacher.ebeans.CProgressDialog;
import com.edu.lyphone.teaPhone.teacher.ui.AbstractTeacherActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Properties;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.SelectCoursewareAndClsClassListener;
import unnamed.SelectCoursewareAndClsCoursewareListener;
import com.edu.lyphone.R;

public class SelectCoursewareAndClsActivity extends AbstractTeacherActivity
		implements Handler.Callback, View.OnClickListener {
	private ImageView backButton;
	private LinearLayout coursewareSelector;
	private TextView coursewareNameText;
	private LinearLayout classSelector;
	private TextView classNameText;
	private TextView confirmButton;
	private String fromSource;
	/**
	 * Both start as true, so the first successful reply auto-selects its first entry. Later
	 * replies open a chooser when there is more than one entry.
	 */
	private boolean firstCoursewareSelect = true;
	private boolean firstClassSelect = true;
	/**
	 * 0 means nothing has been chosen. The class selector and the confirm button both test for it.
	 */
	private int coursewareId = 0;
	private int classId = 0;
	/**
	 * These are parallel lists: courseNames at index i names the id at index i of courseIds. They
	 * are never cleared, so repeated loads only append ids that are not already present.
	 */
	ArrayList<Integer> courseIds = new ArrayList<Integer>();
	ArrayList<String> courseNames = new ArrayList<String>();
	/**
	 * False while the own-course reply is awaited, and true once the assistant request has been
	 * sent. Selection happens only on the reply that arrives while it is true.
	 */
	boolean listLoaded = false;

	/**
	 * The Handler is created on the thread that constructs the activity, the main thread, so
	 * handleMessage runs there and may update views.
	 */
	protected Handler mHandler = new Handler(this);

	public static TextView getCoursewareNameText(SelectCoursewareAndClsActivity activity) {
		return activity.coursewareNameText;
	}

	public static TextView getClassNameText(SelectCoursewareAndClsActivity activity) {
		return activity.classNameText;
	}

	public static void setCoursewareId(SelectCoursewareAndClsActivity activity, int coursewareId) {
		activity.coursewareId = coursewareId;
	}

	public static void setClassId(SelectCoursewareAndClsActivity activity, int classId) {
		activity.classId = classId;
	}

	@Override
	public void prepareReqData(String url, Properties data) {
	}

	@Override
	public byte[] prepareReqFileData() {
		return null;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		setContentView(R.layout.activity_select_coursware_and_cls);
		backButton = (ImageView) findViewById(R.id.common_top_tag_btnback);
		backButton.setOnClickListener(this);
		coursewareSelector = (LinearLayout) findViewById(R.id.select_cls_labbase_layout);
		coursewareSelector.setOnClickListener(this);
		coursewareNameText = (TextView) findViewById(R.id.select_cls_labbase_name);
		classSelector = (LinearLayout) findViewById(R.id.select_cls_class_layout);
		classSelector.setOnClickListener(this);
		classNameText = (TextView) findViewById(R.id.select_cls_class_name);
		confirmButton = (TextView) findViewById(R.id.select_cls_confirm);
		confirmButton.setOnClickListener(this);
		fromSource = getIntent().getStringExtra("from");
		// Starts the two-phase course load right away, so when data exists the first course and
		// its first class are preselected without any user input.
		disposePopupContent();
		CollegeApp.getInstance().addActivity(this);
	}

	@Override
	public void onClick(View view) {
		if (view == backButton) {
			this.finish();
		} else if (view == this.coursewareSelector) {
			// Resetting the flag makes both phases run again. Because firstCoursewareSelect is now
			// false, the merged list opens a picker instead of auto-selecting.
			listLoaded = false;
			disposePopupContent();
		} else if (view == classSelector) {
			// Classes are requested per course, so a course id must already be set.
			if (coursewareId == 0) {
				Toast.makeText(this, "请先选择课程！", Toast.LENGTH_LONG).show();
			} else {
				loadClassList();
			}
		} else if (view == confirmButton) {
			// Both ids must be nonzero. They go out as ints in a map through the inherited
			// sendReq.
			if (coursewareId == 0 || classId == 0) {
				Toast.makeText(this, "请先选择课程及班级！", Toast.LENGTH_LONG).show();
			} else {
				HashMap<String, Object> param = new HashMap<String, Object>();
				param.put("coursewareId", coursewareId);
				param.put("classId", classId);
				this.sendReq("TeaCoursewareSet", param);
			}
		}
	}

	private void disposePopupContent() {
		try {
			// The spinner is stored in the inherited field, so handleMessage can close it on the
			// first reply of any kind.
			progressDialog = CProgressDialog.createDialog(this);
			progressDialog.show();
			JSONObject data = new JSONObject();
			data.put("type", "own");
			NetUtil.sendGetMessage(data, "getCoursewareList", getHandler());
		} catch (Exception e) {
		}
	}

	private void loadClassList() {
		try {
			JSONObject data = new JSONObject();
			// No spinner is shown for this request. Its reply updates classId and classNameText
			// directly.
			data.put("coursewareId", coursewareId);
			NetUtil.sendGetMessage(data, "getClassesListByCoursewareId",
					getHandler());
		} catch (Exception e) {
		}
	}

	public Handler getHandler() {
		return mHandler;
	}

	@Override
	public boolean handleMessage(Message msg) {
		// Every reply closes a pending spinner before anything else, whatever its what value.
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
		switch (msg.what) {
		// This what value only shows the no-network error text.
		case -16777215:
			Toast.makeText(this, getResources().getString(R.string.errorNoNet),
					Toast.LENGTH_LONG).show();
			break;
		// This what value carries the JSON reply in obj, and its method field decides which list
		// the reply holds.
		case -16777214:
			if (msg.obj != null && msg.obj instanceof org.json.JSONObject) {
				JSONObject jsonObj = (JSONObject) msg.obj;
				try {
					if (jsonObj.has("method")) {
						String method = jsonObj.getString("method");
						if (method.equals("getCoursewareList")) {
							if (jsonObj.has("result")) {
								JSONObject resultJson = jsonObj
										.getJSONObject("result");
								if (resultJson.has("list")) {
									JSONArray jarray = resultJson
											.getJSONArray("list");
									if (jarray != null && jarray.length() > 0) {
										for (int i = 0; i < jarray.length(); i++) {
											JSONObject objItem = jarray
													.getJSONObject(i);
											objItem.has("entryInfo");
											// Ids that are already present are skipped, so the own
											// and assistant lists merge without duplicates. A
											// course listed in both keeps the position and name
											// from the first reply.
											if (!courseIds
													.contains(objItem
															.getInt("id"))) {
												courseNames.add(objItem
														.getString("name"));
												courseIds.add(objItem
														.getInt("id"));
											}
										}
									}
								}
							}
							// Only the assistant reply reaches this point with the flag set, so
							// selection waits until both lists have been merged.
							if (listLoaded) {
								if (courseIds != null && courseIds.size() > 0) {
									if (firstCoursewareSelect) {
										firstCoursewareSelect = false;
										coursewareId = courseIds.get(0);
										coursewareNameText.setText(courseNames
												.get(0));
										loadClassList();
									} else {
										if (courseIds.size() > 1) {
											String[] names = new String[courseNames
													.size()];
											for (int i = 0; i < courseNames
													.size(); i++) {
												names[i] = courseNames.get(i);
											}
											// The listener receives the same list object as
											// courseIds, not a copy, so later merges also change
											// what it sees.
											ArrayList<Integer> tmpCourseList = courseIds;
											AlertDialog.Builder builder = new AlertDialog.Builder(
													this);
											builder.setTitle("请选择课程");
											builder.setItems(names,
													new SelectCoursewareAndClsCoursewareListener(
															this,
															tmpCourseList,
															names));
											AlertDialog alert = builder
													.create();
											alert.setCanceledOnTouchOutside(true);
											alert.show();
										} else {
											// A single course leaves nothing to choose, so it is
											// applied directly and the previous class is cleared.
											// No class list is requested on this path.
											coursewareId = courseIds.get(0);
											coursewareNameText.setText(courseNames
													.get(0));
											this.classId = 0;// 切换课程后，上一课程的班级已经不适用了。
											classNameText.setText("");
										}
									}
								} else {
									// The list is still empty after both phases, so the account
									// has no courses.
									Toast.makeText(this, "该账号未创建过课程，请先创建课程！",
											Toast.LENGTH_LONG).show();
								}
							}
							// True only while handling the own reply. Sending the assistant query
							// here is what makes the next reply arrive with listLoaded already
							// true.
							if (!listLoaded) {
								listLoaded = true;
								try {
									JSONObject data = new JSONObject();
									data.put("type", "assistant");
									NetUtil.sendGetMessage(data,
											"getCoursewareList", getHandler());
								} catch (Exception e) {
								}
							}
						} else if (method.equals("getClassesListByCoursewareId")) {
							Boolean hasData = false;
							String[] names = null;
							// Unlike the course lists, this one is built fresh for each reply, so
							// classes from different courses never mix.
							ArrayList<Integer> classList = new ArrayList<Integer>();
							if (jsonObj.has("result")) {
								JSONArray jarray = jsonObj
										.getJSONArray("result");
								if (jarray != null && jarray.length() > 0) {
									hasData = true;
									names = new String[jarray.length()];
									for (int i = 0; i < jarray.length(); i++) {
										JSONObject objItem = (JSONObject) jarray
												.get(i);
										names[i] = objItem.getString("name");
										classList.add(objItem.getInt("id"));
										if (i == 0) {// 默认选择第一个班级
											classId = objItem.getInt("id");
											classNameText.setText(objItem
													.getString("name"));
										}
									}
								}
							}
							// The loop above has already set classId and the label to the first
							// class on every reply, so if the picker below is dismissed, the first
							// class stays selected.
							if (hasData) {
								if (firstClassSelect) {
									firstClassSelect = false;
									classId = classList.get(0);
									classNameText.setText(names[0]);
								} else {
									if (classList.size() > 1) {
										AlertDialog.Builder builder = new AlertDialog.Builder(
												this);
										builder.setTitle("请选择班级");
										builder.setItems(names,
												new SelectCoursewareAndClsClassListener(this,
														classList, names));
										AlertDialog alert = builder.create();
										alert.setCanceledOnTouchOutside(true);
										alert.show();
									} else {
										classId = classList.get(0);
										classNameText.setText(names[0]);
									}
								}
							} else {
								// The chosen course has no classes, and classId keeps whatever
								// value it had before.
								Toast.makeText(this, "该课程下未创建过班级，请先创建班级！",
										Toast.LENGTH_LONG).show();
							}
						}
					}
				} catch (Exception e) {
					// A parse failure, such as a missing id or name key, is only logged. Items
					// applied earlier from the same reply stay in effect.
					Log.e("err", e.getMessage());
				}
			}
			break;
		case -16777213:
			break;
		default:
			break;
		}
		// Returning false lets the Handler also call its own handleMessage, which does nothing on
		// a plain Handler.
		return false;
	}
}
