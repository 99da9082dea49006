/*
 * Shows the notes and folders of one class in a pull-to-refresh list, with three sort tabs,
 * multi-selection, deletion and moving to another class. When the adapter is first built, a pull
 * refresh starts. That refresh reaches onPullDownToRefresh, which calls switchSortTab, and
 * switchSortTab calls getData to send the list request. handleMessage turns the
 * "getAllNoteFolderOrFileList" reply into row maps for the adapter. Replies to delete or move
 * trigger reloadNotes. Selection lives in selectedViews, whose row tags toggle between
 * "statusView0" and "statusView1". getSelectedNoteIds reads note ids from each selected row's
 * parent, and moveToCourseware and collectSelectedIds both use it.
 */
package com.edu.lyphone.college.ui.fragment.myStudy.note;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.edu.lyphone.R;
import com.edu.lyphone.college.interfaces.IPullToRefreshView;
import com.edu.lyphone.college.ui.adapter.NoteListViewStudyAdapter;
import com.edu.lyphone.college.ui.fragment.BaseFragment;
import com.edu.lyphone.college.ui.fragment.myStudy.EnterMyClassActivity;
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

import unnamed.NoteDeleteConfirmListener;
import unnamed.NoteCancelListener;

import utility.BaseUtility;

public class NoteListStudyFragment extends BaseFragment implements View.OnClickListener, IPullToRefreshView {

	private LinearLayout selectParentLayout;
	private ImageView headerIcon;
	private LinearLayout deleteLayout;
	private LinearLayout emptyHintLayout;
	private LinearLayout sortByUpdateLayout;
	private LinearLayout sortByCreateLayout;
	private LinearLayout sortByNameLayout;
	private LinearLayout selectionBar;
	private PullToRefreshListView refreshListView;
	private ListView noteListView;
	private NoteListViewStudyAdapter noteAdapter;
	private EnterMyClassActivity classActivity;
	/**
	 * The tab that is currently highlighted. It stays null until the first switchSortTab call,
	 * which setCourseware relies on.
	 */
	private LinearLayout currentSortTab;
	private int classId;
	private String coursewareName;
	private CProgressDialog progressDialog;

	/**
	 * Indexed by curSortType, in the same order as the tab indexes 0, 1 and 2 passed in onClick.
	 */
	private String[] sortKeys = { "updateTime", "createTime", "name" };
	/**
	 * Index into sortKeys, so only 0 to 2 are valid. getData and reloadNotes read it when they
	 * build the sort parameter.
	 */
	public int curSortType = 0;
	/**
	 * Row views the user has ticked. Each entry's tag is "statusView1" while it is in this list.
	 * The list is cleared whenever a new note list arrives, because the old row views no longer
	 * match the data.
	 */
	private List<View> selectedViews = new ArrayList<View>();


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View view = inflater.inflate(R.layout.note_list_study_fragment, null);
		// The host activity must be an EnterMyClassActivity, or this cast throws.
		classActivity = (EnterMyClassActivity) getActivity();
		selectParentLayout = (LinearLayout) view.findViewById(R.id.select_parent_layout);
		headerIcon = (ImageView) view.findViewById(R.id.header_icon);
		deleteLayout = (LinearLayout) view.findViewById(R.id.delete_icon_layout);
		emptyHintLayout = (LinearLayout) view.findViewById(R.id.empty_list_hint_layout);
		sortByUpdateLayout = (LinearLayout) view.findViewById(R.id.sort_by_update_layout);
		sortByCreateLayout = (LinearLayout) view.findViewById(R.id.sort_by_create_layout);
		sortByNameLayout = (LinearLayout) view.findViewById(R.id.sort_by_name_layout);
		selectionBar = (LinearLayout) view.findViewById(R.id.selection_bar_study);
		errView = (TextView) view.findViewById(R.id.err_view);
		refreshListView = (PullToRefreshListView) view.findViewById(R.id.note_pull_list);
		// The adapter and the first refresh are created only while noteAdapter is null; a view
		// recreated for the same fragment instance is wired to the existing adapter.
		boolean firstSetup = noteAdapter == null;
		if (firstSetup) {
			noteAdapter = new NoteListViewStudyAdapter(classActivity);
		}
		// Only pull-down refresh is used; pull-up and scroll loading are turned off, and
		// onPullUpToRefresh is empty.
		refreshListView.setPullLoadEnabled(false);
		refreshListView.setScrollLoadEnabled(false);
		noteListView = refreshListView.getRefreshableView();
		noteListView.setAdapter(noteAdapter);
		// Registers this fragment as the callback, so a pull-down gesture calls
		// onPullDownToRefresh.
		refreshListView.setPullToRefreshView(this);
		refreshListView.setLastUpdateTime();
		// That pull refresh ends in onPullDownToRefresh, so the first load always uses the
		// update-time tab, sort index 0.
		if (firstSetup) {
			// 第一次异步刷新数据
			refreshListView.doPullRefreshing(true, 500);
		}
		
