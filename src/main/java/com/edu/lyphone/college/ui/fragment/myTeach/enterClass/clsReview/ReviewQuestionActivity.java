/*
 * Shows one recorded question activity together with its answers. onCreate requests
 * getCloudBoardActivityById for the "id" extra. handleMessage reads result.list to choose the icon
 * and content view from askType, set the titles, and build answer rows from askInfoList for
 * ReviewQuestionAdapter. isFreedom carries the askType decision from the icon step to the content
 * step.
 */
package com.edu.lyphone.college.ui.fragment.myTeach.enterClass.clsReview;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.edu.lyphone.college.R;
import com.edu.lyphone.college.ui.BaseActivity;
import com.edu.lyphone.college.ui.adapter.ReviewQuestionAdapter;
import com.edu.lyphone.college.util.NetUtil;
import com.edu.lyphone.college.util.SystemUtil;
import com.edu.lyphone.teaPhone.teacher.ebeans.CProgressDialog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ReviewQuestionClickListener;

/**
 * 课堂回放：提问
 */
public class ReviewQuestionActivity extends BaseActivity {
	
	private TextView titleText;
	private ImageView askImage;
	private TextView nameText;
	private TextView countText;
	private LinearLayout freedomPanel;
	private ImageView contentImage;
	private ListView answerListView;
	private ReviewQuestionAdapter answerAdapter;
	private CProgressDialog progressDialog;
	
	//是否为自由提问
	private boolean isFreedom = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		// The image loader is initialised before the captured question image is loaded in
		// handleMessage.
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
		setContentView(R.layout.activity_cls_review_question);

		errView = (TextView) findViewById(R.id.errView);
		
		titleText = (TextView)findViewById(R.id.title);
		askImage = (ImageView)findViewById(R.id.iconImage);
		nameText = (TextView)findViewById(R.id.text1);
		countText = (TextView)findViewById(R.id.text2);
		freedomPanel = (LinearLayout)findViewById(R.id.content_free);
		contentImage = (ImageView)findViewById(R.id.content_captrue);
		answerListView = (ListView)findViewById(R.id.list);
		answerAdapter = new ReviewQuestionAdapter(this);

		try {
			progressDialog = CProgressDialog
					.createDialog(ReviewQuestionActivity.this);
			progressDialog.show();

			JSONObject params = new JSONObject();
			// A missing extra sends -1 as the id.
			params.put("id", this.getIntent().getIntExtra("id", -1));
			NetUtil.sendGetMessage(params, "getCloudBoardActivityById",
					this.getHandler());
		} catch (Exception e) {

		}
	}

	@SuppressWarnings("unchecked")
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
								//设置提问数据
								if (resp.has("result")) {
									JSONObject result = resp.getJSONObject("result");
									JSONObject jobj = result.getJSONObject("list");
									// Freedom questions hide the content_free panel and show the
									// free-question icon; capture questions show the
									// screenshot-question icon.
									if(jobj.getString("askType").equals("freedom")){
										isFreedom = true;
										freedomPanel.setVisibility(View.GONE);
										askImage.setImageResource(R.drawable.hdfreequestion);
									}else if(jobj.getString("askType").equals("capture")){
										isFreedom = false;
										askImage.setImageResource(R.drawable.hdscreenqusetion);
									}
									if(!isFreedom){
										// For capture questions, askContent is used as the f
										// parameter of the cloud image URL, and the same string is
										// handed to the click listener.
										ImageLoader.getInstance().displayImage(SystemUtil.getCloudBaseFileUrl()+"image.do?f="+jobj.getString("askContent"), contentImage);
										final String text = jobj.getString("askContent");
										contentImage.setOnClickListener(new ReviewQuestionClickListener(this,text));
										
									}
									titleText.setText("查看"+jobj.getString("name")+"记录");
									nameText.setText(jobj.getString("name"));
									//设置回答数据
									JSONArray list = jobj.getJSONArray("askInfoList");
									if (list != null && list.length() > 0) {
										// For example, three answers give "(共参与3人)". With no
										// answers, the adapter is never attached and the count
										// reads 0.
										countText.setText("(共参与"+list.length()+"人)");
										List<Map<String, Object>> tData = new ArrayList<Map<String, Object>>();
										for (int m = 0; m < list.length(); m++) {
											Map<String, Object> item = new HashMap<String, Object>();
											JSONObject jo = (JSONObject) list.get(m);
											String userHeaderImage = null;
											// Here headSculpture is an object holding savePath,
											// unlike the photo wall's plain string. Without it,
											// the row's head is null.
											if (jo.has("headSculpture")) {
												if(jo.getJSONObject("headSculpture").has("savePath")){
													userHeaderImage = jo.getJSONObject("headSculpture").getString("savePath");
												}
											}
											item.put("upcount", jo.getInt("agreeCount"));
											item.put("downcount", jo
													.getInt("disAgreeCount"));
											item.put("name", jo.getString("name"));
											item.put("content", jo.getString("answer"));
											item.put("head", userHeaderImage);
											tData.add(item);
										}
										// A missing agreeFlag or disAgreeFlag throws here, so the
										// already built rows are never attached.
										answerAdapter.setmData(tData, this, jobj.getBoolean("agreeFlag"), jobj.getBoolean("disAgreeFlag"));
										answerListView.setAdapter(answerAdapter);
									}else{
										countText.setText("(共参与0人)");
									}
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
