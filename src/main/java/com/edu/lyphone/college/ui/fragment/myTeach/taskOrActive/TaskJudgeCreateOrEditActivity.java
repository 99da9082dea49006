/*
 * Android screen for creating or editing a true/false question with a name, question text, a
 * chosen answer, an optional analysis, and up to four pictures each for the text and the analysis.
 * In edit mode it loads the question through "getCoursewareFileById" and downloads its
 * attachments, which come back through call() as files tagged with a slot index. Pictures are
 * picked through AddPictureDialog, selectPic and onActivityResult, which share the static
 * Bimp.tempSelectBitmap list, and isTextSelected says which group a result belongs to. On submit
 * the pictures are uploaded, their JSON results are gathered in uploadResults through call(), and
 * once every result is in, submitQuestion sends an add or edit request. handleMessage closes the
 * screen when that request is answered.
 */
package com.edu.lyphone.college.ui.fragment.myTeach.taskOrActive;

import android.content.Intent;
import android.graphics.Color;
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.edu.lyphone.college.R;
import com.edu.lyphone.college.dialog.AddPictureDialog;
import com.edu.lyphone.college.interfaces.ICallback;
import com.edu.lyphone.college.interfaces.INodeSel;
import com.edu.lyphone.college.interfaces.IPicSelect;
import com.edu.lyphone.college.ui.AlbumActivity2;
import com.edu.lyphone.college.ui.BaseActivity;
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
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import utility.StorageUtil;

public class TaskJudgeCreateOrEditActivity extends BaseActivity implements OnClickListener, ICallback, INodeSel, IPicSelect
{
	private TextView titleView;
	
	private EditText nameEdit;
	private EditText contentEdit;
	/**
	 * The four tappable picture slots for the question text; the slot just after the filled ones
	 * shows an add placeholder.
	 */
	private LinearLayout[] textPicSlots;
	/**
	 * Number of text pictures counted as filled; slots below this index should hold an ImageItem
	 * in textImages.
	 */
	private int textPicCount;
	private ImageItem[] textImages = new ImageItem[4];
	
	private TextView trueView;
	private TextView falseView;

	private EditText analysisEdit;
	private LinearLayout[] analysisPicSlots;
	private int analysisPicCount;
	private ImageItem[] analysisImages = new ImageItem[4];
	
	/**
	 * isTextSelected records whether the last picture action targeted the text group (true) or the
	 * analysis group, so later activity results update the right arrays.
	 */
	private boolean isCreate, isTextSelected;
	
	private int parentId;
	/**
	 * -1 means no existing question id was passed, which forces create-style behaviour.
	 */
	private int fileId = -1;

	/**
	 * The answer view that is currently highlighted, either trueView or falseView.
	 */
	private TextView selectedType;

	private TextView submitView;
	
	/**
	 * Output file for the camera capture; it stays null when external storage is not mounted.
	 */
	private String photoPath;
	
	private CProgressDialog progressDialog;

	/**
	 * One slot per picture being uploaded, text pictures first and then analysis pictures;
	 * submission waits until no slot is null.
	 */
	private JSONObject[] uploadResults;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// Android requires window features to be requested before content is added, so this comes
		// before setContentView.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gap_filling_create_or_edit);
		
		errView = (TextView) findViewById(R.id.errView);
		titleView = (TextView) findViewById(R.id.titleView);
		nameEdit = (EditText) findViewById(R.id.nameEdit);
		contentEdit = (EditText) findViewById(R.id.contentEdit);
		submitView = (TextView) findViewById(R.id.btnSubmit);
		trueView = (TextView) findViewById(R.id.trueView);
		falseView = (TextView) findViewById(R.id.falseView);
		textPicSlots = new LinearLayout[4];
		textPicSlots[0] = (LinearLayout) findViewById(R.id.textPicLayout1);
		textPicSlots[1] = (LinearLayout) findViewById(R.id.textPicLayout2);
		textPicSlots[2] = (LinearLayout) findViewById(R.id.textPicLayout3);
		textPicSlots[3] = (LinearLayout) findViewById(R.id.textPicLayout4);
		analysisEdit = (EditText) findViewById(R.id.analysisEdit);
		analysisPicSlots = new LinearLayout[4];
		analysisPicSlots[0] = (LinearLayout) findViewById(R.id.analysisPicLayout1);
		analysisPicSlots[1] = (LinearLayout) findViewById(R.id.analysisPicLayout2);
		analysisPicSlots[2] = (LinearLayout) findViewById(R.id.analysisPicLayout3);
		analysisPicSlots[3] = (LinearLayout) findViewById(R.id.analysisPicLayout4);
		
