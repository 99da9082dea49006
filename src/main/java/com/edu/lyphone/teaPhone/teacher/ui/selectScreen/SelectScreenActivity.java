/*
 * Shows up to two server images as left and right previews for the teacher to pick one, in photo,
 * video or screen-snapshot mode, as given by the launching intent's "info" map. onCreate reads
 * that map, sets the title and hint, and loads the first two list entries. The refresh button
 * sends a "TeaGetTwoScreenImg" request, and a "RefreshTwoScreenImg" broadcast reloads the previews
 * through onReceiveData. Tapping a preview returns its key, path and mode as the activity result
 * and finishes. A static instance is set in onCreate and cleared in onDestroy.
 */
package com.edu.lyphone.teaPhone.teacher.ui.selectScreen;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.edu.lyphone.college.CollegeApp;
import com.edu.lyphone.teaPhone.teacher.ui.AbstractTeacherActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.sysafen.edu.socket.utils.ClientSocketUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Properties;
import com.edu.lyphone.R;

public class SelectScreenActivity extends AbstractTeacherActivity implements
		View.OnClickListener {

	private ImageButton backButton;
	private TextView titleText;
	private ImageButton refreshButton;
	private ImageView leftImage;
	private ImageView rightImage;
	private TextView hintText;

	/**
	 * Holds the raw server path of each preview, not the full URL, and is returned as the "path"
	 * extra when that preview is tapped.
	 */
	private String leftPath=null;  //截取大屏快照时需要发送所选图片的URL地址
	private String rightPath=null;
	/**
	 * Set from "from" in onCreate and possibly changed on refresh; it is sent with refresh
	 * requests and returned with the result.
	 */
	private String mode;
	private static SelectScreenActivity instance = null;

	public static AbstractTeacherActivity getInstance() {
		return getCurrentInstance();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_screen);
		// The shared image loader is initialised here with a default configuration before the
		// displayImage calls below use it.
		ImageLoaderConfiguration config = ImageLoaderConfiguration.createDefault(this);
		ImageLoader.getInstance().init(config);
		instance=this;
		// 返回按钮
		backButton = (ImageButton)findViewById(R.id.stop);
		backButton.setOnClickListener(this);
		
		// 页面title
		titleText = (TextView)findViewById(R.id.title);
		
		// 刷新照片
		refreshButton=(ImageButton)findViewById(R.id.select_screen_refresh);
		refreshButton.setOnClickListener(this);
		
		// 是否为大屏快照的提示
		hintText=(TextView)findViewById(R.id.select_screen_hint);
		
		
		// 左右两张图片预览
		leftImage = (ImageView)findViewById(R.id.select_screen_left);
		leftImage.setOnClickListener(this);
		rightImage = (ImageView)findViewById(R.id.select_screen_right);
		rightImage.setOnClickListener(this);
		
		CollegeApp.getInstance().addActivity(this);
		
		//设置参数数据，显示刚进入该界面的图片
		Intent intent=this.getIntent();
		// The "info" map must hold a "from" string and a "list" whose entries are each an
		// ArrayList of two strings: a key at index 0 and a server path at index 1.
		HashMap<String, Object>info=(HashMap<String, Object>)intent.getSerializableExtra("info");
		String from=(String) info.get("from");
		if(from.equals("photo")){
			mode="photo";
			titleText.setText("上传照片");
		}else if(from.equals("video")){
			mode="video";
			titleText.setText("上传视频");
		}else if(from.equals("screen")){
			mode="screen";
			hintText.setText("请选择需要截取的屏幕");
			titleText.setText("大屏快照");
		}
		
		// Only entries 0 and 1 are shown and further entries are ignored; with fewer than two
		// entries, the missing preview keeps its layout image and a null path.
		ArrayList<Object> list=(ArrayList<Object>) info.get("list");
		for(int i=0;i<list.size();i++){
			ArrayList<String>tmp=(ArrayList<String>)list.get(i);
			String key=tmp.get(0);
			String picPath=tmp.get(1);
			String url="http://"+ClientSocketUtil.ServerIP()+":"+picPath;
			if(i==0){
				ImageLoader.getInstance().displayImage(url, leftImage);
				// The key stored as the view tag is read back in onClick as the "notePageViewKey"
				// result extra.
				leftImage.setTag(key);
				leftPath=picPath;
			}else if(i==1){
				ImageLoader.getInstance().displayImage(url, rightImage);
				rightImage.setTag(key);
				rightPath=picPath;
			}
			
		}

	}
	
	@Override
	public void onClick(View v) {
		if(v==backButton){
			finish();
		}else if(v==refreshButton){
			HashMap<String, Object>map=new HashMap<String, Object>();
			map.put("from",mode );
			if(mode.equals("screen")){
				// Only screen-snapshot refreshes add the user, taken from the socket client's user
				// name.
				map.put("userId",ClientSocketUtil.getUserName() );
			}
			sendReq("TeaGetTwoScreenImg", map);
		}else if(v==leftImage||v==rightImage){
			Intent intent=new Intent();
			intent.putExtra("notePageViewKey", ((ImageView)v).getTag().toString());
			if(v==leftImage)
				intent.putExtra("path",leftPath);
			else
				intent.putExtra("path", rightPath);
			intent.putExtra("from", mode);
			this.setResult(RESULT_OK,intent);
			finish();
		}
	}

	@Override
	public void prepareReqData(String action, Properties req) {
		
	}

	@Override
	public byte[] prepareReqFileData() {
		return null;
	}

	@Override
	public void onReceiveData(String action, Object data) {
		super.onReceiveData(action, data);
		HashMap<String, Object>map=(HashMap<String, Object>)data;
		// Only the "from" values "photo" and "video" change mode and title here; any other value,
		// including "screen", keeps the current mode and title, while the previews below are still
		// replaced.
		if("RefreshTwoScreenImg".equals(action)){
			String from=(String) map.get("from");
			if(from.equals("photo")){
				mode="photo";
				titleText.setText("上传照片");
			}else if(from.equals("video")){
				mode="video";
				titleText.setText("上传视频");
			}
			ArrayList<Object> list=(ArrayList<Object>) map.get("list");
			
			for(int i=0;i<list.size();i++){
				ArrayList<String>tmp=(ArrayList<String>)list.get(i);
				String key=tmp.get(0);
				String picPath=tmp.get(1);
				String url="http://"+ClientSocketUtil.ServerIP()+":"+picPath;
				if(i==0){
					ImageLoader.getInstance().displayImage(url, leftImage);
					leftImage.setTag(key);
					leftPath=picPath;
				}else if(i==1){
					ImageLoader.getInstance().displayImage(url, rightImage);
					rightImage.setTag(key);
					rightPath=picPath;
				}
			}
		}
	}
	
	
	
	public static SelectScreenActivity getCurrentInstance() {
		return instance;
	}

	@Override
	public void addReceiverFilter(IntentFilter intentFilter) {
		super.addReceiverFilter(intentFilter);
		// Adds the action that onReceiveData handles to the filter built by the base class.
		intentFilter.addAction("RefreshTwoScreenImg");
	}

	@Override
	protected void onDestroy() {
		// Cleared before the superclass teardown, so getInstance and getCurrentInstance return
		// null once this screen is destroyed.
		instance = null;
		super.onDestroy();
	}
}
