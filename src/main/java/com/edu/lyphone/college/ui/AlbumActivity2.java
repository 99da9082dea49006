/*
 * Lets the user pick images from the device's albums into the shared static selection
 * Bimp.tempSelectBitmap, capped by limit. loadAlbums gathers every image from AlbumHelper's
 * buckets, drops those whose folder path contains evdanexCollege, sorts them with
 * ImageItemDateComparator and wires up the grid and buttons. Listener classes outside this class
 * reach its private state through the static getters. A snapshot of the selection taken on entry
 * is restored if the user backs out, and the broadcast receiver lives from onCreate to onDestroy.
 */
package com.edu.lyphone.college.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.edu.lyphone.college.CollegeApp;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.adapter.AlbumGridViewAdapter;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.util.AlbumHelper;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.util.Bimp;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.util.ImageBucket;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.util.ImageItem;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.util.PublicWay;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.AlbumOpenListener;
import unnamed.AlbumReceiver;
import unnamed.BackClickListener;
import unnamed.CompleteClickListener;
import unnamed.GridItemClickListener;
import unnamed.GridScrollListener;
import unnamed.ImageItemDateComparator;
import unnamed.UploadClickListener;
import com.edu.lyphone.R;

/**
 * 这个是用于进行图片浏览时的界面
 *
 */
public class AlbumActivity2 extends Activity {

	private Context context;
	private ImageView backView;//关闭按扭
	private Button okButton;
	private Intent intent;
	private GridView gridView;//网格视图
	private TextView emptyView;
	private Button uploadButton;//文字显示已选数目和总数目的限制
	/**
	 * Static, so each new instance overwrites the bucket list and the decoded icon that all
	 * readers of these fields share.
	 */
	public static List<ImageBucket> contentList;//图片信息
	public static Bitmap bitmap;
	private AlbumGridViewAdapter adapter;
	private AlbumHelper albumHelper;
	private TextView completeText;//完成按钮
	private int selectedCount;//选中的数目
	/**
	 * Default cap; a "limit" extra in the starting intent replaces it in loadAlbums.
	 */
	private int limit = PublicWay.note_num;//从公共类中获得的可选的最大的数目
	private ArrayList<Button> buttons = new ArrayList<Button>();
	//进入界面时已选中的数据，返回时用于恢复
	private ArrayList<ImageItem> originalSelected;
	private ArrayList<ImageItem> imageItems;//所有的图片信息
	BroadcastReceiver receiver = new AlbumReceiver(this);
	
	/**
	 * These static accessors let the listener classes read this activity's private fields, handing
	 * back the fields themselves.
	 */
	public static AlbumGridViewAdapter getAdapter(AlbumActivity2 activity) {
		return activity.adapter;
	}
	
	public static Intent getStartIntent(AlbumActivity2 activity) {
		return activity.intent;
	}
	
	public static TextView getCompleteText(AlbumActivity2 activity) {
		return activity.completeText;
	}
	
	public static ArrayList getImageItems(AlbumActivity2 activity) {
		return activity.imageItems;
	}
	
	public static int getLimit(AlbumActivity2 activity) {
		return activity.limit;
	}
	
