package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import com.edu.lyphone.college.ui.adapter.ClassStudyRecorderDetailAdapter;

/**
 * Forwards a detail node click, with the row view and its layout, to the adapter's parent when one
 * is set.
 */
public final class ClassStudyRecorderDetailNodeClick implements View.OnClickListener {
    final ClassStudyRecorderDetailAdapter adapter;
    private final View itemView;
    private final LinearLayout layout;
    
    public ClassStudyRecorderDetailNodeClick(ClassStudyRecorderDetailAdapter adapter, View itemView, LinearLayout layout) {
        this.adapter = adapter;
        this.itemView = itemView;
        this.layout = layout;
      }
    
    public final void onClick(View view) {
    	if(ClassStudyRecorderDetailAdapter.parentOf(adapter) != null) {
    		ClassStudyRecorderDetailAdapter.parentOf(adapter).onNodeViewClick(itemView, layout);
    	}
    }
  }
