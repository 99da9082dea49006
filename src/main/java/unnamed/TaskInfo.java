package unnamed;

import android.graphics.BitmapFactory;

/**
 * Holds a task's state and its decode options.
 */
public final class TaskInfo {

	/**
	 * Starts in ALLOW with no options.
	 */
	private TaskInfo() {
		this.state = TaskState.ALLOW;
		this.options = null;
	}

	public TaskInfo(byte b) {
		this();
	}

	public final String toString() {
		String s;
		if (this.state == TaskState.CANCEL) {
			s = "Cancel";
		} else if (this.state == TaskState.ALLOW) {
			s = "Allow";
		} else {
			// Only a null state reaches this branch.
			s = "?";
		}
		return "thread state = " + s + ", options = " + this.options;
	}

	public TaskState state;
	public BitmapFactory.Options options;
}
