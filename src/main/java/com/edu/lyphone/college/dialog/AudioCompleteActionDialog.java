/*
 * Centered dialog shown after a recording. It lets the user rename the file, attach it to a note,
 * or delete it and record again. Confirm checks the typed name, keeps the old extension, refuses
 * an existing target and renames in the same directory. It then either returns the file through
 * IDialogResult or reopens AudioActionDialog. errView, declared in BaseDialog, is bound here so
 * both this class and BaseDialog.handleMessage can show errors in it.
 */
package com.edu.lyphone.college.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.edu.lyphone.college.R;
import com.edu.lyphone.college.interfaces.IDialogResult;
import com.edu.lyphone.college.ui.fragment.note.MyNoteActivity;
import com.edu.lyphone.teaPhone.student.ui.MainActivityStudent;

import java.io.File;

public class AudioCompleteActionDialog extends BaseDialog {
	WindowManager windowManager;
	// 选项   
    private Button confirmButton,attachToNoteButton,deleteButton;
    private EditText nameInput;
    
    private Context hostContext;
    private String filePath;
    
    private boolean returnResult;
    private IDialogResult resultCallback;
    
    public AudioCompleteActionDialog(Context context,String filePath,boolean returnResult) {
        this(context,filePath,returnResult,null);
    }
    
    public AudioCompleteActionDialog(Context context,String filePath,boolean returnResult,IDialogResult resultCallback) {
    	// Theme 0 is replaced by R.style.dialog in BaseDialog.
    	this(context,0);        
    	this.filePath=filePath;
        this.returnResult=returnResult;
        this.resultCallback=resultCallback;
    }
    
    public AudioCompleteActionDialog(Context context,int theme) {
        super(context, theme);  
        hostContext = context;
    }
    

    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	Window window = getWindow();
        window.requestFeature(Window.FEATURE_NO_TITLE); 
    	setContentView(R.layout.audio_record_complete);
    	window.setGravity(Gravity.CENTER);
    	
    	//获取控件
    	errView=(TextView) findViewById(R.id.audio_complete_err_ind);
    	nameInput=(EditText) findViewById(R.id.audio_complete_input_name);
    	// Prefills the name without its extension. replace removes every ".mp3" in the name, not
    	// only the last.
    	nameInput.setText(new File(filePath).getName().replace(".mp3", ""));
    	confirmButton = (Button) findViewById(R.id.audio_complete_btn_confirm);
    	confirmButton.setOnClickListener(this);
    	attachToNoteButton=(Button) findViewById(R.id.audio_complete_btn_attach);
    	attachToNoteButton.setOnClickListener(this);
    	
    	//如果返回结果，关闭跳转到笔记选项
    	if(returnResult){
    		// In result mode the recording goes back to the caller, so the note shortcut is
    		// removed.
    		attachToNoteButton.setVisibility(View.GONE);
    	}
    	
    	
    	deleteButton = (Button) findViewById(R.id.audio_complete_btn_delete);
    	deleteButton.setOnClickListener(this);
    	
    	windowManager = window.getWindowManager();
		Point size = new Point();  
		Display display = windowManager.getDefaultDisplay();
		display.getSize(size);

		// Width is 90% of the display width, for example 1080 px gives 972 px.
		int width = (int)(size.x * 0.9);
		window.setLayout(width, LayoutParams.WRAP_CONTENT);
		
		setCanceledOnTouchOutside(false);
    }
    
    @Override
    public void onClick(View v) {
    	if(v==attachToNoteButton){
    		//验证网络状态
    		if(MainActivityStudent.getInstance_2()!=null&&MainActivityStudent.getInstance_2().noWeb){
    			 Toast.makeText(hostContext, "无法连接网络！",Toast.LENGTH_LONG).show();
    		}else{
    			 Intent intent=new Intent(hostContext,MyNoteActivity.class);
     			 intent.putExtra("inClass", "true");
     			 intent.putExtra("attachPath", filePath);
     			 // MyNoteActivity receives the recording path with flags marking an in-class
     			 // attachment request.
     			 intent.putExtra("isAddAttach", true);
         		 hostContext.startActivity(intent);
    		}
    	}else if(v==deleteButton){
    		File file=new File(filePath);
			//删除源文件
			if(file.exists()){
				file.delete();
			}
			Toast.makeText(hostContext, "删除成功！", Toast.LENGTH_SHORT).show(); 
			dismiss();
			// Reopens the recorder with the same returnResult and callback, so a new take follows
			// the same path.
			new AudioActionDialog(hostContext,returnResult,resultCallback).show();
    	}else if(v==confirmButton){
    		// Clears any earlier error before validating again.
    		errView.setVisibility(View.GONE);
    		
    		String newName=nameInput.getText().toString().trim();
    		// 判断是否输入文件名
    		if (newName == null || newName.equals("")) {
    			errView.setVisibility(View.VISIBLE);
    			errView.setText("请输入文件名称！");
    			return;
    		}
    		
    		File file=new File(filePath);
    		if(!file.exists()){
    			errView.setVisibility(View.VISIBLE);
    			errView.setText("文件不存在！");
    			return;
    		}
    		
    		// Keeps the original extension. For example, "x.mp3" renamed as "lesson" becomes
    		// parent/lesson.mp3.
    		String suffix=file.getName().substring(file.getName().lastIndexOf(".")+1);
    		String newFilePath=file.getParent()+"/"+newName+"."+suffix;
    		
    		//名称并未修改
    		if(filePath.equals(newFilePath)){
    			dismiss();
    			if(returnResult){
    				if(resultCallback!=null){
    					resultCallback.onResultBack(new File(newFilePath));
    				}
    			}else{
    				// Only reached when returnResult is false, where no callback is used.
    				new AudioActionDialog(hostContext,returnResult).show();
    			}
    			return;
    		}
    		
    		//同路径下是否有重名文件
    		File newFile=new File(newFilePath);
    		// An existing target is refused so another recording is never replaced.
    		if(newFile.exists()){
    			errView.setVisibility(View.VISIBLE);
    			errView.setText("该文件已存在！");
    			return;
    		}
    		
    		if(file.renameTo(newFile)){
    			Toast.makeText(hostContext, "保存成功！", Toast.LENGTH_SHORT).show();
    			
    			//关闭系统软键盘
    			((InputMethodManager)hostContext.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(nameInput.getWindowToken(), 0);
    			dismiss();
    			if(returnResult){
    				if(resultCallback!=null){
    					resultCallback.onResultBack(newFile);
    				}
    			}else{
    				new AudioActionDialog(hostContext,returnResult).show();
    			}
    		}else{
    			// A failed rename keeps the dialog open so the user can try another name.
    			errView.setVisibility(View.VISIBLE);
    			errView.setText("保存失败");
    			return;
    		}
			
    	}
    }
    
}
