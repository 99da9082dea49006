/*
 * Screen for choosing videos into the shared selection list Bimp.tempSelectBitmap, capped at
 * limit. onCreate builds the views, shows a progress dialog and starts VideoLoadThread, and
 * setupGrid later turns the loaded BitmapEntity list into grid items and wires the adapter and
 * listeners. The helper classes VideoAlbumHandler, VideoLoadThread, VideoAlbumScrollListener and
 * VideoSelectItemListener reach private state only through the static accessors. Every exit with a
 * selection, whether confirmed or recorded, returns result code 14 with an empty Intent, so the
 * caller has to read the selection from Bimp.tempSelectBitmap.
 */
package com.edu.lyphone.college.util.videoAlbum;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.edu.lyphone.R;
import com.edu.lyphone.college.CollegeApp;
import com.edu.lyphone.college.interfaces.IVideoSelect;
import com.edu.lyphone.college.ui.adapter.VideoGridViewAdapter;
import com.edu.lyphone.college.util.mediaRecorder.MediaRecorderGatherActivity;
import com.edu.lyphone.teaPhone.teacher.ebeans.CProgressDialog;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.util.Bimp;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.util.ImageItem;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.util.PublicWay;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.video.BitmapEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.VideoAlbumHandler;
import unnamed.VideoAlbumScrollListener;
import unnamed.VideoSelectItemListener;
import unnamed.VideoLoadThread;

