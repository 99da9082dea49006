/*
 * Shows a read-only preview of a choice question. onCreate reads the item id, parent id and title
 * from the launching Intent, and when an id is present it shows a progress dialog and requests the
 * item with getCoursewareFileById. handleMessage closes the dialog, shows either the single-choice
 * or the multi-choice label, fills the question, answer and analysis text, and places attachments
 * into four text slots and four answer image slots. Thumbnail taps load that section's ImageItems
 * into the shared Bimp.tempSelectBitmap list and open PhotoViewPager, and the edit button passes
 * the ids to TaskChooseCreateOrEditActivity and closes this screen. call can also place a local
 * image file into a slot by request code.
 */
package com.edu.lyphone.college.ui.fragment.myTeach.taskOrActive;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.edu.lyphone.college.interfaces.ICallback;
import com.edu.lyphone.college.tools.ImageLoader;
import com.edu.lyphone.college.ui.BaseActivity;
import com.edu.lyphone.college.util.CollegeMediator;
import com.edu.lyphone.college.util.NetUtil;
import com.edu.lyphone.college.util.SystemUtil;
import com.edu.lyphone.college.util.photoViewPager.PhotoViewPager;
import com.edu.lyphone.teaPhone.teacher.ebeans.CProgressDialog;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.util.Bimp;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.util.ImageItem;
import com.edu.lyphone.teaPhone.teacher.utlis.TeacherUtility;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONObject;
import com.edu.lyphone.R;

/**
 * 预览选择题
 */
