/*
 * Creates, edits or just displays a web link entry. onCreate copies the link id, name, URL,
 * action, parent id and isTask flag from the intent, then sets the heading and whether the fields
 * can be edited. onClick checks the name and URL and sends one of four requests, chosen by action
 * and isTask. handleMessage closes the progress dialog and, when the reply names one of those four
 * methods, returns RESULT_OK and finishes.
 */
package com.edu.lyphone.college.ui.fragment.myTeach.taskOrActive;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.edu.lyphone.R;
import com.edu.lyphone.college.ui.BaseActivity;
import com.edu.lyphone.college.util.NetUtil;
import com.edu.lyphone.teaPhone.teacher.ebeans.CProgressDialog;

import org.json.JSONObject;

public class TaskPreviewLinkActivity extends BaseActivity implements View.OnClickListener {
    private EditText nameEdit;
    private EditText urlEdit;
    private TextView submitButton;
    private TextView titleText;

    /**
     * parentId is sent as "pId" only when creating a link; linkId is sent as "id" only when
     * editing.
     */
    private int parentId = -1;
    /* 编辑链接的时候，有ID */
    private int linkId = -1;
    /* 编辑链接的时候，有链接的标题 */
    private String linkName;
    /* 编辑链接的时候，有链接的网址 */
    private String linkUrl;
    /* 编辑还是创建, create创建，edit编辑, look 查看 */
    private String action;
    /* true表示课前的；false表示课堂活动 */
    private boolean isTask;

    private CProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_preview_link);

        this.titleText = (TextView) this.findViewById(R.id.nameView);
        this.nameEdit = (EditText) this.findViewById(R.id.titleView);
        this.urlEdit = (EditText) this.findViewById(R.id.contentView);
        this.submitButton = (TextView) this.findViewById(R.id.submit);
        this.submitButton.setOnClickListener(this);

        Intent intent = this.getIntent();
        if (intent != null) {
            if (intent.hasExtra("id")) {
                this.linkId = intent.getIntExtra("id", -1);
            }

            // The heading depends only on whether "linkName" is present, not on the action. A
            // launch without a name therefore shows the create heading.
            if (intent.hasExtra("linkName")) {
                this.linkName = intent.getStringExtra("linkName");
                this.titleText.setText("编辑链接");
                this.nameEdit.setText(this.linkName);
            } else {
                this.titleText.setText("新建链接");
            }

            if (intent.hasExtra("linkUrl")) {
                this.linkUrl = intent.getStringExtra("linkUrl");
                this.urlEdit.setText(this.linkUrl);
            }

            if (intent.hasExtra("action")) {
                this.action = intent.getStringExtra("action");
                // In "look" mode the submit view is hidden but keeps its layout space, and both
                // fields lose focus so they cannot be typed into. Any other action shows the
                // button. With no "action" extra, the button keeps its layout visibility.
                if (this.action.equals("look")) {
                    this.submitButton.setVisibility(View.INVISIBLE);
                    this.nameEdit.setFocusable(false);
                    this.urlEdit.setFocusable(false);
                } else {
                    this.submitButton.setVisibility(View.VISIBLE);
                }
            }

            if (intent.hasExtra("pId")) {
                this.parentId = intent.getIntExtra("pId", -1);
            }

            if (intent.hasExtra("isTask")) {
                this.isTask = intent.getBooleanExtra("isTask", false);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Checks run in order: name, then URL, then scheme. The first failure shows its message
        // and nothing is sent.
        String name = this.nameEdit.getText().toString().trim();
        if (name != null && !name.equals("")) {
            String url = this.urlEdit.getText().toString().trim();
            if (url != null && !url.equals("")) {
                if (url.toLowerCase().startsWith("http://") || url.toLowerCase().startsWith("https://")) {
                    try {
                        // The dialog is shown before the request, and handleMessage dismisses it
                        // on the next message it receives.
                        this.progressDialog = CProgressDialog.createDialog(this);
                        this.progressDialog.show();

                        JSONObject paramsObj = new JSONObject();
                        // Editing sends editCoursewareFile when isTask is true, otherwise
                        // editClassroomInteractFile. Creating sends addCoursewareLessonFile or
                        // addClassroomFileOrUrl on the same flag. Any other action sends nothing.
                        if (this.action.equals("edit")) {
                            paramsObj.put("type", "link");
                            paramsObj.put("id", this.linkId);
                            paramsObj.put("linkName", name);
                            paramsObj.put("linkUrl", url);

                            if (this.isTask) {
                                NetUtil.sendGetMessage(paramsObj, "editCoursewareFile", this.getHandler());
                            } else {
                                NetUtil.sendGetMessage(paramsObj, "editClassroomInteractFile", this.getHandler());
                            }
                        } else if (this.action.equals("create")) {

                            paramsObj.put("type", "link");
                            paramsObj.put("pId", this.parentId);
                            paramsObj.put("linkName", name);
                            paramsObj.put("linkUrl", url);

                            if (this.isTask) {
                                NetUtil.sendGetMessage(paramsObj, "addCoursewareLessonFile", this.getHandler());
                            } else {
                                NetUtil.sendGetMessage(paramsObj, "addClassroomFileOrUrl", this.getHandler());
                            }
                        }
                    } catch (Exception e) {
                    }
                } else {
                    this.showAlter(R.string.link_input_address_true);
                }
            } else {
                this.showAlter(R.string.link_input_address);
            }
        } else {
            this.showAlter(R.string.link_input_name);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Dismissing first closes the dialog whatever the reply turns out to be.
        if (this.progressDialog != null) {
            this.progressDialog.dismiss();
            this.progressDialog = null;
        }
        if (super.handleMessage(msg)) {
            switch (msg.what) {
                case -16777214:
                    if (msg.obj != null && msg.obj instanceof JSONObject) {
                        JSONObject responseObj = (JSONObject) msg.obj;
                        try {
                            if (responseObj.has("method")) {
                                String method = responseObj.getString("method");
                                // Any of the four replies counts as success. The caller receives
                                // RESULT_OK with an empty intent and no extras.
                                if (method.equals("addClassroomFileOrUrl") /* 课堂活动 */
                                        || method.equals("editClassroomInteractFile") /* 课堂活动 */
                                        || method.equals("addCoursewareLessonFile") /* 课前 */
                                        || method.equals("editCoursewareFile") /* 课前 */) {
                                    this.setResult(RESULT_OK, new Intent());
                                    this.finish();
                                }
                            }
                        } catch (Exception e) {
                            Log.e("err", e.getMessage());
                        }
                    }
                    break;
            }
        }

        // Returns false in every case.
        return false;
    }
}
