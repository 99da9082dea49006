/*
 * Shows the results of a recorded classroom task. On first view creation it wires twelve image
 * previews and requests `getAnalysisByCoursewareFile` with the host activity's id and parent id.
 * The reply, delivered through `getHandler()` to `handleMessage`, fills two proportional bar
 * charts, the pass-condition text, the text, answer and analysis content, up to four thumbnails
 * per image group, and the member result list. The three `ImageItem` arrays are filled by
 * `handleMessage` or `call`. `onClick` reads them through `openPhotoViewer`, which copies one
 * group into `Bimp.tempSelectBitmap` before starting `PhotoViewPager`.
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
import com.edu.lyphone.college.ui.adapter.RecorderMemberResultAdapter;
import com.edu.lyphone.college.ui.fragment.BaseFragment;
import com.edu.lyphone.college.util.NetUtil;
import com.edu.lyphone.college.util.SystemUtil;
import com.edu.lyphone.college.util.photoViewPager.PhotoViewPager;
import com.edu.lyphone.teaPhone.teacher.ebeans.CProgressDialog;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.util.Bimp;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.util.ImageItem;
import com.edu.lyphone.teaPhone.teacher.utlis.TeacherUtility;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 录音提交成果
 */
public class RecorderSubmitRusultFragment extends BaseFragment implements View.OnClickListener, ICallback {
    /**根布局*/
    private View rootView;
    /**
     * Cast from `getActivity()` in `onCreateView`. It supplies the id, parent id, name, icon
     * resource, fallback class count and record type used throughout this fragment.
     */
    private RecorderResultActivity activity;
    /**
     * Created and shown just before the request is sent. It is dismissed and nulled by the first
     * message `handleMessage` receives, whatever that message's code is.
     */
    private CProgressDialog progressDialog;
    
    /**文本信息图片预览*/
    private ImageView[] textImageViews;
    /**答案图片预览*/
    private ImageView[] answerImageViews;
    /**解析图片预览*/
    private ImageView[] analysisImageViews;
    /**文本信息图片*/
    private ImageItem[] textImages = new ImageItem[4];
    /**答案图片*/
    private ImageItem[] answerImages = new ImageItem[4];;
    /**解析图片*/
    private ImageItem[] analysisImages = new ImageItem[4];;
    
    /**
     * 班级成员成果信息
     */
    private ListView listView;
    /**
     * Replaced by a new adapter each time a reply carries a non-empty member result array.
     */
    private RecorderMemberResultAdapter memberAdapter;
    
