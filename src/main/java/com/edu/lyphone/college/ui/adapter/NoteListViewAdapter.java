/*
 * Binds note maps to rows with a name, a cleaned-up body, an update time, up to four attachment
 * thumbnails and a selection marker. The constructor sets up the shared image loader that getView
 * later uses for remote thumbnails. Every call rebinds the row, whatever status the base class
 * reports. Clicks on the info block and the selection marker both come back to this adapter's
 * onClick, which tells them apart by the view's tag and forwards them to the INodeSel listener.
 * displaySelView decides whether the marker is shown at all.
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

public class NoteListViewAdapter extends YJBaseAdapter implements View.OnClickListener {

	private LayoutInflater inflater; //填充器
	private Context context;
	public NoteListViewAdapter(Context context) {
		this.context = context;

        //通用图片显示
        ImageLoaderConfiguration config = ImageLoaderConfiguration.createDefault(context);
        // init on the singleton runs again for every adapter built; later thumbnail loads go
        // through the same instance.
        ImageLoader imageLoader = ImageLoader.getInstance();
        imageLoader.init(config);

		inflater = LayoutInflater.from(context);
	}


	private boolean displaySelView; //是否显示选中图标,false没有选中图标,true有选中图标

	public boolean isDisplaySelView() {
		return this.displaySelView;
	}
	public void setDisplaySelView(boolean displaySelView) {
		this.displaySelView = displaySelView;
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

	private boolean allSel = false; //全选

	public void setIsAllSel(boolean isSel) {
		this.allSel =  isSel;
	}

	public boolean getIaAllSel() {
		return this.allSel;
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
		// The binding below sits outside this block, so the row is refilled whatever status is
		// returned.
		int viewStatus = this.getViewStatus(position, convertView, parent);
		if (viewStatus != 1) {
			if (viewStatus == 0) { //没有缓存
				convertView = inflater.inflate(R.layout.item_note_view,null);
			} else if (viewStatus != 2) {
				convertView = null;
			}
		}

		Map<String,Object> iMap = mData.get(position);//获取listItem

		//获取影响视图的节点内容
		TextView textName = (TextView)convertView.findViewById(R.id.noteName);
		if (iMap.containsKey("attachSize")) {
			int attachSize = (int)iMap.get("attachSize");

		}
		textName.setText((String)iMap.get("name")); //名称1

		TextView bodyTextView = (TextView)convertView.findViewById(R.id.noteContent);


		// body must be present. It is trimmed and simple paragraph markup is flattened, e.g.
		// "<p>a<br>b</p>" becomes "a\nb".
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
			// The layout has four fixed slots, and attachments fill them in list order, attachment
			// i going to slot i.
			RelativeLayout iconBlock[] = new RelativeLayout[4];
			iconBlock[0] = (RelativeLayout)convertView.findViewById(R.id.addPIcView1);
			iconBlock[1] = (RelativeLayout)convertView.findViewById(R.id.addPIcView2);
			iconBlock[2] = (RelativeLayout)convertView.findViewById(R.id.addPIcView3);
			iconBlock[3] = (RelativeLayout)convertView.findViewById(R.id.addPIcView4);


			// Every slot is hidden and reset to the placeholder first, so a recycled row does not
			// show the previous note's attachments. Only slots that receive an attachment of a
			// known type are shown again.
			for (int i = 0 ;i< 4;i++) {
				iconBlock[i].setVisibility(View.GONE);
				ImageView classTypeIcon = (ImageView)iconBlock[i].findViewById(R.id.picView);
				classTypeIcon.setImageResource(R.drawable.nophoto);
			}

			ArrayList<HashMap<String, Object>> consultItem = (ArrayList<HashMap<String, Object>>)iMap.get("attachInfoList");
			for (int i = 0;i< consultItem.size();i++) {

				//获取附件类型
				String attrTypeVal = (String)consultItem.get(i).get("type");

				// Image attachments prefer a remote thumbnail from imgPath and fall back to a
				// bundled drawableId; the play overlay stays hidden.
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

		// hasSelected must be present as a Boolean. The marker's tag records the state as
		// "statusView1" or "statusView0". onClick checks only that "statusView" appears in the
		// tag, so both states are forwarded and the suffix travels with the clicked view.
		if ((boolean)iMap.get("hasSelected")) {
			ImageView selectIcon = (ImageView) leftBlock.findViewById(R.id.selView);
			selectIcon.setImageResource(R.drawable.note_select2);

			leftBlock.setTag("statusView1");

		}else {
			ImageView selectIcon = (ImageView) leftBlock.findViewById(R.id.selView);
			selectIcon.setImageResource(R.drawable.note_select1);

			leftBlock.setTag("statusView0");
		}

		// When selection mode is off, the marker is hidden and gets no click handler in this call.
		if (isDisplaySelView()) {
			leftBlock.setVisibility(View.VISIBLE);
			leftBlock.setOnClickListener(this);
		}else {
			leftBlock.setVisibility(View.GONE);
		}

		LinearLayout infoBlock = (LinearLayout)convertView.findViewById(R.id.infoView);
		// The info block is always clickable; onClick forwards it only if its tag is exactly
		// "infoView".
		infoBlock.setOnClickListener(this);

		//当前点击状态保存属性
		convertView.setTag(R.id.TAG_KEY_INDEX, position);
		convertView.setTag(R.id.TAG_KEY_MAP, iMap);

		return convertView;
	}

	@Override
	public void onClick(View convertView) {

		// Views without a tag are ignored.
		if (convertView.getTag() != null) {

			String tag = convertView.getTag().toString();

			if (tag.equals("infoView")) {
				if (listener != null) {
					// The info block's parent view is passed to selectNode, not the info block
					// itself.
					listener.selectNode((View)convertView.getParent());
				}

			}else {

				// Any tag containing "statusView", for the selected and the unselected marker
				// alike, is forwarded with a null first argument.
				int indexof = tag.indexOf("statusView");

				if (indexof!= -1 && listener != null) {
					//也可以传递NULL
					listener.onNodeViewClick(null,convertView);
				}
			}


		}

	}

}
