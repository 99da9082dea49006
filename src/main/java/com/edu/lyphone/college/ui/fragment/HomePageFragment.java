/*
 * Home tab with a 16:9 banner that pages through background images, changes page on a left or
 * right swipe and opens the current page's link on a tap. It starts with built-in drawables. A
 * getAdvtisments reply arriving through the shared Handler switches it to ad mode, records each
 * ad's URL and starts one image download per ad, and call() stores the files by index until every
 * slot is filled, then redraws page 0. showPage draws the dot indicator and the background and is
 * the only place currentPage changes. checkLinkStatus asks for the user record, and a success
 * reply makes the activity connect.
 */
package com.edu.lyphone.college.ui.fragment;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.edu.lyphone.R;
import com.edu.lyphone.college.interfaces.ICallback;
import com.edu.lyphone.college.ui.MainTabActivity;
import com.edu.lyphone.college.util.NetUtil;
import com.edu.lyphone.college.util.SystemUtil;
import com.edu.lyphone.teaPhone.teacher.ebeans.CProgressDialog;
import com.sysafen.edu.socket.utils.ClientSocketUtil;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomePageFragment extends BaseFragment implements OnTouchListener,ICallback{

	private View rootView;
	
	private LinearLayout bannerLayout;
	
	private TextView indicatorText;
	private int currentPage;
	
	private static String selectedDot = "●";
	private static String unselectedDot = "○";
	private int[] backgroundResIds = new int[]{R.drawable.roll_background1,R.drawable.roll_background2,R.drawable.roll_background3};
	private int[] animResIds = new int[]{R.anim.in_alpha,R.anim.in_from_bottom,R.anim.in_left2right,R.anim.in_right2left,R.anim.in_top2bottom};
	
	private float touchStartX;
	
	
	private boolean adsLoaded;
	private String[] adUrls;
	
	private Drawable[] adImages;
	 
	
	private CProgressDialog progressDialog;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
		Bundle savedInstanceState) {
		// The view is inflated once and kept; detaching it from any old parent lets the same view
		// be returned again without a parent conflict.
		if (rootView == null) {
			rootView  = inflater.inflate(R.layout.fragment_homepage, null);
			initData();
		}
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}
		return rootView;
	}
	
	public void initData() {

		bannerLayout = (LinearLayout) rootView.findViewById(R.id.dynamicPanel);
		Point point = new Point();
		getActivity().getWindow().getWindowManager().getDefaultDisplay().getSize(point);
		// Height is width * 9 / 16, truncated: a 1080-pixel-wide display gives a 1080 x 607 banner
		// (607.5 cut down).
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(point.x,
				(int) (point.x / 16.0f * 9.0f));
		bannerLayout.setLayoutParams(lp);
		
		indicatorText = (TextView) rootView.findViewById(R.id.inxView);
		errView = (TextView) rootView.findViewById(R.id.errView);
		

		bannerLayout.setOnTouchListener(this);
		if (SystemUtil.isTeacher() || SystemUtil.isAssistant()) {
			rootView.findViewById(R.id.teacherPanel).setVisibility(View.VISIBLE);
		} else {
			rootView.findViewById(R.id.studentPanel).setVisibility(View.VISIBLE);
			
		}
		
		// 获取布局背景上的图片或广告
		backgroundResIds = new int[] { R.drawable.roll_background1, R.drawable.roll_background2 };
		// With adsLoaded false, showPage takes the page count and backgrounds from
		// backgroundResIds rather than adUrls.
		adsLoaded = false;
		adUrls = new String[1]; 
		showPage(0, false);
		adUrls[0] = "";
		int animNum = animResIds.length;
		// Picks a random entrance animation: Math.random() * 100 gives 0 to 99, so with five
		// animations n is 0 to 4; a draw of 0.73 gives 73 % 5 = 3.
		int n = (int) (Math.random() * 100) % animNum;
		bannerLayout.setAnimation(AnimationUtils.loadAnimation(getActivity(), animResIds[n]));
		showPage(0, false);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {

        case MotionEvent.ACTION_DOWN:
        	touchStartX = event.getX();
            break;
        case MotionEvent.ACTION_UP:
        	float deltaX = event.getX() - touchStartX;
        	// A horizontal drag longer than 150 pixels changes page, with a rightward drag going
        	// to the previous one, and showPage ignores out-of-range pages. A shorter movement
        	// counts as a tap and posts message 100 to open the current link.
        	if (deltaX > 150) {
           	 	showPage(currentPage - 1, true);
           	} else if (deltaX < -150){
           		showPage(currentPage + 1, true);
           	} else {
           		Message msg = Message.obtain();
           		msg.what = 100;
           		getHandler().sendMessage(msg);
           	}
            break;
		}
		// Returning true on ACTION_DOWN is what keeps the later ACTION_UP of the same gesture
		// coming to this listener.
		return true;
	}
	
	public int[] getContextList() {
		return this.backgroundResIds;
	}
	
	/**
	 * Replaces the built-in image list and jumps to page 0; while ads are loaded the backgrounds
	 * come from adImages instead.
	 */
	public void setContextList(int[] datas) {
		this.backgroundResIds = datas;
		showPage(0, true);
	}
	
	private void showPage(int page, boolean isTouchMove) {
		// Nothing is drawn when the built-in list is empty, even in ad mode.
		if (backgroundResIds == null || backgroundResIds.length <= 0) return;
		int pageSize = backgroundResIds.length;
		if (adsLoaded) {
			pageSize = adUrls.length;
		}
		// Out-of-range requests, such as swiping past either end, leave the shown page and
		// currentPage unchanged.
		if(page >= 0 && page < pageSize) {
			String indicatorContent = "";
			// Builds one dot per page, filled for the current one: page 1 of 3 gives ○●○.
			for (int i = 0; i < pageSize; i++) {
				if (page == i) {
					indicatorContent += selectedDot;
				} else {
					indicatorContent += unselectedDot;
				}
			}
			indicatorText.setText(indicatorContent);
			if (adsLoaded) {
				bannerLayout.setBackground(adImages[page]);
			} else {
				bannerLayout.setBackgroundResource(backgroundResIds[page]);
			}
			// Swipe direction picks the animation: moving forward uses animResIds[3]
			// (in_right2left), moving back uses animResIds[2] (in_left2right).
			if (isTouchMove) {
				if (this.currentPage < page) {
					bannerLayout.setAnimation(AnimationUtils.loadAnimation(getActivity(), animResIds[3]));
				} else {
					bannerLayout.setAnimation(AnimationUtils.loadAnimation(getActivity(), animResIds[2]));
				}
			}
			this.currentPage = page;
		}
	}
	
	@Override
	public boolean handleMessage(Message msg) {
		// Any incoming message closes a pending progress dialog before it is dispatched.
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
		// Only messages that the base class did not treat as errors reach the switch below.
		if (super.handleMessage(msg)) {
			switch(msg.what) {
			case -16777214:
				if (msg.obj != null && msg.obj instanceof JSONObject) {
					JSONObject result = (JSONObject) msg.obj;
					try {
						if (result.has("method")) {
							String method = result.getString("method");
							if (method.equals("getUserById")) {
								// This is the reply to checkLinkStatus; when its errorCode is 0
								// the hosting MainTabActivity connects.
								if (result.getInt("errorCode") == 0) {
									((MainTabActivity) getActivity()).connectCls();
								}
							} else if (method.equals("getAdvtisments")) {
								if (result.has("result")) {
									JSONArray adInfo = result.getJSONArray("result");
									int adSize = 0;
									// An empty or missing list keeps the built-in images and puts
									// a fallback link in the one-slot adUrls, so a tap on page 0
									// opens it.
									if (adInfo == null || adInfo.length() <= 0) {
										//如果广告信息为空，则显示程序自带的图片和广告
										adsLoaded = false;
										adUrls = new String[1]; 
										showPage(0, false);
										adUrls[0] = "http://www.homepage.example";
										int animNum = animResIds.length;
										int n = (int) (Math.random() * 100) % animNum;
										bannerLayout.setAnimation(AnimationUtils.loadAnimation(getActivity(), animResIds[n]));
										showPage(0, false);
										return false;
									}
									// Both arrays are sized to the ad count, and entries are
									// filled by index i, the same index passed to downloadFile and
									// returned through call().
									adsLoaded = true;
									adSize = adInfo.length();
									adUrls = new String[adSize];
									adImages = new Drawable[adSize];
									for (int i = 0; i < adSize; i++) {
										JSONObject adObj = adInfo.getJSONObject(i);
										if (adObj.has("url")) {
											String url = adObj.getString("url").trim();
											if (url != null && url.length() > 0) {
												if (!url.startsWith("http://") && !url.startsWith("https://")) {
													url = "http://" + url;
												}
												adUrls[i] = url;
											}
										} //url
										
										if (adObj.has("savePath")) {
											String relativePath = adObj.getString("savePath");
											String fileName = null;
											if (adObj.has("name")) {
												fileName = adObj.getString("name");
											}
											// space defaults to 1 when absent and is passed on as
											// the download type.
											int type = 1;
											if (adObj.has("space")) {
												type = adObj.getInt("space");
											}
											SystemUtil.downloadFile(SystemUtil.getFileConstBaseUrl(), relativePath, fileName,	type, this, i);
										} //savePath
									}
								}
							} //getAdvtisments
						}
					} catch(Exception e) {
						Log.e("err", e.getMessage());
					}
				} //json
				break;
			case 100:	
				// Message 100 comes from a tap, and the link opens only when the current slot
				// holds a non-empty string; an ad without a url leaves its slot null, so tapping
				// it does nothing.
				if (adUrls != null && currentPage < adUrls.length
						&& adUrls[currentPage] != null && adUrls[currentPage].length() > 0) {
					Uri uri = Uri.parse(adUrls[currentPage]);
					Intent it = new Intent(Intent.ACTION_VIEW, uri);
					startActivity(it);
				}
			}
		}
		return false;
	}
	
	@Override
	public void call(final Object... param) {
		// param[0] is the downloaded File or null, and param[1] is the ad index given to
		// downloadFile.
		File f = (File) param[0];
		int index = (Integer) param[1];
		if (f != null && f.exists()) {
			adImages[index] = new BitmapDrawable(BitmapFactory.decodeFile(f.getAbsolutePath()));
		} else {
			// A failed download still fills its slot with an empty ColorDrawable, so the
			// all-loaded check can still pass.
			adImages[index] = new ColorDrawable();
		}
		// The redraw waits until no slot is null: with three ads it runs once, on whichever
		// callback arrives third.
		boolean isAllLoaded = true;
		for (int i = 0; i < adImages.length; i++) {
			if (adImages[i] == null) {
				isAllLoaded = false;
				break;
			}
		}
		if (!isAllLoaded) return;
		showPage(0, false);
		int animNum = animResIds.length;
		int n = (int) (Math.random() * 100) % animNum;
		bannerLayout.setAnimation(AnimationUtils.loadAnimation(getActivity(), animResIds[n]));
		showPage(0, false);
	}
		
	
	/**
	 * Sends getUserById with the stored user_id, and the reply comes back to handleMessage through
	 * the shared Handler; any exception while building the request is ignored.
	 */
	public void checkLinkStatus () {
		try {
			JSONObject p = new JSONObject();
			p.put("id", ClientSocketUtil.getString("user_id", ""));
			NetUtil.sendGetMessage(p, "getUserById", getHandler());
		} catch(Exception e) {
		}
	}
}
