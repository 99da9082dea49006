/*
 * Runs the student side of a vote: it shows an optional question picture and a grid of letter
 * options, lets the student pick one or several, and sends the picked letters to the server.
 * onCreate reads the picture url, round id, option count and single or multiple mode from the
 * "map" extra, then builds the grid through setupGrid and stops the overlay service. Grid taps
 * arrive in onNodeViewClick, which keeps selectedIndex and selectedMap in step with the tapped
 * cells. onClick checks those values, sends "GXHDStuVote" and switches to the result panel. After
 * that, the finished flag lets back close without asking.
 */
package com.edu.lyphone.teaPhone.student.ui.activity;

import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.edu.lyphone.R;
import com.edu.lyphone.college.CollegeApp;
import com.edu.lyphone.college.ebeans.NoScrollGridView;
import com.edu.lyphone.college.interfaces.INodeSel;
import com.edu.lyphone.college.ui.adapter.TaskChooseAdapter;
import com.edu.lyphone.teaPhone.teacher.ui.AbstractTeacherActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.sysafen.edu.socket.utils.ClientSocketUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import unnamed.ChosenPictureClickListener;
import unnamed.ChosenConfirmListener;
import unnamed.ChosenIgnoreListener;
import unnamed.ChosenIgnoreSecondListener;
import unnamed.ChosenConfirmSecondListener;
import unnamed.ChosenIgnoreThirdListener;

