/*
 * A form for writing a question-and-answer item: a name, the question text, an answer and an
 * analysis, each of the last three with up to four image attachments, which it then sends to the
 * server to add a new courseware file or edit one. In edit mode onCreate asks for the item by id,
 * and handleMessage fills the fields and starts downloads that return through call. Adding,
 * viewing and deleting images passes through pickAttach, selectPic and onActivityResult, which
 * share currentAttachType and the static Bimp.tempSelectBitmap list. Submitting uploads the
 * attachments, call gathers their results into uploadResults, and submitQuestion sends the request
 * once every slot holds a result.
 */
package com.edu.lyphone.college.ui.fragment.myTeach.taskOrActive;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.edu.lyphone.R;
import com.edu.lyphone.college.dialog.AddPictureDialog;
import com.edu.lyphone.college.interfaces.ICallback;
import com.edu.lyphone.college.interfaces.INodeSel;
import com.edu.lyphone.college.interfaces.IPicSelect;
import com.edu.lyphone.college.ui.AlbumActivity2;
import com.edu.lyphone.college.ui.BaseActivity;
import com.edu.lyphone.college.util.NetUtil;
import com.edu.lyphone.college.util.RegularUtil;
import com.edu.lyphone.college.util.SystemUtil;
import com.edu.lyphone.college.util.SystemUtil.UploadFileTask;
import com.edu.lyphone.college.util.photoViewPager.PhotoViewPager;
import com.edu.lyphone.teaPhone.teacher.ebeans.CProgressDialog;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.util.Bimp;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.util.ImageItem;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.util.PublicWay;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import utility.StorageUtil;

/**
 * 创建或编辑作业问答
 *
 */
