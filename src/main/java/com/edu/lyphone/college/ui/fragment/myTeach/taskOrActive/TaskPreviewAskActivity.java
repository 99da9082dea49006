/*
 * Shows a read-only preview of a question-and-answer task. onCreate reads the item id, parent id
 * and title from the launching Intent, and when an id is present it requests the item from the
 * server with getCoursewareFileById. handleMessage fills the question, answer and analysis text
 * from the reply, plus up to four thumbnails per section, storing each attachment as an ImageItem
 * in the matching array. Tapping a thumbnail copies that section's items into the shared
 * Bimp.tempSelectBitmap list and opens PhotoViewPager, while the edit button passes the ids to
 * TaskAskCreateOrEditActivity and closes this screen. call can also place a local image file into
 * a slot chosen by a request code.
 */
package com.edu.lyphone.college.ui.fragment.myTeach.taskOrActive;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.edu.lyphone.college.interfaces.ICallback;
import com.edu.lyphone.college.tools.ImageLoader;
import com.edu.lyphone.college.ui.BaseActivity;
import com.edu.lyphone.college.util.CollegeMediator;
import com.edu.lyphone.college.util.NetUtil;
import com.edu.lyphone.college.util.SystemUtil;
import com.edu.lyphone.college.util.photoViewPager.PhotoViewPager;
import com.edu.lyphone.teaPhone.teacher.ebeans.CProgressDialog;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.util.Bimp;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.util.ImageItem;
import com.edu.lyphone.teaPhone.teacher.utlis.TeacherUtility;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONObject;
import com.edu.lyphone.R;

