/*
 * When a day in the date list is tapped, that entry's isCheck becomes true and every other entry's
 * becomes false. The week and date texts are shown, and the fragment's current weekday is set from
 * ScheduleParamsCons.weekDay at the same index. The date list and overlay are then hidden, and the
 * courses are refreshed. For example, tapping position 2 checks only entry 2 and selects
 * weekDay[2].
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.edu.lyphone.college.constant.ScheduleParamsCons;
import com.edu.lyphone.college.ui.fragment.ScheduleFragment;

import java.util.Map;

/**
 * ScheduleFragment中的监听器.
 * 选中某一天并刷新课程
 */
public final class ScheduleItemClickListener implements AdapterView.OnItemClickListener {

    /**
     * The fragment.
     */
    final ScheduleFragment fragment;

    /**
     * Instantiates a new schedule item click listener.
     *
     * @param fragment the fragment
     */
    public ScheduleItemClickListener(ScheduleFragment fragment) {
        this.fragment = fragment;
    }
   
    /* (non-Javadoc)
     * @see android.widget.AdapterView.OnItemClickListener#onItemClick(android.widget.AdapterView, android.view.View, int, long)
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {

        for (int i = 0; i < ScheduleFragment.getWeekDays(fragment).size(); i++) {
            // Each entry must be a map whose "week" and "date" values are Strings.
            Map<String, Object> curMap = (Map<String, Object>) ScheduleFragment.getWeekDays(fragment).get(i);
            // If position matches no index, every entry is unchecked and the texts and weekday
            // keep their old values. The list is still hidden and the refresh still runs.
            if (i == position) {
                curMap.put("isCheck", true);
                ScheduleFragment.getWeekText(fragment).setText((String) curMap.get("week"));
                ScheduleFragment.getDateText(fragment).setText((String) curMap.get("date"));
                // weekDay must have at least as many entries as the day list, because it is
                // indexed by the same i.
                ScheduleFragment.setCurrentWeekDay(fragment, ScheduleParamsCons.weekDay[i]);
            } else {
                curMap.put("isCheck", false);
            }
        }
        ScheduleFragment.getDateListContainer(fragment).setVisibility(View.GONE);
        ScheduleFragment.getOverlayLayout(fragment).setVisibility(View.GONE);
        // The refresh runs last, so it sees the weekday just set.
        ScheduleFragment.refreshCourses(fragment);
    }
}
