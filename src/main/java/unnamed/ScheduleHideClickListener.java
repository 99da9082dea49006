package unnamed;

import android.view.View;

import com.edu.lyphone.college.ui.fragment.ScheduleFragment;

/**
 * ScheduleDetailClickListener中的监听器.
 * 隐藏课程详情
 */
final class ScheduleHideClickListener implements View.OnClickListener {

    /**
     * The detail listener.
     */
    final ScheduleDetailClickListener detailListener;

    /**
     * Instantiates a new schedule hide click listener.
     *
     * @param detailListener the detail listener
     */
    ScheduleHideClickListener(ScheduleDetailClickListener detailListener) {
        this.detailListener = detailListener;
    }

    /* (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View view) {
        // Reaches the fragment through the detail listener. Only the header is hidden; the detail
        // cards stay in the scroll view.
        ScheduleFragment.getHeaderLayout(detailListener.fragment).setVisibility(View.GONE);
    }
}
