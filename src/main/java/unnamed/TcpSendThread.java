/*
 * Thread that sends one packet with sendTCP through CanvasMediator's shared client, off the
 * calling thread.
 */
package unnamed;

import com.ralrolor.drawing.CanvasMediator;

public final class TcpSendThread extends Thread {

    private final Object packet;

    public TcpSendThread(Object packet) {
        this.packet = packet;
    }

    @Override
    public final void run() {
        CanvasMediator.getClient().sendTCP(packet);
    }
}
