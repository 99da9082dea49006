/*
 * Shows the teacher a list of files received from the other end of the connection, and sends back
 * the one the teacher picks. onCreate and the refresh button send a TeaFlieListPrev request. The
 * reply comes back under the fileListForPhone action that addReceiverFilter registers, and
 * onReceiveData turns it into rows, each with an icon chosen by the file's extension, for
 * FileListAdapter. A row choice reaches selectNode, which passes the row's path and UUID to
 * chooseFileFor2; that sends TeaFlieListGoto and closes the screen. The static instance field
 * exposes the live activity and is cleared on back and in onDestroy.
 */
package com.edu.lyphone.teaPhone.teacher.ui.main.activity;

import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.edu.lyphone.college.CollegeApp;
import com.edu.lyphone.college.interfaces.INodeSel;
import com.edu.lyphone.teaPhone.teacher.ui.AbstractTeacherActivity;
import com.edu.lyphone.teaPhone.teacher.ui.main.ButtonUtil;
import com.edu.lyphone.teaPhone.teacher.ui.main.MainActivity;
import com.edu.lyphone.teaPhone.teacher.ui.main.adpater.FileListAdapter;
import com.sysafen.tools.ErrorUtility;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import com.edu.lyphone.R;

public class FileListPrevActivity extends AbstractTeacherActivity
		implements View.OnClickListener,INodeSel {

	private ImageButton backButton, refreshButton;
	private TextView titleText;
	private ListView listView;
	private FileListAdapter adapter;
	/**
	 * Set in onCreate and reset to null on back or destroy, so callers of getInstance_2 must allow
	 * for null.
	 */
	public static FileListPrevActivity instance = null;

	public static AbstractTeacherActivity getInstance() {
		return getInstance_2();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lzkt_xkphone_filelistprev);
		instance = this;
		createView();
		CollegeApp.getInstance().addActivity(this);
		// The request argument is "2" when MainActivity reports versionSupportCode and empty
		// otherwise. The refresh button makes the same choice, and the same flag decides the title
		// set in initView.
		String tmpstr = "";
		if(MainActivity.getInstance_2().versionSupportCode){
			tmpstr = "2";
		}
		sendReq("TeaFlieListPrev", tmpstr);
	}

	public void createView() {
		initView();
	}

	public void initView() {
		this.backButton = ((ImageButton) findViewById(R.id.xkphone_main_lzkt_top_backbtn));
		this.backButton.setOnClickListener(this);
		this.refreshButton = ((ImageButton) findViewById(R.id.xkphone_main_lzkt_top_readbtn));
		this.refreshButton.setOnClickListener(this);
		this.titleText = ((TextView) findViewById(R.id.xkphone_main_lzkt_top_title));

		if(MainActivity.getInstance_2().versionSupportCode){
			this.titleText.setText("选择课件");
		}
		listView = (ListView)findViewById(R.id.xkphone_main_lzkt_filelistprev_listview);
		// The adapter starts empty here. It is attached to listView only once a reply with a
		// non-empty list has been received.
		adapter = new FileListAdapter(this);
	}

	public static FileListPrevActivity getInstance_2() {
		return instance;
	}

	@Override
	public void onClick(View view) {
		// If ButtonUtil counts this click as too soon after the last one on the same view id, a
		// toast is shown and the click is dropped.
		if (ButtonUtil.isFastDoubleClick(view.getId())) {
			Toast.makeText(MainActivity.getInstance_2()
					.getApplicationContext(), "多次无效点击", Toast.LENGTH_SHORT)
					.show();
			return;
		}
		if (view == backButton) {
			// Clearing instance here as well as in onDestroy makes getInstance_2 return null while
			// finish is still pending.
			instance = null;
			finish();
		} else if (view == refreshButton) {
			String tmpstr = "";
			if(MainActivity.getInstance_2().versionSupportCode){
				tmpstr = "2";
			}
			sendReq("TeaFlieListPrev", tmpstr);
		}
	}

	/**
	 * Matching is by whole entry of each comma list, and groups are tried in this order, so the
	 * first group containing suffixName wins. For example "3gp" gives the audio icon, not the
	 * video one. Callers pass a lower-case suffix without the dot.
	 */
	public int checkFileType(String suffixName){
		String images = ",jpg,jpeg,png,bmp,gif,";
		String audios = ",wma,rmi,mid,midi,mp3,mp2,wav,m3u,m4a,au,snd,3gp,";
        String videos = ",mov,rm,dat,mpg,avi,flv,mp4,wmv,webm,";
        String word = ",doc,docx,";
        String excel = ",xls,xlsx,";
        String ppt = ",ppt,pptx,";
        String pdf = ",pdf,";
        String flash = ",swf,";
        String  text = ",txt,";
        suffixName = "," + suffixName + ",";
        int result = 0;
        if(images.indexOf(suffixName) != -1){
        	result = R.drawable.xkphone_lzkt_i_motoropen;
        }else if(audios.indexOf(suffixName) != -1){
        	result = R.drawable.xkphone_lzkt_i_speaker;
        }else if(videos.indexOf(suffixName) != -1){
        	result = R.drawable.xkphone_lzkt_i_pcam;
        }else if(word.indexOf(suffixName) != -1){
        	result = R.drawable.xkphone_lzkt_i_word;
        }else if(excel.indexOf(suffixName) != -1){
        	result = R.drawable.xkphone_lzkt_i_excel;
        }else if(ppt.indexOf(suffixName) != -1){
        	result = R.drawable.xkphone_lzkt_i_psd;
        }else if(pdf.indexOf(suffixName) != -1){
        	result = R.drawable.xkphone_lzkt_i_pdf;
        }else if(flash.indexOf(suffixName) != -1){
        	result = R.drawable.xkphone_lzkt_i_flash;
        }else if(text.indexOf(suffixName) != -1){
        	result = R.drawable.xkphone_lzkt_i_adobe;
        }else{
        	result = R.drawable.xkphone_lzkt_i_default;
        }
		return result;
	}
	
	/**
	 * Uses the same whole-entry matching and group order as checkFileType, but returns the for2
	 * icon set and falls back to xkphone_for2_no. For example, "mp" becomes ",mp,", which is not
	 * in the audio list even though "mp3" is, so it gets the fallback.
	 */
	public int checkFileTypeFor2(String suffixName){
		String images = ",jpg,jpeg,png,bmp,gif,";
		String audios = ",wma,rmi,mid,midi,mp3,mp2,wav,m3u,m4a,au,snd,3gp,";
        String videos = ",mov,rm,dat,mpg,avi,flv,mp4,wmv,webm,";
        String word = ",doc,docx,";
        String excel = ",xls,xlsx,";
        String ppt = ",ppt,pptx,";
        String pdf = ",pdf,";
        String flash = ",swf,";
        String  text = ",txt,";
        suffixName = "," + suffixName + ",";
        int result = 0;
        if(images.indexOf(suffixName) != -1){
        	result = R.drawable.xkphone_for2_lzkt_i_motoropen;
        }else if(audios.indexOf(suffixName) != -1){
        	result = R.drawable.xkphone_for2_lzkt_i_speaker;
        }else if(videos.indexOf(suffixName) != -1){
        	result = R.drawable.xkphone_for2_lzkt_i_pcam;
        }else if(word.indexOf(suffixName) != -1){
        	result = R.drawable.xkphone_for2_lzkt_i_word;
        }else if(excel.indexOf(suffixName) != -1){
        	result = R.drawable.xkphone_for2_lzkt_i_excel;
        }else if(ppt.indexOf(suffixName) != -1){
        	result = R.drawable.xkphone_for2_lzkt_i_ppt;
        }else if(pdf.indexOf(suffixName) != -1){
        	result = R.drawable.xkphone_for2_lzkt_i_pdf;
        }else if(flash.indexOf(suffixName) != -1){
        	result = R.drawable.xkphone_for2_lzkt_i_flash;
        }else if(text.indexOf(suffixName) != -1){
        	result = R.drawable.xkphone_for2_lzkt_i_txt;
        }else{
        	result = R.drawable.xkphone_for2_no;
        }
		return result;
	}
	
	/**
	 * Stores path as MainActivity's BoardUUID and sends it as the UUID of TeaFlieListGoto; no
	 * separate Path entry is sent. The screen finishes right after the request.
	 */
	public void chooseFile(String path){
		MainActivity.getInstance_2().BoardUUID = path;
		HashMap<String, Object> reqMap = new HashMap<String, Object>();
		reqMap.put("UUID", path);
		sendReq("TeaFlieListGoto", reqMap);
		finish();
	}
	
	/**
	 * MainActivity's current object UUID is updated before the request goes out, so it already
	 * reflects the choice when this screen finishes.
	 */
	public void chooseFileFor2(String path, String uuid){
		HashMap<String, Object> req = new HashMap<String, Object>();
		req.put("Path", path);
		req.put("UUID", uuid);
		MainActivity.getInstance_2().setNowObjectUUID(uuid); //设置新对象UUID
		sendReq("TeaFlieListGoto", req);
		finish();
	}

	@Override
	public void addReceiverFilter(IntentFilter intentFilter) {
		super.addReceiverFilter(intentFilter);
		// Registers the action that onReceiveData checks for the file list reply.
		intentFilter.addAction("fileListForPhone");
	}

	@Override
	public void prepareReqData(String action, Properties props) {

	}

	@Override
	public byte[] prepareReqFileData() {
		return null;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onReceiveData(final String action, Object obj) {
		super.onReceiveData(action, obj);
		try {
			if("fileListForPhone".equals(action)){
				// The reply is expected as a map whose "list" entry holds one map per file. A
				// missing or empty list leaves the adapter, and any rows already shown, unchanged.
				HashMap<String,Object> objMap = (HashMap<String, Object>)obj;
				if(objMap.containsKey("list")){
					ArrayList<HashMap<String,Object>> objList = (ArrayList<HashMap<String,Object>>)objMap.get("list");
					if(objList != null && objList.size() > 0){
						List<Map<String,Object>> data = new ArrayList<Map<String,Object>>();
						ArrayList<String> pathList = new ArrayList<String>();
						HashMap<String,Object> fileData = null;
						for(int i=0;i<objList.size();i++){
							fileData = objList.get(i);
							String fileName = (String)fileData.get("fileName");
							String filePath = (String)fileData.get("filePath");
							String UUID = (String)fileData.get("UUID");
							String isMax = (String)fileData.get("isMax");
							boolean max = false;
							// isMax arrives as a string, and only "1" counts as true. The row
							// stores the resulting boolean.
							if(isMax.equals("1")){
								max = true;
							}
							if(pathList.contains(UUID)){
								continue;
							}
							int icon = 0;
							// The extension is the text after the last dot of the name part,
							// lower-cased. For example, "/docs/v1.2/Lesson1.PPTX" gives
							// "Lesson1.PPTX" and then "pptx", which picks the ppt icon. A name
							// with no dot yields the whole name, so "README" becomes "readme" and
							// gets the fallback icon.
							File file = new File(fileName);
							String newFileName = file.getName();
							String newFileType= newFileName.substring(newFileName.lastIndexOf(".")+1).toLowerCase();
							icon = checkFileTypeFor2(newFileType);
							if(icon != 0){
								// Each row keeps the keys "path" and "UUID", which selectNode
								// later reads back from the row's tag.
								HashMap<String,Object> tempHashMap = new HashMap<String, Object>();
								tempHashMap.put("fileName", fileName);
								tempHashMap.put("path", filePath);
								tempHashMap.put("UUID", UUID);
								tempHashMap.put("isMax", max);
								tempHashMap.put("icon", icon);
								data.add(tempHashMap);
							}
						}
						// Each reply replaces the whole row list, so a refresh rebuilds every row.
						adapter.setmData(data,this);
						adapter.setParent(this);
						listView.setAdapter(adapter);
					}
				}
			}
		} catch (Exception e) {
			ErrorUtility.writeErrorLog( e);
		}
	}

	@Override
	protected void onDestroy() {
		instance = null;
		super.onDestroy();
	}

	@SuppressWarnings("unchecked")
	@Override
	public void selectNode(View nodeView) {
		// Expects the chosen row to be a LinearLayout whose tag is a map holding "path" and
		// "UUID". A null view is ignored.
		if(nodeView != null){
			LinearLayout nlinear=(LinearLayout)nodeView;
			HashMap<String, Object> tmpMap = (HashMap<String, Object>)nlinear.getTag();
			chooseFileFor2((String)tmpMap.get("path"),(String)tmpMap.get("UUID"));
		}
	}

	@Override
	public void onNodeViewClick(View view, View nodeView) {
		
	}
}
