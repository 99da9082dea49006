/*
 * Shows one class member's details and lets the user step through the members or remove the
 * current one from the class. The intent supplies the ordered member ids, a map from each id to
 * that member's info, the starting id, the class id and an entryInfo string that decides which
 * rows stay visible. index points into userIds, and refreshInfo redraws the screen from
 * infoMap.get(userIds.get(index)). The prev and next buttons move index, and a successful
 * removeUserFromClasses reply drops the current id and redraws. changed is set once a removal is
 * sent, so leaving the screen reports RESULT_OK.
 */
package com.edu.lyphone.college.ui.fragment.myTeach.enterClass.memberManager;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.edu.lyphone.college.R;
import com.edu.lyphone.college.ui.BaseActivity;
import com.edu.lyphone.college.util.NetUtil;
import com.edu.lyphone.college.util.SystemUtil;
import com.edu.lyphone.teaPhone.common.widget.AsyncImageLoader;
import com.edu.lyphone.teaPhone.teacher.ebeans.CProgressDialog;
import com.edu.lyphone.teaPhone.teacher.utlis.TeacherUtility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import unnamed.StudentInfoAvatarCallback;
import unnamed.StudentInfoDetailDeleteListener;
import unnamed.StudentInfoDismissListener;

public class StudentInfoDetailActivity extends BaseActivity implements
		View.OnClickListener {
	private ImageView headView;
	private TextView nameView;
	private TextView joinTimeView;
	private LinearLayout nameRow;
	private TextView nameValueView;
	private LinearLayout sexRow;
	private TextView sexView;
	private LinearLayout sidRow;
	private TextView sidView;
	private LinearLayout accountRow;
	private TextView accountView;
	private LinearLayout phoneRow;
	private TextView phoneView;
	private LinearLayout emailRow;
	private TextView emailView;

	private TextView deleteBtn;
	private TextView prevBtn;
	private TextView nextBtn;
	private AsyncImageLoader imageLoader;
	private CProgressDialog progressDialog;
	private int classId = -1;
	/**
	 * Both collections are replaced in onCreate by intent extras. infoMap must be keyed by Integer
	 * ids, because it is looked up with the Integer values taken from userIds.
	 */
	private ArrayList<Integer> userIds = new ArrayList<Integer>();
	private HashMap<String, Object> infoMap = new HashMap<String, Object>();
	/**
	 * Position in userIds of the member on screen. It must stay between 0 and userIds.size() - 1
	 * whenever refreshInfo runs.
	 */
	private int index = 0;
	/**
	 * Set as soon as a removal request is sent, before its reply arrives.
	 */
	private boolean changed = false;
	/**
	 * When true, trying to delete a member whose isAssistant is true shows an alert instead of
	 * asking to confirm.
	 */
	private boolean clsAssistant = false;
	private String entryInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.class_member_student_info);
		errView = (TextView) findViewById(R.id.errorView);

		deleteBtn = (TextView) findViewById(R.id.btnDelAction);
		deleteBtn.setOnClickListener(this);
		prevBtn = (TextView) findViewById(R.id.btnPrevAction);
		prevBtn.setOnClickListener(this);
		nextBtn = (TextView) findViewById(R.id.btnNextAction);
		nextBtn.setOnClickListener(this);
		headView = (ImageView) findViewById(R.id.student_head);
		nameView = (TextView) findViewById(R.id.student_name);
		joinTimeView = (TextView) findViewById(R.id.join_time);
		nameRow = (LinearLayout) findViewById(R.id.name_row);
		nameValueView = (TextView) findViewById(R.id.name);
		sexRow = (LinearLayout) findViewById(R.id.sex_row);
		sexView = (TextView) findViewById(R.id.sex);
		sidRow = (LinearLayout) findViewById(R.id.studetn_id_row);
		sidView = (TextView) findViewById(R.id.student_id);
		accountRow = (LinearLayout) findViewById(R.id.account_row);
		accountView = (TextView) findViewById(R.id.account);
		phoneRow = (LinearLayout) findViewById(R.id.phone_row);
		phoneView = (TextView) findViewById(R.id.phone);
		emailRow = (LinearLayout) findViewById(R.id.email_row);
		emailView = (TextView) findViewById(R.id.email);

		Intent intent = getIntent();
		entryInfo = intent.getStringExtra("entryInfo");
		// Plain substring tests on a required extra. For example, "name,phone" keeps the name and
		// phone rows and hides account, sex, sid and email.
		if (!entryInfo.contains("name")) {
			nameRow.setVisibility(View.GONE);
			nameValueView.setVisibility(View.GONE);
		}
		if (!entryInfo.contains("account")) {
			accountRow.setVisibility(View.GONE);
			accountView.setVisibility(View.GONE);
		}
		if (!entryInfo.contains("sex")) {
			sexRow.setVisibility(View.GONE);
			sexView.setVisibility(View.GONE);
		}
		if (!entryInfo.contains("sid")) {
			sidRow.setVisibility(View.GONE);
			sidView.setVisibility(View.GONE);
		}
		if (!entryInfo.contains("phone")) {
			phoneRow.setVisibility(View.GONE);
			phoneView.setVisibility(View.GONE);
		}
		if (!entryInfo.contains("email")) {
			emailRow.setVisibility(View.GONE);
			emailView.setVisibility(View.GONE);
		}
		clsAssistant = intent.getBooleanExtra("isClsAssistant", false);
		int uId = intent.getIntExtra("uId", -1);
		classId = intent.getIntExtra("cId", -1);
		userIds = intent.getIntegerArrayListExtra("userIdList");
		infoMap = (HashMap<String, Object>) intent
				.getSerializableExtra("infoMap");

		// 初始化，获取信息
		int classesId = classId;
		// The class info reply can hide more rows in handleMessage, but it never shows a row
		// hidden here.
		try {
			progressDialog = CProgressDialog
					.createDialog(StudentInfoDetailActivity.this);
			progressDialog.show();

			JSONObject params = new JSONObject();

			params.put("id", classesId);

			NetUtil.sendGetMessage(params, "getClassesInfoById", getHandler());
		} catch (Exception e) {

		}
		// Linear scan for the starting id, where the last match wins. If uId is not in the list,
		// index stays 0 and the first member is shown.
		if (userIds != null && userIds.size() > 0) {
			for (int i = 0; i < userIds.size(); i++) {
				if (userIds.get(i) == uId) {
					index = i;
				}
			}
		}
		refreshInfo();
	}

	private void refreshInfo() {
		// Values are cast to String, so every field stored in the info map must be a String or
		// null.
		Map<String, Object> infos = (HashMap<String, Object>) infoMap
				.get(userIds.get(index));
		String name = (String) infos.get("name");
		String joinTime = (String) infos.get("joinTime");
		String sex = (String) infos.get("sex");
		String serial = (String) infos.get("serial");
		String account = (String) infos.get("account");
		String phone = (String) infos.get("phone");
		String email = (String) infos.get("email");
		nameView.setText(name == null ? "" : name);
		joinTimeView.setText(joinTime == null ? "" : joinTime);
		nameValueView.setText(name == null ? "" : name);
		// The first label is shown only for the exact value "woman"; any other value, including
		// null, gets the second.
		sexView.setText("woman".equals(sex) ? "女" : "男");
		sidView.setText(serial == null ? "" : serial);
		accountView.setText(account == null ? "" : account);
		phoneView.setText(phone == null ? "" : phone);
		emailView.setText(email == null ? "" : email);
		// A head path triggers an asynchronous thumbnail load; otherwise the default image is
		// shown at once.
		if (infos.get("headPath") != null) {
			asyncInsertImage((String) infos.get("headPath"));
		} else {
			headView.setImageResource(R.drawable.default_image);
		}
	}

	@Override
	public void onClick(View v) {
		if (v == deleteBtn) {
			Map<String, Object> map = (HashMap<String, Object>) infoMap
					.get(userIds.get(index));
			// When clsAssistant is true, the member's map must hold an isAssistant Boolean,
			// because it is unboxed here.
			if (clsAssistant && (Boolean) map.get("isAssistant")) {
				showAlter(R.string.cls_stu_assistant);
			} else {
				// The ids are captured at dialog time and given to the confirm button's listener,
				// so later prev or next taps do not change which member is removed.
				final int uId = userIds.get(index);
				String alertTip = "是否确定将"
						+ nameView.getText().toString() + "踢出班级?";// 得到提示语
				final int cId = classId;
				TextView eView = new TextView(StudentInfoDetailActivity.this);
				eView.setGravity(Gravity.CENTER_VERTICAL);
				eView.setWidth(-2);
				eView.setPadding(10, 0, 10, 0);
				eView.setTextSize(15);
				eView.setText(alertTip);
				AlertDialog.Builder builder = new AlertDialog.Builder(
						StudentInfoDetailActivity.this);
				builder.setView(eView);

				builder.setPositiveButton(
						getResources().getString(R.string.common_ok),
						new StudentInfoDetailDeleteListener(this, cId, uId));
				builder.setNegativeButton(
						getResources().getString(R.string.common_cancel),
						new StudentInfoDismissListener(this));
				builder.show();
			}
		} else if (v == prevBtn) {
			// Guards the lower bound; at index 0 only a toast appears.
			if (index - 1 < 0) {
				dToast("前面没有了！");
			} else {
				index--;
				refreshInfo();
			}
		} else if (v == nextBtn) {
			// Guards the upper bound. With 3 ids and index 2, 3 >= 3 shows the toast and index
			// stays 2.
			if (index + 1 >= userIds.size()) {
				dToast("后面没有了！");
			} else {
				index++;
				refreshInfo();
			}
		}
	}

	@Override
	public void backBtnAction(View v) {
		// The back button and the system back key share this rule: RESULT_OK is set only after a
		// removal was sent.
		if (changed) {
			Intent result = new Intent();
			setResult(RESULT_OK, result);
		}
		finish();
	}

	@Override
	public void onBackPressed() {
		if (changed) {
			Intent result = new Intent();
			setResult(RESULT_OK, result);
		}
		finish();
	}

	/**
	 * Sets changed before sending, so backing out reports RESULT_OK even if the reply fails or
	 * never arrives.
	 */
	public void delMember(int classId, int userId) {
		try {
			changed = true;

			progressDialog = CProgressDialog
					.createDialog(StudentInfoDetailActivity.this);
			progressDialog.show();

			JSONObject params = new JSONObject();

			params.put("classesId", classId);
			params.put("userId", userId);// 当前修改学生的id，从获取的学生id中断读取

			NetUtil.sendGetMessage(params, "removeUserFromClasses",
					getHandler());
		} catch (Exception e) {

		}

	}

	@Override
	public boolean handleMessage(Message msg) {
		// Dismisses whichever dialog was created last, for every incoming message.
		progressDialog.dismiss();
		if (super.handleMessage(msg)) {
			switch (msg.what) {
			case -16777214: {
				if (msg.obj != null && msg.obj instanceof JSONObject) {
					JSONObject jo = (JSONObject) msg.obj;
					
					try {
						if(jo.has("method")){
							String method = jo.getString("method");
							if (method.equals("getClassesInfoById")) {// 获取信息录入项
								if (jo.has("result")) {
									JSONObject jr = jo.getJSONObject("result");
	
									// Only the row layouts are hidden here; the value views inside
									// them are not touched.
									if (jr.has("courseware")) {
										JSONObject classObj = jr
												.getJSONObject("courseware");
	
										if (classObj.has("infos")) {
											String infos = classObj.getString("infos");
	
											if (!infos.contains("name")) {
												nameRow.setVisibility(View.GONE);
											}
	
											if (!infos.contains("sex")) {
												sexRow.setVisibility(View.GONE);
											}
	
											if (!infos.contains("phone")) {
												phoneRow.setVisibility(View.GONE);
											}
	
											if (!infos.contains("sid")) {
												sidRow.setVisibility(View.GONE);
											}
	
											if (!infos.contains("email")) {
												emailRow.setVisibility(View.GONE);
											}
	
											if (!infos.contains("account")) {
												accountRow.setVisibility(View.GONE);
											}
										}
									}
								}
								break;
							} else if (method.equals("removeUserFromClasses")) {// 从班级中删除人员
								int res = jo.getInt("errorCode");
								
								if (res == 0) {
									dToast("删除成功！");
									if (userIds.size() == 1) {
										Intent result = new Intent();
										setResult(RESULT_OK, result);
										finish();
									}
									// The int argument selects List.remove by position, not by
									// value. For example, removing index 2 from [4, 7, 9] leaves
									// [4, 7]; the size now equals index, so index steps back to 1
									// and member 7 is shown. Removing index 0 instead leaves [7,
									// 9] with index 0, which shows 7.
									userIds.remove(index);
									if (userIds.size() == index)
										index = index - 1;
	
									refreshInfo();
								}
							}
						}
					} catch (Exception e) {
						Log.e("111", e.toString());
					}
				}
			}
				break;
			default:

			}
		}
		return false;
	}

	/**
	 * Exposes the private headView to code that holds an instance of this activity.
	 */
	public static ImageView getHeadView(StudentInfoDetailActivity studentInfo) {
		return studentInfo.headView;
	}

	/**
	 * The loader is created on first use and reused afterwards. The thumbnail URL is sized to 40
	 * dp converted to pixels for the current screen.
	 */
	public void asyncInsertImage(String add) {
		if (imageLoader == null) {
			imageLoader = new AsyncImageLoader(false);
		}
		int px = TeacherUtility.dip2px(StudentInfoDetailActivity.this, 40);
		String ADD = SystemUtil.getImgThumbUrl(add, px);
		imageLoader.loadDrawable(ADD, new StudentInfoAvatarCallback(this));
	}
}
