package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.edu.lyphone.R;
import com.edu.lyphone.college.ui.adapter.ClassMemberManagerStudentAdapter;

/**
 * Toggles a student row's selection. It updates the adapter, flips the check icon, then tells the
 * listener.
 */
public final class ClassMemberStudentCheckClick implements View.OnClickListener {
    final ClassMemberManagerStudentAdapter adapter;

    public ClassMemberStudentCheckClick(ClassMemberManagerStudentAdapter adapter) {
      this.adapter = adapter;
    }

    public void onClick(View view) {
        // The clicked view must be the row LinearLayout, and its tag must be its Integer position.
        ClassMemberManagerStudentAdapter.toggleStudent(adapter, ((Integer) ((LinearLayout) view).getTag()).intValue());
         // check box image of the row
         ImageView checkIcon = (ImageView)((LinearLayout)view).findViewById(R.id.checkBtn);
         // The icon tag must be set beforehand, because a null tag throws here.
         String type = (String)checkIcon.getTag();
         if(type.equals("check")) {
        	 checkIcon.setImageResource(R.drawable.member_uncheck);
        	 checkIcon.setTag("uncheck");
         } else {
        	 checkIcon.setImageResource(R.drawable.member_check);
        	 checkIcon.setTag("check");
         }
         
          if(ClassMemberManagerStudentAdapter.getListener(adapter) != null) {      
              ClassMemberManagerStudentAdapter.getListener(adapter).selectMember(view);
          }
      }
    }
