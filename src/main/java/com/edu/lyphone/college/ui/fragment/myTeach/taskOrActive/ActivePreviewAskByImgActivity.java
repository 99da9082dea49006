/*
 * Lets a teacher create, view or edit an ask-by-image classroom activity, which has a prompt text,
 * one picture and a choice of which reactions (agree, disagree) are shown. The intent's action
 * selects a read-only or an editable layout. When an id is given, the saved activity is fetched,
 * and handleMessage fills the form and downloads its picture, which comes back through call.
 * Pictures come from the album or camera through selectPic and onActivityResult, which track them
 * in the static Bimp.tempSelectBitmap list and in photoCount. Submitting uploads the first
 * picture; call turns the upload reply into an add or edit request, and handleMessage closes the
 * screen when that request's reply arrives.
 */
package com.edu.lyphone.college.ui.fragment.myTeach.taskOrActive;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.edu.lyphone.college.R;
import com.edu.lyphone.college.dialog.AddPictureDialog;
import com.edu.lyphone.college.interfaces.ICallback;
import com.edu.lyphone.college.interfaces.IPicSelect;
import com.edu.lyphone.college.ui.AlbumActivity2;
import com.edu.lyphone.college.ui.BaseActivity;
import com.edu.lyphone.college.util.NetUtil;
import com.edu.lyphone.college.util.SystemUtil;
import com.edu.lyphone.college.util.photoViewPager.PhotoViewPager;
import com.edu.lyphone.teaPhone.teacher.ebeans.CProgressDialog;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.util.Bimp;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.util.ImageItem;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.util.PublicWay;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utility.StorageUtil;

/**
 * Serves as its own click listener, as the callback target for downloads and uploads (ICallback),
 * and as the picture-source target of AddPictureDialog (IPicSelect).
 */
