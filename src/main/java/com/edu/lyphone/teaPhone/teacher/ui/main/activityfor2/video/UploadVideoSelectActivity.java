/*
 * Screen that lists device videos in a grid and lets the user pick one, or record a new one, for
 * upload. On creation it inserts a placeholder first item and starts VideoQueryThread with this
 * activity. The activity exposes its grid, adapter, list and handler to that thread and to
 * VideoListHandler through static accessors. A chosen or recorded path opens
 * UploadVideoDialogFor2. A screen-selection result then feeds back into that dialog's upload.
 */
package com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.video;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;

import com.edu.lyphone.R;
import com.edu.lyphone.college.CollegeApp;
import com.edu.lyphone.teaPhone.teacher.dialog.UploadVideoDialogFor2;
import com.edu.lyphone.teaPhone.teacher.ebeans.CProgressDialog;
import com.edu.lyphone.teaPhone.teacher.ui.AbstractTeacherActivity;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.UploadPictureToBoardActivity;
import com.edu.lyphone.teaPhone.teacher.ui.selectScreen.SelectScreenActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Properties;

import unnamed.VideoQueryThread;
import unnamed.VideoListHandler;

import utility.StorageUtil;

@SuppressWarnings("deprecation")
@SuppressLint("HandlerLeak")
public class UploadVideoSelectActivity extends AbstractTeacherActivity implements View.OnClickListener {

	/**
	 * Assigned from outside through setAdapter rather than created here.
	 */
	private VideodetailListviewAdapter adapter;
	private List<BitmapEntity> bitmapEntities = new ArrayList<>();
	public int screenWidth;
	public int screenHeight;
	private ImageView backButton;
	private GridView container;// 调用手机所有图片。

	/**
	 * Output path of the last camera capture, kept between startCameraToTakeVideo and
	 * onActivityResult for camera apps that return no data Intent.
	 */
	private String cameraVideoPath = "";
	/**
	 * Column set for the video query: display name, size, duration and the thumbnail data path, in
	 * that order.
	 */
	public String[] projection = new String[]{MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.SIZE, MediaStore.Audio.Media.DURATION, MediaStore.Video.Thumbnails.DATA};
	/**
	 * Request codes that onActivityResult uses to tell camera results from screen-selection
	 * results.
	 */
	private final int cameraRequestCode = 1;
	private final int selectScreenRequestCode = 2;
	/**
	 * Most recent upload dialog; the screen-selection result casts it to UploadVideoDialogFor2, so
	 * showUploadDialog must have run first.
	 */
	public Dialog dialog = null;
	private ArrayList<String> selectedPaths = new ArrayList<String>();
	private CProgressDialog progressDialog;

	/**
	 * Set in onCreate and cleared in onDestroy, so it is null whenever no instance of this screen
	 * is alive.
	 */
	public static UploadVideoSelectActivity instance;

	public static UploadVideoSelectActivity getInstance() {
		return instance;
	}

	public static UploadVideoSelectActivity getInstance_2() {
		return instance;
	}

	/**
	 * Static accessors hand out private fields to helper classes outside this activity.
	 */
	public static GridView getGridView(UploadVideoSelectActivity activity) {
		return activity.container;
	}

	public static void setAdapter(UploadVideoSelectActivity activity, VideodetailListviewAdapter adapter) {
		activity.adapter = adapter;
	}

	public static VideodetailListviewAdapter getAdapter(UploadVideoSelectActivity activity) {
		return activity.adapter;
	}

	public static List getBitmapEntities(UploadVideoSelectActivity activity) {
		return activity.bitmapEntities;
	}

