/*
 * Fills one list row per courseware map with its name, a teacher line, two count texts, a cover
 * thumbnail and a joined marker, and makes the row body clickable. Callers must supply the data
 * with setmData before the list asks for rows; getCount reports zero until then. Each row's view
 * holder is kept in a HashMap on the row's tag, so recycled rows skip the findViewById lookups.
 * The class id and the join flags go on the body container's tag, next to a click listener that is
 * constructed with the adapter itself, and the adapter exposes its parent selector through
 * getParentOf.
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
import com.edu.lyphone.college.interfaces.INodeSel;
import com.edu.lyphone.college.tools.ImageLoader;
import com.edu.lyphone.college.util.SystemUtil;
import com.edu.lyphone.teaPhone.teacher.utlis.TeacherUtility;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.SelectCoursewareClickListener;
import unnamed.SelectCoursewareViewHolder;

public class SelectCoursewareAdapter extends YJBaseAdapter {
	private LayoutInflater inflater;
	private Context context;
	private List<Map<String, Object>> data;
	private INodeSel parent;

	/**
	 * Static counterpart of getParent that reads the private field of the adapter passed in; the
	 * click listeners are given the adapter rather than the parent.
	 */
	public static INodeSel getParentOf(SelectCoursewareAdapter adapter) {
		return adapter.parent;
	}

	public INodeSel getParent() {
		return parent;
	}

	public void setParent(INodeSel parent) {
		this.parent = parent;
	}

	/**
	 * Only the inflater is set here; context stays null until setmData supplies it.
	 */
	public SelectCoursewareAdapter(Context context) {
		inflater = LayoutInflater.from(context);
	}

	public List<Map<String, Object>> getmData() {
		return data;
	}

	/**
	 * Keeps the caller's list by reference, not a copy, and does not notify the list view, so the
	 * caller must trigger a redraw.
	 */
	public void setmData(List<Map<String, Object>> data, Context context) {
		this.data = data;
		this.context = context;
	}

	@Override
	public int getCount() {
		return data != null ? data.size() : 0;
	}

	/**
	 * Rows are read straight from data inside getView, so item lookup and ids return null and 0
	 * for every position.
	 */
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

		SelectCoursewareViewHolder viewHolder = null;

		// A row is inflated only when no recycled view is offered; its holder is then cached under
		// "viewHolder" in a map set as the row's tag.
		if (convertView == null) {

			convertView = inflater.inflate(R.layout.item_select_courseware, null);

			viewHolder = new SelectCoursewareViewHolder();

			viewHolder.container = (LinearLayout) convertView.findViewById(R.id.bodyView);
			viewHolder.titleView = (TextView) convertView.findViewById(R.id.coursewareName);
			viewHolder.dateView = (TextView) convertView.findViewById(R.id.teacherTime);
			viewHolder.teacherView = (TextView) convertView.findViewById(R.id.joinedNumView);
			viewHolder.classView = (TextView) convertView.findViewById(R.id.leaveNumView);
			viewHolder.countView = (TextView) convertView.findViewById(R.id.joinClass);
			viewHolder.coverView = (ImageView) convertView.findViewById(R.id.coursewareImgView);

			HashMap<String, Object> tModel = new HashMap<String, Object>();
			tModel.put("viewHolder", viewHolder);
			// "index" is written only at inflation time, so on a recycled row it keeps the
			// position the row was first built for.
			tModel.put("index", position);

			convertView.setTag(tModel);
		} else {
			HashMap<String, Object> tModel = (HashMap<String, Object>) convertView.getTag();
			viewHolder = (SelectCoursewareViewHolder) tModel.get("viewHolder");
		}

		// Position must be below getCount; the values below are cast to String or Boolean, so a
		// map holding another type under these keys throws ClassCastException.
		Map<String, Object> dataEntry = data.get(position);

		viewHolder.titleView.setText((String) dataEntry.get("coursewareName"));
		viewHolder.dateView.setText("教师：" + (String) dataEntry.get("teacherTime"));
		viewHolder.teacherView.setText((String) dataEntry.get("joinedNumView"));
		viewHolder.classView.setText((String) dataEntry.get("leaveNumView"));

		// The placeholder is set on every bind before any load, so a recycled row does not keep
		// the previous entry's cover when the new entry has none.
		viewHolder.coverView.setImageResource(R.drawable.objectnull);

		// An empty path keeps the placeholder; a missing imgSavePath key yields null and the
		// equals call throws. The thumbnail is requested at 120 by 80 dp converted to pixels.
		if (!((String) dataEntry.get("imgSavePath")).equals("")) {
			String imgurl = SystemUtil.getImgThumbUrl((String) dataEntry.get("imgSavePath"), TeacherUtility.dip2px(inflater.getContext(), 120), TeacherUtility.dip2px(inflater.getContext(), 80));
			ImageLoader.getImageLoader().DisplayImage(imgurl, viewHolder.coverView);
		}

		viewHolder.countView.setVisibility(View.VISIBLE);
		// Boolean.TRUE.equals treats a missing or null isJoined as not joined, and the else branch
		// clears the marker so a recycled row does not keep it.
		if (Boolean.TRUE.equals(dataEntry.get("isJoined"))) {
			viewHolder.countView.setText("已加入");
		} else {
			viewHolder.countView.setText("");
		}

		// A fresh map is built on each bind and replaces whatever a previous entry left on the
		// container's tag.
		HashMap<String, Object> tModel = new HashMap<String, Object>();
		tModel.put("clsId", (String) dataEntry.get("clsId"));
		tModel.put("notAllowJoin", (Boolean) dataEntry.get("notAllowJoin"));
		tModel.put("isJoined", (Boolean) dataEntry.get("isJoined"));

		viewHolder.container.setTag(tModel);

		// A new listener is attached on each bind and replaces the one from the row's earlier use.
		viewHolder.container.setOnClickListener(new SelectCoursewareClickListener(this));

		return convertView;
	}
}
