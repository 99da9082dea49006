/*
 * Lets the teacher pick a classroom interaction to start, either from a fixed local list or from
 * the online courseware tree. In local mode it shows eight built-in activity kinds and opens the
 * matching creation screen. Otherwise it requests the courseware's lesson folders, then the
 * interactions inside a chosen folder, and builds the list rows from the replies in handleMessage.
 * Row taps come back through INodeSel.selectNode, where the row's tag map decides between the
 * local, folder and online paths. It reads and writes shared state on the MainActivity singleton
 * (current activity, barrage status, extract flags), and it casts its host to
 * SelectHDForClassActivity, so it only works inside that activity.
 */
package com.edu.lyphone.teaPhone.teacher.ui.main.active;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.edu.lyphone.college.interfaces.INodeSel;
import com.edu.lyphone.college.ui.fragment.BaseFragment;
import com.edu.lyphone.college.util.NetUtil;
import com.edu.lyphone.teaPhone.teacher.ebeans.CProgressDialog;
import com.edu.lyphone.teaPhone.teacher.ui.main.MainActivity;
import com.edu.lyphone.teaPhone.teacher.ui.main.active.creat.ClassMemberListActivity;
import com.edu.lyphone.teaPhone.teacher.ui.main.active.creat.TeaCreateAnswerActivity;
import com.edu.lyphone.teaPhone.teacher.ui.main.active.creat.TeaCreateAskByImgActivity;
import com.edu.lyphone.teaPhone.teacher.ui.main.active.creat.TeaCreateChooseByImgActivity;
import com.edu.lyphone.teaPhone.teacher.ui.main.active.creat.TeaCreateExtractActivity;
import com.edu.lyphone.teaPhone.teacher.ui.main.active.creat.TeaCreateFreeAskActivity;
import com.edu.lyphone.teaPhone.teacher.ui.main.active.creat.TeaCreateFreeChooseActivity;
import com.edu.lyphone.teaPhone.teacher.ui.main.active.creat.TeaCreatePhotoWallActivity;
import com.edu.lyphone.teaPhone.teacher.ui.main.active.creat.TeaEndingActivity;
import com.edu.lyphone.teaPhone.teacher.ui.main.adpater.ActivityListAdapter;
import com.sysafen.edu.socket.utils.ClientSocketUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.SelectHDForClassFragmentDialogListener;
import com.edu.lyphone.R;

public class SelectHDForClassFragment extends BaseFragment implements OnClickListener,INodeSel{
	
	/**
	 * Cached across onCreateView calls so the inflated layout and the list already loaded into it
	 * are reused instead of rebuilt.
	 */
	private View rootView;
	private LinearLayout endingLayout;
	
	private ImageView activityIcon;
	private TextView activityTitle;
	private TextView endButton;
	private LinearLayout barrageLayout;
	private ImageView barrageIcon;
	private ListView activityListView;
	private ActivityListAdapter adapter;
	private CProgressDialog progressDialog;
	//是否是本地操作 
	private boolean localMode;
	
	/**
	 * Filled in selectNode when an online interaction is tapped and read by the host through
	 * getOnlineParam; stays null until the first such tap.
	 */
	private HashMap<String, Object> onlineParam;
	public boolean hasSendCommond = true;
	
