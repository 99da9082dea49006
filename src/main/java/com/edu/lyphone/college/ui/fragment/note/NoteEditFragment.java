/*
 * Edits an existing note: on view creation it requests the note by id, fills the title, body and
 * up to eight attachment slots from the reply, and fetches previews that are not cached. The user
 * can then add files from an album, the camera, a screenshot, a video album or an audio dialog.
 * Attachments live in the static list Bimp.tempSelectBitmap, which onCreateView clears, and the
 * slot views below picCount mirror that list in order. On submit, files without a server record
 * are uploaded; each result lands in the paired uploadResults array through call(), and submitNote
 * sends the edit once every entry is filled. Server replies for both requests come back through
 * handleMessage, and setParent must run before onCreateView because onCreateView reads noteParent.
 */
package com.edu.lyphone.college.ui.fragment.note;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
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
import android.widget.Toast;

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
import com.edu.lyphone.college.util.SystemUtil.UploadFileTask;
import com.edu.lyphone.college.util.photoViewPager.PhotoViewPager;
import com.edu.lyphone.college.util.videoAlbum.VideoAlbumActivity;
import com.edu.lyphone.teaPhone.student.ui.MainActivityStudent;
import com.edu.lyphone.teaPhone.student.ui.photo.PhotoShowActivity2;
import com.edu.lyphone.teaPhone.teacher.ebeans.CProgressDialog;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.util.Bimp;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.util.ImageItem;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.util.PublicWay;
import com.edu.lyphone.teaPhone.tool.SupportParams;
import com.sysafen.edu.socket.utils.ClientSocketUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.NoteEditSaveListener;
import unnamed.NoteEditDiscardListener;
import unnamed.NoteEditConfirmListener;
import unnamed.NoteEditCancelListener;
import unnamed.NoteEditFileResultCallback;

import utility.AsynFileHelper;
import utility.StorageUtil;
import com.edu.lyphone.R;

/**
 * Callbacks arrive through several channels, all updating the same slot views and picCount: view
 * clicks in onClick, server replies in handleMessage, finished downloads and uploads in call,
 * picker choices in selectPic, screenshot results in receive and receiveForTwoScreen, and activity
 * results in onActivityResult.
 */
