/*
 * Lists the lessons of one courseware in a pull-to-refresh list. onCreate reads the "id",
 * "teachType" and "name" extras, and initData sets up the list once and starts a pull-down
 * refresh. onPullDownToRefresh calls loadFileList, which requests getCoursewareFileOrFolderList
 * sorted by level. handleMessage rebuilds the adapter from the reply or shows the empty layout,
 * and replies to move-up, move-down and delete trigger a reload. Row taps arrive through
 * onClickBtn, which opens LessonDetailActivity, opens an edit dialog, sends a move, or asks before
 * deleting.
 */
package com.edu.lyphone.college.ui.fragment.myTeach;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.edu.lyphone.college.R;
import com.edu.lyphone.college.dialog.CreateOrEditLessonDialog;
import com.edu.lyphone.college.interfaces.IClassSelect;
import com.edu.lyphone.college.interfaces.IPullToRefreshView;
import com.edu.lyphone.college.model.CoursewareClassInfo;
import com.edu.lyphone.college.ui.BaseActivity;
import com.edu.lyphone.college.ui.adapter.CoursewareLessonAdapter;
import com.edu.lyphone.college.ui.pullrefresh.PullToRefreshBase;
import com.edu.lyphone.college.ui.pullrefresh.PullToRefreshListView;
import com.edu.lyphone.college.util.NetUtil;
import com.edu.lyphone.teaPhone.teacher.ebeans.CProgressDialog;
import com.sysafen.edu.socket.utils.ClientSocketUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class CoursewareLessonActivity extends BaseActivity implements
		OnClickListener, IClassSelect, IPullToRefreshView {

	private PullToRefreshListView refreshListView;

	private CoursewareLessonAdapter adapter;

	private ListView listView;

	private LinearLayout emptyLayout;

	private TextView titleView;

	private Button addButton;

	private CProgressDialog progressDialog;

	/**
	 * This is 0 when there is no "id" extra. getIntExtra falls back to -1 only when the key exists
	 * but does not hold an int.
	 */
	private int coursewareId;

	private String teachType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

		super.onCreate(savedInstanceState);

		setContentView(R.layout.courseware_lesson_activity);

		emptyLayout = (LinearLayout) findViewById(R.id.empty_layout);

		refreshListView = (PullToRefreshListView) findViewById(R.id.list_courseware_info);

		errView = (TextView) findViewById(R.id.err_text);

		titleView = (TextView) findViewById(R.id.course_title);

		addButton = (Button) findViewById(R.id.button_add);
		addButton.setOnClickListener(this);

		Intent intent = getIntent();

		if (intent != null) {

			if (intent.hasExtra("id")) {

				coursewareId = intent.getIntExtra("id", -1);

			}

			if (intent.hasExtra("teachType")) {

				teachType = intent.getStringExtra("teachType");

			}

			if (intent.hasExtra("name")) {

				titleView.setText(intent.getStringExtra("name"));

			}

		}

		// Only -1 is checked here, so with no "id" extra the field is 0 and loading still goes
		// ahead.
		if (coursewareId != -1) {

			initData();

		}

	}

	@Override
	public void onClick(View v) {

		if (v == addButton) {

			// Compared with the edit call in onClickBtn, the arguments are: create mode true, the
			// courseware id, lesson id -1 and no name.
			CreateOrEditLessonDialog dialog = new CreateOrEditLessonDialog(this,
					true, coursewareId, -1, null);
			dialog.show();

		}

	}

	public void initData() {

		// The null check makes this setup run once; later reloads go through refreshData or a
		// pull-down.
		if (adapter == null) {

			adapter = new CoursewareLessonAdapter(this, this, teachType);

			// Pull-up and scroll loading are turned off, which leaves onPullUpToRefresh empty and
			// pull-down as the only way to reload.
			refreshListView.setPullLoadEnabled(false);
			refreshListView.setScrollLoadEnabled(false);

			listView = refreshListView.getRefreshableView();
			listView.setAdapter(adapter);

			refreshListView.setPullToRefreshView(this);
			refreshListView.setLastUpdateTime();
			// Starts a pull-down refresh that this activity, registered just above as listener,
			// answers with loadFileList.
			refreshListView.doPullRefreshing(true, 500);

		}

	}

	@Override
	public boolean handleMessage(Message msg) {

		if (progressDialog != null) {

			progressDialog.dismiss();
			progressDialog = null;

		}

		if (super.handleMessage(msg)) {

			switch (msg.what) {
			case -16777214:// 请求结果

				if (msg.obj != null && msg.obj instanceof JSONObject) {

					JSONObject o = (JSONObject) msg.obj;

					try {

						if (o.has("method")) {

							String method = o.getString("method");

							if (method
									.equals("getCoursewareFileOrFolderList")) {// 获取课件文件列表

								if (o.has("result")) {

									JSONObject result = o
											.getJSONObject("result");

									// Stays false when "list" is missing or empty, which makes the
									// empty layout show instead of the list.
									boolean isData = false;

									if (result.has("list")) {

										JSONArray list = result
												.getJSONArray("list");

										if (list != null && list.length() > 0) {

											isData = true;
											int len = list.length();

											List<Map<String, Object>> mData = new ArrayList<Map<String, Object>>();
											// A new adapter is built for each reply and set on
											// listView, replacing the one created in initData.
											adapter = new CoursewareLessonAdapter(
													this, this, teachType);

											for (int i = 0; i < len; i++) {

												JSONObject l = list
														.getJSONObject(i);
												Map<String, Object> map = new HashMap<String, Object>();
												// Each row map holds createTime as a long, id and
												// level as ints, and name. A missing key throws, the
												// catch logs it, and the previous list stays as it
												// was.
												map.put("createTime",
														l.getLong("createTime"));
												map.put("id", l.getInt("id"));
												map.put("level",
														l.getInt("level"));
												map.put("name",
														l.getString("name"));
												mData.add(map);

											}

											// The adapter gets the rows first, and is then
											// attached to the list and notified.
											adapter.setmData(mData);

											emptyLayout.setVisibility(View.GONE);
											refreshListView
													.setVisibility(View.VISIBLE);

											listView.setAdapter(adapter);

											refreshListView
													.setHasMoreData(isData);
											adapter.notifyDataSetChanged();
											adapter.setParent(this);
											refreshListView
													.onPullDownRefreshComplete();
											refreshListView
													.onPullUpRefreshComplete();
											refreshListView
													.setLastUpdateTime();

										}

									}

									if (!isData) {

										refreshListView
												.setVisibility(View.GONE);
										emptyLayout
												.setVisibility(View.VISIBLE);

									}

								}

							} else if (method.equals("downCoursewareFileLevel")
									|| method.equals("upCoursewareFileLevel")
									|| method.equals("deleteCoursewareFile")) {

								// After a move or delete succeeds, the whole list is fetched again
								// so the new level order shows.
								refreshData();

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

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

	}

	public void refreshData() {

		loadFileList();

	}

	private void loadFileList() {

		try {

			progressDialog = CProgressDialog.createDialog(this, null, 600000);
			progressDialog.show();

			JSONObject o = new JSONObject();
			// The request asks for "lesson" files of this courseware. "sort" is the JSON form of
			// {{"level", 1}}, built by ClientSocketUtil.toJson, so rows come back ordered by
			// level.
			o.put("pId", -1);
			o.put("fileType", "lesson");
			o.put("coursewareId", coursewareId);
			o.put("sort", ClientSocketUtil
					.toJson(new Object[][] { { "level", 1 } }));// 排序

			NetUtil.sendGetMessage(o, "getCoursewareFileOrFolderList",
					getHandler());

		} catch (Exception e) {

		}

	}

	/**
	 * Shared by move-up, move-down and delete. It sends the row's id under the given method name,
	 * and the reply returns to handleMessage, where those three method names trigger refreshData.
	 */
	private void sendFileOperation(String method, int fileId) {

		try {

			progressDialog = CProgressDialog.createDialog(this, null, 600000);
			progressDialog.show();

			JSONObject o = new JSONObject();
			o.put("pId", -1);
			o.put("id", fileId);

			NetUtil.sendGetMessage(o, method, getHandler());

		} catch (Exception e) {

		}

	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

		loadFileList();

	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

	}

	@Override
	public void selectClass(CoursewareClassInfo info) {

	}

	@Override
	public void onClickBtn(View convertView, View button) {

		// Any exception here, such as a cast failure on the row tag, is caught, and the tap then
		// has no effect.
		try {

			if (convertView != null && button != null) {

				// The row's data map is read from the R.id.TAG_KEY_MAP tag of the row view.
				Map<String, Object> map = (Map<String, Object>) convertView
						.getTag(R.id.TAG_KEY_MAP);

				// The detail screen gets the lesson id as "selfId" and the courseware id as
				// "parentId".
				if (button.getId() == R.id.titlePanel) {// 点击课时名称

					if (map != null) {

						Intent intent = new Intent(this,
								LessonDetailActivity.class);
						intent.putExtra("selfId", (Integer) map.get("id"));
						intent.putExtra("parentId", coursewareId);
						intent.putExtra("name", (String) map.get("name"));
						startActivity(intent);

					}

				} else if (button.getId() == R.id.itemRename// 点击编辑按钮
						|| button.getId() == R.id.editView) {

					if (map != null) {

						// Opens the same dialog as the add button, but in edit mode with the row's
						// lesson id and current name.
						CreateOrEditLessonDialog dialog = new CreateOrEditLessonDialog(
								this, false, coursewareId, (Integer) map
										.get("id"), (String) map.get("name"));
						dialog.show();

					}

				} else if (button.getId() == R.id.upView) {// 上移

					if (map != null) {

						// The id is unboxed from the row map, which handleMessage filled with an
						// int.
						sendFileOperation("upCoursewareFileLevel",
								(Integer) map.get("id"));

					}

				} else if (button.getId() == R.id.downView) {// 下移

					if (map != null) {

						sendFileOperation("downCoursewareFileLevel",
								(Integer) map.get("id"));

					}

				} else if (button.getId() == R.id.itemDel// 点击删除按钮
						|| button.getId() == R.id.delView) {

					// Deletion waits for confirmation: map is read, and the request is sent, only
					// when the positive button is tapped.
					AlertDialog.Builder builder = new AlertDialog.Builder(this);
					builder.setMessage(getResources().getString(
							R.string.if_delete_lesson));

					builder.setPositiveButton(
							getResources().getString(R.string.yes),
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {

									dialog.dismiss();
									sendFileOperation("deleteCoursewareFile",
											(Integer) map.get("id"));

								}

							});

					builder.setNegativeButton(
							getResources().getString(R.string.no),// cancel
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {

									dialog.dismiss();

								}

							});

					// The negative button only closes the dialog, so no request is sent.
					builder.show();

				}

			}

		} catch (Exception e) {

		}

	}

}
