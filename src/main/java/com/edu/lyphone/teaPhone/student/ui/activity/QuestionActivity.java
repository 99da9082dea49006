/*
 * Lets a student type one question, optionally about a screenshot the teacher asked for, then
 * shows the question list fetched from the server with optional agree and disagree controls.
 * onCreate reads a required "map" extra: a "url" entry shows the screenshot, "hdId" sets hid and
 * "dc" sets displayMode. Submitting sends GXHDStuAskQuestion, switches the screen from input to
 * reply list, and at once requests GXHDStuAskQueNeedAll. onReceiveData turns that reply into rows
 * in questionList and binds them through QuestionActivityResultAdapter. The static instance field
 * is set in onCreate and cleared in onDestroy or clearAndFinish, and the static accessors read it.
 */
package com.edu.lyphone.teaPhone.student.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.edu.lyphone.college.CollegeApp;
import com.edu.lyphone.college.R;
import com.edu.lyphone.college.model.ClientInfo;
import com.edu.lyphone.teaPhone.student.ui.adapter.QuestionActivityResultAdapter;
import com.edu.lyphone.teaPhone.teacher.ui.AbstractTeacherActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.sysafen.edu.socket.utils.ClientSocketUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import unnamed.QuestionConfirmListener;
import unnamed.QuestionConfirmSecondListener;
import unnamed.QuestionIgnoreFourthListener;
import unnamed.QuestionIgnoreListener;
import unnamed.QuestionIgnoreSecondListener;
import unnamed.QuestionIgnoreThirdListener;
import unnamed.QuestionPictureClickListener;

