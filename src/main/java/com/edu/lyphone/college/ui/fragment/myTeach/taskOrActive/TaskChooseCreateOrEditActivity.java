/*
 * Lets a teacher create or edit a choice question with a name, stem text, single or multiple
 * choice options and answer, analysis text, and up to four pictures each for the stem and the
 * analysis. In edit mode it loads the question by id through handleMessage and downloads its
 * attachments, which come back through call() as files and fill the picture slots. On submit it
 * validates the form, uploads any pictures with UploadFileTask, and collects each upload result in
 * call(). Once every result is in, it sends the add or edit request, and the reply closes the
 * screen. The picture arrays work with the album, preview and camera screens through the shared
 * Bimp.tempSelectBitmap list and the inTextSection flag.
 */
package com.edu.lyphone.college.ui.fragment.myTeach.taskOrActive;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.edu.lyphone.college.R;
import com.edu.lyphone.college.dialog.AddPictureDialog;
import com.edu.lyphone.college.ebeans.NoScrollGridView;
import com.edu.lyphone.college.interfaces.ICallback;
import com.edu.lyphone.college.interfaces.INodeSel;
import com.edu.lyphone.college.interfaces.IPicSelect;
import com.edu.lyphone.college.ui.AlbumActivity2;
import com.edu.lyphone.college.ui.BaseActivity;
import com.edu.lyphone.college.ui.adapter.TaskChooseAdapter;
import com.edu.lyphone.college.util.NetUtil;
import com.edu.lyphone.college.util.RegularUtil;
import com.edu.lyphone.college.util.SystemUtil;
import com.edu.lyphone.college.util.SystemUtil.UploadFileTask;
import com.edu.lyphone.college.util.photoViewPager.PhotoViewPager;
import com.edu.lyphone.teaPhone.teacher.ebeans.CProgressDialog;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.util.Bimp;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.util.ImageItem;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.util.PublicWay;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import utility.StorageUtil;

/**
 * 创建/编辑选择题
 */
public class TaskChooseCreateOrEditActivity extends BaseActivity implements OnClickListener,ICallback,INodeSel,IPicSelect{
	/**
	 * Shown while a server request runs; handleMessage dismisses it and sets it to null on any
	 * message.
	 */
	private CProgressDialog progressDialog;

	private TextView titleView,selectedType,multiChoiceTab,singleChoiceTab,submitButton;
	private EditText nameEdit,textEdit,analysisEdit;
	private NoScrollGridView optionGrid;
	private ImageView addButton,removeButton;
	/**
	 * Four slots per section: slot i shows textImages[i] or analysisImages[i], and the slot right
	 * after the last picture is the empty slot used to add one.
	 */
	private LinearLayout[] textSlots,analysisSlots;

	/**
	 * Stem pictures by slot; entries 0 to textPicCount-1 must be filled before submit, which
	 * hasEmptySlot checks.
	 */
	private ImageItem[] textImages = new ImageItem[4];
	private ImageItem[] analysisImages = new ImageItem[4];
	/**
	 * Each count is also the index of the next free slot in its section.
	 */
	private int textPicCount,analysisPicCount;// 记录图片张数
	
	/**
	 * One entry per picture, stem pictures first and then analysis pictures; submission starts
	 * only when no entry is null.
	 */
	private JSONObject[] uploadResults;// 文件上传结果

	/**
	 * Stays -1 when no id is passed, which forces the create layout in onCreate.
	 */
	private int fileId = -1;
	private int parentId;
	/**
	 * Each type keeps its own count, so switching tabs does not lose the other type's option
	 * count.
	 */
	private int multiSelectCount = 4, singleSelectCount = 4;// 记录选项个数（复选默认也是4个选项）
	/**
	 * The picture results carry no section, so this flag, set in openPictureSlot, decides which
	 * arrays selectPic and onActivityResult work on.
	 */
	private boolean isCreate,inTextSection;// false:编辑；true：添加；inTextSection标记正在操作文字插图还是批改插图
	/**
	 * -1 means no answer is chosen, and submit validation rejects that in single mode.
	 */
	private int selectedOption = -1;// 单选时记录选中的选项
	/**
	 * Key and value are both the option index; only the keys are read when building the answer.
	 */
	private Map<Integer,Integer> selectedOptions = new HashMap<Integer, Integer>();// 复选时记录选中的选项
	/**
	 * Holds the letters A to Z; index i is the letter of option i.
	 */
	private ArrayList<String> optionLetters;// 选项字母列表
	/**
	 * Set by takePhoto and read when the camera result (request 6) comes back; it stays null when
	 * storage is not mounted.
	 */
	private String photoPath;// 拍照文件路径