	public static ArrayList getButtons(AlbumActivity2 activity) {
		return activity.buttons;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.teacher_addfile_album);
		CollegeApp.getInstance().addActivity(this);
		context = this;
		IntentFilter filter = new IntentFilter("data.broadcast.action");
		registerReceiver(this.receiver, filter);
		bitmap = BitmapFactory.decodeResource(getResources(),R.drawable.icon_addpic_unfocused);
		// Must run before the next lines, because it assigns adapter, uploadButton and okButton,
		// which those lines and isShowOkBt use.
		loadAlbums();
		adapter.setOnItemClickListener(new GridItemClickListener(this));
		uploadButton.setOnClickListener(new UploadClickListener(this, (byte) 0));
		isShowOkBt();
	}
	
	//加载相册中的图片并初始化界面组件
	private void loadAlbums() {
		albumHelper = AlbumHelper.getHelper();
		albumHelper.init(getApplicationContext());
		contentList = albumHelper.getImagesBucketList(true);
		imageItems = new ArrayList<ImageItem>();
		for (int i = 0; i < contentList.size(); i++) {
			for (int j = 0; j < contentList.get(i).imageList.size(); j++) {
				ImageItem item = contentList.get(i).imageList.get(j);
				File file = new File(item.imagePath);
				String filePath=file.getParent();
				//跳过应用自身目录中的图片
				if(filePath.contains("evdanexCollege")){
					continue;
				}
				imageItems.add(item);
			}
		}
		Collections.sort(imageItems, new ImageItemDateComparator());
		backView = (ImageView) findViewById(R.id.close_btn);
		completeText = (TextView) findViewById(R.id.complete_text);
		backView.setOnClickListener(new BackClickListener(this, (byte) 0));
		okButton = (Button) findViewById(R.id.ok_button);
		okButton.setOnClickListener(new AlbumOpenListener(this, (byte) 0));
		intent = getIntent();
		Bundle b = intent.getExtras();
		if(b != null && b.containsKey("limit"))
			this.limit = b.getInt("limit");
		selectedCount = Bimp.tempSelectBitmap.size();
		// Copied element by element, so later changes to Bimp.tempSelectBitmap leave this snapshot
		// intact for onBackPressed.
		originalSelected = new ArrayList<ImageItem>();
		for(ImageItem ii : Bimp.tempSelectBitmap){
			originalSelected.add(ii);
		}
		// Both labels show selected/limit; for example, 3 chosen with limit 9 reads 完成(3/9).
		completeText.setText("完成("+Bimp.tempSelectBitmap.size()+"/"+limit+")");
		gridView = (GridView) findViewById(R.id.gridview);
		adapter = new AlbumGridViewAdapter(this, imageItems,
				Bimp.tempSelectBitmap);
		gridView.setAdapter(adapter);
		emptyView = (TextView) findViewById(R.id.myText);
		gridView.setEmptyView(emptyView);
		uploadButton = (Button) findViewById(R.id.upload_btn);
		uploadButton.setText("上传(" + Bimp.tempSelectBitmap.size() + "/"
				+ limit + ")");
		completeText.setOnClickListener(new CompleteClickListener(this));
		gridView.setOnScrollListener(new GridScrollListener(this));
    
	}
	
	//从已选中的图片中移除，并更新上传按钮的文字
	public static boolean removeSelectedItem(AlbumActivity2 activity, ImageItem mItem) {
		// Returns true only if the item was selected; only the upload label is refreshed, so
		// button enablement is left to isShowOkBt.
		boolean isTaken = false;
		if(Bimp.tempSelectBitmap.contains(mItem)){
			Bimp.tempSelectBitmap.remove(mItem);
			activity.uploadButton.setText("上传(" + Bimp.tempSelectBitmap.size() + "/"
					+ activity.limit + ")");
			isTaken = true;
		}
		return isTaken;
	}
	
	//这个方法主要是用来控制ok button 的可用状态和上传button的文字显示的
	public void isShowOkBt() {
		// The label is the same in both branches; only whether the ok and upload buttons are
		// enabled depends on a non-empty selection.
		if(Bimp.tempSelectBitmap.size()>0){
			uploadButton.setText("上传(" + Bimp.tempSelectBitmap.size() + "/"
					+ limit + ")");
			okButton.setEnabled(true);
			uploadButton.setEnabled(true);
		} else {
			uploadButton.setText("上传(" + Bimp.tempSelectBitmap.size() + "/"
					+ limit + ")");
			okButton.setEnabled(false);
			uploadButton.setEnabled(false);
		}
	}

	@Override
	public void onBackPressed() {
		//恢复进入界面时的选中状态
		if(originalSelected != null){
			Bimp.tempSelectBitmap.clear();
			for(ImageItem ii : originalSelected){
				Bimp.tempSelectBitmap.add(ii);
			}
			originalSelected.clear();
			originalSelected = null;
		}
		setResult(RESULT_CANCELED);
        finish();
	}

	@Override
	protected void onDestroy() {
		// Pairs with registerReceiver in onCreate; unregistering a receiver that was never
		// registered throws IllegalArgumentException.
		this.unregisterReceiver(this.receiver);
		super.onDestroy();
	}
}
