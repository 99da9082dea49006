/*
 * Shows chat-history rows as single text lines. The current user's own lines are aligned right and
 * shown in one colour; everyone else's are aligned left in another colour. The holder is kept in a
 * tag map so reused views skip findViewById. setmData supplies both the rows and the context the
 * colours are read from, so it must be called before getView.
 */
package com.edu.lyphone.teaPhone.student.ui.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.edu.lyphone.college.R;
import com.sysafen.edu.socket.utils.ClientSocketUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.TextViewHolder;

public class BarrageHistoryShowAdapter extends BaseAdapter {
	private List<Map<String, Object>> data;
	private LayoutInflater inflater;
	private Context context;

	public BarrageHistoryShowAdapter(Context context) {
		inflater = LayoutInflater.from(context);
	}

	public List<Map<String, Object>> getmData() {
		return data;
	}

	/**
	 * The context stored here is the one getView reads colour resources from; the constructor's
	 * context only builds the inflater.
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
		TextViewHolder holder = null;

		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.lyphone_activity_barrage_history_item_show, null);
			holder = new TextViewHolder();

			holder.text = (TextView) convertView.findViewById(R.id.content);

			// 构造一个HashMap对象
			HashMap map = new HashMap();
			map.put("viewHolder",holder);
			map.put("index",position);
			// 将map对象作为tag保存在view中
			convertView.setTag(map);
		} else {
			// 取出保存的HashMap
			HashMap map = (HashMap) convertView.getTag();
			// 取出HashMap中保存的ViewHolder
			holder = (TextViewHolder) map.get("viewHolder");
		}

		// 拿到list表中对应的数据，通过map集合添加进去
		Map tempMap = data.get(position);
		// A row is the user's own when its "userId" text equals ClientSocketUtil.getUserName().
		// Every row needs a non-null "userId".
		if (tempMap.get("userId").toString().equals(ClientSocketUtil.getUserName())) {
			// 靠右显示
			holder.text.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
			// Gravity and colour are set in both branches, so a reused view never keeps the
			// previous row's alignment.
			holder.text.setTextColor(context.getResources().getColor(R.color.color_FF00FF));
		} else {
			// 靠左显示
			holder.text.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
			holder.text.setTextColor(context.getResources().getColor(R.color.color_008040));
		}
		holder.text.setText((String) tempMap.get("content"));
		return convertView;
	}
}