public class NoteEditFragment extends BaseFragment implements
		View.OnClickListener, ICallback, IPicSelect, IReceive, IReceiveForTwoScreen {
	private ImageView backView;
	private TextView submitView;
	private LinearLayout extraRow;
	/**
	 * Eight attachment slot views. The first picCount show attachments in list order, and the slot
	 * at index picCount, when below 8, is the empty placeholder that opens the add dialog.
	 */
	private LinearLayout[] picSlots;
	private TextView coursewareView;
	private TextView countView;
	private EditText titleEdit;
	private EditText bodyEdit;
	private INoteParent noteParent;
	private LinearLayout attachButton;
	/**
	 * File the parent asks to attach. It is added once the note's existing attachments are known,
	 * then set to null so it is added only once.
	 */
	private String attachPath;
	/**
	 * Target file for the camera capture, read back when request 6 returns.
	 */
	private String cameraPath;

	/**
	 * Sent with the edit and passed back to the parent when returning to the note list.
	 */
	private int courseId;
	private String coursewareName;
	
	/**
	 * Id of the note being edited, used both to load it and in the edit request.
	 */
	private int noteId;

	/**
	 * Two-screen screenshot pieces: the first string delivered fills action, the second fills
	 * other.
	 */
	String action;
	String other;

	/**
	 * Number of attachments shown in the slots. It decides which slot is the placeholder and caps
	 * new additions at PublicWay.note_num2.
	 */
	private int picCount = 0;

	/**
	 * Static accessors that give code outside this class access to the private submit button,
	 * parent and title field.
	 */
	public static TextView getSubmitViewOf(NoteEditFragment f) {
		return f.submitView;
	}

	public static INoteParent getParentFrom(NoteEditFragment f) {
		return f.noteParent;
	}

	public static EditText getTitleFrom(NoteEditFragment f) {
		return f.titleEdit;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_note_edit, null);
		backView = (ImageView) view.findViewById(R.id.back);
		submitView = (TextView) view.findViewById(R.id.submit);
		errView = (TextView) view.findViewById(R.id.err);
		attachButton = (LinearLayout) view.findViewById(R.id.attach_layout);
		extraRow = (LinearLayout)view.findViewById(R.id.extraRow);
		picSlots = new LinearLayout[8];
		picSlots[0] = (LinearLayout)view.findViewById(R.id.imgLayout1);
		picSlots[1] = (LinearLayout)view.findViewById(R.id.imgLayout2);
		picSlots[2] = (LinearLayout)view.findViewById(R.id.imgLayout3);
		picSlots[3] = (LinearLayout)view.findViewById(R.id.imgLayout4);
		picSlots[4] = (LinearLayout)view.findViewById(R.id.imgLayout5);
		picSlots[5] = (LinearLayout)view.findViewById(R.id.imgLayout6);
		picSlots[6] = (LinearLayout)view.findViewById(R.id.imgLayout7);
		picSlots[7] = (LinearLayout)view.findViewById(R.id.imgLayout8);
		coursewareView = (TextView) view.findViewById(R.id.courseware);
		titleEdit = (EditText) view.findViewById(R.id.title);
		bodyEdit = (EditText) view.findViewById(R.id.body);
		countView = (TextView) view.findViewById(R.id.imgCount);
		// Arguments are optional; without them courseId and noteId stay 0.
		Bundle args = getArguments();
		if (args != null) {
			courseId = args.getInt("cId");
			coursewareName = args.getString("coursewareName");
			noteId = args.getInt("id");
			coursewareView.setText(coursewareName);
		}
		// noteParent is read here, so setParent must be called before the view is created.
		if(noteParent.isAddAttach() && noteParent.getAttachPath() != null){
			attachPath = noteParent.getAttachPath();
		}

		// Bimp.tempSelectBitmap is static and shared, so entries left by an earlier screen are
		// dropped before this note's attachments are loaded into it.
		if (Bimp.tempSelectBitmap != null) {
			Bimp.tempSelectBitmap.clear();
		}
		backView.setOnClickListener(this);
		submitView.setOnClickListener(this);

		attachButton.setOnClickListener(this);
		// The note is fetched by noteId. The reply fills the form in handleMessage, which also
		// dismisses this progress dialog.
		try {
			progressDialog = CProgressDialog.createDialog(getActivity(), null,
					600000);
			progressDialog.show();
			JSONObject args2 = new JSONObject();
			args2.put("name", titleEdit.getText().toString().trim());
			args2.put("id", noteId);
			NetUtil.sendGetMessage(args2, "getNoteFileById",
					getHandler());
		} catch (Exception e) {
		}
		return view;
	}
	
	/**
	 * Needs the view to exist, since it writes the name into coursewareView.
	 */
	public void setCourseware(int courseId, String name){
		this.courseId = courseId;
		this.coursewareName = name;
		coursewareView.setText(this.coursewareName);
	}
	
	/**
	 * Leaves at once when there are no attachments and both title and body are empty. Otherwise it
	 * asks whether to save, with NoteEditSaveListener on yes and NoteEditDiscardListener on no.
	 */
	public void checkNoteSave() {
		if (Bimp.tempSelectBitmap.size() <= 0
				&& RegularUtil.isEmpty(titleEdit.getText())
				&& RegularUtil.isEmpty(bodyEdit.getText())) {
			noteParent.toLastFragmentAction(null);
		} else {
			AlertDialog.Builder b = new AlertDialog.Builder(getActivity());
			b.setMessage(getResources().getString(R.string.saveNote));
			b.setPositiveButton(
							getResources().getString(R.string.saveNoteYes),
							new NoteEditSaveListener(this));
			b.setNegativeButton(
							getResources().getString(R.string.saveNoteNo),
							new NoteEditDiscardListener(this));
			b.show();
		}
	}

	@Override
	public void onClick(View v) {
		if (v == backView) {
			// 弹框提示是否保存
			if (Bimp.tempSelectBitmap.size() <= 0
					&& RegularUtil.isEmpty(titleEdit.getText())
					&& RegularUtil.isEmpty(bodyEdit.getText())) {
				noteParent.toLastFragmentAction(null);
			} else {
				AlertDialog.Builder b = new AlertDialog.Builder(getActivity());
				b.setMessage(getResources().getString(R.string.saveNote));
				b.setPositiveButton(
								getResources().getString(R.string.saveNoteYes),
								new NoteEditConfirmListener(this));
				b.setNegativeButton(
								getResources().getString(R.string.saveNoteNo),
								new NoteEditCancelListener(this));
				b.show();
			}
		} else if (v == submitView) {
			// Disabled so repeated taps don't start a second submission. It is enabled again on a
			// validation error, or when handleMessage receives any reply.
			submitView.setEnabled(false);
			errView.setVisibility(View.GONE);
			String errStr = null;
			// Validation keeps the first problem found, in this order: empty title, emoji in the
			// title, emoji in the body.
			if (RegularUtil.isEmpty(titleEdit.getText())) {
				errStr = getResources().getString(R.string.inputNoteTitle);
			} else if (SystemUtil.isIncludeEmojiCharacter(titleEdit.getText().toString())) {
				errStr = getResources().getString(R.string.foundEmoji);
			}
			if(errStr == null 
					&& SystemUtil.isIncludeEmojiCharacter(bodyEdit.getText().toString())) {
				errStr = getResources().getString(R.string.foundEmoji);
			}
			if (errStr != null) {
				submitView.setEnabled(true);
				errView.setVisibility(View.VISIBLE);
				errView.setText(errStr);
			} else {
				progressDialog = CProgressDialog.createDialog(getActivity(),
						null, 600000);
				progressDialog.show();
				// uploadResults holds two entries per attachment: i*2 for the file record and
				// i*2+1 for its preview. Example with two items, where the first came from the
				// server with an imgPath and the second is new with a preview: entries 0 and 1 are
				// set here (the tag and an empty object), and entries 2 and 3 are filled later by
				// call().
				int bitmapSize = Bimp.tempSelectBitmap.size();
				uploadResults = null;
				if (bitmapSize > 0) {
					uploadResults = new JSONObject[bitmapSize * 2];
					try {
						boolean noFile = true;
						// Marks an entry that needs no upload. Because it has no savePath,
						// submitNote skips it.
						JSONObject emptyResult = new JSONObject();
						for (int i = 0; i < bitmapSize; i++) {
							ImageItem item = Bimp.tempSelectBitmap.get(i);
							// A tag is set only on attachments loaded from the server, so its JSON
							// already is the file record.
							if (item.getTag() != null) {
								uploadResults[i * 2] = (JSONObject) item
										.getTag();
								if (!uploadResults[i * 2].has("imgPath")) {
									if (item.getPreviewPath() != null) {
										new UploadFileTask(this, i * 2 + 1)
												.execute(item.getPreviewPath());
									} else {
										uploadResults[i * 2 + 1] = emptyResult;
									}
								} else {
									uploadResults[i * 2 + 1] = emptyResult;
								}
							} else {
								// New attachments upload their file, and also their preview when
								// there is one.
								new UploadFileTask(this, i * 2).execute(item
										.getImagePath());
								if (item.getPreviewPath() != null) {
									new UploadFileTask(this, i * 2 + 1)
											.execute(item.getPreviewPath());
									noFile = false;
								} else {
									uploadResults[i * 2 + 1] = emptyResult;
									noFile = false;
								}

							}
						}
						// noFile stays true only when every attachment has a tag. The note is then
						// sent right away instead of waiting on call().
						if (noFile) {
							submitNote();
						}
					} catch (Exception e) {
					}
				} else {
					submitNote();
				}
			}
		} else if (v == attachButton) {
			errView.setVisibility(View.GONE);
			noteParent.toNoteSelectParentFragmentAction(null, 5);
		}

	}

	public INoteParent getParent() {
		return noteParent;
	}

	public void setParent(INoteParent parent) {
		this.noteParent = parent;
	}
	
    /**
     * The tapped view's tag is its slot index. A tap on the placeholder or any slot past it opens
     * the add dialog, as long as fewer than 8 slots are used. A tap on a filled slot opens
     * PhotoViewPager at that position with request 5, and onActivityResult redraws the slots when
     * result code 5 comes back.
     */
    public void clickPicAction(View v){
		if (v.getTag() != null) {
			Integer vtag = Integer.parseInt(v.getTag().toString());
			if (vtag != null) {
				int tag = vtag;
				errView.setVisibility(View.GONE);
				if (tag >=picCount && picCount < 8) {
					AddNotePictureDialog dialog = new AddNotePictureDialog(
							getActivity(), noteParent.isInClass());
					dialog.setCanceledOnTouchOutside(true);
					dialog.setParent(this);
					dialog.show();
				} else if (Bimp.tempSelectBitmap.size() > 0) {
					Intent intent = new Intent();
					intent.putExtra("position", "" + tag);
					intent.setClass(getActivity(), PhotoViewPager.class);
					startActivityForResult(intent, 5);
				}

			}
		}
    }

	/**
	 * Picks the slot background from the item's type. A video uses its preview bitmap plus the
	 * videoNote marker, or a video icon when there is no bitmap. Audio gets the mp3 icon. Anything
	 * else uses the preview bitmap or an image icon. The marker is hidden first so a reused slot
	 * doesn't keep it.
	 */
	private static void showItemPreview(LinearLayout ll, ImageItem item){
		ll.setVisibility(View.VISIBLE);
		ll.findViewById(R.id.videoNote).setVisibility(View.GONE);
		Bitmap bitmap = item.getPreviewImg();
		if (item.getResType().indexOf("video") != -1) {
			if(bitmap != null){
				ll.findViewById(R.id.videoNote).setVisibility(View.VISIBLE);
				ll.setBackground(new BitmapDrawable(bitmap));
			} else {
				ll.setBackgroundResource(R.drawable.icon_video);
			}
		} else{
			if (item.getResType().indexOf("audio") != -1) {
				ll.setBackgroundColor(0xfff5f5f5);
				ll.setBackgroundResource(R.drawable.icon_mp3);
			} else{
				if(bitmap != null){
					ll.setBackground(new BitmapDrawable(bitmap));
				} else{
					ll.setBackgroundResource(R.drawable.icon_image);
				}
			}
		}
	}
	
	/**
	 * Dialog shown while a request or downloads run. It is null when dismissed, and the download
	 * loop opens a new one only when it is null or not showing.
	 */
	private CProgressDialog progressDialog;

	/**
	 * Every message closes the progress dialog and re-enables submit before the base class decides
	 * whether the message is processed. Returns true only when the note is already full and the
	 * screen is left; otherwise it returns false.
	 */
	@Override
	public boolean handleMessage(Message msg) {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
		submitView.setEnabled(true);
		if (super.handleMessage(msg)) {
			switch (msg.what) {
			case -16777214:
				if (msg.obj != null && msg.obj instanceof JSONObject) {
					JSONObject jobj = (JSONObject) msg.obj;
					try {
						if (jobj.has("method")) {
							String method = jobj.getString("method");
							if (method
									.equals("editNoteFile")) {
								// After a save, attach mode closes the activity. Otherwise the
								// parent shows the refreshed note list for this course.
								if(noteParent.isAddAttach()){
									getActivity().finish();
								} else{
									noteParent.toNoteListRefreshFragmentAction(null, courseId, coursewareName);
								}
								
							} else if (method
									.equals("getNoteFileById")) {
								if (jobj.has("result")) {
									JSONObject result = jobj.getJSONObject("result");
									titleEdit.setText(result.getString("name"));
									if(result.has("body")){
										// Reverses submitNote's conversion: <br> goes back to a
										// line break, and <p> and </p> are removed.
										bodyEdit.setText(result.getString("body").trim().replace("<br>", "\n").replace("<p>", "").replace("</p>", ""));
									}
									if(result.has("attachs")){
										attachArray = result.getJSONArray("attachs");
										if(attachArray != null && attachArray.length() > 0){
											// picCount is set from the server list before the
											// items are added, so the placeholder goes to the slot
											// right after them.
											picCount = attachArray.length();
											// When a file is waiting to be attached but the note
											// already holds the maximum, the user is told and the
											// screen is left without loading the list.
											if(attachPath != null && picCount == PublicWay.note_num2){
												Toast.makeText(getActivity(),
														R.string.noteFullTip, Toast.LENGTH_LONG)
														.show();
												noteParent.toLastFragmentAction(null);
												return true;
											}
											countView.setText("("
													+ picCount + "/" + PublicWay.note_num2 + ")");
											// The extra row is needed once more than three slots
											// are in use.
											extraRow.setVisibility(picCount > 3 ? View.VISIBLE : View.GONE);
											if(picCount < 8){
												picSlots[picCount].setVisibility(View.VISIBLE);
												picSlots[picCount].findViewWithTag("img").setVisibility(View.VISIBLE);
												picSlots[picCount].findViewWithTag("txt").setVisibility(View.VISIBLE);
												picSlots[picCount].setBackgroundColor(0xfff5f5f5);
											}
											
											// Counts the preview downloads started below; call()
											// closes the dialog when that many have finished.
											pendingCount = 0;
											
											for(int i = 0, m = attachArray.length(); i < m; i++){
												JSONObject json = attachArray.getJSONObject(i);
												ImageItem item = new ImageItem();
												item.imageId = "";
												String savePath = json.getString("savePath");
												item.setUrl(savePath);
												String name = json.getString("name");
												item.setName(name);
												int space = json.getInt("space");
												item.setSpace(space);
												// The tag marks the item as already on the server,
												// so submit reuses this JSON instead of uploading
												// the file.
												item.setTag(json);

												Bimp.tempSelectBitmap.add(item);
												// The cache key URL ends in a name made from
												// savePath's hash plus the extension of name. For
												// name "a.jpg" it ends in the hash followed by
												// ".jpg". A null name leaves fileName null, and
												// string concatenation then appends "null".
												String filePath = ClientSocketUtil
														.getCloudBaseFileUrl()
														+ ClientSocketUtil.CLOUD_DOWNLOAD_DO
														+ "?f=" + savePath + "&name=";
												String fileName = null;
												if (name != null) {
													int dotIndex = name
															.lastIndexOf(".");
													if (dotIndex != -1) {
														fileName = String
																.valueOf(savePath
																		.hashCode())
																+ name.substring(dotIndex);
													} else {
														fileName = String
																.valueOf(savePath
																		.hashCode());
													}
												}
												filePath += fileName;
												
												boolean needDl = false;
												
												// A cached copy becomes the image path directly.
												// Otherwise, the three preview fields below replace
												// savePath, name and space for the download.
												File file = AsynFileHelper
														.getFileCache(filePath);
												if (file == null) {
													// Download the preview only when its path, name and size are all given
													if (json.has("imgPath")) {
														savePath = json.getString("imgPath");
														if (json.has("imgName")) {
															name = json.getString("imgName");
															if (json.has("imgSpace")) {
																space = json.getInt("imgSpace");
																needDl = true;
															}
														}
													}
												} else{
													item.setImagePath(file.getAbsolutePath());
												}
												
												// Downloads report back to call() with index i.
												// Items with nothing to fetch are drawn now, with an
												// icon when no preview bitmap is available.
												if(needDl){
													if(progressDialog == null || !progressDialog.isShowing()){
														progressDialog = CProgressDialog.createDialog(getActivity(), null, 600000);
														progressDialog.show();
													}
													pendingCount++;
													SystemUtil.downloadFile(savePath,
															name, space, this, i);
												} else{
													picSlots[i].findViewWithTag("img").setVisibility(View.GONE);
													picSlots[i].findViewWithTag("txt").setVisibility(View.GONE);
													showItemPreview(picSlots[i], item);
												}
											}
										}
									}
									// A waiting file is added after the existing items, so it
									// takes the next free slot.
									if(attachPath != null){
										addImage(attachPath);
										attachPath = null;
									}
								}
							}
						}
					} catch (Exception e) {
					}
				}
				break;
			}
		}
		return false;
	}

	/**
	 * Handles the add dialog's choice: 0 opens the album (request 4), 1 the camera (request 6), 2
	 * takes a screenshot, 3 opens the video album (request 14), and 4 opens an audio dialog that
	 * reports through NoteEditFileResultCallback. Both album pickers get note_num2 as their limit.
	 */
	@Override
	public void selectPic(int which) {
		if (which == 0) {
			 Intent intent1=new
			 Intent(getActivity(),AlbumActivity2.class);
			 intent1.putExtra("limit", PublicWay.note_num2);
			 startActivityForResult(intent1, 4);

		} else if (which == 1) {
			takePhoto(6);
		} else if (which == 2) {
			// This fragment is passed as the receiver. The normal board goes through receive and
			// the two-screen board through receiveForTwoScreen; any other or null version does
			// nothing.
			String st = MainActivityStudent.checkBoardVersion("note");
			if (st != null) {
				if (st.equals("two")) {
					MainActivityStudent.getScreenShotForTwoSceen(this);

				} else if (st.equals("normal")) {
					MainActivityStudent.getScreenShot(this);
				}
			}
		} else if(which == 3){
			Intent intent = new Intent(getActivity(),
					VideoAlbumActivity.class);
			intent.putExtra("limit", PublicWay.note_num2);
			startActivityForResult(intent, 14);
		} else if(which == 4){
			new AudioActionDialog(getActivity(), true, new NoteEditFileResultCallback(this)).show();
		}
	}

	/**
	 * cameraPath is cleared first so a path from an earlier capture is not reused when storage is
	 * unavailable. The photo file is named after the current time in milliseconds, and the camera
	 * writes to it through EXTRA_OUTPUT.
	 */
	public void takePhoto(int requestCode) {
		cameraPath = null;
		if (!Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			Log.i("SD card",
					"SD card is not avaiable/writeable right now.");
			return;
		}

		Intent it = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		cameraPath = StorageUtil.getReceiveFileDir()
				+ String.valueOf(System.currentTimeMillis())
				+ ".jpg";
		it.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(cameraPath)));
		startActivityForResult(it, requestCode);

	}

	/**
	 * Request code 0 is ignored. Result codes 4, 18 and 5 are checked before the request code and
	 * redraw the slots from Bimp.tempSelectBitmap. Other results that are not a cancel add files
	 * according to the request: 6 camera, 14 video, 19 screenshot paths.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(requestCode != 0){
			super.onActivityResult(requestCode, resultCode, data);
			if (resultCode == 4 || resultCode == 18) {

				// Full rebuild: every slot is reset to the placeholder look with only the first
				// one visible, then refilled from the list, so the slots match whatever the list
				// now holds.
				for (int i = 0; i < 8; i++){
					if(i == 0){
						picSlots[i].setVisibility(View.VISIBLE);
					} else{
						picSlots[i].setVisibility(View.GONE);
					}
					picSlots[i].findViewWithTag("img").setVisibility(View.VISIBLE);
					picSlots[i].findViewWithTag("txt").setVisibility(View.VISIBLE);
					picSlots[i].findViewById(R.id.videoNote).setVisibility(View.GONE);
					picSlots[i].setBackgroundResource(R.color.frame_layer);
				}
				picCount = 0;
				
				countView.setText("("
						+ picCount + "/" + PublicWay.note_num2 + ")");
				int bitmapSize = Bimp.tempSelectBitmap.size();
				if(bitmapSize > 0){
					for(int i = 0; i < bitmapSize; i++){
						picSlots[i].setVisibility(View.VISIBLE);
						picSlots[i].findViewWithTag("img").setVisibility(View.GONE);
						picSlots[i].findViewWithTag("txt").setVisibility(View.GONE);
						picSlots[i].findViewById(R.id.videoNote).setVisibility(View.GONE);
						ImageItem item = Bimp.tempSelectBitmap.get(i);
						showItemPreview(picSlots[i], item);
					}
					// Example: with 5 items, slots 0 to 4 show them, slot 5 becomes the
					// placeholder and the extra row is shown.
					picCount = bitmapSize;
					extraRow.setVisibility(bitmapSize > 3 ? View.VISIBLE : View.GONE);
					if(picCount < 8){
						picSlots[picCount].setVisibility(View.VISIBLE);
					}
					countView.setText("("
							+ picCount + "/" + PublicWay.note_num2 + ")");
				}
			} else if (resultCode == 5) {
				// Redraws only when items were removed, that is, when picCount exceeds the list
				// size. For 4 items reduced to 2, slots 3 and 4 are hidden and slot 2 becomes the
				// placeholder.
				int bitmapSize = Bimp.tempSelectBitmap.size();
				if(picCount > bitmapSize){
					for(int i = 0; i < bitmapSize; i++){
						ImageItem item = Bimp.tempSelectBitmap.get(i);
						showItemPreview(picSlots[i], item);
					}
					
					for(int i = bitmapSize +1; i <= picCount; i++){
						if(i < 8){
							picSlots[i].setVisibility(View.GONE);
						}
					}
					extraRow.setVisibility(bitmapSize > 3 ? View.VISIBLE : View.GONE);
					picSlots[bitmapSize].setVisibility(View.VISIBLE);
					picSlots[bitmapSize].findViewWithTag("img").setVisibility(View.VISIBLE);
					picSlots[bitmapSize].findViewWithTag("txt").setVisibility(View.VISIBLE);
					picSlots[bitmapSize].findViewById(R.id.videoNote).setVisibility(View.GONE);
					picSlots[bitmapSize].setBackgroundColor(0xfff5f5f5);
					picCount = bitmapSize;
					countView.setText("("
							+ picCount + "/" + PublicWay.note_num2 + ")");
				}
			} else if (resultCode != Activity.RESULT_CANCELED) {
				if (requestCode == 6) {
					// addImage ignores a null or missing path, so a capture that wrote no file
					// adds nothing.
					addImage(cameraPath);
				} else if (requestCode == 14) {
					// A returned filePath is added as one item, and the method returns early,
					// skipping the final redraw. Without a filePath, the slots are rebuilt as for
					// result 4.
					if (data != null && data.hasExtra("filePath")) {
						addImage(data.getStringExtra("filePath"));
						return;
					} else{
						for (int i = 0; i < 8; i++){
							if(i == 0){
								picSlots[i].setVisibility(View.VISIBLE);
							} else{
								picSlots[i].setVisibility(View.GONE);
							}
							picSlots[i].findViewWithTag("img").setVisibility(View.VISIBLE);
							picSlots[i].findViewWithTag("txt").setVisibility(View.VISIBLE);
							picSlots[i].findViewById(R.id.videoNote).setVisibility(View.GONE);
							picSlots[i].setBackgroundResource(R.color.frame_layer);
						}
						picCount = 0;
						
						countView.setText("("
								+ picCount + "/" + PublicWay.note_num2 + ")");
						int bitmapSize = Bimp.tempSelectBitmap.size();
						if(bitmapSize > 0){
							for(int i = 0; i < bitmapSize; i++){
								picSlots[i].setVisibility(View.VISIBLE);
								picSlots[i].findViewWithTag("img").setVisibility(View.GONE);
								picSlots[i].findViewWithTag("txt").setVisibility(View.GONE);
								picSlots[i].findViewById(R.id.videoNote).setVisibility(View.GONE);
								ImageItem item = Bimp.tempSelectBitmap.get(i);
								showItemPreview(picSlots[i], item);
							}
							picCount = bitmapSize;
							extraRow.setVisibility(bitmapSize > 3 ? View.VISIBLE : View.GONE);
							if(picCount < 8){
								picSlots[picCount].setVisibility(View.VISIBLE);
							}
							countView.setText("("
									+ picCount + "/" + PublicWay.note_num2 + ")");
						}
					}
				} else if (requestCode == 19) {
					if (data != null && data.hasExtra("savePath")) {
						// Each returned path is added in order until addImage's limit stops
						// further items.
						ArrayList<String> uploads = (ArrayList<String>)data.getSerializableExtra("savePath");
						for(int i = 0; i < uploads.size(); i++){
							addImage(uploads.get(i));
						}
					}
				}
			}
			if (Bimp.tempSelectBitmap != null
					&& Bimp.tempSelectBitmap.size() > 0) {
				int bitmapSize = Bimp.tempSelectBitmap.size();
				for (int i = 0; i < bitmapSize; i++) {
					ImageItem item = Bimp.tempSelectBitmap.get(i);
					if (item.getImagePath() != null) {
						showItemPreview(picSlots[i], item);
					}
				}
			}
		}
	}
	
	/**
	 * Static entry point that lets code outside this class add a file through addImage.
	 */
	public static void addImageTo(NoteEditFragment f, String path){
		f.addImage(path);
	}

	/**
	 * Adds a local file only while picCount is below PublicWay.note_num2 and the file exists. The
	 * new item has no tag, so submit will upload it. Example: with 3 items, the file goes to slot
	 * 3, picCount becomes 4, the extra row appears and slot 4 becomes the placeholder.
	 */
	private void addImage(String path) {
		if (picCount < PublicWay.note_num2 && path != null && new File(path).exists()) {
			ImageItem item = new ImageItem();
			item.imageId = "";
			item.imagePath = path;
			item.setName(new File(path).getName());
			Bimp.tempSelectBitmap.add(item);
			picSlots[picCount].setVisibility(View.VISIBLE);
			picSlots[picCount].findViewWithTag("img").setVisibility(View.GONE);
			picSlots[picCount].findViewWithTag("txt").setVisibility(View.GONE);
			showItemPreview(picSlots[picCount], item);
			picCount++;
			extraRow.setVisibility(picCount > 3 ? View.VISIBLE : View.GONE);
			if(picCount < 8){
				picSlots[picCount].setVisibility(View.VISIBLE);
				picSlots[picCount].findViewWithTag("img").setVisibility(View.VISIBLE);
				picSlots[picCount].findViewWithTag("txt").setVisibility(View.VISIBLE);
				picSlots[picCount].findViewById(R.id.videoNote).setVisibility(View.GONE);
				picSlots[picCount].setBackgroundColor(0xfff5f5f5);
			}
			countView.setText("("
					+ picCount + "/" + PublicWay.note_num2 + ")");
		}
	}
	
	/**
	 * Downloads finished so far. It is compared with pendingCount to close the dialog and with
	 * picCount to add a waiting file.
	 */
	private int uploadedCount;
	/**
	 * Paired file and preview records for submit, laid out as in onClick; a null entry means an
	 * upload is still outstanding.
	 */
	private JSONObject[] uploadResults;
	private int pendingCount;
	/**
	 * params[2] selects the kind of result. 1 carries a finished file and its slot index; 2
	 * carries a server reply and its uploadResults index. Any exception, including a bad cast, is
	 * ignored.
	 */
	@Override
	public void call(Object... params) {
		Object posObj = params[2];
		try{
			int pos = 0;
			if (posObj != null) {
				pos = (Integer) params[2];
				if (pos == 1) {
					File file = (File) params[0];
					uploadedCount++;
					if (progressDialog != null && uploadedCount == pendingCount) {
						progressDialog.dismiss();
						progressDialog = null;
					}
					// Audio items keep the fetched file as their image path; all other items keep
					// it as the preview.
					if (file.exists()) {
						int idx = (Integer) params[1];
						// Indices above 7 have no slot view, so they are skipped.
						if (idx > 7) {
							return;
						}
						ImageItem item = Bimp.tempSelectBitmap.get(idx);
						item.imageId = "";
						
						if(item.getResType().indexOf("audio") != -1){
							item.setImagePath(file.getAbsolutePath());
						} else{
							item.setPreviewPath(file.getAbsolutePath());
						}
						picSlots[idx].setVisibility(View.VISIBLE);
						picSlots[idx].findViewWithTag("img").setVisibility(View.GONE);
						picSlots[idx].findViewWithTag("txt").setVisibility(View.GONE);
						showItemPreview(picSlots[idx], item);
					}
					// Once the finished count reaches picCount, a waiting file is added after the
					// loaded items.
					if(attachPath != null && uploadedCount == picCount){
						addImage(attachPath);
						attachPath = null;
					}
				} else if (pos == 2) {
					int idx = (Integer) params[1];
					JSONObject result = (JSONObject)params[0];
					// A reply with errorCode 0 stores its result record. Any other reply stores an
					// empty object, which still counts as done but is left out of the note.
					if (result.has("errorCode")
							&& result.getInt("errorCode") == 0) {
						if (result.has("result")) {
							JSONObject fileResult = result
									.getJSONObject("result");
							uploadResults[idx] = fileResult;
						}
					}else{
						uploadResults[idx] = new JSONObject();
					}
					// Submits only when no entry is null, so the last upload to finish triggers
					// submitNote.
					boolean isReady = true;
					for(int i = 0, m = uploadResults.length; i < m; i++){
						if(uploadResults[i] == null){
							isReady = false;
							break;
						}
					}
					if(isReady){
						submitNote();
					}
				}
			}
		}catch(Exception e){
			
		}
	}
	
	/**
	 * Sends editNoteFile with the title, course id, note id, the body with line breaks turned into
	 * <br>, and the attachment list. The reply is handled in handleMessage.
	 */
	private void submitNote() {
		try{
	  	 		JSONObject args = new JSONObject();
	  	 		args.put("name", titleEdit.getText().toString().trim());
	  	 		args.put("cId", courseId);
	  	 		args.put("id", noteId);
	  	 		if(!RegularUtil.isEmpty(bodyEdit.getText())){
	  	 			args.put("body", bodyEdit.getText().toString().trim().replace("\n", "<br>"));
	  	 		}
	  	 		List<JSONObject> myJsons = new ArrayList<JSONObject>();
	  	 		if(uploadResults != null && uploadResults.length > 0){
	  	 			// Results come in pairs: the attachment at an even index, its preview right after
	  	 			int len = uploadResults.length;
	  	 			len /= 2;
	  	 			for(int i = 0; i < len; i++){
	  	 				JSONObject json = new JSONObject();
	  	 				JSONObject result = uploadResults[i*2];
	  	 				// A file record without savePath adds nothing to the list, and its preview
	  	 				// fields then go into an object that is never added.
	  	 				if (result.has("savePath")) {
	  	 					json.put("name", result.getString("name"));
	  	 					json.put("savePath", result.getString("savePath"));
	  	 					json.put("space", result.getInt("space"));
	  	 					myJsons.add(json);
	  	 				}
	  	 				// The preview fields join the same object as the file record, so each
	  	 				// attachment sends one entry with name, savePath, space and, when present,
	  	 				// imgName, imgPath and imgSpace.
	  	 				result = uploadResults[i*2+1];
	  	 				if (result.has("savePath")) {
	  	 					json.put("imgName", result.getString("name"));
	  	 					json.put("imgPath", result.getString("savePath"));
	  	 				    json.put("imgSpace", result.getInt("space"));
	  	 				}
	  	 			}
	  	 		}
	  	 		// With no attachments, the list is empty.
	  	 		args.put("attachs", myJsons);
	  	 		NetUtil.sendGetMessage(args, "editNoteFile", getHandler());
	  	 	}catch(Exception e){
	  	 		e.printStackTrace();
	  	 	}
	}
	
	private JSONArray attachArray;

	/**
	 * Formatter shared by getStringTime; SimpleDateFormat keeps internal state, so it is not safe
	 * for concurrent use.
	 */
	SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");

	public String getStringTime() {
		// Separators are removed, leaving 12 digits in yyyyMMddHHmm order. HH is the 24-hour
		// clock, so morning and afternoon times give different digits.
		return sdf.format(new Date(System.currentTimeMillis())).replace("-", "")
				.replace(":", "").replace(" ", "");
	}

	/**
	 * True takes a normal screenshot, false the two-screen one. As in selectPic, this fragment is
	 * passed as the receiver.
	 */
	public void getBoardVersionResult(boolean isNew) {
		if (isNew) {
			MainActivityStudent.getScreenShot(this);

		} else {
			MainActivityStudent.getScreenShotForTwoSceen(this);
		}

	}

	/**
	 * Opens PhotoShowActivity2 with the delivered action string and the current picCount, under
	 * request 19, whose result adds the returned paths. The static SupportParams.iReceive
	 * reference is then cleared.
	 */
	@Override
	public void receive(Object... params) {
		Intent intent2 = new Intent(getActivity(),
				PhotoShowActivity2.class);
		intent2.addFlags(4);
		intent2.putExtra("action", (String) params[0]);
		intent2.putExtra("picCount", picCount);
		startActivityForResult(intent2, 19);
		SupportParams.iReceive = null;

	}

	@Override
	public void receiveForTwoScreen(Object... params) {
		// Needs two deliveries: the first sets action and the second sets other. Only then is
		// PhotoShowActivity2 started with both strings and picCount, and both fields are reset so
		// the next pair starts fresh. For example, deliveries "a" then "b" launch one activity
		// with action "a" and other "b".
		if (action == null) {
			action = (String) params[0];
		} else if (action != null && other == null) {
			other = (String) params[0];
		}

		if (action != null && other != null) {
			Intent intent2 = new Intent(getActivity(),
					PhotoShowActivity2.class);
			intent2.addFlags(5);
			intent2.putExtra("action", action);
			intent2.putExtra("other", other);
			intent2.putExtra("picCount", picCount);
			startActivityForResult(intent2, 19);
			other = null;
			action = null;
			SupportParams.iReceiveForTwoScreen = null;
		}
	}

}
