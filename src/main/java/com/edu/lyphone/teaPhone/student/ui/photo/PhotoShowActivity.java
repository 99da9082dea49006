/*
 * Shows one image full-screen and, once the preview is opened, lets the user swipe through a list
 * of image paths and rename, delete, crop, attach to a note, or capture new pictures. The starting
 * path comes from the "action" extra and the mode from the intent flags: mode 1 decodes at reduced
 * size, other modes decode full size. photoPaths and pageCount are the shared state: swipes, the
 * thumbnail and every toolbar action read or change the entry at pageCount. Camera (request 1) and
 * cropper (request 2) results return through onActivityResult. The list, index, capture path and
 * preview flag are saved on recreation and restored in onCreate.
 */
package com.edu.lyphone.teaPhone.student.ui.photo;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.edu.lyphone.college.CollegeApp;
import com.edu.lyphone.college.interfaces.IReceive;
import com.edu.lyphone.college.ui.fragment.note.MyNoteActivity;
import com.edu.lyphone.teaPhone.student.dialog.PhotoReNameActionDialog;
import com.edu.lyphone.teaPhone.student.tools.ZoomImageView;
import com.edu.lyphone.teaPhone.student.ui.MainActivityStudent;
import com.edu.lyphone.teaPhone.teacher.ui.AbstractTeacherActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import simplecropimage.CropImage;

import unnamed.PhotoShowDialogResult;
import unnamed.PhotoListLoader;
import com.edu.lyphone.R;

public class PhotoShowActivity extends AbstractTeacherActivity implements View.OnClickListener, View.OnTouchListener, IReceive{
	
	/**
	 * Set in onCreate and cleared in onDestroy, so the static getters return null once the screen
	 * is destroyed.
	 */
	public static PhotoShowActivity instance;
	private TextView backView;//返回键
	private ImageView previewView;//预览视图
	private ImageView thumbnailView;//缩略图视图
	private LinearLayout thumbnailLayout;
	/**主显示*/
	private ZoomImageView zoomView;
	private RelativeLayout overlayLayout;
	/**底部工具栏，缩略图滚动部分*/
	private LinearLayout previewLayout;
	/**底部工具栏，全屏截图部分*/
	private ImageView screenshotView;
	/**底部各个功能 按钮部分*/
	private LinearLayout featureLayout,renameLayout,cropLayout,noteLayout,moreLayout;
	/**底部工具栏*/
	private LinearLayout toolbarLayout;
	/**图片显示容器*/
	private LinearLayout photoContainer;
	/**当前显示图片*/
	private Bitmap currentBitmap;
	/**图片文件路径集*/
	private List<String> photoPaths = new ArrayList<String>();
	/**
	 * False while the overlay is shown; opening the preview sets it true, and only then do
	 * horizontal swipes change the picture.
	 */
	public boolean canDoAction = false;
	/**屏幕触摸x坐标*/
	private float touchStartX;
	/**图片文件夹路径、单图片路径、截全屏路径*/
	private String actionPath,capturePath;
	/**
	 * Index into photoPaths of the picture on screen; every rename, delete, crop and note action
	 * uses this entry.
	 */
	public int pageCount = 0;
	/**更多布局*/
	private LinearLayout optionsPanel;
	private TextView deleteText,cancelText;
    //操作模式
    int loadMode;
    
	public static AbstractTeacherActivity getInstance() {
		return PhotoShowActivity.getInstance_2();
	}
	
	/**
	 * Gives code outside the class the starting path of the live screen.
	 */
	public static String getActionPath(PhotoShowActivity instance){
		
		return instance.actionPath;
	}
	/**
	 * Returns the live list itself, so entries a caller adds become pages this screen can swipe
	 * to.
	 */
	public static List getPhotoPaths(PhotoShowActivity instance){
		
		return instance.photoPaths;
	}
	
	public static PhotoShowActivity getInstance_2() {
		return instance;
	}
	
	/**
	 * Drops the bitmap, views and static instance, and swaps in an empty list, so no later read
	 * through the getters sees this screen's paths.
	 */
	@Override
	protected void onDestroy() {
		currentBitmap = null;
		zoomView = null;
		previewView = null;
		instance = null;
		photoPaths = new ArrayList<String>();
		super.onDestroy();
	}
    //初始模式
    private final int initMode = 1;
    private Matrix matrix = new Matrix();
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		instance = this;
		setContentView(R.layout.activitygroup_photoview);
		this.getWindowManager();
		final Intent intent = getIntent();
		final String path = intent.getStringExtra("action");
        // The intent's flags carry the load mode: 1 means sampled decoding and the camera button,
        // 2 enables the screenshot button.
        loadMode = intent.getFlags();
        
