/*
 * Binds region maps to a list of names for choosing a province or a city, with one row highlighted
 * as selected. The selection is tracked by position in curPosition and by its current view in
 * curView. This lets getView repaint the selected row and lets onClick unhighlight it when another
 * row is tapped. setmData replaces the list, the IRegionCitySel receiver and the mode together and
 * clears the selection. onClick then forwards clicks to selectProvince or selectCity according to
 * the mode.
 */
package com.edu.lyphone.college.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.edu.lyphone.college.interfaces.IRegionCitySel;

import java.util.List;
import java.util.Map;
import com.edu.lyphone.R;

/**
 * 省份/城市选择列表的适配器
 * 
 */
public class RegionAdapter extends YJBaseAdapter implements View.OnClickListener {
	private List<Map<String, Object>> mData;
	private LayoutInflater inflater;
	/**
	 * Receives the clicked row; it must be set through setmData before any row is clicked.
	 */
	private IRegionCitySel selector;
	/**
	 * When true, clicks go to selectProvince; when false, they go to selectCity.
	 */
	private boolean provinceMode;
	/**
	 * The view of the highlighted row, or null; onClick resets its colours before another row is
	 * highlighted.
	 */
	private View curView;
	/**
	 * -1 means that no row is selected.
	 */
	private int curPosition = -1;

	/**
	 * 构造方法
	 * 
	 * @param context
	 */
	public RegionAdapter(Context context) {
		inflater = LayoutInflater.from(context);
	}

	public List<Map<String, Object>> getmData() {
		return mData;
	}

	public void setmData(List<Map<String, Object>> mData, IRegionCitySel selector, boolean provinceMode) {
		this.mData = mData;
		this.selector = selector;
		this.provinceMode = provinceMode;
		// A new list starts with nothing selected, so an old position never highlights a row of
		// the new data.
		this.curPosition = -1;
	}

	public View getCurView() {
		return curView;
	}

	public void setCurView(View curView) {
		this.curView = curView;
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
		// 0: 新建视图, 1: 不填充, 2: 复用传入的视图
		switch (viewType) {
		case 1:
			break;
		case 2:
			// 选中项的视图不复用给其他行
			if (view == curView && position != curPosition) {
				view = inflater.inflate(R.layout.main_grid_region_name_option, null);
			}
			break;
		case 0:
			view = inflater.inflate(R.layout.main_grid_region_name_option, null);
			break;
		default:
			view = null;
			break;
		}

		if (viewType != 1) {
			Map<String, Object> dict = mData.get(position);

			TextView txtDetail = (TextView) view.findViewById(R.id.main_grid_region_name);
			txtDetail.setText((String) dict.get("name"));
			LinearLayout layoutOption = (LinearLayout) view.findViewById(R.id.main_grid_region_layout_option);
			// The selected row uses 0xFF32B6FF and all other rows use 0xFF444444, both opaque, for
			// the name text and the option layout alike.
			int color = position == curPosition ? 0xFF32B6FF : 0xFF444444;
			txtDetail.setTextColor(color);
			layoutOption.setBackgroundColor(color);
			// When the selected position is bound again, for example after scrolling back to it,
			// curView is updated to its new view.
			if (position == curPosition) {
				curView = view;
			}

			view.setOnClickListener(this);
			view.setTag(R.id.tag_first, position);
			// The position goes under tag_first, where onClick reads it back, and the map goes
			// under TAG_KEY_MAP.
			view.setTag(R.id.TAG_KEY_MAP, dict);
		}

		return view;
	}

	@Override
	public void onClick(View v) {
		TextView txtOption = (TextView) v.findViewById(R.id.main_grid_region_name);
		LinearLayout layoutOption = (LinearLayout) v.findViewById(R.id.main_grid_region_layout_option);
		// Only a different, previously selected view is reset; tapping the selected row again just
		// repaints it.
		if (curView != null && curView != v) {
			TextView txt = (TextView) curView.findViewById(R.id.main_grid_region_name);
			LinearLayout layout = (LinearLayout) curView.findViewById(R.id.main_grid_region_layout_option);
			txt.setTextColor(0xFF444444);
			layout.setBackgroundColor(0xFF444444);
		}

		curView = v;
		// The Integer tag is unboxed, so a view without a tag_first position throws here.
		curPosition = (Integer) v.getTag(R.id.tag_first);
		txtOption.setTextColor(0xFF32B6FF);
		layoutOption.setBackgroundColor(0xFF32B6FF);

		if (provinceMode) {
			selector.selectProvince(v);
		} else {
			selector.selectCity(v);
		}
	}
}
