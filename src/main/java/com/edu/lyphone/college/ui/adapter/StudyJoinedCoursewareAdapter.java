/*
 * Shows the courseware a user has joined, one row per map, with an optional avatar thumbnail, a
 * "courseware - class" title, HTML-rendered detail text and a teacher line. Each of the four
 * content views gets its own enter listener, built with the same class id, class name, courseware
 * name and courseware id. The more view gets a popup listener, and showPopupWindow builds a
 * two-option menu whose rows share the class map taken from the given view's tag. popupWindow
 * holds the one open popup, and static accessors expose it along with context and parent. setmData
 * must run before rows are drawn, since getView reads context for pixel sizes.
 */
package com.edu.lyphone.college.ui.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.edu.lyphone.R;
import com.edu.lyphone.college.interfaces.INodeSel;
import com.edu.lyphone.college.tools.ImageLoader;
import com.edu.lyphone.college.util.SystemUtil;
import com.edu.lyphone.teaPhone.teacher.utlis.TeacherUtility;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.StudyCoursewareViewHolder;
import unnamed.StudyJoinedCoursewareEnterClickListener;
import unnamed.StudyJoinedCoursewareNameEnterClickListener;
import unnamed.StudyJoinedCoursewareTimeEnterClickListener;
import unnamed.StudyJoinedCoursewareCountEnterClickListener;
import unnamed.StudyJoinedCoursewarePopupClickListener;
import unnamed.StudyJoinedCoursewareDismissClickListener;
import unnamed.StudyJoinedCoursewareExitClickListener;

public class StudyJoinedCoursewareAdapter extends YJBaseAdapter {

	private LayoutInflater inflater;
	private Context context;
	private List<Map<String, Object>> data;
	private INodeSel parent;
	private PopupWindow popupWindow;

	/**
	 * Static accessors read the private fields of the given adapter; the listeners created in
	 * getView receive the adapter, not these values.
	 */
	public static Context getContextOf(StudyJoinedCoursewareAdapter adapter) {
		return adapter.context;
	}

	public static INodeSel getParentOf(StudyJoinedCoursewareAdapter adapter) {
		return adapter.parent;
	}

	public static PopupWindow getPopupWindowOf(
			StudyJoinedCoursewareAdapter adapter) {
		return adapter.popupWindow;
	}

	public INodeSel getParent() {
		return parent;
	}

	public void setParent(INodeSel parent) {
		this.parent = parent;
	}

	/**
	 * Context is not stored here; it arrives with setmData.
	 */
	public StudyJoinedCoursewareAdapter(Context context) {
		inflater = LayoutInflater.from(context);
	}

	public List<Map<String, Object>> getmData() {
		return data;
	}

	/**
	 * Sets both the row list, kept by reference, and the context that getView uses for thumbnail
	 * sizing.
	 */
	public void setmData(List<Map<String, Object>> data, Context context) {
		this.data = data;
		this.context = context;
	}

