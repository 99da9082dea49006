/*
 * Full-screen viewer over the shared picks in Bimp.tempSelectBitmap. onCreate builds one centered
 * page per pick into a ViewFlipper, loading each file with Universal Image Loader. Touches go to a
 * GestureDetector, and each fling moves currentPage and the flipper together by one page, with a
 * toast at either end. Uploading follows the album's flow: SelectScreenActivity for a result, then
 * uploadPicture on the dialog. Back reopens AlbumActivity with this activity's own intent.
 */
package com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.album;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.edu.lyphone.college.CollegeApp;
import com.edu.lyphone.teaPhone.teacher.dialog.UploadPictureDialogFor2;
import com.edu.lyphone.teaPhone.teacher.ui.AbstractTeacherActivity;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.UploadPictureToBoardActivity;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.util.Bimp;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.util.PublicWay;
import com.edu.lyphone.teaPhone.teacher.ui.selectScreen.SelectScreenActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Properties;

import unnamed.GalleryBackClickListener;
import unnamed.GalleryDeleteClickListener;
import unnamed.GalleryUploadClickListener;
import com.edu.lyphone.R;

public class GalleryActivity extends AbstractTeacherActivity implements GestureDetector.OnGestureListener {
    private GestureDetector gestureDetector;
    private Context context;
    private Intent intent;
    /**
     * Must hold an UploadPictureDialogFor2 before a screen result arrives, because
     * onActivityResult casts it to that type.
     */
    public Dialog dialog = null;
    private final int REQEST = 1;
    /**
     * Parsed from a string extra, so a missing or non-numeric "position" extra throws
     * NumberFormatException during onCreate.
     */
    private int position;

    private ImageView backView;
    private Button okButton;
    private Button uploadButton;

    private ViewFlipper viewFlipper;
    private int selectedIndex = 0;
    private ArrayList<View> pageViews = new ArrayList<View>();
    /**
     * Index into both the selection and the flipper's children; it starts at 0, matching the first
     * child the ViewFlipper shows.
     */
    private int currentPage = 0;
    public List<Bitmap> bmp = new ArrayList<Bitmap>();
    public List<String> drr = new ArrayList<String>();
    public List<String> del = new ArrayList<String>();


    /**
     * Set in onCreate and cleared in onDestroy; the static getters return null outside that
     * window.
     */
    private static GalleryActivity instance = null;

    public static GalleryActivity disposePopupContent() {
        return instance;
    }

    public static AbstractTeacherActivity getInstance() {
        return getCurrentInstance();
    }

    public static GalleryActivity getCurrentInstance() {
        return instance;
    }

    @Override
    public void prepareReqData(String httpUrlPath, Properties propertiesParam) {
    }

