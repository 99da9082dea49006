package unnamed;

import com.ralrolor.drawing.VncCanvas;

public final class VncRepaintRunnable implements Runnable {

    final VncCanvas canvas;

    public VncRepaintRunnable(VncCanvas canvas) {
        this.canvas = canvas;
    }

    @Override
    public final void run() {
        // The canvas is invalidated only once it has a renderer.
        if (VncCanvas.getRenderer2(canvas) != null) {
            canvas.invalidate();
        }
    }
}
