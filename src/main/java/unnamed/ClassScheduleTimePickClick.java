package unnamed;

import android.view.View;
import android.widget.TextView;

import com.edu.lyphone.R;
import com.edu.lyphone.college.dialog.TimerPickerDialog;
import com.edu.lyphone.college.interfaces.IDialogResult;
import com.edu.lyphone.college.ui.adapter.ClassScheduleTimeAdpater;

import java.util.Map;

/**
 * Picks a begin and end time for a schedule row and writes both to the row's text, its tag and its
 * data map.
 */
public final class ClassScheduleTimePickClick implements IDialogResult {
    final ClassScheduleTimeAdpater adapter;
    private final View itemView;
    private final TextView timeText;
    private final Map dataMap;
    
    public ClassScheduleTimePickClick(ClassScheduleTimeAdpater adapter, View itemView, TextView timeText,
	    Map dataMap) {
        this.adapter = adapter;
        this.itemView = itemView;
        this.timeText = timeText;
        this.dataMap = dataMap;
      }
    
    public final void onClick(View view) {  
        // The times saved by onResultBack under the same tag key seed the dialog.
        int[] tagTime = (int[])itemView.getTag(R.id.TAG_KEY_STATUS);
        TimerPickerDialog dialog =new TimerPickerDialog(
        		ClassScheduleTimeAdpater.inflaterOf(adapter).getContext(), this,tagTime);  
          dialog.show();
     }
	
	public void onResultBack(Object... backVal) {
        // backVal must hold four Integers: begin hour and minute, then end hour and minute.
        int[] tagTime = {(Integer)backVal[0], (Integer)backVal[1], (Integer)backVal[2], (Integer)backVal[3]};
        
        // Single digits get a leading zero, so 8 and 5 become "08:05".
        String beginTime = tagTime[0] < 10 ? "0"+tagTime[0] : tagTime[0]+"";
        beginTime += ":";
        beginTime += tagTime[1] < 10 ? "0"+tagTime[1] : tagTime[1]+"";
        
        String endTime = tagTime[2] < 10 ? "0"+tagTime[2] : tagTime[2]+"";
        endTime += ":";
        endTime += tagTime[3] < 10 ? "0"+tagTime[3] : tagTime[3]+"";
        
        // The text has two spaces on each side of the dash, for example "08:05  -  09:40".
        timeText. setText(beginTime+"  -  "+endTime);
        itemView.setTag(R.id.TAG_KEY_STATUS, tagTime);
        dataMap.put("beginTime", beginTime); 
        dataMap.put("endTime", endTime); 
        int i = ((Integer)itemView.getTag(R.id.TAG_KEY_INDEX)).intValue();
        ClassScheduleTimeAdpater.dataOf(adapter).set(i, dataMap);
	}
  }
