/*
 * Shows the shared Bimp.tempSelectBitmap list as swipeable full-screen pages, opening on the
 * "position" extra. Each item gets one page view in list order, so page index i and item index i
 * always match. If the opened item has no local file, a progress dialog is shown and
 * SystemUtil.downloadFile later reports the file and its index through call(), which fills in that
 * page's image. startCrop and onActivityResult replace the current item's image and rebuild every
 * page. onBackPressed reports result 5 when changed is set, otherwise 18 when cropped is set, and
 * otherwise no result.
 */
package com.edu.lyphone.college.util.photoViewPager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.edu.lyphone.college.CollegeApp;
import com.edu.lyphone.college.interfaces.ICallback;
import com.edu.lyphone.college.util.SystemUtil;
import com.edu.lyphone.teaPhone.teacher.ebeans.CProgressDialog;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.UploadPictureToBoardActivity;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.util.Bimp;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.util.ImageItem;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.util.PublicWay;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.zoom.PhotoView;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.zoom.ViewPagerFixed;

import java.io.File;
import java.util.ArrayList;

import simplecropimage.CropImage;

import unnamed.PhotoPageChangeListener;
import unnamed.VideoFileOpenListener;
import unnamed.PhotoViewPagerVideoPlayListener;
import unnamed.PhotoViewPagerBackClickListener;
import unnamed.SelectImageClickListener;
import unnamed.PhotoViewPagerDeleteClickListener;
import unnamed.NoOpClickListener;
import unnamed.NoOpLayoutChangeListener;
import unnamed.ImagePagerAdapter;
import unnamed.PhotoViewPagerShareClickListener;
import com.edu.lyphone.R;

/**
 * Implements ICallback so that it can serve as the completion callback for file downloads.
 */
public class PhotoViewPager extends Activity implements ICallback {

	private ViewPagerFixed viewPager; // 自定义的继承了viewpager的控件
	private ArrayList<View> pageViews = null; // viewpager包含的view的list
	private ImageView backView; // 点击此view返回上一个界面
	private ImageView deleteView; // 点击此view删除图片
	private ImageView shareView; // 点击此view分享图片
	private ImageView sendView; // 点击此view发送图片
	private Button confirmButton;
	private Intent intent;
	private ImagePagerAdapter adapter; // viewpager的适配器
	/**
	 * Built with this activity; it uses the static accessors below to read and update the pager
	 * state.
	 */
	private OnPageChangeListener pageChangeListener = new PhotoPageChangeListener(this); // viewpager滑动事件
	private Context context;
	private boolean canShare;
	private CProgressDialog progressDialog;

	/**
	 * Static accessors let the listener classes, which are built with this activity, reach its
	 * private fields.
	 */
	public static CProgressDialog getProgressDialog(PhotoViewPager pager) {
		return pager.progressDialog;
	}

	public static void setProgressDialog(PhotoViewPager pager, CProgressDialog progressDialog) {
		pager.progressDialog = progressDialog;
	}

	private boolean cropped;

	private boolean changed;

	public static void markChanged(PhotoViewPager pager) {
		pager.changed = true;
	}

	/**
	 * Index into both pageViews and Bimp.tempSelectBitmap; the page-change listener keeps it
	 * current through setPosition.
	 */
	private int position = 0; // 当前查看的图片的位置

	public static int getPosition(PhotoViewPager pager) {
		return pager.position;
	}

	public static void setPosition(PhotoViewPager pager, int position) {
		pager.position = position;
	}

	public static ArrayList<View> getPageViews(PhotoViewPager pager) {
		return pager.pageViews;
	}

	public static ViewPagerFixed getViewPager(PhotoViewPager pager) {
		return pager.viewPager;
	}

	public static ImagePagerAdapter getAdapter(PhotoViewPager pager) {
		return pager.adapter;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_photopager);
		// Registers with the upload screen's activity list when that screen exists, and always
		// with the app-wide list.
		if (UploadPictureToBoardActivity.getInstance_2() != null) UploadPictureToBoardActivity.getInstance_2().addActivityList(this);
		CollegeApp.getInstance().addActivity(this);
		context = this;
		backView = (ImageView) findViewById(R.id.back_view);
		deleteView = (ImageView) findViewById(R.id.cancelClass);
		confirmButton = ((Button) findViewById(R.id.confirmStartClass));
		shareView = (ImageView) findViewById(R.id.share);
		sendView = (ImageView) findViewById(R.id.send_image);

