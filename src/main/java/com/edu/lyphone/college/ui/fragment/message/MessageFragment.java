/*
 * Shows a pull-to-refresh list of notifications of one kind, chosen by the boolean isNotify
 * argument: true asks the server for type "normal", false for type "system". onCreateView builds
 * the view once and keeps it, initData installs an adapter and starts a pull refresh, and each
 * pull-down or refreshData call goes through requestNotifyList, which shows a progress dialog and
 * sends a getNotifyInfoByReceiver request with this fragment's handler. handleMessage closes that
 * dialog, turns the reply's JSON list into maps, installs a new MessageAdapter holding them, and
 * switches between the list and the empty view.
 */
package com.edu.lyphone.college.ui.fragment.message;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.edu.lyphone.college.R;
import com.edu.lyphone.college.interfaces.INodeSel;
import com.edu.lyphone.college.interfaces.IPullToRefreshView;
import com.edu.lyphone.college.ui.adapter.MessageAdapter;
import com.edu.lyphone.college.ui.fragment.BaseFragment;
import com.edu.lyphone.college.ui.pullrefresh.PullToRefreshBase;
import com.edu.lyphone.college.ui.pullrefresh.PullToRefreshListView;
import com.edu.lyphone.college.util.NetUtil;
import com.edu.lyphone.teaPhone.teacher.ebeans.CProgressDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class MessageFragment extends BaseFragment implements INodeSel,
		IPullToRefreshView {

	/**
	 * Inflated on the first onCreateView only and kept in this field, so the adapter and list
	 * contents stay with it when the fragment's view is recreated.
	 */
	private View rootView;
	private LinearLayout emptyView;
	private PullToRefreshListView refreshListView;
	private ListView listView;
	/**
	 * Stays false, meaning the system list, when there are no arguments or no "isNotify" key.
	 */
	private boolean isNotify;
	private MessageAdapter adapter;
	/**
	 * Set for each request and dismissed and cleared at the start of the next handleMessage,
	 * whatever that message is.
	 */
	private CProgressDialog progressDialog;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		if (rootView == null) {

			rootView = inflater.inflate(R.layout.fragment_message, null);
			emptyView = (LinearLayout) rootView.findViewById(R.id.ll_empty);
			refreshListView = (PullToRefreshListView) rootView
					.findViewById(R.id.lv_data_list);
			errView = (TextView) rootView.findViewById(R.id.tv_err);

			Bundle arg = getArguments();
			if (arg != null) {
				if (arg.containsKey("isNotify")) {
					isNotify = arg.getBoolean("isNotify");
				}
				// Only the notify list swaps in its own empty-state text; the system list keeps
				// the text from the layout.
				if (isNotify) {
					TextView tvEmpty = (TextView) rootView
							.findViewById(R.id.tv_empty);
					tvEmpty.setText(R.string.empty_notify_msg);
				}
			}
			initData();
		}

		// A kept view can still be attached to the container of an earlier view creation, and a
		// view may have one parent only, so it is detached before being returned; otherwise
		// attaching it would throw IllegalStateException.
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}

		return rootView;
	}

	/**
	 * Runs its body once per fragment because adapter is non-null afterwards; this fragment is
	 * registered as the refresh listener before doPullRefreshing is asked to refresh after 500 ms.
	 */
	public void initData() {
		if (adapter == null) {
			adapter = new MessageAdapter(rootView.getContext());
			adapter.setParent(this);
			refreshListView.setPullLoadEnabled(false);
			refreshListView.setScrollLoadEnabled(false);
			listView = refreshListView.getRefreshableView();
			listView.setAdapter(adapter);
			refreshListView.setPullToRefreshView(this);
			refreshListView.setLastUpdateTime();
			refreshListView.doPullRefreshing(true, 500);
		}
	}

	/**
	 * Returns whichever adapter is current, which is replaced by a new one on every reply that has
	 * a non-empty list.
	 */
	public MessageAdapter getMsgAdapter() {
		return adapter;
	}

	public void setToaAdapter(MessageAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public boolean handleMessage(Message msg) {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}

		// Replies are processed only when the base handler returns true; either way this method
		// returns false.
		if (super.handleMessage(msg)) {
			switch (msg.what) {
			case -16777214:
				if (msg.obj != null && msg.obj instanceof JSONObject) {

					boolean hasData = false;

					JSONObject data = (JSONObject) msg.obj;
					try {
						// Only replies for getNotifyInfoByReceiver that include a result object
						// are handled; any other reply leaves the list and empty view untouched.
						if (data.has("method") && data.getString("method")
								.equals("getNotifyInfoByReceiver")
								&& data.has("result")) {
							JSONObject result = data.getJSONObject("result");

							if (result.has("list")) {
								JSONArray array = result.getJSONArray("list");
								if (array != null && array.length() > 0) {
									hasData = true;
									int n = array.length();
									List<Map<String, Object>> dataList = new ArrayList<Map<String, Object>>();
									// A fresh adapter for each reply, replacing the one made in
									// initData; it is attached to listView further down.
									adapter = new MessageAdapter(
											rootView.getContext());

									for (int i = 0; i < n; i++) {
										JSONObject obj = array.getJSONObject(i);
										Map<String, Object> map = new HashMap<String, Object>();

										map.put("id", obj.getInt("id"));
										map.put("isView",
												obj.getBoolean("isView"));
										map.put("sender",
												obj.getString("sender"));
										String notifyBody = obj
												.getString("notifyBody");
										map.put("notifyBody", notifyBody);
										// Title rule: the server's title when present, otherwise
										// the body with "<br>" turned into spaces and cut to 15
										// characters plus "..." if longer, so a 20-character body
										// gives 15 characters plus "..." (18 in all) while a
										// 15-character body is kept whole.
										if (obj.has("title")) {
											map.put("title",
													obj.getString("title"));
										} else if (notifyBody != null) {
											notifyBody = notifyBody.replace(
													"<br>", " ");
											if (notifyBody.length() > 15) {
												map.put(
														"title",
														notifyBody.substring(0,
																15) + "...");
											} else {
												map.put("title", notifyBody);
											}
										} else {
											map.put("title",
													obj.getString("标题"));
										}
										// getInt, getBoolean, getString and getLong throw
										// JSONException for a missing or mistyped key, which
										// abandons the whole reply in the catch below.
										map.put("createTime",
												obj.getLong("createTime"));
										map.put("type", obj.getString("type"));
										dataList.add(map);

									}

									adapter.setParent(this);
									adapter.setmData(dataList);
									emptyView.setVisibility(View.GONE);
									refreshListView.setVisibility(View.VISIBLE);
									listView.setAdapter(adapter);
									refreshListView.setHasMoreData(true);
									adapter.notifyDataSetChanged();
									// Both refresh indicators are closed here, although pull-up
									// loading was disabled in initData.
									refreshListView.onPullDownRefreshComplete();
									refreshListView.onPullUpRefreshComplete();
									refreshListView.setLastUpdateTime();
								}
							}
							// Covers a result with no "list" key as well as an empty array: the
							// list is hidden and the empty view shown.
							if (!hasData) {
								refreshListView.onPullDownRefreshComplete();
								refreshListView.setVisibility(View.GONE);
								emptyView.setVisibility(View.VISIBLE);
							}
						}

					} catch (Exception e) {
						// On a parse error only the pull-down indicator is closed; the list and
						// empty view keep what they showed before.
						refreshListView.onPullDownRefreshComplete();
						Log.e("err", String.valueOf(e.getMessage()), e);
					}
				}
				break;
			default:
				break;
			}
		}

		return false;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

	}

	public void refreshData() {
		requestNotifyList();
	}

	/**
	 * The dialog is shown before the request is sent so the reply's handleMessage has one to
	 * dismiss; the filter carries the type chosen by isNotify.
	 */
	private void requestNotifyList() {
		try {
			progressDialog = CProgressDialog.createDialog(getActivity());
			progressDialog.show();

			JSONObject params = new JSONObject();
			JSONObject filter = new JSONObject();
			if (isNotify) {
				filter.put("type", "normal");
			} else {
				filter.put("type", "system");
			}
			params.put("filter", filter);
			NetUtil.sendGetMessage(params, "getNotifyInfoByReceiver",
					getHandler());
		} catch (Exception e) {

		}
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Every pull-down sends a new request; refreshData starts the same request for other
		// callers.
		requestNotifyList();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

	}

	@Override
	public void selectNode(View itemV) {

	}

	@Override
	public void onNodeViewClick(View itemV, View view) {
		if (itemV != null && view != null) {
			view.getId();
		}
	}

}
