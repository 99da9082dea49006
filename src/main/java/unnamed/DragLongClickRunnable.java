/*
 * Starts a drag in DraggableListView when the long-press runnable fires. It enables dragging,
 * vibrates for 100 ms and hides the pressed row's view when there is one. It then builds the
 * floating drag image from the stored drag bitmap at the touch-down coordinates.
 */
package unnamed;

import android.util.Log;
import android.view.View;

import com.edu.lyphone.college.tools.DraggableListView;

public final class DragLongClickRunnable implements Runnable
{
	final DraggableListView view;
	
	public DragLongClickRunnable(DraggableListView draggablelistview)
	{
		view = draggablelistview;
	}
	
	public final void run()
	{
		DraggableListView.enableDrag(view);
		DraggableListView.getVibrator(view).vibrate(100L);
		if (DraggableListView.getDragItemView(view) != null)
		{
			DraggableListView.getDragItemView(view).setVisibility(View.INVISIBLE);
		}
		Log.i("CanDragListView", "**mLongClickRunnable**");
		DraggableListView.createDragImage(view, DraggableListView.getDragBitmap(view), DraggableListView.getDownX(view), DraggableListView.getDownY(view));
	}
}
