/*
 * Lets the teacher pick a course and one of its classes, then asks the opening activity to apply
 * the pair. It fetches the course list twice through NetUtil, first the teacher's own courses and
 * then the assistant courses, and merges the two replies by id before it offers a choice. Choosing
 * a course requests its classes. Each reply comes back through handleMessage, which uses the
 * "method" field to tell the two kinds apart. Confirming sends both ids to the host activity, and
 * getResultFromBoard is called later with the outcome, which either closes the dialog or explains
 * why the choice failed.
 */
package com.edu.lyphone.teaPhone.teacher.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.edu.lyphone.college.dialog.BaseDialog;
import com.edu.lyphone.college.util.NetUtil;
import com.edu.lyphone.teaPhone.teacher.ebeans.CProgressDialog;
import com.edu.lyphone.teaPhone.teacher.ui.main.ButtonUtil;
import com.edu.lyphone.teaPhone.teacher.ui.main.MainActivity;
import com.edu.lyphone.teaPhone.teacher.ui.main.active.SelectHDForClassActivity;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ClassSelectListener;
import unnamed.CoursewareSelectListener;
import com.edu.lyphone.R;

public class SelectCoursewareAndClassDialog extends BaseDialog implements View.OnClickListener{
	private Context context;
	public CProgressDialog progressDialog;
	
	private LinearLayout coursewareLayout;
	private TextView coursewareText;
	
	private LinearLayout classLayout;
	private TextView classText;
	
	private TextView confirmButton;
	private TextView cancelButton;
	
	/** type=0 表示由 MainActivity 调用，type=1 表示由 SelectHDForClassActivity 调用**/
	private int type = -1;
	
	/**
	 * On the first merged course reply, the first course is selected without asking and its
	 * classes are requested at once. Later replies show a chooser instead.
	 */
	private boolean firstCoursewareLoad = true;
	/**
	 * On the first class reply, the first class is taken as the selection. Later replies offer a
	 * chooser when there is more than one class.
	 */
	private boolean firstClassLoad = true;
	
	/**
	 * 0 means nothing is selected. The class click and the confirm click both test these ids
	 * against 0, not the labels.
	 */
	private int coursewareId = 0;
	private int classId = 0;
	
	/**
	 * Parallel lists, so index i in coursewareIds and coursewareNames is the same course. This
	 * class never clears them, so a reload relies on the id check in handleMessage to avoid adding
	 * repeats.
	 */
	ArrayList<Integer> coursewareIds = new ArrayList<Integer>();
	ArrayList<String> coursewareNames = new ArrayList<String>();
	
	/**
	 * false means the next getCoursewareList reply is the "own" list. The handler then sets it to
	 * true and requests the "assistant" list, so only the second reply reaches the selection
	 * logic.
	 */
	boolean isAssistantLoad = false;
	
	/**
	 * context is cast to MainActivity when type is 0 and to SelectHDForClassActivity when type is
	 * 1, so it must be that activity. With any other type, confirm and the board result do
	 * nothing.
	 */
	public SelectCoursewareAndClassDialog(Context context,int type) {
		super(context);
		this.context = context;
		this.type = type;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Window window = getWindow();// 得到对话框
		window.requestFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.select_courseware_and_class_dialog);
		window.setGravity(Gravity.CENTER);
		errView = (TextView) findViewById(R.id.errView);
		
		coursewareLayout = (LinearLayout) findViewById(R.id.courseware_layout);
		coursewareLayout.setOnClickListener(this);
		coursewareText = (TextView) findViewById(R.id.courseware_text);
		
		classLayout = (LinearLayout) findViewById(R.id.class_layout);
		classLayout.setOnClickListener(this);
		classText = (TextView) findViewById(R.id.class_text);
		
		confirmButton = (TextView) findViewById(R.id.confirm_button);
		confirmButton.setOnClickListener(this);
		cancelButton = (TextView) findViewById(R.id.cancel_button);
		cancelButton.setOnClickListener(this);
		
