/*
 * Lists the notes of one courseware, identified by coursewareId, with sorting, search,
 * multi-select, delete and move. getData shows a progress dialog and requests
 * getAllNoteFolderOrFileList for the current sort and cId. handleMessage dismisses the dialog,
 * routes each reply by its method field and turns list replies into row maps for a
 * NoteListViewAdapter. Selection lives in two places, the selectedIds list and each row map's
 * hasSelected flag; onNoteViewClick and the select-all and cancel buttons update both before
 * switching the toolbar mode. Delete and move replies trigger a fresh getData, and setParent must
 * run before onCreateView.
 */
package com.edu.lyphone.college.ui.fragment.note;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.edu.lyphone.college.R;
import com.edu.lyphone.college.interfaces.INoteParent;
import com.edu.lyphone.college.ui.adapter.NoteListViewAdapter;
import com.edu.lyphone.college.ui.fragment.BaseFragment;
import com.edu.lyphone.college.ui.fragment.search.SearchActivityForNoteList;
import com.edu.lyphone.college.util.NetUtil;
import com.edu.lyphone.teaPhone.teacher.ebeans.CProgressDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.NoteListCancelListener;
import unnamed.NoteListDeleteListener;

import utility.BaseUtility;

/**
 * 描述：列表显示课件下的笔记
 */
public class NoteListFragment extends BaseFragment implements OnClickListener {
	private INoteParent parent;
	private ImageView searchIcon;
	private ImageView sortToggleIcon;
	private ImageView addNoteIcon;
	private ImageView addIcon;
	private LinearLayout selectParentLayout;
	private LinearLayout sortMenuLayout;
	private ImageView sortToggleArrow;
	private LinearLayout sortByUpdateTimeLayout;
	private LinearLayout sortByCreateTimeLayout;
	private LinearLayout sortByNameLayout;
	private LinearLayout selectedSortTab;
	private String[] sortFields = new String[]{"updateTime", "createTime", "name"};
	/**
	 * Indexes sortFields: 0 is update time, 1 is create time and 2 is name, matching the sortIndex
	 * values onClick passes.
	 */
	private int sortType = 0;//0:按更新时间，1：按创建时间，2：按名字
	private LinearLayout deleteLayout;
	private Button createButton;
	private Button cancelButton;
	
