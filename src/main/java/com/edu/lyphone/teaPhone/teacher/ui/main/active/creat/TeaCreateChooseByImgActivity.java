/*
 * Lets a teacher set up an image-based choice activity: a name, single or multiple choice, between
 * 4 and 9 lettered options shown in a grid, and one picture taken from the album or the camera.
 * AddPictureDialog calls back selectPic, and the picture comes back through onActivityResult,
 * which records it in the shared static Bimp.tempSelectBitmap list and in picCount. Submitting
 * first sends "TeaCheckActivityIsLiving". onReceiveData then checks the form and hands the first
 * picture's path to TeaCreateChooseByImgUploadTask. The static helpers give code outside the class
 * access to the private state, and submitActivity sends the final "GXHDFromPlate" request with
 * whatever id it is given.
 */
package com.edu.lyphone.teaPhone.teacher.ui.main.active.creat;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.edu.lyphone.college.CollegeApp;
import com.edu.lyphone.college.dialog.AddPictureDialog;
import com.edu.lyphone.college.ebeans.NoScrollGridView;
import com.edu.lyphone.college.interfaces.IPicSelect;
import com.edu.lyphone.college.ui.AlbumActivity2;
import com.edu.lyphone.college.ui.adapter.ActiveChooseAdapter;
import com.edu.lyphone.college.util.photoViewPager.PhotoViewPager;
import com.edu.lyphone.teaPhone.teacher.ebeans.CProgressDialog;
import com.edu.lyphone.teaPhone.teacher.ui.AbstractTeacherActivity;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.util.Bimp;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.util.ImageItem;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.util.PublicWay;
import com.sysafen.tools.ErrorUtility;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Properties;

import unnamed.TeaCreateChooseByImgUploadTask;

import utility.StorageUtil;
import com.edu.lyphone.R;

/**
 * 按图选择activity
 */
public class TeaCreateChooseByImgActivity extends AbstractTeacherActivity implements OnClickListener,IPicSelect {

	private TextView titleText;
	private TextView submitButton;
	private EditText nameEdit;
	private Button singleChoiceButton;
	private Button multiChoiceButton;
	private ImageView addOptionButton;
	private ImageView removeOptionButton;
	private NoScrollGridView optionGrid;
	private ImageView backButton;
	/**
	 * Number of options shown. It starts at 4, stays equal to options.size(), and is kept between
	 * 4 and 9. It is also the index in optionLabels of the next label to add.
	 */
	private int optionCount = 4;
	private ArrayList<String> options;
	private ImageView addPicButton;
	/**
	 * Sent as "selectType". It only ever holds "danxuan" (single-choice button) or "duoxuan"
	 * (multi-choice button).
	 */
	private String selectType = "danxuan";
	/**
	 * Zero means no picture is chosen yet. This decides whether the add-picture button opens the
	 * picker or the viewer, and it blocks submitting.
	 */
	private int picCount = 0;
	private CProgressDialog uploadDialog;
	/**
	 * Reset to null whenever a new picture is chosen. onReceiveData starts an upload only while it
	 * is null.
	 */
	private String uploadedPath;
	/**
	 * Nine labels, so the largest optionCount of 9 never indexes past "I".
	 */
	private String[] optionLabels = { "A", "B", "C", "D", "E", "F", "G", "H",
			"I" };
	/**
	 * File the camera is told to write into. takePhoto sets it, and the requestCode 6 branch of
	 * onActivityResult reads it.
	 */
	private String photoPath;
	
	public static TextView getSubmitButton(TeaCreateChooseByImgActivity instance){
		return instance.submitButton;
	}
	public static CProgressDialog getUploadDialog(TeaCreateChooseByImgActivity instance){
		return instance.uploadDialog;
	}
	public static void clearUploadDialog(TeaCreateChooseByImgActivity instance){
		instance.uploadDialog = null;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before setContentView, so this comes ahead of the
		// layout.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_tea_createactivechoosebyimg);
		backButton = (ImageView) findViewById(R.id.iv_back_bar);
		backButton.setOnClickListener(this);
		titleText = (TextView) findViewById(R.id.tv_title_header_2);
		titleText.setText("按图选择");
		submitButton = (TextView) findViewById(R.id.tv_submit_header_2);
		submitButton.setOnClickListener(this);
		nameEdit = (EditText) findViewById(R.id.et_open_activity_name);
		nameEdit.setText("按图选择");
		// Puts the cursor after the default name so the teacher can keep typing.
		nameEdit.setSelection(nameEdit.getText().toString().trim().length());
		addPicButton = (ImageView) findViewById(R.id.iv_open_activity_addpic);
		addPicButton.setOnClickListener(this);
		singleChoiceButton = (Button) findViewById(R.id.bt_danxuan);
		singleChoiceButton.setOnClickListener(this);
		multiChoiceButton = (Button) findViewById(R.id.bt_duoxuan);
		multiChoiceButton.setOnClickListener(this);
		addOptionButton = (ImageView) findViewById(R.id.iv_open_activity_add_option);
		addOptionButton.setOnClickListener(this);
		removeOptionButton = (ImageView) findViewById(R.id.iv_open_activity_remove_option);
		removeOptionButton.setOnClickListener(this);
		optionGrid = (NoScrollGridView) findViewById(R.id.gv_ac_option);
		// The initial labels A–D match the starting optionCount of 4.
		options = new ArrayList<String>();
		options.add(optionLabels[0]);
		options.add(optionLabels[1]);
		options.add(optionLabels[2]);
		options.add(optionLabels[3]);
		this.disposePopupContent();
		// The picture list is static and shared, so it is cleared here to stop pictures from an
		// earlier screen counting toward picCount.
		Bimp.tempSelectBitmap.clear();
		CollegeApp.getInstance().addActivity(this);
	}

