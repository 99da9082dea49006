/*
 * Lets the user write a note with a title, an optional body, a chosen courseware and up to eight
 * attachments, then uploads the attachments and sends the note. The static list
 * Bimp.tempSelectBitmap holds the attachment items, and the eight picLayouts slots show them.
 * picCount counts the filled slots, and the slot at picCount becomes the "add" button. On save,
 * each attachment's main file and preview file are uploaded. Each upload reports back through
 * call() with its slot index, and submitNote() runs once every slot has an answer. The server
 * reply arrives in handleMessage, which either finishes the activity or opens the refreshed note
 * list.
 */
package com.edu.lyphone.college.ui.fragment.note;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.edu.lyphone.college.R;
import com.edu.lyphone.college.dialog.AddNotePictureDialog;
import com.edu.lyphone.college.dialog.AudioActionDialog;
import com.edu.lyphone.college.interfaces.ICallback;
import com.edu.lyphone.college.interfaces.INoteParent;
import com.edu.lyphone.college.interfaces.IPicSelect;
import com.edu.lyphone.college.interfaces.IReceive;
import com.edu.lyphone.college.interfaces.IReceiveForTwoScreen;
import com.edu.lyphone.college.ui.AlbumActivity2;
import com.edu.lyphone.college.ui.fragment.BaseFragment;
import com.edu.lyphone.college.util.NetUtil;
import com.edu.lyphone.college.util.RegularUtil;
import com.edu.lyphone.college.util.SystemUtil;
import com.edu.lyphone.college.util.photoViewPager.PhotoViewPager;
import com.edu.lyphone.college.util.videoAlbum.VideoAlbumActivity;
import com.edu.lyphone.teaPhone.student.ui.MainActivityStudent;
import com.edu.lyphone.teaPhone.student.ui.photo.PhotoShowActivity2;
import com.edu.lyphone.teaPhone.teacher.ebeans.CProgressDialog;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.util.Bimp;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.util.ImageItem;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.util.PublicWay;
import com.edu.lyphone.teaPhone.tool.SupportParams;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

import unnamed.NoteCreateSaveListener;
import unnamed.NoteCreateCancelListener;
import unnamed.NoteCreateConfirmListener;
import unnamed.NoteCreateDiscardListener;
import unnamed.NoteCreateFileResultCallback;

import utility.StorageUtil;

public class NoteCreateFragment extends BaseFragment implements View.OnClickListener,ICallback,IPicSelect,IReceive,IReceiveForTwoScreen{
	private ImageView backButton;
	private TextView saveButton;
	private LinearLayout parentSelectLayout; 
	/**
	 * Eight attachment slots in display order; slot i shows Bimp.tempSelectBitmap item i.
	 */
	private LinearLayout[] picLayouts;
	private LinearLayout picMoreLayout;
	private TextView coursewareText;
	private TextView countText;
	private EditText titleEdit;
	private EditText bodyEdit;
	private INoteParent parent;
	/**
	 * Number of filled slots. It is also the index of the slot that acts as the "add" button.
	 */
	private int picCount = 0;
	/**
	 * Upload replies in pairs: index 2i holds item i's main file and 2i+1 holds its preview. The
	 * array stays null when the note has no attachments.
	 */
	private JSONObject[] uploadResults;
	/**
	 * -100 means no courseware has been chosen, and save refuses to proceed while it holds that
	 * value.
	 */
	private int coursewareId=-100;
	private String coursewareName;
	/**
	 * File the camera is told to write to. takePhoto sets it, and the requestCode 6 result reads
	 * it.
	 */
	private String capturePath;
	private CProgressDialog progressDialog;
	/**
	 * Hold the first and second screenshot paths of a two-screen capture until both have arrived.
	 */
	String pendingAction,pendingOther;
	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

	// 供外部监听器访问的静态方法
	public static TextView getSaveButton(NoteCreateFragment fragment){
		return fragment.saveButton;
	}

	public static INoteParent getParentOf(NoteCreateFragment fragment){
		return fragment.parent;
	}

