package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.Toast;

import com.edu.lyphone.college.ui.adapter.ClassMemberManagerAdapter;
import com.edu.lyphone.teaPhone.common.widget.AsyncImageLoader;
import com.edu.lyphone.teaPhone.teacher.utlis.TeacherUtility;

import utility.BaseUtility;

/**
 * Receives an avatar loaded in the background and shows it as a circle in the member row's image
 * view.
 */
public final class ClassMemberAvatarCallback implements AsyncImageLoader.ImageCallback {
    final ClassMemberManagerAdapter adapter;
    private final ImageView avatarView;
    
    public ClassMemberAvatarCallback(ClassMemberManagerAdapter adapter, ImageView avatarView) {
        this.adapter = adapter;
        this.avatarView = avatarView;
      }
    
    public final void imageLoaded(Drawable drawable, String imageUrl) {
        // A failed load keeps whatever image the view already has and only shows a warning.
        if (drawable == null) {
            Toast.makeText(ClassMemberManagerAdapter.getContext(adapter), "警告：异步获取头像失败！", Toast.LENGTH_LONG).show();
        } else if (imageUrl.equals(avatarView.getTag())) {
            // Drawn only while the row still waits for this avatar; a row reused meanwhile has
            // another tag.
            // The drawable must be a BitmapDrawable. The size passed is 36dp in pixels, for
            // example about 108 px at density 3.
            Bitmap bitmap = BaseUtility.createCircleImage(((BitmapDrawable)drawable)
              .getBitmap(), TeacherUtility.dip2px(
                    ClassMemberManagerAdapter.getContext(adapter), 36.0F));
            this.avatarView.setImageBitmap(bitmap);
        }
    }
  }
