/*
 * Receives a loaded avatar for one row of the support-info list. A non-null drawable is cast to
 * BitmapDrawable and turned into a circle. The circle is sized by TeacherUtility.dip2px of 40 and
 * set on the ImageView given at construction. A null drawable shows a long failure toast.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.Toast;

import com.edu.lyphone.college.ui.fragment.myTeach.enterClass.memberManager.SupportInfoListActivity;
import com.edu.lyphone.teaPhone.common.widget.AsyncImageLoader.ImageCallback;
import com.edu.lyphone.teaPhone.teacher.utlis.TeacherUtility;

import utility.BaseUtility;

public final class SupportInfoAvatarCallback implements ImageCallback {
	final SupportInfoListActivity activity;
	/**
	 * The target view is held per callback, so each load sets its own row's view rather than a
	 * shared one.
	 */
	private final ImageView headView;

	public SupportInfoAvatarCallback(SupportInfoListActivity a, ImageView pView) {
		activity = a;
		headView = pView;
	}

	@Override
	public final void imageLoaded(Drawable imageDrawable, String imageUrl) {
		// 图片下载成功
		if (imageDrawable != null) {
			// Only BitmapDrawable is handled; any other Drawable type throws ClassCastException.
			BitmapDrawable bd = (BitmapDrawable) imageDrawable;
			Bitmap bm = BaseUtility.createCircleImage(
					bd.getBitmap(),
					TeacherUtility.dip2px(activity.getApplicationContext(), 40));
			headView.setImageBitmap(bm);
		} else {
			Toast.makeText(activity.getApplicationContext(), "警告：获取头像失败！",
					Toast.LENGTH_LONG).show();
		}
	}
}
