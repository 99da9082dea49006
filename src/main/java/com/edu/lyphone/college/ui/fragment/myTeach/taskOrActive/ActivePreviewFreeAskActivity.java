/*
 * Shows one free-question activity as read-only ("look") or editable ("create", "edit"), where the
 * teacher sets a name and which of the up (顶) and down (踩) reactions are displayed. Four radio
 * buttons map onto two booleans, agreeFlag and disAgreeFlag, which are both loaded from and sent
 * to the server. With an "id" extra, onCreate requests the stored activity and handleMessage
 * checks the matching button. Submitting sends addCloudBoardActivity or editClassroomInteractFile,
 * and the reply to either closes the screen with RESULT_OK.
 */
package com.edu.lyphone.college.ui.fragment.myTeach.taskOrActive;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.edu.lyphone.college.ui.BaseActivity;
import com.edu.lyphone.college.util.NetUtil;
import com.edu.lyphone.teaPhone.teacher.ebeans.CProgressDialog;

import org.json.JSONObject;
import com.edu.lyphone.R;

/**
 * 功能描述：<br>
 * 自由提问预览
 */
public class ActivePreviewFreeAskActivity extends BaseActivity implements OnClickListener {
    /**
     * Shown while a load or save request is pending, and set to null once dismissed so later
     * messages do not dismiss it again.
     */
    private CProgressDialog progressDialog;
    private TextView titleView, submitView, editHintView, agreeStatusView;
    private EditText nameEdit;
    private RadioGroup agreeGroup;
    private RadioButton bothButton, hideAllButton, topButton, bottomButton;
    private LinearLayout selectTypeLayout, lookLayout;

