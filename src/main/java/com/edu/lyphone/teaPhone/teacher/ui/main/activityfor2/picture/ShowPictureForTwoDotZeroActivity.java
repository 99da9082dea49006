/*
 * Full-screen viewer for the photo wall. init takes the start page, photo count and list of path
 * maps from the open UploadPictureToBoardActivity, so that activity must exist first, and fills a
 * ViewFlipper beginning at that page and wrapping round. Flings move between pages and
 * doNext/doPrev change currentPage and post message 1 or 2 to the handler; page changes, taps and
 * back presses are reported through MainActivity.sendPhotoWallPictureStatus. The "deletePhotoItem"
 * and "miniPhotoItem" broadcasts delete the current item or close the screen, and the static
 * instance is cleared before each close.
 */
package com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture;

import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.edu.lyphone.college.util.SystemUtil;
import com.edu.lyphone.teaPhone.teacher.ui.AbstractTeacherActivity;
import com.edu.lyphone.teaPhone.teacher.ui.main.MainActivity;
import com.sysafen.tools.ErrorUtility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Properties;

import unnamed.ShowPictureActivityHandler;
import unnamed.ShowPictureMiniClickListener;
import unnamed.ShowPictureDeleteClickListener;
import com.edu.lyphone.R;

public class ShowPictureForTwoDotZeroActivity extends AbstractTeacherActivity implements GestureDetector.OnGestureListener {
    private GestureDetector gestureDetector;// 侦测用户的手势
    private ViewFlipper flipper; // 翻转片组件，用于显示一个图片组件的图片列表
    /**
     * Each map needs a Boolean "isVideo" and a String "path" key, as read by createPageView.
     */
    private List<HashMap<String, Object>> pictureList;
    private ImageButton backButton;
    private Button actionButton;

    /**
     * Index into pictureList, not into the flipper's children, which are rotated so child 0 is the
     * start page.
     */
    private int currentPage = 0; // 当前哪一张图片，就是根据这个变量来获取图片列表中的图片
    /**
     * When it is 1, page changes aren't reported and close reports use page 0 with the flag true.
     */
    private int photoCount = 0; // 可显示的照片个数

	// Activity的全局变量
	public static ShowPictureForTwoDotZeroActivity instance = null;
	
	/**
	 * Same instance as getInstance_2, typed as the base activity.
	 */
	public static AbstractTeacherActivity getInstance() {
		return ShowPictureForTwoDotZeroActivity.getInstance_2();
	}

	/**
	 * Static accessors expose the private flipper, page and count to code outside this class.
	 */
	public static ViewFlipper getFlipper(ShowPictureForTwoDotZeroActivity instance) {
		return instance.flipper;
	}

	public static int getCurrentPage(ShowPictureForTwoDotZeroActivity instance) {
		return instance.currentPage;
	}

	public static int getPhotoCount(ShowPictureForTwoDotZeroActivity instance) {
		return instance.photoCount;
	}	
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    	// Set before init so code reached during setup can already find this activity.
    	instance = this;
        setContentView(R.layout.showpictureactivity);
        
