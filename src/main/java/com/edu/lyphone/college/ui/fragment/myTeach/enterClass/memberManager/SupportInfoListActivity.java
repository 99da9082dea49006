/*
 * Shows a class's assistants in two fixed swipe rows and lets the teacher remove one or open
 * SupportAddActivity to change them. loadAssistants requests the class users, and handleMessage
 * counts the entries flagged isAssistant, filling the first and then the second row while leaving
 * unused rows hidden. A successful removal, or an OK result from the add screen, resets the count,
 * sets changed and reloads. When the user leaves, changed decides whether RESULT_OK is returned to
 * the caller. The static accessors expose which swipe row is open to code outside the instance.
 */
package com.edu.lyphone.college.ui.fragment.myTeach.enterClass.memberManager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.edu.lyphone.college.R;
import com.edu.lyphone.college.tools.SwipeLayout;
import com.edu.lyphone.college.ui.BaseActivity;
import com.edu.lyphone.college.util.NetUtil;
import com.edu.lyphone.college.util.SystemUtil;
import com.edu.lyphone.teaPhone.common.widget.AsyncImageLoader;
import com.edu.lyphone.teaPhone.teacher.ebeans.CProgressDialog;
import com.edu.lyphone.teaPhone.teacher.utlis.TeacherUtility;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.SupportInfoAvatarCallback;
import unnamed.SupportInfoSwipeAdapter;
import unnamed.SupportInfoSwipeHandler;

public class SupportInfoListActivity extends BaseActivity implements OnClickListener {
	private SwipeLayout firstSwipeLayout;
	private TextView addButton;
	private TextView firstRemoveButton;
	private TextView secondRemoveButton;
	
	private SwipeLayout secondSwipeLayout;
	
	private ImageView firstAvatar;
	private TextView firstName;
	private TextView firstAccount;
	private TextView firstPhone;
	
	private ImageView secondAvatar;
	private TextView secondName;
	private TextView secondAccount;
	private TextView secondPhone;
	
	/**
	 * The swipe row currently open, read and written only through the two static accessors.
	 */
	private SwipeLayout openSwipeLayout;
	private CProgressDialog progressDialog;
	
	/**
	 * Read from the "cId" extra, then passed on to the add screen under "clsId".
	 */
	private int clsId = -1;
	
	/**
	 * Ids of the assistants found by the last load that returned entries; the list is only created
	 * in that case.
	 */
	private ArrayList<Integer> assistantIds;
	
	private AsyncImageLoader imageLoader;
	
	/**
	 * Number of assistants found by the current load. handleMessage only increments it, so every
	 * reload must first reset it to 0.
	 */
	private int assistantCount = 0;
	
	/**
	 * Set after any successful removal or add, so leaving the screen reports RESULT_OK.
	 */
	private boolean changed = false;
	
	public static SwipeLayout getOpenSwipeLayout(SupportInfoListActivity aty) {
		return aty.openSwipeLayout;
	}
	
	public static void setOpenSwipeLayout(SupportInfoListActivity aty, SwipeLayout sLay) {
		aty.openSwipeLayout = sLay;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cls_support_info_list_activity);
		
		clsId = getIntent().getIntExtra("cId", -1);
		
		errView = (TextView)findViewById(R.id.ErrorText);
		
		addButton = (TextView)findViewById(R.id.support_info_add_support);
		addButton.setOnClickListener(this);
		
		firstSwipeLayout = (SwipeLayout)findViewById(R.id.support_info_swipeLayout1);
		
		firstAvatar = (ImageView)findViewById(R.id.support_info_list_item_avatar_1);
		firstName = (TextView)findViewById(R.id.support_info_list_item_name_1);
		firstAccount = (TextView)findViewById(R.id.support_info_list_item_account_1);
		firstPhone = (TextView)findViewById(R.id.support_info_list_item_phone_1);
		
		firstRemoveButton = (TextView)findViewById(R.id.support_info_swipe_first_remove);
		firstRemoveButton.setOnClickListener(this);
		
		secondSwipeLayout = (SwipeLayout)findViewById(R.id.support_info_swipeLayout2);
		
		secondAvatar = (ImageView)findViewById(R.id.support_info_list_item_avatar_2);
		secondName = (TextView)findViewById(R.id.support_info_list_item_name_2);
		secondAccount = (TextView)findViewById(R.id.support_info_list_item_account_2);
		secondPhone = (TextView)findViewById(R.id.support_info_list_item_phone_2);
		
		secondRemoveButton = (TextView)findViewById(R.id.support_info_swipe_second_remove);
		secondRemoveButton.setOnClickListener(this);
		
		firstSwipeLayout.setOnSwipeListener(new SupportInfoSwipeHandler(this));
		secondSwipeLayout.setOnSwipeListener(new SupportInfoSwipeAdapter(this));
		
