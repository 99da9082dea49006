/*
 * Shows one question-and-answer exercise in either an answering mode or a read-only viewing mode,
 * picked by the intent's action extra. onCreate may first log a view, then requests the question;
 * handleMessage fills the name, text, answer and analysis, up to four pictures per group, and any
 * earlier student answer. In answering mode the student types text and fills up to four picture
 * slots from the album or camera. The static Bimp.tempSelectBitmap list is shared with the picture
 * viewer and album screens and is refilled before each of them opens. Submitting uploads each
 * picture by index, waits in call until every index has a result, then sends submitAnswer.
 */
package com.edu.lyphone.college.ui.fragment.myStudy.recorder.answer;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.edu.lyphone.college.R;
import com.edu.lyphone.college.dialog.AddPictureDialog;
import com.edu.lyphone.college.interfaces.ICallback;
import com.edu.lyphone.college.interfaces.IPicSelect;
import com.edu.lyphone.college.interfaces.IReceive;
import com.edu.lyphone.college.ui.AlbumActivity2;
import com.edu.lyphone.college.ui.BaseActivity;
import com.edu.lyphone.college.util.NetUtil;
import com.edu.lyphone.college.util.SystemUtil;
import com.edu.lyphone.college.util.photoViewPager.PhotoViewPager;
import com.edu.lyphone.teaPhone.teacher.ebeans.CProgressDialog;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.util.Bimp;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.util.ImageItem;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.util.PublicWay;
import com.edu.lyphone.teaPhone.teacher.utlis.TeacherUtility;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.StudyQuestionAnswerCancelListener;
import unnamed.StudyQuestionAnswerNegativeListener;

import utility.StorageUtil;

public class StudyQuestionAnswer extends BaseActivity implements View.OnClickListener, ICallback ,IPicSelect , IReceive{
	
	private TextView titleView;
	private TextView submitButton;
	/**
	 * Four answer picture slots: the first pictureCount show chosen pictures, and the next one, if
	 * any, is the empty add placeholder.
	 */
	private LinearLayout[] answerPhotoSlots;
	private TextView nameView;
	private LinearLayout analysisSection;
	private TextView analysisView;
	private TextView contentView;
	private TextView typeLabel;
	private LinearLayout answerSection;
	private TextView answerTextView;
	private LinearLayout lookLayout;
	private TextView lookAnswerView;
	private ImageView[] textImageViews, analysisImageViews, answerImageViews, lookAnswerImageViews;
	/**
	 * Each ImageItem array has four entries, indexed like the ImageView array of the same group,
	 * so a view at index i previews the item at index i.
	 */
	private ImageItem[] textImages = new ImageItem[4], analysisImages = new ImageItem[4], lookAnswerItems = new ImageItem[4], answerItems = new ImageItem[4];
	private LinearLayout answerInputLayout;
	private EditText answerEditText;
	private int screenWidth;
	private int screenHeight;
	/**
	 * Both stay -1 when the intent lacks the extra; questionId goes into every request, and
	 * parentId goes into the submit call and the result intent.
	 */
	private int questionId = -1, parentId = -1;
	/**
	 * Shared by every request on this screen; each new request replaces the reference, and
	 * handleMessage dismisses the current one on any reply.
	 */
	private CProgressDialog progressDialog;
	/**
	 * Mirrors answerPhotoSlots in order, so the shared list can be rebuilt from it before a slot
	 * is viewed.
	 */
	private ImageItem[] selectedItems = new ImageItem[4];
	private int pictureCount = 0; // 当前图片数量
	private String photoPath; // 拍照图片路径
	private JSONObject[] uploadResults; // 图片上传结果
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// A window feature must be requested before content is set, so this comes before
		// super.onCreate and setContentView.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		// The loader is set up here because handleMessage uses it to load the question's
		// thumbnails.
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
		setContentView(R.layout.activity_study_question_answer);
		
		errView = (TextView)findViewById(R.id.errView);
		
