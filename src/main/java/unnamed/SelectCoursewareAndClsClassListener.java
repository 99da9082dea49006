package unnamed;

import android.content.DialogInterface;

import com.edu.lyphone.teaPhone.teacher.ui.main.active.SelectCoursewareAndClsActivity;

import java.util.ArrayList;

/**
 * Stores the chosen class and shows its name. The courseware choice is left untouched.
 */
public final class SelectCoursewareAndClsClassListener implements DialogInterface.OnClickListener {
   final SelectCoursewareAndClsActivity activity;
   private final ArrayList list;
   private final String[] names;

   public SelectCoursewareAndClsClassListener(SelectCoursewareAndClsActivity activity, ArrayList list, String[] names) {
      this.activity = activity;
      this.list = list;
      this.names = names;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      SelectCoursewareAndClsActivity target = this.activity;
      // which indexes both list and names, so the two must be parallel and in the same order.
      int classId = ((Integer)this.list.get(which)).intValue();
      SelectCoursewareAndClsActivity.setClassId(target, classId);
      SelectCoursewareAndClsActivity.getClassNameText(this.activity).setText(this.names[which]);
   }
}
