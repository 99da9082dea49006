/*
 * Searches the notes inside one folder and returns the tapped entry to the opening screen.
 * loadNoteList shows a progress dialog and sends getAllNoteFolderOrFileList with the folder id
 * from the "cId" extra, a sort spec picked by "curSortType", and the keyword. handleMessage
 * dismisses the dialog and keeps only replies whose "method" matches that request. It builds one
 * map per note with its body, up to four attachment previews, the full attachment count and a
 * selection flag. selectNode returns the tapped row's map as the "param" extra with RESULT_OK and
 * finishes.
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
import com.edu.lyphone.college.ui.adapter.NoteListViewAdapter;
import com.edu.lyphone.college.util.NetUtil;
import com.edu.lyphone.teaPhone.teacher.ebeans.CProgressDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.NoteListSearchTextWatcher;
import unnamed.NoteListSearchEditorActionListener;

import utility.BaseUtility;

public class SearchActivityForNoteList extends BaseActivity implements
		View.OnClickListener, INodeSel {

	private ImageView backButton;

	private EditText searchInput;

	private ImageView clearButton;

	private TextView searchButton;

	private ListView listView;

	private NoteListViewAdapter adapter;

	/**
	 * Created per search. handleMessage dismisses it but does not clear the field, so later
	 * messages dismiss the same dialog again.
	 */
	private CProgressDialog progressDialog;

	/**
	 * The folder being searched, taken from the "cId" extra or -1 when the caller gives none, and
	 * sent as "cId" in every request.
	 */
	private int folderId;

	/**
	 * Indexed by sortType, which must be 0, 1 or 2; for example, sortType 1 sends [["createTime",
	 * "0"]] as a string.
	 */
	private String[] sortFields = new String[] { "updateTime", "createTime",
			"name" };

	private int sortType = 0;

	public static EditText getSearchInput(SearchActivityForNoteList activity) {
		return activity.searchInput;
	}

	public static ImageView getClearButton(SearchActivityForNoteList activity) {
		return activity.clearButton;
	}

	public static TextView getSearchButton(SearchActivityForNoteList activity) {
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
			adapter = new NoteListViewAdapter(this);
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

		sortType = getIntent().getIntExtra("curSortType", 0);

		folderId = getIntent().getIntExtra("cId", -1);

		searchInput.addTextChangedListener(new NoteListSearchTextWatcher(this));

		searchInput
				.setOnEditorActionListener(new NoteListSearchEditorActionListener(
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

	public static void loadNoteListFor(SearchActivityForNoteList activity, String keyword) {
		activity.loadNoteList(keyword);
	}

	private void loadNoteList(String keyword) {

		try {
			progressDialog = CProgressDialog.createDialog(this);
			progressDialog.show();
			JSONObject jsonMsg = new JSONObject();
			jsonMsg.put("sort", "[[\"" + sortFields[sortType] + "\", \"0\"]]");

			JSONObject jsonFilter = new JSONObject();
			jsonFilter.put("name", keyword);
			jsonMsg.put("filter", jsonFilter);

			// The folder id goes at the top level of the request, next to "sort" and "filter", not
			// inside the filter.
			jsonMsg.put("cId", folderId);

			NetUtil.sendGetMessage(jsonMsg, "getAllNoteFolderOrFileList",
					getHandler());
		} catch (Exception e) {
		}

	}

	@Override
	public boolean handleMessage(Message msg) {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		if (super.handleMessage(msg)) {
			switch (msg.what) {// 消息类型
			case -16777214:

				if (msg.obj != null && msg.obj instanceof JSONObject) {
					JSONObject jsonObject = (JSONObject) msg.obj;
					try {
						if (jsonObject.has("method")) {
							String method = jsonObject.getString("method");
							// Other replies on this handler are ignored; only this method's result
							// is turned into rows.
							if (method.equals("getAllNoteFolderOrFileList")) {
								if (jsonObject.has("result")) {
									JSONArray jsonArray = jsonObject
											.getJSONArray("result");
									ArrayList<Map<String, Object>> mData = new ArrayList<Map<String, Object>>();
									if (jsonArray != null
											&& jsonArray.length() > 0) {

										int len = jsonArray.length();

										for (int i = 0; i < len; i++) {
											Map<String, Object> note = new HashMap<String, Object>();
											JSONObject jsonNote = jsonArray
													.getJSONObject(i);

											note.put("updateTime",
													jsonNote.get("updateTime"));
											// "body" is optional and becomes an empty string when
											// absent, while the other four fields are required.
											note.put("body",
													jsonNote.has("body") ? jsonNote
															.get("body") : "");
											note.put("name",
													jsonNote.get("name"));
											note.put("cId", jsonNote.get("cId"));
											note.put("id", jsonNote.get("id"));
											// 附件解析
											JSONArray jsonAttachs = jsonNote
													.optJSONArray("attachs");
											// "attachs" is read with optJSONArray just above,
											// which gives null when the key is missing; such a note
											// then has no attachInfoList.
											if (jsonAttachs != null
													&& jsonAttachs.length() > 0) {

												ArrayList<Map<String, Object>> attachInfoList = new ArrayList<Map<String, Object>>();
												for (int j = 0; j < jsonAttachs
														.length(); j++) {
													// Only the first four attachments get a preview map,
													// though the loop runs over all of them; six
													// attachments give four previews and an "attachSize"
													// of 6.
													if (j < 4) {
														Map<String, Object> attachInfo = new HashMap<String, Object>();
														JSONObject jsonAttach = jsonAttachs
																.getJSONObject(j);
														// Each attachment needs a string "name", and the
														// MIME type found for it decides the preview kind.
														String name = (String) jsonAttach
																.get("name");
														String ext = name
																.substring(
																		name.lastIndexOf(".") + 1)
																.toLowerCase();

														// Image and video previews use "imgPath" when the
														// attachment has one and a placeholder drawable
														// otherwise. Audio uses the music drawable, and any
														// other type adds a map with no keys.
														if (BaseUtility
																.getMIMEType(
																		name)
																.indexOf(
																		"image") != -1) {
															attachInfo.put(
																	"type",
																	"image");
															if (jsonAttach
																	.has("imgPath")) {
																attachInfo
																		.put("imgPath",
																				jsonAttach
																						.getString("imgPath"));
															} else {
																attachInfo
																		.put("drawableId",
																				R.drawable.res_img);
															}

														} else if (BaseUtility
																.getMIMEType(
																		name)
																.indexOf(
																		"audio") != -1) {
															attachInfo.put(
																	"type",
																	"audio");
															attachInfo
																	.put("drawableId",
																			R.drawable.res_music);
														} else if (BaseUtility
																.getMIMEType(
																		name)
																.indexOf(
																		"video") != -1) {
															attachInfo.put(
																	"type",
																	"video");
															if (jsonAttach
																	.has("imgPath")) {
																attachInfo
																		.put("imgPath",
																				jsonAttach
																						.getString("imgPath"));
															} else {
																attachInfo
																		.put("drawableId",
																				R.drawable.res_movie);
															}
														}

														attachInfoList
																.add(attachInfo);
													}
												}
												note.put("attachInfoList",
														attachInfoList);
											}

											// Counts every attachment, not only the four
											// previewed, and stays 0 when "attachs" is absent.
											int attachSize = 0;
											if (jsonNote.has("attachs")) {
												JSONArray attachArray = jsonNote
														.getJSONArray("attachs");
												if (attachArray != null) {
													attachSize = attachArray
															.length();
												}
											}
											note.put("attachSize", attachSize);

											note.put("hasSelected", false);// 默认是未选择的样式
											mData.add(note);
										}
									}

									// The adapter from onCreate is normally reused; a new one is
									// made here only if it is null and there are rows.
									if (mData.size() > 0 && adapter == null) {
										adapter = new NoteListViewAdapter(this);
									}
									// The parent is set on each reply, and the new list replaces
									// the old one; an empty list clears the rows.
									adapter.setParent(this);
									adapter.setmData(mData);
									adapter.notifyDataSetInvalidated();
									listView.setAdapter(adapter);
								}
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				break;
			}
		}
		return false;
	}

	@Override
	public void selectNode(View v) {
		// The tag is cast to HashMap and sent as the Serializable "param" extra, which the caller
		// receives with RESULT_OK.
		Object obj = v.getTag(R.id.TAG_KEY_MAP);
		if (obj != null) {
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
