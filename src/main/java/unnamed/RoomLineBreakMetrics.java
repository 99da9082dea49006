/*
 * Mutable holder for one line's index, start, end and width, tied to the room LineBreakLayout
 * passed in; the public constructor's byte argument is unused.
 */
package unnamed;

import com.edu.lyphone.teaPhone.room.LineBreakLayout;

public final class RoomLineBreakMetrics {
	
	public int	lineIndex;
	public int	lineStart;
	public int	lineEnd;
	public int	lineWidth;
	final LineBreakLayout layout;
	
	private RoomLineBreakMetrics(LineBreakLayout layout) {
		this.layout = layout;
	}

	public RoomLineBreakMetrics(LineBreakLayout layout, byte ignored) {
		this(layout);
	}
}
