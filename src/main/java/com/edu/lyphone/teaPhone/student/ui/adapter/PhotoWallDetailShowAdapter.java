/*
 * Shows photo-wall entries with an avatar, a name, agree and disagree counts in parentheses, and a
 * photo that opens through a click listener. The agree and disagree areas are hidden for every row
 * by the two flags from setmData. Each area gets a vote listener with the row position and both
 * count views. applyVote keeps one record per key in voteRecords, works out the new count text,
 * and writes the count back into the row map through updateCount, so rows redrawn later show the
 * stored numbers.
 */
package com.edu.lyphone.teaPhone.student.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.edu.lyphone.college.tools.ImageLoader;
import com.edu.lyphone.teaPhone.common.widget.AsyncImageLoader;
import com.sysafen.edu.socket.utils.ClientSocketUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.PhotoWallBigPictureListener;
import unnamed.PhotoWallDetailAvatarCallback;
import unnamed.PhotoWallDetailViewHolder;
import unnamed.PhotoWallVoteCListener;
import unnamed.PhotoWallVoteDListener;

public class PhotoWallDetailShowAdapter extends BaseAdapter {
	private List<Map<String, Object>> data;
	private LayoutInflater inflater;
	private AsyncImageLoader imageLoader;
	private Context context;

	private boolean showAgree = false;// 是否显示支持
	private boolean showDisagree = false;// 是否显示反对
	/**
	 * Maps a vote key to the last action recorded for it, "c" or "d"; applyVote reads and writes
	 * it and getVoteRecords exposes it.
	 */
	private HashMap<String, String> voteRecords = new HashMap<String, String>();
	private boolean scrolling = false; // 滚动状态

	/**
	 * Returns the context from setmData, or null before that call.
	 */
	public static Context getContext(PhotoWallDetailShowAdapter adapter) {
		return adapter.context;
	}

	public static HashMap getVoteRecords(PhotoWallDetailShowAdapter adapter) {
		return adapter.voteRecords;
	}

	/** 设置滚动状态 */
	public void setScrollState(boolean isScrolling) {
		scrolling = isScrolling;
	}

	public PhotoWallDetailShowAdapter(Context context) {
		inflater = LayoutInflater.from(context);
	}

	public List<Map<String, Object>> getmData() {
		return data;
	}

	public void setmData(List<Map<String, Object>> data, Context context,
			String showAgree, String showDisagree) {
		this.data = data;
		this.context = context;
		// showAgree is compared after lowercasing, so "TRUE" also counts; showDisagree must equal
		// "true" exactly. A null string for either throws.
		this.showAgree = showAgree.toLowerCase().equals("true");
		this.showDisagree = showDisagree.toString().equals("true");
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
		PhotoWallDetailViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater
					.inflate(
							com.edu.lyphone.college.R.layout.lyphone_activity_photo_wall_detail_item_show,
							null);

			holder = new PhotoWallDetailViewHolder();
			holder.avatar = (ImageView) convertView
					.findViewById(com.edu.lyphone.college.R.id.head_image);
			holder.name = (TextView) convertView
					.findViewById(com.edu.lyphone.college.R.id.item_title);
			holder.time = (TextView) convertView
					.findViewById(com.edu.lyphone.college.R.id.time);
			holder.content = (TextView) convertView
					.findViewById(com.edu.lyphone.college.R.id.content);
			holder.photoContainer = (LinearLayout) convertView
					.findViewById(com.edu.lyphone.college.R.id.iv_container);
			holder.photo = (ImageView) convertView
					.findViewById(com.edu.lyphone.college.R.id.photo);

			holder.leftLayout = (LinearLayout) convertView
					.findViewById(com.edu.lyphone.college.R.id.left_layout);
			holder.rightLayout = (LinearLayout) convertView
					.findViewById(com.edu.lyphone.college.R.id.right_layout);

			HashMap map = new HashMap();
			map.put("viewHolder", holder);
			map.put("index", position);
			// 将map对象作为tag保存在view中
			convertView.setTag(map);
		} else {
			// 取出保存的HashMap
			HashMap map = (HashMap) convertView.getTag();
			// 取出HashMap中保存的ViewHolder
			holder = (PhotoWallDetailViewHolder) map.get("viewHolder");
		}

		// 拿到list表中对应的数据，通过map集合添加进去
		Map<String, Object> tempMap = data.get(position);

		// The default icon is set before the async load, so a reused view does not show the
		// previous row's avatar while loading.
		holder.avatar.setImageResource(com.edu.lyphone.college.R.drawable.ico_photo);

		String strHead = (String) tempMap.get("head");

		// A row without "head" keeps the default icon.
		if (strHead == null) {
		} else {
			// 加载异步图片
			asyncInsertImage(strHead, holder.avatar);
		}

		holder.name.setText((String) tempMap.get("userName"));
		// The agree count is shown in the time view and the disagree count in the content view,
		// both wrapped in parentheses; applyVote later parses this "(n)" format.
		holder.time.setText("(" + (String) tempMap.get("agree") + ")");
		holder.content.setText("(" + (String) tempMap.get("disagree") + ")");

		// 貌片路径地址设置
		holder.photo.setImageResource(com.edu.lyphone.college.R.drawable.pic_300);

		// Unlike the avatar, the photo URL uses the full server IP text without removing anything
		// before a colon.
		String serurl = "http://" + ClientSocketUtil.ServerIP() + ":"
				+ (String) tempMap.get("result");
		ImageLoader.getImageLoader().DisplayImage(serurl, holder.photo);
		final String resultPath =  (String) tempMap.get("result");
		