		// Loading starts as soon as the dialog is built, so the first course and its first class
		// are preselected without a click.
		loadCoursewareList();
		
		setCanceledOnTouchOutside(false);	// 点击窗体外不关闭
	}
	
	@Override
	public void onClick(View v) {
		// A repeated click on the same view within ButtonUtil's window only shows a toast, and the
		// action is skipped.
		if (ButtonUtil.isFastDoubleClick(v.getId())) {
			Toast.makeText(context, "多次无效点击", Toast.LENGTH_SHORT).show();
		}
		else if(v == coursewareLayout){
			// The flag is reset so that the reply chain fetches both the own and assistant lists
			// again before it offers the chooser.
			isAssistantLoad = false;
			loadCoursewareList();
		}
		else if(v == classLayout){
			// Classes are requested by course id, so there is nothing to ask for until a course is
			// selected.
			if( coursewareId == 0){
				Toast.makeText(context, "请先选择课程！", Toast.LENGTH_LONG).show();
			}
			else{
				loadClassesList();
			}
		}
		else if(v == confirmButton){
			if( coursewareId == 0 || classId == 0){
				Toast.makeText(context, "请先选择课程及班级！", Toast.LENGTH_LONG).show();
			}
			else{
				// The dialog stays open here. It closes only when getResultFromBoard later reports
				// "success" or "ClassExists".
				if(type == 0)
					((MainActivity)context).sendCoursewareIdAndClsIdForSet(coursewareId,classId);
				else if(type == 1)
					((SelectHDForClassActivity)context).sendCoursewareIdAndClsIdForSet(coursewareId,classId);
			}
		}
		else if(v == cancelButton){
			this.dismiss();
		}
	}

	/**
	 * The progress dialog created here is dismissed by handleMessage on the next message of any
	 * kind. The follow-up assistant request and the class requests show no progress dialog.
	 */
	private void loadCoursewareList() {
		try{
			progressDialog = CProgressDialog.createDialog(context);
			progressDialog.show();
			
			JSONObject object = new JSONObject();
			object.put("type", "own");		// 自己的课程列表
			NetUtil.sendGetMessage(object, "getCoursewareList", this.getHandler());
		}catch(Exception e){
			 
		}		 
	}
	
	private void loadClassesList() {
		try{
			JSONObject object = new JSONObject();
			object.put("coursewareId", coursewareId);
			NetUtil.sendGetMessage(object, "getClassesListByCoursewareId", this.getHandler());
		}catch(Exception e){
			 
		}		 
	}

	@Override
	public boolean handleMessage(Message message) {
		// The progress dialog is closed before anything else, including when the base handler
		// rejects the message.
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}

		// Only messages that BaseDialog.handleMessage accepts are parsed, and only the one message
		// code in this switch does any work.
		if (super.handleMessage(message)) {
			switch (message.what) {
			case -16777214:
				if (message.obj != null && message.obj instanceof JSONObject) {
					JSONObject object = (JSONObject) message.obj;
					try {
						// The reply echoes the request's method name, which selects the course
						// branch or the class branch.
						if (object.has("method")) {
							String method = object.getString("method");
							/** 读取课程列表**/
							if (method.equals("getCoursewareList")) {
								if (object.has("result")) {
									JSONObject objectLevel1 = object.getJSONObject("result");
									if (objectLevel1.has("list")) {
										JSONArray arraycourses = objectLevel1.getJSONArray("list");
										if (arraycourses != null && arraycourses.length() > 0) {
											for (int i = 0; i < arraycourses.length(); i++) {
												JSONObject objectlist = arraycourses.getJSONObject(i);
												boolean isModelCourse = false;
												/** 检查 entryInfo 字段**/
												if (objectlist.has("entryInfo")){
														isModelCourse = true;
												}
												//重复排除
												if (coursewareIds.contains(objectlist.getInt("id"))){

												} else {
													// An id that is already stored is skipped. For
													// example, if course 5 appears in both the own and
													// assistant lists, it is kept once under the name
													// from the reply that arrived first.
													coursewareNames.add(objectlist.getString("name"));
													coursewareIds.add(objectlist.getInt("id"));
												}
											}
										}
									}
								}
								// 两个课程列表都已读取后，处理课程选择
								if (isAssistantLoad) {
									// This runs only after the assistant reply, when both lists
									// have been merged.
									if (coursewareIds != null && coursewareIds.size() > 0) {
										if(firstCoursewareLoad){	// 默认加载当前列表的第一个课程
											firstCoursewareLoad = false;
											coursewareId = coursewareIds.get(0);
											coursewareText.setText(coursewareNames.get(0));
											loadClassesList();
										}
										else{
											// With several courses, CoursewareSelectListener
											// receives this dialog and the parallel ids and names,
											// and it handles the user's pick.
											if(coursewareIds.size() > 1){	// 如果选项多于一个，弹出选择对话框
												String[] coursewares = new String[coursewareNames.size()];
												for (int i = 0; i < coursewareNames.size(); i++) {
													coursewares[i] = coursewareNames.get(i);
												}
												ArrayList<Integer> coursewareIds = this.coursewareIds;
												AlertDialog.Builder builder = new AlertDialog.Builder(context);
												builder.setTitle("请选择课程");
												builder.setItems(coursewares, new CoursewareSelectListener(this,coursewareIds,coursewares));
												AlertDialog createDialog = builder.create();
												createDialog.setCanceledOnTouchOutside( true);
												createDialog.show(); 
											}
											else{	// 只有一个选项直接显示
												// With a single course, it is selected directly and
												// the class is cleared, so the user has to load a
												// class again before confirming.
												coursewareId = coursewareIds.get(0);
												coursewareText.setText(coursewareNames.get(0));
												classId = 0;
												classText.setText("");
											}
										}
									}
									else {
										// The message appears only when the own and assistant
										// lists are both empty.
										Toast.makeText(context, "该账号未创建过课程，请先创建课程！", Toast.LENGTH_LONG).show();
									}
								}

								/** 再读取 assistant 类型的课程列表**/
								if (!isAssistantLoad) {
									// The flag is set before sending, so the assistant reply goes
									// to the selection block above. The break skips the rest of
									// the switch for this first reply.
									isAssistantLoad = true;
									try {
										JSONObject object2 = new JSONObject();
										object2.put("type", "assistant");
										NetUtil.sendGetMessage(object2, "getCoursewareList", getHandler());
									} catch (Exception e) {
									}
									break;
								}
							}
							else if(method.equals("getClassesListByCoursewareId")){
								 /**
								  * 读取班级列表
								  */
								boolean success = false;
								// seqIds and classes are parallel: seqIds.get(i) is the id of the
								// class named classes[i].
								ArrayList<Integer> seqIds = new ArrayList<Integer>();
								String[] classes = null;
								if (object.has("result")) {
									JSONArray arraycourses = object.getJSONArray("result");
									if (arraycourses != null && arraycourses.length() > 0) {
										classes = new String[arraycourses.length()];
										for (int i = 0; i < arraycourses.length(); i++) {
											JSONObject objectlist = (JSONObject) arraycourses.get(i);
											classes[i] = objectlist.getString("name");
											seqIds.add(objectlist.getInt("id"));
											// The loop already selects the first class. If the
											// user dismisses the chooser without picking, classId
											// is still non-zero and names that class.
											if(i==0){
												classId = objectlist.getInt("id");
												classText.setText(objectlist.getString("name"));
											}
										}
										success = true;
									}
								}
								
								// success is true only when "result" is a non-empty array.
								if (success){
									if(firstClassLoad){
										firstClassLoad = false;
										classId = seqIds.get(0);
										classText.setText(classes[0]);
									}
									else{
										if( seqIds.size() > 1 ){	// 如果选项多于一个，弹出选择对话框
											AlertDialog.Builder builder = new AlertDialog.Builder(context);
										    builder.setTitle("请选择班级");
										    builder.setItems(classes, new ClassSelectListener(this,seqIds,classes));
										    AlertDialog createDialog = builder.create();
										    createDialog.setCanceledOnTouchOutside( true);
										    createDialog.show(); 
										}
										else{
											classId = seqIds.get(0);
											classText.setText(classes[0]);
										}
									}	
								}
								else{
									// An empty or missing class list leaves any earlier classId in
									// place and only shows this message.
									Toast.makeText(context, "该课程下未创建过班级，请先创建班级！", Toast.LENGTH_LONG).show();
								}
							}
						}
					} catch (Exception e) {
						// A parse error stops the branch where it occurs. Courses or ids stored
						// before the error remain.
						Log.e("err", e.getMessage());
					}
				 }
				break;
				
				
			default:
				break;
			}
		}
		// The method returns false whether or not the message was handled.
		return false;
	}
	
	
	/**
	 * 从白板回调结果
	 */
	public void getResultFromBoard(HashMap<String, Object> obj) {
		String tstr = "";
		if(obj != null){
			// "setClass" carries the outcome. "courseFalse", "classFalse" and "activityfalse" only
			// show a toast and keep the dialog open for another choice. Any unlisted value does
			// nothing.
			if (((String) obj.get("setClass")).equals("courseFalse")) {
				tstr = "设置课程错误，请重新选择";
				Toast.makeText(context, tstr, Toast.LENGTH_LONG).show();
			} else if (((String) obj.get("setClass")).equals("classFalse")) {
				tstr = "设置班级错误，请重新选择";
				Toast.makeText(context, tstr, Toast.LENGTH_LONG).show();
			} else if (((String) obj.get("setClass")).equals("activityfalse")) {
				tstr = "当前正在处于互动活动中，请结束当前操作再执行新的操作。";
				Toast.makeText(context, tstr, Toast.LENGTH_LONG).show();
			} else if (((String) obj.get("setClass")).equals("ClassExists")) {
				tstr = "当前白板已存在在线班级。";
				Toast.makeText(context, tstr, Toast.LENGTH_LONG).show();
				// Here the title uses the class name sent back with the result, not the class
				// chosen in this dialog.
				MainActivity.getInstance_2().refreshViewTitle((String) obj.get("className"));
				if (type == 0) {
					((MainActivity) context).getResultFromDialog(coursewareId,classId);
					this.dismiss();
				} else if (type == 1) {
					((SelectHDForClassActivity) context).getResultFromDialog(coursewareId,classId);
					this.dismiss();
				}
			} else if (((String) obj.get("setClass")).equals("success")) {
				// On success, the title uses the class label currently shown in the dialog.
				MainActivity.getInstance_2().refreshViewTitle(classText.getText().toString());
				if (type == 0) {
					((MainActivity) context).getResultFromDialog(coursewareId,classId);
					this.dismiss();
				} else if (type == 1) {
					((SelectHDForClassActivity) context).getResultFromDialog(coursewareId,classId);
					this.dismiss();
				}
			}
		}
	}

	/**
	 * These static helpers give code outside the class access to the two labels and the two ids.
	 * Confirm sends only the ids, so a caller that sets an id should also update the matching
	 * label.
	 */
	public static TextView getCoursewareText(SelectCoursewareAndClassDialog dialog) {
		return dialog.coursewareText;
	}

	public static TextView getClassText(SelectCoursewareAndClassDialog dialog) {
		return dialog.classText;
	}

	public static void setCoursewareId(SelectCoursewareAndClassDialog dialog, int i) {
		dialog.coursewareId = i;
		
	}
	public static void setClassId(SelectCoursewareAndClassDialog dialog, int id) {
		dialog.classId = id;
		
	}
}
