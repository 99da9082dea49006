package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.Toast;

import com.edu.lyphone.college.ui.adapter.ClassMemberManagerSupportAdapter;
import com.edu.lyphone.teaPhone.common.widget.AsyncImageLoader;
import com.edu.lyphone.teaPhone.teacher.utlis.TeacherUtility;

import utility.BaseUtility;

/**
 * Receives an assistant avatar loaded in the background and shows it as a circle in the row.
 */
public final class ClassMemberSupportAvatarCallback implements AsyncImageLoader.ImageCallback {
    final ClassMemberManagerSupportAdapter adapter;
    private final ImageView avatarView;
    
    public ClassMemberSupportAvatarCallback(ClassMemberManagerSupportAdapter adapter, ImageView avatarView) {
        this.adapter = adapter;
        this.avatarView = avatarView;
      }
    
    public final void imageLoaded(Drawable drawable, String imageUrl) {
        // A failed load only shows a warning and keeps the current image.
        if (drawable == null) {
            Toast.makeText(ClassMemberManagerSupportAdapter.getContext(adapter), "警告：异步获取头像失败！", Toast.LENGTH_LONG).show();
        } else if (imageUrl.equals(avatarView.getTag())) {
            // Drawn only while the row still waits for this avatar; a row reused meanwhile has
            // another tag.
            // The drawable must be a BitmapDrawable. The size is 36dp in pixels, for example about
            // 108 px at density 3.
            Bitmap bitmap = BaseUtility.createCircleImage(((BitmapDrawable)drawable)
              .getBitmap(), TeacherUtility.dip2px(
                    ClassMemberManagerSupportAdapter.getContext(adapter), 36.0F));
            this.avatarView.setImageBitmap(bitmap);
        }
    }
  }
