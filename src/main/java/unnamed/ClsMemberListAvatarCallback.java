package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.Toast;

import com.edu.lyphone.teaPhone.common.widget.AsyncImageLoader.ImageCallback;
import com.edu.lyphone.teaPhone.teacher.ui.main.adpater.ClsMemberListAdapter;
import com.edu.lyphone.teaPhone.teacher.utlis.TeacherUtility;

import utility.BaseUtility;

/**
 * Turns a loaded avatar into a circular bitmap, sized from 36 dp converted to pixels, and sets it
 * on the row image view.
 */
public final class ClsMemberListAvatarCallback implements ImageCallback {
    final ClsMemberListAdapter adapter;
    private final ImageView imageView;

    public ClsMemberListAvatarCallback(ClsMemberListAdapter clsMemberListAdapter, ImageView imageView) {
        this.adapter = clsMemberListAdapter;
        this.imageView = imageView;
    }

    @Override
    public final void imageLoaded(Drawable imageDrawable, String imageUrl) {
        // The drawable must be a BitmapDrawable. A null drawable means loading failed, and the
        // view keeps its current image.
        if (imageDrawable != null) {
            Bitmap bitmap = BaseUtility.createCircleImage(((BitmapDrawable) imageDrawable).getBitmap(), TeacherUtility.dip2px(ClsMemberListAdapter.contextOf(this.adapter), 36.0f));
            this.imageView.setImageBitmap(bitmap);
            return;
        }
        // Duration 1 is Toast.LENGTH_LONG.
        Toast.makeText(ClsMemberListAdapter.contextOf(this.adapter), "警告：异步获取图片失败！", Toast.LENGTH_LONG).show();
    }
}
