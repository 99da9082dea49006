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
    
    public ClassMemberDetailClick(ClassMemberManagerAdapter adapter, View itemView) {
        this.adapter = adapter;
        this.itemView = itemView;
      }
    
    public final void onClick(View view) {
    	if(ClassMemberManagerAdapter.getListener(adapter) != null) {
    		@SuppressWarnings("unchecked")
    		HashMap<String, Integer> tagMap = (HashMap<String, Integer>)itemView.getTag();
    		Integer i = tagMap.get("memberId");
    		ClassMemberManagerAdapter.getListener(adapter).selectMemberDetail(i);
    	}
    }
  }
