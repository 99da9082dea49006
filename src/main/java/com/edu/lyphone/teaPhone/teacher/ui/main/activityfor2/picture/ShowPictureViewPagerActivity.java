/*
 * Shows the upload screen's photos and videos as a full-screen swipeable pager that opens on the
 * page the upload screen had selected. onCreate reads the page, count and entry list from the live
 * UploadPictureToBoardActivity and builds one view per entry, decoding a bitmap only for the
 * opening page. Clicks, broadcasts and page changes are handed to listener classes. Those classes
 * reach this activity's private state through the static accessor pairs at the end of the class.
 * The static instance field tracks the open viewer and is cleared on mini, back and destroy.
 */
package com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture;

import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.edu.lyphone.college.CollegeApp;
import com.edu.lyphone.college.R;
import com.edu.lyphone.college.util.SystemUtil;
import com.edu.lyphone.teaPhone.teacher.ebeans.CProgressDialog;
import com.edu.lyphone.teaPhone.teacher.ui.AbstractTeacherActivity;
import com.edu.lyphone.teaPhone.teacher.ui.main.MainActivity;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.zoom.PhotoView;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.zoom.ViewPagerFixed;
import com.sysafen.tools.ErrorUtility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Properties;

import unnamed.ImagePagerAdapter;
import unnamed.ShowPictureDeleteListener;
import unnamed.ShowPictureMiniListener;
import unnamed.ShowPicturePageListener;

/**
 * 浏览小黑板上的图片
 */
public class ShowPictureViewPagerActivity extends AbstractTeacherActivity
{
  /** 删除 */
  private Button deleteButton;
  /** 缩小 */
  private ImageButton miniButton;
  
  /**
   * Set in onCreate and set back to null by doMini, onBackPressed and onDestroy, so callers of
   * getInstance or getCurrentInstance must expect null when no viewer is open.
   */
  public static ShowPictureViewPagerActivity instance;
  
  public static AbstractTeacherActivity getInstance()
  {
    return getCurrentInstance();
  }
  
  public static ShowPictureViewPagerActivity getCurrentInstance()
  {
    return instance;
  }
  
  private ViewPagerFixed photoPager;
  private int currentPage = 0;
  private int photoCount = 0;
  
  /*
   * 成员视图列表
   */
  private ArrayList<View> pictureViews;
  
  /*
   * pathList
   */
  private List<HashMap<String, Object>> photoList;
  
  /**
   * 标记是否正在进行动画
   */
  private boolean switching = false;
  
