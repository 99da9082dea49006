package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import com.edu.lyphone.college.ui.adapter.ClassStudyRecorderAdapter;

/**
 * Passes a node click with the row view and its layout to the adapter's parent. The click is
 * ignored when the parent is null.
 */
public final class ClassStudyRecorderNodeClick implements View.OnClickListener {
    final ClassStudyRecorderAdapter adapter;
    private final View itemView;
    private final LinearLayout layout;
    
    public ClassStudyRecorderNodeClick(ClassStudyRecorderAdapter adapter, View itemView, LinearLayout layout) {
        this.adapter = adapter;
        this.itemView = itemView;
        this.layout = layout;
      }
    
    public final void onClick(View view) {
    	if(ClassStudyRecorderAdapter.parentOf(adapter) != null) {
    		ClassStudyRecorderAdapter.parentOf(adapter).onNodeViewClick(itemView, layout);
    	}
    }
  }
