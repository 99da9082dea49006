/*
 * Shows the snapshot or board-writing pictures of one lesson in a grid whose column width is half
 * the screen width. The "type" extra picks the title and is sent, together with the lesson id as
 * "pId", to getClassroomDataById. handleMessage collects each result entry's savePath into
 * pictureList, hands the list to ReviewPictureAdapter with the screen width and attaches an
 * item-click listener. The static accessors expose contentLayout, backImage and pictureList to
 * code outside the class that holds the activity instance.
 */
package com.edu.lyphone.college.ui.fragment.myTeach.enterClass.clsReview;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.edu.lyphone.college.R;
import com.edu.lyphone.college.ui.BaseActivity;
import com.edu.lyphone.college.ui.adapter.ReviewPictureAdapter;
import com.edu.lyphone.college.util.NetUtil;
import com.edu.lyphone.teaPhone.teacher.ebeans.CProgressDialog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ReviewPictureHideListener;
import unnamed.ReviewPictureItemClickListener;

public class ReviewPictureActivity extends BaseActivity {

    private TextView titleText;
    private LinearLayout contentLayout;
    private ImageView backImage;
    public GridView container;
    private ReviewPictureAdapter pictureAdapter;

    private CProgressDialog progressDialog;

    private int screenWidth;
    private int screenHeight;

    /**
     * Null until a non-empty reply arrives; each entry holds only "savePath".
     */
    private List<Map<String, Object>> pictureList;

    public static LinearLayout getContentLayout(ReviewPictureActivity activity) {
        return activity.contentLayout;
    }
    public static ImageView getBackImage(ReviewPictureActivity activity){
        return activity.backImage;
    }
    /**
     * Returns the list itself, which is null before the reply arrives.
     */
    public static List getPictureList(ReviewPictureActivity activity){
        return activity.pictureList;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before super.onCreate and setContentView, because feature requests are
        // rejected once content exists.
        this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // Initialises the shared image loader each time the screen is created, before the grid is
        // filled.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        setContentView(R.layout.activity_cls_review_picture);
        errView = (TextView) findViewById(R.id.errView);
        WindowManager wm = this.getWindowManager();
        // Measured once, in pixels, at creation. For example, a width of 1080 gives a column width
        // of 540 below, and the same width is later passed to the adapter.
        screenWidth = wm.getDefaultDisplay().getWidth();
        screenHeight = wm.getDefaultDisplay().getHeight();

        titleText = (TextView) findViewById(R.id.title);
        String typeStr = this.getIntent().getStringExtra("type");
        // Any type other than "cloudBoard" is titled 板书. The extra must be present, because equals
        // is called on it.
        titleText.setText(typeStr.equals("cloudBoard")?"快照":"板书");
        contentLayout = (LinearLayout)findViewById(R.id.content);
        backImage = (ImageView)findViewById(R.id.back);
        // Clicks on the back image go to ReviewPictureHideListener, which is given this activity.
        backImage.setOnClickListener(new ReviewPictureHideListener(this));
        container = (GridView) findViewById(R.id.container);
        // Spacing is 20 pixels between columns and 10 between rows.
        container.setColumnWidth(screenWidth/2);
        container.setHorizontalSpacing(20);
        container.setVerticalSpacing(10);
        pictureAdapter = new ReviewPictureAdapter(this);

        try {
            progressDialog = CProgressDialog
                    .createDialog(ReviewPictureActivity.this);
            progressDialog.show();

            JSONObject params = new JSONObject();
            // The id arrives as "id" but is sent to the server as "pId"; the type extra is
            // forwarded unchanged.
            params.put("pId", this.getIntent().getIntExtra("id", -1));
            params.put("type", this.getIntent().getStringExtra("type"));
            NetUtil.sendGetMessage(params, "getClassroomDataById",
                    this.getHandler());
        } catch (Exception e) {

        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean handleMessage(Message message) {
        // Closes the dialog for every message, before any filtering.
        progressDialog.dismiss();
        if (super.handleMessage(message)) {
            switch (message.what) {
                case -16777214:
                    if (message.obj != null && message.obj instanceof JSONObject) {
                        JSONObject resp = (JSONObject) message.obj;
                        try {
                            if (resp.has("method")) {
                                String method = resp.getString("method");
                                // The reply must name this method; other replies are ignored, and
                                // the method always returns false.
                                if (method.equals("getClassroomDataById")) {
                                    if (resp.has("result")) {
                                        JSONArray list = resp
                                                .getJSONArray("result");
                                        // An empty result leaves pictureList null, the grid
                                        // without an adapter and no click listener.
                                        if (list != null && list.length() > 0) {
                                            pictureList = new ArrayList<Map<String, Object>>();
                                            for (int m = 0; m < list.length(); m++) {
                                                Map<String, Object> item = new HashMap<String, Object>();
                                                JSONObject jo = (JSONObject) list.get(m);
                                                item.put("savePath",
                                                        jo.getString("savePath"));
                                                pictureList.add(item);
                                            }
                                            pictureAdapter.setmData(pictureList,
                                                    this, screenWidth);
                                            container
                                                    .setAdapter(pictureAdapter);
                                            // Item clicks are wired only once there are items to
                                            // click.
                                            container
                                                    .setOnItemClickListener(new ReviewPictureItemClickListener(
                                                            this));
                                        }
                                    }

                                }
                            }
                        } catch (Exception e) {
                            Log.e("11111", e.toString());
                        }
                    }
                    break;
            }
        }
        return false;
    }

}
