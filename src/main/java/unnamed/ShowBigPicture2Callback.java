/*
 * Image-load callback for ShowBigPicture2: on success it replaces the dialog container's content
 * with a new ImageViewTool that fills the container and shows the bitmap; on failure it shows a
 * long warning toast.
 */
package unnamed;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.Toast;

import com.edu.lyphone.teaPhone.common.widget.AsyncImageLoader.ImageCallback;
import com.edu.lyphone.teaPhone.student.dialog.ShowBigPicture2;
import com.edu.lyphone.teaPhone.tool.ImageViewTool;

public final class ShowBigPicture2Callback implements ImageCallback {

	public ShowBigPicture2Callback(ShowBigPicture2 picture) {
		super();
		this.picture = picture;
	}

	public void imageLoaded(Drawable drawable, String imageUrl) {
		if (drawable != null) {
			// Clearing the container first leaves the new image as its only child, even if the
			// callback fires more than once.
			ShowBigPicture2.getContainer(picture).removeAllViews();
			ImageViewTool imageView = new ImageViewTool(
					ShowBigPicture2.getOwnerContext(picture));
			imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			// The drawable must be a BitmapDrawable; any other Drawable type throws
			// ClassCastException.
			imageView.setImageBitmap(((BitmapDrawable) drawable).getBitmap());
			ShowBigPicture2.getContainer(picture).addView(imageView);
		} else {
			Toast.makeText(ShowBigPicture2.getOwnerContext(picture),
					"警告：异步获取图片失败！", Toast.LENGTH_LONG).show();
		}
	}
	
	final ShowBigPicture2 picture;
}
