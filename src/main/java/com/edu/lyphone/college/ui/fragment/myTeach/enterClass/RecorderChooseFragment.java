/*
 * Shows the analysis of one recorded classroom item for the host RecorderResultActivity, which
 * supplies the ids, name, icon, class count and record type. The first onCreateView sends a
 * "getAnalysisByCoursewareFile" request, and handleMessage turns the reply into a participation
 * bar, a pass or finish bar, optional question text with answer, analysis and a bar chart, up to
 * four text and four file attachment thumbnails, and a per-member result list. Tapping a thumbnail
 * loads that kind's attachment slots into the shared Bimp.tempSelectBitmap list and opens
 * PhotoViewPager at the tapped slot. call() can also fill a slot from a downloaded File.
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

import com.edu.lyphone.college.R;
import com.edu.lyphone.college.interfaces.ICallback;
import com.edu.lyphone.college.model.ConditionInfo;
import com.edu.lyphone.college.model.ImageInfo;
import com.edu.lyphone.college.model.RecorderDetailInfo;
import com.edu.lyphone.college.tools.ImageLoader;
import com.edu.lyphone.college.ui.adapter.RecorderMemberChooseAdapter;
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
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 按成员查结果
 *
 */
public class RecorderChooseFragment extends BaseFragment implements View.OnClickListener,ICallback {
	/**
	 * Cached across onCreateView calls so the layout is inflated, and the request sent, only once
	 * per fragment instance.
	 */
	private View rootView;
	private RecorderResultActivity activity;
	private ListView listView;
	private RecorderMemberChooseAdapter memberAdapter;
	private CProgressDialog progressDialog;
	private ImageView[] textImageViews;
	private ImageView[] fileImageViews;
	/**
	 * Each item array runs parallel to its ImageView array: slot i holds the attachment shown by
	 * view i, and the length of 4 caps how many of each kind can appear.
	 */
	private ImageItem[] textImageItems = new ImageItem[4];
	private ImageItem[] fileImageItems = new ImageItem[4];
	private BarChart barChart;
	/**
	 * Used as the bar data set's label, which the chart legend shows.
	 */
	private String dataSetLabel="人数";
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// A later onCreateView, such as after returning from the back stack, reuses the filled
		// view without refetching.
		if(rootView==null){
			activity=(RecorderResultActivity) getActivity();
			rootView=inflater.inflate(R.layout.fragment_recorder_choose_result, null);
			
			errView=(TextView) rootView.findViewById(R.id.tv_err);
			listView=(ListView) rootView.findViewById(R.id.lv_recorder_choose_member);
			
			barChart=(BarChart) rootView.findViewById(R.id.recorder_choose_bar);
			
			// A resource id of -1 means no icon, so the layout's default image stays.
			if(activity.getResId()!=-1){
				((ImageView)rootView.findViewById(R.id.recorder_choose_type_img)).setImageResource(activity.getResId());
			}
			if(activity.getName()!=null){
				((TextView)rootView.findViewById(R.id.recorder_choose_type_text)).setText(activity.getName());
			}
			
			textImageViews=new ImageView[4];
			textImageViews[0]=(ImageView) rootView.findViewById(R.id.recorder_choose_attach_text_1);  
			textImageViews[1]=(ImageView) rootView.findViewById(R.id.recorder_choose_attach_text_2);
			textImageViews[2]=(ImageView) rootView.findViewById(R.id.recorder_choose_attach_text_3);
			textImageViews[3]=(ImageView) rootView.findViewById(R.id.recorder_choose_attach_text_4);
			
			fileImageViews=new ImageView[4];
			fileImageViews[0]=(ImageView) rootView.findViewById(R.id.recorder_choose_attach_file_1);  
			fileImageViews[1]=(ImageView) rootView.findViewById(R.id.recorder_choose_attach_file_2);
			fileImageViews[2]=(ImageView) rootView.findViewById(R.id.recorder_choose_attach_file_3);
			fileImageViews[3]=(ImageView) rootView.findViewById(R.id.recorder_choose_attach_file_4);
			
			// All eight thumbnails share this fragment as listener; onClick tells them apart by
			// reference.
			for(int i=0;i<4;i++){
				textImageViews[i].setOnClickListener(this);
				fileImageViews[i].setOnClickListener(this);
			}
			
			// The dialog is shown before sending; handleMessage dismisses it on the next message
			// of any kind.
			try {
				progressDialog=CProgressDialog.createDialog(getActivity());
				progressDialog.show();
				JSONObject object=new JSONObject();
				object.put("id", activity.getId());
				object.put("pId", activity.getParentId());
				NetUtil.sendGetMessage(object, "getAnalysisByCoursewareFile", getHandler());
			} catch (Exception e) {
			}
			
			
		}
		