public class TaskPreviewChooseActivity extends BaseActivity implements
		View.OnClickListener, ICallback {
	private TextView singleChoiceView;// 单选
	private TextView multiChoiceView;// 多选
	private TextView textView;
	private TextView answerView;
	private ImageView[] textImageViews;
	private ImageView[] answerImageViews;
	private TextView editButton;
	private TextView titleView;
	private TextView nameView;
	private TextView analysisView;

	/**
	 * Four slots each, indexed in step with textImageViews and answerImageViews. This screen has
	 * only these two image sections.
	 */
	private ImageItem[] textItems = new ImageItem[4];
	private ImageItem[] answerItems = new ImageItem[4];
	/**
	 * Stays -1 without an id extra, in which case no request is sent and no dialog is shown.
	 */
	private int courseId = -1;
	private CProgressDialog progressDialog;
	private int parentId = -1;

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);

		setContentView(R.layout.layout_preview_choose);

		titleView = (TextView) findViewById(R.id.fullscreen_title_text);
		nameView = (TextView) findViewById(R.id.folder_title_text);
		textView = (TextView) findViewById(R.id.add_online_ask_question_text);
		textImageViews = new ImageView[4];
		textImageViews[0] = (ImageView) findViewById(R.id.img1);
		textImageViews[1] = (ImageView) findViewById(R.id.img2);
		textImageViews[2] = (ImageView) findViewById(R.id.img3);
		textImageViews[3] = (ImageView) findViewById(R.id.img4);
		singleChoiceView = (TextView) findViewById(R.id.add_online_ask_a);
		multiChoiceView = (TextView) findViewById(R.id.add_online_ask_b);
		answerView = (TextView) findViewById(R.id.add_online_ask_answer_text);
		analysisView = (TextView) findViewById(R.id.add_online_ask_analysis_text);
		editButton = (TextView) findViewById(R.id.title_function_text);
		editButton.setOnClickListener(this);
		// The answer slots are bound to the layout's img_analysis views.
		answerImageViews = new ImageView[4];
		answerImageViews[0] = (ImageView) findViewById(R.id.img_analysis1);
		answerImageViews[1] = (ImageView) findViewById(R.id.img_analysis2);
		answerImageViews[2] = (ImageView) findViewById(R.id.img_analysis3);
		answerImageViews[3] = (ImageView) findViewById(R.id.img_analysis4);
		// All eight thumbnails share onClick, which identifies them by view identity.
		for (int i = 0; i < 4; i++) {
			textImageViews[i].setOnClickListener(this);
			answerImageViews[i].setOnClickListener(this);
		}
		Object object = getIntent();
		if (object != null) {
			Intent intent = (Intent) object;
			if (intent.hasExtra("id")) {
				courseId = intent.getIntExtra("id", -1);
			}
			if (intent.hasExtra("pId")) {
				parentId = intent.getIntExtra("pId", -1);
			}
			if (intent.hasExtra("name")) {
				titleView.setText(intent.getStringExtra("name"));
			}
		}
		// The dialog is shown only when a request is actually sent, and handleMessage dismisses it
		// on the next message of any code.
		if (courseId != -1) {
			try {
				progressDialog = CProgressDialog
						.createDialog(TaskPreviewChooseActivity.this);
				progressDialog.show();
				JSONObject params = new JSONObject();
				params.put("id", courseId);
				NetUtil.sendGetMessage(params, "getCoursewareFileById",
						getHandler());
			} catch (Exception e) {
			}
		}
	}

	@Override
	public boolean handleMessage(Message msg) {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
		// Parsing runs only when the base handler accepts the message and the code matches the
		// case below, and the method always returns false.
		if (super.handleMessage(msg)) {
			switch (msg.what) {
			case -16777214: {
				if (msg.obj != null && msg.obj instanceof JSONObject) {
					JSONObject json = (JSONObject) msg.obj;
					try {
						if (json.has("method")
								&& json.getString("method").equals(
										"getCoursewareFileById")) {
							if (json.has("result")) {
								JSONObject result = json
										.getJSONObject("result");
								if (result.has("list")) {
									JSONObject class1 = result
											.getJSONObject("list");
									// Exactly "danxuan" hides the multi-choice label, and any
									// other value hides the single-choice label. If chooseType is
									// absent, both labels stay visible.
									if (class1.has("chooseType")) {
										if (class1.getString("chooseType")
												.equals("danxuan")) {// 单选
											multiChoiceView
													.setVisibility(View.GONE);
										} else {// 选择
											singleChoiceView
													.setVisibility(View.GONE);
										}
									}
									if (class1.has("text")) {
										// Each <br> becomes a newline, so "A<br>B" displays as two
										// lines.
										String text = class1.getString("text")
												.trim();
										if (text != null) {
											textView.setText(text.replace(
													"<br>", "\n"));
										}
									}
									if (class1.has("name")) {
										nameView.setText(class1
												.getString("name"));
									}
									// Unlike the question and the analysis, the answer is shown as
									// received, with no trimming and no <br> replacement.
									if (class1.has("answer")) {
										answerView.setText(class1
												.getString("answer"));
									}
									if (class1.has("analysis")) {
										String analysis = class1.getString(
												"analysis").trim();
										if (analysis != null) {
											analysisView.setText(analysis
													.replace("<br>", "\n"));
										}
									}
									// Attachments whose attachType is "text" fill text slots, and
									// every other attachType value fills answer slots. Each takes
									// the next free slot of its section starting at 0.
									if (class1.has("attachs")) {
										JSONArray classes = class1
												.getJSONArray("attachs");
										int length = classes.length();
										int textNums = 0;
										int answerNums = 0;
										for (int k = 0; k < length; k++) {
											JSONObject childObject = classes
													.getJSONObject(k);
											String type = childObject
													.getString("attachType");
											if ("text".equals(type)) {
												ImageItem imageItem = new ImageItem();
												imageItem.imageId = "";
												imageItem.setName(childObject
														.getString("name"));
												imageItem.setUrl(childObject
														.getString("savePath"));
												textItems[textNums] = imageItem;
												textImageViews[textNums]
														.setVisibility(View.VISIBLE);
												// The thumbnail URL uses a 75dp size converted to
												// device pixels, while the ImageItem keeps the full
												// savePath for the viewer.
												String url = SystemUtil
														.getImgThumbUrl(
																childObject
																		.getString("savePath"),
																TeacherUtility
																		.dip2px(this,
																				75));
												ImageLoader
														.getImageLoader()
														.DisplayImage(
																url,
																textImageViews[textNums]);
												textNums++;
											} else {
												ImageItem imageItem = new ImageItem();
												imageItem.imageId = "";
												imageItem.setName(childObject
														.getString("name"));
												imageItem.setUrl(childObject
														.getString("savePath"));
												answerItems[answerNums] = imageItem;
												answerImageViews[answerNums]
														.setVisibility(View.VISIBLE);
												String url = SystemUtil
														.getImgThumbUrl(
																childObject
																		.getString("savePath"),
																TeacherUtility
																		.dip2px(this,
																				75));
												ImageLoader
														.getImageLoader()
														.DisplayImage(
																url,
																answerImageViews[answerNums]);
												answerNums++;
											}
										}
									}
								}
							}
						}
					} catch (Exception ex) {
						// A parse error ends filling, and anything set before it stays on screen.
						Log.e("err", ex.getMessage());
					}
				}
				break;
			}

			default: {
				break;
			}
			}
		}
		return false;
	}

	@Override
	public void onClick(View v) {
		// If the mediator holds an edit-activity, that activity opens the editor with request code
		// 13 so it receives the result; the lookup must happen before the mediator is cleared.
		if (v == editButton) {
			Intent intent = new Intent(this,
					TaskChooseCreateOrEditActivity.class);
			intent.putExtra("pId", parentId);
			intent.putExtra("id", courseId);
			intent.putExtra("action", "edit");
			CollegeMediator mediator = CollegeMediator.getInstance();
			if (mediator.containsKey("edit-activity")) {
				((Activity) mediator.getMediatorObject("edit-activity"))
						.startActivityForResult(intent, 13);
			} else {
				startActivity(intent);
			}
			mediator.clear();
			finish();
		} else if (v == textImageViews[0]) {
			// true selects the text section and false the answer section, and the number is the
			// slot index.
			previewImages(0, true);
		} else if (v == textImageViews[1]) {
			previewImages(1, true);
		} else if (v == textImageViews[2]) {
			previewImages(2, true);
		} else if (v == textImageViews[3]) {
			previewImages(3, true);
		} else if (v == answerImageViews[0]) {
			previewImages(0, false);
		} else if (v == answerImageViews[1]) {
			previewImages(1, false);
		} else if (v == answerImageViews[2]) {
			previewImages(2, false);
		} else if (v == answerImageViews[3]) {
			previewImages(3, false);
		}
	}

	@Override
	public void finish() {
		// Clears the mediator on every exit from this screen, not only after the edit button.
		CollegeMediator.getInstance().clear();
		super.finish();
	}

	/**
	 * Rebuilds the shared Bimp.tempSelectBitmap list from the chosen section's non-null items in
	 * slot order. It then opens PhotoViewPager at selectpos, passed as a string, with deletion
	 * disabled; if the list is empty, no viewer opens. Since slots fill from 0, tapping text slot
	 * 1 of two text images opens position 1.
	 */
	private void previewImages(int selectpos, boolean isText) {
		ImageItem[] images = null;
		if (isText) {
			images = textItems;
		} else {
			images = answerItems;
		}
		if (images != null) {
			int length = images.length;
			Bimp.tempSelectBitmap.clear();
			for (int k = 0; k < length; k++) {
				if (images[k] != null) {
					Bimp.tempSelectBitmap.add(images[k]);
				}
			}
		}
		if (Bimp.tempSelectBitmap.size() > 0) {
			Intent intent = new Intent();
			intent.putExtra("position", "" + selectpos);
			intent.putExtra("canDel", "false");
			intent.setClass(this, PhotoViewPager.class);
			startActivity(intent);
		}
	}

	@Override
	public void call(Object... params) {
		if (params[0] != null) {
			File path = (File) params[0];
			if (path.exists()) {
				int requestCode = (Integer) params[1];
				ImageItem imageItem = new ImageItem();
				imageItem.imageId = "";
				imageItem.imagePath = path.getAbsolutePath();
				if (requestCode < 100) {
					textItems[requestCode] = imageItem;
					// A local image is decoded and set as the view background, whereas server
					// images go through ImageLoader.
					textImageViews[requestCode].setBackground(new BitmapDrawable(
							imageItem.getBitmap()));
					textImageViews[requestCode].setVisibility(View.VISIBLE);
				} else {
					answerItems[requestCode - 100] = imageItem;
					answerImageViews[requestCode - 100]
							.setBackground(new BitmapDrawable(imageItem
									.getBitmap()));
					answerImageViews[requestCode - 100]
							.setVisibility(View.VISIBLE);
				}
			}

		}
	}
}
