/*
 * Shows the items of the shared list Bimp.tempSelectBitmap as full-screen pages in a ViewFlipper,
 * one RelativeLayout per item, opening at the page given by the "position" extra. Fling gestures
 * move currentPage and the flipper together, and crop results and file callbacks write back to the
 * item and page view at currentPage, so the two must stay in step. The click listeners are
 * separate classes that receive this activity and use the static accessors to read or change
 * currentPage, pageViews, the flipper, the progress dialog and the changed flag. On back the
 * caller gets result 5 if anything changed, or 18 if an image was only cropped.
 */
package com.edu.lyphone.college.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.GestureDetector.OnGestureListener;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.edu.lyphone.college.CollegeApp;
import com.edu.lyphone.college.interfaces.ICallback;
import com.edu.lyphone.teaPhone.teacher.ebeans.CProgressDialog;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.UploadPictureToBoardActivity;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.util.Bimp;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.util.ImageItem;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.util.PublicWay;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import simplecropimage.CropImage;

import unnamed.VideoOpenClickListener;
import unnamed.CollegeGalleryBackClickListener;
import unnamed.OpenItemClickListener;
import unnamed.DeleteImageClickListener;
import unnamed.OkButtonClickListener;
import unnamed.AutoDownloadLayoutListener;
import unnamed.ShareClickListener;
import com.edu.lyphone.R;

//浏览图片
public class GalleryActivity2 extends Activity implements OnGestureListener, ICallback {

    /**
     * Static accessors let the listener classes reach private state. Setting currentPage here does
     * not move the flipper, so the caller must keep the displayed child in step.
     */
    public static void setCurrentPage(GalleryActivity2 instance, int currentPage) {
        instance.currentPage = currentPage;
    }

    public static int getCurrentPage(GalleryActivity2 instance) {
        return instance.currentPage;
    }

    /**
     * Once set, onBackPressed returns result 5, which takes priority over the edited result 18.
     */
    public static void markChanged(GalleryActivity2 instance) {
        instance.hasChanged = true;
    }

    public static ArrayList getPageViews(GalleryActivity2 instance) {
        return instance.pageViews;
    }

    private int index = 0;

    /**
     * Holds one layout per non-null item that addImage builds, in the same order as the flipper
     * children.
     */
    private ArrayList<View> pageViews = new ArrayList<View>();

    public static ViewFlipper getFlipper(GalleryActivity2 instance) {
        return instance.flipper;
    }

    private GestureDetector gestureDetector;// 用户手指滑动

    /**
     * Index into both Bimp.tempSelectBitmap and the flipper children. doLeftAction and
     * doRightAction keep it between 0 and size-1.
     */
    private int currentPage = 0;

    private ViewFlipper flipper;

    private Button okButton;

    //是否编辑过
    private boolean hasChanged;
    //编辑过
    private boolean hasEdited;
    // 返回按钮
    private ImageView backView;

    private ImageView editView;
    private ImageView shareView;
    // 删除按钮
    private ImageView deleteView;
    private Intent intent;
    public List<Bitmap> bmp = new ArrayList<Bitmap>();
    public List<String> drr = new ArrayList<String>();

    public List<String> del = new ArrayList<String>();
    /**
     * Comes from the "position" extra and defaults to 0. It is used as both the first currentPage
     * and the first displayed child.
     */
    private int startPosition;
    private boolean canShare;

    private Context context;

    /**
     * Set from outside through setProgressDialog. call() dismisses it when a file arrives.
     */
    private CProgressDialog progressDialog;

    public static CProgressDialog getProgressDialog(GalleryActivity2 instance) {
        return instance.progressDialog;
    }

    public static void setProgressDialog(GalleryActivity2 instance, CProgressDialog progressDialog2) {
        instance.progressDialog = progressDialog2;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_college_gallery2);
        // Joins UploadPictureToBoardActivity's activity list only when that instance exists.
        if(UploadPictureToBoardActivity.getInstance_2()!=null) {
            UploadPictureToBoardActivity.getInstance_2().addActivityList(GalleryActivity2.this);
        }
        CollegeApp.getInstance().addActivity(this);
        context = this;
        backView = (ImageView) findViewById(R.id.back_listview);
        deleteView = (ImageView) findViewById(R.id.gallery_delete);
        okButton = (Button) findViewById(R.id.send_button_listview);

