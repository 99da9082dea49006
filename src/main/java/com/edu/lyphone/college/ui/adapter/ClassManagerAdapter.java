/*
 * Lists CoursewareClassInfo items by name. In "own" mode it wires each row for actions: a tap on
 * the row body, a "more" view, a swipe layout and three swipe buttons, each handled by a listener
 * that receives this adapter and the row body. Static accessors expose the select listener, the
 * popup and the current swipe layout to code outside the class. showPopupWindow keeps at most one
 * popup by dismissing any earlier one before creating and showing a new one. In every other mode,
 * rows only show the name, with the more view hidden.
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
import com.edu.lyphone.college.model.CoursewareClassInfo;
import com.edu.lyphone.college.tools.SwipeLayout;

import java.util.List;

import unnamed.FirstButtonClickListener;
import unnamed.PopupButtonClickListener;
import unnamed.PopupShowListener;
import unnamed.SecondButtonClickListener;
import unnamed.SwipeStateListener;
import unnamed.ThirdButtonClickListener;
import unnamed.PopupLayoutClickListener;
import unnamed.PopupLayoutDismissListener;
import unnamed.ClassManagerItemClick;

public class ClassManagerAdapter extends YJBaseAdapter {

	private LayoutInflater inflater;
	private List<CoursewareClassInfo> classes;
	private IClassSelect selectListener;
	private PopupWindow popupWindow;
	//当前的SwipeLayout对象
	private SwipeLayout swipeLayout;
	//数据模式，包括全部课程和教师自授课程
	private String mode;

	public static IClassSelect getSelectListener(ClassManagerAdapter adapter) {
		return adapter.selectListener;
	}

	public static PopupWindow getPopupWindow(ClassManagerAdapter adapter) {
		return adapter.popupWindow;
	}

	public static void setSwipeLayout(ClassManagerAdapter adapter, SwipeLayout swipeLayout) {
		adapter.swipeLayout = swipeLayout;
	}

	public static SwipeLayout getSwipeLayout(ClassManagerAdapter adapter) {
		return adapter.swipeLayout;
	}

	public IClassSelect getParent() {
		return selectListener;
	}

	public void setParent(IClassSelect selectListener) {
		this.selectListener = selectListener;
	}

	/**
	 * mode is fixed here for the adapter's lifetime, so all rows take the same branch in getView
	 * and a reused row never needs its more view made visible again. It must not be null, since
	 * getView calls equals on it.
	 */
	public ClassManagerAdapter(Context context, String mode) {
		super();
		inflater = LayoutInflater.from(context);
		this.mode = mode;
	}

	@Override
	public int getCount() {
		return classes != null ? classes.size() : 0;
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	public List<CoursewareClassInfo> getmData() {
		return classes;
	}

	public void setmData(List<CoursewareClassInfo> classes) {
		this.classes = classes;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Same base-class status handling as the teacher adapter: 1 returns convertView, 0
		// inflates item_class, 2 rebinds.
		int viewStatus = super.getViewStatus(position, convertView, parent);
		View view = convertView;
		if (viewStatus == 1) {
			// 不需要渲染
			return view;
		} else if (viewStatus == 0) {
			// 需要渲染
			view = inflater.inflate(R.layout.item_class, null);
		} else if (viewStatus != 2) {
			// 非正常状态
			view = null;
		}

		CoursewareClassInfo info = classes.get(position);
		TextView textView = (TextView) view.findViewById(R.id.className);
		textView.setText(info.getName());

		LinearLayout itemLinearLayout = (LinearLayout) view.findViewById(R.id.bodyView);
		// Position and class info are tagged on both the row body and the row itself, under
		// separate keys, so code holding either view can find which class it shows.
		itemLinearLayout.setTag(R.id.TAG_KEY_INDEX, position);
		itemLinearLayout.setTag(R.id.TAG_KEY_MAP, info);
		view.setTag(R.id.TAG_KEY_INDEX, position);
		view.setTag(R.id.TAG_KEY_MAP, info);

		
		TextView more = (TextView) view.findViewById(R.id.moreView);
		TextView btnStopCurrentClass = (TextView) view.findViewById(R.id.itemShare);
		TextView btnPause = (TextView) view.findViewById(R.id.itemEdit);
		TextView btnDismiss = (TextView) view.findViewById(R.id.itemDel);
		
		// This local swipe layout belongs to the row and is separate from the swipeLayout field
		// that setSwipeLayout changes.
		SwipeLayout swipeLayout = (SwipeLayout) view.findViewById(R.id.swipeLayoutView);
		
		if(mode.equals("own")){
			    itemLinearLayout.setOnClickListener(new PopupButtonClickListener(this, itemLinearLayout, textView));
			    more.setOnClickListener(new PopupShowListener(this, itemLinearLayout, more));
			    swipeLayout.setOnSwipeListener(new SwipeStateListener(this));
			    btnDismiss.setOnClickListener(new FirstButtonClickListener(this, itemLinearLayout));
			    btnStopCurrentClass.setOnClickListener(new SecondButtonClickListener(this, itemLinearLayout));
			    btnPause.setOnClickListener(new ThirdButtonClickListener(this, itemLinearLayout));
		} else {
			    more.setVisibility(View.GONE);
		}
		
		
		return view;
	}

	public void showPopupWindow(View anchor, View view) {
		// Dismissing and clearing the previous popup first keeps only one on screen when this is
		// called again.
		if (popupWindow != null) {
			popupWindow.dismiss();
			popupWindow = null;
		}
		
		View popupView = inflater.inflate(R.layout.popwin_class_more, null);
		LinearLayout editor = (LinearLayout) popupView.findViewById(R.id.shareView);
		editor.setOnClickListener(new PopupLayoutClickListener(this, anchor, editor));
		LinearLayout dismisser = (LinearLayout) popupView.findViewById(R.id.editView);
		dismisser.setOnClickListener(new PopupLayoutDismissListener(this, anchor, dismisser));
		LinearLayout invitation = (LinearLayout) popupView.findViewById(R.id.delView);
		invitation.setOnClickListener(new ClassManagerItemClick(this, anchor, invitation));
		
		// The last constructor argument makes the popup focusable. With a background drawable and
		// outside touch enabled, a touch outside it dismisses it.
		popupWindow = new PopupWindow(popupView,ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popupWindow.setTouchable(true);
		popupWindow.setFocusable(true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setOutsideTouchable(true);
		// The popup drops below view, while anchor is only handed to the three item listeners.
		popupWindow.showAsDropDown(view);
	}

}
