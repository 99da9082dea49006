/*
 * Image-load callback for ShowBigPicture3: a non-null drawable has its bitmap set on the dialog's
 * existing image tool, while null shows a long warning toast.
 */
package unnamed;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.Toast;

import com.edu.lyphone.teaPhone.common.widget.AsyncImageLoader.ImageCallback;
import com.edu.lyphone.teaPhone.student.dialog.ShowBigPicture3;

public final class ShowBigPicture3Callback implements ImageCallback {

	public ShowBigPicture3Callback(ShowBigPicture3 picture) {
		super();
		this.picture = picture;
	}

	public void imageLoaded(Drawable drawable, String imageUrl) {
		// Unlike the container-based callbacks, no view is created or removed here; the drawable
		// must be a BitmapDrawable or the cast throws.
		if (drawable != null)
			ShowBigPicture3.getImageTool(picture).setImageBitmap(
					((BitmapDrawable) drawable).getBitmap());
		else {
			Toast.makeText(ShowBigPicture3.getOwnerContext(picture),
					"警告：异步获取图片失败！", Toast.LENGTH_LONG).show();
		}
	}
	
	final ShowBigPicture3 picture;
}
