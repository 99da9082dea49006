/*
 * Screen shown while an interactive activity runs, letting the teacher end it. The "activity" and
 * "type" intent extras choose the label; for "extract" it also shows draw-one and draw-all
 * buttons. The extraction state (active, full, one/all mode) lives on MainActivity. This screen
 * reads that state in onCreate to restore the buttons and resets it when the activity is ended. A
 * static instance exposes the live screen to other code, and the tags on getOne and getAll pick
 * which command each tap sends.
 */
package com.edu.lyphone.teaPhone.teacher.ui.main.active.creat;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.edu.lyphone.R;
import com.edu.lyphone.college.CollegeApp;
import com.edu.lyphone.teaPhone.teacher.ui.AbstractTeacherActivity;
import com.edu.lyphone.teaPhone.teacher.ui.main.MainActivity;

import java.util.HashMap;
import java.util.Properties;

import unnamed.TeaEndingCancelListener;
import unnamed.TeaEndingDismissListener;
import unnamed.TeaEndingExitListener;
import unnamed.TeaEndingFinishListener;

public class TeaEndingActivity extends AbstractTeacherActivity
        implements View.OnClickListener{

    /**
     * Set in onCreate and cleared in onDestroy, except while an extraction is unfinished.
     */
    private static TeaEndingActivity instance;

    private ImageView backButton;
    private TextView typeLabel;
    private TextView endButton;
    /**
     * Each draw button's tag holds "start" or "end", which chooses between the start and end
     * commands in onClick.
     */
    public TextView getOne;
    public TextView getAll;
    private LinearLayout extractLayout;

    /**
     * True once everyone has been drawn, copied from MainActivity in onCreate; it disables both
     * draw buttons, turns their taps into a toast and skips the confirm dialog when ending.
     */
    public boolean isFull = false;

    /**
     * Returns the same object as getInstance_2, typed as the base activity.
     */
    public static AbstractTeacherActivity getInstance() {
        return getInstance_2();
    }

    public static TeaEndingActivity getInstance_2() {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tea_ending);

        instance = this;

        backButton = (ImageView) findViewById(R.id.backButton);
        backButton.setOnClickListener(this);

        typeLabel = (TextView) findViewById(R.id.typeLabel);

        endButton = (TextView) findViewById(R.id.endButton);
        endButton.setOnClickListener(this);

        extractLayout = (LinearLayout) findViewById(R.id.extract_layout);

        getOne = (TextView) findViewById(R.id.getOne);
        getOne.setOnClickListener(this);
        getOne.setTag("start");
        getAll = (TextView) findViewById(R.id.getAll);
        getAll.setOnClickListener(this);
        getAll.setTag("start");

        CollegeApp.getInstance().addActivity(this);

        Intent intent = getIntent();
        // The "activity" extra is always read; "type" stays null unless the extra is present and
        // is only checked for "question" and "chosen".
        String flag = intent.getStringExtra("activity");
        String type = null;
        if (intent.hasExtra("type"))
            type = intent.getStringExtra("type");
        // The label text set here is compared again in onClick and onDestroy to tell whether this
        // is an extraction.
        if(flag.equals("question")) {
            if(type.equals("screenShot")) {
                typeLabel.setText("按图提问");
            } else if(type.equals("freedom")) {
                typeLabel.setText("自由提问");
            }
        } else if(flag.equals("chosen")) {
            if(type.equals("screenShot")) {
                typeLabel.setText("按图选择");
            } else if(type.equals("freedom")) {
                typeLabel.setText("自由选择");
            }
        } else if(flag.equals("answer")) {
            typeLabel.setText("抢答");
        } else if(flag.equals("photoWall")) {
            typeLabel.setText("照片墙");
        } else if (flag.equals("extract")) {
            typeLabel.setText("抽取");
            extractLayout.setVisibility(View.VISIBLE);
            // Marks an extraction as running on MainActivity, then restores the full flag and any
            // draw already in progress.
            MainActivity.getInstance_2().setExtractActivity(true);
            isFull = MainActivity.getInstance_2().isExtractFull();
            // When a single draw is in progress, getOne becomes the confirm button with tag "end"
            // and getAll is disabled; the all-draw branch below mirrors this. Both write the mode
            // back so only one of the two flags is set.
            if(MainActivity.getInstance_2().isOneExtract()) {
                getOne.setTag("end");
                getOne.setText("确定");
                getAll.setEnabled(false);
                getAll.setBackgroundResource(R.drawable.button_disable_bg);
                getAll.setTextColor(getResources().getColor(R.color.BUTTON_DISABLE_FONTCOLOR));
                MainActivity.getInstance_2().setOneExtract(true);
                MainActivity.getInstance_2().setALLExtract(false);

            } else if(MainActivity.getInstance_2().isALLExtract()) {
                getAll.setTag("end");
                getAll.setText("确定");
                getOne.setEnabled(false);
                getOne.setBackgroundResource(R.drawable.button_disable_bg);
                getOne.setTextColor(getResources().getColor(R.color.BUTTON_DISABLE_FONTCOLOR));
                MainActivity.getInstance_2().setOneExtract(false);
                MainActivity.getInstance_2().setALLExtract(true);
            }

            // A full extraction overrides the branch above and disables both buttons.
            if (isFull) {
                getOne.setBackgroundResource(R.drawable.button_disable_bg);
                getOne.setTextColor(getResources().getColor(R.color.BUTTON_DISABLE_FONTCOLOR));
                getOne.setEnabled(false);
                getAll.setBackgroundResource(R.drawable.button_disable_bg);
                getAll.setTextColor(getResources().getColor(R.color.BUTTON_DISABLE_FONTCOLOR));
                getAll.setEnabled(false);
            }

        }
    }

    @Override
    public void prepareReqData(String action, Properties p) {

    }

    @Override
    public byte[] prepareReqFileData() {
        return null;
    }

    @Override
    public void onBackPressed() {

        // The back key opens the same exit dialog as the back button, so it never closes the
        // screen directly.
        onClick(backButton);
    }

    @Override
    public void onClick(View v) {
        if(v == backButton) {
            // Confirm and cancel are handled by listeners that are given this activity.
            AlertDialog.Builder bd = new AlertDialog.Builder(this);
            bd.setMessage("确定退出?");
            bd.setPositiveButton(getResources().getString(R.string.sure),
                    new TeaEndingExitListener(this));
            bd.setNegativeButton(getResources().getString(R.string.cancel),
                    new TeaEndingCancelListener(this));
            bd.show();
        } else if(v == endButton) {
            // Ending an extraction before everyone has been drawn needs confirmation through the
            // listeners; any other case ends at once.
            if(typeLabel.getText().toString().equals("抽取") && !isFull) {
                AlertDialog.Builder bd = new AlertDialog.Builder(this);
                bd.setMessage("还未抽取全部人员，确定结束活动?");
                bd.setPositiveButton(getResources().getString(R.string.sure),
                        new TeaEndingFinishListener(this));
                bd.setNegativeButton(getResources().getString(R.string.cancel),
                        new TeaEndingDismissListener(this));
                bd.show();
            } else {
                // Clears all four extraction flags on MainActivity so the next extraction starts
                // fresh; it is skipped if MainActivity has no instance.
                if (MainActivity.getInstance_2() != null) {
                    MainActivity.getInstance_2().setExtractActivity(false);
                    MainActivity.getInstance_2().setExtractFull(false);
                    MainActivity.getInstance_2().setOneExtract(false);
                    MainActivity.getInstance_2().setALLExtract(false);
                }
                HashMap<String, Object> p = new HashMap<String, Object>();
                // isPhotoWall is true only when the "activity" extra is "photoWall".
                p.put("isPhotoWall", getIntent().getStringExtra("activity").equals("photoWall"));
                sendReq("GXEndHDFromPlate", p);

                finish();
            }
        } else if(v == getOne) {
            // Once full, a tap only shows a toast; otherwise the tag sends either the start or the
            // end command for a single draw.
            if (isFull) {
                Toast.makeText(this, "已完成全部抽取！",
                        Toast.LENGTH_LONG).show();
            } else {

                if (getOne.getTag().toString().equals("start")) {

                    HashMap<String, Object> p = new HashMap<String, Object>();
                    sendReq("GXTpStartOneFromPlate", p);
                } else if (getOne.getTag().toString().equals("end")) {

                    HashMap<String, Object> p = new HashMap<String, Object>();
                    sendReq("GXTpEndOneFromPlate", p);
                }
            }
        } else if(v == getAll) {
            // Same as getOne, but sends the draw-all commands.
            if (isFull) {
                Toast.makeText(this, "已完成全部抽取！",
                        Toast.LENGTH_LONG).show();
            } else {

                if (getAll.getTag().toString().equals("start")) {

                    HashMap<String, Object> p = new HashMap<String, Object>();
                    sendReq("GXTpStartAllFromPlate", p);
                } else if (getAll.getTag().toString().equals("end")) {

                    HashMap<String, Object> p = new HashMap<String, Object>();
                    sendReq("GXTpEndAllFromPlate", p);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // keep the instance while an unfinished extraction is running
        if (!typeLabel.getText().toString().equals("抽取") || isFull) {
            instance = null;
        }
        super.onDestroy();

    }
}