	private TextView titleView;
	/**课件ID**/
	private int coursewareId;
	private String coursewareName;
	private ListView noteListView;
	/**
	 * Count bar shown while at least one note is selected; onNoteViewClick, select all, cancel and
	 * each list reply switch it.
	 */
	private LinearLayout selectBar;
	private TextView cancelSelectButton;
	private TextView selectAllButton;
	/**
	 * Create-and-cancel bar, made visible only in add-attach mode.
	 */
	private LinearLayout selectModeBar;
	private LinearLayout normalActions;
	/**
	 * Cleared on cancel, on select all and on each list reload, and handed out live by
	 * getselViewList.
	 */
	private List<View> selViewList = new ArrayList<View>();
	private LinearLayout normalToolbar;
	private CProgressDialog progressDialog;
	/**
	 * Ids of the checked notes that moveToCourseware sends; the contains checks before each add
	 * keep duplicates out.
	 */
	private ArrayList<Integer> selectedIds = new ArrayList<Integer>();
	/**
	 * Returns the fragment's own list rather than a copy, so callers that change it change the
	 * selection; the list is raw-typed, which is why callers here cast each element to Integer.
	 */
	public static ArrayList getSelectedIds(NoteListFragment fragment) {
		return fragment.selectedIds;
	}
	/**
	 * Null until the first list reply arrives.
	 */
	private NoteListViewAdapter noteListAdapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The base result is discarded; the layout inflated next is the one returned.
		super.onCreateView(inflater,container,savedInstanceState);
		View view = inflater.inflate(R.layout.fragment_notelist, null);
		titleView = (TextView) view.findViewById(R.id.toolbar_title);
		normalToolbar = (LinearLayout) view.findViewById(R.id.toolbar_wrap);
		cancelSelectButton = (TextView) view.findViewById(R.id.cancel_child_button);
		cancelSelectButton.setOnClickListener(this);
		selectAllButton = (TextView) view.findViewById(R.id.select_all_note);
		selectAllButton.setOnClickListener(this);
		normalActions = (LinearLayout) view.findViewById(R.id.ll_normal);
		searchIcon = (ImageView) view.findViewById(R.id.search_note_home);
		sortToggleIcon = (ImageView) view.findViewById(R.id.toolbar_sort);
		addNoteIcon = (ImageView) view.findViewById(R.id.triangle_add);
		selectParentLayout = (LinearLayout) view.findViewById(R.id.ll_move_select_render);
		addIcon = (ImageView) view.findViewById(R.id.iv_add);
		deleteLayout = (LinearLayout) view.findViewById(R.id.ll_delete_select_render);
		sortMenuLayout = (LinearLayout) view.findViewById(R.id.ll_sort_menuView);
		createButton = (Button) view.findViewById(R.id.selected_create);
		cancelButton = (Button) view.findViewById(R.id.create_cancel_button);
		selectModeBar = (LinearLayout) view.findViewById(R.id.select_mode_file);
		sortByUpdateTimeLayout = (LinearLayout) view.findViewById(R.id.ll_modify_sortTab_render);
		sortByCreateTimeLayout = (LinearLayout) view.findViewById(R.id.ll_create_sortTab_render);
		sortByNameLayout = (LinearLayout) view.findViewById(R.id.ll_name_sortTab_render);
		sortToggleArrow = (ImageView) view.findViewById(R.id.arrow_img);
		selectBar = (LinearLayout) view.findViewById(R.id.ll_count);
		errView = (TextView) view.findViewById(R.id.tv_errText);
		noteListView = (ListView) view.findViewById(R.id.listViwGradeFileList);
		
		//监听“创建选项按钮”
		if(parent.isAddAttach()){
			selectModeBar.setVisibility(View.VISIBLE);
			addNoteIcon.setVisibility(View.GONE);
			createButton.setOnClickListener(this);
			cancelButton.setOnClickListener(this);
		}
		
		//监听"创建笔记按钮"
		addNoteIcon.setOnClickListener(this);
		
		//监听“搜索”
		searchIcon.setOnClickListener(this);

		//监听"打开排序菜单"
		sortToggleIcon.setOnClickListener(this);
		
		//监听”移动笔记按钮“
		selectParentLayout.setOnClickListener(this);
		
		//监听”添加图标“
		addIcon.setOnClickListener(this);
		
		//监听”删除笔记按钮“
		deleteLayout.setOnClickListener(this);
		
		//监听“按更新时间排序”
		sortByUpdateTimeLayout.setOnClickListener(this);
		
		//监听“按创建时间排序”
		sortByCreateTimeLayout.setOnClickListener(this);
		
		//监听“按笔记名称排序”
		sortByNameLayout.setOnClickListener(this);
		//监听“关闭排序菜单”
		sortToggleArrow.setOnClickListener(this);
		
