/*
 * Shows member submissions as rows with a name, a formatted submit time, an answer rendered from
 * HTML, an avatar and up to four attachment thumbnails. Each row is inflated anew. Avatars go
 * through a lazily created AsyncImageLoader, while attachments go through the loader returned by
 * ImageLoader.getImageLoader at a width of 75 dp. Each attachment slot gets a click object built
 * with the adapter, its slot index and the attachment list. openPhotoViewer copies such a list
 * into the shared Bimp.tempSelectBitmap list and starts PhotoViewPager at the given index.
 */
package com.edu.lyphone.college.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.edu.lyphone.college.interfaces.INodeSel;
import com.edu.lyphone.college.model.ImageInfo;
import com.edu.lyphone.college.tools.ImageLoader;
import com.edu.lyphone.college.util.SystemUtil;
import com.edu.lyphone.college.util.photoViewPager.PhotoViewPager;
import com.edu.lyphone.teaPhone.common.widget.AsyncImageLoader;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.util.Bimp;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.util.ImageItem;
import com.edu.lyphone.teaPhone.teacher.utlis.TeacherUtility;

import java.util.List;
import java.util.Map;

import unnamed.RecorderMemberResultAvatarLoader;
import unnamed.RecorderMemberResultClick;
import com.edu.lyphone.R;

public class RecorderMemberResultAdapter extends YJBaseAdapter {
	/**
	 * Maps are read with the keys "name", "submitTime", "answer", "headSculpture" and "attach".
	 */
	private List<Map<String, Object>> mData;
	private LayoutInflater inflater;
	private AsyncImageLoader imageLoader;
	private INodeSel parent;

	/**
	 * Static accessor that exposes the inflater, whose context is used for sizing and for starting
	 * the viewer.
	 */
	public static LayoutInflater getInflater(RecorderMemberResultAdapter adapter) {
		return adapter.inflater;
	}

	public INodeSel getParent() {
		return parent;
	}

	public void setParent(INodeSel parent) {
		this.parent = parent;
	}

