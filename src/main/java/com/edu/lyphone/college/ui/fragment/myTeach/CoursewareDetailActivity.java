/*
 * Shows the details of one courseware. onCreate reads the "id" extra, and loadCourseware sends a
 * getCoursewareById request while a progress dialog is shown. handleMessage dismisses the dialog
 * and fills the name, introduction, cover, label list and info list from the reply. The cover's
 * URL is stored as the only entry of the shared Bimp.tempSelectBitmap list, so tapping the cover
 * opens PhotoViewPager at position 0. Edit opens CreateOrEditCoursewareActivity with request code
 * 18, and an OK result from it reloads the details.
 */
package com.edu.lyphone.college.ui.fragment.myTeach;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.edu.lyphone.college.R;
import com.edu.lyphone.college.interfaces.ICallback;
import com.edu.lyphone.college.model.CoursewareClassInfo;
import com.edu.lyphone.college.tools.ImageLoader;
import com.edu.lyphone.college.ui.AbstractActivity;
import com.edu.lyphone.college.util.NetUtil;
import com.edu.lyphone.college.util.SystemUtil;
import com.edu.lyphone.college.util.photoViewPager.PhotoViewPager;
import com.edu.lyphone.teaPhone.teacher.ebeans.CProgressDialog;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.util.Bimp;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.util.ImageItem;
import com.edu.lyphone.teaPhone.teacher.utlis.TeacherUtility;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CoursewareDetailActivity extends AbstractActivity implements
		OnClickListener, ICallback {

	private ImageView backButton;

	private TextView editButton;

	private ImageView coverImage;// 封面图片

	/**
	 * Stays 0 when the intent has no "id" extra, and that value is still sent by loadCourseware.
	 */
	private int coursewareId;

	private TextView nameView;

	private CProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.courseware_detail);

		// Bimp.tempSelectBitmap is a static list shared with other screens, so it is emptied
		// before this screen puts its own cover into it.
		if (Bimp.tempSelectBitmap.size() > 0) {

			Bimp.tempSelectBitmap.clear();

		}

		// errView is assigned here but declared in AbstractActivity.
		errView = (TextView) findViewById(R.id.err_text);

		backButton = (ImageView) findViewById(R.id.title_back);
		backButton.setOnClickListener(this);

		editButton = (TextView) findViewById(R.id.title_edit);
		editButton.setOnClickListener(this);

		coverImage = (ImageView) findViewById(R.id.pictureView);
		coverImage.setOnClickListener(this);

		nameView = (TextView) findViewById(R.id.title_text);
		// The title stays blank until a reply supplies the courseware name.
		nameView.setText("");

		Intent intent = getIntent();
		if (intent != null) {

			if (intent.hasExtra("id")) {

				coursewareId = intent.getIntExtra("id", -1);

			}

		}

		loadCourseware();

	}

	private void loadCourseware() {

		try {

			// The dialog is kept in a field so that handleMessage can dismiss it when the reply
			// arrives.
			progressDialog = CProgressDialog.createDialog(this, null, 600000);
			progressDialog.show();

			JSONObject o = new JSONObject();
			// The request body carries only the courseware id.
			o.put("id", coursewareId);

			// The reply comes back to handleMessage through the handler returned by getHandler.
			NetUtil.sendGetMessage(o, "getCoursewareById", getHandler());

		} catch (Exception e) {

		}

	}

	@Override
	public boolean handleMessage(Message msg) {

		// The dialog is dismissed before the base-class check, so any incoming message ends the
		// spinner, even one that is not processed further.
		if (progressDialog != null) {

			progressDialog.dismiss();
			progressDialog = null;

		}

		// Fields are filled only when the base class's handleMessage returns true.
		if (super.handleMessage(msg)) {

			switch (msg.what) {
			case -16777214:// 请求结果

				if (msg.obj != null && msg.obj instanceof JSONObject) {

					JSONObject o = (JSONObject) msg.obj;

					try {

						// Replies for other method names fall through untouched.
						if (o.has("method")
								&& o.getString("method").equals(
										"getCoursewareById")) {// 获取课件详细信息

							if (o.has("result")) {

								JSONObject result = o.getJSONObject("result");

								if (result.has("name")) {

									// The name is written both to the body's cName view and to the
									// title bar.
									TextView name = (TextView) findViewById(R.id.cName);
									name.setText(result.getString("name"));
									nameView.setText(result.getString("name"));

								}

								if (result.has("introduce")) {

									TextView intro = (TextView) findViewById(R.id.courseIntro);
									// "introduce" holds HTML and is rendered as styled text
									// through Html.fromHtml.
									intro.setText(Html.fromHtml(result
											.getString("introduce")));

								}

								if (result.has("imgSavePath")) {// 封面图片

									ImageItem ii = new ImageItem();
									ii.imageId = "";
									ii.setName("noname.jpg");
									ii.setUrl(result.getString("imgSavePath"));
									// Clearing before adding keeps exactly one item in the list,
									// the cover, which is what onClick opens at position "0".
									Bimp.tempSelectBitmap.clear();
									Bimp.tempSelectBitmap.add(ii);

									// The thumbnail URL is requested at 120x80 dp converted to
									// pixels, while the ImageItem keeps the full-size URL for the
									// viewer.
									String newUrl = SystemUtil.getImgThumbUrl(
											result.getString("imgSavePath"),
											TeacherUtility.dip2px(this, 120),
											TeacherUtility.dip2px(this, 80));
									ImageLoader.getImageLoader().DisplayImage(
											newUrl, coverImage);

								}

								if (result.has("lables")) {

									JSONArray classes = result
											.getJSONArray("lables");
									if (classes != null
											&& classes.length() > 0) {

										List<CoursewareClassInfo> cs = new ArrayList<CoursewareClassInfo>();
										cs.clear();

										int len = classes.length();
										String clsText = "";

										// Label names are joined with "、 " between them; for
										// example the names A, B and C give "A、 B、 C". An empty
										// array leaves the view unchanged.
										for (int i = 0; i < len; i++) {

											JSONObject c = classes
													.getJSONObject(i);

											if (i == 0) {

												clsText += c.getString("name");

											} else {

												clsText += "、 "
														+ c.getString("name");

											}

										}

										TextView classesList = (TextView) findViewById(R.id.courseClasses);
										classesList.setText(clsText);

									}

								}

								if (result.has("infos")) {

									// "infos" is a dash-separated list of field keys. For example
									// "name-phone" appends the name label and then the phone
									// label, each followed by two spaces. Keys outside the six
									// checked ones add nothing.
									String[] infos = result.getString("infos")
											.split("-");

									if (infos != null) {

										int len = infos.length;
										String infoList = "";

										for (int i = 0; i < len; i++) {

											String t = infos[i];

											if (t.equals("name")) {

												infoList += "姓名  ";

											} else if (t.equals("account")) {

												infoList += "帐号  ";

											} else if (t.equals("sex")) {

												infoList += "性别  ";

											} else if (t.equals("sid")) {

												infoList += "学号  ";

											} else if (t.equals("phone")) {

												infoList += "手机号  ";

											} else if (t.equals("email")) {

												infoList += "邮箱  ";

											}

										}

										TextView info = (TextView) findViewById(R.id.sendInfo);
										info.setText(infoList);

									}

								}

							}

						}

					} catch (Exception e) {

						// A JSON error stops the remaining fields from being filled, but fields
						// already set stay on screen.
						Log.e("111", e.toString());

					}

				}

				break;

			}

		}

		// Returns false on every path.
		return false;
	}

	@Override
	public void onClick(View v) {

		if (v == backButton) {

			this.onBackPressed();

		} else if (v == editButton) {

			Intent intent = new Intent(this,
					CreateOrEditCoursewareActivity.class);

			intent.putExtra("isCreate", false);
			intent.putExtra("id", coursewareId);

			// Request code 18 is the one that onActivityResult checks for before reloading.
			startActivityForResult(intent, 18);

		} else if (v == coverImage) {

			// Acts only after a cover has been placed in the shared list, either by a reply or by
			// call.
			if (Bimp.tempSelectBitmap.size() > 0) {

				Intent intent = new Intent();
				// "position" and "canDel" are passed as strings, while "canShare" is passed as a
				// boolean.
				intent.putExtra("position", "0");
				intent.putExtra("canDel", "false");
				intent.putExtra("canShare", false);
				intent.setClass(this, PhotoViewPager.class);
				startActivity(intent);

			}

		}

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// After the edit screen returns OK, the details are fetched again so that the edits show.
		if (resultCode == Activity.RESULT_OK && requestCode == 18) {

			loadCourseware();

		}

	}

	@Override
	public void onBackPressed() {

		// The caller always receives RESULT_OK, whether or not anything changed.
		this.setResult(Activity.RESULT_OK);

		this.finish();

	}

	@Override
	public void call(Object... data) {

		// Expects data[0] to be a File and data[1] to be an Integer. It acts only when data[1] is
		// 1, and other types throw on the cast.
		if ((Integer) data[1] == 1) {

			File f = (File) data[0];

			if (f != null && f.exists()) {

				ImageItem ii = new ImageItem();
				ii.imageId = "";
				ii.imagePath = f.getAbsolutePath();
				// This path is added to the shared list without clearing it, so it sits after any
				// cover that was loaded earlier.
				Bimp.tempSelectBitmap.add(ii);

				// The file is decoded at full size and shown directly, not through the thumbnail
				// loader.
				Bitmap bm = BitmapFactory.decodeFile(f.getAbsolutePath());

				coverImage.setImageBitmap(bm);// 显示在页面上

			}

		}

	}
}
