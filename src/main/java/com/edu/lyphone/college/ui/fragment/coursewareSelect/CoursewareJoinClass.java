/*
 * Shows a join-class form. onCreate fills read-only profile rows from the intent and
 * ClientSocketUtil, hides each optional row whose keyword is absent from the "params" extra, and
 * requests the user's record with getUserById. onClick validates whichever serial and mail fields
 * are still visible, then sends addUserToClass with the class id from the "clsId" extra. Both
 * replies come back through handleMessage. The getUserById reply fills sex, phone, mail and
 * serial; the addUserToClass reply sets RESULT_OK and finishes. Row visibility set in onCreate
 * decides which fields onClick checks and sends.
 */
package com.edu.lyphone.college.ui.fragment.coursewareSelect;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.edu.lyphone.college.R;
import com.edu.lyphone.college.ui.AbstractActivity;
import com.edu.lyphone.college.util.NetUtil;
import com.edu.lyphone.college.util.SystemUtil;
import com.sysafen.edu.socket.utils.ClientSocketUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CoursewareJoinClass extends AbstractActivity implements
		View.OnClickListener {
	private ImageView backButton;
	private TextView submitButton;

	private LinearLayout avatarRow;
	private TextView nameView;
	private LinearLayout nameRow;
	private TextView accountView;
	private LinearLayout accountRow;
	private TextView userNameView;
	private TextView sexView;
	private LinearLayout sexRow;
	private TextView phoneView;
	private LinearLayout phoneRow;
	private TextView roleView;
	private EditText serialEdit;
	private LinearLayout serialRow;
	private EditText mailEdit;
	private LinearLayout mailRow;

	/**
	 * Class id read from the "clsId" extra at the end of onCreate and sent as classId by onClick;
	 * null when the extra is absent.
	 */
	String classId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_courseware_join_class);
		
		Intent intent = getIntent();
		
		backButton = (ImageView) findViewById(R.id.ui_back_icon);
		backButton.setOnClickListener(this);

		submitButton = (TextView) findViewById(R.id.ui_submit);
		submitButton.setOnClickListener(this);

		nameView = (TextView) findViewById(R.id.ui_name);
		nameView.setText(intent.getStringExtra("name"));
		accountView = (TextView) findViewById(R.id.ui_account);
		// The account row shows the stored "name" value, or an empty string when none is stored.
		accountView.setText(ClientSocketUtil.getString("name", ""));
		userNameView = (TextView) findViewById(R.id.ui_user_name);
		userNameView.setText(ClientSocketUtil.getUserName());
		sexView = (TextView) findViewById(R.id.ui_sex);
		phoneView = (TextView) findViewById(R.id.ui_phone);
		roleView = (TextView) findViewById(R.id.ui_role);
		roleView.setText(getString(SystemUtil.isTeacher() ? R.string.ui_role_teacher
				: R.string.ui_role_student));

		serialEdit = (EditText) findViewById(R.id.ui_serial);
		mailEdit = (EditText) findViewById(R.id.ui_email);

		avatarRow = (LinearLayout) findViewById(R.id.ui_avatar_row);
		nameRow = (LinearLayout) findViewById(R.id.ui_name_row);
		accountRow = (LinearLayout) findViewById(R.id.ui_account_row);
		sexRow = (LinearLayout) findViewById(R.id.ui_sex_row);
		phoneRow = (LinearLayout) findViewById(R.id.ui_phone_row);
		serialRow = (LinearLayout) findViewById(R.id.ui_serial_row);
		mailRow = (LinearLayout) findViewById(R.id.ui_email_row);

		// errView is declared outside this class; it is bound here to this layout's error view.
		errView = (TextView) findViewById(R.id.ui_error);
		// 获取用户信息
		try {
			// Requests the current user's record by the stored user_id. The reply arrives later in
			// handleMessage and may overwrite anything already typed into the serial and mail
			// fields.
			JSONObject j = new JSONObject();
			j.put("id", ClientSocketUtil.getString("user_id", ""));
			NetUtil.sendGetMessage(j, "getUserById", getHandler());
		} catch (Exception e) {
		}

		// Keywords are matched by substring. For example, "account,email" keeps only the account
		// and email rows, and the "sid" keyword controls the serial row. A missing extra becomes
		// empty, which hides all six optional rows; the avatar row is never hidden.
		String params = intent.getStringExtra("params");
		if (params == null)
			params = "";
		if (!params.contains("name"))
			nameRow.setVisibility(View.GONE);
		if (!params.contains("account"))
			accountRow.setVisibility(View.GONE);
		if (!params.contains("sex"))
			sexRow.setVisibility(View.GONE);
		if (!params.contains("phone"))
			phoneRow.setVisibility(View.GONE);
		if (!params.contains("sid"))
			serialRow.setVisibility(View.GONE);
		if (!params.contains("email"))
			mailRow.setVisibility(View.GONE);

		classId = intent.getStringExtra("clsId");
	}

	@Override
	public void onClick(View v) {
		if (v == backButton) {
			finish();
		} else if (v == submitButton) {
			// field检查
			if (serialRow.getVisibility() == View.VISIBLE) {
				String serial = serialEdit.getText().toString().trim();
				if (serial.equals("") || serial == null || serial.length() <= 0) {
					showAlter(R.string.err_serial_vacancy);
					return;
				} else if (serial.length() < 2 || serial.length() > 32) {
					showAlter(R.string.err_serial_invalid);
					return;
				}
			}
			if (mailRow.getVisibility() == View.VISIBLE) {
				String mail = mailEdit.getText().toString().trim();
				if (mail.equals("") || mail == null || mail.length() <= 0) {
					showAlter(R.string.err_mail_vacancy);
					return;
				} else if (mail.indexOf("@") != -1 && mail.indexOf(".") != -1) {
				} else {
					showAlter(R.string.err_mail_invalid);
					return;
				}
			}

			try {
				JSONObject json = new JSONObject();
				json.put("classId", classId);
				
				// userIds is a one-element list holding the stored user_id.
				List<String> userIds = new ArrayList<String>();
				userIds.add(ClientSocketUtil.getString("user_id", ""));
				json.put("userIds", userIds);
				
				// The raw field text is sent; the trim above applies only to the checks.
				if (serialRow.getVisibility() == View.VISIBLE)
					json.put("serial", serialEdit.getText().toString());
				if (mailRow.getVisibility() == View.VISIBLE)
					json.put("mail", mailEdit.getText().toString());

				NetUtil.sendGetMessage(json, "addUserToClass", getHandler());
			} catch (Exception ex) {

			}
		}
	}

	@Override
	@SuppressWarnings("incomplete-switch")
	public boolean handleMessage(Message msg) {
		// Replies are processed only when the base class's handleMessage returns true; this method
		// returns false in every case.
		if (super.handleMessage(msg)) {
			switch (msg.what) {
			case -16777214:
				if (msg.obj == null || !(msg.obj instanceof JSONObject))
					break;
				JSONObject json = (JSONObject) msg.obj;
				try {
					if (json.has("method")) {
						String method = json.getString("method");
						// An addUserToClass reply that has errorCode shows a toast, returns
						// RESULT_OK with an empty intent and closes the screen; otherwise nothing
						// happens.
						if (method.equals("addUserToClass")) {
							if (json.has("errorCode")) {
								dToast("加入成功!");
								Intent intent = new Intent();
								setResult(RESULT_OK, intent);
								finish();
							}
						} else if (method.equals("getUserById")) {
							if (json.has("result")) {
								JSONObject result = json
										.getJSONObject("result");
								// A sex value of "man" shows 男; any other value shows 女.
								if (result.has("sex"))
									sexView.setText(result.getString("sex")
											.equals("man") ? "男" : "女");
								if (result.has("phone"))
									phoneView.setText(result
											.getString("phone"));
								if (result.has("mail"))
									mailEdit.setText(result.getString("mail"));
								if (result.has("serial"))
									serialEdit.setText(result
											.getString("serial"));
							}
						}
					}
				} catch (Exception ex) {
					Log.e("111", ex.toString());
				}

				break;
			}
		}

		return false;
	}

}
