/*
 * Binds note maps to rows with a cleaned-up body, an update time and up to four attachment
 * thumbnails, but with no selection state. The status marker is always wired for clicks, and its
 * icon and visibility are left as the layout sets them. Rows are bound only when the base status
 * is not 1. onClick routes info block taps to selectNode with the parent view and status marker
 * taps to onNodeViewClick, telling them apart by tag.
 */
package com.edu.lyphone.college.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.edu.lyphone.R;
import com.edu.lyphone.college.interfaces.INodeSel;
import com.edu.lyphone.college.util.SystemUtil;
import com.edu.lyphone.teaPhone.teacher.utlis.TeacherUtility;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NoteListViewStudyAdapter extends YJBaseAdapter implements View.OnClickListener {

	private LayoutInflater inflater; //填充器

	public NoteListViewStudyAdapter(Context context) {

        //通用图片显示
        ImageLoaderConfiguration config = ImageLoaderConfiguration.createDefault(context);
        ImageLoader imageLoader = ImageLoader.getInstance();
        // Each adapter constructed calls init on the shared loader before any thumbnail is
        // displayed.
        imageLoader.init(config);

		inflater = LayoutInflater.from(context);
	}

	private INodeSel listener;

	public INodeSel getParent() {
		return listener;
	}
	public void setParent(INodeSel listener) {
		this.listener = listener;
	}

	private List<Map<String, Object>> mData; //列表数据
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
	public Object getItem(int position) {

		return null;
	}

	@Override
	public long getItemId(int position) {

		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Status 1 returns the passed view unbound, 0 inflates a new row, and 2 refills the
		// recycled one.
		int viewStatus = this.getViewStatus(position, convertView, parent);
		if (viewStatus != 1) {
			if (viewStatus == 0) { //没有缓存
				convertView = inflater.inflate(R.layout.item_note_view,null);
			} else if (viewStatus != 2) {
				convertView = null;
			}

			Map<String,Object> iMap = mData.get(position);//获取listItem

			//获取影响视图的节点内容
			TextView textName = (TextView)convertView.findViewById(R.id.noteName);
			if (iMap.containsKey("attachSize")) {
				int attachSize = (int)iMap.get("attachSize");

			}
			textName.setText((String)iMap.get("name")); //名称1

			TextView bodyTextView = (TextView)convertView.findViewById(R.id.noteContent);


			// body is required; trimming and tag replacement turn "<p>x<br>y</p>" into "x\ny".
			String body = (String)iMap.get("body");
			body = body.trim();
			body = body.replace("<br>","\n");
			body = body.replace("<p>","");
			body = body.replace("</p>","");
			bodyTextView.setText(body); //内容2

			TextView updateTime = (TextView)convertView.findViewById(R.id.noteTime);
			updateTime.setText(SystemUtil.getFormatTime((long) iMap.get("updateTime"))); //时间3

			LinearLayout attachBlock = (LinearLayout)convertView.findViewById(R.id.pIcViewLayout); //附件显示块4

			if (iMap.containsKey("attachInfoList")) {
				attachBlock.setVisibility(View.VISIBLE);
				// Four fixed slots; attachment i is placed in slot i, in list order.
				RelativeLayout iconBlock[] = new RelativeLayout[4];
				iconBlock[0] = (RelativeLayout)convertView.findViewById(R.id.addPIcView1);
				iconBlock[1] = (RelativeLayout)convertView.findViewById(R.id.addPIcView2);
				iconBlock[2] = (RelativeLayout)convertView.findViewById(R.id.addPIcView3);
				iconBlock[3] = (RelativeLayout)convertView.findViewById(R.id.addPIcView4);


				// Only visibility is reset here. picView and playView keep whatever the previous
				// bind left until a branch below sets them.
				for (int i = 0 ;i< 4;i++) {
					iconBlock[i].setVisibility(View.GONE);
				}

				ArrayList<HashMap<String, Object>> consultItem = (ArrayList<HashMap<String, Object>>)iMap.get("attachInfoList");
				for (int i = 0;i< consultItem.size();i++) {

					//获取附件类型
					String attrTypeVal = (String)consultItem.get(i).get("type");

					// Images use a thumbnail URL built from imgPath at 50dp in pixels, or else the
					// drawableId resource, with the play overlay hidden.
					if (attrTypeVal.equals("image")) { //图片
						iconBlock[i].setVisibility(View.VISIBLE);

						//播放图标
						ImageView videoImg = (ImageView)iconBlock[i].findViewById(R.id.playView);
						videoImg.setVisibility(View.GONE);

						ImageView classTypeIcon = (ImageView)iconBlock[i].findViewById(R.id.picView);
						if (consultItem.get(i).containsKey("imgPath")) {
							String imgPath = (String)consultItem.get(i).get("imgPath"); //缩略图像显示

							//构造缩略图网址
							imgPath = SystemUtil.getImgThumbUrl(imgPath, TeacherUtility.dip2px(inflater.getContext(), 50));

							//通用图片显示
							ImageLoader imageLoader = ImageLoader.getInstance();
							imageLoader.displayImage(imgPath,classTypeIcon);
						}else if (consultItem.get(i).containsKey("drawableId")){
							classTypeIcon.setImageResource((int)consultItem.get(i).get("drawableId"));
						}

					}else if (attrTypeVal.equals("audio")){ //语音
						iconBlock[i].setVisibility(View.VISIBLE);

						//播放图标
						ImageView videoImg = (ImageView)iconBlock[i].findViewById(R.id.playView);
						videoImg.setVisibility(View.GONE);

						ImageView classTypeIcon = (ImageView)iconBlock[i].findViewById(R.id.picView);

						classTypeIcon.setImageResource((int)consultItem.get(i).get("drawableId"));

					}else if (attrTypeVal.equals("video")){ //视频
						iconBlock[i].setVisibility(View.VISIBLE);


						if (consultItem.get(i).containsKey("imgPath")) {
							//播放图标
							ImageView videoImg = (ImageView)iconBlock[i].findViewById(R.id.playView);
							videoImg.setVisibility(View.VISIBLE);

							String imgPath = (String)consultItem.get(i).get("imgPath"); //缩略图像显示

							//构造缩略图网址
							imgPath = SystemUtil.getImgThumbUrl(imgPath,TeacherUtility.dip2px(inflater.getContext(), 50));


							ImageView classTypeIcon = (ImageView)iconBlock[i].findViewById(R.id.picView);

							//通用图片显示
							ImageLoader imageLoader = ImageLoader.getInstance();
							imageLoader.displayImage(imgPath,classTypeIcon);
						}else if (consultItem.get(i).containsKey("drawableId")){
							ImageView videoImg = (ImageView)iconBlock[i].findViewById(R.id.playView);
							videoImg.setVisibility(View.GONE);
							ImageView classTypeIcon = (ImageView)iconBlock[i].findViewById(R.id.picView);
							classTypeIcon.setImageResource((int)consultItem.get(i).get("drawableId"));
						}

					}
				}

			}else {
				attachBlock.setVisibility(View.GONE);
			}

			LinearLayout leftBlock = (LinearLayout)convertView.findViewById(R.id.statusView);

			// The status marker is clickable on every row; onClick forwards it only when its tag
			// contains "statusView".
			leftBlock.setOnClickListener(this);

			LinearLayout infoBlock = (LinearLayout)convertView.findViewById(R.id.infoView);
			infoBlock.setOnClickListener(this);

			//当前点击状态保存属性
			convertView.setTag(R.id.TAG_KEY_INDEX, position);
			convertView.setTag(R.id.TAG_KEY_MAP, iMap);
		}
		return convertView;
	}

	@Override
	public void onClick(View convertView) {

		if (convertView.getTag() != null) {

			String tag = convertView.getTag().toString();

			// Info block taps send its parent view to selectNode.
			if (tag.equals("infoView")) {
				if (listener != null) {
					listener.selectNode((View)convertView.getParent());
				}

			}else {

				// Any tag containing "statusView" goes to onNodeViewClick with null as the first
				// argument.
				int indexof = tag.indexOf("statusView");

				if (indexof!= -1 && listener != null) {
					//也可以传递NULL
					listener.onNodeViewClick(null,convertView);
				}
			}


		}

	}

}
