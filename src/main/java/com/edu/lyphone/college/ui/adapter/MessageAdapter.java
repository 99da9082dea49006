/*
 * Binds message maps to rows that show an HTML-rendered title, the sender and a formatted creation
 * time, and stores each row's position and map as view tags. Taps on the title panel and the
 * detail view go to listener objects built with this adapter and the row's map. openDetailActivity
 * copies such a map into an Intent for MsgDetailActivity and starts it from the context the
 * inflater was created with.
 */
package com.edu.lyphone.college.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.edu.lyphone.R;
import com.edu.lyphone.college.interfaces.INodeSel;
import com.edu.lyphone.college.ui.fragment.message.MsgDetailActivity;
import com.edu.lyphone.college.util.SystemUtil;

import java.util.List;
import java.util.Map;

import unnamed.MessageAdapterMapClick;
import unnamed.MessageAdapterMapRefreshClick;

public class MessageAdapter extends YJBaseAdapter{

	private LayoutInflater inflater; //填充器
	public MessageAdapter(Context context) {
		inflater = LayoutInflater.from(context);
	}

	private List<Map<String, Object>> mData; //数据源

	public List<Map<String, Object>> getmData() {
		return mData;
	}

	public void setmData(List<Map<String, Object>> mData) {
		this.mData = mData;
	}

	private INodeSel listener;

	public INodeSel getParent() {
		return listener;
	}
	public void setParent(INodeSel listener) {
		this.listener = listener;
	}

	@Override
	public int getCount() {
		return (mData != null) ? mData.size() : 0;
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
		// Status 1 returns the passed view untouched, 0 inflates a new row, and 2 rebinds the
		// recycled row.
		int viewStatus = this.getViewStatus(position, convertView, parent);
		if (viewStatus != 1) {
			if (viewStatus == 0) { //没有缓存
				convertView = inflater.inflate(R.layout.item_message,null);
			} else if (viewStatus != 2) {
				convertView = null;
			}

			Map<String,Object> iMap = mData.get(position);//获取listItem

			TextView textTitle = (TextView)convertView.findViewById(R.id.msgTitleView);
			// The title may contain HTML markup, so it is converted to styled text instead of
			// being shown raw.
			textTitle.setText(Html.fromHtml((String)iMap.get("title")));

			TextView txtSender = (TextView)convertView.findViewById(R.id.senderView);
			txtSender.setText((String)iMap.get("sender"));

			TextView lblSenderTime = (TextView)convertView.findViewById(R.id.updateTime);
			// createTime must be stored as a Long; it is unboxed to long before formatting.
			lblSenderTime.setText(SystemUtil.getFormatTime((long) iMap.get("createTime")));

			//当前点击状态保存属性
			convertView.setTag(R.id.TAG_KEY_INDEX, position);
			convertView.setTag(R.id.TAG_KEY_MAP, iMap);

			LinearLayout infoView = (LinearLayout)convertView.findViewById(R.id.titlePanel);

			// Each bind creates listeners tied to this position's map, so a recycled row never
			// reports the previous item.
			infoView.setOnClickListener(new MessageAdapterMapClick(this,iMap));

			TextView responseView = (TextView)convertView.findViewById(R.id.detailView);
			responseView.setOnClickListener(new MessageAdapterMapRefreshClick(this,iMap));
		}
		return convertView;
	}
	/**
	 * Static so the row listener objects can open the detail screen with only the adapter and the
	 * map.
	 */
	public static void openDetailActivity(MessageAdapter adapter, Map iMap) {

		Intent intent = new Intent(adapter.inflater.getContext(), MsgDetailActivity.class);

		// Each value is cast to the type given here, so a map entry of another type throws
		// ClassCastException before the activity starts.
		intent.putExtra("id", (Integer)iMap.get("id"));//获取点击的Item
		intent.putExtra("isView", (Boolean)iMap.get("isView"));//获取点击的Item
		intent.putExtra("sender", (String)iMap.get("sender"));//获取点击的Item
		intent.putExtra("notifyBody", (String)iMap.get("notifyBody"));//获取点击的Item
		intent.putExtra("title", (String)iMap.get("title"));//获取点击的Item
		intent.putExtra("createTime", (Long)iMap.get("createTime"));//获取点击的Item
		intent.putExtra("type", (String)iMap.get("type"));//获取点击的Item

		// Started from the inflater's context, which is the context passed to the constructor.
		adapter.inflater.getContext().startActivity(intent);
	}

}
