/*
 * Shows a read-only preview of a survey question and lets the user open it for editing. onCreate
 * reads the question id, parent id and title from the intent and, when an id is present, requests
 * the question through NetUtil with this activity's handler. handleMessage fills the choice type,
 * text, name and option letters, and loads "text" attachments into one row of four image slots,
 * keeping each in items at the slot's index. Tapping a slot copies items into
 * Bimp.tempSelectBitmap and opens PhotoViewPager. The edit view hands off to the research edit
 * screen and closes this one, clearing the shared CollegeMediator on the way.
 */
package com.edu.lyphone.college.ui.fragment.myTeach.taskOrActive;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.edu.lyphone.R;
import com.edu.lyphone.college.interfaces.ICallback;
import com.edu.lyphone.college.tools.ImageLoader;
import com.edu.lyphone.college.ui.BaseActivity;
import com.edu.lyphone.college.util.CollegeMediator;
import com.edu.lyphone.college.util.NetUtil;
import com.edu.lyphone.college.util.SystemUtil;
import com.edu.lyphone.college.util.photoViewPager.PhotoViewPager;
import com.edu.lyphone.teaPhone.teacher.ebeans.CProgressDialog;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.util.Bimp;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.util.ImageItem;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.util.PublicWay;
import com.edu.lyphone.teaPhone.teacher.utlis.TeacherUtility;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONObject;

public class TaskPreviewResearchActivity extends BaseActivity implements View.OnClickListener, ICallback {
    private TextView titleText;
    private TextView nameText;
    private EditText textEdit;
    private TextView editButton;
    private TextView chooseTypeText;
    private TextView selectCountText;

    /**
     * Exactly four thumbnail slots, assigned in onCreate, so every index used with them must stay
     * in 0..3.
     */
    private ImageView[] images;

    /**
     * Image data behind each slot, index-aligned with images. A null entry means an empty slot,
     * and previewImage skips it.
     */
    private ImageItem[] items = new ImageItem[4];

    /**
     * -1 means the intent carried no id, in which case no request is sent.
     */
    private int taskId = -1;
    private int parentId = -1;

    private CProgressDialog progressDialog;

