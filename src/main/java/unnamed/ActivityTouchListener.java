/*
 * Forwards every touch on a view to MainActivity.loadMoreSlidePrev with the owning activity, then
 * returns false so the event is not consumed and still reaches the view's other handlers.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.edu.lyphone.teaPhone.teacher.ui.main.MainActivity;

public final class ActivityTouchListener implements View.OnTouchListener {
   final MainActivity activity;

   public ActivityTouchListener(MainActivity activity) {
      this.activity = activity;
   }

   @Override
   public final boolean onTouch(View view, MotionEvent event) {
      MainActivity.loadMoreSlidePrev(this.activity, view);
      return false;
   }
}