public class TaskPreviewAskActivity extends BaseActivity implements
        View.OnClickListener, ICallback {
    private TextView titleView;
    private TextView nameView;
    private EditText textEdit;
    private ImageView[] textImageViews;
    private TextView answerView;
    private ImageView[] answerImageViews;
    private EditText analysisEdit;
    private ImageView[] analysisImageViews;
    private TextView editButton;
    /**
     * Each section has four slots, one per ImageView in the matching view array. The same index
     * links an item to its view, and null marks an empty slot.
     */
    private ImageItem[] textItems = new ImageItem[4];
    private ImageItem[] answerItems = new ImageItem[4];
    private ImageItem[] analysisItems = new ImageItem[4];
    /**
     * Stays -1 when the Intent carries no id, which skips the network request and leaves the
     * screen unfilled.
     */
    private int courseId = -1;
    private CProgressDialog progressDialog;
    /**
     * Only passed through to the edit screen as pId; nothing else on this screen reads it.
     */
    private int parentId = -1;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The no-title feature must be requested before setContentView, because window features
        // cannot be changed once content is set.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_preview_ask);

        titleView = (TextView) findViewById(R.id.fullscreen_title_text);
        nameView = (TextView) findViewById(R.id.folder_title_text);
        textEdit = (EditText) findViewById(R.id.add_online_ask_question_text);
        editButton = (TextView) findViewById(R.id.title_function_text);
        editButton.setOnClickListener(this);
        textImageViews = new ImageView[4];
        textImageViews[0] = (ImageView) findViewById(R.id.img1);
        textImageViews[1] = (ImageView) findViewById(R.id.img2);
        textImageViews[2] = (ImageView) findViewById(R.id.img3);
        textImageViews[3] = (ImageView) findViewById(R.id.img4);
        answerView = (TextView) findViewById(R.id.add_online_ask_answer_text);
        answerImageViews = new ImageView[4];
        answerImageViews[0] = (ImageView) findViewById(R.id.img_answer1);
        answerImageViews[1] = (ImageView) findViewById(R.id.img_answer2);
        answerImageViews[2] = (ImageView) findViewById(R.id.img_answer3);
        answerImageViews[3] = (ImageView) findViewById(R.id.img_answer4);
        analysisEdit = (EditText) findViewById(R.id.add_online_ask_analysis_text);
        analysisImageViews=new ImageView[4];
        analysisImageViews[0] = (ImageView) findViewById(R.id.img_analysis1);
        analysisImageViews[1] = (ImageView) findViewById(R.id.img_analysis2);
        analysisImageViews[2] = (ImageView) findViewById(R.id.img_analysis3);
        analysisImageViews[3] = (ImageView) findViewById(R.id.img_analysis4);
        // All twelve thumbnails share onClick, which tells them apart by comparing view identity.
        for (int i = 0; i < 4; i++) {
            textImageViews[i].setOnClickListener(this);
            answerImageViews[i].setOnClickListener(this);
            analysisImageViews[i].setOnClickListener(this);
        }
        // Each extra is read only if present, so a missing one keeps the -1 default or the
        // layout's own title text.
        Object object = getIntent();
        if (object != null) {
            Intent intent = (Intent) object;
            if (intent.hasExtra("id")) {
                courseId = intent.getIntExtra("id", -1);
            }
            if(intent.hasExtra("pId")){
            	parentId = intent.getIntExtra("pId", -1);
            }
            if (intent.hasExtra("name")) {
                titleView.setText(intent.getStringExtra("name"));
            }
        }
        // The reply arrives later through getHandler() and is parsed in handleMessage. Any
        // exception while building the request is swallowed, leaving the preview empty.
        if(courseId!=-1){
        	try{
        		JSONObject params=new JSONObject();
        		params.put("id", courseId);
        		NetUtil.sendGetMessage(params, "getCoursewareFileById", getHandler());
        	}catch(Exception e){
        		
        	}
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
    	// The dialog is dismissed on every incoming message, before the base class decides whether
    	// the message gets processed.
    	if(progressDialog!=null){
    		progressDialog.dismiss();
    		progressDialog=null;
    	}
        // Parsing happens only when the base handler returns true, and this method itself always
        // returns false.
        if (super.handleMessage(msg)) {
            switch (msg.what) {
                // Only messages with this code are parsed; every other code falls through to the
                // default branch.
                case -16777214: {
                    if (msg.obj != null && msg.obj instanceof JSONObject) {
                        JSONObject json = (JSONObject) msg.obj;
                        try {
                            // Replies for any method other than getCoursewareFileById are ignored.
                            if (json.has("method")
                                    && json.getString("method").equals(
                                    "getCoursewareFileById")) {
                                if (json.has("result")) {
                                    JSONObject result = json.getJSONObject("result");
                                    if (result.has("list")) {
                                        JSONObject class1 = result.getJSONObject("list");
                                        if (class1.has("text")) {
                                        	// The server marks line breaks with <br>, so "a<br>b"
                                        	// is shown as two lines, "a" and "b".
                                        	String text = class1.getString("text").trim();
                                        	if(text!=null){
                                        		textEdit.setText(text.replace("<br>", "\n"));
                                        	}
                                        }
                                        if(class1.has("name")){
                                        	nameView.setText(class1.getString("name"));
                                        }
                                        if (class1.has("answer")) {
                                            answerView.setText(class1.getString("answer").trim().replace("<br>", "\n"));
                                        }
                                        if (class1.has("analysis")) {
                                        	String analysis =class1.getString("analysis").trim();
                                        	if(analysis!=null){
                                        		analysisEdit.setText(analysis.replace("<br>", "\n"));
                                        	}
                                        }
                                        // Attachments are routed by attachType into the three
                                        // sections. Each one takes the next free slot of its
                                        // section, so slots fill from index 0 without gaps, and
                                        // any other attachType is skipped.
                                        if (class1.has("attachs")) {
                                            JSONArray classes = class1.getJSONArray("attachs");
                                            int length=classes.length();
                                            int textNums=0;
                                            int answerNums=0;
                                            int analysisNums=0;
                                            for (int k = 0; k < length; k++) {
                                                JSONObject childObject = classes.getJSONObject(k);
                                                String type=childObject.getString("attachType");
                                                if("text".equals(type)){
                                                    ImageItem imageItem = new ImageItem();
                                                    imageItem.imageId = "";
                                                    imageItem.setName(childObject.getString("name"));
                                                    imageItem.setUrl(childObject.getString("savePath"));
                                                    textItems[textNums] = imageItem;
                                                    textImageViews[textNums].setVisibility(View.VISIBLE);
                                                    // The thumbnail URL is built from savePath with a
                                                    // size of 75dp converted to pixels for this device,
                                                    // while the full savePath stays in the ImageItem for
                                                    // the viewer.
                                                    String url = SystemUtil.getImgThumbUrl(childObject.getString("savePath"),TeacherUtility.dip2px(this, 75));
                                                    ImageLoader.getImageLoader().DisplayImage(url,textImageViews[textNums]);
                                                    textNums++;
                                                }else if("answer".equals(type)){
                                                    ImageItem imageItem = new ImageItem();
                                                    imageItem.imageId = "";
                                                    imageItem.setName(childObject.getString("name"));
                                                    imageItem.setUrl(childObject.getString("savePath"));
                                                    answerItems[answerNums] = imageItem;
                                                    answerImageViews[answerNums].setVisibility(View.VISIBLE);
                                                    String url = SystemUtil.getImgThumbUrl(childObject.getString("savePath"),TeacherUtility.dip2px(this, 75));
                                                    ImageLoader.getImageLoader().DisplayImage(url,answerImageViews[answerNums]);
                                                    answerNums++;
                                                }else if("analysis".equals(type)){
                                                    ImageItem imageItem = new ImageItem();
                                                    imageItem.imageId = "";
                                                    imageItem.setName(childObject.getString("name"));
                                                    imageItem.setUrl(childObject.getString("savePath"));
                                                    analysisItems[analysisNums] = imageItem;
                                                    analysisImageViews[analysisNums].setVisibility(View.VISIBLE);
                                                    String url = SystemUtil.getImgThumbUrl(childObject.getString("savePath"),TeacherUtility.dip2px(this, 75));
                                                    ImageLoader.getImageLoader().DisplayImage(url,analysisImageViews[analysisNums]);
                                                    analysisNums++;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        } catch (Exception ex) {
                            // A parse error stops filling at that point, so fields and thumbnails
                            // set before the error stay on screen.
                            Log.e("err", ex.getMessage());
                        }
                    }
                    break;
                }

                default: {
                    break;
                }
            }
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        // When the mediator holds an edit-activity, that activity launches the editor with request
        // code 13, so the editor's result returns to it and not to this screen, which finishes
        // right after.
        if (v == editButton) {
            Intent intent = new Intent(this, TaskAskCreateOrEditActivity.class);
            intent.putExtra("pId", parentId);
            intent.putExtra("id", courseId);
            intent.putExtra("action", "edit");
            CollegeMediator mediator=CollegeMediator.getInstance();
            if(mediator.containsKey("edit-activity")){
                ((Activity)mediator.getMediatorObject("edit-activity")).startActivityForResult(intent, 13);
            }else{
                startActivity(intent);
            }
            // Clearing must come after the lookup above, because the lookup depends on the
            // edit-activity entry still being present.
            mediator.clear();
            finish();
        } else if (v == textImageViews[0]) {
            previewImages(0,0);
        } else if (v == textImageViews[1]) {
            previewImages(1,0);
        } else if (v == textImageViews[2]) {
            previewImages(2,0);
        } else if (v == textImageViews[3]) {
            previewImages(3,0);
        }  else if (v == answerImageViews[0]) {
            previewImages(0,1);
        } else if (v == answerImageViews[1]) {
            previewImages(1, 1);
        } else if (v == answerImageViews[2]) {
            previewImages(2,1);
        } else if (v == answerImageViews[3]) {
            previewImages(3,1);
        }else if (v == analysisImageViews[0]) {
            previewImages(0,2);
        } else if (v == analysisImageViews[1]) {
            previewImages(1, 2);
        } else if (v == analysisImageViews[2]) {
            previewImages(2,2);
        } else if (v == analysisImageViews[3]) {
            previewImages(3,2);
        }
    }

    @Override
    public void finish() {
    	// Clearing here covers every way out of this screen, including the back button, not only
    	// the edit path.
    	CollegeMediator.getInstance().clear();
        super.finish();
    }
    
    /**
     * Copies the chosen section's non-null items into the shared Bimp.tempSelectBitmap list in
     * slot order, then opens PhotoViewPager at selectpos if the list is not empty. Because slots
     * fill from 0 without gaps, the slot index equals the list index. For example, tapping answer
     * slot 2 when three answer images exist opens position 2 of a three-item list.
     */
    private void previewImages(int selectpos,int type) {
    	ImageItem[] images=null;
    	if(type==0){
    		images=textItems;
    	}else if(type==1){
    		images=answerItems;
    	}else if(type==2){
    		images=analysisItems;
    	}
    	// A type outside 0 to 2 leaves images null, so the list is not cleared and keeps whatever
    	// the last preview put there.
    	if(images!=null){
    		int length = images.length;
    		Bimp.tempSelectBitmap.clear();
    		for (int k = 0; k < length; k++) {
    			if (images[k] != null) {
    				Bimp.tempSelectBitmap.add(images[k]);
    			}
    		}
    	}
        if (Bimp.tempSelectBitmap.size() > 0) {
            Intent intent = new Intent();
            // Position and the delete flag are passed as strings, not as int or boolean extras.
            intent.putExtra("position", "" + selectpos);
            intent.putExtra("canDel", "false");
            intent.setClass(this, PhotoViewPager.class);
            startActivity(intent);
        }
    }

    @Override
    public void call(Object... params) {
        if (params[0] != null) {
            File path = (File) params[0];
            if (path.exists()) {
                int requestCode = (Integer) params[1];
                ImageItem imageItem = new ImageItem();
                imageItem.imageId = "";
                imageItem.imagePath =  path.getAbsolutePath();
                if (requestCode < 100) {
                    textItems[requestCode] = imageItem;
                    // Local images are decoded and set as the view background, unlike server
                    // images, which are loaded through ImageLoader.
                    textImageViews[requestCode].setBackground(new BitmapDrawable(imageItem.getBitmap()));
                    textImageViews[requestCode].setVisibility(View.VISIBLE);
                }else if (requestCode < 200 && requestCode > 99) {
                    answerItems[requestCode - 100] = imageItem;
                    answerImageViews[requestCode - 100].setBackground(new BitmapDrawable(imageItem.getBitmap()));
                    answerImageViews[requestCode-100].setVisibility(View.VISIBLE);
                }else{
                	analysisItems[requestCode - 200] = imageItem;
                	analysisImageViews[requestCode - 200].setBackground(new BitmapDrawable(imageItem.getBitmap()));
                	analysisImageViews[requestCode - 200].setVisibility(View.VISIBLE);
                }
            }

        }
    }
}