public class ChosenActivity extends AbstractTeacherActivity implements
		View.OnClickListener, INodeSel {
	private static ChosenActivity instance = null;
	// 标题
	private TextView titleView;
	// 返回键
	private ImageView backButton;
	// 提交
	private TextView submitView;
	// 投票布局
	private LinearLayout voteLayout;
	// 试题图片布局
	private LinearLayout imageLayout;
	// 动态加载图片
	private ImageView imageView;
	//单选、多选模式
	private TextView modeText;
	//选项列表
	private LinearLayout listLayout;
	//选项
	private NoScrollGridView optionGrid;

	/**
	 * Letters for at most nine options; the letters in the vote text are looked up here by grid
	 * position.
	 */
	private String[] labels = {"A", "B", "C", "D", "E", "F", "G", "H", "I" };
	private ArrayList<String> options;
	// 投票结果布局
	private LinearLayout resultLayout;

	public String hid;
	// 是否提交
	private boolean finished = false;

	/**
	 * Multiple choice unless the map's "mode" is "0". A mode other than "0" or "1" keeps this
	 * default and leaves the mode label unchanged.
	 */
	private boolean multiMode = true;
	// 选项数量
	private int optionCount = 5;
	
	private String[] defaultLabels = {"A", "B", "C", "D", "E", "F", "G", "H", "I" };
	private List<String> labelList = new ArrayList<String>();

	private boolean hasImage = false;

	public static AbstractTeacherActivity getInstance() {
		return getCurrentInstance();
	}

	/**
	 * Despite its name, it only returns the current instance, just like getCurrentInstance.
	 */
	public static ChosenActivity disposePopupContent() {
		return instance;
	}

	@Override
	protected void onDestroy() {
		if (instance == this)
			instance = null;
		super.onDestroy();
	}
	public static ChosenActivity getCurrentInstance(){
		return instance;
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;

		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.hd_chosen_activity);
		// The image loader is configured here, before the displayImage call below uses it.
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(instance));
		
		backButton = (ImageView) findViewById(R.id.back);
		backButton.setOnClickListener(this);

		titleView = (TextView) findViewById(R.id.title);
		submitView = (TextView) findViewById(R.id.sendbtn);
		submitView.setOnClickListener(this);
		voteLayout = (LinearLayout) findViewById(R.id.chosenpanel);
		imageLayout = (LinearLayout) findViewById(R.id.picturebox);
		imageView = (ImageView) findViewById(R.id.picture);
		modeText=(TextView) findViewById(R.id.chosentitle);
		listLayout=(LinearLayout)findViewById(R.id.buttonarea);
		optionGrid=(NoScrollGridView) findViewById(R.id.grid);
		
		

		HashMap<String, Object> map = (HashMap<String, Object>) this.getIntent().getSerializableExtra("map");
		if (map.containsKey("url")) {
			hasImage = true;
			// The url entry is appended to the server address after a colon, so it has to carry
			// everything that follows the host. The picture click listener gets the raw entry, not
			// the full address.
			String uri = "http://"+ ClientSocketUtil.ServerIP() + ":"+map.get("url").toString();
			String url=map.get("url").toString();
			ImageLoader.getInstance().displayImage(uri, imageView);
			imageView.setOnClickListener(new ChosenPictureClickListener(this,url));
		} else {
			hasImage = false;
			imageLayout.setVisibility(View.GONE);
		}

		if (map.containsKey("hdId")) {
			hid = map.get("hdId").toString();
		}

		if (map.containsKey("count")) {
			// Sets how many letters the grid shows; without a "count" entry the grid shows five
			// options, A to E.
			optionCount = Integer.parseInt(map.get("count").toString());
		}

		if (map.containsKey("mode")) {
			if(map.get("mode").toString().equals("0")){
				multiMode=false;
				modeText.setText("（单选题）");
			}else if(map.get("mode").toString().equals("1")){
				multiMode=true;
				modeText.setText("（多选题）");
			}
		}

		resultLayout = (LinearLayout) findViewById(R.id.resultpanel);
		
		setupGrid();

		CollegeApp.getInstance().addActivity(this);
		// 关闭悬浮层服务
		if (ActivityService.getInstance() != null) {
			ActivityService.getInstance().stopSelf();
		}
	}

	@Override
	public void prepareReqData(String action, Properties params) {
	}

	@Override
	public byte[] prepareReqFileData() {
		return null;
	}
	/**
	 * Positions picked in multiple mode, each mapped to itself; only the keys are read when the
	 * vote is built.
	 */
	private Map<Integer, Integer> selectedMap = new HashMap<Integer, Integer>();
	private void setupGrid() {
		options = new ArrayList<String>();
		// options always holds all nine letters, however many of them the grid shows.
		for (int i=0;i<labels.length;i++) {
			options.add(labels[i]);
		}
		
		
		TaskChooseAdapter chooseAdapter = null;
		List<String> ddlInfos = null;
		Map<Integer, Integer> selMap = new HashMap<Integer, Integer>();
		ddlInfos = new ArrayList<String>();
		selMap.put(-1, -1);
		// With an optionCount of 4, the grid gets A, B, C and D.
		for (int ddx = 0; ddx < optionCount; ddx++) {
			ddlInfos.add(labels[ddx]);
		}
		chooseAdapter = new TaskChooseAdapter(this, ddlInfos, null);
		chooseAdapter.setParent(this);
		chooseAdapter.setSelMap(selMap);
		optionGrid.setAdapter(chooseAdapter);
		chooseAdapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {
		if (v == backButton) {
			if (!finished) {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setMessage(getResources().getString(R.string.exit_activity));
				builder.setPositiveButton(getResources().getString(R.string.note_ok),new ChosenConfirmListener(this));
				builder.setNegativeButton(getResources().getString(R.string.cancel),new ChosenIgnoreListener(this));
				builder.show();
			} else {
				close();
			}
		} else if (v == submitView) {
			// 获取投票结果
			// 构造报文发送至服务器
			if((multiMode)?(selectedMap.size()==0):(selectedIndex==-1)){
				AlertDialog.Builder failBuilder = new AlertDialog.Builder(this);
				failBuilder.setMessage(R.string.chosennon).setCancelable(false).setPositiveButton(R.string.ok_cn, new ChosenIgnoreSecondListener(ChosenActivity.this));
				AlertDialog failDialog = failBuilder.create();
				failDialog.show();
			}else{
				submitView.setEnabled(false);
				HashMap<String, Object> reqMap = new HashMap<String, Object>();
				reqMap.put("hdId", hid);
				reqMap.put("UserId", ClientSocketUtil.getUserName());
				reqMap.put("userName",ClientSocketUtil.getString("name", ""));
				// In multiple mode the letters are joined without separators in keySet order; for
				// example, positions 0 and 2 add the letters A and C. Single mode sends one
				// letter.
				String vote = "";
				if (multiMode) {
					for (int key : selectedMap.keySet()) {
						vote += options.get(key);
					}
				} else {
					vote = options.get(selectedIndex);
				}

				reqMap.put("vote", vote);
				// 提交投票结果
				sendReq("GXHDStuVote", reqMap);
				
				// The screen switches to the result panel right after sending, without waiting for
				// a reply, and marks itself finished so that back no longer asks.
				voteLayout.setVisibility(View.GONE);
				resultLayout.setVisibility(View.VISIBLE);
				submitView.setVisibility(View.GONE);
				finished=true;
				titleView.setText("提交成功");
			}
		}
	}



	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret;
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
			if (!finished) {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setMessage(getResources().getString(R.string.exit_activity));
				builder.setPositiveButton(getResources().getString(R.string.note_ok), new ChosenConfirmSecondListener(this));
				builder.setNegativeButton(getResources().getString(R.string.cancel),new ChosenIgnoreThirdListener(this));
				builder.show();
			} else {
				close();
			}
			ret = true;
		} else {
			ret = super.onKeyDown(keyCode, event);
		}
		return ret;
	}

	public static void closeActivity(ChosenActivity activity) {
		activity.close();
	}

	private void close() {
		// The static reference is dropped before finish, so callers of getCurrentInstance no
		// longer see a screen that is closing.
		instance = null;
		finish();
	}
	/**
	 * Position of the last cell turned on, or -1 after a cell is turned off; submit reads it only
	 * in single mode.
	 */
	private int selectedIndex=-1;
	@Override
	public void selectNode(View convertView) {}
	@Override
	public void onNodeViewClick(View convertView, View subView) {
		if(subView.getId()==R.id.grid_name){
			// The cell's position comes from the tag stored on the cell view under TAG_KEY_INDEX.
			int position = (Integer)convertView.getTag(R.id.TAG_KEY_INDEX);
			TextView optionView=(TextView)subView;
			// Tag "0" marks an unselected cell and "1" a selected one; each tap flips the tag and
			// restyles the cell.
			if("0".equals(subView.getTag())){
				optionView.setTag("1");
				optionView.setBackgroundResource(R.drawable.chosenbgpressed);
				optionView.setTextColor(Color.WHITE);
				selectedIndex=position;
			}else{
				optionView.setTag("0");
				optionView.setBackgroundResource(R.drawable.photo_retake_pressed);
				optionView.setTextColor(0xFF32B6FF);
				// Turning a cell off resets selectedIndex to -1.
				selectedIndex=-1;
			}
			// In single mode, turning a cell on turns every other visible cell off, so at most one
			// stays selected; turning a cell off leaves the others as they are.
			if(!multiMode){
				int size=optionGrid.getChildCount();
				for(int i=0;i<size;i++){
					if(i==position){
						continue;
					}
					View optionLayout=optionGrid.getChildAt(i);
					TextView optView=(TextView) optionLayout.findViewById(R.id.grid_name);
					if("1".equals(subView.getTag())){
						optView.setTag("0");
						optView.setBackgroundResource(R.drawable.photo_retake_pressed);
						optView.setTextColor(0xFF32B6FF);
					}
				}
			}else if("1".equals(subView.getTag())){
			    // In multiple mode the map mirrors the selected cells, so its size is the count
			    // that submit checks.
			    selectedMap.put(position, position);
			}else{
				selectedMap.remove(position);
			}
		}
	}
}
