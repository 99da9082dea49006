/*
 * Lists the classes that belong to one courseware and lets the teacher add, edit or delete them.
 * onCreate reads the courseware id and teach type from the launching intent and calls loadClasses,
 * whose answer comes back through handleMessage and is turned into CoursewareClassInfo rows for a
 * ClassManagerAdapter. The add button and the adapter's edit buttons open
 * CreateOrEditClassActivity under request code 8, and an OK result reloads the list; a delete
 * reply also reloads it.
 */
package com.edu.lyphone.college.ui.fragment.myTeach.enterClass;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.edu.lyphone.college.R;
import com.edu.lyphone.college.interfaces.IClassSelect;
import com.edu.lyphone.college.model.CoursewareClassInfo;
import com.edu.lyphone.college.ui.BaseActivity;
import com.edu.lyphone.college.ui.adapter.ClassManagerAdapter;
import com.edu.lyphone.college.ui.fragment.myTeach.CreateOrEditClassActivity;
import com.edu.lyphone.college.util.NetUtil;
import com.edu.lyphone.teaPhone.teacher.ebeans.CProgressDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.CoursewareClassDeleteListener;
import unnamed.ClassManagerCancelListener;

public class ClassManagerActivity extends BaseActivity implements View.OnClickListener, IClassSelect {
	private ListView listView;

	private List<CoursewareClassInfo> classList;

	private ClassManagerAdapter adapter;

	private CProgressDialog progressDialog;

	private int coursewareId;

	private String teachType;

	private Button addButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// The no-title feature has to be requested before setContentView, otherwise Android
		// throws.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_class_manager_list);

		listView = (ListView) this.findViewById(R.id.class_list);
		errView = (TextView) this.findViewById(R.id.all_err_data_view);

		addButton = (Button) this.findViewById(R.id.addButton);
		addButton.setOnClickListener(this);

		Intent intent = this.getIntent();
		if (intent != null) {
			// Without an "id" extra, coursewareId keeps its field default of 0, so only an "id"
			// extra that yields -1 skips the load below.
			if (intent.hasExtra("id")) {
				coursewareId = intent.getIntExtra("id", -1);
			}

			if (intent.hasExtra("teachType")) {
				teachType = intent.getStringExtra("teachType");
			}
		}

		if (coursewareId != -1) {
			loadClasses();
		}
	}

	/**
	 * Asks the server for the courseware's classes; the reply reaches handleMessage through this
	 * activity's handler, and any exception while building the request is ignored.
	 */
	private void loadClasses() {
		try {
			JSONObject pJson = new JSONObject();
			pJson.put("coursewareId", coursewareId);
			NetUtil.sendGetMessage(pJson, "getClassesListByCoursewareId", getHandler());
		} catch (Exception e) {
		}
	}

	@Override
	public boolean handleMessage(Message msg) {

		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}

		// Only messages the base class accepts are parsed here, and this method returns false in
		// every case.
		if (super.handleMessage(msg)) {
			switch (msg.what) {
				case -16777214:
					if (msg.obj != null && msg.obj instanceof JSONObject) {
						JSONObject jObj = (JSONObject) msg.obj;
						try {
							if (jObj.has("method")) {
								String method = jObj.getString("method");

								if (method.equals("getClassesListByCoursewareId")) {
									if (jObj.has("result")) {
										JSONArray classArray = jObj.getJSONArray("result");
										// A fresh list is built on each reply, so an empty result
										// array leaves the adapter with no rows instead of the
										// previous ones.
										classList = new ArrayList<CoursewareClassInfo>();

										if (classArray != null && classArray.length() > 0) {
											int len = classArray.length();
											for (int i = 0; i < len; i++) {
												// Each entry must carry id, memberLimit and name; a
												// missing one throws, which skips the adapter update
												// below and keeps the previously shown list.
												JSONObject clsObject = classArray.getJSONObject(i);

												CoursewareClassInfo clsInfo = new CoursewareClassInfo();
												clsInfo.setId(clsObject.getInt("id"));
												clsInfo.setMemberLimit(clsObject.getInt("memberLimit"));
												clsInfo.setName(clsObject.getString("name"));

												classList.add(clsInfo);
											}
										}

										// The adapter is created once and then refilled, with
										// setAdapter repeated on every reply.
										if (adapter == null) {
											adapter = new ClassManagerAdapter(this, teachType);
											adapter.setParent(this);
										}
										adapter.setmData(classList);
										listView.setAdapter(adapter);
										adapter.notifyDataSetChanged();
									}
								} else if (method.equals("deleteCoursewareClass")) {
									loadClasses();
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

		return false;
	}

	@Override
	public void onClick(View v) {
		if (v == addButton) {
			Intent intent = new Intent(this, CreateOrEditClassActivity.class);
			intent.putExtra("parentId", coursewareId);

			// Request code 8 is shared with the edit path in onClickBtn, so onActivityResult
			// reloads after either screen returns RESULT_OK.
			startActivityForResult(intent, 8);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK && requestCode == 8) {
			loadClasses();
		}
	}

	@Override
	public void selectClass(CoursewareClassInfo clsInfo) {

	}

	/**
	 * rootView is the list row. Its tag under R.id.TAG_KEY_MAP carries the CoursewareClassInfo
	 * that the buttons act on.
	 */
	@Override
	public void onClickBtn(View rootView, View view) {
		if (rootView != null && view != null) {
			// The edit icon, edit view and class name all open the same editor as the add button,
			// with the row's class id added as selfId next to parentId.
			if (view.getId() == R.id.itemEdit || view.getId() == R.id.editView || view.getId() == R.id.className) {

				CoursewareClassInfo clsInfo = (CoursewareClassInfo) rootView.getTag(R.id.TAG_KEY_MAP);

				if (clsInfo != null) {

					Intent intent = new Intent(this, CreateOrEditClassActivity.class);
					intent.putExtra("parentId", coursewareId);
					intent.putExtra("selfId", clsInfo.getId());

					startActivityForResult(intent, 8);
				}

			} else if (view.getId() != R.id.shareView && view.getId() != R.id.itemShare
					&& (view.getId() == R.id.delView || view.getId() == R.id.itemDel)) {
				// Deleting asks for confirmation first; the OK listener receives the row view,
				// whose tag holds the class to delete.
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setMessage(getResources().getString(R.string.cls_confirm_delete));
				builder.setPositiveButton(getResources().getString(R.string.dialog_ok),
						new CoursewareClassDeleteListener(this, rootView));
				builder.setNegativeButton(getResources().getString(R.string.dialog_cancel),
						new ClassManagerCancelListener(this));
				builder.show();
			}
		}

	}
}
