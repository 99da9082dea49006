package unnamed;

import com.alnotro.tools.Viewers;
import com.data.trans.ClientInfo;
import com.data.trans.DataTransServer;
import com.data.trans.ReceiverOrSendMessage;
import com.data.trans.TransData;
import com.ralrolor.drawing.CanvasMediator;

import java.io.DataOutputStream;
import java.util.Collection;

/**
 * Takes queued screen data and sends it to every connected client. Each client first gets the
 * resolution, then a full screen, before any data.
 */
public final class VncDataSender implements Runnable {
	final DataTransServer server;
	public boolean running;
	public ReceiverOrSendMessage messages;

	public VncDataSender(DataTransServer server) 
	{
		this.server = server;
		this.running = true;
		this.messages = new ReceiverOrSendMessage();
	}

	public void run() 
	{
		while (this.running)
			try {
				// A null result sends nothing, and the loop goes round again.
				TransData transdata = this.messages.get();

				if (transdata != null) {
					DataTransServer.getClients().size();

					Collection<ClientInfo> cs = DataTransServer.getClients()
							.values();
					for (ClientInfo ci : cs) {
						try {
							DataOutputStream dos = ci.getDos();

							// Each client advances one step per queued item, so a new client
							// receives its first data only with the third item.
							if (!ci.isSendR()) {
								server.sendResolution(dos);
								ci.setSendR(true);
								// The updated client record is put back under its address key.
								DataTransServer
										.getClients()
										.put(DataTransServer
												.getClientAddress(ci.getSocket()),
												ci);
								Viewers.writeLog(1, "====================vnc :",
										"发送了分辨率===============================！");
							} else if (!ci.sendFullScreen) {
								server.sendFullScreenData(dos);
								ci.setSendFullScreen(true);
								DataTransServer
										.getClients()
										.put(DataTransServer
												.getClientAddress(ci.getSocket()),
												ci);
								Viewers.writeLog(1, "====================vnc :",
										"发送了全屏===============================！");
							} else {
								//发送数据
								if (transdata.isSendFull()) {
									// When the item is flagged full, a marker int goes before the
									// length.
									dos.writeInt(CanvasMediator.SEND_FULL_SCREEN);
									Viewers.writeLog(1,
											"====================vnc :",
											"这次发送全屏===============================！");
								}
								// The frame is the optional marker, then the length, then that
								// many bytes.
								dos.writeInt(transdata.getLen());
								dos.write(transdata.getArrays(),
										transdata.getOff(), transdata.getLen());
								dos.flush();
								Viewers.writeLog(1, "====================vnc :",
										"发送完数据===============================！");
							}
						} catch (Exception ex) {
							// A failure on one client is logged, and the remaining clients are
							// still served.
							ex.printStackTrace();
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
	}

	/**
	 * Null items are dropped instead of queued.
	 */
	public void enqueue(TransData transdata) {
		if (transdata != null)
			this.messages.put(transdata);
	}
}