		selectParentLayout.setOnClickListener(this);
		headerIcon.setOnClickListener(this);
		deleteLayout.setOnClickListener(this);
		sortByUpdateLayout.setOnClickListener(this);
		sortByCreateLayout.setOnClickListener(this);
		sortByNameLayout.setOnClickListener(this);
		
		// Arguments overwrite classId and coursewareName each time the view is created. Without
		// arguments, the previous values are kept.
		Bundle data = getArguments();
		if (data != null) {
			classId = data.getInt("classId");
			coursewareName = data.getString("coursewareName");
		}
		return view;
	}

	/**
	 * Changes the target class and reloads with the current sort. currentSortTab must already be
	 * set, because switchSortTab reads its child views.
	 */
	public void setCourseware(int classId, String coursewareName) {
		this.classId = classId;
		this.coursewareName = coursewareName;
		switchSortTab(currentSortTab, curSortType);
	}

	/**
	 * A move request is sent only when the target differs from the current class and at least one
	 * note is selected. getSelectedNoteIds returns null when nothing is selected, so that case
	 * sends nothing. The server reply reaches handleMessage, which calls reloadNotes.
	 */
	public void moveToCourseware(int classId, String coursewareName) {
		if (this.classId != classId) {
			try {
				List<Integer> ids = getSelectedNoteIds();
				if (ids != null && ids.size() > 0) {
					JSONObject json = new JSONObject();
					json.put("cId", classId);
					json.put("ids", ids);
					NetUtil.sendGetMessage(json, "moveNoteFileToFolder", getHandler());
				}
			} catch (Exception e) {
			}

		} else {
			Toast toast = Toast.makeText(classActivity, R.string.move_to_same_class, 2000);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		}
	}

	public String getCoursewareName() {
		return this.coursewareName;
	}
	
	@Override
	public void onClick(View v) {
		// Each tab passes its own index into sortKeys.
		if (v == sortByUpdateLayout) {
			switchSortTab(sortByUpdateLayout, 0);
		} else if (v == sortByCreateLayout) {
			switchSortTab(sortByCreateLayout, 1);
		} else if (v == sortByNameLayout) {
			switchSortTab(sortByNameLayout, 2);
		} else if (v == selectParentLayout) {
			classActivity.toNoteSelectParentFragmentAction(null, 2);
		}else if (v == headerIcon) {
			// the header icon has no action
		} else if (v == deleteLayout) {
			// Confirming or cancelling the deletion is handled by the two listeners, which are
			// given this fragment.
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			builder.setMessage(getResources().getString(R.string.delete_selected_notes));
            builder.setPositiveButton(getResources().getString(R.string.confirm), new NoteDeleteConfirmListener(this));
            builder.setNegativeButton(getResources().getString(R.string.cancel),	new NoteCancelListener(this));
            builder.show();
		}
	}
	
	/**
	 * Moves the highlight to sortTab, using its children tagged "text" and "img". It then hides
	 * the empty hint, re-enables the list and fetches data. For example, tapping the name tab
	 * while the update tab is current greys the update text, hides its image, highlights the name
	 * tab, sets curSortType to 2 and requests with key "name".
	 */
	private void switchSortTab(LinearLayout sortTab, int sortType) {
		// When the same tab is chosen again, its styling is not reset, so it stays highlighted,
		// but the data is still reloaded.
		if (currentSortTab != sortTab && currentSortTab != null) {
			((TextView)currentSortTab.findViewWithTag("text")).setTextColor(0xff333333);
			((ImageView)currentSortTab.findViewWithTag("img")).setVisibility(View.GONE);
		}
		currentSortTab = sortTab;
		((TextView)currentSortTab.findViewWithTag("text")).setTextColor(0xff00a4ff);
		((ImageView)currentSortTab.findViewWithTag("img")).setVisibility(View.VISIBLE);
		curSortType = sortType;
		emptyHintLayout.setVisibility(View.GONE);
		noteListView.setBackgroundColor(0x00ffffff);
		noteListView.setEnabled(true);
		
		getData();
	}
	
	/**
	 * Sends the sort as a string holding a JSON array, not as a JSONArray. For example,
	 * curSortType 1 gives [["createTime", "0"]]. The class comes from the classId field. The
	 * progress dialog it shows is dismissed in handleMessage.
	 */
	public void getData() {
		try {
			progressDialog = CProgressDialog.createDialog(getActivity());
			progressDialog.show();
			JSONObject json = new JSONObject();
			json.put("sort", "[[\"" + sortKeys[curSortType] + "\", \"0\"]]");
			json.put("cId", classId);
			NetUtil.sendGetMessage(json, "getAllNoteFolderOrFileList", getHandler());
		} catch (Exception e) {
			
		}
	}

	/**
	 * Sends the same request as getData, but the class id comes from
	 * classActivity.getCoursewareId() rather than the classId field. It is used after delete,
	 * after move, and after activity result 100.
	 */
	private void reloadNotes() {
		try {
			progressDialog = CProgressDialog.createDialog(getActivity());
			progressDialog.show();
			JSONObject json = new JSONObject();
			json.put("sort", "[[\"" + sortKeys[curSortType] + "\", \"0\"]]");
			json.put("cId", classActivity.getCoursewareId());
			NetUtil.sendGetMessage(json, "getAllNoteFolderOrFileList", getHandler());
		} catch (Exception e) {
			
		}
	}

	@Override
	public boolean handleMessage(Message msg) {
		// The dialog is dismissed before any other check, so it closes for every message this
		// handler receives.
		progressDialog.dismiss();
		if (super.handleMessage(msg)) {
			switch (msg.what) {
			case -16777214:
				if (msg.obj != null && msg.obj instanceof JSONObject) {
					JSONObject json = (JSONObject) msg.obj;
					try {
						if (json.has("method")) {
							String method = json.getString("method");
							// Delete and move replies carry no list, so the list is fetched again
							// and nothing else is done with the reply.
							if (method.equals("deleteNoteFile") || method.equals("moveNoteFileToFolder")) {
								reloadNotes();
								return false;
							} else if (method.equals("getAllNoteFolderOrFileList")) {
								if (json.has("result")) {
									JSONArray result = json.getJSONArray("result");
									// An empty or absent result array leaves this list empty,
									// which clears the adapter below.
									ArrayList<Map<String, Object>> noteList = new ArrayList<Map<String, Object>>();
									if (result != null && result.length() > 0) {
										int length = result.length();
										for (int i = 0; i < length; i++) {
											Map<String, Object> map = new HashMap<String, Object>();
											JSONObject obj = result.getJSONObject(i);
											map.put("updateTime", obj.get("updateTime"));
											map.put("name", obj.get("name"));
											// body is optional and becomes "" when absent.
											map.put("body", obj.has("body") ? obj.get("body") : "");
											map.put("cId", obj.get("cId"));
											map.put("id", obj.get("id"));
											
											// attachs is read with optJSONArray, which gives null
											// when the key is absent.
											JSONArray attArr = obj.optJSONArray("attachs");
											if (attArr != null && attArr.length() > 0) {
												List<Map<String, Object>> attachInfoList = new ArrayList<Map<String, Object>>();
												for (int j = 0; j < attArr.length(); j++) {
													// Only the first four attachments get preview
													// entries, while attachSize below counts all of
													// them. For example, six attachments give four
													// entries in attachInfoList and an attachSize of 6.
													if(j < 4){
														HashMap<String, Object> attachInfoMap = new HashMap<String, Object>();
														JSONObject attObj = attArr.getJSONObject(j);
														String fileName=(String)attObj.get("name");
														String tmpFileType = fileName.substring(fileName.lastIndexOf(".")+1).toLowerCase(); 
														// The kind is chosen by whether the MIME type for
														// the file name contains "image", "audio" or
														// "video". A file that matches none of them is still
														// added as a map with no keys.
														if(BaseUtility.getMIMEType(fileName).indexOf("image")!=-1){
															attachInfoMap.put("type", "image");
															// An image preview uses savePath when the reply has
															// it and a placeholder drawable otherwise. Video
															// does the same with imgPath, and audio always uses
															// its drawable.
															if(attObj.has("savePath")){
																attachInfoMap.put("imgPath", attObj.getString("savePath"));
															}else{
																attachInfoMap.put("drawableId",R.drawable.view_image);
															}
														}else if(BaseUtility.getMIMEType(fileName).indexOf("audio")!=-1){
															attachInfoMap.put("type", "audio");
															attachInfoMap.put("drawableId",R.drawable.view_audio); 
														}else if(BaseUtility.getMIMEType(fileName).indexOf("video")!=-1){
															attachInfoMap.put("type", "video");
															if(attObj.has("imgPath")){
																attachInfoMap.put("imgPath", attObj.getString("imgPath"));
															}else{
																attachInfoMap.put("drawableId",R.drawable.view_video);
															}
														}
														attachInfoList.add(attachInfoMap);
													}
												}
												map.put("attachInfoList", attachInfoList);
											}
											
											int attSize=0;
											// Stays 0 when the note has no "attachs" key.
											if(obj.has("attachs")){
												JSONArray attArray=obj.getJSONArray("attachs");
												if(attArray!=null){
													attSize=attArray.length();
												}
												
											}
											map.put("attachSize", attSize);
											
											noteList.add(map);
										}
									}
									noteAdapter.setParent(classActivity);
									noteAdapter.setmData(noteList);
									noteAdapter.notifyDataSetInvalidated();
									noteListView.setAdapter(noteAdapter);
									// Selection is cleared and the selection bar hidden because
									// the rows are rebuilt from the new data.
									selectedViews.clear();									
									selectionBar.setVisibility(View.GONE);
									/*::下拉刷新*/
									refreshListView.setVisibility(View.VISIBLE);
									// Ends any pull-down or pull-up animation still running and
									// stamps the refresh time.
									refreshListView.setHasMoreData(true);
									refreshListView.onPullDownRefreshComplete();
									refreshListView.onPullUpRefreshComplete();
									refreshListView.setLastUpdateTime();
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

	/**
	 * switchSortTab always sets the list enabled, so this reports true after any sort change.
	 */
	public boolean canListViewClick() {
		return noteListView.isEnabled();
	}

	/**
	 * Toggles one row. A tag containing "statusView0" adds the row, shows the "on" icon and sets
	 * the tag to "statusView1". A tag containing "statusView1" does the reverse. A row with no tag
	 * changes nothing, but the bar visibility is still recomputed.
	 */
	public void onNoteViewClick(View view) {
		if (view.getTag() != null) {
			ImageView statusIcon = (ImageView) view.findViewById(R.id.selView);
			String statusView = view.getTag().toString();
			if (statusView.indexOf("statusView0") != -1) {
				if (!selectedViews.contains(view)) {
					selectedViews.add(view);
					statusIcon.setImageResource(R.drawable.selection_on_blue_small);
					view.setTag("statusView1");
				}
			} else if (statusView.indexOf("statusView1") != -1) {
				if (selectedViews.contains(view)) {
					selectedViews.remove(view);
					statusIcon.setImageResource(R.drawable.selection_off_blue_small);
					view.setTag("statusView0");
				}
			}
		}
		
		// The selection bar is visible exactly when at least one row is selected.
		selectionBar.setVisibility(selectedViews.size() > 0 ? View.VISIBLE : View.GONE);
	}
	
	/**
	 * Gives other classes access to the private id list. The list holds Integers, and it is null
	 * when nothing is selected.
	 */
	public static List collectSelectedIds(NoteListStudyFragment fragment) {
		return fragment.getSelectedNoteIds();
	}
	
	/**
	 * Get selected notes' ids.
	 * 
	 * @return A list of selected notes' ids.
	 */
	private List<Integer> getSelectedNoteIds() {
		// Ids are read from the R.id.TAG_KEY_MAP map on each selected view's parent. Parents without
		// that map are skipped, so the result can be shorter than the selection.
		if (selectedViews != null && selectedViews.size() > 0) {
			List<Integer> ids = new ArrayList<Integer>();
			int n = selectedViews.size();
			for (int i = 0; i < n; i++) {
				View view = selectedViews.get(i);
				// The id is kept on the row's parent under R.id.TAG_KEY_MAP, not on the ticked
				// view itself. Its "id" value must be an Integer.
				View parent = (View) view.getParent();
				Map map = (Map) parent.getTag(R.id.TAG_KEY_MAP);
				if (map != null) {
					ids.add((Integer) map.get("id"));
				}
			}
			return ids;
		} else {
			// Returns null rather than an empty list, so callers must check for null.
			return null;
		}
	}
	
	/**
	 * Item clicks do nothing here.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			// Only request code 100 with RESULT_OK reloads the list; every other result is
			// ignored.
			case 100:
				reloadNotes();
				break;
			}
		}
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// A pull-down always returns to the update-time tab, whichever tab was active.
		switchSortTab(sortByUpdateLayout, 0);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
	}

	
}
