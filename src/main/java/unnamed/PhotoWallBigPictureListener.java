/*
 * Click listener on the photo wall detail list that opens the given picture path in a
 * ShowBigPicture dialog. When ButtonUtil reports a fast repeat click for the view's id, it shows
 * only a short toast instead. The toast and the dialog both take the adapter's context.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.edu.lyphone.teaPhone.student.dialog.ShowBigPicture;
import com.edu.lyphone.teaPhone.student.ui.adapter.PhotoWallDetailShowAdapter;
import com.edu.lyphone.teaPhone.teacher.ui.main.ButtonUtil;

public final class PhotoWallBigPictureListener implements View.OnClickListener {
		public PhotoWallBigPictureListener(PhotoWallDetailShowAdapter adapter,String picturePath) {
			this.adapter = adapter;
			this.picturePath = picturePath;
		}
		final PhotoWallDetailShowAdapter adapter;
		private final String picturePath;
		@Override
        public final void onClick(View v) {
			// 防抖处理
			if (ButtonUtil.isFastDoubleClick(v
					.getId())) {
				Toast.makeText(PhotoWallDetailShowAdapter.getContext(adapter), "\u591a\u6b21\u65e0\u6548\u70b9\u51fb",
						Toast.LENGTH_SHORT).show();
			} else {
				// The context is read from the adapter at click time, not when the listener is
				// built.
				new ShowBigPicture(PhotoWallDetailShowAdapter.getContext(adapter), picturePath).show();
			}
		}
	
}