        editView = (ImageView) findViewById(R.id.item_popupwindows_edit);
        shareView = (ImageView) findViewById(R.id.item_popupwindows_share);
        backView.setOnClickListener(new CollegeGalleryBackClickListener(this));
        okButton.setOnClickListener(new OkButtonClickListener(this));
        deleteView.setOnClickListener(new DeleteImageClickListener(this));
        editView.setOnClickListener(new OpenItemClickListener(this));
        shareView.setOnClickListener(new ShareClickListener(this));
        intent = getIntent();
        if(intent.hasExtra("position")){
            // The position arrives as a string extra and is parsed. A non-numeric value throws
            // NumberFormatException.
            startPosition = Integer.parseInt(intent.getStringExtra("position"));
            currentPage = startPosition;
        }

        //是否可以编辑
        if(intent.hasExtra("canDel") && intent.getStringExtra("canDel").equals("false")){
            deleteView.setVisibility(View.GONE);
            editView.setVisibility(View.GONE);
        }

        //是否可以分享
        if(intent.hasExtra("canShare")){
            // Reads the flag only when present. A missing extra leaves canShare false.
            canShare = intent.getBooleanExtra("canShare", false);
        }
        if(canShare){
            deleteView.setVisibility(View.GONE);
            editView.setVisibility(View.GONE);
            shareView.setVisibility(View.VISIBLE);
        }
        //带type时不能删除或编辑
        if(intent.hasExtra("type")){
            // Runs after the canShare block, so a "type" extra overrides share mode. INVISIBLE
            // hides the share icon but keeps its layout space.
            deleteView.setVisibility(View.GONE);
            editView.setVisibility(View.GONE);
            shareView.setVisibility(View.INVISIBLE);
        }

        // Needs okButton to have been found above, because it sets the button's text and enabled
        // state.
        isShowOkBt();
        gestureDetector = new GestureDetector(this);// 手势识别类
        flipper = (ViewFlipper) findViewById(R.id.item_viewFlipper);
        // Adds one page per item in list order, so flipper child i shows item i, which call() and
        // onActivityResult rely on.
        for(int i = 0; i < Bimp.tempSelectBitmap.size(); i ++){
            ImageItem imgItem = Bimp.tempSelectBitmap.get(i);
            flipper.addView(addImage(imgItem));
        }

