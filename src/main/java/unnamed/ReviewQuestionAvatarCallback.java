/*
 * Receives an asynchronously loaded image and shows it as a circular bitmap in the captured avatar
 * view. A null drawable instead produces a long toast warning that fetching the avatar failed.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.Toast;

import com.edu.lyphone.college.ui.adapter.ReviewQuestionAdapter;
import com.edu.lyphone.teaPhone.common.widget.AsyncImageLoader;
import com.edu.lyphone.teaPhone.teacher.utlis.TeacherUtility;

import utility.BaseUtility;

public final class ReviewQuestionAvatarCallback implements AsyncImageLoader.ImageCallback {
    final ReviewQuestionAdapter adapter;
    private final ImageView avatarView;
    public ReviewQuestionAvatarCallback(ReviewQuestionAdapter adapter, ImageView avatarView) {
		super();
		this.adapter = adapter;
		this.avatarView = avatarView;
	}
	@Override
	public void imageLoaded(Drawable drawable, String imageUrl) {
		if (drawable != null) {
            // The drawable must be a BitmapDrawable, or the cast throws ClassCastException. The
            // circle size comes from dip2px of 36 with the adapter's context.
            Bitmap photo = BaseUtility.createCircleImage(((BitmapDrawable)drawable).getBitmap(), TeacherUtility.dip2px(ReviewQuestionAdapter.contextOf(this.adapter), 36));
            this.avatarView.setImageBitmap(photo);
        } else {
            Toast.makeText( ReviewQuestionAdapter.contextOf(this.adapter), "警告：异步获取头像失败！", Toast.LENGTH_LONG).show();
        }
	}
}
