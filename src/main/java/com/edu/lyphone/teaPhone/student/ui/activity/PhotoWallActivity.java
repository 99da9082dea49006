/*
 * Lets a student choose or take one photo for the activity whose id arrives in the "map" intent
 * extra, upload it, and then browse the photo wall of all submissions. Tapping the picture area
 * opens AddPictureDialog, which calls back into selectPic to launch the album or the camera.
 * onActivityResult then updates the preview, photoPath and hasPhoto from the shared static list
 * Bimp.tempSelectBitmap. After sendInfoToBoard the screen switches to the wall view and requests
 * GXHDStuPhotowallNeedAll. The reply comes back through onReceiveData, which builds rows for
 * PhotoWallDetailShowAdapter.
 */
package com.edu.lyphone.teaPhone.student.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.edu.lyphone.R;
import com.edu.lyphone.college.CollegeApp;
import com.edu.lyphone.college.dialog.AddPictureDialog;
import com.edu.lyphone.college.interfaces.IPicSelect;
import com.edu.lyphone.college.ui.AlbumActivity2;
import com.edu.lyphone.college.util.photoViewPager.PhotoViewPager;
import com.edu.lyphone.teaPhone.student.dialog.UploadPictureStuPW;
import com.edu.lyphone.teaPhone.student.ui.adapter.PhotoWallDetailShowAdapter;
import com.edu.lyphone.teaPhone.teacher.ui.AbstractTeacherActivity;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.util.Bimp;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.util.ImageItem;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.sysafen.edu.socket.utils.ClientSocketUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import unnamed.PhotoWallConfirmListener;
import unnamed.PhotoWallIgnoreListener;
import unnamed.PhotoWallIgnoreSecondListener;
import unnamed.PhotoWallConfirmSecondListener;
import unnamed.PhotoWallIgnoreThirdListener;

import utility.StorageUtil;

/**
 * 照片墙界面
 */
