/*
 * Animates the pull-to-refresh view's scroll from one value to another over a set duration. It
 * reposts itself about every 16 ms and eases the motion with a decelerate curve. A duration of
 * zero or less jumps straight to the target, and stop ends the animation early.
 */
package unnamed;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import com.edu.lyphone.college.ui.pullrefresh.PullToRefreshBase;

public final class SmoothScroller implements java.lang.Runnable {
	final PullToRefreshBase pullToRefresh;
	private final long duration;
	private final int from;
	private final Interpolator interpolator;
	/**
	 * lastValue holds the last value scrolled to, and the animation ends once it equals the
	 * target.
	 */
	private int lastValue;
	private boolean running;
	private long startTime;
	private final int to;

	public SmoothScroller(PullToRefreshBase pullToRefresh, int fromY, int toY, long duration) {
		super();
		this.pullToRefresh = pullToRefresh;
		this.running = true;
		this.startTime = -1L;
		this.lastValue = -1;
		this.from = fromY;
		this.to = toY;
		this.duration = duration;
		this.interpolator = new DecelerateInterpolator();
	}

	@Override
	public final void run() {
		// No animation frame is posted in this case, so the jump happens once.
		if (duration <= 0L) {
			PullToRefreshBase.scrollToValue(pullToRefresh, to);
		} else {
			// the first frame only records the start time
			if (startTime == -1) {
				startTime = System.currentTimeMillis();
			} else {
				// Elapsed time is scaled to 0..1000 and clamped. For example, 75 ms of 150 gives
				// 500, and a decelerate factor of 0.75 from 0 toward -100 gives deltaY 75 and a
				// scroll value of -75.
				long normalizedTime = (1000 * (System.currentTimeMillis() - startTime)) / duration;

				normalizedTime = Math.max(Math.min(normalizedTime, 1000L), 0L);
				int deltaY = Math.round((from - to) * interpolator.getInterpolation(normalizedTime / 1000f));

				lastValue = from - deltaY;
				PullToRefreshBase.scrollToValue(pullToRefresh, lastValue);
			}

			// Reposting stops when stop has cleared running or the target has been reached.
			if (running && (to != lastValue)) {
				pullToRefresh.postDelayed(this, 16);
			}
		}
	}

	/**
	 * Clearing the flag and removing pending posts together make sure no frame already queued runs
	 * afterwards.
	 */
	public final void stop() {
		running = false;
		pullToRefresh.removeCallbacks(this);
	}
}
