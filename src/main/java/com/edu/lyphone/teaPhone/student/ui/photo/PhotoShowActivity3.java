/*
 * Shows the photos in the app's photo directory that were modified after the stored login time, in
 * a swipeable pager with a thumbnail strip. The user can delete, crop, retake or attach the
 * current photo. The intent flags, kept as launchMode, decide whether Retake uses the camera or a
 * screen capture, and whether Join opens a courseware note or collects attachment paths for the
 * caller. photoFiles and pageViews are parallel lists indexed by currentIndex. Every change to
 * them rebuilds the PhotoPagerAdapter and resets the thumbnail adapter. Screen captures arrive
 * through receive and receiveForTwoScreen, and static accessors expose private state to the
 * listener classes built with this activity.
 */
package com.edu.lyphone.teaPhone.student.ui.photo;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.edu.lyphone.R;
import com.edu.lyphone.college.CollegeApp;
import com.edu.lyphone.college.interfaces.IReceive;
import com.edu.lyphone.college.interfaces.IReceiveForTwoScreen;
import com.edu.lyphone.college.ui.fragment.note.MyNoteActivity;
import com.edu.lyphone.teaPhone.student.tools.HorizontalListView;
import com.edu.lyphone.teaPhone.student.ui.MainActivityStudent;
import com.edu.lyphone.teaPhone.student.ui.photo.interfaces.IHorizontalListViewCallback;
import com.edu.lyphone.teaPhone.teacher.ui.AbstractTeacherActivity;
import com.edu.lyphone.teaPhone.teacher.ui.main.ButtonUtil;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.zoom.PhotoView;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.zoom.ViewPagerFixed;
import com.edu.lyphone.teaPhone.tool.SupportParams;
import com.sysafen.edu.socket.utils.ClientSocketUtil;
import com.sysafen.tools.ErrorUtility;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Properties;

import simplecropimage.CropImage;

import unnamed.PageChangeListener;
import unnamed.PagerChangeDownListener;
import unnamed.ThumbnailClickListener;
import unnamed.RestartPagerChangeDownListener;
import unnamed.RestartThumbnailClickListener;
import unnamed.PhotoPagerAdapter;
import unnamed.FileModifiedComparator;

import utility.StorageUtil;

/**
 * Implements IReceive for single screen captures, IReceiveForTwoScreen for paired captures and
 * IHorizontalListViewCallback, whose call method receives thumbnail layout data.
 */
public class PhotoShowActivity3 extends AbstractTeacherActivity implements IReceive, IReceiveForTwoScreen, IHorizontalListViewCallback {

  private LinearLayout headerLayout;
  private LinearLayout leftToolbar;
  private LinearLayout rightToolbar;
  private LinearLayout bottomToolbar;
  private ViewPagerFixed photoPager;
  private HorizontalListView thumbnailList;
  private HorizontalListAdapter thumbnailAdapter;

  /**
   * Kept in the same order as pageViews, so index i in one list matches index i in the other.
   */
  private ArrayList<File> photoFiles = new ArrayList<File>();
  /**
   * Created lazily by addPageView and holds one PhotoView per file; each view's tag is a Boolean
   * telling whether its bitmap decoded.
   */
  private ArrayList<View> pageViews;
  /**
   * Index into both photoFiles and pageViews; outside classes update it through setCurrentIndex.
   */
  private int currentIndex = 0;
  /**
   * Camera output path; it is saved in instance state so that a request 1 result can still find
   * the file if the activity was recreated meanwhile.
   */
  private String currentPhotoPath;

  /**
   * Attachments the caller already holds; they count against the limit of 8 in onJoinAction.
   */
  private int picCount = 0;

  /**
   * The intent flags are used directly as a mode code from 1 to 5; receive and receiveForTwoScreen
   * switch between 2 and 3 and between 4 and 5.
   */
  private int launchMode;
  /**
   * Attachment paths chosen in modes 4 and 5, returned under the "savePath" extra when the
   * activity closes.
   */
  private ArrayList<String> savePaths = new ArrayList<String>();
  /**
   * Rebuilt in call so that it holds only the thumbnail view at currentIndex.
   */
  private ArrayList<View> selectedViews = new ArrayList<View>();
  private boolean screenShotPending = false;

