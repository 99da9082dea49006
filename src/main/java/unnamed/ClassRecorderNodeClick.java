package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import com.edu.lyphone.college.ui.adapter.ClassRecorderAdapter;

/**
 * Forwards a node click, with the row view and its layout, to the adapter's parent. The click is
 * ignored when there is no parent.
 */
public final class ClassRecorderNodeClick implements View.OnClickListener {
    final ClassRecorderAdapter adapter;
    private final View itemView;
    private final LinearLayout layout;
    
    public ClassRecorderNodeClick(ClassRecorderAdapter adapter, View itemView, LinearLayout layout) {
        this.adapter = adapter;
        this.itemView = itemView;
        this.layout = layout;
      }
    
    public final void onClick(View view) {
    	if(ClassRecorderAdapter.parentOf(adapter) != null) {
    		ClassRecorderAdapter.parentOf(adapter).onNodeViewClick(itemView, layout);
    	}
    }
  }
