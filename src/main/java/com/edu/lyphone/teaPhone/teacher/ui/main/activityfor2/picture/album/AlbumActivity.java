/*
 * Grid picker for choosing images to upload. It builds the filtered, sorted list once in onCreate
 * and hands the adapter the shared selection list itself, so a rebind reflects the current picks.
 * The upload label shows the number picked against PublicWay.num, and isShowOkBt enables the
 * preview and upload buttons only when something is picked. Uploading opens SelectScreenActivity
 * for a result, then passes the chosen key on and calls uploadPicture on the dialog. A receiver
 * for "data.broadcast.action" is registered for the activity's lifetime.
 */
package com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.album;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.edu.lyphone.college.CollegeApp;
import com.edu.lyphone.teaPhone.teacher.dialog.UploadPictureDialogFor2;
import com.edu.lyphone.teaPhone.teacher.ui.AbstractTeacherActivity;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.UploadPictureToBoardActivity;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.adapter.AlbumGridViewAdapter;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.util.AlbumHelper;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.util.Bimp;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.util.ImageBucket;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.util.ImageItem;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.util.PublicWay;
import com.edu.lyphone.teaPhone.teacher.ui.selectScreen.SelectScreenActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.AlbumCancelListener;
import unnamed.AlbumItemClickListener;
import unnamed.AlbumPreviewClickListener;
import unnamed.AlbumRefreshReceiver;
import unnamed.AlbumScrollListener;
import unnamed.ImageFileTimeComparator;
import unnamed.AlbumUploadPictureClickListener;
import com.edu.lyphone.R;

/**
 * Lists all device images except those whose parent directory path contains "evdanexCollege",
 * sorted with ImageFileTimeComparator. The picks live in Bimp.tempSelectBitmap, which
 * GalleryActivity shares.
 */
public class AlbumActivity extends AbstractTeacherActivity {
    /**
     * Static, so the placeholder decoded in onCreate is shared by every instance and replaced on
     * each creation.
     */
    public static Bitmap bitmap = null;
    /**
     * 显示手机里的所有图片的列表控件
     */
    private GridView gridView;
    /**
     * 当手机里没有图片时，提示用户没有图片的控件
     */
    private TextView emptyView;
    private Button uploadButton;
    private Button okButton;
    private ImageView backView;
    private Intent intent;
    private Context activityContext;
    /**
     * onActivityResult casts this to UploadPictureDialogFor2, so it must hold that type before a
     * screen result arrives.
     */
    public Dialog dialog = null;
    private final int REQEST = 1;
    /**
     * Registered in onCreate and unregistered in onDestroy; the two calls must stay paired.
     */
    BroadcastReceiver receiver = new AlbumRefreshReceiver(this);
    private AlbumHelper albumHelper;
    private ArrayList<ImageItem> imageItems;
    /**
     * Static bucket list, filled by initViews each time the activity is created.
     */
    public static List<ImageBucket> contentList;

    /**
     * Set in initViews and cleared in onDestroy, so the static getters return null outside that
     * window.
     */
    private static AlbumActivity instance = null;
    private AlbumGridViewAdapter adapter;

    /**
     * Returns the same instance as getCurrentInstance.
     */
    public static AlbumActivity disposePopupContent() {
        return instance;
    }

    public static AbstractTeacherActivity getInstance() {
        return getCurrentInstance();
    }