		this.loadAssistants();
	}
	
	@Override
	public void onClick(View v) {
		if(v == addButton) {
			// With two assistants already set, the add screen is not opened.
			if(this.assistantCount == 2) {
				dToast("最多只能设置两名助教！");
			}
			else {
				Intent it = new Intent(SupportInfoListActivity.this, SupportAddActivity.class);
				
				it.putExtra("clsId", this.clsId);
				
				ArrayList<Integer> supportIds = new ArrayList<Integer>();
				
				// With zero assistants an empty list is sent, because assistantIds may be unset;
				// the add screen then skips removal and only adds.
				if(this.assistantCount == 0) {
					it.putIntegerArrayListExtra("supportIdList", supportIds);
				}
				else {
					it.putIntegerArrayListExtra("supportIdList", assistantIds);
				}
				
				startActivityForResult(it, 1);
			}
		}
		else if(v == this.firstRemoveButton || v == this.secondRemoveButton) {
			// The tag holds the id stored when the row was filled in handleMessage.
			int removeId = (Integer)v.getTag();
			this.removeAssistant(removeId);
		}
	}
	
	private void loadAssistants() {
		try {
			// The dialog shown here is dismissed at the start of handleMessage.
			progressDialog = CProgressDialog.createDialog(SupportInfoListActivity.this);
			progressDialog.show();
			
			JSONObject params = new JSONObject();
			
			params.put("classesId", this.clsId);
			
			NetUtil.sendGetMessage(params, "getClassesUsers", this.getHandler());
		} catch (Exception e) {
		}
	}
	
	private void removeAssistant(int userId) {
		try {
			progressDialog = CProgressDialog.createDialog(SupportInfoListActivity.this);
			progressDialog.show();
			
			JSONObject params = new JSONObject();
			
			params.put("classesId", this.clsId);
			params.put("userId", userId);
			
			NetUtil.sendGetMessage(params, "removeClassesAssistant", this.getHandler());
		} catch (Exception e) {
		}
	}
	
	@Override
	public boolean handleMessage(Message msg) {
		// Dismissed for every message, before the reply is checked.
		progressDialog.dismiss();
		
		if(super.handleMessage(msg)) {
			switch (msg.what) {
			case -16777214:
				if(msg.obj == null || !(msg.obj instanceof JSONObject)) {
					break;
				}
				
				JSONObject data = (JSONObject)msg.obj;
				
				try {
					if(data.has("method")) {
						String method = data.getString("method");
						
						if(method.equals("getClassesUsers")) {
							if(data.has("result")) {
								JSONObject result = data.getJSONObject("result");
								
								// Assistants are read from the "others" array; only entries with
								// isAssistant true are counted and shown.
								JSONArray assistants = result.getJSONArray("others");
								
								// Both rows are hidden first and shown again as they are filled,
								// so a reload after a removal hides the row that emptied.
								firstSwipeLayout.setVisibility(View.GONE);
								secondSwipeLayout.setVisibility(View.GONE);
								
								if(assistants != null && assistants.length() > 0) {
									assistantIds = new ArrayList<Integer>();
									
									for(int i = 0; i < assistants.length(); i++) {
										JSONObject assistant = (JSONObject)assistants.get(i);
										
										boolean isAssistant = assistant.getBoolean("isAssistant");
										
										String name = assistant.getString("name");
										int id = assistant.getInt("id");
										String avatar = null;
										
										if(assistant.has("headSculpture")) {
											avatar = assistant.getString("headSculpture");
										}
										
										String phone = assistant.getString("phone");
										String account = assistant.getString("account");
										
										if(isAssistant == true) {
											this.assistantCount++;
											this.assistantIds.add(id);
											
											// The first assistant fills row one and the second
											// fills row two. A third would be counted and its id
											// kept, but would get no row.
											if(assistantCount == 1) {
												firstSwipeLayout.setVisibility(View.VISIBLE);
												
												firstRemoveButton.setTag(id);
												
												// Without headSculpture the default course_avatar
												// drawable is shown.
												if(avatar != null) {
													asyncInsertImage(avatar, firstAvatar);
												}
												else {
													firstAvatar.setImageResource(R.drawable.course_avatar);
												}
												
												firstName.setText(name);
												firstAccount.setText(account);
												firstPhone.setText(phone);
											}
											else if(assistantCount == 2) {
												secondSwipeLayout.setVisibility(View.VISIBLE);
												
												secondRemoveButton.setTag(id);
												
												if(avatar != null) {
													asyncInsertImage(avatar, secondAvatar);
												}
												else {
													secondAvatar.setImageResource(R.drawable.course_avatar);
												}
												
												secondName.setText(name);
												secondAccount.setText(account);
												secondPhone.setText(phone);
											}
										}
									}
								}
							}
						}
						else if(method.equals("removeClassesAssistant")) {
							int errorCode = data.getInt("errorCode");
							
							if(errorCode == 0) {
								// The count is reset before reloading, because handleMessage only
								// increments it.
								this.assistantCount = 0;
								this.changed = true;
								this.loadAssistants();
							}
						}
					}
				}
				catch (Exception e) {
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
	 * The loader is created on first use and then reused. The thumbnail URL is sized to 40 dp
	 * converted to pixels, and the callback receives the target view.
	 */
	public void asyncInsertImage(String avatarStr, ImageView avatar) {
		if(imageLoader == null) {
			imageLoader = new AsyncImageLoader(false);
		}
		
		String url = SystemUtil.getImgThumbUrl(avatarStr, TeacherUtility.dip2px(SupportInfoListActivity.this, 40));
		imageLoader.loadDrawable(url, new SupportInfoAvatarCallback(this, avatar));
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only an OK result from the add screen reloads; any other result leaves the rows as they
		// are.
		if(resultCode == Activity.RESULT_OK) {
			this.assistantCount = 0;
			this.changed = true;
			
			this.loadAssistants();
		}
	}
	
	@Override
	public void backBtnAction(View view) {
		// If nothing changed, no result is set, so the caller gets Android's default
		// RESULT_CANCELED.
		if(changed == true) {
			Intent it = new Intent();
			setResult(Activity.RESULT_OK, it);
		}
		
		finish();
	}
	
	@Override
	public void onBackPressed() {
		// Same rule as backBtnAction, so the system back key reports changes the same way.
		if(changed == true) {
			Intent it = new Intent();
			setResult(Activity.RESULT_OK, it);
		}
		
		finish();
	}
}