		submitView.setOnClickListener(this);
		trueView.setOnClickListener(this);
		falseView.setOnClickListener(this);
		
		// The static selection list is shared with the album and viewer screens, so leftovers from
		// an earlier screen are dropped.
		Bimp.tempSelectBitmap.clear();
		
		for (int i = 0; i < 4; i++)
		{
			textPicSlots[i].setOnClickListener(this);
			analysisPicSlots[i].setOnClickListener(this);
		}
		
		Intent intent = getIntent();
		if (intent != null)
		{
			if (intent.hasExtra("id")) fileId = intent.getIntExtra("id", -1);
			if (intent.hasExtra("pId")) parentId = intent.getIntExtra("pId", -1);
			// Without an "action" extra isCreate stays false, so the screen behaves as an edit.
			if (intent.hasExtra("action")) isCreate = intent.getStringExtra("action").equals("create");
		}
		
		// New questions default to the true answer.
		selectedTypeView(trueView);
		
		// In create mode, or without an id, the form stays blank and nothing is fetched.
		if (isCreate || fileId == -1) return;
		
		titleView.setText(R.string.lbl_edit_task_judge);
		
		try
		{
			progressDialog = CProgressDialog.createDialog(this);
			progressDialog.show();
			
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("id", fileId);
			// The reply is processed in handleMessage, which also dismisses this progress dialog.
			NetUtil.sendGetMessage(jsonObject, "getCoursewareFileById", getHandler());
		}
		catch(Exception e) {}
	}
	
	@Override
	public boolean handleMessage(Message msg)
	{
		// Any message ends the waiting state: the dialog is dismissed and submit is re-enabled,
		// even for a failed request.
		if (progressDialog != null)
		{
			progressDialog.dismiss();
			progressDialog = null;
		}
		submitView.setEnabled(true);
		
		if (super.handleMessage(msg))
		{
			switch(msg.what)
			{
			// Replies are told apart by their "method" field.
			case -16777214:
				if (msg.obj != null && msg.obj instanceof JSONObject)
				{
					JSONObject jsonObject = (JSONObject) msg.obj;

					try
					{
						if (jsonObject.has("method"))
						{
							String methodName = jsonObject.getString("method");
	
							if (methodName.equals("getCoursewareFileById") && jsonObject.has("result"))
							{
								JSONObject resultObj = jsonObject.getJSONObject("result");
								if (resultObj.has("list"))
								{
									JSONObject fileObj = resultObj.getJSONObject("list");
									if (fileObj.has("text"))
									{
										// Line breaks travel as "<br>" on the server side, the
										// reverse of the conversion in submitQuestion.
										String questionText = fileObj.getString("text").trim().replace("<br>", "\n");
										if (questionText != null)  contentEdit.setText(questionText);
									}
									
									if (fileObj.has("name")) nameEdit.setText(fileObj.getString("name"));
									
									if (fileObj.has("answer"))
									{
										// "0" means true, matching the 0 that submitQuestion sends
										// for trueView.
										if (fileObj.getString("answer").equals("0")) selectedTypeView(trueView);
										else selectedTypeView(falseView);
									}
									
									if (fileObj.has("analysis"))
									{
										String analysisText = fileObj.getString("analysis").trim().replace("<br>", "\n");
										if (analysisText != null) analysisEdit.setText(analysisText);
									}
									
									if (fileObj.has("attachs"))
									{
										// Text attachments get indexes 0, 1, … and analysis
										// attachments get 100, 101, … so call() can route each
										// download back to its slot. For example, attachments
										// [text, analysis, text] get 0, 100, 1, giving
										// textPicCount 2 and analysisPicCount 1.
										int textIndex = 0, analysisIndex = 0, index = 0;
										
										JSONArray attachList = fileObj.getJSONArray("attachs");
										int len = attachList.length();
										
										for(int i = 0; i < len; i++)
										{
											if("text".equals(attachList.getJSONObject(i).getString("attachType")))
											{
												index = textIndex;
												textIndex++;
											}
											else
											{
												index = 100 + analysisIndex;
												analysisIndex++;
											}
											
											JSONObject fileJsonObject = attachList.getJSONObject(i);
											// This screen is passed as the callback together with
											// the index, and call() places the downloaded file
											// into the matching slot.
											SystemUtil.downloadFile(fileJsonObject.getString("savePath"), fileJsonObject.getString("name"), fileJsonObject.getInt("space"), this, index);
										}
										
										// Counts are set before the downloads finish, so picsReady
										// reports false until every slot has its ImageItem.
										textPicCount = textIndex;
										analysisPicCount = analysisIndex;
										
										// If the group is below the picture limit, the next empty
										// slot is shown as the add placeholder.
										if (textPicCount < PublicWay.note_num)
										{
											textPicSlots[textPicCount].setVisibility(View.VISIBLE);
											textPicSlots[textPicCount].findViewWithTag("img").setVisibility(View.VISIBLE);
											textPicSlots[textPicCount].findViewWithTag("txt").setVisibility(View.VISIBLE);
											textPicSlots[textPicCount].setBackgroundColor(0xfff5f5f5);
										}
										
										if (analysisPicCount < PublicWay.note_num)
										{
											analysisPicSlots[analysisPicCount].setVisibility(View.VISIBLE);
											analysisPicSlots[analysisPicCount].findViewWithTag("img").setVisibility(View.VISIBLE);
											analysisPicSlots[analysisPicCount].findViewWithTag("txt").setVisibility(View.VISIBLE);
											analysisPicSlots[analysisPicCount].setBackgroundColor(0xfff5f5f5);
										}
									}
								}
							}
							
							// A reply to either save request ends the screen with RESULT_OK for
							// the caller.
							if (methodName.equals("addCoursewareLessonFile") || methodName.equals("editCoursewareFile"))
							{
								setResult(RESULT_OK);
								finish();
							}
						}
					}
					catch(Exception e)
					{
						Log.e("err", e.getMessage());
					}
				}
				break;
			}
		}
		
		return false;
	}

	/**
	 * Highlights v and restores the outline style on the previously selected view; selecting the
	 * already selected view does nothing.
	 */
	public void selectedTypeView(TextView v)
	{
		if (selectedType != v)
		{
			if (selectedType != null)
			{
				selectedType.setTextColor(0xff00a4ff);
				selectedType.setBackgroundResource(R.drawable.shape_blue_stroke);
			}
			
			selectedType = v;
			selectedType.setTextColor(Color.WHITE);
			selectedType.setBackgroundResource(R.drawable.shape_blue_new);
		}
	}
	
	@Override
	public void onClick(View v)
	{
		if (v == textPicSlots[0]) openPicSlot(0, true);
		else if (v == textPicSlots[1]) openPicSlot(1, true);
		else if (v == textPicSlots[2]) openPicSlot(2, true);
		else if (v == textPicSlots[3]) openPicSlot(3, true);
		else if (v == analysisPicSlots[0]) openPicSlot(0, false);
		else if (v == analysisPicSlots[1]) openPicSlot(1, false);
		else if (v == analysisPicSlots[2]) openPicSlot(2, false);
		else if (v == analysisPicSlots[3]) openPicSlot(3, false);
		else if (v == trueView) selectedTypeView(trueView);
		else if (v == falseView) selectedTypeView(falseView);
		
		// This is a separate if, not part of the chain above, because submitView matches none of
		// those views.
		if (v == submitView)
		{
			// Submit is disabled to block double submission and is re-enabled on every exit path
			// or in handleMessage.
			submitView.setEnabled(false);
			errView.setVisibility(View.GONE);
			// -1 means no error so far; otherwise this holds the string resource id that is shown.
			int errStr = -1;

			if (RegularUtil.isEmpty(nameEdit.getText())) errStr = R.string.error_null_questionname;
			else if (SystemUtil.isIncludeEmojiCharacter(nameEdit.getText().toString())) errStr =  R.string.error_emoji_content;
			
			if (errStr == -1)
			{
				if (RegularUtil.isEmpty(contentEdit.getText())) errStr = R.string.error_null_content;
				else if (SystemUtil.isIncludeEmojiCharacter(contentEdit.getText().toString())) errStr =  R.string.error_emoji_content;
			}
			
			// If a counted picture has not loaded yet, for example while an edit-mode download is
			// still pending, submit quietly does nothing.
			if (errStr == -1 && !picsReady())
			{
				submitView.setEnabled(true);
				return;
			}
			
			if (errStr != -1)
			{
				submitView.setEnabled(true);
				errView.setVisibility(View.VISIBLE);
				errView.setText(errStr);
			}
			else
			{
				progressDialog = CProgressDialog.createDialog(this);
				progressDialog.show();
				
				// Text pictures upload with indexes 0..textPicCount-1, and analysis pictures with
				// 100+textPicCount+i, which call() reduces to textPicCount+i so all results land
				// in one ordered array. With 2 text and 1 analysis picture the indexes are 0, 1
				// and 102, filling slots 0, 1 and 2.
				if ((textPicCount + analysisPicCount) > 0)
				{
					uploadResults = new JSONObject[textPicCount + analysisPicCount];
	
					if (textPicCount > 0)
					{
						for (int i = 0; i < textPicCount; i++)
						{
							String imgPath = checkImgSize(textImages[i].getImagePath());
							// When checkImgSize returns null, an empty result is stored directly
							// so the completion count still finishes; it has no errorCode, so
							// submitQuestion leaves it out.
							if (imgPath != null) new UploadFileTask(this, i).execute(imgPath);
							else call(new JSONObject(), i);
						}
					}
					
					if (analysisPicCount > 0)
					{
						for (int i = 0; i < analysisPicCount; i++)
						{
							String imgPath = checkImgSize(analysisImages[i].getImagePath());
							if (imgPath != null) new UploadFileTask(this, 100 + i + textPicCount).execute(imgPath);
							else call(new JSONObject(), 100 + i + textPicCount);
						}
					}
				}
				else
				{
					// Cleared so that an array from an earlier submission is not sent with this
					// one.
					uploadResults = null;
					submitQuestion();
				}
			}
		}
	}

	/**
	 * True only when every counted slot in both groups holds an ImageItem.
	 */
	private boolean picsReady()
	{
		for (int i = 0; i < textPicCount; i++) if (textImages[i] == null) return false;
		for (int i = 0; i < analysisPicCount; i++) if (analysisImages[i] == null) return false;
		return true;
	}

	/**
	 * Tapping an empty slot while the group has room opens the add-picture dialog. Tapping a
	 * filled slot loads the group's pictures into the shared list and opens the viewer at that
	 * position with deletion allowed, request code 5.
	 */
	private void openPicSlot(int index, boolean textPic)
	{
		errView.setVisibility(View.GONE);
		
		ImageItem[] tempImages;
		int tempPicCount;
		
		if (textPic)
		{
			tempImages = textImages;
			tempPicCount = textPicCount;
			// Remembered so that selectPic and onActivityResult act on this group.
			isTextSelected = true;
		}
		else
		{
			tempImages = analysisImages;
			tempPicCount = analysisPicCount;
			isTextSelected = false;
		}

		if (index >= tempPicCount && tempPicCount < 4)
		{
			AddPictureDialog dialog = new AddPictureDialog(this, false);
			dialog.setCanceledOnTouchOutside(true);
			dialog.setParent(this);
			dialog.show();
		}
		else
		{
			if (tempImages != null)
			{
				int len = tempImages.length;
				
				Bimp.tempSelectBitmap.clear();
				
				for (int i = 0; i < len; i++)
				{
					if (tempImages[i] != null) Bimp.tempSelectBitmap.add(tempImages[i]);		
				}
			}
			
			if (Bimp.tempSelectBitmap.size() > 0)
			{
				Intent intent = new Intent();
				intent.putExtra("position", "" + index);
				intent.putExtra("canDel", "true");
				intent.setClass(this, PhotoViewPager.class);
				startActivityForResult(intent, 5);
			}
		}
	}

	@Override
	public void selectPic(int selType)
	{
		if (selType == 0)
		{
			ImageItem[] tempImages;
			
			if (isTextSelected) tempImages = textImages;
			else tempImages = analysisImages;
			
			if (tempImages != null)
			{
				int len = tempImages.length;
				
				Bimp.tempSelectBitmap.clear();
				
				for (int i = 0; i < len; i++)
				{
					if (tempImages[i] != null) Bimp.tempSelectBitmap.add(tempImages[i]);		
				}
			}
			
			Intent intent = new Intent(this, AlbumActivity2.class);
			intent.putExtra("limit", PublicWay.note_num);
			startActivityForResult(intent, 4);
		}
		else if (selType == 1) takePhoto(6);
	}
	
	public void takePhoto(int requestCode)
	{
		// Reset first so that a failed storage check leaves no stale path behind.
		photoPath = null;
		String status = Environment.getExternalStorageState();
        if (status.equals(Environment.MEDIA_MOUNTED))
        {
        	Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            
            // A millisecond timestamp names the file, and the camera writes the full image to it
            // through EXTRA_OUTPUT.
            photoPath = StorageUtil.getReceiveFileDir() + String.valueOf(System.currentTimeMillis()) + ".jpg";
            
            intent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(photoPath)));
            
            startActivityForResult(intent, requestCode);
        }
        else Log.i("SD card", "SD card is not avaiable/writeable right now.");
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		
		LinearLayout[] tempViews;
		ImageItem[] tempImages;
		
		if (isTextSelected)
		{
			tempViews = textPicSlots;
			tempImages = textImages;
		}
		else
		{
			tempViews = analysisPicSlots;
			tempImages = analysisImages;
		}
		
		// resultCode 4 or 18 replaces the whole group from the shared list. All four slots are
		// reset to hidden placeholders except the first, then the first len are filled. With len
		// 2, slots 0 and 1 show pictures, slot 2 is the add placeholder and slot 3 stays hidden.
		if (resultCode == 4 || resultCode == 18)
		{
			for (int i = 0; i < 4; i++)
			{
				if (i == 0) tempViews[i].setVisibility(View.VISIBLE);
				else tempViews[i].setVisibility(View.GONE);
				
				tempImages[i] = null;
				
				tempViews[i].findViewWithTag("img").setVisibility(View.VISIBLE);
				tempViews[i].findViewWithTag("txt").setVisibility(View.VISIBLE);
				tempViews[i].setBackgroundResource(R.color.background_gray_f5);
			}
			
			int len = Bimp.tempSelectBitmap.size();
			
			if (isTextSelected) textPicCount = len;
			else analysisPicCount = len;
			
			if (len > 0)
			{	
				for (int i = 0; i < len; i++)
				{
					tempImages[i] = Bimp.tempSelectBitmap.get(i);
					tempViews[i].setVisibility(View.VISIBLE);
					tempViews[i].findViewWithTag("img").setVisibility(View.GONE);
					tempViews[i].findViewWithTag("txt").setVisibility(View.GONE);
					tempViews[i].setBackground(new BitmapDrawable(Bimp.tempSelectBitmap.get(i).getBitmap()));
				}
				
				if (len < 4) tempViews[len].setVisibility(View.VISIBLE);
			}
		}
		else if (resultCode == 5)
		{
			int len = Bimp.tempSelectBitmap.size();
			int picCount;
			
			if (isTextSelected) picCount = textPicCount;
			else picCount = analysisPicCount;
			
			if (picCount > len)
			{
				for (int i = 0; i < len; i++)
				{
					tempImages[i] = Bimp.tempSelectBitmap.get(i);
					tempViews[i].setBackground(new BitmapDrawable(Bimp.tempSelectBitmap.get(i).getBitmap()));
				}
				
				// The loop runs through picCount inclusive, and the i < 4 guard keeps it inside
				// the four slots.
				for (int i = len; i <= picCount; i++)
				{
					if (i < 4)
					{
						tempViews[i].setVisibility(View.GONE);
						tempImages[i] = null;
					}
				}
				
				tempViews[len].setVisibility(View.VISIBLE);
				tempViews[len].findViewWithTag("img").setVisibility(View.VISIBLE);
				tempViews[len].findViewWithTag("txt").setVisibility(View.VISIBLE);
				tempViews[len].setBackgroundColor(0xfff5f5f5);
				
				if (isTextSelected) textPicCount = len;
				else analysisPicCount = len; 
			}
		}
		else if (requestCode == 6)
		{
			String path = photoPath;
			
			LinearLayout[] tempViews2;
			ImageItem[] tempImages2;
			int picCount;
					
			if (isTextSelected)
			{
				tempViews2 = textPicSlots;
				tempImages2 = textImages;
				picCount = textPicCount;
			}
			else
			{
				tempViews2 = analysisPicSlots;
				tempImages2 = analysisImages;
				picCount = analysisPicCount;
			}
			
			if (picCount < PublicWay.note_num)
			{
				path = checkImgSize(path);
				File file = null;
				
				if (path != null)
				{
					file = new File(path);
					
					if (file.exists())
					{
						ImageItem takePhoto = new ImageItem();
						takePhoto.imageId = "";
						takePhoto.imagePath = path;
						// The photo is also added to the shared list so that a later album or
						// viewer call includes it.
						Bimp.tempSelectBitmap.add(takePhoto);
						
						tempImages2[picCount] = takePhoto;
						
						tempViews2[picCount].setVisibility(View.VISIBLE);
						tempViews2[picCount].findViewWithTag("img").setVisibility(View.GONE);
						tempViews2[picCount].findViewWithTag("txt").setVisibility(View.GONE);
						tempViews2[picCount].setBackground(new BitmapDrawable(takePhoto.getBitmap()));
						
						picCount++;
						
						if (isTextSelected) textPicCount = picCount;
						else analysisPicCount = picCount;
						
						// After appending, the following slot becomes the add placeholder unless
						// all four are used.
						if (picCount < 4)
						{
							tempViews2[picCount].setVisibility(View.VISIBLE);		
							tempViews2[picCount].findViewWithTag("img").setVisibility(View.VISIBLE);
							tempViews2[picCount].findViewWithTag("txt").setVisibility(View.VISIBLE);
							tempViews2[picCount].setBackgroundColor(0xfff5f5f5);
						}
					}
				}
			}
		}
	}

	@Override
	public void call(Object... args)
	{
		// Receives two kinds of callbacks: a File (args[1] is the slot index) when a download
		// finishes, and a JSONObject when an upload or a skipped upload finishes.
		if (args[0] != null)
		{
			if (args[0] instanceof File)
			{
				File f = ((File) args[0]);
				
				if (f.exists())
				{
					int index = (Integer)args[1];

					ImageItem imgItem = new ImageItem();
					imgItem.imageId = "";
					imgItem.imagePath = f.getAbsolutePath();
					
					// indexes from 100 upward belong to the analysis pictures
					if (index < 100)
					{
						textImages[index] = imgItem;
						textPicSlots[index].findViewWithTag("img").setVisibility(View.GONE);
						textPicSlots[index].findViewWithTag("txt").setVisibility(View.GONE);
						textPicSlots[index].setBackground(new BitmapDrawable(imgItem.getBitmap()));
						textPicSlots[index].setVisibility(View.VISIBLE);
					}
					else
					{
						analysisImages[index - 100] = imgItem;
						analysisPicSlots[index - 100].findViewWithTag("img").setVisibility(View.GONE);
						analysisPicSlots[index - 100].findViewWithTag("txt").setVisibility(View.GONE);
						analysisPicSlots[index - 100].setBackground(new BitmapDrawable(imgItem.getBitmap()));
						analysisPicSlots[index - 100].setVisibility(View.VISIBLE);
					}
				}
			}
			else if (args[0] instanceof JSONObject)
			{
				int index = (Integer)args[1];
				
				// Both encodings reduce to the position in uploadResults, because analysis uploads
				// were numbered 100+textPicCount+i.
				if (index >= 100) index = index - 100;
				
				JSONObject jsonObject = (JSONObject)args[0];
				
				uploadResults[index] = jsonObject;
				
				boolean check = true;
				
				int len = uploadResults.length;
				
				for(int j = 0; j < len; j++)
				{
					if (uploadResults[j] == null)
					{
						check = false;
						break;
					}
				}
				
				// Submission happens only once, on the callback that fills the last empty result
				// slot, whatever order the uploads finish in.
				if (check) submitQuestion();
			}
		}
	}
	
	/**
	 * Builds the question payload and sends it as an add in create mode, or as an edit with the
	 * file id otherwise. The server reply is handled in handleMessage.
	 */
	private void submitQuestion()
	{
		try
		{
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("type", "question");
			jsonObject.put("pId", parentId);
			jsonObject.put("name", nameEdit.getText().toString().trim());
			jsonObject.put("questionType", "panduan");
			
			String text = contentEdit.getText().toString().trim().replace("\n", "<br>");
			if (text != null) jsonObject.put("text", text);
			
			// 0 encodes true and 1 encodes false, the reverse of the decoding in handleMessage.
			jsonObject.put("answer", selectedType == trueView ? 0 : 1);
			
			if (!RegularUtil.isEmpty(analysisEdit.getText())) jsonObject.put("analysis", analysisEdit.getText().toString().trim().replace("\n", "<br>"));
					
			if (uploadResults != null && uploadResults.length > 0)
			{
				int len = uploadResults.length;
				
				JSONObject jsonObject2;
				JSONObject jsonObject3;
				List<JSONObject> questionAttach = new ArrayList<JSONObject>();
				
				for (int j = 0; j < len; j++)
				{
					jsonObject2 = new JSONObject();
					jsonObject3 = uploadResults[j];
					
					// Only uploads that returned errorCode 0 with a result become attachments.
					// Position j decides the group, because text results occupy the first
					// textPicCount slots.
					if (jsonObject3.has("errorCode") && jsonObject3.getInt("errorCode") == 0 && jsonObject3.has("result"))
					{
						JSONObject resultObj = jsonObject3.getJSONObject("result");
						jsonObject2.put("attachType", j < textPicCount ? "text" : "analysis");
						jsonObject2.put("name", resultObj.getString("name"));
						jsonObject2.put("savePath", resultObj.getString("savePath"));
						jsonObject2.put("space", resultObj.getInt("space"));
						questionAttach.add(jsonObject2);
					}
				}
				
				jsonObject.put("questionAttach", questionAttach);
			}
			
			if (isCreate) NetUtil.sendGetMessage(jsonObject, "addCoursewareLessonFile", getHandler());
			else
			{
				jsonObject.put("id", fileId);
				NetUtil.sendGetMessage(jsonObject, "editCoursewareFile", getHandler());
			}
		}
		catch(Exception e) {}
	}
	
	/**
	 * Node selection has no role on this screen; both INodeSel callbacks do nothing.
	 */
	@Override
	public void selectNode(View view) {}

	@Override
	public void onNodeViewClick(View v1, View v2) {}
}
