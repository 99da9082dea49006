/*
 * Shows the results of one recorded task and lets the user open its attached pictures full screen.
 * On the first view creation it builds the layout, wires eight attachment thumbnails and sends a
 * "getAnalysisByCoursewareFile" request with ids taken from the host RecorderResultActivity. The
 * reply comes back through the fragment's handler into handleMessage. That method fills the
 * participation and pass bars, the question, analysis and answer, a correct/wrong bar chart, the
 * attachment thumbnails and the per-member list. A thumbnail click copies that group's filled
 * slots into the shared static Bimp.tempSelectBitmap list and starts PhotoViewPager. Through
 * call(), a local image file can fill a slot, with indexes of 100 and above addressing the second
 * group.
 */
package com.edu.lyphone.college.ui.fragment.myTeach.enterClass;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.edu.lyphone.R;
import com.edu.lyphone.college.interfaces.ICallback;
import com.edu.lyphone.college.model.ConditionInfo;
import com.edu.lyphone.college.model.ImageInfo;
import com.edu.lyphone.college.model.RecorderDetailInfo;
import com.edu.lyphone.college.tools.ImageLoader;
import com.edu.lyphone.college.ui.adapter.RecorderMemberJudgeAdapter;
import com.edu.lyphone.college.ui.fragment.BaseFragment;
import com.edu.lyphone.college.util.NetUtil;
import com.edu.lyphone.college.util.SystemUtil;
import com.edu.lyphone.college.util.photoViewPager.PhotoViewPager;
import com.edu.lyphone.teaPhone.teacher.ebeans.CProgressDialog;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.util.Bimp;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.util.ImageItem;
import com.edu.lyphone.teaPhone.teacher.utlis.TeacherUtility;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.utils.Legend;
import com.github.mikephil.charting.utils.Legend.LegendPosition;
import com.github.mikephil.charting.utils.XLabels;
import com.github.mikephil.charting.utils.XLabels.XLabelPosition;
import com.github.mikephil.charting.utils.YLabels;
import com.github.mikephil.charting.utils.YLabels.YLabelPosition;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Besides being the fragment, it serves as the click listener for all eight thumbnails and as an
 * ICallback. The network reply reaches handleMessage through the handler that getHandler() returns
 * to NetUtil.
 */
