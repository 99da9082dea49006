/*
 * Creates an "ask by image" activity from a title, one of four agree/disagree options and exactly
 * one picture. Pictures live in the static list Bimp.tempSelectBitmap, which onCreate clears and
 * which onActivityResult, onClick and onReceiveData all read. Pictures arrive from the album
 * (request 4), the camera (request 6 via takePhoto) or the preview screen (request 5). Submit
 * disables its button and sends "TeaCheckActivityIsLiving"; the reply is checked in onReceiveData,
 * which re-enables the button on each rejecting branch. If all checks pass, it shows a progress
 * dialog and starts TeaCreateAskByImgUploadTask on the first picture. The static submitAskRequest
 * builds the "GXHDFromPlate" request and closes the screen.
 */
package com.edu.lyphone.teaPhone.teacher.ui.main.active.creat;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.edu.lyphone.college.CollegeApp;
import com.edu.lyphone.college.dialog.AddPictureDialog;
import com.edu.lyphone.college.interfaces.IPicSelect;
import com.edu.lyphone.college.ui.AlbumActivity2;
import com.edu.lyphone.college.util.photoViewPager.PhotoViewPager;
import com.edu.lyphone.teaPhone.teacher.ebeans.CProgressDialog;
import com.edu.lyphone.teaPhone.teacher.ui.AbstractTeacherActivity;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.util.Bimp;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.util.ImageItem;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.util.PublicWay;
import com.sysafen.tools.ErrorUtility;

import java.io.File;
import java.util.HashMap;
import java.util.Properties;

import unnamed.TeaCreateAskByImgUploadTask;

import utility.StorageUtil;
import com.edu.lyphone.R;

/*
 按图提问：选择图片并发起提问活动
 */
public class TeaCreateAskByImgActivity extends AbstractTeacherActivity implements View.OnClickListener, IPicSelect {

	private ImageView backButton;
	// 发布按钮
	private TextView submitButton;
	// 输入框
	private EditText contentInput;
	// 添加附件按钮
	private ImageView addPictureButton;
	// 问题选项组
	private RadioGroup optionGroup;
	// 完全同意
	private RadioButton optionBothAgree;
	// 完全不同意
	private RadioButton optionBothDisagree;
	// 仅仅同意
	private RadioButton optionAgreeOnly;
	// 仅仅不同意
	private RadioButton optionDisagreeOnly;
	
	private CProgressDialog progressDialog;	
	
	/**
	 * takePhoto sets this to the camera's output file before launching the camera, and request 6
	 * reads it; the crop result also overwrites it with the first item's path.
	 */
	private String photoPath;

	private TextView titleView;
	
	// 已传图片路径
	private String uploadedPath;
	
	// 已添加图片数目
	private int pictureCount = 0;
	
	// 同意标识
	boolean agreeFlag = false;
	// 反对标识
	boolean disAgreeFlag = false;
	
	/**
	 * These static accessors expose the private button and dialog to code holding the activity,
	 * and clearProgressDialog drops the dialog reference by setting it to null.
	 */
	public static TextView getSubmitButton(TeaCreateAskByImgActivity activity) {
		return activity.submitButton;
	}

	public static CProgressDialog getProgressDialog(TeaCreateAskByImgActivity activity) {
		return activity.progressDialog;
	}
	
	public static void clearProgressDialog(TeaCreateAskByImgActivity activity) {
		activity.progressDialog = null;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		// 去除title
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_teacreateaskbyimg);		
		backButton = (ImageView) findViewById(R.id.header_back);
		backButton.setOnClickListener(this);	
		
		// 设置标题
		titleView = (TextView) findViewById(R.id.header_title);
		titleView.setText("按图提问");	
		
		// 发布按钮
		submitButton = (TextView) findViewById(R.id.header_submit);
		submitButton.setOnClickListener(this);
		
		// 发布标题框
		contentInput = (EditText) findViewById(R.id.create_base_title);
		contentInput.setText("按图提问");
		// 标题框的文字位置设定
		contentInput.setSelection((contentInput.getText().toString().trim()).length());
		
		// 添加附件框--活动抬头图片
		addPictureButton = (ImageView) findViewById(R.id.create_base_picture_add);
		addPictureButton.setOnClickListener(this);		
		
		// 问题选项框
		optionGroup = (RadioGroup) findViewById(R.id.activity_createask_question);
		optionBothAgree = (RadioButton) findViewById(R.id.activity_createask_question_addon_chosen1);
		optionBothDisagree = (RadioButton) findViewById(R.id.activity_createask_question_addon_chosen2);
		optionAgreeOnly = (RadioButton) findViewById(R.id.activity_createask_question_addon_chosen3);
		optionDisagreeOnly = (RadioButton) findViewById(R.id.activity_createask_question_addon_chosen4);
		
		// 清空暂存的照片,避免无用数据
		Bimp.tempSelectBitmap.clear();
		