	public static EditText getTitleEdit(NoteCreateFragment fragment){
		return fragment.titleEdit;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View currentView = inflater.inflate(R.layout.activity_note_create, null);
		
		backButton = (ImageView) currentView.findViewById(R.id.top_bar_back);
		saveButton = (TextView) currentView.findViewById(R.id.top_bar_update);
		errView = (TextView) currentView.findViewById(R.id.note_activity_err);
		parentSelectLayout = (LinearLayout) currentView.findViewById(R.id.note_activity_parent);
		picMoreLayout = (LinearLayout) currentView.findViewById(R.id.note_activity_add_more);
		// The slot count is fixed at eight, so every loop and bound below uses 8 as well.
		picLayouts = new LinearLayout[8];
		picLayouts[0] = (LinearLayout) currentView.findViewById(R.id.note_activity_add_1);
		picLayouts[1] = (LinearLayout) currentView.findViewById(R.id.note_activity_add_2);
		picLayouts[2] = (LinearLayout) currentView.findViewById(R.id.note_activity_add_3);
		picLayouts[3] = (LinearLayout) currentView.findViewById(R.id.note_activity_add_4);
		picLayouts[4] = (LinearLayout) currentView.findViewById(R.id.note_activity_add_5);
		picLayouts[5] = (LinearLayout) currentView.findViewById(R.id.note_activity_add_6);
		picLayouts[6] = (LinearLayout) currentView.findViewById(R.id.note_activity_add_7);
		picLayouts[7] = (LinearLayout) currentView.findViewById(R.id.note_activity_add_8);
		coursewareText = (TextView) currentView.findViewById(R.id.note_activity_courseware);
		titleEdit = (EditText) currentView.findViewById(R.id.note_activity_title);
		bodyEdit = (EditText) currentView.findViewById(R.id.note_activity_body);
		countText = (TextView) currentView.findViewById(R.id.note_activity_pic_num);
		
		// Optional arguments: "cId" sets the courseware, "coursewareName" also fills its label,
		// and "notePicPath" is a file to attach at once.
		Bundle bundle = this.getArguments();
		String attach = null;
		if(bundle!=null){
			if(bundle.containsKey("cId")){
				coursewareId = bundle.getInt("cId");
			}
			if(bundle.containsKey("coursewareName")){
				coursewareName  = bundle.getString("coursewareName");
				coursewareText.setText(coursewareName);
			}
			if(bundle.containsKey("notePicPath")){
				attach = bundle.getString("notePicPath");
			}
		}
		
		// The attachment list is static and shared, so it is emptied here to keep an earlier
		// selection out of the new note.
		if(Bimp.tempSelectBitmap!=null){
			Bimp.tempSelectBitmap.clear();
		}
		if(attach!=null){
			addPicture(attach);
		}
		// parent is used here with no null check, so setParent must be called before the view is
		// created.
		if(parent.isAddAttach() && parent.getAttachPath()!=null){
			addPicture(parent.getAttachPath());
		}
		
		backButton.setOnClickListener(this);
		saveButton.setOnClickListener(this);
		parentSelectLayout.setOnClickListener(this);
		
		return currentView;
	}

	public INoteParent getParent() {
		return parent;
	}

	public void setParent(INoteParent parent) {
		this.parent = parent;
	}
	
	public void setCourseware(int courseId,String coursewareName){
		this.coursewareId = courseId;
		this.coursewareName = coursewareName;
		coursewareText.setText(this.coursewareName);
	}
	
