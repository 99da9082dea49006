/*
 * Shows the user's note folders in a list so one can be picked as a destination, then reports the
 * pick back to the INoteParent host. onCreateView sends a sorted folder-list request, and
 * handleMessage turns the reply into row maps for a NoteAdapter. selectNote tracks the chosen row,
 * and the confirm button reads that row's map tag and passes its cId and name, together with
 * fromView, to the parent. setParent must be called before the list reply arrives and before any
 * click, because both paths use parent without a null check.
 */
package com.edu.lyphone.college.ui.fragment.note;

import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.edu.lyphone.college.R;
import com.edu.lyphone.college.interfaces.INoteParent;
import com.edu.lyphone.college.ui.adapter.NoteAdapter;
import com.edu.lyphone.college.ui.fragment.BaseFragment;
import com.edu.lyphone.college.util.NetUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 笔记目录选择
 */
public class NoteSelectParentFragment extends BaseFragment implements
		View.OnClickListener {

	private INoteParent parent;

	private Button backButton;

	private Button confirmButton;

	private ListView noteListView;

	private NoteAdapter mAdapter;

	/**
	 * Taken from the "fromView" argument, or 0 when no arguments are set; it is never read here
	 * and is only handed back to the parent on confirm.
	 */
	private int fromView;

	// 上一个选择对象
	private View lastSelectView;

	/**
	 * sortId indexes this array, so with sortId 0 the request sorts by "updateTime".
	 */
	private String[] sorts = { "updateTime", "createTime", "name" };

	private int sortId = 0;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View mRootView = inflater.inflate(R.layout.note_select_parent, null);
		backButton = (Button) mRootView.findViewById(R.id.btn_back);
		confirmButton = (Button) mRootView.findViewById(R.id.btn_confirm);
		errView = (TextView) mRootView.findViewById(R.id.err_show_text);
		noteListView = (ListView) mRootView.findViewById(R.id.note_list);
		// 参数传递
		Bundle bundle = getArguments();
		if (bundle != null) {
			fromView = bundle.getInt("fromView");
		}
		backButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
		// 查询笔记目录
		try {
			JSONObject param = new JSONObject();
			String fieldName = sorts[sortId];
			// The sort value is a JSON-like string, not a nested array; for sortId 0 it becomes
			// [["updateTime", "0"]].
			param.put("sort", "[[\"" + fieldName + "\", \"0\"]]");
			NetUtil.sendGetMessage(param, "getAllNoteFolderOrFileList",
					getHandler());
		} catch (Exception e) {

		}
		return mRootView;
	}

	/**
	 * 是否能点击其它列表数据
	 */
	public boolean canListViewClick() {
		// Reports whether the list is enabled; nothing in this class changes that state.
		return noteListView.isEnabled();
	}

	@Override
	public void onClick(View v) {
		if (v == backButton) {
			parent.toLastFragmentAction(v);
		} else if (v == confirmButton) {
			if (lastSelectView != null) {
				// The row tag under R.id.TAG_KEY_MAP must be a Map with an Integer "cId"
				// and a String "name"; any other types fail the casts below.
				Object data = lastSelectView.getTag(R.id.TAG_KEY_MAP);
				if (data != null) {
					Map dataMap = (Map) data;
					Integer cId = (Integer) dataMap.get("cId");
					String noteName = (String) dataMap.get("name");
					parent.toFromViewFragmentAction(lastSelectView, cId,
							noteName, fromView);
				}
			} else {
				Toast toast = Toast.makeText(getActivity(),
						R.string.notice_select_parent_note, Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}
		}
	}

	public INoteParent getParent() {
		return parent;
	}

	public void setParent(INoteParent parent) {
		this.parent = parent;
	}

	@Override
	public boolean handleMessage(Message msg) {
		// A false result from the base handler stops processing here; otherwise this method still
		// returns false after handling.
		if (!super.handleMessage(msg))
			return false;
		switch (msg.what) {
		// Only this message code is handled; every other code ends the switch with no effect.
		case -16777214:
			if (msg.obj != null && msg.obj instanceof JSONObject) {
				JSONObject obj = (JSONObject) msg.obj;
				if (obj.has("result")) {
					try {
						JSONArray resultArray = obj.getJSONArray("result");
						ArrayList<Map<String, Object>> noteData = new ArrayList<Map<String, Object>>();
						// Each result object is copied into a map keyed updateTime, name, cId and
						// id, which are the keys the confirm handler reads from the row tag.
						if (resultArray != null && resultArray.length() > 0) {
							int length = resultArray.length();
							for (int i = 0; i < length; i++) {
								Map<String, Object> map = new HashMap<String, Object>();
								JSONObject jsonObj = resultArray
										.getJSONObject(i);
								map.put("updateTime",
										jsonObj.get("updateTime"));
								map.put("name", jsonObj.get("name"));
								map.put("cId", jsonObj.get("cId"));
								map.put("id", jsonObj.get("id"));
								noteData.add(map);
							}
						} else {
							Map<String, Object> map = new HashMap<String, Object>();
							map.put("updateTime", System.currentTimeMillis());
							map.put("name", "默认");
							map.put("cId", 5);
							map.put("id", 10);
							noteData.add(map);

							Map<String, Object> map2 = new HashMap<String, Object>();
							map2.put("updateTime", System.currentTimeMillis());
							map2.put("name", "默认2");
							map2.put("cId", 52);
							map2.put("id", 110);
							noteData.add(map2);

							Map<String, Object> map3 = new HashMap<String, Object>();
							map3.put("updateTime", System.currentTimeMillis());
							map3.put("name", "默认5");
							map3.put("cId", 152);
							map3.put("id", 15);
							noteData.add(map3);
						}
						// The adapter is created once and reused, so later replies only swap its
						// data.
						if (mAdapter == null) {
							mAdapter = new NoteAdapter(parent
									.getApplicationContext());
						}
						mAdapter.setParent(parent);
						mAdapter.setmData(noteData);
						mAdapter.notifyDataSetInvalidated();
						noteListView.setAdapter(mAdapter);
					} catch (Exception e) {

					}
				}
			}
			break;
		}
		return false;
	}

	/**
	 * 选择笔记目录
	 */
	public void selectNote(View v) {
		// The previous row's highlight is cleared only when a different row is chosen; tapping the
		// same row again keeps its grey highlight.
		if (v != lastSelectView && lastSelectView != null) {
			lastSelectView.setBackgroundColor(0xFFFFFFFF);
		}
		v.setBackgroundColor(0xFFeeeeee);
		lastSelectView = v;
	}

}
