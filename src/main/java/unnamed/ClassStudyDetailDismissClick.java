package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import com.edu.lyphone.R;
import com.edu.lyphone.college.ui.adapter.ClassStudyRecorderDetailAdapter;

/**
 * Closes the popup first, then reports a node click using the layout found inside the row view.
 */
public final class ClassStudyDetailDismissClick implements View.OnClickListener {
    final ClassStudyRecorderDetailAdapter adapter;
    private final View itemView;
    
    public ClassStudyDetailDismissClick(ClassStudyRecorderDetailAdapter adapter,
	    View itemView) {
        this.adapter = adapter;
        this.itemView = itemView;
      }
    
    public final void onClick(View view) {
    	// The popup is dismissed even when no parent is set.
    	ClassStudyRecorderDetailAdapter.popupWindowOf(adapter).dismiss();
    	if(ClassStudyRecorderDetailAdapter.parentOf(adapter) != null) {
    		ClassStudyRecorderDetailAdapter.parentOf(adapter).onNodeViewClick(itemView, 
    				(LinearLayout)itemView.findViewById(R.id.detailPanel));
    	}
    }
  }
