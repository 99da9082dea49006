/*
 * Binds RecorderDetailInfo records to list rows. Each row shows a type icon, a title, a formatted
 * creation time and joined/total counts. It then shows either a pass condition with a passed count
 * or a finished count. getView fills each row and wires its click targets: the whole row forwards
 * to the INodeSel parent through onClick, while the popup icon, the type icon and the first column
 * are given listener objects built with this adapter and the row. showPopupWindow builds the
 * per-row menu, and the one PopupWindow in use is kept in a field so each new menu replaces the
 * old one. The data list and the parent are set through the setters.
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

import com.edu.lyphone.college.interfaces.INodeSel;
import com.edu.lyphone.college.model.ConditionInfo;
import com.edu.lyphone.college.model.RecorderDetailInfo;
import com.edu.lyphone.college.util.SystemUtil;

import java.util.List;

import unnamed.RecorderDetailDismissClick;
import unnamed.RecorderDetailItemClick;
import unnamed.RecorderDetailNodeClick;
import unnamed.RecorderDetailNodeViewClick;
import unnamed.RecorderDetailPopupClick;
import unnamed.RecorderDetailRowClick;
import com.edu.lyphone.R;

public class RecorderDetailAdpater extends YJBaseAdapter implements View.OnClickListener {
	/**
	 * getCount treats null as empty, so getView is only asked for positions inside a non-null
	 * list.
	 */
	private List<RecorderDetailInfo> mData;
	private LayoutInflater inflater;
	/**
	 * The menu currently held, or null before the first one is shown; showPopupWindow dismisses
	 * and replaces it.
	 */
	private PopupWindow popupWindow;
	/**
	 * Receives row clicks in onClick; while it is null, clicks on the row itself are ignored.
	 */
	private INodeSel parent;

	/**
	 * Static accessor that exposes the parent selector to code outside the instance.
	 */
	public static INodeSel getParent2(RecorderDetailAdpater adapter) {
		return adapter.parent;
	}

	/**
	 * Static accessor for the popup currently held, which is null until showPopupWindow has run
	 * once.
	 */
	public static PopupWindow getPopupWindow(RecorderDetailAdpater adapter) {
		return adapter.popupWindow;
	}

	public INodeSel getParent() {
		return parent;
	}

	public void setParent(INodeSel parent) {
		this.parent = parent;
	}

	public RecorderDetailAdpater(Context context) {
		inflater = LayoutInflater.from(context);
	}

	public List<RecorderDetailInfo> getmData() {
		return mData;
	}

	public void setmData(List<RecorderDetailInfo> mData) {
		this.mData = mData;
	}

	@Override
	public int getCount() {
		return mData != null ? mData.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Rows are identified through the view tags set in getView, not through getItem or
		// getItemId.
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
			break;
		case 0:
			view = inflater.inflate(R.layout.recorder_detail_item_panel, null);
			break;
		default:
			view = null;
			break;
		}

		// New and reused views are both bound here, so every text, image and listener is
		// overwritten for the current position.
		if (viewType != 1) {
			RecorderDetailInfo memberInfo = mData.get(position);
			ImageView imgType = (ImageView) view
					.findViewById(R.id.recorder_detail_item_img_type);
			// A resource id of -1 means no type icon. The image view is cleared.
			if (memberInfo.getResTypeId() != -1) {
				imgType.setImageResource(memberInfo.getResTypeId());
			} else {
				imgType.setImageDrawable(null);
			}
			// 主题
			TextView txtTitle = (TextView) view
					.findViewById(R.id.recorder_detail_item_topic);
			txtTitle.setText(memberInfo.getTitle());

			// 创建时间
			TextView txtCreateTime = (TextView) view
					.findViewById(R.id.recorder_detail_item_time);
			// The creation time is turned into a long and passed to SystemUtil.getFormatTime for
			// display.
			txtCreateTime.setText(SystemUtil.getFormatTime(Long
					.valueOf(memberInfo.getCreateTime()).longValue()));

			// 参与人数
			TextView txtMember = (TextView) view
					.findViewById(R.id.recorder_detail_item_member);
			StringBuilder sb = new StringBuilder();
			// Shows joined over total members; for example, 12 joined out of 40 gives "参与: 12/40".
			sb.append("参与: ").append(memberInfo.getJoinedCount()).append("/")
					.append(memberInfo.getClassesCount());
			txtMember.setText(sb.toString());

			// 条件与结果
			TextView txtCondition = (TextView) view
					.findViewById(R.id.recorder_detail_item_condition);
			TextView txtResult = (TextView) view
					.findViewById(R.id.recorder_detail_item_result);

			if (memberInfo.getCondInfo() != null) {
				ConditionInfo condInfo = memberInfo.getCondInfo();
				// Only three condition types are recognised, by substring. getType must not be
				// null. For any other type the condition text is cleared.
				if (condInfo.getType().contains("提交成果")) {
					txtCondition.setText(condInfo.getType());
				} else if (condInfo.getType().contains("阅读时间")) {
					// The reading-time condition shows its content as a minute count; for example,
					// content 5 gives "5分钟完成阅读".
					txtCondition.setText(new StringBuilder(
							String.valueOf(condInfo.getContent())).append("分钟完成阅读").toString());
				} else if (condInfo.getType().contains("回答正确")) {
					txtCondition.setText(condInfo.getType());
				} else {
					txtCondition.setText("");
				}

				// When there is a condition, the result counts passed members over joined members;
				// for example, 8 passed of 12 gives "过关: 8/12".
				txtResult.setText(new StringBuilder().append("过关: ")
						.append(memberInfo.getPassedCount()).append("/")
						.append(memberInfo.getJoinedCount()));
			} else {
				// When there is no condition, the row shows "无" and counts finished members over
				// joined members instead.
				txtCondition.setText("无");
				txtResult.setText(new StringBuilder().append("完成: ")
						.append(memberInfo.getFinishCount()).append("/")
						.append(memberInfo.getJoinedCount()));
			}

			// Row clicks go to onClick, and the two tags let the receiver recover the position and
			// the RecorderDetailInfo from the clicked view.
			view.setOnClickListener(this);
			view.setTag(R.id.tag_first, position);
			view.setTag(R.id.tag_second, memberInfo);

			// 设置listview的popup的列表项
			ImageView imgPopup = (ImageView) view
					.findViewById(R.id.recorder_detail_item_img_popup);
			// The task-or-active type decides which entries the menu offers, as checked in
			// showPopupWindow.
			final int type = memberInfo.getTaskOrActiveType();
			imgPopup.setOnClickListener(new RecorderDetailPopupClick(this,
					view, imgPopup, type));

			// The type icon and the first column are given the same popup container, so both
			// listeners work on one shared view.
			final LinearLayout container = (LinearLayout) view
					.findViewById(R.id.recorder_detail_popup_container);
			imgType.setOnClickListener(new RecorderDetailNodeClick(this, view,
					container));
			LinearLayout containerd = (LinearLayout) view
					.findViewById(R.id.recorder_detail_item_col0);
			containerd.setOnClickListener(new RecorderDetailNodeViewClick(this,
					view, container));
		}

		return view;
	}

	/**
	 * 显示列表项的弹出菜单
	 * 
	 * @param item
	 * @param anchorView
	 * @param type
	 */
	public void showPopupWindow(final View item, View anchorView, int type) {
		// Only one menu is kept: any previous one is dismissed and dropped before the new one is
		// built.
		if (popupWindow != null) {
			popupWindow.dismiss();
			popupWindow = null;
		}
		View view = inflater.inflate(R.layout.common_popup_panel, null);
		LinearLayout layoutClose = (LinearLayout) view
				.findViewById(R.id.layout_popup_close);

		// 关闭
		layoutClose
				.setOnClickListener(new RecorderDetailDismissClick(this, item));

		LinearLayout recorderPopup = (LinearLayout) view
				.findViewById(R.id.layout_popup_recorder);
		LinearLayout recorderArticlePopup = (LinearLayout) view
				.findViewById(R.id.layout_popup_recorder_article);
		// Both entries start hidden, so only the types checked below can reveal them.
		recorderPopup.setVisibility(View.GONE);
		recorderArticlePopup.setVisibility(View.GONE);
		// Type 1 shows both entries, type 5 shows only the recorder entry, and any other type
		// leaves only the close control.
		if (type == 1 || type == 5) {
			recorderPopup.setVisibility(View.VISIBLE);
			recorderPopup.setOnClickListener(new RecorderDetailItemClick(this,
					item, recorderPopup));
			if (type == 1) {
				recorderArticlePopup.setVisibility(View.VISIBLE);
				recorderArticlePopup
						.setOnClickListener(new RecorderDetailRowClick(this,
								item, recorderArticlePopup));
			}
		}

		// The last argument makes the window focusable, so it takes input focus while it is shown.
		popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		SystemUtil.showPopupWindow(popupWindow, view, anchorView);
	}

	@Override
	public void onClick(View vc) {
		// When no parent is set, the click is ignored.
		if (parent != null) {
			parent.selectNode(vc);
		}
	}

}
