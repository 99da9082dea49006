/*
 * Receives the result of an asynchronous image load and shows it in the avatar view captured at
 * construction as a circular bitmap. When no drawable arrives, it shows a long toast warning that
 * the image fetch failed.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.Toast;

import com.edu.lyphone.college.ui.adapter.ReviewPhotoWallAdapter;
import com.edu.lyphone.teaPhone.common.widget.AsyncImageLoader;
import com.edu.lyphone.teaPhone.teacher.utlis.TeacherUtility;

import utility.BaseUtility;

public final class ReviewPhotoWallAvatarCallback implements AsyncImageLoader.ImageCallback {
    final ReviewPhotoWallAdapter adapter;
    private final ImageView avatarView;
    public ReviewPhotoWallAvatarCallback(ReviewPhotoWallAdapter adapter, ImageView avatarView) {
		super();
		this.adapter = adapter;
		this.avatarView = avatarView;
	}
	@Override
	public void imageLoaded(Drawable drawable, String imageUrl) {
		if (drawable != null) {
            // The drawable must be a BitmapDrawable, or the cast throws ClassCastException. The
            // size passed to createCircleImage is dip2px of 36 with the adapter's context.
            Bitmap photo = BaseUtility.createCircleImage(((BitmapDrawable)drawable).getBitmap(), TeacherUtility.dip2px(ReviewPhotoWallAdapter.contextOf(this.adapter), 36));
            this.avatarView.setImageBitmap(photo);
        } else {
            Toast.makeText( ReviewPhotoWallAdapter.contextOf(this.adapter), "警告：异步获取图片失败！", Toast.LENGTH_LONG).show();
        }
	}
}
