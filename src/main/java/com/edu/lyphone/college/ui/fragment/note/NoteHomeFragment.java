/*
 * Shows the top-level note list fetched from the server, with a sort menu and a search entry. Each
 * sort tab click goes through selectSortOption, which restyles the tab, stores sortType, hides the
 * menu and sends a getAllNoteFolderOrFileList request. The reply comes back through handleMessage,
 * is turned into row maps and is handed to a NoteAdapter that is created once and reused. Search
 * starts SearchActivityForNoteHome with request code 16, and onActivityResult hands the picked cId
 * and name to the host MyNoteActivity to open that note list. setParent has to be called before
 * onCreateView, which reads parent.isAddAttach().
 */
package com.edu.lyphone.college.ui.fragment.note;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.edu.lyphone.college.R;
import com.edu.lyphone.college.interfaces.INoteParent;
import com.edu.lyphone.college.ui.adapter.NoteAdapter;
import com.edu.lyphone.college.ui.fragment.BaseFragment;
import com.edu.lyphone.college.ui.fragment.search.SearchActivityForNoteHome;
import com.edu.lyphone.college.util.NetUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 描述：笔记首页
 * 1.选择课程
 * 2.搜索
 * 3.默认按时间序排列
 *
 */
public class NoteHomeFragment extends BaseFragment implements OnClickListener {
	private INoteParent parent;
	private ImageView searchIcon;
	private ImageView sortToggleIcon;
	private LinearLayout sortMenuLayout;
	private ImageView sortToggleArrow;
	private LinearLayout sortByUpdateTimeLayout;
	private LinearLayout sortByCreateTimeLayout;
	private LinearLayout sortByNameLayout;
	private LinearLayout selectedSortTab;
	/**
	 * Indexed by sortType, so the order must match the sortIndex values 0, 1 and 2 that onClick
	 * passes for the update-time, create-time and name tabs.
	 */
	private String[] sortFields = new String[]{"updateTime", "createTime", "name"};
	private int sortType = 0;//0:按更新时间，1：按创建时间，2：按名字
	private TextView titleView;
	private ListView noteListView;
	private NoteAdapter noteAdapter;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_notehome, null);
		searchIcon = (ImageView) view.findViewById(R.id.search_note_home);
		sortToggleIcon = (ImageView) view.findViewById(R.id.toolbar_sort);
		sortMenuLayout = (LinearLayout) view.findViewById(R.id.ll_sort_menuView);
		sortToggleArrow = (ImageView) view.findViewById(R.id.arrow_img);
		titleView = (TextView) view.findViewById(R.id.toolbar_title);
		sortByUpdateTimeLayout = (LinearLayout) view.findViewById(R.id.ll_modify_sortTab_render);
		sortByCreateTimeLayout = (LinearLayout) view.findViewById(R.id.ll_create_sortTab_render);
		sortByNameLayout = (LinearLayout) view.findViewById(R.id.ll_name_sortTab_render);
		errView = (TextView) view.findViewById(R.id.tv_errText);
		noteListView = (ListView) view.findViewById(R.id.listViwGradeFileList);
		// Throws if setParent was not called first; in add-attach mode only the title text changes
		// here.
		if(parent.isAddAttach()){
			titleView.setText(R.string.text_fjndxznb);
		}
		
		//监听“搜索”
		searchIcon.setOnClickListener(this);

		//监听"打开排序菜单"
		sortToggleIcon.setOnClickListener(this);
		
		//监听“按更新时间排序”；
		sortByUpdateTimeLayout.setOnClickListener(this);
		
		//监听“按创建时间排序”
		sortByCreateTimeLayout.setOnClickListener(this);
		
		//监听“按笔记名称排序”
		sortByNameLayout.setOnClickListener(this);
		
		
		//监听“关闭排序菜单”
		sortToggleArrow.setOnClickListener(this);
		
		//初始化为按更新时间排序的选项卡切换到选中状态
		this.selectSortOption(sortByUpdateTimeLayout,0);
		
		return view;
	}
	
	/**
	 * Returns false while the sort menu is open, because onClick disables the list whenever it
	 * shows the menu.
	 */
	public boolean canListViewClick(){
		return this.noteListView.isEnabled();
	}
	
	public INoteParent getParent() {
		return parent;
	}

	public void setParent(INoteParent parent) {
		this.parent = parent;
	}
	
	@Override
	public void onClick(View view) {
		// The toolbar sort icon and the arrow run the same toggle: opening the menu disables the
		// list so taps don't reach the rows, and closing it enables the list again.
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
		}else if(view == this.searchIcon){
			//6》搜索
			Intent intent = new Intent(this.getActivity(),SearchActivityForNoteHome.class);
			intent.putExtra("hint", "请输入课程名称");
			intent.putExtra("curSortType", sortType);
			// Request code 16 is the one onActivityResult checks; curSortType carries the current
			// sort index to the search screen.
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
		// Picking a sort always closes the menu and re-enables the list, even when the same tab is
		// picked again, which also re-sends the request.
		this.sortMenuLayout.setVisibility(View.GONE);
		this.noteListView.setBackgroundColor(0x00ffffff);
		this.noteListView.setEnabled(true);
		JSONObject jsonParams = new JSONObject();
		try {
			// The sort value is a string, not a JSON array; for sortType 1 it reads
			// [["createTime", "0"]]. Any exception in building or sending is dropped, so no
			// request goes out.
			jsonParams.put("sort", "[[\"" + sortFields[sortType] + "\", \"0\"]]");
			//请求笔记列表数据
			NetUtil.sendGetMessage(jsonParams,"getAllNoteFolderOrFileList",this.getHandler());
		} catch (Exception e) {
		}
	}
	
	
	@Override
	public boolean handleMessage(Message msg) {
		// Replies are only read when the base handler accepts the message; the method returns
		// false in every case.
		if(super.handleMessage(msg)){
			switch (msg.what) {
				case -16777214:
					if(msg.obj == null){
						return false;
					}
					if(msg.obj instanceof JSONObject){
						JSONObject jsonResult = (JSONObject)msg.obj;
						if(jsonResult.has("result")){
							try {
								JSONArray jsonArray = jsonResult.getJSONArray("result");
								ArrayList<Map<String,Object>> dataList = new ArrayList<Map<String,Object>>();
								// An empty result array gives an empty list, so the rows on screen
								// are cleared.
								if(jsonArray!=null && jsonArray.length() > 0){
									int length = jsonArray.length();
									for(int i=0;i<length;i++){
										Map<String,Object> note = new HashMap<String, Object>();
										// Every item needs updateTime, name, cId and id;
										// JSONObject.get throws on a missing key, and the catch
										// then drops the whole reply and leaves the old rows.
										JSONObject jsonObject = jsonArray.getJSONObject(i);
										//笔记最后更新时间
										note.put("updateTime", jsonObject.get("updateTime"));

										//笔记名称
										note.put("name",jsonObject.get("name"));
										//课件ID
										note.put("cId", jsonObject.get("cId"));
										//笔记ID
										note.put("id", jsonObject.get("id"));
										dataList.add(note);
									}
								}
								// Built once with the parent's application context and reused;
								// later replies only swap its data.
								if(noteAdapter == null){
									noteAdapter = new NoteAdapter(parent.getApplicationContext());
									this.noteAdapter.setParent(parent);
								}
								noteAdapter.setmData(dataList);
								noteAdapter.notifyDataSetInvalidated();
								this.noteListView.setAdapter(noteAdapter);
							} catch (Exception e) {
							}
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
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(resultCode == Activity.RESULT_OK){
			// The search screen returns a serializable map whose cId must be an Integer and whose
			// name must be a String; the first argument passed on is null.
			if(requestCode == 16){
				//搜素笔记课程结果
				HashMap<String,Object> param = (HashMap<String,Object>)data.getSerializableExtra("param");
				((MyNoteActivity)this.getActivity()).toNoteListFragmentAction(null, (Integer)param.get("cId"),(String)param.get("name"));
			}
		}
	}
	
}