        init();
    }
    
    public static ShowPictureForTwoDotZeroActivity getInstance_2() {
    	return instance;
    }

    @Override
    protected void onDestroy() {
    	// Cleared only if it still points here, so a newer viewer's reference survives this one's
    	// destruction.
    	if (instance == this) {
    		instance = null;
    	}
    	super.onDestroy();
    }

	// 初始化视图
	public void init() {
		gestureDetector = new GestureDetector(this);
		flipper = (ViewFlipper) findViewById(R.id.viewFlipper);
		currentPage = UploadPictureToBoardActivity.getInstance_2().photoPage;
		photoCount = UploadPictureToBoardActivity.getInstance_2().photoCount;
		// Holds the same list object as pathList, so removals made there change what this viewer
		// indexes.
		pictureList = UploadPictureToBoardActivity.getInstance_2().pathList;
		// Example: 5 pictures starting at 2 gives flipper order 2, 3, 4, 0, 1. Going back from 2
		// calls showPrevious, which wraps from child 0 to the last child, picture 1, so flipper
		// position and currentPage stay in step.
		for (int i = currentPage; i < pictureList.size(); i++) {
			flipper.addView(createPageView(i));
		}
		for (int i = 0; i < currentPage; i++) {
			flipper.addView(createPageView(i));
		}
		backButton = (ImageButton) findViewById(R.id.picture_backButton);
		backButton.setOnClickListener(new ShowPictureMiniClickListener(this));
		actionButton = (Button) findViewById(R.id.picture_actionButton_2);
		actionButton.setOnClickListener(new ShowPictureDeleteClickListener(this));
	}
	
	/**
	 * Asks the upload activity to remove the current item; currentPage and the flipper are left as
	 * they are. Only doFinish 1 closes the viewer.
	 */
	public void delPrevPhotoItem(int doFinish) {
		ArrayList<Integer> delIndex = new ArrayList<Integer>();
		delIndex.add(currentPage);
		UploadPictureToBoardActivity.getInstance_2().delPhotoWallItem(delIndex);
		
		if(doFinish == 1) {
			instance = null;
			finish();
		}
	}
	
	Handler handler = new ShowPictureActivityHandler(ShowPictureForTwoDotZeroActivity.this);

    // 创建一个组件
    private View createPageView(int i) {
		HashMap<String, Object> temp = pictureList.get(i);
    	View view = new View(this);
    	
		// A missing or null "isVideo" value fails on unboxing.
		if ((Boolean)temp.get("isVideo")) {
			RelativeLayout layout = new RelativeLayout(this);
			view = layout;
			layout.setLayoutParams(new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT));
			
			ImageView picCover = new ImageView(this);
			picCover.setImageBitmap(SystemUtil.getPictureBitmap((String)pictureList.get(i).get("path")));
			picCover.setLayoutParams(new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
			RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
			params1.addRule(RelativeLayout.CENTER_IN_PARENT);
			// Replaces the WRAP_CONTENT params set above with fill-parent centred params.
			picCover.setLayoutParams(params1);
			layout.addView(picCover);
			
			ImageView playButton = new ImageView(this);
			playButton.setImageResource(R.drawable.showpicture_pausebutton);
			// The play overlay is a fixed 160 by 160 pixels centred over the cover.
			RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(160, 160);
			params2.addRule(RelativeLayout.CENTER_IN_PARENT);
			playButton.setLayoutParams(params2);
			layout.addView(playButton);
		} else {
			view = new ImageView(this);
			((ImageView)view).setImageBitmap(SystemUtil.getPictureBitmap((String)pictureList.get(i).get("path")));	
		}
		return view;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch goes through the detector, which calls back onFling and onSingleTapUp.
        return gestureDetector.onTouchEvent(event);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Velocity is ignored: any horizontal movement counts. A finger moving left shows the next
        // page, moving right the previous one, and no horizontal change is not handled.
        if (e1.getX() - e2.getX() > 0) { // 向左翻页
            doLeftAction();
            return true;
        } else if (e1.getX() - e2.getX() < 0) { // 向右翻页
            doRightAction();
            return true;
        }
        return false;
    }

	public void doLeftAction() {
		// At the last index nothing moves; the edge is reported with page 0 and the flag true.
		if(currentPage + 1 >= pictureList.size()) {
			Toast.makeText(this, "已经是最后一张了！", Toast.LENGTH_LONG).show();
			MainActivity.getInstance_2().sendPhotoWallPictureStatus("doFlyLeft", 0, true);
		} else {
			currentPage++;
			flipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.push_left_in));
			flipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.push_left_out));
			flipper.showNext();
			if(photoCount != 1)
				MainActivity.getInstance_2().sendPhotoWallPictureStatus("doFlyLeft", currentPage, false);
		}
	}

	public void doRightAction() {
		// At index 0 nothing moves; the edge is reported with page 0 and the flag true.
		if(currentPage - 1 < 0) {
			Toast.makeText(this, "已经是第一张了！", Toast.LENGTH_LONG).show();;
			MainActivity.getInstance_2().sendPhotoWallPictureStatus("doFlyRight", 0, true);
		} else {
			currentPage--;
			flipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.push_right_in));
			flipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.push_right_out));
			flipper.showPrevious();
			if(photoCount != 1)
				MainActivity.getInstance_2().sendPhotoWallPictureStatus("doFlyRight", currentPage, false);
		}
	}

    @Override
    public void onLongPress(MotionEvent e) {
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
		// Clears instance before finish so the closing viewer can't be reached through
		// getInstance_2.
		instance = null;
		if(photoCount != 1)
			MainActivity.getInstance_2().sendPhotoWallPictureStatus("doClickMini", currentPage, false);
		else
			MainActivity.getInstance_2().sendPhotoWallPictureStatus("doClickMini", 0, true);
        finish();
        return false;
    }
    

	@Override
	public void addReceiverFilter(IntentFilter filter) {
		super.addReceiverFilter(filter);
		
		// Adds this screen's two actions to the base class's filter so onReceiveData receives
		// them.
		filter.addAction("deletePhotoItem");
		filter.addAction("miniPhotoItem");
	}

	@Override
	public void onReceiveData(String action, Object data) {
		super.onReceiveData(action, data);
		// Failures while handling are written to the error log rather than thrown.
		try{
		
			if(action.equals("deletePhotoItem")) {
				delPrevPhotoItem(1);
			} else if(action.equals("miniPhotoItem")) {
				doMini();
			}
		} catch (Exception ex) {
			ErrorUtility.writeErrorLog(ex);
		}
	}
	
	/**
	 * Closes without sending a status, unlike a tap or back press.
	 */
	public void doMini() {
		instance = null;
		finish();
	}

	public void doNext() {
		// Same bounds as doLeftAction, but no edge status is sent and the page change is posted to
		// the handler as message 1.
		if(currentPage + 1 >= pictureList.size()) {
			Toast.makeText(this, "已经是最后一张了！", Toast.LENGTH_LONG).show();
		} else {
			currentPage++;
			Message message = new Message();
			message.what = 1;
			handler.sendMessage(message);
		}
	}

	public void doPrev() {
		// Mirror of doNext: at index 0 only a toast is shown; otherwise the move is posted as
		// message 2.
		if(currentPage - 1 < 0) {
			Toast.makeText(this, "已经是第一张了！", Toast.LENGTH_LONG).show();;
		} else {
			currentPage--;
			Message message = new Message();
			message.what = 2;
			handler.sendMessage(message);
		}
	}
	

	@Override
	public void onBackPressed() {
		instance = null;
		// Reports the close the same way a single tap does, then finishes.
		if(photoCount != 1)
			MainActivity.getInstance_2().sendPhotoWallPictureStatus("doClickMini", currentPage, false);
		else
			MainActivity.getInstance_2().sendPhotoWallPictureStatus("doClickMini", 0, true);
		finish();
	}

	/**
	 * This screen builds no request data: the properties are left untouched and no file data is
	 * returned.
	 */
	@Override
	public void prepareReqData(String reqType, Properties props) {
		
	}

	@Override
	public byte[] prepareReqFileData() {
		return null;
	}
}