public class VideoAlbumActivity extends Activity implements View.OnClickListener,
        IVideoSelect {

    private TextView confirmButton;
    private ImageView backButton;
    private GridView gridView;
    private VideoGridViewAdapter adapter;
    private TextView emptyView;
    /**
     * Defaults to PublicWay.note_num and is replaced in onCreate only when the starting Intent
     * carries a "limit" extra.
     */
    private int limit = PublicWay.note_num;
    private CProgressDialog progressDialog;
    private ArrayList<ImageItem> imageItems;
    private List<BitmapEntity> bitmapEntities = new ArrayList<BitmapEntity>();
    /**
     * Column set for a MediaStore video query: display name, size, duration and file path.
     */
    public String[] projection = { MediaStore.Video.Media.DISPLAY_NAME,
            MediaStore.Video.Media.SIZE, MediaStore.Audio.Media.DURATION,
            MediaStore.Video.Media.DATA };
    @SuppressLint("HandlerLeak")
    private Handler handler = new VideoAlbumHandler(VideoAlbumActivity.this);

    /**
     * Static accessors expose private fields to the helper classes, which receive the activity
     * instance rather than being inner classes.
     */
    public static TextView getConfirmButton(VideoAlbumActivity activity) {
        return activity.confirmButton;
    }

    public static VideoGridViewAdapter getAdapter(VideoAlbumActivity activity) {
        return activity.adapter;
    }

    public static int getLimit(VideoAlbumActivity activity) {
        return activity.limit;
    }

    public static CProgressDialog getProgressDialog(VideoAlbumActivity activity) {
        return activity.progressDialog;
    }

    /**
     * Lets a helper drop its reference once the dialog is finished with, so a later check sees
     * null.
     */
    public static void clearProgressDialog(VideoAlbumActivity activity) {
        activity.progressDialog = null;
    }

    public static ArrayList getImageItems(VideoAlbumActivity activity) {
        return activity.imageItems;
    }

    public static List getBitmapEntities(VideoAlbumActivity activity) {
        return activity.bitmapEntities;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_video_from_album);
        CollegeApp.getInstance().addActivity(this);
        backButton = (ImageView) findViewById(R.id.back);
        backButton.setOnClickListener(this);
        confirmButton = (TextView) findViewById(R.id.finishView);
        confirmButton.setOnClickListener(this);
        gridView = (GridView) findViewById(R.id.myGrid);
        if (getIntent() != null && getIntent().hasExtra("limit"))
            limit = getIntent().getIntExtra("limit", 8);
        // Label shows the current shared selection count against the limit; with 2 videos already
        // selected and limit 8 it reads "完成(2/8)".
        confirmButton.setText("完成(" + Bimp.tempSelectBitmap.size() + "/" + limit
                + ")");
        imageItems = new ArrayList<ImageItem>();
        // A 600000 ms timeout keeps the dialog up for as long as ten minutes while videos are
        // loading.
        progressDialog = CProgressDialog.createDialog(this, null, 600000L);
        progressDialog.show();
        // Must run after imageItems and progressDialog are set, because the loader thread works
        // against this activity's state.
        new VideoLoadThread(VideoAlbumActivity.this).start();
    }

    public static Handler getHandler(VideoAlbumActivity activity) {
        return activity.handler;
    }

    // 将加载到的视频转换为列表项并显示在网格中，首位留一个空项
    public static void setupGrid(VideoAlbumActivity activity, List list) {
        // Replaces the list built in onCreate, so each call rebuilds the grid from the given list
        // alone.
        activity.imageItems = new ArrayList<ImageItem>();
        for (int i = 0; i < list.size(); i++) {
            String uri = ((BitmapEntity) list.get(i)).getUri();
            ImageItem item = new ImageItem();
            item.imageId = "";
            item.imagePath = uri;
            item.setName(new File(uri).getName());
            item.setThumbnailPath(uri);
            item.setBitmap(null);
            // The file path doubles as the item id, and both path fields take the raw URI string.
            item.setImageId(new File(uri).getPath());
            activity.imageItems.add(item);
        }
        // Inserts an empty item at index 0, shifting every video by one; three loaded videos give
        // four grid items with the videos at indices 1 to 3.
        activity.imageItems.add(0, new ImageItem());
        // The adapter shares the static selection list, so selections made in the grid change
        // Bimp.tempSelectBitmap directly.
        activity.adapter = new VideoGridViewAdapter(activity, activity.imageItems, Bimp.tempSelectBitmap);
        activity.adapter.setIVideo(activity);
        activity.gridView.setAdapter(activity.adapter);
        activity.emptyView = (TextView) activity.findViewById(R.id.myText);
        activity.gridView.setEmptyView(activity.emptyView);
        activity.gridView.setOnScrollListener(new VideoAlbumScrollListener(activity));
        activity.adapter.setOnItemClickListener(new VideoSelectItemListener(activity));
    }

    public void onClick(View v) {
        if (v == confirmButton) {
            // Result code 14 tells the caller to reread the shared selection; the Intent carries
            // no data.
            setResult(14, new Intent());
            finish();
        } else if (v == backButton) {
            // Back finishes without setting a result, so the caller receives RESULT_CANCELED,
            // while the selection list keeps any changes made here.
            finish();
        }
    }

    public void onClickBtn() {
        // Request code 14 links the recorder's reply to the case 14 branch in onActivityResult.
        startActivityForResult(new Intent(this, MediaRecorderGatherActivity.class), 14);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled recording, or a result without a "filePath" extra, leaves this screen open
        // and the selection unchanged.
        if (resultCode != RESULT_CANCELED) {
            switch (requestCode) {
                case 14:
                    if (data != null && data.hasExtra("filePath")) {
                        String filePath = data.getStringExtra("filePath");
                        ImageItem item = new ImageItem();
                        item.imageId = "";
                        item.imagePath = filePath;
                        item.setName(new File(filePath).getName());
                        item.setThumbnailPath(filePath);
                        item.setImageId(filePath);
                        // The recorded file is appended to the shared selection and the screen
                        // closes at once, the same way a confirm does.
                        Bimp.tempSelectBitmap.add(item);
                        setResult(14, new Intent());
                        finish();
                    }
                    break;
            }
        }
    }

    /**
     * Returns true only when the item was in the shared selection and has been removed; membership
     * follows ImageItem's equals.
     */
    public static boolean removeSelectedItem(ImageItem item) {
        boolean removed;
        if (Bimp.tempSelectBitmap.contains(item)) {
            Bimp.tempSelectBitmap.remove(item);
            removed = true;
        } else {
            removed = false;
        }
        return removed;
    }

}