    /**
     * Runs on each view creation, but the view building and the network request only happen while
     * `rootView` is still null.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // The root view is cached, so the layout is inflated, filled and requested once per
        // fragment instance. Later calls return the same already-filled tree.
        if (rootView == null) {
            activity = (RecorderResultActivity)getActivity();
            // Inflated without a parent. Any old parent is removed before returning, so the caller
            // can attach it again.
            rootView = inflater.inflate(R.layout.layout_recorder_submit_result, null);
            // `errView` is not declared in this class; it is inherited from `BaseFragment`.
            errView = (TextView) rootView.findViewById(R.id.lyp_comm_load_err);
            listView = (ListView) rootView.findViewById(R.id.lx_lesson_create_notice_list);
            //设置图标
            if (activity.getResId() != -1) {
                ImageView imgView = (ImageView) rootView.findViewById(R.id.lx_recorder_submit_img);
                imgView.setImageResource(activity.getResId());
            }
            //设置名称
            if (activity.getName() != null) {
                TextView name = (TextView) rootView.findViewById(R.id.lx_recorder_submit_desc);
                name.setText(activity.getName());
            }
            //-----------------图片预览设置----------------
            textImageViews = new ImageView[4];
            textImageViews[0] = (ImageView) rootView.findViewById(R.id.img01);
            textImageViews[1] = (ImageView) rootView.findViewById(R.id.img02);
            textImageViews[2] = (ImageView) rootView.findViewById(R.id.img03);
            textImageViews[3] = (ImageView) rootView.findViewById(R.id.img04);
            answerImageViews = new ImageView[4];
            answerImageViews[0] = (ImageView) rootView.findViewById(R.id.lx_answer_img01);
            answerImageViews[1] = (ImageView) rootView.findViewById(R.id.lx_answer_img02);
            answerImageViews[2] = (ImageView) rootView.findViewById(R.id.lx_answer_img03);
            answerImageViews[3] = (ImageView) rootView.findViewById(R.id.lx_answer_img04);
            analysisImageViews = new ImageView[4];
            analysisImageViews[0] =  (ImageView) rootView.findViewById(R.id.lx_answer_analysis_img01);
            analysisImageViews[1] =  (ImageView) rootView.findViewById(R.id.lx_answer_analysis_img02);
            analysisImageViews[2] =  (ImageView) rootView.findViewById(R.id.lx_answer_analysis_img03);
            analysisImageViews[3] =  (ImageView) rootView.findViewById(R.id.lx_answer_analysis_img04);
            // All twelve previews share this fragment as listener. `onClick` tells them apart by
            // object reference.
            for (int i = 0; i < 4; i++) {
                textImageViews[i].setOnClickListener(this);
                answerImageViews[i].setOnClickListener(this);
                analysisImageViews[i].setOnClickListener(this);
            }
            // The request is asynchronous: the reply later reaches `handleMessage` through the
            // handler from `BaseFragment`. Any exception raised while building or sending it is
            // caught here.
            try {
                progressDialog = CProgressDialog.createDialog(getActivity());
                progressDialog.show();
                JSONObject rObj = new JSONObject();
                // `id` and `pId` come from the host activity. The method name sent here is checked
                // against the reply's `method` field in `handleMessage`.
                rObj.put("id", activity.getId());
                rObj.put("pId", activity.getParentId());
                NetUtil.sendGetMessage(rObj, "getAnalysisByCoursewareFile", getHandler());
            } catch (Exception e) {
            }
        }
        // A cached root view can still be attached to the container from an earlier call.
        // Detaching it lets the framework add it again without a parent conflict.
        ViewGroup p = (ViewGroup) rootView.getParent();
        if (p != null) {
            p.removeView(rootView);
        }
        return rootView;
    }
    
    /**
     * Called for every message posted to this fragment's handler, both replies and any other
     * codes.
     */
    @Override
    public boolean handleMessage(Message msg) {
        // Done before any checks, so every incoming message ends the loading state, including
        // ignored or failed ones.
        if (progressDialog!=null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        // Only messages accepted by `BaseFragment.handleMessage` are parsed here. The method
        // returns false in every case.
        if (super.handleMessage(msg)) {
            switch (msg.what) {
                // The only message code this fragment reacts to; any other code falls to the
                // default branch and does nothing.
                case -16777214:
                    if (msg.obj!=null && msg.obj instanceof JSONObject) {
                        JSONObject jsObj = (JSONObject) msg.obj;
                        try {
                            // Replies for other methods that reach this handler are skipped by the
                            // method-name and result checks.
                            if (jsObj.has("method") && jsObj.getString("method").equals("getAnalysisByCoursewareFile")
                                    && jsObj.has("result")) {
                                JSONObject rsObj = jsObj.getJSONObject("result");
                                if (rsObj!=null && rsObj.has("list")) {
                                    JSONObject listObj = rsObj.getJSONObject("list");
                                    if (listObj!=null) {
                                        RecorderDetailInfo detail = new RecorderDetailInfo(); 
                                        // The detail object carries the class, joined, passed and
                                        // finish counts, plus the optional pass condition.
                                        detail.initDataFromJson(listObj);
                                        //顶部柱状图
                                        LinearLayout submit = (LinearLayout) rootView.findViewById(R.id.lx_chart_submit_layout);
                                        LinearLayout unAccess = (LinearLayout) rootView.findViewById(R.id.lx_chart_un_access_layout);
                                        LinearLayout result = (LinearLayout) rootView.findViewById(R.id.lx_chart_result_access_layout);
                                        LinearLayout tmpUnResult = (LinearLayout) rootView.findViewById(R.id.lx_chart_result_un_access_layout);
                                        // A zero class count in the reply falls back to the
                                        // activity's count. If both are zero, the submit ratio
                                        // becomes 0 and the unsubmitted bar takes the full width.
                                        int classesCount = detail.getClassesCount();
                                        if (classesCount == 0) {
                                            classesCount = activity.getClassesCount();
                                        }
                                        //已提交
                                        float submitF = classesCount==0?0:(float) detail.getJoinedCount()/(float)classesCount;
                                        // Clamping keeps the remainder non-negative when more
                                        // members joined than the class size reports. For example,
                                        // 30 of 24 gives weights 100 and 0.
                                        if (submitF>1) {
                                            submitF = 1.0f;
                                        }
                                        //未提交
                                        float unSubmitF = 1.0f - submitF;
                                        // Zero width with a weight makes each pair of bars split
                                        // its parent's width in proportion to the weights. Each
                                        // pair always sums to 100.
                                        submit.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, (100*submitF)));
                                        unAccess.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, unSubmitF*100));
                                        //提交人数
                                        TextView subTxt = (TextView) rootView.findViewById(R.id.lx_submit_txt);
                                        subTxt.setText("参与人数: " + detail.getJoinedCount()+"/"+classesCount);
                                        
                                        //完成任务
                                        TextView result_txt = (TextView) rootView.findViewById(R.id.lx_result_txt);
                                        // Holds the passed count when a pass condition exists,
                                        // otherwise the finish count. It is the numerator of the
                                        // second bar pair.
                                        int tmpFinishCount = 0;
                                        //根据过关条件
                                        if (detail.getCondInfo()!=null) {
                                            TextView tv = (TextView) rootView.findViewById(R.id.lx_result_desc);
                                            ConditionInfo cond = detail.getCondInfo();
                                            // Types containing the submit-results or
                                            // correct-answer phrases display the type string
                                            // itself. The reading-time type displays the condition
                                            // content followed by the minutes text. Any other type
                                            // leaves the description view as laid out.
                                            if (cond.getType().contains("提交成果")) {
                                                tv.setText(cond.getType());
                                            } else if (cond.getType().contains("阅读时间")) {
                                                tv.setText(cond.getContent()+"分钟完成阅读");
                                            } else if (cond.getType().contains("回答正确")) {
                                                tv.setText(cond.getType());
                                            }
                                            // Both the passed and finished figures use the joined
                                            // count as denominator, not the class size used for
                                            // the first bar.
                                            result_txt.setText("过关人数: " + detail.getPassedCount()+"/"+detail.getJoinedCount());
                                            tmpFinishCount = detail.getPassedCount();
                                        } else {
                                            //根据完成
                                            result_txt.setText("完成人数: " + detail.getFinishCount()+"/"+detail.getJoinedCount());
                                            tmpFinishCount = detail.getFinishCount();
                                        }
                                        
                                        // Example: 5 passed out of 20 joined gives 0.25, so the
                                        // weights are 25 and 75. With zero joined the ratio is 0
                                        // and the unfinished bar fills the row.
                                        float resultF = detail.getJoinedCount()==0?0:(float) tmpFinishCount/(float)detail.getJoinedCount();
                                        if (resultF>1) {
                                            resultF = 1.0f;
                                        }
                                        float unResultF = 1 - resultF;
                                        result.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, (100*resultF)));
                                        tmpUnResult.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, unResultF*100));
                                    }
                                    // The record type decides which content sections are filled.
                                    // Types 1 and 5 hide the text section and skip all text,
                                    // answer, analysis and attachment parsing. Type 6 hides the
                                    // answer image previews. Type 2 also reveals the answer
                                    // layout. Type 4 shows the answer as a two-way judgement.
                                    int type = activity.getRecordType();
                                    LinearLayout textLayout = (LinearLayout) rootView.findViewById(R.id.lx_text_info_layout);
                                    if (type==1 || type==5) {
                                        textLayout.setVisibility(View.GONE);
                                    } else {
                                        textLayout.setVisibility(View.VISIBLE);
                                        // Text, analysis and answer strings are rendered as HTML
                                        // via `Html.fromHtml`.
                                        if (listObj.has("text")) {
                                            String txt = listObj.getString("text");
                                            if (txt!=null) {
                                                TextView textContent = (TextView) rootView.findViewById(R.id.lx_text_content);
                                                textContent.setText(Html.fromHtml(txt));
                                            }
                                        }
                                        //问答题隐藏图片预览layout
                                        if (type==6) {
                                            // For this type the analysis and answer texts are not
                                            // set at all, not just hidden.
                                            rootView.findViewById(R.id.lx_answer_img_layout).setVisibility(View.GONE);
                                        } else {
                                            // Only type 2 turns the answer layout visible here.
                                            // Other types keep whatever visibility the layout file
                                            // gives it.
                                            if (type==2) {
                                                rootView.findViewById(R.id.lx_answer_layout).setVisibility(View.VISIBLE);
                                            }
                                            //解析
                                            if (listObj.has("analysis")) {
                                                String anal = listObj.getString("analysis");
                                                if (anal!=null) {
                                                    TextView analysisInfo = (TextView) rootView.findViewById(R.id.lx_analysis_content);
                                                    analysisInfo.setText(Html.fromHtml(anal));
                                                }
                                            }
                                            //答案
                                            if (listObj.has("answer")) {
                                                TextView answerInfo = (TextView) rootView.findViewById(R.id.lx_answer_info_content);
                                                String answer = listObj.getString("answer");
                                                // For type 4, the answer value "0" shows the first
                                                // label and any other value shows the second.
                                                if (type==4) {
                                                    answerInfo.setText("0".equals(answer)?"正确":"错误");
                                                } else {
                                                    if (answer!=null) {
                                                        answerInfo.setText(Html.fromHtml(answer));
                                                    }
                                                }
                                            }
                                        }
                                        //图片
                                        if (listObj.has("attachs")) {
                                            JSONArray attachs = listObj.getJSONArray("attachs");
                                            int attachCount = attachs.length();
                                            int textCount = 0, analysisCount=0, answerCount = 0;
                                            // Each attachment goes to the group named by its
                                            // attachType, in arrival order, and that group's
                                            // counter picks the next slot. A group holds at most
                                            // four images, matching its four preview views; any
                                            // further image of that type is skipped.
                                            for (int i=0;i<attachCount;i++) {
                                                JSONObject tmpAttachObj = attachs.getJSONObject(i);
                                                String attachType = tmpAttachObj.getString("attachType");
                                                // A text attachment cannot match the later
                                                // answer/analysis tests, so each attachment fills at
                                                // most one slot even though this is a separate if.
                                                if ("text".equals(attachType)) {
                                                    if (textCount>=textImages.length) {
                                                        continue;
                                                    }
                                                    ImageItem imageItem = new ImageItem();
                                                    // These items carry a remote URL and an empty image
                                                    // id, unlike `call`, which sets a local file path
                                                    // instead.
                                                    imageItem.imageId = "";
                                                    imageItem.setName(tmpAttachObj.getString("name"));
                                                    imageItem.setUrl(tmpAttachObj.getString("savePath"));
                                                    textImages[textCount] = imageItem;
                                                    textImageViews[textCount].setVisibility(View.VISIBLE);
                                                    // The thumbnail is requested at 75 dp converted to
                                                    // pixels. The item keeps the full save path for the
                                                    // viewer.
                                                    String imgUrl = SystemUtil.getImgThumbUrl(tmpAttachObj.getString("savePath"),
                                                            TeacherUtility.dip2px(getActivity(), 75));
                                                    ImageLoader.getImageLoader().DisplayImage(imgUrl, textImageViews[textCount]);
                                                    textCount++;
                                                }
                                                // Answer and analysis images follow the same slot,
                                                // cap and thumbnail steps as the text group, each
                                                // with its own counter.
                                                if ("answer".equals(attachType)) {
                                                    if (answerCount>=answerImages.length) {
                                                        continue;
                                                    }
                                                    ImageItem imageItem = new ImageItem();
                                                    imageItem.imageId = "";
                                                    imageItem.setName(tmpAttachObj.getString("name"));
                                                    imageItem.setUrl(tmpAttachObj.getString("savePath"));
                                                    answerImages[answerCount] = imageItem;
                                                    answerImageViews[answerCount].setVisibility(View.VISIBLE);
                                                    String imgUrl = SystemUtil.getImgThumbUrl(tmpAttachObj.getString("savePath"),
                                                            TeacherUtility.dip2px(getActivity(), 75));
                                                    ImageLoader.getImageLoader().DisplayImage(imgUrl, answerImageViews[answerCount]);
                                                    answerCount++;
                                                } else if ("analysis".equals(attachType)) {
                                                    if (analysisCount>=analysisImages.length) {
                                                        continue;
                                                    }
                                                    ImageItem imageItem = new ImageItem();
                                                    imageItem.imageId = "";
                                                    imageItem.setName(tmpAttachObj.getString("name"));
                                                    imageItem.setUrl(tmpAttachObj.getString("savePath"));
                                                    analysisImages[analysisCount] = imageItem;
                                                    analysisImageViews[analysisCount].setVisibility(View.VISIBLE);
                                                    String imgUrl = SystemUtil.getImgThumbUrl(tmpAttachObj.getString("savePath"),
                                                            TeacherUtility.dip2px(getActivity(), 75));
                                                    ImageLoader.getImageLoader().DisplayImage(imgUrl, analysisImageViews[analysisCount]);
                                                    analysisCount++;
                                                }
                                            }
                                        }
                                    }
                                    //底部列表
                                    if (listObj.has("result")) {
                                        JSONArray resArr = listObj.getJSONArray("result");
                                        if (resArr!=null && resArr.length()>0) {
                                            int count = resArr.length();
                                            List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
                                            for (int i=0;i<count;i++) {
                                                JSONObject tmpObj = resArr.getJSONObject(i);
                                                // One map per member. The `answer`, `submitTime`,
                                                // `headSculpture` and `attach` keys are only put
                                                // when the JSON provides them, so a member may have
                                                // just a name.
                                                Map<String, Object> m = new HashMap<String, Object>();
                                                m.put("name", tmpObj.getString("name"));
                                                if (tmpObj.has("answer")) {
                                                    m.put("answer",tmpObj.getString("answer"));
                                                }
                                                if (tmpObj.has("submitTime")) {
                                                    // Stored as a Long taken from the JSON number.
                                                    m.put("submitTime",tmpObj.getLong("submitTime"));
                                                }
                                                if (tmpObj.has("headSculpture")) {
                                                    JSONObject sculpture = tmpObj.getJSONObject("headSculpture");
                                                    // `name`, `savePath` and `space` are each copied
                                                    // only when present, so absent fields keep the
                                                    // `ImageInfo` defaults.
                                                    ImageInfo ii = new ImageInfo();
                                                    if (sculpture.has("name")) {
                                                        ii.setName(sculpture.getString("name"));
                                                    }
                                                    if (sculpture.has("savePath")) {
                                                        ii.setSavePath(sculpture.getString("savePath"));
                                                    }
                                                    if (sculpture.has("space")) {
                                                        ii.setSpace(sculpture.getInt("space"));
                                                    }
                                                    m.put("headSculpture",ii);
                                                }
                                                // A present but empty attach array adds no `attach`
                                                // key to the map.
                                                if (tmpObj.has("attach")) {
                                                    JSONArray attachs = tmpObj.getJSONArray("attach");
                                                    if (attachs!=null && attachs.length()>0) {
                                                        int attachCount = attachs.length();
                                                        List<ImageInfo> attachList = new ArrayList<ImageInfo>();
                                                        for (int j=0;j<attachCount;j++) {
                                                            JSONObject attachObj = attachs.getJSONObject(j);
                                                            ImageInfo ii = new ImageInfo();
                                                            if (attachObj.has("name")) {
                                                                ii.setName(attachObj.getString("name"));
                                                            }
                                                            if (attachObj.has("savePath")) {
                                                                ii.setSavePath(attachObj.getString("savePath"));
                                                            }
                                                            if (attachObj.has("space")) {
                                                                ii.setSpace(attachObj.getInt("space"));
                                                            }
                                                            attachList.add(ii);
                                                        }
                                                        m.put("attach", attachList);
                                                    }
                                                }
                                                list.add(m);
                                            }
                                            // A fresh adapter is built from the root view's
                                            // context and set on the list for each reply, then
                                            // told its data changed.
                                            memberAdapter = new RecorderMemberResultAdapter(rootView.getContext());
                                            memberAdapter.setmData(list);
                                            listView.setAdapter(memberAdapter);
                                            memberAdapter.notifyDataSetChanged();
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // A parse failure anywhere above stops filling at that point. Views
                            // already set keep the values written before the failure.
                            Log.e("err", e.getMessage());
                        }
                    }
                    break;

