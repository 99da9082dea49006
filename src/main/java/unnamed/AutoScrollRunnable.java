/*
 * Auto-scrolls a DraggableListView while a drag is held past its bounds, reposting the view's
 * scroll runnable every 25 ms until the drag Y moves back between the bounds.
 */
package unnamed;

import com.edu.lyphone.college.tools.DraggableListView;

public final class AutoScrollRunnable implements Runnable {
    final DraggableListView view;

    public AutoScrollRunnable(DraggableListView draggableListView) {
        this.view = draggableListView;
    }

    @Override
    public final void run() {
        // Keep scrolling while the drag position is beyond either bound
        int scroll = 0;
        // A drag Y of 900 against a lower bound of 800 gives a step of +20. A Y between the bounds
        // gives a step of 0 and cancels any pending runs.
        if (DraggableListView.getDragY(this.view) > DraggableListView.getLowerBound(this.view)) {
            scroll = 20;
            DraggableListView.getScrollHandler(this.view).postDelayed(DraggableListView.getScrollRunnable(this.view), 25);
        } else if (DraggableListView.getDragY(this.view) < DraggableListView.getUpperBound(this.view)) {
            scroll = -20;
            DraggableListView.getScrollHandler(this.view).postDelayed(DraggableListView.getScrollRunnable(this.view), 25);
        } else {
            DraggableListView.getScrollHandler(this.view).removeCallbacks(DraggableListView.getScrollRunnable(this.view));
        }
        // dragTo runs on every pass, including the last zero-step one, and comes before the 10 ms
        // smooth scroll.
        DraggableListView.dragTo(this.view, DraggableListView.getDragY(this.view), DraggableListView.getDragY(this.view));
        this.view.smoothScrollBy(scroll, 10);
    }
}