    public static AlbumActivity getCurrentInstance() {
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album_for2);
        // Requires a live UploadPictureToBoardActivity; its getCurrentInstance result is used with
        // no null check.
        UploadPictureToBoardActivity.getCurrentInstance().addActivityList(this);
        CollegeApp.getInstance().addActivity(this);//把当前activity加入到activity集合
        activityContext = this;
        IntentFilter intentFilter = new IntentFilter("data.broadcast.action");
        registerReceiver(receiver, intentFilter);
        bitmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.icon_marka);
        // Must run before the next lines, because it creates the adapter, uploadButton and
        // okButton that they use.
        initViews();
        adapter.setOnItemClickListener(new AlbumItemClickListener(this));  // 每个ToggleButton的监听事件,选择图片逻辑设置
        uploadButton.setOnClickListener(new AlbumUploadPictureClickListener(this, (byte) 0));
        isShowOkBt();
    }

    @Override
    public void onBackPressed() {
        // Back drops every pick in the shared selection before closing, so nothing carries over to
        // the gallery or to a later album.
        Bimp.tempSelectBitmap.clear();
        UploadPictureToBoardActivity.getCurrentInstance().closeSelectedActivity();
        finish();
    }

    @Override
    protected void onRestart() {
        // The selection is static and shared, so it may have changed while another activity was on
        // top; the buttons are refreshed on return.
        isShowOkBt();
        super.onRestart();
    }

    private void initViews() {
        instance = this;
        albumHelper = AlbumHelper.getHelper();
        albumHelper.init(getApplicationContext());
        contentList = albumHelper.getImagesBucketList(true);
        imageItems = new ArrayList<ImageItem>();
        // Flattens every bucket into one list. An item is kept only when its parent directory path
        // does not contain "evdanexCollege" anywhere, since find matches a substring. For example,
        // a file whose parent is "/sdcard/evdanexCollege" is dropped.
        for (int i = 0; i < contentList.size(); i++) {
            for (int j = 0; j < contentList.get(i).imageList.size(); j++) {
                ImageItem itemchild = contentList.get(i).imageList.get(j);
                File file = new File(itemchild.imagePath);
                String filePah = file.getParent();//获取文件所在目录的命名
                Pattern pattern = Pattern.compile("evdanexCollege");
                Matcher matcher = pattern.matcher(filePah);
                if(!matcher.find()){
                    imageItems.add(itemchild);
                }
            }
        }
        //先排序
        Collections.sort(imageItems, new ImageFileTimeComparator());

        backView = (ImageView) findViewById(R.id.back);
        backView.setOnClickListener(new AlbumCancelListener(this, (byte) 0));
        okButton = (Button) findViewById(R.id.ok_button);
        okButton.setOnClickListener(new AlbumPreviewClickListener(this, (byte) 0));

        intent = getIntent();
        intent.getExtras();

        gridView = (GridView) findViewById(R.id.myGrid);

        // Passes Bimp.tempSelectBitmap itself, not a copy, so the adapter's checked states follow
        // the shared selection.
        adapter = new AlbumGridViewAdapter(this, imageItems,Bimp.tempSelectBitmap);
        gridView.setAdapter(adapter);
        emptyView = (TextView) findViewById(R.id.myText);
        gridView.setEmptyView(emptyView);
        uploadButton = (Button) findViewById(R.id.upload_button);
        // With 2 picks and PublicWay.num at 9, the label reads "上传(2/9)".
        uploadButton.setText("上传" + "(" + Bimp.tempSelectBitmap.size() + "/" + PublicWay.num + ")");

        gridView.setOnScrollListener(new AlbumScrollListener(this));
    }

    /**
     * Static getters that expose private fields to code outside this class.
     */
    public static ArrayList getImageItems(AlbumActivity activity) {
        return activity.imageItems;
    }

    public static Intent getActivityIntent(AlbumActivity activity) {
        return activity.intent;
    }

    public static Button getUploadButton(AlbumActivity activity) {
        return activity.uploadButton;
    }

    public static AlbumGridViewAdapter getAdapter(AlbumActivity activity) {
        return activity.adapter;
    }

    /**
     * Uses contains and remove, which compare by equals. It updates the label and returns whether
     * anything was removed, but leaves the button enabled states unchanged.
     */
    public static boolean removeSelectedItem(AlbumActivity activity, ImageItem item) {
        if (Bimp.tempSelectBitmap.contains(item)) {
            Bimp.tempSelectBitmap.remove(item);
            activity.uploadButton.setText("上传" + "(" + Bimp.tempSelectBitmap.size() + "/" + PublicWay.num + ")");
            return true;
        }
        return false;
    }

    /**
     * Both branches write the same label; only the enabled state differs, and zero picks disables
     * both buttons.
     */
    public void isShowOkBt() {
        if (Bimp.tempSelectBitmap.size() > 0) {
            uploadButton.setText("上传" + "(" + Bimp.tempSelectBitmap.size() + "/" + PublicWay.num + ")");
            okButton.setEnabled(true);
            uploadButton.setEnabled(true);
        } else {
            uploadButton.setText("上传" + "(" + Bimp.tempSelectBitmap.size() + "/" + PublicWay.num + ")");
            okButton.setEnabled(false);
            uploadButton.setEnabled(false);
        }
    }

    @Override
    protected void onDestroy() {
        instance = null;
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    /**
     * The map travels as a Serializable extra under "info", and the result returns under request
     * code REQEST.
     */
    public void startChooseScreenActivity(HashMap<String, Object> info) {
        Intent intent = new Intent(this, SelectScreenActivity.class);
        intent.putExtra("info", info);
        startActivityForResult(intent, REQEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Acts only on RESULT_OK for REQEST. It copies the returned notePageViewKey onto
        // UploadPictureToBoardActivity, then starts the upload through the dialog.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQEST) {
                UploadPictureToBoardActivity.getCurrentInstance().notePageViewKey = data.getStringExtra("notePageViewKey");
                UploadPictureDialogFor2 dialog = (UploadPictureDialogFor2) this.dialog;
                dialog.uploadPicture();
            }
        }
    }
}
