package unnamed;

import android.view.View;

import com.edu.lyphone.R;
import com.edu.lyphone.college.ui.adapter.ClassScheduleTimeAdpater;

import java.util.List;

public final class ClassScheduleRemoveClick implements View.OnClickListener {
    final ClassScheduleTimeAdpater adapter;
    private final View itemView;
    
    public ClassScheduleRemoveClick(ClassScheduleTimeAdpater adapter, View itemView) {
        this.adapter = adapter;
        this.itemView = itemView;
      }
    
    /**
     * Removes the row's schedule entry. Position 0 is never removed, so the first entry always
     * stays.
     */
    public final void onClick(View view) {
        // row position tag
        int i = ((Integer)itemView.getTag(R.id.TAG_KEY_INDEX)).intValue();
        if(i > 0) {
        	List<?> data = ClassScheduleTimeAdpater.dataOf(adapter);
        	data .remove(i);
        	// Setting the tag to -100 makes a repeat click on this stale view remove nothing.
        	itemView.setTag(R.id.TAG_KEY_INDEX,-100);
        	adapter.notifyDataSetChanged();
        }
    }
  }
