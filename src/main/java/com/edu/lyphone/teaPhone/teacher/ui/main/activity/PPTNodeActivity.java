/*
 * Shows the speaker note of the current slide and lets the teacher move between slides from the
 * phone. onCreate and the note button send TeaSlideNote, and the next and previous buttons send
 * TeaNextPage and TeaPreviewPage, each with isopen and isphone set to true. When a reply reaches
 * showPPTNode, the note text is read from JSON and posted to noteHandler, which reaches the text
 * view through getNoteText. The back key is swallowed, so the close button is the way to leave.
 */
package com.edu.lyphone.teaPhone.teacher.ui.main.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.edu.lyphone.college.CollegeApp;
import com.edu.lyphone.teaPhone.teacher.ui.AbstractTeacherActivity;
import com.edu.lyphone.teaPhone.teacher.ui.main.ButtonUtil;
import com.edu.lyphone.teaPhone.teacher.ui.main.MainActivity;
import com.edu.lyphone.teaPhone.teacher.utlis.TeacherUtility;

import java.util.HashMap;
import java.util.Properties;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.PPTNodeActivityHandler;
import com.edu.lyphone.R;

public class PPTNodeActivity extends AbstractTeacherActivity implements View.OnClickListener {

	private ImageButton closeButton, noteButton, nextButton, prevButton;
	private TextView noteText;
	private LinearLayout containerLayout;
	/**
	 * Receives what=1 messages from showPPTNode that carry the note string.
	 */
	Handler noteHandler = new PPTNodeActivityHandler(this);
	public static PPTNodeActivity instance = null;

	private int screenWidth;
	private int screenHeight;

	public static AbstractTeacherActivity getInstance() {
		return getInstance_2();
	}

	// Gives the note handler access to the note text view
	public static TextView getNoteText(PPTNodeActivity activity) {
		return activity.noteText;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lzkt_xkphone_pptnode);
		// instance must be set before createView, which passes it to TeacherUtility.dip2px.
		instance = this;
		createView();
		// The note stays empty until the first TeaSlideNote reply arrives.
		noteText.setText("");
		CollegeApp.getInstance().addActivity(this);
		HashMap<String, Object> reqMap = new HashMap<String, Object>();
		reqMap.put("isopen", true);
		reqMap.put("isphone", true);
		sendReq("TeaSlideNote", reqMap);
	}

	public void createView() {
		WindowManager wm=this.getWindowManager();
		this.screenWidth= wm.getDefaultDisplay().getWidth();
		this.screenHeight= wm.getDefaultDisplay().getHeight();
		// The container takes the full screen width and the screen height minus a 100dp strip. At
		// a density where 100dp is 300px, a 1920px-tall screen gives a 1620px container.
		int bottomPan = TeacherUtility.dip2px(instance,100.0F);
		containerLayout = (LinearLayout)findViewById(R.id.xkphone_pptnode_all);
		ViewGroup.LayoutParams containerParams = containerLayout.getLayoutParams();
		containerParams.width = this.screenWidth;
		containerParams.height = this.screenHeight - bottomPan;
		containerLayout.setLayoutParams(containerParams);
		// The slide buttons are looked up here, before initView attaches listeners to them, so
		// initView must not run first.
		nextButton = ((ImageButton) findViewById(R.id.xkphone_pptnode_nextbtn));
		prevButton = ((ImageButton)findViewById(R.id.xkphone_pptnode_previewbtn));
		initView();
	}

	public void initView() {
		this.closeButton = ((ImageButton) findViewById(R.id.xkphone_main_lzkt_pptnode_backbtn));
		this.closeButton.setOnClickListener(this);
		this.noteButton = ((ImageButton) findViewById(R.id.xkphone_main_lzkt_pptnode_readbtn));
		this.noteButton.setOnClickListener(this);
		this.nextButton.setOnClickListener(this);
		this.prevButton.setOnClickListener(this);
		this.noteText = ((TextView) findViewById(R.id.xkphone_pptnode_text));
	}

	public static PPTNodeActivity getInstance_2() {
		return instance;
	}

	@Override
	protected void onDestroy() {
		// The field is cleared only if it still points at this activity, so a newer screen already
		// stored in instance is kept when an older one is destroyed.
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}


	@Override
	public void onClick(View view) {
		if (ButtonUtil.isFastDoubleClick(view.getId())) {
			Toast.makeText(MainActivity.getInstance_2()
					.getApplicationContext(), "多次无效点击", Toast.LENGTH_SHORT)
					.show();
			return;
		}
		if (view == closeButton) {
			instance = null;
			finish();
		} else if (view == noteButton ) {
			HashMap<String, Object> reqMap = new HashMap<String, Object>();
			reqMap.put("isopen", true);
			reqMap.put("isphone", true);
			sendReq("TeaSlideNote", reqMap);
		} else if(view == nextButton){
			HashMap<String, Object> reqMap = new HashMap<String, Object>();
			reqMap.put("isopen", true);
			reqMap.put("isphone", true);
			sendReq("TeaNextPage", reqMap);
		}else if(view == prevButton){
			HashMap<String, Object> reqMap = new HashMap<String, Object>();
			reqMap.put("isopen", true);
			reqMap.put("isphone", true);
			sendReq("TeaPreviewPage", reqMap);
		}
	}

	public void showPPTNode(Object obj){
		String info = "";
		String str = obj.toString();
		try {
			JSONObject object = new JSONObject(str);
			// A missing slide_note_info key throws JSONException, which is printed, and nothing is
			// posted, so the previous note stays. An empty note is replaced by a fixed
			// placeholder, and each carriage return becomes a newline, so "a\r\nb" shows "a", a
			// blank line, then "b".
			info = object.get("slide_note_info").toString();
			if(info == null || info.length() == 0){
				info = "无备注信息";
			}
			info = info.replace('\r', '\n');
			Message msg=new Message();
			msg.what = 1;
			msg.obj = info;
			noteHandler.sendMessage(msg);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first back press is consumed and does nothing. Repeats from a held key go to the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

	@Override
	public void prepareReqData(String action, Properties props) {

	}

	@Override
	public byte[] prepareReqFileData() {
		return null;
	}
}
