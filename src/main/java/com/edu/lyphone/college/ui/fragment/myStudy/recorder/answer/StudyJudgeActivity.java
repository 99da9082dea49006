/*
 * Shows one true/false question from a courseware item and either lets the student answer it or
 * shows the stored answer, the student's answer and the analysis. onCreate reads the item id,
 * parent id and action from the launching Intent and picks which layout is visible. It then sends
 * one or two requests through NetUtil with this activity's handler. Replies come back into
 * handleMessage, which fills the question text, up to four question images, up to four analysis
 * images and the result badge. The true/false buttons set the answer field that a submit sends,
 * and a successful submit returns RESULT_OK carrying the parent id.
 */
package com.edu.lyphone.college.ui.fragment.myStudy.recorder.answer;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.edu.lyphone.college.R;
import com.edu.lyphone.college.interfaces.ICallback;
import com.edu.lyphone.college.ui.BaseActivity;
import com.edu.lyphone.college.util.NetUtil;
import com.edu.lyphone.college.util.SystemUtil;
import com.edu.lyphone.college.util.photoViewPager.PhotoViewPager;
import com.edu.lyphone.teaPhone.teacher.ebeans.CProgressDialog;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.util.Bimp;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.util.ImageItem;
import com.edu.lyphone.teaPhone.teacher.utlis.TeacherUtility;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.StudyJudgeCancelListener;

public class StudyJudgeActivity extends BaseActivity implements View.OnClickListener, ICallback {
    private TextView titleText;
    private TextView submitView;

    private TextView nameText;
    private TextView contentText;
    private ImageView[] textImageViews;
    private TextView typeText;

    private LinearLayout answerLayout;
    private Button trueButton;
    private Button falseButton;

    private LinearLayout lookLayout;
    private TextView resultBadge;
    private TextView userResultText;
    private TextView answerText;
    private LinearLayout analysisLayout;
    private TextView analysisText;
    private ImageView[] analysisImageViews;

    private CProgressDialog progressDialog;

    private int screenWidth;
    private int screenHeight;

    /**
     * Slot i holds the item shown in textImageViews[i], and analysisImages mirrors
     * analysisImageViews the same way; each array has four slots, one per view.
     */
    private ImageItem[] textImages = new ImageItem[4];
    private ImageItem[] analysisImages = new ImageItem[4];

    /**
     * Both ids stay -1 when the Intent lacks the extra, and coursewareId is sent as "id" in every
     * request this class makes.
     */
    private int coursewareId = -1;
    private int parentId = -1;
    /**
     * "0" stands for the true button and "1" for the false button, the same coding that
     * handleMessage compares with the server's answer; because it starts at "0", submitting
     * without tapping either button sends "0".
     */
    private String answer = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestFeature has to run before any content is set, so it comes ahead of super.onCreate
        // and setContentView.
        this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        // The loader is initialised here because handleMessage later calls displayImage for the
        // attachment thumbnails.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        setContentView(R.layout.activity_judge_answer);

        // errView is not declared in this class, so the assignment sets a field inherited from
        // BaseActivity.
        errView = (TextView) findViewById(R.id.errMsg);

        WindowManager windowManager = getWindowManager();
        screenWidth = windowManager.getDefaultDisplay().getWidth();
        screenHeight = windowManager.getDefaultDisplay().getHeight();

        titleText = (TextView) findViewById(R.id.title_name);
        submitView = (TextView) findViewById(R.id.btnRight);
        submitView.setOnClickListener(this);
        nameText = (TextView) findViewById(R.id.tv_question_name);

        contentText = (TextView) findViewById(R.id.tv_question_content);
        textImageViews = new ImageView[4];
        textImageViews[0] = (ImageView) findViewById(R.id.iv_question_img01);
        textImageViews[1] = (ImageView) findViewById(R.id.iv_question_img02);
        textImageViews[2] = (ImageView) findViewById(R.id.iv_question_img03);
        textImageViews[3] = (ImageView) findViewById(R.id.iv_question_img04);
        typeText = (TextView) findViewById(R.id.tv_question_type);

        answerLayout = (LinearLayout) findViewById(R.id.lay_answer);
        trueButton = (Button) findViewById(R.id.btn_answer_true);
        trueButton.setOnClickListener(this);
        falseButton = (Button) findViewById(R.id.btn_answer_false);
        falseButton.setOnClickListener(this);

