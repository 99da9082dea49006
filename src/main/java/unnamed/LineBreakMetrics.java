/*
 * Mutable holder for one line's index, start, end and width, tied to the LineBreakLayout passed
 * in; the public constructor's byte argument is unused.
 */
package unnamed;

import com.edu.lyphone.teaPhone.common.widget.LineBreakLayout;

public final class LineBreakMetrics {
	
	public int	lineIndex;
	public int	lineStart;
	public int	lineEnd;
	public int	lineWidth;
	final LineBreakLayout layout;
	
	private LineBreakMetrics(LineBreakLayout layout) {
		this.layout = layout;
	}

	public LineBreakMetrics(LineBreakLayout layout, byte ignored) {
		this(layout);
	}
}
