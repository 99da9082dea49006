/*
 * Shows a QR code for a URL held in the shared mediator, together with a header icon, a title and
 * two text lines from the same store. The first tap on share captures the capture layout as a PNG
 * in the temporary directory and starts an UploadFileTask, passing this activity. call() then
 * reads an upload result into the mediator under url, title, summary and description. Later taps
 * only show a short toast.
 */
package com.edu.lyphone.college.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.edu.lyphone.college.R;
import com.edu.lyphone.college.dialog.ShareDialog;
import com.edu.lyphone.college.interfaces.ICallback;

import org.json.JSONObject;

import utility.StorageUtil;

public class QRShareActivity extends Activity implements View.OnClickListener,ICallback{

	WindowManager windowManager;
	
	private LinearLayout captureLayout;
	private TextView shareButton;
	private ImageView backButton;
	
	private String imagePath; 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_qr_share);
		
		shareButton = (TextView) findViewById(R.id.btn_qr_share);
		backButton = (ImageView)findViewById(R.id.btn_qr_back);
		captureLayout = (LinearLayout)this.findViewById(R.id.layout_capture);
        
		shareButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		
		//获取屏幕信息
        windowManager = getWindowManager();
        Point outSize = new Point();
        windowManager.getDefaultDisplay().getSize(outSize);
			
        CollegeMediator collegeMediator = CollegeMediator.getInstance();
        if(collegeMediator.containsKey("url")) {
        	String url = (String) collegeMediator.getMediatorObject("url");
            // The QR code is square, with a side of the screen width minus four times the pixel
            // value of 15 dp. If that value is 45 on a 1080 px wide screen, the side is 1080 - 180
            // = 900.
            Bitmap bitmap = SystemUtil.generateQrBitmap(url, outSize.x-DensityUtil.dip2px(this,15.0f) * 4, outSize.x-DensityUtil.dip2px(this,15.0f) * 4);
        
            if(bitmap != null) {
            	// The logo is only added to a generated code; the second null check also covers
            	// addLogo returning null.
            	bitmap = SystemUtil.addLogo(bitmap, BitmapFactory.decodeResource(getResources(), R.drawable.default_qr_icon));
            }
            if(bitmap != null) {
            	ImageView qr_image = (ImageView)this.findViewById(R.id.dimension_image);
                qr_image.setImageBitmap(bitmap);
            }
        }
            
        this.initData();
	}
	
	
	public void initData() {
		 CollegeMediator collegeMediator = CollegeMediator.getInstance();
		 
		 ImageView headerImage = (ImageView)findViewById(R.id.dimension_header_image);
		 if(collegeMediator.containsKey("qrIcon")) {
			 // The stored object is cast, so it must be a BitmapDrawable.
			 BitmapDrawable drawable =(BitmapDrawable)collegeMediator.getMediatorObject("qrIcon") ;
			 headerImage.setImageDrawable(drawable);
		 } else {
			 headerImage.setVisibility(View.GONE);
		 }
		
		 TextView title = (TextView)findViewById(R.id.dimension_title);
		 if(collegeMediator.containsKey("qrSummary1")) {
			 String catalog = (String) collegeMediator.getMediatorObject("qrSummary1");
			 
			 title.setText(catalog);
		 }else {
			 title.setVisibility(View.GONE);
		 }
		
		 TextView summary = (TextView)findViewById(R.id.dimension_summary);
		 // These two keys are not checked, so an absent key gives the text view a null value.
		 summary.setText((String) collegeMediator.getMediatorObject("qrSummary2"));
		
		 TextView description = (TextView)findViewById(R.id.dimension_description);
		 description.setText((String) collegeMediator.getMediatorObject("qrSummary3"));
	}

	@Override
	public void onClick(View v) {
		if(v == shareButton) {
			// imagePath is set before the upload starts, so every later tap takes the else branch.
			if(imagePath == null) {
				Bitmap bitmap = SystemUtil.getViewImage(captureLayout);
				if(bitmap != null) {
					
					  // 文件路径  
					   imagePath = new StringBuilder(String.valueOf(StorageUtil.getTempDir())).append(System.currentTimeMillis()).append(".png").toString();
					   imagePath = SystemUtil.saveImage2File(bitmap,imagePath , 1024, 768, 100); 
					
					   SystemUtil.UploadFileTask task = new SystemUtil.UploadFileTask(this, 0);
					   task.execute(imagePath);
				}
			}else {
				ShareDialog shareDialog = new ShareDialog(this,false);
				shareDialog.setCanceledOnTouchOutside(true);
				
				Toast.makeText(this, "该功能暂未开放", Toast.LENGTH_SHORT).show();
			}
		}else if(v == backButton) {
			this.finish();
		}
	}


	@Override
	public void call(Object... params) {
		// params[0] is cast to JSONObject. A null result or one without a "result" key changes
		// nothing.
		JSONObject jsonObject = (JSONObject)params[0];
		if(jsonObject == null) {return;}
		
		boolean had = jsonObject.has("result");
        try {
        	 if(had) {
        		 JSONObject json = jsonObject.getJSONObject("result"); 
        		 
        		 CollegeMediator collegeMediator = CollegeMediator.getInstance();
        		 
        		 // All three fields are read before anything is stored, so a missing field throws,
        		 // is swallowed, and leaves the mediator unchanged.
        		 String savePath = json.getString("savePath");
        		 String name = json.getString("name");
        		 int space = json.getInt("space");
        		 collegeMediator.setMediatorObject("url", new StringBuilder(String.valueOf(SystemUtil.getCloudBaseFileUrl())).append("image.do?f=").append(savePath).toString());
        		 collegeMediator.setMediatorObject("title","二维码分享");
        		 
        		 String summary = "";
        		 // Integer division picks the unit. For example, 3,500,000 bytes gives 3 with "M",
        		 // 5,000 gives 4 with "K", and 500 stays 500 bytes.
        		 if(space/1024/1024 > 0) {
        			 summary = new StringBuilder(name).append("\r\n").append(" 资源大小:").append(space/1024/1024).append("M").toString();
        		 }else if(space/1024 > 0) {
        			 summary = new StringBuilder(name).append("\r\n").append(" 资源大小:").append(space/1024).append("K").toString();
        		 }else {
        			 summary = new StringBuilder(name).append("\r\n").append(" 资源大小:").append(space).append("字节").toString();
        		 }
        		 
        		 collegeMediator.setMediatorObject("summary",summary);
        		 // The description holds the same text as the summary.
        		 collegeMediator.setMediatorObject("description",""+summary);
        		
        		 ShareDialog shareDialog = new ShareDialog(this,false);
        		 shareDialog.setCanceledOnTouchOutside(true);
     				
     			 Toast.makeText(this, "该功能暂未开放", Toast.LENGTH_SHORT).show(); 
        	 }
        }catch(Exception e) {
        }
	}
}
