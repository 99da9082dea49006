package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.Toast;

import com.edu.lyphone.college.ui.fragment.coursewareSelect.CoursewareDetailShow;
import com.edu.lyphone.teaPhone.common.widget.AsyncImageLoader.ImageCallback;
import com.edu.lyphone.teaPhone.teacher.utlis.TeacherUtility;

import utility.BaseUtility;

/**
 * The Class CircleImageCallback.
 */
public final class CircleImageCallback implements ImageCallback {
  final CoursewareDetailShow show;
  private final ImageView imageView;

  public CircleImageCallback(CoursewareDetailShow show, ImageView imageView) {
      this.show = show;
      this.imageView = imageView;
  }

  @Override
  public void imageLoaded(final Drawable drawable,
                          final String imageUrl) {
      // A null drawable means the load failed. A long toast is shown and the image view is left
      // unchanged.
      if (drawable != null) {
          // The drawable must be a BitmapDrawable. The view width in pixels is used as the size;
          // before layout it is 0, so the source bitmap width is used instead.
          Bitmap source = ((BitmapDrawable) drawable).getBitmap();
          int size = imageView.getWidth() > 0 ? imageView.getWidth() : source.getWidth();
          Bitmap bitmap = BaseUtility
              .createCircleImage(source, size);
          imageView.setImageBitmap(bitmap);
      } else {
          Toast.makeText(show.getApplicationContext(), "警告：获取图片失败！",
              Toast.LENGTH_LONG).show();
      }
  }
}