		backView.setOnClickListener(new PhotoViewPagerBackClickListener(this));
		confirmButton.setOnClickListener(new NoOpClickListener(this));
		deleteView.setOnClickListener(new PhotoViewPagerDeleteClickListener(this));
		shareView.setOnClickListener(new SelectImageClickListener(this));
		sendView.setOnClickListener(new PhotoViewPagerShareClickListener(this));
		intent = getIntent();
		// The position extra is a string and is parsed; a non-numeric value throws
		// NumberFormatException.
		if (intent.hasExtra("position")) position = Integer.parseInt(intent.getStringExtra("position"));
		// Only the exact string "false" hides the delete and share views.
		if (intent.hasExtra("canDel") && intent.getStringExtra("canDel").equals("false")) {
			deleteView.setVisibility(View.GONE);
			shareView.setVisibility(View.GONE);
		}

		if (intent.hasExtra("canShare")) canShare = intent.getBooleanExtra("canShare", false);

		// Share mode replaces the delete and share views with the send view.
		if (canShare) {
			deleteView.setVisibility(View.GONE);
			shareView.setVisibility(View.GONE);
			sendView.setVisibility(View.VISIBLE);
		}

		// Any "type" extra hides all three; INVISIBLE keeps the send view's layout space.
		if (intent.hasExtra("type")) {
			deleteView.setVisibility(View.GONE);
			shareView.setVisibility(View.GONE);
			sendView.setVisibility(View.INVISIBLE);
		}

		viewPager = (ViewPagerFixed) findViewById(R.id.photo_viewpager);
		viewPager.setOnPageChangeListener(pageChangeListener);
		for (int i = 0; i < Bimp.tempSelectBitmap.size(); i++) {
			addPageView(Bimp.tempSelectBitmap.get(i));
		}

		adapter = new ImagePagerAdapter(this, pageViews);
		viewPager.setAdapter(adapter);
		viewPager.setCurrentItem(position); // 设置当前时图片为选中图片

