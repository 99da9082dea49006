/*
 * Shows a read-only preview of one true/false question and lets the user open it for editing.
 * onCreate reads the question id, parent id and display title from the launching intent. When an
 * id is present, it requests that question through NetUtil with this activity's handler.
 * handleMessage then fills the name, text, answer and analysis views from the reply and loads
 * attachment thumbnails into two rows of four image slots, keeping each attachment in textItems or
 * analysisItems at the same index as its slot. Tapping a slot copies its row into the shared
 * Bimp.tempSelectBitmap list and opens PhotoViewPager, while the edit view hands off to the edit
 * screen and closes this one.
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
import com.edu.lyphone.teaPhone.teacher.utlis.TeacherUtility;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONObject;

public class TaskPreviewJudgeActivity extends BaseActivity implements View.OnClickListener, ICallback {
    private TextView titleText;
    private TextView nameText;
    private EditText textEdit;
    private TextView editButton;
    private TextView answerText;
    private EditText analysisEdit;

    /**
     * Thumbnail slots for the question text and for the analysis. Each array holds exactly four
     * views, assigned in onCreate, so every index used with them must stay in 0..3.
     */
    private ImageView[] textImages;
    private ImageView[] analysisImages;

    /**
     * Image data behind each thumbnail slot, index-aligned with textImages and analysisImages. A
     * null entry means that slot has no image, and previewImage skips it.
     */
    private ImageItem[] textItems = new ImageItem[4];
    private ImageItem[] analysisItems = new ImageItem[4];

    /**
     * Dismissed and set to null at the start of every handled message, so it closes whichever
     * reply arrives first.
     */
    private CProgressDialog progressDialog;

    /**
     * -1 means the intent carried no id. onCreate then sends no request, and the edit intent
     * forwards whatever value is held here.
     */
    private int taskId = -1;
    private int parentId = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The framework requires window features to be requested before any content is added, so
        // this must come before setContentView.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_preview_judge);

        this.titleText = (TextView) this.findViewById(R.id.itemNameView);
        this.nameText = (TextView) this.findViewById(R.id.titleView);
        this.textEdit = (EditText) this.findViewById(R.id.contentView);
        this.editButton = (TextView) this.findViewById(R.id.editView);
        this.editButton.setOnClickListener(this);

        this.textImages = new ImageView[4];
        this.textImages[0] = (ImageView) this.findViewById(R.id.itemPIcView1);
        this.textImages[1] = (ImageView) this.findViewById(R.id.itemPIcView2);
        this.textImages[2] = (ImageView) this.findViewById(R.id.itemPIcView3);
        this.textImages[3] = (ImageView) this.findViewById(R.id.itemPIcView4);

        this.answerText = (TextView) this.findViewById(R.id.answerView);
        this.analysisEdit = (EditText) this.findViewById(R.id.analysisView);
        this.analysisImages = new ImageView[4];
        this.analysisImages[0] = (ImageView) this.findViewById(R.id.analysisPicView1);
        this.analysisImages[1] = (ImageView) this.findViewById(R.id.analysisPicView2);
        this.analysisImages[2] = (ImageView) this.findViewById(R.id.analysisPicView3);
        this.analysisImages[3] = (ImageView) this.findViewById(R.id.analysisPicView4);

        // Every slot in both rows sends taps to onClick, which tells the slots apart by comparing
        // view references.
        for (int i = 0; i < 4; i++) {
            this.textImages[i].setOnClickListener(this);
            this.analysisImages[i].setOnClickListener(this);
        }

        // 获取传递过来的题目的ID
        Intent intent = getIntent();
        // Each extra is read only when present, so the -1 defaults survive a partial intent.
        // "name" goes straight into the title view rather than into a field.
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

        // The reply arrives later through getHandler() in handleMessage, which picks it out by its
        // "method" field. JSONObject.put declares a checked exception, hence the try; if it fails,
        // no request is sent and the views stay as laid out.
        if (this.taskId != -1) {
            try {
                JSONObject paramsObj = new JSONObject();

                paramsObj.put("id", taskId); /* 参数1：问题的ID */

                NetUtil.sendGetMessage(paramsObj, "getCoursewareFileById", this.getHandler());
            } catch (Exception e) {
            }
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Dismissing before anything else closes the dialog even when the base class rejects the
        // message or parsing throws.
        if (this.progressDialog != null) {
            this.progressDialog.dismiss();
            this.progressDialog = null;
        }
        // The payload is examined only when BaseActivity.handleMessage returns true for this
        // message.
        if (super.handleMessage(msg)) {
            switch (msg.what) {
                // This is the only message code handled here. Its payload must be a JSONObject
                // whose "method" names the request that produced it.
                case -16777214:
                    if (msg.obj != null && msg.obj instanceof JSONObject) {
                        JSONObject responseObj = (JSONObject) msg.obj;

                        try {
                            if (responseObj.has("method")) {
                                String method = responseObj.getString("method");
                                if (method.equals("getCoursewareFileById")) {
                                    if (responseObj.has("result")) {
                                        JSONObject resultObj = responseObj.getJSONObject("result");

                                        // Every field inside "list" is optional. A missing key
                                        // leaves the matching view as it was.
                                        if (resultObj.has("list")) {
                                            JSONObject listObj = resultObj.getJSONObject("list");

                                            if (listObj.has("name")) {
                                                this.nameText.setText(listObj.getString("name"));
                                            }

                                            if (listObj.has("text")) {
                                                // The text is trimmed first, then each "<br>"
                                                // becomes a newline, so "A<br>B" shows as two lines.
                                                String text = listObj.getString("text").trim();
                                                text = text.replace("<br>", "\n");
                                                if (text != null) {
                                                    this.textEdit.setText(text);
                                                }
                                            }

                                            if (listObj.has("answer")) {
                                                String answer = listObj.getString("answer");
                                                // Only the exact string "0" selects the first label.
                                                // Any other value, such as "1" or "true", selects
                                                // the second.
                                                if ("0".equals(answer)) {
                                                    this.answerText.setText(R.string.question_TRUE_OR_FALSE0);
                                                } else {
                                                    this.answerText.setText(R.string.question_TRUE_OR_FALSE1);
                                                }
                                            }

                                            if (listObj.has("analysis")) {
                                                String analysis = listObj.getString("analysis").trim();
                                                analysis = analysis.replace("<br>", "\n");
                                                if (analysis != null) {
                                                    this.analysisEdit.setText(analysis);
                                                }
                                            }

                                            // Attachments are sorted by attachType into the two
                                            // rows, each with its own counter, so slots fill in
                                            // array order per row. For example, types [text,
                                            // analysis, text] fill textImages[0],
                                            // analysisImages[0] and textImages[1]. Other types are
                                            // ignored.
                                            if (listObj.has("attachs")) {
                                                JSONArray attachsObj = listObj.getJSONArray("attachs");

                                                int length = attachsObj.length();
                                                int analysisIndex = 0;
                                                int textIndex = 0;
                                                for (int i = 0; i < length; i++) {
                                                    JSONObject itemTextObj = attachsObj.getJSONObject(i);
                                                    String attachType = itemTextObj.getString("attachType");
                                                    if ("text".equals(attachType)) {
                                                        ImageItem item = new ImageItem();
                                                        // Server attachments keep their savePath as the URL
                                                        // used for the full-size preview. The thumbnail is
                                                        // fetched from a separate URL built below.
                                                        item.imageId = "";
                                                        item.setName(itemTextObj.getString("name"));
                                                        item.setUrl(itemTextObj.getString("savePath"));
                                                        this.textItems[textIndex] = item;

                                                        this.textImages[textIndex].setVisibility(View.VISIBLE);

                                                        // The thumbnail URL is built for a 75dp size,
                                                        // converted to pixels for this device's density.
                                                        // ImageLoader then fills the slot with it.
                                                        String imgPath = SystemUtil.getImgThumbUrl(itemTextObj.getString("savePath"), TeacherUtility.dip2px(this, 75.0F));
                                                        ImageLoader.getImageLoader().DisplayImage(imgPath, this.textImages[textIndex]);
                                                        textIndex++;
                                                    } else if ("analysis".equals(attachType)) {
                                                        ImageItem item = new ImageItem();
                                                        item.imageId = "";
                                                        item.setName(itemTextObj.getString("name"));
                                                        item.setUrl(itemTextObj.getString("savePath"));
                                                        this.analysisItems[analysisIndex] = item;

                                                        this.analysisImages[analysisIndex].setVisibility(View.VISIBLE);

                                                        String imgPath = SystemUtil.getImgThumbUrl(itemTextObj.getString("savePath"), TeacherUtility.dip2px(this, 75.0F));
                                                        ImageLoader.getImageLoader().DisplayImage(imgPath, this.analysisImages[analysisIndex]);
                                                        analysisIndex++;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // A missing required key (attachType, name, savePath) or a wrong JSON
                            // type stops parsing at that entry. Views already filled keep their
                            // values.
                            Log.e("err", e.getMessage());
                        }
                    }
                    break;
            }
        }

        // Returns false in every case, whether or not the message was used here.
        return false;
    }

    @Override
    public void onClick(View v) {
        // The edit intent carries the same parent id and question id, with action "edit", so the
        // editor opens this question.
        if (v == this.editButton) {
            Intent intent = new Intent(this, TaskJudgeCreateOrEditActivity.class);
            intent.putExtra("pId", this.parentId);
            intent.putExtra("id", this.taskId);
            intent.putExtra("action", "edit");

            CollegeMediator mediator = CollegeMediator.getInstance();
            // If another screen registered itself in the mediator under "edit-activity", it
            // launches the editor for result with request code 13, so the result reaches that
            // screen rather than this one, which is about to finish. Otherwise the editor is
            // started plainly.
            if (mediator.containsKey("edit-activity")) {
                Activity activity = (Activity) mediator.getMediatorObject("edit-activity");
                activity.startActivityForResult(intent, 13);
            } else {
                this.startActivity(intent);
            }

            // The mediator is emptied right after use, and finish() below empties it again.
            mediator.clear();

            this.finish();
        } else {
            // Text-row slots map to indices 0-3 with isText true; analysis slots map to the same
            // indices with isText false.
            if (v == this.textImages[0]) {
                this.previewImage(0, true);
            } else if (v == this.textImages[1]) {
                this.previewImage(1, true);
            } else if (v == this.textImages[2]) {
                this.previewImage(2, true);
            } else if (v == this.textImages[3]) {
                this.previewImage(3, true);
            } else if (v == this.analysisImages[0]) {
                this.previewImage(0, false);
            } else if (v == this.analysisImages[1]) {
                this.previewImage(1, false);
            } else if (v == this.analysisImages[2]) {
                this.previewImage(2, false);
            } else if (v == this.analysisImages[3]) {
                this.previewImage(3, false);
            }
        }
    }

    /**
     * Every close that goes through finish() empties the shared CollegeMediator, so no
     * "edit-activity" entry is left for the next screen.
     */
    @Override public void finish() {
        CollegeMediator mediator = CollegeMediator.getInstance();
        mediator.clear();
        super.finish();
    }

    /**
     * 预览图片
     *
     * @param position 点击图片的编号
     */
    private void previewImage(int position, boolean isText) {
        // Rebuilds the shared Bimp.tempSelectBitmap list from the chosen row, skipping null slots.
        // The list is cleared first so images from an earlier preview do not remain.
        ImageItem[] items = null;
        if (isText) {
            items = this.textItems;
        } else {
            items = this.analysisItems;
        }
        if (items != null) {
            int length = items.length;
            Bimp.tempSelectBitmap.clear();
            for (int i = 0; i < length; i++) {
                if (items[i] != null) {
                    Bimp.tempSelectBitmap.add(items[i]);
                }
            }
        }

        // Nothing opens when the row holds no items. Otherwise PhotoViewPager receives the tapped
        // index as a string, and "canDel" as "false" so the images cannot be deleted there.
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
        // params[0] is read as a File and params[1] as an Integer slot code. Codes below 100
        // address the text row directly; codes from 100 up address the analysis row after
        // subtracting 100, so 102 fills analysisImages[2]. Nothing happens if the file is not on
        // disk.
        if (params[0] != null) {
            File file = (File) params[0];
            if (file.exists()) {
                int position = (Integer) params[1];
                ImageItem item = new ImageItem();
                item.imageId = "";
                // Local files are stored through imagePath rather than a URL, and the decoded
                // bitmap is set as the slot's background rather than its image.
                item.imagePath = file.getAbsolutePath();

                if (position < 100) {
                    this.textItems[position] = item;
                    this.textImages[position].setBackground(new BitmapDrawable(item.getBitmap()));
                    this.textImages[position].setVisibility(View.VISIBLE);
                } else {
                    this.analysisItems[position - 100] = item;
                    this.analysisImages[position - 100].setBackground(new BitmapDrawable(item.getBitmap()));
                    this.analysisImages[position - 100].setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
