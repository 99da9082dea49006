/*
 * Collects a name filter of up to 25 characters, prefilled from the "nameKey" extra, and returns
 * it to the caller. On confirm it finishes with RESULT_OK and puts the text in a "name" extra, or
 * returns no extra when the field is empty. Text that is too long shows an inline error and keeps
 * the screen open.
 */
package com.edu.lyphone.college.ui.fragment.myTeach;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.edu.lyphone.college.R;
import com.edu.lyphone.college.ui.BaseActivity;
import com.edu.lyphone.college.util.RegularUtil;
import com.edu.lyphone.teaPhone.teacher.ebeans.CProgressDialog;

import org.json.JSONObject;

public class CoursewareFilterActivity extends BaseActivity implements
		OnClickListener {

	private EditText nameEdit;

	private TextView confirmButton;

	private CProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// requestFeature has to be called before setContentView, or Android throws.
		this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

		super.onCreate(savedInstanceState);

		setContentView(R.layout.courseware_filter);

		nameEdit = (EditText) findViewById(R.id.nameEdit);

		confirmButton = (TextView) findViewById(R.id.button_confirm);

		errView = (TextView) findViewById(R.id.err_text);

		Intent intent = getIntent();
		if (intent != null) {

			if (intent.hasExtra("nameKey")) {

				String nameKey = intent.getStringExtra("nameKey");

				// The field is filled only when the extra exists and is non-null, so the layout's
				// default text stays otherwise.
				if (nameKey != null) {

					nameEdit.setText(nameKey);

				}

			}

		}

		confirmButton.setOnClickListener(this);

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

						if (o.has("method")
								&& o.getString("method").equals("")) {

							if (o.has("result")) {

								JSONObject result = o.getJSONObject("result");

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
	public void onClick(View v) {

		if (v == confirmButton) {

			// The error is hidden on each tap so that an earlier message disappears once the input
			// is valid.
			errView.setVisibility(View.GONE);

			// Length is measured after trimming, so surrounding spaces don't count. For example,
			// 26 characters fails and 25 passes.
			if (nameEdit.getText().toString().trim().length() > 25) {

				errView.setVisibility(View.VISIBLE);
				errView.setText("输入内容过长，请限制在25字以内！");

			} else {

				Intent intent = new Intent();

				// The untrimmed text is returned. When the field is empty, the result is still
				// RESULT_OK but carries no "name" extra.
				if (!RegularUtil.isEmpty(nameEdit.getText())) {

					intent.putExtra("name", nameEdit.getText().toString());

				}

				this.setResult(Activity.RESULT_OK, intent);

				this.finish();

			}

		}

	}
}