		// The cached view may still be attached to an old container, and returning a view that
		// already has a parent would make the framework throw IllegalStateException when it adds
		// it.
		ViewGroup parent=(ViewGroup) rootView.getParent();
		if(parent!=null){
			parent.removeView(rootView);
		}
		
		return rootView;
	}


	@Override
	public boolean handleMessage(Message msg) {
		// Dismissed before any check, so an ignored or failed reply still clears the dialog.
		if(progressDialog!=null){
			progressDialog.dismiss();
			progressDialog = null;
		}
		
		// Only messages that the base class accepts, whose what is -16777214 and whose payload is
		// a JSONObject, are parsed. Every path returns false.
		if(super.handleMessage(msg)){
			switch(msg.what){
			case -16777214:{
				if(msg.obj==null || !(msg.obj instanceof JSONObject)){
					return false;
				}	
				 JSONObject jsonObject=(JSONObject)msg.obj;
				 
				 try {
					String method="";
					boolean boo=jsonObject.has("method");
					if(boo){
						method=jsonObject.getString("method");
						if(method.equals("getAnalysisByCoursewareFile")){
							
							if(jsonObject.has("result")){
								JSONObject result=jsonObject.getJSONObject("result");
								
								if(result!=null && result.has("list")){
									JSONObject list=result.getJSONObject("list");
									if(list!=null){
										RecorderDetailInfo recorderDetailInfo=new RecorderDetailInfo();
										recorderDetailInfo.initDataFromJson(list);
										
										LinearLayout tv1=(LinearLayout) rootView.findViewById(R.id.recorder_choose_progress_left);
										LinearLayout tv2=(LinearLayout) rootView.findViewById(R.id.recorder_choose_progress_right);

										LinearLayout tv_1=(LinearLayout) rootView.findViewById(R.id.recorder_choose_result_progress_left);
										LinearLayout tv_2=(LinearLayout) rootView.findViewById(R.id.recorder_choose_result_progress_right);
										// A class count of 0 in the reply falls back to the
										// activity's count. The join ratio is clamped to at most
										// 1, and a total of 0 gives an empty bar. Example: 12
										// joined of 40 gives d=0.3, so the weights are 30 and 70.
										int t=recorderDetailInfo.getClassesCount();
										t=t==0?activity.getClassesCount():t;
										float d=t==0?0f:((float)recorderDetailInfo.getJoinedCount())/t;
										if(d>1)
											d=1f;
										// A width of 0 with a weight lets the two halves split the
										// row in proportion to d.
										LinearLayout.LayoutParams lp=new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, d*100);
										tv1.setLayoutParams(lp);
										lp=new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, (1-d)*100);
										tv2.setLayoutParams(lp);
										((TextView)rootView.findViewById(R.id.recorder_choose_progress)).setText("参与人数: "+recorderDetailInfo.getJoinedCount()+"/"+t);
										
										TextView passedTextView=(TextView) rootView.findViewById(R.id.recorder_choose_result_progress_text);
										int passedCount=0;
										// With a pass condition, the second bar shows passed over
										// joined, and the caption depends on which of three type
										// phrases the condition type contains; any other type
										// leaves the caption unchanged. Without a condition, the
										// bar shows finished over joined.
										if(recorderDetailInfo.getCondInfo()!=null){
											TextView progressTextView=(TextView) rootView.findViewById(R.id.recorder_choose_progress_text);
											ConditionInfo condInfo=recorderDetailInfo.getCondInfo();
											if(condInfo.getType().contains("提交成果")){
												progressTextView.setText(condInfo.getType());
											}else if(condInfo.getType().contains("阅读时间")){
												progressTextView.setText(condInfo.getContent()+"分钟完成阅读");
											}else if(condInfo.getType().contains("回答正确")){
												progressTextView.setText(condInfo.getType());
											}
											passedTextView.setText("过关人数: "+recorderDetailInfo.getPassedCount()+"/"+recorderDetailInfo.getJoinedCount());
											passedCount=recorderDetailInfo.getPassedCount();
										}else{
											passedTextView.setText("完成人数: "+recorderDetailInfo.getFinishCount()+"/"+recorderDetailInfo.getJoinedCount());
											passedCount=recorderDetailInfo.getFinishCount();
										}
										
										// Same clamped ratio for the second bar. Example: 8 passed
										// of 10 joined gives weights 80 and 20; 0 joined gives an
										// empty bar.
										d=recorderDetailInfo.getJoinedCount()==0?0f:((float)passedCount)/recorderDetailInfo.getJoinedCount();
										if(d>1)
											d=1f;
										lp=new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, d*100);
										tv_1.setLayoutParams(lp);
										lp=new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, (1-d)*100);
										tv_2.setLayoutParams(lp);
									}
									
									// Record types 1 and 5 hide the question block; other types
									// fill its text, analysis, answer, chart and attachments from
									// the same list object.
									int recordType=activity.getRecordType();
									LinearLayout questionLinearLayout=(LinearLayout) rootView.findViewById(R.id.recorder_choose_question);
									if(recordType==1 || recordType==5){
										questionLinearLayout.setVisibility(View.GONE);
									}else{
										questionLinearLayout.setVisibility(View.VISIBLE);
										if(list.has("text")){
											String s=list.getString("text");
											if(s!=null){
												((TextView)rootView.findViewById(R.id.tv_question)).setText(Html.fromHtml(s));
											}
										}
										if(list.has("analysis")){
											String s=list.getString("analysis");
											if(s!=null){
												((TextView)rootView.findViewById(R.id.recorder_choose_analysis)).setText(Html.fromHtml(s));
											}
										}
										if(list.has("answer")){
											TextView answer=(TextView) rootView.findViewById(R.id.recorder_choose_answer_result);
											String s=list.getString("answer");
											// For record type 4 the answer is shown as correct
											// when it is "0" and as wrong otherwise; other types
											// render the answer as HTML.
											if(recordType==4){
												answer.setText("0".equals(s)?"正确":"错误");
											}else{
												if(s!=null){
													answer.setText(Html.fromHtml(s));
												}
											}
										}
										
										// Each element is an object whose first key is a bar's x
										// label and whose array value's length is the bar's
										// height. Example: [{"A":[x,y,z]},{"B":[]}] gives bar A=3
										// at x index 0 and bar B=0 at x index 1.
										if(list.has("analysisResult")){
											
											JSONArray analysisResult=list.getJSONArray("analysisResult");
											int len=analysisResult.length();
											if(len>0){
												ArrayList<String> xVals=new ArrayList<String>();
												List<Float> yVals=new ArrayList<Float>();
												ArrayList<BarEntry> entries=new ArrayList<BarEntry>();
												JSONObject object;
												for (int i = 0; i < len; i++) {
													object=analysisResult.getJSONObject(i);
													Iterator<String> keys=object.keys();
													String key=keys.next();
													xVals.add(key);
													JSONArray array=object.getJSONArray(key);
													
													// BarEntry takes the value first and the x index
													// second, so bar i lines up with xVals[i].
													entries.add(new BarEntry(array.length(), i));
													yVals.add((float)array.length());
												}
												
												// The chart is set up and given data only when at
												// least one option exists.
												barChart=(BarChart) rootView.findViewById(R.id.recorder_choose_bar);
												barChart.setDrawYValues(true);// 显示值
												barChart.setDrawValueAboveBar(true);
												barChart.setDescription("");
												barChart.setMaxVisibleValueCount(60);
												barChart.set3DEnabled(false);
												barChart.setPinchZoom(false);
												barChart.setUnit("");
												barChart.setDrawGridBackground(false);
												barChart.setDrawHorizontalGrid(true);// 水平网格
												barChart.setDrawVerticalGrid(false);//垂直网格
												barChart.setValueTextSize(10f);
												barChart.setDrawBorder(true);// 绘制边框
												
												XLabels xLabels=barChart.getXLabels();// 获取轴标
												xLabels.setPosition(XLabelPosition.BOTTOM);//数值的位置
												xLabels.setCenterXLabelText(true);

												YLabels yLabels=barChart.getYLabels();
												yLabels.setLabelCount(8);
												yLabels.setPosition(YLabelPosition.BOTH_SIDED);
												
												BarDataSet barDataSet=new BarDataSet(entries, dataSetLabel);
												barDataSet.setBarSpacePercent(50);//条形之间的间距
												
												ArrayList<BarDataSet> barDataSets=new ArrayList<BarDataSet>();
												barDataSets.add(barDataSet);
												
												BarData barData=new BarData(xVals, barDataSets);
												
												barChart.setData(barData);
												barChart.invalidate();
												
												Legend legend=barChart.getLegend();
												legend.setPosition(LegendPosition.BELOW_CHART_LEFT);
												legend.setFormSize(8f);
												legend.setXEntrySpace(4f);
											}else{
												// With an empty option list, the question-type block
												// is hidden instead of drawing an empty chart.
												rootView.findViewById(R.id.recorder_choose_question_type).setVisibility(View.GONE);
											}
										}
										
										// Attachments whose attachType is "text" fill the text
										// slots and all others fill the file slots, in reply order
										// from slot 0. Entries past the fourth of a kind are
										// skipped, and each filled slot's view is made visible and
										// loads a thumbnail sized to 75dp in pixels.
										if(list.has("attachs")){
											JSONArray attachs=list.getJSONArray("attachs");
											int len=attachs.length();
											int textCount=0;
											int fileCount=0;
											for (int i = 0; i < len; i++) {
												JSONObject attach=attachs.getJSONObject(i);
												if("text".equals(attach.getString("attachType"))){
													if(textCount>=textImageItems.length){
														continue;
													}
													ImageItem imageItem=new ImageItem();
													imageItem.imageId="";
													imageItem.setName(attach.getString("name"));
													imageItem.setUrl(attach.getString("savePath"));
													textImageItems[textCount]=imageItem;
													
													textImageViews[textCount].setVisibility(View.VISIBLE);
													String url=SystemUtil.getImgThumbUrl(attach.getString("savePath"), TeacherUtility.dip2px(getActivity(), 75));
													ImageLoader.getImageLoader().DisplayImage(url, textImageViews[textCount]);
													textCount++;
												}else{
													if(fileCount>=fileImageItems.length){
														continue;
													}
													ImageItem imageItem=new ImageItem();
													imageItem.imageId="";
													imageItem.setName(attach.getString("name"));
													imageItem.setUrl(attach.getString("savePath"));
													fileImageItems[fileCount]=imageItem;
													
													fileImageViews[fileCount].setVisibility(View.VISIBLE);
													String url=SystemUtil.getImgThumbUrl(attach.getString("savePath"), TeacherUtility.dip2px(getActivity(), 75));
													ImageLoader.getImageLoader().DisplayImage(url, fileImageViews[fileCount]);
													fileCount++;
												}
											}
										}
									}
									
									// Each member entry becomes a map that always has "name";
									// "answer", "submitTime", "headSculpture" and "attach" are
									// added only when present, so the adapter must allow them to
									// be missing.
									if(list.has("result")){
										JSONArray resultArray=list.getJSONArray("result");
										if(resultArray!=null && resultArray.length()>0){
											int len= resultArray.length();
											List<Map<String,Object>> mList=new ArrayList<Map<String,Object>>();
											for (int i = 0; i <len; i++) {
												 JSONObject object=resultArray.getJSONObject(i);
												 Map<String, Object> map=new HashMap<String, Object>();
												 map.put("name", object.getString("name"));
												 if(object.has("answer")){
													map.put("answer",object.getString("answer"));
												 }
												 if(object.has("submitTime")){
													 // Stored as a long, so readers of the map must cast
													 // it to Long.
													 map.put("submitTime",object.getLong("submitTime"));
												 }
												 if(object.has("headSculpture")){
													 JSONObject headObject=object.getJSONObject("headSculpture");
													 ImageInfo imageInfo=new ImageInfo();
													 if(headObject.has("name")){
														 imageInfo.setName(headObject.getString("name"));
													 }
													 if(headObject.has("savePath")){
														 imageInfo.setSavePath(headObject.getString("savePath"));
													 }
													 if(headObject.has("space")){
														 imageInfo.setSpace(headObject.getInt("space"));
													 }
													 map.put("headSculpture", imageInfo);
												 }
												 if(object.has("attach")){
													 JSONArray attachArray=object.getJSONArray("attach");//附件列表
													 // An empty attachment array leaves the "attach" key
													 // out rather than storing an empty list.
													 if(attachArray!=null && attachArray.length()>0){
														 int len2=attachArray.length();
														 List<ImageInfo> attach=new ArrayList<ImageInfo>();
														 for (int j = 0; j < len2; j++) {
															 JSONObject attachObject=attachArray.getJSONObject(j);//附件
															 ImageInfo imageInfo=new ImageInfo();
															 if(attachObject.has("name")){
																 imageInfo.setName(attachObject.getString("name"));
															 }
															 if(attachObject.has("savePath")){
																 imageInfo.setSavePath(attachObject.getString("savePath"));
															 }
															 if(attachObject.has("space")){
																 imageInfo.setSpace(attachObject.getInt("space"));
															 }
															 attach.add(imageInfo);
														 }
														 map.put("attach", attach);
													 }
													 
												 }
												 mList.add(map);
											}
											// A new adapter is built for each reply, so the
											// previous member list is fully replaced.
											memberAdapter=new RecorderMemberChooseAdapter(rootView.getContext());
											memberAdapter.setmData(mList);
											listView.setAdapter(memberAdapter);
											memberAdapter.notifyDataSetChanged();
										}
									}
									
								}
							}
							
						}
					}
					
				} catch (Exception e) {
					// A parsing error stops at that point; views already updated keep their new
					// values and the rest keep their old ones.
					Log.e("err",String.valueOf(e.getMessage()),e);
				}
			}
				break;
			}
		}

		return false;
	}


	@Override
	public void onClick(View v) {
		// The thumbnail's index becomes the preview start position, and the row decides whether
		// text or file slots are shown.
		if(v==textImageViews[0]){
			openPhotoPreview(0, true);
		}else if(v==textImageViews[1]){
			openPhotoPreview(1, true);
		}else if(v==textImageViews[2]){
			openPhotoPreview(2, true);
		}else if(v==textImageViews[3]){
			openPhotoPreview(3, true);
		}else if(v==fileImageViews[0]){
			openPhotoPreview(0, false);
		}else if(v==fileImageViews[1]){
			openPhotoPreview(1, false);
		}else if(v==fileImageViews[2]){
			openPhotoPreview(2, false);
		}else if(v==fileImageViews[3]){
			openPhotoPreview(3, false);
		}
	}

	/**
	 * 打开文件浏览窗口
	 */
	private void openPhotoPreview(int position,boolean ispic){
		// The shared static Bimp.tempSelectBitmap is cleared and refilled with the non-null slots
		// in order. Because handleMessage fills slots from 0 without gaps, the slot index matches
		// the list position.
		ImageItem[] imageItems = ispic?textImageItems:fileImageItems;
		if (imageItems != null) {
			int len=imageItems.length;
			Bimp.tempSelectBitmap.clear();
			for (int i = 0; i < len; i++) {
				if(imageItems[i]!=null){
					Bimp.tempSelectBitmap.add(imageItems[i]);
				}
			}
		}

		// With no filled slots nothing opens. Position and canDel are passed as strings.
		if (Bimp.tempSelectBitmap.size() > 0) {
			Intent intent = new Intent();
			intent.putExtra("position", position+"");
			intent.putExtra("canDel", "false");
			intent.setClass(getActivity(), PhotoViewPager.class);
			startActivity(intent);
		}
	}

	@Override
	public void call(Object... args) {
		// args[0] is a File and args[1] an Integer slot code: below 100 picks a text slot, and 100
		// and up picks file slot code−100. Example: 102 sets file slot 2. The code must fall in
		// 0–3 or 100–103, or the array access throws.
		if(args[0]!=null){
			File file=(File) args[0];
			if(file.exists()){
				int index=(Integer)args[1];
				ImageItem imageItem=new ImageItem();
				imageItem.imageId="";
				imageItem.imagePath=file.getAbsolutePath();
				if(index<100){
					textImageItems[index]=imageItem;
					textImageViews[index].setBackground(new BitmapDrawable(imageItem.getBitmap()));
					textImageViews[index].setVisibility(View.VISIBLE);
				}else{
					fileImageItems[index-100]=imageItem;
					fileImageViews[index-100].setBackground(new BitmapDrawable(imageItem.getBitmap()));
					fileImageViews[index-100].setVisibility(View.VISIBLE);
				}
			}
		}
	}
	
}
