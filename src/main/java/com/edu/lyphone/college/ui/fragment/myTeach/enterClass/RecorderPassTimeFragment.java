/*
 * Shows the analysis for one record. On the first view creation it fills the header from the
 * hosting RecorderResultActivity, shows a progress dialog and sends a getAnalysisByCoursewareFile
 * request built from the activity's id and parent id. The reply arrives in handleMessage, which
 * closes the dialog and parses the nested result.list object into a RecorderDetailInfo. That
 * object sizes two pairs of proportional bars and sets the count labels, and each entry of
 * list.result becomes one row for RecorderMemberPassTimeAdapter.
 */
package com.edu.lyphone.college.ui.fragment.myTeach.enterClass;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.edu.lyphone.R;
import com.edu.lyphone.college.model.ConditionInfo;
import com.edu.lyphone.college.model.RecorderDetailInfo;
import com.edu.lyphone.college.ui.adapter.RecorderMemberPassTimeAdapter;
import com.edu.lyphone.college.ui.fragment.BaseFragment;
import com.edu.lyphone.college.util.NetUtil;
import com.edu.lyphone.teaPhone.teacher.ebeans.CProgressDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class RecorderPassTimeFragment extends BaseFragment {

	private ListView listView;
	private RecorderResultActivity activity;
	private RecorderMemberPassTimeAdapter adapter;
	private CProgressDialog progressDialog;
	/**
	 * Cached across onCreateView calls so the view is inflated and the request is sent only once
	 * per fragment instance.
	 */
	private View rootView;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if(rootView == null){
			// The cast means this fragment must be hosted by RecorderResultActivity, or it throws
			// ClassCastException here.
			activity = (RecorderResultActivity)this.getActivity(); 
			rootView = inflater.inflate(R.layout.fragment_recorder_pass_time, null);
			errView = (TextView)rootView.findViewById(R.id.err_show);
			listView = (ListView)rootView.findViewById(R.id.listViewDefault);
			// A resId of -1 means no image was passed, so the layout's default image stays.
			if(activity.getResId() != -1){
				ImageView imageView = (ImageView)rootView.findViewById(R.id.recorderImgView);
				imageView.setImageResource(activity.getResId());
			}
			if(activity.getName()!=null){
				TextView textView = (TextView)rootView.findViewById(R.id.recorderNameView);
				textView.setText(activity.getName());
			}
			//发送请求
			try{
				progressDialog = CProgressDialog.createDialog(getActivity());
				progressDialog.show();
				JSONObject json = new JSONObject();
				json.put("id", activity.getId());
				json.put("pId", activity.getParentId());
				// The reply comes back through this fragment's handler into handleMessage below.
				NetUtil.sendGetMessage(json, "getAnalysisByCoursewareFile", this.getHandler());
			}catch(Exception e){
				
			}
		}
		// A cached view may still be attached to an earlier container, and Android refuses to add
		// a child that already has a parent, so it is detached first.
		ViewGroup parent = (ViewGroup)rootView.getParent();
		if(parent!=null){
			parent.removeView(rootView);
		}
		return rootView;
	}

	@Override
	public boolean handleMessage(Message msg) {
		// Dismissed on any incoming message, before the message is checked, so the dialog cannot
		// outlive the reply.
		if(progressDialog != null){
			progressDialog.dismiss();
			progressDialog = null;
		}
		if (super.handleMessage(msg) == true) {
			switch (msg.what) {
			case -16777214:
				if(msg.obj!=null && msg.obj instanceof JSONObject){
					JSONObject jo = (JSONObject)msg.obj;
					try{
						// Only replies to the request sent in onCreateView are handled, and other
						// methods fall through untouched.
						if(jo.has("method") && jo.getString("method").equals("getAnalysisByCoursewareFile")){
							if(jo.has("result")){
								jo = jo.getJSONObject("result");;
								if(jo!=null){
									if(jo.has("list")){
										jo = jo.getJSONObject("list");
										if(jo!=null){
											RecorderDetailInfo detailInfo = new RecorderDetailInfo();
											detailInfo.initDataFromJson(jo);
											LinearLayout joinedView = (LinearLayout)this.rootView.findViewById(R.id.joinedView);
											LinearLayout unJoinedView = (LinearLayout)this.rootView.findViewById(R.id.unjoinedView);
											LinearLayout.LayoutParams params;
											
											LinearLayout finishView = (LinearLayout)this.rootView.findViewById(R.id.finishView);
											LinearLayout unfinishView = (LinearLayout)this.rootView.findViewById(R.id.unfinishView);
											// When the reply reports zero classes, the count
											// passed in the launch intent is used as the total.
											int classCount = detailInfo.getClassesCount();
											if(classCount == 0){
												classCount = activity.getClassesCount();
											}
											// The zero guard avoids dividing by zero, and the
											// clamp keeps the two weights from going negative. For
											// example, 30 joined out of 40 gives 0.75, so the
											// weights are 75 and 25.
											float per = classCount==0?0:((float)detailInfo.getJoinedCount()/classCount);
											if(per>1) per = 1;
											// The width is 0 and the weight is scaled by 100, so
											// the joined and unjoined bars split the row in
											// proportion to per.
											params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT,per*100);
											joinedView.setLayoutParams(params);
											params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT,(1-per)*100);
											unJoinedView.setLayoutParams(params);
											TextView textView = (TextView)this.rootView.findViewById(R.id.joinresView);
											textView.setText("参与人数: " + detailInfo.getJoinedCount()+"/"+classCount);
											textView = (TextView)this.rootView.findViewById(R.id.commonHitView);
											//重新布局资源
											int size;
											// With a pass condition, the second bar counts passed
											// members; without one, it counts finished members. In
											// both cases the denominator is the joined count.
											if(detailInfo.getCondInfo()!=null){
												TextView textView2 = (TextView)this.rootView.findViewById(R.id.condView);
												ConditionInfo cInfo = detailInfo.getCondInfo();
												// If the type matches none of the three phrases,
												// condView keeps its layout text.
												if(cInfo.getType().contains("提交成果")){
													textView2.setText(cInfo.getType());
												}else if(cInfo.getType().contains("阅读时间")){
													textView2.setText(cInfo.getContent()+"分钟完成阅读");
												}else if(cInfo.getType().contains("回答正确")){
													textView2.setText(cInfo.getType());
												}
												textView.setText("过关人数: " + detailInfo.getPassedCount()+"/"+detailInfo.getJoinedCount());
												size = detailInfo.getPassedCount();
											}else{
												textView.setText("完成人数: " + detailInfo.getFinishCount()+"/"+detailInfo.getJoinedCount());
												size = detailInfo.getFinishCount();
											}
											// For example, 12 passed out of 30 joined gives 0.4,
											// so the finish and unfinish bars get weights 40 and
											// 60.
											per = detailInfo.getJoinedCount()==0?0:((float)size/detailInfo.getJoinedCount());
											if(per>1) per = 1;
											params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT,per*100);
											finishView.setLayoutParams(params);
											params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT,(1-per)*100);
											unfinishView.setLayoutParams(params);
										}
										// The member array is read from the same list object that
										// fed RecorderDetailInfo.
										if(jo.has("result")){
											JSONArray ja = jo.getJSONArray("result");
											// An empty array leaves any previously set adapter and
											// rows in place.
											if(ja!=null && ja.length()>0){
												int length = ja.length();
												List<Map<String, Object>> list = new ArrayList<Map<String,Object>>();
												for(int i=0;i<length;++i){
													JSONObject member = ja.getJSONObject(i);
													Map<String, Object> map = new HashMap<String, Object>();
													map.put("name", member.getString("name"));
													if(member.has("readingTime")){
														// Math.round on a double yields a long, so the
														// adapter receives a whole number.
														map.put("readingTime", Math.round(member.getDouble("readingTime")));
													}
													// The avatar fields are optional, and each key is
													// added only when present.
													if(member.has("headSculpture")){
														JSONObject pp = member.getJSONObject("headSculpture");
														if(pp.has("name")){
															map.put("picName", pp.getString("name"));
														}
														if(pp.has("savePath")){
															map.put("savePath", pp.getString("savePath"));
														}
														if(pp.has("space")){
															map.put("space", pp.getInt("space"));
														}
													}
													list.add(map);
												}
												// A fresh adapter is built for each reply and
												// replaces the old one.
												adapter = new RecorderMemberPassTimeAdapter(rootView.getContext());
												adapter.setmData(list);
												listView.setAdapter(adapter);
												adapter.notifyDataSetChanged();
											}
										}
									}
								}
							}
						}
					}catch(Exception e){
						Log.e("err", e.getMessage());
					}
				}
				break;
			default:
				break;
			}
		}
		return false;
	}
}
