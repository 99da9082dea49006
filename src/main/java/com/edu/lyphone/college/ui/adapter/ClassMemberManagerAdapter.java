/*
 * Shows class members, each a map with name, phone, account, memberId, isAssistant and an optional
 * "headPath", in swipeable rows whose avatar thumbnail loads asynchronously. setmData must run
 * before the list renders, because getView uses its context for the row height and its classId for
 * the action tag. Each bind puts a map of memberId, clsId, name and isAssistant on the status text
 * and hands that view to fresh detail and delete click listeners. Static accessors expose context,
 * the parent listener and the current swipe layout to other classes.
 */
package com.edu.lyphone.college.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.edu.lyphone.R;
import com.edu.lyphone.college.interfaces.IClsMember;
import com.edu.lyphone.college.tools.SwipeLayout;
import com.edu.lyphone.college.util.SystemUtil;
import com.edu.lyphone.teaPhone.common.widget.AsyncImageLoader;
import com.edu.lyphone.teaPhone.teacher.utlis.TeacherUtility;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ClassMemberDetailClick;
import unnamed.ClassMemberDelClick;
import unnamed.ClassMemberSwipeListener;
import unnamed.ClassMemberAvatarCallback;
import unnamed.ClassMemberManagerHolder;

public class ClassMemberManagerAdapter extends YJBaseAdapter {

	private LayoutInflater inflater;
	private List<Map<String, Object>> data;
	private Context context;
	private int classId;
	// 图片异步加载器
	private AsyncImageLoader imageLoader;
	private IClsMember listener;
	// 当前的SwipeLayout对象
	private SwipeLayout swipeLayout;

	public static Context getContext(ClassMemberManagerAdapter adapter) {
		return adapter.context;
	}

	public static IClsMember getListener(ClassMemberManagerAdapter adapter) {
		return adapter.listener;
	}

	public static void setSwipeLayout(ClassMemberManagerAdapter adapter, SwipeLayout swipeLayout) {
		adapter.swipeLayout = swipeLayout;
	}

	public static SwipeLayout getSwipeLayout(ClassMemberManagerAdapter adapter) {
		return adapter.swipeLayout;
	}

	public IClsMember getParent() {
		return listener;
	}

	public void setParent(IClsMember listener) {
		this.listener = listener;
	}

	public ClassMemberManagerAdapter(Context context) {
		super();
		inflater = LayoutInflater.from(context);
	}

	public List<Map<String, Object>> getmData() {
		return data;
	}

	public void setmData(List<Map<String, Object>> data, Context context, int classId) {
		this.data = data;
		this.context = context;
		this.classId = classId;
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
		ClassMemberManagerHolder holder;
		if (convertView == null) {
			// 加载布局
			convertView = inflater.inflate(R.layout.item_class_member_manager, null);
			// Each new row is fixed at full width and a height of 50dp, converted to pixels for
			// the screen density.
			convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, TeacherUtility.dip2px(context, 50)));
			holder = new ClassMemberManagerHolder();
			// 初始化控件
			holder.swipeLayout = (SwipeLayout) convertView.findViewById(R.id.swipeLayoutView);
			holder.container = (LinearLayout) convertView.findViewById(R.id.bodyView);
			holder.icon = (ImageView) convertView.findViewById(R.id.stuHead);
			holder.nameText = (TextView) convertView.findViewById(R.id.memberName);
			holder.detailText = (TextView) convertView.findViewById(R.id.memberPhone);
			holder.statusText = (TextView) convertView.findViewById(R.id.memberDel);
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("viewHolder", holder);
			map.put("index", position);
			convertView.setTag(map);
		} else {
			HashMap<String, Object> map = (HashMap<String, Object>) convertView.getTag();
			holder = (ClassMemberManagerHolder) map.get("viewHolder");
		}

		Map<String, Object> map = data.get(position);

		// The default avatar is set before any async load, so a recycled row never shows the
		// previous member's picture. The tag names the avatar the row now waits for, if any.
		holder.icon.setImageResource(R.drawable.member_head);
		holder.icon.setTag(null);

		// 有头像路径时异步加载
		if (map.containsKey("headPath") && (String) map.get("headPath") != null) {
			String fileName = (String) map.get("headPath");
			asyncInsertImage(fileName, holder.icon);
		}

		holder.nameText.setText((String) map.get("name"));
		// Java concatenation prints a missing value as "null". For example, phone "138" and
		// account "abc" give "138 (abc)".
		holder.detailText.setText((String) map.get("phone") + " (" + (String) map.get("account") + ")");

		// A fresh map per bind means a reused row never carries the previous member's id or
		// assistant flag into its listeners.
		HashMap<String, Object> temp = new HashMap<String, Object>();
		temp.put("memberId", (Integer) map.get("memberId"));
		temp.put("clsId", classId);
		temp.put("name", (String) map.get("name"));
		temp.put("isAssistant", (Boolean) map.get("isAssistant"));
		holder.statusText.setTag(temp);

		// 设置单击事件
		holder.container.setOnClickListener(new ClassMemberDetailClick(this,holder.statusText));

		holder.statusText.setOnClickListener(new ClassMemberDelClick(this,holder.statusText));

		holder.swipeLayout.setOnSwipeListener(new ClassMemberSwipeListener(this));

		return convertView;
	}

	public void asyncInsertImage(String fileName, ImageView imageView) {
		// The loader is created on the first avatar request and reused for all later ones. The
		// thumbnail URL is sized to 36dp in pixels, so context must already be set.
		if (imageLoader == null) {
			imageLoader = new AsyncImageLoader(false);
		}

		// 转换路径
		String imageUrl = SystemUtil.getImgThumbUrl(fileName, TeacherUtility.dip2px(context, 36));

		// The tag is set after getView's reset and before the request starts, so it names the
		// image this row is waiting for.
		imageView.setTag(imageUrl);
		// 发起异步请求
		imageLoader.loadDrawable(imageUrl, new ClassMemberAvatarCallback(this,imageView));
	}

}
