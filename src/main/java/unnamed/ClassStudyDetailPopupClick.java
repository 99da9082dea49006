package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.edu.lyphone.college.ui.adapter.ClassStudyRecorderDetailAdapter;

/**
 * Opens the adapter's popup for one row, passing the position, flag and type captured when the
 * listener was built.
 */
public final class ClassStudyDetailPopupClick implements View.OnClickListener {
    final ClassStudyRecorderDetailAdapter adapter;
    private final View itemView;
    private final ImageView imageView;
    private final int position;
    private final boolean flag;
    private final int type;
    
    public ClassStudyDetailPopupClick(ClassStudyRecorderDetailAdapter adapter, View itemView,
	    ImageView imageView, int position, boolean flag, int type) {
        this.adapter = adapter;
        this.itemView = itemView;
        this.imageView = imageView;
        this.position = position;
        this.flag = flag;
        this.type = type;
      }
    
    /**
     * These values are fixed at construction, so a row showing another position needs a new
     * listener.
     */
    public final void onClick(View view) {
    	adapter.showPopupWindow(itemView, imageView, position, flag, type);
    }
  }
