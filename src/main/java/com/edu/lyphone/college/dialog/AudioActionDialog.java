/*
 * Bottom dialog that records microphone audio to an AAC file in StorageUtil's receive directory
 * and registers it in the MediaStore. It then either opens AudioCompleteActionDialog for naming or
 * passes the file to an IDialogResult callback. The record button toggles start and stop on the
 * recording flag. The AudioCountdownTimer is built with this dialog, started with the recorder and
 * cancelled before each stop. Cancel during a recording stops the recorder and deletes the file.
 * Confirm acts only after a stop has produced a media-store Uri.
 */
package com.edu.lyphone.college.dialog;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Point;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.edu.lyphone.college.R;
import com.edu.lyphone.college.interfaces.IDialogResult;
import com.sysafen.tools.ErrorUtility;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import unnamed.AudioCountdownTimer;

import utility.StorageUtil;

public class AudioActionDialog extends BaseDialog {
	WindowManager windowManager;
	// 操作按钮
    private TextView cancelButton, recordButton,confirmButton,timeText;
    private ProgressBar progressBar;
    
    /**
     * Static accessors that take the dialog instance. They return null until onCreate has bound
     * the views.
     */
    public static ProgressBar getProgressBar(AudioActionDialog audioActionDialog) {
		return audioActionDialog.progressBar;
	}

	public static TextView getTimeText(AudioActionDialog audioActionDialog) {
		return audioActionDialog.timeText;
	}
	
	public static TextView getRecordButton(AudioActionDialog audioActionDialog) {
		return audioActionDialog.recordButton;
	}

    // 录音机
    private MediaRecorder recorder;
    // 录音文件
    private File audioFile;
    // 初始化录音uri
    private Uri audioUri=null;
    // 正在录制
    private boolean recording=false;
    
    /**
     * True hands the recorded file straight to resultCallback. False opens
     * AudioCompleteActionDialog to name it.
     */
    private boolean returnResult;
    private IDialogResult resultCallback;
    
    // 日期，时间格式化器
    private SimpleDateFormat dateFormat=new SimpleDateFormat("yyyy-MM-dd");
    
    // 倒数计时器
    CountDownTimer timer=new AudioCountdownTimer(this);

    // 宿主context
    private Context hostContext;
    
    public AudioActionDialog(Context context, int theme) {
        super(context, theme);
        hostContext = context;
    }
    
    public AudioActionDialog(Context context, boolean returnResult) {
    	this(context,returnResult,null);
    }
    
    public AudioActionDialog(Context context, boolean returnResult,IDialogResult resultCallback) {
    	// Theme 0 makes BaseDialog substitute R.style.dialog.
    	this(context,0);        
        this.returnResult=returnResult;
        this.resultCallback=resultCallback;
    }
    

    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	Window window = getWindow();
        // Window features must be requested before setContentView is called.
        window.requestFeature(Window.FEATURE_NO_TITLE); 
    	setContentView(R.layout.audio_record_layout);
    	window.setGravity(Gravity.BOTTOM);
    	
    	//获取控件
    	progressBar=(ProgressBar) findViewById(R.id.audio_record_progressbar);
    	timeText=(TextView) findViewById(R.id.audio_record_time_limit);
    	cancelButton=(TextView) findViewById(R.id.audio_record_btn_cancel);
    	cancelButton.setOnClickListener(this);
    	recordButton=(TextView) findViewById(R.id.audio_record_btn_rec);
    	recordButton.setOnClickListener(this);
    	confirmButton=(TextView) findViewById(R.id.audio_record_btn_confirm);
    	confirmButton.setOnClickListener(this);
    	
    	windowManager = window.getWindowManager();
		Point size = new Point();  
		Display display = windowManager.getDefaultDisplay();
		display.getSize(size);

