package unnamed;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.edu.lyphone.R;
import com.edu.lyphone.college.ui.adapter.ClassScheduleTimeAdpater;

import java.util.Map;

/**
 * Applies a weekday choice to the row's text, tag and data map, then stores the map at the row's
 * position.
 */
final class ClassScheduleWeekDialogListener implements DialogInterface.OnClickListener {
	final ClassScheduleWeekPickClick parent;
	private final TextView weekText;
	private final String[] weekItems;
	private final View itemView;
	private final String[] weekValues;
	private final Map dataMap;
	
        ClassScheduleWeekDialogListener(ClassScheduleWeekPickClick parent,
			TextView weekText, String[] weekItems, View itemView,
			String[] weekValues, Map dataMap) {
        	this.parent = parent;
        	this.weekText = weekText;
        	this.weekItems = weekItems;
        	this.itemView = itemView;
        	this.weekValues = weekValues;
        	this.dataMap = dataMap;
		}

		/**
		 * which indexes both arrays, so weekValues must be at least as long as weekItems.
		 */
		public void onClick(DialogInterface dialog, int which) {
          weekText.setText(weekItems[which]);
          itemView.setTag(R.id.TAG_KEY_DATE, weekValues[which]); 
          dataMap.put("week", weekValues[which]); 
          int i = ((Integer)itemView.getTag(R.id.TAG_KEY_INDEX)).intValue();
          // set replaces the entry in place, so the list size stays the same.
          ClassScheduleTimeAdpater.dataOf(parent.adapter).set(i, dataMap);
        }
      }
