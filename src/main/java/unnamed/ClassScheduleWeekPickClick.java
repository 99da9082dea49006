package unnamed;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.edu.lyphone.R;
import com.edu.lyphone.college.ui.adapter.ClassScheduleTimeAdpater;

import java.util.Map;

/**
 * Opens a weekday picker for one schedule row. The chosen item is written back by
 * ClassScheduleWeekDialogListener.
 */
public final class ClassScheduleWeekPickClick implements View.OnClickListener {
    final ClassScheduleTimeAdpater adapter;
    private final String[] weekItems;
    private final TextView weekText;
    private final View itemView;
    private final String[] weekValues;
    private final Map dataMap;
    
    /**
     * weekItems and weekValues are parallel: the label at an index goes with the value at the same
     * index.
     */
    public ClassScheduleWeekPickClick(ClassScheduleTimeAdpater adapter, String[] weekItems, TextView weekText, View itemView,
	    String[] weekValues, Map dataMap) {
        this.adapter = adapter;
        this.weekItems = weekItems;
        this.weekText = weekText;
        this.itemView = itemView;
        this.weekValues = weekValues;
        this.dataMap = dataMap;
      }
    
    public final void onClick(View view) {  
        // The dialog takes its context from the adapter's inflater.
        android.app.AlertDialog.Builder dialog = new AlertDialog.Builder(ClassScheduleTimeAdpater.inflaterOf(adapter).getContext());
          dialog.setTitle(R.string.week_select);
          dialog.setItems(weekItems, new ClassScheduleWeekDialogListener(this, weekText,weekItems,itemView, weekValues, dataMap));
          dialog.show();
     }
    
  }