		window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// Touching outside does not close the dialog, so an active recording can only be ended
		// through the record or cancel buttons, which stop the recorder.
		setCanceledOnTouchOutside(false);
    }
    
    @Override
    public void onClick(View v) {
    	
    	if(v==recordButton){
    		if(!recording){
    			// A new MediaRecorder for each take, since the previous one was released on stop.
    			recorder = new MediaRecorder();
				// MediaRecorder needs this order: source, then format, then encoder, then output
				// file, prepare and start. Calling them out of order throws IllegalStateException.
				recorder.setAudioSource(MediaRecorder.AudioSource.MIC);// 从麦克风采集声音数据
				recorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);// 保存格式为AAC ADTS
				recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);// AAC编码
				                                     
				// 创建目录
				File recDir = new File(StorageUtil.getReceiveFileDir());  
				// The result is ignored. mkdirs returns false when the directory already exists.
				recDir.mkdirs();

				// 初始化文件
				try {
					// Creates a placeholder named from the current date digits plus "-", a random
					// number and ".mp3". nextAvailableFile replaces it with a sequential name.
					audioFile = File.createTempFile(dateFormat.format(new Date(System.currentTimeMillis())).replace("-", "")+"-", ".mp3", recDir);
					audioFile=nextAvailableFile(audioFile);
				} catch (IOException e) {
					e.printStackTrace();
					ErrorUtility.writeErrorLog(e);
					// Releases the recorder on every early return so the microphone is not left
					// held.
					recorder.release();
					return;
				}
				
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

				// The confirm button stays hidden while recording; it reappears only after a stop
				// whose media-store insert succeeds.
				recorder.start();
				recordButton.setText("停止");
				recording=true;
				confirmButton.setVisibility(View.INVISIBLE);
				
				timer.start();
    		}else{
    			// The timer is cancelled first so it does not tick against a recorder that is
    			// being stopped.
    			timer.cancel();
    			
    			recorder.stop();
				recorder.release();
				
				ContentValues values = new ContentValues();
				values.put(MediaStore.Audio.Media.TITLE, "this is my first record-audio");
				values.put(MediaStore.Audio.Media.DATE_ADDED, System.currentTimeMillis()/1000);//added时间  
				values.put(MediaStore.Audio.Media.DATA, audioFile.getAbsolutePath());
				// Registers the file by path. The resulting Uri is what confirm later needs to
				// find the file again.
				audioUri=hostContext.getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
				
				//若加入媒体库失败，重置界面，提示用户
				if(audioUri==null){
					// Insert failed, so the view returns to its initial state: progress 0, "0秒",
					// button reading 录音, confirm hidden.
					recording=false;
					progressBar.setProgress(0);
					timeText.setText("0秒");
					recordButton.setText("录音");
					confirmButton.setVisibility(View.INVISIBLE);
					Toast.makeText(hostContext, "录音失败！请重试", Toast.LENGTH_SHORT).show();
					
				}else{
					Log.i("file path", "======================="+queryFilePath(audioUri));
				
					recordButton.setText("录音");
					
					// Confirm becomes usable only here, once audioUri is non-null.
					confirmButton.setVisibility(View.VISIBLE);
					recording=false;
				}
    		}
    	}else if(v==cancelButton){
    		if(!recording){
    			dismiss();
    		}else{
    			timer.cancel();
    			recorder.stop();
				recorder.release();
				recording=false;
				
				// The file is first inserted so its path can be read back from the Uri, then
				// deleted. Deletion happens only when the insert returned a Uri.
				ContentValues values = new ContentValues();
				values.put(MediaStore.Audio.Media.TITLE, "this is my first record-audio");
				values.put(MediaStore.Audio.Media.DATE_ADDED, System.currentTimeMillis()/1000);//added时间  
				values.put(MediaStore.Audio.Media.DATA, audioFile.getAbsolutePath());
				audioUri=hostContext.getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
				
				// 删除已录制的文件
				if(audioUri!=null){
					Log.i("file path", "======================="+queryFilePath(audioUri));
					File file=new File(queryFilePath(audioUri));
					if(file.exists()){
						file.delete();
					}
				}
    			dismiss();
    		}
    	}else if(v==confirmButton){
    		//激活二次界面
    		if(audioUri!=null){
    			// With returnResult false the naming dialog takes over. With true the file goes to
    			// the callback, and the dialog stays open if no callback was given.
    			if(!returnResult){
    				new AudioCompleteActionDialog(hostContext,queryFilePath(audioUri),returnResult,resultCallback).show();
        			dismiss();
    			}else{
    				if(resultCallback!=null){
    					resultCallback.onResultBack(new File(queryFilePath(audioUri)));
    					dismiss();
    				}
    			}
    		}
    	}
    }
    
    //ContentUri转换为实体路径
    private String queryFilePath(Uri contentUri){
    	// Reads the DATA column of the first row for the Uri, which holds the absolute path
    	// inserted earlier.
    	ContentResolver cr = hostContext.getContentResolver();  
        Cursor cursor = cr.query(contentUri, null, null, null, null);  
        cursor.moveToFirst();  
        String path = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA));  
        cursor.close();
        return path;  
    }
    
    // 生成同目录下未被占用的录音文件名，并删除临时文件
    @SuppressLint("DefaultLocale")  
	private static File nextAvailableFile(File tempFile) {  
    	 // Worked example with prefix P: "P-48213.mp3" becomes "P-48213", parts[0] is "P", and t
    	 // is parsed from the three characters after the first hyphen, giving 482. The first free
    	 // name among P-482.mp3, P-483.mp3 and so on is returned. At least three digits must
    	 // follow the hyphen, or substring or parseInt throws.
    	 String fileName=tempFile.getName();
    	 
    	 // Collapses a doubled hyphen, which appears when the number after the prefix is negative,
    	 // so split and indexOf see a single separator.
    	 if (fileName.indexOf("--")!=-1) {
    		 fileName=fileName.replace("--", "-");
			}
    	 
         fileName = fileName.substring(0, fileName.lastIndexOf("."));  

         
         
         String[] parts = fileName.split("-");  

         int t = Integer
				.parseInt(fileName.substring(fileName.indexOf("-") + 1, fileName.indexOf("-") + 4));
         String possibleName =tempFile.getParent()+"/"+parts[0]+"-"+t+".mp3";  

         while (new File(possibleName).exists()) {  
        	 t++;
         	 possibleName =tempFile.getParent()+"/"+parts[0]+"-"+t+".mp3";
         }
         
         // The placeholder is removed. The returned file does not exist yet; the recorder creates
         // it at setOutputFile/start.
         tempFile.delete();
         return new File(tempFile.getParent()+"/"+parts[0]+"-"+t+".mp3");  
     } 
    
}
