/*
 * Lists courseware rows from a list of maps, each showing a name, a plain-text remark, a thumbnail
 * and the classes the courseware was sent to. getView keeps a map from courseware id to the row
 * view currently bound, so refreshClass can redraw the class section of a visible row from its id
 * alone. The constructor's mode decides whether rows offer an edit icon that opens a single popup
 * of actions. Listeners built with the adapter reach the class-select callback and that popup
 * through the static accessors.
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

import com.edu.lyphone.college.interfaces.IClassSelect;
import com.edu.lyphone.college.model.CoursewareClassInfo;
import com.edu.lyphone.college.tools.ImageLoader;
import com.edu.lyphone.college.util.SystemUtil;
import com.edu.lyphone.teaPhone.teacher.utlis.TeacherUtility;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.CoursewareButtonClickListener;
import unnamed.CoursewareButtonPressListener;
import unnamed.CoursewareButtonTapListener;
import unnamed.CoursewareDismissButtonClickListener;
import unnamed.CoursewareDismissButtonTapListener;
import unnamed.DismissDialogClickBtnListener;
import unnamed.DismissDialogClickListener;
import unnamed.HideChildrenClickListener;
import unnamed.PopupWindowClickListener;
import unnamed.SelectClassClickListener;
import unnamed.ShowChildrenClickListener;
import com.edu.lyphone.R;

public class TeachCoursewareAdapter extends YJBaseAdapter {
	private List<Map<String, Object>> data;
	private LayoutInflater inflater;
	/**
	 * Filled only by addIdToMap; adding the same id twice keeps the later map.
	 */
	private Map<Integer, Map<String, Object>> mapsById;
	/**
	 * Each view appears under at most one id, because getView removes a view from its old id
	 * before adding it again.
	 */
	private Map<Integer, View> viewsById;
	private String mode;
	private Context context;
	private PopupWindow popupWindow;
	private IClassSelect parent;

	public IClassSelect getParent() {
		return parent;
	}

	public void setParent(IClassSelect parent) {
		this.parent = parent;
	}

	/**
	 * These static accessors expose private state to code that holds the adapter; the popup stays
	 * null until showPopupWindow has run.
	 */
	public static IClassSelect getParentOf(TeachCoursewareAdapter adapter) {
		return adapter.parent;
	}

	public static PopupWindow getPopupWindowOf(TeachCoursewareAdapter adapter) {
		return adapter.popupWindow;
	}

	public TeachCoursewareAdapter(Context context, String mode) {
		inflater = LayoutInflater.from(context);
		this.mode = mode;
		this.context = context;
	}

	public List<Map<String, Object>> getmData() {
		return data;
	}

	public void setmData(List<Map<String, Object>> data) {
		this.data = data;
	}

	/**
	 * @param id
	 *            id号
	 * @param map
	 *            map参数
	 */
	public void addIdToMap(int id, Map<String, Object> map) {
		if (null == mapsById) {
			mapsById = new HashMap<Integer, Map<String, Object>>();
		}
		mapsById.put(id, map);
	}

	/**
	 * 根据id得到对应的map
	 *
	 * @param id
	 * @return
	 */
	public Map<String, Object> getMapById(int id) {
		// Returns null both when nothing has been registered yet and when this id is absent.
		if (null == mapsById || !mapsById.containsKey(id)) {
			return null;
		}
		return mapsById.get(id);
	}

	/**
	 * 根据课件的id获取相应的view
	 *
	 * @param id
	 *            id号
	 * @return id对应view
	 */
	public View getViewById(int id) {
		// Filled only by getView, so this is null until a row with that id has been bound; it
		// returns the view currently bound to the id.
		if (null == viewsById || !viewsById.containsKey(id)) {
			return null;
		}
		return viewsById.get(id);
	}

	public void refreshClass(View convertView, int id,
			List<CoursewareClassInfo> classList) {
		// A null view means the caller knows only the id, so the row is looked up; if no row is
		// bound to that id, nothing is redrawn.
		if (null == convertView) {
			convertView = getViewById(id);
		}
		if (null != convertView) {
			LinearLayout lay = (LinearLayout) convertView
					.findViewById(R.id.courseware_class_layout);

			if (null != classList && classList.size() > 0) {
				convertView.findViewById(R.id.courseware_class_image)
						.setVisibility(View.VISIBLE);
				lay.setVisibility(View.VISIBLE);
				// 课件发送班级
				int c = classList.size();
				LinearLayout item;
				// Old class items are cleared first so a recycled row never keeps the classes of
				// an earlier courseware.
				lay.removeAllViews();
				for (int i = 0; i < c; i++) {
					item = (LinearLayout) inflater.inflate(
							R.layout.teach_src_tab_courseware_adapter_class,
							null);
					TextView tv = (TextView) item
							.findViewById(R.id.course_class_tv);
					TextView cc = (TextView) item
							.findViewById(R.id.course_class_tc);
					CoursewareClassInfo info = classList.get(i);
					tv.setText("班级: " + info.getName());// 设置名称
					cc.setText(info.getPersonCount() + " 人");
					lay.addView(item);
					// Only the first two classes stay visible: with five classes, items 0 and 1
					// show and items 2 to 4 stay hidden until the show control expands them.
					item.setVisibility(i > 1 ? View.GONE : View.VISIBLE);
					item.setOnClickListener(new SelectClassClickListener(this,
							info));
				}
				LinearLayout showOpView = (LinearLayout) convertView
						.findViewById(R.id.tv_showClass);
				LinearLayout hideClassOp = (LinearLayout) convertView
						.findViewById(R.id.tv_hideClass);
				// Both controls are reset and the show listener is cleared on every refresh, so a
				// row reused from a longer list does not keep a stale toggle.
				showOpView.setVisibility(View.GONE);
				hideClassOp.setVisibility(View.GONE);
				showOpView.setOnClickListener(null);
				// The toggle appears only with more than two classes; with exactly two, every item
				// is already visible.
				if (2 < c) {
					showOpView.setVisibility(View.VISIBLE);
					showOpView.setOnClickListener(new ShowChildrenClickListener(this, c, lay, showOpView, hideClassOp));
					hideClassOp.setOnClickListener(new HideChildrenClickListener(this, c, lay, showOpView, hideClassOp));
				}
			} else {
				// An empty or null list hides the whole class section, including its image and
				// both toggles.
				convertView.findViewById(R.id.courseware_class_image)
						.setVisibility(View.GONE);
				lay.setVisibility(View.GONE);
				convertView.findViewById(R.id.tv_showClass).setVisibility(View.GONE);
				convertView.findViewById(R.id.tv_hideClass).setVisibility(View.GONE);
			}
		}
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
		// Statuses 1 and 2 keep the passed view and rebind it in full; status 0 inflates a new
		// row.
		switch (this.getViewStatus(position, convertView, parent)) {
		case 1:
			break;
		case 0:
			convertView = inflater.inflate(
					R.layout.teach_src_tab_coursewaretab_item, null);
			break;
		case 2:
			break;
		default:
			convertView = null;
			break;
		}
		Map<String, Object> map = data.get(position);
		TextView tv = (TextView) convertView
				.findViewById(R.id.courseware_name_tv);
		if (map.containsKey("name")) {
			tv.setText((String) map.get("name"));
		}
		tv = (TextView) convertView.findViewById(R.id.courseware_remarks_tv);
		if (map.containsKey("introduce")) {
			String introduce = (String) map.get("introduce");
			if (null != introduce) {
				// Html.fromHtml parses the stored markup and toString keeps only its text, so tags
				// never show in the remark.
				tv.setText(Html.fromHtml(introduce).toString()); // 备注
			}
		}
		convertView.setTag(R.id.position, position);
		convertView.setTag(R.id.TAG_KEY_MAP, map);

		if (null == viewsById) {
			viewsById = new HashMap<Integer, View>();
		}
		// A recycled view is still registered under the courseware it showed before; removing it
		// first stops getViewById from returning it for that old id.
		viewsById.values().remove(convertView);
		viewsById.put((Integer) map.get("id"), convertView);// 设置id与原View

		if (map.containsKey("classListSpinner")) {
			List<CoursewareClassInfo> classList = (List<CoursewareClassInfo>) map.get("classListSpinner");
			refreshClass(convertView, (Integer) map.get("id"), classList);
		} else {
			// Rows without a class list pass a null list, which hides the class section; the view
			// is non-null, so the id 0 is never looked up.
			refreshClass(convertView, 0, null);
		}

		// 缩略图
		ImageView imgIv = (ImageView) convertView
				.findViewById(R.id.courseware_img);
		if (map.containsKey("imgSavePath")) {
			// The thumbnail is requested at 135 by 90 dp, converted to pixels for this screen.
			String str = SystemUtil.getImgThumbUrl((String) map
					.get("imgSavePath"), TeacherUtility.dip2px(context, 135.0F),
					TeacherUtility.dip2px(context, 90.0F));
			ImageLoader.getImageLoader().DisplayImage(str, imgIv);
		} else {
			imgIv.setImageResource(R.drawable.icon_default);
		}
		// 编辑图
		ImageView editIv = (ImageView) convertView
				.findViewById(R.id.courseware_edit);
		// Only mode "own" gets the edit action; any other mode hides the icon.
		if (mode.equals("own")) {
			editIv.setOnClickListener(new PopupWindowClickListener(this, convertView, editIv));
		} else {
			editIv.setVisibility(View.GONE);
		}

		LinearLayout kitClassLayout = (LinearLayout) convertView
				.findViewById(R.id.coursewareDeclareView);
		// The thumbnail, the name and the remark each get their own listener, and each listener is
		// given the row and its declare layout.
		imgIv.setOnClickListener(new CoursewareButtonClickListener(this, convertView, kitClassLayout));

		tv = (TextView) convertView.findViewById(R.id.courseware_name_tv);
		tv.setOnClickListener(new CoursewareButtonTapListener(this, convertView, kitClassLayout));

		tv = (TextView) convertView.findViewById(R.id.courseware_remarks_tv);
		tv.setOnClickListener(new CoursewareButtonPressListener(this, convertView, kitClassLayout));
		return convertView;
	}

	/**
	 * 显示弹出窗口
	 *
	 * @param convertView
	 */
	public void showPopupWindow(View convertView, View viewIv) {
		// Any open popup is dismissed first, so at most one edit popup exists at a time.
		if (null != popupWindow) {
			popupWindow.dismiss();
			popupWindow = null;
		}
		View v = inflater.inflate(R.layout.popup_window_courseware_edit, null);
		LinearLayout ll = (LinearLayout) v
				.findViewById(R.id.titlePanel);
		// Each of the four action panels gets a listener holding the row view, which ties the
		// chosen action to the courseware whose icon opened the popup.
		ll.setOnClickListener(new CoursewareDismissButtonClickListener(this, convertView, ll));

		ll = (LinearLayout) v.findViewById(R.id.classManagerView);
		ll.setOnClickListener(new CoursewareDismissButtonTapListener(this, convertView, ll));

		ll = (LinearLayout) v.findViewById(R.id.editView);
		ll.setOnClickListener(new DismissDialogClickListener(this, convertView, ll));

		ll = (LinearLayout) v.findViewById(R.id.delView);
		ll.setOnClickListener(new DismissDialogClickBtnListener(this, convertView, ll));

		popupWindow = new PopupWindow(v, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		SystemUtil.showPopupWindow(popupWindow, v, viewIv);
	}

}
