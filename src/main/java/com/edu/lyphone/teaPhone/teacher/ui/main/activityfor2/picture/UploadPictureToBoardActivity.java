/*
 * Runs a photo wall where the teacher adds camera photos, album pictures or a video, sends them to
 * the board through server requests, and manages the grid of added items. On create it shows a
 * progress dialog and asks the server whether the wall can be used. The "SendPhotoWallCanOpen"
 * reply either dismisses the dialog or shows a blocking alert. Camera shots are downscaled when
 * large and then uploaded, either directly or, on the first upload in double-screen builds, after
 * a "TeaCheckManagerContentIsOpen" round trip whose reply picks which open screen uploads or
 * whether second-screen images are requested. The lists bit and pathList plus photoCount hold the
 * wall's items and change together, and the static instance lets other screens and helper classes
 * reach the current activity.
 */
package com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.edu.lyphone.R;
import com.edu.lyphone.college.CollegeApp;
import com.edu.lyphone.teaPhone.room.board.BoardUtil;
import com.edu.lyphone.teaPhone.teacher.dialog.UploadPictureDialogFor2;
import com.edu.lyphone.teaPhone.teacher.dialog.UploadVideoDialogFor2;
import com.edu.lyphone.teaPhone.teacher.ebeans.CProgressDialog;
import com.edu.lyphone.teaPhone.teacher.ui.AbstractTeacherActivity;
import com.edu.lyphone.teaPhone.teacher.ui.main.MainActivity;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.album.AlbumActivity;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.album.GalleryActivity;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.util.Bimp;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.util.PublicWay;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.video.UploadVideoSelectActivity;
import com.edu.lyphone.teaPhone.teacher.ui.selectScreen.SelectScreenActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.sysafen.tools.ErrorUtility;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import unnamed.UploadDialogFinishListener;
import unnamed.UploadPictureToBoardTask;
import unnamed.UploadPictureToBoardHandler;

import utility.StorageUtil;