public class QuestionActivity extends AbstractTeacherActivity implements
		View.OnClickListener {
	/**
	 * A successful submit toggles these layouts: the input area is hidden and the reply area is
	 * shown. onCreate hides the screenshot area when no image URL arrives.
	 */
	private LinearLayout imageLayout, // 截屏View布局
			replyLayout, // 提问View布局
			inputLayout; // 输入测布局

	private TextView submitButton, // 提交按钮
			nameText, // 提问人姓名
			titleText; // 标题

	private ImageView backButton, // 返回按钮
			refreshButton, // 刷新按钮
			screenshotView, // 截屏图
			headImage; // 提问人头像

	private EditText questionInput; // 提问输入框

	private ListView listView;

	/**
	 * The same adapter is fed again and reattached to listView on every accepted list reply.
	 */
	private QuestionActivityResultAdapter resultAdapter;

	/**
	 * 作用：进入其他activity做保存用 用法： 类名.实例名的某方法()
	 */
	private static QuestionActivity instance = null;

	/**
	 * Taken from each accepted list reply, or set to the fixed value "13700/tmp/" when the reply
	 * has no "parentUrl" entry.
	 */
	private String parentUrl;
	/**
	 * 作用：判断是否已资料提问 用法：提问后该值变为true
	 */
	private boolean asking = false;

	/**
	 * 作用：判断是本地提问还是老师要求截屏后的提问 用法：要求截屏为true，自由提问为false
	 */
	private boolean hasScreenshot = false;

	/**
	 * c；支持 d;反对 no;不显示 dc:显示赞和踩
	 */
	private String displayMode = "dc";

	private HashMap<String, String> replyMap = new HashMap<String, String>();

	/**
	 * onReceiveData only ever appends rows here. Only the refresh button starts a new list, so the
	 * reply that follows a submit extends whatever rows are already present.
	 */
	private List<Map<String, Object>> questionList = new ArrayList<Map<String, Object>>();

	/**
	 * 活动ID
	 */
	public String hid;

	/**
	 * Time of the last accepted refresh in epoch milliseconds. Zero means no refresh has happened
	 * yet, and the first tap is always accepted.
	 */
	private long lastRefreshTime = 0;

	/**
	 * All four accessors return the same static field. This one returns it typed as the base
	 * activity, and each returns null once the activity has been cleared.
	 */
	public static AbstractTeacherActivity getInstance() {
		return QuestionActivity.getQuestionInstance();
	}

	public static QuestionActivity getCurrent() {
		return instance;
	}

	public static QuestionActivity getInstance_2() {
		return instance;
	}

	public static QuestionActivity getQuestionInstance() {
		return instance;
	}

	@Override
	protected void onDestroy() {
		// Clearing only when the field still points here keeps a newer instance, already stored by
		// its own onCreate, from being wiped by an older one being destroyed.
		if (instance == this)
			instance = null;
		super.onDestroy();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Stored before any other work because the image loader setup below uses instance as its
		// context.
		instance = this;
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.lyphone_activity_question);
		// The loader is initialised with a default configuration here, before the displayImage
		// call further down needs it.
		ImageLoader.getInstance().init(
				ImageLoaderConfiguration.createDefault(instance));
		backButton = (ImageView) findViewById(R.id.side_top_back_iv);
		backButton.setOnClickListener(this);

		titleText = (TextView) findViewById(R.id.side_top_title_tv);
		submitButton = (TextView) findViewById(R.id.submit_question_btn);
		submitButton.setOnClickListener(this);

		refreshButton = (ImageView) findViewById(R.id.side_top_resh_iv);
		refreshButton.setOnClickListener(this);

		imageLayout = (LinearLayout) findViewById(R.id.question_layout_top);
		screenshotView = (ImageView) findViewById(R.id.screen_shot);
		inputLayout = (LinearLayout) findViewById(R.id.question_layout_input);
		headImage = (ImageView) findViewById(R.id.head_image);

		// If no cached head bitmap exists, the layout's own image stays.
		if (ClientInfo.getHeadSculptureImg() != null) {
			headImage.setImageBitmap(ClientInfo.getHeadSculptureImg());
		}

		nameText = (TextView) findViewById(R.id.head_name);
		nameText.setText(ClientSocketUtil.getString("name", ""));

		questionInput = (EditText) findViewById(R.id.question_input);
		replyLayout = (LinearLayout) findViewById(R.id.question_reply_layout);

		listView = (ListView) findViewById(R.id.reply_list);

		resultAdapter = new QuestionActivityResultAdapter(this);

		// 接收图片，没有图片则把对应的布局隐藏
		Intent i = getIntent();
		// The "map" extra is required; without it map is null and the containsKey call below
		// throws.
		HashMap map = (HashMap) i.getSerializableExtra("map");

		// 有图片，把图片显示出来
		if (map.containsKey("url")) {
			hasScreenshot = true;

			String url = "http://" + ClientSocketUtil.ServerIP() + ":"
					+ map.get("url").toString();
			ImageLoader.getInstance().displayImage(url, screenshotView);

			// 图片的路径
			String path = map.get("url").toString();

			// The click listener receives the raw relative path, not the full URL built above.
			screenshotView.setOnClickListener(new QuestionPictureClickListener(
					this, path));

		} else {
			hasScreenshot = false;
			// With no screenshot the question counts as a free question, and the title set on
			// submit reflects this.
			imageLayout.setVisibility(View.GONE);
		}

		// 获取活动ID
		if (map.containsKey("hdId"))
			hid = map.get("hdId").toString();
		// 获得点评的模式
		if (map.containsKey("dc"))
			displayMode = map.get("dc").toString();

		// Also stops ActivityService when an instance of it exists.
		CollegeApp.getInstance().addActivity(this);
		if (ActivityService.getInstance() != null)
			ActivityService.getInstance().stopSelf();

	}

	@Override
	public void onClick(View v) {
		// Before a question is sent, leaving asks for confirmation through the dialog listeners;
		// after sending, the activity closes at once.
		if (v == backButton) {
			if (!asking) {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setMessage(getResources().getString(
						R.string.question_not_submit));
				builder.setPositiveButton(
						getResources().getString(R.string.confirm),
						new QuestionConfirmListener(this));
				builder.setNegativeButton(
						getResources().getString(R.string.btn_cancel),
						new QuestionIgnoreListener(this));
				builder.show();

			} else {
				clearAndFinish();
			}
		} else if (v == submitButton) {
			// 判断输入框的内容是否为空
			String strQuestion = questionInput.getText().toString();
			// Whitespace-only input fails the trim test and gets the empty-input dialog instead of
			// being sent.
			if (!strQuestion.trim().equals("") && strQuestion.length() > 0) {

				// The limit counts Java chars, so 61 chars of any script shows the length dialog
				// and nothing is sent.
				if (strQuestion.length() > 60) {
					// 不能输入超过60个字符
					AlertDialog.Builder builder = new AlertDialog.Builder(
							QuestionActivity.this);
					builder.setMessage(R.string.input_length_is_60)
							.setCancelable(false)
							.setPositiveButton(R.string.btn_delete,
									new QuestionIgnoreThirdListener(this));
					AlertDialog alert = builder.create();
					alert.show();

				} else {
					// Disabled before the request goes out so a second tap cannot send the same
					// question again; the button is hidden a few lines later.
					submitButton.setEnabled(false);
					// 提问
					HashMap<String, Object> paramsMap = new HashMap<String, Object>();
					paramsMap.put("hdId", hid);
					paramsMap.put("UserId", ClientSocketUtil.getUserName());
					paramsMap.put("userName",
							ClientSocketUtil.getString("name", ""));
					paramsMap.put("ReplyContent", strQuestion);
					sendReq("GXHDStuAskQuestion", paramsMap);

					// 隐藏虚拟键盘
					InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
					inputManager.hideSoftInputFromWindow(
							questionInput.getWindowToken(), 0);
					// From now on the back button and back key close without the confirmation
					// dialog.
					asking = true;
					replyLayout.setVisibility(View.VISIBLE);
					refreshButton.setVisibility(View.VISIBLE);
					inputLayout.setVisibility(View.GONE);
					submitButton.setVisibility(View.GONE);
					if (hasScreenshot)
						titleText.setText("截屏提问");
					else
						titleText.setText("自由提问");

					// 提问后，需要马上获取一下其他同学提问内容
					HashMap<String, Object> paramsMap2 = new HashMap<String, Object>();
					paramsMap2.put("hdId", hid);
					paramsMap2
							.put("UserId", ClientSocketUtil.getUserName());
					// Sent right after the question so the reply list fills without the user
					// pressing refresh.
					sendReq("GXHDStuAskQueNeedAll", paramsMap2);
				}

			} else {
				// 输入框中未输入任何内容，不能进行提问操作
				AlertDialog.Builder builder = new AlertDialog.Builder(
						QuestionActivity.this);
				builder.setMessage(R.string.without_input_can_not_ask)
						.setCancelable(false)
						.setPositiveButton(R.string.btn_delete,
								new QuestionIgnoreSecondListener(this));
				AlertDialog alert = builder.create();
				alert.show();
			}
		} else if (v == refreshButton) {

			// Example: an accepted tap at 10000 ms, then a tap at 11000 ms gives 1000 < 1500, so a
			// toast is shown and nothing is sent. A tap at 11600 ms gives 1600, which is accepted
			// and becomes the new reference time. Rejected taps do not move the reference time.
			if (lastRefreshTime > 0) {
				if ((System.currentTimeMillis() - lastRefreshTime) < 1500) {
					Toast.makeText(getApplicationContext(), "刷新频率过快，请稍后再试！",
							Toast.LENGTH_SHORT).show();
					return;
				} else {
					lastRefreshTime = System.currentTimeMillis();
				}
			} else {
				lastRefreshTime = System.currentTimeMillis();
			}

			// 刷新
			questionList = new ArrayList<Map<String, Object>>();

			// The list was replaced just above, so this reply rebuilds the rows instead of adding
			// to the old ones.
			HashMap<String, Object> paramsMap = new HashMap<String, Object>();
			paramsMap.put("hdId", hid);
			paramsMap.put("UserId", ClientSocketUtil.getUserName());
			sendReq("GXHDStuAskQueNeedAll", paramsMap);
		}
	}

	/**
	 * Sends one vote on another student's entry in the current activity hid: upDown goes as
	 * DCContent and dstUserId as User2Id.
	 */
	public void sendDCAction(String upDown, String dstUserId) {
		// 点评学生提交的资料
		HashMap<String, Object> paramsMap = new HashMap<String, Object>();
		paramsMap.put("hdId", hid);
		paramsMap.put("UserId", ClientSocketUtil.getUserName());
		paramsMap.put("DCContent", upDown);
		paramsMap.put("User2Id", dstUserId);
		sendReq("GXHDStuAskQueDC", paramsMap);
	}

	// 需要新增加的广播接收过滤器
	@Override
	public void addReceiverFilter(IntentFilter filter)

	{
		// The base class's actions are added first, then the list-reply action that onReceiveData
		// handles.
		super.addReceiverFilter(filter);
		filter.addAction("GXHDStuAskQueNeedAll");
	}

	/**
	 * Adds nothing to request data for this screen.
	 */
	@Override
	public void prepareReqData(String action, Properties reqData) {

	}

	/**
	 * No file payload goes with requests from this screen.
	 */
	@Override
	public byte[] prepareReqFileData() {
		return null;
	}

	@Override
	public void onReceiveData(String action, Object conobj) {
		// conobj is cast before the action is checked and outside the try block, so every
		// delivered payload must be a HashMap.
		super.onReceiveData(action, conobj);
		HashMap map = (HashMap) conobj;

		boolean needBoolean = "GXHDStuAskQueNeedAll".equals(action);
		if (needBoolean) {
			try {
				if (map.containsKey("hdId")) {
					// A reply for another activity id is ignored. When hid is null, replies for
					// any id are accepted.
					if (hid != null && !hid.equals(map.get("hdId").toString())) {
						return;
					}
				}

				if (map.containsKey("parentUrl")) {
					parentUrl = map.get("parentUrl").toString();
				} else {
					parentUrl = "13700/tmp/";
				}

				if (map.containsKey("AskQuestionResult")) {
					ArrayList<HashMap> list = (ArrayList<HashMap>) map
							.get("AskQuestionResult");
					// A missing or empty result list leaves the current rows and adapter as they
					// are.
					if (list != null && list.size() > 0) {
						for (int j = 0; j < list.size(); j++) {
							HashMap tempMap = list.get(j);

							String upCount = null, downCount = null;
							String userId = null, userName = null, headPic = null;
							String result = null;

							// 赞成
							if (tempMap.containsKey("AgreeCount")) {
								upCount = tempMap.get("AgreeCount").toString();
							}
							// 反对
							if (tempMap.containsKey("DisAgreeCount")) {
								downCount = tempMap.get("DisAgreeCount")
										.toString();
							}
							// 用户ID
							if (tempMap.containsKey("ID")) {
								userId = tempMap.get("ID").toString();
							}
							// 用户姓名
							if (tempMap.containsKey("Name")) {
								userName = tempMap.get("Name").toString();
							}
							// 头像
							if (tempMap.containsKey("ImgPath")) {
								headPic = tempMap.get("ImgPath").toString();
								// A head path equal to the fixed value "13700/tmp/" counts as no
								// picture, so the row gets no "head" key.
								if (headPic.equals("13700/tmp/"))
									headPic = null;
							}
							// 内容
							if (tempMap.containsKey("result")) {
								result = tempMap.get("result").toString();
							}

							// These keys are what the rows hold for the result adapter. Missing
							// reply fields are stored as null values rather than left out, except
							// "head".
							Map<String, Object> itemMap = new HashMap<String, Object>();
							if (headPic != null)
								itemMap.put("head", headPic);
							itemMap.put("name", userName);
							itemMap.put("content", result);
							itemMap.put("upnum", upCount);
							itemMap.put("downnum", downCount);
							itemMap.put("userId", userId);

							questionList.add(itemMap);
						}

						// 赞或踩的显示，默认是都显示
						boolean showC, showD;
						// 当支持为no时，都不显示
						if (displayMode.equals("no")) {
							showC = false;
							showD = false;
							// 当支持为c时，只显示赞
						} else if (displayMode.equals("c")) {
							showD = false;
							showC = true;
							// 当支持为d时，只显示踩
						} else if (displayMode.equals("d")) {
							showD = true;
							showC = false;
							// 当支持为dc，都显示，含空串，需要默认显示
						} else {
							showD = true;
							showC = true;
						}

						// 显示列表
						resultAdapter.setmData(questionList, this, showD, showC);
						listView.setAdapter(resultAdapter);
					}
				}
			} catch (Exception e) {
				// If an entry fails part way, the rows already appended stay in questionList, but
				// the adapter is not rebound for this reply.
				e.printStackTrace();
			}
		}
	}

	// 返回键监听
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first press event is handled and consumed here; repeated key events fall
		// through to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			if (!asking) {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setMessage(getResources().getString(
						R.string.question_not_submit));
				builder.setPositiveButton(
						getResources().getString(R.string.confirm),
						new QuestionConfirmSecondListener(this));
				builder.setNegativeButton(
						getResources().getString(R.string.btn_cancel),
						new QuestionIgnoreFourthListener(this));
				builder.show();
			} else {
				clearAndFinish();
			}
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	/**
	 * The argument must be non-null; the call goes straight to clearAndFinish.
	 */
	public static void closeActivity(QuestionActivity instance) {
		instance.clearAndFinish();
	}

	private void clearAndFinish() {
		// The field is cleared before finish, so the static accessors return null at once, even
		// before onDestroy runs.
		instance = null;
		finish();

	}
}