                default:
                    break;
            }
        }
        // Returning false after handling means the message is never reported as consumed from
        // here.
        return false;
    }

    @Override
    public void onClick(View v) {
        // Each clicked view maps to a slot and a group by reference: group 0 is text, 1 is answer,
        // 2 is analysis. A view outside these twelve does nothing.
        if (v == textImageViews[0]) {
            openPhotoViewer(0, 0);
        } else if (v == textImageViews[1]) {
            openPhotoViewer(1, 0);
        } else if (v == textImageViews[2]) {
            openPhotoViewer(2, 0);
        } else if (v == textImageViews[3]) {
            openPhotoViewer(3, 0);
        } else if (v == answerImageViews[0]) {
            openPhotoViewer(0, 1);
        } else if (v == answerImageViews[1]) {
            openPhotoViewer(1, 1);
        } else if (v == answerImageViews[2]) {
            openPhotoViewer(2, 1);
        } else if (v == answerImageViews[3]) {
            openPhotoViewer(3, 1);
        } else if (v == analysisImageViews[0]) {
            openPhotoViewer(0, 2);
        } else if (v == analysisImageViews[1]) {
            openPhotoViewer(1, 2);
        } else if (v == analysisImageViews[2]) {
            openPhotoViewer(2, 2);
        } else if (v == analysisImageViews[3]) {
            openPhotoViewer(3, 2);
        }
    }
    
    /**
     * 打开图片预览
     * @param position
     */
    private void openPhotoViewer(int position, int type) {
        // An unknown group leaves `images` null and the shared list untouched. The check below
        // then depends on whatever the list already holds.
        ImageItem[] images = null;
        if (type==0) {
            images = textImages;
        } else if (type==1) {
            images = answerImages;
        } else if (type==2) {
            images = analysisImages;
        }
        if (images!=null) {
            int length = images.length;
            // `Bimp.tempSelectBitmap` is a static list shared across classes. It is cleared and
            // refilled with the chosen group's items before the viewer starts.
            Bimp.tempSelectBitmap.clear();
            for (int i=0;i<length;i++) {
                // Empty slots are skipped and slot order is kept. If a lower slot is empty, list
                // indexes shift down relative to slot numbers.
                if (images[i]!=null) {
                    Bimp.tempSelectBitmap.add(images[i]);
                }
            }
        }
        // The viewer only opens if the list has at least one image, so clicking an empty group
        // starts nothing.
        if (Bimp.tempSelectBitmap.size() > 0) {
            Intent intent = new Intent();
            // `position` and `canDel` are both passed as strings. `canDel` is always "false" here.
            intent.putExtra("position", "" + position);
            intent.putExtra("canDel","false");
            intent.setClass(getActivity(), PhotoViewPager.class);
            startActivity(intent);
        }
    }

    /**
     * 拍照返回
     */
    @Override
    public void call(Object... args) {
        if (args[0]!=null) {
            File file = (File)args[0];
            if (file.exists()) {
                // The slot code encodes group and index: below 100 is text, 100 to 199 is answer,
                // and 200 and up is analysis. For example, 102 becomes answer slot 2 and 201
                // becomes analysis slot 1.
                int position = (Integer) args[1];
                final ImageItem item = new ImageItem();
                item.imageId = "";
                // A local path is set instead of a URL. The preview is drawn as the view's
                // background from the item's bitmap, not through `ImageLoader`.
                item.imagePath = file.getAbsolutePath();
                if (position < 100) {
                    textImages[position] = item;
                    // The item replaces whatever the slot held, so a later `openPhotoViewer` for
                    // this group includes the local image in the same slot order.
                    textImageViews[position].setBackground(new BitmapDrawable(item.getBitmap()));
                    textImageViews[position].setVisibility(View.VISIBLE);
                } else if (position >= 100 && position < 200) {
                    answerImages[position-100] = item;
                    answerImageViews[position-100].setBackground(new BitmapDrawable(item.getBitmap()));
                    answerImageViews[position-100].setVisibility(View.VISIBLE);
                } else if (position >= 200) {
                    analysisImages[position-200] = item;
                    analysisImageViews[position-200].setBackground(new BitmapDrawable(item.getBitmap()));
                    analysisImageViews[position-200].setVisibility(View.VISIBLE);
                }
            }
        }
    }

}
