package unnamed;

import android.view.View;

import com.edu.lyphone.college.ui.adapter.ClassMemberManagerAdapter;

/**
 * Hands the whole row view to the listener for deletion. Nothing happens when no listener is set.
 */
public final class ClassMemberDelClick implements View.OnClickListener {
    final ClassMemberManagerAdapter adapter;
    private final View itemView;
    
    public ClassMemberDelClick(ClassMemberManagerAdapter adapter, View itemView) {
        this.adapter = adapter;
        this.itemView = itemView;
      }
    
    public final void onClick(View view) {
    	if(ClassMemberManagerAdapter.getListener(adapter) != null) {
    		ClassMemberManagerAdapter.getListener(adapter).selectMemberDel(itemView);
    	}
    }
  }
