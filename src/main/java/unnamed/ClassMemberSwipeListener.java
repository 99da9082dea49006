package unnamed;

import com.edu.lyphone.college.tools.SwipeLayout;
import com.edu.lyphone.college.ui.adapter.ClassMemberManagerAdapter;

/**
 * Closes the last opened row before another row starts to open.
 */
public final class ClassMemberSwipeListener implements SwipeLayout.OnSwipeListener {
    final ClassMemberManagerAdapter adapter;
    
    public ClassMemberSwipeListener(
			ClassMemberManagerAdapter adapter) {
        this.adapter = adapter;
      }
    
    /**
     * 当swipeLayout打开的时候触发
     */
	public void onOpen(SwipeLayout swipeLayout) {
		// Remembered so that the next onStartOpen can close it.
		ClassMemberManagerAdapter.setSwipeLayout(adapter, swipeLayout);
	}
	
	/**
	 * 当swipeLayout关闭的时候触发
	 */
	public void onClose(SwipeLayout swipeLayout) {

	}
	
	/**
	 * 打开之前触发
	 */
	public void onStartOpen(SwipeLayout swipeLayout) {
		// The stored layout is never cleared on close, so a row that is already closed may be
		// closed again.
		if(ClassMemberManagerAdapter.getSwipeLayout(adapter) != null)
			ClassMemberManagerAdapter.getSwipeLayout(adapter).close();
	}
/**
 * 关闭之前触发
 */
	public void onStartClose(SwipeLayout swipeLayout) {
	}
}