        lookLayout = (LinearLayout) findViewById(R.id.lay_answer_look);
        resultBadge = (TextView) findViewById(R.id.tv_answer_result);
        userResultText = (TextView) findViewById(R.id.tv_user_result);
        answerText = (TextView) findViewById(R.id.tv_answer);
        analysisLayout = (LinearLayout) findViewById(R.id.lay_answer_analysis);
        analysisText = (TextView) findViewById(R.id.tv_answer_analysis);
        analysisImageViews = new ImageView[4];
        analysisImageViews[0] = (ImageView) findViewById(R.id.iv_answer_analysis_img01);
        analysisImageViews[1] = (ImageView) findViewById(R.id.iv_answer_analysis_img02);
        analysisImageViews[2] = (ImageView) findViewById(R.id.iv_answer_analysis_img03);
        analysisImageViews[3] = (ImageView) findViewById(R.id.iv_answer_analysis_img04);

        // All eight image views route to onClick, which maps each view back to its slot number and
        // kind.
        for (int i = 0; i < 4; i++) {
            textImageViews[i].setOnClickListener(this);
            analysisImageViews[i].setOnClickListener(this);
        }

        coursewareId = getIntent().getIntExtra("id", -1);
        parentId = getIntent().getIntExtra("parentId", -1);

        // "answer" shows the buttons and the submit view, and "look" hides both and shows the
        // review layout; any other value leaves the layouts as inflated.
        if (getIntent().getStringExtra("action").equals("answer")) {
            lookLayout.setVisibility(View.GONE);
            answerLayout.setVisibility(View.VISIBLE);
            titleText.setText("答题");
        } else if (getIntent().getStringExtra("action").equals("look")) {
            answerLayout.setVisibility(View.GONE);
            lookLayout.setVisibility(View.VISIBLE);
            submitView.setVisibility(View.GONE);
            titleText.setText("查看");
        }

        // The view record is sent only when the caller passes hasView as false or omits it;
        // handleMessage has no branch for addCoursewareFileViewRecord, so for that reply only the
        // dialog dismissal applies.
        if (!getIntent().getBooleanExtra("hasView", false)) {
            try {
                progressDialog = CProgressDialog.createDialog(StudyJudgeActivity.this);
                progressDialog.show();

                JSONObject jsonObject = new JSONObject();
                jsonObject.put("id", coursewareId);

                NetUtil.sendGetMessage(jsonObject, "addCoursewareFileViewRecord", getHandler());
            } catch (Exception exception) {
            }
        }

