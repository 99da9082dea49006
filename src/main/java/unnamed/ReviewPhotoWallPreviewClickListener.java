/*
 * Opens a ShowBigPicture2 dialog for the image URL captured at construction when the view is
 * clicked, using the adapter's context.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.edu.lyphone.college.ui.adapter.ReviewPhotoWallAdapter;
import com.edu.lyphone.teaPhone.student.dialog.ShowBigPicture2;
import com.edu.lyphone.teaPhone.teacher.ui.main.ButtonUtil;

public final class ReviewPhotoWallPreviewClickListener implements View.OnClickListener {
    final ReviewPhotoWallAdapter adapter;
    private final String imageUrl;
    public ReviewPhotoWallPreviewClickListener(ReviewPhotoWallAdapter adapter, String imageUrl) {
		super();
		this.adapter = adapter;
		this.imageUrl = imageUrl;
	}
	public void onClick(View view) {
    	// Rapid repeated clicks, as judged by ButtonUtil.isFastDoubleClick for this view's id,
    	// show a short toast and open no dialog.
    	if (ButtonUtil.isFastDoubleClick(view.getId())) {
			Toast.makeText(ReviewPhotoWallAdapter.contextOf(this.adapter), "多次无效点击", Toast.LENGTH_SHORT).show();
			return;
		}
        new ShowBigPicture2( ReviewPhotoWallAdapter.contextOf(this.adapter), imageUrl).show();
    }
}
