/*
 * Callback for an asynchronous avatar load in the pass-time list. A loaded bitmap becomes a
 * circular image in the captured view; a failed load shows a warning toast.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.Toast;

import com.edu.lyphone.college.ui.adapter.RecorderMemberPassTimeAdapter;
import com.edu.lyphone.teaPhone.common.widget.AsyncImageLoader.ImageCallback;
import com.edu.lyphone.teaPhone.teacher.utlis.TeacherUtility;

import utility.BaseUtility;

public final class RecorderMemberPassTimeAvatarLoader implements ImageCallback {

	final RecorderMemberPassTimeAdapter adapter;
	private final ImageView image;

	public RecorderMemberPassTimeAvatarLoader(RecorderMemberPassTimeAdapter adapter, ImageView image) {
		this.adapter = adapter;
		this.image = image;
	}

	@Override
	public final void imageLoaded(Drawable imageDrawable, String imageUrl) {
		// The null check separates failure from success. A failure leaves the image view as it
		// was.
		if (imageDrawable != null) {
			// The context comes from the adapter's inflater, not a stored context. The circle is
			// sized by dip2px of 26, which scales with density.
			Bitmap bitmap = BaseUtility.createCircleImage(((BitmapDrawable) imageDrawable).getBitmap(),
					TeacherUtility.dip2px(RecorderMemberPassTimeAdapter.getInflater(adapter).getContext(), 26.0F));
			image.setImageBitmap(bitmap);
		} else {
			// The warning toast reuses the inflater's context and stays up for the long duration.
			// The URL is unused.
			Toast.makeText(RecorderMemberPassTimeAdapter.getInflater(adapter).getContext(), "警告：异步获取头像失败！", Toast.LENGTH_LONG).show();
		}
	}
}
