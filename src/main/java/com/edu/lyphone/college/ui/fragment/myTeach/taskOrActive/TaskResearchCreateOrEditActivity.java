/*
 * Lets a teacher create or edit one survey question (name, text, single or multiple choice with
 * lettered options, and up to four question images), then sends it to the server. onCreate reads
 * the record ids and action from the Intent; in edit mode it requests the stored record, and
 * handleMessage fills the form and starts image downloads, which come back through call. Images
 * are added through the album, camera or viewer screens, with Bimp.tempSelectBitmap as the shared
 * list passed to and from them, and onActivityResult redraws the four slots. On submit each image
 * is uploaded, call gathers the replies in uploadResults, and submitQuestion posts the question
 * once every slot is filled; the server's save reply closes the screen.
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
import com.edu.lyphone.college.ui.adapter.TaskResearchAdapter;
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
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import utility.StorageUtil;

public class TaskResearchCreateOrEditActivity extends BaseActivity implements View.OnClickListener, ICallback, INodeSel, IPicSelect {
	
	private TextView titleView;
	private EditText nameEdit;
	private EditText contentEdit;
	private TextView submitButton;
	private LinearLayout[] imageLayouts;		// 题目图片 LinearLayout
	private TextView multiTypeView;				// 多选 TextView
	private TextView singleTypeView;			// 单选 TextView
	private ImageView addButton;
	private ImageView removeButton;
	private NoScrollGridView optionGrid;
	private CProgressDialog progressDialog;
	
	/**
	 * True only when the Intent's action extra equals "create"; it picks the add or edit request
	 * in submitQuestion and, with recordId, decides whether onCreate loads a stored record.
	 */
	private boolean isCreate;
	private ArrayList<String> letters;			// ABCD...
	private TextView selectedTypeView;			// 标记多选或单选的 TextView
	/**
	 * Slot i matches imageLayouts[i]; a null entry below imageCount makes submit stop without
	 * sending anything.
	 */
	private ImageItem[] selectedImages = new ImageItem[4];	// 题目图片集合
	
	private int imageCount;						// 题目图片数量
	/**
	 * recordId stays -1 when no id extra is given, which makes onCreate show an empty form even if
	 * the action is not "create".
	 */
	private int parentId, recordId = -1;		// 上、本级调研文件 ID
	/**
	 * Kept apart from singleSelectCount, so switching type brings back that type's own option
	 * count.
	 */
	private int multiSelectCount = 4;			// 多选时的选项个数
	private int singleSelectCount = 4;			// 单选时的选项个数
	private int singleAnswer = -1;				// 单选选项答案(仅有一个)
	private Map<Integer, Integer> multiAnswers = new HashMap<Integer, Integer>();	// 多选选项答案列表(多于一个)
	private String photoPath;					// 拍照
	/**
	 * Sized to imageCount on submit; each entry stays null until its upload reports back through
	 * call, and submission waits until none is null.
	 */
	private JSONObject[] uploadResults;			// 题分析和图片提交成功后，上传返回结果集合
	
	/**
	 * Set true by the first image-slot click; selectPic and onActivityResult use the image arrays
	 * only while it is set.
	 */
	private boolean pickingImages;				// 标记是否是在选择题目图片
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// Window features must be requested before setContentView, or Android throws.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_create_task_quest);
		errView = (TextView) findViewById(R.id.top_err);
		titleView = (TextView) findViewById(R.id.top_title);
		nameEdit = (EditText) findViewById(R.id.quest_name);
		contentEdit = (EditText) findViewById(R.id.quest_content);
		optionGrid = (NoScrollGridView) findViewById(R.id.quest_option_grid);
		submitButton = (TextView) findViewById(R.id.submit_button);
		addButton = (ImageView) findViewById(R.id.option_add_button);
		removeButton = (ImageView) findViewById(R.id.option_remove_button);
		imageLayouts = new LinearLayout[] {(LinearLayout) findViewById(R.id.quest_image_1),
			(LinearLayout) findViewById(R.id.quest_image_2), (LinearLayout) findViewById(R.id.quest_image_3),
			(LinearLayout) findViewById(R.id.quest_image_4)};
		singleTypeView = (TextView) findViewById(R.id.quest_single_type);
		multiTypeView = (TextView) findViewById(R.id.quest_multi_type);
		submitButton.setOnClickListener(this);
		singleTypeView.setOnClickListener(this);
		multiTypeView.setOnClickListener(this);
		addButton.setOnClickListener(this);
		removeButton.setOnClickListener(this);
		
		// Empties the shared selection list so images left over from another screen are not shown
		// here.
		Bimp.tempSelectBitmap.clear();
		for (int i = 0; i < 4; i++)
			imageLayouts[i].setOnClickListener(this);
		
		// 解析从上一个 Activity 接收到的数据
		Intent intent = getIntent();
		if (intent != null)
		{
			if (intent.hasExtra("id"))
				recordId = intent.getIntExtra("id", -1);
			if (intent.hasExtra("pId"))
				parentId = intent.getIntExtra("pId", -1);
			if (intent.hasExtra("action"))
				isCreate = intent.getStringExtra("action").equals("create");
		}
		
		selectedTypeView(singleTypeView);
		letters = new ArrayList<String>();
		// Builds the list "A".."Z" that showOptions slices for option labels.
		for (int i = 0; i < 26; i++)
			letters.add("ABCDEFGHIJKLMNOPQRSTUVWXYZ".substring(i, i + 1));
		
		// Loads the record only in edit or view mode with a real id; otherwise the form starts
		// with four options.
		if ((isCreate == false) && (recordId != -1))
		{
			// 编辑、查看状态
			titleView.setText(R.string.my_teaching_task_result_title);
			
			try
			{
				progressDialog = CProgressDialog.createDialog(this, null, 600000L);
				progressDialog.show();
				
				JSONObject request = new JSONObject();
				request.put("id", recordId);
				// The reply arrives in handleMessage under the method name getCoursewareFileById.
				NetUtil.sendGetMessage(request, "getCoursewareFileById", getHandler());
			}
			catch (Exception e)
			{
			}
		}
		else
		{
			// 创建
			showOptions(4);
		}
	}
	
	/**
	 * 显示多选或单选的选项列表
	 * 
	 * @param optionCount
	 */
	private void showOptions(int optionCount)
	{
		// subList is a view of letters, so optionCount must lie between 0 and 26 or it throws;
		// e.g. 6 shows A to F.
		List<String> contents = letters.subList(0, optionCount);
		TaskResearchAdapter adapter = new TaskResearchAdapter(this, contents, null);
		adapter.setParent(this);
		optionGrid.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}
	
	@Override
	public boolean handleMessage(Message msg)
	{
		// Any reply, success or error, closes the progress dialog and re-enables submit, so a
		// failed send can be retried.
		if (progressDialog != null)
		{
			progressDialog.dismiss();
			progressDialog = null;
		}
		
		submitButton.setEnabled(true);
		
		// The switch runs only when the base class accepts the message.
		if (super.handleMessage(msg))
		{
			switch (msg.what)
			{
				case -16777214 :
					if (msg.obj != null)
					{
						if (msg.obj instanceof JSONObject)
						{
							final JSONObject request = (JSONObject) msg.obj;
							
							try
							{
								if (request.has("method"))
								{
									String method = request.getString("method");
									
									if (method.equals("getCoursewareFileById"))
									{
										if (request.has("result"))
										{
											final JSONObject rtnObj = request.getJSONObject("result");
											if (rtnObj.has("list"))
											{
												final JSONObject quest = rtnObj.getJSONObject("list");
												
												boolean singleType = false;
												if (quest.has("chooseType"))// duoxuan,danxuan
												{
													String choose = quest.getString("chooseType");
													if (choose.equals("danxuan"))
													{
														singleType = true;
														selectedTypeView(singleTypeView);
													}
													else
														selectedTypeView(multiTypeView);
												}
												
												if (quest.has("text"))
												{
													String content = quest.getString("text");
													// Reverses the newline to <br> conversion done in
													// submitQuestion.
													content = content.trim().replace("<br>", "\n");
													if (content != null)
														contentEdit.setText(content);
												}
												
												if (quest.has("name"))
												{
													String name = quest.getString("name");
													nameEdit.setText(name);
												}
												
												// Stays -1 when the record has no selectCount.
												int chooseCount = -1;
												if (quest.has("selectCount"))
													chooseCount = quest.getInt("selectCount");
												
												if (quest.has("answer"))
												{
													String answer = quest.getString("answer");
													if (singleType == false)
													{
														multiSelectCount = chooseCount;
														
														int len = answer.length();
														for (int i = 0; i < len; i++)
														{
															String ans = answer.substring(i, i + 1);
															// Each answer letter becomes its index as a map key;
															// e.g. "AC" stores keys 0 and 2.
															int idx = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".indexOf(ans);
															if (idx != -1)
																multiAnswers.put(idx, idx);
														}
														
														showOptions(chooseCount);
													}
													else
													{
														singleSelectCount = chooseCount;
														
														// Index of the single answer letter, or -1 when the
														// answer is not one letter from A to Z.
														singleAnswer = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".indexOf(answer);
														Map<Integer, Integer> ans = new HashMap<Integer, Integer>();
														ans.put(singleAnswer, singleAnswer);
														showOptions(chooseCount);
													}
												}
												
												if (quest.has("attachs"))
												{
													JSONArray attachs = quest.getJSONArray("attachs");
													// Only attachments whose attachType is "text" get a
													// running slot number (0, 1, 2…). Every other
													// attachment is skipped.
													int len = attachs.length(), idx = 0;
													for (int i = 0; i < len; i++)
													{
														int idx2 = 0;
														JSONObject attach = attachs.getJSONObject(i);
														if ("text".equals(attach.getString("attachType")))
															idx2 = idx++;
														else
															continue;
														
														attach = attachs.getJSONObject(i);
														// Each download reports back through call with the
														// File and this slot index, which fills
														// selectedImages.
														SystemUtil.downloadFile(attach.getString("savePath"),
															attach.getString("name"), attach.getInt("space"), this, idx2);
													}
													
													// imageCount is the number of text attachments, so
													// the next slot is shown as the add placeholder;
													// e.g. two images make slot 2 the placeholder.
													imageCount = idx;
													if (imageCount < PublicWay.note_num)
													{
														imageLayouts[imageCount].setVisibility(View.VISIBLE);
														imageLayouts[imageCount].findViewWithTag("img").setVisibility(
															View.VISIBLE);
														imageLayouts[imageCount].findViewWithTag("txt").setVisibility(
															View.VISIBLE);
														imageLayouts[imageCount].setBackgroundColor(0xfff5f5f5);
													}
												}
											}
										}
									}
									
									// Both save replies end the screen with RESULT_OK so the
									// caller can refresh.
									if (method.equals("addCoursewareLessonFile") || method.equals("editCoursewareFile"))
									{
										setResult(RESULT_OK);
										finish();
									}
								}
							}
							catch (Exception e)
							{
								Log.e("err", e.getMessage());
							}
						}
					}
					break;
			}
		}
		
		// Always returns false, whatever was handled.
		return false;
	}
	
	/**
	 * Moves the highlight: the old view gets blue text on the edit shape, the new one white text
	 * on the blue ripple; choosing the already selected view changes nothing.
	 */
	public void selectedTypeView(final TextView view)
	{
		if (selectedTypeView != view)
		{
			if (selectedTypeView != null)
			{
				selectedTypeView.setTextColor(0xff00a4ff);
				selectedTypeView.setBackgroundResource(R.drawable.edit_text_shape);
			}
			selectedTypeView = view;
			selectedTypeView.setTextColor(0xffffffff);					// 设置字体颜色为白色
			selectedTypeView.setBackgroundResource(R.drawable.blue_ripple);
		}
	}
	
	@Override
	public void onClick(View v)
	{
		if (v == addButton)
		{
			if (selectedTypeView == singleTypeView)
			{
				if (singleSelectCount < 26)
				{
					// Although the bound is 26, growth stops at 9 with an alert, so adding takes a
					// type from 4 up to 9 options.
					if (singleSelectCount == 9)
					{
						showAlter(R.string.my_teaching_task_research_option_more);
						return;
					}
					
					singleSelectCount++;
					Map<Integer, Integer> ans = new HashMap<Integer, Integer>();
					ans.put(singleAnswer, singleAnswer);
					showOptions(singleSelectCount);
				}
			}
			else
			{
				if (multiSelectCount < 26)
				{
					if (multiSelectCount == 9)
					{
						showAlter(R.string.my_teaching_task_research_option_more);
						return;
					}
					
					multiSelectCount++;
					showOptions(multiSelectCount);
				}
			}
		}
		else if (v == removeButton)
		{
			if (selectedTypeView == singleTypeView)
			{
				// Removing never goes below four options.
				if (singleSelectCount > 4)
				{
					singleSelectCount--;
					Map<Integer, Integer> ans = new HashMap<Integer, Integer>();
					ans.put(singleAnswer, singleAnswer);
					showOptions(singleSelectCount);
				}
			}
			else
			{
				if (multiSelectCount > 4)
				{
					multiSelectCount--;
					// After the decrement the count equals the index of the dropped letter; e.g.
					// going from 6 to 5 removes the answer stored for F (index 5).
					multiAnswers.remove(multiSelectCount);
					showOptions(multiSelectCount);
				}
			}
		}
		else if (v == multiTypeView)	// 多选类型
		{
			// Switching to multiple choice shows its own option count and drops any earlier multi
			// answers.
			selectedTypeView(multiTypeView);
			showOptions(multiSelectCount);
			if (multiAnswers != null)
				multiAnswers.clear();
		}
		else if (v == singleTypeView)	// 单选类型
		{
			// Switching to single choice shows its own option count and clears the single answer.
			selectedTypeView(singleTypeView);
			showOptions(singleSelectCount);
			singleAnswer = -1;
		}
		else // 题目图片
		{
			// Only the four image slots reach onImageSlotClick; the submit button matches none of
			// them and falls through to the check below.
			if (v == imageLayouts[0])
				onImageSlotClick(0);
			else if (v == imageLayouts[1])
				onImageSlotClick(1);
			else if (v == imageLayouts[2])
				onImageSlotClick(2);
			else if (v == imageLayouts[3])
				onImageSlotClick(3);
		}
		
		if (v == submitButton)
		{
			submitButton.setEnabled(false);
			errView.setVisibility(View.GONE);
			
			int index = -1;
			// Name is checked before content, and only the first failing rule is shown in errView.
			if (RegularUtil.isEmpty(nameEdit.getText()))
				index = R.string.err_task_research_create_name;
			else if (SystemUtil.isIncludeEmojiCharacter(nameEdit.getText().toString()))
				index = R.string.err_emoji_character;
			
			if (index == -1)
			{
				if (RegularUtil.isEmpty(contentEdit.getText()))
					index = R.string.err_task_research_create_content;
				else if (SystemUtil.isIncludeEmojiCharacter(contentEdit.getText().toString()))
					index = R.string.err_emoji_character;
			}
			
			if (index != -1)
			{
				submitButton.setEnabled(true);
				errView.setVisibility(View.VISIBLE);
				errView.setText(index);
				return;
			}
			
			progressDialog = CProgressDialog.createDialog(this, null, 600000L);
			progressDialog.show();
			
			// 将本地的题目图片上传到服务器，若有图片，待图片上传成功后，再提交请求
			if (imageCount > 0)
			{
				for (int i = 0; i < imageCount; i++)
				{
					// A slot below imageCount with no image aborts the submit and re-enables the
					// button.
					if (selectedImages[i] == null)
					{
						progressDialog.dismiss();
						progressDialog = null;
						submitButton.setEnabled(true);
						return;
					}
				}
				uploadResults = new JSONObject[imageCount];
				if (imageCount > 0)
				{
					for (int i = 0; i < imageCount; i++)
					{
						// When no path comes back, an empty JSONObject fills the slot directly so
						// the completion count still reaches every slot; submitQuestion then skips
						// it because it has no errorCode.
						final String path = checkImgSize(selectedImages[i].getImagePath());
						if (path != null)
							new UploadFileTask(this, i).execute(path);
						else
							call(new JSONObject(), i);
					}
				}
			}
			else
			{
				uploadResults = null;
				// With no images there is nothing to upload, so the question is sent at once
				// without attachments.
				submitQuestion();
			}
		}
	}
	
	/**
	 * 在相应位置点击图片的事件
	 * 
	 * @param idx
	 */
	private void onImageSlotClick(int idx)
	{
		errView.setVisibility(View.GONE);
		
		ImageItem[] images = selectedImages;
		int count = imageCount;
		pickingImages = true;
		
		// Tapping a slot that holds an image, or any slot once four are set, opens the viewer;
		// tapping the empty placeholder opens the add dialog.
		if (idx < count || count >= 4)
		{
			if (images != null)
			{
				int len = images.length;
				Bimp.tempSelectBitmap.clear();
				for (int i = 0; i < len; i++)
				{
					if (images[i] != null)
						Bimp.tempSelectBitmap.add(images[i]);
				}
			}
			
			// The viewer opens only if at least one image exists.
			if (Bimp.tempSelectBitmap.size() > 0)
			{
				Intent intent = new Intent();
				intent.putExtra("position", "" + idx);
				intent.putExtra("canDel", "true");
				intent.setClass(this, PhotoViewPager.class);
				// The viewer's result is handled in onActivityResult under resultCode 5.
				startActivityForResult(intent, 5);
			}
		}
		else
		{
			// The dialog reports the user's choice back through selectPic.
			AddPictureDialog dialog = new AddPictureDialog(this, false);
			dialog.setCanceledOnTouchOutside(true);
			dialog.setParent(this);
			dialog.show();
		}
	}
	
	@Override
	public void selectNode(View view)
	{
	}
	
	@Override
	public void onNodeViewClick(View view, View listView_item)
	{
	}
	
	@Override
	public void selectPic(int type)
	{
		if (type == 0)
		{
			// Preloads the current images so the album screen starts with them already chosen.
			ImageItem[] images = pickingImages ? selectedImages : null;
			if (images != null)
			{
				int len = images.length;
				Bimp.tempSelectBitmap.clear();
				for (int i = 0; i < len; i++)
				{
					if (images[i] != null)
						Bimp.tempSelectBitmap.add(images[i]);
				}
			}
			Intent intent = new Intent(this, AlbumActivity2.class);
			intent.putExtra("limit", PublicWay.note_num);
			// The album's result is handled in onActivityResult under resultCode 4 or 18.
			startActivityForResult(intent, 4);
		}
		else if (type == 1)
			takePhoto(6);
	}
	
	/**
	 * 拍照
	 * 
	 * @param requestCode
	 */
	public void takePhoto(final int requestCode)
	{
		// Cleared first so a failed start never leaves a stale path for the camera result.
		photoPath = null;
		
		String state = Environment.getExternalStorageState();
		if (state.equals(Environment.MEDIA_MOUNTED))
		{
			Intent getImageByCamera = new Intent("android.media.action.IMAGE_CAPTURE");
			// A timestamp file name gives each photo its own file in the receive directory.
			photoPath = StorageUtil.getReceiveFileDir() + String.valueOf(System.currentTimeMillis()) + ".jpg";
			// The camera writes the full image to this file, which the requestCode 6 branch then
			// reads from photoPath.
			getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(photoPath)));
			startActivityForResult(getImageByCamera, requestCode);
		}
		else
			Log.i("SD card", "SD card is not avaiable/writeable right now.");
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		
		// Both arrays are null unless pickingImages is set, and the branches below index them.
		ImageItem[] images = pickingImages ? selectedImages : null;
		LinearLayout[] layouts = pickingImages ? imageLayouts : null;
		
		// The album result replaces the whole selection with the contents of
		// Bimp.tempSelectBitmap.
		if (resultCode == 4 || resultCode == 18)
		{
			// Resets every slot first: slot 0 visible as a placeholder, the rest hidden, all
			// images cleared.
			for (int i = 0; i < 4; i++)
			{
				if (i == 0)
					layouts[i].setVisibility(View.VISIBLE);
				else
					layouts[i].setVisibility(View.GONE);
				images[i] = null;
				layouts[i].findViewWithTag("img").setVisibility(View.VISIBLE);
				layouts[i].findViewWithTag("txt").setVisibility(View.VISIBLE);
				layouts[i].setBackgroundResource(R.drawable.contents_imgs_bg);
			}
			
			// E.g. two returned images fill slots 0 and 1, slot 2 becomes the visible placeholder
			// and slot 3 stays hidden.
			int len = Bimp.tempSelectBitmap.size();
			if (len > 0)
			{
				for (int i = 0; i < len; i++)
				{
					images[i] = Bimp.tempSelectBitmap.get(i);
					layouts[i].setVisibility(View.VISIBLE);
					layouts[i].findViewWithTag("img").setVisibility(View.GONE);
					layouts[i].findViewWithTag("txt").setVisibility(View.GONE);
					layouts[i].setBackground(new BitmapDrawable(Bimp.tempSelectBitmap.get(i).getBitmap()));
				}
				
				if (len < 4)
					layouts[len].setVisibility(View.VISIBLE);
			}
			
			if (pickingImages)
				imageCount = len;
		}
		else if (resultCode == 5)
		{
			// The viewer result acts only when images were deleted, that is when the list is now
			// shorter than imageCount.
			int len = Bimp.tempSelectBitmap.size();
			int count = pickingImages ? imageCount : -1;
			if (count > len)
			{
				for (int i = 0; i < len; i++)
				{
					images[i] = Bimp.tempSelectBitmap.get(i);
					layouts[i].setBackground(new BitmapDrawable(Bimp.tempSelectBitmap.get(i).getBitmap()));
				}
				
				// E.g. count 3 and len 1: slot 0 keeps the image, slots 1 to 3 are hidden, then
				// slot 1 is shown again as the placeholder.
				for (int i = len; i <= count; i++)
				{
					if (i < 4)
					{
						layouts[i].setVisibility(View.GONE);
						images[i] = null;
					}
				}
				
				layouts[len].setVisibility(View.VISIBLE);
				layouts[len].findViewWithTag("img").setVisibility(View.VISIBLE);
				layouts[len].findViewWithTag("txt").setVisibility(View.VISIBLE);
				layouts[len].setBackgroundColor(0xfff5f5f5);
				
				if (pickingImages)
					imageCount = len;
			}
		}
		else if (requestCode == 6) // 拍照返回
		{
			String path = photoPath;
			
			LinearLayout[] layoutTarget = pickingImages ? imageLayouts : null;
			ImageItem[] imageTarget = pickingImages ? images : null;
			int count = pickingImages ? imageCount : -1;
			
			// A photo is added only while fewer than PublicWay.note_num images exist.
			if (count < PublicWay.note_num)
			{
				path = checkImgSize(path);
				if (path != null)
				{
					File file = new File(path);
					if (file != null && file.exists())
					{
						// 将压缩后的图片加入到列表
						ImageItem item = new ImageItem();
						item.imageId = "";
						item.imagePath = path;
						Bimp.tempSelectBitmap.add(item);
						// The photo goes into the first free slot, whose index equals the current
						// count.
						imageTarget[count] = item;
						
						layoutTarget[count].setVisibility(View.VISIBLE);
						layoutTarget[count].findViewWithTag("img").setVisibility(View.GONE);
						layoutTarget[count].findViewWithTag("txt").setVisibility(View.GONE);
						layoutTarget[count].setBackground(new BitmapDrawable(item.getBitmap()));
						
						count++;
						if (pickingImages)
							imageCount = count;
						
						// After the increment, the next slot becomes the placeholder unless all
						// four are used.
						if (count < 4)
						{
							layoutTarget[count].setVisibility(View.VISIBLE);
							layoutTarget[count].findViewWithTag("img").setVisibility(View.VISIBLE);
							layoutTarget[count].findViewWithTag("txt").setVisibility(View.VISIBLE);
							layoutTarget[count].setBackgroundColor(0xfff5f5f5);
						}
					}
				}
			}
		}
	}
	
	/**
	 * Takes two kinds of callback: a downloaded File with its slot index, or an upload reply as a
	 * JSONObject with its slot index.
	 */
	@Override
	public void call(Object... obj)
	{
		if (obj[0] != null)
		{
			if (obj[0] instanceof File)
			{
				final File file = (File) obj[0];
				
				if (file.exists())
				{
					int idx = (Integer) obj[1];
					ImageItem item = new ImageItem();
					item.imageId = "";
					item.imagePath = file.getAbsolutePath();
					
					// Download indexes of 100 or more are ignored here.
					if (idx < 100)
					{
						selectedImages[idx] = item;
						imageLayouts[idx].findViewWithTag("img").setVisibility(View.GONE);
						imageLayouts[idx].findViewWithTag("txt").setVisibility(View.GONE);
						imageLayouts[idx].setBackground(new BitmapDrawable(item.getBitmap()));
						imageLayouts[idx].setVisibility(View.VISIBLE);
					}
				}
			}
			else if (obj[0] instanceof JSONObject)
			{
				int idx = (Integer) obj[1];
				// Upload indexes of 100 or more are shifted down by 100; submit passes plain
				// indexes 0 to 3.
				if (idx >= 100)
					idx -= 100;
				JSONObject uploadObj = (JSONObject) obj[0];
				uploadResults[idx] = uploadObj;
				
				// Submits only when every slot has a reply; e.g. with three images arriving as 2,
				// 0, 1, the question is sent after the third.
				boolean allUploaded = true;
				int len = uploadResults.length;
				for (int i = 0; i < len; i++)
				{
					if (uploadResults[i] == null)
					{
						allUploaded = false;
						break;
					}
				}
				
				if (allUploaded)
					submitQuestion();
			}
		}
	}
	
	/**
	 * 提交题目到服务器
	 */
	@SuppressWarnings("unchecked")
	private void submitQuestion()
	{
		try
		{
			JSONObject request = new JSONObject();
			request.put("type", "question");
			request.put("pId", parentId);
			request.put("name", nameEdit.getText().toString().trim());
			request.put("questionType", "diaocha");
			
			String content = contentEdit.getText().toString().trim();
			// Newlines become <br>, matching the reverse step in handleMessage.
			content = content.replace("\n", "<br>");
			if (content != null)
				request.put("text", content);
			
			boolean singleType = selectedTypeView == singleTypeView;
			if (singleType)
			{
				request.put("chooseType", "danxuan");
			}
			else
			{
				request.put("chooseType", "duoxuan");
			}
			
			// Sends the option count of whichever type is currently selected.
			request.put("selectCount", singleType ? singleSelectCount : multiSelectCount);
			
			String answer = "";
			// The answer is always sent as an empty string.
			request.put("answer", answer);
			
			if (uploadResults != null && uploadResults.length > 0)
			{
				int len = uploadResults.length;
				JSONObject result, attach;
				List<JSONObject> list = new ArrayList<JSONObject>();
				
				for (int i = 0; i < len; i++)
				{
					attach = new JSONObject();
					result = uploadResults[i];
					
					// Replies without errorCode 0 or without a result object are left out, so a
					// failed image is simply missing from the attachments.
					if (result.has("errorCode") && result.getInt("errorCode") == 0)
					{
						if (result.has("result"))
						{
							result = result.getJSONObject("result");
							// Slots below imageCount are tagged "text", the same tag handleMessage
							// reads back as question images.
							attach.put("attachType", i < imageCount ? "text" : "analysis");
							attach.put("name", result.getString("name"));
							attach.put("savePath", result.getString("savePath"));
							attach.put("space", result.getInt("space"));
							
							list.add(attach);
						}
					}
				}
				request.put("questionAttach", list);
			}
			
			// Create posts a new record under parentId; edit adds recordId so the stored record is
			// replaced, and both replies are handled in handleMessage.
			if (isCreate)
			{
				NetUtil.sendGetMessage(request, "addCoursewareLessonFile", getHandler());
			}
			else
			{
				request.put("id", recordId);
				NetUtil.sendGetMessage(request, "editCoursewareFile", getHandler());
			}
		}
		catch (Exception e)
		{
		}
	}
}