        flipper.setDisplayedChild(startPosition);
    }

    /**
     * Builds one page. Audio items get a placeholder drawable, and other items get their bitmap
     * only if both the path and the bitmap are non-null, otherwise the page stays blank. Audio and
     * video items also get a centred 160x160 play icon. A null item returns null and is not added
     * to pageViews.
     */
    private View addImage(ImageItem item) {
        RelativeLayout layout = null;
        if(null != item){
            layout = new RelativeLayout(this);
            layout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT));


            ImageView image = new ImageView(this);
            // The fixed id lets call() and onActivityResult find this image inside the page.
            image.setId(R.id.resource_image);

            // This is a substring test, so a type such as "audio/mp3" also counts as audio.
            if(item.getResType().indexOf("audio") != -1){
                image.setImageResource(R.drawable.audio_default_bg);
            }else{
                if (null!=item.getImagePath()){
                    Bitmap imgBmp=item.getBitmap();
                    if (imgBmp!=null){
                        image.setImageBitmap(imgBmp);
                    }
                }
            }
            image.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
            RelativeLayout.LayoutParams imgpamars = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
            imgpamars.addRule(RelativeLayout.CENTER_IN_PARENT);
            image.setLayoutParams(imgpamars);
            layout.addView(image);
            // Attaches a layout-change listener built with this item.
            layout.addOnLayoutChangeListener(new AutoDownloadLayoutListener(this, item));
            //添加查看图标
            if(item.getResType().indexOf("audio") != -1 || item.getResType().indexOf("video") != -1){
                ImageView viewbt = new ImageView(this);
                viewbt.setImageResource(R.drawable.resource_player);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(160,160);
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                viewbt.setLayoutParams(params);
                layout.addView(viewbt);
                viewbt.setOnClickListener(new VideoOpenClickListener(this, item));
            }
            pageViews.add(layout);
        }
        return layout;
    }

    /**
     * Opens CropImage on the file with no scaling, a 3:2 aspect ratio and request code 11, which
     * onActivityResult checks for.
     */
    public static void startCrop(GalleryActivity2 instance, String filePath) {
        Intent intent = new Intent(instance,CropImage.class);
        intent.putExtra("image-path", filePath);
        intent.putExtra("scale", false);
        // aspectX aspectY 是宽高的比例 3:2
        intent.putExtra("aspectX", 3);
        intent.putExtra("aspectY", 2);
        instance.startActivityForResult(intent, 11);
    }

    /**
     * With 3 items selected and PublicWay.note_num of 9, the label reads "上传(3/9)". An empty list
     * disables the button but keeps its old text.
     */
    public void isShowOkBt() {
        if (Bimp.tempSelectBitmap.size() > 0) {
            okButton.setText("上传("+Bimp.tempSelectBitmap.size()+"/"+PublicWay.note_num+")");
            okButton.setEnabled(true);
        }else{
            okButton.setEnabled(false);
        }
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch on the activity goes to the detector, which calls onFling for swipes.
        return this.gestureDetector.onTouchEvent(event);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public void onBackPressed() {
        // hasChanged wins over hasEdited. If neither is set, no result is set before finishing.
        if (hasChanged) {
            setResult(5, new Intent());
        } else if (hasEdited) {
            setResult(18, new Intent());
        }
        finish();
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                           float velocityY) {
        boolean b = false;
        // Only the horizontal change matters, and velocity and vertical movement are ignored. For
        // example, a swipe from x=300 to x=200 counts as a left fling and shows the next page,
        // while equal x values return false.
        if (e1.getX() - e2.getX() > 0) { // 向左滑动
            b = true;
            doLeftAction();
        } else if (e1.getX() - e2.getX() < 0) { // 向右滑动
            b = true;
            doRightAction();
        }
        return b;
    }

    public void doLeftAction() {
        // With 5 items and currentPage 4, 4+1>=5 shows the toast and nothing moves.
        if (currentPage + 1 >= Bimp.tempSelectBitmap.size()) {// 已经是最后一张
            Toast.makeText(GalleryActivity2.this, "已经是最后一张了！", Toast.LENGTH_LONG).show();
        } else {
            // Increments currentPage together with showNext so the index and the displayed child
            // stay aligned.
            currentPage++;
            flipper.setInAnimation(AnimationUtils.loadAnimation(
                    GalleryActivity2.this, R.anim.push_left_in));
            flipper.setOutAnimation(AnimationUtils.loadAnimation(
                    GalleryActivity2.this, R.anim.push_left_out));
            flipper.showNext();
        }
    }

    public void doRightAction() {
        // At page 0 the toast is shown and the flipper is left as it is.
        if (currentPage - 1 < 0) {// 已经是第一张
            Toast.makeText(GalleryActivity2.this, "已经是第一张了！", Toast.LENGTH_LONG).show();
        }else {
            currentPage--;
            flipper.setInAnimation(AnimationUtils.loadAnimation(
                    GalleryActivity2.this, R.anim.push_right_in));
            flipper.setOutAnimation(AnimationUtils.loadAnimation(
                    GalleryActivity2.this, R.anim.push_right_out));
            flipper.showPrevious();
        }
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                            float distanceY) {

        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void call(Object... args) {
        // args[0] is expected to be a File or null and args[1] an Integer position. The dialog is
        // dismissed as soon as a non-null file arrives, even if it is not on disk.
        if (args[0] != null) {
            File file = (File) args[0];
            if(progressDialog!=null)
                progressDialog.dismiss();
            if (file.exists()) {
                int position = (Integer) args[1];
                // position only gates the update, and the new path goes to the item at
                // currentPage.
                if(position<PublicWay.note_num2) {
                    ImageItem item=Bimp.tempSelectBitmap.get(currentPage);
                    item.setImagePath(file.getAbsolutePath());
                    // Audio items only get the new path and keep their placeholder image.
                    if(item.getResType().indexOf("audio") != -1){
                    }else{
                        // Uses getChildAt(currentPage), which relies on flipper child order
                        // matching the list.
                        View view = flipper.getChildAt(currentPage).findViewById(R.id.resource_image);
                        ((ImageView)view).setImageBitmap(item.getBitmap());
                    }
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 裁剪完成后刷新当前图片
        if ((resultCode == 11 || requestCode == 11) && data!= null && data.getExtras().containsKey("image-path")) {
            // Marks the gallery as edited, so back returns 18 unless hasChanged is also set.
            hasEdited = true;
            ImageItem item=Bimp.tempSelectBitmap.get(currentPage);
            item.imagePath = data.getExtras().getString("image-path");
            // The cached bitmap and preview fields are cleared after the path changes. If
            // getBitmap then returns null, the old image stays on screen.
            item.setBitmap(null);
            item.setPreviewImg(null);
            item.setPreviewPath(null);
            View  view =flipper.getChildAt(currentPage).findViewById(R.id.resource_image);
            Bitmap bbbb = item.getBitmap();
            if(bbbb!=null)
                ((ImageView)view).setImageBitmap(bbbb);
        }
    }

}
