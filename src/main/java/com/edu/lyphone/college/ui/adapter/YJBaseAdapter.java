package com.edu.lyphone.college.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * 列表适配器基类。getView先调用getViewStatus决定如何得到行视图：
 * 0 没有可复用的视图，新建；1 传入的视图不需要重新渲染，直接返回；2 复用传入的视图并重新绑定数据。
 */
public abstract class YJBaseAdapter extends BaseAdapter {

	public YJBaseAdapter() {
		super();
	}

	/**
	 * 没有可复用的视图时返回0，否则返回2（数据可能已变化，复用的视图都重新绑定）
	 */
	protected int getViewStatus(int position, View convertView, ViewGroup parent) {
		return convertView == null ? 0 : 2;
	}
}
