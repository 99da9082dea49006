/*
 * Shows rows with a name and a head picture loaded in the background from the server. getView
 * inflates a new view for every row and never reuses convertView. asyncInsertImage builds the
 * picture URL from the server IP and the row's relative path, and hands it to a loader created on
 * first use.
 */
package com.edu.lyphone.teaPhone.student.ui.adapter;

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

import unnamed.LogAvatarCallback;

public class ListLogShowAdapter extends BaseAdapter {
	private List<Map<String, Object>> data;
	private LayoutInflater inflater;
	private Context context;
	private AsyncImageLoader imageLoader;

	public static Context getContext(ListLogShowAdapter adapter) {
		return adapter.context;
	}

	public ListLogShowAdapter(Context context) {
		inflater = LayoutInflater.from(context);
	}
	public List<Map<String, Object>> getmData() {
		return data;
	}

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
		// convertView is overwritten, so every call inflates a fresh layout.
		convertView = inflater.inflate(
				com.edu.lyphone.college.R.layout.lyphone_activity_list_log_item_show, null);

		Map<String,Object> tempMap = data.get(position);
		ImageView headView = (ImageView)convertView.findViewById(com.edu.lyphone.college.R.id.head_image);
		
		// Each row needs a non-null "head" string. Rows whose value equals the fixed "13700/tmp/"
		// keep the layout's default picture.
		if(!((String)tempMap.get("head")).equals("13700/tmp/"))
			asyncInsertImage((String) tempMap.get("head"),headView);
		
		TextView contentView = (TextView)convertView.findViewById(com.edu.lyphone.college.R.id.item_title);
		contentView.setText((String) tempMap.get("name"));
		return convertView;
	}

	/**
	 * 目前固定返回空串
	 * 
	 * @param serurl
	 * @return
	 */
	public String changeContent(String serurl) {
		String url = "";
		return url;
	}

	public void asyncInsertImage(String url, ImageView imagea) {
		if (imageLoader == null) {
			// Created on first use and then shared by every row of this adapter.
			imageLoader = new AsyncImageLoader(false);
		}
		// 服务器地址包含了，端口号前面部分
		String strTemp=ClientSocketUtil.ServerIP();
		if(ClientSocketUtil.ServerIP().contains(":"))
		{
			strTemp=ClientSocketUtil.ServerIP().substring(ClientSocketUtil.ServerIP().indexOf(":")+1);
		}
				
		url="http://"+strTemp+":"+url;
		imageLoader.loadDrawable(url,
				new LogAvatarCallback(this, imagea));
	}
}
