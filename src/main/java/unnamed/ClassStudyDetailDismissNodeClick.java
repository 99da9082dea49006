package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import com.edu.lyphone.college.ui.adapter.ClassStudyRecorderDetailAdapter;

/**
 * Closes the popup, then reports a node click with the layout given at construction.
 */
public final class ClassStudyDetailDismissNodeClick implements View.OnClickListener {
    final ClassStudyRecorderDetailAdapter adapter;
    private final View itemView;
    private final LinearLayout layout;
    
    public ClassStudyDetailDismissNodeClick(ClassStudyRecorderDetailAdapter adapter,
	    View itemView, LinearLayout layout) {
        this.adapter = adapter;
        this.itemView = itemView;
        this.layout = layout;
      }
    
    public final void onClick(View view) {
    	// The popup closes even when there is no parent to receive the click.
    	ClassStudyRecorderDetailAdapter.popupWindowOf(adapter).dismiss();
    	if(ClassStudyRecorderDetailAdapter.parentOf(adapter) != null) {
    		ClassStudyRecorderDetailAdapter.parentOf(adapter).onNodeViewClick(itemView, layout);
    	}
    }
  }