	public RecorderMemberResultAdapter(Context context) {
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

		if (viewType != 1) {
			// The passed view is never reused; each row gets a freshly inflated layout.
			view = inflater.inflate(R.layout.recorder_choose_item_one, null);
			Map<String, Object> memberInfo = mData.get(position);

			TextView txtCharge = (TextView) view.findViewById(R.id.txt_charge);
			txtCharge.setText((String) memberInfo.get("name"));

			// 提交日期
			TextView txtClass = (TextView) view.findViewById(R.id.submitTimeView);
			// "submitTime" must hold a non-null Long: a missing value throws NullPointerException
			// at longValue, and a value of another type throws ClassCastException.
			Long mills = (Long) memberInfo.get("submitTime");
			String dateString = SystemUtil.getFormatTime(mills.longValue());
			txtClass.setText(new StringBuilder().append(dateString).append(" 提交").toString());

			// 回答
			TextView txtAnswer = (TextView) view
					.findViewById(R.id.choose_item_tv_answer);
			// A missing or null answer leaves the layout's own text; otherwise the string is
			// parsed as HTML, so formatting markup in it is rendered rather than shown as text.
			if (memberInfo.containsKey("answer")) {
				String str = (String) memberInfo.get("answer");
				if (str != null) {
					txtAnswer.setText(Html.fromHtml(str));
				}
			}

			ImageView imgAvatar = (ImageView) view
					.findViewById(R.id.recorder_choose_item_img_avatar);
			imgAvatar.setImageResource(R.drawable.head_default_small);
			if (memberInfo.containsKey("headSculpture")) {
				ImageInfo info = (ImageInfo) memberInfo.get("headSculpture");
				if (info.getSavePath() != null) {
					asyncInsertImage(info.getSavePath(), imgAvatar);
				}
			}

			// 设置附件，控制其显示和触发事件
			ImageView[] imgViews = new ImageView[4];
			imgViews[0] = (ImageView) view
					.findViewById(R.id.recorder_choose_item_img_file0);
			imgViews[1] = (ImageView) view
					.findViewById(R.id.recorder_choose_item_img_file1);
			imgViews[2] = (ImageView) view
					.findViewById(R.id.recorder_choose_item_img_file2);
			imgViews[3] = (ImageView) view
					.findViewById(R.id.recorder_choose_item_img_file3);
			// Slot 0 starts visible and the rest hidden; the branches below then show one slot per
			// attachment or hide slot 0 when there are none.
			imgViews[0].setVisibility(View.VISIBLE);
			for (int i = 1; i < 4; i++) {
				imgViews[i].setVisibility(View.GONE);
			}
			if (memberInfo.containsKey("attach")) {
				@SuppressWarnings("unchecked")
				final List<ImageInfo> attaches = (List<ImageInfo>) memberInfo
						.get("attach");
				if (attaches != null && attaches.size() > 0) {
					// Each of the first four attachments shows in its own slot and the remaining slots are hidden.
					// For example, two attachments show slots 0 and 1 and hide slots 2 and 3.
					int count = Math.min(attaches.size(), imgViews.length);
					// Attachment thumbnails are requested at 75 dp converted to pixels, which is
					// larger than the 26 dp avatar.
					int width = TeacherUtility.dip2px(inflater.getContext(), 75.0F);
					for (int i = 0; i < count; i++) {
						String path = attaches.get(i).getSavePath();
						imgViews[i].setVisibility(View.VISIBLE);
						String url = SystemUtil.getImgThumbUrl(path, width);
						ImageLoader.getImageLoader().DisplayImage(url, imgViews[i]);
						// Each slot's click object is built with its own slot index, such as 2 for
						// the third thumbnail, together with the whole list.
						final int index = i;
						imgViews[i]
								.setOnClickListener(new RecorderMemberResultClick(
										this, index, attaches));
					}
					for (int i = count; i < 4; i++) {
						imgViews[i].setVisibility(View.GONE);
					}
				} else {
					// A null or empty attachment list also hides slot 0, so the row shows no
					// thumbnails.
					imgViews[0].setVisibility(View.GONE);
				}
			} else {
				imgViews[0].setVisibility(View.GONE);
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
	public void asyncInsertImage(final String imgUrl, final ImageView imgView) {
		// The loader is created on first use and shared by all avatar requests of this adapter.
		if (imageLoader == null) {
			imageLoader = new AsyncImageLoader(false);
		}
		String url = SystemUtil.getImgThumbUrl(imgUrl,
				TeacherUtility.dip2px(inflater.getContext(), 26.0F));
		imageLoader.loadDrawable(url, new RecorderMemberResultAvatarLoader(this, imgView));
	}

	/**
	 * Does nothing for a null or empty list. Otherwise it fills the shared Bimp.tempSelectBitmap
	 * with one ImageItem per element, carrying its name and save path. The elements must be
	 * ImageInfo, or the cast throws.
	 */
	public static void openPhotoViewer(RecorderMemberResultAdapter adapter, int position, List list) {
		if (list == null || list.size() <= 0) {
			return;
		}
		int size = list.size();
		ImageItem[] arrs = new ImageItem[size];
		// The shared list is cleared before filling, so the viewer sees only this list's images
		// and any earlier contents are lost.
		Bimp.tempSelectBitmap.clear();
		for (int i = 0; i < size; i++) {
			ImageItem item = arrs[i] = new ImageItem();
			item.imageId = "";
			item.setName(((ImageInfo) list.get(i)).getName());
			item.setUrl(((ImageInfo) list.get(i)).getSavePath());
			Bimp.tempSelectBitmap.add(arrs[i]);
		}
		if (Bimp.tempSelectBitmap.size() > 0) {
			Intent intent = new Intent();
			// Both extras are passed as strings; for example, index 1 of a three-image list sends
			// "1", and canDel is sent as "false".
			intent.putExtra("position", position + "");
			intent.putExtra("canDel", "false");
			intent.setClass(adapter.inflater.getContext(), PhotoViewPager.class);
			adapter.inflater.getContext().startActivity(intent);
		}
	}
}