		WindowManager wm = this.getWindowManager();
    	screenWidth = wm.getDefaultDisplay().getWidth();
    	screenHeight = wm.getDefaultDisplay().getHeight();
		
		titleView = (TextView)findViewById(R.id.header);
		submitButton = (TextView)findViewById(R.id.btnOk);
		submitButton.setOnClickListener(this);
		nameView = (TextView)findViewById(R.id.name);
		contentView = (TextView)findViewById(R.id.content);
		textImageViews = new ImageView[4];
		textImageViews[0] = (ImageView)findViewById(R.id.text1);
		textImageViews[1] = (ImageView)findViewById(R.id.text2);
		textImageViews[2] = (ImageView)findViewById(R.id.text3);
		textImageViews[3] = (ImageView)findViewById(R.id.text4);
		typeLabel = (TextView)findViewById(R.id.typeLabel);

		answerInputLayout = (LinearLayout)findViewById(R.id.answerInputLayout);
		answerEditText = (EditText)findViewById(R.id.answerEditText);
		answerPhotoSlots = new LinearLayout[4];
		answerPhotoSlots[0] = (LinearLayout)findViewById(R.id.upload_section_1);
		answerPhotoSlots[1] = (LinearLayout)findViewById(R.id.upload_section_2);
		answerPhotoSlots[2] = (LinearLayout)findViewById(R.id.upload_section_3);
		answerPhotoSlots[3] = (LinearLayout)findViewById(R.id.upload_section_4);
		
		lookLayout = (LinearLayout)findViewById(R.id.lookAnswerLayout);
		lookAnswerView = (TextView)findViewById(R.id.lookAnswerText);
		lookAnswerImageViews = new ImageView[4];
		lookAnswerImageViews[0] = (ImageView)findViewById(R.id.lookAnswer1);
		lookAnswerImageViews[1] = (ImageView)findViewById(R.id.lookAnswer2);
		lookAnswerImageViews[2] = (ImageView)findViewById(R.id.lookAnswer3);
		lookAnswerImageViews[3] = (ImageView)findViewById(R.id.lookAnswer4);
		answerSection = (LinearLayout)findViewById(R.id.answerSection);
		answerTextView = (TextView)findViewById(R.id.answerText);
		answerImageViews = new ImageView[4];
		answerImageViews[0] = (ImageView)findViewById(R.id.answer1);
		answerImageViews[1] = (ImageView)findViewById(R.id.answer2);
		answerImageViews[2] = (ImageView)findViewById(R.id.answer3);
		answerImageViews[3] = (ImageView)findViewById(R.id.answer4);
		analysisSection = (LinearLayout)findViewById(R.id.analysisSection);
		analysisView = (TextView)findViewById(R.id.analysis);
		analysisImageViews = new ImageView[4];
		analysisImageViews[0] = (ImageView)findViewById(R.id.picture1);
		analysisImageViews[1] = (ImageView)findViewById(R.id.picture2);
		analysisImageViews[2] = (ImageView)findViewById(R.id.picture3);
		analysisImageViews[3] = (ImageView)findViewById(R.id.picture4);
		
		for(int i=0;i<4;i++){
			textImageViews[i].setOnClickListener(this);
			answerPhotoSlots[i].setOnClickListener(this);
			lookAnswerImageViews[i].setOnClickListener(this);
			answerImageViews[i].setOnClickListener(this);
			analysisImageViews[i].setOnClickListener(this);
		}
		
		// Leftover pictures from another screen are dropped so they don't appear as this answer's
		// selection.
		if(Bimp.tempSelectBitmap!=null){
			Bimp.tempSelectBitmap.clear();
		}
		
		// id names the question to fetch and submit, and parentId is passed back when the screen
		// finishes after a successful submit.
		questionId = getIntent().getIntExtra("id", -1);
		parentId = getIntent().getIntExtra("parentId", -1);
		