		actionPath = path;
		photoContainer = (LinearLayout) findViewById(R.id.ll_activitygrouy);
		// The container receives the swipes; onTouch returns true so both the down and up events
		// reach it.
		photoContainer.setOnTouchListener(this);

		 /**底部工具栏*/ 
		 // 初始时为不可见状态
		toolbarLayout = (LinearLayout) findViewById(R.id.ll_toolbar);
		 // 预览缩略图
		thumbnailView = (ImageView) findViewById(R.id.iv_thumblail);
		thumbnailView.setOnClickListener(this);
		thumbnailLayout = (LinearLayout) findViewById(R.id.ll_thumbnail);
		// 开启图标
		overlayLayout = (RelativeLayout) findViewById(R.id.rl_overlay);
		backView = (TextView) findViewById(R.id.tv_back);// 顶部返回键
		backView.setOnClickListener(this);
		// 预览开关图标
		screenshotView = (ImageView) findViewById(R.id.iv_screenshot);
		screenshotView.setOnClickListener(this);
		previewView = (ImageView) findViewById(R.id.iv_preview);
		previewView.setOnClickListener(this);
		previewLayout = (LinearLayout) findViewById(R.id.ll_preview);
		// 操作图标
		featureLayout = (LinearLayout) findViewById(R.id.ll_feature);
		featureLayout.setOnClickListener(this);
		renameLayout = (LinearLayout) findViewById(R.id.ll_rename);
		renameLayout.setOnClickListener(this);
		cropLayout = (LinearLayout) findViewById(R.id.ll_crop);
		cropLayout.setOnClickListener(this);
		noteLayout = (LinearLayout) findViewById(R.id.ll_note);
		noteLayout.setOnClickListener(this);
		moreLayout = (LinearLayout) findViewById(R.id.ll_more);
		moreLayout.setOnClickListener(this);
		
		zoomView = (ZoomImageView) findViewById(R.id.img_picture);
		// Mode 1 decodes at a quarter of each side; other modes decode the file at full size.
		if (loadMode == initMode) {
			currentBitmap = decodeSampledBitmap(path);
		}else {
			currentBitmap = BitmapFactory.decodeFile(path);
		}
		zoomView.setImageBitmap(currentBitmap);
		previewView.setImageBitmap(currentBitmap);//预览图显示更新
		/**收集此路径下所有的图片*/
		PhotoListLoader photoloader = new PhotoListLoader(this);
		// Fills photoPaths after the first image is shown; until it adds entries, any action that
		// indexes the list has nothing to read. A restored screen takes back its saved list instead,
		// which the saved pageCount indexes.
		if (savedInstanceState == null) {
			photoloader.start();
		} else {
			photoPaths = savedInstanceState.getStringArrayList("photoList");
		}
		/**更多布局相关*/
		optionsPanel = (LinearLayout) findViewById(R.id.ll_options_panel);
		deleteText = (TextView) findViewById(R.id.tv_delete);
		deleteText.setOnClickListener(this);
		cancelText = (TextView) findViewById(R.id.tv_cancel);
		cancelText.setOnClickListener(this);
		//重命名相关
		renamePanel = (LinearLayout) findViewById(R.id.ll_rename_panel);
		nameInput = (EditText) findViewById(R.id.et_rename_input);
		clearButton = (Button) findViewById(R.id.bt_rename_clear);
		clearButton.setOnClickListener(this);
		confirmButton = (Button) findViewById(R.id.bt_rename_confirm);
		confirmButton.setOnClickListener(this);
		
