/*
 * Records microphone audio into an AAC file in the receive-file directory and registers the result
 * in the device audio library. The record button toggles between starting a new MediaRecorder
 * session and stopping it; stopping inserts the file path into MediaStore and, if the insert
 * succeeds, opens a completion dialog with the stored path. The stop button discards a running
 * recording by inserting it, then deleting both the file and its MediaStore row, and then closes
 * the screen. The fields recorder, audioFile, isRecording and timer are shared across these paths,
 * and isRecording decides which path runs.
 */
package com.edu.lyphone.teaPhone.student.ui.audio;

import android.content.ContentValues;
import android.database.Cursor;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.edu.lyphone.college.CollegeApp;
import com.edu.lyphone.college.dialog.AudioCompleteActionDialog;
import com.edu.lyphone.teaPhone.teacher.ui.AbstractTeacherActivity;
import com.sysafen.tools.ErrorUtility;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;

import unnamed.AudioActivityCountdownTimer;

import utility.StorageUtil;
import com.edu.lyphone.R;

/**
 * 功能描述：音频录制幕Activity
 * 
 */
public class AudioActivity extends AbstractTeacherActivity implements View.OnClickListener {
	/**
	 * Created anew for each recording and released when it ends, so it is only usable while
	 * isRecording is true.
	 */
	private MediaRecorder recorder;
	// 存放录音的文件
	private File audioFile;
	// 是否抑制保存音频成功后弹出确认框
	private boolean suppressDialog = false;
	// 保存音频成功后音频的Uri
	private Uri savedUri = null;
	// 音频停止录制按钮
	private  ImageView stopButton;
	// 音频录制按钮
	private  ImageView recordButton;
	// 提示录制音频持续时间文本控件
	private  TextView timeView;
	// 是否正在录音
	private boolean isRecording = false;
	//文件按时间存放如2014-02-12
	private SimpleDateFormat dateFormat=new SimpleDateFormat("yyyy-MM-dd");
	// 音频录制按钮点击事件控制计时器
	CountDownTimer timer = new AudioActivityCountdownTimer(this);
	
	/**
	 * Static accessors give code outside the class the time text and the record button.
	 */
	public static TextView getTimeView(AudioActivity audioActivity) {
		return audioActivity.timeView;
	}
	
	public static ImageView getRecordButton(AudioActivity audioActivity) {
		return audioActivity.recordButton;
	}
	
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		setContentView(R.layout.record_audio);

		timeView = (TextView) findViewById(R.id.timeText);
		stopButton=(ImageView)findViewById(R.id.stopButton);
		stopButton.setOnClickListener(this);
		recordButton=(ImageView)findViewById(R.id.pauseButton);
		recordButton.setOnClickListener(this);

		getIntent();
		
