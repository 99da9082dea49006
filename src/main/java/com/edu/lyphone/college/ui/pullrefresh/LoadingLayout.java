package com.edu.lyphone.college.ui.pullrefresh;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.edu.lyphone.college.R;
import com.edu.lyphone.college.interfaces.ILoadingLayout;

/**
 * 下拉刷新的头部（箭头、提示、最后更新时间）或上拉加载的底部（提示），按状态切换提示文字。
 */
public class LoadingLayout extends FrameLayout implements ILoadingLayout {
	private final boolean header;
	private final View content;
	private final View arrow;
	private final View progressBar;
	private final TextView hintView;
	private final TextView timeView;
	private State state = State.NONE;

	public LoadingLayout(Context context, boolean header) {
		super(context);
		this.header = header;
		LayoutInflater.from(context).inflate(header ? R.layout.pull_to_refresh_header : R.layout.pull_to_load_footer, this, true);
		if (header) {
			content = findViewById(R.id.pull_to_refresh_header_content);
			arrow = findViewById(R.id.pull_to_refresh_header_arrow);
			progressBar = findViewById(R.id.pull_to_refresh_header_progressbar);
			hintView = (TextView) findViewById(R.id.pull_to_refresh_header_hint_textview);
			timeView = (TextView) findViewById(R.id.pull_to_refresh_header_time);
		} else {
			content = findViewById(R.id.pull_to_load_footer_content);
			arrow = null;
			progressBar = findViewById(R.id.pull_to_load_footer_progressbar);
			hintView = (TextView) findViewById(R.id.pull_to_load_footer_hint_textview);
			timeView = null;
		}
		setState(State.RESET);
	}

	/**
	 * 头部显示的最后更新时间
	 */
	public void setLastUpdatedLabel(CharSequence label) {
		timeView.setText(label);
	}

	@Override
	public void setState(State state) {
		this.state = state;
		boolean refreshing = state == State.REFRESHING;
		progressBar.setVisibility(refreshing ? View.VISIBLE : View.GONE);
		if (arrow != null) {
			arrow.setVisibility(refreshing ? View.INVISIBLE : View.VISIBLE);
			arrow.setRotation(state == State.RELEASE_TO_REFRESH ? 180 : 0);
		}
		switch (state) {
		case RELEASE_TO_REFRESH:
			hintView.setText(header ? R.string.pull_to_refresh_header_hint_ready : R.string.pull_to_refresh_footer_hint_ready);
			break;
		case REFRESHING:
			hintView.setText(R.string.pull_to_refresh_header_hint_loading);
			break;
		case NO_MORE_DATA:
			hintView.setText(R.string.pull_to_refresh_no_more_data);
			break;
		default:
			hintView.setText(header ? R.string.pull_to_refresh_header_hint_normal : R.string.pull_to_refresh_header_hint_normal2);
			break;
		}
	}

	@Override
	public State getState() {
		return state;
	}

	@Override
	public void onPull(float scaleOfLayout) {
	}

	@Override
	public int getContentSize() {
		return content.getHeight();
	}
}
