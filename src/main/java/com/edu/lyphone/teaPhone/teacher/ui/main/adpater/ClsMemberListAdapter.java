/*
 * Shows class members as rows with an avatar, a name and a marker that appears when HasLogined is
 * false. Each row starts with a default head icon. When ImgPath is present and non-null, the real
 * avatar is fetched through a lazily created AsyncImageLoader from a URL built from the socket
 * server address. The loader's callback gets this adapter and the ImageView, and can read the
 * context through contextOf. That context is only set by setmData, so setmData must run before any
 * avatar load needs it.
 */
package com.edu.lyphone.teaPhone.teacher.ui.main.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.edu.lyphone.teaPhone.common.widget.AsyncImageLoader;
import com.sysafen.edu.socket.utils.ClientSocketUtil;

import java.util.List;
import java.util.Map;

import unnamed.ClsMemberListAvatarCallback;
import com.edu.lyphone.R;

public class ClsMemberListAdapter extends BaseAdapter {

	// 声明上下文、视图资源管理器
	private Context context;
	private LayoutInflater inflater;
	// 声明数据源
	private List<Map<String, Object>> data;

	private AsyncImageLoader imageLoader;

	// 供回调类读取上下文
	public static Context contextOf(ClsMemberListAdapter adapter) {
		return adapter.context;
	}

	// 构造函数
	public ClsMemberListAdapter(Context context) {
		super();
		this.inflater = LayoutInflater.from(context);
	}

	/**
	 * @return the data
	 */
	public List<Map<String, Object>> getmData() {
		return data;
	}

	/**
	 * @param data
	 *            the data to set
	 */
	public void setmData(List<Map<String, Object>> data, Context context) {
		this.data = data;// 关键代码，更新数据源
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
		// 实例化视图
		convertView = inflater.inflate(R.layout.item_review_signature, null);
		// 实例化数据
		Map<String, Object> current = data.get(position);
		// 为成员头像赋值
		ImageView clsMemberIcon = (ImageView) convertView
				.findViewById(R.id.headicon);
		// The placeholder is set first, so it stays when there is no path or the download has not
		// finished.
		clsMemberIcon.setImageResource(R.drawable.headicon);
		if (current.containsKey("ImgPath")) {
			if (current.get("ImgPath") != null) {
				String imgPath = (String) current.get("ImgPath");
				asyncInsertImage(imgPath, clsMemberIcon);
			}
		}

		// 为名称赋值
		TextView clsMemberTitle = (TextView) convertView
				.findViewById(R.id.nametxt);
		clsMemberTitle.setText((String) current.get("Name"));

		TextView doNot = (TextView) convertView.findViewById(R.id.cls_didnt_do);
		// HasLogined must be a non-null Boolean. The marker is only ever made visible here, and
		// each row is newly inflated, so other rows keep the layout's default visibility.
		if (!(Boolean) current.get("HasLogined")) {
			doNot.setVisibility(View.VISIBLE);
		}
		return convertView;
	}

	public String changeContent(String path) {
		String chang = "";

		return chang;
	}

	public void asyncInsertImage(String imgPath, ImageView iconView) {
		// Created on first use and then shared by all later rows.
		if (null == imageLoader) {
			imageLoader = new AsyncImageLoader(false);
		}
		String server = ClientSocketUtil.ServerIP();
		// Keeps only the text after the first colon, so "p:q" becomes "q".
		if(server.contains(":")){
			server = server.substring(server.indexOf(":")+1);
		}
		String uri = "http://"+server+":"+imgPath;
		imageLoader.loadDrawable(uri, new ClsMemberListAvatarCallback(this, iconView));

	}
}
