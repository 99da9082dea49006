package unnamed;

import com.ralrolor.drawing.VncCanvas;

import java.io.IOException;

/**
 * While a volume key is held, repeats its wheel button (8 up, 16 down) every 200 ms: a release
 * followed by a press, so the button stays pressed until the key-up releases it.
 */
public final class ButtonRepeatTask implements Runnable {

	public int button;

	final VncCanvas canvas;

	public ButtonRepeatTask(VncCanvas canvas) {
		this.canvas = canvas;
	}

	@Override
	public final void run() {
		try {
			VncCanvas.getMouseListener(canvas).writePointerEvent(canvas.mouseX, canvas.mouseY, 0, 0);
			VncCanvas.getMouseListener(canvas).writePointerEvent(canvas.mouseX, canvas.mouseY, 0, button);
		} catch (IOException e) {
		}
		// The key-up removes this task from the handler, which ends the repeat.
		canvas.handler.postDelayed(this, 200L);
	}
}