	@Override
	public void onClick(View v) {
		if (v == singleChoiceButton) {
			singleChoiceButton.setBackgroundResource(R.drawable.radio_check);
			singleChoiceButton.setTextColor(this.getResources().getColor(
					R.color.tea_blue));
			multiChoiceButton.setBackgroundResource(R.drawable.radio_nocheck);
			multiChoiceButton.setTextColor(this.getResources().getColor(
					R.color.black));
			selectType = "danxuan";
		} else if (v == multiChoiceButton) {
			singleChoiceButton.setBackgroundResource(R.drawable.radio_nocheck);
			singleChoiceButton.setTextColor(this.getResources().getColor(
					R.color.black));
			multiChoiceButton.setBackgroundResource(R.drawable.radio_check);
			multiChoiceButton.setTextColor(this.getResources().getColor(
					R.color.tea_blue));
			selectType = "duoxuan";
		} else if (v == addOptionButton) {
			// Example: with optionCount 4, this adds optionLabels[4] "E", rebuilds the grid and
			// raises the count to 5. At 9 an alert is shown instead.
			if (optionCount < 9) {
				options.add(optionLabels[optionCount]);
				this.disposePopupContent();
				optionCount++;
			} else {
				showAlter(R.string.tea_createexchangenames_alert6);
			}
		} else if (v == removeOptionButton) {
			if (optionCount > 4) {
				// The last option sits at index optionCount - 1. With 5 options, this removes
				// index 4, "E".
				options.remove(optionCount - 1);
				this.disposePopupContent();
				optionCount--;
			} else {
				showAlter(R.string.tea_createexchangenames_alert7);
			}
		} else if (v == addPicButton) {
			// 添加图片，已有图片时查看图片
			if (picCount > 0) {
				// Once a picture exists, the button opens the viewer at the first picture under
				// request 5. If the shared list is empty, nothing happens.
				if (Bimp.tempSelectBitmap.size() > 0) {
					Intent intent = new Intent();
					intent.putExtra("position", "0");
					intent.setClass(this, PhotoViewPager.class);
					this.startActivityForResult(intent, 5);
				}
			} else {
				AddPictureDialog apd = new AddPictureDialog(this, false);
				apd.setCanceledOnTouchOutside(true);
				apd.setParent(TeaCreateChooseByImgActivity.this);
				apd.show();
			}
		} else if (v == submitButton) {
			// Disabled until the server reply arrives so a second tap can't send another check.
			// Each rejecting branch in onReceiveData enables it again.
			submitButton.setEnabled(false);
			sendReq("TeaCheckActivityIsLiving", new HashMap<String, Object>());
		} else if (v == backButton) {
			this.finish();
		}
	}

	/**
	 * Sends the finished activity with revId as its content, a fixed answer of "A" and the current
	 * option count, then closes the screen straight away.
	 */
	public static void submitActivity(
			TeaCreateChooseByImgActivity instance, String revId) {
		HashMap<String, Object> reqData = new HashMap<String, Object>();
		reqData.put("activityType", "choose");
		reqData.put("selectAnswer", "A");
		reqData.put("chooseType", "capture");
		reqData.put("name",instance. nameEdit.getText().toString().trim());
		reqData.put("type", "activity");
		reqData.put("selectContent", revId);
		reqData.put("selectType",instance. selectType);
		reqData.put("selectCount",instance. optionCount);
		instance.sendReq("GXHDFromPlate", reqData);
		instance.finish();
	}

	/**
	 * 显示选项
	 * */
	private void disposePopupContent() {
		// Rebuilds the adapter from the whole option list each time, so the grid always reflects
		// options after an add or remove.
		final List<String> targetConent = options.subList(0, options.size());
		ActiveChooseAdapter optionAdapter = new ActiveChooseAdapter(this,
				targetConent, null);
		optionGrid.setAdapter(optionAdapter);
		optionAdapter.notifyDataSetChanged();
	}

