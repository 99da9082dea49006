/*
 * Callback for an asynchronous avatar load in the member-judge list. It turns a loaded bitmap into
 * a circular image in the captured view, or shows a warning toast when the load fails.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.Toast;

import com.edu.lyphone.college.ui.adapter.RecorderMemberJudgeAdapter;
import com.edu.lyphone.teaPhone.common.widget.AsyncImageLoader.ImageCallback;
import com.edu.lyphone.teaPhone.teacher.utlis.TeacherUtility;

import utility.BaseUtility;

public final class RecorderMemberJudgeAvatarLoader implements ImageCallback {

	final RecorderMemberJudgeAdapter adapter;
	private final ImageView image;

	public RecorderMemberJudgeAvatarLoader(RecorderMemberJudgeAdapter adapter, ImageView image) {
		this.adapter = adapter;
		this.image = image;
	}

	@Override
	public final void imageLoaded(Drawable imageDrawable, String imageUrl) {
		// Only a non-null drawable is drawn. On null, the image view keeps whatever it showed
		// before.
		if (imageDrawable != null) {
			// The drawable is cast to BitmapDrawable. The circle size comes from dip2px of 26 for
			// the adapter's context.
			Bitmap bitmap = BaseUtility.createCircleImage(((BitmapDrawable) imageDrawable).getBitmap(),
					TeacherUtility.dip2px(RecorderMemberJudgeAdapter.getContext(adapter), 26.0F));
			image.setImageBitmap(bitmap);
		} else {
			// The failure toast uses the adapter's context and is shown for the long duration. The
			// image URL is ignored.
			Toast.makeText(RecorderMemberJudgeAdapter.getContext(adapter), "警告：异步获取头像失败！", Toast.LENGTH_LONG).show();
		}
	}
}