		getIntent();
		// 添加<activity>进List,用<activity>的finish方法结束app
	    CollegeApp.getInstance().addActivity(this);
	    
	   
	}
	
	@Override
	public void onClick(View v) {
		 if(v==addPictureButton){ // 照片添加
				if (pictureCount <= 0) {
					// setParent hands this activity, which implements IPicSelect's selectPic, to
					// the dialog.
					final AddPictureDialog dialog = new AddPictureDialog(this, false);
					dialog.setCanceledOnTouchOutside(true);
					// dialog父对象
					dialog.setParent(this);
					dialog.show();
				} else {
					// 已添加图片大于0，则进入照片浏览界面
					if (Bimp.tempSelectBitmap.size() > 0) {
						Intent intent = new Intent();
						// Position "0" opens the first picture, and request code 5 ties the
						// preview screen to this activity's result handling.
						intent.putExtra("position", "0");
						intent.setClass(this, PhotoViewPager.class);
						startActivityForResult(intent, 5);
					}
				}
		 }else if(v==submitButton){ 
			 	// The button stays disabled while the live-activity check round-trips, which
			 	// blocks a second submit.
			 	submitButton.setEnabled(false);
			 	
			    sendReq("TeaCheckActivityIsLiving", new HashMap<String, Object>());
			    
		 }else if(v==backButton){// 返回
				finish();				
			}
		 
	}
	
	/**
	 * 按图提问--发起活动
	 * @param activity
	 * @param askContent
	 */
	public static void submitAskRequest(TeaCreateAskByImgActivity activity, String askContent) {
		// The title is read again at send time, while the flags are those onReceiveData set from
		// the chosen option; askContent comes from the caller. The screen closes right after
		// sending.
		HashMap<String, Object> createAskMap = new HashMap<String, Object>();
		
		// 活动类型
		createAskMap.put("activityType", "ask");
		// 请求类型--图片(capture)
		createAskMap.put("askType", "capture");
		// 问题抬头
		createAskMap.put("name", activity.contentInput.getText().toString().trim());
		// 类型
		createAskMap.put("type", "activity");		
		// 同意标识
		createAskMap.put("agreeFlag", activity.agreeFlag);
		// 反对标识
		createAskMap.put("disAgreeFlag", activity.disAgreeFlag);
		// 提问内容
		createAskMap.put("askContent", askContent);
		
		activity.sendReq("GXHDFromPlate", createAskMap);
		// 结束当前界面
		activity.finish();
	}
	
	/*
	 * 照相
	 */
	public void takePhoto(int where) {
		// Clearing first means a failed storage check leaves no stale path, so a later request-6
		// result adds nothing.
		photoPath = null;

		String state = Environment.getExternalStorageState();
		if (!state.equals(Environment.MEDIA_MOUNTED)) {
			Log.i("SD card", "SD card is not avaiable/writeable right now.");
			
		} else {
			// 打开相机进行拍照
			String filepath;
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			String receiveFileDir = StorageUtil.getReceiveFileDir();
			filepath = receiveFileDir + System.currentTimeMillis() + ".jpg";
			
			// EXTRA_OUTPUT makes the camera write the full image to a file named with the current
			// milliseconds and ".jpg" inside the receive directory; `where` becomes the request
			// code, and selectPic passes 6.
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(filepath)));
			photoPath = filepath;
			
			startActivityForResult(intent, where);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// The album and preview branches are chosen by the result code the called screen returns;
		// only the camera branch tests the request code. A result code of 4 or 5 therefore wins
		// regardless of which request it answers.
		if (resultCode == 4) {
			// 接受相册数据
			
			int size = Bimp.tempSelectBitmap.size();
			if (size > 0) {
				// 若有照片上传，将uploadedPath置null
				uploadedPath = null;
				addPictureButton.setImageBitmap(Bimp.tempSelectBitmap.get(0).getBitmap());
				pictureCount = size;
			}

		} else if (resultCode == 5) {
			// 接收查看照片返回数据
			
			int size = Bimp.tempSelectBitmap.size();
			// Only when the preview removed every picture does the button go back to the
			// placeholder and the count to 0; if pictures remain, the state is left as is.
			if (size == 0) {
				addPictureButton.setImageResource(R.drawable.icon_addpic_unfocused);
				pictureCount = size;
			}

		} else if (requestCode == 6) {
			// 拍照请求回复数据
			
			// 若有照片上传，将uploadedPath置null
			uploadedPath = null;
			
			String photoPath = this.photoPath;
			// A photo is added only when fewer than PublicWay.courseware_background_num pictures
			// exist, a path was set and the file exists. A cancelled capture that wrote no file
			// adds nothing, yet uploadedPath is still cleared.
			if (pictureCount < PublicWay.courseware_background_num && photoPath != null) {
				File file = new File(photoPath);
				if (file.exists()) {
					Bitmap bitmap = null;
					ImageItem takePhoto = new ImageItem();
					takePhoto.imageId = "";
					takePhoto.imagePath = photoPath;
					Bimp.tempSelectBitmap.add(takePhoto);
					
					bitmap = takePhoto.getBitmap();
					addPictureButton.setImageBitmap(bitmap);
					// The count becomes 1 here rather than the list size.
					pictureCount = 1;
				}
			}

		} else if (resultCode == 18) {
			// 裁剪图片数据
			
			addPictureButton.setImageBitmap(Bimp.tempSelectBitmap.get(0).getBitmap());
			photoPath = Bimp.tempSelectBitmap.get(0).getImagePath();
		}
	}

	/**
	 * 选择照片 0.相册, 1.拍照
	 */
	@Override
	public void selectPic(int position) {
		// Position 0 opens the album limited to PublicWay.courseware_background_num pictures under
		// request 4, and 1 starts the camera under request 6; any other value does nothing.
		if (position == 0) {
			// 相册
			Intent intent = new Intent(TeaCreateAskByImgActivity.this, AlbumActivity2.class);
			// 限制可添加的图片数量
			intent.putExtra("limit", PublicWay.courseware_background_num);
			startActivityForResult(intent, 4);
		} else if (position == 1) {
			// 拍照
			takePhoto(6);
		}
	}
	
	@Override
	public void prepareReqData(String request, Properties properties) {
	
	}
	
	@Override
	public void addReceiverFilter(IntentFilter filter) {
		super.addReceiverFilter(filter);
		// 按图提问--判断是否有进行中的活动
		filter.addAction("TeaCheckActivityIsLiving");
	}

	@Override
	public void onReceiveData(String respond, Object data) {
		super.onReceiveData(respond, data);
		try {
			HashMap<String, Object> map = (HashMap<String, Object>) data;
			// 接收是否有进行中的活动的回复
			if ("TeaCheckActivityIsLiving".equals(respond)) {
				// 检测当前是否有正在进行的活动
				if ((Boolean) map.get("activityIsLiving")) {
					// 当前有正在进行的活动，提示并恢复发布按钮
					Toast.makeText(this, "当前正在处于互动活动中，请结束当前操作再执行新的操作。", Toast.LENGTH_LONG).show();
					this.submitButton.setEnabled(true);
				} else {
					// 当前无正在进行的活动
					// 获取填写的问题内容
					String firstInput = contentInput.getText().toString().trim();
					// 检测问题内容是否为空
					if (firstInput == null || firstInput.equals("")) {
						// 问题内容不能为空
						showAlter(R.string.competitiveanswer_content);
						// 恢复发布按钮
						this.submitButton.setEnabled(true);
					} else {
						// 检测选择的类型
						if (optionBothAgree.isChecked() || optionBothDisagree.isChecked() || optionAgreeOnly.isChecked() || optionDisagreeOnly.isChecked()) {
							// 检查图片是否已经添加--必须有一张照片
							if (pictureCount <= 0) {
								// The option check runs before this picture check, so with neither
								// present the teacher first sees the option alert.
								showAlter(R.string.capturequesimg);
								// 恢复发布按钮
								this.submitButton.setEnabled(true);
							} else {
								// 完全同意
								if (optionBothAgree.isChecked()) {
					            	agreeFlag = true;
					            	disAgreeFlag = true;
					            }
					            // 完全反对
					            if (optionBothDisagree.isChecked()) {
					            	agreeFlag = false;
					            	disAgreeFlag = false;
					            }
					            // 仅做同意判断
					            if (optionAgreeOnly.isChecked()) {
					            	agreeFlag = true;
					            	disAgreeFlag = false;
					            }
					            // 仅做否定判断
					            if (optionDisagreeOnly.isChecked()) {
					            	agreeFlag = false;	
					            	disAgreeFlag = true;
					            }
					            
					            int size = Bimp.tempSelectBitmap.size();
					            // Only the first picture's path is uploaded, even when more are
					            // listed. If uploadedPath is already set or the list is empty, the
					            // button is re-enabled and nothing is sent.
					            if (uploadedPath == null && size > 0) {
				    				// 取第一张图片进行上传
				    				String path1 = Bimp.tempSelectBitmap.get(0).getImagePath();
				    				progressDialog = CProgressDialog.createDialog(this, "图片上传中...", 30000L);
				    				progressDialog.show();
					    			// 上传图片，之后发起活动请求
					    			new TeaCreateAskByImgUploadTask(this).execute(path1);
				    			} else {
				    				this.submitButton.setEnabled(true);
				    			}
							}
						} else {
							// 未选择所属问题种类
							showAlter(R.string.capturequestype);
							// 恢复发布按钮
							this.submitButton.setEnabled(true);
						}
					}
				}
			}
		} catch (Exception e) {
			// An exception here is only logged; the submit button stays in whatever state it had
			// reached.
			ErrorUtility.writeErrorLog(e);
		}
	}
	
	@Override
	public byte[] prepareReqFileData() {
		// This screen sends no file payload through this hook.
		return null;
	}
}
