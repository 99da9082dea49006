package com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.album;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.edu.lyphone.R;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.adapter.AlbumGridViewAdapter;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.util.Bimp;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.util.ImageItem;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.util.PublicWay;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.util.Res;

import java.util.ArrayList;
import java.util.List;

import unnamed.ShowAllPhotoCancelListener;
import unnamed.ShowAllPhotoDoneListener;
import unnamed.ShowAllPhotoItemClickListener;
import unnamed.ShowAllPhotoPreviewAllListener;
import unnamed.ShowAllPhotoPreviewListener;
import unnamed.ShowAllPhotoRefreshReceiver;

/**
 * 显示一个相册目录中的所有图片。目录的图片由ImageFile放入dataList，目录名在extra "folderName"中；
 * 选中的图片放在Bimp.tempSelectBitmap
 */
public class ShowAllPhoto extends Activity {

	/**
	 * 当前目录的图片，打开本界面前设置
	 */
	public static List<ImageItem> dataList = new ArrayList<ImageItem>();

	private Context context;
	private Intent intent;
	private GridView gridView;
	private AlbumGridViewAdapter adapter;
	private Button okButton;
	private Button previewButton;
	BroadcastReceiver receiver = new ShowAllPhotoRefreshReceiver(this);

	public static Intent getActivityIntent(ShowAllPhoto photo) {
		return photo.intent;
	}

	public static Button getOkButton(ShowAllPhoto photo) {
		return photo.okButton;
	}

	public static Context getContext(ShowAllPhoto photo) {
		return photo.context;
	}

	public static AlbumGridViewAdapter getAdapter(ShowAllPhoto photo) {
		return photo.adapter;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_picture_from_album);
		context = this;
		intent = getIntent();
		// Paired with unregisterReceiver in onDestroy.
		registerReceiver(receiver, new IntentFilter("data.broadcast.action"));

		TextView titleView = (TextView) findViewById(R.id.titleView);
		if (intent.hasExtra("folderName")) {
			titleView.setText(intent.getStringExtra("folderName"));
		}

		ImageView backView = (ImageView) findViewById(R.id.back);
		backView.setOnClickListener(new ShowAllPhotoPreviewListener(this, intent));
		findViewById(R.id.cancel).setOnClickListener(new ShowAllPhotoCancelListener(this, (byte) 0));
		previewButton = (Button) findViewById(R.id.previewBtn);
		previewButton.setOnClickListener(new ShowAllPhotoPreviewAllListener(this, (byte) 0));
		okButton = (Button) findViewById(R.id.ok_button);
		okButton.setOnClickListener(new ShowAllPhotoDoneListener(this));

		gridView = (GridView) findViewById(R.id.myGrid);
		// The adapter gets the shared selection list, so earlier picks show as selected.
		adapter = new AlbumGridViewAdapter(this, new ArrayList<ImageItem>(dataList), Bimp.tempSelectBitmap);
		adapter.setOnItemClickListener(new ShowAllPhotoItemClickListener(this));
		gridView.setAdapter(adapter);
		gridView.setEmptyView(findViewById(R.id.myText));
		isShowOkBt();
	}

	@Override
	protected void onRestart() {
		// The selection may change in the preview while this screen is stopped.
		isShowOkBt();
		super.onRestart();
	}

	/**
	 * 有选中的图片时才能完成和预览；完成按钮显示已选数目，如"完成(3/9)"
	 */
	public void isShowOkBt() {
		okButton.setText(Res.getString("finish") + "(" + Bimp.tempSelectBitmap.size() + "/" + PublicWay.num + ")");
		boolean hasSelected = Bimp.tempSelectBitmap.size() > 0;
		okButton.setEnabled(hasSelected);
		previewButton.setEnabled(hasSelected);
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(receiver);
		super.onDestroy();
	}
}