	//两次点击间隔不能少于1500ms
	private long lastClickTime=0;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle saveInstanceState) {
		// Inflation, argument reading and the first data load happen only on the first call; later
		// calls return the cached view.
		if(rootView == null){
			rootView = inflater.inflate(R.layout.tea_main_active_select_hd, null);
			errView = (TextView) rootView.findViewById(R.id.errText);
			Bundle bundle = getArguments();
			// Without an "isLocal" argument localMode keeps its default false, so the fragment
			// loads the online list.
			if( bundle != null && bundle.containsKey("isLocal")){
				localMode = bundle.getBoolean("isLocal");
			}
			initData(rootView);
		}
		// A view can have only one parent, and Android throws if a view that is still attached is
		// added again. The cached root is therefore detached from its previous container before
		// being returned.
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}
		return rootView;
	}
	
	public void initData(View rootView){
		endingLayout = (LinearLayout) rootView.findViewById(R.id.ending_layout);
		endingLayout.setOnClickListener(this);
		activityIcon = (ImageView) rootView.findViewById(R.id.activity_icon);
		activityTitle = (TextView) rootView.findViewById(R.id.activity_title);
		endButton = (TextView) rootView.findViewById(R.id.end_button);
		endButton.setOnClickListener(this);
		barrageLayout = (LinearLayout) rootView.findViewById(R.id.barrage_layout);
		barrageIcon = (ImageView) rootView.findViewById(R.id.barrage_icon);
		barrageIcon.setOnClickListener(this);
		// The tag holds the current barrage on/off boolean; onClick reads it to decide which way
		// to toggle, so it must be set before any click.
		barrageIcon.setTag(MainActivity.getInstance().isBarrageStatus());
		barrageIcon.setImageResource(MainActivity.getInstance().isBarrageStatus()?R.drawable.tea_barrage_on:R.drawable.tea_barrage_off);
		
		activityListView = (ListView) rootView.findViewById(R.id.activity_list);
		adapter = new ActivityListAdapter(getActivity());
		// The loop index fixes the row order: class sign-in first, then the seven interaction
		// kinds, each row carrying the "type" key that selectNode switches on.
		if(localMode){
			List<Map<String, Object>> datas = new ArrayList<Map<String,Object>>();
			for (int i = 0 ; i<8;i++) {
				Map<String, Object> map = new HashMap<String, Object>();
				if(i == 0){
					map.put("icon", R.drawable.call_class);
					map.put("name", "班级");
					map.put("type", "sign");
				}else if(i == 1){
					map.put("icon", R.drawable.snatch_answers);
					map.put("name", "抢答");
					map.put("type", "answer");
				}else if (i == 2) {
					map.put("icon", R.drawable.extract);
					map.put("name", "抽取");
					map.put("type", "extract");
				}else if (i == 3) {
					map.put("icon", R.drawable.stiker_wall);
					map.put("name", "照片墙");
					map.put("type", "photowall");
				}else if (i == 4) {
					map.put("icon", R.drawable.freely_chosen);
					map.put("name", "自由选择");
					map.put("type", "freechosen");
				}else if (i == 5) {
					map.put("icon", R.drawable.rapid_fire_selection);
					map.put("name", "拍照选择");
					map.put("type", "screenchosen");
				}else if (i == 6) {
					map.put("icon", R.drawable.free_answer);
					map.put("name", "自由提问");
					map.put("type", "freequestion");
				}else if (i == 7) {
					map.put("icon", R.drawable.rapid_fire_question);
					map.put("name", "拍照提问");
					map.put("type", "screenquestion");
				}
				datas.add(map);
			}
			// The two boolean flags differ by list kind: (true, false) for this local list,
			// (false, true) for folders and (false, false) for online interactions in
			// handleMessage.
			adapter.setmData(datas, getActivity(), true, false);
			adapter.setINodeSel(this);
			activityListView.setAdapter(adapter);
		}else{
			try {
				// The dialog stays up until handleMessage receives the next message, which
				// dismisses it.
				progressDialog =CProgressDialog.createDialog(getActivity());
				progressDialog.show();
				JSONObject requestJSON = new JSONObject();
				// pId -1 with fileType "lesson" asks for the top-level lesson entries of the
				// host's courseware, with a sort on level. The reply is handled under
				// "getCoursewareFileOrFolderList".
				requestJSON.put("pId", -1);
				requestJSON.put("fileType", "lesson");
				requestJSON.put("coursewareId", ((SelectHDForClassActivity)getActivity()).getCoursewareId());
				requestJSON.put("sort", ClientSocketUtil.toJson(new Object[][]{{"level",1}}));
				NetUtil.sendGetMessage(requestJSON, "getCoursewareFileOrFolderList",getHandler());
			} catch (Exception e) {
				
			}
		}
		// Shows or hides the running-activity bar through the host, based on whether MainActivity
		// reports an activity in progress.
		if (MainActivity.getInstance().getActivityOnStatus()) {
			((SelectHDForClassActivity)getActivity()).showNowActivity(MainActivity.getInstance().getNowActivity(),MainActivity.getInstance().getNowActivityType());
		}else {
			((SelectHDForClassActivity)getActivity()).hidenNowActivity();
		}
	}

	@Override
	public void onClick(View v) {
		if(v == endButton){
			// When the running activity is an extraction, all four extract flags on MainActivity
			// are cleared before the end request is sent.
			if (MainActivity.getInstance().getNowActivity().equals("extract")) {
				MainActivity.getInstance().setExtractActivity(false);
				MainActivity.getInstance().setExtractFull(false);
				MainActivity.getInstance().setOneExtract(false);
				MainActivity.getInstance().setALLExtract(false);
			}
			((SelectHDForClassActivity)getActivity()).sendReq("GXEndHDFromPlate",new HashMap<String, Object>());
		}else if(v == endingLayout){
			Intent intent = new Intent(getActivity(),TeaEndingActivity.class);
			intent.putExtra("activity", MainActivity.getInstance().getNowActivity());
			intent.putExtra("type", MainActivity.getInstance().getNowActivityType());
			startActivity(intent);
		}else if(v == barrageIcon){
			// Flips the tag, the icon and MainActivity's barrage status together, so all three
			// stay in step.
			if((Boolean) barrageIcon.getTag()){
				barrageIcon.setTag(false);
				barrageIcon.setImageResource(R.drawable.tea_barrage_off);
				MainActivity.getInstance().setBarrageStatus(false);
			}else{
				barrageIcon.setTag(true);
				barrageIcon.setImageResource(R.drawable.tea_barrage_on);
				MainActivity.getInstance().setBarrageStatus(true);
			}
		}
	}
	
	@Override
	public void onNodeViewClick(View view, View rootView) {
		
	}

	@Override
	public void selectNode(View view) {
		// The row is a LinearLayout whose tag is a HashMap. Its "isLocal" and "isFolder" booleans
		// pick the branch below, and "type", "folderId" and "json" carry the branch's data.
		LinearLayout activityName = (LinearLayout) view;
		HashMap tag = (HashMap) activityName.getTag();
		if((Boolean)tag.get("isLocal")){
			String type = (String) tag.get("type");
      // Class sign-in ("sign") may be opened even while an interaction is running. Every other
      // local kind is allowed only when none is running, otherwise a toast is shown.
      if(!MainActivity.getInstance().getActivityOnStatus() || type.equals("sign")){
      	Intent intent;
      	if(type.equals("sign")){
      		intent = new Intent(getActivity(),ClassMemberListActivity.class);
      	}else if(type.equals("answer")){
      		intent = new Intent(getActivity(),TeaCreateAnswerActivity.class);
      	}else if (type.equals("extract")) {
      		intent = new Intent(getActivity(),TeaCreateExtractActivity.class);
				} else if (type.equals("photowall")) {
					intent = new Intent(getActivity(),TeaCreatePhotoWallActivity.class);
				} else if (type.equals("screenchosen")) {
					intent = new Intent(getActivity(),TeaCreateChooseByImgActivity.class);
				} else if (type.equals("freechosen")) {
					intent = new Intent(getActivity(),TeaCreateFreeChooseActivity.class);
				} else if (type.equals("screenquestion")) {
					intent = new Intent(getActivity(),TeaCreateAskByImgActivity.class);
				} else if (type.equals("freequestion")) {
					intent = new Intent(getActivity(),TeaCreateFreeAskActivity.class);
				}else{
					intent = null;
				}
      	getActivity().startActivity(intent);
      }else{
      	Toast.makeText(getActivity(), "当前正在处于互动活动中，请结束当前操作再执行新的操作。", Toast.LENGTH_LONG).show();
      }
		} else if ((Boolean) tag.get("isFolder")) {
			((SelectHDForClassActivity)getActivity()).setIsFolder(false);
			// Loads the interactions stored under the tapped folder. The folder flag is set to
			// false on the host first, and handleMessage sets it back to true if the reply holds
			// no usable items.
			int folderId = (Integer) tag.get("folderId");
			try {
				progressDialog =CProgressDialog.createDialog(getActivity());
				progressDialog.show();
				JSONObject requestJSON = new JSONObject();
				requestJSON.put("pId", folderId);
				requestJSON.put("fileType", "file");
				requestJSON.put("coursewareId", ((SelectHDForClassActivity)getActivity()).getCoursewareId());
				NetUtil.sendGetMessage(requestJSON, "getClassroomInteractListByClient",getHandler());
			} catch (Exception e) {
				
			}
		} else {
			// Only one interaction may run at a time, so a running one blocks the start with a
			// non-cancelable dialog whose OK button is handled by
			// SelectHDForClassFragmentDialogListener.
			if(MainActivity.getInstance().getActivityOnStatus()){
				AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
				builder.setMessage("当前正在处于互动活动中，请结束当前操作再执行新的操作！").setCancelable(false)
						.setPositiveButton(R.string.ok_cn, new SelectHDForClassFragmentDialogListener(this));
				AlertDialog alert = builder.create();
				alert.show();
			}else {
				String type;
				try {
					JSONObject object = (JSONObject) tag.get("json");
					type = object.getString("activityType");
					// onlineParam is replaced before the interval check, so even a rejected tap
					// leaves the newest selection stored.
					onlineParam = new HashMap<String, Object>();
					onlineParam.put("activityType", type);
					onlineParam.put("jsonStr", object.toString());	
					// Example: a tap at 10000 ms sets lastClickTime; a tap at 11000 ms differs by
					// 1000 < 1500, shows the toast and returns; a tap at 11600 ms differs by 1600,
					// passes and resets lastClickTime. A passing tap only asks the host to send
					// "TeaCheckActivityIsLiving"; the start itself depends on that reply.
					if (lastClickTime > 0) {
					    if ((System.currentTimeMillis() - lastClickTime) < 1500) {
					    	Toast.makeText((SelectHDForClassActivity)getActivity(), "点击频率过快，请稍后再试！",
					    			Toast.LENGTH_SHORT).show();
					    	return;
					    }else {
					    	lastClickTime = System.currentTimeMillis();
					    }
					}else {
						lastClickTime = System.currentTimeMillis();
					}
					((SelectHDForClassActivity)getActivity()).sendReq("TeaCheckActivityIsLiving",new HashMap<String, Object>());
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}

	@Override
	public boolean handleMessage(Message msg) {
		// Any incoming message closes the loading dialog, whatever its code, so the spinner never
		// outlives the request.
		if (progressDialog!=null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
		// Nothing is parsed unless the base handler accepts the message, and then only the one
		// message code below is handled.
		if (super.handleMessage(msg)) {
			switch (msg.what) {
			case -16777214:
				if (msg.obj!=null && msg.obj instanceof JSONObject) {
					JSONObject jsonObject = (JSONObject) msg.obj;
					try {
						if (jsonObject.has("method")) {
							String method = jsonObject.getString("method");
							if (method.equals("getCoursewareFileOrFolderList")) {
								if (jsonObject.has("result")) {
									JSONObject result = jsonObject.getJSONObject("result");
									if (result.has("list")) {
										JSONArray list = result.getJSONArray("list");
										// An empty or missing list leaves the current rows
										// untouched. Each folder row keeps the server id as
										// "folderId" for the next request in selectNode.
										if (list!=null && list.length()>0) {
											int length = list.length();
											List<Map<String, Object>> datas = new ArrayList<Map<String,Object>>();
											for (int i = 0; i < length; i++) {
												JSONObject jsonObject2  = list.getJSONObject(i);
												Map<String, Object> map = new HashMap<String, Object>();
												map.put("name", jsonObject2.getString("name"));
												map.put("type", "folder");
												map.put("folderId", jsonObject2.getInt("id"));
												datas.add(map);
											}
											adapter.setmData(datas, getActivity(), false, true);
											adapter.setINodeSel(this);
											activityListView.setAdapter(adapter);
										}
									}
								}
							}else if (method.equals("getClassroomInteractListByClient")) {
								if (jsonObject.has("result")) {
									// Here "result" is itself the array of interactions, unlike
									// the folder reply, where it is an object holding "list".
									JSONArray list = jsonObject.getJSONArray("result");
									if (list!=null && list.length()>0) {
										int length = list.length();
										List<Map<String, Object>> datas = new ArrayList<Map<String,Object>>();
										for (int i = 0; i < length; i++) {
											JSONObject jsonObject2  = list.getJSONObject(i);
											// Items without "activityType" are skipped. Any item
											// that has it adds a map, even an empty one when no
											// branch below matches, and that map counts toward
											// datas.size().
											if (jsonObject2.has("activityType")) {
												Map<String, Object> map = new HashMap<String, Object>();
												if (jsonObject2.getString("activityType").equals("question")) {//抢答
													map.put("icon", R.drawable.snatch_answers);
													map.put("name", jsonObject2.get("name"));
													map.put("type", "answer");
													map.put("activityId", jsonObject2.get("id"));
													map.put("json", jsonObject2);
												}else if (jsonObject2.getString("activityType").equals("extract")) {//抽取
													map.put("icon", R.drawable.extract);
													map.put("name", jsonObject2.get("name"));
													map.put("type", "extract");
													map.put("activityId", jsonObject2.get("id"));
													map.put("json", jsonObject2);
												}else if (jsonObject2.getString("activityType").equals("photo")) {//照片墙
													map.put("icon", R.drawable.stiker_wall);
													map.put("name", jsonObject2.get("name"));
													map.put("type", "photowall");
													map.put("activityId", jsonObject2.get("id"));
													map.put("json", jsonObject2);
												}else if (jsonObject2.getString("activityType").equals("ask")) {
													if (jsonObject2.getString("askType").equals("capture")) {//拍照提问
														map.put("icon", R.drawable.rapid_fire_question);
														map.put("name", jsonObject2.get("name"));
														map.put("type", "screenchosen");
														map.put("activityId", jsonObject2.get("id"));
														map.put("json", jsonObject2);
													}else if (jsonObject2.getString("askType").equals("freedom")) {//自由提问
														map.put("icon", R.drawable.free_answer);
														map.put("name", jsonObject2.get("name"));
														map.put("type", "freechosen");
														map.put("activityId", jsonObject2.get("id"));
														map.put("json", jsonObject2);
													}
												}else if (jsonObject2.getString("activityType").equals("choose")) {
													if (jsonObject2.getString("chooseType").equals("capture")) {//拍照选择
														map.put("icon", R.drawable.rapid_fire_selection);
														map.put("name", jsonObject2.get("name"));
														map.put("type", "screenquestion");
														map.put("activityId", jsonObject2.get("id"));
														map.put("json", jsonObject2);
													}else if (jsonObject2.getString("chooseType").equals("freedom")) {//自由选择
														map.put("icon", R.drawable.freely_chosen);
														map.put("name", jsonObject2.get("name"));
														map.put("type", "freequestion");
														map.put("activityId", jsonObject2.get("id"));
														map.put("json", jsonObject2);
													}
												}
												datas.add(map);
											}
										}
										// When nothing usable came back, the host's folder flag is
										// restored to true and a toast reports that this lesson
										// has no online activities; the previous rows stay in
										// place.
										if (datas.size()<=0) {
											((SelectHDForClassActivity)getActivity()).setIsFolder(true);
											Toast.makeText(getActivity(), "该课时下没有在线活动", Toast.LENGTH_LONG).show();
											return false;
										}
										adapter.setmData(datas, getActivity(), false, false);
										adapter.setINodeSel(this);
										activityListView.setAdapter(adapter);
									}else {
										((SelectHDForClassActivity)getActivity()).setIsFolder(true);
										Toast.makeText(getActivity(), "该课时下没有在线活动", Toast.LENGTH_LONG).show();
									}
								}
							}
						}
					} catch (Exception e) {
						Log.e("err", e.getMessage());
					}
				}
				break;

			default:
				break;
			}
		}
		// Always returns false, including after the message has been handled above.
		return false;
	}

	/**
	 * @return the progressDialog
	 */
	public CProgressDialog getProgressDialog() {
		return progressDialog;
	}

	/**
	 * @param progressDialog the progressDialog to set
	 */
	public void setProgressDialog(CProgressDialog progressDialog) {
		this.progressDialog = progressDialog;
	}

	/**
	 * Makes the bar visible and sets its icon and title from the activity/subtype pair. For
	 * example ("chosen", "screenShot") shows the picture-selection icon. A pair that matches no
	 * branch still shows the bar but keeps whatever icon and title it had before.
	 */
	public void showNowActivty(String activity,String activityType){
		endingLayout.setVisibility(View.VISIBLE);
		if(activity.equals("question")){
			if(activityType.equals("screenShot")){
				activityIcon.setImageResource(R.drawable.rapid_fire_question);
				activityTitle.setText("按图提问");
			}else if(activityType.equals("freedom")){
				activityIcon.setImageResource(R.drawable.free_answer);
				activityTitle.setText("自由提问");
			}
		}else if(activity.equals("chosen")){
			if(activityType.equals("screenShot")){
				activityIcon.setImageResource(R.drawable.rapid_fire_selection);
				activityTitle.setText("按图选择");
			}else if(activityType.equals("freedom")){
				activityIcon.setImageResource(R.drawable.freely_chosen);
				activityTitle.setText("自由选择");
			}
		}else if(activity.equals("answer")){
			activityIcon.setImageResource(R.drawable.snatch_answers);
			activityTitle.setText("抢答");
		}else if(activity.equals("photoWall")){
			activityIcon.setImageResource(R.drawable.stiker_wall);
			activityTitle.setText("照片墙");
		}else if(activity.equals("extract")){
			activityIcon.setImageResource(R.drawable.extract);
			activityTitle.setText("抽取");
		}
	}
	
	/**
	 * Hiding uses GONE, so the bar stops taking layout space.
	 */
	public void hidenNowActivity(){
		endingLayout.setVisibility(View.GONE);
	}

	/**
	 * Returns null until an online interaction has been tapped; afterwards it holds the
	 * "activityType" and "jsonStr" of the most recent tap.
	 */
	public HashMap<String, Object> getOnlineParam() {
		return onlineParam;
	}

}
