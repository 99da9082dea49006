/*
 * Shows one note fetched by id: its title, a body with simple HTML tags removed, and up to eight
 * attachment thumbnails. In normal mode the toolbar offers edit, move and delete. In share mode it
 * offers copy-to-my-folder and back instead, and back closes the activity. Server replies reach
 * handleMessage and are sorted by their "method" field. Attachment downloads come back through
 * call(), which refills the matching slot. imageItems, attachLayouts and imageJsonMap share the
 * same attachment index. The static list Bimp.tempSelectBitmap is rebuilt from imageItems before
 * the photo viewer opens and is read again when it returns.
 */
package com.edu.lyphone.college.ui.fragment.note;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.edu.lyphone.college.R;
import com.edu.lyphone.college.dialog.ShareDialog;
import com.edu.lyphone.college.interfaces.ICallback;
import com.edu.lyphone.college.interfaces.INoteParent;
import com.edu.lyphone.college.model.ClientInfo;
import com.edu.lyphone.college.ui.fragment.BaseFragment;
import com.edu.lyphone.college.util.CollegeMediator;
import com.edu.lyphone.college.util.NetUtil;
import com.edu.lyphone.college.util.SystemUtil;
import com.edu.lyphone.college.util.photoViewPager.PhotoViewPager;
import com.edu.lyphone.teaPhone.teacher.ebeans.CProgressDialog;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.util.Bimp;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.util.ImageItem;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.util.PublicWay;
import com.edu.lyphone.teaPhone.teacher.utlis.TeacherUtility;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sysafen.edu.socket.utils.ClientSocketUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.NoteViewCancelListener;
import unnamed.NoteViewDeleteListener;

/**
 * 笔记查看
 */