  /**
   * Mode in which Retake starts the camera instead of a screen capture.
   */
  private final int defaultMode = 1;
  /**
   * Milliseconds parsed from the "loginTime" value in ClientSocketUtil; only files modified
   * strictly after it are listed.
   */
  private long loginTime;

  public static PhotoShowActivity3 getInstance_2() {
    return instance;
  }

  /**
   * Set in onCreate and cleared in onDestroy; the static helpers near the end act on it.
   */
  public static PhotoShowActivity3 instance;

  public static AbstractTeacherActivity getInstance() {
    return getInstance_2();
  }
  /**
   * Buffers for a two-screen capture, which arrives as two separate receiveForTwoScreen calls.
   */
  String firstScreenPath;
  String secondScreenPath;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    instance = this;
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    setContentView(R.layout.student_activity_photo_show);
    CollegeApp.getInstance().addActivity(this);
    leftToolbar = (LinearLayout) findViewById(R.id.layout_photoShowLeftToolbar);
    rightToolbar = (LinearLayout) findViewById(R.id.layout_photoShowRightToolbar);
    headerLayout = (LinearLayout) findViewById(R.id.headerlayout_photoshow);
    bottomToolbar = (LinearLayout) findViewById(R.id.layout_photoBottomtoolbar);
    photoPager = (ViewPagerFixed) findViewById(R.id.viewpager_photo);
    thumbnailList = (HorizontalListView) findViewById(R.id.hList_photo);

    // The flags of the launching intent become the mode code.
    launchMode = getIntent().getFlags();
    loginTime = Long.parseLong(ClientSocketUtil.getString("loginTime", ""));

    // If no file qualifies, finish() asks for the activity to close.
    loadPhotoFiles();
    if (photoFiles != null && photoFiles.size() == 0) {
      finish();
    }

    photoPager.setOnPageChangeListener(pageChangeListener);

    // Pages are built in file order, so page i shows photoFiles.get(i).
    for (int i = 0; i < photoFiles.size(); i++) {
      addPageView(photoFiles.get(i));
    }

    PhotoPagerAdapter pagerAdapter = new PhotoPagerAdapter(this, pageViews);
    photoPager.setAdapter(pagerAdapter);
    photoPager.setCurrentItem(currentIndex);
    photoPager.setOnChangeDownListener(new PagerChangeDownListener(this));

