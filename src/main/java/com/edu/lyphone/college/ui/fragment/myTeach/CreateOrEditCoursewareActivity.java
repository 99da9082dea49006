/*
 * Runs the screen for creating or editing a courseware: a name, an introduction, a list of labels,
 * one cropped background image and six optional info toggles. In edit mode, onCreate requests
 * "getCoursewareById", and handleMessage fills the form from the reply. It also downloads the
 * saved image, which comes back through call with type 1. The background image is passed through
 * the static Bimp.tempSelectBitmap list, which the album, preview and crop activities also use:
 * album or camera, then startCrop, then onActivityResult, then addBackgroundImage. On submit,
 * onClick validates the form, uploads a pending image first if there is one (call type 0), and
 * then submitCourseware sends "addCourseware" or "editCourseware"; the reply to either ends the
 * screen with RESULT_OK.
 */
package com.edu.lyphone.college.ui.fragment.myTeach;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.edu.lyphone.college.R;
import com.edu.lyphone.college.dialog.AddPictureDialog;
import com.edu.lyphone.college.ebeans.NoScrollListView;
import com.edu.lyphone.college.interfaces.ICallback;
import com.edu.lyphone.college.interfaces.IPicSelect;
import com.edu.lyphone.college.ui.AlbumActivity2;
import com.edu.lyphone.college.ui.BaseActivity;
import com.edu.lyphone.college.ui.adapter.CoursewareLabelAdapter;
import com.edu.lyphone.college.util.NetUtil;
import com.edu.lyphone.college.util.RegularUtil;
import com.edu.lyphone.college.util.SystemUtil;
import com.edu.lyphone.college.util.photoViewPager.PhotoViewPager;
import com.edu.lyphone.teaPhone.room.board.BoardUtil;
import com.edu.lyphone.teaPhone.teacher.ebeans.CProgressDialog;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.util.Bimp;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.util.ImageItem;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.util.PublicWay;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import simplecropimage.CropImage;

import utility.StorageUtil;

/**
 * 创建/编辑 课件 
 */
