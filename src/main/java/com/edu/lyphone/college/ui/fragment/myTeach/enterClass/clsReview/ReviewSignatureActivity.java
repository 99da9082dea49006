/*
 * Shows who signed in and who did not for one sign-in activity. The title and name come straight
 * from the "name" extra. handleMessage merges the reply's chuqin entries (hasJoin true) and then
 * its queqin entries (hasJoin false) into one row list for ReviewSignatureAdapter.
 */
package com.edu.lyphone.college.ui.fragment.myTeach.enterClass.clsReview;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import com.edu.lyphone.college.R;
import com.edu.lyphone.college.ui.BaseActivity;
import com.edu.lyphone.college.ui.adapter.ReviewSignatureAdapter;
import com.edu.lyphone.college.util.NetUtil;
import com.edu.lyphone.teaPhone.teacher.ebeans.CProgressDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 课堂回放：签到
 */
public class ReviewSignatureActivity extends BaseActivity {
	
	private TextView titleText;
	private TextView nameText;
	private TextView subtitleText;
	private ListView signListView;
	private ReviewSignatureAdapter signAdapter;
	private CProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cls_review_signature);

		errView = (TextView) findViewById(R.id.errView);
		
		titleText = (TextView)findViewById(R.id.title);
		nameText = (TextView)findViewById(R.id.text1);
		subtitleText = (TextView)findViewById(R.id.text2);
		// Both labels are set from the extra before the request is sent, so they show while
		// loading.
		titleText.setText("查看"+this.getIntent().getStringExtra("name")+"记录");
		nameText.setText(this.getIntent().getStringExtra("name"));

		signListView = (ListView)findViewById(R.id.list);
		signAdapter = new ReviewSignatureAdapter(this);

		try {
			progressDialog = CProgressDialog
					.createDialog(ReviewSignatureActivity.this);
			progressDialog.show();

			JSONObject params = new JSONObject();
			// A missing extra sends -1 as the id.
			params.put("id", this.getIntent().getIntExtra("id", -1));
			NetUtil.sendGetMessage(params, "getCloudBoardActivityById",
					this.getHandler());
		} catch (Exception e) {

		}
	}

	@Override
	public boolean handleMessage(Message message) {
		// Dismissed on any message, before the base class check.
		progressDialog.dismiss();
		if (super.handleMessage(message)) {
			switch (message.what) {
			case -16777214:
				if (message.obj != null && message.obj instanceof JSONObject) {
					JSONObject resp = (JSONObject) message.obj;
					try {
						if (resp.has("method")) {
							String method = resp.getString("method");
							if (method.equals("getCloudBoardActivityById")) {
								if (resp.has("result")) {
									JSONObject result = resp.getJSONObject("result");
									JSONObject jobj = result.getJSONObject("list");

									// The adapter is attached even when both arrays are empty,
									// which gives an empty list.
									List<Map<String, Object>> tData = new ArrayList<Map<String, Object>>();
									JSONArray list = jobj.getJSONArray("chuqin");
									if (list != null && list.length() > 0) {
										for (int m = 0; m < list.length(); m++) {
											Map<String, Object> item = new HashMap<String, Object>();
											item.put("head", ((JSONObject) list.get(m)).has("headSculpture")?((JSONObject) list.get(m)).getString("headSculpture"):null);
											// The name is stored as the raw JSON value, not
											// converted to a String.
											item.put("name", ((JSONObject) list.get(m)).get("name"));
											// Signed-in rows come first, with hasJoin true; absent
											// students follow, with hasJoin false.
											item.put("hasJoin", true);
											tData.add(item);
										}
									}
									// Both keys are required. If queqin is missing, getJSONArray
									// throws after chuqin has been parsed, and the catch drops
									// every row, because the adapter is set only at the end.
									list = jobj.getJSONArray("queqin");
									if (list != null && list.length() > 0) {
										for (int m = 0; m < list.length(); m++) {
											Map<String, Object> item = new HashMap<String, Object>();
											item.put("head", ((JSONObject) list.get(m)).has("headSculpture")?((JSONObject) list.get(m)).getString("headSculpture"):null);
											item.put("name", ((JSONObject) list.get(m)).get("name"));
											item.put("hasJoin", false);
											tData.add(item);
										}
									}
									signAdapter.setmData(tData, this);
									signListView.setAdapter(signAdapter);
								}

							}
						}
					} catch (Exception e) {
						Log.e("11111", e.toString());
					}
				}
				break;
			}
		}
		return false;
	}

}