	/**
	 * 有未保存的内容时弹出提示框，否则返回上一界面
	 */
	public void checkNoteSave(){
		// Uses the same unsaved-content test as the back button but attaches a different pair of
		// listener classes to the dialog.
		if(Bimp.tempSelectBitmap.size()> 0 || !RegularUtil.isEmpty(titleEdit.getText()) || !RegularUtil.isEmpty(bodyEdit.getText())){
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());  
			builder.setMessage(getResources().getString(R.string.message_dialog_notecreate_text));
			builder.setPositiveButton(getResources().getString(R.string.message_dialog_button_save), new NoteCreateSaveListener(this));
			builder.setNegativeButton(getResources().getString(R.string.message_dialog_button_cancel), new NoteCreateCancelListener(this));  
			builder.show();  
		}else{
			parent.toLastFragmentAction(null);
		}
	}
	
	@Override
	public void onClick(View v) {
		if(v==backButton){
			// Unsaved means at least one attachment, or a non-empty title or body. Only then does
			// the confirmation dialog appear; otherwise the fragment leaves at once.
			if(Bimp.tempSelectBitmap.size()> 0 || !RegularUtil.isEmpty(titleEdit.getText()) || !RegularUtil.isEmpty(bodyEdit.getText())){
				AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());  
				builder.setMessage(getResources().getString(R.string.message_dialog_notecreate_text));
				builder.setPositiveButton(getResources().getString(R.string.message_dialog_button_save), new NoteCreateConfirmListener(this));
				builder.setNegativeButton(getResources().getString(R.string.message_dialog_button_cancel), new NoteCreateDiscardListener(this));  
				builder.show();  
			}else{
				parent.toLastFragmentAction(null);
			}
		}else if(v==saveButton){
			// The button is disabled so repeated taps do not start several uploads. It is enabled
			// again on a validation error or in handleMessage.
			saveButton.setEnabled(false);
			errView.setVisibility(View.GONE);
			String errMsg = null;
			// Checks run in a fixed order: courseware chosen, title non-empty, no emoji in the
			// title, and only then no emoji in the body. The first failure is the one shown.
			if(coursewareId==-100){
				errMsg = getResources().getString(R.string.message_err_note_courseware);
			}else if(RegularUtil.isEmpty(titleEdit.getText())){
				errMsg = getResources().getString(R.string.message_err_note_title);
			}else if(SystemUtil.isIncludeEmojiCharacter(titleEdit.getText().toString())){
				errMsg = getResources().getString(R.string.message_emoji_tip);
			}
			if(errMsg==null){
				if(SystemUtil.isIncludeEmojiCharacter(bodyEdit.getText().toString())){
					errMsg = getResources().getString(R.string.message_emoji_tip);
				}
			}
			if(errMsg!=null){
				saveButton.setEnabled(true);
				errView.setVisibility(View.VISIBLE);
				errView.setText(errMsg);
				return;
			}
			
			progressDialog = CProgressDialog.createDialog(getActivity(), null, 600000);
			progressDialog.show();
			// This local count comes from the shared list, not from the field picCount.
			int picCount = Bimp.tempSelectBitmap.size();
			uploadResults = null;
			if(picCount>0){ 
				JSONObject nullJson = new JSONObject();
				// Example: three items where the second has no preview give an array of length 6;
				// slots 0–2 and 4–5 wait for uploads, and slot 3 is filled here straight away.
				uploadResults = new JSONObject[picCount*2];
				for (int i = 0; i < picCount; i++) {
					ImageItem item = Bimp.tempSelectBitmap.get(i);
					// The fragment is passed as the callback together with the slot index, so
					// replies can come back in any order and still land in the right place.
					new SystemUtil.UploadFileTask(this, i*2).execute(new String[]{item.getImagePath()});
					if(item.getPreviewPath()!=null){
						new SystemUtil.UploadFileTask(this, i*2+1).execute(new String[]{item.getPreviewPath()});
					}else {
						// An empty JSONObject stands in for the missing preview, so the
						// all-non-null test in call() can still pass. It has no "errorCode", so
						// submitNote adds nothing for it.
						uploadResults[i*2+1] = nullJson;
					}
				}
			}else{
				// With no attachments there is nothing to wait for, so the note is sent at once
				// with uploadResults left null.
				submitNote();
			}
			
		}else if(v==parentSelectLayout){
			errView.setVisibility(View.GONE);
			
			parent.toNoteSelectParentFragmentAction(null,3);
		}
	}
	
	public void clickPicAction(View view){
		// The view's tag must be a numeric slot index; a non-numeric tag would make parseInt
		// throw.
		if(view.getTag()==null){ return; }
		Integer clickIndex = Integer.parseInt(view.getTag().toString());
		if(clickIndex==null){ return; }
		int clickIndex2 = (int)clickIndex;
		errView.setVisibility(View.GONE);
		// Tapping the add slot or any slot past it opens the source chooser, but only while fewer
		// than eight slots are filled. Tapping a filled slot opens the viewer at that position
		// with request 5.
		if(clickIndex2>=picCount && picCount<8){
			AddNotePictureDialog picDialog = new AddNotePictureDialog(getActivity(),parent.isInClass());
			picDialog.setCanceledOnTouchOutside(true);
			picDialog.setParent(this);
			picDialog.show();
		}else if(Bimp.tempSelectBitmap.size()>0){
			Intent intent = new Intent();
			intent.putExtra("position", ""+clickIndex2);
			intent.setClass(getActivity(), PhotoViewPager.class);
			startActivityForResult(intent, 5);
		}
	}
	
	/**
	 * Runs for every reply, successful or not. It always closes the progress dialog and enables
	 * the save button before looking at the message.
	 */
	@Override
	public boolean handleMessage(Message msg) {
		if(progressDialog!=null){
			progressDialog.dismiss();
			progressDialog = null;
		}
		saveButton.setEnabled(true);
		// Only when the base handler accepts the message is its code checked. For this code, a
		// JSONObject payload counts as a saved note.
		if(super.handleMessage(msg)){
			switch (msg.what) {
			case -16777214:
				if(msg.obj!=null && msg.obj instanceof JSONObject){
					// When the note was opened to add an attachment, the whole activity closes;
					// otherwise the list for this courseware is reloaded.
					if(parent.isAddAttach()){
						getActivity().finish();
					}else{
						//加载刷新后的笔记列表界面
						parent.toNoteListRefreshFragmentAction(null, coursewareId,coursewareName);
					}
				}
				break;
			}
		}
		return false;
	}

	/**
	 * 按选择的方式添加附件
	 */
	@Override
	public void selectPic(int type) {
		// type picks the source: 0 album (request 4), 1 camera (request 6), 2 screenshot, 3 video
		// album (request 14), 4 audio dialog. Any other value does nothing.
		if(type==0){//图库选取
			Intent intent = new Intent(getActivity(), AlbumActivity2.class);
			intent.putExtra("limit",
					PublicWay.note_num2);
			startActivityForResult(intent, 4);
		}else if(type==1){//相机拍照
			takePhoto(6);
		}else if(type==2){//截屏
			// The string returned decides between the two-screen and the normal capture. If it is
			// null or any other value, no screenshot is taken.
			String boardVersion = MainActivityStudent.checkBoardVersion("note");
			if(boardVersion!=null){
				if(boardVersion.equals("two")){
					MainActivityStudent.getScreenShotForTwoSceen(this);
				}else if(boardVersion.equals("normal")){
					MainActivityStudent.getScreenShot(this);
				}
			}
		}else if(type==3) {
			Intent intent = new Intent(getActivity(), VideoAlbumActivity.class);
			intent.putExtra("limit",
					PublicWay.note_num2);
			startActivityForResult(intent, 14);
		}else if(type==4) {
			AudioActionDialog audioActionDialog = new AudioActionDialog(getActivity(),true,new NoteCreateFileResultCallback(this));
			audioActionDialog.show();
		}
	}
	
	public void takePhoto(int requestCode){
		// The path is cleared first, so if storage is unavailable a later result adds nothing,
		// because addPicture rejects a null path.
		capturePath = null;
		String state = android.os.Environment.getExternalStorageState();
		if (!state.equals(android.os.Environment.MEDIA_MOUNTED)) {
			Log.i("SD card", "SD card is not avaiable/writeable right now.");
			return;
		}
		Intent getImageByCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// Example: receive dir + 1700000000000 + ".jpg". The millisecond timestamp keeps each
		// capture in its own file.
		capturePath = StorageUtil.getReceiveFileDir() + System.currentTimeMillis() + ".jpg";// 指定路径
		Uri imageUri = Uri.fromFile(new File(capturePath));
		getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
		startActivityForResult(getImageByCamera, requestCode);
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		int size;
		// resultCode values are checked before requestCode. A result code of 4 or 18 rebuilds
		// every slot from the shared list, whatever request produced it.
		if (resultCode == 4 || resultCode ==18) {
			// Every slot is reset to the empty state, and only slot 0 stays visible as the add
			// button.
			for (int i = 0; i < 8; i++) { 
				if (i == 0) {
					this.picLayouts[i].setVisibility(View.VISIBLE);
				} else {
					this.picLayouts[i].setVisibility(View.GONE);
				}
				this.picLayouts[i].findViewWithTag("img").setVisibility(View.VISIBLE);
				this.picLayouts[i].findViewWithTag("txt").setVisibility(View.VISIBLE);
				this.picLayouts[i].findViewById(R.id.note_activity_add_video).setVisibility(View.GONE);
				picLayouts[i].setBackgroundResource(R.color.background);
			}
			picCount = 0;
			countText.setText("(" + picCount + "/" + PublicWay.note_num2 + ")");
			size = Bimp.tempSelectBitmap.size();
			if (size > 0) {
				int index = 0;
				while (index < size) {
					this.picLayouts[index].findViewWithTag("img").setVisibility(View.GONE);
					this.picLayouts[index].findViewWithTag("txt").setVisibility(View.GONE);
					this.picLayouts[index].findViewById(R.id.note_activity_add_video).setVisibility(View.GONE);
					ImageItem imageItem = Bimp.tempSelectBitmap.get(index);
					bindPicItem(this.picLayouts[index], imageItem);
					index++;
				}
				picCount = size;
				// Example: five items bind slots 0–4, slot 5 becomes the add button, and the extra
				// row shows because 5 > 3.
				picMoreLayout.setVisibility((picCount > 3) ? View.VISIBLE : View.GONE);
				if (picCount < 8) {
					this.picLayouts[picCount].setVisibility(View.VISIBLE);
				}
				countText.setText("(" + picCount + "/" + PublicWay.note_num2 + ")");
			}
			return;
		}
		
		// A result code of 5 follows the viewer opened from clickPicAction. The slots are
		// compacted only when the list has become shorter than picCount.
		if (resultCode == 5) {
			size = Bimp.tempSelectBitmap.size();
			if (picCount > size) {
				for (int j=0;j<size;j++) {
					ImageItem imageItem = Bimp.tempSelectBitmap.get(j);
					bindPicItem(picLayouts[j], imageItem);
				}
				// Example: picCount 4 and size 2 rebind slots 0–1 and hide slots 3–4. Slot 2 is
				// not hidden, because the next lines turn it into the add button.
				for(int k=size+1;k<=picCount;k++){
					if(k<8){
						picLayouts[k].setVisibility(View.GONE);
					}
				}
				picMoreLayout.setVisibility((size > 3) ?View.VISIBLE : View.GONE);
				// size is below picCount, which is at most 8, so this index stays within the eight
				// slots.
				picLayouts[size].setVisibility(View.VISIBLE);
				picLayouts[size].findViewWithTag("img").setVisibility(View.VISIBLE);
				picLayouts[size].findViewWithTag("txt").setVisibility(View.VISIBLE);
				picLayouts[size].findViewById(R.id.note_activity_add_video).setVisibility(View.GONE);
				picLayouts[size].setBackgroundColor(0xfff5f5f5);
				picCount = size;
				countText.setText("(" + picCount + "/" + PublicWay.note_num2 + ")");
			}
			return;
		}
		// Request 6 is the camera. Any result other than cancelled adds the file written to
		// capturePath, if it exists.
		if ((resultCode != Activity.RESULT_CANCELED) && (requestCode == 6)) {
			addPicture(capturePath);
		}else if (resultCode!=0 && requestCode==14){
			// A single "filePath" extra is added as one attachment. Without it, the video album is
			// assumed to have edited the shared list directly, so every slot is rebuilt just as
			// for result 4.
			if(data!=null && data.hasExtra("filePath")){
				addPicture(data.getStringExtra("filePath"));
			}else{
				for (int i = 0; i < 8; i++) { 
					if (i == 0) {
						this.picLayouts[i].setVisibility(View.VISIBLE);
					} else {
						this.picLayouts[i].setVisibility(View.GONE);
					}
					this.picLayouts[i].findViewWithTag("img").setVisibility(View.VISIBLE);
					this.picLayouts[i].findViewWithTag("txt").setVisibility(View.VISIBLE);
					this.picLayouts[i].findViewById(R.id.note_activity_add_video).setVisibility(View.GONE);
					picLayouts[i].setBackgroundResource(R.color.background);
				}
				picCount = 0;
				countText.setText("(" + picCount + "/" + PublicWay.note_num2 + ")");
				size = Bimp.tempSelectBitmap.size();
				if (size > 0) {
					int index = 0;
					while (index < size) {
						this.picLayouts[index].findViewWithTag("img").setVisibility(View.GONE);
						this.picLayouts[index].findViewWithTag("txt").setVisibility(View.GONE);
						this.picLayouts[index].findViewById(R.id.note_activity_add_video).setVisibility(View.GONE);
						ImageItem imageItem = Bimp.tempSelectBitmap.get(index);
						bindPicItem(this.picLayouts[index], imageItem);
						index++;
					}
					picCount = size;
					picMoreLayout.setVisibility((picCount > 3) ? View.VISIBLE : View.GONE);
					if (picCount < 8) {
						this.picLayouts[picCount].setVisibility(View.VISIBLE);
					}
					countText.setText("(" + picCount + "/" + PublicWay.note_num2 + ")");
				}
				return;
			}
			
		}else if (resultCode!=0 && requestCode==19) {
			if(data!=null && data.hasExtra("savePath")){
				@SuppressWarnings("unchecked")
				ArrayList<String> arrayList=(ArrayList<String>) data.getSerializableExtra("savePath");
				for (int i = 0; i < arrayList.size(); i++) {
					String path = arrayList.get(i);
					addPicture(path);
				}
				
			}
			
		}
	}
	/**
	 * The resType check decides how a slot looks: "video" shows the play overlay, "audio" shows a
	 * fixed icon with no overlay, and every other type uses the item's preview bitmap as the
	 * background.
	 */
	private static void bindPicItem(LinearLayout linearLayout, ImageItem imageItem) {
		linearLayout.setVisibility(View.VISIBLE);
		if(imageItem.getResType().indexOf("video")!=-1){
			linearLayout.findViewById(R.id.note_activity_add_video).setVisibility(View.VISIBLE);
		}else{
			linearLayout.findViewById(R.id.note_activity_add_video).setVisibility(View.GONE);
		}
		
		if(imageItem.getResType().indexOf("audio")!=-1){
			linearLayout.setBackgroundColor(0xfff5f5f5);
			linearLayout.findViewById(R.id.note_activity_add_video).setVisibility(View.GONE);
			linearLayout.setBackgroundResource(R.drawable.icons_audi_da);
		}else{
			linearLayout.setBackground(new BitmapDrawable(imageItem.getPreviewImg()));
		}

	}
	/**
	 * Static entry point that lets code outside this class add an attachment through the private
	 * method.
	 */
	public static void addPictureTo(NoteCreateFragment fragment, String path){
		fragment.addPicture(path);
	}
	private void addPicture(String path){
		// Paths that are null or point to a missing file are dropped without notice, as is any
		// path once the note_num2 limit is reached.
		if(picCount < PublicWay.note_num2 && path!=null && new File(path).exists()){
			ImageItem tmp = new ImageItem();
			tmp.imageId = "";
			tmp.imagePath = path;
			tmp.setName(new File(path).getName());
			// The item is appended to the shared list before it is bound to the slot at picCount,
			// so the list index and the slot index stay equal.
			Bimp.tempSelectBitmap.add(tmp);
			this.picLayouts[picCount].findViewWithTag("img").setVisibility(View.GONE);
			this.picLayouts[picCount].findViewWithTag("txt").setVisibility(View.GONE);
			bindPicItem(this.picLayouts[picCount], tmp);
			picCount++;
			
			picMoreLayout.setVisibility((picCount > 3) ? View.VISIBLE : View.GONE);
			// After the eighth attachment there is no slot left to turn into an add button.
			if(picCount<8){
				this.picLayouts[picCount].setVisibility(View.VISIBLE);
				this.picLayouts[picCount].findViewWithTag("img").setVisibility(View.VISIBLE);
				this.picLayouts[picCount].findViewWithTag("txt").setVisibility(View.VISIBLE);
				this.picLayouts[picCount].findViewById(R.id.note_activity_add_video).setVisibility(View.GONE);
				this.picLayouts[picCount].setBackgroundColor(0xfff5f5f5);
			}
			countText.setText("(" + picCount + "/" + PublicWay.note_num2 + ")");
		}
	}

	/**
	 * args[0] is the upload reply and args[1] its slot index in uploadResults. A slot counts as
	 * done once it is non-null.
	 */
	@Override
	public void call(Object... args) {
		int index = (Integer) args[1];
		JSONObject obj = (JSONObject)args[0];
		
		//将上传后的反馈结果记入uploadResults对应的位置
		uploadResults[index] = obj;
		
		// submitNote runs only when the last empty slot is filled, so the note is sent once for
		// each save.
		boolean isAllFinished = true;
		for (JSONObject jsonObject : uploadResults) {
			if(jsonObject==null){
				isAllFinished = false;
				break;
			}
		}
		if(isAllFinished){
			submitNote();
		}
	}
	
	/**
	 * 提交笔记
	 */
	private void submitNote(){
		try {
			JSONObject tmpJson = new JSONObject();
			tmpJson.put("name", titleEdit.getText().toString().trim());
			tmpJson.put("cId",coursewareId);
			// Example: the body "a\nb" is trimmed and sent as "a<br>b". An empty body leaves out
			// the "body" key.
			if(!RegularUtil.isEmpty(bodyEdit.getText())){
				String coursewareStr = bodyEdit.getText().toString().trim();
				coursewareStr = coursewareStr.replace("\n", "<br>");
				tmpJson.put("body",coursewareStr);
			}
			if (uploadResults != null && uploadResults.length > 0) {
				// 两个文件为一组，分别为主文件和预览文件
				int picCount = uploadResults.length / 2;
				List<JSONObject> jsons = new ArrayList<JSONObject>();
				//按顺序遍历上传反馈结果
				for (int i = 0; i < picCount; i++) {
					JSONObject aJson = new JSONObject();
					//主文件
					JSONObject resJson = uploadResults[i*2];
					// Only a main upload that reports errorCode 0 and has a "result" creates an
					// attachment entry. If it failed, the item is left out, preview included.
					if(resJson.has("errorCode") && resJson.getInt("errorCode")==0
							&& resJson.has("result")){
						JSONObject j = resJson.getJSONObject("result");
						aJson.put("name", j.getString("name"));
						aJson.put("savePath", j.getString("savePath"));
						aJson.put("space", j.getInt("space"));
						jsons.add(aJson);
					}
					//预览文件
					resJson = uploadResults[i*2+1];
					// The preview fields are written onto the same entry after it is in the list,
					// so they still appear in the sent JSON.
					if(resJson.has("errorCode") && resJson.getInt("errorCode")==0
							&& resJson.has("result")){
						JSONObject j = resJson.getJSONObject("result");
						aJson.put("imgName", j.getString("name"));
						aJson.put("imgPath", j.getString("savePath"));
						aJson.put("imgSpace", j.getInt("space"));
					}
				}
				//把所有附件加入tmpJson中
				tmpJson.put("attachs", jsons);
			}
			
			//发送笔记
			NetUtil.sendGetMessage(tmpJson,"addNoteFile", this.getHandler());
		} catch (Exception e) {
			e.printStackTrace();
		} 	
	}
	public String getStringTime() {
		// The separators are removed from the pattern, giving 12 digits in the form yyyyMMddHHmm.
		// HH is the 24-hour clock, so a morning and an afternoon time give different strings.
		String str = dateFormat.format(new Date(System.currentTimeMillis())).replace("-", "").replace(":", "").replace(" ", "");
		return str;
	}
	/**
	 * true takes the normal screenshot, and false takes the two-screen one.
	 */
	public void getBoardVersionResult(boolean needShot) {
		if(needShot){
			MainActivityStudent.getScreenShot(this);
		}else{
			MainActivityStudent.getScreenShotForTwoSceen(this);
		}
	}

	@Override
	public void receive(Object... args) {
		// Receives one screenshot path and opens the preview with request 19, so the files it
		// saves come back through onActivityResult.
		Intent intent = new Intent(getActivity(), PhotoShowActivity2.class);
		intent.addFlags(4);
		String path = (String) args[0];
		intent.putExtra("action", path);
		intent.putExtra("picCount", picCount);
		startActivityForResult(intent, 19);
		// Cleared so that later deliveries stop reaching this fragment.
		SupportParams.iReceive = null;
	}

	@Override
	public void receiveForTwoScreen(Object... args) {
		// The first call stores the path as the action and the second as the other. Only when both
		// are set does the preview open.
		if(pendingAction==null){
			pendingAction = (String) args[0];
		}else{
			if(pendingAction!=null&&pendingOther==null){
				pendingOther = (String) args[0];
			}
		}
		if (pendingAction!=null&&pendingOther!=null) {
			Intent intent = new Intent(getActivity(), PhotoShowActivity2.class);
			intent.addFlags(5);
			intent.putExtra("action", pendingAction);
			intent.putExtra("other", pendingOther);
			intent.putExtra("picCount", picCount);
			startActivityForResult(intent, 19);
			// Both are reset after launching, so a new capture starts a fresh pair.
			pendingOther = null;
			pendingAction = null;
			SupportParams.iReceiveForTwoScreen = null;
		}
	}
}
