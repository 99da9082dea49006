/*
 * Previews the images currently held in Bimp.tempSelectBitmap as a swipeable pager and lets the
 * user delete them, go back to the album, or start an upload. Every selected bitmap is decoded up
 * front in onCreate, and the upload button shows the selection count against PublicWay.num.
 * Uploading first opens SelectScreenActivity with request code 1. Its result stores the chosen
 * notePageViewKey on the upload screen and then calls uploadPicture on the dialog field. The
 * static galleryInstance and the accessors let listener classes reach private fields.
 */
package com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.album;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.edu.lyphone.college.CollegeApp;
import com.edu.lyphone.college.R;
import com.edu.lyphone.college.util.SystemUtil;
import com.edu.lyphone.teaPhone.teacher.dialog.UploadPictureDialogFor2;
import com.edu.lyphone.teaPhone.teacher.ui.AbstractTeacherActivity;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.UploadPictureToBoardActivity;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.util.Bimp;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.util.PublicWay;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.zoom.PhotoView;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.zoom.ViewPagerFixed;
import com.edu.lyphone.teaPhone.teacher.ui.selectScreen.SelectScreenActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Properties;

import unnamed.ImagePagerAdapter;
import unnamed.GalleryBackListener;
import unnamed.GalleryDeleteListener;
import unnamed.GalleryOkListener;
import unnamed.GalleryPageListener;

public class GalleryViewPagerActivity extends AbstractTeacherActivity
{
  private ViewPagerFixed photoPager;
  /**
   * Kept as a field so that getPictureAdapter can hand the same adapter to other classes.
   */
  private ImagePagerAdapter adapter;
  
  /*
   * 当前页
   */
  private int currentPage;
  private Intent intent;
  private Context context;
  
  /*
   * 成员PhotoView列表
   */
  private ArrayList<View> pictureViews = null;
  
  /*
   * 返回 缩小
   */
  private ImageView backImage;
  /*
   * 上传图片
   */
  private Button okButton;
  
  /*
   * 删除图片
   */
  private Button deleteButton;
  
  /**
   * onActivityResult casts this to UploadPictureDialogFor2, so it must hold such a dialog before a
   * result for request code 1 arrives.
   */
  public Dialog dialog = null;
  
  private final int mode = 1;
  
  /*
   * 页变换
   */
  private ViewPager.OnPageChangeListener pageChangeListener = new GalleryPageListener(this);
  
  /*
   * 记录当前活动
   */
  private static GalleryViewPagerActivity galleryInstance;
  
  public static AbstractTeacherActivity getInstance()
  {
    return getCurrentInstance();
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    this.setContentView(R.layout.gallery_view_pager_activity);
    // Requires UploadPictureToBoardActivity to have a current instance, and adds this activity to
    // its list.
    UploadPictureToBoardActivity.getCurrentInstance().addActivityList(this);
    CollegeApp.getInstance().addActivity(this);
    context = this;
    /*
     * 初始化记录当前活动
     */
    galleryInstance = this;
    backImage = (ImageView)findViewById(R.id.iv_back);
    deleteButton = (Button)findViewById(R.id.gallery_button_delete_single);
    okButton = (Button)findViewById(R.id.btn_upload_photo_ok);
    
    backImage.setOnClickListener(new GalleryBackListener(this, (byte)0));
    okButton.setOnClickListener(new GalleryOkListener(this, (byte)0));
    deleteButton.setOnClickListener(new GalleryDeleteListener(this, (byte)0));
    
    intent = this.getIntent();
    
    /*
     * 读取Intent传递的参数
     */
    intent.getExtras();
    
    // The preview always opens on the first selected image.
    currentPage = 0;
    
    // Must run after okButton is looked up, since it calls setText and setEnabled on it.
    isShowOkBt();
    photoPager = (ViewPagerFixed)findViewById(R.id.gallery_viewpager_photos);
    photoPager.setOnPageChangeListener(pageChangeListener);
    
    /*
     * 读取前一个Activity传递的数据
     */
    for (int i = 0; i < Bimp.tempSelectBitmap.size(); ++i)
    {
      // Every selected image is decoded here, so the number of bitmaps held equals the selection
      // size.
      String path = Bimp.tempSelectBitmap.get(i).getImagePath();
      
      // Created only once there is a selected image; with an empty selection it stays null.
      if(pictureViews == null)
      {
        pictureViews = new ArrayList<View>();
      }
      
      PhotoView photoView = new PhotoView(this);
      photoView.setBackgroundColor(Color.BLACK);
      photoView.setImageBitmap(SystemUtil.getPictureBitmap(path));
      pictureViews.add(photoView);
    }
    
    adapter = new ImagePagerAdapter(this, pictureViews);
    photoPager.setAdapter(adapter);
    photoPager.setCurrentItem(currentPage);
  }
  
