package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.edu.lyphone.teaPhone.student.ui.photo.PhotoShowActivity3;

/**
 * 点击缩略图(onRestart重建列表后): 翻到对应的图片，高亮由PageChangeListener处理
 */
public final class RestartThumbnailClickListener implements AdapterView.OnItemClickListener {

	public RestartThumbnailClickListener(PhotoShowActivity3 activity3) {
		this.activity = activity3;
	}

	final PhotoShowActivity3 activity;

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		PhotoShowActivity3.getPhotoPager(activity).setCurrentItem(position);
	}
}
