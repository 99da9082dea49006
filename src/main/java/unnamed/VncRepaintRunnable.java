package unnamed;

import com.ralrolor.drawing.VncCanvas;

public final class VncRepaintRunnable implements Runnable {

    final VncCanvas canvas;

    public VncRepaintRunnable(VncCanvas canvas) {
        this.canvas = canvas;
    }

    @Override
    public final void run() {
        // The canvas is invalidated only when VncCanvas.a returns non-null.
        if (VncCanvas.a(canvas) != null) {
            canvas.invalidate();
        }
    }
}