	public static Handler getHandler(UploadVideoSelectActivity activity) {
		return activity.handler;
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_teacher_upload_video);
		// Assigned before initView so that anything reaching getInstance during setup sees this
		// activity.
		UploadVideoSelectActivity.instance = this;
		initView();
		CollegeApp.getInstance().addActivity(UploadVideoSelectActivity.this);
	}

	public void initView() {
		// Replaces the list created at field initialisation, so the placeholder below is always
		// its first element.
		bitmapEntities = new ArrayList<>();
		WindowManager w = getWindowManager();
		Display d = w.getDefaultDisplay();
		screenWidth = d.getWidth();
		screenHeight = d.getHeight();

		backButton = (ImageView) findViewById(R.id.backButton);
		backButton.setOnClickListener(this);

		container = (GridView) findViewById(R.id.videoGridView);
		// Column width leaves 90 px of margin; for a 1080 px wide screen each column is 990 px.
		getContainer().setColumnWidth(screenWidth - 90);
		getContainer().setHorizontalSpacing(20);
		getContainer().setVerticalSpacing(10);
		// 第一项为空占位
		BitmapEntity bit = new BitmapEntity(null, null, 0, null, 0);
		bitmapEntities.add(bit);
		// Started last, after the list and grid exist, because it is given this activity to work
		// with.
		VideoQueryThread vt = new VideoQueryThread(this);
		vt.start();
	}
	public GridView getContainer() {
		return container;
	}
	@Override
	public void onClick(View v) {
		if (v == backButton) {
			finish();
		}
	}
	/**
	 * Created during construction, before onCreate, so the handler exists before the query thread
	 * can post to it.
	 */
	private Handler handler = new VideoListHandler(this);

	public void startCameraToTakeVideo(){
		Intent intent = new Intent();
		intent.setAction(MediaStore.ACTION_VIDEO_CAPTURE);
		intent.addCategory(Intent.CATEGORY_DEFAULT);

		// Creates DCIM/Camera if absent so the capture app can write the file there.
		File cameraDir = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
		cameraDir.mkdirs();
		// Names the file by the current millisecond time, for example
		// DCIM/Camera/1700000000000.mp4 under external storage.
		cameraVideoPath = cameraDir.getAbsolutePath() + "/"+ System.currentTimeMillis()+".mp4";
		File vedioFile = new File(cameraVideoPath);
		Log.e("1111111111111111", "-------"+cameraVideoPath+"=================");
		Uri uri = Uri.fromFile(vedioFile);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
		startActivityForResult(intent, cameraRequestCode);

	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		if (resultCode == Activity.RESULT_OK) {
			if(requestCode == cameraRequestCode){
				// Some camera apps return no Intent or no data URI when EXTRA_OUTPUT is used, so
				// the saved path is uploaded instead and then reset.
				if(intent == null || intent.getData() == null) {
					Log.e("1111111111111111", "data is null ====================");
					if(cameraVideoPath != "") {
						uploadVideoToBoard(cameraVideoPath);
						cameraVideoPath = "";
					}
				}else{
					String selectedImagePath;
					String[] filePathColumn = { MediaStore.Images.Media.DATA };
					// Tries the media store DATA column first; when that yields nothing, two
					// StorageUtil lookups are tried in turn as fallbacks.
					Cursor cursor = managedQuery(intent.getData(), filePathColumn, null, null, null);
					if(cursor != null){
						int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
						cursor.moveToFirst();
						selectedImagePath = cursor.getString(columnIndex);
					}else{
						selectedImagePath = null;
					}

					if(selectedImagePath == null) {
						selectedImagePath = StorageUtil.getPath(UploadVideoSelectActivity.this, intent.getData());
					}
					if (selectedImagePath == null) {
						selectedImagePath = StorageUtil.getPathForKitKat(UploadVideoSelectActivity.this, intent.getData());
					}
					if(selectedImagePath != null){
						showUploadDialog(selectedImagePath, null);
						// Asks the media scanner to index the file so it appears in media queries.
						Intent infoint = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
						File photoFile = new File(selectedImagePath);
						Uri infouri = Uri.fromFile(photoFile);
						sendBroadcast(infoint.setData(infouri));
					}
				}
			}else if(requestCode == selectScreenRequestCode) {
				// Stores the chosen page key on the picture upload screen before the dialog starts
				// its upload.
				UploadPictureToBoardActivity.getInstance().notePageViewKey = intent.getStringExtra("notePageViewKey");
				((UploadVideoDialogFor2)dialog).uploadVideo();
			}
		}

	}

	/**
	 * Dismisses only if showing and always drops the reference, so repeated calls are harmless.
	 */
	public void closeProgressDialog(){
		if(progressDialog != null){
			if( progressDialog.isShowing() ){
				progressDialog.dismiss();
			}
			progressDialog = null;
		}
	}

	/**
	 * Opens the upload dialog for the path and broadcasts a media scan request for the same file.
	 */
	public void uploadVideoToBoard(String path) {
		showUploadDialog(path, null);
		Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
		File photoFile = new File(path);
		Uri uri = Uri.fromFile(photoFile);
		sendBroadcast(intent.setData(uri));
	}


	public static void showUploadDialogFor(UploadVideoSelectActivity instance, String path, Bitmap thumbnail) {
		instance.showUploadDialog(path, thumbnail);
	}

	private void showUploadDialog(String videoPath, Bitmap thumbnail) {
		dialog = new UploadVideoDialogFor2(UploadVideoSelectActivity.this, videoPath, thumbnail);
		dialog.show();
	}

	@Override
	public void prepareReqData(String actionName, Properties param) {

	}

	@Override
	public byte[] prepareReqFileData() {
		return null;
	}

	@Override
	protected void onDestroy() {
		// Clears the static reference before teardown so it no longer points at a destroyed
		// activity.
		UploadVideoSelectActivity.instance = null;
		super.onDestroy();
	}

	/**
	 * The selection screen's result returns through onActivityResult under
	 * selectScreenRequestCode.
	 */
	public void startChooseScreenActivity(HashMap<String, Object> info) {
		Intent intent = new Intent(UploadVideoSelectActivity.this, SelectScreenActivity.class);
		intent.putExtra("info", info);
		startActivityForResult(intent, selectScreenRequestCode);
	}

}