public class PhotoWallActivity extends AbstractTeacherActivity implements
		OnClickListener, OnScrollListener, IPicSelect {

	/**
	 * Set in onCreate and cleared by disposePopupContent or onDestroy, so it is null once this
	 * screen is finishing or gone.
	 */
	private static PhotoWallActivity instance = null;
	private TextView titleView;
	/**
	 * Taken from the "hdId" entry of the launch map; it is sent with every request and used to
	 * drop replies for other activities.
	 */
	public String hid;
	private ImageView backButton;
	private LinearLayout wallLayout, photoLayout, addPictureLayout;
	private TextView uploadButton, hintText;
	/**
	 * Path of the chosen or captured image. It is set before the camera starts, read from Bimp
	 * after album or viewer results, and passed to the upload popup.
	 */
	private String photoPath;
	private ImageView previewImage;
	private ImageView refreshButton;
	/**
	 * Prefix joined to each PhotoPath in a wall reply; when the reply carries no prefix it falls
	 * back to "13700/tmp/".
	 */
	private String parentUrl;
	private ListView photoListView;
	private PhotoWallDetailShowAdapter photoAdapter;
	private List<Map<String, Object>> photoList;
	/* 标识上传过照片给答案墙 */
	private boolean sent = false;
	/* 标识是否有照片 */
	private boolean hasPhoto = false;
	// 选择图片框的选项:
	private final int selectAlbumCode = 1, takePhotoCode = 2;
	/**
	 * Vote display mode from the launch map: "d" hides disagree, "c" hides agree, "n" hides both,
	 * and any other value (default "dc") shows both.
	 */
	private String dcMode = "dc";
	/**
	 * Holds whatever was in Bimp.tempSelectBitmap when this screen opened, so onDestroy can put
	 * the shared list back as it was.
	 */
	private ArrayList<ImageItem> selectedItems = new ArrayList<ImageItem>();
	/**
	 * Time of the last accepted refresh; 0 means no refresh has been accepted yet.
	 */
	private long lastRefreshTime = 0;

	/**
	 * Returns the same static instance as getInstance_2, typed as the base class.
	 */
	public static AbstractTeacherActivity getInstance() {
		return (instance);
	}

	public static PhotoWallActivity getInstance_2() {
		return (instance);
	}

	@Override
	protected void onDestroy() {
		// Only clears the reference if it still points here, so a newer instance that has already
		// replaced it is left alone.
		if (instance == this)
			instance = null;
		// Drops any picture selected on this screen and restores the items copied aside in
		// onCreate.
		Bimp.tempSelectBitmap.clear();
		for (int i = 0; i < selectedItems.size(); i++) {
			Bimp.tempSelectBitmap.add(selectedItems.get(i));
		}
		super.onDestroy();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_photo_wall);
		// Initialises the shared image loader with its default configuration, using this activity
		// as the context.
		ImageLoader.getInstance().init(
				ImageLoaderConfiguration.createDefault(instance));
		backButton = (ImageView) findViewById(R.id.photo_wall_back);
		backButton.setOnClickListener(this);
		titleView = (TextView) findViewById(R.id.photo_wall_title);
		uploadButton = (TextView) findViewById(R.id.photo_wall_submit_button);
		uploadButton.setOnClickListener(this);
		refreshButton = (ImageView) findViewById(R.id.refresh);
		refreshButton.setOnClickListener(this);
		photoLayout = (LinearLayout) findViewById(R.id.photo_wall_submit_layout);
		addPictureLayout = (LinearLayout) findViewById(R.id.photo_wall_layout);
		addPictureLayout.setOnClickListener(this);
		previewImage = (ImageView) findViewById(R.id.photo_wall_picture);
		hintText = (TextView) findViewById(R.id.photo_wall_hint);
		wallLayout = (LinearLayout) findViewById(R.id.photo_wall_photo_layout);
		photoListView = (ListView) findViewById(R.id.photo_wall_photo_list);

		photoAdapter = new PhotoWallDetailShowAdapter(this);
		photoListView.setOnScrollListener(this);
		String hdId = null;
		Intent intent = getIntent();
		// The launch intent must carry a serializable "map" extra; "hdId" and "dc" are both
		// optional keys in it.
		HashMap<String, Object> map = (HashMap<String, Object>)intent.getSerializableExtra("map");
		
		if(map.containsKey("hdId"))
		{
			hdId = map.get("hdId").toString();
			this.hid = hdId;
		}
		if (map.containsKey("dc")) {
			dcMode = map.get("dc").toString();
		}
		// 查看是否有缓存
		if (Bimp.tempSelectBitmap != null) {
			for (int i = 0; i < Bimp.tempSelectBitmap.size(); i++) {
				selectedItems.add(Bimp.tempSelectBitmap.get(i));
			}
			Bimp.tempSelectBitmap.clear();
		}
		CollegeApp.getInstance().addActivity(this);
		// Stops ActivityService if an instance of it is running.
		if (ActivityService.getInstance() != null) {
			ActivityService.getInstance().stopSelf();
		}
	}

	@Override
	public void onClick(View v) {
		if (v == backButton) {
			// Before an upload, leaving needs confirmation through the dialog listeners; after an
			// upload it closes directly.
			if (!sent) {
				AlertDialog.Builder backDialog = new AlertDialog.Builder(this);
				backDialog
						.setMessage(getResources().getString(R.string.alert_3));
				backDialog.setPositiveButton(
						getResources().getString(R.string.alert_5),
						new PhotoWallConfirmListener(this));
				backDialog.setNegativeButton(
						getResources().getString(R.string.alert_7),
						new PhotoWallIgnoreListener(this));
				backDialog.show();
			} else {
				disposePopupContent();
			}
		} else if (v == uploadButton) {
			// Uploading needs a selected photo. The button is disabled before the popup opens, so
			// a second tap cannot open another popup.
			if (!hasPhoto) {
				AlertDialog.Builder uploadDialog = new AlertDialog.Builder(this);
				uploadDialog
						.setMessage(R.string.photo_wall_no_photo)
						.setCancelable(false)
						.setPositiveButton(R.string.sure,
								new PhotoWallIgnoreSecondListener(this));
				AlertDialog dialog = uploadDialog.create();
				dialog.show();
			} else {
				uploadButton.setEnabled(false);
				new UploadPictureStuPW(this, photoPath).show();
			}
		} else if (v == addPictureLayout) {
			// If a picture is already selected, it opens in the viewer at position 0 instead of
			// the picker. onActivityResult handles result code 5 (clear) and 18 (reload first
			// item).
			if (Bimp.tempSelectBitmap.size() > 0) {
				Intent intent = new Intent();
				intent.putExtra("position", "0");
				intent.setClass(this, PhotoViewPager.class);
				startActivityForResult(intent, 5);
			} else {
				AddPictureDialog pictureDialog = new AddPictureDialog(this,
						false);
				pictureDialog.setCanceledOnTouchOutside(true);
				pictureDialog.setParent(this);
				pictureDialog.show();
			}
		} else if (v == refreshButton) {
			// Throttles refresh to once per second. First tap at t=10000 is accepted; a tap at
			// 10600 gives 600<1000, so a toast is shown and nothing is sent; a tap at 11200 gives
			// 1200 and is accepted. Rejected taps do not move the timer.
			if(lastRefreshTime > 0){
				if(System.currentTimeMillis() - lastRefreshTime < 1000){
					Toast.makeText(getApplicationContext(), "刷新频率过快，请稍后再试！", Toast.LENGTH_SHORT).show();
					return;
				}else{
					lastRefreshTime = System.currentTimeMillis(); 
				}
			}else{
				lastRefreshTime = System.currentTimeMillis(); 
			}
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("hdId", hid);
			map.put("UserId", ClientSocketUtil.getUserName());
			sendReq("GXHDStuPhotowallNeedAll", map);
		}
	}

	/**
	 * Sends a vote request for this activity: what is the vote content and who is the id of the
	 * user whose photo is voted on.
	 */
	public void sendDCAction(String what, String who) {
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("hdId", hid);
		map.put("UserId", ClientSocketUtil.getUserName());
		map.put("DCContent", what);
		map.put("User2Id", who);
		sendReq("GXHDStuPhotoWallDC", map);
	}

	/**
	 * 拍照
	 */
	public void takePhoto(int requestCode) {
		// Without mounted external storage it only logs, and no camera is launched.
		String status = Environment.getExternalStorageState();
		if (!status.equals(Environment.MEDIA_MOUNTED)) {
			Log.i("SD card", "SD card is not avaiable/writeable right now.");
		} else {
			Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
			// Names the file after the current millisecond time. photoPath is fixed before launch
			// because the result intent is never read for the path.
			String name = System.currentTimeMillis() + ".jpg";
			photoPath = StorageUtil.getReceiveFileDir() + name;
			intent.putExtra(MediaStore.EXTRA_OUTPUT,
					Uri.fromFile(new File(photoPath)));
			startActivityForResult(intent, requestCode);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Camera success: the captured file is shown and added to Bimp with an empty id, so later
		// taps on the picture open the viewer.
		if (resultCode == RESULT_OK && requestCode == 2) {
			Uri imageUri = Uri.fromFile(new File(photoPath));
			hintText.setVisibility(View.GONE);
			previewImage.setImageURI(imageUri);
			hasPhoto = true;
			ImageItem item = new ImageItem();
			item.imageId = "";
			item.imagePath = photoPath;
			Bimp.tempSelectBitmap.add(item);
		} else if (resultCode == 4) {
			hintText.setVisibility(View.GONE);
			previewImage.setImageBitmap(Bimp.tempSelectBitmap.get(0).getBitmap());
			hasPhoto = true;
			int size = Bimp.tempSelectBitmap.size();
			photoPath = Bimp.tempSelectBitmap.get(0).getImagePath();
			
		} else if (resultCode == 5) {
			// Clears the selection and restores the empty placeholder, so upload is refused again
			// until a new photo is picked.
			Bimp.tempSelectBitmap.clear();
			hintText.setVisibility(View.VISIBLE);
			previewImage.setImageResource(R.drawable.icon_addpic_unfocused);
			hasPhoto = false;
			photoPath = null;
		}else if (resultCode == 18) {
			// Refreshes preview and path from the first Bimp item without changing hasPhoto.
			previewImage.setImageBitmap(Bimp.tempSelectBitmap.get(0).getBitmap());
			photoPath = Bimp.tempSelectBitmap.get(0).getImagePath();
		}
	}

	/**
	 * 从返回的数据中获取图片路径
	 */
	public void sendPicture(Intent data) {
		// Only resolves a path when none is set yet. It reads the MediaStore DATA column for the
		// returned uri and falls back to the uri's own path when the query gives no cursor.
		if (photoPath == null && data != null) {
			Uri uri = data.getData();
			Cursor cursor = managedQuery(uri,
					new String[] { MediaStore.Images.Media.DATA }, null, null,
					null);
			if (cursor != null) {
				int column_index = cursor
						.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
				cursor.moveToFirst();
				photoPath = cursor.getString(column_index);
			} else {
				photoPath = uri.getPath();
			}
		}
	}

	/**
	 * 向后台发送照片数据
	 */
	public void sendInfoToBoard(String name) {
		Log.e("aaaa", "=======================" + name);
		// Registers the uploaded file name with the photo wall for this user and activity.
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("hdId", hid);
		map.put("UserId", ClientSocketUtil.getUserName());
		map.put("userName", ClientSocketUtil.getString("name", ""));
		map.put("photoName", name);
		sendReq("GXHDStuPhotoWall", map);
		// Marks the upload as done, so back no longer asks for confirmation, and swaps the submit
		// panel for the wall list and refresh button.
		sent = true;
		wallLayout.setVisibility(View.VISIBLE);
		refreshButton.setVisibility(View.VISIBLE);
		photoLayout.setVisibility(View.GONE);
		uploadButton.setVisibility(View.GONE);
		titleView.setText("照片墙");
		
		// Immediately requests the full wall so the list fills without a manual refresh.
		HashMap<String, Object> map3 = new HashMap<String, Object>();
		map3.put("hdId", hid);
		map3.put("UserId", ClientSocketUtil.getUserName());
		sendReq("GXHDStuPhotowallNeedAll", map3);
	}

	@Override
	public void addReceiverFilter(IntentFilter filter) {
		super.addReceiverFilter(filter);
        // Without this action, wall replies would not reach onReceiveData.
        filter.addAction("GXHDStuPhotowallNeedAll");
	}
	
	@Override
	public void onReceiveData(String action, Object data) {
		super.onReceiveData(action, data);
		@SuppressWarnings("unchecked")
		HashMap<String, Object> result = (HashMap<String, Object>) data;
		
		if("GXHDStuPhotowallNeedAll".equals(action))
		{
			try {
				
				if(result.containsKey("hdId"))
				{
					// Replies for a different activity id are ignored. If hid is null, every reply
					// is accepted.
					if(hid != null && !hid.equals(result.get("hdId").toString()))
					{
						//ID值与本章间ID值不一致
						return;
					}
				}
				
				if(result.containsKey("parentUrl"))
				{
					parentUrl = result.get("parentUrl").toString();
				}else
				{
					parentUrl = "13700/tmp/";
				}
				
				//获取到了返回信息 解析照片信息
				if(result.containsKey("PhotoWallResult"))
				{
					ArrayList<HashMap<String, Object>> ss = (ArrayList<HashMap<String, Object>>)result.get("PhotoWallResult");
					// A missing or empty result list leaves the adapter showing its previous rows.
					if(ss!=null && ss.size()>0)
					{
						//有数据则进行数据添加工作
						
						this.photoList = new ArrayList<Map<String, Object>>();
						for(int i=0;i<ss.size();i++)
						{
							HashMap<String, Object> h = ss.get(i);
							
							//插入数据
							Map<String, Object> mm = new HashMap<String, Object>();
							
							String agree = null;
							if(h.containsKey("AgreeCount"))
							{
								agree = h.get("AgreeCount").toString();
							}
							
							String disagree = null;
							if(h.containsKey("DisAgreeCount"))
							{
								disagree = h.get("DisAgreeCount").toString();
							}
							
							String userId = null;
							if(h.containsKey("ID"))
							{
								userId = h.get("ID").toString();
							}
							
							String userName = null;
							if(h.containsKey("Name"))
							{
								userName = h.get("Name").toString();
							}
							
							String head = null;
							if(h.containsKey("result"))
							{
								String head_temp = h.get("result").toString();
								// An avatar value equal to the bare base directory is treated as
								// no avatar.
								if(!head_temp.equals("13700/tmp/"))
								{
									head = head_temp;
								}
							}
							
							String photo = null;
							if(h.containsKey("PhotoPath"))
							{
								String photo_temp = h.get("PhotoPath").toString();
								// Builds the full photo path. With parentUrl "13700/tmp/" and
								// PhotoPath "a.jpg" the row gets "13700/tmp/a.jpg"; a PhotoPath
								// equal to parentUrl gives null.
								if(!photo_temp.equals(parentUrl))
								{
									photo = parentUrl + photo_temp;
								}
							}
							
							// Row keys read by the adapter: "result" carries the photo path and
							// "head" carries the value from the server's "result" field.
							mm.put("agree", agree);
							mm.put("disagree", disagree);
							mm.put("userId", userId);
							mm.put("userName", userName);
							mm.put("result", photo);
							mm.put("head", head);
							
							//将一条数据插入
							this.photoList.add(mm);
						}
						//数据添加结束
						
						String agreeDisPlay = "true";
						String disagreeDisPlay = "true";
						
						// The adapter receives the flags as the strings "true" or "false".
						if (dcMode.equals("d")) {
							disagreeDisPlay = "false";
						} else if (dcMode.equals("c")) {
							agreeDisPlay = "false";
						} else if (dcMode.equals("n")) {
							agreeDisPlay = "false";
							disagreeDisPlay = "false";
						}
						
						//显示照片信息
						photoAdapter.setmData(photoList, this, agreeDisPlay, disagreeDisPlay);
						// The adapter is set again after each rebuild, so the list redraws from
						// the new rows.
						photoListView.setAdapter(photoAdapter);
						
					}
				}
				
			} catch (Exception e) {
				// Any failure while parsing, such as an unexpected value type, is logged and the
				// current list is kept.
				e.printStackTrace();
			}
		}
	}

	/**
	 * No request properties are added for any action.
	 */
	@Override
	public void prepareReqData(String action, Properties reqData) {

	}

	@Override
	public byte[] prepareReqFileData() {
		// No file data is attached to requests.
		return null;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Tells the adapter whether the list is moving: true while dragging or flinging, false
		// once idle.
		switch (scrollState) {
		// 当不滚动时
		case OnScrollListener.SCROLL_STATE_IDLE:
			photoAdapter.setScrollState(false);
			int vvv = view.getChildCount();
			Log.e("MainActivity", vvv + "=====================");
			break;
		// 当滚动时
		case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
			photoAdapter.setScrollState(true);
			break;
		// 处于惯性滑动过程中
		case OnScrollListener.SCROLL_STATE_FLING:
			photoAdapter.setScrollState(true);
			break;

		default:
			break;
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Handles the hardware back key like the back button, using its own pair of dialog
		// listeners. Held-key repeats are ignored and the event is always consumed.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& event.getRepeatCount() == 0) {
			if (!sent) {
				AlertDialog.Builder backDialog = new AlertDialog.Builder(this);
				backDialog
						.setMessage(getResources().getString(R.string.alert_3));
				backDialog.setPositiveButton(
						getResources().getString(R.string.alert_5),
						new PhotoWallConfirmSecondListener(this));
				backDialog.setNegativeButton(
						getResources().getString(R.string.alert_7),
						new PhotoWallIgnoreThirdListener(this));
				backDialog.show();
			} else {
				disposePopupContent();
			}
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	/**
	 * Closes the given screen the same way the back button does after an upload.
	 */
	public static void exitActivity(PhotoWallActivity activity) {
		activity.disposePopupContent();
	}

	private void disposePopupContent() {
		// Clears the static reference before finishing, so getInstance returns null as soon as
		// closing starts.
		instance = null;
		finish();
	}

	@Override
	public void selectPic(int position) {
		// Position 0 opens the album limited to one image under request code 4. Position 1 starts
		// the camera with takePhotoCode, which matches the literal 2 checked in onActivityResult.
		if (position == 0) {
			Intent it = new Intent(this, AlbumActivity2.class);
			it.putExtra("limit", 1);
			startActivityForResult(it, 4);
		} else if (position == 1) {
			takePhoto(takePhotoCode);
		}
	}

}
