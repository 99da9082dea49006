/*
 * Receives a loaded avatar for the student detail activity. A non-null drawable is cast to
 * BitmapDrawable and turned into a circular bitmap by BaseUtility.createCircleImage. The size is
 * 40 passed through TeacherUtility.dip2px, and the result is set on the activity's head view. A
 * null drawable shows a long toast that the avatar could not be fetched.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.Toast;

import com.edu.lyphone.college.ui.fragment.myTeach.enterClass.memberManager.StudentInfoDetailActivity;
import com.edu.lyphone.teaPhone.common.widget.AsyncImageLoader.ImageCallback;
import com.edu.lyphone.teaPhone.teacher.utlis.TeacherUtility;

import utility.BaseUtility;

public final class StudentInfoAvatarCallback implements ImageCallback {
	final StudentInfoDetailActivity activity;

	public StudentInfoAvatarCallback(StudentInfoDetailActivity a) {
		activity = a;
	}

	@Override
	public final void imageLoaded(Drawable imageDrawable, String imageUrl) {
		// 图片下载成功
		if (imageDrawable != null) {
			// Only BitmapDrawable is handled; any other Drawable type throws ClassCastException
			// here.
			BitmapDrawable bd = (BitmapDrawable) imageDrawable;
			Bitmap bm = BaseUtility.createCircleImage(
					bd.getBitmap(),
					TeacherUtility.dip2px(activity.getApplicationContext(), 40));
			StudentInfoDetailActivity.getHeadView(activity).setImageBitmap(bm);
		} else {
			Toast.makeText(activity.getApplicationContext(), "警告：获取头像失败！",
					Toast.LENGTH_LONG).show();
		}
	}
}