		// Assumes the list has an item at position; an empty list throws here.
		ImageItem item = Bimp.tempSelectBitmap.get(position);
		if (item.getImagePath() == null) {
			progressDialog = CProgressDialog.createDialog(this, null, 600000L);
			progressDialog.show();
			// Finds the first item with the same URL and downloads only when that item is the
			// current one. For example, if items 0 and 2 share a URL and position is 2, fileIndex
			// is 0, so no download starts and the dialog is dismissed. Every item scanned needs a
			// non-null URL.
			int fileIndex = -1;
			for (int i = 0; i < Bimp.tempSelectBitmap.size(); i++) {
				if (Bimp.tempSelectBitmap.get(i).getUrl().equals(item.getUrl())) {
					fileIndex = i;
					break;
				}
			}
			if (fileIndex != -1 && fileIndex == position) {
				Log.e("download index", "===============*-*" + fileIndex + "///////*_*////// position = " + position);
				// fileIndex comes back as datas[1] in call(), telling it which page to update.
				SystemUtil.downloadFile(item.getUrl(), item.getName(), (int) item.getSpace(), this, fileIndex);
			} else if (progressDialog != null) progressDialog.dismiss();
		}
	}

	/**
	 * The page type is chosen by substring match on the resource type, and "audio" is checked
	 * before "video". The list is created on first use.
	 */
	private void addPageView(ImageItem item) {
		if (pageViews == null) pageViews = new ArrayList<View>();
		String str = item.getResType();
		if (item.getResType().indexOf("audio") != -1) {
			RelativeLayout pview = new RelativeLayout(this);
			pview.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
			ImageView audioicon = new ImageView(this);
			audioicon.setImageResource(R.drawable.audio_icon);
			audioicon.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
			RelativeLayout.LayoutParams pparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
			pparams.addRule(RelativeLayout.CENTER_IN_PARENT);
			audioicon.setLayoutParams(pparams);
			pview.addView(audioicon);
			pview.addOnLayoutChangeListener(new NoOpLayoutChangeListener(this, item));
			ImageView btn = new ImageView(this);
			btn.setImageResource(R.drawable.play_icon);
			// A 160x160 play button centered over the page.
			pparams = new RelativeLayout.LayoutParams(80 * 2, 80 * 2);
			pparams.addRule(RelativeLayout.CENTER_IN_PARENT);
			btn.setLayoutParams(pparams);
			pview.addView(btn);
			btn.setOnClickListener(new VideoFileOpenListener(this, item));
			pageViews.add(pview);
		} else if (item.getResType().indexOf("video") != -1) {
			RelativeLayout pview = new RelativeLayout(this);
			pview.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
			ImageView pImageView = new ImageView(this);
			// This id lets call() find the ImageView inside the RelativeLayout once a download
			// finishes.
			pImageView.setId(R.id.image_view);
			// Without a local path the image stays empty until call() sets it.
			if (item.getImagePath() != null) {
				Bitmap bitmap = item.getBitmap();
				if (bitmap != null) pImageView.setImageBitmap(bitmap);
				else if (item.getPreviewImg() != null) pImageView.setImageBitmap(item.getPreviewImg());
			}

			pImageView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
			RelativeLayout.LayoutParams pparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
			pparams.addRule(RelativeLayout.CENTER_IN_PARENT);
			pImageView.setLayoutParams(pparams);
			pview.addView(pImageView);

			pview.addOnLayoutChangeListener(new NoOpLayoutChangeListener(this, item));
			ImageView btn = new ImageView(this);
			btn.setImageResource(R.drawable.play_icon);
			pparams = new RelativeLayout.LayoutParams(80 * 2, 80 * 2);
			pparams.addRule(RelativeLayout.CENTER_IN_PARENT);
			btn.setLayoutParams(pparams);
			pview.addView(btn);
			btn.setOnClickListener(new PhotoViewPagerVideoPlayListener(this, item));
			pageViews.add(pview);
		} else {
			PhotoView pImageView = new PhotoView(this);
			pImageView.setId(R.id.image_view);
			pImageView.setBackgroundColor(Color.BLACK);
			if (item.getImagePath() != null) {
				Bitmap bitmap = item.getBitmap();
				if (bitmap != null) pImageView.setImageBitmap(bitmap);
				else if (item.getPreviewImg() != null) pImageView.setImageBitmap(item.getPreviewImg());
			}
			pImageView.addOnLayoutChangeListener(new NoOpLayoutChangeListener(this, item));
			pImageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			pageViews.add(pImageView);
		}
	}

	/*
	 * 复制图片后打开裁剪界面，裁剪结果在onActivityResult中处理
	 */
	public static void startCrop(final PhotoViewPager photoViewPager, final String imagePath) {
		Intent openCameraIntent = new Intent(photoViewPager, CropImage.class);
		String cpimgpath = SystemUtil.copyFile(imagePath);
		openCameraIntent.putExtra("image-path", cpimgpath);
		openCameraIntent.putExtra("scale", false);
		openCameraIntent.putExtra("aspectX", 3);
		openCameraIntent.putExtra("aspectY", 2);
		photoViewPager.startActivityForResult(openCameraIntent, 11);
	};

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Accepts either code being 11, but only when the result carries an "image-path" extra.
		if ((resultCode == 11 || requestCode == 11) && data != null && data.getExtras().containsKey("image-path")) {// 处理结果
			cropped = true;
			ImageItem item = Bimp.tempSelectBitmap.get(position);
			item.imagePath = data.getExtras().getString("image-path");
			// Clears the item's cached bitmap and preview fields after its path is replaced.
			item.setBitmap(null);
			item.setPreviewImg(null);
			item.setPreviewPath(null);
			// Rebuilds every page from the list instead of patching one, and clears the pager's
			// child views before handing the adapter the new list.
			this.pageViews.clear();
			for (int i = 0; i < Bimp.tempSelectBitmap.size(); i++) {
				addPageView(Bimp.tempSelectBitmap.get(i));
			}
			viewPager.removeAllViews();
			adapter.setViews(pageViews);
			adapter.notifyDataSetChanged();
			viewPager.setCurrentItem(position);
		}
	}

	@Override
	public void onBackPressed() {
		// changed takes precedence over cropped.
		if (changed) setResult(5, new Intent());
		else if (cropped) setResult(18, new Intent());
		finish();
	}

	@Override
	public void call(Object... datas) {
		// The dialog is dismissed first, so it also closes when the download gives no file.
		if (progressDialog != null) progressDialog.dismiss();
		// datas[0] is the downloaded File, or null, and datas[1] is the Integer index passed to
		// downloadFile.
		if (datas[0] == null) return;
		File file = (File) datas[0];
		if (!file.exists()) return;
		int position = (Integer) datas[1];
		// Only indices below PublicWay.note_num2 are updated.
		if (position < PublicWay.note_num2) {
			ImageItem item = Bimp.tempSelectBitmap.get(position);
			String path = file.getAbsolutePath();
			item.setImagePath(path);
			// The path is stored for audio items, but their pages have no image to refresh.
			if (item.getResType().indexOf("audio") != -1) {
			} else {
				// The view's class tells an image page (PhotoView) apart from a video page
				// (RelativeLayout holding image_view).
				View itemView = pageViews.get(position);
				if (itemView instanceof PhotoView) {
					((PhotoView) itemView).setImageBitmap(item.getBitmap());
				} else if (itemView instanceof RelativeLayout) {
					ImageView img = (ImageView)((RelativeLayout) itemView).findViewById(R.id.image_view);
					img.setImageBitmap(item.getBitmap());
				}
			}
		}
	}

}
