/*
 * Shows the details of one class fetched by its id. onCreate reads clsId and isJoined from the
 * intent, blanks the fields and sends "getClassesInfoById"; handleMessage then fills the
 * courseware and class fields from the reply. The join button is disabled when the class is
 * already joined, when the current user owns the courseware, or when the class is full. Joining
 * opens CoursewareJoinClass; a successful join ends this screen with RESULT_OK and the clsId.
 * Editing opens the courseware editor, and a successful edit refetches the details. A "from" extra
 * of "study" turns the screen into a read-only introduction with the action row hidden.
 */
package com.edu.lyphone.college.ui.fragment.coursewareSelect;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.edu.lyphone.college.R;
import com.edu.lyphone.college.ui.AbstractActivity;
import com.edu.lyphone.college.ui.fragment.myTeach.CreateOrEditCoursewareActivity;
import com.edu.lyphone.college.util.NetUtil;
import com.edu.lyphone.teaPhone.common.widget.AsyncImageLoader;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.sysafen.edu.socket.utils.ClientSocketUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.CircleImageCallback;

public class CoursewareDetailShow extends AbstractActivity
		implements OnClickListener {
	private TextView titleView;// 标题
	private ScrollView scrollView;// 滚动容器
	private TextView introduceView;// 详情描述
	private TextView joinButton;// 我要报名
	private TextView labelsView;// 标签
	private TextView coursewareNameView;	// 课件名称
	private TextView teacherNameView;// 教师名
	private TextView classNameView;// 班级名
	
	private TextView timeView;// 起止时间
	
	private TextView scheduleView;// 上课时间
	
	private TextView addressView;		// 地点
	
	private ImageView backButton;// 返回按钮
	private TextView editButton;	// 编辑按钮
	private LinearLayout actionRow;
	
	private ImageView coverImage; //课程封面
	
	private AsyncImageLoader imageLoader;
	
	private String clsId;
	/**
	 * Holds the raw "infos" string from the reply, passed on to the join screen; it stays null if
	 * the reply has no "infos".
	 */
	private String params;
	/**
	 * Set from the reply and passed to the editor as "id".
	 */
	private int coursewareId;
	/**
	 * Together with className this forms the join screen's "name" extra; a field not yet set
	 * prints as "null" in that concatenation.
	 */
	private String coursewareName;
	private String className;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_courseware_detail);
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
		errView = (TextView) findViewById(R.id.errorView);
		backButton = (ImageView) findViewById(R.id.top_back);
		backButton.setOnClickListener(this);
		titleView = (TextView) findViewById(R.id.top_title);
		editButton = (TextView) findViewById(R.id.coursewareDetail_edit_button);
		editButton.setOnClickListener(this);
		actionRow = (LinearLayout) findViewById(R.id.actionRow);
		joinButton = (TextView) findViewById(R.id.courseware_detail_join_button);
		joinButton.setOnClickListener(this);
		scrollView = (ScrollView) findViewById(R.id.courseware_detail_scrollview);
		
		//课件信息
		coursewareNameView = (TextView) findViewById(R.id.courseware_imformation_coursewareName);
		coursewareNameView.setText("");
		coverImage = (ImageView) findViewById(R.id.courseware_imformation_image);//图片
		teacherNameView = (TextView) findViewById(R.id.courseware_imformation_teacherName);// 作者
		teacherNameView.setText("");
		introduceView = (TextView) findViewById(R.id.courseware_imformation_introduce);
		introduceView.setText("");
		labelsView = (TextView) findViewById(R.id.courseware_imformation_labels);
		labelsView.setText("");
		
		//班级信息
		classNameView = (TextView) findViewById(R.id.class_name);
		classNameView.setText("");
		
		timeView = (TextView) findViewById(R.id.class_time);
		timeView.setText("");
		
		scheduleView = (TextView) findViewById(R.id.class_loop_time);
		scheduleView.setText("");
		
		addressView = (TextView) findViewById(R.id.class_address);
		addressView.setText("");
		
		Intent intent = getIntent();
		clsId = intent.getStringExtra("clsId");
		// Defaults to false when the extra is absent; a joined class starts with the join button
		// disabled.
		boolean isJoined = intent.getBooleanExtra("isJoined", false);
		if(isJoined){
			joinButton.setEnabled(false);
			joinButton.setBackgroundResource(R.drawable.btn_apply_disable_bg);
			joinButton.setTextColor(getResources().getColor(R.color.apply_exam_code_text));
		}
		loadClassInfo(clsId);
		// In study mode the title changes and the whole action row (join and edit) is hidden.
		if(getIntent().hasExtra("from") && getIntent().getStringExtra("from").equals("study")){
			titleView.setText("课程简介");
			actionRow.setVisibility(View.GONE);
		}
	}
	
	
	/**
	 * If building the request throws, the exception is swallowed and no request is sent.
	 */
	private void loadClassInfo(String clsId) {
		try{
			JSONObject params = new JSONObject();
			params.put("id", clsId);
			NetUtil.sendGetMessage(params, "getClassesInfoById", getHandler());
		}catch(Exception e){
		}
	}
	@Override
	public boolean handleMessage(Message msg) {
		if (super.handleMessage(msg)) {
			switch (msg.what) {
			case -16777214:
				if (msg.obj != null && msg.obj instanceof JSONObject) {// 不为空
					JSONObject object = (JSONObject) msg.obj;
					try {
						if (object.has("method")) {
							String methodName = object
									.getString("method");
							if("getClassesInfoById".equals(methodName)){
								if(object.has("result")){
									JSONObject result = object.getJSONObject("result");
									if(result.has("courseware")){
										JSONObject course = result.getJSONObject("courseware");
										if(course.has("name")){
											coursewareNameView.setText(course.getString("name"));
											this.coursewareName=course.getString("name");
										}
										// The cover is loaded only for a non-empty path, which is
										// first resolved through getFileServerUrl.
										if(course.has("headSculpture") && !course.getString("headSculpture").equals("")){
										        asyncInsertImage(getFileServerUrl(course.getString("headSculpture")),coverImage);
										}
										if(course.has("userName")){
											teacherNameView.setText(course.getString("userName"));
										}
										
										if(course.has("introduce")){
											String s=course.getString("introduce");
											// The introduction is rendered as HTML rather than as
											// plain text.
											introduceView.setText(Html.fromHtml(s));
										}
										
										// The key is read as spelled here; labels ["A","B"] become
										// "A、 B", and an empty array clears the field.
										if (course.has("lables")) {//标签
											JSONArray array = (JSONArray) course.get("lables");
											if (array != null && array.length() > 0) {
												String labels="";
												for (int i = 0; i < array.length(); i++) {
													JSONObject label = array.getJSONObject(i);
													if(i==0){
														labels+=label.getString("name");
													}else{
														labels+="、 "+label.getString("name");
											    	}
													labelsView.setText(labels);
												}
											} else{
												labelsView.setText("");
											}
											}
										if(course.has("infos")){
											params=course.getString("infos");
										}
										// Compares the courseware owner's id with the stored
										// "user_id"; an owner sees Edit and cannot join. An empty
										// or non-numeric stored value makes parseInt throw, and
										// the catch below skips the rest of the fill.
										if(course.getInt("user") == Integer.parseInt(ClientSocketUtil.getString("user_id", ""))){
											editButton.setVisibility(View.VISIBLE);
											joinButton.setEnabled(false);
											joinButton.setBackgroundResource(R.drawable.btn_apply_disable_bg);
											joinButton.setTextColor(getResources().getColor(R.color.apply_exam_code_text));
										}
										// Read after the owner check, so a failure there also
										// leaves coursewareId unset.
										coursewareId = course.getInt("id");
									}
									if(result.has("name")){
										classNameView.setText(result.getString("name"));
										className=result.getString("name");
									}
									if(result.has("beginTime") && result.has("endTime")){
										String beginTime=getStringTime(result.getString("beginTime"));
										String endTime=getStringTime(result.getString("endTime"));
										timeView.setText(beginTime+" 至 "+endTime);
									}
									
									//循环时间
									scheduleView.setText("");
									// Each entry adds one line; week "3", "08:00", "09:40" gives
									// "每周3 08:00 - 09:40". A newline goes between entries but not
									// after the last one.
									if (result.has("times")) {
										JSONArray array = (JSONArray) result.get("times");
										if (array != null && array.length() > 0) {
											for (int i = 0; i < array.length(); i++) {
												JSONObject label = array.getJSONObject(i);
												String week=label.getString("week");
												String beginTime=label.getString("beginTime");
												String endTime=label.getString("endTime");
												String cont="每周"+week+" "+beginTime+" - "+endTime+(i==(array.length()-1)?"":"\n");
												scheduleView.setText(scheduleView.getText()+cont);	
											}
										} 
									}
									
									if(result.has("address")){
										addressView.setText(result.getString("address"));
									}
									// Both counts are required, because getInt throws if either is
									// missing. The class counts as full only when the limit is
									// above zero and the count equals it: limit 30 with 30 people
									// disables joining, while limit 0 never does.
									int memberLimitCount=result.getInt("memberLimitCount");
									int personCount=result.getInt("personCount");
									if(memberLimitCount>0 && personCount==memberLimitCount){
										joinButton.setEnabled(false);
										joinButton.setBackgroundResource(R.drawable.btn_apply_disable_bg);
										joinButton.setTextColor(getResources().getColor(R.color.apply_exam_code_text));
									}
									
								}
							}
						}
					} catch (Exception e) {
						// Any parse error is logged and the fields not yet filled stay blank.
						Log.e("111", e.toString());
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
		if (v == backButton) {
			finish();
		} else  if(v == joinButton){
			// Request code 7: a successful join closes this screen too, below.
			Intent intent = new Intent(CoursewareDetailShow.this, CoursewareJoinClass.class);
			intent.putExtra("clsId", clsId);
			intent.putExtra("name", coursewareName+"-"+className);
			intent.putExtra("params", params);
			startActivityForResult(intent, 7);
		}else if(v == editButton){
			Intent intent = new Intent(this, CreateOrEditCoursewareActivity.class);
			intent.putExtra("isCreate",false);
			intent.putExtra("id",coursewareId);
			startActivityForResult(intent,8);
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			// Returns RESULT_OK with the clsId, which makes the list screen that opened this one
			// reload.
			case 7:
				Intent intent = new Intent();
				intent.putExtra("clsId", clsId);
				setResult(Activity.RESULT_OK, intent);
				finish();
				break;
			case 8:
				// After a successful edit the details are fetched again so the changes show.
				loadClassInfo(clsId);
			default:
				break;
			}
		}
	}
	
	/**
	 * One loader is created lazily and reused for later images; CircleImageCallback places the
	 * loaded drawable into the given view.
	 */
	public void asyncInsertImage(String path,ImageView view) {
		if (imageLoader == null) {
			imageLoader = new AsyncImageLoader(false);
		}

		imageLoader.loadDrawable(path,
				new CircleImageCallback(this, view));
	}
}
