package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import com.edu.lyphone.college.ui.adapter.ClassManagerAdapter;

/**
 * Click handler for a class row: closes the adapter's popup, then passes the row view and its
 * layout to the select listener.
 */
public final class ClassManagerItemClick implements View.OnClickListener {
    final ClassManagerAdapter adapter;
    private final View itemView;
    private final LinearLayout layout;
    
    public ClassManagerItemClick(ClassManagerAdapter adapter, View itemView, LinearLayout layout) {
      this.layout = layout;
      this.adapter = adapter;
      this.itemView = itemView;
    }
    
    public final void onClick(View view) {
    	// The popup closes even when no select listener is set.
    	ClassManagerAdapter.getPopupWindow(adapter).dismiss();
    	if(ClassManagerAdapter.getSelectListener(adapter) != null)
    		ClassManagerAdapter.getSelectListener(adapter).onClickBtn(itemView, layout);
    }
  }
