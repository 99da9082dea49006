/*
 * Shows a grid of recorded classroom items for one entry. onCreate sends a "getClassroomDataById"
 * request through NetUtil with the intent's "id" and type "record". handleMessage turns the JSON
 * reply into maps holding savePath, name and space, and hands them to ReviewVideoAdapter.
 * selectNode opens the file behind a tapped cell. selectNode expects the tapped view's tag to be a
 * map with those same keys and value types, so the keys written in handleMessage must stay in step
 * with it.
 */
package com.edu.lyphone.college.ui.fragment.myTeach.enterClass.clsReview;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.TextView;

import com.edu.lyphone.college.R;
import com.edu.lyphone.college.interfaces.INodeSel;
import com.edu.lyphone.college.ui.BaseActivity;
import com.edu.lyphone.college.ui.adapter.ReviewVideoAdapter;
import com.edu.lyphone.college.util.NetUtil;
import com.edu.lyphone.teaPhone.teacher.ebeans.CProgressDialog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 视频录像activity
 * 
 */
public class ReviewVideoActivity extends BaseActivity implements INodeSel {

	/**
	 * Read once in onCreate. Half of it sets the grid column width (for example, 1080 px gives 540
	 * px columns), and the full value is passed to the adapter.
	 */
	private int screenWidth;
	private int screenHeight;
	public GridView container;
	private TextView titleView;
	/**
	 * Rebuilt from scratch on every non-empty reply, so earlier entries are never merged with new
	 * ones.
	 */
	private List<Map<String, Object>> videoList;
	private ReviewVideoAdapter videoAdapter;
	private CProgressDialog progressDialog;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);

		// The global ImageLoader is initialised with a default configuration before the adapter is
		// created.
		ImageLoaderConfiguration config = ImageLoaderConfiguration
				.createDefault(this);
		ImageLoader.getInstance().init(config);

		setContentView(com.edu.lyphone.college.R.layout.introducelistview);
		errView = (TextView) findViewById(R.id.errorView);

		final WindowManager wm = getWindowManager();
		screenWidth = wm.getDefaultDisplay().getWidth();
		screenHeight = wm.getDefaultDisplay().getHeight();

		titleView = (TextView) findViewById(com.edu.lyphone.college.R.id.title);
		titleView.setText("实录");

		container = (GridView) findViewById(com.edu.lyphone.college.R.id.courseList);

		// 设置GridView的列宽度
		container.setColumnWidth(screenWidth / 2);
		// 设置GridView的列距
		container.setHorizontalSpacing(20);
		// 设置GridView的行距
		container.setVerticalSpacing(10);

		videoAdapter = new ReviewVideoAdapter(ReviewVideoActivity.this);

		try {
			progressDialog = CProgressDialog
					.createDialog(ReviewVideoActivity.this);
			progressDialog.show();

			JSONObject params = new JSONObject();
			// If the intent carries no "id" extra, -1 is sent as pId.
			params.put("pId", getIntent().getIntExtra("id", -1));
			params.put("type", "record");

			// The reply comes back later through getHandler() into handleMessage, which dismisses
			// the dialog shown above.
			NetUtil.sendGetMessage(params, "getClassroomDataById", getHandler());
		} catch (Exception e) {

		}
	}

	@Override
	public boolean handleMessage(Message msg) {
		// Dismissed first for every incoming message, whatever its code or content.
		progressDialog.dismiss();
		if (super.handleMessage(msg)) {
			switch (msg.what) {
			// Only this message code is parsed; any other code falls to default and is ignored.
			case -16777214: {
				if (msg.obj != null && msg.obj instanceof JSONObject) {
					JSONObject jo = (JSONObject) msg.obj;

					try {
						if (jo.has("method")) {
							String method = jo.getString("method");
							if (method.equals("getClassroomDataById")) {
								if (jo.has("result")) {
									JSONArray jsonArray = jo
											.getJSONArray("result");

									// A missing or empty result array leaves the grid as it was,
									// because no adapter is set.
									if (jsonArray != null
											&& jsonArray.length() > 0) {
										videoList = new ArrayList<Map<String, Object>>();

										for (int i = 0; i < jsonArray.length(); i++) {
											Map<String, Object> map = new HashMap<String, Object>();
											JSONObject member = (JSONObject) jsonArray
													.get(i);

											// getString and getInt throw if an item lacks a key.
											// That aborts the whole loop, so the adapter is not
											// updated and the error is only logged below.
											String savePath = member
													.getString("savePath");
											String name = member
													.getString("name");
											int space = member.getInt("space");

											map.put("savePath", savePath);
											map.put("name", name);
											map.put("space", space);

											videoList.add(map);
										}

										videoAdapter.setParent(ReviewVideoActivity.this);
										videoAdapter.setmData(videoList,
												ReviewVideoActivity.this, screenWidth);
										container.setAdapter(videoAdapter);
									}
								}
							}
						}
					} catch (Exception e) {
						Log.e("11111", e.toString());
					}

				}
			}

				break;
			default:

			}
		}
		// Always returns false, whether or not the message was handled.
		return false;
	}

	@Override
	public void onNodeViewClick(View v, View nViewContent) {
		
	}

	@Override
	public void selectNode(View v) {
		// The tag must be a map whose savePath and name are Strings and whose space is an Integer.
		// The cast below unboxes that Integer into the file size.
		Map<String, Object> map = (Map<String, Object>) v.getTag();
		if (map != null) {
			String saveName = (String) map.get("savePath");
			String fileName = (String) map.get("name");
			int fileSize = (Integer) map.get("space");
			NetUtil.openFile(saveName, fileName, fileSize, this);
		}
	}
}