		// The arguments supply cId and coursewareName; without them coursewareId stays 0, the
		// title keeps its layout text and the first fetch below asks for cId 0.
		Bundle bundle = this.getArguments();
		if(bundle!=null){
			this.coursewareId = bundle.getInt("cId");
			this.coursewareName = bundle.getString("coursewareName");
			this.titleView.setText(this.coursewareName);
		}
		//初始化为按更新时间排序的选项卡切换到选中状态
		this.selectSortOption(sortByUpdateTimeLayout,0);
		return view;
	}

	/**
	 * Needs the view to exist, since it writes titleView and reuses selectedSortTab. Passing the
	 * current tab and sortType to selectSortOption re-fetches the list for the new courseware
	 * without changing the sort.
	 */
	public void setCourseware(int courseId, String courseName) {
		this.coursewareId = courseId;
		this.coursewareName = courseName;
		this.titleView.setText(this.coursewareName);
		selectSortOption(selectedSortTab,sortType);
	}
	
	/**
	 * Picking the current courseware only shows a toast. Otherwise coursewareId switches to the
	 * target before the move is sent, so the getData that the move reply triggers loads the
	 * target's notes. For example, moving ids 7 and 9 from courseware 3 to 5 ends with courseware
	 * 5 on screen. With no ids selected, only the id and title change and no request goes out.
	 */
	public void moveToCourseware(int courseId, String courseName){
		if (this.coursewareId == courseId) {
			Toast toast = Toast.makeText(this.getActivity(),
					R.string.text_select_anotherCourse, 2000);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		} else {
			this.coursewareId = courseId;
			this.coursewareName = courseName;
			this.titleView.setText(this.coursewareName);
			try {
				List<Integer> ids = new ArrayList<Integer>();
				// Copies selectedIds into a typed list before selectedIds is cleared below.
				for(int i=0;i<NoteListFragment.getSelectedIds(this).size();i++){
					ids.add(((Integer)NoteListFragment.getSelectedIds(this).get(i)));
				}
				if(ids.size() > 0 ){
					JSONObject jsonParams = new JSONObject();
					jsonParams.put("cId", courseId);
					jsonParams.put("ids", ids);
					NetUtil.sendGetMessage(jsonParams,"moveNoteFileToFolder",this.getHandler());
					// The selection is reset right after sending, without waiting for the reply.
					noteListAdapter.setIsAllSel(false);
					NoteListFragment.getSelectedIds(this).clear();
				}
			} catch (Exception e) {
			}
		}
	}
	
	public INoteParent getParent() {
		return parent;
	}

	public void setParent(INoteParent parent) {
		this.parent = parent;
	}
	
	public String getCoursewareName() {
		return coursewareName;
	}
	
	@Override
	public void onClick(View view) {
		// Same menu toggle as the arrow branch: showing the menu disables the list, and hiding it
		// enables the list.
		if (view == this.sortToggleIcon) {
			//1.》点击排序菜单时，显示排序操作菜单
			if(this.sortMenuLayout.getVisibility() == View.VISIBLE){
				this.sortMenuLayout.setVisibility(View.GONE);
				this.noteListView.setEnabled(true);
			}else{
				this.sortMenuLayout.setVisibility(View.VISIBLE);
				this.noteListView.setEnabled(false);
			}
		} else if (view == this.sortToggleArrow) {
			//2.》点击上箭头时，隐藏排序操作菜单
			if(this.sortMenuLayout.getVisibility() == View.VISIBLE){
				this.sortMenuLayout.setVisibility(View.GONE);
				this.noteListView.setEnabled(true);
			}else{
				this.sortMenuLayout.setVisibility(View.VISIBLE);
				this.noteListView.setEnabled(false);
			}	
		}else if(view == this.sortByUpdateTimeLayout){
			//3.》点击”按更新时间排序“
			this.selectSortOption(sortByUpdateTimeLayout,0);
		}else if(view == this.sortByCreateTimeLayout){
			//4.》点击”按照创建时间排序“
			this.selectSortOption(sortByCreateTimeLayout,1);
		}else if(view == this.sortByNameLayout){
			//5.》点击”按照名称排序“
			this.selectSortOption(sortByNameLayout,2);
		}else if(view == this.addNoteIcon){
			//5.》创建笔记按钮
			parent.toNoteCreateFragmentAction(null, this.coursewareId, this.coursewareName);
		}else if(view == this.selectParentLayout){
			//6.》点击移动笔记按钮
			parent.toNoteSelectParentFragmentAction(null, 2);
		}else if(view == this.addIcon){
			//添加图标不做处理
		}else if(view == this.deleteLayout){
			//8.》点击笔记删除按钮
			AlertDialog.Builder builder = new AlertDialog.Builder(this.getActivity());
			
			// The confirm dialog's buttons are handled by listener objects that receive this
			// fragment; this branch does nothing more after show.
			builder.setMessage(this.getResources().getString(R.string.text_note_delete_notice));
			
			builder.setPositiveButton(this.getResources().getString(R.string.delete),
					new NoteListDeleteListener(this));
			
			builder.setNegativeButton(this.getResources().getString(R.string.cancel),
					new NoteListCancelListener(this));
			builder.show();
		}else if(view == this.cancelButton){
			//9》取消
			this.parent.finish();
		}else if(view == this.createButton){
			//创建笔记
			parent.toNoteCreateFragmentAction(null, this.coursewareId, this.coursewareName);
		}else if(view == this.cancelSelectButton){
			//取消选中
			selViewList.clear();
			// Undoes select all: every row's hasSelected goes false, selectedIds is emptied, and
			// the normal toolbar and courseware title come back.
			noteListAdapter.setIsAllSel(false);
			for(int i=0;i<noteListAdapter.getmData().size();i++){
				noteListAdapter.getmData().get(i).put("hasSelected", false);
			}
			NoteListFragment.getSelectedIds(this).clear();
			noteListAdapter.notifyDataSetChanged();
			selectBar.setVisibility(View.GONE);
			normalToolbar.setVisibility(View.VISIBLE);
			cancelSelectButton.setVisibility(View.GONE);
			normalActions.setVisibility(View.VISIBLE);
			selectAllButton.setVisibility(View.GONE);
			titleView.setText(this.coursewareName);
		}else if(view == this.selectAllButton){
			//全部选中
			selViewList.clear();
			// Marks every row and adds each id not yet in selectedIds. With 5 rows of which 2 were
			// checked, 3 ids are added and the title reads 已选择(5)个.
			noteListAdapter.setIsAllSel(true);
			for(int i=0;i<noteListAdapter.getmData().size();i++){
				noteListAdapter.getmData().get(i).put("hasSelected", true);
				if(!NoteListFragment.getSelectedIds(this).contains((Integer)noteListAdapter.getmData().get(i).get("id"))){
					NoteListFragment.getSelectedIds(this).add((Integer)noteListAdapter.getmData().get(i).get("id"));
				}
			}
			noteListAdapter.notifyDataSetChanged();
			selectBar.setVisibility(View.VISIBLE);
			normalToolbar.setVisibility(View.GONE);
			cancelSelectButton.setVisibility(View.VISIBLE);
			normalActions.setVisibility(View.GONE);
			selectAllButton.setVisibility(View.VISIBLE);
			titleView.setText("已选择(" + NoteListFragment.getSelectedIds(this).size() + ")个");
		}else if(view == this.searchIcon){
			//搜索
			Intent intent = new Intent(this.getActivity(),SearchActivityForNoteList.class);
			intent.putExtra("hint", "请输入笔记名称");
			intent.putExtra("curSortType", sortType);
			intent.putExtra("cId", coursewareId);
			// Unlike the home search, this also sends cId; request code 16 is the one
			// onActivityResult checks.
			startActivityForResult(intent, 16);
		}
	}

	/**
	 * 描述：选中或切换状态
	 * @param tab 选项卡
	 * @param sortIndex 排序字段
	 */
	private void selectSortOption(LinearLayout tab,int sortIndex){
		//把上一个选项设置成未选中状态
		if(this.selectedSortTab != tab && this.selectedSortTab != null){
			((TextView)this.selectedSortTab.findViewWithTag("text")).setTextColor(0xFF333333);
			((ImageView)this.selectedSortTab.findViewWithTag("img")).setVisibility(View.GONE);
		}
		//记录当前选中的选项卡
		this.selectedSortTab = tab;
		//把当前选中的选项卡设置成选中状态
		((TextView)this.selectedSortTab.findViewWithTag("text")).setTextColor(0xFF00A4FF);
		((ImageView)this.selectedSortTab.findViewWithTag("img")).setVisibility(View.VISIBLE);
		//根据排序方式重置排序后的界面数据
		this.sortType = sortIndex;
		this.sortMenuLayout.setVisibility(View.GONE);
		this.noteListView.setBackgroundColor(0x00ffffff);
		this.noteListView.setEnabled(true);
		// Every sort pick, including re-picking the same tab, re-fetches the list.
		getData();
	}

	protected void getData() {
		try {
			// A new dialog is created per request and the field keeps only the latest one;
			// handleMessage dismisses it on the next message of any kind.
			progressDialog=CProgressDialog.createDialog(this.getActivity(),null,600000L);
			progressDialog.show();
			JSONObject jsonParams = new JSONObject();
			// The sort value is a string, so sortType 2 gives [["name", "0"]]; any exception here
			// is dropped and no request is sent.
			jsonParams.put("sort", "[[\"" + sortFields[sortType] + "\", \"0\"]]");
			jsonParams.put("cId", this.coursewareId);
			NetUtil.sendGetMessage(jsonParams,"getAllNoteFolderOrFileList",this.getHandler());
		} catch (Exception e) {
		}
	}

	@Override
	public boolean handleMessage(Message msg) {
		// Dismissed before the base check, so even messages the base handler rejects close the
		// dialog.
		if(progressDialog!=null){
			progressDialog.dismiss();
		}
		if(super.handleMessage(msg)){
			switch (msg.what) {
				case -16777214:
					if(msg.obj == null){
						return false;
					}
					if(msg.obj instanceof JSONObject){
						JSONObject jsonResult = (JSONObject)msg.obj;
						try{
							// Replies without a method field are ignored.
							if(jsonResult.has("method")){
								String method = jsonResult.getString("method");
								// The reply's own data is not read: the list is fetched again and
								// the toolbar returns to normal mode, while selectBar is hidden
								// later when the list reply arrives.
								if(method.equals("deleteNoteFile") || method.equals("moveNoteFileToFolder")){//删除或移动
									getData();
									normalToolbar.setVisibility(View.VISIBLE);
									cancelSelectButton.setVisibility(View.GONE);
									normalActions.setVisibility(View.VISIBLE);
									selectAllButton.setVisibility(View.GONE);
									titleView.setText(this.coursewareName);
								}else if(method.equals("getAllNoteFolderOrFileList")){//获取数据
									if(jsonResult.has("result")){
											JSONArray jsonArray = jsonResult.getJSONArray("result");
											ArrayList<Map<String,Object>> dataList = new ArrayList<Map<String,Object>>();
											if(jsonArray!=null && jsonArray.length() > 0){
												int length = jsonArray.length();
												for(int i=0;i<length;i++){
													Map<String,Object> note = new HashMap<String, Object>();
													JSONObject jsonObject = jsonArray.getJSONObject(i);
													//笔记最后更新时间
													note.put("updateTime", jsonObject.get("updateTime"));
													//笔记内容
													note.put("body", jsonObject.has("body") ? jsonObject.get("body"):"");
													//笔记名称
													note.put("name",jsonObject.get("name"));
													//课件ID
													note.put("cId", jsonObject.get("cId"));
													//笔记ID
													note.put("id", jsonObject.get("id"));
													// attachs is read with optJSONArray, which gives null
													// when the key is absent.
													JSONArray attachQueue = jsonObject.optJSONArray("attachs");
													// Only the first four attachments get a preview
													// entry, so a note with 6 attachs has 4 entries in
													// attachInfoList but an attachSize of 6.
													if(attachQueue!=null && attachQueue.length() > 0){
														List<Map<String,Object>> attachInfoList = new ArrayList<Map<String,Object>>();
														for(int k=0;k<attachQueue.length();k++){
															if(k<4){
																HashMap<String,Object> attachInfoMap = new HashMap<String, Object>();
																JSONObject attachItems = attachQueue.getJSONObject(k);
																String theFileName = (String)attachItems.get("name");
																int dPos = theFileName.lastIndexOf(".");  
								                                String suffix = theFileName.substring(dPos + 1).toLowerCase();
								                                // The kind comes from the MIME type of the file
								                                // name. Images use imgPath, then savePath, then a
								                                // stock drawable; audio always uses a drawable;
								                                // video uses imgPath or a drawable. A file of any
								                                // other kind still adds an empty map.
								                                if(BaseUtility.getMIMEType(theFileName).indexOf("image") != -1){
								                                	attachInfoMap.put("type", "image"); 
								                                	if(attachItems.has("imgPath")){
								                                		attachInfoMap.put("imgPath",attachItems.getString("imgPath"));
								                                	}else if(attachItems.has("savePath")){
								                                		attachInfoMap.put("imgPath",attachItems.getString("savePath"));
								                                	}else{
								                                		attachInfoMap.put("drawableId",R.drawable.ic_logo_picture);
								                                	}
								                                }else if(BaseUtility.getMIMEType(theFileName).indexOf("audio") != -1){
								                                	attachInfoMap.put("type", "audio"); 
								                                	attachInfoMap.put("drawableId",R.drawable.ic_logo_audio);
								                                }else if(BaseUtility.getMIMEType(theFileName).indexOf("video") != -1){
								                                	attachInfoMap.put("type", "video"); 
								                                	if(attachItems.has("imgPath")){
								                                		attachInfoMap.put("imgPath",attachItems.getString("imgPath"));
								                                	}else{
								                                		attachInfoMap.put("drawableId",R.drawable.ic_logo_video);
								                                	}
								                                }
																attachInfoList.add(attachInfoMap);
															}
														}
														note.put("attachInfoList", attachInfoList);
													}
													int attachSize = 0;
													// Counted from the full array, not from the capped
													// preview list; if attachs exists but is not an
													// array, getJSONArray throws and the reply is
													// dropped.
													if(jsonObject.has("attachs")){
														JSONArray attachs = jsonObject.getJSONArray("attachs");
														if(attachs!=null){
															attachSize = attachs.length();
														}
													}
													note.put("attachSize",attachSize);
													// Each reload starts every row unchecked.
													note.put("hasSelected", false);
													dataList.add(note);
												}
											}
											// The adapter is created on the first result
											// and reused afterwards, and each response replaces
											// its data. setDisplaySelView receives false in
											// add-attach mode.
											if(noteListAdapter==null){
												noteListAdapter = new NoteListViewAdapter(this.getActivity());
											}
											noteListAdapter.setParent(this.parent);
											noteListAdapter.setDisplaySelView(!this.parent.isAddAttach());
											noteListAdapter.setmData(dataList);
											noteListAdapter.notifyDataSetInvalidated();
											noteListView.setAdapter(noteListAdapter);
											selViewList.clear();
											selectBar.setVisibility(View.GONE);
									}	
								}
								
							}
						}catch(Exception e){
							// On any parsing error the trace is printed and the list keeps its
							// previous rows.
							e.printStackTrace();
						}
					}
					break;
				default:
					break;
			}
		}
		return false;
	}

	/***
	 * 描述：ListView是否可点击
	 */
	public boolean canListViewClick() {
		// Returns false while the sort menu is open, since onClick disables the list when it shows
		// the menu.
		return this.noteListView.isEnabled();
	}
	
	
	/***
	 * 描述：ListViwFileItem被点击
	 * @param v
	 */
	public void onNoteViewClick(View v) {
		// The clicked view's tag holds the check state, statusView0 for unchecked and statusView1
		// for checked, and it is flipped here. The parent view's tag under R.id.TAG_KEY_MAP is the row
		// map whose id is added or removed.
		if(v.getTag()!=null){
			ImageView statusImageView = (ImageView) v.findViewById(R.id.selView);
			String status = v.getTag().toString();
			if(status.indexOf("statusView0") != -1){
				//标记选中
				for(int i=0;i<noteListAdapter.getmData().size();i++){
					// The row map comes from the parent view's tag, so the check box view must sit
					// directly inside the row view that carries that tag, or the get call throws.
					if(((HashMap<String,Object>)((View)v.getParent()).getTag(R.id.TAG_KEY_MAP)).get("id") == (noteListAdapter.getmData()).get(i).get("id")){
						(noteListAdapter.getmData()).get(i).put("hasSelected", true);
					}
				}
				if(!NoteListFragment.getSelectedIds(this).contains((Integer)((HashMap<String,Object>)((View)v.getParent()).getTag(R.id.TAG_KEY_MAP)).get("id"))){
					// Adds the row's id once; the loop above has already flagged the matching row
					// map.
					NoteListFragment.getSelectedIds(this).add((Integer)((HashMap<String,Object>)((View)v.getParent()).getTag(R.id.TAG_KEY_MAP)).get("id"));
				}
				statusImageView.setImageResource(R.drawable.cbn_checked_focused_holo);
				v.setTag("statusView1");
			}else if(status.indexOf("statusView1") != -1){
				//取消选中
				for(int i=0;i<noteListAdapter.getmData().size();i++){
					if(((HashMap<String,Object>)((View)v.getParent()).getTag(R.id.TAG_KEY_MAP)).get("id") == (noteListAdapter.getmData()).get(i).get("id")){
						(noteListAdapter.getmData()).get(i).put("hasSelected", false);
					}
				}
				if(NoteListFragment.getSelectedIds(this).contains((Integer)((HashMap<String,Object>)((View)v.getParent()).getTag(R.id.TAG_KEY_MAP)).get("id"))){
					// The Integer cast selects List.remove(Object), which removes the id value
					// rather than the element at that index.
					NoteListFragment.getSelectedIds(this).remove((Integer)((HashMap<String,Object>)((View)v.getParent()).getTag(R.id.TAG_KEY_MAP)).get("id"));
				}
				statusImageView.setImageResource(R.drawable.cbn_check_off);
				v.setTag("statusView0");
			}
		}
		// Runs even when the tag is null. With any id selected, the selection toolbar shows a
		// count title such as 已选择(3)个; unchecking the last one brings back the normal toolbar and
		// the courseware name.
		selectBar.setVisibility(NoteListFragment.getSelectedIds(this).size() > 0 ?View.VISIBLE:View.GONE);
		if(selectBar.getVisibility()==View.VISIBLE){
			normalToolbar.setVisibility(View.GONE);
			cancelSelectButton.setVisibility(View.VISIBLE);
			normalActions.setVisibility(View.GONE);
			selectAllButton.setVisibility(View.VISIBLE);
			titleView.setText("已选择(" + NoteListFragment.getSelectedIds(this).size() + ")个");
		}else{
			normalToolbar.setVisibility(View.VISIBLE);
			cancelSelectButton.setVisibility(View.GONE);
			normalActions.setVisibility(View.VISIBLE);
			selectAllButton.setVisibility(View.GONE);
			titleView.setText(this.coursewareName);
		}
	}

	/**
	 * Returns the live list, not a copy.
	 */
	public List<View> getselViewList() {
		return selViewList;
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(resultCode == Activity.RESULT_OK){
			if(requestCode == 16){
				//搜素笔记结果
				@SuppressWarnings("unchecked")
				HashMap<String,Object> param = (HashMap<String,Object>)data.getSerializableExtra("param");
				// In add-attach mode the picked note opens for editing, otherwise for viewing;
				// both pass the note's cId and id from the search result along with this
				// fragment's courseware name.
				if(this.parent.isAddAttach()){
					((MyNoteActivity)this.getActivity()).toNoteEditFragmentAction(null, (Integer)param.get("cId"),(Integer)param.get("id"),this.coursewareName);
				}else{
					((MyNoteActivity)this.getActivity()).toNoteViewFragmentAction(null, (Integer)param.get("cId"),(Integer)param.get("id"),this.coursewareName);
				}
			}
		}
	}

	

}
