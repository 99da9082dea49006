/*
 * Shows students, each a map with name, phone, account, "count", "id", "isStudent" and an optional
 * "head", as rows with an avatar and a check image. A row shows checked when its isStudent flag is
 * true or its id is in selectedIds, and the check image's tag, "check" or "uncheck", is set
 * together with the image in each case. toggleStudent flips isStudent inside the data map itself,
 * so the new state appears the next time getView binds that position. Avatars load as in the
 * member adapter: default image first, then an asynchronous thumbnail.
 */
package com.edu.lyphone.college.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.edu.lyphone.R;
import com.edu.lyphone.college.interfaces.IClsMemberStudent;
import com.edu.lyphone.college.util.SystemUtil;
import com.edu.lyphone.teaPhone.common.widget.AsyncImageLoader;
import com.edu.lyphone.teaPhone.teacher.utlis.TeacherUtility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ClassMemberStudentCheckClick;
import unnamed.ClassMemberStudentAvatarCallback;
import unnamed.ClassMemberStudentHolder;

public class ClassMemberManagerStudentAdapter extends YJBaseAdapter {

	private LayoutInflater inflater;
	private List<Map<String, Object>> data;
	private Context context;
	// 图片异步加载器
	private AsyncImageLoader imageLoader;
	private IClsMemberStudent listener;
	// 已选的id
	private ArrayList<Integer> selectedIds;

	public static Context getContext(ClassMemberManagerStudentAdapter adapter) {
		return adapter.context;
	}

	public static IClsMemberStudent getListener(ClassMemberManagerStudentAdapter adapter) {
		return adapter.listener;
	}

	public IClsMemberStudent getParent() {
		return listener;
	}

	public void setParent(IClsMemberStudent listener) {
		this.listener = listener;
	}

	public ClassMemberManagerStudentAdapter(Context context) {
		super();
		inflater = LayoutInflater.from(context);
	}

	public List<Map<String, Object>> getmData() {
		return data;
	}

	/**
	 * selectedIds must not be null, because getView walks it for every row. All three values are
	 * kept by reference.
	 */
	public void setmData(List<Map<String, Object>> data, Context context, ArrayList<Integer> selectedIds) {
		this.data = data;
		this.context = context;
		this.selectedIds = selectedIds;
	}

	@Override
	public int getCount() {
		return data != null ? data.size() : 0;
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@SuppressWarnings("unchecked")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ClassMemberStudentHolder holder;
		if (convertView == null) {
			// 加载布局
			convertView = inflater.inflate(R.layout.item_class_member_manager_support, null);
			holder = new ClassMemberStudentHolder();
			// 初始化控件
			holder.avatarView = (ImageView) convertView.findViewById(R.id.head);
			holder.nameText = (TextView) convertView.findViewById(R.id.name);
			holder.numberText = (TextView) convertView.findViewById(R.id.account);
			holder.statusText = (TextView) convertView.findViewById(R.id.phone);
			holder.container = (LinearLayout) convertView.findViewById(R.id.imvLay);
			holder.checkIcon = (ImageView) convertView.findViewById(R.id.checkBtn);

			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("viewHolder", holder);
			map.put("index", position);
			convertView.setTag(map);
		} else {
			HashMap<String, Object> map = (HashMap<String, Object>) convertView.getTag();
			holder = (ClassMemberStudentHolder) map.get("viewHolder");
		}

		Map<String, Object> map = data.get(position);
		// The default avatar is set before any async load, so a recycled row never shows the
		// previous student's picture. The tag names the avatar the row now waits for, if any.
		holder.avatarView.setImageResource(R.drawable.member_head);
		holder.avatarView.setTag(null);

		// 有头像路径时异步加载
		if (map.containsKey("head") && (String) map.get("head") != null) {
			String fileName = (String) map.get("head");
			asyncInsertImage(fileName, holder.avatarView);
		}

		holder.nameText.setText((String) map.get("name"));
		holder.statusText.setText((String) map.get("phone"));
		holder.numberText.setText((String) map.get("account"));
		// The container's tag carries the entry's "count" value, not its position.
		holder.container.setTag((Integer) map.get("count"));
		Boolean isStudent = (Boolean) map.get("isStudent");

		// isStudent is unboxed, so every entry needs a non-null "isStudent" Boolean or this line
		// throws.
		if (isStudent) {
			holder.checkIcon.setImageResource(R.drawable.member_check);
			holder.checkIcon.setTag("check");
		} else {
			holder.checkIcon.setImageResource(R.drawable.member_uncheck);
			holder.checkIcon.setTag("uncheck");
		}

		// An id in selectedIds forces the checked state even when isStudent is false. For example,
		// isStudent false, id 12 and selectedIds [5, 12] give "uncheck" first, then the match at i
		// = 1 sets "check".
		for (int i = 0; i < selectedIds.size(); i++) {
			int id = (Integer) map.get("id");
			// id is an int, so the Integer from the list is unboxed and compared by value, not by
			// identity.
			if (selectedIds.get(i) == id) {
				holder.checkIcon.setImageResource(R.drawable.member_check);
				holder.checkIcon.setTag("check");
			}
		}

		// 设置单击事件
		holder.container.setOnClickListener(new ClassMemberStudentCheckClick(this));

		return convertView;
	}

	/**
	 * Flips the flag at position. The row shows the change only when getView next binds it, and a
	 * position whose id is in selectedIds still shows checked.
	 */
	public static void toggleStudent(ClassMemberManagerStudentAdapter adapter, int position) {
		Map<String, Object> map = adapter.data.get(position);
		boolean isStudent = (Boolean) map.get("isStudent");
		if (isStudent) {
			map.put("isStudent", false);
		} else {
			map.put("isStudent", true);
		}
	}

	/**
	 * Same flow as in the member adapter: one lazily created loader, a 36dp thumbnail URL, and the
	 * URL tag set before the request.
	 */
	public void asyncInsertImage(String fileName, ImageView imageView) {
		if (imageLoader == null) {
			imageLoader = new AsyncImageLoader(false);
		}

		// 转换路径
		String imageUrl = SystemUtil.getImgThumbUrl(fileName, TeacherUtility.dip2px(context, 36));

		imageView.setTag(imageUrl);
		// 发起异步请求
		imageLoader.loadDrawable(imageUrl, new ClassMemberStudentAvatarCallback(this,imageView));
	}

}