    if (thumbnailAdapter == null) {
      this.thumbnailAdapter = new HorizontalListAdapter(this);
    }
    this.thumbnailAdapter.setiCallback(this);
    // The adapter is given the same list object that this activity mutates later.
    this.thumbnailAdapter.setmData(photoFiles, this);
    this.thumbnailList.setAdapter(thumbnailAdapter);
    this.thumbnailList.setOnItemClickListener(new ThumbnailClickListener(this));
    if (getIntent().hasExtra("picCount")) {
      picCount = getIntent().getIntExtra("picCount", 0);
    }
    // Restores the chosen attachments and the pending camera path after the activity is recreated.
    if (savedInstanceState != null) {
      savePaths = (ArrayList<String>) savedInstanceState.getSerializable("savePath");
      currentPhotoPath = savedInstanceState.getString("currentPhotoPath");
    }
  }

  /**
   * These static accessors give code outside the class read and write access to the pager, the
   * lists, the index and the pending flag.
   */
  public static ViewPagerFixed getPhotoPager(PhotoShowActivity3 activity) {
    return activity.photoPager;
  }

  public static HorizontalListView getThumbnailList(PhotoShowActivity3 activity) {
    return activity.thumbnailList;
  }

  public static HorizontalListAdapter getThumbnailAdapter(PhotoShowActivity3 activity) {
    return activity.thumbnailAdapter;
  }

  public static ArrayList getPhotoFiles(PhotoShowActivity3 activity) {
    return activity.photoFiles;
  }

  public static ArrayList getPageViews(PhotoShowActivity3 activity) {
    return activity.pageViews;
  }

  public static void setCurrentIndex(PhotoShowActivity3 activity, int index) {
    activity.currentIndex = index;
  }

  public static int getCurrentIndex(PhotoShowActivity3 activity) {
    return activity.currentIndex;
  }

  public static ArrayList getSelectedViews(PhotoShowActivity3 activity) {
    return activity.selectedViews;
  }

  public static void setScreenShotPending(PhotoShowActivity3 activity, boolean pending) {
    activity.screenShotPending = pending;
  }

  public static boolean isScreenShotPending(PhotoShowActivity3 activity) {
    return activity.screenShotPending;
  }

  /**
   * Initialised with the field declarations, before onCreate runs, and attached to the pager in
   * onCreate and in onRestart.
   */
  private ViewPager.OnPageChangeListener pageChangeListener = new PageChangeListener(this);

  /**
   * The state of the left and right bars decides what happens. If both are visible, all three bars
   * hide; if both are gone, all three show; if they differ, nothing changes. With force true, all
   * three end up visible whatever the toggle did.
   */
  public static void toggleToolbars(PhotoShowActivity3 instance, boolean force) {
    if (instance.leftToolbar.getVisibility() == View.VISIBLE && instance.rightToolbar.getVisibility() == View.VISIBLE) {
      instance.leftToolbar.setVisibility(View.GONE);
      instance.rightToolbar.setVisibility(View.GONE);
      instance.bottomToolbar.setVisibility(View.GONE);
    } else if (instance.leftToolbar.getVisibility() == View.GONE && instance.rightToolbar.getVisibility() == View.GONE) {
      instance.leftToolbar.setVisibility(View.VISIBLE);
      instance.rightToolbar.setVisibility(View.VISIBLE);
      instance.bottomToolbar.setVisibility(View.VISIBLE);
    }
    if (force) {
      instance.leftToolbar.setVisibility(View.VISIBLE);
      instance.rightToolbar.setVisibility(View.VISIBLE);
      instance.bottomToolbar.setVisibility(View.VISIBLE);
    }

  }

  /**
   * In modes 4 and 5, a non-empty savePaths list is returned with RESULT_OK. Otherwise no result
   * is set, and the caller gets the default canceled result.
   */
  public void onBackAction(View view) {
    if (this.launchMode == 4 || this.launchMode == 5) {
      if (savePaths != null && savePaths.size() > 0) {
        Intent data = new Intent();
        data.putExtra("savePath", savePaths);
        this.setResult(RESULT_OK, data);
      }
    }
    finish();
  }

  /**
   * The hardware back key follows the same path as the on-screen back button.
   */
  @Override
  public void onBackPressed() {
    if (this.launchMode == 4 || this.launchMode == 5) {
      if (savePaths != null && savePaths.size() > 0) {
        Intent data = new Intent();
        data.putExtra("savePath", savePaths);
        this.setResult(RESULT_OK, data);
      }
    }
    finish();
  }

  /**
   * Opens CropImage on the current file at a fixed 3:2 aspect without scaling; the cropped path
   * comes back as request 2.
   */
  public void onEditAction(View view) {
    if (checkClickAllowed(view)) {
      Intent intent = new Intent(this, CropImage.class);
      intent.putExtra("image-path", photoFiles.get(currentIndex).getAbsolutePath());
      intent.putExtra("scale", false);
      intent.putExtra("aspectX", 3);
      intent.putExtra("aspectY", 2);
      startActivityForResult(intent, 2);
    }
  }

  /**
   * Modes 1 to 3 ask the server for courseware; onReceiveData handles
   * TeaCoursewareGetFromScreenShot by opening a note with the current photo. Modes 4 and 5 add the
   * current path to savePaths instead.
   */
  public void onJoinAction(View view) {
    if (checkClickAllowed(view)) {
      if (MainActivityStudent.getInstance_2() != null && MainActivityStudent.getInstance_2().noWeb) {
        Toast.makeText(this, "无法连接网络！", Toast.LENGTH_LONG).show();
      } else if (this.launchMode == 1 || this.launchMode == 2 || this.launchMode == 3) {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("from", "screenshot");
        sendReq("TeaCoursewareGet", map);
      } else if (this.launchMode == 4 || this.launchMode == 5) {
        // Allowed while the total stays under 8. For example, picCount 5 with 2 saved gives 7, so
        // one more is accepted, and the toast then reports 8 - 8 = 0 left.
        if (picCount + savePaths.size() >= 8) {
          Toast.makeText(this, "已超出附件上限", Toast.LENGTH_LONG).show();
        } else {
          // The same path cannot be added twice.
          if (savePaths.contains(photoFiles.get(currentIndex).getAbsolutePath())) {
            Toast.makeText(this, "该图片已添加，无法重复添加", Toast.LENGTH_LONG).show();
          } else {
            savePaths.add(photoFiles.get(currentIndex).getAbsolutePath());
            Toast.makeText(this, "添加成功,还可以添加" + (8 - (picCount + savePaths.size())) + "张", 500).show();
          }
        }
      }
    }
  }

  /**
   * Mode 1 starts the camera with request code 1. Modes 2 to 5 take a screen capture: the ZHJT
   * build first sends a projection check, the physical dual-screen build captures both screens,
   * and any other build captures one. The resulting paths arrive through receive or
   * receiveForTwoScreen.
   */
  public void onRetakeAction(View view) {
    if (checkClickAllowed(view)) {
      if (launchMode == defaultMode) {
        takePhoto(1);
      } else if (this.launchMode == 2 || this.launchMode == 3 || this.launchMode == 4 || this.launchMode == 5) {
        if(CollegeApp.getInstance().ZHJTVersionEnable) {
          if(!CollegeApp.getInstance().ZHJTVersionIsTwoScreen) {
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("from", "photo");
            sendReq("ZHJTVersionCheckProjectionEnable", map);
          }else if (CollegeApp.getInstance().ZHJTVersionIsTwoScreen){
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("from", "photo");
            sendReq("ZHJTVersionCheckProjectionModel", map);
          }
        }else if (CollegeApp.getInstance().PhysicalDoubleScreenVersionEable) {
          MainActivityStudent.getScreenShotForTwoSceen(this);
        } else {
          MainActivityStudent.getScreenShot(this);
        }
      }
    }
  }

  public void onDelAction(View view) {
    if (checkClickAllowed(view)) {
      // 删除照片、重新加载、自动跳转显示
      File photo = photoFiles.get(currentIndex);
      // With more than one photo, the file is removed from the list and every page is rebuilt.
      // With only one photo, the file is deleted and the activity closes.
      if (photo.exists()) {
        if (photoFiles.size() != 1) {
          photoFiles.remove(currentIndex);
          thumbnailAdapter.setmData(photoFiles, this);
          // The thumbnail adapter's state is reset, so its layout callback can report again for
          // the shorter list.
          this.thumbnailAdapter.setHasCallback(false);
          this.thumbnailAdapter.clearMap();
          this.thumbnailAdapter.notifyDataSetChanged();

          // Pages are recreated from the updated file list so that pageViews stays aligned with
          // photoFiles.
          photoPager.removeAllViews();
          pageViews = new ArrayList<View>();
          for (int i = 0; i < photoFiles.size(); i++) {
            addPageView(photoFiles.get(i));
          }
          PhotoPagerAdapter pagerAdapter = new PhotoPagerAdapter(this, pageViews);
          photoPager.setAdapter(pagerAdapter);
          // Clamps the index after removing the last item. For example, deleting index 2 of 3
          // leaves 2 pages, and the index becomes 1.
          currentIndex = currentIndex >= pageViews.size() ? pageViews.size() - 1 : currentIndex;
          photoPager.setCurrentItem(currentIndex);
          thumbnailList.setSelection(currentIndex);
          // The file is deleted only after the UI lists no longer reference it.
          photo.delete();
          // Asks the media scanner to rescan the path so media listings drop the deleted file.
          sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(photo.getAbsolutePath()))));

          if (savePaths != null && savePaths.size() > 0) {
            // Walks backwards so that remove(i) does not shift the entries still to be checked;
            // this drops the chosen attachments whose files are gone.
            for (int i = savePaths.size() - 1; i >= 0; i--) {
              if (!new File(savePaths.get(i)).exists()) {
                savePaths.remove(i);
              }
            }
          }
        } else {
          photo.delete();
          sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(photo.getAbsolutePath()))));
          finish();
        }
      }
    }
  }

  /**
   * Uses ButtonUtil's per-view-id fast-click check, showing a toast and returning false when the
   * click comes too soon after the previous one.
   */
  private boolean checkClickAllowed(View view) {
    boolean result = false;
    if (ButtonUtil.isFastDoubleClick(view.getId())) {
      Toast.makeText(getApplicationContext(), "多次无效点击", Toast.LENGTH_SHORT).show();
    } else {
      result = true;
    }
    return result;
  }

  /**
   * @Description: 调用拍照
   */
  public void takePhoto(int requestCode) {
    // 调用系统相机
    if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
      // Without mounted external storage, the camera is not started and only a log line is
      // written.
      Log.i("SD card", "SD card is not avaiable/writeable right now.");
    } else {
      Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

      // The file is named after the current time in milliseconds, inside the same directory that
      // loadPhotoFiles scans.
      currentPhotoPath = StorageUtil.getJiaKTDir(this.getResources().getString(R.string.photoDir)) + (System.currentTimeMillis() + ".jpg");
      // EXTRA_OUTPUT makes the camera write the full image to this path, so the result intent is
      // not read for request 1.
      intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(currentPhotoPath)));

      startActivityForResult(intent, requestCode);
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Results other than RESULT_OK are ignored, leaving both lists unchanged.
    if (resultCode == RESULT_OK) {
      if (requestCode == 1) {
        // A new camera photo goes to the front of both lists and becomes the selected item.
        currentIndex = 0;
        this.thumbnailAdapter.setIndex(currentIndex);

        File photo = new File(currentPhotoPath);
        photoFiles.add(0, photo);
        thumbnailAdapter.setmData(photoFiles, this);
        this.thumbnailAdapter.setHasCallback(false);
        this.thumbnailAdapter.notifyDataSetChanged();
        this.thumbnailList.setSelection(currentIndex);
        PhotoView imageView = new PhotoView(this);
        imageView.setBackgroundColor(0xFFFFFFFF);

        Bitmap bitmap = loadRotatedBitmap(currentPhotoPath);
        imageView.setImageBitmap(bitmap);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The tag records whether decoding succeeded, as it does for every page.
        imageView.setTag(bitmap != null);
        pageViews.add(0, imageView);
        // A new adapter is set instead of notifying the old one, so the pager rebuilds all pages.
        PhotoPagerAdapter pagerAdapter = new PhotoPagerAdapter(this, pageViews);
        photoPager.setAdapter(pagerAdapter);
        photoPager.setCurrentItem(currentIndex);

      } else if (requestCode == 2) {
        // The cropped file replaces the current one: both lists lose the entry at currentIndex and
        // get the new one at the same index.
        String result = data.getStringExtra("image-path");
        photoFiles.remove(currentIndex);
        pageViews.remove(currentIndex);
        photoFiles.add(currentIndex, new File(result));
        thumbnailAdapter.setmData(photoFiles, this);
        this.thumbnailAdapter.setHasCallback(false);
        this.thumbnailAdapter.notifyDataSetChanged();
        this.thumbnailList.setSelection(currentIndex);

        PhotoView imageView = new PhotoView(this);
        imageView.setBackgroundColor(0xFFFFFFFF);

        Bitmap bitmap = loadRotatedBitmap(result);
        imageView.setImageBitmap(bitmap);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setTag(bitmap != null);
        pageViews.add(currentIndex, imageView);
        PhotoPagerAdapter pagerAdapter = new PhotoPagerAdapter(this, pageViews);
        photoPager.setAdapter(pagerAdapter);
        photoPager.setCurrentItem(currentIndex);

      }
    }
  }

  @Override
  protected void onDestroy() {
    // Cleared first, so the static helpers no longer reach this destroyed activity.
    instance = null;
    super.onDestroy();
  }

  /**
   * Appends one full-screen PhotoView for the file, with a white background behind the image.
   */
  private void addPageView(File photoFile) {
    if (pageViews == null) {
      pageViews = new ArrayList<View>();
    }

    PhotoView imageView = new PhotoView(this);
    imageView.setBackgroundColor(0xFFFFFFFF);
    Bitmap bitmap = loadRotatedBitmap(photoFile.getAbsolutePath());
    imageView.setImageBitmap(bitmap);
    imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    imageView.setTag(bitmap != null);

    pageViews.add(imageView);
  }

  /**
   * Replaces photoFiles with the directory's files modified after loginTime, ordered by
   * FileModifiedComparator; a missing directory leaves the list empty.
   */
  private void loadPhotoFiles() {
    photoFiles = new ArrayList<File>();
    File photoDir = new File(StorageUtil.getJiaKTDir(this.getResources().getString(R.string.photoDir)));
    if (photoDir.exists() && photoDir.isDirectory()) {
      File[] list = photoDir.listFiles();
      for (int i = 0; i < list.length; i++) {
        if (list[i].lastModified() > loginTime) {
          photoFiles.add(list[i]);
        }
      }
      Collections.sort(photoFiles, new FileModifiedComparator());
    }

  }

  /**
   * Public entry point for decoding and rotating a picture by its EXIF orientation.
   */
  public static Bitmap loadBitmap(String path) {
    return loadRotatedBitmap(path);
  }

  /**
   * Decodes the file and then rotates it by its EXIF orientation; it yields null when decoding
   * fails.
   */
  private static Bitmap loadRotatedBitmap(String path) {
    Bitmap thumbnail = null;
    thumbnail = decodeBitmapFile(path);
    int degree = readDegree(path);
    return rotateToDegree(thumbnail, degree);
  }

  /**
   * Returns null for a null, empty or nonexistent path. Otherwise it decodes at full size
   * (inSampleSize 1) in RGB_565, which uses 2 bytes per pixel, with a 256 KB scratch buffer.
   */
  private static Bitmap decodeBitmapFile(String path) {
    Bitmap bitmap = null;
    if (path != null && !path.equals("")) {
      if (new File(path).exists()) {
        FileInputStream fis = null;
        try {
          fis = new FileInputStream(path);
          BitmapFactory.Options options = new BitmapFactory.Options();
          options.inTempStorage = new byte[256 * 1024];
          options.inPreferredConfig = Bitmap.Config.RGB_565;
          options.inPurgeable = true;
          options.inSampleSize = 1;
          options.inInputShareable = true;
          bitmap = BitmapFactory.decodeStream(fis, null, options);
        } catch (FileNotFoundException e) {
          e.printStackTrace();
          // If opening the stream fails, the file is decoded directly by path instead.
          bitmap = BitmapFactory.decodeFile(path);
        } finally {
          if (fis != null) {
            try {
              fis.close();
            } catch (IOException e) {
              e.printStackTrace();
            }
          }
        }
      }
    }
    return bitmap;
  }

  /**
   * Maps EXIF rotate tags to 90, 180 or 270 degrees; any other orientation, or an IOException,
   * yields 0.
   */
  public static int readDegree(String path) {
    int orientation = 0;
    /** 读取图片的方向 */
    try {
      ExifInterface mExif = new ExifInterface(path);
      int orien = mExif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
      switch (orien) {
        case ExifInterface.ORIENTATION_ROTATE_90:
          orientation = 90;
          break;
        case ExifInterface.ORIENTATION_ROTATE_180:
          orientation = 180;
          break;
        case ExifInterface.ORIENTATION_ROTATE_270:
          orientation = 270;
          break;
      }
    } catch (IOException e) {
      e.printStackTrace();
    }
    return orientation;
  }

  /**
   * A null bitmap passes through as null; otherwise a filtered copy is drawn through a rotation
   * matrix, so 90 degrees swaps width and height.
   */
  public static Bitmap rotateToDegree(Bitmap bitmap, float degree) {
    if (bitmap == null) {
      return null;
    }
    Matrix m = new Matrix();
    m.reset();
    m.setRotate(degree);// degree:旋转角度
    return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
  }

  /**
   * Handles one capture path in obj[0]. Modes 5 and 3 fall back to 4 and 2, the single-screen
   * codes, and the image is added at the front of both lists.
   */
  @Override
  public void receive(Object... obj) {
    if (this.launchMode == 5) {
      this.launchMode = 4;
    }
    if (this.launchMode == 3) {
      this.launchMode = 2;
    }
    currentIndex = 0;
    this.thumbnailAdapter.setIndex(currentIndex);

    File photo = new File((String) obj[0]);
    photoFiles.add(0, photo);
    thumbnailAdapter.setmData(photoFiles, this);
    this.thumbnailAdapter.setHasCallback(false);
    this.thumbnailAdapter.notifyDataSetChanged();
    this.thumbnailList.setSelection(currentIndex);
    PhotoView imageView = new PhotoView(this);
    imageView.setBackgroundColor(0xFFFFFFFF);

    Bitmap bitmap = loadRotatedBitmap((String) obj[0]);
    imageView.setImageBitmap(bitmap);
    imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    imageView.setTag(bitmap != null);

    pageViews.add(0, imageView);
    PhotoPagerAdapter pagerAdapter = new PhotoPagerAdapter(this, pageViews);
    photoPager.setAdapter(pagerAdapter);
    photoPager.setCurrentItem(currentIndex);
  }

  /**
   * Switches modes 4 and 2 to their two-screen codes 5 and 3. The first call stores its path in
   * firstScreenPath and the second in secondScreenPath; nothing is shown until both are set.
   */
  @Override
  public void receiveForTwoScreen(Object... obj) {
    if (this.launchMode == 4) {
      this.launchMode = 5;
    }
    if (this.launchMode == 2) {
      this.launchMode = 3;
    }

    if(firstScreenPath == null){
      firstScreenPath = (String) obj[0];
    }else if(firstScreenPath != null && secondScreenPath == null){
      secondScreenPath = (String) obj[0];
    }

    if(firstScreenPath != null && secondScreenPath != null) {
      currentIndex = 0;
      this.thumbnailAdapter.setIndex(currentIndex);
      File photo = new File(firstScreenPath);
      File photo2 = new File(secondScreenPath);
      // The second screen is inserted first and the first screen is then pushed before it, so the
      // first screen ends at index 0 and the second at index 1, in both lists.
      photoFiles.add(0, photo2);
      photoFiles.add(0, photo);
      thumbnailAdapter.setmData(photoFiles, this);
      this.thumbnailAdapter.setHasCallback(false);
      this.thumbnailAdapter.notifyDataSetChanged();
      this.thumbnailList.setSelection(currentIndex);
      PhotoView imageView = new PhotoView(this);
      imageView.setBackgroundColor(0xFFFFFFFF);

      Bitmap bitmap = loadRotatedBitmap(secondScreenPath);
      imageView.setImageBitmap(bitmap);
      imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
      imageView.setTag(bitmap != null);

      pageViews.add(0, imageView);

      PhotoView imageView2 = new PhotoView(this);
      imageView2.setBackgroundColor(0xFFFFFFFF);

      Bitmap bitmap2 = loadRotatedBitmap(firstScreenPath);
      imageView2.setImageBitmap(bitmap2);
      imageView2.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
      imageView2.setTag(bitmap2 != null);
      pageViews.add(0, imageView2);

      PhotoPagerAdapter pagerAdapter = new PhotoPagerAdapter(this, pageViews);

      photoPager.setAdapter(pagerAdapter);
      photoPager.setCurrentItem(currentIndex);

      // Clearing both buffers lets the next pair start again from firstScreenPath.
      secondScreenPath = null;
      firstScreenPath = null;
      SupportParams.iReceiveForTwoScreen = null;
    }
  }

  @Override
  public void addReceiverFilter(IntentFilter filter) {
    super.addReceiverFilter(filter);
    // Adds the courseware reply action to the base class's filter so onReceiveData receives it.
    filter.addAction("TeaCoursewareGetFromScreenShot");
  }

  /**
   * Reads "cousewareId" from the reply map and opens MyNoteActivity with the current photo as a
   * screen-capture attachment. Any exception, such as a failed cast, is written to the error log.
   */
  @Override
  public void onReceiveData(String action, Object data) {
    super.onReceiveData(action, data);

    try {
      if ("TeaCoursewareGetFromScreenShot".equals(action)) {
        HashMap<String, Object> hms = (HashMap<String, Object>) data;
        if (hms != null) {
          int receiveId = (Integer) hms.get("cousewareId");

          // The first id is kept once set. For example, if the field already holds 12, a reply
          // carrying 15 still opens the note for 12, and only -1 is replaced.
          SupportParams.joinNoteFromCoursewareId =
              SupportParams.joinNoteFromCoursewareId == -1 ? receiveId : SupportParams.joinNoteFromCoursewareId;

          Intent i = new Intent(this, MyNoteActivity.class);
          i.putExtra("inClass", "true");
          i.putExtra("attachPath", photoFiles.get(currentIndex).getAbsolutePath());
          i.putExtra("isAddAttach", true);
          i.putExtra("coursewareId", SupportParams.joinNoteFromCoursewareId);
          i.putExtra("isFromScreenShot", true);
          startActivity(i);
        }
      }
    } catch (Exception e) {
      ErrorUtility.writeErrorLog(e);
    }
  }

  /**
   * Static so the projection check can report back; it shows its toast on the stored instance.
   */
  public static void getBoardProjectionEnable(){
    Toast.makeText(instance, "当前未开启投屏模式", Toast.LENGTH_LONG).show();
  }

  /**
   * Static entry points that run the single-screen or two-screen capture for the stored instance.
   */
  public static void getScreenShotForPhoto(){
    MainActivityStudent.getScreenShot(instance);
  }
  public static void getScreenShotForPhoto2(){
    MainActivityStudent.getScreenShotForTwoSceen(instance);
  }
  /**
   * Called by the thumbnail adapter with the item width in arg0[0] and the item count in arg0[1].
   * It marks the callback as done and selects the thumbnail at currentIndex.
   */
  @Override
  public void call(Object... arg0) {
    this.thumbnailAdapter.setHasCallback(true);
    this.thumbnailList.setItemWidth(((Integer) arg0[0]).intValue());
    this.thumbnailList.setCount(((Integer) arg0[1]).intValue());
    selectedViews.clear();
    selectedViews.add((View) thumbnailAdapter.getItem(currentIndex));
  }

  /**
   * Stores the attachment paths and the camera target path so onCreate can restore them.
   */
  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);

    outState.putSerializable("savePath", savePaths);
    outState.putString("currentPhotoPath", currentPhotoPath);
  }

  /**
   * Reloads loginTime and the photo list, so files changed while the activity was stopped are
   * picked up. It rebuilds the pages and thumbnails with the restart listeners, and
   * super.onRestart runs last.
   */
  @Override
  protected void onRestart() {
    this.loginTime = Long.parseLong(ClientSocketUtil.getString("loginTime", ""));
    loadPhotoFiles();
    if (photoFiles != null && photoFiles.size() == 0) {
      finish();
    }
    photoPager.setOnPageChangeListener(pageChangeListener);
    pageViews = new ArrayList<View>();
    for (int i = 0; i < photoFiles.size(); i++) {
      addPageView(photoFiles.get(i));
    }
    PhotoPagerAdapter pagerAdapter = new PhotoPagerAdapter(this, pageViews);
    photoPager.setAdapter(pagerAdapter);
    // Only the pager position is clamped here; currentIndex itself keeps its value.
    photoPager.setCurrentItem(currentIndex >= pageViews.size() ? pageViews.size() - 1 : currentIndex);
    photoPager.setOnChangeDownListener(new RestartPagerChangeDownListener(this));

    if (thumbnailAdapter == null) {
      this.thumbnailAdapter = new HorizontalListAdapter(this);
    }
    this.thumbnailAdapter.setiCallback(this);
    this.thumbnailAdapter.setmData(photoFiles, this);
    this.thumbnailList.setAdapter(thumbnailAdapter);
    this.thumbnailList.setOnItemClickListener(new RestartThumbnailClickListener(this));
    super.onRestart();
  }

  /**
   * Sends no file payload with requests.
   */
  @Override
  public byte[] prepareReqFileData() {
    return null;
  }

  /**
   * Adds no request properties.
   */
  @Override
  public void prepareReqData(String action, Properties prop) {

  }

}
