/*
 * Shows a bullet-comment input screen where the user's typed text is added to a local history
 * list. onCreate binds the views, gives the history adapter an empty list and attaches a
 * global-layout listener and a text watcher, which receive the top and bottom bars. Static
 * accessors expose the input field, the screen height and the keyboard-visible flag to code
 * outside the class, and the flag is read and written only through them. On send, trimmed text is
 * added as a map holding content and userId, the list is refreshed and it scrolls to the newest
 * entry.
 */
package com.edu.lyphone.teaPhone.student.ui.barrage;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.edu.lyphone.college.CollegeApp;
import com.edu.lyphone.college.util.RegularUtil;
import com.edu.lyphone.teaPhone.student.ui.adapter.BarrageHistoryShowAdapter;
import com.edu.lyphone.teaPhone.teacher.ui.AbstractTeacherActivity;
import com.sysafen.edu.socket.utils.ClientSocketUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import unnamed.BarrageKeyboardLayoutListener;
import unnamed.BarrageTextWatcher;
import com.edu.lyphone.R;

/**
 * 
 * 功能描述：弹幕Activity <br>
 *
 */
public class BarrageAcitivity extends AbstractTeacherActivity implements View.OnClickListener {
	private ImageView backButton;
	//线性布局文本输入及弹幕历史显示
	private LinearLayout topLayout;
	//线性布局文本输入及弹幕发送按钮
	private LinearLayout bottomLayout;
	//弹幕发送输入框
	private EditText inputText;
	//弹幕发送按钮
	private Button sendButton;
	//软键盘的显示状态变量
	private boolean keyboardVisible=false;
	//弹幕历史数据
	private BarrageHistoryShowAdapter historyAdapter;
	//弹幕历史显示
	private ListView historyList;
	//获得手机屏幕的宽和高
	private int screenWidth;
	/**
	 * Screen size in pixels, taken from the default display in onCreate.
	 */
	private int screenHeight;
	
	public static EditText getInputText(BarrageAcitivity barrageAcitivity) {
		return barrageAcitivity.inputText;
	}
	
	public static int getScreenHeight(BarrageAcitivity barrageAcitivity) {
		return barrageAcitivity.screenHeight;
	}
	
	/**
	 * This setter and the getter below let outside listeners track whether the soft keyboard is
	 * shown.
	 */
	public static void setKeyboardVisible(BarrageAcitivity barrageAcitivity, boolean keyboardVisible) {
		barrageAcitivity.keyboardVisible = keyboardVisible;
	}
	public static boolean isKeyboardVisible(BarrageAcitivity barrageAcitivity) {
		return barrageAcitivity.keyboardVisible;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		// Pan mode moves the window up over the keyboard instead of resizing the layout.
		this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		setContentView(R.layout.activity_barrage_layout);
		WindowManager wm = this.getWindowManager();
		WindowManager wm2 =this.getWindowManager();
		screenWidth=wm2.getDefaultDisplay().getWidth();
		screenHeight=wm2.getDefaultDisplay().getHeight();
		backButton=(ImageView) findViewById(R.id.backImg);
		backButton.setOnClickListener(this);
		topLayout=(LinearLayout) findViewById(R.id.top_bar_layout);
		bottomLayout=(LinearLayout) findViewById(R.id.bottom_bar_layout);
		inputText=(EditText) findViewById(R.id.InputContent);
		sendButton=(Button) findViewById(R.id.SendBtn);
		sendButton.setOnClickListener(this);
		historyList=(ListView) findViewById(R.id.History);
		//添加弹幕历史
		historyAdapter=new BarrageHistoryShowAdapter(this);
		// Starts empty; each send appends to this same list through getmData.
		List<Map<String, Object>>dataList=new ArrayList<Map<String,Object>>();
		historyAdapter.setmData(dataList, this);
		historyList.setAdapter(historyAdapter);
		// Listens for layout changes on the top bar, with the bottom bar passed as the second
		// view.
		addLayoutListener(topLayout,bottomLayout);
		inputText.addTextChangedListener(new BarrageTextWatcher(this, topLayout, bottomLayout));
		CollegeApp.getInstance().addActivity(this);
	}
	
	
	/**
	 * Static wrapper that lets outside code attach the same keyboard layout listener to any pair
	 * of views.
	 */
	public static void watchLayoutChanges(BarrageAcitivity barrageAcitivity, View decorView,View topBar) {
		
		barrageAcitivity.addLayoutListener(decorView, topBar);
	}

	private void addLayoutListener(View root, View topBar) {
			
		root.getViewTreeObserver().addOnGlobalLayoutListener(new BarrageKeyboardLayoutListener(this, root, topBar));
	
	}

	@Override
	public void prepareReqData(String studentID, Properties pro) {
		
	}

	@Override
	public byte[] prepareReqFileData() {
		return null;
	}


	@Override
	public void onClick(View v) {
		if (v == backButton) {
			finish();
		}else if(v == sendButton){
			// Trimming first makes text that is only whitespace count as empty, which shows a
			// prompt instead of sending.
			String txtContent=inputText.getText().toString().trim();
			if(RegularUtil.isEmpty(txtContent)){
				showAlter(R.string.max_length_prompt);
			}else{
				Map<String, Object> contentMap=new HashMap<String, Object>();
				contentMap.put("content", txtContent);
				contentMap.put("userId", ClientSocketUtil.getUserName());
				// Changes the adapter's backing list directly, so notifyDataSetChanged is needed
				// for the row to appear.
				historyAdapter.getmData().add(contentMap);
				historyAdapter.notifyDataSetChanged();
				int first=historyList.getFirstVisiblePosition();
				int last=historyList.getLastVisiblePosition();
				int count = historyAdapter.getCount();
				// Takes the child at index count minus the first visible position, for example
				// child 3 when there are 5 items and row 2 is first visible, and passes it to
				// getView as the convertView for the last item.
				View view=historyList.getChildAt(historyAdapter.getCount()-first);
				historyAdapter.getView(historyAdapter.getCount()-1, view, historyList);
				//滚动焦点处理
				historyList.setSelection(historyAdapter.getCount()-1);	
				// Clears the input once the message is in the history.
				inputText.setText("");
			}
		}
	}
}