  @Override
  public void onBackPressed()
  {
    
    // The incoming intent is reused with AlbumActivity as its target, so its extras go back to the
    // album.
    intent.setClass(this, AlbumActivity.class);
    
    this.startActivity(intent);
    
    this.finish();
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
  
  /*
   * 控制上传按钮的状态
   */
  public void isShowOkBt()
  {
    // With 3 images selected and PublicWay.num 9 the label reads 上传(3/9); at zero the button is
    // only disabled and keeps its previous text.
    if(Bimp.tempSelectBitmap.size() > 0)
    {
      okButton.setText("上传" + "(" + Bimp.tempSelectBitmap.size() + "/" + PublicWay.num + ")");
      okButton.setEnabled(true);
    }
    else
    {
      okButton.setEnabled(false);
    }
  }
  
  public void startChooseScreenActivity(HashMap<String, Object> map)
  {
    // Request code 1 here must match the check in onActivityResult.
    Intent i = new Intent(GalleryViewPagerActivity.this, SelectScreenActivity.class);
    i.putExtra("info", map);
    startActivityForResult(i, 1);
  }
  
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    // Any other result, including a cancelled selection, is ignored and nothing is uploaded.
    if(resultCode == RESULT_OK && requestCode == 1)
    {
      // The chosen key is stored on the upload screen before the dialog's upload runs.
      UploadPictureToBoardActivity.getCurrentInstance().notePageViewKey = data.getStringExtra("notePageViewKey");
      
      ((UploadPictureDialogFor2)dialog).uploadPicture();
    }
  }
  
  @Override
  protected void onDestroy()
  {
    // Cleared so that getCurrentInstance and getCurrentGallery return null once this activity is
    // destroyed.
    galleryInstance = null;
    super.onDestroy();
  }
  
  /*
   * 所有静态方法
   */
  public static GalleryViewPagerActivity getCurrentGallery()
  {
    // Both static getters return the same field.
    return galleryInstance;
  }
  
  public static GalleryViewPagerActivity getCurrentInstance()
  {
    return galleryInstance;
  }
  
  public static Intent getActivityIntent(GalleryViewPagerActivity gallery)
  {
    return gallery.intent;
  }
  
  public static Button getOkButton(GalleryViewPagerActivity gallery)
  {
    return gallery.okButton;
  }
  
  public static ArrayList getPictureViews(GalleryViewPagerActivity gallery)
  {
    return gallery.pictureViews;
  }
  
  public static ViewPagerFixed getPhotoPager(GalleryViewPagerActivity gallery)
  {
    return gallery.photoPager;
  }
  
  public static ImagePagerAdapter getPictureAdapter(GalleryViewPagerActivity gallery)
  {
    return gallery.adapter;
  }
  
  public static void setCurrentPage(GalleryViewPagerActivity activity, int currentPage)
  {
    activity.currentPage = currentPage;
  }
  
  public static int getCurrentPage(GalleryViewPagerActivity activity)
  {
    return activity.currentPage;
  }
  
  /**
   * Android instantiates activities through a public no-argument constructor.
   */
  public GalleryViewPagerActivity()
  {
  }
}
