package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.Toast;

import com.edu.lyphone.college.ui.adapter.ClassMemberManagerStudentAdapter;
import com.edu.lyphone.teaPhone.common.widget.AsyncImageLoader;
import com.edu.lyphone.teaPhone.teacher.utlis.TeacherUtility;

import utility.BaseUtility;

/**
 * Receives a student avatar loaded in the background and draws it as a circle in the row's image
 * view.
 */
public final class ClassMemberStudentAvatarCallback implements AsyncImageLoader.ImageCallback {
    final ClassMemberManagerStudentAdapter adapter;
    private final ImageView avatarView;
    
    public ClassMemberStudentAvatarCallback(ClassMemberManagerStudentAdapter adapter, ImageView avatarView) {
        this.adapter = adapter;
        this.avatarView = avatarView;
      }
    
    public final void imageLoaded(Drawable drawable, String imageUrl) {
        // On failure the view keeps its current image and only a warning appears.
        if (drawable == null) {
            Toast.makeText(ClassMemberManagerStudentAdapter.getContext(adapter), "警告：异步获取头像失败！", Toast.LENGTH_LONG).show();
        } else if (imageUrl.equals(avatarView.getTag())) {
            // Drawn only while the row still waits for this avatar; a row reused meanwhile has
            // another tag.
            // Needs a BitmapDrawable. The size is 36dp converted to pixels, for example about 108
            // px at density 3.
            Bitmap bitmap = BaseUtility.createCircleImage(((BitmapDrawable)drawable)
              .getBitmap(), TeacherUtility.dip2px(
                    ClassMemberManagerStudentAdapter.getContext(adapter), 36.0F));
            this.avatarView.setImageBitmap(bitmap);
        }
    }
  }
