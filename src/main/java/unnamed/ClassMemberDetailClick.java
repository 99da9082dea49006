package unnamed;

import android.view.View;

import com.edu.lyphone.college.ui.adapter.ClassMemberManagerAdapter;

import java.util.HashMap;

/**
 * Opens a member's details, using the member id stored in the row's tag map.
 */
public final class ClassMemberDetailClick implements View.OnClickListener {
    final ClassMemberManagerAdapter adapter;
    private final View itemView;
    
    public ClassMemberDetailClick(ClassMemberManagerAdapter paramAdapter, View paramView) {
        this.adapter = paramAdapter;
        this.itemView = paramView;
      }
    
    public final void onClick(View view) {
    	if(ClassMemberManagerAdapter.getListener(adapter) != null) {
    		@SuppressWarnings("unchecked")
    		HashMap<String, Integer> localMap = (HashMap<String, Integer>)itemView.getTag();
    		Integer i = localMap.get("memberId");
    		ClassMemberManagerAdapter.getListener(adapter).selectMemberDetail(i);
    	}
    }
  }