public class ActivePreviewAskByImgActivity extends BaseActivity implements
		View.OnClickListener, ICallback, IPicSelect {

	private TextView titleView;
	private TextView rightButton;
	private TextView tipView;
	private EditText contentEdit;
	private ImageView photoView;
	private LinearLayout pickLayout;
	private RadioGroup optionGroup;
	private RadioButton bothOption;
	private RadioButton neitherOption;
	private RadioButton disagreeOption;
	private RadioButton agreeOption;
	private LinearLayout lookLayout;
	private TextView radioStateView;
	private CProgressDialog progressDialog;

	/**
	 * -1 means there is no saved activity, and onCreate then skips the fetch; otherwise the value
	 * is sent as id when editing.
	 */
	private int activityId = -1;
	/**
	 * Sent as pId when a new activity is created.
	 */
	private int parentId = -1;
	/**
	 * Holds look, create or edit from the intent; the edit button changes it to edit, and call
	 * reads it to choose the request.
	 */
	private String action;
	private String photoPath;// 拍照图片地址
	/**
	 * Set to null whenever a new picture is picked; submit uploads only while it is null.
	 */
	private String uploadedPath;
	/**
	 * 0 means a tap on the picture opens the add-picture dialog and submit is refused.
	 */
	private int photoCount = 0;
	/**
	 * Holds the picture path loaded from the server; it is sent as askContent when call receives a
	 * null upload reply.
	 */
	private JSONArray askContents = new JSONArray();
	private boolean isCreate = false;

	/** Called when the activity is first created. */

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// A window feature must be requested before the content view is set, so this comes first.
		this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.active_preview_ask_image);

		titleView = (TextView) this
				.findViewById(R.id.active_preview_ask_image_teacher_title);

		rightButton = (TextView) this
				.findViewById(R.id.active_preview_ask_image_teacher_complete);
		rightButton.setOnClickListener(this);

		tipView = (TextView) this
				.findViewById(R.id.active_preview_ask_image_teacher_tip);

		contentEdit = (EditText) this
				.findViewById(R.id.active_preview_ask_image_teacher_content);
		photoView = (ImageView) this
				.findViewById(R.id.active_preview_ask_image_teacher_content_img_back);
		photoView.setOnClickListener(this);

		pickLayout = (LinearLayout) this
				.findViewById(R.id.active_preview_ask_image_teacher_show_pick);
		optionGroup = (RadioGroup) this
				.findViewById(R.id.active_preview_ask_image_teacher_show_radio);
		bothOption = (RadioButton) this
				.findViewById(R.id.active_preview_ask_image_teacher_radio_both);
		neitherOption = (RadioButton) this
				.findViewById(R.id.active_preview_ask_image_teacher_radio_neither);
		disagreeOption = (RadioButton) this
				.findViewById(R.id.active_preview_ask_image_teacher_radio_ask);
		agreeOption = (RadioButton) this
				.findViewById(R.id.active_preview_ask_image_teacher_radio_agree);

		lookLayout = (LinearLayout) this
				.findViewById(R.id.active_preview_ask_image_teacher_show_look);
		radioStateView = (TextView) this
				.findViewById(R.id.active_preview_ask_image_teacher_radio_state);

		// The list is static and outlives this screen; clearing it keeps a previous screen's picks
		// from appearing as this activity's picture.
		Bimp.tempSelectBitmap.clear();// 清空用户之前选择过的图片
		// 判断activity的布局
		Intent intent = this.getIntent();
		if (intent != null) {
			if (intent.hasExtra("id")) {
				activityId = intent.getIntExtra("id", -1);
			}
			if (intent.hasExtra("action")) {
				action = intent.getStringExtra("action");

				// Read-only layout: the text can't take focus, the reaction buttons are disabled
				// and the summary row replaces the picker, but the picture stays clickable so it
				// can still be opened in the viewer.
				if (action.equals("look")) {
					titleView.setText("查看按图提问");
					rightButton.setText("编辑");
					rightButton.setTag("edit");

					contentEdit.setFocusable(false);
					optionGroup.setEnabled(false);
					bothOption.setEnabled(false);
					neitherOption.setEnabled(false);
					disagreeOption.setEnabled(false);
					agreeOption.setEnabled(false);
					photoView.setEnabled(true);
					photoView.setClickable(true);

					tipView.setVisibility(View.VISIBLE);
					contentEdit.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
					contentEdit.setTextSize(14);

					contentEdit.setTextColor(this.getResources().getColor(
							R.color.color_999));
					lookLayout.setVisibility(View.VISIBLE);
					pickLayout.setVisibility(View.GONE);
				} else {
					if (action.equals("create")) {
						titleView.setText("新建按图提问");
					} else if (action.equals("edit")) {
						titleView.setText("编辑按图提问");
					}
					rightButton.setText("完成");
					rightButton.setTag("submit");

					contentEdit.setFocusable(true);

					lookLayout.setVisibility(View.GONE);
					pickLayout.setVisibility(View.VISIBLE);

					if (action.equals("create")) {
						isCreate = true;
					}
				}
			}
			if (intent.hasExtra("pId")) {
				parentId = intent.getIntExtra("pId", -1);
			}
		}

		// Only a saved activity is fetched, and its reply is handled in handleMessage under
		// getClassroomInteractById; any exception while building the request is ignored, leaving
		// an empty form.
		if (activityId != -1) {
			try {
				progressDialog = CProgressDialog
						.createDialog(ActivePreviewAskByImgActivity.this);
				progressDialog.show();

				JSONObject jData = new JSONObject();

				jData.put("id", activityId);

				NetUtil.sendGetMessage(jData, "getClassroomInteractById",
						this.getHandler());
			} catch (Exception e) {
			}
		}
	}

	@Override
	public boolean handleMessage(Message msg) {
		// Every reply closes the wait dialog, whether it is the load, a save or an error.
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
		// When the base class rejects the message, the submit button is re-enabled so the user can
		// retry.
		if (super.handleMessage(msg)) {
			switch (msg.what) {
			case -16777214:
				if (msg.obj != null && msg.obj instanceof JSONObject) {
					JSONObject jData = (JSONObject) msg.obj;
					try {
						if (jData.has("method")) {
							String method = jData.getString("method");
							if (method.equals("getClassroomInteractById")) {
								if (jData.has("result")) {
									JSONObject jContent = jData
											.getJSONObject("result");
									if (jContent.has("name")) {
										contentEdit
												.setText(jContent.getString("name"));
									}
									// Maps the two flags to a button: both true selects
									// radio_both, agree only selects radio_ask (held in
									// disagreeOption), disagree only selects radio_agree (held in
									// agreeOption), and neither selects radio_neither. call maps
									// back the same way, so loading and saving agree.
									if (jContent.has("agreeFlag")
											|| jContent.has("disAgreeFlag")) {
										// getBoolean throws JSONException if only one of the keys
										// is present; the catch below then logs it, and askContent
										// is not read.
										boolean isShowAgree = jContent
												.getBoolean("agreeFlag");
										boolean isShowDisAgree = jContent
												.getBoolean("disAgreeFlag");

										if (isShowAgree && isShowDisAgree) {
											optionGroup
													.check(R.id.active_preview_ask_image_teacher_radio_both);
											radioStateView.setText("都显示");
										} else if (isShowAgree
												&& !isShowDisAgree) {
											optionGroup
													.check(R.id.active_preview_ask_image_teacher_radio_ask);
											radioStateView.setText("显示顶");
										} else if (!isShowAgree
												&& isShowDisAgree) {
											optionGroup
													.check(R.id.active_preview_ask_image_teacher_radio_agree);
											radioStateView.setText("显示踩");
										} else if (!isShowAgree
												&& !isShowDisAgree) {
											optionGroup
													.check(R.id.active_preview_ask_image_teacher_radio_neither);
											radioStateView.setText("都不显示");
										}
									}
									// The stored path is kept in askContents and downloaded;
									// call's branch for a File result (params[2] == 1) shows the
									// file and sets photoCount to 1.
									if (jContent.has("askContent")) {
										String askContent = jContent
												.getString("askContent");
										askContents.put(askContent);

										SystemUtil.downloadFile(askContent,
												null, 1,
												ActivePreviewAskByImgActivity.this,
												0);
									}
								}
							} else if (method.equals("addCloudBoardActivity")
									|| method
											.equals("editClassroomInteractFile")) {
								// Reply to a save: report RESULT_OK to the caller and close.
								setResult(Activity.RESULT_OK, new Intent());
								finish();
							} else if (method.equals("deleteFiles")) {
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
		} else {
			rightButton.setClickable(true);
		}
		return false;
	}

	@Override
	public void onClick(View v) {
		if (v == photoView) {
			// With a picture present, a tap opens the pager viewer at index 0 (request 5), marked
			// view-only in look mode; with none, the add-picture dialog opens and reports back
			// through selectPic.
			if (photoCount > 0) {
				if (Bimp.tempSelectBitmap.size() > 0) {// tempSelectBitmap.size()
														// 得到临时选择的图片的
					Intent intent = new Intent();
					intent.putExtra("position", "0");// 下标位置 , 相册图片位置
					intent.setClass(this, PhotoViewPager.class);// 跳转页面
					if (action.equals("look")) {
						intent.putExtra("type", "look");
					}
					startActivityForResult(intent, 5);// 跳转页面
				}
			} else {
				AddPictureDialog addPictureDialog = new AddPictureDialog(this,
						false);
				addPictureDialog.setCanceledOnTouchOutside(true);
				addPictureDialog.setParent(this);
				addPictureDialog.show();
			}
		} else if (v == rightButton) {
			if (rightButton.getTag().toString().equals("submit")) {
				// Disabled at once so repeated taps can't send twice; each early return and each
				// failure path later turns it back on.
				rightButton.setClickable(false);

				// Checks run in order: text, reaction option, picture. The first failure shows its
				// message and stops.
				String dataString = contentEdit.getText().toString().trim();
				if (dataString == null || dataString.equals("")) {
					showAlter(R.string.active_preview_ask_image_teacher_empty);
					rightButton.setClickable(true);
					return;
				}
				if (!bothOption.isChecked() && !neitherOption.isChecked()
						&& !disagreeOption.isChecked()
						&& !agreeOption.isChecked()) {
					showAlter(R.string.active_preview_ask_image_NoShowAns);
					rightButton.setClickable(true);
					return;
				}
				if (photoCount <= 0) {
					showAlter(R.string.active_preview_ask_image_teacher_NoPic);
					rightButton.setClickable(true);
					return;
				}

				if (bothOption.isChecked()) {

				}
				if (neitherOption.isChecked()) {

				}
				if (disagreeOption.isChecked()) {

				}
				if (agreeOption.isChecked()) {

				}

				progressDialog = CProgressDialog
						.createDialog(ActivePreviewAskByImgActivity.this);
				progressDialog.show();
				// Only the first selected picture is uploaded, using the path checkImgSize
				// returns; null aborts and restores the button. call's params[2] == 2 branch
				// treats its params[0] as the upload reply and sends the save.
				int count = Bimp.tempSelectBitmap.size();
				if (uploadedPath == null && count > 0) {
					String path = Bimp.tempSelectBitmap.get(0).getImagePath();
					String newPathFromCompress = checkImgSize(path);

					if (newPathFromCompress != null)
					{
						new SystemUtil.UploadFileTask(this, 0)
								.execute(newPathFromCompress);
					}
					else
					{
						if (progressDialog != null) {
							progressDialog.dismiss();
							progressDialog = null;
						}
						rightButton.setClickable(true);
					}
				}

			} else if (rightButton.getTag().toString().equals("edit")) {
				// Switches this same screen into edit mode in place: action becomes edit, so call
				// sends editClassroomInteractFile, and the form controls are re-enabled.
				titleView.setText("编辑按图提问");
				rightButton.setText("完成");
				rightButton.setTag("submit");

				action = "edit";

				contentEdit.setFocusable(true);
				// setFocusable(true) does not restore focus-in-touch-mode after the field was made
				// unfocusable, so that is enabled separately.
				contentEdit.setFocusableInTouchMode(true);
				contentEdit.requestFocus();
				// The caret goes to the trimmed text's length, which is never past the real
				// length, so the index is always in range.
				contentEdit.setSelection(contentEdit.getText().toString()
						.trim().length());

				tipView.setVisibility(View.GONE);
				contentEdit.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
				contentEdit.setTextSize(16);

				contentEdit.setTextColor(this.getResources().getColor(
						R.color.color_black));
				lookLayout.setVisibility(View.GONE);
				pickLayout.setVisibility(View.VISIBLE);

				optionGroup.setEnabled(true);
				bothOption.setEnabled(true);
				neitherOption.setEnabled(true);
				disagreeOption.setEnabled(true);
				agreeOption.setEnabled(true);
				photoView.setEnabled(true);
				photoView.setClickable(true);
			}
		}
	}

	public void takePhoto(int startCode) {
		// Reset first so a failed start leaves no stale path for the request-6 handler.
		photoPath = null;

		String state = Environment.getExternalStorageState();
		// Without mounted external storage, the camera is not started and only a log line is
		// written.
		if (!state.equals(Environment.MEDIA_MOUNTED)) {
			Log.i("SD card", "SD card is not avaiable/writeable right now.");
		} else {
			Intent intentFromCapture = new Intent(
					MediaStore.ACTION_IMAGE_CAPTURE);
			// The file name is the current time in milliseconds plus .jpg, inside the receive
			// directory. EXTRA_OUTPUT makes the camera write the full image there, and
			// onActivityResult reads it back through photoPath.
			photoPath = StorageUtil.getReceiveFileDir()
					+ new StringBuilder(String.valueOf(System
							.currentTimeMillis())).append(".jpg").toString();

			intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT,
					Uri.fromFile(new File(photoPath)));

			startActivityForResult(intentFromCapture, startCode);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Tested on resultCode, not requestCode: 4 or 18 mean the shared list holds a selection,
		// and the first item is shown while photoCount takes the list size.
		if (resultCode == 4 || resultCode == 18) {
			int count = Bimp.tempSelectBitmap.size();
			if (count > 0) {
				// A new picture invalidates any earlier upload, so the next submit uploads again.
				uploadedPath = null;

				ImageItem imageItem = Bimp.tempSelectBitmap.get(0);
				photoView.setImageBitmap(imageItem.getBitmap());

				photoCount = count;
			}
		} else if (resultCode == 5) {
			int count = Bimp.tempSelectBitmap.size();
			if (count == 0) { // 无图片，默认图片
				if (isCreate == false) {
					isCreate = true;
				}

				photoView
						.setImageResource(R.drawable.fragment_my_teach_course_background_default_icon);
				photoCount = count;
			}
		} else if (requestCode == 6) {
			uploadedPath = null;

			String bitmapPath = photoPath;

			// A picture is added only while fewer than PublicWay.courseware_background_num are
			// chosen and takePhoto produced a path.
			if (photoCount < PublicWay.courseware_background_num
					&& bitmapPath != null) {
				File fBitmap = new File(bitmapPath);
				if (fBitmap.exists()) {
					ImageItem imageItem = new ImageItem();
					imageItem.imageId = "";
					imageItem.imagePath = bitmapPath;
					Bimp.tempSelectBitmap.add(imageItem);
					photoView.setImageBitmap(imageItem.getBitmap());
					photoCount = 1;
				}
			}
		}
	}

	@Override
	public void call(Object... params) {
		// params[1] must be 0, and params[2] selects the branch: 1 means a downloaded File in
		// params[0], 2 means an upload reply JSON in params[0]. Anything else only re-enables the
		// submit button.
		if ((Integer) params[1] == 0) {
			if ((Integer) params[2] == 1) {
				if (params[0] != null) {
					File photoFile = (File) params[0];

					ImageItem imageItem = new ImageItem();
					imageItem.imageId = "";
					imageItem.imagePath = photoFile.getPath();
					Bimp.tempSelectBitmap.add(imageItem);
					photoView.setImageBitmap(imageItem.getBitmap());
					photoCount = 1;

					// The picture is set twice: first from ImageItem.getBitmap(), then, if the
					// file exists, replaced by a direct BitmapFactory decode.
					if (photoFile.exists()) {
						Bitmap bm = BitmapFactory.decodeFile(photoFile
								.getAbsolutePath());
						photoView.setImageDrawable(new BitmapDrawable(bm));
					}
				}
			} else if ((Integer) params[2] == 2) {
				JSONObject data = (JSONObject) params[0];
				JSONObject jContent = new JSONObject();
				try {
					// A reply with errorCode 0 and a result supplies the uploaded file's name,
					// server path (askContent) and size. Any other reply ends the submit by
					// dismissing the dialog and re-enabling the button. A null reply falls back to
					// the loaded askContents array.
					if (data != null) {
						if (data.has("errorCode")
								&& data.getInt("errorCode") == 0
								&& data.has("result")) {
							JSONObject jFile = data.getJSONObject("result");

							jContent.put("fileName", jFile.getString("name"));
							jContent.put("askContent",
									jFile.getString("savePath"));
							jContent.put("fileSpace", jFile.getInt("space"));
						} else {
							if (progressDialog != null) {
								progressDialog.dismiss();
								progressDialog = null;
							}
							rightButton.setClickable(true);
							return;
						}
					} else {
						jContent.put("askContent", askContents);
					}

					boolean isShowAgree = false;
					boolean isShowDisAgree = false;
					// Later checks overwrite earlier ones, so if more than one button were
					// checked, the last matching block would win.
					if (bothOption.isChecked()) {
						isShowAgree = true;
						isShowDisAgree = true;
					}
					if (neitherOption.isChecked()) {
						isShowAgree = false;
						isShowDisAgree = false;
					}
					if (disagreeOption.isChecked()) {
						isShowAgree = true;
						isShowDisAgree = false;
					}
					if (agreeOption.isChecked()) {
						isShowAgree = false;
						isShowDisAgree = true;
					}

					String dataString = contentEdit.getText().toString().trim();
					// edit sends id to update the existing activity, and create sends pId to add a
					// new one under that parent; handleMessage finishes the screen on either
					// reply. Any other action sends nothing.
					if (action.equals("edit")) {
						jContent.put("activityType", "ask");
						jContent.put("name", dataString);
						jContent.put("agreeFlag", isShowAgree);
						jContent.put("disAgreeFlag", isShowDisAgree);
						jContent.put("id", activityId);
						jContent.put("type", "activity");

						NetUtil.sendGetMessage(jContent,
								"editClassroomInteractFile",
								this.getHandler());
					} else if (action.equals("create")) {
						jContent.put("activityType", "ask");
						jContent.put("name", dataString);
						jContent.put("agreeFlag", isShowAgree);
						jContent.put("disAgreeFlag", isShowDisAgree);
						jContent.put("pId", parentId);

						NetUtil.sendGetMessage(jContent,
								"addCloudBoardActivity",
								this.getHandler());
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else {
				rightButton.setClickable(true);
			}
		} else {
			rightButton.setClickable(true);
		}
	}

	@Override
	public void selectPic(int position) {
		// 0 opens the album limited to PublicWay.courseware_background_num pictures (request 4); 1
		// starts the camera with request 6, which onActivityResult matches by requestCode.
		if (position == 0) {
			Intent intent = new Intent(this, AlbumActivity2.class);
			intent.putExtra("limit", PublicWay.courseware_background_num);
			startActivityForResult(intent, 4);
		} else if (position == 1) {
			this.takePhoto(6);
		}
	}

}