		// Registers the screen with the application object.
		CollegeApp.getInstance().addActivity(this);
		//在savedInstanceState非空时优先载入
		if (savedInstanceState != null) {
			Log.e("photo show activity", "savedInstanceState is not null " + "save success");
			capturePath = savedInstanceState.getString("capturePath");
			final boolean savedCanDoAction = savedInstanceState.getBoolean("canDoAction");
			// When the preview was open before recreation, the toolbar state is restored and the
			// saved entry replaces the image decoded from the start path.
			if (savedCanDoAction){
				canDoAction = true;
				toolbarLayout.setVisibility(View.VISIBLE);
				previewLayout.setVisibility(View.VISIBLE);
				overlayLayout.setVisibility(View.GONE);
				pageCount = savedInstanceState.getInt("pageCount");		
                if (loadMode == initMode) {
        			// pageCount indexes the same saved list that photoPaths was set to above.
        			String realPath = savedInstanceState.getStringArrayList("photoList").get(pageCount);
    				currentBitmap = decodeSampledBitmap(realPath);
    			} else {
    				String realPath = savedInstanceState.getStringArrayList("photoList").get(pageCount);
    				currentBitmap = BitmapFactory.decodeFile(realPath);
    			}
				// Each picture change replaces the container's child with a new ZoomImageView
				// filling it.
				photoContainer.removeAllViews();//移除所有子视图
				zoomView = new ZoomImageView(this);
				ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
				zoomView.setLayoutParams(params);//大小尺寸
				zoomView.setImageBitmap(currentBitmap);
				photoContainer.addView(zoomView);	
			}else {
				canDoAction = false;
			}
		
		}
	}
	/**
	 * Called after the camera returns: puts the new picture at index 0, shows it, and returns to
	 * the overlay state with swiping off, as the thumbnail button does.
	 */
	public void resetActivity(String path) {
		toolbarLayout.setVisibility(View.GONE);
		previewLayout.setVisibility(View.GONE);
		overlayLayout.setVisibility(View.VISIBLE);
		pageCount = 0;
		canDoAction = false;
		actionPath = path;
		photoPaths.add(0, path);
        if (loadMode == initMode) {
			currentBitmap = decodeSampledBitmap(path);
		} else {
			currentBitmap = BitmapFactory.decodeFile(path);
		}
		photoContainer.removeAllViews();//移除所有子视图
		zoomView = new ZoomImageView(this);
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		zoomView.setLayoutParams(params);//大小尺寸
		zoomView.setImageBitmap(currentBitmap);
		photoContainer.addView(zoomView);

		previewView.setImageBitmap(currentBitmap);//预览图显示更新
	}

	/**滚动式浏览相关*/
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// A swipe is judged only from the x distance between the down and up events; move events
		// are logged and ignored.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			Log.e("111", "down");//ACTION_DOWN
			touchStartX = event.getX();
			break;
		case MotionEvent.ACTION_UP:
			Log.e("333", "up");//ACTION_UP
			if(canDoAction){
				// Swiping right goes back a page, swiping left goes forward. Example: down at
				// x=100, up at x=300 gives 200 > 150, so setBgImage(pageCount-1, true); up at x=40
				// gives -60 and nothing changes.
				if((event.getX() - touchStartX) > 150){
					
					setBgImage(pageCount-1, true);
				}if((event.getX() - touchStartX) < -150){
					
					setBgImage(pageCount+1,false);
				}
			}
			break;
		case MotionEvent.ACTION_MOVE:
			Log.e("222", "move");//ACTION_MOVE
			
			break;
		default:
			break;
		}

		return true;
	}
	private EditText nameInput;
	private Button clearButton,confirmButton;
	private LinearLayout renamePanel;
	@Override
	public void onClick(final View v) {
		// Each branch matches the clicked view by identity against the fields set in onCreate.
		if (v == backView) {						// 返回
			finish();
		} else if (v == previewView) {// 预览
			toolbarLayout.setVisibility(View.VISIBLE);
			previewLayout.setVisibility(View.VISIBLE);
			overlayLayout.setVisibility(View.GONE);
			canDoAction = true;
		} else if (v == thumbnailView) {		// 预览缩略图
			// Returns to the first entry of the list, resets the index to 0 and turns swiping off.
			toolbarLayout.setVisibility(View.INVISIBLE);
			previewLayout.setVisibility(View.GONE);
			overlayLayout.setVisibility(View.VISIBLE);
            if (loadMode == initMode) {
				currentBitmap = decodeSampledBitmap(photoPaths.get(0));
			} else {
				currentBitmap = BitmapFactory.decodeFile(photoPaths.get(0));
			}
			photoContainer.removeAllViews();//移除所有子视图
			zoomView = new ZoomImageView(this);
			ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			zoomView.setLayoutParams(params);//大小尺寸
			zoomView.setImageBitmap(currentBitmap);
			photoContainer.addView(zoomView);
			pageCount = 0;
			canDoAction = false;
		} else if (v == featureLayout) {
			Toast.makeText(instance,"该功能暂时无法使用！",Toast.LENGTH_SHORT).show();
		} else if (v == renameLayout){

			// The dialog gets the current file and its name without the extension; its outcome
			// goes to a PhotoShowDialogResult built on this screen.
			File file = new File(photoPaths.get(pageCount));
			String fileName = file.getName();
			// Example: "class1.jpg" loses ".jpg" and becomes "class1".
			String baseName = fileName.replace(fileName.substring(fileName.lastIndexOf(".")),"");
			new PhotoReNameActionDialog(this, file, baseName,
					new PhotoShowDialogResult(this)).show();

		} else if (v == clearButton){
			// Closes the inline rename panel without renaming.
			nameInput.setText("");
			renamePanel.setVisibility(View.GONE);
		} else if (v == confirmButton){
		    String rename = nameInput.getText().toString();//取得输入框中的名称
		    if ((rename.equals(""))||(rename == null)) {
			Toast.makeText(instance,"请输入文件名！",Toast.LENGTH_SHORT).show();			} else {
		    	File file = new File(photoPaths.get(pageCount));
		    	if (!file.exists()) {
					Toast.makeText(instance,"原文件不存在！",Toast.LENGTH_SHORT).show();					} else {
					String what = file.getName();
					String un = what.substring(what.lastIndexOf(".")+1);
					// The old extension is kept: renaming /sdcard/pic/a.png with "b" targets
					// /sdcard/pic/b.png.
					String path = file.getParent()+"/"+rename+"."+un;//取得新文件路径
					File newFile = new File(path);
					// An existing target is refused, so a rename never replaces another file.
					if (newFile.exists()) {
					    Toast.makeText(instance,"该文件已存在！",Toast.LENGTH_SHORT).show();						
					} else {
						Log.e("new and old", photoPaths.get(pageCount)+"======="+path);
						// 两参数都用全路径
						boolean bef = file.renameTo(newFile);
						// renameTo reports failure by returning false; only on success is the list
						// entry replaced with the new path, so later actions on this page find the
						// renamed file.
						if (bef) {
							Toast.makeText(instance, "重命名成功！",
									Toast.LENGTH_SHORT).show();
							// 输入框清空
							nameInput.setText("");
							// 修改集合中被修改的路径
							photoPaths.set(pageCount, newFile.getPath());
							// 文本框设置不可见
							renamePanel.setVisibility(View.GONE);
						} else {
							Toast.makeText(instance, "重命名失败！",
									Toast.LENGTH_SHORT).show();
							// 输入框清空
							nameInput.setText("");
							// 文本框设置不可见
							renamePanel.setVisibility(View.GONE);
						}
						// 隐藏键盘
						InputMethodManager inputMethodManager = (InputMethodManager) getSystemService("input_method");
						inputMethodManager.hideSoftInputFromWindow(
								nameInput.getWindowToken(), 0);
					}
		    	}

		    	}			
		} else if (v == this.moreLayout) {
			// Shows the delete/cancel panel; deleting happens only from its delete entry.
			this.optionsPanel.setVisibility(View.VISIBLE);
		} else if (v == deleteText){												// 删除
			File deleteFile = new File(photoPaths.get(pageCount));
			if (!deleteFile.exists()) {
				Toast.makeText(instance,"原文件不存在！",Toast.LENGTH_SHORT).show();
			} else {
				deleteFile.delete();
				// Deleting the only entry closes the screen instead of leaving an empty list to
				// index.
				if(photoPaths.size() == 1){
					// 退出
					finish();
				}else {
					Toast.makeText(instance,"删除成功！",Toast.LENGTH_SHORT).show();
					optionsPanel.setVisibility(View.GONE);
					// After removal the index is clamped: with 3 entries and pageCount 2, the list
					// shrinks to 2, pageCount equals the size and drops to 1, showing the new last
					// picture.
					photoPaths.remove(pageCount);
					//如果删除的是最后一张，则显示上一张
					if(pageCount == photoPaths.size()) pageCount--;
                    if (loadMode == initMode) {
            			String realPath = photoPaths.get(pageCount);
        				currentBitmap = decodeSampledBitmap(realPath);
        			} else {
        				String realPath = photoPaths.get(pageCount);
        				currentBitmap = BitmapFactory.decodeFile(realPath);
        			}
        			photoContainer.removeAllViews();//移除所有子视图
        			zoomView = new ZoomImageView(this);
        			ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
        					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        			zoomView.setLayoutParams(params);//大小尺寸
        			zoomView.setImageBitmap(currentBitmap);
        			photoContainer.addView(zoomView);
				}
			}
		} else if (v == cancelText){
			
			optionsPanel.setVisibility(View.GONE);
		} else if (v == screenshotView) {
            // Mode 1 captures a camera photo under request code 1; mode 2 takes a screenshot only
            // when isThisBtnCanClick allows this view; other modes do nothing.
            if (loadMode == initMode) {
            	takePhoto(1);
    		} else if (loadMode == 2 && isThisBtnCanClick(v)) {
    			MainActivityStudent.getScreenShot(this);
    		}

		} else if (v == cropLayout) {
			// The cropper edits the current file with a 3:2 frame; request code 2 routes its
			// result to the crop branch of onActivityResult.
			final Intent intent = new Intent(this, CropImage.class);
			intent.putExtra("image-path", photoPaths.get(pageCount));
			intent.putExtra("scale", false);
			intent.putExtra("aspectX", 3);
			intent.putExtra("aspectY", 2);
			startActivityForResult(intent, 2);		
		} else if (v == noteLayout) {
			// Attaching to a note needs the network flag of the main student screen to be false.
			if (MainActivityStudent.getInstance_2().noWeb) {
				Toast toast = Toast.makeText(this, "无法连接网络！", Toast.LENGTH_LONG);
				toast.show();
			} else {
				//此处以附件add方式做成，使用myNoteActivity
				Intent intent = new Intent(this,MyNoteActivity.class);
				intent.putExtra("inClass", "true");
				intent.putExtra("attachPath", photoPaths.get(pageCount));
				intent.putExtra("isAddAttach", true);
				startActivity(intent);
			}
		}

	}
	//拍照
	public void takePhoto(int req) {
		// Without mounted external storage only a log line is written and no camera is started.
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			final Intent intent = new Intent(
					MediaStore.ACTION_IMAGE_CAPTURE);
			// The file name is the current time in milliseconds plus ".jpg", so each capture gets
			// a new name under DCIM/Camera.
			String str = String.valueOf(System.currentTimeMillis())+".jpg";
			File captureDir = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
			captureDir.mkdirs();
			// Kept in a field because the camera result intent is not read for the path;
			// onActivityResult and the saved state both use this value.
			capturePath = captureDir.getPath()+"/"+str;//动态图片路径
			intent.putExtra(MediaStore.EXTRA_OUTPUT,
					Uri.fromFile(new File(capturePath)));
			startActivityForResult(intent, req);
		} else {						
			Log.i("SD card",
					"SD card is not avaiable/writeable right now.");
		}
	}

	/**
	 * @功能描述 拍照完成调用该方法
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Cancelled or failed results change nothing.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 1:
				resetActivity(capturePath);
				//拍完照后重新扫描建立索引、更新指定文件或文件夹
				sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(capturePath))));
				break;
			case 2:
				// 在原基础上进行修改
				final String path = data.getStringExtra("image-path");
				if (photoPaths.contains(path)){
                    if (loadMode == initMode) {
            			currentBitmap = decodeSampledBitmap(path);
            		} else {
            			currentBitmap = BitmapFactory.decodeFile(path);
            		}
                    
					photoContainer.removeAllViews();//移除所有子视图
					zoomView = new ZoomImageView(this);
                    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                    		ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
					zoomView.setLayoutParams(params);//大小尺寸
					zoomView.setImageBitmap(currentBitmap);
					photoContainer.addView(zoomView);			
				}
				break;

			default:
				break;
			}
		}
	}

	/**
	 * @功能描述 解析对象图片生成指定要求Bitmap对象 解析失败则返回null
	 * @param path
	 *            内容组件图片本地路径
	 */
	private static Bitmap decodeSampledBitmap(String path) {
		// Returns null when the file cannot be opened; the stream is closed in finally on both
		// paths.
		Bitmap bitmap = null;
		FileInputStream fs = null;
		try { 
			fs = new FileInputStream(path);
			BitmapFactory.Options opts = new BitmapFactory.Options();
			// inSampleSize 4 keeps one pixel in four on each side and RGB_565 uses 2 bytes per
			// pixel: a 4000x3000 photo becomes 1000x750, about 1.5 MB instead of 48 MB at full
			// size in ARGB_8888.
			opts.inTempStorage = new byte[100 * 1024];
			opts.inPreferredConfig = Bitmap.Config.RGB_565;
			opts.inPurgeable = true;
			opts.inSampleSize = 4;
			opts.inInputShareable = true;
	 
			bitmap = BitmapFactory.decodeStream(fs, null, opts);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} finally {
			if (fs != null) {
				try {
					fs.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return bitmap;
	}

	// 递归对该路径下所有文件夹、文件进行遍历
	public static void collectPhotos(PhotoShowActivity instance, File dir) {
		// Static entry point that lets other classes fill this screen's list by walking a file or
		// folder.
		instance.collectPhotoFiles(dir);
	}
	private void collectPhotoFiles(File dir) {

		// Walks depth-first, adding matching files in listing order; File.delete removes a folder
		// only when it is empty, so a folder still holding files remains.
		if (dir.isDirectory()) {
			File[] files = dir.listFiles();
			for (int i = 0; i < files.length; i++) {
				collectPhotoFiles(files[i]);
			}
			dir.delete();//删除所有文件夹
		} else {
			String str = dir.getName();
			// The extension is the text after the last dot, or the whole name when there is none.
			String extName = str.substring(str.lastIndexOf(".") + 1);
			String exts = "jpg,jpeg,png,bmp,gif";
			// Wrapping both sides in commas forces a whole-item match: "photo.JPG" gives ",jpg,",
			// found in ",jpg,jpeg,png,bmp,gif,", while a name ending ".pg" gives ",pg," and is
			// skipped.
			if (("," + exts + ",").indexOf("," + extName.toLowerCase() + ",") != -1) {
				// 将文件添加到集合中
				photoPaths.add(dir.getPath());
			}
		}
	}
	
	/**根据路径分析，对原有图片处理替换，利用bitmap替换*/
	public void setBgImage(int pageCount, boolean isDirection){
		
		// An empty list does nothing and shows no message.
		if(photoPaths != null && photoPaths.size() > 0){
			
			int size = photoPaths.size();
			// Out-of-range targets leave the index unchanged; isDirection is true when moving
			// back, choosing which end-of-list message is shown.
			if(pageCount >=0 && pageCount < size){
				this.pageCount = pageCount;
				Log.e("pageCount", "======hhhhh====================="+this.pageCount);
				File file = new File(photoPaths.get(pageCount));
				if (loadMode == initMode) {
					currentBitmap = decodeSampledBitmap(photoPaths.get(pageCount));
				} else {
					currentBitmap = BitmapFactory.decodeFile(photoPaths.get(pageCount));
				}
				photoContainer.removeAllViews();//移除所有子视图
				zoomView = new ZoomImageView(this);
				ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
				zoomView.setLayoutParams(params);//大小尺寸
				zoomView.setImageBitmap(currentBitmap);
				photoContainer.addView(zoomView);
				Log.e("BaseActivity", "photo change is success!======================");
			}else{
                //否则给予提示
				if (isDirection) {
					dToast("前面没有了！");
				}else{
					dToast("后面没有了！");
				}
			    		
			}
		}

	}

	/**
	 * Received objects are ignored.
	 */
	@Override
	public void receive(Object... objects) {
		
	}
	//重写此方法
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// The superclass call runs inside try, so any exception it throws is caught and dropped.
		try{
			super.onConfigurationChanged(newConfig);
			if(this.getResources().getConfiguration().orientation!=Configuration.ORIENTATION_LANDSCAPE){
				int orientation = this.getResources().getConfiguration().orientation;
			}
		}catch(Exception ex){}

	}

/**
 * 保存状态
 * */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// The list is stored as an ArrayList; onCreate reads it back under the same "photoList"
		// key and uses the saved pageCount to index it.
		super.onSaveInstanceState(outState);		
		outState.putBoolean("canDoAction", canDoAction);
		outState.putInt("pageCount", pageCount);
		outState.putString("capturePath", capturePath);
		outState.putStringArrayList("photoList", (ArrayList<String>) photoPaths);
	}

	/**
	 * Adds nothing to outgoing requests.
	 */
	@Override
	public void prepareReqData(String className, Properties actionAndValue) {
		
	}

	/**
	 * Supplies no file data for requests.
	 */
	@Override
	public byte[] prepareReqFileData() {
		return null;
	}
	
}
