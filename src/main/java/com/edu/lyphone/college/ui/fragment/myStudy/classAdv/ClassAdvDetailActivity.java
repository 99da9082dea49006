/*
 * Screen for one class announcement, in two modes chosen by the "action" extra. With "create" it
 * shows an input form and a send button; with any other value it hides them and fills read-only
 * fields from the intent's title, content, sendPerson and sendTime extras. Sending validates the
 * trimmed title and body, shows a progress dialog and posts the announcement through NetUtil with
 * this activity's handler. handleMessage then closes the dialog and finishes the screen when the
 * reply reports errorCode 0.
 */
package com.edu.lyphone.college.ui.fragment.myStudy.classAdv;

import android.os.Bundle;
import android.os.Message;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.edu.lyphone.college.R;
import com.edu.lyphone.college.ui.AbstractActivity;
import com.edu.lyphone.college.util.NetUtil;
import com.edu.lyphone.teaPhone.teacher.ebeans.CProgressDialog;

import org.json.JSONObject;

public class ClassAdvDetailActivity extends AbstractActivity implements View.OnClickListener {
	private boolean isCreate = false;
	private ImageView backButton; // 返回
	private TextView titleView; // 标题
	private TextView sendButton; // 发送
	private LinearLayout formLayout;// 创建布局
	private LinearLayout detailLayout;// 详情布局
	private EditText titleInput; // 标题输入框
	private EditText contentInput;// 输入框
	private TextView detailTitle; // 公告标题
	private TextView detailContent; // 公告内容
	private TextView detailSender; // 发送姓名显示
	private TextView detailTime; // 发送时间真实显示
	private CProgressDialog progressDialog;
	/**
	 * Stays -1 when the caller passes no "cId" extra, and is sent unchanged as classesId.
	 */
	private int classId = -1;// 传递过来的班级id

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_class_advs_detail);
		
		// The caller must supply an "action" extra; only the exact string "create" selects the
		// form mode.
		isCreate = getIntent().getStringExtra("action").equals("create");
		if (getIntent().hasExtra("cId")) {
			classId = getIntent().getIntExtra("cId", -1);
		}
		backButton = (ImageView) findViewById(R.id.finish);
		backButton.setOnClickListener(this);

		titleView = (TextView) findViewById(R.id.text_center);
		

		sendButton = (TextView) findViewById(R.id.send_advs);
		sendButton.setOnClickListener(this);
		formLayout = (LinearLayout) findViewById(R.id.class_advs_creat);
		titleInput = (EditText) findViewById(R.id.class_advs_edit_title);
		contentInput = (EditText) findViewById(R.id.class_advs_edit);

		detailLayout = (LinearLayout) findViewById(R.id.class_advs_detail_content);
		detailTitle = (TextView) findViewById(R.id.announcement_title);
		detailContent = (TextView) findViewById(R.id.announcement_Content);
		detailContent.setMovementMethod(ScrollingMovementMethod.getInstance());

		detailSender = (TextView) findViewById(R.id.person_send);
		detailTime = (TextView) findViewById(R.id.time_send);

		if (isCreate) {// 通过创建班级公告获取
			titleView.setText("发布公告");
		} else {
			titleView.setText("公告详情");
			sendButton.setVisibility(View.GONE);
			titleInput.setVisibility(View.GONE);
			formLayout.setVisibility(View.GONE);
			detailLayout.setVisibility(View.VISIBLE);
			detailTitle.setText(getIntent().getStringExtra("title"));
			detailContent.setText(getIntent().getStringExtra("content"));
			detailSender.setText(getIntent().getStringExtra("sendPerson"));
			detailTime.setText(getIntent().getStringExtra("sendTime"));
		}
	}

	@Override
	public void onClick(View v) {
		if (v == backButton) {
			finish();
		} else if (v == sendButton) {
			String title = titleInput.getText().toString().trim();
			String content = contentInput.getText().toString().trim();
			// Checks run on trimmed text. A title needs 4 to 40 characters, e.g. "Exam" (4) passes
			// while "Hi" (2) gets the length message; an empty title gets a separate prompt.
			if (title != null && !title.equals("")) {
				if (title.length() < 4 || title.trim().length() > 40) {
					showAlter(R.string.annou_sendTitle_length);
					return;
				}
			} else {
				showAlter(R.string.annou_sendTitle);
				return;
			}

			// The body needs 15 to 500 characters, counted before newlines are replaced, so each
			// line break counts as one character here but is sent as the four-character "<br>".
			if (content != null && !content.equals("")) {
				if (content.length() < 15 || content.length() > 500) {
					showAlter(R.string.annou_sendBody_length);
					return;
				}
			} else {
				showAlter(R.string.annou_sendBody);
				return;
			}

			try {
				progressDialog = CProgressDialog.createDialog(this);
				progressDialog.show();
				JSONObject args = new JSONObject();
				args.put("notifyTitle", titleInput.getText().toString().trim());
				args.put("notifyBody",
						contentInput.getText().toString().trim()
								.replace("\n", "<br>"));
				args.put("classesId", classId);
				NetUtil.sendGetMessage(args, "sendGonggaoToPerson",getHandler());// 发送数据
			} catch (Exception e) {
			}
		}
	}

	@Override
	public boolean handleMessage(Message msg) {
		// Dismisses the dialog opened in onClick before anything else, so it closes whether or not
		// the reply succeeds.
		progressDialog.dismiss();
		if (!super.handleMessage(msg)) {
			return false;
		}
		switch (msg.what) {
		// Only this message code is handled. The screen closes when the reply has a "method" field
		// and errorCode 0, and otherwise stays open for another try.
		case -16777214:
			if (msg.obj != null && msg.obj instanceof JSONObject) {
				JSONObject data = (JSONObject) msg.obj;
				try {
					if (data.has("method") && data.getInt("errorCode") == 0) {
						ClassAdvDetailActivity.this.finish();// 关闭
					}
				} catch (Exception e) {
				}
			}
			break;
		}
		return false;
	}

}
