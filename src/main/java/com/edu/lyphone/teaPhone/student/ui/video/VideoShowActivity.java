/*
 * Shows one local video with its first extracted frame as the cover, and offers actions to play,
 * rename, attach it to a note, or delete it. The path comes from the action intent extra in
 * onCreate, and every action reads it afterwards; setFilePath can replace it from outside. The
 * more-options menu is a layout that moreItem makes visible and closeText hides.
 */
package com.edu.lyphone.teaPhone.student.ui.video;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.edu.lyphone.college.CollegeApp;
import com.edu.lyphone.college.ui.fragment.note.MyNoteActivity;
import com.edu.lyphone.teaPhone.student.dialog.PhotoReNameActionDialog;
import com.edu.lyphone.teaPhone.student.ui.MainActivityStudent;

import java.io.File;

import unnamed.VideoResultCallback;

import utility.BaseUtility;
import com.edu.lyphone.R;

public class VideoShowActivity extends Activity implements View.OnClickListener {
	// 返回按钮
	private ImageView backButton;
	//重新命名操作
	private LinearLayout tempUnavailableItem;
	private LinearLayout renameItem;
	private LinearLayout noteItem;
	private LinearLayout moreItem;
	private LinearLayout coverLayout;
	//更多操作
	private LinearLayout menuLayout;
	private TextView deleteText;
	private TextView closeText;
	
	private String filePath;
	
	public static void setFilePath(VideoShowActivity activity, String path) {
		activity.filePath = path;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.fragment_chat_video_show);
		// The video path arrives under the key action.
		filePath = getIntent().getStringExtra("action");
		coverLayout = (LinearLayout) findViewById(R.id.fragment_chat_video_show_layout);
		
		// 设置返回按钮的监听
		backButton = (ImageView) findViewById(R.id.fragment_chat_video_show_title_back);
		backButton.setOnClickListener(this);
		//设置重新命名监听
		tempUnavailableItem = (LinearLayout) findViewById(R.id.fragment_chat_video_show_rename_temp_unavailable);
		tempUnavailableItem.setOnClickListener(this);
		renameItem = (LinearLayout) findViewById(R.id.fragment_chat_video_show_rename);
		renameItem.setOnClickListener(this);
		//设置添加笔记的监听
		noteItem = (LinearLayout) findViewById(R.id.fragment_chat_video_show_note);
		noteItem.setOnClickListener(this);
		//设置更多操作的监听
		moreItem = (LinearLayout) findViewById(R.id.fragment_chat_video_show_more_option);
		moreItem.setOnClickListener(this);
		menuLayout = (LinearLayout) findViewById(R.id.fragment_chat_image_show_click_layout);
		deleteText = (TextView) findViewById(R.id.fragment_chat_video_show_delete_photo);
		deleteText.setOnClickListener(this);
		closeText = (TextView) findViewById(R.id.fragment_chat_video_show_close_more_click);
		closeText.setOnClickListener(this);
		
		// getFrameAtTime with no argument returns some frame of the video, or null. The retriever
		// is released before the bitmap is used, and any error from release is ignored.
		MediaMetadataRetriever retriever = new MediaMetadataRetriever();
	    retriever.setDataSource(new File(filePath).getAbsolutePath());
	    Bitmap bitmap = retriever.getFrameAtTime(); 
	    try {
	        retriever.release();
	    } catch (Exception e) {
	    }
	    // Uses the main background colour when no frame could be extracted.
	    if (bitmap != null) {
	        coverLayout.setBackground(new BitmapDrawable(bitmap));
	    } else {
	        coverLayout.setBackgroundColor(getResources().getColor(R.color.bg_main_color));
	    }
	    
		// 将本Activity的实例添加到List中
		CollegeApp.getInstance().addActivity(this);
	}

	@Override
	public void onClick(View v) {
		if (v == backButton) {
			finish();
		} else if (v == tempUnavailableItem) {
			Toast.makeText(this, "该功能暂时无法使用！", Toast.LENGTH_SHORT).show();
		} else if (v == renameItem) {
			File file = new File(this.filePath);
			// Strips the extension for the rename dialog. For clip.mp4 the substring from the last
			// dot is .mp4, and replacing it with nothing leaves clip.
			String oldName = file.getName().replace(file.getName().substring(file.getName().lastIndexOf(".")), "");
			PhotoReNameActionDialog dialog = new PhotoReNameActionDialog(this, 
					file, oldName, new VideoResultCallback(this));
			dialog.show();
		} else if (v == noteItem) {
			// Notes are blocked only when a MainActivityStudent exists and reports noWeb. When
			// there is no such activity, the note screen still opens.
			if (MainActivityStudent.getCurrentInstance() != null && MainActivityStudent.getCurrentInstance().noWeb) {
				Toast.makeText(this, "无法连接网络！", Toast.LENGTH_LONG).show();
			} else {
				Intent intent = new Intent(this, MyNoteActivity.class);
				intent.putExtra("inClass", "true");
		        // The video goes along as an attachment, and isAddAttach true marks that case.
		        intent.putExtra("attachPath", this.filePath);
		        intent.putExtra("isAddAttach", true);
				startActivity(intent);
			}
		} else if (v == moreItem) {
			menuLayout.setVisibility(View.VISIBLE);
		} else if (v == deleteText) {
			File file = new File(this.filePath);
			// The screen closes in both cases; a missing file only adds a toast first.
			if (!file.exists()) {
				Toast.makeText(this, "原文件不存在！", Toast.LENGTH_SHORT).show();
				finish();
			} else {
				file.delete();
				finish();
			}
		} else if (v == closeText) {
			menuLayout.setVisibility(View.GONE);
		}
	}
	
	public void videoPlay(View v) {
		BaseUtility.openFile("video/*", this.filePath, this);
	}
}
