/*
 * Shows the results of one choice question from a classroom board activity: a bar chart of how
 * often each option letter was picked and a table of who gave each answer. onCreate sends a
 * getCloudBoardActivityById request for the intent's id. handleMessage reads result.list, sets the
 * question mode and tallies chooseInfoList into answerCounts, answerKeys and answerUsers. It then
 * configures the chart and calls initChart and addResultRows, which both read those fields. The
 * tallies are filled only in handleMessage's loop, so the two helpers must run after it.
 */
package com.edu.lyphone.college.ui.fragment.myTeach.enterClass.clsReview;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.edu.lyphone.college.R;
import com.edu.lyphone.college.ui.BaseActivity;
import com.edu.lyphone.college.util.NetUtil;
import com.edu.lyphone.college.util.SystemUtil;
import com.edu.lyphone.teaPhone.teacher.ebeans.CProgressDialog;
import com.edu.lyphone.teaPhone.teacher.utlis.TeacherUtility;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.utils.Legend;
import com.github.mikephil.charting.utils.XLabels;
import com.github.mikephil.charting.utils.YLabels;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ReviewChosenImageClickListener;

public class ReviewChosenActivity extends BaseActivity {

    private TextView titleView, nameView, countView;

    private LinearLayout chooseLayout, resultContainer;
    private ImageView selectImage, iconView;

    private BarChart barChart;

    private CProgressDialog progressDialog;

    /**
     * True for freedom mode, which hides the choice area and loads no question image; capture mode
     * keeps the image and its click listener.
     */
    private boolean isFreedom = false;

    /**
     * Times each single option letter was chosen; a multi-letter answer adds one to each of its
     * letters.
     */
    private HashMap<String, Integer> answerCounts = new HashMap<String, Integer>();

    /**
     * Letters in the order they were first seen, filled alongside answerCounts.
     */
    private ArrayList<String> answerKeys = new ArrayList<String>();

    /**
     * Student names grouped by the whole answer string, not by letter, so AB and A form separate
     * groups.
     */
    private HashMap<String, ArrayList<String>> answerUsers = new HashMap<String, ArrayList<String>>();