public class NoteViewFragment extends BaseFragment implements
		View.OnClickListener, ICallback {

	private INoteParent parent;

	private ImageView backView;

	private TextView titleText;

	private TextView bodyText;

	private LinearLayout attachContainer;

	private TextView headerText;

	private ImageView editButton;

	private ImageView moveButton;

	private ImageView shareButton;

	private ImageView deleteButton;

	private TextView moveText;

	private TextView shareText;

	private LinearLayout editBar;

	private LinearLayout shareBar;

	/**
	 * Created by loadNote; the first message in handleMessage dismisses it and sets it to null,
	 * and call() does the same when receivedCount reaches expectedCount.
	 */
	private CProgressDialog progressDialog;

	// 笔记所属课件包
	private int folderId;

	// 笔记id
	private int noteId;

	// 课件包名称
	private String coursewareName;

	/**
	 * Counts every non-null file delivered to call(), including files that no longer exist on
	 * disk.
	 */
	private int receivedCount;

	private int expectedCount;

	private int attachCount;

	/**
	 * One slot per attachment layout; a slot is null when its attachment is absent.
	 */
	private ImageItem[] imageItems = new ImageItem[8];

	private RelativeLayout[] attachLayouts;

	/**
	 * Maps each attachment index to its raw JSON object and is handed to the photo viewer through
	 * the mediator.
	 */
	private Map<Integer, JSONObject> imageJsonMap = new HashMap<Integer, JSONObject>();

	/**
	 * Set only from the "isShareNote" argument, so it stays false when that key is absent.
	 */
	private boolean shareNote;

	// 供对话框监听器读取笔记id
	public static int getNoteId(NoteViewFragment fragment) {
		// Returns the current noteId, which refreshNote can replace after the fragment is created.
		return fragment.noteId;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.note_view, null);
		backView = (ImageView) rootView.findViewById(R.id.btn_back_2);
		errView = (TextView) rootView.findViewById(R.id.err_show_text);
		titleText = (TextView) rootView.findViewById(R.id.tv_title);
		bodyText = (TextView) rootView.findViewById(R.id.tv_body);
		attachContainer = (LinearLayout) rootView
				.findViewById(R.id.note_attach_view_container);
		headerText = (TextView) rootView.findViewById(R.id.tv_1);
		editButton = (ImageView) rootView.findViewById(R.id.btn_edit);
		editBar = (LinearLayout) rootView.findViewById(R.id.note_view_edit_bar);
		shareBar = (LinearLayout) rootView
				.findViewById(R.id.note_view_share_bar);
		moveButton = (ImageView) rootView.findViewById(R.id.btn_move);
		shareButton = (ImageView) rootView.findViewById(R.id.btn_share);
		deleteButton = (ImageView) rootView.findViewById(R.id.btn_delete);
		moveText = (TextView) rootView.findViewById(R.id.tv_move);
		shareText = (TextView) rootView.findViewById(R.id.tv_share);
		// Eight fixed slots; their order sets which attachment index appears in which layout.
		attachLayouts = new RelativeLayout[8];
		attachLayouts[0] = (RelativeLayout) rootView
				.findViewById(R.id.note_attach_view_01);
		attachLayouts[1] = (RelativeLayout) rootView
				.findViewById(R.id.note_attach_view_02);
		attachLayouts[2] = (RelativeLayout) rootView
				.findViewById(R.id.note_attach_view_03);
		attachLayouts[3] = (RelativeLayout) rootView
				.findViewById(R.id.note_attach_view_04);
		attachLayouts[4] = (RelativeLayout) rootView
				.findViewById(R.id.note_attach_view_05);
		attachLayouts[5] = (RelativeLayout) rootView
				.findViewById(R.id.note_attach_view_06);
		attachLayouts[6] = (RelativeLayout) rootView
				.findViewById(R.id.note_attach_view_07);
		attachLayouts[7] = (RelativeLayout) rootView
				.findViewById(R.id.note_attach_view_08);
		// 参数传递
		Bundle bundle = getArguments();
		if (bundle != null) {
			folderId = bundle.getInt("cId");
			coursewareName = bundle.getString("coursewareName");
			noteId = bundle.getInt("id");
			headerText.setText(coursewareName);
			if (bundle.containsKey("isShareNote")) {
				shareNote = bundle.getBoolean("isShareNote");
			}
		}
		if (shareNote) {
			editBar.setVisibility(View.GONE);
			shareBar.setVisibility(View.VISIBLE);
		}
		// Empties the shared static list so images from an earlier screen are not carried into
		// this note's viewer.
		if (Bimp.tempSelectBitmap != null) {
			Bimp.tempSelectBitmap.clear();
		}
		backView.setOnClickListener(this);
		editButton.setOnClickListener(this);
		moveButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		deleteButton.setOnClickListener(this);
		moveText.setOnClickListener(this);
		shareText.setOnClickListener(this);
		// 初始化数据
		loadNote();
		return rootView;
	}

	private void loadNote() {
		// The timeout argument evaluates to 600000.
		progressDialog = CProgressDialog.createDialog(getActivity(), null,
				10 * 60 * 1000L);
		progressDialog.show();
		try {
			JSONObject param = new JSONObject();
			// The request also sends the title text shown at the time, which on first load is
			// whatever the layout holds.
			param.put("name", titleText.getText().toString().trim());
			param.put("id", noteId);
			NetUtil.sendGetMessage(param, "getNoteFileById", getHandler());
		} catch (Exception e) {

		}
	}

	public INoteParent getParent() {
		return parent;
	}

	public void setParent(INoteParent parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {
		if (v == backView) {
			// A shared note is shown in its own activity, so back finishes that activity instead
			// of returning to the note list.
			if (shareNote) {
				getActivity().finish();
			} else {
				parent.backToNoteListFragmentAction(null);
			}
		} else if (v == editButton) {
			parent.toNoteEditFragmentAction(null, folderId, noteId,
					coursewareName);
		} else if (v == moveButton) {
			// 4 is passed as the fromView code for the folder picker; the move text below uses the
			// same code.
			parent.toNoteSelectParentFragmentAction(null, 4);
		} else if (v == shareButton || v == shareText) {
			// 笔记分享
			CollegeMediator colMed = CollegeMediator.getInstance();
			colMed.clear();
			colMed.setMediatorObject(
					"url",
					SystemUtil.getCloudBaseWebUrl()
							+ "appFunction/noteShare_mobile.html?fileDomain="
							+ ClientSocketUtil.getString("fileDomain", "")
							+ "&webDomain="
							+ ClientSocketUtil.getString("webDomain", "")
							+ "&noteId=" + noteId);
			colMed.setMediatorObject("title", "笔记分享");
			colMed.setMediatorObject("summary", titleText.getText().toString());
			colMed.setMediatorObject("description", titleText.getText()
					.toString());
			colMed.setMediatorObject("qrIcon", new BitmapDrawable(
					ClientInfo.getHeadSculptureImg()));
			colMed.setMediatorObject("qrSummary2",
					ClientSocketUtil.getString("name", "name"));
			colMed.setMediatorObject("qrSummary3", "笔记名称:"
					+ titleText.getText().toString());
			ShareDialog shareDialog = new ShareDialog(this.getActivity(), true);
			shareDialog.setCanceledOnTouchOutside(true);
			Toast.makeText(getActivity(), "该功能暂未开放", Toast.LENGTH_SHORT).show();
		} else if (v == moveText) {
			parent.toNoteSelectParentFragmentAction(null, 4);
		} else if (v == deleteButton) {
			// 弹出是否确定删除笔记
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			builder.setMessage(getResources().getString(
					R.string.hint_delete_note));
			builder.setPositiveButton(
					getResources().getString(R.string.dialog_ok),
					new NoteViewDeleteListener(this));
			builder.setNegativeButton(
					getResources().getString(R.string.dialog_cancel),
					new NoteViewCancelListener(this));
			builder.show();
		}
	}

	/**
	 * 刷新笔记
	 */
	public void refreshNote(int cId, int noteId, String noteName) {
		// 需要刷新这个笔记
		this.folderId = cId;
		this.noteId = noteId;
		this.coursewareName = noteName;
		loadNote();
	}

	/**
	 * 拷贝或移动笔记到所选目录
	 */
	public void setCourseware(int cId, String culName) {
		// In share mode the chosen folder receives a copy, sent with a single "id". Otherwise the
		// note is moved and sent as an "ids" list.
		if (shareNote) {
			// 拷贝笔记到我的笔记文件夹
			try {
				JSONObject param = new JSONObject();
				param.put("cId", cId);
				// 笔记id
				List<Integer> noteIds = new ArrayList<Integer>();
				noteIds.add(noteId);
				// Only the single "id" value is sent; the noteIds list built above is not put into
				// the request.
				param.put("id", noteId);
				NetUtil.sendGetMessage(param, "copyNoteFileToMyFolder",
						getHandler());
			} catch (Exception e) {

			}
		} else {
			// 判断是否要转移
			if (folderId != cId) {
				// 转移笔记
				folderId = cId;
				coursewareName = culName;
				headerText.setText(coursewareName);
				// 移动现有笔记
				try {
					JSONObject param = new JSONObject();
					param.put("cId", cId);
					// 笔记id
					List<Integer> noteIds = new ArrayList<Integer>();
					noteIds.add(noteId);
					param.put("ids", noteIds);
					NetUtil.sendGetMessage(param, "moveNoteFileToFolder",
							getHandler());
				} catch (Exception e) {

				}

			} else {
				Toast toast = Toast.makeText(getActivity(),
						R.string.unable_to_move, 2000);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}
		}
	}

	/**
	 * The view's tag must hold the attachment index as text; parseInt throws on a tag that is not
	 * a number.
	 */
	public void clickPicAction(View v) {
		if (v.getTag() == null) {
			return;
		}
		Integer curPosition = Integer.parseInt(v.getTag().toString());
		if (curPosition == null) {
			return;
		}
		int position = curPosition.intValue();
		if (imageItems != null) {
			int count = imageItems.length;
			// Non-null items are copied in index order, so position matches the list only because
			// attachments fill the slots from 0 without gaps.
			Bimp.tempSelectBitmap.clear();
			for (int i = 0; i < count; i++) {
				if (imageItems[i] != null) {
					Bimp.tempSelectBitmap.add(imageItems[i]);
				}
			}
		}
		if (Bimp.tempSelectBitmap.size() > 0) {
			Intent intent = new Intent();
			intent.putExtra("position", "" + position);
			intent.putExtra("canDel", "false");
			intent.putExtra("canShare", true);
			// 分享图片
			CollegeMediator colMed = CollegeMediator.getInstance();
			colMed.setMediatorObject("imgMap", imageJsonMap);
			intent.setClass(getActivity(), PhotoViewPager.class);
			// Request code 5; onActivityResult does not check it and rebinds from the shared list
			// for any result.
			startActivityForResult(intent, 5);
		}
	}

	@Override
	public boolean handleMessage(Message msg) {
		// The loading dialog is dismissed for every message, before the base handler decides
		// whether processing goes on.
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
		if (!super.handleMessage(msg))
			return false;
		switch (msg.what) {
		case -16777214:
			if (msg.obj != null && msg.obj instanceof JSONObject) {
				JSONObject obj = (JSONObject) msg.obj;
				try {
					if (obj.has("method")) {
						// 解析返回数据
						String method = obj.getString("method");
						if (method.equals("deleteNoteFile")) {
							// 删除笔记
							parent.toNoteListRefreshFragmentAction(null,
									folderId, coursewareName);
						} else if (method.equals("moveNoteFileToFolder")) {
							Toast toast = Toast
									.makeText(
											getActivity(),
											R.string.note_move_success_hint,
											2000);
							toast.setGravity(Gravity.CENTER, 0, 0);
							toast.show();
						} else if (method.equals("copyNoteFileToMyFolder")) {
							Toast toast = Toast
									.makeText(
											getActivity(),
											R.string.note_copy_success_hint,
											2000);
							toast.setGravity(Gravity.CENTER, 0, 0);
							toast.show();
							// A copied shared note closes its activity once the copy is confirmed.
							if (shareNote) {
								getActivity().finish();
							}
						} else if (method.equals("getNoteFileById")) {
							// 获取笔记
							if (obj.has("result")) {
								JSONObject dataObj = obj
										.getJSONObject("result");
								titleText.setText(dataObj.getString("name"));
								if (dataObj.has("body")) {
									// For example, "<p>a<br>b</p>" is trimmed and becomes "a" and
									// "b" on two lines, with the paragraph tags removed.
									bodyText.setText(dataObj.getString("body")
											.trim()
											.replace("<br>", "\n")
											.replace("<p>", "")
											.replace("</p>", ""));
								} else {
									bodyText.setText(" ");
								}
								// All eight slots are hidden and cleared first, so a note with
								// fewer attachments doesn't keep thumbnails from the previous one.
								imageJsonMap.clear();
								for (int j = 0; j < attachLayouts.length; j++) {
									attachLayouts[j].setVisibility(View.INVISIBLE);
									imageItems[j] = null;
								}
								if (dataObj.has("attachs")) {
									JSONArray attachArray = dataObj
											.getJSONArray("attachs");
									if (attachArray != null
											&& attachArray.length() > 0) {
										int length = attachArray.length();
										attachCount = length;
										expectedCount = 0;
										// The container is shown only for more than four
										// attachments: five makes it VISIBLE, four makes it GONE.
										attachContainer
												.setVisibility(attachCount > 4 ? View.VISIBLE
														: View.GONE);
										for (int i = 0; i < length; i++) {
											// Only indexes below PublicWay.note_num2 are filled;
											// later attachments are skipped.
											if (i < PublicWay.note_num2) {
												JSONObject attachObj = attachArray
														.getJSONObject(i);
												imageJsonMap.put(i, attachObj);
												ImageItem imageItem = new ImageItem();
												imageItem.imageId = "";
												imageItem
														.setUrl(attachObj
																.getString("savePath"));
												// Images preview from imgPath when it exists,
												// otherwise from savePath.
												String path = attachObj
														.has("imgPath") ? attachObj
														.getString("imgPath")
														: attachObj
																.getString("savePath");
												imageItem.setName(attachObj
														.getString("name"));
												if (imageItem.getResType()
														.indexOf("video") != -1) {
													// Videos preview only from imgPath; without it the
													// path is null and bindAttachView shows the video
													// icon instead.
													path = attachObj
															.has("imgPath") ? attachObj
															.getString("imgPath")
															: null;
												}
												imageItem
														.setPreviewUrl(path);
												imageItem.setSpace(attachObj
														.getInt("space"));
												imageItems[i] = imageItem;
												this.bindAttachView(
														attachLayouts[i],
														imageItem);
											}
										}
									}
								}
							}
						}
					}
				} catch (Exception e) {

				}
			}
			break;
		default:
			break;

		}
		return false;
	}

	private void bindAttachView(RelativeLayout layout, ImageItem imageItem) {
		layout.setVisibility(View.VISIBLE);
		// The video mask is hidden first so a reused layout doesn't keep it from an earlier video.
		layout.findViewById(R.id.note_attach_video_mask).setVisibility(
				View.GONE);
		if (imageItem.getResType().indexOf("video") != -1) {
			if (imageItem.getPreviewUrl() != null) {
				layout.findViewById(R.id.note_attach_video_mask)
						.setVisibility(View.VISIBLE);
				ImageView preview = (ImageView) layout
						.findViewById(R.id.note_attach_view_img);
				// Remote thumbnails are requested at 75dp converted to pixels for this device.
				String imagePath = SystemUtil.getImgThumbUrl(
						imageItem.getPreviewUrl(),
						TeacherUtility.dip2px(getActivity(), 75));
				ImageLoader.getInstance().displayImage(imagePath, preview);
			} else {
				((ImageView) layout.findViewById(R.id.note_attach_view_img))
						.setImageResource(R.drawable.note_view_video);
			}
		} else if (imageItem.getResType().indexOf("audio") != -1) {
			((ImageView) layout.findViewById(R.id.note_attach_view_img))
					.setImageResource(R.drawable.note_view_audio);
		} else {
			if (imageItem.getPreviewUrl() != null) {
				ImageView preview = (ImageView) layout
						.findViewById(R.id.note_attach_view_img);
				String imagePath = SystemUtil.getImgThumbUrl(
						imageItem.getPreviewUrl(),
						TeacherUtility.dip2px(getActivity(), 75));
				ImageLoader.getInstance().displayImage(imagePath, preview);
			} else {
				((ImageView) layout.findViewById(R.id.note_attach_view_img))
						.setImageResource(R.drawable.note_view_img);
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Returns early when the shared list is null or empty.
		if (Bimp.tempSelectBitmap == null || Bimp.tempSelectBitmap.size() <= 0)
			return;
		int size = Bimp.tempSelectBitmap.size();
		for (int i = 0; i < size; i++) {
			ImageItem imageItem = Bimp.tempSelectBitmap.get(i);
			// Item i is rebound into layout i; items with no image path are skipped.
			if (imageItem.getImagePath() == null) {
				continue;
			}
			bindAttachView(attachLayouts[i], imageItem);
		}
	}

	@Override
	public void call(Object... arg) {
		if (arg[0] == null)
			return;
		File cacheFile = (File) arg[0];
		// 接收图片
		receivedCount++;
		if (progressDialog != null && receivedCount == expectedCount) {
			progressDialog.dismiss();
			progressDialog = null;
		}
		if (!cacheFile.exists()) {
			return;
		}
		// arg[1] must be an Integer attachment index; indexes at or above PublicWay.note_num2 are
		// ignored.
		int bn = (Integer) arg[1];
		if (bn >= PublicWay.note_num2) {
			return;
		}
		ImageItem imageItem = imageItems[bn];
		imageItem.imageId = "";
		// An audio download is stored as the item's image path; every other type is stored as its
		// preview path, then the slot is rebound.
		if (imageItem.getResType().indexOf("audio") != -1) {
			imageItem.setImagePath(cacheFile.getAbsolutePath());
		} else {
			imageItem.setPreviewPath(cacheFile.getAbsolutePath());
		}
		this.bindAttachView(attachLayouts[bn], imageItem);
	}

}