	protected void onCreate(Bundle savedInstanceState) {
		// A window feature must be requested before content is set, so this runs before
		// super.onCreate and setContentView.
		this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_taskchoose_create_edit);

		errView = (TextView) findViewById(R.id.errorTextView);
		titleView = (TextView) findViewById(R.id.titleTextView);
		nameEdit = (EditText) findViewById(R.id.ctcc_name_edit);
		textEdit = (EditText) findViewById(R.id.ctcc_text_edit);
		optionGrid = (NoScrollGridView) findViewById(R.id.optionGrid);
		submitButton = (TextView) findViewById(R.id.ctcc_btn_submit);
		addButton = (ImageView) findViewById(R.id.addButton);
		removeButton = (ImageView) findViewById(R.id.removeButton);

		textSlots = new LinearLayout[4];
		textSlots[0] = (LinearLayout) findViewById(R.id.ctcc_text_pic_0);
		textSlots[1] = (LinearLayout) findViewById(R.id.ctcc_text_pic_1);
		textSlots[2] = (LinearLayout) findViewById(R.id.ctcc_text_pic_2);
		textSlots[3] = (LinearLayout) findViewById(R.id.ctcc_text_pic_3);
		
		singleChoiceTab = (TextView) findViewById(R.id.single_choice_tab);
		multiChoiceTab = (TextView) findViewById(R.id.multi_choice_tab);
		analysisEdit = (EditText) findViewById(R.id.ctcc_answer_and_analysis_edit);
		
		analysisSlots = new LinearLayout[4];
		analysisSlots[0] = (LinearLayout) findViewById(R.id.f_hwec_pic_1);
		analysisSlots[1] = (LinearLayout) findViewById(R.id.f_hwec_pic_2);
		analysisSlots[2] = (LinearLayout) findViewById(R.id.f_hwec_pic_3);
		analysisSlots[3] = (LinearLayout) findViewById(R.id.f_hwec_pic_4);
		
		submitButton.setOnClickListener(this);
		singleChoiceTab.setOnClickListener(this);
		multiChoiceTab.setOnClickListener(this);
		addButton.setOnClickListener(this);
		removeButton.setOnClickListener(this);
		
		// Empties the shared picture list so pictures left over from another screen do not appear
		// in this one.
		Bimp.tempSelectBitmap.clear();
		
		for(int index = 0;index<4;index++){
			textSlots[index].setOnClickListener(this);
			analysisSlots[index].setOnClickListener(this);
		}

		Intent intent = getIntent();
		if (intent != null) {
			if (intent.hasExtra("id")) {
				fileId = intent.getIntExtra("id", -1);
			}
			if (intent.hasExtra("pId")) {
				parentId = intent.getIntExtra("pId", -1);
			}
			if (intent.hasExtra("action")) {
				// Any action other than "create" means edit; with no action extra, isCreate stays
				// false.
				isCreate = intent.getStringExtra("action").equals("create");
			}
		}

		optionLetters = new ArrayList<String>();
		selectedTypeView(singleChoiceTab);
		for (int index = 0; index < 26; index++) {
			optionLetters.add("ABCDEFGHIJKLMNOPQRSTUVWXYZ".substring(index,index + 1));
		}
		
		// A new question, or one without an id, starts with four empty options and sends no
		// request.
		if (isCreate || fileId == -1) {
			refreshOptions(4, null);
			return;
		}
		
		titleView.setText(R.string.editchoose);
		