	@Override
	public int getCount() {
		return data != null ? data.size() : 0;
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
	public View getView(int position, View convertView, ViewGroup parent) {

		StudyCoursewareViewHolder viewHolder = null;

		// The holder is cached in a map under "viewHolder"; "index" records only the position at
		// inflation.
		if (convertView == null) {

			convertView = inflater.inflate(R.layout.item_study_joined_courseware, null);

			viewHolder = new StudyCoursewareViewHolder();

			viewHolder.iconView = (ImageView) convertView
					.findViewById(R.id.clsImage);
			viewHolder.nameView = (TextView) convertView
					.findViewById(R.id.coursewareName);
			viewHolder.thumbView = (ImageView) convertView
					.findViewById(R.id.moreView);
			viewHolder.timeView = (TextView) convertView
					.findViewById(R.id.context);
			viewHolder.countView = (TextView) convertView
					.findViewById(R.id.teacherView);

			HashMap<String, Object> tModel = new HashMap<String, Object>();
			tModel.put("viewHolder", viewHolder);
			tModel.put("index", position);
			convertView.setTag(tModel);
		} else {
			HashMap<String, Object> tModel = (HashMap<String, Object>) convertView
					.getTag();
			viewHolder = (StudyCoursewareViewHolder) tModel.get("viewHolder");
		}

		Map<String, Object> dataEntry = data.get(position);

		// Only the key's presence is tested, so a present key with any value goes to a thumbnail
		// request at 120 by 80 dp. Otherwise the icon is cleared so a recycled row drops the
		// previous avatar.
		if (dataEntry.containsKey("headSculpture")) {
			String imgurl = SystemUtil.getImgThumbUrl(
					(String) dataEntry.get("headSculpture"),
					TeacherUtility.dip2px(context, 120),
					TeacherUtility.dip2px(context, 80));
			ImageLoader.getImageLoader().DisplayImage(imgurl, viewHolder.iconView);
		} else {
			viewHolder.iconView.setImageDrawable(null);
		}
		// String concatenation turns a missing class name into the text "null", e.g. "Math -
		// null".
		viewHolder.nameView.setText((String) dataEntry.get("coursewareName")
				+ " - " + (String) dataEntry.get("clsName"));
		// The detail text is parsed as HTML, so tags in "context" are rendered as styling rather
		// than shown literally.
		viewHolder.timeView.setText(Html.fromHtml((String) dataEntry
				.get("context")));
		viewHolder.countView.setText((String) dataEntry.get("teacherView"));

		// toString before parseInt accepts either an Integer or a numeric String, so 42 and "42"
		// both give 42. A non-numeric value throws NumberFormatException and a missing key throws
		// NullPointerException.
		int classid = Integer.parseInt(dataEntry.get("clsId").toString());
		String classname = (String) dataEntry.get("clsName");
		String coursewarename = (String) dataEntry.get("coursewareName");
		int coursewareid = Integer.parseInt(dataEntry.get("coursewareId")
				.toString());

		// 数据保存在tModel里
		HashMap<String, Object> tModel = new HashMap<String, Object>();
		tModel.put("clsId", classid);
		tModel.put("className", (String) dataEntry.get("clsName"));

		// The icon, name, detail and teacher views each get a separate listener with identical
		// arguments, so all four carry the same class and courseware values.
		viewHolder.iconView
				.setOnClickListener(new StudyJoinedCoursewareEnterClickListener(
						this, classid, classname, coursewarename, coursewareid));

		viewHolder.nameView
				.setOnClickListener(new StudyJoinedCoursewareNameEnterClickListener(
						this, classid, classname, coursewarename, coursewareid));

		viewHolder.timeView
				.setOnClickListener(new StudyJoinedCoursewareTimeEnterClickListener(
						this, classid, classname, coursewarename, coursewareid));

		viewHolder.countView
				.setOnClickListener(new StudyJoinedCoursewareCountEnterClickListener(
						this, classid, classname, coursewarename, coursewareid));

		// The more view's tag gets the class id as an int plus the class name; showPopupWindow
		// copies the tag of the view it is given onto its option rows.
		tModel = new HashMap<String, Object>();
		tModel.put("clsId", classid);
		tModel.put("className", classname);

		viewHolder.thumbView.setTag(tModel);

		// The popup listener receives the whole row, not just the more view.
		viewHolder.thumbView
				.setOnClickListener(new StudyJoinedCoursewarePopupClickListener(
						this, convertView));

		return convertView;
	}

	/**
	 * Any open popup is dismissed first, so only one stays in popupWindow. v must carry a HashMap
	 * tag, and that same map instance is set on both option rows; v is also the anchor for
	 * SystemUtil.showPopupWindow.
	 */
	public void showPopupWindow(View view, View v) {
		if (popupWindow != null) {
			popupWindow.dismiss();
			popupWindow = null;
		}
		View contentview = inflater.inflate(R.layout.popwin_courseware_study_label, null);

		LinearLayout exitllayout = (LinearLayout) contentview
				.findViewById(R.id.clsDetailView);
		exitllayout.setTag((HashMap<String, Object>) v.getTag());

		exitllayout
				.setOnClickListener(new StudyJoinedCoursewareDismissClickListener(
						this));

		LinearLayout cancellayout = (LinearLayout) contentview
				.findViewById(R.id.clsExitView);
		cancellayout.setTag((HashMap<String, Object>) v.getTag());
		cancellayout
				.setOnClickListener(new StudyJoinedCoursewareExitClickListener(
						this));

		// The final true makes the window focusable, so it takes key and touch input while shown.
		popupWindow = new PopupWindow(contentview, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		SystemUtil.showPopupWindow(popupWindow, contentview, v);
	}
}
