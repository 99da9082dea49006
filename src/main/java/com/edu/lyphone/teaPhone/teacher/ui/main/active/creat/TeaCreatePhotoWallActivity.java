/*
 * Lets a teacher set up a photo wall activity with a name and one of four radio choices. Each
 * choice fixes a pair of boolean flags. The flow has two steps: the check button sends a
 * "TeaCheckActivityIsLiving" query, and onReceiveData handles the reply, registered in
 * addReceiverFilter. When nothing is live, the name is not blank and one radio is checked, it
 * sends "GXHDFromPlate" and finishes.
 */
package com.edu.lyphone.teaPhone.teacher.ui.main.active.creat;

import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.edu.lyphone.R;
import com.edu.lyphone.college.CollegeApp;
import com.edu.lyphone.teaPhone.teacher.ui.AbstractTeacherActivity;
import com.sysafen.tools.ErrorUtility;

import java.util.HashMap;
import java.util.Properties;

public class TeaCreatePhotoWallActivity extends AbstractTeacherActivity
        implements View.OnClickListener{

    private ImageView backButton;
    private TextView titleView;
    private TextView checkButton;
    private EditText nameEdit;
    private RadioGroup typeGroup;
    /**
     * The four radios each map to one combination of isAgree and isDisagree in onReceiveData.
     */
    private RadioButton radioOne;
    private RadioButton radioTwo;
    private RadioButton radioThree;
    private RadioButton radioFour;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tea_create_photo_wall);

        backButton = (ImageView) findViewById(R.id.backButton);
        backButton.setOnClickListener(this);

        titleView = (TextView) findViewById(R.id.tea_titleView);
        titleView.setText("照片墙");

        checkButton = (TextView) findViewById(R.id.checkButton);
        checkButton.setOnClickListener(this);

        nameEdit = (EditText) findViewById(R.id.active_edit_nameEdit);
        nameEdit.setText("照片墙");
        // Places the cursor at the end of the preset name.
        nameEdit.setSelection(nameEdit.getText().toString().trim().length());

        typeGroup = (RadioGroup) findViewById(R.id.typeGroup);
        radioOne = (RadioButton) findViewById(R.id.radioOne);
        radioTwo = (RadioButton) findViewById(R.id.radioTwo);
        radioThree = (RadioButton) findViewById(R.id.radioThree);
        radioFour = (RadioButton) findViewById(R.id.radioFour);

        CollegeApp.getInstance().addActivity(this);
    }

    @Override
    public void prepareReqData(String action, Properties p) {

    }

    @Override
    public byte[] prepareReqFileData() {
        return null;
    }

    @Override
    public void onClick(View v) {
        // The check button only asks whether an activity is already running; creation happens when
        // the reply reaches onReceiveData.
        if (v == checkButton) {
            HashMap<String, Object> p = new HashMap<String, Object>();
            sendReq("TeaCheckActivityIsLiving", p);

        } else if (v == backButton) {

            finish();
        }
    }

    @Override
    public void addReceiverFilter(final IntentFilter filter) {
        super.addReceiverFilter(filter);
        // Registers the liveness reply so onReceiveData is called with it.
        filter.addAction("TeaCheckActivityIsLiving");
    }

    @Override
    public void onReceiveData(String cmd, Object d) {
        super.onReceiveData(cmd, d);
        try {
            // A wrong payload type or a missing "activityIsLiving" value throws here or in the
            // unboxing below, and the catch logs it.
            HashMap<Object, Object> data = (HashMap<Object, Object>) d;
            if ("TeaCheckActivityIsLiving".equals(cmd)) {
                // If an activity is already live, a toast is shown and nothing is sent.
                if ((Boolean) data.get("activityIsLiving") == true) {

                    Toast.makeText(this, "当前正在处于互动活动中，请结束当前操作再执行新的操作。",
                            Toast.LENGTH_LONG).show();
                } else {

                    String name = nameEdit.getText().toString().trim();
                    if (name == null || name.equals("")) {
                        showAlter(R.string.active_name_no_input);
                    } else {
                        boolean isAgree = false;
                        boolean isDisagree = false;
                        // If no radio is checked, an alert is shown and nothing is sent.
                        if (!radioOne.isChecked() && !radioTwo.isChecked() && !radioThree.isChecked() &&
                                !radioFour.isChecked()) {
                            showAlter(R.string.active_photo_type);
                        } else {
                            // The mapping to isAgree/isDisagree is: one gives true/true, two gives
                            // false/false, three gives false/true, four gives true/false. The
                            // checks run in order, so if more than one reads as checked the last
                            // one wins.
                            if (radioOne.isChecked()) {
                                isAgree = true;
                                isDisagree = true;
                            }
                            if (radioTwo.isChecked()) {
                                isAgree = false;
                                isDisagree = false;
                            }
                            if (radioThree.isChecked()) {
                                isAgree = false;
                                isDisagree = true;
                            }
                            if (radioFour.isChecked()) {
                                isAgree = true;
                                isDisagree = false;
                            }

                            // isDisagree is sent as agreeFlag and isAgree as disAgreeFlag
                            HashMap<String,Object> p = new HashMap<String,Object>();
                            // Only the name and the two flags vary; activityType and type are
                            // fixed.
                            p.put("activityType", "photo");
                            p.put("name", name);
                            p.put("type","activity");
                            p.put("agreeFlag", isDisagree);
                            p.put("disAgreeFlag", isAgree);

                            sendReq("GXHDFromPlate", p);

                            // The screen closes as soon as the request is sent.
                            finish();
                        }
                    }
                }
            }
        } catch (Exception e) {
            ErrorUtility.writeErrorLog(e);
        }
    }

}
