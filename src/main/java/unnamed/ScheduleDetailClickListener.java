/*
 * On click, shows the fragment's header and clears its scroll view. It then fills the view with
 * one new LinearLayout holding a TextView card for each course map in list. Each card reads
 * courseware@address, then the begin time, then the end time on separate lines. Its background
 * drawable is picked from the course type. Clicking the row of cards hides the header again
 * through ScheduleHideClickListener.
 */
package unnamed;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.edu.lyphone.R;
import com.edu.lyphone.college.ui.MainTabActivity;
import com.edu.lyphone.college.ui.fragment.ScheduleFragment;
import com.edu.lyphone.teaPhone.teacher.utlis.TeacherUtility;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * ScheduleFragment中的监听器.
 * 显示课程详情
 */
public final class ScheduleDetailClickListener implements View.OnClickListener {

    /**
     * The fragment.
     */
    final ScheduleFragment fragment;

    /**
     * The activity.
     */
    private final MainTabActivity activity;

    /**
     * The list.
     */
    private final ArrayList list;

    /**
     * Instantiates a new schedule detail click listener.
     *
     * @param fragment the fragment
     * @param activity the activity
     * @param list     the list
     */
    public ScheduleDetailClickListener(ScheduleFragment fragment, MainTabActivity activity, ArrayList list) {
        this.fragment = fragment;
        this.activity = activity;
        this.list = list;
    }

    /* (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View view) {
        ScheduleFragment.getHeaderLayout(fragment).setVisibility(View.VISIBLE);
        // Old content is removed first, so repeated clicks replace the cards instead of stacking
        // another row.
        ScheduleFragment.getScrollView(fragment).removeAllViews();

        // A LinearLayout is horizontal by default, so the cards are laid out side by side.
        LinearLayout layout = new LinearLayout(activity);
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        ScheduleFragment.getScrollView(fragment).addView(layout);

        for (int i = 0; i < list.size(); i++) {
            HashMap courseMap = (HashMap) list.get(i);
            // Every map needs a non-null type, because toString is called on it.
            String type = courseMap.get("type").toString();
             // For example, courseware "Math", address "A101", beginTime "08:00" and endTime
             // "09:40" give "Math@A101\n08:00\n09:40". A missing key appends the text "null".
             StringBuilder sb = new StringBuilder();
             sb.append(courseMap.get("courseware")).append("@");
             sb.append(courseMap.get("address")).append("\n");
             sb.append(courseMap.get("beginTime")).append("\n");
             sb.append(courseMap.get("endTime"));
            TextView tv = new TextView(activity);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, TeacherUtility.dip2px(activity, 180));
            layoutParams.setMargins(TeacherUtility.dip2px(activity,20), 0, 0, 0);
            tv.setLayoutParams(layoutParams);
            tv.setTextColor(activity.getResources()
                    .getColor(R.color.background_white));
            tv.setTextSize(16);
            tv.setGravity(Gravity.CENTER);
	            // Types are matched by exact string. Any other type leaves the card with no
	            // background set.
	            if (type.equals("学生")) {
	                tv.setBackgroundResource(R.drawable.corner_background_46da88);
	            } else if (type.equals("教师")) {
	                tv.setBackgroundResource(R.drawable.corner_background_57aff9);
	            } else if (type.equals("助教")) {
	                tv.setBackgroundResource(R.drawable.corner_background_ef7195);
	            }
            tv.setText(sb.toString());
            layout.addView(tv);
            // The same listener type is set again on every pass, so the last one is the one in
            // effect. An empty list adds no cards and sets no hide listener.
            layout.setOnClickListener(new ScheduleHideClickListener(this));
        }
    }

}
