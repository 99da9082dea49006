/*
 * Shows member maps as rows with a name, a right-or-wrong verdict taken from the "answer" value,
 * and an avatar requested asynchronously from the ImageInfo under "headSculpture". Each row is
 * inflated anew, and the avatar loader is created on first use and shared by all rows. The
 * ICallback method leaves rows and data unchanged.
 */
package com.edu.lyphone.college.ui.adapter;

import android.content.Context;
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

import java.util.List;
import java.util.Map;

import unnamed.RecorderMemberJudgeAvatarLoader;
import com.edu.lyphone.R;

public class RecorderMemberJudgeAdapter extends YJBaseAdapter implements
		ICallback {
	/**
	 * Maps are read with the keys "name", "answer" and "headSculpture"; when present, the last
	 * must hold an ImageInfo.
	 */
	private List<Map<String, Object>> mData;
	private LayoutInflater inflater;
	private INodeSel parent;
	private AsyncImageLoader imageLoader;

	private Context context;

	/**
	 * Static accessor for the context, which asyncInsertImage also uses to size thumbnails.
	 */
	public static Context getContext(RecorderMemberJudgeAdapter adapter) {
		return adapter.context;
	}

	public INodeSel getParent() {
		return parent;
	}

	public void setParent(INodeSel parent) {
		this.parent = parent;
	}

	public RecorderMemberJudgeAdapter(Context context) {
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

		if (viewType != 1) {
			// A new row is inflated each time, so the view passed in is never reused.
			view = inflater.inflate(R.layout.recorder_choose_item, null);
			Map<String, Object> memberInfo = mData.get(position);

			TextView txtCharge = (TextView) view.findViewById(R.id.txt_charge);
			txtCharge.setText((String) memberInfo.get("name"));

			TextView txtClass = (TextView) view.findViewById(R.id.txt_class);
			final String gradeClass = (String) memberInfo.get("answer");
			// Only the exact string "0" counts as correct; "1", any other value or a missing
			// answer shows "错误". equals is called on the constant, so a null answer does not
			// throw.
			txtClass.setText("0".equals(gradeClass) ? "正确" : "错误");

			ImageView imgAvatar = (ImageView) view
					.findViewById(R.id.recorder_choose_item_img_avatar);
			// The default avatar stays in place unless a save path is present and an asynchronous
			// load is started for it.
			imgAvatar.setImageResource(R.drawable.head_default_small);
			if (memberInfo.containsKey("headSculpture")) {
				ImageInfo info = (ImageInfo) memberInfo.get("headSculpture");
				if (info.getSavePath() != null) {
					asyncInsertImage(info.getSavePath(), imgAvatar);
				}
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
		if (imageLoader == null) {
			imageLoader = new AsyncImageLoader(false);
		}
		// The thumbnail is requested at 26 dp converted to pixels for the adapter's context.
		String url = SystemUtil.getImgThumbUrl(imgUrl,
				TeacherUtility.dip2px(context, 26.0F));
		imageLoader.loadDrawable(url,
				new RecorderMemberJudgeAvatarLoader(this, imgView));
	}

	/**
	 * Calls through ICallback are accepted and change nothing.
	 */
	@Override
	public void call(Object... arg0) {
	}
}
