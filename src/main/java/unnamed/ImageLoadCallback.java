/*
 * Callback for AsyncImageLoader. When no drawable arrives it shows a warning toast through the
 * activity. A non-null drawable must be a BitmapDrawable, or the cast throws ClassCastException.
 */
package unnamed;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.edu.lyphone.teaPhone.common.widget.AsyncImageLoader;
import com.edu.lyphone.teaPhone.teacher.ui.AbstractTeacherActivity;

public final class ImageLoadCallback implements AsyncImageLoader.ImageCallback {
	// 图片异步加载
	final AbstractTeacherActivity activity;
	
	public ImageLoadCallback(AbstractTeacherActivity activity) {
		this.activity=activity;
	}
	
	@Override
	public final void imageLoaded(Drawable imageDrawable, String imageUrl) {
		if (imageDrawable != null) {
			((BitmapDrawable) imageDrawable).getBitmap();
		} else {
			activity.dToast("警告：异步获取图片失败！");
		}
	}
}
