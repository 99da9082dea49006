/*
 * Full-screen photo viewer driven by state in MainActivity's pFrame. onCreate records the static
 * instance and reads the start index, count and path list. It fills a ViewFlipper in rotated
 * order, so the chosen photo is the first child. Horizontal flings step forward or back within the
 * list, toast at either end, and report the new index through sendPhotoWallPictureStatus. A single
 * tap closes the viewer. doNext, doPrev and doMini let outside code move or close the viewer
 * through instance. doNext and doPrev hand the flipping to ShowPictureHandler, which reaches the
 * flipper through flipperOf.
 */
package com.edu.lyphone.teaPhone.teacher.ui.main.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.edu.lyphone.teaPhone.teacher.ui.main.MainActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import unnamed.ShowPictureHandler;
import com.edu.lyphone.R;

public class ShowPictureActivity extends Activity implements GestureDetector.OnGestureListener {
	private GestureDetector detector;
	private ViewFlipper flipper;

	/**
	 * A position in pictures, not in the flipper. The rotated fill keeps the two in step as long
	 * as current never wraps.
	 */
	private int current = 0;
	/**
	 * Taken from photoCount and only used to decide whether a tap reports doClickMini; bounds
	 * checks use pictures.size().
	 */
	private int total = 0;
	private List<String> pictures;
	Handler handler = new ShowPictureHandler(this);

	/**
	 * Set in onCreate and cleared before finishing or on destroy, so other code can tell whether
	 * the viewer is open.
	 */
	public static ShowPictureActivity instance = null;

	/**
	 * @return the flipper
	 */
	public static ViewFlipper flipperOf(ShowPictureActivity showPictureActivity) {
		return showPictureActivity.flipper;
	}

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		setContentView(R.layout.show_picture_activity);
		init();
	}

	@Override
	protected void onDestroy() {
		// Clears the field only when it still points to this activity, so a newer viewer is not
		// wiped.
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}

	public void init() {
		detector = new GestureDetector(this);
		flipper = (ViewFlipper) findViewById(R.id.flipper);
		// MainActivity and its pFrame must already be set up before this activity starts.
		current = MainActivity.getInstance_2().pFrame.photoPage;
		total = MainActivity.getInstance_2().pFrame.photoCount;
		pictures = MainActivity.getInstance_2().pFrame.pathList;
		// With 5 pictures and current 3, the children become [3,4,0,1,2]. showPrevious from child
		// 0 wraps to child 4, which is picture 2, matching current-1.
		for (int i = current; i < pictures.size(); i++) {
			flipper.addView(createPictureView(i));
		}

		for (int i = 0; i < current; i++) {
			flipper.addView(createPictureView(i));
		}

	}

	/**
	 * @return the instance
	 */
	public static ShowPictureActivity getInstance() {
		return instance;
	}

	/**
	 * resId is a position in pictures, not a resource id.
	 */
	private View createPictureView(int resId) {
		ImageView i = new ImageView(this);

		String path = pictures.get(resId);
		ImageLoader.getInstance().displayImage("file://" + path, i);

		return i;
	}

	@Override
	public boolean onTouchEvent(MotionEvent me) {
		// Every touch goes to the detector, which calls back onFling and onSingleTapUp on this
		// activity.
		return detector.onTouchEvent(me);
	}

	@Override
	public boolean onDown(MotionEvent arg0) {
		return false;
	}

	@Override
	public boolean onFling(MotionEvent begin, MotionEvent end, float vX,
			float vY) {
		boolean isDone = true;

		// Only the horizontal distance matters, with no threshold and no use of velocity. Moving
		// from x=300 to x=100 gives 200, which counts as a move to the next picture; equal x
		// values return false.
		if (begin.getX() - end.getX() > 0) {
			doLeftAction();
		} else if (begin.getX() - end.getX() < 0) {
			doRightAction();
		} else {
			isDone = false;
		}

		return isDone;
	}

	public void doLeftAction() {
		// Refuses to move past the last picture, so the flipper never wraps past it.
		if (current + 1 >= pictures.size()) {
			Toast.makeText(this, "已经是最后一张了！", Toast.LENGTH_LONG).show();
		} else {
			current = current + 1;
			flipper.setInAnimation(AnimationUtils.loadAnimation(this,
					R.anim.push_left_in));
			flipper.setOutAnimation(AnimationUtils.loadAnimation(this,
					R.anim.push_left_out));
			flipper.showNext();
			// Reports the new index after the flip so MainActivity sees the same position as the
			// screen.
			MainActivity.getInstance_2().sendPhotoWallPictureStatus("doFlyLeft",
					current, false);
		}
	}

	public void doRightAction() {
		if (current - 1 < 0) {
			Toast.makeText(this, "已经是第一张了！", Toast.LENGTH_LONG).show();
		} else {

			current = current - 1;

			flipper.setInAnimation(AnimationUtils.loadAnimation(this,
					R.anim.push_right_in));
			flipper.setOutAnimation(AnimationUtils.loadAnimation(this,
					R.anim.push_right_out));
			flipper.showPrevious();
			MainActivity.getInstance_2().sendPhotoWallPictureStatus(
					"doFlyRight", current, false);
		}
	}

	@Override
	public void onLongPress(MotionEvent arg0) {

	}

	@Override
	public boolean onScroll(MotionEvent arg0, MotionEvent arg1, float arg2,
			float arg3) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent arg0) {

	}

	@Override
	public boolean onSingleTapUp(MotionEvent arg0) {
		// Cleared before finish so getInstance returns null at once.
		instance = null;
		// With a single photo there is nothing to report.
		if (total != 1) {
			MainActivity.getInstance_2().sendPhotoWallPictureStatus(
					"doClickMini", current, false);
		}
		finish();

		return false;
	}

	public void doMini() {
		instance = null;
		finish();
	}

	/**
	 * Unlike doLeftAction, this sends no status to MainActivity and leaves the flip to the handler
	 * through message 1; doPrev uses 2.
	 */
	public void doNext() {
		if (current + 1 >= pictures.size()) {
			Toast.makeText(this, "已经是最后一张了！", Toast.LENGTH_LONG).show();
		} else {
			current = current + 1;
			Message message = new Message();
			message.what = 1;
			handler.sendMessage(message);
		}
	}

	public void doPrev() {
		if (current - 1 < 0) {
			Toast.makeText(this, "已经是第一张了！", Toast.LENGTH_LONG).show();
		} else {

			current = current - 1;

			Message message = new Message();
			message.what = 2;
			handler.sendMessage(message);
		}
	}

}
