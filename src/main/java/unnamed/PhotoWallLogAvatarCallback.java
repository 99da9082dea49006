/*
 * Callback from the async image loader for an avatar on the photo wall log list. A delivered
 * drawable is cut into a circle, sized from 36 dp through dip2px with the adapter's context, and
 * set on the held ImageView. A null drawable leaves the avatar unchanged and shows a long toast.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.Toast;

import com.edu.lyphone.teaPhone.common.widget.AsyncImageLoader.ImageCallback;
import com.edu.lyphone.teaPhone.student.ui.adapter.PhotoWallLogShowAdapter;
import com.edu.lyphone.teaPhone.teacher.utlis.TeacherUtility;

import utility.BaseUtility;

public final class PhotoWallLogAvatarCallback implements ImageCallback {
		public PhotoWallLogAvatarCallback(PhotoWallLogShowAdapter adapter,ImageView avatar){
			this.adapter = adapter;
			this.avatar = avatar;
		}
		final PhotoWallLogShowAdapter adapter;
		private final ImageView avatar;

		@Override
		public final void imageLoaded(Drawable imageDrawable, String imageUrl) {
			if (imageDrawable != null) {
				// The cast assumes the loader delivers a BitmapDrawable; any other subclass fails
				// here before the avatar changes.
				Bitmap crimage = BaseUtility
						.createCircleImage(
								((BitmapDrawable) imageDrawable).getBitmap(),
								TeacherUtility.dip2px(PhotoWallLogShowAdapter.getContext(adapter),
										36.0F));
				avatar.setImageBitmap(crimage);
			} else {
				Toast.makeText(PhotoWallLogShowAdapter.getContext(adapter), "\u8b66\u544a\uff1a\u5f02\u6b65\u83b7\u53d6\u56fe\u7247\u5931\u8d25\uff01",
						Toast.LENGTH_LONG).show();
			}

		}

	}