public class UploadPictureToBoardActivity extends AbstractTeacherActivity implements
		View.OnClickListener {

	/**
	 * The tag on backView is "back" or "del" and decides what a tap does: leave the screen, or
	 * only leave delete mode.
	 */
	private ImageView backView;
	private Button deleteButton;

	private LinearLayout takePhotoLayout, albumLayout, videoLayout;

	/**
	 * Set from outside through setAdapter or rebuilt by delPhotoWallItem; refreshState and the
	 * back tap in delete mode use it, so it must be set before either runs.
	 */
	private ImageShowdetailListviewAdapter adapter;
	public GridView container;
	/**
	 * Path of the latest camera capture; replaced by the path of the downscaled copy when one is
	 * written, and handed to the upload task.
	 */
	private String photoPath;

	public int screenWidth, screenHeight;

	/**
	 * Points at the most recently created wall; onDestroy clears it only if it still refers to
	 * that activity, so a newer wall keeps its handle.
	 */
	public static UploadPictureToBoardActivity instance;

	private CProgressDialog progressDialog;

	/**
	 * getInstance, getInstance_2 and getCurrentInstance all return the same static field, which is
	 * null after the wall is destroyed.
	 */
	public static UploadPictureToBoardActivity getInstance() {
		return instance;
	}

	public static ImageView getBackView(UploadPictureToBoardActivity me) {
		return me.backView;
	}

	public static Button getDeleteButton(UploadPictureToBoardActivity me) {
		return me.deleteButton;
	}

	public static ImageShowdetailListviewAdapter getAdapter(
			UploadPictureToBoardActivity me) {
		return me.adapter;
	}

	public static void setAdapter(UploadPictureToBoardActivity me,
			ImageShowdetailListviewAdapter adapter) {
		me.adapter = adapter;
	}

	public static UploadPictureToBoardActivity getInstance_2() {
		return instance;
	}

	public static UploadPictureToBoardActivity getCurrentInstance() {
		return instance;
	}

	/**
	 * Registers a screen so closeSelectedActivity finishes it together with this wall.
	 */
	public void addActivityList(Activity activity) {
		PublicWay.activityList.add(activity);
	}

	/**
	 * Grid positions picked for deletion; read by the delete button as indices into both bit and
	 * pathList.
	 */
	public ArrayList<Integer> delList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_photo_wall);

		// Set before initView and the image loader setup, which use instance as the context.
		instance = this;

		initView();

		ImageLoader.getInstance().init(
				ImageLoaderConfiguration.createDefault(instance));

		CollegeApp.getInstance().addActivity(UploadPictureToBoardActivity.this);

		// Empties the shared selection list so picks from an earlier session do not carry over.
		if (Bimp.tempSelectBitmap != null) {
			Bimp.tempSelectBitmap.clear();
		}

		// 显示加载等待框
		progressDialog = CProgressDialog.createDialog(this,
				R.string.photo_wall_open_notice_txt, 20000);
		progressDialog.show();

		// 发送查询是否可以打开电子板书的请求
		HashMap<String, Object> map = new HashMap<String, Object>();
		// The answer comes back as the "SendPhotoWallCanOpen" action in onReceiveData, which
		// closes the progress dialog.
		sendReq("TeaCheckPhotoWallCanUse", map);
	}

	public void initView() {
		WindowManager wm = this.getWindowManager();
		screenWidth = wm.getDefaultDisplay().getWidth();
		screenHeight = wm.getDefaultDisplay().getHeight();

		backView = (ImageView) findViewById(R.id.back_txt);
		backView.setTag("back");
		backView.setOnClickListener(this);

		deleteButton = (Button) findViewById(R.id.photo_wall_delete_button);
		deleteButton.setOnClickListener(this);

		takePhotoLayout = (LinearLayout) findViewById(R.id.photo_wall_item_take_photo);
		takePhotoLayout.setOnClickListener(this);
		albumLayout = (LinearLayout) findViewById(R.id.photo_wall_item_album);
		albumLayout.setOnClickListener(this);
		videoLayout = (LinearLayout) findViewById(R.id.video_wall_item_video);
		videoLayout.setOnClickListener(this);

		// 调整gridview功能
		container = (GridView) findViewById(R.id.decorate_grdv);
		// Column width is a third of MainActivity's screen width, so MainActivity must already
		// exist when this screen opens.
		container.setColumnWidth(MainActivity.getInstance_2().screenWidth / 3);
		container.setHorizontalSpacing(20);
		container.setVerticalSpacing(10);
	}

	@Override
	public void onClick(View v) {
		if (v == backView) {
			// In delete mode a back tap only restores the back icon, hides the delete button and
			// redraws without delete marks; the screen stays open.
			if (backView.getTag().toString().equals("del")) {
				backView.setImageResource(R.drawable.back_icon);
				backView.setTag("back");
				deleteButton.setVisibility(View.GONE);

				adapter.setDeleteState(false);
				adapter.notifyDataSetChanged();
			} else if (backView.getTag().toString().equals("back")) {
				// Same teardown as onBackPressed and as the delete button once the wall is empty;
				// keep the three in step.
				closeSelectedActivity();

				// 重置上传状态
				MainActivity.getInstance_2().phoneUploadImageState = 0;

				// 点击返回时，发送退出对比展示的命令
				MainActivity.getInstance_2().sendExitDuibiZhanshiCmd();

				pathList.clear();
				photoCount = 0;
				photoPage = 0;
				bit = new ArrayList<BitmapEntity>();
				container.setAdapter(null);

				finish();
			}
		} else if (v == takePhotoLayout) {
			// Nine items at most, photos and videos together, since photoCount counts both.
			if (photoCount < 9) {
				// 更新上传状态
				if (MainActivity.getInstance_2().phoneUploadImageState == 0) {
					MainActivity.getInstance_2().phoneUploadImageState = 1;
				} else {
					if (MainActivity.getInstance_2().phoneUploadImageState > 0)
						MainActivity.getInstance_2().phoneUploadImageState = 2;
				}

				takePhoto(cameraRequestCode);
			} else {
				// Same long toast as the album and video branches when the cap is reached.
				Toast.makeText(instance, "\u4e0a\u4f20\u6587\u4ef6\u5df2\u8fbe\u5230\u6700\u5927\u6570\u91cf\uff0c\u65e0\u6cd5\u4e0a\u4f20\uff01", Toast.LENGTH_LONG)
						.show();
			}
		} else if (v == albumLayout) {
			if (photoCount < 9) {
				// Tells the album screen how many more it may pick: with 6 items already on the
				// wall, 9 - 6 = 3.
				PublicWay.num = 9 - photoCount;

				Intent intent = new Intent(UploadPictureToBoardActivity.this,
						AlbumActivity.class);
				startActivity(intent);
			} else {
				Toast.makeText(instance, "\u4e0a\u4f20\u6587\u4ef6\u5df2\u8fbe\u5230\u6700\u5927\u6570\u91cf\uff0c\u65e0\u6cd5\u4e0a\u4f20\uff01", Toast.LENGTH_LONG)
						.show();
			}
		} else if (v == videoLayout) {
			if (photoCount < 9) {
				// 更新上传状态
				if (MainActivity.getInstance_2().phoneUploadImageState == 0) {
					MainActivity.getInstance_2().phoneUploadImageState = 1;
				} else {
					if (MainActivity.getInstance_2().phoneUploadImageState > 0)
						MainActivity.getInstance_2().phoneUploadImageState = 2;
				}

				// 选择视频
				Intent intent = new Intent(UploadPictureToBoardActivity.this,
						UploadVideoSelectActivity.class);
				startActivity(intent);
			} else {
				Toast.makeText(instance, "\u4e0a\u4f20\u6587\u4ef6\u5df2\u8fbe\u5230\u6700\u5927\u6570\u91cf\uff0c\u65e0\u6cd5\u4e0a\u4f20\uff01", Toast.LENGTH_LONG)
						.show();
			}
		} else if (v == deleteButton) {
			backView.setImageResource(R.drawable.back_icon);
			backView.setTag("back");

			HashMap<String, Object> map = new HashMap<String, Object>();
			List<String> photoIndexList = new ArrayList<String>();
			for(int i = 0; i < delList.size(); i++) {
				// Indices go to the server as strings, e.g. delList [0, 2] becomes ["0", "2"].
				photoIndexList.add(delList.get(i) + "");
			}
			map.put("photoIndexList", photoIndexList);
			// The request is sent with the current positions before delPhotoWallItem shifts the
			// remaining items, so the server and the local lists refer to the same entries.
			sendReq("deletePhotos", map);
			// 删除图片墙中的项目
			delPhotoWallItem(delList);

			// Deleting the last item ends the session with the same teardown as the back button.
			if (bit.size() == 0) {// 如果照片已经全部删除完，则finish当前activity
				closeSelectedActivity();

				// 重置上传状态
				MainActivity.getInstance_2().phoneUploadImageState = 0;

				// 点击返回时，发送退出对比展示的命令
				MainActivity.getInstance_2().sendExitDuibiZhanshiCmd();

				pathList.clear();
				photoCount = 0;
				photoPage = 0;
				bit = new ArrayList<BitmapEntity>();
				container.setAdapter(null);

				finish();
			}
		}
	}

	/**
	 * Keeps only the positions not in list, in bit and in pathList alike, so both lists must be in
	 * the same order. contains(i) boxes i and compares by value. Example: five items and list [1,
	 * 3] keep old items 0, 2 and 4, and photoCount drops from 5 to 3.
	 */
	public void delPhotoWallItem(ArrayList<Integer> list) {
		List<BitmapEntity> tempList = new ArrayList<BitmapEntity>();
		for (int i = 0; i < bit.size(); i++) {
			if (!list.contains(i)) {
				tempList.add(bit.get(i));
			}
		}

		bit = tempList;
		photoCount -= list.size();
		// A new adapter in non-delete mode replaces the old one, which also takes the grid out of
		// delete mode.
		adapter = new ImageShowdetailListviewAdapter(MainActivity
				.getInstance_2(), bit, false);
		container.setAdapter(adapter);
		deleteButton.setVisibility(View.GONE);

		List<HashMap<String, Object>> temp = new ArrayList<HashMap<String, Object>>();
		for (int i = 0; i < pathList.size(); i++) {
			if (!list.contains(i)) {
				temp.add(pathList.get(i));
			}
		}

		pathList = temp;
	}

	/**
	 * 拍摄图片
	 */
	public void takePhoto(int requestCode) {
		// Without mounted external storage only a log line is written and no camera opens.
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			Intent intent = new Intent(
					MediaStore.ACTION_IMAGE_CAPTURE);

			// 用时间作为图片名称，为了不同图片之间的区分
			String filename = disposePopupContent();

			// mkdirs creates DCIM/Camera if needed; EXTRA_OUTPUT makes the camera write the
			// full-size image to that file, whose path photoPath keeps for onActivityResult.
			File cameraDir = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
			cameraDir.mkdirs();
			photoPath = cameraDir.getAbsolutePath() + "/" + filename;
			File file = new File(photoPath);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));

			startActivityForResult(intent, requestCode);
		} else {
			Log.i("SD card", "SD card is not avaiable/writeable right now.");
		}
	}

	private static String disposePopupContent() { // 设定相关格式
		// Current time in milliseconds plus ".jpg"; two calls within the same millisecond give the
		// same name.
		return System.currentTimeMillis() + ".jpg";
	}

	// 返回所拍摄的图片
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled camera or screen-selection results are ignored.
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == cameraRequestCode) {
				if (photoPath != null && !photoPath.equals("")) {
					// Asks the media scanner to index the new photo so it appears in the device
					// gallery.
					this.sendBroadcast(new Intent(
							Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri
									.fromFile(new File(photoPath))));
					File tempFile = new File(photoPath);

					if (tempFile.exists()) {
						// 如果图片过大则以压缩过的图片进行上传
						Point point = BoardUtil.getImageSize(photoPath);
						int photoWidth = point.x;
						int photoHeight = point.y;
						// 786432 is 1024 × 768 pixels; an image of at most that area is uploaded
						// unchanged.
						if (photoWidth * photoHeight <= 786432) {
							uploadCurrentPhoto();
						} else {
							Bitmap bm = BitmapFactory.decodeFile(photoPath);
							float bmWidth = bm.getWidth();
							float bmHeight = bm.getHeight();
							float ratio = bmWidth / bmHeight;
							int fixedWidth = 0;
							int fixedHeight = 0;
							// 1.3333334 is 1024 / 768. Wider images fit width 1024, others fit
							// height 768, keeping the aspect ratio. Example: 4000 × 3000 gives a
							// ratio that is not greater, so height 768 and width 768 × 1.3333334 =
							// 1024; 3000 × 1500 gives ratio 2 and 1024 × 512.
							if (ratio > 1.3333334f) {
								fixedWidth = 1024;
								fixedHeight = (int) (1024.0f / ratio);
							} else {
								fixedHeight = 768;
								fixedWidth = (int) (768.0f * ratio);
							}
							Bitmap scaled = Bitmap.createScaledBitmap(bm, fixedWidth,
									fixedHeight, false);
							bm.recycle();

							FileOutputStream fos = null;
							try {
								String dir = StorageUtil
										.getReceiveFileDir();
								photoPath = dir
										+ disposePopupContent();
								fos = new FileOutputStream(
										photoPath);

								// PNG is lossless, so the quality argument 0 is ignored; the copy
								// is written to the receive-file directory under a new timestamp
								// name, and photoPath already points to it when the upload starts.
								scaled.compress(Bitmap.CompressFormat.PNG, 0,
										fos);
								fos.flush();
								fos.close();
								scaled.recycle();
								uploadCurrentPhoto();
							} catch (Exception e) {
								e.printStackTrace();
								// On any failure while writing the copy, this toast is shown and
								// nothing is uploaded.
								Toast.makeText(this, "图片处理失败，无法上传", Toast.LENGTH_LONG)
										.show();
							} finally {
								if (fos != null) {
									try {
										fos.close();
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
							}
						}
					}
				}
			} else if (requestCode == pictureRequestCode) {
				// Request code 2 is also used when onReceiveData starts SelectScreenActivity; its
				// result carries notePageViewKey, which sendPicturePath then adds to the request
				// before the photo is uploaded.
				notePageViewKey = data
						.getStringExtra("notePageViewKey");
				new UploadPictureToBoardTask(UploadPictureToBoardActivity.this)
						.execute(photoPath);
			}
		}
	}

	/*******************************************************************/

	private final int cameraRequestCode = 1;
	private final int pictureRequestCode = 2;

	@SuppressLint("HandlerLeak")
	private Handler handler = new UploadPictureToBoardHandler(this);
	/**
	 * bit and pathList run in parallel: index i in each describes the same wall item, which
	 * delPhotoWallItem and the delete request rely on.
	 */
	public List<BitmapEntity> bit = new ArrayList<BitmapEntity>();
	public List<HashMap<String, Object>> pathList = new ArrayList<HashMap<String, Object>>(); // 回传的结果集合

	/**
	 * 图片数量
	 */
	public int photoCount = 0;
	/**
	 * Position of the item opened full-screen; set by clickPhoto and doMax, reset to 0 when the
	 * wall is left.
	 */
	public int photoPage = 0;

	// 是否向服务器发送过图片
	public boolean hasUpload = false;

	/*
	 * 在第二屏显示图片时 需要 发送 noteWidgetPage id 给服务端
	 */
	public String notePageViewKey = null;

	/*******************************************************************/
	// 发送图片路径的点评请求，并把图片加入图片墙
	public static void sendPicturePath(
			UploadPictureToBoardActivity uploadPictureToBoardActivity,
			String path) {
		// A null or empty path does nothing: no request and no new item.
		if (path == null || path.length() == 0) {

		} else {
			List<String> fileName = new ArrayList<String>();
			List<String> picpathlist = new ArrayList<String>();
			picpathlist.add(path);
			Map<String, Object> dicMap = new HashMap<String, Object>();
			// Sends the current upload state without advancing it, unlike sendDianPingPic.
			dicMap.put("DIANPING_FRAME", MainActivity.getInstance_2().phoneUploadImageState);
			dicMap.put("namelist", fileName);
			dicMap.put("PICPATHLIST", picpathlist);
			dicMap.put("DIALOGTYPE", "1");

			if (uploadPictureToBoardActivity.notePageViewKey != null) {
				dicMap.put("notePageViewKey",
						uploadPictureToBoardActivity.notePageViewKey);
			}

			uploadPictureToBoardActivity.sendReq(
					"TeaDianPing", dicMap);

			// 更新pathList与UI
			String remotePath = uploadPictureToBoardActivity.photoPath;// 初步设定用本地路径

			// Once set, later camera uploads skip the double-screen check in uploadCurrentPhoto.
			if (uploadPictureToBoardActivity.hasUpload == false) {
				uploadPictureToBoardActivity.hasUpload = true;
			}
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("path", remotePath);
			map.put("isVideo", false);
			map.put("picture", null);

			uploadPictureToBoardActivity.pathList.add(map);
			uploadPictureToBoardActivity.photoCount++;

			BitmapEntity item = new BitmapEntity(null, null, 0, remotePath, 0,
					false);
			uploadPictureToBoardActivity.bit.add(item);
			// 重新 绘画 布局
			uploadPictureToBoardActivity.handler.sendEmptyMessage(1);
		}

	}

	/**
	 * Each address becomes one picture item with its own redraw message, so three addresses post
	 * three messages; an empty list still marks the wall as having uploaded.
	 */
	public void addPictures(List<String> addresList) {
		if (hasUpload == false) {
			hasUpload = true;
		}

		for (int i = 0; i < addresList.size(); i++) {
			// 找出远程路径，更新pathList与UI
			String remotePath = addresList.get(i);

			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("path", remotePath);
			map.put("isVideo", false);
			map.put("picture", null);

			pathList.add(map);
			photoCount++;

			BitmapEntity item = new BitmapEntity(null, null, 0, remotePath, 0,
					false);
			bit.add(item);
			// 重新 绘画 布局
			handler.sendEmptyMessage(1);
		}
	}

	// 增加一个显示视频的项目
	public void addVideo(String pictureRemotePath, String videoRemotePath) {

		HashMap<String, Object> map = new HashMap<String, Object>();

		map.put("path", videoRemotePath);
		map.put("isVideo", true);
		map.put("picture", pictureRemotePath);

		pathList.add(map);
		photoCount++;

		BitmapEntity item = new BitmapEntity(null, null, 0, videoRemotePath, 0,
				true);
		bit.add(item);

		// 重新 绘画 布局

		handler.sendEmptyMessage(1);

	}

	public void refreshState(int current) {
		// Puts the grid into delete mode; a back tap while the tag is "del" turns it off again.
		adapter.setDeleteState(true);
		adapter.notifyDataSetChanged();
	}

	@Override
	public void prepareReqData(String adr, Properties properties) {
	}

	@Override
	public byte[] prepareReqFileData() {
		return null;
	}

	public void clickPhoto(int position) {
		photoPage = position;
		// With a single item the status is sent as position 0 with the flag true; otherwise the
		// tapped position is sent with false.
		if (photoCount != 1) {
			MainActivity.getInstance_2().sendPhotoWallPictureStatus(
					"doClickMax", position, false);
		} else {
			MainActivity.getInstance_2().sendPhotoWallPictureStatus(
					"doClickMax", 0, true);
		}

		Intent intent = new Intent(instance, ShowPictureForTwoDotZeroActivity.class);
		startActivity(intent);
	}

	/**
	 * Opens the full-screen view like clickPhoto but sends no status to MainActivity.
	 */
	public void doMax(int position) {
		photoPage = position;
		Intent intent = new Intent(instance,
				ShowPictureForTwoDotZeroActivity.class);
		startActivity(intent);
	}

	// 关闭图片墙及其打开的界面
	public void clearPhotoWall() {
		// Message 2 is posted before finishing; registered screens are closed only when the
		// full-screen viewer was open and has been finished too.
		handler.sendEmptyMessage(2);

		finish();

		if (ShowPictureForTwoDotZeroActivity.getInstance_2() != null) {
			ShowPictureForTwoDotZeroActivity.getInstance_2().finish();
			this.closeSelectedActivity();
		}
	}

	public void sendDianPingPic(List<String> picpathlist) {
		if (picpathlist == null || picpathlist.size() == 0) {

		} else {
			List<String> fileName = new ArrayList<String>();
			Map<String, Object> dicMap = new HashMap<String, Object>();
			
			// 更新上传状态
			if (MainActivity.getInstance_2().phoneUploadImageState == 0) {
				MainActivity.getInstance_2().phoneUploadImageState = 1;
			} else if(MainActivity.getInstance_2().phoneUploadImageState == 1) {
				MainActivity.getInstance_2().phoneUploadImageState = 2;
			}
			
			dicMap.put("DIANPING_FRAME", MainActivity.getInstance_2().phoneUploadImageState);
			dicMap.put("namelist", fileName);
			dicMap.put("PICPATHLIST", picpathlist);
			dicMap.put("DIALOGTYPE", "1");

			if (this.notePageViewKey != null) {
				dicMap.put("notePageViewKey", notePageViewKey);
			}
			sendReq("TeaDianPing", dicMap);

			// After the request is sent, the selection screens are closed.
			closeSelectedActivity();
		}

	}

	public void closeSelectedActivity() {
		if (PublicWay.activityList.size() > 0) {

			// Finishes every registered screen; the list itself is not emptied here.
			for (int i = 0; i < PublicWay.activityList.size(); i++) {
				(PublicWay.activityList.get(i)).finish();
			}
		}

		Bimp.tempSelectBitmap.clear();
	}

	@Override
	public void onBackPressed() {
		// The system back key leaves the wall even in delete mode, with the same teardown as the
		// back icon.
		closeSelectedActivity();

		// 重置上传状态
		MainActivity.getInstance_2().phoneUploadImageState = 0;

		// 点击返回时，发送退出对比展示的命令
		MainActivity.getInstance_2().sendExitDuibiZhanshiCmd();

		pathList.clear();
		photoCount = 0;
		photoPage = 0;
		bit = new ArrayList<BitmapEntity>();
		container.setAdapter(null);

		finish();
	}

	// 用于第二版教师端监听信息
	@Override
	public void addReceiverFilter(IntentFilter filter) {
		// Adds the three reply actions to the parent's filter so onReceiveData gets them.
		super.addReceiverFilter(filter);
		filter.addAction("SendPhotoWallCanOpen");
		filter.addAction("TeaCheckManagerContentIsOpen");
		filter.addAction("TeaGetTwoScreenImg");

	}

	@SuppressWarnings("unchecked")
	@Override
	public void onReceiveData(String action, Object data) {
		super.onReceiveData(action, data);
		try {
			// Any failed cast or missing key in the branches below is caught at the end and
			// written to the error log.
			Map<String, Object> dataMap = (HashMap<String, Object>) data;
			if ("SendPhotoWallCanOpen"
					.equals(action)) {
				if (dataMap != null) {
					boolean canOpen = (Boolean) dataMap
							.get("canOpen");
					// Both answers close the dialog; a refusal also shows an alert that cannot be
					// cancelled, whose only button runs UploadDialogFinishListener.
					if (canOpen == true) {// 可以打开
						// 关闭加载等待框
						dismissProgressDialog();
					} else {
						// 关闭加载等待框
						dismissProgressDialog();

						// 提示用户无法打开
						AlertDialog.Builder builder = new AlertDialog.Builder(this);
						builder.setMessage(
										R.string.photo_wall_multiple_teacher_can_not_operate)
								.setCancelable(false)
								.setPositiveButton(R.string.ensure_txt,
										new UploadDialogFinishListener(
												UploadPictureToBoardActivity.this));
						AlertDialog alert = builder.create();
						alert.show();
					}
				}
			} else if ("TeaCheckManagerContentIsOpen"
					.equals(action)) {
				boolean result = (Boolean) dataMap
						.get("result");
				// The board is available, so the upload runs from the first open screen found, in
				// this order: video selection, gallery, album, then this wall's photoPath.
				if (result) {
					if (UploadVideoSelectActivity.getInstance_2() != null) {
						// 要上传的内容是视频
						((UploadVideoDialogFor2) (UploadVideoSelectActivity
								.getInstance_2().dialog)).uploadVideo();
					} else if (GalleryActivity.getCurrentInstance() != null) {
						((UploadPictureDialogFor2) (GalleryActivity
								.getCurrentInstance().dialog)).uploadPicture();
					} else if (AlbumActivity.getCurrentInstance() != null) {
						// 相册
						((UploadPictureDialogFor2) (AlbumActivity
								.getCurrentInstance().dialog)).uploadPicture();
					}else {
						// 图片墙里的发送图片
						new UploadPictureToBoardTask(this).execute(photoPath);
					}

				} else {
					// Otherwise the server is asked for second-screen images, tagged "video" when
					// the video selection screen is open and "photo" otherwise; the reply comes
					// back as "TeaGetTwoScreenImg".
					HashMap<String, Object> map = new HashMap<String, Object>();
					
					// 获取从哪个界面来的信息
					String from = "photo";
					if (UploadVideoSelectActivity.getInstance_2() != null) {
						from = "video";
					}
					
					map.put("from", from);

					sendReq("TeaGetTwoScreenImg", map);
				}

			} else if ("TeaGetTwoScreenImg".equals(action)) {
				// An open screen-selection activity gets the data through a permission-restricted
				// broadcast; otherwise the first open source screen starts screen selection, or
				// this wall does so with request code 2, whose result returns to onActivityResult.
				if (SelectScreenActivity.getCurrentInstance() != null) {
					// 界面已经打开，更新内容
					Intent intent = new Intent("RefreshTwoScreenImg");

					Bundle bundle = new Bundle();
					// 通过序列化，将数据对象存入Bundle
					bundle.putSerializable("info_map",
							(HashMap<String, Object>) data);

					intent.putExtras(bundle);

					sendBroadcast(intent,
							"android.permission.RECEIVE_TEACHER_BROADCAST");
				} else {
					if (UploadVideoSelectActivity.getInstance_2() != null) {
						UploadVideoSelectActivity.getInstance_2()
								.startChooseScreenActivity(
										(HashMap<String, Object>) data);
					} else if (GalleryActivity.getCurrentInstance() != null) {
						GalleryActivity.getCurrentInstance()
								.startChooseScreenActivity(
										(HashMap<String, Object>) data);
					} else if (AlbumActivity.getCurrentInstance() != null) {
						AlbumActivity.getCurrentInstance()
								.startChooseScreenActivity(
										(HashMap<String, Object>) data);
					}else {
						// 启动activity
						Intent intent = new Intent(this,
								SelectScreenActivity.class);
						intent.putExtra("info", (HashMap<String, Object>) data);

						startActivityForResult(intent, 2);
					}
				}
			}
		} catch (Exception ec) {
			// 异常处理
			ErrorUtility.writeErrorLog(ec);
		}
	}

	private void uploadCurrentPhoto() {
		// hasUpload turns true after the first item is added, so only the first upload may need
		// the check.
		if (hasUpload) {// 不是第一次上传
			// 直接发送
			new UploadPictureToBoardTask(this).execute(photoPath);
		} else {// 第一次上传,要询问二屏是否挂载 了 电子板书
			// Only double-screen builds ask first; the reply is handled in onReceiveData under
			// "TeaCheckManagerContentIsOpen".
			if (CollegeApp.getInstance().PhysicalDoubleScreenVersionEable) {// 双屏版本
				// 询问是否挂载了电子板书
				HashMap<String, Object> map = new HashMap<String, Object>();

				sendReq("TeaCheckManagerContentIsOpen", map);
			} else {// 不是双屏版本
				// 直接发送
				new UploadPictureToBoardTask(this).execute(photoPath);
			}
		}
	}

	private void dismissProgressDialog() {
		if (progressDialog != null) {
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			// The field is cleared so later calls do nothing.
			progressDialog = null;
		}
	}
	
	@Override
	protected void onDestroy() {
		// Cleared only if no newer wall has replaced the static handle.
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}
}
