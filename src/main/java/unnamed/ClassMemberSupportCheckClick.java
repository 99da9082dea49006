package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.edu.lyphone.R;
import com.edu.lyphone.college.ui.adapter.ClassMemberManagerSupportAdapter;

/**
 * Toggles an assistant row's check mark while keeping the selected count between 0 and 2.
 */
public final class ClassMemberSupportCheckClick implements View.OnClickListener {
    final ClassMemberManagerSupportAdapter adapter;

    public ClassMemberSupportCheckClick(ClassMemberManagerSupportAdapter adapter) {
      this.adapter = adapter;
    }

    public void onClick(View view) {  
         // check box image of the row
         ImageView checkIcon = (ImageView)((LinearLayout)view).findViewById(R.id.checkBtn);
         String type = (String)checkIcon.getTag();
         if(type.equals("check")) {
        	 // Unchecking at a count of 0 is ignored, so the count never goes negative.
        	 if( (ClassMemberManagerSupportAdapter.getSelectedCount(adapter)-1) < 0)
        		 return;
        	 ClassMemberManagerSupportAdapter.setSelectedCount(adapter, ClassMemberManagerSupportAdapter.getSelectedCount(adapter)-1);
        	 checkIcon.setImageResource(R.drawable.member_uncheck);
        	 checkIcon.setTag("uncheck");
        	
         } else {
        	 // A third selection is refused with a toast. For example, at a count of 2, 2 + 1 > 2.
        	 if( (ClassMemberManagerSupportAdapter.getSelectedCount(adapter)+1) > 2) {
        		 Toast.makeText(ClassMemberManagerSupportAdapter.getContext(adapter), "最多只能设置两名助教！", Toast.LENGTH_LONG).show();
        		 return;
        	 }
        	 ClassMemberManagerSupportAdapter.setSelectedCount(adapter, ClassMemberManagerSupportAdapter.getSelectedCount(adapter)+1);
        	 checkIcon.setImageResource(R.drawable.member_check);
        	 checkIcon.setTag("check");
        	
         }
         
          // This is not reached when either limit refused the click, so a refused click leaves
          // the row's assistant flag as it was.
          ClassMemberManagerSupportAdapter.toggleAssistant(adapter, ((Integer) ((LinearLayout) view).getTag()).intValue());
          if(ClassMemberManagerSupportAdapter.getListener(adapter) != null) {      
              ClassMemberManagerSupportAdapter.getListener(adapter).selectMember(view);
          }
      }
    }
