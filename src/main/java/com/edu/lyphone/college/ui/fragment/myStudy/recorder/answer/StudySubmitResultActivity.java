/*
 * Lets a student write a text answer with up to four pictures and submit it, or view a submission
 * already made; the intent's "action" extra picks the mode. In answer mode the static list
 * Bimp.tempSelectBitmap holds the chosen pictures, and the slot views are redrawn from it after
 * the album, camera or preview screens return. Submitting uploads each picture, gathers one result
 * per picture in uploadResults through call, and sends the request once every entry is filled.
 * Server replies arrive in handleMessage, which either closes the screen or fills the view-mode
 * text and thumbnails.
 */
package com.edu.lyphone.college.ui.fragment.myStudy.recorder.answer;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.edu.lyphone.college.R;
import com.edu.lyphone.college.dialog.AddPictureDialog;
import com.edu.lyphone.college.interfaces.ICallback;
import com.edu.lyphone.college.interfaces.IPicSelect;
import com.edu.lyphone.college.interfaces.IReceive;
import com.edu.lyphone.college.ui.AlbumActivity2;
import com.edu.lyphone.college.ui.BaseActivity;
import com.edu.lyphone.college.util.NetUtil;
import com.edu.lyphone.college.util.SystemUtil;
import com.edu.lyphone.college.util.SystemUtil.UploadFileTask;
import com.edu.lyphone.college.util.photoViewPager.PhotoViewPager;
import com.edu.lyphone.teaPhone.teacher.ebeans.CProgressDialog;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.util.Bimp;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.util.ImageItem;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.util.PublicWay;
import com.edu.lyphone.teaPhone.teacher.utlis.TeacherUtility;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.StudySubmitResultCancelListener;
import unnamed.StudySubmitResultNegativeListener;

import utility.StorageUtil;

