/*
 * Searches notes and note folders by name and hands the tapped entry back to the screen that
 * opened it. loadNoteList sends a getAllNoteFolderOrFileList request with a sort spec picked by
 * the "curSortType" extra and the keyword as a name filter. handleMessage turns the reply's
 * "result" array into maps for the NoteAdapter. selectNode returns the tapped row's map as the
 * "param" extra with RESULT_OK and finishes.
 */
package com.edu.lyphone.college.ui.fragment.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.edu.lyphone.R;
import com.edu.lyphone.college.interfaces.INodeSel;
import com.edu.lyphone.college.ui.BaseActivity;
import com.edu.lyphone.college.ui.adapter.NoteAdapter;
import com.edu.lyphone.college.util.NetUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.NoteHomeSearchTextWatcher;
import unnamed.NoteHomeSearchEditorActionListener;

public class SearchActivityForNoteHome extends BaseActivity implements
		View.OnClickListener, INodeSel {

	private ImageView backButton;

	private EditText searchInput;

	private ImageView clearButton;

	private TextView searchButton;

	private ListView listView;

	private NoteAdapter adapter;

	/**
	 * Indexed by sortType, so that value must be 0, 1 or 2: 0 sorts by updateTime, 1 by createTime
	 * and 2 by name.
	 */
	private String[] sortFields = new String[] { "updateTime", "createTime",
			"name" };

	private int sortType = 0;

	public static EditText getSearchInput(SearchActivityForNoteHome activity) {
		return activity.searchInput;
	}

	public static ImageView getClearButton(SearchActivityForNoteHome activity) {
		return activity.clearButton;
	}

	public static TextView getSearchButton(SearchActivityForNoteHome activity) {
		return activity.searchButton;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);
		backButton = (ImageView) findViewById(R.id.backbtn);
		backButton.setOnClickListener(this);

		searchInput = (EditText) findViewById(R.id.searchContent);
		clearButton = (ImageView) findViewById(R.id.searchAreaClear);
		clearButton.setOnClickListener(this);

		searchButton = (TextView) findViewById(R.id.searchBtn);
		searchButton.setEnabled(false);
		searchButton.setOnClickListener(this);

		listView = (ListView) findViewById(R.id.listView);

		if (adapter == null) {
			adapter = new NoteAdapter(this);
			adapter.setParent(this);
		}

		// hint
		if (getIntent().hasExtra("hint")) {
			searchInput.setHint(getIntent().getStringExtra("hint"));
		} else if (getIntent().hasExtra("hintId")) {
			searchInput.setHint(getIntent().getIntExtra("hintId",
					R.string.search_key));
		} else {
			searchInput.setHint(R.string.search_key);
		}

		// Taken from the caller's current sort, defaulting to 0, which is updateTime.
		sortType = getIntent().getIntExtra("curSortType", 0);

		searchInput.addTextChangedListener(new NoteHomeSearchTextWatcher(this));

		searchInput
				.setOnEditorActionListener(new NoteHomeSearchEditorActionListener(
						this));

	}

	@Override
	public void onClick(View v) {
		if (v == backButton) {
			finish();
		} else if (v == clearButton) {
			searchInput.setText(null);
			clearButton.setVisibility(View.GONE);
			searchButton
					.setTextColor(getResources().getColor(R.color.background_white_4d));
			searchButton.setEnabled(false);
		} else if (v == searchButton) {
			loadNoteList(searchInput.getText().toString().trim());
		}

	}

	public static void loadNoteListFor(SearchActivityForNoteHome activity, String keyword) {
		activity.loadNoteList(keyword);
	}

	private void loadNoteList(String keyword) {

		try {
			JSONObject jsonMsg = new JSONObject();
			// The sort is sent as a string, not a JSON array; for sortType 2 it is [["name",
			// "0"]].
			jsonMsg.put("sort", "[[\"" + sortFields[sortType] + "\", \"0\"]]");

			JSONObject jsonFilter = new JSONObject();
			jsonFilter.put("name", keyword);
			jsonMsg.put("filter", jsonFilter);

			NetUtil.sendGetMessage(jsonMsg, "getAllNoteFolderOrFileList",
					getHandler());
		} catch (Exception e) {
		}

	}

	@Override
	public boolean handleMessage(Message msg) {
		// No "method" check is made here, so any accepted reply carrying a "result" array is read
		// as a note list. No progress dialog is involved.
		if (super.handleMessage(msg)) {
			switch (msg.what) {// 消息类型
			case -16777214:

				if (msg.obj != null && msg.obj instanceof JSONObject) {
					JSONObject jsonObject = (JSONObject) msg.obj;
					if (jsonObject.has("result")) {
						try {
							JSONArray jsonArray = jsonObject
									.getJSONArray("result");
							// An absent or zero-length array still yields an empty list, which
							// clears the rows below.
							ArrayList<Map<String, Object>> mData = new ArrayList<Map<String, Object>>();
							if (jsonArray != null && jsonArray.length() > 0) {

								int len = jsonArray.length();

								for (int i = 0; i < len; i++) {
									Map<String, Object> note = new HashMap<String, Object>();
									JSONObject jsonNote = jsonArray
											.getJSONObject(i);

									// Only these four fields are copied, as raw values. A missing
									// one throws, so the reply is dropped and the list keeps its
									// previous rows.
									note.put("updateTime",
											jsonNote.get("updateTime"));
									note.put("name", jsonNote.get("name"));
									note.put("cId", jsonNote.get("cId"));
									note.put("id", jsonNote.get("id"));
									mData.add(note);
								}
							}

							// onCreate already creates the adapter, so this only covers the null
							// case.
							if (adapter == null) {
								adapter = new NoteAdapter(this);
								adapter.setParent(this);
							}
							adapter.setmData(mData);
							adapter.notifyDataSetInvalidated();
							listView.setAdapter(adapter);

						} catch (Exception e) {

						}
					}
				}

				break;
			}
		}
		return false;
	}

	@Override
	public void selectNode(View v) {
		Object obj = v.getTag(R.id.TAG_KEY_MAP);
		if (obj != null) {
			// The tag is cast to HashMap and sent as the Serializable "param" extra; the rows
			// built in handleMessage are HashMaps.
			HashMap<String, Object> data = (HashMap<String, Object>) obj;

			Intent intent = new Intent();
			intent.putExtra("param", data);
			setResult(Activity.RESULT_OK, intent);
			finish();
		}

	}

	@Override
	public void onNodeViewClick(View v, View childView) {

	}

}