	/**
	 * 拍照
	 * 
	 * @param requestCode 拍照结果的请求码
	 */
	public void takePhoto(int requestCode) {
		// Cleared first so that, when storage is unavailable, the camera branch of
		// onActivityResult sees null and adds nothing.
		photoPath = null;
		String state = Environment.getExternalStorageState();
		if (!state.equals(Environment.MEDIA_MOUNTED)) {
			Log.i("SD card", "SD card is not avaiable/writeable right now.");
		} else {
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// A timestamped name gives each photo its own file in the receive directory.
			photoPath = StorageUtil.getReceiveFileDir() + System.currentTimeMillis() + ".jpg";
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(photoPath)));
			startActivityForResult(intent, requestCode);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result 4 comes back from the album. The first selected picture becomes the button image,
		// and picCount takes the size of the list.
		if (resultCode == 4) {
			int numSelect = Bimp.tempSelectBitmap.size();
			if (numSelect > 0) {
				uploadedPath = null;
				addPicButton.setImageBitmap(Bimp.tempSelectBitmap.get(0).getBitmap());
				picCount = numSelect;
			}
		} else if (resultCode == 5) {
			// 编辑图片
			int numSelect = Bimp.tempSelectBitmap.size();
			// After the viewer (result 5), only an emptied list matters: the placeholder image is
			// restored and picCount drops to 0.
			if (numSelect == 0) {
				addPicButton.setImageResource(R.drawable.tea_button_w_add_img_newbg);
				picCount = numSelect;
			}
		} else if (requestCode == 6) {
			// 拍照得到的图片
			uploadedPath = null;
			String tempPath = photoPath;
			// The camera photo is added only while below PublicWay.courseware_background_num and
			// only if the file exists, so a cancelled capture with no file adds nothing.
			if ((picCount < PublicWay.courseware_background_num)&& (tempPath != null)) {
				File tempFile = new File(tempPath);
				if (tempFile.exists()) {
					ImageItem imgTem = new ImageItem();
					imgTem.imageId = "";
					imgTem.imagePath = tempPath;
					Bimp.tempSelectBitmap.add(imgTem);
					addPicButton.setImageBitmap(imgTem.getBitmap());
					picCount = 1;
				}
			}
		} else if (resultCode == 18) {
			// 切图
			addPicButton.setImageBitmap(Bimp.tempSelectBitmap.get(0).getBitmap());
			// After cropping (result 18), the first list entry is shown and its path replaces
			// photoPath.
			photoPath = Bimp.tempSelectBitmap.get(0).getImagePath();
		}
	}

	@Override
	public void selectPic(int flag) {
		//这是AddPictureDialog中回掉函数
		if (flag == 0) {
			Intent intent = new Intent(this, AlbumActivity2.class);
			intent.putExtra("limit", PublicWay.courseware_background_num);
			startActivityForResult(intent, 4);
		} else if (flag == 1) {
			takePhoto(6);
		}
	}

	@Override
	public void addReceiverFilter(IntentFilter intentFilter) {
		super.addReceiverFilter(intentFilter);
		// Registers the action so this screen receives the reply to the check sent from onClick.
		intentFilter.addAction("TeaCheckActivityIsLiving");
	}

	@Override
	public void prepareReqData(String reqStr, Properties instance) {
	}

	@Override
	public void onReceiveData(String revStr, Object instance) {
		super.onReceiveData(revStr, instance);
		try {
			HashMap<String, Object> dMap = (HashMap<String, Object>) instance;
			if ("TeaCheckActivityIsLiving".equals(revStr)) {
				// When an activity is already running, the button is enabled again and a toast is
				// shown instead of submitting.
				if ((Boolean) dMap.get("activityIsLiving")) {
					submitButton.setEnabled(true);
					Toast
							.makeText(
									this,
									"当前正在处于互动活动中，请结束当前操作再执行新的操作。",
									Toast.LENGTH_LONG).show();
				} else {
					String name = nameEdit.getText().toString().trim();
					if ((name == null) || (name.equals(""))) {
						showAlter(R.string.tea_createactivechoose_saydianname);
						submitButton.setEnabled(true);
					} else if (picCount <= 0) {
						showAlter(R.string.tea_createactivechoose_addpic);
						submitButton.setEnabled(true);
					} else {
						int numSelect = Bimp.tempSelectBitmap.size();
						// Upload starts only when the list holds a picture and nothing has been
						// uploaded since the last pick. The submit button stays disabled while it
						// runs.
						if ((uploadedPath == null) && (numSelect > 0)) {
							String info = "图片上传中...";
							String filePath = Bimp.tempSelectBitmap.get(0).getImagePath();
							uploadDialog = CProgressDialog.createDialog(this, info, 30000L);
							uploadDialog.show();
							// Only the first picture in the list is uploaded.
							new TeaCreateChooseByImgUploadTask(this).execute(filePath);
						} else {
							submitButton.setEnabled(true);
						}
					}
				}
			}
		} catch (Exception e) {
			ErrorUtility.writeErrorLog(e);
		}
	}

	@Override
	public byte[] prepareReqFileData() {
		return null;
	}

}