		CollegeApp.getInstance().addActivity(this);
	}

	@Override
	protected void onDestroy() {
		// Frees the microphone if the screen closes mid-recording; this path does not add the file
		// to MediaStore.
		if (isRecording) {
			timer.cancel();
			recorder.stop();
			recorder.release();
			isRecording = false;
		}
		super.onDestroy();
	}

	
	@Override
	public void onClick(View arg0) {
		if (arg0 == recordButton) {
			if (!isRecording) {
				// A new recorder is needed each time because release leaves the old one unusable;
				// source, output format and encoder must be set in this order before setOutputFile
				// and prepare.
				recorder = new MediaRecorder();
				// 音频录入源
				recorder.setAudioSource(MediaRecorder.AudioSource.MIC); 
				// 录制的音频文件的输出格式
				recorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS); 
				// 音频编码
				recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC); 
				// mkdirs returns false when the directory already exists, so its result is not
				// checked.
				File bdir = new File(StorageUtil.getReceiveFileDir());
				bdir.mkdirs();
				try {
					// 建立临时音频文件
					audioFile=File.createTempFile(dateFormat.format(new Date(System.currentTimeMillis())).replace("-", "")+"-",".mp3",bdir);
					//重命名音频文件，防止已存在
					audioFile=uniqueFile(audioFile);
				} catch (IOException e1) {
					e1.printStackTrace();
					ErrorUtility.writeErrorLog(e1);
					// Releasing on failure leaves isRecording false, so the next click starts over
					// cleanly.
					recorder.release();
					return;
				} 
				
				// 设置录制文件
				recorder.setOutputFile(audioFile.getAbsolutePath());
				try {
					recorder.prepare();
				} catch (IllegalStateException e) {
					e.printStackTrace();
					ErrorUtility.writeErrorLog(e);
					recorder.release();
					return;
				} catch (IOException e) {
					e.printStackTrace();
					ErrorUtility.writeErrorLog(e);
					recorder.release();
					return;
				}
				// The icon, flag and timer change only after start succeeds.
				recorder.start();
				isRecording = true;
				recordButton.setImageResource(R.drawable.pause_recording);
				timer.start();
			} else {
				// Cancels the timer before stopping so it cannot update the display after the
				// recording ends.
				timer.cancel();
				recorder.stop();
				recorder.release();
				ContentValues values = new ContentValues();
				values.put(MediaStore.Audio.Media.TITLE,
						"this is my first record-audio");
				// DATE_ADDED is stored in seconds, so milliseconds are divided by 1000.
				values.put(MediaStore.Images.Media.DATE_ADDED,
						System.currentTimeMillis() / 1000);
				
				values.put(MediaStore.Audio.Media.DATA, audioFile
						.getAbsolutePath());
				//将生成音频写入系统音频库中
				savedUri = getContentResolver().insert(
						MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
						
				// A null Uri means the insert failed: the display resets and a toast appears, but
				// the recorded file stays on disk.
				if (savedUri == null) {
					isRecording = false;
					timeView.setText("00:00");
					recordButton.setImageResource(R.drawable.stop_recording);
					Toast.makeText(this, "录音失败！请重试", Toast.LENGTH_SHORT).show();
				} else {
					Log.i("file path", "=======================" + getPathFromUri(savedUri));
					recordButton.setImageResource(R.drawable.stop_recording);
					timeView.setText("00:00");
					isRecording = false;
					// 如果一般音频获取成功，同时没有抑制保存音频成功后弹出确认框功能，弹出一确认框
					if (savedUri != null && !suppressDialog) {
						AudioCompleteActionDialog audioCompleteActionDialog = new AudioCompleteActionDialog(this,
								getPathFromUri(savedUri), suppressDialog, null);
						audioCompleteActionDialog.show();
					}
				}
			}
		} else if (arg0 == stopButton) //音频录制取消按钮
		{
			// Inserts the file into MediaStore to look up its path, then deletes both the file and
			// the row; if nothing is recording, it only closes.
			if (isRecording) {
				timer.cancel();
				recorder.stop();
				recorder.release();
				isRecording = false;
				ContentValues values = new ContentValues();
				values.put(MediaStore.Audio.Media.TITLE,
						"this is my first record-audio");
				values.put(MediaStore.Images.Media.DATE_ADDED,
						System.currentTimeMillis() / 1000);
				
				values.put(MediaStore.Audio.Media.DATA, audioFile
						.getAbsolutePath());
				//将生成音频写入系统音频库中
				savedUri = getContentResolver().insert(
						MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
				if(savedUri !=null){
					Log.i("file path", "=======================" + getPathFromUri(savedUri));
					File  imageFile=new File(getPathFromUri(savedUri));
					if(imageFile.exists()){
						imageFile.delete();
					}
					getContentResolver().delete(savedUri, null, null);
				}
			}
			finish();
		}
	}
	
	/*
	 * 根据Uri获取文件路径
	 */
	private String getPathFromUri(Uri uri) {
		// Reads the DATA column of the first row, and the finally block closes the cursor even if
		// the read throws.
		Cursor cursor = getContentResolver().query(uri, null, null, null, null);
		try {
			cursor.moveToFirst();
			return cursor.getString(cursor
					.getColumnIndex(MediaStore.Audio.Media.DATA));
		} finally {
			cursor.close();
		}
	}

	/**
	 * AbstractTeacherActivity hooks that do nothing on this screen.
	 */
	@Override
	public void prepareReqData(String studentID, Properties pro) {

	}

	@Override
	public byte[] prepareReqFileData() {
		return null;
	}
	
	//整除一个新文件名防止重名
		private static File uniqueFile(File file){
			
			// Turns the temp name into date-number.mp3. Example: "20140212-4821937.mp3" gives stem
			// "20140212-4821937", and index is read from the three characters after the first
			// dash, 482. The loop then tries 482, 483 and so on until no file with that name
			// exists in the same directory.
			String fileName=file.getName();
			
			// Collapses a doubled dash so the first dash still comes directly before the number.
			if(fileName.indexOf("--")!=-1){
				fileName=fileName.replace("--", "-");
			}
			
			//获得去掉扩展名的文件名
			String fileSphere=fileName.substring(0, fileName.lastIndexOf("."));
			//获得文件依次累计的编号01020304....
			int index=Integer.parseInt(fileSphere.substring(fileSphere.indexOf("-")+1,fileSphere.indexOf("-")+4));
			//获得文件夹路径
			String firstPath=file.getParent()+"/"+fileSphere.split("-")[0]+"-"+index+".mp3";
			while(new File(file.getParent()+"/"+fileSphere.split("-")[0]+"-"+index+".mp3").exists()){
				index+=1;
			}
			// Deletes the temp file and returns a path that does not exist yet; the recorder
			// writes to it.
			file.delete();
			return new File(file.getParent()+"/"+fileSphere.split("-")[0]+"-"+index+".mp3");
		} 
}
