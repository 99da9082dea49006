/*
 * Displays member maps as rows with a name, a reading time in minutes and an avatar, and reuses an
 * incoming row view when getViewStatus allows it. The avatar path is read as a plain String under
 * "savePath". Thumbnail sizing uses the inflater's context because no context field is kept. call
 * takes a finished avatar file and stores its absolute path under "headSculpture". It draws the
 * file into an ImageView stored under "headView" when one is present.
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
import com.edu.lyphone.college.util.SystemUtil;
import com.edu.lyphone.teaPhone.common.widget.AsyncImageLoader;
import com.edu.lyphone.teaPhone.teacher.utlis.TeacherUtility;

import java.io.File;
import java.util.List;
import java.util.Map;

import unnamed.RecorderMemberPassTimeAvatarLoader;
import com.edu.lyphone.R;

public class RecorderMemberPassTimeAdapter extends YJBaseAdapter implements
		ICallback {
	private List<Map<String, Object>> mData;
	private LayoutInflater inflater;
	private INodeSel parent;

	private AsyncImageLoader imageLoader;

	/**
	 * Static accessor that hands the inflater, and with it its context, to code outside the
	 * instance.
	 */
	public static LayoutInflater getInflater(RecorderMemberPassTimeAdapter adapter) {
		return adapter.inflater;
	}

	public INodeSel getParent() {
		return parent;
	}

	public void setParent(INodeSel parent) {
		this.parent = parent;
	}

	public RecorderMemberPassTimeAdapter(Context context) {
		inflater = LayoutInflater.from(context);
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
		// 0: 新建视图, 1: 不填充, 2: 复用传入的视图
		switch (viewType) {
		case 1:
			break;
		case 2:
			break;
		case 0:
			view = inflater.inflate(R.layout.recorder_choose_item, null);
			break;
		default:
			view = null;
			break;
		}

		// Reused views are bound here too, so the text, avatar and tags are all overwritten for
		// the current position.
		if (viewType != 1) {
			Map<String, Object> memberInfo = mData.get(position);

			TextView txtCharge = (TextView) view.findViewById(R.id.txt_charge);
			txtCharge.setText((String) memberInfo.get("name"));

			TextView txtClass = (TextView) view.findViewById(R.id.txt_class);
			// The value is concatenated as an object, so 15 shows as "15 分钟" and a missing value
			// shows as "null 分钟".
			txtClass.setText(memberInfo.get("readingTime") +" 分钟");

			ImageView imgAvatar = (ImageView) view
					.findViewById(R.id.recorder_choose_item_img_avatar);
			// The avatar is reset to the default first, so a reused row does not keep the previous
			// member's avatar while a new one loads.
			imgAvatar.setImageResource(R.drawable.head_default_small);
			if (memberInfo.containsKey("savePath")) {
				// Here the avatar is a String path under "savePath", not an ImageInfo; a value of
				// any other type throws ClassCastException.
				String imgUrl = (String) memberInfo.get("savePath");
				asyncInsertImage(imgUrl, imgAvatar);
			}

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
		// The loader is created on the first avatar request and reused afterwards.
		if (imageLoader == null) {
			imageLoader = new AsyncImageLoader(false);
		}
		// No context field is kept, so the inflater's context is used to convert 26 dp to pixels.
		String url = SystemUtil.getImgThumbUrl(imgUrl,
				TeacherUtility.dip2px(inflater.getContext(), 26.0F));
		imageLoader.loadDrawable(url,
				new RecorderMemberPassTimeAvatarLoader(this, imgView));
	}

	@Override
	public void call(Object... arg0) {
		// The first argument must be a File and the second an Integer position inside mData, or
		// the cast or the lookup throws.
		File saveFile = (File) arg0[0];
		int position = ((Integer) arg0[1]).intValue();
		Map<String, Object> memberInfo = mData.get(position);
		memberInfo.put("headSculpture", saveFile.getAbsolutePath());

		// Without a stored "headView", only the path is recorded and nothing is redrawn.
		ImageView imgView = (ImageView) memberInfo.get("headView");
		if (imgView != null) {
			Bitmap bmp = BitmapFactory.decodeFile(saveFile.getAbsolutePath());
			imgView.setImageBitmap(bmp);
		}
	}
}
