package unnamed;

/**
 * Whether a task may go on. TaskInfo starts in ALLOW.
 */
public enum TaskState {
	CANCEL, ALLOW
}
