package unnamed;

import android.view.View;

import com.edu.lyphone.R;
import com.edu.lyphone.college.ui.adapter.ClassScheduleTimeAdpater;

import java.util.HashMap;
import java.util.Map;

public final class ClassScheduleAddClick implements View.OnClickListener {
    final ClassScheduleTimeAdpater adapter;
    private final View itemView;
    
    public ClassScheduleAddClick(ClassScheduleTimeAdpater adapter, View itemView) {
        this.adapter = adapter;
        this.itemView = itemView;
      }
    
    /**
     * Inserts an empty entry right after this row; for example, tag 2 adds at index 3. The parent
     * is told before the list redraws.
     */
    public final void onClick(View view) {
    	int i = ((Integer)itemView.getTag(R.id.TAG_KEY_INDEX)).intValue();
    	Map d = new HashMap();
    	ClassScheduleTimeAdpater.dataOf(adapter).add(i+1,d);
    	ClassScheduleTimeAdpater.parentOf(adapter).adapterInvalidate();
    	adapter.notifyDataSetChanged();
    }
  }
