/*
 * Shows one message from Intent extras: "title", "sender", "notifyBody" rendered through
 * Html.fromHtml so markup such as <br> becomes line breaks, and "createTime" formatted by
 * SystemUtil.getFormatTime, which gets 0 when that extra is absent.
 */
package com.edu.lyphone.college.ui.fragment.message;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.edu.lyphone.college.R;
import com.edu.lyphone.college.ui.BaseActivity;
import com.edu.lyphone.college.util.SystemUtil;

public class MsgDetailActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_msg_detail);

		Intent intent = getIntent();
		if (intent != null) {
			TextView title = (TextView) findViewById(R.id.tv_title);
			EditText tvContent = (EditText) findViewById(R.id.tv_content);
			TextView sendTo = (TextView) findViewById(R.id.tv_send_to);
			TextView time = (TextView) findViewById(R.id.tv_time);

			title.setText(intent.getStringExtra("title"));
			// The body is put into an EditText rather than a TextView, holding the Spanned result
			// of fromHtml.
			tvContent.setText(Html.fromHtml(intent.getStringExtra("notifyBody")));
			sendTo.setText(intent.getStringExtra("sender"));
			time.setText(SystemUtil.getFormatTime(intent.getLongExtra(
					"createTime", 0)));
		}
	}
}
