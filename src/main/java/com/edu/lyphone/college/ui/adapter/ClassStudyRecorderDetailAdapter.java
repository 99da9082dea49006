/*
 * Binds RecorderDetailInfo tasks to detail rows. Each row shows the picture, title, time, serial,
 * unlock condition and a tick or cross pass marker. From the task type and operate status, getView
 * works out whether the task can be done and which label the action should show. It passes both to
 * a ClassStudyDetailPopupClick on the operate button. That listener calls showPopupWindow, which
 * opens a single popup with start, download and reset entries enabled according to type. A click
 * on a row, and a popup opened for a row that cannot be done, both reach INodeSel.selectNode.
 */
package com.edu.lyphone.college.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.edu.lyphone.college.R;
import com.edu.lyphone.college.interfaces.INodeSel;
import com.edu.lyphone.college.model.ConditionInfo;
import com.edu.lyphone.college.model.RecorderDetailInfo;
import com.edu.lyphone.college.util.SystemUtil;

import java.util.List;

import unnamed.ClassStudyRecorderDetailNodeClick;
import unnamed.ClassStudyDetailNodeClick;
import unnamed.ClassStudyDetailPopupClick;
import unnamed.ClassStudyDetailDismissClick;
import unnamed.ClassStudyDetailDismissNodeClick;
import unnamed.ClassStudyDetailResetClick;

public class ClassStudyRecorderDetailAdapter extends YJBaseAdapter implements View.OnClickListener {
	private LayoutInflater inflater;
	private Context context;
	private List<RecorderDetailInfo> mData;
	private INodeSel parent;
	/**
	 * At most one popup is kept. showPopupWindow dismisses the old one before creating the next.
	 */
	private PopupWindow popupWindow;
	
	public static INodeSel parentOf(ClassStudyRecorderDetailAdapter adapter) {
		return adapter.parent;
	}

	/**
	 * Static access for the listener classes, which dismiss this popup.
	 */
	public static PopupWindow popupWindowOf(ClassStudyRecorderDetailAdapter adapter) {
		return adapter.popupWindow;
	}
	
	public INodeSel getParent() {
		return parent;
	}

	public void setParent(INodeSel parent) {
		this.parent = parent;
	}

	public ClassStudyRecorderDetailAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }
	
	public List<RecorderDetailInfo> getmData() {
		return mData;
	}

	public void setmData(List<RecorderDetailInfo> list) {
		this.mData = list;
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
	public View getView(final int position, View convertView, ViewGroup viewGroup) {
		// 0 inflates a new row, 1 returns the given view untouched, and 2 rebinds it.
		switch(getViewStatus(position, convertView, viewGroup)) {
		case 0:
			convertView = inflater.inflate(R.layout.item_class_study_recorder_detail, null);
			break;
		case 1:
			return convertView;
		case 2:
			break;
		default:
			convertView = null;
			break;
		}

		RecorderDetailInfo data = mData.get(position);
		
		//设置图片
		ImageView pic = (ImageView) convertView.findViewById(R.id.item_class_recorder_class_pic);
		// -1 means no resource, so a recycled row keeps its previous picture.
		int resId = data.getResTypeId();
		
		if (resId != -1)
			pic.setImageResource(resId);
		TextView title = (TextView) convertView.findViewById(R.id.item_class_recorder_detail_title);
		title.setText(data.getTitle());
		
		TextView time = (TextView) convertView.findViewById(R.id.item_class_recorder_class_time);
		String strTime = SystemUtil.getFormatTime(Long.valueOf(data.getCreateTime()));
		time.setText(strTime);
		
		TextView no = (TextView) convertView.findViewById(R.id.item_class_recorder_detail_no);
		no.setText(data.getTaskSerial());
		
		TextView status = (TextView) convertView.findViewById(R.id.item_class_recorder_detail_status);
		
		// No condition shows "无".
		if (data.getCondInfo() != null) {
			//显示解锁条件
			ConditionInfo info = data.getCondInfo();
			
			// When a condition exists, getType must be non-null. The checks run in order and the
			// first match wins. A type that matches none clears the status text.
			if (info.getType().contains("提交成果"))
				status.setText(info.getType());
			else if (info.getType().contains("阅读时间"))
				status.setText(info.getContent() +"分钟完成阅读");
			else if (info.getType().contains("回答正确"))
				status.setText(info.getType());
			else
				status.setText("");
		}
		else
			status.setText("无");	
				
		// Starts from the item's own canDo flag. Some statuses below clear it, and label stays -1
		// unless a status maps to a string.
		boolean isCanDo = false;
		
		int label = -1;
		int taskActiveStatus;
		int type;
		
		ImageView passed = (ImageView) convertView.findViewById(R.id.item_class_recorder_detail_passed);
		
		taskActiveStatus = data.getOperateStatus();
		type = data.getTaskOrActiveType();
		isCanDo = data.isCanDo();
	
		// Type 1: status 103 clears canDo, and 105/104/106 map to plane/unread/finish. Example:
		// type 1 with status 104 keeps canDo and sets label to unread.
		if (type == 1) {//下载任务的逻辑
			if (taskActiveStatus == 103)
				isCanDo = false;				
			else if (taskActiveStatus == 105)
				label = R.string.plane;
			else if (taskActiveStatus == 104)
				label = R.string.unread;	
			else if (taskActiveStatus == 106)
				label = R.string.finish;				
		}
		else if (type == 5) {//阅读任务的逻辑
			// Type 5 uses the same labels, but status 102 clears canDo instead of 103.
			if (taskActiveStatus == 102)
				isCanDo = false;					
			else if (taskActiveStatus == 105)
				label = R.string.plane;
			else if (taskActiveStatus == 104) 
				label = R.string.unread;	
			else if (taskActiveStatus == 106) 
				label = R.string.finish;		
		}
		else {//答题的逻辑
			// Every other type is treated as a question. 101 gives can_answer and 102 gives
			// answered, and canDo is never cleared here.
			if (taskActiveStatus == 101)
				label = R.string.can_answer;
			else if (taskActiveStatus == 102) 
				label = R.string.answered;
		}
				
		//是否通过
		if (data.getCondInfo() != null) {
			// The pass marker appears only with a condition. Types 1 and 5 use a recorded time of
			// -1, and other types use isPassNull, to decide whether there is any result to show.
			if (type == 1) {//下载任务，即活动为活动通知时
				// -1 means there is no recorded time. Then the cross image is set and the marker
				// is hidden.
				if (data.getLastdownloadTime() != -1) {
					//设置是否通过
					if (data.isPassed()) {
						passed.setVisibility(View.VISIBLE);
						passed.setImageResource(R.drawable.tick);
					}
					else {
						passed.setVisibility(View.VISIBLE);
						passed.setImageResource(R.drawable.cross);
					}							
				}
				else {
					passed.setImageResource(R.drawable.cross);
					passed.setVisibility(View.GONE);
					//不设置通过
				}
			}
			else if (type == 5) {//阅读任务，即活动为阅读测试时
				if (data.getViewTime() != -1) {
					//设置是否通过
					if (data.isPassed()) {
						passed.setVisibility(View.VISIBLE);
						passed.setImageResource(R.drawable.tick);
					}
					else {
						passed.setVisibility(View.VISIBLE);
						passed.setImageResource(R.drawable.cross);
					}							
				}
				else {
					passed.setImageResource(R.drawable.cross);
					passed.setVisibility(View.GONE);
					//不设置通过
				}
			}
			else if (!data.isPassNull()){
				if (data.isPassed()) {	
					passed.setVisibility(View.VISIBLE);
					passed.setImageResource(R.drawable.tick);
				}	
				else {
					passed.setVisibility(View.VISIBLE);
					passed.setImageResource(R.drawable.cross);
				}
			}
			else {
				passed.setImageResource(R.drawable.cross);
				passed.setVisibility(View.GONE);
			}
		}
		else {
			passed.setImageResource(R.drawable.cross);
			passed.setVisibility(View.GONE);
			//不设置通过
		}
		
		//设置监听
		convertView.setOnClickListener(this);
		convertView.setTag(R.id.id_index, position);
		convertView.setTag(R.id.id_data, data);
		
		//显示详情
		LinearLayout detailLayout = (LinearLayout) convertView.findViewById(R.id.detailPanel);
		// The picture and the fall area each toggle the same detailPanel, through two different
		// listener classes.
		pic.setOnClickListener(new ClassStudyRecorderDetailNodeClick(this, convertView, detailLayout));
		//显示详情
		LinearLayout detailLayout2 = (LinearLayout) convertView.findViewById(R.id.item_class_recorder_detail_fall);
		detailLayout2.setOnClickListener(new ClassStudyDetailNodeClick(this, convertView, detailLayout));
		
		ImageView operateBtn = (ImageView) convertView.findViewById(R.id.item_class_recorder_detail_operate);		
		// Values are copied into finals so the popup listener gets what this bind computed.
		final boolean canDo = isCanDo;
		final int labelId = label;
		final int myType = type;
		
		//操作
		operateBtn.setOnClickListener(new ClassStudyDetailPopupClick(this, convertView, operateBtn, myType, canDo, labelId));
		
		return convertView;
	}

	/**
	 * 显示popupWindow
	 * @param parent 详情项的itemView
	 * @param otherAnchor 锚定的view
	 * @param taskOrActiveType 任务或者答题的类型
	 * @param isCanDo 是否可以做
	 * @param type 操作按钮显示文字的资源id，-1表示不设置
	 */
	public void showPopupWindow(View parent, View otherAnchor, int taskOrActiveType, boolean isCanDo, int type) {
		
		//如果已经存在了，则先关闭
		if (popupWindow != null) {
			// The previous popup is closed and dropped first, so a second one never stays open.
			popupWindow.dismiss();
			popupWindow = null;
		}
		
        final View view = inflater.inflate(R.layout.popup_class_study_detail, null);
        
        //查看试题
        final LinearLayout startHolder = (LinearLayout) view.findViewById(R.id.popup_class_study_detail_start_holder);
        // The start entry appears only when the task can be done.
        startHolder.setVisibility(isCanDo ? View.VISIBLE : View.GONE);
        
        if (isCanDo) {
        	// -1 keeps the layout's default text. Any other value is passed to setText as a string
        	// resource id.
        	if (type != -1) {
        		final TextView typeText = (TextView) view.findViewById(R.id.popup_class_study_detail_start_type);
            	typeText.setText(type);
        	}       	
        	startHolder.setOnClickListener(new ClassStudyDetailDismissClick(this, parent));
        }
        
		//下载附件
        LinearLayout downloadHolder = (LinearLayout) view.findViewById(R.id.popup_class_study_detail_download_holder);
		//更新通知
		LinearLayout resetHolder = (LinearLayout) view.findViewById(R.id.popup_class_study_detail_reset_holder);
		
		// Both entries are hidden first, and only the types that allow them turn them back on.
		downloadHolder.setVisibility(View.GONE);
		resetHolder.setVisibility(View.GONE);
		
		// Types 1 and 5 can download attachments, and only type 1 also gets the reset entry.
		if (taskOrActiveType == 1 || taskOrActiveType == 5) {//两者都可以附件下载
			downloadHolder.setVisibility(View.VISIBLE);
			downloadHolder.setOnClickListener(new ClassStudyDetailDismissNodeClick(this, parent, downloadHolder));
			
			if (taskOrActiveType == 1) {//只有任务才可以更新通知
				resetHolder.setVisibility(View.VISIBLE);
				resetHolder.setOnClickListener(new ClassStudyDetailResetClick(this, parent, resetHolder));
			}			
		}
		
		//如果当前item不可操作，则模拟一次item点击以选中它
		RecorderDetailInfo tmp = (RecorderDetailInfo)parent.getTag(R.id.id_data);
		if (tmp != null && !tmp.isCanDo())
			this.parent.selectNode(parent);
	    
	    // The popup wraps its content and is created focusable.
	    popupWindow = new PopupWindow(view, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
	    SystemUtil.showPopupWindow(popupWindow, view, otherAnchor);
	}
	
	@Override
	public void onClick(View v) {
		// Without an INodeSel set, row clicks are ignored.
		if (parent != null)
			this.parent.selectNode(v);
	}

}
