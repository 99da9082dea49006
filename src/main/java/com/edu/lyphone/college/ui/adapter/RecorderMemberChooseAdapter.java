/*
 * Lists member maps as rows with a name, an answer text and an optional avatar. A fresh row is
 * inflated for each position that getViewStatus does not mark with 1. Avatars start as the default
 * head image and are requested through an AsyncImageLoader that is created on first use, with
 * thumbnails sized from 26 dp. call writes the path of a finished avatar file back into the member
 * map and draws the file into an ImageView stored in that map.
 */
package com.edu.lyphone.college.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.edu.lyphone.college.interfaces.ICallback;
import com.edu.lyphone.college.interfaces.INodeSel;
import com.edu.lyphone.college.model.ImageInfo;
import com.edu.lyphone.college.util.SystemUtil;
import com.edu.lyphone.teaPhone.common.widget.AsyncImageLoader;
import com.edu.lyphone.teaPhone.teacher.utlis.TeacherUtility;

import java.io.File;
import java.util.List;
import java.util.Map;

import unnamed.RecorderMemberChooseAvatarLoader;
import com.edu.lyphone.R;

public class RecorderMemberChooseAdapter extends YJBaseAdapter implements
		ICallback {
	/**
	 * Each map is read with the keys "name", "answer" and "headSculpture", and in call also
	 * "headView".
	 */
	private List<Map<String, Object>> mData;
	private LayoutInflater inflater;
	private INodeSel parent;
	private AsyncImageLoader imageLoader;
	private Context context;

	/**
	 * Static accessor that exposes the stored context to code outside the instance.
	 */
	public static Context getContext(RecorderMemberChooseAdapter adapter) {
		return adapter.context;
	}

	public INodeSel getParent() {
		return parent;
	}

	public void setParent(INodeSel parent) {
		this.parent = parent;
	}

	public RecorderMemberChooseAdapter(Context context) {
		inflater = LayoutInflater.from(context);
		this.context = context;
	}

	public List<Map<String, Object>> getmData() {
		return mData;
	}

	public void setmData(List<Map<String, Object>> mData) {
		this.mData = mData;
	}

	@Override
	public int getCount() {
		return mData != null ? mData.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		int viewType = getViewStatus(position, view, parent);

		// Any view passed in is discarded, and a new row layout is inflated every time this branch
		// runs.
		if (viewType != 1) {
			view = inflater.inflate(R.layout.recorder_choose_item, null);
			Map<String, Object> memberInfo = mData.get(position);

			TextView txtCharge = (TextView) view.findViewById(R.id.txt_charge);
			txtCharge.setText((String) memberInfo.get("name"));

			TextView txtClass = (TextView) view.findViewById(R.id.txt_class);
			txtClass.setText((String) memberInfo.get("answer"));

			ImageView imgAvatar = (ImageView) view
					.findViewById(R.id.recorder_choose_item_img_avatar);
			// The default avatar is set first, so the row shows an image when there is no
			// ImageInfo with a save path or while a load is pending.
			imgAvatar.setImageResource(R.drawable.head_default_small);
			if (memberInfo.containsKey("headSculpture")) {
				ImageInfo info = (ImageInfo) memberInfo.get("headSculpture");
				if (info.getSavePath() != null) {
					asyncInsertImage(info.getSavePath(), imgAvatar);
				}
			}

			// The tags let click handlers recover the row position and its map from the view.
			view.setTag(R.id.tag_first, position);
			view.setTag(R.id.tag_second, memberInfo);
		}

		return view;
	}

	/**
	 * 异步加载图片
	 * 
	 * @param imgUrl
	 * @param imgView
	 */
	public void asyncInsertImage(String imgUrl, ImageView imgView) {
		// The loader is created once and reused for every later avatar request of this adapter.
		if (imageLoader == null) {
			imageLoader = new AsyncImageLoader(false);
		}
		// The save path is turned into a thumbnail URL sized to 26 dp converted to pixels.
		String url = SystemUtil.getImgThumbUrl(imgUrl,
				TeacherUtility.dip2px(context, 26.0F));
		imageLoader.loadDrawable(url,
				new RecorderMemberChooseAvatarLoader(this, imgView));
	}

	@Override
	public void call(Object... arg0) {
		// Expects a File as the first argument and an Integer row position as the second; other
		// types throw ClassCastException, and a position outside mData throws on lookup.
		File saveFile = (File) arg0[0];
		int position = ((Integer) arg0[1]).intValue();
		Map<String, Object> memberInfo = mData.get(position);
		memberInfo.put("headSculpture", saveFile.getAbsolutePath());

		// The bitmap is drawn only if the map holds an ImageView under "headView"; otherwise only
		// the path is recorded.
		ImageView imgView = (ImageView) memberInfo.get("headView");
		if (imgView != null) {
			Bitmap bmp = BitmapFactory.decodeFile(saveFile.getAbsolutePath());
			imgView.setImageBitmap(bmp);
		}
	}
}