    @Override
    public byte[] prepareReqFileData() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery_for2);
        // Requires a live UploadPictureToBoardActivity; its getCurrentInstance result is used with
        // no null check.
        UploadPictureToBoardActivity.getCurrentInstance().addActivityList(this);
        CollegeApp.getInstance().addActivity(this);//把当前activity加入到activity集合
        context = this;

        instance = this;

        backView = (ImageView) findViewById(R.id.back);
        okButton = (Button) findViewById(R.id.ok_button_for2);
        uploadButton = (Button) findViewById(R.id.upload_button);
        backView.setOnClickListener(new GalleryBackClickListener(this, (byte) 0));
        uploadButton.setOnClickListener(new GalleryUploadClickListener(this, (byte) 0));
        okButton.setOnClickListener(new GalleryDeleteClickListener(this, (byte) 0));

        intent = getIntent();
        intent.getExtras();
        // Reads the extra with getStringExtra, so the caller must store "position" as a String,
        // not an int.
        position = Integer.parseInt(intent.getStringExtra("position"));

        // Runs after uploadButton is assigned above, because it writes that button.
        isShowOkBt();

        // This activity is the listener, so onFling below receives the detected gestures.
        gestureDetector = new GestureDetector(this);
        viewFlipper = (ViewFlipper) findViewById(R.id.viewFlipper_for2);

        // 填充ViewFlipper组件
        for (int i = 0; i < Bimp.tempSelectBitmap.size(); i++) {
            // 装载每个图页的RelativeLayout布局
            RelativeLayout rl = new RelativeLayout(this);
            // Page i stands for selection index i. Pages are built only here, so later changes to
            // the selection do not add or remove pages.
            String path = Bimp.tempSelectBitmap.get(i).getImagePath();
            rl.setLayoutParams(new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.FILL_PARENT,
                    RelativeLayout.LayoutParams.FILL_PARENT));

            ImageView iv = new ImageView(this);
            ImageLoader.getInstance().displayImage("file://"+path, iv);
            iv.setLayoutParams(new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT));
            // 居中显示
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.FILL_PARENT,
                    RelativeLayout.LayoutParams.FILL_PARENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            // Replaces the wrap-content params set just above; the image fills its page and is
            // centered.
            iv.setLayoutParams(params);
            rl.addView(iv);
            // pageViews keeps the same order as the flipper's children.
            pageViews.add(rl);
            viewFlipper.addView(rl);
        }
    }

    public static Intent getActivityIntent(GalleryActivity activity) {
        return activity.intent;
    }

    public static Button getUploadButton(GalleryActivity activity) {
        return activity.uploadButton;
    }

    public static ArrayList getPageViews(GalleryActivity activity) {
        return activity.pageViews;
    }

    public static ViewFlipper getViewFlipper(GalleryActivity activity) {
        return activity.viewFlipper;
    }

    /**
     * Changes only the index, not what the flipper shows; callers must keep the two in step.
     */
    public static void setCurrentPage(GalleryActivity activity, int currentPage) {
        activity.currentPage = currentPage;
    }

    public static int getCurrentPage(GalleryActivity activity) {
        return activity.currentPage;
    }

    /**
     * Unlike AlbumActivity, the empty case leaves the label as it was and only disables the
     * button.
     */
    public void isShowOkBt() {

        if (Bimp.tempSelectBitmap.size() > 0) {
            uploadButton.setText("上传" + "(" + Bimp.tempSelectBitmap.size() + "/" + PublicWay.num + ")");
            uploadButton.setEnabled(true);
        } else {
            uploadButton.setEnabled(false);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    @Override
    public boolean onDown(MotionEvent arg0) {
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                           float velocityY) {
        // Direction comes only from the sign of the horizontal difference; velocity and distance
        // are ignored. For example, going from x=300 to x=100 gives 200, which shows the next
        // page. An equal x changes nothing and returns false.
        boolean change = false;
        if (e1.getX() - e2.getX() > 0) {
            doLeftAction();
            change = true;
        } else if (e1.getX() - e2.getX() < 0) {
            doRightAction();
            change = true;
        }
        return change;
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

    public void doLeftAction() {
        // With 3 picks and currentPage 2, the check is 3 >= 3, so a toast says this is the last
        // image and the page stays put.
        if (currentPage + 1 >= Bimp.tempSelectBitmap.size()) {
            Toast.makeText(this, "已经是最后一张了！", Toast.LENGTH_LONG).show();
        } else {
            currentPage++;
            viewFlipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.left_in));
            viewFlipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.left_out));
            viewFlipper.showNext();

        }

    }

    public void doRightAction() {
        // At page 0 the previous index would be -1, so a toast says this is the first image.
        if (currentPage - 1 < 0) {
            Toast.makeText(this, "已经是第一张了！", Toast.LENGTH_LONG).show();
        } else {
            currentPage--;
            viewFlipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.right_in));
            viewFlipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.right_out));
            viewFlipper.showPrevious();

        }
    }

    //返回按钮
    @Override
    public void onBackPressed() {
        // Reuses the received intent, extras included, and retargets it to AlbumActivity; this
        // activity is not finished here.
        intent.setClass(this, AlbumActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        instance = null;
        super.onDestroy();
    }

    public void startChooseScreenActivity(HashMap<String, Object> info) {
        Intent intent = new Intent(this, SelectScreenActivity.class);
        intent.putExtra("info", info);
        startActivityForResult(intent, REQEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Same handling as AlbumActivity: act only on RESULT_OK for REQEST, pass the key on, then
        // upload through the dialog.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQEST) {
                UploadPictureToBoardActivity.getCurrentInstance().notePageViewKey = data.getStringExtra("notePageViewKey");
                UploadPictureDialogFor2 dialog = (UploadPictureDialogFor2) this.dialog;
                dialog.uploadPicture();
            }
        }
    }
}
