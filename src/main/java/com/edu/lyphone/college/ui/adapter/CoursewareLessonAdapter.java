/*
 * Binds a list of lesson maps to swipeable rows. Each row shows the map's "name" and carries its
 * position and map as view tags, so the click and swipe listener objects created per row can find
 * the item. Those listener objects receive this adapter and reach its private popup, swipe layout
 * and IClassSelect through the static accessors. showPopupWindow builds a per-row action menu
 * anchored below a view, keeps at most one menu open at a time, and hides the move-up or move-down
 * entry at the list's ends.
 */
package com.edu.lyphone.college.ui.adapter;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.edu.lyphone.R;
import com.edu.lyphone.college.interfaces.IClassSelect;
import com.edu.lyphone.college.tools.SwipeLayout;

import java.util.List;
import java.util.Map;

import unnamed.CoursewareLessonButtonClick;
import unnamed.CoursewareLessonDismissClick;
import unnamed.CoursewareLessonDismissItemClick;
import unnamed.CoursewareLessonDismissMenuClick;
import unnamed.CoursewareLessonDismissOptionClick;
import unnamed.CoursewareLessonLayoutClick;
import unnamed.CoursewareLessonPopupClick;
import unnamed.CoursewareLessonSwipeListener;
import unnamed.CoursewareLessonViewClick;

/**
 * List adapter for lesson rows. The text view at R.id.moreView is wired only when type is "own"; for
 * any other type, including null, it is hidden.
 */
public class CoursewareLessonAdapter extends YJBaseAdapter {

	private LayoutInflater inflater; //填充器

	/**
	 * Receiver of lesson selection events. The constructor sets it, setParent can replace it, and
	 * getSelectListener exposes it to the row listener objects.
	 */
	private IClassSelect listener;

	/**
	 * Holds only the most recently shown menu; showPopupWindow dismisses it before opening a new
	 * one.
	 */
	private PopupWindow popup; //条目操作弹层

	/**
	 * Set and read only through the static accessors; nothing in this class assigns it directly.
	 */
	private SwipeLayout swipeLayout;

	/**
	 * Compared with "own" in getView to decide whether the more button is active.
	 */
	private String type;

	public IClassSelect getParent() {
		return listener;
	}
	public void setParent(IClassSelect listener) {
		this.listener = listener;
	}

	/**
	 * 构造方法
	 *
	 */
	public CoursewareLessonAdapter(Context context, IClassSelect listener, String type) {
		inflater = LayoutInflater.from(context);
		this.listener = listener;
		this.type = type;
	}

	private List<Map<String, Object>> mData; //数据源

	public List<Map<String, Object>> getmData() {
		return mData;
	}

	public void setmData(List<Map<String, Object>> mData) {
		this.mData = mData;
	}

	@Override
	public int getCount() {
		return (mData != null) ? mData.size() : 0;
	}

	@Override
	public Object getItem(int i) {
		return null;
	}

	@Override
	public long getItemId(int i) {

		return 0;
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Status 1 returns the view as passed without binding, 0 inflates a new row, and 2 rebinds
		// the given recycled row.
		int viewStatus = this.getViewStatus(position, convertView, parent);
		if (viewStatus != 1) {
			if (viewStatus == 0) { //没有缓存

				convertView = inflater.inflate(R.layout.item_teach_courseware_lesson, null);
			} else if (viewStatus != 2) {
				convertView = null;
			}

			Map<String, Object> iMap = mData.get(position);//获取listItem

			TextView packageName = (TextView)convertView.findViewById(R.id.lessonName);

			// A missing name key clears the text so a recycled row does not keep the previous
			// lesson's name.
			if (iMap.containsKey("name")) {
				packageName.setText((String)iMap.get("name"));
			} else {
				packageName.setText("");
			}

			//当前点击状态保存属性
			convertView.setTag(R.id.TAG_KEY_INDEX, position);
			// The index and map tags let the per-row listeners and showPopupWindow recover which
			// item the row shows, since a recycled row changes position.
			convertView.setTag(R.id.TAG_KEY_MAP, iMap);

			SwipeLayout sLayout = (SwipeLayout) convertView.findViewById(R.id.swipeLayoutView);
			// A new swipe listener is attached on every bind, replacing the one left from the
			// row's previous position.
			sLayout.setOnSwipeListener(new CoursewareLessonSwipeListener(this));

			TextView deleteTxt = (TextView)convertView.findViewById(R.id.moreView);

			if (type != null && type.equals("own")){
				deleteTxt.setOnClickListener(new CoursewareLessonPopupClick(this,convertView,deleteTxt));
			}else{
				deleteTxt.setVisibility(View.GONE);
			}


			LinearLayout infoView = (LinearLayout)convertView.findViewById(R.id.titlePanel);
			infoView.setOnClickListener(new CoursewareLessonLayoutClick(this,convertView,infoView));

			TextView delImg = (TextView)convertView.findViewById(R.id.itemDel);
			delImg.setOnClickListener(new CoursewareLessonButtonClick(this,convertView));

			TextView txtView = (TextView)convertView.findViewById(R.id.itemRename);
			txtView.setOnClickListener(new CoursewareLessonViewClick(this,convertView));
		}

		return convertView;
	}