  @Override
  protected void onCreate(Bundle arg0)
  {
    super.onCreate(arg0);
    instance = this;
    
    this.setContentView(R.layout.fl_activity);
    
    miniButton = (ImageButton)this.findViewById(R.id.iv_back);
    miniButton.setOnClickListener(new ShowPictureMiniListener(this));
    
    deleteButton = (Button)findViewById(R.id.btn_upload_photo_delete_single);
    deleteButton.setOnClickListener(new ShowPictureDeleteListener(this));
    
    photoPager = (ViewPagerFixed)findViewById(R.id.gallery_viewpager_photos);
    // The listener field is assigned when the object is constructed, so it is already non-null
    // when onCreate attaches it here.
    photoPager.setOnPageChangeListener(pageChangeListener);
    
    // 保存界面的信息
    currentPage = UploadPictureToBoardActivity.getCurrentInstance().photoPage;
    // These reads require UploadPictureToBoardActivity to have a current instance; if it has none,
    // onCreate fails with a NullPointerException.
    photoCount = UploadPictureToBoardActivity.getCurrentInstance().photoCount;
    // The field refers to the upload screen's own list object, so removals made there through
    // delPhotoWallItem show up in photoList.
    photoList = UploadPictureToBoardActivity.getCurrentInstance().pathList;
    
    // Each entry yields exactly one view, in list order, so page index i matches list index i;
    // delPrevPhotoItem relies on this when it passes currentPage as the item to delete.
    for (int i = 0; i < photoList.size(); ++i)
    {
      HashMap<String, Object> infoMap = photoList.get(i);
      Bitmap bm = null;
      
      // The list is created only once an entry exists; with an empty photoList it stays null.
      if(pictureViews == null)
      {
        pictureViews = new ArrayList<View>();
      }
      
      // 处理图片视频逻辑
      boolean isVideo = (Boolean)infoMap.get("isVideo");
      // Only the opening page decodes its bitmap: with 5 entries and currentPage 2, pages 0, 1, 3
      // and 4 get a null bitmap and a false tag.
      if(i == currentPage)
      {
        bm = SystemUtil.getPictureBitmap((String)infoMap.get("path"));
      }
      if(isVideo)// 视频
      {
        // A video page is a black container holding the image tagged "background" and, centred
        // above it, a play icon.
        RelativeLayout layout = new RelativeLayout(this);
        layout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,
            RelativeLayout.LayoutParams.FILL_PARENT));
        
        ImageView v = new ImageView(this);
        v.setTag("background");
        v.setImageBitmap(bm);
        v.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT));
        
        RelativeLayout.LayoutParams relalayout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,
            RelativeLayout.LayoutParams.FILL_PARENT);
        relalayout.addRule(RelativeLayout.CENTER_IN_PARENT);
        v.setLayoutParams(relalayout);
        
        layout.addView(v);
        
        v = new ImageView(this);
        v.setImageResource(R.drawable.demo_play_button);
        // Size is 160 by 160 in raw pixels, since LayoutParams takes pixel values.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(160, 160);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        v.setLayoutParams(layoutParams);
        layout.addView(v);
        
        // 标记是否已加载到图片
        layout.setTag(bm == null ? false : true);
        layout.setBackgroundColor(Color.BLACK);
        pictureViews.add(layout);
      }
      else
      // 图片
      {
        PhotoView photoView = new PhotoView(this);
        photoView.setBackgroundColor(Color.BLACK);
        photoView.setImageBitmap(bm);
        photoView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
            ViewGroup.LayoutParams.FILL_PARENT));
        
        // 标记是否已加载到图片
        photoView.setTag(bm == null ? false : true);
        pictureViews.add(photoView);
      }
    }
    
    ImagePagerAdapter showPictureAdapter = new ImagePagerAdapter(this, pictureViews);
    photoPager.setAdapter(showPictureAdapter);
    photoPager.setCurrentItem(currentPage);
    CollegeApp.getInstance().addActivity(this);
  }
  
  @Override
  public void addReceiverFilter(IntentFilter intentFilter)
  {
    super.addReceiverFilter(intentFilter);
    // Adds the delete and mini actions so that onReceiveData also receives them, alongside
    // whatever the parent registers.
    intentFilter.addAction("deletePhotoItem");
    intentFilter.addAction("miniPhotoItem");
  }
  
  /**
   * 缩小
   */
  public void doMini()
  {
    // Clearing the static reference before finish makes getCurrentInstance return null at once
    // rather than only after onDestroy.
    instance = null;
    finish();
  }
  
  /**
   * 下一页
   */
  public void doNext()
  {
    // With 3 entries and currentPage 2, 2 + 1 >= 3, so the "last one" toast is shown and the page
    // is unchanged.
    if(currentPage + 1 >= photoList.size())
    {
      Toast.makeText(this, "已经是最后一张了！", Toast.LENGTH_LONG).show();
    }
    else
    {
      currentPage += 1;
      // switching is raised before the pager moves and stays true until resetSwitching is called;
      // isSwitching exposes it.
      switching = true;
      photoPager.setCurrentItem(currentPage);
      
    }
  }
  
  /**
   * 上一页
   */
  public void doPrev()
  {
    // At page 0 the check 0 - 1 < 0 shows the "first one" toast and leaves the page unchanged.
    if(currentPage - 1 < 0)
    {
      Toast.makeText(this, "已经是第一张了！", Toast.LENGTH_LONG).show();
    }
    else
    {
      currentPage -= 1;
      switching = true;
      photoPager.setCurrentItem(currentPage);
      
    }
  }
  
  @Override
  public void onBackPressed()
  {
    instance = null;
    // Needs MainActivity to have a current instance; the flag is true only when exactly one page
    // view exists.
    MainActivity.getCurrentInstance().sendPhotoWallPictureStatus("doClickMini", currentPage,
        pictureViews.size() == 1 ? true : false);
    finish();
  }
  
  @Override
  protected void onDestroy()
  {
    instance = null;
    super.onDestroy();
  }
  
  @Override
  public void prepareReqData(String submitAction, Properties params)
  {
  }
  
  @Override
  public byte[] prepareReqFileData()
  {
    return null;
  }
  
  /** 删除 */
  public void delPrevPhotoItem(int sequence)
  {
    // The deleted item is always the current page; sequence only decides whether the viewer then
    // closes, which happens for 1.
    ArrayList<Integer> delArray = new ArrayList<Integer>();
    delArray.add(currentPage);
    
    // The upload screen does the actual removal, on the list object that photoList also refers to.
    UploadPictureToBoardActivity.getCurrentInstance().delPhotoWallItem(delArray);
    
    if(sequence == 1)
    {
      finish();
    }
  }
  
  @Override
  public void onReceiveData(String action, Object param)
  {
    super.onReceiveData(action, param);
    
    // Exceptions from either branch are logged and swallowed, so a failed delete or close does not
    // propagate out of the receiver.
    try
    {
      if(action.equals("deletePhotoItem"))
      {
        delPrevPhotoItem(1);
      }
      else if(action.equals("miniPhotoItem"))
      {
        this.doMini();
      }
    }
    catch (Exception e)
    {
      ErrorUtility.writeErrorLog(e);
    }
  }
  
  /** 页面切换事件监听 */
  private ViewPager.OnPageChangeListener pageChangeListener = new ShowPicturePageListener(this);
  
  /**
   * Static pairs taking the activity explicitly let the listener classes read and change these
   * private fields; the collections are returned as raw types.
   */
  public static ArrayList getPictureViews(ShowPictureViewPagerActivity showPictureViewPagerActivity)
  {
    return showPictureViewPagerActivity.pictureViews;
  }
  
  /**
   * doNext, doPrev and delPrevPhotoItem all act on currentPage, so it must be kept equal to the
   * page the pager shows.
   */
  public static void setCurrentPage(ShowPictureViewPagerActivity activity, int currentPage)
  {
    activity.currentPage = currentPage;
  }
  
  public static int getCurrentPage(ShowPictureViewPagerActivity activity)
  {
    return activity.currentPage;
  }
  
  public static List getPhotoList(ShowPictureViewPagerActivity showPictureViewPagerActivity)
  {
    return showPictureViewPagerActivity.photoList;
  }
  
  public static boolean isSwitching(ShowPictureViewPagerActivity showPictureViewPagerActivity)
  {
    return showPictureViewPagerActivity.switching;
  }
  
  /**
   * Clears the flag raised by doNext and doPrev.
   */
  public static void resetSwitching(ShowPictureViewPagerActivity showPictureViewPagerActivity)
  {
    showPictureViewPagerActivity.switching = false;
  }
  
  /** 图片查看面进度条指示 */
  private CProgressDialog progressDialog;
  
  /**
   * The dialog is only stored and returned here; nothing in this class shows or dismisses it.
   */
  public static void setProgressDialog(ShowPictureViewPagerActivity showPictureViewPagerActivity,
      CProgressDialog progressDialog)
  {
    showPictureViewPagerActivity.progressDialog = progressDialog;
  }
  
  public static CProgressDialog getProgressDialog(ShowPictureViewPagerActivity showPictureViewPagerActivity)
  {
    return showPictureViewPagerActivity.progressDialog;
  }
}
