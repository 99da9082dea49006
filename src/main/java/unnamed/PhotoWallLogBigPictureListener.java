/*
 * Click listener on the photo wall log list that opens the given picture path in a ShowBigPicture
 * dialog. When ButtonUtil reports a fast repeat click for the view's id, it shows only a short
 * toast instead. The toast and the dialog both take the adapter's context.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.edu.lyphone.teaPhone.student.dialog.ShowBigPicture;
import com.edu.lyphone.teaPhone.student.ui.adapter.PhotoWallLogShowAdapter;
import com.edu.lyphone.teaPhone.teacher.ui.main.ButtonUtil;

public final class PhotoWallLogBigPictureListener implements View.OnClickListener {
		public PhotoWallLogBigPictureListener(PhotoWallLogShowAdapter adapter,String picturePath) {
			this.adapter = adapter;
			this.picturePath = picturePath;
		}
		final PhotoWallLogShowAdapter adapter;
		private final String picturePath;
		@Override
        public final void onClick(View v) {
			// 防抖处理
			if (ButtonUtil.isFastDoubleClick(v
					.getId())) {
				Toast.makeText(PhotoWallLogShowAdapter.getContext(adapter), "\u591a\u6b21\u65e0\u6548\u70b9\u51fb",
						Toast.LENGTH_SHORT).show();
			} else {
				// The adapter's context is fetched at click time for the dialog as well as for the
				// toast above.
				new ShowBigPicture(PhotoWallLogShowAdapter.getContext(adapter), picturePath).show();
			}
		}
	
}