		try {
			progressDialog = CProgressDialog.createDialog(this);
			progressDialog.show();
			
			JSONObject jsonObj = new JSONObject();
			jsonObj.put("id", fileId);
			// The reply arrives in handleMessage, which also dismisses this progress dialog.
			NetUtil.sendGetMessage(jsonObj,"getCoursewareFileById",getHandler());
		} catch (Exception e) {
		}
	}

	/**
	 * Builds a new adapter each time over the first size letters; the map marks the highlighted
	 * options, and null shows them all unselected.
	 */
	private void refreshOptions(int size, Map<Integer,Integer> seleced) {
		
		List<String> options = optionLetters.subList(0, size);
		TaskChooseAdapter adapter = new TaskChooseAdapter(this, options, null);
		adapter.setParent(this);
		adapter.setSelMap(seleced);
		optionGrid.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}
	
	/**
	 * Every message first dismisses the progress dialog and re-enables submit, so a failed request
	 * also unlocks the form; the rest runs only when the base handler accepts the message.
	 */
	@Override
	public boolean handleMessage(Message msg) {
		if (progressDialog != null){
			progressDialog.dismiss();
			progressDialog = null;
		}
		
		submitButton.setEnabled(true);
		
		if(!super.handleMessage(msg)){
			return false;
		}
		
		switch(msg.what){
		case -16777214:
			// This branch expects msg.obj to be a JSONObject that names the called server method
			// under "method".
			if(msg.obj == null || !(msg.obj instanceof JSONObject)){
				break;
			}
			JSONObject jsonObj = (JSONObject) msg.obj;
			try {
				if(!jsonObj.has("method")){
					break;
				}
				String method = jsonObj.getString("method");
				if (method.equals("getCoursewareFileById") && jsonObj.has("result")) {
					JSONObject jObj = jsonObj.getJSONObject("result");
					if (jObj.has("list")) {
						jObj = jObj.getJSONObject("list");
						boolean singleSel = false;
						if (jObj.has("chooseType")) {
							// "danxuan" selects the single tab and any other value selects the
							// multi tab; without chooseType the single tab stays and the answer is
							// read as single.
							singleSel = jObj.getString("chooseType").equals("danxuan");
							if (singleSel) {
								selectedTypeView(singleChoiceTab);
							} else {
								selectedTypeView(multiChoiceTab);
							}							
						}
						
						if (jObj.has("text")) {
							// Line breaks are stored as <br> and turned back into newlines here;
							// submitQuestion does the reverse.
							String text = jObj.getString("text").trim().replace("<br>", "\n");
							if (text != null) {
								textEdit.setText(text);
							}
						}
						
						if (jObj.has("name")) {
							nameEdit.setText(jObj.getString("name"));
						}
						// Stays -1 when selectCount is absent.
						int selCount = -1;
						if (jObj.has("selectCount")) {
							selCount = jObj.getInt("selectCount");
						}
						
						if (jObj.has("answer")) {
							String answer = jObj.getString("answer");
							if (!singleSel) {
								this.multiSelectCount = selCount;
								int len = answer.length();
								selectedOptions.clear();
								for (int i = 0; i < len; i++) {
									// Each answer letter maps to its position in the alphabet,
									// e.g. "AC" gives {0, 2}; characters outside A–Z are skipped.
									int index = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".indexOf(answer.substring(i, i+1));
									if (index != -1) {
										selectedOptions.put(index, index);
									}									
								}
								refreshOptions(selCount, selectedOptions);
							} else {
								singleSelectCount = selCount;
								// The whole answer string is looked up, so a single answer is
								// expected as one letter, e.g. "B" gives 1.
								selectedOption = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".indexOf(answer);
								Map<Integer,Integer> map = new HashMap<Integer, Integer>();
								map.put(selectedOption, selectedOption);
								refreshOptions(selCount, map);
							}
						}
						
						if (jObj.has("analysis")) {
							String analysisText = jObj.getString("analysis").trim().replace("<br>", "\n");
							if (analysisText != null) {
								analysisEdit.setText(analysisText);
							}
						}
						
						if (jObj.has("attachs")) {
							JSONArray jArr = jObj.getJSONArray("attachs");
							int len = jArr.length();
							int tempTextCount  = 0;
							int tempAnalysisCount = 0;
							for(int index = 0;index < len;index++){
								// The key tells call() where to put the downloaded file: stem
								// attachments get 0, 1, 2… and analysis ones get 100, 101…. For
								// example, attachs of [text, analysis, text] give keys 0, 100 and
								// 1.
								int key = 0;
								String attachType = jArr.getJSONObject(index).getString("attachType");
								if ("text".equals(attachType)) {
									key = tempTextCount;
									tempTextCount++;
								} else {
									key = tempAnalysisCount + 100;
									tempAnalysisCount++;
								}
								
								JSONObject jsonObject = jArr.getJSONObject(index);
								String savePath = jsonObject.getString("savePath");
								String name = jsonObject.getString("name");
								int space = jsonObject.getInt("space");
								SystemUtil.downloadFile(savePath, name, space, this, key);
							}
							
							// The counts are set before the downloads finish; slots fill as call()
							// receives files, and until then hasEmptySlot blocks submit.
							textPicCount = tempTextCount;
							analysisPicCount = tempAnalysisCount;
							
							// Reveals the empty add slot after the last attachment when the
							// section still has room.
							if (textPicCount < PublicWay.note_num) {
								textSlots[textPicCount].setVisibility(View.VISIBLE);
								textSlots[textPicCount].findViewWithTag("img").setVisibility(View.VISIBLE);
								textSlots[textPicCount].findViewWithTag("txt").setVisibility(View.VISIBLE);
								textSlots[textPicCount].setBackgroundColor(0xfff5f5f5);
							}
							
							if (analysisPicCount < PublicWay.note_num) {
								analysisSlots[analysisPicCount].setVisibility(View.VISIBLE);
								analysisSlots[analysisPicCount].findViewWithTag("img").setVisibility(View.VISIBLE);
								analysisSlots[analysisPicCount].findViewWithTag("txt").setVisibility(View.VISIBLE);
								analysisSlots[analysisPicCount].setBackgroundColor(0xfff5f5f5);
							}
						}
					}
				}
				
				// Only add and edit replies close the screen; the load reply reaches this check
				// and breaks.
				if (!method.equals("addCoursewareLessonFile") && !method.equals("editCoursewareFile")) {
					break;
				}
				
				// Tells the calling screen the question was saved.
				this.setResult(RESULT_OK);
				this.finish();
			} catch (Exception e) {
				Log.e("err", e.getMessage());
			}
			break;
		}		
		return false;
	}

	public void onClick(View v) {
		// 添加选项按钮
		if (v == addButton) {
			// The option count grows by one and stops at 9 with an alert. The current single
			// answer is passed again so its highlight survives the rebuild.
			if (selectedType == singleChoiceTab) {
				if(singleSelectCount < 26){
					if (singleSelectCount == 9) {
						showAlter(R.string.choose_note);
						return;
					}					
					singleSelectCount++;
					
					Map<Integer,Integer> map = new HashMap<Integer, Integer>();
					map.put(selectedOption, selectedOption);
					refreshOptions(singleSelectCount, map);
				}
			} else {
				if(multiSelectCount < 26){
					if (multiSelectCount == 9) {
						showAlter(R.string.choose_note);
						return;
					}					
					multiSelectCount++;
					refreshOptions(multiSelectCount,selectedOptions);
				}	
			}
			return;
		}
			
		// 移除选项按钮
		if (v == removeButton) {
			// Never goes below 4. The removed option is always the last, whose index equals the
			// new count; e.g. with 5 options and E (4) selected, the count becomes 4 and the
			// answer is cleared.
			if (selectedType == singleChoiceTab) {
				if(singleSelectCount > 4){
					singleSelectCount--;
					Map<Integer, Integer> map = null;
					if (selectedOption == singleSelectCount) {
						selectedOption = -1;
					} else {
						map = new HashMap<Integer, Integer>();
						map.put(selectedOption, selectedOption);
					}
					refreshOptions(singleSelectCount, map);
				}
			} else {
				if(multiSelectCount > 4){
					multiSelectCount--;
					// Drops the removed last option from the multi answer.
					selectedOptions.remove(multiSelectCount);
					refreshOptions(multiSelectCount, selectedOptions);
				}	
			}
			return;
		}
			 
		// 多选tab
		if (v == multiChoiceTab) {
			// Switching tabs clears that type's answer and shows its options unselected, but keeps
			// its option count.
			selectedTypeView(multiChoiceTab);
			refreshOptions(multiSelectCount,null);
			if(selectedOptions != null){
				selectedOptions.clear();
			}
			return;
		}
			
		// 单选tab
		if (v == singleChoiceTab) {
			selectedTypeView(singleChoiceTab);
			refreshOptions(singleSelectCount,null);
			selectedOption = -1;
			return;
		}
		
		// A slot tap opens the preview or the add-picture dialog, depending on whether the slot
		// holds a picture.
		if(v == textSlots[0]){
			openPictureSlot(0, true);
			return;
		}
		
		if(v == textSlots[1]){
			openPictureSlot(1, true);
			return;
		}
		
		if(v == textSlots[2]){
			openPictureSlot(2, true);
			return;
		}
		
		if(v == textSlots[3]){
			openPictureSlot(3, true);
			return;
		}
		
		if(v == analysisSlots[0]){
			openPictureSlot(0, false);
			return;
		}
		
		if(v == analysisSlots[1]){
			openPictureSlot(1, false);
			return;
		}
		
		if(v == analysisSlots[2]){
			openPictureSlot(2, false);
			return;
		}
		
		if(v == analysisSlots[3]){
			openPictureSlot(3, false);
			return;
		}

		if (v == submitButton) {
			// Disabled to block a double submit; it is enabled again on a validation error, on an
			// aborted upload, or by any handler message.
			submitButton.setEnabled(false);
			
			errView.setVisibility(View.GONE);// 隐藏了错误提示
			int msgId = -1;
			
			// The checks run in order (name, text, then answer), and the first one that fails sets
			// the message shown.
			if (RegularUtil.isEmpty(nameEdit.getText())) {
				msgId = R.string.task_alert1;
			} else if (SystemUtil.isIncludeEmojiCharacter(nameEdit.getText() .toString())) {
				msgId = R.string.input_error_prompt12;
			}
			if(msgId == -1){
				if (RegularUtil.isEmpty(textEdit.getText())) {
					msgId = R.string.task_choose_hint1;
				}
				else if (SystemUtil.isIncludeEmojiCharacter(textEdit.getText().toString())){
					msgId = R.string.input_error_prompt12;
				}
			}
			if (msgId == -1){
				// 判断单选，必须选择答案
				if (selectedType == singleChoiceTab) {
					if (selectedOption == -1) {
						msgId = R.string.task_choose_hint2;
					}
				} else if (selectedOptions.size() == 0) {
					msgId = R.string.task_choose_hint2;
				}
			}
			if (msgId != -1){
				submitButton.setEnabled(true);
				
				errView.setVisibility(View.VISIBLE);
				errView.setText(msgId);
			}else{
				progressDialog = CProgressDialog.createDialog(this);
				progressDialog.show();
				
				// With pictures, the uploads run first; submitQuestion is called from call() once
				// all their results are in.
				if(textPicCount + analysisPicCount > 0){
					// A slot within the count that has no picture yet, such as an attachment still
					// downloading, stops the submit without a message.
					if(hasEmptySlot(textImages, textPicCount) || hasEmptySlot(analysisImages, analysisPicCount)){
						progressDialog.dismiss();
						progressDialog = null;
						submitButton.setEnabled(true);
						return;
					}
					// Stem picture i goes to index i and analysis picture i to index textPicCount
					// + i.
					uploadResults = new JSONObject[textPicCount + analysisPicCount];
					if(textPicCount > 0){
						for(int i = 0;i<textPicCount;i++){
							// When checkImgSize gives null, an empty result is recorded so the
							// all-results check can still finish; submitQuestion skips it because
							// it has no errorCode.
							String imagePath = checkImgSize(textImages[i].getImagePath());
							if (imagePath == null) {
								call(new JSONObject(), i);
							}
							if (imagePath != null) {
								// 开始异步上传文件
								new UploadFileTask(this,i).execute(imagePath);				
							}
						}
					}
					
					if(analysisPicCount > 0){
						for(int i = 0;i<analysisPicCount;i++){
							String imagePath = checkImgSize(analysisImages[i].getImagePath());
							if (imagePath == null) {
								// The key i + 100 + textPicCount loses its 100 in call(), giving
								// textPicCount + i; e.g. with 2 stem pictures, the second analysis
								// picture gets key 103 and entry 3.
								call(new JSONObject(), i + 100 + textPicCount);
							}
							if (imagePath != null) {
								// 开始异步上传文件
								new UploadFileTask(this,i + 100 + textPicCount).execute(imagePath);				
							}
						}
					}
				} else {
					// With no pictures, nothing is uploaded, and a null result array leaves out
					// questionAttach.
					uploadResults = null;
					submitQuestion();
				}
			}
			
		}
	}

	/**
	 * Returns true when any of the first count entries is null; a count of 0 gives false.
	 */
	private boolean hasEmptySlot(ImageItem[] images, int count){
		for(int i = 0;i < count;i++){
			if(images[i] == null){
				return true;
			}
		}
		return false;
	}

	/**
	 * Styles the previous tab as unselected and the new one as selected; selectedType is compared
	 * by identity elsewhere to tell the mode. Choosing the current tab again does nothing.
	 */
	public void selectedTypeView(TextView typeView) {
		if (selectedType == typeView){
			return;
		}
		
		if (selectedType != null) {
			selectedType.setTextColor(0xff00a4ff);
			selectedType.setBackgroundResource(R.drawable.bg_shape_white_round_rec);
		}
		
		selectedType = typeView;
		selectedType.setTextColor(0xffffffff);
		selectedType.setBackgroundResource(R.drawable.bg_shape_blue_round_rec);
	}
	
	/**
	 * 图片操作信息
	 * @param index 所处的插槽ID
	 * @param textPicBool 区分是题干插图还是批改插图
	 */
	private void openPictureSlot(int index, boolean textPicBool){
		errView.setVisibility(View.GONE);// 隐藏了错误提示
		
		ImageItem[] images;
		int len;
		
		if(textPicBool){
			images = textImages;
			len = textPicCount;
			inTextSection = true;
		}else{
			images = analysisImages;
			len = analysisPicCount;
			inTextSection = false;
		}
		
		// A slot holds a picture when its index is below the count, and every slot does once all
		// four are full. In that case the shared list is loaded with the section's pictures and
		// the preview opens at that index with request 5; otherwise the add-picture dialog opens.
		if((index < len || len >= 4)){
			if (images != null){
				int imgLength = images.length;
				
				Bimp.tempSelectBitmap.clear();
				
				for (int j = 0; j < imgLength; j++) {
					if (images[j] != null){
						Bimp.tempSelectBitmap.add(images[j]);
					}
				}
			}
			
			// 有图片才打开预览
			if (Bimp.tempSelectBitmap.size() > 0) {
				Intent mintent = new Intent();
				mintent.putExtra("position", "" + index);
				mintent.putExtra("canDel", "true");
				mintent.setClass(TaskChooseCreateOrEditActivity.this, PhotoViewPager.class);
				startActivityForResult(mintent, 5);
			}
		}else{
			AddPictureDialog dialog = new AddPictureDialog(this, false);
			dialog.setCanceledOnTouchOutside(true);
			dialog.setParent(this);
			dialog.show();
		}
	}

	public void selectNode(View v) {
	}

	/**
	 * The option button's tag holds its state: "1" for selected and "0" for not. The option index
	 * is read from the parent view under TAG_KEY_INDEX. In single mode, selecting one button
	 * resets the others; in multi mode the state is copied into selectedOptions.
	 */
	public void onNodeViewClick(View parentView, View v) {
		if(v.getId() == R.id.grid_name){
			
			int idx = (Integer) parentView.getTag(R.id.TAG_KEY_INDEX);
			TextView tbtn = (TextView) v;
			if("0".equals(v.getTag())){
				tbtn.setTag("1");
				tbtn.setBackgroundResource(R.drawable.num_select_yes);
				tbtn.setTextColor(0xffffffff);
				// Also set in multi mode, but only single mode reads it.
				selectedOption = idx;
			}else{
				tbtn.setTag("0");
				tbtn.setBackgroundResource(R.drawable.num_select_no);
				tbtn.setTextColor(0xff32b6ff);
				// 取消选中时清除单选答案
				if (selectedOption == idx) {
					selectedOption = -1;
				}
			}
			
			if (selectedType == singleChoiceTab) {
				int count = optionGrid.getChildCount();
				for(int i = 0;i < count;i++){
					if(i == idx){
						continue;
					}
					
					View pView = optionGrid.getChildAt(i);
					TextView btn = (TextView) pView.findViewById(R.id.grid_name);
					if("1".equals(v.getTag())){
						btn.setTag("0");
						btn.setBackgroundResource(R.drawable.num_select_no);
						btn.setTextColor(0xff32b6ff);
					}
				}
			} else {
				if("1".equals(v.getTag())){
					selectedOptions.put(idx, idx);
				}else{
					selectedOptions.remove(idx);
				}
			}
		}
	}

	/**
	 * Type 0 opens the album and type 1 the camera. The shared list is first loaded with the
	 * section's current pictures so the album starts from them, with note_num as the limit and
	 * request 4.
	 */
	public void selectPic(int type) {
		if (type == 0) {
			ImageItem[] images;
			if(inTextSection){
				images = textImages;
			}else{
				images = analysisImages;
			}
			
			if (images != null){
				int imgLength = images.length;
				
				Bimp.tempSelectBitmap.clear();
				
				for (int j = 0; j < imgLength; j++) {
					if (images[j] != null){
						Bimp.tempSelectBitmap.add(images[j]);
					}
				}
			}
			Intent picintent = new Intent(this, AlbumActivity2.class);
			picintent.putExtra("limit", PublicWay.note_num);
			startActivityForResult(picintent, 4);
		} else if (type == 1) {
			takePhoto(6);
		}
	}

	/**
	 * 拍照
	 */
	public void takePhoto(int requestCode) {
		// Cleared so an earlier path is not reused; it stays null when external storage is not
		// mounted.
		photoPath = null;
		String storageState = Environment.getExternalStorageState();
		if (storageState.equals(Environment.MEDIA_MOUNTED)) {
			// 拍照
			Intent takeIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// A name based on the current time gives each shot its own file, and the camera writes
			// the full image there through EXTRA_OUTPUT.
			photoPath = StorageUtil.getReceiveFileDir() + System.currentTimeMillis() + ".jpg";
			takeIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(photoPath)));
			startActivityForResult(takeIntent, requestCode);
		} else {
			Log.i("SD card", "SD card is not avaiable/writeable right now.");
		}
	}
	
	/**
	 * The album (4 or 18) and preview (5) results are chosen by result code, and the camera result
	 * by request code 6; each acts on the section inTextSection selects.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		
		LinearLayout[] slots;
		ImageItem[] images;
		if(inTextSection){
			slots = textSlots;
			images = textImages;
		}else{
			slots = analysisSlots;
			images = analysisImages;
		}
		// The album result replaces the whole section. All 4 slots are reset, the first size slots
		// are filled from Bimp, and the next slot is left as the empty add slot. The count is set
		// to the number of pictures that came back.
		if (resultCode == 4 || resultCode == 18) {
			for(int i=0;i<4;i++){
				if (i == 0) {
					slots[i].setVisibility(View.VISIBLE);
				} else {
					slots[i].setVisibility(View.GONE);
				}
				
				images[i] = null;
				slots[i].findViewWithTag("img").setVisibility(View.VISIBLE);
				slots[i].findViewWithTag("txt").setVisibility(View.VISIBLE);
				slots[i].setBackgroundResource(R.color.background_gray_f5);
			}
			
			int size = Bimp.tempSelectBitmap.size();
			if (size > 0) {
				for (int i = 0; i < size; i++) {
					images[i] = Bimp.tempSelectBitmap.get(i);
					slots[i].setVisibility(View.VISIBLE);
					slots[i].findViewWithTag("img").setVisibility(View.GONE);
					slots[i].findViewWithTag("txt").setVisibility(View.GONE);
					slots[i].setBackground(new BitmapDrawable(Bimp.tempSelectBitmap.get(i).getBitmap()));
				}
				
				if (size < 4){
					slots[size].setVisibility(View.VISIBLE);
				}
			}
			
			if (inTextSection){
				textPicCount = size;
			}else{
				analysisPicCount = size;
			}
			
		} else if (resultCode == 5) {
			
		    // The shared list holds the pictures kept in the preview. The section is repacked only
		    // when fewer remain than before; e.g. with count 3 and size 1, slot 0 is redrawn,
		    // slots 1–3 are hidden and cleared, slot 1 is shown again as the add slot, and the
		    // count becomes 1.
		    int size = Bimp.tempSelectBitmap.size();
		    int count;
		    
		    if (inTextSection){
		    	count = textPicCount;
		    }else{
		    	count = analysisPicCount;
		    }
		    
		    if (count > size) {
				for (int i = 0; i < size; i++) {
					images[i] = Bimp.tempSelectBitmap.get(i);
					slots[i].setBackground(new BitmapDrawable(Bimp.tempSelectBitmap.get(i).getBitmap()));
				}
				for (int i = size; i <= count; i++) {
					if(i < 4){
						slots[i].setVisibility(View.GONE);
						images[i] = null;
					}
				}
				slots[size].setVisibility(View.VISIBLE);
				slots[size].findViewWithTag("img").setVisibility(View.VISIBLE);
				slots[size].findViewWithTag("txt").setVisibility(View.VISIBLE);
				slots[size].setBackgroundColor(0xfff5f5f5);
				
				if (inTextSection){
					textPicCount = size;
				}else{
					analysisPicCount = size;
				}
			}
		}else if(resultCode != RESULT_CANCELED){
			// The photo goes into the next free slot when the section is below note_num, and is
			// also added to the shared list; the slot after it then becomes the add slot if one
			// remains.
			if (requestCode == 6) {
				String path = photoPath;
				int len;
				if (inTextSection){
					slots = textSlots;
					images = textImages;
					len = textPicCount;
				}else{
					slots = analysisSlots;
					images = analysisImages;
					len = analysisPicCount;
				}
				if (len < PublicWay.note_num) {					
					path = checkImgSize(path);
					if (path != null) {
						File file = new File(path);
						if (file.exists()) {
							ImageItem item = new ImageItem();
							item.imageId = "";
							item.imagePath = path;
							Bimp.tempSelectBitmap.add(item);
							
							images[len] = item;
							
							slots[len].setVisibility(View.VISIBLE);
							slots[len].findViewWithTag("img").setVisibility(View.GONE);
							slots[len].findViewWithTag("txt").setVisibility(View.GONE);
							slots[len].setBackground(new BitmapDrawable(item.getBitmap()));
							
							len++;
							if (inTextSection){
								textPicCount = len;
								}else{
									analysisPicCount = len;
								}
							if(len<4){
								slots[len].setVisibility(View.VISIBLE);
								slots[len].findViewWithTag("img").setVisibility(View.VISIBLE);
								slots[len].findViewWithTag("txt").setVisibility(View.VISIBLE);
								slots[len].setBackgroundColor(0xfff5f5f5);
							}
						}
					}
				}
			}
		}
	}
	
	/**
	 * Receives both downloaded files (File plus slot key) and upload results (JSONObject plus
	 * upload key); a null first argument is ignored.
	 */
	public void call(Object... obj) {
		if(obj[0] == null){
			return;
		}
		// 根据回调参数的类型区分下载完成的图片和上传结果
		LinearLayout[] slots;
		ImageItem[] images;
		if(obj[0] instanceof File){
			File file = (File) obj[0];
			if(file.exists()){
				
				int index = (Integer) obj[1];

				ImageItem item = new ImageItem();
				item.imageId = "";
				item.imagePath = file.getAbsolutePath();
				// Keys below 100 are stem slots; any other key is the analysis slot at key - 100.
				if(index < 100){
					images = textImages;
					slots = textSlots;
					
					images[index] = item;
					slots[index].findViewWithTag("img").setVisibility(View.GONE);
					slots[index].findViewWithTag("txt").setVisibility(View.GONE);
					slots[index].setBackground(new BitmapDrawable(item.getBitmap()));
					slots[index].setVisibility(View.VISIBLE);
				}else{
					analysisImages[index - 100] = item;
					analysisSlots[index - 100].findViewWithTag("img").setVisibility(View.GONE);
					analysisSlots[index - 100].findViewWithTag("txt").setVisibility(View.GONE);
					analysisSlots[index - 100].setBackground(new BitmapDrawable(item.getBitmap()));
					analysisSlots[index - 100].setVisibility(View.VISIBLE);
				}
				
				return;
			}
		}else if(obj[0] instanceof JSONObject){// 上传文件返回结果
			int index = (Integer) obj[1];
			// Removing the 100 offset puts analysis results at textPicCount + i; stem results keep
			// index i.
			if(index >= 100){
				index = index - 100;
			}

			JSONObject jObj = (JSONObject)obj[0];
			uploadResults[index] = jObj;
			
			boolean bool = true;
			int size = uploadResults.length;
			for(int i = 0;i < size;i++){
				if(uploadResults[i] == null){
					bool = false;
					break;
				}
			}
			// Submits only when the last missing entry has arrived.
			if(bool){
				submitQuestion();
			}
		}
	}
	
	/**
	 * 题干、批改信息都上传完成之后，发起选择题的提交
	 * */
	private void submitQuestion(){
		try{
			JSONObject jsonObj = new JSONObject();
			jsonObj.put("type", "question");
			jsonObj.put("pId", parentId);
			jsonObj.put("name", nameEdit.getText().toString().trim());
			jsonObj.put("questionType", "xuanzhe"); //选择题
			String textContent = textEdit.getText().toString().trim().replace("\n", "<br>");
			if(textContent != null){
				jsonObj.put("text",textContent);
			}
			
			int selCount = 0;
			String answer = "";
			if (selectedType == singleChoiceTab) {
				jsonObj.put("chooseType", "danxuan");
				 //选择个数
				selCount = this.singleSelectCount;
				// Single answer is the letter of the selected option; validation has already ruled
				// out -1.
				answer = this.optionLetters.get(selectedOption);
			}else{
				jsonObj.put("chooseType", "duoxuan");
				//选择个数
				selCount = this.multiSelectCount;
				// The multi answer joins the selected letters in the map's key iteration order.
				Iterator<Integer> iterator = this.selectedOptions.keySet().iterator();
				while (iterator.hasNext()) {
					answer += this.optionLetters.get(iterator.next());
				}
			}
			jsonObj.put("selectCount", selCount);
			jsonObj.put("answer", answer);
			if(!RegularUtil.isEmpty(analysisEdit.getText())){
				jsonObj.put("analysis",analysisEdit.getText().toString().trim().replace("\n","<br>"));
			}
			
			List<JSONObject> attachArr;
			if(uploadResults != null && uploadResults.length > 0){
				int length = uploadResults.length;
				attachArr = new ArrayList<JSONObject>();
				for (int i = 0; i < length; i++) {
					JSONObject tempObj = new JSONObject();
					
					JSONObject jObj = uploadResults[i];
					// Only successful uploads (errorCode 0 with a result) become attachments, so
					// empty results from skipped pictures are dropped; the type follows the
					// position, stem entries coming first.
					if(jObj.has("errorCode") && jObj.getInt("errorCode") == 0 && jObj.has("result")){
						JSONObject resultObj = jObj.getJSONObject("result");
						tempObj.put("attachType", i<textPicCount?"text":"analysis");
						tempObj.put("name",resultObj.getString("name"));
						tempObj.put("savePath",resultObj.getString("savePath"));
						tempObj.put("space",resultObj.getInt("space"));
						attachArr.add(tempObj);
					}
				}
				jsonObj.put("questionAttach", attachArr);
			}
			// 调用接口
			if (isCreate) {
				NetUtil.sendGetMessage(jsonObj, "addCoursewareLessonFile",getHandler());
			}else{
				jsonObj.put("id", fileId);// 课件节点文件id
				NetUtil.sendGetMessage(jsonObj, "editCoursewareFile",getHandler());
			}
		}catch (Exception e) {
		}
	}
}
