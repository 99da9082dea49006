package unnamed;

import com.ralrolor.drawing.VncCanvas;
import com.ralrolor.viewer.swing.ConnectionParams;

import java.net.Socket;

/**
 * Opens the screen connection of a VncCanvas off the UI thread: the address and port come from
 * its connection bean, the socket from VncCanvas.connectToServer (which retries and reports a
 * failure itself).
 */
public final class ConnectThread extends Thread {
    final VncCanvas canvas;

    public ConnectThread(VncCanvas vncCanvas) {
        this.canvas = vncCanvas;
    }

    @Override
    public final void run() {
        ConnectionParams params = new ConnectionParams();
        params.hostName = this.canvas.connectionBean.getAddress();
        params.setPortNumber(this.canvas.connectionBean.getPort());
        VncCanvas.setConnectionParams(this.canvas, params);
        Socket socket = VncCanvas.connectToServer(params, this.canvas.getContext());
        if (socket != null) {
            VncCanvas.setSocket(this.canvas, socket);
        }
    }
}
