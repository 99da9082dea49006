package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import com.edu.lyphone.college.ui.adapter.ClassStudyRecorderDetailAdapter;

/**
 * Forwards a node click, with the row view and its layout, to the detail adapter's parent. The
 * click is ignored without a parent.
 */
public final class ClassStudyDetailNodeClick implements View.OnClickListener {
    final ClassStudyRecorderDetailAdapter adapter;
    private final View itemView;
    private final LinearLayout layout;
    
    public ClassStudyDetailNodeClick(ClassStudyRecorderDetailAdapter adapter, View itemView, LinearLayout layout) {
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