public class TaskAskCreateOrEditActivity extends BaseActivity implements OnClickListener, ICallback, INodeSel,
		IPicSelect {
	/**
	 * Shown while a request is in flight; handleMessage dismisses it and sets it to null on any
	 * message, so it is created again before each request.
	 */
	private CProgressDialog progressDialog;

	private TextView titleView;
	private EditText nameEdit;
	private EditText textEdit;
	private EditText analysisEdit;
	private EditText answerEdit;
	private TextView submitView;
	// 题目附件
	private LinearLayout textAttachLayouts[];
	/**
	 * Slot i holds the image shown in textAttachLayouts[i]; the answer and analysis arrays pair
	 * with their layouts the same way.
	 */
	private ImageItem textImages[] = new ImageItem[4];
	// 答案附件
	private LinearLayout answerAttachLayouts[];
	private ImageItem answerImages[] = new ImageItem[4];
	// 解析附件
	private LinearLayout analysisAttachLayouts[];
	private ImageItem analysisImages[] = new ImageItem[4];

	// 作业习题/答案解析/答案附件总数
	private int textAttachCount;
	/**
	 * Each count is the number of filled slots in its section and also the index of that section's
	 * empty "add" cell; submit uses the counts to size uploadResults and to label attachments by
	 * type.
	 */
	private int answerAttachCount;
	private int analysisAttachCount;

	/**
	 * Set by takePhoto before the camera starts and read back when request code 6 returns.
	 */
	private String photoPath; // 拍照的路径

	/**
	 * coursewareId stays -1 unless the intent has "id", and an edit load is only started when it
	 * is not -1; parentId is sent as "pId" on submit.
	 */
	private int parentId, coursewareId = -1;

	/**
	 * One entry per attachment, in the order question, answer, analysis; a null entry means that
	 * upload has not reported back yet.
	 */
	private JSONObject[] uploadResults;// 附件上传结果

	/**
	 * True only when the "action" extra equals "create"; it picks the add or the edit request in
	 * submitQuestion.
	 */
	private boolean isCreateMode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Android needs window features requested before setContentView adds the content, so this
		// call comes first.
		this.getWindow().requestFeature(Window.FEATURE_NO_TITLE); // 去掉Window的标题栏
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_task_ask_create_or_edit);

		// errView is not declared in this class; it is inherited from BaseActivity and shows
		// validation errors.
		errView = (TextView) findViewById(R.id.errView);
		titleView = (TextView) findViewById(R.id.titleView);
		nameEdit = (EditText) findViewById(R.id.itemNameView);
		textEdit = (EditText) findViewById(R.id.contentView);
		answerEdit = (EditText) findViewById(R.id.answerView);
		submitView = (TextView) findViewById(R.id.okView);

		// Each section has four layout cells, matching the four ImageItem slots by index.
		textAttachLayouts = new LinearLayout[4];
		textAttachLayouts[0] = (LinearLayout) findViewById(R.id.itemPIcView1);
		textAttachLayouts[1] = (LinearLayout) findViewById(R.id.itemPIcView2);
		textAttachLayouts[2] = (LinearLayout) findViewById(R.id.itemPIcView3);
		textAttachLayouts[3] = (LinearLayout) findViewById(R.id.itemPIcView4);

		answerAttachLayouts = new LinearLayout[4];
		answerAttachLayouts[0] = (LinearLayout) findViewById(R.id.answerPIcView1);
		answerAttachLayouts[1] = (LinearLayout) findViewById(R.id.answerPIcView2);
		answerAttachLayouts[2] = (LinearLayout) findViewById(R.id.answerPIcView3);
		answerAttachLayouts[3] = (LinearLayout) findViewById(R.id.answerPIcView4);
		analysisEdit = (EditText) findViewById(R.id.analysisView);

		analysisAttachLayouts = new LinearLayout[4];
		analysisAttachLayouts[0] = (LinearLayout) findViewById(R.id.analysisPicView1);
		analysisAttachLayouts[1] = (LinearLayout) findViewById(R.id.analysisPicView2);
		analysisAttachLayouts[2] = (LinearLayout) findViewById(R.id.analysisPicView3);
		analysisAttachLayouts[3] = (LinearLayout) findViewById(R.id.analysisPicView4);

		submitView.setOnClickListener(this);
		// The shared static selection list may still hold images from another screen, so it is
		// emptied before any picking starts.
		Bimp.tempSelectBitmap.clear();// 首先清空已选图片
		// All twelve attachment cells send their clicks to onClick, which maps each cell to a slot
		// and a section.
		for (int i = 0; i < 4; i++) {
			textAttachLayouts[i].setOnClickListener(this);
			answerAttachLayouts[i].setOnClickListener(this);
			analysisAttachLayouts[i].setOnClickListener(this);
		}

		Intent intent = getIntent();
		if (intent != null) {
			if (intent.hasExtra("id"))// 课件节点ID
				coursewareId = intent.getIntExtra("id", -1);
			if (intent.hasExtra("pId"))// 课件章节节点ID
				parentId = intent.getIntExtra("pId", -1);

			if (intent.hasExtra("action"))
				isCreateMode =intent.getStringExtra("action").equals("create");
		}

		// Create mode leaves the form blank, and edit mode only loads data when an id was passed.
		if (isCreateMode) {// 创建
		} else if (coursewareId != -1) {// 编辑
			titleView.setText(R.string.ask_edit);
			try {
				// The reply to getCoursewareFileById comes back through getHandler() into
				// handleMessage, which fills in the form.
				progressDialog = CProgressDialog.createDialog(TaskAskCreateOrEditActivity.this);
				progressDialog.show();
				JSONObject json = new JSONObject();
				json.put("id", coursewareId);
				NetUtil.sendGetMessage(json, "getCoursewareFileById", getHandler());
			} catch (Exception e) {
			}
		}
	}

	@Override
	public boolean handleMessage(Message msg) {
		// Every message, whatever request it answers, closes the progress dialog and enables
		// submit again.
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
		submitView.setEnabled(true);

		// The reply is only examined when the base class's handleMessage returns true; this method
		// always returns false.
		if (super.handleMessage(msg)) {
			switch (msg.what) {
			// Only this message code is examined here; any other code does nothing more.
			case 0xff000002:
				if (msg.obj != null && msg.obj instanceof JSONObject) {
					JSONObject jsonObject = (JSONObject) msg.obj;
					try {
						if (jsonObject.has("method")) {
							String method = jsonObject.getString("method");

							// 根据Id查看课件节点详情的返回值
							if (method.equals("getCoursewareFileById") && jsonObject.has("result")) {
								JSONObject resultJson = jsonObject.getJSONObject("result");
								if (resultJson.has("list")) {
									JSONObject json = resultJson.getJSONObject("list");
									String chooseType = "";
									if (json.has("chooseType")) {
										chooseType = json.getString("chooseType");
									}

									if (json.has("text")) {
										// The server keeps line breaks as "<br>"; they become
										// newlines again for editing, the reverse of the change
										// made in submitQuestion.
										String text = json.getString("text").trim().replace("<br>", "\n");
										if (text != null)
											textEdit.setText(text);
									}
									if (json.has("name"))
										nameEdit.setText(json.getString("name"));
									if (json.has("answer")) {
										String answer = json.getString("answer").trim().replace("<br>", "\n");
										answerEdit.setText(answer);
									}
									if (json.has("analysis")) {
										String analysis = json.getString("analysis").trim().replace("<br>", "\n");
										if (analysis != null)
											analysisEdit.setText(analysis);
									}

									if (json.has("attachs")) {
										JSONArray jsonArray = json.getJSONArray("attachs");
										int jsonArrayLen = jsonArray.length();

										// Each download gets an index that names its section:
										// question attachments take 0, 1, 2…, answer ones 100,
										// 101…, analysis ones 200, 201…. For example, attachs of
										// types [text, answer, text, analysis] get indexes 0, 100,
										// 1, 200, and call subtracts the offset again.
										int textIndex = 0, answerIndex = 100, explanationIndex = 200;
										int textAttachCount = 0, answerAttachCount = 0, analysisAttachCount = 0;

										for (int i = 0; i < jsonArrayLen; i++) {
											String attachType = jsonArray.getJSONObject(i).getString("attachType");
											if ("text".equals(attachType)) {// 习题附件
												textIndex = textAttachCount;
												textAttachCount++;
											} else if ("answer".equals(attachType)) {// 答案附件
												textIndex = answerIndex;
												answerAttachCount++;

												answerIndex++;
											} else if ("analysis".equals(attachType)) {// 答案解析附件
												textIndex = explanationIndex;
												analysisAttachCount++;

												explanationIndex++;
											} else {
												// An attachment of any other type is downloaded with
												// index 0, so it lands in question slot 0.
												textIndex = 0;
											}

											JSONObject nationalJson = jsonArray.getJSONObject(i);
											String url = nationalJson.getString("savePath"); // 附件路径
											String attachName = nationalJson.getString("name");
											int space = nationalJson.getInt("space");

											// This activity is passed as the callback, and call
											// later receives the downloaded File with the same
											// index.
											SystemUtil.downloadFile(url, attachName, space, this, textIndex);
										}
										// The counts are set before the downloads finish, so slots
										// can stay null for a while; hasEmptySlot stops a submit
										// in that state.
										this.textAttachCount = textAttachCount;
										this.answerAttachCount = answerAttachCount;
										this.analysisAttachCount = analysisAttachCount;

										// Shows the empty "add" cell just after the last
										// attachment of each section while the count is below
										// PublicWay.note_num.
										if (this.textAttachCount < PublicWay.note_num) {
											textAttachLayouts[this.textAttachCount].setVisibility(View.VISIBLE);
											textAttachLayouts[this.textAttachCount].findViewWithTag("img").setVisibility(
													View.VISIBLE);
											textAttachLayouts[this.textAttachCount].findViewWithTag("txt").setVisibility(
													View.VISIBLE);
											textAttachLayouts[this.textAttachCount]
													.setBackgroundColor(-657931);
										}
										if (answerAttachCount < PublicWay.note_num) {
											answerAttachLayouts[answerAttachCount].setVisibility(View.VISIBLE);
											answerAttachLayouts[answerAttachCount].findViewWithTag("img").setVisibility(
													View.VISIBLE);
											answerAttachLayouts[answerAttachCount].findViewWithTag("txt").setVisibility(
													View.VISIBLE);
											answerAttachLayouts[answerAttachCount]
													.setBackgroundColor(-657931);
										}
										if (analysisAttachCount < PublicWay.note_num) {
											analysisAttachLayouts[analysisAttachCount].setVisibility(View.VISIBLE);
											analysisAttachLayouts[analysisAttachCount].findViewWithTag("img")
													.setVisibility(View.VISIBLE);
											analysisAttachLayouts[analysisAttachCount].findViewWithTag("txt")
													.setVisibility(View.VISIBLE);
											analysisAttachLayouts[analysisAttachCount]
													.setBackgroundColor(-657931);
										}
									}
								}
							}

							// 添加或编辑课件节点文件
							if (method.equals("addCoursewareLessonFile") || method.equals("editCoursewareFile")) {
								// Both the add and the edit reply end the screen and return
								// RESULT_OK to the activity that started it.
								setResult(RESULT_OK);
								finish();
							}
						}
					} catch (Exception e) {
						Log.e("err", e.getMessage());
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
		// pickAttach takes the slot index first and then the section: 0 question, 1 answer, 2
		// analysis.
		if (v == textAttachLayouts[0]) {// 题目附件0
			pickAttach(0, 0);
		} else if (v == textAttachLayouts[1]) {// 题目附件1
			pickAttach(1, 0);
		} else if (v == textAttachLayouts[2]) {// 题目附件2
			pickAttach(2, 0);
		} else if (v == textAttachLayouts[3]) {// 题目附件3
			pickAttach(3, 0);
		} else if (v == answerAttachLayouts[0]) {// 答案附件0
			pickAttach(0, 1);
		} else if (v == answerAttachLayouts[1]) {// 答案附件1
			pickAttach(1, 1);
		} else if (v == answerAttachLayouts[2]) {// 答案附件2
			pickAttach(2, 1);
		} else if (v == answerAttachLayouts[3]) {// 答案附件3
			pickAttach(3, 1);
		} else if (v == analysisAttachLayouts[0]) {// 答案解析附件0
			pickAttach(0, 2);
		} else if (v == analysisAttachLayouts[1]) {// 答案解析附件1
			pickAttach(1, 2);
		} else if (v == analysisAttachLayouts[2]) {// 答案解析附件2
			pickAttach(2, 2);
		} else if (v == analysisAttachLayouts[3]) {// 答案解析附件3
			pickAttach(3, 2);
		}

		if (v == submitView) {// 提交
			// Submit stays disabled until validation fails, a slot is found empty, or any handler
			// message arrives.
			submitView.setEnabled(false);
			errView.setVisibility(View.GONE);

			int errId = -1;
			// The name is checked first and then the question text; each must be non-empty and
			// free of emoji, and the first failure sets the message shown. Answer and analysis are
			// optional.
			if (RegularUtil.isEmpty(nameEdit.getText())) {
				errId = R.string.title_null;
			} else if (SystemUtil.isIncludeEmojiCharacter(nameEdit.getText().toString())) {// 包含表情符号
				errId = R.string.special_char;
			}

			if (errId == -1) {
				if (RegularUtil.isEmpty(textEdit.getText())) {
					errId = R.string.content_null;
				} else if (SystemUtil.isIncludeEmojiCharacter(textEdit.getText().toString())) {// 包含表情符号
					errId = R.string.special_char;
				}
			}

			if (errId != -1) {
				submitView.setEnabled(true);
				errView.setVisibility(View.VISIBLE);
				errView.setText(errId);
			} else {
				progressDialog = CProgressDialog.createDialog(TaskAskCreateOrEditActivity.this);
				progressDialog.show();

				if (textAttachCount + answerAttachCount + analysisAttachCount > 0) {// 检查是否有附件
					// If a counted slot is still null, for example because a download has not
					// returned, submit stops with no message.
					if (hasEmptySlot(textImages, textAttachCount) || hasEmptySlot(answerImages, answerAttachCount)
							|| hasEmptySlot(analysisImages, analysisAttachCount)) {
						progressDialog.dismiss();
						progressDialog = null;
						submitView.setEnabled(true);
						return;
					}
					// 创建附件的Result
					uploadResults = new JSONObject[textAttachCount + answerAttachCount + analysisAttachCount];

					// 题目附件
					if (textAttachCount > 0) {
						// Question uploads use their slot index as the callback index, so result i
						// goes to uploadResults[i].
						for (int i = 0; i < textAttachCount; i++) {
							// When checkImgSize returns null, an empty JSONObject fills the slot
							// so it counts as done; submitQuestion then drops it because it has no
							// errorCode.
							String path = checkImgSize(textImages[i].getImagePath());
							if (path != null)
								new UploadFileTask(this, i).execute(path);
							else
								uploadResults[i] = new JSONObject();
						}
					}
					// 答案附件
					if (answerAttachCount > 0) {
						// The index sent is i + 100 + textAttachCount and call subtracts 100, so
						// the result lands after the question entries. With two question images,
						// answer i = 1 sends 103 and fills uploadResults[3].
						for (int i = 0; i < answerAttachCount; i++) {
							String path = checkImgSize(answerImages[i].getImagePath());
							if (path != null)
								new UploadFileTask(this, i + 100 + textAttachCount).execute(path);
							else
								uploadResults[i + textAttachCount] = new JSONObject();
						}
					}
					// 答案解析附件
					if (analysisAttachCount > 0) {
						// call subtracts 200 from i + 200 + textAttachCount + answerAttachCount.
						// With counts 2 and 1, analysis i = 0 sends 203 and fills
						// uploadResults[3].
						for (int i = 0; i < analysisAttachCount; i++) {
							String path = checkImgSize(analysisImages[i].getImagePath());
							if (path != null)
								new UploadFileTask(this, i + 200 + textAttachCount + answerAttachCount).execute(path);
							else
								uploadResults[i + textAttachCount + answerAttachCount] = new JSONObject();
						}
					}
					// Submits here only if every slot was filled without an upload, meaning every
					// path was rejected; otherwise call submits when the last upload result
					// arrives.
					boolean isSubmit = true;
					for (int i = 0; i < uploadResults.length; i++) {
						if (uploadResults[i] == null) {
							isSubmit = false;
							break;
						}
					}
					if (isSubmit)
						submitQuestion();
				} else {
					// With no attachments uploadResults is null, and submitQuestion then leaves
					// out "questionAttach".
					uploadResults = null;
					submitQuestion();
				}
			}
		}
	}

	/**
	 * True if any of the first count entries is null; with a count of 0 it returns false.
	 */
	private boolean hasEmptySlot(ImageItem[] images, int count) {
		for (int i = 0; i < count; i++) {
			if (images[i] == null) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 选择题目/答案/答案解析 附件
	 * 
	 * @param index
	 *            位置
	 * @param type
	 *            附件类型 0表示题目附件，1表示答案附件，2表示答案解析附件
	 */
	private void pickAttach(int index, int type) {
		// If the tapped slot is at or past the section's count and the section has fewer than
		// four, the add-picture dialog opens; otherwise the section's images open in the viewer.
		// With count 2, tapping slot 2 adds a picture and tapping slot 0 or 1 views one.
		errView.setVisibility(View.GONE);
		ImageItem[] temp = null;
		int count = -1;

		if (type == 0) {// 题目附件数居
			temp = textImages;
			count = textAttachCount;
		} else if (type == 1) {// 答案附件数据
			temp = answerImages;
			count = answerAttachCount;
		} else if (type == 2) {// 答案解析数据
			temp = analysisImages;
			count = analysisAttachCount;
		}
		// Recorded so that selectPic and onActivityResult, which run later, know which section to
		// change.
		currentAttachType = type;

		if (index >= count && count < 4) {
			AddPictureDialog addPictureDialog = new AddPictureDialog(TaskAskCreateOrEditActivity.this, false);
			addPictureDialog.setCanceledOnTouchOutside(true);
			addPictureDialog.setParent(this);
			addPictureDialog.show();
		} else {// 查看
			if (temp != null) {
				int count1 = temp.length;
				// The shared list is rebuilt from this section's non-null slots only, so the
				// viewer shows and deletes within one section.
				Bimp.tempSelectBitmap.clear();
				for (int i = 0; i < count1; i++) {
					if (temp[i] != null)
						Bimp.tempSelectBitmap.add(temp[i]);
				}
			}

			if (Bimp.tempSelectBitmap.size() > 0) {
				Intent intent = new Intent();
				intent.putExtra("position", index + "");
				intent.putExtra("canDel", "true");
				intent.setClass(TaskAskCreateOrEditActivity.this, PhotoViewPager.class);
				// The viewer is opened with request code 5 and allowed to delete; deletions come
				// back through Bimp.tempSelectBitmap.
				startActivityForResult(intent, 5);
			}
		}
	}

	/**
	 * 题目/答案/答案解析 附件类类型 0表示题目附件，1表示答案附件，2表示答案解析附件
	 */
	private int currentAttachType;

	@Override
	public void selectPic(int choice) {
		// choice 0 opens the album and 1 the camera; other values do nothing.
		if (choice == 0) {// 打开相册
			ImageItem[] temp = null;

			if (currentAttachType == 0)
				temp = textImages;
			else if (currentAttachType == 1)// 答案附件数据
				temp = answerImages;
			else if (currentAttachType == 2)// 答案解析数据
				temp = analysisImages;

			if (temp != null) {
				int count = temp.length;
				// The album starts with this section's current images already selected and is
				// limited to PublicWay.note_num.
				Bimp.tempSelectBitmap.clear();
				for (int i = 0; i < count; i++) {
					if (temp[i] != null)
						Bimp.tempSelectBitmap.add(temp[i]);
				}
			}
			Intent intent = new Intent(TaskAskCreateOrEditActivity.this, AlbumActivity2.class);
			intent.putExtra("limit", PublicWay.note_num);
			startActivityForResult(intent, 4);
		} else if (choice == 1) {// 拍照
			takePhoto(6);
		}
	}

	// 拍照
	public void takePhoto(int action) {
		// photoPath is cleared first so a failed launch leaves no old path; the camera writes the
		// full image to a file named from the current time in the receive directory.
		photoPath = null;
		String status = Environment.getExternalStorageState();
		if (status.equals(Environment.MEDIA_MOUNTED)) {
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

			photoPath = StorageUtil.getReceiveFileDir() + System.currentTimeMillis() + ".jpg";
			Uri uri = Uri.fromFile(new File(photoPath));
			intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
			startActivityForResult(intent, action);
		} else {
			// When external storage is not mounted, nothing is launched and only a log line is
			// written.
			Log.i("SD card", "SD card is not avaiable/writeable right now.");
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		LinearLayout[] tempAttachLayouts = null;
		ImageItem[] tempImages = null;

		// The section arrays are chosen from currentAttachType, which pickAttach set before the
		// dialog or viewer opened.
		if (currentAttachType == 0) {// 题目附件
			tempAttachLayouts = textAttachLayouts;
			tempImages = textImages;
		} else if (currentAttachType == 1) {// 答案附件
			tempAttachLayouts = answerAttachLayouts;
			tempImages = answerImages;
		} else if (currentAttachType == 2) {// 答案解析
			tempAttachLayouts = analysisAttachLayouts;
			tempImages = analysisImages;
		}

		// The album branch checks the result code, 4 or 18, not the request code. All four cells
		// are reset first: cell 0 shows as an empty add cell, the rest are hidden, and every slot
		// is cleared before the selection is copied back.
		if (resultCode == 4 || resultCode == 18) {// 相册
			// 设置所有图片
			for (int i = 0; i < 4; i++) {
				if (i == 0)
					tempAttachLayouts[i].setVisibility(View.VISIBLE);
				else
					tempAttachLayouts[i].setVisibility(View.GONE);
				tempImages[i] = null;

				tempAttachLayouts[i].findViewWithTag("img").setVisibility(View.VISIBLE);
				tempAttachLayouts[i].findViewWithTag("txt").setVisibility(View.VISIBLE);

				tempAttachLayouts[i].setBackgroundResource(R.color.background_gray_f5);
			}

			// With count 2, slots 0 and 1 get thumbnails, cell 2 becomes the add cell and cell 3
			// stays hidden; with 4 there is no add cell, and with 0 only the empty cell 0 shows.
			int count = Bimp.tempSelectBitmap.size();
			if (count > 0) {
				// 重新添加
				for (int i = 0; i < count; i++) {
					tempImages[i] = Bimp.tempSelectBitmap.get(i);
					tempAttachLayouts[i].setVisibility(View.VISIBLE);
					tempAttachLayouts[i].findViewWithTag("img").setVisibility(View.GONE);
					tempAttachLayouts[i].findViewWithTag("txt").setVisibility(View.GONE);
					tempAttachLayouts[i].setBackground(new BitmapDrawable(Bimp.tempSelectBitmap.get(i).getBitmap()));
				}
				if (count < 4)
					tempAttachLayouts[count].setVisibility(View.VISIBLE);
			}

			if (currentAttachType == 0)
				textAttachCount = count;
			if (currentAttachType == 1) {
				answerAttachCount = count;
			} else if (currentAttachType == 2) {
				analysisAttachCount = count;
			}
		} else if (resultCode == 5) {// 查看图片
			// The viewer branch, result code 5, acts only when fewer images came back than the
			// section had, which means some were deleted.
			int index1 = 0, index2 = 0;
			int count = Bimp.tempSelectBitmap.size();
			boolean isChange = false;
			if (currentAttachType == 0) {// 题目附件
				index2 = textAttachCount;
			}
			if (currentAttachType == 1) {// 答案附件
				index2 = answerAttachCount;
			} else if (currentAttachType == 2) {// 答案解析
				index2 = analysisAttachCount;
			}

			if (index2 > count) {
				isChange = true;
			}
			// 重新添加
			if (isChange) {
				// The remaining images move up to slots 0..count-1 in the viewer's order.
				for (int i = 0; i < count; i++) {
					index1 = i;

					tempImages[index1] = Bimp.tempSelectBitmap.get(i);
					tempAttachLayouts[index1].setBackground(new BitmapDrawable(Bimp.tempSelectBitmap.get(i)
							.getBitmap()));
				}
				// The loop runs up to index2 inclusive, so the old add cell at index2 is hidden
				// too; the i < 4 check is needed because index2 can be 4.
				for (int i = count; i <= index2; i++) {
					if (i < 4) {
						tempAttachLayouts[i].setVisibility(View.GONE);
						tempImages[i] = null;
					}
				}

				// count is below index2, which is at most 4, so it is a valid cell index and
				// becomes the new add cell. For example, answer count 3 with one image left shows
				// slot 0, hides cells 1 to 3, then shows cell 1 as the add cell and sets the count
				// to 1.
				tempAttachLayouts[count].setVisibility(View.VISIBLE);
				tempAttachLayouts[count].findViewWithTag("img").setVisibility(View.VISIBLE);
				tempAttachLayouts[count].findViewWithTag("txt").setVisibility(View.VISIBLE);
				tempAttachLayouts[count].setBackgroundColor(-657931);

				if (currentAttachType == 0)// 题目附件
					textAttachCount = count;
				if (currentAttachType == 1) {// 答案附件
					answerAttachCount = count;
				} else if (currentAttachType == 2) {// 答案解析
					analysisAttachCount = count;
				}
			}
		} else if (requestCode == 6) {// 拍照
			String path = photoPath;
			int index = -1;
			ImageItem[] temp = null;

			if (currentAttachType == 0) {// 题目附件
				tempAttachLayouts = textAttachLayouts;
				temp = textImages;
				index = textAttachCount;
			}
			if (currentAttachType == 1) {// 答案附件
				tempAttachLayouts = answerAttachLayouts;
				temp = answerImages;
				index = answerAttachCount;
			} else if (currentAttachType == 2) {// 答案解析
				tempAttachLayouts = analysisAttachLayouts;
				temp = analysisImages;
				index = analysisAttachCount;
			}

			// Only adds a photo while the section is below PublicWay.note_num; checkImgSize may
			// change the path or reject it with null.
			if (index < PublicWay.note_num) {
				path = checkImgSize(path);
				if (path != null) {
					File file = new File(path);
					if (file.exists()) {
						ImageItem imageItem = new ImageItem();
						imageItem.imageId = "";
						imageItem.imagePath = path;
						// The photo is also added to the shared selection list, so that list now
						// holds it along with whatever it held before.
						Bimp.tempSelectBitmap.add(imageItem);
						temp[index] = imageItem;

						tempAttachLayouts[index].setVisibility(View.VISIBLE);
						tempAttachLayouts[index].findViewWithTag("img").setVisibility(View.GONE);
						tempAttachLayouts[index].findViewWithTag("txt").setVisibility(View.GONE);
						tempAttachLayouts[index].setBackground(new BitmapDrawable(imageItem.getBitmap()));

						// The new count moves the add cell one slot to the right unless all four
						// slots are full.
						int count = index + 1;
						if (currentAttachType == 0)// 题目附件
							textAttachCount = count;
						if (currentAttachType == 1)// 答案附件
							answerAttachCount = count;
						else if (currentAttachType == 2)// 答案解析
							analysisAttachCount = count;

						if (count < 4) {
							tempAttachLayouts[count].setVisibility(View.VISIBLE);
							tempAttachLayouts[count].findViewWithTag("img").setVisibility(View.VISIBLE);
							tempAttachLayouts[count].findViewWithTag("txt").setVisibility(View.VISIBLE);
							tempAttachLayouts[count]
									.setBackgroundColor(-657931);
						}
					}
				}
			}
		}
	}

	@Override
	public void call(Object... cs) {
		// Two kinds of callback arrive here: a File from a download or a JSONObject from an
		// upload, each with its index in cs[1].
		if (cs[0] != null) {
			if (cs[0] instanceof File) {// 下载异步返回的文件类型
				File file = (File) cs[0];
				if (file.exists()) {
					int index = (Integer) cs[1];
					ImageItem imageItem = new ImageItem();
					imageItem.imageId = "";
					imageItem.imagePath = file.getAbsolutePath();

					// Below 100 is a question slot, 100 to 199 an answer slot minus 100, and
					// anything else an analysis slot minus 200; for example, 201 fills
					// analysisImages[1].
					if (index < 100) {
						textImages[index] = imageItem;

						textAttachLayouts[index].findViewWithTag("img").setVisibility(View.GONE);
						textAttachLayouts[index].findViewWithTag("txt").setVisibility(View.GONE);
						textAttachLayouts[index].setBackground(new BitmapDrawable(imageItem.getBitmap()));
						textAttachLayouts[index].setVisibility(View.VISIBLE);

					} else if (index > 99 && index < 200) {
						answerImages[index - 100] = imageItem;

						answerAttachLayouts[index - 100].findViewWithTag("img").setVisibility(View.GONE);
						answerAttachLayouts[index - 100].findViewWithTag("txt").setVisibility(View.GONE);
						answerAttachLayouts[index - 100].setBackground(new BitmapDrawable(imageItem.getBitmap()));
						answerAttachLayouts[index - 100].setVisibility(View.VISIBLE);
					} else {
						analysisImages[index - 200] = imageItem;

						analysisAttachLayouts[index - 200].findViewWithTag("img").setVisibility(View.GONE);
						analysisAttachLayouts[index - 200].findViewWithTag("txt").setVisibility(View.GONE);
						analysisAttachLayouts[index - 200].setBackground(new BitmapDrawable(imageItem.getBitmap()));
						analysisAttachLayouts[index - 200].setVisibility(View.VISIBLE);
					}
				}
			} else if (cs[0] instanceof JSONObject) {// 上传附件返回结果
				// Removing the offset turns the upload index into a position in uploadResults, for
				// example 103 becomes 3.
				int index = (Integer) cs[1];

				if (index >= 100 && index < 200)
					index = index - 100;
				else if (index > 199)
					index = index - 200;

				JSONObject result = (JSONObject) cs[0];
				// The result is stored first and then every slot is checked, so only the last
				// upload to arrive sends the question.
				uploadResults[index] = result;

				boolean isSubmit = true;
				for (int i = 0, count = uploadResults.length; i < count; i++) {
					if (uploadResults[i] == null) {
						isSubmit = false;
						break;
					}
				}

				if (isSubmit) {
					submitQuestion();
				}
			}
		}
	}

	/*
	 * 提交问答题
	 */
	private void submitQuestion() {
		// Builds the request: the fixed type fields, the trimmed name, and text with newlines
		// turned into "<br>"; answer and analysis are added only when they are not empty.
		try {
			JSONObject json = new JSONObject();
			json.put("type", "question");
			json.put("pId", parentId);
			json.put("name", nameEdit.getText().toString().trim());
			json.put("questionType", "wenda");

			String text = textEdit.getText().toString().trim().replace("\n", "<br>");
			if (text != null)
				json.put("text", text);

			if (!RegularUtil.isEmpty(answerEdit.getText())) {
				String answer = answerEdit.getText().toString().trim().replace("\n", "<br>");
				json.put("answer", answer);
			}

			if (!RegularUtil.isEmpty(analysisEdit.getText())) {
				String analysis = analysisEdit.getText().toString().trim().replace("\n", "<br>");
				json.put("analysis", analysis);
			}

			if (uploadResults != null && uploadResults.length > 0) {
				int count = uploadResults.length;
				JSONObject resultJson = null;
				List<JSONObject> list = new ArrayList<JSONObject>();

				// Only results with errorCode 0 and a "result" object are kept; the type comes
				// from the position. With counts 2, 1 and 1, positions 0 and 1 are "text", 2 is
				// "answer" and 3 is "analysis".
				for (int i = 0; i < count; i++) {
					resultJson = new JSONObject();
					JSONObject result = uploadResults[i];
					if (result.has("errorCode") && result.getInt("errorCode") == 0 && result.has("result")) {
						JSONObject json0 = result.getJSONObject("result");

						String attachType = "";
						if (i < textAttachCount)// 习题附件
							attachType = "text";
						else if (i < (textAttachCount + answerAttachCount))// 答案附件
							attachType = "answer";
						else// 答案解析附件
							attachType = "analysis";

						resultJson.put("attachType", attachType);
						resultJson.put("name", json0.getString("name"));
						resultJson.put("savePath", json0.getString("savePath"));
						resultJson.put("space", json0.getInt("space"));

						list.add(resultJson);
					}
				}

				json.put("questionAttach", list);
			}

			// Create sends addCoursewareLessonFile; edit adds the item id and sends
			// editCoursewareFile. Either reply reaches handleMessage, which closes the screen.
			if (isCreateMode) {// 创建作业问答题
				NetUtil.sendGetMessage(json, "addCoursewareLessonFile", getHandler());
			} else {// 编辑作业问答题
				json.put("id", coursewareId);
				NetUtil.sendGetMessage(json, "editCoursewareFile", getHandler());
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Required by INodeSel; this screen gives it no behavior.
	 */
	@Override
	public void selectNode(View v) {
	}

	/**
	 * Required by INodeSel; this screen gives it no behavior.
	 */
	@Override
	public void onNodeViewClick(View v, View n) {
	}
}