public class CreateOrEditCoursewareActivity extends BaseActivity implements
		View.OnClickListener, View.OnTouchListener, ICallback, IPicSelect
{
	private TextView submitButton;
	private NoScrollListView labelList;// 课件标签
	private EditText nameEdit, introduceEdit;// 课件名称、课件简介
	private LinearLayout backgroundLayout;// 背景选择布局
	private ImageView backgroundIcon;// 背景图标
	private TextView backgroundHint;// 背景提示
	private Button[] infoButtons;// 可选信息按钮
	private CoursewareLabelAdapter labelAdapter;// 标签信息适配器
	/**
	 * 0 means no background is staged, so tapping the background opens the picture dialog; above 0
	 * opens the preview instead. addBackgroundImage sets it to 1 and an emptied preview sets it
	 * back to 0.
	 */
	private int imageCount = 0;// 需要上传的图片数量
	private CProgressDialog progressDialog;
	/**
	 * A non-null uploadedImagePath is a server path that submit reuses instead of uploading again;
	 * every new album pick, photo or crop sets it back to null.
	 */
	private String uploadedImagePath, photoPath;// 已上传的图片路径、拍照图片路径
	private int[] infoButtonIds =
	{ R.id.basic_info_btn, R.id.account_info_btn, R.id.gender_info_btn,
			R.id.student_id_info_btn, R.id.phone_info_btn, R.id.email_info_btn };
	/**
	 * Matched by index to infoButtonIds: submitCourseware writes infoKeys[i] when button i has
	 * status 1 and "none" when it has status 0, and handleMessage reads "none" back by the same
	 * position.
	 */
	private String[] infoKeys =
	{ "name", "account", "sex", "sid", "phone", "email" };
	/**
	 * labelsChanged is set true only by addLabel and delLabel and is exposed through isAddLabel
	 * and setAddLabel.
	 */
	private boolean isCreate = true, labelsChanged = false;// 是否添加,标签是否添加
	/**
	 * Sent as "id" both in the fetch request and in "editCourseware".
	 */
	private int coursewareId;// 课件ID

	private static String createImageFileName()
	{
		// Current time in milliseconds plus ".jpg"; used for camera output and for the downscaled
		// copy of a large image.
		return System.currentTimeMillis() + ".jpg";
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{

		// requestFeature has to run before setContentView, otherwise Android throws.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_create_or_edit_courseware);

		// The list is static and shared, so picks left over from another screen would otherwise
		// show up as this courseware's background.
		if (Bimp.tempSelectBitmap.size() > 0)
			Bimp.tempSelectBitmap.clear();

		submitButton = (TextView) findViewById(R.id.submit_button);
		errView = (TextView) findViewById(R.id.err_view);
		nameEdit = (EditText) findViewById(R.id.name_edit);
		introduceEdit = (EditText) findViewById(R.id.introduce_edit);
		introduceEdit.setOnTouchListener(this);
		labelList = (NoScrollListView) findViewById(R.id.label_list);
		backgroundLayout = (LinearLayout) findViewById(R.id.background_layout);
		backgroundIcon = (ImageView) findViewById(R.id.background_icon);
		backgroundHint = (TextView) findViewById(R.id.background_hint);

		Intent intent = getIntent();
		if (intent != null)
		{
			if (intent.hasExtra("isCreate"))
			{
				isCreate = intent.getBooleanExtra("isCreate", true);
			}

			if (intent.hasExtra("id"))
			{
				coursewareId = intent.getIntExtra("id", -1);
			}
		}

		// Each button is tagged with its index (viewTagId) and with status 1, meaning the info is
		// included; joinBtnAction flips the status between 1 and 0.
		infoButtons = new Button[6];
		for (int i = 0; i < 6; i++)
		{
			infoButtons[i] = (Button) findViewById(infoButtonIds[i]);
			infoButtons[i].setTag(R.id.viewTagId, i);
			infoButtons[i].setTag(R.id.viewTagStatus, 1);
		}

		submitButton.setOnClickListener(this);
		backgroundLayout.setOnClickListener(this);

		Bimp.tempSelectBitmap.clear();

		// Create mode starts with one blank label row. Edit mode with an id fetches the
		// courseware, and the form is filled later in handleMessage.
		if (isCreate)
		{
			showEmptyLabel();
		} else
		{
			if (coursewareId != -1)
			{
				try
				{
					progressDialog = CProgressDialog.createDialog(
							CreateOrEditCoursewareActivity.this, null, 600000L);
					progressDialog.show();
					JSONObject data = new JSONObject();
					data.put("id", coursewareId);
					NetUtil.sendGetMessage(data, "getCoursewareById",
							getHandler());
				} catch (Exception e)
				{
				}
			}
		}
	}

	/**
	 * 显示一个空白标签
	 */
	private void showEmptyLabel()
	{
		// A single empty map makes the list show one blank label row; an existing adapter is
		// reused, not replaced.
		List<Map<String, Object>> datas = new ArrayList<Map<String, Object>>();
		Map<String, Object> labelMap = new HashMap<String, Object>();
		datas.add(labelMap);

		if (labelAdapter == null)
			labelAdapter = new CoursewareLabelAdapter(
					CreateOrEditCoursewareActivity.this);
		labelAdapter.setParent(CreateOrEditCoursewareActivity.this);
		labelAdapter.setmData(datas);
		labelList.setAdapter(labelAdapter);
		labelAdapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View view)
	{
		if (view == submitButton)
		{
			// Disabled so repeated taps cannot send twice; it is enabled again on a validation
			// error or when handleMessage receives any reply.
			submitButton.setEnabled(false);
			errView.setVisibility(View.GONE);
			String err = null;

			// Checks run in order (name, then introduction, then labels), and only the first error
			// found is shown.
			if (RegularUtil.isEmpty(nameEdit.getText()))
			{
				err = getResources().getString(R.string.empty_courseware_name);
			} else if (SystemUtil.isIncludeEmojiCharacter(nameEdit.getText()
					.toString()))
			{
				err = getResources().getString(R.string.no_emoji_regex_prompt);
			}

			if (err == null)
			{
				if (RegularUtil.isEmpty(introduceEdit.getText()))
				{
					err = getResources().getString(
							R.string.empty_courseware_introduce);
				} else if (SystemUtil.isIncludeEmojiCharacter(introduceEdit
						.getText().toString()))
				{
					err = getResources().getString(R.string.no_emoji_regex_prompt);
				}
			}

			if (err == null)
			{
				// Labels are read from the visible rows, not from adapter data. Empty labels are
				// allowed; only labels containing emoji are rejected.
				int count = labelList.getChildCount();
				LinearLayout layout;
				EditText label;
				for (int i = 0; i < count; i++)
				{
					layout = (LinearLayout) labelList.getChildAt(i);
					label = (EditText) layout.findViewById(R.id.label_name);
					if (!RegularUtil.isEmpty(label.getText())
							&& SystemUtil.isIncludeEmojiCharacter(label
									.getText().toString()))
					{
						err = getResources().getString(
								R.string.no_emoji_regex_prompt);
						break;
					}
				}
			}

			if (err != null)
			{
				submitButton.setEnabled(true);
				errView.setVisibility(View.VISIBLE);
				errView.setText(err);
			} else
			{
				progressDialog = CProgressDialog.createDialog(
						CreateOrEditCoursewareActivity.this, null, 600000L);
				progressDialog.show();

				// Uploads only when an image is staged and no server path is known; UploadFileTask
				// reports back through call with type 0. Otherwise submitCourseware runs at once,
				// which reuses uploadedImagePath in edit mode or sends an empty path.
				int count = Bimp.tempSelectBitmap.size();
				if (uploadedImagePath == null && count > 0)
				{
					new SystemUtil.UploadFileTask(
							CreateOrEditCoursewareActivity.this, 0)
							.execute(new String[]
							{ Bimp.tempSelectBitmap.get(0).getImagePath() });
				} else
				{
					submitCourseware(null);
				}
			}
		} else if (view == backgroundLayout)
		{
			errView.setVisibility(View.GONE);
			// With nothing staged, the dialog calls back selectPic; otherwise the staged image
			// opens in the preview with request code 5.
			if (imageCount <= 0)
			{
				AddPictureDialog dialog = new AddPictureDialog(
						CreateOrEditCoursewareActivity.this, false);
				dialog.setCanceledOnTouchOutside(true);
				dialog.setParent(CreateOrEditCoursewareActivity.this);
				dialog.show();
			} else if (Bimp.tempSelectBitmap.size() > 0)
			{
				Intent intent = new Intent();
				intent.putExtra("position", "0");
				intent.setClass(CreateOrEditCoursewareActivity.this,
						PhotoViewPager.class);
				startActivityForResult(intent, 5);
			}
		}
	}

	@Override
	public boolean handleMessage(Message msg)
	{
		// Every reply, successful or not, closes the progress dialog and re-enables submit before
		// anything else is checked.
		if (progressDialog != null)
		{
			progressDialog.dismiss();
			progressDialog = null;
		}

		submitButton.setEnabled(true);

		// The message is processed only when BaseActivity.handleMessage accepts it; this method
		// returns false in every case.
		if (super.handleMessage(msg))
		{
			switch (msg.what)
			{
			case -16777214:
				JSONObject data = (JSONObject) msg.obj;
				try
				{
					if (data.has("method"))
					{
						String method = data.getString("method");
						// Replies to add and edit both close the screen with RESULT_OK and an
						// empty result intent.
						if (method.equals("addCourseware")
								|| method.equals("editCourseware"))
						{
							Intent intent = new Intent();
							setResult(RESULT_OK, intent);
							finish();
						} else if (method.equals("getCoursewareById"))
						{
							if (data.has("result"))
							{
								JSONObject result = data.getJSONObject("result");
								String text;

								if (result.has("name"))
								{
									TextView titleView = (TextView) findViewById(R.id.title);
									titleView.setText(result
											.getString("name"));

									text = result.getString("name");
									nameEdit.setText(text);
								}

								if (result.has("introduce"))
								{
									// Line breaks are stored as "<br>" on the server; this
									// reverses the encoding that submitCourseware applies.
									text = result.getString("introduce").trim()
											.replace("<br>", "\n");
									introduceEdit.setText(text);
								}

								if (result.has("imgSavePath"))
								{
									// Keeping the server path lets an unchanged edit resubmit it
									// without a new upload; the downloaded file returns through
									// call type 1 and is shown via addBackgroundImage.
									uploadedImagePath = result
											.getString("imgSavePath");
									SystemUtil
											.downloadFile(uploadedImagePath,
													null, -1,
													CreateOrEditCoursewareActivity.this,
													1);
								}

								List<Map<String, Object>> datas;
								// The response key is spelled "lables". Each entry becomes a map
								// with "label" and "id" strings; a missing or empty array gives
								// one blank row instead.
								if (result.has("lables"))
								{
									JSONArray labels = result
											.getJSONArray("lables");
									if (labels == null || labels.length() <= 0)
									{
										showEmptyLabel();
									} else
									{
										datas = new ArrayList<Map<String, Object>>();
										datas.clear();
										JSONObject obj;
										Map<String, Object> labelMap;
										int leng = labels.length();
										for (int i = 0; i < leng; i++)
										{
											obj = labels.getJSONObject(i);
											labelMap = new HashMap<String, Object>();
											labelMap.put("label",
													obj.getString("name"));
											labelMap.put("id",
													obj.getString("id"));
											datas.add(labelMap);
										}

										if (labelAdapter == null)
											labelAdapter = new CoursewareLabelAdapter(
													CreateOrEditCoursewareActivity.this);
										labelAdapter
												.setParent(CreateOrEditCoursewareActivity.this);
										labelAdapter.setmData(datas);
										labelList.setAdapter(labelAdapter);
										labelAdapter.notifyDataSetChanged();
									}
								} else
								{
									showEmptyLabel();
								}

								if (result.has("infos"))
								{
									text = result.getString("infos");
									// infos is a hyphen-joined string, for example
									// "name-none-sex-sid-phone-email"; "none" at index 1 toggles
									// button 1 from status 1 to 0. A "none" at index 0 only shows
									// the basic-info prompt.
									String[] infos = text.split("-");
									if (infos != null)
									{
										int leng = infos.length;
										for (int i = 0; i < leng; i++)
										{
											if (infos[i].equals("none"))
												joinBtnAction(infoButtons[i]);
										}
									}
								}
							}
						}
					}
				} catch (Exception e)
				{
				}
				break;
			}
		}
		return false;
	}

	/**
	 * 选择图片来源：0 相册，1 拍照
	 */
	@Override
	public void selectPic(int type)
	{
		// Type 0 opens the album limited to PublicWay.courseware_background_num images with
		// request code 4; type 1 takes a photo with request code 6.
		if (type == 0)
		{
			// 相册
			Intent intent = new Intent(CreateOrEditCoursewareActivity.this,
					AlbumActivity2.class);
			intent.putExtra("limit", PublicWay.courseware_background_num);
			startActivityForResult(intent, 4);
		} else if (type == 1)
		{
			// 拍照
			takePhoto(6);
		}
	}

	/**
	 * 拍照
	 */
	public void takePhoto(int reqCode)
	{
		// Cleared first so that, when storage is not mounted, nothing is launched and photoPath
		// stays null.
		photoPath = null;
		String state = Environment.getExternalStorageState();
		if (!state.equals(Environment.MEDIA_MOUNTED))
		{
			Log.i("SD card", "SD card is not avaiable/writeable right now.");
		} else
		{
			Intent intent = new Intent(
					android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
			// The photo is written to this file, and onActivityResult for request 6 crops it from
			// this path.
			photoPath = StorageUtil.getReceiveFileDir() + createImageFileName();
			intent.putExtra(MediaStore.EXTRA_OUTPUT,
					Uri.fromFile(new File(photoPath)));
			startActivityForResult(intent, reqCode);
		}
	}

	private void startCrop(String imagePath)
	{
		Intent intent = new Intent(CreateOrEditCoursewareActivity.this,
				CropImage.class);
		// The cropper gets the path returned by SystemUtil.copyFile, unscaled, at a 3:2 aspect
		// ratio, and answers on request code 11.
		intent.putExtra("image-path",
				SystemUtil.copyFile(imagePath));
		intent.putExtra("scale", false);
		intent.putExtra("aspectX", 3);
		intent.putExtra("aspectY", 2);
		startActivityForResult(intent, 11);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		// Result codes 4, 5 and 18 are checked before request codes 6 and 11, so any reply
		// carrying one of those result codes takes that branch whatever its request code.
		if (resultCode == 4)
		{
			// 从相册选取照片
			if (Bimp.tempSelectBitmap.size() > 0)
			{
				uploadedImagePath = null;// 重置已上传的图片路径
				// The first album pick is sent to the cropper and the list is emptied, so that
				// only the cropped image gets staged afterwards.
				startCrop(Bimp.tempSelectBitmap.get(0).imagePath);
				Bimp.tempSelectBitmap.clear();
			}
		} else if (resultCode == 5)
		{
			// 从相册预览界面返回
			int count = Bimp.tempSelectBitmap.size();
			// The preview came back with every image removed: the placeholder icon, hint and grey
			// background are restored and the image state is reset.
			if (count == 0)
			{
				backgroundIcon.setVisibility(View.VISIBLE);
				backgroundHint.setVisibility(View.VISIBLE);
				backgroundLayout.setBackgroundColor(0xfff3f3f3);
				imageCount = count;
				uploadedImagePath = null;// 重置已上传的图片路径
			}
		} else if (requestCode == 6 && resultCode == RESULT_OK)
		{
			// 拍照成功
			uploadedImagePath = null;// 重置已上传的图片路径
			Bimp.tempSelectBitmap.clear();
			startCrop(photoPath);
		} else if (resultCode == 11 || requestCode == 11)
		{
			// 剪切成功
			if (data != null && data.getExtras().containsKey("image-path"))
			{
				// 成功返回
				uploadedImagePath = null;// 重置已上传的图片路径
				Bimp.tempSelectBitmap.clear();
				addBackgroundImage(data.getExtras().getString("image-path"));
			}
		} else if (resultCode == 18)
		{
			// Result code 18 shows the first staged bitmap as the background and records the
			// staged count.
			int count = Bimp.tempSelectBitmap.size();
			if (count > 0)
			{
				uploadedImagePath = null;// 重置已上传的图片路径
				backgroundIcon.setVisibility(View.GONE);
				backgroundHint.setVisibility(View.GONE);
				backgroundLayout.setBackground(new BitmapDrawable(
						Bimp.tempSelectBitmap.get(0).getBitmap()));
				imageCount = count;
			}
		}
	}

	/**
	 * 添加课件背景图
	 * 
	 * @param imagePath
	 */
	private void addBackgroundImage(String imagePath)
	{
		// Only runs while fewer than courseware_background_num images are counted and a path is
		// given; a path to a file that does not exist is ignored.
		if (imageCount < PublicWay.courseware_background_num && imagePath != null)
		{
			// 如果图片路径正确
			if (!new File(imagePath).exists())
				return;

			File file = new File(imagePath);
			if (file.exists())
			{
				// Images over 786432 pixels are shrunk to fit 1024x768 while keeping their ratio.
				// For example, 3000x1000 has ratio 3 > 1.333, giving 1024x341; 4000x3000 has ratio
				// 1.333, which is not greater, so it takes the height branch and gives 1024x768.
				Point p = BoardUtil.getImageSize(imagePath);
				// 超过 1024x768 像素时等比例缩小
				if (p.y * p.x > 786432)
				{
					Bitmap oldBitmap = BitmapFactory.decodeFile(imagePath);
					float ratio = (float) oldBitmap.getWidth()
							/ (float) oldBitmap.getHeight();
					int toWidth, toHeight;
					if (ratio > 1024F / 768F)
					{
						// 根据宽度等比例缩小
						toWidth = 1024;
						toHeight = (int) (1024.0F / ratio);
					} else
					{
						// 根据高度等比例缩小
						toHeight = 768;
						toWidth = (int) (768.0F * ratio);
					}

					Bitmap newBitmap = Bitmap.createScaledBitmap(oldBitmap,
							toWidth, toHeight, false);
					oldBitmap.recycle();
					try
					{
						// The scaled bitmap is saved as PNG under a new name in the same
						// directory, and imagePath now points to that copy; PNG ignores the
						// quality argument.
						imagePath = file.getParent() + "/"
								+ createImageFileName();
						FileOutputStream out = new FileOutputStream(imagePath);
						try
						{
							newBitmap.compress(Bitmap.CompressFormat.PNG, 0, out);
							out.flush();
						} finally
						{
							out.close();
						}
						newBitmap.recycle();
					} catch (Exception e)
					{
						e.printStackTrace();
					}
				}
			}

			file = new File(imagePath);
			// Files over 2097152 bytes (2 MB) are rejected with an error and the staged list is
			// cleared; otherwise the file becomes the single staged image and is shown as the
			// background.
			if (file.exists() && file.length() > 2097152)
			{
				// 图片超过两兆
				String err = getResources().getString(
						R.string.over_max_image_size);
				errView.setVisibility(View.VISIBLE);
				errView.setText(err);
				Bimp.tempSelectBitmap.clear();
			} else
			{
				ImageItem item = new ImageItem();
				item.imageId = "";
				item.imagePath = imagePath;
				Bimp.tempSelectBitmap.add(item);
				backgroundIcon.setVisibility(View.GONE);
				backgroundHint.setVisibility(View.GONE);
				backgroundLayout.setBackground(new BitmapDrawable(item
						.getBitmap()));
				imageCount = 1;
			}
		}
	}

	/**
	 * 课件可选信息
	 * 
	 * @param view
	 */
	public void joinBtnAction(View view)
	{
		// Button 0 (basic info) cannot be switched off and only shows a prompt. Other buttons go
		// from status 1 to 0 with on_icon, and from 0 to 1 with off_icon; status 0 is submitted as
		// "none".
		if (view.getTag(R.id.viewTagId) != null)
		{
			int id = (Integer) view.getTag(R.id.viewTagId);
			if (id == 0)
			{
				showAlter(R.string.empty_name_prompt);
			} else
			{
				int status = (Integer) view.getTag(R.id.viewTagStatus);
				if (status == 0)
				{
					view.setBackgroundResource(R.drawable.off_icon);
					status = 1;
				} else if (status == 1)
				{
					view.setBackgroundResource(R.drawable.on_icon);
					status = 0;
				}

				view.setTag(R.id.viewTagStatus, status);
			}
		}
	}

	/**
	 * 添加标签按钮点击事件
	 * 
	 * @param addPosition
	 */
	public void addLabel(int addPosition)
	{
		// labelRefresh first copies the text typed in each visible row into the adapter data, so
		// rebuilding the rows does not lose unsaved edits; the blank entry is then inserted at
		// addPosition.
		List<Map<String, Object>> datas = labelAdapter.getmData();

		labelRefresh();

		Map<String, Object> map = new HashMap<String, Object>();
		map.put("label", "");
		datas.add(addPosition, map);

		labelsChanged = true;

		labelAdapter.notifyDataSetInvalidated();
	}

	public boolean isAddLabel()
	{
		return labelsChanged;
	}

	public void setAddLabel(boolean labelsChanged)
	{
		this.labelsChanged = labelsChanged;
	}

	/**
	 * 标签删除
	 * 
	 * @param delPosition
	 */
	public void delLabel(int delPosition)
	{
		// Typed text is saved into the data before the entry at delPosition is removed, so the
		// remaining rows keep their text after the rebuild.
		List<Map<String, Object>> datas = labelAdapter.getmData();

		labelRefresh();

		// 删除该位置的标签
		datas.remove(delPosition);
		labelAdapter.setmData(datas);

		labelsChanged = true;

		labelAdapter.notifyDataSetInvalidated();
	}

	/**
	 * 标签排布刷新
	 */
	public void labelRefresh()
	{
		int count = labelList.getChildCount();
		LinearLayout layout;
		EditText label;
		for (int i = 0; i < count; i++)
		{
			layout = (LinearLayout) labelList.getChildAt(i);
			label = (EditText) layout.findViewById(R.id.label_name);
			// Copies the text of child row i into adapter entry i, which relies on the rows and
			// the entries being in the same order.
			labelAdapter.getmData().get(i)
					.put("label", label.getText().toString());
			layout.setTag(R.id.viewTagId, -100);
		}
	}

	/**
	 * 发送提交数据
	 * 
	 * @param data
	 */
	private void submitCourseware(JSONObject data)
	{
		try
		{
			JSONObject info = new JSONObject();
			info.put("name", nameEdit.getText());

			int count = labelList.getChildCount();
			LinearLayout layout;
			EditText label;
			List<String> labels = new ArrayList<String>();
			for (int i = 0; i < count; i++)
			{
				layout = (LinearLayout) labelList.getChildAt(i);
				label = (EditText) layout.findViewById(R.id.label_name);
				// Only non-empty labels are sent, each wrapped in literal quotes; for example,
				// math becomes "\"math\"".
				if (!RegularUtil.isEmpty(label.getText()))
					labels.add("\"" + label.getText().toString() + "\"");
			}
			info.put("labels", labels);

			// The introduction is trimmed and its newlines become "<br>"; an empty introduction is
			// left out.
			if (!RegularUtil.isEmpty(introduceEdit.getText()))
				info.put(
						"introduce",
						introduceEdit.getText().toString().trim()
								.replace("\n", "<br>"));

			int status;
			String infos = "";
			// Builds one token per button, joined by hyphens. For example, with only the phone
			// button off: "name-account-sex-sid-none-email".
			for (int i = 0; i < infoButtonIds.length; i++)
			{
				status = (Integer) infoButtons[i].getTag(R.id.viewTagStatus);
				if (status == 0)
				{
					infos += "none";
					if (i < infoButtonIds.length - 1)
						infos += "-";
				} else
				{
					infos += infoKeys[i];
					if (i < infoButtonIds.length - 1)
						infos += "-";
				}
			}
			info.put("infos", infos);

			// An upload reply with errorCode 0 supplies imgName, imgSavePath and imgSpace; a
			// failed upload reply adds no image fields. An edit without a new upload resends
			// uploadedImagePath; every other case sends an empty imgSavePath.
			if (data != null)
			{
				if (data.has("errorCode") && data.getInt("errorCode") == 0
						&& data.has("result"))
				{
					data = data.getJSONObject("result");
					info.put("imgName", data.getString("name"));
					info.put("imgSavePath", data.getString("savePath"));
					info.put("imgSpace", data.getInt("space"));
				}
			} else if (!isCreate && uploadedImagePath != null)
			{
				info.put("imgSavePath", uploadedImagePath);
			} else
			{
				info.put("imgSavePath", "");
			}

			// Create sends "addCourseware". Edit also adds "id" and sends "editCourseware";
			// handleMessage handles both replies the same way.
			if (isCreate)
			{
				NetUtil.sendGetMessage(info, "addCourseware", getHandler());
			} else
			{
				info.put("id", coursewareId);
				NetUtil.sendGetMessage(info, "editCourseware", getHandler());
			}
		} catch (Exception e)
		{
		}

	}

	@Override
	public void call(Object... args)
	{
		// args[1] tags the callback: 0 means args[0] is the upload reply JSON, and 1 means args[0]
		// is the downloaded File.
		if ((Integer) args[1] == 0)
		{
			// 上传图像成功
			submitCourseware((JSONObject) args[0]);
		} else if ((Integer) args[1] == 1)
		{
			// 下载上传图片成功
			File imageFile = (File) args[0];
			if (imageFile != null && imageFile.exists())
			{
				addBackgroundImage(imageFile.getAbsolutePath());
			}
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		// Lets the introduction box scroll inside the page. While its text overflows, the parent
		// is told not to intercept touches, and it is released on ACTION_UP. Returning false keeps
		// the normal EditText handling.
		if (v.getId() == R.id.introduce_edit)
		{
			EditText text = introduceEdit;
			int scrollY = text.getScrollY();

			// Scroll range = text layout height − view height + top and bottom compound padding; a
			// range above 0 means the box has content to scroll.
			int scrollYMax = text.getLayout().getHeight() - text
					.getHeight() + text.getCompoundPaddingBottom() + text
					.getCompoundPaddingTop();
			if (scrollYMax == 0)
				scrollYMax = 0;
			else if ((scrollY > 0) || (scrollY < (scrollYMax - 1)))
				scrollYMax = 1;
			else
				scrollYMax = 0;

			if (scrollYMax == 1)
			{
				v.getParent().requestDisallowInterceptTouchEvent(true);
				if (event.getAction() == MotionEvent.ACTION_UP)
				{
					v.getParent().requestDisallowInterceptTouchEvent(false);
				}
			}
		}
		return false;
	}
}