    /**
     * Letters used to spell out the options. selectCount takes a prefix of this array, so 3 gives
     * "ABC".
     */
    private String[] optionLetters = new String[] {
            "A", "B", "C", "D", "E", "F", "G", "H", "I"
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is added, so this runs ahead of
        // setContentView.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_task_preview_research);

        this.titleText = (TextView) this.findViewById(R.id.itemNameView);
        this.nameText = (TextView) this.findViewById(R.id.titleView);
        this.textEdit = (EditText) this.findViewById(R.id.contentView);
        this.editButton = (TextView) this.findViewById(R.id.editView);
        this.editButton.setOnClickListener(this);

        this.images = new ImageView[4];
        this.images[0] = (ImageView) this.findViewById(R.id.itemPIcView1);
        this.images[1] = (ImageView) this.findViewById(R.id.itemPIcView2);
        this.images[2] = (ImageView) this.findViewById(R.id.itemPIcView3);
        this.images[3] = (ImageView) this.findViewById(R.id.itemPIcView4);

        this.chooseTypeText = (TextView) this.findViewById(R.id.chooseView);
        this.selectCountText = (TextView) this.findViewById(R.id.answerView);

        // All four slots send taps to onClick, which identifies them by view reference.
        for (int i = 0; i < 4; i++) {
            this.images[i].setOnClickListener(this);
        }

        // 获取传递过来的题目的ID
        Intent intent = getIntent();
        // Extras are read only when present, so the -1 defaults survive a partial intent.
        if (intent != null) {
            if (intent.hasExtra("id")) {
                this.taskId = intent.getIntExtra("id", -1);
            }
            if (intent.hasExtra("pId")) {
                this.parentId = intent.getIntExtra("pId", -1);
            }
            if (intent.hasExtra("name")) {
                this.titleText.setText(intent.getStringExtra("name"));
            }
        }

        // The reply arrives later in handleMessage, which matches it by its "method" field. The
        // try covers the checked exception from JSONObject.put.
        if (this.taskId != -1) {
            try {
                JSONObject paramsObj = new JSONObject();
                /* 参数1：问题的ID */
                paramsObj.put("id", this.taskId);

                NetUtil.sendGetMessage(paramsObj, "getCoursewareFileById", this.getHandler());
            } catch (Exception e) {
            }
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // The dialog is closed before anything else, even if the message is rejected or parsing
        // throws.
        if (this.progressDialog != null) {
            this.progressDialog.dismiss();
            this.progressDialog = null;
        }
        // The payload is examined only when BaseActivity.handleMessage returns true.
        if (super.handleMessage(msg)) {
            switch (msg.what) {
                // The only message code handled here. Its payload must be a JSONObject carrying a
                // "method" field.
                case -16777214:
                    if (msg.obj != null && msg.obj instanceof JSONObject) {
                        JSONObject responseObj = (JSONObject) msg.obj;

                        try {
                            if (responseObj.has("method")) {
                                String method = responseObj.getString("method");
                                if (method.equals("getCoursewareFileById")) {
                                    if (responseObj.has("result")) {
                                        JSONObject resultObj = responseObj.getJSONObject("result");

                                        if (resultObj.has("list")) {
                                            JSONObject listObj = resultObj.getJSONObject("list");

                                            // Only the exact value "danxuan" selects pf_q_title_0.
                                            // Any other chooseType selects pf_q_title_1.
                                            if (listObj.has("chooseType")) {
                                                String chooseType = listObj.getString("chooseType");
                                                if (chooseType.equals("danxuan")) {
                                                    this.chooseTypeText.setText(R.string.pf_q_title_0);
                                                } else {
                                                    this.chooseTypeText.setText(R.string.pf_q_title_1);
                                                }
                                            }

                                            if (listObj.has("text")) {
                                                // The text is trimmed, then each "<br>" becomes a
                                                // newline, so "A<br>B" shows as two lines.
                                                String text = listObj.getString("text").trim();
                                                text = text.replace("<br>", "\n");
                                                if (text != null) {
                                                    this.textEdit.setText(text);
                                                }
                                            }

                                            if (listObj.has("name")) {
                                                this.nameText.setText(listObj.getString("name"));
                                            }

                                            if (listObj.has("selectCount")) {
                                                // Concatenates the first selectCount letters. A
                                                // count of 4 shows "ABCD", and 0 or a negative count
                                                // shows an empty string.
                                                int selectCount = listObj.getInt("selectCount");
                                                String content = "";
                                                for (int i = 0; i < selectCount; i++) {
                                                    content += this.optionLetters[i];
                                                }
                                                this.selectCountText.setText(content);
                                            }

                                            // Only attachments of type "text" are shown. index
                                            // counts kept entries only, so types [analysis, text]
                                            // put the text image in slot 0.
                                            if (listObj.has("attachs")) {
                                                JSONArray attachsObj = listObj.getJSONArray("attachs");

                                                int length = attachsObj.length();
                                                int index = 0;
                                                for (int i = 0; i < length; i++) {
                                                    JSONObject itemTextObj = attachsObj.getJSONObject(i);
                                                    String attachType = itemTextObj.getString("attachType");
                                                    if ("text".equals(attachType)) {
                                                        ImageItem item = new ImageItem();
                                                        item.imageId = "";
                                                        item.setName(itemTextObj.getString("name"));
                                                        item.setUrl(itemTextObj.getString("savePath"));
                                                        this.items[index] = item;

                                                        this.images[index].setVisibility(View.VISIBLE);

                                                        // The thumbnail URL is built for a 75dp size
                                                        // converted to device pixels, and ImageLoader fills
                                                        // the slot from it.
                                                        String imgPath = SystemUtil.getImgThumbUrl(itemTextObj.getString("savePath"), TeacherUtility.dip2px(this, 75.0F));
                                                        ImageLoader.getImageLoader().DisplayImage(imgPath, this.images[index]);
                                                        index++;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // A missing required key or a wrong JSON type stops parsing at that
                            // point. Views already filled keep their values.
                            Log.e("err", e.getMessage());
                        }
                    }
                    break;
            }
        }

        // Returns false in every case.
        return false;
    }

    @Override
    public void finish() {
        // Every close through finish() empties the shared mediator, so no "edit-activity" entry
        // outlives this screen.
        CollegeMediator mediator = CollegeMediator.getInstance();
        mediator.clear();
        super.finish();
    }

    @Override
    public void onClick(View v) {
        if (v == this.editButton) {
            // The editor receives the same parent id and question id with action "edit".
            Intent intent = new Intent(this, TaskResearchCreateOrEditActivity.class);
            intent.putExtra("pId", this.parentId);
            intent.putExtra("id", this.taskId);
            intent.putExtra("action", "edit");

            CollegeMediator mediator = CollegeMediator.getInstance();
            // A screen registered as "edit-activity" launches the editor for result with request
            // code 13, so the result goes to it rather than to this finishing screen. Otherwise
            // the editor is started plainly.
            if (mediator.containsKey("edit-activity")) {
                Activity activity = (Activity) mediator.getMediatorObject("edit-activity");
                activity.startActivityForResult(intent, 13);
            } else {
                this.startActivity(intent);
            }

            mediator.clear();

            this.finish();
        } else {
            if (v == this.images[0]) {
                this.previewImage(0);
            } else if (v == this.images[1]) {
                this.previewImage(1);
            } else if (v == this.images[2]) {
                this.previewImage(2);
            } else if (v == this.images[3]) {
                this.previewImage(3);
            }
        }
    }

    /**
     * 预览图片
     *
     * @param position 点击图片的编号
     */
    private void previewImage(int position) {
        // The shared Bimp.tempSelectBitmap list is cleared and refilled with the non-null items,
        // so no earlier preview's images remain.
        ImageItem[] items = this.items;
        if (items != null) {
            int length = items.length;
            Bimp.tempSelectBitmap.clear();
            for (int i = 0; i < length; i++) {
                if (items[i] != null) {
                    Bimp.tempSelectBitmap.add(items[i]);
                }
            }
        }

        // Nothing opens when there are no items. Otherwise the tapped index is sent as a string,
        // and "canDel" as "false" so the viewer cannot delete images.
        if (Bimp.tempSelectBitmap.size() > 0) {
            Intent intent = new Intent();
            intent.putExtra("position", "" + position);
            intent.putExtra("canDel", "false"); /* 不删除 */

            intent.setClass(this, PhotoViewPager.class);
            startActivity(intent);
        }
    }

    @Override
    public void call(Object... params) {
        // params[0] is read as a File and params[1] as an Integer slot index. A missing file does
        // nothing.
        if (params[0] != null) {
            File file = (File) params[0];
            if (file.exists()) {
                int position = (Integer) params[1];
                // Only positions below PublicWay.note_num are accepted, and they address the
                // single row directly with no offset.
                if (position < PublicWay.note_num) {
                    ImageItem item = new ImageItem();
                    item.imageId = "";
                    item.imagePath = file.getAbsolutePath();

                    this.items[position] = item;

                    // The local file's bitmap is set as the slot's background, and the slot is
                    // made visible.
                    this.images[position].setBackground(new BitmapDrawable(item.getBitmap()));
                    this.images[position].setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