    /**
     * Index i gives the label for option i; its 26 entries bound how many options the chart can
     * label.
     */
    private String[] optionLabels = new String[]{"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    /**
     * Number of options in the question, read from the reply; initChart draws exactly this many
     * bars.
     */
    private int selectCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // 隐藏标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        // The image loader is initialised here because handleMessage loads the question image
        // through ImageLoader.getInstance().
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));

        setContentView(R.layout.activity_review_chosen);

        errView = (TextView) findViewById(R.id.err_msg);

        titleView = (TextView) findViewById(R.id.title_text);

        iconView = (ImageView) findViewById(R.id.image_view_ico);

        nameView = (TextView) findViewById(R.id.text_view_name);

        countView = (TextView) findViewById(R.id.text_view_count);

        chooseLayout = (LinearLayout) findViewById(R.id.linear_layout_choose);

        selectImage = (ImageView) findViewById(R.id.select_image);

        resultContainer = (LinearLayout) findViewById(R.id.linear_layout_result_container);

        // 设置标题
        titleView.setText("查看" + getIntent().getStringExtra("name") + "记录");
        nameView.setText(getIntent().getStringExtra("name"));

        try {
            progressDialog = CProgressDialog.createDialog(this);

            progressDialog.show();

            JSONObject object = new JSONObject();
            // A missing id extra is sent as -1; an exception thrown before the send is caught
            // silently and no request goes out.
            object.put("id", getIntent().getIntExtra("id", -1));

            NetUtil.sendGetMessage(object, "getCloudBoardActivityById", getHandler());
        } catch (Exception e) {
        }
    }

    @Override
    public boolean handleMessage(Message msg) {

        // The dialog is dismissed for every message, whether or not the base class lets it be
        // processed.
        progressDialog.dismiss();

        if (super.handleMessage(msg)) {

            switch (msg.what) {

                // Only this message code is parsed; other codes are ignored.
                case -16777214:

                    if (msg.obj == null || msg.obj instanceof JSONObject == false)
                        break;

                    JSONObject jsonObj = (JSONObject) msg.obj;

                    try {
                        if (jsonObj.has("method") && jsonObj.getString("method").equals("getCloudBoardActivityById") && jsonObj.has("result")) {
                            JSONObject obj = jsonObj.getJSONObject("result").getJSONObject("list");

                            // Read before the mode check; a missing selectCount throws, and the
                            // catch skips the rest of the reply.
                            selectCount = obj.getInt("selectCount");

                            // A chooseType other than freedom or capture keeps isFreedom at its
                            // previous value, which starts false, so the image is still loaded.
                            if (obj.getString("chooseType").equals("freedom")) {
                                isFreedom = true;

                                chooseLayout.setVisibility(View.GONE);

                                iconView.setImageResource(R.drawable.review_madechosen_icon);
                            } else if (obj.getString("chooseType").equals("capture")) {
                                isFreedom = false;

                                iconView.setImageResource(R.drawable.review_capture_icon);
                            }

                            if (!isFreedom) {
                                // The question image is fetched from the cloud file URL with
                                // selectContent as the f parameter, and the same path is handed to
                                // the image's click listener.
                                ImageLoader.getInstance().displayImage(SystemUtil.getCloudBaseFileUrl() + "image.do?f=" + obj.getString("selectContent"), selectImage);

                                String path = obj.getString("selectContent");

                                selectImage.setOnClickListener(new ReviewChosenImageClickListener(this, path));
                            }

                            JSONArray array = obj.getJSONArray("chooseInfoList");

                            // An empty array only sets the count to zero; the chart and the result
                            // rows are then left unbuilt.
                            if (array != null && array.length() > 0) {
                                countView.setText("(共参与" + array.length() + "人)");

                                for (int i = 0; i < array.length(); i++) {
                                    // Worked example: answers AB, A and C give counts A=2, B=1,
                                    // C=1 and answerKeys A, B, C. An empty answer takes the
                                    // single-value branch and is counted under the empty key.
                                    String answer = ((JSONObject)array.get(i)).getString("answer");
                                    String name = ((JSONObject)array.get(i)).getString("name");

                                    // 对答案进行统计
                                    if (answer.length() > 1) {
                                        for (int j = 0; j < answer.length(); j++) {
                                            String c = answer.substring(j, j + 1);

                                            if (answerCounts.containsKey(c)) {
                                                int count = answerCounts.get(c);
                                                count++;
                                                answerCounts.put(c, count);
                                            } else {
                                                answerCounts.put(c, 1);
                                                answerKeys.add(c);
                                            }
                                        }
                                    } else {
                                        if (answerCounts.containsKey(answer)) {
                                            int count = answerCounts.get(answer);
                                            count++;
                                            answerCounts.put(answer, count);
                                        } else {
                                            answerCounts.put(answer, 1);
                                            answerKeys.add(answer);
                                        }
                                    }

                                    // Grouping uses the full answer, so for the same input
                                    // answerUsers holds the groups AB, A and C with one name each.
                                    if (answerUsers.containsKey(answer)) {
                                        ArrayList<String> users = answerUsers.get(answer);
                                        users.add(name);
                                        answerUsers.put(answer, users);
                                    } else {
                                        ArrayList<String> users = new ArrayList<String>();
                                        users.add(name);
                                        answerUsers.put(answer, users);
                                    }
                                }

                                // The chart is looked up and configured only when at least one
                                // answer was received.
                                barChart = (BarChart) findViewById(R.id.chart);

                                barChart.setDrawYValues(true);

                                barChart.setDrawValueAboveBar(true);

                                barChart.setDescription("");

                                // 超过60个数据条目时不再显示数值
                                barChart.setMaxVisibleValueCount(60);

                                barChart.set3DEnabled(false);

                                // scaling can now only be done on x- and y-axis separately
                                barChart.setPinchZoom(false);

                                barChart.setUnit("");

                                barChart.setDrawGridBackground(false);

                                barChart.setDrawHorizontalGrid(true);

                                barChart.setDrawVerticalGrid(false);

                                barChart.setValueTextSize(10);

                                barChart.setDrawBorder(false);

                                XLabels xLabels = barChart.getXLabels();
                                xLabels.setPosition(XLabels.XLabelPosition.BOTTOM);
                                xLabels.setCenterXLabelText(true);

                                YLabels yLabels = barChart.getYLabels();
                                yLabels.setLabelCount(8);
                                yLabels.setPosition(YLabels.YLabelPosition.BOTH_SIDED);

                                // initChart runs after the tally loop because it reads
                                // answerCounts.
                                initChart();

                                Legend mLegend = barChart.getLegend();
                                mLegend.setPosition(Legend.LegendPosition.BELOW_CHART_LEFT);
                                mLegend.setFormSize(8f);
                                mLegend.setXEntrySpace(4f);

                                // addResultRows appends to resultContainer without clearing it,
                                // and the tally fields are not reset between replies, so each
                                // processed reply adds onto what is already there.
                                addResultRows();
                            } else {
                                countView.setText("(共参与0人)");
                            }
                        }
                    } catch (Exception e) {
                        Log.e("11111", e.toString());
                    }

                    break;

                default:
                    break;
            }
        }

        return false;
    }

    /**
     * Builds one bar per option, labelled A, B, C and onward up to selectCount, with the height
     * taken from answerCounts or 0 for an unchosen option. For selectCount 4 and counts A=2, C=1
     * the bars are 2, 0, 1, 0. Letters beyond selectCount, and any non-letter answers, get no bar.
     * A selectCount above 26 runs past optionLabels and throws, which the calling catch logs.
     */
    private void initChart() {
        ArrayList<String> xValues = new ArrayList<String>();

        Set<String> set = answerCounts.keySet();

        ArrayList<Integer> yValues = new ArrayList<Integer>();

        for (int i = 0; i < selectCount; i++) {
            xValues.add(optionLabels[i]);

            if (set.contains(optionLabels[i]))
                yValues.add(answerCounts.get(optionLabels[i]));
            else
                yValues.add(0);
        }

        ArrayList<BarEntry> yVals1 = new ArrayList<BarEntry>();

        for(int i = 0; i < yValues.size(); i++) {
            float mult = yValues.get(i);

            // Counts are whole numbers, so rounding leaves each value unchanged; each BarEntry
            // pairs the value with its x index i.
            float val = (float)Math.round(mult);

            yVals1.add(new BarEntry(val, i));
        }

        BarDataSet set1 = new BarDataSet(yVals1, "DataSet");

        // 35 percent of each bar's slot is left as gap between bars.
        set1.setBarSpacePercent(35f);

        ArrayList<BarDataSet> dataSets = new ArrayList<BarDataSet>();
        dataSets.add(set1);

        // The x labels and the entries share index order, so bar i sits above optionLabels[i].
        BarData data = new BarData(xValues, dataSets);

        // set data
        barChart.setData(data);
        barChart.invalidate();

        Log.e("111", "chart is init success!");
    }

    /**
     * Adds one table row per distinct answer string. Each row has a 50dp cell with the answer, a
     * 50dp cell with how many students gave it, and a cell filling the rest with their names. Rows
     * follow HashMap key order, which is neither arrival order nor letter order.
     */
    private void addResultRows() {
        Iterator it = answerUsers.keySet().iterator();

        while (it.hasNext()) {
            String key = (String) it.next();

            ArrayList<String> users = answerUsers.get(key);

            // 设置内容
            LinearLayout containerTmp = new LinearLayout(this);
            containerTmp.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT , ViewGroup.LayoutParams.WRAP_CONTENT));

            TextView tmpTextView = new TextView(this);
            tmpTextView.setLayoutParams(new ViewGroup.LayoutParams(TeacherUtility.dip2px(this, 50) , ViewGroup.LayoutParams.MATCH_PARENT));
            tmpTextView.setMinHeight(TeacherUtility.dip2px(this, 40));
            tmpTextView.setGravity(Gravity.CENTER);
            tmpTextView.setTextSize(12);
            tmpTextView.setTextColor(getResources().getColor(R.color.text));
            tmpTextView.setBackgroundResource(R.drawable.border_background);
            tmpTextView.setText(key);

            containerTmp.addView(tmpTextView);

            tmpTextView = new TextView(this);
            tmpTextView.setLayoutParams(new ViewGroup.LayoutParams(TeacherUtility.dip2px(this, 50) , ViewGroup.LayoutParams.MATCH_PARENT));
            tmpTextView.setMinHeight(TeacherUtility.dip2px(this, 40));
            tmpTextView.setGravity(Gravity.CENTER);
            tmpTextView.setTextSize(12);
            tmpTextView.setTextColor(getResources().getColor(R.color.text));
            tmpTextView.setBackgroundResource(R.drawable.border_background);

            // Every group built in the tally loop holds at least one name, so the 0 branch only
            // covers an empty or missing list.
            if (users != null && users.size() > 0)
                tmpTextView.setText(users.size() + "");
            else
                tmpTextView.setText("0");

            containerTmp.addView(tmpTextView);

            tmpTextView = new TextView(this);
            tmpTextView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT , ViewGroup.LayoutParams.WRAP_CONTENT));
            tmpTextView.setMinHeight(TeacherUtility.dip2px(this, 40));
            tmpTextView.setGravity(Gravity.CENTER_VERTICAL);
            tmpTextView.setTextSize(12);
            tmpTextView.setTextColor(getResources().getColor(R.color.text));
            tmpTextView.setBackgroundResource(R.drawable.border_background);
            tmpTextView.setPadding(TeacherUtility.dip2px(this, 5), TeacherUtility.dip2px(this, 5), TeacherUtility.dip2px(this, 5), TeacherUtility.dip2px(this, 5));

            if (users != null && users.size() > 0) {
                String userNames = "";

                // Each name is followed by one space, so two names a and b give "a b ".
                for (int j = 0; j < users.size(); j++) {
                    userNames += users.get(j) + " ";
                }

                tmpTextView.setText(userNames);
            } else {
                tmpTextView.setText("");
            }

            // The name cell sits in its own full-width LinearLayout, which takes the rest of the
            // row after the two fixed 50dp cells.
            LinearLayout usersTmpView = new LinearLayout(this);
            usersTmpView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT , ViewGroup.LayoutParams.WRAP_CONTENT));

            usersTmpView.addView(tmpTextView);

            containerTmp.addView(usersTmpView);

            resultContainer.addView(containerTmp);
        }
    }
}