    /**
     * Decides which save request submit sends; leaving look mode changes it to "edit".
     */
    private String action;
    /**
     * Both stay -1 when the intent lacks "id" or "pId", and an activityId of -1 skips the initial
     * load.
     */
    private int activityId = -1, parentId = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_active_preview_free_ask);

        // errView is not declared in this class, so it is the inherited field, bound here to this
        // layout's error view.
        errView = (TextView) findViewById(R.id.errorView);
        titleView = (TextView) findViewById(R.id.pageTitleView);
        submitView = (TextView) findViewById(R.id.pageSubmitView);
        submitView.setOnClickListener(this);
        editHintView = (TextView) findViewById(R.id.editHintView);

        nameEdit = (EditText) findViewById(R.id.activity_name_edit);
        selectTypeLayout = (LinearLayout) findViewById(R.id.select_type_layout);
        agreeGroup = (RadioGroup) findViewById(R.id.agreeGroup);
        bothButton = (RadioButton) findViewById(R.id.bothButton);
        hideAllButton = (RadioButton) findViewById(R.id.hideAllButton);
        topButton = (RadioButton) findViewById(R.id.topButton);
        bottomButton = (RadioButton) findViewById(R.id.bottomButton);
        lookLayout = (LinearLayout) findViewById(R.id.lookLayout);
        agreeStatusView = (TextView) findViewById(R.id.agree_status_view);

        Intent intent = this.getIntent();
        if (intent != null) {
            if (intent.hasExtra("id"))
                activityId = intent.getIntExtra("id", -1);
            if (intent.hasExtra("action")) {
                action = intent.getStringExtra("action");
                // Look mode disables the RadioGroup and each RadioButton separately, because
                // disabling a ViewGroup does not disable its children. The submit view gets the
                // tag "edit", so its first click only switches to editing.
                if (action.equals("look")) {
                    titleView.setText("查看自由提问");
                    submitView.setText("编辑");
                    submitView.setTag("edit");
                    nameEdit.setFocusable(false);
                    agreeGroup.setEnabled(false);
                    bothButton.setEnabled(false);
                    hideAllButton.setEnabled(false);
                    topButton.setEnabled(false);
                    bottomButton.setEnabled(false);
                    editHintView.setVisibility(View.VISIBLE);
                    nameEdit.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                    nameEdit.setTextSize(14.0f);
                    nameEdit.setTextColor(getResources().getColor(R.color.text_hint_gray));

                    lookLayout.setVisibility(View.VISIBLE);
                    selectTypeLayout.setVisibility(View.GONE);
                } else {
                    if (action.equals("create"))
                        titleView.setText("新建自由提问");
                    else if (action.equals("edit"))
                        titleView.setText("编辑自由提问");
                    submitView.setText("完成");
                    submitView.setTag("submit");
                    nameEdit.setFocusable(true);
                    lookLayout.setVisibility(View.GONE);
                    selectTypeLayout.setVisibility(View.VISIBLE);
                }
            }
            if (intent.hasExtra("pId"))
                parentId = intent.getIntExtra("pId", -1);
        }

        // Any id other than -1 loads the stored activity; the progress dialog is closed by
        // whatever message handleMessage receives next.
        if (activityId != -1) {
            try {
                progressDialog = CProgressDialog.createDialog(this);
                progressDialog.show();
                JSONObject json = new JSONObject();
                json.put("id", activityId);
                NetUtil.sendGetMessage(json, "getClassroomInteractById", getHandler());
            } catch (Exception e) {
            }
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Dismissed on every message, successful or not, before the reply is examined.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        // When super.handleMessage rejects the message, the submit view is re-enabled so the user
        // can try again. Only msg.what -16777214 is handled, and the reply is routed by its method
        // name.
        if (super.handleMessage(msg)) {
            switch (msg.what) {
                case -16777214:
                    if (msg.obj != null && msg.obj instanceof JSONObject) {
                        JSONObject object = (JSONObject) msg.obj;
                        try {
                            if (object.has("method")) {
                                String method = object.getString("method");
                                if (method.equals("getClassroomInteractById")) {
                                    if (object.has("result")) {
                                        JSONObject result = object.getJSONObject("result");

                                        if (result.has("name"))
                                            nameEdit.setText(result.getString("name"));
                                        // Either key triggers reading both, and getBoolean throws
                                        // when a key is absent, so a result holding only one flag
                                        // goes to the catch and leaves the selection unchanged.
                                        // Each pair checks one button; for example, agreeFlag true
                                        // with disAgreeFlag false checks topButton and shows
                                        // "显示顶".
                                        if (result.has("agreeFlag") || result.has("disAgreeFlag")) {
                                            boolean agreeFlag = result.getBoolean("agreeFlag"), disAgreeFlag = result.getBoolean("disAgreeFlag");
                                            if (agreeFlag && disAgreeFlag) {
                                                agreeGroup.check(R.id.bothButton);
                                                agreeStatusView.setText("都显示");
                                            } else if (agreeFlag && !disAgreeFlag) {
                                                agreeGroup.check(R.id.topButton);
                                                agreeStatusView.setText("显示顶");
                                            } else if (!agreeFlag && disAgreeFlag) {
                                                agreeGroup.check(R.id.bottomButton);
                                                agreeStatusView.setText("显示踩");
                                            } else if (!agreeFlag && !disAgreeFlag) {
                                                agreeGroup.check(R.id.hideAllButton);
                                                agreeStatusView.setText("都不显示");
                                            }
                                        }
                                    }
                                } else if (method.equals("addCloudBoardActivity") || method.equals("editClassroomInteractFile")) {
                                    // A reply to either save request returns RESULT_OK to the
                                    // caller and closes this screen.
                                    setResult(RESULT_OK, new Intent());
                                    finish();
                                }
                            }
                        } catch (Exception e) {
                            Log.e("err", e.getMessage());
                        }
                    }
                    break;
            }
        } else {
            submitView.setClickable(true);
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        if (v == submitView) {
            // The tag, not the visible text, selects the behaviour: "submit" validates and saves,
            // and "edit" leaves look mode.
            if (submitView.getTag().toString().equals("submit")) {
                // Disabled at once to block repeated taps. Each validation failure below
                // re-enables it, and handleMessage re-enables it when the request is rejected.
                submitView.setClickable(false);
                String name = nameEdit.getText().toString().trim();
                if (name == null || name.equals("")) {
                    showAlter(R.string.error_input_activity_name_hint);
                    submitView.setClickable(true);
                } else {
                    // One of the four display options must be checked before anything is sent.
                    if (!bothButton.isChecked() && !hideAllButton.isChecked() && !topButton.isChecked() && !bottomButton.isChecked()) {
                        showAlter(R.string.error_free_ask_choose_hint);
                        submitView.setClickable(true);
                    } else {
                        // Later blocks override earlier ones, so if several buttons were checked
                        // the last match wins. With only topButton checked, the result is
                        // agreeFlag true and disAgreeFlag false.
                        boolean agreeFlag = false, disAgreeFlag = false;
                        if (bothButton.isChecked()) {
                            agreeFlag = true;
                            disAgreeFlag = true;
                        }
                        if (hideAllButton.isChecked()) {
                            agreeFlag = false;
                            disAgreeFlag = false;
                        }
                        if (topButton.isChecked()) {
                            agreeFlag = true;
                            disAgreeFlag = false;
                        }
                        if (bottomButton.isChecked()) {
                            agreeFlag = false;
                            disAgreeFlag = true;
                        }

                        // Edit identifies the activity by activityId with type "activity", while
                        // create attaches it to parentId. Both carry activityType "ask" and the
                        // two flags.
                        if (action.equals("edit")) {
                            try {
                                progressDialog = CProgressDialog.createDialog(this);
                                progressDialog.show();
                                JSONObject json = new JSONObject();
                                json.put("activityType", "ask");
                                json.put("name", name);
                                json.put("agreeFlag", agreeFlag);
                                json.put("disAgreeFlag", disAgreeFlag);
                                json.put("id", activityId);
                                json.put("type", "activity");
                                NetUtil.sendGetMessage(json, "editClassroomInteractFile", getHandler());
                            } catch (Exception e) {
                            }
                        } else if (action.equals("create")) {
                            try {
                                progressDialog = CProgressDialog.createDialog(this);
                                progressDialog.show();
                                JSONObject json = new JSONObject();
                                json.put("activityType", "ask");
                                json.put("name", name);
                                json.put("agreeFlag", agreeFlag);
                                json.put("disAgreeFlag", disAgreeFlag);
                                json.put("pId", parentId);
                                NetUtil.sendGetMessage(json, "addCloudBoardActivity", getHandler());
                            } catch (Exception e) {
                            }
                        }
                    }
                }
            } else if (submitView.getTag().toString().equals("edit")) {
                // Switches to editing in place, without reloading; action becomes "edit", so the
                // next submit sends editClassroomInteractFile.
                titleView.setText("编辑自由提问");
                submitView.setText("完成");
                submitView.setTag("submit");
                action = "edit";
                nameEdit.setFocusable(true);
                // setFocusable(false) in look mode also cleared touch-mode focusability, so both
                // are set again before the field can take focus.
                nameEdit.setFocusableInTouchMode(true);
                nameEdit.requestFocus();
                nameEdit.setSelection(nameEdit.getText().toString().trim().length());// 光标移到末尾
                editHintView.setVisibility(View.GONE);
                nameEdit.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                nameEdit.setTextSize(16.0f);
                nameEdit.setTextColor(getResources().getColor(R.color.text_gray_deep));

                lookLayout.setVisibility(View.GONE);
                selectTypeLayout.setVisibility(View.VISIBLE);
                // Each button is re-enabled one by one, matching how look mode disabled them
                // individually.
                agreeGroup.setEnabled(true);
                bothButton.setEnabled(true);
                hideAllButton.setEnabled(true);
                topButton.setEnabled(true);
                bottomButton.setEnabled(true);
            }
        }
    }

}