public class RecorderJudgeFragment extends BaseFragment implements
        OnClickListener, ICallback {

    /**
     * Cached across onCreateView calls, so a recreated view reuses the same hierarchy and does not
     * send the request a second time.
     */
    private View rootView;
    /**
     * Created and shown just before the request is sent, then dismissed and cleared by the first
     * message handleMessage receives.
     */
    private CProgressDialog progressDialog;
    /**
     * Host activity, cast in onCreateView. It supplies the task id, parent id, icon resource,
     * name, fallback class count and record type used by both the request and the display.
     */
    private RecorderResultActivity activity;

    /**
     * A new adapter is built on every reply that carries a non-empty "result" array, replacing any
     * earlier one on the list.
     */
    private RecorderMemberJudgeAdapter memberAdapter;
    private ListView memberList;

    /**
     * Looked up once in onCreateView and again just before the chart is configured; both lookups
     * use the same view id.
     */
    private BarChart chart;

    /**
     * Four thumbnail views per group, indexed in parallel with the item arrays below: slot i of
     * textAttachViews shows textAttachItems[i].
     */
    private ImageView[] textAttachViews;
    private ImageView[] otherAttachViews;
    /**
     * A null slot has nothing to show. openPhotoViewer skips null slots, so only filled slots
     * reach the photo viewer.
     */
    private ImageItem[] textAttachItems = new ImageItem[4];
    private ImageItem[] otherAttachItems = new ImageItem[4];

    /**
     * Label of the single bar data set, shown in the chart legend. The text means "number of
     * people".
     */
    private String dataSetLabel = "人数";

    // 录播的结果
    private String[] choiceKeys = new String[]{"0", "1"};
    private String[] choiceLabels = new String[]{"正确", "错误"};

    /**
     * Host must be a RecorderResultActivity, or the cast below throws ClassCastException.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // rootView is never reset in this class, so the inflation, listener wiring and network
        // request below run once per fragment instance.
        if (rootView == null) {
            activity = (RecorderResultActivity) this.getActivity();

            rootView = inflater.inflate(R.layout.fragment_recorder_judge, null);
            // errView is inherited from BaseFragment and is bound here to the layout's error text.
            errView = (TextView) rootView.findViewById(R.id.errView);

            memberList = (ListView) rootView.findViewById(R.id.listView);

            chart = (BarChart) rootView.findViewById(R.id.chart1);

            // A resource id of -1 means no icon, so the layout's default image is kept.
            if (activity.getResId() != -1) {
                ImageView icon = (ImageView) rootView.findViewById(R.id.resView);
                icon.setImageResource(activity.getResId());
            }

            // A null name leaves the layout's default title text in place.
            if (activity.getName() != null) {
                TextView title = (TextView) rootView.findViewById(R.id.taskName);
                title.setText(activity.getName());
            }

            // Array order matters: onClick maps each view to its slot index by identity, and
            // handleMessage fills slots 0 to 3 in this order.
            textAttachViews = new ImageView[4];
            textAttachViews[0] = (ImageView) rootView
                    .findViewById(R.id.itemPIcView1);
            textAttachViews[1] = (ImageView) rootView
                    .findViewById(R.id.itemPIcView2);
            textAttachViews[2] = (ImageView) rootView
                    .findViewById(R.id.itemPIcView3);
            textAttachViews[3] = (ImageView) rootView
                    .findViewById(R.id.itemPIcView4);

            // Second group for attachments whose attachType is not "text", wired the same way as
            // the text group.
            otherAttachViews = new ImageView[4];
            otherAttachViews[0] = (ImageView) rootView
                    .findViewById(R.id.analysisPicView1);
            otherAttachViews[1] = (ImageView) rootView
                    .findViewById(R.id.analysisPicView2);
            otherAttachViews[2] = (ImageView) rootView
                    .findViewById(R.id.analysisPicView3);
            otherAttachViews[3] = (ImageView) rootView
                    .findViewById(R.id.analysisPicView4);

            // Every thumbnail shares one listener. onClick tells them apart by comparing the
            // clicked view with each array element.
            for (int i = 0; i < 4; i++) {
                textAttachViews[i].setOnClickListener(this);
                otherAttachViews[i].setOnClickListener(this);
            }

            try {
                // The dialog stays up until handleMessage runs, which dismisses it whatever the
                // message is.
                progressDialog = CProgressDialog.createDialog(getActivity());
                progressDialog.show();

                JSONObject msgObject = new JSONObject();
                // Request body: the task id under "id" and its parent id under "pId", both read
                // from the host activity.
                msgObject.put("id", activity.getId());
                msgObject.put("pId", activity.getParentId());
                // The reply is expected to echo the method name, which handleMessage checks before
                // parsing anything. Any exception thrown while building or sending the request is
                // swallowed by the empty catch below.
                NetUtil.sendGetMessage(msgObject,
                        "getAnalysisByCoursewareFile", getHandler());
            } catch (Exception e) {

            }
        }

        // A cached rootView may still be attached to the container of an earlier view creation.
        // Android throws IllegalStateException when a view that already has a parent is added
        // again, so it is detached first.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }

        return rootView;
    }

    /**
     * Parses the task-analysis reply and fills every part of the screen. The progress dialog is
     * dismissed for any message before BaseFragment gets a chance to filter it. Any JSON error
     * stops parsing, but the UI updates already made stay on screen.
     */
    @SuppressWarnings("unchecked")
    @Override
    public boolean handleMessage(Message msg) {

        // 关闭加载框
        if (progressDialog != null) {
            // Clearing the field after dismissing means a later message does not dismiss the same
            // dialog twice.
            progressDialog.dismiss();
            progressDialog = null;
        }

        // The body runs only when BaseFragment.handleMessage returns true for this message.
        // Otherwise the method falls straight through to returning false.
        if (super.handleMessage(msg)) {
            switch (msg.what) {
                // Only this message code is processed; any other code hits no case and does
                // nothing.
                case -16777214:
                    // The instanceof test is also false for a null obj, so a missing payload is
                    // skipped here.
                    if (msg.obj != null && msg.obj instanceof JSONObject) {
                        JSONObject result = (JSONObject) msg.obj;
                        try {
                            // Guards against replies to other requests sharing the handler: the
                            // reply must name this method and carry a "result" object.
                            if (result.has("method")
                                    && result.getString("method").equals(
                                    "getAnalysisByCoursewareFile")
                                    && result.has("result")) {

                                // getJSONObject throws JSONException when the value is missing or
                                // not an object; the catch at the end of the method logs it.
                                JSONObject jsonObject = result
                                        .getJSONObject("result");

                                if (jsonObject != null
                                        && jsonObject.has("list")) {
                                    // Everything else in the reply lives under result.list. If
                                    // that key is missing, nothing on the screen changes.
                                    JSONObject listData = jsonObject
                                            .getJSONObject("list");

                                    if (listData != null) {

                                        // Parses the counts and pass condition out of the same
                                        // list object that the rest of this method reads directly.
                                        RecorderDetailInfo info = new RecorderDetailInfo();
                                        info.initDataFromJson(listData);

                                        // 参与进度 BG
                                        LinearLayout isJoin_bg = (LinearLayout) rootView
                                                .findViewById(R.id.joinView1);
                                        LinearLayout unJoin_bg = (LinearLayout) rootView
                                                .findViewById(R.id.joinView2);
                                        // 完成进度 BG
                                        LinearLayout pass_bg = (LinearLayout) rootView
                                                .findViewById(R.id.passView1);
                                        LinearLayout unPass_bg = (LinearLayout) rootView
                                                .findViewById(R.id.passView2);
                                        // The reply's class size wins. Only when it is 0 does the
                                        // method fall back to the count the host activity holds.
                                        int classesSize = info.getClassesCount();
                                        if (classesSize == 0) {
                                            classesSize = activity
                                                    .getClassesCount();
                                        }
                                        // Participation ratio, joined / classSize, clamped to at
                                        // most 1. Example: 15 joined of 20 gives 0.75, while 25 of
                                        // 20 gives 1.25 and is clamped to 1. A class size of 0
                                        // gives 0 rather than dividing by zero.
                                        float isJoinAp = 0;
                                        if (classesSize == 0) {
                                            isJoinAp = 0;
                                        } else {
                                            isJoinAp = (float) info
                                                    .getJoinedCount()
                                                    / classesSize;
                                        }

                                        if (isJoinAp > 1) {
                                            isJoinAp = 1;
                                        }

                                        // Width 0, height -1 (MATCH_PARENT) and a weight. The
                                        // joined and not-joined weights always sum to 100, so the
                                        // two backgrounds split the row in proportion. For
                                        // example, a ratio of 0.75 gives weights 75 and 25.
                                        LinearLayout.LayoutParams isjoinParams = new LinearLayout.LayoutParams(
                                                0, -1, isJoinAp * 100);
                                        isJoin_bg
                                                .setLayoutParams(isjoinParams);

                                        LinearLayout.LayoutParams unjoinParams = new LinearLayout.LayoutParams(
                                                0, -1, (1 - isJoinAp) * 100);
                                        unJoin_bg
                                                .setLayoutParams(unjoinParams);

                                        TextView title = (TextView) rootView
                                                .findViewById(R.id.joinSumView);
                                        // The label shows the raw counts, not the clamped ratio,
                                        // so it can read "25/20" while the bar is full.
                                        title.setText("参与人数: "
                                                + info.getJoinedCount() + "/"
                                                + classesSize);

                                        // Numerator for the second bar. It is the passed count
                                        // when a pass condition exists and the finished count
                                        // otherwise.
                                        int passOrFinishCount;
                                        // 完成状态
                                        TextView passTitle = (TextView) rootView
                                                .findViewById(R.id.passSumView);
                                        // A pass condition switches the second row from "finished"
                                        // to "passed" wording and counts.
                                        if (info.getCondInfo() != null) {

                                            // 过关条件
                                            TextView proName = (TextView) rootView
                                                    .findViewById(R.id.passView);
                                            ConditionInfo condInfo = info
                                                    .getCondInfo();

                                            // Condition types are matched by substring. "提交成果"
                                            // (submit work) and "回答正确" (answer correctly) show the
                                            // type text as it is. "阅读时间" (reading time) shows the
                                            // content followed by "分钟完成阅读"; for example, content
                                            // "5" shows "5分钟完成阅读". Any other type leaves the
                                            // label's default text.
                                            if (condInfo.getType().contains(
                                                    "提交成果")) {
                                                proName.setText(condInfo
                                                        .getType());
                                            } else if (condInfo.getType()
                                                    .contains("阅读时间")) {
                                                proName.setText(condInfo
                                                        .getContent()
                                                        + "分钟完成阅读");
                                            } else if (condInfo.getType()
                                                    .contains("回答正确")) {
                                                proName.setText(condInfo
                                                        .getType());
                                            }

                                            // The denominator here is the joined count, not the
                                            // class size: pass progress is measured among
                                            // participants.
                                            passTitle.setText("过关人数: "
                                                    + info.getPassedCount() + "/"
                                                    + info.getJoinedCount());
                                            passOrFinishCount = info
                                                    .getPassedCount();
                                        } else {
                                            passTitle.setText("完成人数: "
                                                    + info.getFinishCount() + "/"
                                                    + info.getJoinedCount());
                                            passOrFinishCount = info
                                                    .getFinishCount();
                                        }

                                        // Ratio of passed or finished to joined, clamped to 1. For
                                        // example, 6 of 8 gives 0.75. With nobody joined it stays
                                        // 0, so the pass background gets weight 0 and the other
                                        // gets 100.
                                        float passAp = 0;
                                        if (info.getJoinedCount() == 0) {
                                            passAp = 0;
                                        } else {
                                            passAp = (float) passOrFinishCount
                                                    / info.getJoinedCount();
                                        }

                                        if (passAp > 1) {
                                            passAp = 1;
                                        }

                                        // Same weight split as the participation bar, with the two
                                        // weights summing to 100.
                                        LinearLayout.LayoutParams passAp_passParams = new LinearLayout.LayoutParams(
                                                0, -1, passAp * 100);
                                        pass_bg
                                                .setLayoutParams(passAp_passParams);

                                        LinearLayout.LayoutParams unpassParams = new LinearLayout.LayoutParams(
                                                0, -1, (1 - passAp) * 100);
                                        unPass_bg
                                                .setLayoutParams(unpassParams);

                                    }

                                    // 根据不同的问卷，获取不同的结果。

                                    int recorderType = activity
                                            .getRecordType();

                                    // Container for the question, answer, analysis, chart and
                                    // attachments. The member list below sits outside it and is
                                    // filled for every record type.
                                    LinearLayout chart_bg=(LinearLayout) rootView.findViewById(R.id.itemView);

                                    // Record types 1 and 5 hide this whole block. The type comes
                                    // from the host activity, not from the reply.
                                    if (recorderType == 1
                                            || recorderType == 5) {
                                        // 不显示分析题目
                                chart_bg.setVisibility(View.GONE);
                                    } else {

                                        // Other types show the block and fill each part only when
                                        // its key is present in the list object.
                                        chart_bg.setVisibility(View.VISIBLE);

                                        // 题目
                                        if (listData.has("text")) {
                                            // The question text is HTML and is rendered through
                                            // Html.fromHtml.
                                            String titleValue = listData
                                                    .getString("text");
                                            if (titleValue != null) {
                                                TextView title = (TextView) rootView
                                                        .findViewById(R.id.contentView);
                                                title.setText(Html
                                                        .fromHtml(titleValue));
                                            }
                                        }

                                        // 解析
                                        if (listData.has("analysis")) {
                                            // The analysis is rendered from HTML in the same way
                                            // as the question.
                                            TextView answerView = (TextView) rootView
                                                    .findViewById(R.id.analysisView);
                                            String answerS = listData
                                                    .getString("analysis");
                                            if (answerS != null) {
                                                answerView.setText(Html
                                                        .fromHtml(answerS));
                                            }
                                        }

                                        // 选项和答案
                                        if (listData.has("answer")) {
                                            // The expected answer is read as a string whatever its
                                            // JSON type.
                                            TextView answerView = (TextView) rootView
                                                    .findViewById(R.id.answerView);
                                            String answerS = listData
                                                    .getString("answer");
                                            // For type 4, only the exact string "0" shows "正确"
                                            // (correct). Any other value, including null, shows
                                            // "错误" (wrong). Other types render the answer as HTML
                                            // and skip a null value.
                                            if (recorderType == 4) {
                                                // 判断题，答案为0时正确，否则错误
                                                answerView.setText("0"
                                                        .equals(answerS) ? "正确"
                                                        : "错误");
                                            } else if (answerS != null) {
                                                answerView.setText(Html
                                                        .fromHtml(answerS));
                                            }
                                        }

                                        // 结果
                                        if (listData.has("analysisResult")) {
                                            // Each element is an object whose first key is a
                                            // choice and whose value is the array of members who
                                            // made it. The bar height is the length of that array.
                                            JSONArray results = listData
                                                    .getJSONArray("analysisResult");
                                            int size = results.length();
                                            // An empty result array hides the chart container
                                            // instead of drawing an empty chart.
                                            if (size > 0) {

                                                // 横轴的文字
                                                ArrayList<String> xLables = new ArrayList<String>();
                                                // Collects the same counts as the bar entries; it is
                                                // not passed to the chart.
                                                List<Float> yDatas = new ArrayList<Float>();

                                                // 轴上的点
                                                ArrayList<BarEntry> valsComp1 = new ArrayList<BarEntry>();

                                                // One bar per result element, in array order. Index
                                                // i links each bar entry to its x label.
                                                for (int i = 0; i < size; i++) {
                                                    // Each element must be a JSON object, or
                                                    // getJSONObject throws and the rest of the reply is
                                                    // not parsed.
                                                    JSONObject detailData = results
                                                            .getJSONObject(i);

                                                    // 选项的label
                                                    String choice = detailData
                                                            .keys().next();
                                                    // The label rule matches the type 4 answer rule: "0"
                                                    // is "正确" and any other key is "错误". For example,
                                                    // [{"0":[a,b,c]},{"1":[d]}] gives labels 正确 and 错误
                                                    // with bar entries (3, 0) and (1, 1).
                                                    xLables.add("0"
                                                            .equals(choice) ? "正确"
                                                            : "错误");

                                                    // The value under the choice key must be an array;
                                                    // its length is the number of people counted for
                                                    // that bar.
                                                    JSONArray choiceArray = detailData
                                                            .getJSONArray(choice);
                                                    // 人数
                                                    valsComp1
                                                            .add(new BarEntry(
                                                                    choiceArray
                                                                            .length(),
                                                                    i));

                                                    // Same count as the bar entry, stored as a float.
                                                    yDatas.add((float) choiceArray.length());
                                                }

                                                // The chart is re-fetched from rootView before
                                                // configuring; it is the same id the field was bound
                                                // to in onCreateView.
                                                chart = (BarChart) rootView
                                                        .findViewById(R.id.chart1);
                                                // The count is drawn above each bar, so the number
                                                // of people is readable without the y axis.
                                                chart.setDrawYValues(true);
                                                chart.setDrawValueAboveBar(true);

                                                // 不显示描述
                                                chart.setDescription("");

                                                // 是否绘制在图表里面的数值 (显示在图表柱形图上方的小数字)
                                                chart.setMaxVisibleValueCount(60);

                                                // 3D效果
                                                chart.set3DEnabled(false);

                                                // 手势缩放
                                                chart.setPinchZoom(false);

                                                // 单位
                                                chart.setUnit("");

                                                // 不显示图表网格背景
                                                chart.setDrawGridBackground(false);

                                                // Horizontal grid lines stay on to help read bar
                                                // heights, while the vertical ones are turned off
                                                // below.
                                                chart.setDrawHorizontalGrid(true);

                                                // 设置是否显示x轴中的每条网格线
                                                chart.setDrawVerticalGrid(false);

                                                chart.setValueTextSize(10f);

                                                chart.setDrawBorder(true);

                                                XLabels xl = chart
                                                        .getXLabels();
                                                xl.setPosition(XLabelPosition.BOTTOM);
                                                xl.setCenterXLabelText(true);

                                                YLabels yl = chart
                                                        .getYLabels();
                                                // The y axis gets eight labels and draws them on
                                                // both the left and right sides.
                                                yl.setLabelCount(8);
                                                yl.setPosition(YLabelPosition.BOTH_SIDED);

                                                // 设置数据
                                                BarDataSet set1 = new BarDataSet(
                                                        valsComp1,
                                                        dataSetLabel);

                                                // 设置柱图宽度，bar的百分比
                                                set1.setBarSpacePercent(50f);

                                                // The chart holds a single data set. The x labels
                                                // and bar entries were built in the same loop, so
                                                // their indexes match.
                                                ArrayList<BarDataSet> dataSets = new ArrayList<BarDataSet>();
                                                dataSets.add(set1);


                                                BarData barData = null;
                                                barData = new BarData(xLables, dataSets);

                                                // Data is set before invalidate, so the redraw uses
                                                // the new bars.
                                                chart.setData(barData);

                                                chart.invalidate();

                                                // 设置标签显示样式
                                                Legend l = chart.getLegend();
                                                // The legend sits below the chart on the left with
                                                // small forms, showing the "人数" label of the single
                                                // data set.
                                                l.setPosition(LegendPosition.BELOW_CHART_LEFT);
                                                l.setFormSize(8f);
                                                l.setXEntrySpace(4f);
                                            } else {
                                                ((LinearLayout) rootView
                                                        .findViewById(R.id.chartView))
                                                        .setVisibility(View.GONE);
                                            }

                                        }

                                        // 文稿附件和其他附件
                                        if (listData.has("attachs")) {
                                            // Attachments are split by attachType: "text" goes to
                                            // the first group and everything else to the second.
                                            // Each group takes its first four entries in array
                                            // order; later ones are skipped by continue. Only
                                            // filled slots are made visible, so unused thumbnails
                                            // keep the layout's default visibility.
                                            JSONArray jsonArray = listData
                                                    .getJSONArray("attachs");
                                            int size = jsonArray.length();
                                            String typeStr;
                                            int textAttachCount = 0;
                                            int otherAttachCount = 0;
                                            for (int i = 0; i < size; i++) {
                                                JSONObject jsonObject2 = jsonArray
                                                        .getJSONObject(i);
                                                typeStr = jsonObject2
                                                        .getString("attachType");
                                                if ("text".equals(typeStr)) {
                                                    // The cap is the array length of 4. Past it, the
                                                    // item is dropped and the counter is left unchanged.
                                                    if (textAttachCount >= textAttachItems.length) {
                                                        continue;
                                                    }
                                                    // The item keeps the full savePath URL for the photo
                                                    // viewer, while the thumbnail view below gets a
                                                    // smaller image URL.
                                                    ImageItem item = new ImageItem();
                                                    item.imageId = "";
                                                    item.setName(jsonObject2
                                                            .getString("name"));
                                                    item.setUrl(jsonObject2
                                                            .getString("savePath"));
                                                    textAttachItems[textAttachCount] = item;
                                                    textAttachViews[textAttachCount]
                                                            .setVisibility(View.VISIBLE);
                                                    // Thumbnail URL sized for 75dp, converted to pixels
                                                    // for this device's density.
                                                    String thumbPath = SystemUtil
                                                            .getImgThumbUrl(
                                                                    jsonObject2
                                                                            .getString("savePath"),
                                                                    TeacherUtility
                                                                            .dip2px(getActivity(),
                                                                                    75));

                                                    // The thumbnail is loaded into the view of the same
                                                    // slot whose item was just stored, keeping views and
                                                    // items paired.
                                                    ImageLoader
                                                            .getImageLoader()
                                                            .DisplayImage(
                                                                    thumbPath,
                                                                    textAttachViews[textAttachCount]);
                                                    // Advancing after the slot is filled keeps the slots
                                                    // contiguous from 0. openPhotoViewer relies on this
                                                    // so a slot index equals the picture's position in
                                                    // the viewer list.
                                                    textAttachCount++;
                                                } else {
                                                    // Same four-slot cap as the text group, applied to
                                                    // every other attachment type.
                                                    if (otherAttachCount >= otherAttachItems.length) {
                                                        continue;
                                                    }
                                                    // Built the same way as a text attachment item, but
                                                    // stored in the other group's arrays.
                                                    ImageItem item = new ImageItem();
                                                    item.imageId = "";
                                                    item.setName(jsonObject2
                                                            .getString("name"));
                                                    item.setUrl(jsonObject2
                                                            .getString("savePath"));
                                                    otherAttachItems[otherAttachCount] = item;
                                                    otherAttachViews[otherAttachCount]
                                                            .setVisibility(View.VISIBLE);
                                                    String thumbPath = SystemUtil
                                                            .getImgThumbUrl(
                                                                    jsonObject2
                                                                            .getString("savePath"),
                                                                    TeacherUtility
                                                                            .dip2px(getActivity(),
                                                                                    75));

                                                    // Loads the other group's thumbnail into its
                                                    // matching slot view.
                                                    ImageLoader
                                                            .getImageLoader()
                                                            .DisplayImage(
                                                                    thumbPath,
                                                                    otherAttachViews[otherAttachCount]);
                                                    otherAttachCount++;
                                                }
                                            }
                                        }
                                    }
                                    // Builds one map per member for RecorderMemberJudgeAdapter.
                                    // This block runs for every record type, including 1 and 5.
                                    if (listData.has("result")) {
                                        JSONArray jsonArray = listData
                                                .getJSONArray("result");
                                        // An empty result array leaves the list and any earlier
                                        // adapter untouched.
                                        if (jsonArray != null
                                                && jsonArray.length() > 0) {
                                            int size = jsonArray.length();
                                            List<Map<String, Object>> members = new ArrayList<Map<String, Object>>();
                                            Map<String, Object> data;
                                            for (int i = 0; i < size; i++) {
                                                JSONObject jsonObject2 = jsonArray
                                                        .getJSONObject(i);
                                                data = new HashMap<String, Object>();
                                                // "name" is read with getString, so a member without
                                                // a name throws and stops the whole list from being
                                                // built.
                                                data.put("name",
                                                        jsonObject2.getString("name"));
                                                // The optional keys answer, submitTime,
                                                // headSculpture and attach are put in the map only
                                                // when present. Readers of the map must therefore
                                                // handle missing keys.
                                                if (jsonObject2.has("answer")) {
                                                    data.put("answer",
                                                            jsonObject2.getString("answer"));
                                                }
                                                if (jsonObject2
                                                        .has("submitTime")) {
                                                    // Stored as a Long, read with getLong.
                                                    data.put("submitTime",
                                                            jsonObject2
                                                                    .getLong("submitTime"));
                                                }

                                                if (jsonObject2
                                                        .has("headSculpture")) {
                                                    // The avatar becomes an ImageInfo holding only the
                                                    // fields present among name, savePath and space.
                                                    JSONObject imageJson = jsonObject2
                                                            .getJSONObject("headSculpture");
                                                    ImageInfo imageInfo = new ImageInfo();
                                                    if (imageJson.has("name")) {
                                                        imageInfo.setName(imageJson
                                                                .getString("name"));
                                                    }
                                                    if (imageJson
                                                            .has("savePath")) {
                                                        imageInfo
                                                                .setSavePath(imageJson
                                                                        .getString("savePath"));
                                                    }

                                                    if (imageJson.has("space")) {
                                                        imageInfo
                                                                .setSpace(imageJson
                                                                        .getInt("space"));
                                                    }
                                                    data.put(
                                                            "headSculpture",
                                                            imageInfo);
                                                }
                                                // A member's own attachments become a List of
                                                // ImageInfo under "attach". An empty array adds no
                                                // key at all.
                                                if (jsonObject2.has("attach")) {
                                                    JSONArray attachArray = jsonObject2
                                                            .getJSONArray("attach");
                                                    if (attachArray != null
                                                            && attachArray.length() > 0) {
                                                        int arraySize = attachArray
                                                                .length();
                                                        List<ImageInfo> infos = new ArrayList<ImageInfo>();
                                                        JSONObject imageJson;
                                                        ImageInfo imageInfo;
                                                        // Each attachment element must be an object. Its
                                                        // fields are copied only when present, as for the
                                                        // avatar.
                                                        for (int j = 0; j < arraySize; j++) {
                                                            imageJson = attachArray
                                                                    .getJSONObject(j);
                                                            imageInfo = new ImageInfo();
                                                            if (imageJson
                                                                    .has("name")) {
                                                                imageInfo
                                                                        .setName(imageJson
                                                                                .getString("name"));
                                                            }

                                                            if (imageJson
                                                                    .has("savePath")) {
                                                                imageInfo
                                                                        .setSavePath(imageJson
                                                                                .getString("savePath"));
                                                            }

                                                            if (imageJson
                                                                    .has("space")) {
                                                                imageInfo
                                                                        .setSpace(imageJson
                                                                                .getInt("space"));
                                                            }
                                                            infos.add(imageInfo);
                                                        }
                                                        data.put("attach",
                                                                infos);
                                                    }
                                                }
                                                members.add(data);
                                            }
                                            // A fresh adapter per reply replaces any list shown
                                            // before.
                                            memberAdapter = new RecorderMemberJudgeAdapter(
                                                    rootView.getContext());
                                            // The member maps are handed to the adapter before it
                                            // is set on the list and notified.
                                            memberAdapter.setmData(members);
                                            memberList
                                                    .setAdapter(memberAdapter);
                                            memberAdapter
                                                    .notifyDataSetChanged();
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // Any parse error in the reply ends up here and is logged. Parts
                            // already filled before the error stay on screen.
                            Log.e("err", e.getMessage());
                        }

                    }

                    break;
            }

        }
        // The return value is false whether or not the message was handled.
        return false;
    }

    /**
     * Maps the clicked thumbnail to its slot index and group, with true meaning the text group. A
     * view matching no element does nothing.
     */
    @Override
    public void onClick(View v) {
        if (v == textAttachViews[0]) {
            openPhotoViewer(0, true);
        } else if (v == textAttachViews[1]) {
            openPhotoViewer(1, true);
        } else if (v == textAttachViews[2]) {
            openPhotoViewer(2, true);
        } else if (v == textAttachViews[3]) {
            openPhotoViewer(3, true);
        } else if (v == otherAttachViews[0]) {
            openPhotoViewer(0, false);
        } else if (v == otherAttachViews[1]) {
            openPhotoViewer(1, false);
        } else if (v == otherAttachViews[2]) {
            openPhotoViewer(2, false);
        } else if (v == otherAttachViews[3]) {
            openPhotoViewer(3, false);
        }
    }

    // 大图显示pos为初始位置
    private void openPhotoViewer(int pos, boolean isText) {
        // Clears the shared static Bimp.tempSelectBitmap and refills it with the chosen group's
        // non-null items in slot order. PhotoViewPager is then started, and pos is passed as its
        // starting position. Because handleMessage fills slots contiguously from 0, pos matches
        // the list position. If call() leaves a gap, the positions shift.
        ImageItem[] items = isText ? textAttachItems : otherAttachItems;
        if (items != null) {
            int length = items.length;
            // The list is shared and static, so entries left by any earlier viewer launch are
            // removed before this group's items are added.
            Bimp.tempSelectBitmap.clear();
            for (int i = 0; i < length; i++) {
                if (items[i] != null) {
                    Bimp.tempSelectBitmap.add(items[i]);
                }
            }
        }
        // With no filled slot in the chosen group the list stays empty, and no activity is
        // started.
        if (Bimp.tempSelectBitmap.size() > 0) {
            Intent intent = new Intent();
            // Both extras are passed as strings: the start position as a decimal string, and
            // "false" for canDel.
            intent.putExtra("position", "" + pos);
            intent.putExtra("canDel", "false");
            intent.setClass(getActivity(), PhotoViewPager.class);
            startActivity(intent);
        }
    }

    /**
     * Fills a thumbnail slot from a local image file. params[0] must be a File and params[1] an
     * Integer index. An index below 100 addresses text slot index, and 100 or more addresses other
     * slot index - 100; for example, 102 fills other slot 2. Valid indexes are 0 to 3 and 100 to
     * 103, and anything else throws ArrayIndexOutOfBoundsException. A null or missing file is
     * ignored.
     */
    @Override
    public void call(Object... params) {
        if (params[0] != null) {
            File img = (File) params[0];
            if (img.exists()) {
                int index = (Integer) params[1];
                ImageItem item = new ImageItem();
                item.imageId = "";
                // The item points at the file's absolute path, unlike server attachments, which
                // carry a URL.
                item.imagePath = img.getAbsolutePath();
                if (index < 100) {
                    // 本地图片
                    textAttachItems[index] = item;
                    // The bitmap is set as the view's background, not its image source, and the
                    // view is made visible.
                    textAttachViews[index].setBackground(new BitmapDrawable(
                            item.getBitmap()));
                    textAttachViews[index].setVisibility(View.VISIBLE);
                } else {
                    // Subtracting 100 turns the combined index back into a slot index of the other
                    // group.
                    otherAttachItems[index - 100] = item;
                    otherAttachViews[index - 100]
                            .setBackground(new BitmapDrawable(item.getBitmap()));
                    otherAttachViews[index - 100].setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