public class StudySubmitResultActivity extends BaseActivity implements
		View.OnClickListener, ICallback, IPicSelect, IReceive {

	private TextView titleView, submitButton;
	private TextView courseName, answerText;
	private LinearLayout answerContainer;
	private EditText answerEdit;

	/**
	 * The four thumbnails for view mode; index i matches selectedItems[i].
	 */
	private ImageView[] thumbViews;

	/**
	 * The four add-or-show picture cells for answer mode; an empty cell shows its "img" and "txt"
	 * children, a filled one hides them and shows the bitmap as its background.
	 */
	private LinearLayout[] picSlots;
	private LinearLayout viewContainer;
	private CProgressDialog progressDialog;
	private int screenWidth, screenHeight;
	/**
	 * Where the camera is told to write its picture; reset on every takePhoto call and read when
	 * request 6 returns.
	 */
	private String photoPath;
	/**
	 * Pictures of a loaded submission, by position; filled by the server reply or by a flag-1
	 * callback, and read by showPreview.
	 */
	private final ImageItem[] selectedItems = new ImageItem[4];
	/**
	 * pictureCount is both the number of filled cells in answer mode and the index of the next
	 * empty cell.
	 */
	private int itemId = -1, parentId = -1, pictureCount = 0;
	private boolean answerMode = false;
	/**
	 * One slot per picture being uploaded; a null entry means that upload has not reported yet.
	 */
	private JSONObject[] uploadResults;

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// A window feature must be requested before any content is set, so this comes first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		// The image loader must be set up before handleMessage calls displayImage for thumbnails.
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(StudySubmitResultActivity.this));
		setContentView(R.layout.stu_answer_activity);
		errView = (TextView) findViewById(R.id.id_del_info);
		WindowManager wm = getWindowManager();
		screenWidth = wm.getDefaultDisplay().getWidth();
		screenHeight = wm.getDefaultDisplay().getHeight();
		titleView = (TextView) findViewById(R.id.study_answer_txt_title);
		submitButton = (TextView) findViewById(R.id.study_answer_txt_submit);
		submitButton.setOnClickListener(this);
		courseName = (TextView) findViewById(R.id.study_txt_course_name);
		answerContainer = (LinearLayout) findViewById(R.id.study_answer_ll_answer);
		answerEdit = (EditText) findViewById(R.id.study_answer_edt_content);
		picSlots = new LinearLayout[4];
		picSlots[0] = (LinearLayout) findViewById(R.id.lv_cell11);
		picSlots[1] = (LinearLayout) findViewById(R.id.lv_cell21);
		picSlots[2] = (LinearLayout) findViewById(R.id.lv_cell31);
		picSlots[3] = (LinearLayout) findViewById(R.id.lv_cell41);
		viewContainer = (LinearLayout) findViewById(R.id.study_answer_ll_view);
		answerText = (TextView) findViewById(R.id.study_answer_txt_anser);
		thumbViews = new ImageView[4];
		thumbViews[0] = (ImageView) findViewById(R.id.answer_img1);
		thumbViews[1] = (ImageView) findViewById(R.id.answer_img2);
		thumbViews[2] = (ImageView) findViewById(R.id.answer_img3);
		thumbViews[3] = (ImageView) findViewById(R.id.answer_img4);

		for (int i = 0; i < 4; i++) {
			picSlots[i].setOnClickListener(this);
			thumbViews[i].setOnClickListener(this);
		}
		// The selection list is static and shared, so it is cleared to keep pictures from an
		// earlier screen out of this one.
		if (Bimp.tempSelectBitmap != null) {
			Bimp.tempSelectBitmap.clear();
		}
		itemId = getIntent().getIntExtra("id", -1);
		parentId = getIntent().getIntExtra("parentId", -1);
		// The "title" extra must contain a colon; the text after the first colon is shown, e.g.
		// "Course:Algebra" shows "Algebra".
		courseName.setText(getIntent().getStringExtra("title").split(":")[1]);
		// The "action" extra must be present, since equals is called on it; other values set
		// neither mode.
		if (getIntent().getStringExtra("action").equals("answer")) {
			answerMode = true;
			viewContainer.setVisibility(View.GONE);
			answerContainer.setVisibility(View.VISIBLE);
			titleView.setText("提交成果");
		} else if (getIntent().getStringExtra("action").equals("look")) {
			answerMode = false;
			submitButton.setVisibility(View.GONE);
			answerContainer.setVisibility(View.GONE);
			viewContainer.setVisibility(View.VISIBLE);
			titleView.setText("查看");
			try {

				progressDialog = CProgressDialog.createDialog(this);
				progressDialog.show();
				JSONObject params = new JSONObject();
				params.put("id", itemId);
				NetUtil.sendGetMessage(params, "getCoursewareCopyFileById",
						getHandler());
			} catch (Exception e) {
			}
		}
		// A view record is sent whenever "hasView" is false, in either mode.
		if (!getIntent().getBooleanExtra("hasView", false)) {
			try {

				progressDialog = CProgressDialog.createDialog(this);
				progressDialog.show();
				JSONObject params = new JSONObject();
				params.put("id", itemId);
				NetUtil.sendGetMessage(params, "addCoursewareFileViewRecord",
						getHandler());
			} catch (Exception e) {
			}
		}
	}

	@Override
	public void onClick(View v) {
		if (v == submitButton) {
			String answerText = answerEdit.getText().toString().trim();
			// The answer is accepted if it has text or at least one picture; both empty shows a
			// notice and stops.
			if ((answerText == null || answerText.equals(""))
					&& Bimp.tempSelectBitmap.size() == 0) {
				AlertDialog.Builder builder = new AlertDialog.Builder(StudySubmitResultActivity.this);
				builder.setMessage(R.string.no_answer_or_pic)
						.setCancelable(false)
						.setPositiveButton(R.string.dialog_positive_button_text,
								new StudySubmitResultCancelListener(StudySubmitResultActivity.this));
				builder.create().show();
				return;
			}
			// Answers over 250 characters after trimming are refused.
			if (answerText.length() > 250) {
				AlertDialog.Builder builder = new AlertDialog.Builder(StudySubmitResultActivity.this);
				builder.setMessage(R.string.too_long_to_save)
						.setCancelable(false)
						.setPositiveButton(R.string.dialog_positive_button_text,
								new StudySubmitResultNegativeListener(StudySubmitResultActivity.this));
				builder.create().show();
				return;
			} else {
				progressDialog = CProgressDialog.createDialog(this);
				progressDialog.show();
				// Each picture is uploaded on its own, and each result is expected back through
				// call with flag 2; with no pictures the answer is sent at once.
				int length = Bimp.tempSelectBitmap.size();
				uploadResults = null;
				if (length > 0) {
					uploadResults = new JSONObject[length];
					for (int i = 0; i < length; i++) {
						String imgPath = checkImgSize(Bimp.tempSelectBitmap.get(i).getImagePath());
						if (imgPath != null) {
							new UploadFileTask(this, i).execute(imgPath);
						} else {
							call(new JSONObject(), i, 2);
						}
					}
				} else {
					submitAnswer();
				}
				return;
			}

		} else if (v == picSlots[0] && answerMode) {
			handleSlotClick(0);
		} else if (v == picSlots[1] && answerMode) {
			handleSlotClick(1);
		} else if (v == picSlots[2] && answerMode) {
			handleSlotClick(2);
		} else if (v == picSlots[3] && answerMode) {
			handleSlotClick(3);
		} else if (v == thumbViews[0]) {
			showPreview(0);
		} else if (v == thumbViews[1]) {
			showPreview(1);
		} else if (v == thumbViews[2]) {
			showPreview(2);
		} else if (v == thumbViews[3]) {
			showPreview(3);
		}
	}

	/**
	 * Replaces the shared list with the non-null loaded attachments and opens the pager at the
	 * tapped position with deletion turned off.
	 */
	private void showPreview(int position) {
		final ImageItem[] items = selectedItems;
		if (items != null) {
			Bimp.tempSelectBitmap.clear();
			for (int i = 0; i < items.length; i++) {
				if (items[i] != null) {
					Bimp.tempSelectBitmap.add(items[i]);
				}
			}
		}
		if (Bimp.tempSelectBitmap.size() > 0) {
			Intent intent = new Intent();
			intent.putExtra("position", "" + position);
			intent.putExtra("canDel", "false");
			intent.setClass(this, PhotoViewPager.class);
			StudySubmitResultActivity.this.startActivity(intent);
		}
	}

	/**
	 * Tapping the next empty cell while fewer than four are filled opens the add-picture dialog,
	 * which is given this activity as its parent; tapping a filled cell opens the pager with
	 * request code 5. With two pictures, cell 2 opens the dialog and cell 1 opens the preview.
	 */
	private void handleSlotClick(int position) {
		if (position >= pictureCount && pictureCount < 4) {
			AddPictureDialog dialog = new AddPictureDialog(this, false);
			dialog.setCanceledOnTouchOutside(true);
			dialog.setParent(this);
			dialog.show();
		} else {
			if (Bimp.tempSelectBitmap.size() > 0) {
				Intent intent = new Intent();
				intent.putExtra("position", "" + position);
				intent.setClass(this, PhotoViewPager.class);
				startActivityForResult(intent, 5);
			}
		}
	}

	@Override
	public boolean handleMessage(Message msg) {
		// The progress dialog is dismissed for every message, before the base handler decides
		// whether it goes on.
		progressDialog.dismiss();
		if (super.handleMessage(msg)) {
			switch (msg.what) {
			case -16777214:
				if (msg.obj != null && (msg.obj instanceof JSONObject)) {
					JSONObject obj = (JSONObject) msg.obj;
					try {
						if (obj.has("method")) {
							String method = obj.getString("method");
							// After a submit, the parent id is handed back as "refreshId" with
							// RESULT_OK and the screen closes.
							if (method.equals("submitCoursewareDataByStudent")) {
								Intent intent = new Intent();
								intent.putExtra("refreshId", parentId);
								setResult(RESULT_OK, intent);
								finish();
							} else if (method
									.equals("getCoursewareCopyFileById")) {
								if (obj.has("result")) {
									JSONObject result = obj
											.getJSONObject("result");
									// The submission sits in a "result" object nested inside the
									// outer "result".
									if (result.has("result")) {
										result = result.getJSONObject("result");
										if (result.has("answer")
												&& !(result.getString("answer")
														.equals(""))) {
											// "<br>" is turned back into newlines, the reverse of
											// what submitAnswer does before sending.
											answerEdit.setText(result
													.getString("answer")
													.trim().replace("<br>", "\n"));
											answerText
													.setText(result
															.getString("answer")
															.trim()
															.replace("<br>",
																	"\n"));

										} else {
											// With no answer text the text view is hidden, leaving
											// only pictures.
											answerText.setVisibility(View.GONE);
										}
										if (result.has("attachs")) {
											JSONArray attachs = result
													.getJSONArray("attachs");
											if (attachs != null
													&& attachs.length() > 0) {
												JSONObject attach;
												ImageItem item;
												String savePath;
												for (int i = 0; i < attachs
														.length(); i++) {
													attach = (JSONObject) attachs
															.get(i);
													item = new ImageItem();
													item.imageId = "";
													item.setUrl(attach
															.getString("savePath"));
													// The full file comes from "savePath", while the
													// preview uses "imgPath" when present and falls back
													// to "savePath".
													if (attach.has("imgPath")) {
														savePath = attach
																.getString("imgPath");
													} else {
														savePath = attach.getString("savePath");
													}
													item.setName(attach
															.getString("name"));
													item.setPreviewUrl(savePath);
													item.setSpace(attach.getInt("space"));
													selectedItems[i] = item;
													// The thumbnail is asked for at 75 dp converted to
													// pixels for this screen.
													savePath = SystemUtil.getImgThumbUrl(
															item.getPreviewUrl(),
																	TeacherUtility.dip2px(StudySubmitResultActivity.this, 75));
													ImageLoader.getInstance().displayImage(savePath,thumbViews[i]);
													thumbViews[i].setVisibility(View.VISIBLE);
												}
											}
										}
									}
								}
							}
						}
					} catch (Exception e) {
						Log.e("11111", e.toString());
					}
				}
				break;
			default:
				break;
			}
			return false;
		} else {
			return false;
		}
	}

	@Override
	public void selectPic(int position) {
		// Position 0 opens the album, limited to PublicWay.note_num pictures, with request 4;
		// position 1 opens the camera with request 6.
		if (position == 0) {
			Intent intent = new Intent(StudySubmitResultActivity.this,
					AlbumActivity2.class);
			intent.putExtra("limit", PublicWay.note_num);
			startActivityForResult(intent, 4);
		} else if (position == 1) {
			takePhoto(6);
		}
	}

	public void takePhoto(int type) {
		photoPath = null;
		String state = Environment.getExternalStorageState();
		// Without mounted external storage nothing is started and photoPath stays null.
		if (!state.equals(Environment.MEDIA_MOUNTED)) {
			Log.i("SD card", "SD card is not avaiable/writeable right now.");
			return;
		} else {
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// The file is named from the current time in milliseconds, and the camera writes there
			// because its URI is passed as EXTRA_OUTPUT.
			photoPath = StorageUtil.getReceiveFileDir()
					+ System.currentTimeMillis() + ".jpg";
			File dir = new File(photoPath);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(dir));
			startActivityForResult(intent, type);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// These branches test the result code, not the request code; 4 and 18 mean the shared list
		// may have changed, so every cell is reset to empty with only the first shown, and then
		// redrawn.
		if (resultCode == 4 || resultCode == 18) {
			for (int i = 0; i < 4; i++) {
				if (i == 0) {
					picSlots[0].setVisibility(View.VISIBLE);
				} else {
					picSlots[i].setVisibility(View.GONE);
				}
				picSlots[i].findViewWithTag("img").setVisibility(View.VISIBLE);
				picSlots[i].findViewWithTag("txt").setVisibility(View.VISIBLE);
				picSlots[i].setBackgroundResource(R.drawable.bg_blue);
			}
			pictureCount = 0;
			int length = Bimp.tempSelectBitmap.size();
			if (length > 0) {
				// Each picture fills its cell and the next cell becomes the add cell. With two
				// pictures, cells 0 and 1 show bitmaps, cell 2 prompts for more and cell 3 stays
				// hidden.
				for (int i = pictureCount; i < length; i++) {
					picSlots[i].setVisibility(View.VISIBLE);
					picSlots[i].findViewWithTag("img").setVisibility(View.GONE);
					picSlots[i].findViewWithTag("txt").setVisibility(View.GONE);
					picSlots[i].setBackground(new BitmapDrawable(
							Bimp.tempSelectBitmap.get(i).getBitmap()));
				}
				pictureCount = length;
				if (pictureCount < 4) {
					picSlots[pictureCount].setVisibility(View.VISIBLE);
				}
			}
		} else if (resultCode == 5) {
			int size = Bimp.tempSelectBitmap.size();
			if (pictureCount > size) {
				int tmp = 0;
				for (; tmp < size; tmp++) {
					picSlots[tmp].setBackground(new BitmapDrawable(
							Bimp.tempSelectBitmap.get(tmp).getBitmap()));
				}

				// Cells past the new add cell are hidden, bounded by the fourth cell. With three
				// pictures cut to one, cell 0 is redrawn, cells 2 and 3 are hidden and cell 1
				// becomes the add cell.
				tmp = size + 1;
				for (; tmp <= pictureCount; tmp++) {
					if (tmp < 4) {
						picSlots[tmp].setVisibility(View.GONE);
					}
				}
				picSlots[size].setVisibility(View.VISIBLE);
				picSlots[size].findViewWithTag("img").setVisibility(
						View.VISIBLE);
				picSlots[size].findViewWithTag("txt").setVisibility(
						View.VISIBLE);
				picSlots[size].setBackgroundColor(0xfff5f5f5);
				pictureCount = size;
			}
		} else if (requestCode == 6) {
			addPicture(photoPath);
		}
	}

	/**
	 * Adds one picture file to the shared list and draws it in the next empty cell, up to
	 * PublicWay.note_num pictures; the cell is drawn before pictureCount moves on, and the
	 * following cell, if any, becomes the add cell.
	 */
	private void addPicture(String filePath) {

		if (pictureCount < PublicWay.note_num) {
			if (filePath != null) {
				File file = new File(filePath);
				if (file.exists()) {
					ImageItem imageItem = new ImageItem();
					imageItem.imageId = "";
					imageItem.imagePath = filePath;
					Bimp.tempSelectBitmap.add(imageItem);
					picSlots[pictureCount].setVisibility(View.VISIBLE);
					picSlots[pictureCount].findViewWithTag("img").setVisibility(
							View.GONE);
					picSlots[pictureCount].findViewWithTag("txt").setVisibility(
							View.GONE);
					picSlots[pictureCount].setBackground(new BitmapDrawable(
							imageItem.getBitmap()));
					pictureCount++;
					if (pictureCount < 4) {
						picSlots[pictureCount].setVisibility(View.VISIBLE);
						picSlots[pictureCount].findViewWithTag("img")
								.setVisibility(View.VISIBLE);
						picSlots[pictureCount].findViewWithTag("txt")
								.setVisibility(View.VISIBLE);
						picSlots[pictureCount].setBackgroundColor(0xfff5f5f5);
					}
				}
			}
		}
	}

	private void submitAnswer() {

		try {
			JSONObject params = new JSONObject();
			params.put("id", itemId);
			params.put("pId", parentId);
			JSONObject result = new JSONObject();
			// Newlines are stored as "<br>", which handleMessage undoes when the submission is
			// shown.
			result.put("answer", answerEdit.getText().toString().trim()
					.replace("\n", "<br>"));
			if (uploadResults != null && uploadResults.length > 0) {
				int length = uploadResults.length;
				List<JSONObject> attachs = new ArrayList<>();
				JSONObject result0, result1;
				for (int i = 0; i < length; i++) {
					result1 = new JSONObject();
					result0 = uploadResults[i];
					// Only uploads with errorCode 0 and a "result" become attachments; refused or
					// failed pictures are left out.
					if (result0.has("errorCode")
							&& result0.getInt("errorCode") == 0
							&& result0.has("result")) {
						result0 = result0.getJSONObject("result");
						result1.put("name", result0.getString("name"));
						result1.put("savePath", result0.getString("savePath"));
						result1.put("space", result0.getInt("space"));

						attachs.add(result1);
					}
				}
				result.put("attachs", attachs);
			}
			params.put("result", result);
			NetUtil.sendGetMessage(params, "submitCoursewareDataByStudent",
					getHandler());
		} catch (Exception e) {
			Log.e("StudySubmitResult", e.toString());
			// No reply will come if building or sending fails, so the dialog is closed here.
			progressDialog.dismiss();
		}
	}

	// flag 1: a file to show as thumbnail; flag 2: the result of one upload
	@Override
	public void call(Object... params) {
		// A null first argument is ignored for both flags, and then no slot is filled.
		if (params[0] != null) {
			int flag = (Integer) params[2];
			if (flag == 1) {
				File dir = (File) params[0];
				if (dir.exists()) {
					int position = (Integer) params[1];
					ImageItem item = new ImageItem();
					item.imageId = "";
					item.imagePath = dir.getAbsolutePath();
					// The loaded file fills the same position in selectedItems and thumbViews, so
					// a later preview can find it.
					selectedItems[position] = item;
					thumbViews[position].setBackground(new BitmapDrawable(item
							.getBitmap()));
					thumbViews[position].setVisibility(View.VISIBLE);
				}
			} else if (flag == 2) {
				int position = (Integer) params[1];
				JSONObject result = (JSONObject) params[0];
				// Each upload fills its own slot; the answer is sent only when no slot is still
				// null. With three uploads, results for 0 and 2 wait, and the arrival of 1 sends
				// the answer.
				uploadResults[position] = result;

				int length = uploadResults.length;
				boolean uploadFinish = true;
				for (int i = 0; i < length; i++) {
					if (uploadResults[i] == null) {
						uploadFinish = false;
						break;
					}
				}
				if (uploadFinish) {
					submitAnswer();
				}
			}
		}
	}

	@Override
	public void receive(Object... params) {
		// The first argument must be a file path; it is added like a camera picture.
		String photoPath = (String) params[0];
		addPicture(photoPath);
	}

}
