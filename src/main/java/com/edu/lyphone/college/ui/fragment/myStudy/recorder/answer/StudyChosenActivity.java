/*
 * Displays one courseware choice or survey question, lets a student answer it or review a stored
 * answer, and submits the chosen letters. onCreate picks "answer" or "look" mode from the intent,
 * may first record a view, and then requests the question by id. handleMessage parses the reply,
 * fills the texts, builds lettered option buttons through createOptions and addOptionRow, and
 * loads attachment thumbnails into four option slots and four analysis slots. toggleOption keeps
 * selectedAnswers in step with the buttons' "check"/"uncheck" tags, and the submit button sends
 * the sorted letters. Tapping an image copies its slot array into the shared Bimp.tempSelectBitmap
 * list before PhotoViewPager is started.
 */
package com.edu.lyphone.college.ui.fragment.myStudy.recorder.answer;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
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
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.StudyChosenCancelListener;
import unnamed.StudyChosenClickListener;

/**
 * Acts as its own click handler and ICallback; replies to every NetUtil request arrive back in
 * handleMessage because getHandler() is passed with each call.
 */
public class StudyChosenActivity extends BaseActivity implements
        View.OnClickListener, ICallback {

    private TextView submitButton;
    private TextView nameView;
    private TextView contentView;
    /**
     * Thumbnail views for "text" attachments; index i shows the image held in textImages[i].
     */
    private ImageView[] optionImages;
    private TextView typeView;
    private LinearLayout answerLayout, lookLayout;
    private TextView resultView, answerView;
    private TextView answerTextView;
    private LinearLayout analysisLayout, chosenLayout;
    private TextView analysisView;
    /**
     * Thumbnail views for "analysis" attachments; index i shows analysisImageItems[i].
     */
    private ImageView[] analysisImages;
    private TextView titleView;
    // 加载进度框
    private CProgressDialog progressDialog;
    // 屏幕宽、高
    private int screenWidth, screenHeight;

    /**
     * Four slots each, parallel to the four image views; filled in order by handleMessage or by
     * position through call, and read by showPhoto.
     */
    private ImageItem[] textImages = new ImageItem[4];
    private ImageItem[] analysisImageItems = new ImageItem[4];

    /**
     * Stays -1 when the intent lacks the extra; questionId is sent as "id" in every request, while
     * parentId is sent as "pId" on submit and handed back as "refreshId".
     */
    private int questionId = -1, parentId = -1;

    /**
     * Button i is labelled optionLabels[i], and that same letter is what gets stored in
     * selectedAnswers.
     */
    private String[] optionLabels = new String[]{"A", "B", "C", "D", "E", "F",
            "G", "H", "I"};
    // 单选题 or 多选题
    private boolean multiSelect = false;
    // 选项布局
    private LinearLayout choiceContainer;
    // 选择按钮数数组
    private List<TextView> choiceViews;
    // 所选答案
    private List<String> selectedAnswers = new ArrayList<String>();

    /**
     * loadedCount counts option cells already placed into rows by createOptions; as a field it is
     * not reset between calls.
     */
    int pendingCount = 0, loadedCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A window feature must be requested before any content is set, so this precedes
        // super.onCreate and setContentView.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // The shared ImageLoader must be initialised before handleMessage calls displayImage on
        // it.
        ImageLoader.getInstance().init(
                ImageLoaderConfiguration.createDefault(this));

        setContentView(R.layout.activity_studychosen);
        // errView is not declared in this class, so this assigns the field inherited from
        // BaseActivity.
        errView = (TextView) findViewById(R.id.error_info);

        WindowManager wm = this.getWindowManager();
        // screenWidth later sizes each option cell to one seventh of the screen.
        screenWidth = wm.getDefaultDisplay().getWidth();
        screenHeight = wm.getDefaultDisplay().getHeight();

        titleView = (TextView) findViewById(R.id.title_chosen_text);
        submitButton = (TextView) findViewById(R.id.title_chosen_save);
        submitButton.setOnClickListener(this);
        nameView = (TextView) findViewById(R.id.name_chosen_text);
        contentView = (TextView) findViewById(R.id.content_chosen_text);
        optionImages = new ImageView[4];
        optionImages[0] = (ImageView) findViewById(R.id.A_chosen_photo);
        optionImages[1] = (ImageView) findViewById(R.id.B_chosen_photo);
        optionImages[2] = (ImageView) findViewById(R.id.C_chosen_photo);
        optionImages[3] = (ImageView) findViewById(R.id.D_chosen_photo);
        typeView = (TextView) findViewById(R.id.chosen_type_text);
        answerLayout = (LinearLayout) findViewById(R.id.answerChosenLayout);
        choiceContainer = (LinearLayout) findViewById(R.id.choiceContainer);
        lookLayout = (LinearLayout) findViewById(R.id.lookChosenLayout);
        resultView = (TextView) findViewById(R.id.result_chosen_text);
        answerView = (TextView) findViewById(R.id.chosen_answerResult_text);
        chosenLayout = (LinearLayout) findViewById(R.id.chosenChosenLayout);
        answerTextView = (TextView) findViewById(R.id.chosen_answer_text);
        analysisLayout = (LinearLayout) findViewById(R.id.analysisChosenLayout);
        analysisView = (TextView) findViewById(R.id.analysis_chosen_text);
        analysisImages = new ImageView[4];
        analysisImages[0] = (ImageView) findViewById(R.id.analysis_chosen_A_photo);
        analysisImages[1] = (ImageView) findViewById(R.id.analysis_chosen_B_photo);
        analysisImages[2] = (ImageView) findViewById(R.id.analysis_chosen_C_photo);
        analysisImages[3] = (ImageView) findViewById(R.id.analysis_chosen_D_photo);
        // Every image view routes its taps to onClick, which maps the view to a slot index.
        for (int i = 0; i < 4; i++) {
            optionImages[i].setOnClickListener(this);
            analysisImages[i].setOnClickListener(this);
        }
        questionId = getIntent().getIntExtra("id", -1);
        parentId = getIntent().getIntExtra("parentId", -1);
        // "answer" mode shows the option area and the submit button; "look" mode hides submit and
        // shows the stored answer; any other action leaves the inflated layout unchanged.
        if (getIntent().getStringExtra("action").equals("answer")) {
            lookLayout.setVisibility(View.GONE);
            answerLayout.setVisibility(View.VISIBLE);
            titleView.setText("答题");
        } else if (getIntent().getStringExtra("action").equals("look")) {
            // isChosen false marks a survey question, so the correct-answer row and the
            // right/wrong verdict are hidden.
            if (!getIntent().getBooleanExtra("isChosen", false)) {
                chosenLayout.setVisibility(View.GONE);
                resultView.setVisibility(View.GONE);
            }
            answerLayout.setVisibility(View.GONE);
            lookLayout.setVisibility(View.VISIBLE);
            submitButton.setVisibility(View.GONE);
            titleView.setText("查看");
        }
        // When hasView is false, a view record is sent first; its reply also reaches
        // handleMessage, which dismisses the dialog, although no branch there matches that method.
        if (getIntent().getBooleanExtra("hasView", false) == false) {
            try {
                progressDialog = CProgressDialog.createDialog(this);
                progressDialog.show();
                JSONObject jobj = new JSONObject();
                jobj.put("id", questionId);
                NetUtil.sendGetMessage(jobj, "addCoursewareFileViewRecord",
                        getHandler());
            } catch (Exception e) {
            }
        }
        // 请求服务器获取答案
        try {
            // progressDialog now refers to this second dialog, and handleMessage dismisses
            // whatever the field holds when a reply arrives.
            progressDialog = CProgressDialog.createDialog(this);
            progressDialog.show();
            JSONObject jobj = new JSONObject();
            jobj.put("id", questionId);
            // The reply is parsed by the getCoursewareCopyFileById branch of handleMessage; if
            // building the request throws, it is dropped silently and the dialog stays up.
            NetUtil.sendGetMessage(jobj, "getCoursewareCopyFileById",
                    getHandler());
        } catch (Exception e) {
        }
    }

    @Override
    public void onClick(View v) {
        if (v == submitButton) {
            // With nothing selected, the dialog is shown with a StudyChosenCancelListener on its
            // OK button and no request is sent.
            if (selectedAnswers.size() == 0 || selectedAnswers == null) {
                AlertDialog.Builder alterDiaglog = new AlertDialog.Builder(this);
                alterDiaglog.setMessage(R.string.message_choseQuiz)
                        .setCancelable(false)
                        .setPositiveButton(R.string.ok_cn, new StudyChosenCancelListener(this));
                AlertDialog alert = alterDiaglog.create();
                alert.show();
            } else {
                try {
                    progressDialog = CProgressDialog.createDialog(this);
                    progressDialog.show();
                    JSONObject jobj = new JSONObject();
                    // Payload shape: {"id": questionId, "pId": parentId, "result": {"answer":
                    // "AC"}}.
                    jobj.put("id", questionId);
                    jobj.put("pId", parentId);
                    JSONObject result = new JSONObject();
                    // Letters are joined in option order, as the teacher's key is written:
                    // tapping C and then A submits "AC".
                    Collections.sort(selectedAnswers);
                    // After sorting, a selection of ["A", "C"] concatenates to "AC"; a
                    // single-choice selection is just one letter.
                    String answer = "";
                    for (int i = 0; i < selectedAnswers.size(); i++) {
                        answer += selectedAnswers.get(i);
                    }
                    result.put("answer", answer);
                    jobj.put("result", result);
                    NetUtil.sendGetMessage(jobj, "submitCoursewareDataByStudent",
                            getHandler());
                } catch (Exception e) {
                }
            }
        } else if (v == optionImages[0]) {
            // Option thumbnails 0 to 3 open textImages starting at the tapped slot; the analysis
            // thumbnails below open analysisImageItems instead.
            showPhoto(0, true);
        } else if (v == optionImages[1]) {
            showPhoto(1, true);
        } else if (v == optionImages[2]) {
            showPhoto(2, true);
        } else if (v == optionImages[3]) {
            showPhoto(3, true);
        } else if (v == analysisImages[0]) {
            showPhoto(0, false);
        } else if (v == analysisImages[1]) {
            showPhoto(1, false);
        } else if (v == analysisImages[2]) {
            showPhoto(2, false);
        } else if (v == analysisImages[3]) {
            showPhoto(3, false);
        }
    }

    /**
     * Copies the non-null slots of the chosen array, in slot order, into the static
     * Bimp.tempSelectBitmap, then starts PhotoViewPager with the position and canDel passed as
     * strings. Because empty slots are skipped, the position matches the list index only when
     * every earlier slot is filled. If no slot is filled, the list stays empty and nothing opens.
     */
    private void showPhoto(int position, boolean isChoices) {
        ImageItem[] images = isChoices ? textImages : analysisImageItems;
        // Both arrays are created with their fields, so this holds and the shared list is always
        // cleared first.
        if (images != null) {
            Bimp.tempSelectBitmap.clear();
            for (int i = 0; i < images.length; i++) {
                if (images[i] == null)
                    continue;
                Bimp.tempSelectBitmap.add(images[i]);
            }
        }
        if (Bimp.tempSelectBitmap.size() > 0) {
            Intent intent = new Intent();
            intent.putExtra("position", "" + position); // 当前选择第几张图片
            intent.putExtra("canDel", "false");
            intent.setClass(this, PhotoViewPager.class);// class
            // 类名
            startActivity(intent);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Runs for every reply, including the view record, before super.handleMessage decides
        // whether the message is processed here.
        progressDialog.dismiss();
        // Replies are parsed only when the base class returns true; this method returns false in
        // every case.
        if (super.handleMessage(msg)) {
            switch (msg.what) {
                case -16777214:
                    if (msg.obj != null && msg.obj instanceof JSONObject) {
                        JSONObject jobj = (JSONObject) msg.obj;
                        try {
                            if (jobj.has("method")) {
                                String method = jobj.getString("method");
                                if (method.equals("getCoursewareCopyFileById")) {
                                    if (jobj.has("result")) {
                                        JSONObject result = jobj
                                                .getJSONObject("result");
                                        // 解析
                                        if (result.has("analysis")) {
                                            // Trims the text, then turns each "<br>" into a
                                            // newline; contentView gets the same treatment below.
                                            analysisView.setText(result
                                                    .getString("analysis").trim().replace("<br>", "\n"));
                                        } else {
                                            analysisLayout
                                                    .setVisibility(View.GONE);
                                        }
                                        // The stored answer; in look mode it is shown as the key
                                        // next to the student's answer.
                                        answerTextView.setText(result
                                                .getString("answer"));
                                        if (!getIntent().getBooleanExtra(
                                                "isChosen", false)) {
                                            typeView.setText("调查题");
                                        } else {
                                            typeView.setText("选择题："
                                                    + (result.getString(
                                                    "chooseType").equals(
                                                    "duoxuan") ? "多选题"
                                                    : "单选题"));
                                        }
                                        // Read even for survey questions; JSONObject.getString
                                        // throws when "chooseType" is absent, and the catch then
                                        // skips all parsing after this point.
                                        multiSelect = result
                                                .getString("chooseType")
                                                .equals("duoxuan");
                                        nameView.setText(result.getString("name"));
                                        contentView.setText(result.getString(
                                                "text").trim().replace("<br>", "\n"));
                                        // Builds selectCount buttons; each button's letter comes
                                        // from optionLabels by its index.
                                        createOptions(result
                                                .getInt("selectCount"));
                                        if (result.has("attachs")) {
                                            JSONArray aarr = result
                                                    .getJSONArray("attachs");
                                            if (aarr != null && aarr.length() > 0) {
                                                // Separate counters fill each slot array from 0 in
                                                // order of appearance: the types [text, analysis,
                                                // text] give textImages[0], analysisImageItems[0]
                                                // and textImages[1].
                                                int textCount = 0, analysisCount = 0;
                                                for (int i = 0; i < aarr
                                                        .length(); i++) {
                                                    JSONObject obj = (JSONObject) aarr
                                                            .get(i);
                                                    ImageItem image = new ImageItem();
                                                    image.imageId = "";
                                                    image.setUrl(obj
                                                            .getString("savePath"));
                                                    // The preview uses imgPath when present and falls
                                                    // back to savePath; the item's full URL is always
                                                    // savePath.
                                                    String imgPath = obj.has("imgPath") ? obj.getString("imgPath") : obj.getString("savePath");
                                                    image.setName(obj
                                                            .getString("name"));
                                                    image.setPreviewUrl(imgPath);
                                                    image.setSpace(obj
                                                            .getInt("space"));
                                                    // The thumbnail URL is derived from the preview URL
                                                    // at the pixel size of 75dp and shown in the slot
                                                    // view, while the full ImageItem is kept for the
                                                    // viewer.
                                                    String thumbPath = SystemUtil
                                                            .getImgThumbUrl(image
                                                                    .getPreviewUrl(), TeacherUtility.dip2px(this,75.0f));
                                                    // Attachments whose attachType is neither "text" nor
                                                    // "analysis" take no slot.
                                                    if (obj.getString("attachType")
                                                            .equals("text")) {
                                                        textImages[textCount] = image;
                                                        ImageLoader.getInstance()
                                                                .displayImage(
                                                                        thumbPath,
                                                                        optionImages[textCount]);
                                                        optionImages[textCount]
                                                                .setVisibility(View.VISIBLE);
                                                        textCount++;
                                                    } else if (obj.getString("attachType")
                                                            .equals("analysis")) {
                                                        analysisImageItems[analysisCount] = image;
                                                        ImageLoader.getInstance()
                                                                .displayImage(
                                                                        thumbPath,
                                                                        analysisImages[analysisCount]);
                                                        analysisImages[analysisCount]
                                                                .setVisibility(View.VISIBLE);
                                                        analysisCount++;
                                                    }
                                                }
                                            }
                                        }
                                        // A nested "result" object carries the student's answer;
                                        // when it is present, that answer is displayed and
                                        // compared with the key.
                                        if (result.has("result")) {
                                            JSONObject answerResult = result
                                                    .getJSONObject("result");
                                            answerView.setText(answerResult
                                                    .getString("answer"));
                                            // This compares the stored "answer" with result.answer
                                            // as exact strings; both list the letters in option order.
                                            if (result.getString("answer")
                                                    .equals(answerResult
                                                            .getString("answer"))) {
                                                resultView.setText("正确");
                                                resultView.setBackgroundResource(R.drawable.answer_true);
                                            } else {
                                                resultView.setText("错误");
                                                resultView.setBackgroundResource(R.drawable.answer_false);
                                            }
                                        }
                                    }
                                } else if (method.equals("submitCoursewareDataByStudent")) {
                                    // Only a reply carrying "result" returns RESULT_OK with
                                    // refreshId set to parentId and closes the screen; otherwise
                                    // the activity stays open.
                                    if (jobj.has("result")) {
                                        Intent result = new Intent();
                                        result.putExtra("refreshId", parentId);
                                        this.setResult(RESULT_OK, result);
                                        finish();
                                    }
                                }
                            }
                        } catch (Exception ex) {
                            // Logs the JSON error and abandons parsing, leaving any views filled
                            // before the failure as they are.
                            Log.e("11111", ex.toString());
                        }
                    }
                    break;
            }
        }
        return false;
    }

    /**
     * 创建选项
     */
    private void createOptions(int count) {
        // Creates count cells, each screenWidth/7 wide and holding a 32dp square lettered button,
        // then places them seven to a row through addOptionRow.
        ArrayList<LinearLayout> layouts = new ArrayList<LinearLayout>();
        choiceViews = new ArrayList<TextView>();
        for (int i = 0; i < count; i++) {
            LinearLayout lay = new LinearLayout(this);
            lay.setGravity(Gravity.CENTER);
            lay.setLayoutParams(new LinearLayout.LayoutParams(screenWidth / 7,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            TextView button = new TextView(this);
            button.setLayoutParams(new ViewGroup.LayoutParams(TeacherUtility.dip2px(this,
                    32), TeacherUtility.dip2px(this, 32)));
            button.setBackgroundResource(R.drawable.frame_blue);
            button.setGravity(Gravity.CENTER);
            button.setTextSize(14);
            button.setTextColor(getResources().getColor(R.color.login_btn_color));
            // Every button starts unselected; toggleOption compares against these exact tag
            // strings.
            button.setTag("uncheck");
            button.setText(optionLabels[i]);
            choiceViews.add(button);
            lay.addView(button);
            layouts.add(lay);
            // Each button gets its own listener, constructed with this activity.
            button.setOnClickListener(new StudyChosenClickListener(this));
        }
        // Trace with count 9: 0+7<9, so cells 0 to 6 form a row and loadedCount becomes 7; 14<9
        // fails, so cells 7 and 8 form the last row and loadedCount becomes 9. With count 7, one
        // row holds all seven cells.
        while (loadedCount < count) {
            if (loadedCount + 7 < count) {
                addOptionRow(layouts, loadedCount, loadedCount + 7);
                loadedCount += 7;
            } else {
                addOptionRow(layouts, loadedCount, count);
                loadedCount = count;
            }
        }

    }

    /**
     * Moves cells from index from up to, but not including, to into a horizontal full-width row
     * with a 26dp top margin, and appends that row to choiceContainer.
     */
    private void addOptionRow(ArrayList<LinearLayout> layouts, int from, int to) {
        LinearLayout choiceRow = new LinearLayout(this);
        android.widget.LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        rowParams.setMargins(0, TeacherUtility.dip2px(this, 26), 0, 0);
        choiceRow.setLayoutParams(rowParams);
        choiceRow.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = from; i < to; i++) {
            choiceRow.addView(layouts.get(i));
        }
        choiceContainer.addView(choiceRow);
    }

    /**
     * Single-select unchecks every checked button, checks the tapped one and leaves exactly its
     * letter in selectedAnswers; tapping the already checked button re-checks it. Multi-select
     * toggles only the tapped button and adds or removes its letter.
     */
    public static void toggleOption(StudyChosenActivity activity, TextView view) {
        if (activity.multiSelect == false) {
            for (int i = 0; i < activity.choiceViews.size(); i++) {
                TextView tempView = activity.choiceViews.get(i);
                if (tempView.getTag().equals("check")) {
                    tempView.setBackgroundResource(R.drawable.frame_blue);
                    tempView.setTextColor(activity.getResources().getColor(R.color.login_btn_color));
                    tempView.setTag("uncheck");
                    // Runs once for each checked button found, so the list is empty before the
                    // tapped letter is added below.
                    activity.selectedAnswers.clear();
                }
            }

            view.setBackgroundResource(R.drawable.frame_blue_bg);
            view.setTextColor(activity.getResources().getColor(R.color.white));
            view.setTag("check");
            activity.selectedAnswers.add(view.getText().toString());
            return;
        }
        // A letter is added only on the uncheck-to-check transition, so a letter is not listed
        // twice.
        if (view.getTag().toString().equals("uncheck")) {
            view.setBackgroundResource(R.drawable.frame_blue_bg);
            view.setTextColor(activity.getResources().getColor(R.color.white));
            view.setTag("check");
            activity.selectedAnswers.add(view.getText().toString());
        } else if (view.getTag().toString().equals("check")) {
            view.setBackgroundResource(R.drawable.frame_blue);
            view.setTextColor(activity.getResources().getColor(R.color.login_btn_color));
            view.setTag("uncheck");
            // Removes the entry equal to the button's letter so the list again matches the checked
            // tags.
            for (int i = 0; i < activity.selectedAnswers.size(); i++) {
                if (view.getText().toString()
                        .equals(activity.selectedAnswers.get(i))) {
                    activity.selectedAnswers.remove(i);
                }
            }
        }
    }

    @Override
    public void call(Object... objs) {
        if (objs[0] != null) {
            File file = (File) objs[0];
            if (file.exists()) {
                int position = (Integer) objs[1];
                ImageItem image = new ImageItem();
                image.imageId = "";
                image.imagePath = file.getAbsolutePath();
                if (position < 100) {
                    textImages[position] = image;
                    optionImages[position].setBackground(new BitmapDrawable(
                            image.getBitmap()));
                    optionImages[position].setVisibility(View.VISIBLE);
                } else {
                    analysisImageItems[position - 100] = image;
                    analysisImages[position - 100]
                            .setBackground(new BitmapDrawable(image.getBitmap()));
                    analysisImages[position - 100].setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