        // The question content is fetched on every start, whatever the action; its reply drives
        // all the filling in handleMessage.
        try {
            progressDialog = CProgressDialog.createDialog(StudyJudgeActivity.this);
            progressDialog.show();

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("id", coursewareId);

            NetUtil.sendGetMessage(jsonObject, "getCoursewareCopyFileById", getHandler());
        } catch (Exception exception) {
        }
    }

    @Override
    public void onClick(View v) {
        // Submit builds a request shaped like {"id":12,"pId":5,"result":{"answer":"1"}} and waits
        // for the reply in handleMessage before it finishes.
        if (v == submitView) {
            if (answer == null) {
                AlertDialog.Builder builder = new AlertDialog.Builder(StudyJudgeActivity.this);
                builder.setMessage(R.string.input_answer_tip).setCancelable(false)
                        .setPositiveButton(R.string.det, new StudyJudgeCancelListener(this));
                builder.create().show();
            } else {
                try {
                    progressDialog = CProgressDialog.createDialog(StudyJudgeActivity.this);
                    progressDialog.show();

                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("id", coursewareId);
                    jsonObject.put("pId", parentId);

                    JSONObject result = new JSONObject();
                    result.put("answer", answer);
                    jsonObject.put("result", result);

                    NetUtil.sendGetMessage(jsonObject, "submitCoursewareDataByStudent", getHandler());
                } catch (Exception exception) {
                }
            }
        } else if (v == trueButton) {
            // The two buttons swap backgrounds and text colours so that only the chosen one is
            // highlighted, and the field records that choice.
            trueButton.setBackgroundResource(R.drawable.explist_expand);
            trueButton.setTextColor(getResources().getColor(R.color.white));

            falseButton.setBackgroundResource(R.drawable.explist_icon_bg);
            falseButton.setTextColor(getResources().getColor(R.color.expand_default_color));

            answer = "0";
        } else if (v == falseButton) {
            trueButton.setBackgroundResource(R.drawable.explist_icon_bg);
            trueButton.setTextColor(getResources().getColor(R.color.expand_default_color));

            falseButton.setBackgroundResource(R.drawable.explist_expand);
            falseButton.setTextColor(getResources().getColor(R.color.white));

            answer = "1";
        } else if (v == textImageViews[0]) {
            showPhotoViewer(0, true);
        } else if (v == textImageViews[1]) {
            showPhotoViewer(1, true);
        } else if (v == textImageViews[2]) {
            showPhotoViewer(2, true);
        } else if (v == textImageViews[3]) {
            showPhotoViewer(3, true);
        } else if (v == analysisImageViews[0]) {
            showPhotoViewer(0, false);
        } else if (v == analysisImageViews[1]) {
            showPhotoViewer(1, false);
        } else if (v == analysisImageViews[2]) {
            showPhotoViewer(2, false);
        } else if (v == analysisImageViews[3]) {
            showPhotoViewer(3, false);
        }
    }


    /**
     * Copies the non-null items of the chosen image array into the shared Bimp.tempSelectBitmap
     * list, then starts PhotoViewPager at the tapped position. handleMessage fills slots from 0
     * upward with no gaps, so for those images the slot index equals the position in the list. If
     * no item is present, no viewer starts.
     */
    private void showPhotoViewer(int position, boolean isText) {
        ImageItem[] images;

        if (isText) {
            images = textImages;
        } else {
            images = analysisImages;
        }

        if (images != null) {
            // The list is cleared first so that images from an earlier tap or from the other kind
            // do not stay in it.
            Bimp.tempSelectBitmap.clear();

            for (int i = 0; i < images.length; i++) {
                if (images[i] != null) {
                    Bimp.tempSelectBitmap.add(images[i]);
                }
            }
        }

        if (Bimp.tempSelectBitmap.size() > 0) {
            Intent intent = new Intent();
            // Both extras are passed as strings: the position turned into text and the literal
            // "false".
            intent.putExtra("position", position + "");
            intent.putExtra("canDel", "false");
            intent.setClass(StudyJudgeActivity.this, PhotoViewPager.class);
            startActivity(intent);
        }
    }

    @Override
    public boolean handleMessage(Message message) {
        // The dialog is dismissed for every message, before the base class decides whether this
        // class should handle it further.
        progressDialog.dismiss();

        if (super.handleMessage(message)) {
            switch (message.what) {
                // This is the only message code this method acts on; replies to the two requests
                // are told apart by their "method" field.
                case -16777214:
                    if (message.obj != null && message.obj instanceof JSONObject) {
                        JSONObject result = (JSONObject) message.obj;
                        try {
                            if (result.has("method")) {
                                String method = result.getString("method");
                                if (method.equals("getCoursewareCopyFileById")) {
                                    // From here on, result refers to the inner object, so every
                                    // later field is read from that object.
                                    result = result.getJSONObject("result");

                                    // The analysis is optional: when it is missing, its whole
                                    // layout is hidden. The text is trimmed and each <br> becomes
                                    // a line break.
                                    if (result.has("analysis")) {
                                        analysisText.setText(result.getString("analysis").trim().replace("<br>", "\n"));
                                    } else {
                                        analysisLayout.setVisibility(View.GONE);
                                    }

                                    // A server answer of "0" shows "正确" and any other value shows
                                    // "错误", matching the button coding in onClick.
                                    answerText.setText(result.getString("answer").equals("0") ? "正确" : "错误");
                                    nameText.setText(result.getString("name"));
                                    typeText.setText("判断题");
                                    contentText.setText(result.getString("text").trim().replace("<br>", "\n"));

                                    if (result.has("attachs")) {
                                        JSONArray jsonArray = result.getJSONArray("attachs");
                                        if (jsonArray != null && jsonArray.length() > 0) {
                                            // Separate counters let each kind fill its own views
                                            // from slot 0. For example, attachs of [text,
                                            // analysis, text] go to textImages 0 and 1 and
                                            // analysisImages 0.
                                            int textIndex = 0;
                                            int analysisIndex = 0;

                                            for (int i = 0; i < jsonArray.length(); i++) {
                                                JSONObject resultObject = (JSONObject) jsonArray.get(i);

                                                ImageItem imageItem = new ImageItem();

                                                imageItem.imageId = "";
                                                imageItem.setUrl(resultObject.getString("savePath"));
                                                String previewUrl;

                                                // imgPath is preferred for the preview when it is
                                                // present, while the item's url always stays
                                                // savePath.
                                                if (resultObject.has("imgPath")) {
                                                    previewUrl = resultObject.getString("imgPath");
                                                } else {
                                                    previewUrl = resultObject.getString("savePath");
                                                }

                                                imageItem.setName(resultObject.getString("name"));
                                                imageItem.setPreviewUrl(previewUrl);
                                                imageItem.setSpace(resultObject.getInt("space"));
                                                // The thumbnail URL is requested for 75dp, converted
                                                // to pixels for this device.
                                                String previewPath = SystemUtil.getImgThumbUrl(imageItem.getPreviewUrl(), TeacherUtility.dip2px(StudyJudgeActivity.this, 75.0F));

                                                // Attachments whose attachType is neither "text" nor
                                                // "analysis" are built and then dropped without
                                                // taking a slot.
                                                if (resultObject.getString("attachType").equals("text")) {
                                                    textImages[textIndex] = imageItem;

                                                    ImageLoader.getInstance().displayImage(previewPath, textImageViews[textIndex]);

                                                    textImageViews[textIndex].setVisibility(View.VISIBLE);

                                                    textIndex++;
                                                } else if (resultObject.getString("attachType").equals("analysis")) {
                                                    analysisImages[analysisIndex] = imageItem;

                                                    ImageLoader.getInstance().displayImage(previewPath, analysisImageViews[analysisIndex]);

                                                    analysisImageViews[analysisIndex].setVisibility(View.VISIBLE);

                                                    analysisIndex++;
                                                }
                                            }
                                        }
                                    }

                                    // A nested "result" holds the student's stored answer. The
                                    // badge compares it as a string with the correct answer; for
                                    // example, a correct "0" and a stored "1" give "错误" with
                                    // badge_false.
                                    if (result.has("result")) {
                                        JSONObject resultObject = result.getJSONObject("result");
                                        userResultText.setText(resultObject.getString("answer").equals("0") ? "正确" : "错误");

                                        if (result.getString("answer").equals(resultObject.getString("answer"))) {
                                            resultBadge.setText("正确");
                                            resultBadge.setBackgroundResource(R.drawable.badge_true);
                                        } else {
                                            resultBadge.setText("错误");
                                            resultBadge.setBackgroundResource(R.drawable.badge_false);
                                        }
                                    }
                                } else if (method.equals("submitCoursewareDataByStudent")) {
                                    // Only a reply that contains "result" finishes the activity;
                                    // the caller receives refreshId set to the parent id.
                                    if (result.has("result")) {
                                        Intent intent = new Intent();
                                        intent.putExtra("refreshId", parentId);
                                        setResult(RESULT_OK, intent);
                                        finish();
                                    }
                                }
                            }
                        } catch (Exception exception) {
                            // Any missing key or wrong type stops the filling at that point, and
                            // fields already set stay on screen.
                            Log.e("11111", exception.toString());
                        }
                    }
                    break;
            }
        }

        // The method returns false whichever branch ran.
        return false;
    }

    @Override
    public void call(Object... params) {
        if (params[0] != null) {
            File file = (File) params[0];

            if (file.exists()) {
                // positions from 100 upwards belong to the analysis images
                int position = (int) params[1];

                // For example, position 102 lands in analysisImages[2] and analysisImageViews[2],
                // while 3 lands in textImages[3].
                ImageItem imageItem = new ImageItem();

                imageItem.imageId = "";
                // The item is built from the local file path instead of a URL, with an empty image
                // id as in handleMessage.
                imageItem.imagePath = file.getAbsolutePath();

                if (position < 100) {
                    textImages[position] = imageItem;
                    // This path sets the bitmap as the view's background, whereas handleMessage
                    // loads thumbnails through ImageLoader, so one view can end up showing both.
                    textImageViews[position].setBackground(new BitmapDrawable(imageItem.getBitmap()));
                    textImageViews[position].setVisibility(View.VISIBLE);
                } else {
                    analysisImages[position - 100] = imageItem;
                    analysisImageViews[position - 100].setBackground(new BitmapDrawable(imageItem.getBitmap()));
                    analysisImageViews[position - 100].setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
