/*
 * Lets a teacher set up a free-choice activity with a name, a single or multi select mode, and
 * four to nine lettered options shown in a grid. Pressing the check button does not create
 * anything yet; it sends a "TeaCheckActivityIsLiving" query. The reply comes back through
 * onReceiveData, which receives it because addReceiverFilter registers that action. Only when the
 * reply says no activity is live and the name is not blank does it send "GXHDFromPlate` with the
 * mode and option count, then close.
 */
package com.edu.lyphone.teaPhone.teacher.ui.main.active.creat;

import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.edu.lyphone.R;
import com.edu.lyphone.college.CollegeApp;
import com.edu.lyphone.college.ebeans.NoScrollGridView;
import com.edu.lyphone.college.ui.adapter.ActiveChooseAdapter;
import com.edu.lyphone.teaPhone.teacher.ui.AbstractTeacherActivity;
import com.sysafen.tools.ErrorUtility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Properties;

public class TeaCreateFreeChooseActivity extends AbstractTeacherActivity
        implements View.OnClickListener{

    private ImageView backButton;
    private TextView titleView;
    private TextView checkButton;
    private EditText nameEdit;
    private Button singleChoiceButton;
    private Button multiChoiceButton;
    private ImageView addOptionButton;
    private ImageView removeOptionButton;
    private NoScrollGridView optionGrid;

    /**
     * Letters now shown in the grid, always the first optionCount entries of optionLetters;
     * refreshOptions rebuilds the grid from it after each change.
     */
    private ArrayList<String> options;

    /**
     * Kept equal to options.size(): it starts at 4 to match the four letters added in onCreate,
     * and onClick keeps it between 4 and 9.
     */
    private int optionCount = 4;

    /**
     * Value sent as selectType; the two mode buttons switch it between "danxuan" and "duoxuan".
     */
    private String selectType = "danxuan";

    /**
     * Nine letters, so the cap of 9 in onClick keeps optionLetters[optionCount] in range.
     */
    private String[] optionLetters = {"A", "B", "C", "D", "E", "F", "G", "H", "I"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestFeature must run before any content view is set, so it comes before
        // super.onCreate and setContentView.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tea_create_free_choose);

        backButton = (ImageView) findViewById(R.id.backButton);
        backButton.setOnClickListener(this);

        titleView = (TextView) findViewById(R.id.tea_titleView);
        titleView.setText("自由选择");

        checkButton = (TextView) findViewById(R.id.checkButton);
        checkButton.setOnClickListener(this);

        nameEdit = (EditText) findViewById(R.id.active_edit_nameEdit);
        nameEdit.setText("自由选择");
        // Puts the cursor after the preset name; the preset has no surrounding spaces, so the
        // trimmed length equals the full length.
        nameEdit.setSelection(nameEdit.getText().toString().trim().length());

        singleChoiceButton = (Button) findViewById(R.id.singleChoiceButton);
        singleChoiceButton.setOnClickListener(this);

        multiChoiceButton = (Button) findViewById(R.id.multiChoiceButton);
        multiChoiceButton.setOnClickListener(this);

        addOptionButton = (ImageView) findViewById(R.id.addOption);
        addOptionButton.setOnClickListener(this);

        removeOptionButton = (ImageView) findViewById(R.id.removeOption);
        removeOptionButton.setOnClickListener(this);

        optionGrid = (NoScrollGridView) findViewById(R.id.option_gridview);
        options = new ArrayList<String>();

        options.add(optionLetters[0]);
        options.add(optionLetters[1]);
        options.add(optionLetters[2]);
        options.add(optionLetters[3]);

        refreshOptions();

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
        // The two mode buttons act as a toggle: the tapped one gets the selected background and
        // text color, the other gets the unselected ones, and selectType follows.
        if (v == singleChoiceButton) {
            singleChoiceButton.setBackgroundResource(R.drawable.button_selected_bg);
            singleChoiceButton.setTextColor(getResources().getColor(R.color.BUTTON_SELECTED_TEXT_FONTCOLOR));
            multiChoiceButton.setBackgroundResource(R.drawable.button_unselected_bg);
            multiChoiceButton.setTextColor(getResources().getColor(R.color.BUTTON_UNSELECTED_TEXT_FONTCOLOR));
            selectType = "danxuan";
        } else if (v == multiChoiceButton) {
            singleChoiceButton.setBackgroundResource(R.drawable.button_unselected_bg);
            singleChoiceButton.setTextColor(getResources().getColor(R.color.BUTTON_UNSELECTED_TEXT_FONTCOLOR));
            multiChoiceButton.setBackgroundResource(R.drawable.button_selected_bg);
            multiChoiceButton.setTextColor(getResources().getColor(R.color.BUTTON_SELECTED_TEXT_FONTCOLOR));
            selectType = "duoxuan";
        } else if (v == addOptionButton) {
            // At 9 options an alert is shown; otherwise the letter at index optionCount is added
            // before the count goes up (at count 4 that adds "E", and the count becomes 5).
            if(optionCount >= 9) {
                showAlter(R.string.active_option_full);
            } else {
                options.add(optionLetters[optionCount]);
                refreshOptions();
                optionCount++;
            }
        } else if (v == removeOptionButton) {
            // Never drops below 4; the last letter, at index optionCount-1, is removed before the
            // count goes down (at count 5 that removes "E" at index 4).
            if(optionCount <= 4) {
                showAlter(R.string.active_option_empty);
            } else {
                options.remove(optionCount-1);
                refreshOptions();
                optionCount--;
            }
        } else if (v == checkButton) {
            // Sends only the liveness query with an empty map; creating the activity waits for the
            // reply in onReceiveData.
            HashMap<String, Object> p = new HashMap<String, Object>();
            sendReq("TeaCheckActivityIsLiving", p);

        } else if (v == backButton) {

            finish();
        }
    }

    private void refreshOptions () {
        // A sublist over the whole list is passed to a new adapter each time, so the grid always
        // shows the current letters.
        List<String> options1 = options.subList(0, options.size());
        ActiveChooseAdapter adapter = new ActiveChooseAdapter(this, options1, null);
        optionGrid.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void addReceiverFilter(final IntentFilter filter) {
        super.addReceiverFilter(filter);
        // Without this action the liveness reply would never reach onReceiveData.
        filter.addAction("TeaCheckActivityIsLiving");
    }

    @Override
    public void onReceiveData(String cmd, Object d) {
        super.onReceiveData(cmd, d);
        try {
            // A wrong payload type, or a missing "activityIsLiving" value that fails to unbox in
            // the comparison, throws and is logged by the catch below.
            HashMap<Object, Object> data = (HashMap<Object, Object>) d;
            if ("TeaCheckActivityIsLiving".equals(cmd)) {
                // While another activity is live, only a toast is shown and the screen stays open.
                if ((Boolean) data.get("activityIsLiving") == true) {

                    Toast.makeText(this, "当前正在处于互动活动中，请结束当前操作再执行新的操作。",
                            Toast.LENGTH_LONG).show();
                } else {

                    String name = nameEdit.getText().toString().trim();
                    if (name == null || name.equals("")) {
                        showAlter(R.string.active_name_no_input);
                    } else {

                        // Only name, selectType and selectCount depend on user input; the other
                        // entries are fixed values.
                        HashMap<String,Object> p = new HashMap<String,Object>();
                        p.put("activityType", "choose");
                        p.put("selectAnswer", "A");
                        p.put("chooseType", "capture");
                        p.put("name",nameEdit.getText().toString().trim());
                        p.put("type","activity");
                        p.put("selectType", selectType);
                        p.put("selectCount", optionCount);

                        // The screen closes right after sending, without waiting for any reply to
                        // this request.
                        sendReq("GXHDFromPlate", p);

                        finish();
                    }
                }
            }
        } catch (Exception e) {
            ErrorUtility.writeErrorLog(e);
        }
    }
}