		// The listener gets the relative "result" path, not the built URL.
		holder.photoContainer.setOnClickListener(new PhotoWallBigPictureListener(this,resultPath));

		// 是否显示支持和反对
		if (!showAgree)
			holder.leftLayout.setVisibility(View.INVISIBLE);
		// The areas are only ever made INVISIBLE, which keeps their space in the row; nothing in
		// this adapter turns them visible again.
		if (!showDisagree)
			holder.rightLayout.setVisibility(View.INVISIBLE);

		// Final copies of the holder's views for the listeners built below.
		final LinearLayout leftLayout = holder.leftLayout;
		final TextView leftNumView = holder.time;
		final LinearLayout rightLayout = holder.rightLayout;
		final TextView rightNumView = holder.content;
		final String dstUserId = (String) tempMap.get("userId");
		// The left area's listener gets the right count view first and the left one last; the
		// right area's listener gets the mirror order. Both get the row position.
		holder.leftLayout
				.setOnClickListener(new PhotoWallVoteDListener(this,dstUserId,rightNumView,position,leftNumView));
		holder.rightLayout
				.setOnClickListener(new PhotoWallVoteCListener(this,dstUserId,leftNumView,position,rightNumView));
		return convertView;
	}

	/**
	 * 执行点评的处理有几种情况：
	 * 		1.该老师从来没有点评 (左->支持num+1,右->反对num+1)
	 * 		2.老师点评的结果不一样 (刷新前端信息,将支持或反对的num+1,将反对或支持的num-1)
	 * 		3.老师点评的结果一样 (仅当isN为true时更新数量)
	 * @param obj 适配器
	 * @param val (当前点评人数的文字信息，带()格式)
	 * @param k 点评记录的键
	 * @param action 点评结果 (c:支持或赞 d:反对或踩)
	 * @param valType 是否+1 (否则-1)
	 * @param isN 点评结果一样时是否仍更新数量
	 * @param dataId 点评对象所在行索引
	 * @return
	 */
	public static String applyVote(PhotoWallDetailShowAdapter obj,String val, String k,
			String action, boolean valType, boolean isN,int dataId) {
		// Returned unchanged when the same action is repeated for the key and isN is false.
		String rtcode = val;
		if (obj.voteRecords.containsKey(k)) {
			// 点过分，再次判断当前点分和以前点分是不是相同
			if (obj.voteRecords.get(k).toString().equals(action)) {
				if (isN) {
					// Example: val "(3)" parses to 3; with valType true it becomes 4 and the
					// result is "(4)". Text without digits inside the parentheses throws
					// NumberFormatException.
					int c = Integer.parseInt(val.replace("(", "")
							.replace(")", ""));
					if (valType) // 点分+
						c++;
					else
						// 点分-
						c--;
					// On a repeated action the opposite letter is passed with three true. With
					// action "c" this goes to updateCount as "d", which writes "disagree".
					obj.updateCount(action.equals("d") ? "c" : "d", c,dataId,true);
					rtcode = "(" + c + ")";
				}
			} else {
				// A changed vote overwrites the record, then passes the opposite letter with three
				// false. With action "c" this goes as "d", which writes "agree".
				obj.voteRecords.put(k, action); // 存储点评标记
				int c = Integer.parseInt(val.replace("(", "").replace(")", ""));
				if (valType) { // 点分+
					c++;
				} else {
					c--;
				}
				obj.updateCount(action.equals("d") ? "c" : "d", c,dataId,false);
				rtcode = "(" + c + ")";
			}
		} else {
			obj.voteRecords.put(k, action); // 第一次点分
			// A first vote for the key stores the action and passes it as is with three false.
			// With action "c" this writes "disagree"; with "d" it writes "agree".
			int c = Integer.parseInt(val.replace("(", "").replace(")", ""));
			if (valType) { // 点分+
				c++;
			} else {
				c--; // 点分-
			}
			obj.updateCount(action, c,dataId,false);
			rtcode = "(" + c + ")";
		}
		return rtcode;
	}

	/**
	 * 更新数据中的点评数量
	 * @param action 支持或反对
	 * @param val 支持或反对的总数量
	 * @param dataId 需要更新的行索引
	 * @param three 需要更新相反操作时才更新
	 */
	private void updateCount(String action, int val,int dataId,boolean three) {
		// dataId must be a valid index into the current data list. An action other than "c" or "d"
		// changes nothing.
		Map<String,Object> tempMap = data.get(dataId);
		// With "d", three true writes "disagree" and false writes "agree". With "c" it is the
		// reverse. The count is stored as a decimal string.
		if(action.equals("d")){
			if(three){
				tempMap.put("disagree", val + "");
			} else {
				tempMap.put("agree", val + "");
			}
		} else if (action.equals("c")){
			if(three){
				tempMap.put("agree", val + "");
			} else {
				tempMap.put("disagree", val + "");
			}
		}
	}
	
	/**
	 * Same address rule as the other log list: a server IP text with a colon keeps only the part
	 * after the first colon. The loader is created once and reused.
	 */
	public void asyncInsertImage(String strHead, ImageView imagea) {
		if (imageLoader == null) {
			imageLoader = new AsyncImageLoader(false);
		}
		// 服务器地址包含了，端口号前面部分
		String strTemp = ClientSocketUtil.ServerIP();
		if (ClientSocketUtil.ServerIP().contains(":")) {
			strTemp = ClientSocketUtil.ServerIP().substring(
					ClientSocketUtil.ServerIP().indexOf(":") + 1);
		}

		strHead = "http://" + strTemp + ":" + strHead;
		imageLoader.loadDrawable(strHead,
				new PhotoWallDetailAvatarCallback(this, imagea));
	}
}