		/* 答题或者查看 */
		if(getIntent().getStringExtra("action").equals("answer")){
			lookLayout.setVisibility(View.GONE);
			answerInputLayout.setVisibility(View.VISIBLE);
			titleView.setText("答题");
		}else if(getIntent().getStringExtra("action").equals("look")){
			submitButton.setVisibility(View.GONE);
			answerInputLayout.setVisibility(View.GONE);
			lookLayout.setVisibility(View.VISIBLE);
			titleView.setText("查看");
		}
	
		/* 尚未查看过时记录查看 */
		if(!getIntent().getBooleanExtra("hasView", false)){
			// A view is recorded only when the caller's hasView extra is false or missing, and
			// that is done before the question is fetched.
			try{
				progressDialog = CProgressDialog.createDialog(this);
				progressDialog.show();
				JSONObject jo = new JSONObject();
				jo.put("id", questionId);
				NetUtil.sendGetMessage(jo, "addCoursewareFileViewRecord", getHandler());
			}catch(Exception e){}
		}
		
		/* 获取数据 */
		try{
			// Replies to both requests come back through getHandler() to handleMessage, which
			// tells them apart by the method name in the reply.
			progressDialog = CProgressDialog.createDialog(this);
			progressDialog.show();
			JSONObject jo = new JSONObject();
			jo.put("id", questionId);
			NetUtil.sendGetMessage(jo, "getCoursewareCopyFileById", getHandler());
		}catch(Exception e){}
	}

	@Override
	public void onClick(View view) {
		
		// The submit button is hidden in look mode, so this branch runs only while answering.
		if(view==submitButton){
			
			String answer = answerEditText.getText().toString().trim();
			// Either text or at least one picture is required. When both are empty, the
			// answer_must prompt is shown. The pictures are this screen's own slots, not the shared
			// list, which a preview of the question's pictures refills.
			if((answer != null && !answer.equals("")) || pictureCount!=0){
				
				// With more than 250 characters the alert is shown and nothing is uploaded or
				// sent.
				if(answer.length()>250){
					AlertDialog.Builder builder = new AlertDialog.Builder(this);
					builder.setMessage(R.string.text_long).setCancelable(false).setPositiveButton(R.string.ok_cn, new StudyQuestionAnswerNegativeListener(this));
					AlertDialog alert = builder.create();
					alert.show();
					return;
				}
				
				progressDialog = CProgressDialog.createDialog(this);
				progressDialog.show();
				int len = pictureCount;
				// Cleared so a submit without pictures sends no attachs and call never sees
				// results left from an earlier attempt.
				uploadResults = null;
				if(len>0){
					uploadResults = new JSONObject[len];
					for(int i=0;i<len;i++){
						String filePath = selectedItems[i].getImagePath();
						filePath = checkImgSize(filePath);
						if(filePath!=null){
							// Each upload is tagged with its slot index i, so results can land out
							// of order and still fill the right entry of uploadResults.
							new SystemUtil.UploadFileTask(this, i).execute(filePath);
						}else{
							// A picture that cannot be sized fills its slot with an empty result,
							// which submitAnswer leaves out.
							call(new JSONObject(), i, 2);
						}
					}
				}else{
					// With no pictures there is nothing to wait for, so the answer is sent
					// straight away.
					submitAnswer();
				}
			}else{
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setMessage(R.string.answer_must).setCancelable(false).setPositiveButton(R.string.ok_cn, new StudyQuestionAnswerCancelListener(this));
				AlertDialog alert = builder.create();
				alert.show();
			}
		}else if(view==answerPhotoSlots[0]){
			// Slot clicks go to handleSlotClick, which decides between viewing the chosen pictures
			// and adding one.
			handleSlotClick(0);
		}else if(view==answerPhotoSlots[1]){
			handleSlotClick(1);
		}else if(view==answerPhotoSlots[2]){
			handleSlotClick(2);
		}else if(view==answerPhotoSlots[3]){
			handleSlotClick(3);
		}else if(view==textImageViews[0]){
			// The second argument picks the picture group: 1 question text, 2 the student's
			// earlier answer, 3 reference answer, 4 analysis.
			showPhotoPreview(0,1);
		}else if(view==textImageViews[1]){
			showPhotoPreview(1,1);
		}else if(view==textImageViews[2]){
			showPhotoPreview(2,1);
		}else if(view==textImageViews[3]){
			showPhotoPreview(3,1);
		}else if(view==lookAnswerImageViews[0]){
			showPhotoPreview(0,2);
		}else if(view==lookAnswerImageViews[1]){
			showPhotoPreview(1,2);
		}else if(view==lookAnswerImageViews[2]){
			showPhotoPreview(2,2);
		}else if(view==lookAnswerImageViews[3]){
			showPhotoPreview(3,2);
		}else if(view==answerImageViews[0]){
			showPhotoPreview(0,3);
		}else if(view==answerImageViews[1]){
			showPhotoPreview(1,3);
		}else if(view==answerImageViews[2]){
			showPhotoPreview(2,3);
		}else if(view==answerImageViews[3]){
			showPhotoPreview(3,3);
		}else if(view==analysisImageViews[0]){
			showPhotoPreview(0,4);
		}else if(view==analysisImageViews[1]){
			showPhotoPreview(1,4);
		}else if(view==analysisImageViews[2]){
			showPhotoPreview(2,4);
		}else if(view==analysisImageViews[3]){
			showPhotoPreview(3,4);
		}
	}
	
	
	/**
	 * 显示预览图片
	 */
	private void showPhotoPreview(int position, int type) {
		
		// Stays null for any other type code, and then the shared list is left as it was.
		ImageItem[] items = null;
		
		if(type==1){
			items = textImages;
		}else if(type==2){
			items = lookAnswerItems;
		} else if(type ==3){
			items = answerItems;
		}else if(type ==4){
			items = analysisImages;
		}
		
		if(items!=null){
			// The shared list is refilled with only the non-null items, so with items at indexes 0
			// and 1 it holds two entries that the viewer pages through.
			Bimp.tempSelectBitmap.clear();
			for(int i=0;i<items.length;i++){
				if(items[i]!=null){
					Bimp.tempSelectBitmap.add(items[i]);
				}
			}
		}
		// With no pictures in the group nothing opens.
		if(Bimp.tempSelectBitmap.size()>0){	
			Intent intent = new Intent();
			intent.putExtra("position", ""+position);
			// The position goes as a string, and canDel is set to false here, while the answer
			// slot viewer in handleSlotClick leaves it out.
			intent.putExtra("canDel", "false");
			intent.setClass(this, PhotoViewPager.class);
			startActivity(intent);
		}
	}
	
	
	@Override
	public boolean handleMessage(Message msg) {
		// Dismissed on any reply, whichever request it came from.
		progressDialog.dismiss();
		// Only messages the base class passes on are handled here, and the method always returns
		// false afterwards.
		if(super.handleMessage(msg)){
			switch(msg.what){
			// Only this message code is handled, and any other code falls through to the default
			// branch.
			case -16777214:
				if(msg.obj!=null && msg.obj instanceof JSONObject){
					JSONObject result = (JSONObject)msg.obj;
					try{
						if(result.has("method")){
							String method = result.getString("method");
							if(method.equals("getCoursewareCopyFileById")){
								if(result.has("result")){
									JSONObject data = result.getJSONObject("result");
									// 解析讲解
									if(data.has("analysis")){
										String content = data.getString("analysis");
										// The server marks line breaks as <br>, so "a<br>b" shows
										// as two lines, while submitAnswer turns the typed
										// newlines back into <br>.
										content = content.trim().replace("<br>", "\n");
										analysisView.setText(content);
									}else{
										analysisSection.setVisibility(View.GONE);
									}
									// 解析答案
									if(data.has("answer")){
										String content = data.getString("answer");
										content = content.trim().replace("<br>", "\n");
										answerTextView.setText(content);
									}else{
										answerSection.setVisibility(View.GONE);
									}
									nameView.setText(data.getString("name"));
									typeLabel.setText("问答题");
									String text = data.getString("text").trim().replace("<br>", "\n");
									contentView.setText(text);
									// There is one counter for each attachment type, so the n-th
									// attachment of a type fills slot n of its own group, whatever
									// its place in the array.
									int tI = 0, aI = 0, anaI = 0;
									if(data.has("attachs")){
										JSONArray array = data.getJSONArray("attachs");
										if(array!=null && array.length()>0){
											for(int i=0;i<array.length();i++){
												JSONObject tempItem = (JSONObject)array.get(i);
												ImageItem item = new ImageItem();
												item.imageId = "";
												item.setUrl(tempItem.getString("savePath"));
												String imgUrl = null;
												if(tempItem.has("imgPath")){
													imgUrl = tempItem.getString("imgPath");
												}else{
													imgUrl = tempItem.getString("savePath");
												}
												item.setName(tempItem.getString("name"));
												item.setPreviewUrl(imgUrl);
												item.setSpace(tempItem.getInt("space"));
												// The thumbnail is requested at 75 dp converted to
												// pixels, from the preview URL, which uses imgPath
												// when present and savePath otherwise.
												String url = SystemUtil.getImgThumbUrl(item.getPreviewUrl(), TeacherUtility.dip2px(this, 75));
												// 分类型图片显示
												if(tempItem.getString("attachType").equals("text")){
													// Attachments whose attachType is not text, answer
													// or analysis are built but never stored or shown.
													textImages[tI] = item;
													ImageLoader.getInstance().displayImage(url,textImageViews[tI]);
													textImageViews[tI].setVisibility(View.VISIBLE);
													tI++;
												}else if(tempItem.getString("attachType").equals("answer")){
													answerItems[aI] = item;
													ImageLoader.getInstance().displayImage(url,answerImageViews[aI]);
													answerImageViews[aI].setVisibility(View.VISIBLE);
													aI++;
												}else if(tempItem.getString("attachType").equals("analysis")){
													analysisImages[anaI] = item;
													ImageLoader.getInstance().displayImage(url,analysisImageViews[anaI]);
													analysisImageViews[anaI].setVisibility(View.VISIBLE);
													anaI++;
												}
											}
										}
									}
									// 学生答案记录
									if(data.has("result")){
										JSONObject resultObj = data.getJSONObject("result");
										if(resultObj.has("answer")){
											String content = resultObj.getString("answer");
											content = content.trim().replace("<br>", "\n");
											lookAnswerView.setText(content);
										}
										// The student's earlier pictures go into the look answer
										// slots by their place in the array.
										int i = 0;
										if(resultObj.has("attachs")){
											JSONArray array = resultObj.getJSONArray("attachs");
											if(array!=null && array.length()>0){
												for(;i<array.length();i++){
													JSONObject tempItem = (JSONObject)array.get(i);
													ImageItem item = new ImageItem();
													item.imageId = "";
													item.setUrl(tempItem.getString("savePath"));
													String imgUrl = null;
													if(tempItem.has("imgPath")){
														imgUrl = tempItem.getString("imgPath");
													}else{
														imgUrl = tempItem.getString("savePath");
													}
													item.setName(tempItem.getString("name"));
													item.setPreviewUrl(imgUrl);
													item.setSpace(tempItem.getInt("space"));
													String url = SystemUtil.getImgThumbUrl(item.getPreviewUrl(), TeacherUtility.dip2px(this, 75));
													// Kept so a click on the thumbnail can preview the
													// item through showPhotoPreview type 2.
													lookAnswerItems[i] = item;
													ImageLoader.getInstance().displayImage(url,lookAnswerImageViews[i]);
													lookAnswerImageViews[i].setVisibility(View.VISIBLE);
												}
											}
										}
									}
								}
							}else if(method.equals("submitCoursewareDataByStudent")){
								// After a successful submit the caller gets RESULT_OK with the
								// parent id as refreshId, and the screen closes.
								Intent intent = new Intent();
								intent.putExtra("refreshId", parentId);
								setResult(RESULT_OK, intent);
								finish();
							}
						}
					}catch(Exception e){
						Log.e("11111",e.toString());
					}
				}
				break;
			default:
				break;
			}
		}
		

		// false is returned even after a reply has been handled.
		return false;
	}
	
	/**
	 * 答案图片点击
	 */
	private void handleSlotClick(int btn){
		// The shared list is rebuilt from this screen's own selection, because a preview of the
		// question's pictures may have refilled it.
		Bimp.tempSelectBitmap.clear();
		for (int i = 0; i < selectedItems.length; i++) {
			if (selectedItems[i] != null)
				Bimp.tempSelectBitmap.add(selectedItems[i]);
		}
		// A slot holding a picture opens the viewer, and so does any slot once all four are full;
		// an empty slot offers to add one instead.
		if (btn < pictureCount || pictureCount >= 4) {
			if (Bimp.tempSelectBitmap.size() > 0) {
				Intent intent = new Intent();
				intent.putExtra("position", ""+btn);
				intent.setClass(this, PhotoViewPager.class);
				// Request 5 pairs with result code 5 in onActivityResult, which redraws the slots
				// after pictures are removed in the viewer.
				startActivityForResult(intent, 5);
			}
		} else {
			// The dialog reports the user's choice back through selectPic, because setParent gives
			// it this activity.
			AddPictureDialog dialog = new AddPictureDialog(this, false);
			dialog.setCanceledOnTouchOutside(true);
			dialog.setParent(this);
			dialog.show();
		}
	}
	
	
	@Override
	public void selectPic(int position) {
		// Choice 0 opens the album limited to PublicWay.note_num pictures, and choice 1 starts the
		// camera with request code 6.
		if (position == 0){//从相册中选择
			Intent intent = new Intent(this, AlbumActivity2.class);
			intent.putExtra("limit", PublicWay.note_num);
			startActivityForResult(intent, 4);
		}else if(position == 1){
			takePhoto(6);
		}
	}
	
	public void takePhoto(int requestCode){
		// Reset first so a failed or skipped capture can't re-add the previous photo; addPhotoFile
		// ignores a null path.
		photoPath = null;
		String state = Environment.getExternalStorageState();
		if (!state.equals(Environment.MEDIA_MOUNTED)) {
			Log.i("SD card", "SD card is not avaiable/writeable right now.");
		} else{
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// The camera writes to this file, named by the current time in milliseconds, and
			// onActivityResult later reads the path back from photoPath.
			photoPath = StorageUtil.getReceiveFileDir() + System.currentTimeMillis()+ ".jpg";
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(photoPath)));
			startActivityForResult(intent, requestCode);
		}
	}
	
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result codes 4 and 18 come back from picture selection. The slots and the selection are
		// reset to one empty placeholder and then redrawn from the shared list in order.
		if (resultCode == 4 || resultCode == 18) {
			// All four slots are reset to empty placeholders with only slot 0 shown, before the
			// picked pictures are drawn.
			for(int i=0;i<4;i++){
				if(i==0){
					answerPhotoSlots[0].setVisibility(View.VISIBLE);
				}else{
					answerPhotoSlots[i].setVisibility(View.GONE);
				}
				answerPhotoSlots[i].findViewWithTag("img").setVisibility(View.VISIBLE);
				answerPhotoSlots[i].findViewWithTag("txt").setVisibility(View.VISIBLE);
				answerPhotoSlots[i].setBackgroundResource(R.color.background_gray_f5);
			}
			// For example, two picked pictures fill slots 0 and 1 with their bitmaps, show slot 2
			// as the placeholder and set pictureCount to 2.
			pictureCount = 0;
			int len = Bimp.tempSelectBitmap.size();
			selectedItems = new ImageItem[4];
			for (int i = 0; i < Bimp.tempSelectBitmap.size(); i++) {
				selectedItems[i] = Bimp.tempSelectBitmap.get(i);
			}
			if(len>0){
				// pictureCount is 0 here, so drawing starts at slot 0.
				for (int i = pictureCount; i < len; i++) {
					answerPhotoSlots[i].setVisibility(View.VISIBLE);
					answerPhotoSlots[i].findViewWithTag("img").setVisibility(View.GONE);
					answerPhotoSlots[i].findViewWithTag("txt").setVisibility(View.GONE);
					answerPhotoSlots[i].setBackground(new BitmapDrawable(Bimp.tempSelectBitmap.get(i).getBitmap()));
				}
				pictureCount = len;
				// With four pictures there is no free slot left to show as a placeholder.
				if (pictureCount < 4) {
					answerPhotoSlots[pictureCount].setVisibility(View.VISIBLE);
				}
			}
		} else if (resultCode == 5){
			int len = Bimp.tempSelectBitmap.size();
			// The slots are redrawn only when the viewer left fewer pictures than before, which
			// means some were removed.
			if (pictureCount > len) {
				for (int i = 0; i < len; i++) {
					answerPhotoSlots[i].setBackground(new BitmapDrawable(Bimp.tempSelectBitmap.get(i).getBitmap()));
				}
				// For example, three pictures reduced to two redraw slots 0 and 1, hide slot 3,
				// make slot 2 the placeholder and set pictureCount to 2.
				for (int i = len + 1; i <= pictureCount; i++) {
					if (i < 4)
						answerPhotoSlots[i].setVisibility(View.GONE);
				}
				pictureCount = len;
				// Slot len held a removed picture, so it becomes the add placeholder.
				answerPhotoSlots[len].setVisibility(View.VISIBLE);
				answerPhotoSlots[len].findViewWithTag("img").setVisibility(View.VISIBLE);
				answerPhotoSlots[len].findViewWithTag("txt").setVisibility(View.VISIBLE);
				answerPhotoSlots[len].setBackgroundColor(0xfff5f5f5);
				selectedItems = new ImageItem[4];
				for (int i = 0; i < Bimp.tempSelectBitmap.size(); i++) {
					selectedItems[i] = Bimp.tempSelectBitmap.get(i);
				}
			}
		} else if (requestCode == 6) { // 拍摄照片
			// The path was set by takePhoto, and if no file was written, addPhotoFile adds
			// nothing.
			addPhotoFile(photoPath);
		}
	}
	
	private void addPhotoFile(String photoPath) {
		// A photo is added only below PublicWay.note_num pictures and only when the file at the
		// path exists.
		if(pictureCount < PublicWay.note_num && photoPath != null && new File(photoPath).exists()){
			ImageItem item = new ImageItem();
			item.imageId = "";
			item.imagePath = photoPath;
			// Added to the shared list as well, so it lines up with the slot order used by the
			// viewer.
			Bimp.tempSelectBitmap.add(item);
			answerPhotoSlots[pictureCount].setVisibility(View.VISIBLE);
			answerPhotoSlots[pictureCount].findViewWithTag("img").setVisibility(View.GONE);
			answerPhotoSlots[pictureCount].findViewWithTag("txt").setVisibility(View.GONE);
			answerPhotoSlots[pictureCount].setBackground(new BitmapDrawable(item.getBitmap()));
			pictureCount++;
			if (pictureCount < 4) {
				answerPhotoSlots[pictureCount].setVisibility(View.VISIBLE);
				answerPhotoSlots[pictureCount].findViewWithTag("img").setVisibility(View.VISIBLE);
				answerPhotoSlots[pictureCount].findViewWithTag("txt").setVisibility(View.VISIBLE);
				answerPhotoSlots[pictureCount].setBackgroundColor(0xfff5f5f5);
			}
			// Kept in step with the slots so handleSlotClick can rebuild the shared list from
			// selectedItems.
			selectedItems[pictureCount-1] = item;
		}
	}

	@Override
	public void call(Object... o) {
		if(o[0]!=null){
			// o[0] is the payload, o[1] an index and o[2] the kind: 1 is a ready picture file, 2
			// is one upload result.
			int type = (Integer)o[2];
			if(type == 1){
				File file = (File)o[0];
				if(file.exists()){
					int id = (Integer)o[1];
					ImageItem item = new ImageItem();
					item.imageId = "";
					item.imagePath = file.getAbsolutePath();
					// The id is grouped by hundreds: below 100 question text, 100–199 analysis,
					// 200–299 reference answer, 300–399 earlier answer; for example 203 fills
					// answerItems[3].
					if(id<100){
						textImages[id] = item;
						textImageViews[id].setBackground(new BitmapDrawable(item.getBitmap()));
						textImageViews[id].setVisibility(View.VISIBLE);
					}else if(id<200 && id>=100){
						analysisImages[id-100] = item;
						analysisImageViews[id-100].setBackground(new BitmapDrawable(item.getBitmap()));
						analysisImageViews[id-100].setVisibility(View.VISIBLE);
					}else if(id<300 && id>=200){
						answerItems[id-200] = item;
						answerImageViews[id-200].setBackground(new BitmapDrawable(item.getBitmap()));
						answerImageViews[id-200].setVisibility(View.VISIBLE);
					}else if(id<400){
						lookAnswerItems[id-300] = item;
						lookAnswerImageViews[id-300].setBackground(new BitmapDrawable(item.getBitmap()));
						lookAnswerImageViews[id-300].setVisibility(View.VISIBLE);
					}
				}
			}else if(type==2){
				int order = (Integer)o[1];
				JSONObject result = (JSONObject)o[0];
				// The result is stored at its own slot index, and the answer is sent only once no
				// entry is still null, so results may arrive in any order.
				uploadResults[order] = result;
				int len = uploadResults.length;
				boolean flag = true;
				for(int i=0;i<len;i++){
					if(uploadResults[i]==null){
						flag = false;
						break;
					}
				}
				if(flag==true){
					submitAnswer();
				}
			}
		}
	}
	
	
	/**
	 * 提交答案
	 */
	private void submitAnswer(){
		try{
			// The request sends id and pId, plus a result object that holds the typed answer and
			// the uploaded attachments.
			JSONObject param = new JSONObject();;
			param.put("id", questionId);
	    	param.put("pId", parentId);
	    	
	    	JSONObject res = new JSONObject();
	    	// Newlines become <br> to match how handleMessage reads text back, so "a\nb" is sent
	    	// as "a<br>b".
	    	res.put("answer", answerEditText.getText().toString().trim().replace("\n", "<br>"));
	    	
			// Left out entirely when no pictures were chosen, since uploadResults is then null.
			if(uploadResults!=null && uploadResults.length>0){
	    		int len = uploadResults.length;
	    		List<JSONObject> attachs = new ArrayList<JSONObject>();
	    		for(int i=0;i<len;i++){
	    			JSONObject temp = new JSONObject();
	    			JSONObject result = uploadResults[i];
	    			// Only uploads with errorCode 0 and a result object become attachments, so an
	    			// empty result from a picture that could not be sized adds nothing.
	    			if(result.has("errorCode") && result.getInt("errorCode")==0){
	    				if(result.has("result")){
	    					JSONObject re = result.getJSONObject("result");
	    					temp.put("name", re.getString("name"));
				        	temp.put("savePath", re.getString("savePath"));
	    		        	temp.put("space", re.getInt("space"));
		    		    	attachs.add(temp);
	    				}
	    			}
	    		}
	    		// Each attachment carries the name, savePath and space given back by the upload.
	    		res.put("attachs", attachs);
	    	}
			
	    	param.put("result", res);
	    	
	    	// The reply comes back as submitCoursewareDataByStudent in handleMessage, which closes
	    	// the screen.
	    	NetUtil.sendGetMessage(param, "submitCoursewareDataByStudent", getHandler());
		}catch(Exception e){}
	}

	@Override
	public void receive(Object... o) {
		// A file path from elsewhere goes through the same checks as a camera photo.
		addPhotoFile((String)o[0]);
	}

}