	public static SwipeLayout getSwipeLayout(CoursewareLessonAdapter adapter) {
		return adapter.swipeLayout;
	}

	public static void setSwipeLayout(CoursewareLessonAdapter adapter,SwipeLayout swipeLayout) {
		adapter.swipeLayout = swipeLayout;
	}

	@SuppressWarnings("all")
	public void showPopupWindow(View convertView,View itemMenu) {

		if(popup!=null){
			popup.dismiss();
			popup = null;
		}

		// Without an index tag, position stays -1. That leaves both move entries visible, but the
		// up entry gets no click handler.
		int position = -1;
		if (convertView.getTag(R.id.TAG_KEY_INDEX)!=null)
			position = (Integer) convertView.getTag(R.id.TAG_KEY_INDEX);

		//初始化操作菜单弹层
		View contentView = inflater.inflate(R.layout.popwin_coruseware_lesson, null);
		LinearLayout dismiss1 = (LinearLayout) contentView.findViewById(R.id.upView);
		// The first row cannot move up, so the up entry is hidden at position 0 and wired only for
		// positions above 0.
		dismiss1.setVisibility(position==0?View.GONE:View.VISIBLE);

		if (position>0) {
			dismiss1.setOnClickListener(new CoursewareLessonDismissClick(this,convertView,dismiss1));
		}

		LinearLayout dismiss0 = (LinearLayout) contentView.findViewById(R.id.downView);
		// Down is hidden on the last row: with three items, position 2 hides it and positions 0
		// and 1 show it. The handler is attached whenever the list has more than one item, even
		// where the entry is hidden.
		dismiss0.setVisibility(position==mData.size()-1?View.GONE:View.VISIBLE);
		if (mData.size()>1) {
			dismiss0.setOnClickListener(new CoursewareLessonDismissItemClick(this,convertView,dismiss0));
		}

		LinearLayout dismiss3 = (LinearLayout) contentView.findViewById(R.id.editView);
		dismiss3.setOnClickListener(new CoursewareLessonDismissMenuClick(this,convertView,dismiss3));

		LinearLayout dismissForward = (LinearLayout) contentView.findViewById(R.id.delView);
		dismissForward.setOnClickListener(new CoursewareLessonDismissOptionClick(this,convertView,dismissForward));

		// Passing true as focusable lets the menu take key and touch focus; together with the
		// background drawable and outside touch, tapping outside the menu closes it.
		popup = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popup.setTouchable(true);
		popup.setFocusable(true);
		popup.setBackgroundDrawable(new BitmapDrawable()); //对返回键有反应
		popup.setOutsideTouchable(true);

		// Anchors the menu just below the view that was tapped.
		popup.showAsDropDown(itemMenu);

	}

	public static PopupWindow getPopupWindow(CoursewareLessonAdapter adapter) {
		return adapter.popup;
	}

	public static IClassSelect getSelectListener(CoursewareLessonAdapter adapter) {
		return adapter.listener;
	}
}
