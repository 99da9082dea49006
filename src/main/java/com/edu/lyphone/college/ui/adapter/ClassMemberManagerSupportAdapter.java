/*
 * Shows class members as rows with an avatar and a check image marking assistants; each member is
 * a map with name, phone, account, "count", "id", "isAssistant" and an optional "head". A row
 * shows checked when isAssistant is true or its id is in selectedIds, and the check image's tag,
 * "check" or "uncheck", is set with the image. toggleAssistant flips isAssistant inside the data
 * map. The count field is seeded by setmData with the size of selectedIds and otherwise changes
 * only through setSelectedCount; getView never touches it.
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
import com.edu.lyphone.college.interfaces.IClsMemberSupport;
import com.edu.lyphone.college.util.SystemUtil;
import com.edu.lyphone.teaPhone.common.widget.AsyncImageLoader;
import com.edu.lyphone.teaPhone.teacher.utlis.TeacherUtility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ClassMemberSupportCheckClick;
import unnamed.ClassMemberSupportAvatarCallback;
import unnamed.ClassMemberSupportHolder;

public class ClassMemberManagerSupportAdapter extends YJBaseAdapter {

	private LayoutInflater inflater;
	private List<Map<String, Object>> data;
	private Context context;
	// 图片异步加载器
	private AsyncImageLoader imageLoader;
	private IClsMemberSupport listener;
	// 已选的id
	private ArrayList<Integer> selectedIds;
	// 已经被选中的数量
	private int count;

	public static Context getContext(ClassMemberManagerSupportAdapter adapter) {
		return adapter.context;
	}

	/**
	 * Returns count as last set. It does not recount selectedIds or the data.
	 */
	public static int getSelectedCount(ClassMemberManagerSupportAdapter adapter) {
		return adapter.count;
	}

	public static void setSelectedCount(ClassMemberManagerSupportAdapter adapter, int count) {
		adapter.count = count;
	}

	public static IClsMemberSupport getListener(ClassMemberManagerSupportAdapter adapter) {
		return adapter.listener;
	}

	public IClsMemberSupport getParent() {
		return listener;
	}

	public void setParent(IClsMemberSupport listener) {
		this.listener = listener;
	}

	public ClassMemberManagerSupportAdapter(Context context) {
		super();
		inflater = LayoutInflater.from(context);
	}

	public List<Map<String, Object>> getmData() {
		return data;
	}

	/**
	 * data, context and selectedIds are kept by reference. selectedIds must not be null, because
	 * its size is read at once.
	 */
	public void setmData(List<Map<String, Object>> data, Context context, ArrayList<Integer> selectedIds) {
		this.data = data;
		this.context = context;
		// count starts at the number of preselected ids; for example, selectedIds [3, 8] gives 2.
		// It is not recomputed when flags change later.
		count = selectedIds.size();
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
		ClassMemberSupportHolder holder;
		if (convertView == null) {
			// 加载布局
			convertView = inflater.inflate(R.layout.item_class_member_manager_support, null);
			holder = new ClassMemberSupportHolder();
			// 初始化控件
			holder.avatarView = (ImageView) convertView.findViewById(R.id.head);
			holder.nameText = (TextView) convertView.findViewById(R.id.name);
			holder.numberText = (TextView) convertView.findViewById(R.id.account);
			// This is the same row layout as the student adapter; its phone view is held as
			// statusText and bound to the phone number.
			holder.statusText = (TextView) convertView.findViewById(R.id.phone);
			holder.container = (LinearLayout) convertView.findViewById(R.id.imvLay);
			holder.checkIcon = (ImageView) convertView.findViewById(R.id.checkBtn);

			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("viewHolder", holder);
			map.put("index", position);
			convertView.setTag(map);
		} else {
			HashMap<String, Object> map = (HashMap<String, Object>) convertView.getTag();
			holder = (ClassMemberSupportHolder) map.get("viewHolder");
		}

		Map<String, Object> map = data.get(position);
		// The default avatar is set before any async load, so a recycled row never shows the
		// previous member's picture. The tag names the avatar the row now waits for, if any.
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
		// The container tag is the entry's "count" value, which is separate from the count field.
		holder.container.setTag((Integer) map.get("count"));
		Boolean isAssistant = (Boolean) map.get("isAssistant");

		// isAssistant is unboxed, so a missing or null flag throws here.
		if (isAssistant) {
			holder.checkIcon.setImageResource(R.drawable.member_check);
			holder.checkIcon.setTag("check");
		} else {
			holder.checkIcon.setImageResource(R.drawable.member_uncheck);
			holder.checkIcon.setTag("uncheck");
		}

		// A preselected id overrides isAssistant. For example, isAssistant false with id 4 and
		// selectedIds [4] ends as "check".
		for (int i = 0; i < selectedIds.size(); i++) {
			int id = (Integer) map.get("id");
			// The list's Integer is unboxed against the int id, so ids are compared by value.
			if (selectedIds.get(i) == id) {
				holder.checkIcon.setImageResource(R.drawable.member_check);
				holder.checkIcon.setTag("check");
			}
		}

		// 设置单击事件
		holder.container.setOnClickListener(new ClassMemberSupportCheckClick(this));

		return convertView;
	}

	/**
	 * Flips the flag for position in the shared data map. It does not update count or selectedIds,
	 * so a preselected id still shows checked.
	 */
	public static void toggleAssistant(ClassMemberManagerSupportAdapter adapter, int position) {
		Map<String, Object> map = adapter.data.get(position);
		boolean isAssistant = (Boolean) map.get("isAssistant");
		if (isAssistant) {
			map.put("isAssistant", false);
		} else {
			map.put("isAssistant", true);
		}
	}

	/**
	 * Same avatar flow as the other member adapters: one lazily created loader, a 36dp thumbnail
	 * URL, and the URL tag set before the request.
	 */
	public void asyncInsertImage(String fileName, ImageView imageView) {
		if (imageLoader == null) {
			imageLoader = new AsyncImageLoader(false);
		}

		// 转换路径
		String imageUrl = SystemUtil.getImgThumbUrl(fileName, TeacherUtility.dip2px(context, 36));

		imageView.setTag(imageUrl);
		// 发起异步请求
		imageLoader.loadDrawable(imageUrl, new ClassMemberSupportAvatarCallback(this,imageView));
	}

}
