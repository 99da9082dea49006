package unnamed;

import android.content.DialogInterface;

import com.edu.lyphone.teaPhone.teacher.ui.main.active.SelectCoursewareAndClsActivity;

import java.util.ArrayList;

/**
 * Stores the chosen courseware and clears any class chosen earlier.
 */
public final class SelectCoursewareAndClsCoursewareListener implements DialogInterface.OnClickListener {
   final SelectCoursewareAndClsActivity activity;
   private final ArrayList list;
   private final String[] names;

   public SelectCoursewareAndClsCoursewareListener(SelectCoursewareAndClsActivity activity, ArrayList list, String[] names) {
      this.activity = activity;
      this.list = list;
      this.names = names;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      SelectCoursewareAndClsActivity target = this.activity;
      // which indexes both list and names, so the two must be parallel and in the same order.
      int coursewareId = ((Integer)this.list.get(which)).intValue();
      SelectCoursewareAndClsActivity.setCoursewareId(target, coursewareId);
      SelectCoursewareAndClsActivity.getCoursewareNameText(this.activity).setText(this.names[which]);
      // Class id 0 and empty text mean a class must be picked again.
      SelectCoursewareAndClsActivity.setClassId(this.activity, 0);
      SelectCoursewareAndClsActivity.getClassNameText(this.activity).setText("");
   }
}
