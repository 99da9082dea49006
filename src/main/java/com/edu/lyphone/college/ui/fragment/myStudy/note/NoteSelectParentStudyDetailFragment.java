/*
 * Lets the user pick a parent folder from the note list while hosted by NoteViewActivity, which is
 * reached through INoteParent. onCreateView sends one list request sorted by update time, and
 * handleMessage fills the list from the reply. selectNote highlights the chosen row. The confirm
 * button passes that row's cId and name, together with fromView, to
 * parent.toFromViewFragmentAction, and the back button calls toLastFragmentAction.
 */
package com.edu.lyphone.college.ui.fragment.myStudy.note;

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

import com.edu.lyphone.R;
import com.edu.lyphone.college.interfaces.INoteParent;
import com.edu.lyphone.college.ui.adapter.NoteAdapter;
import com.edu.lyphone.college.ui.fragment.BaseFragment;
import com.edu.lyphone.college.util.NetUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class NoteSelectParentStudyDetailFragment extends BaseFragment implements View.OnClickListener {
	
	/**
	 * The host that receives navigation calls. It is set from the activity in onCreateView and can
	 * be replaced with setParent.
	 */
	private INoteParent parent;
	private Button backButton;
	private Button confirmButton;
	private ListView noteListView;
	
	private NoteAdapter noteAdapter;
	/**
	 * The single highlighted row, or null until selectNote is called.
	 */
	private View selectedView;
	/**
	 * Taken from the "fromView" argument and returned unchanged on confirm. It stays 0 when there
	 * are no arguments.
	 */
	private int fromView;

	private String[] sortKeys = new String[] { "updateTime", "createTime", "name" };
	/**
	 * Never changes, so the request always sorts by "updateTime".
	 */
	private int sortIndex = 0;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.note_select_parent_study_detail_fragment, null);
		// The host must be a NoteViewActivity, or this cast throws.
		parent = (NoteViewActivity)getActivity();
		backButton = (Button) view.findViewById(R.id.back_button);
		confirmButton = (Button) view.findViewById(R.id.confirm_button); 
		errView = (TextView) view.findViewById(R.id.err_view);
		noteListView = (ListView) view.findViewById(R.id.select_parent_list);
		Bundle data = getArguments();
		if (data != null) {
			fromView = data.getInt("fromView");
		}
		backButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
		try {
			JSONObject json = new JSONObject();
			json.put("sort", "[[\"" + sortKeys[sortIndex] + "\", \"0\"]]");
			// No cId is sent here, unlike the class note list.
			NetUtil.sendGetMessage(json, "getAllNoteFolderOrFileList", getHandler());
		} catch (Exception e) {
			
		}
		return view;
	}

	public boolean canListViewClick() {
		return noteListView.isEnabled();
	}
	
	public INoteParent getParent() {
		return parent;
	}

	public void setParent(INoteParent parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {
		if (v == backButton) {
			parent.toLastFragmentAction(v);
		} else if (v == confirmButton) {
			// A row must first be chosen through selectNote. Its R.id.TAG_KEY_MAP tag must be a map
			// with an Integer cId and a String name. A row without that tag does nothing.
			if (selectedView != null) {
				Object tag = selectedView.getTag(R.id.TAG_KEY_MAP);
				if (tag != null) {
					Map<String, Object> data = (Map<String, Object>)tag;
					parent.toFromViewFragmentAction(selectedView, (Integer)data.get("cId"), (String)data.get("name"), fromView);
				}
			} else {
				Toast toast = Toast.makeText(getActivity(), R.string.need_select_parent_first, 1000);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}
		}
	}
	
	@Override
	public boolean handleMessage(Message msg) {
		// The list is processed only when the base handler returns true and the reply has a
		// "result" key.
		if (super.handleMessage(msg)) {
			switch (msg.what) {
			case -16777214:
				if (msg.obj != null && msg.obj instanceof JSONObject) {
					JSONObject json = (JSONObject)msg.obj;
					if (json.has("result")) {
						try {
							JSONArray result = json.getJSONArray("result");
							ArrayList<Map<String, Object>> noteList = new ArrayList<Map<String, Object>>();
							// An empty result array shows three fixed rows instead of an empty
							// list.
							if (result != null && result.length() > 0) {
								int length = result.length();
								for (int i = 0; i < length; i++) {
									Map<String, Object> map = new HashMap<String, Object>();
									JSONObject obj = result.getJSONObject(i);
									map.put("updateTime", obj.get("updateTime"));
									map.put("name", obj.get("name"));
									map.put("cId", obj.get("cId"));
									map.put("id", obj.get("id"));
									noteList.add(map);
								}
							} else {
								// test data
								Map<String, Object> map = new HashMap<String, Object>();
								map.put("updateTime", System.currentTimeMillis());
								map.put("name", "默认");
								map.put("cId", 5);
								map.put("id", 10);
								noteList.add(map);
								map = new HashMap<String, Object>();
								map.put("updateTime", System.currentTimeMillis());
								map.put("name", "默认2");
								map.put("cId", 52);
								map.put("id", 110);
								noteList.add(map);
								map = new HashMap<String, Object>();
								map.put("updateTime", System.currentTimeMillis());
								map.put("name", "默认5");
								map.put("cId", 152);
								map.put("id", 15);
								noteList.add(map);
							}
							// The adapter is built once, from the host's application context, and
							// later replies only replace its data.
							if (noteAdapter == null) {
								noteAdapter = new NoteAdapter(parent.getApplicationContext());
								noteAdapter.setParent(parent);
							}
							noteAdapter.setmData(noteList);
							noteAdapter.notifyDataSetInvalidated();
							noteListView.setAdapter(noteAdapter);
							
						} catch (Exception e) {}
					}
				}
				break;
			}
		}
		return false;
	}

	/**
	 * Keeps at most one highlighted row. The previous row goes back to a white background, and the
	 * new one turns light grey. Selecting the same row again keeps it highlighted.
	 */
	public void selectNote(View view) {
		if (view != selectedView && selectedView != null) {
			selectedView.setBackgroundColor(0xffffffff);
		}
		view.setBackgroundColor(0xffeeeeee);
		selectedView = view;
	}
	
}
