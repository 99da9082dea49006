/*
 * Send loop that takes TransData items from its queue and writes each one to the client's data
 * output stream as a length-prefixed frame. Each frame is a 4-byte int length, then that many
 * bytes from the item's array starting at its offset, then a flush.
 */
package unnamed;

import com.data.trans.DataReceiverClient;
import com.data.trans.ReceiverOrSendMessage;
import com.data.trans.TransData;

import java.io.IOException;

public final class DataSendRunnable implements Runnable {

	public DataSendRunnable(final DataReceiverClient dataClient) {
		this.client = dataClient;
		running = true;
		queue = new ReceiverOrSendMessage();
	}

	public final void run() {

		while (running) {
			try {

				TransData data = queue.get();

				// When get returns null, no frame is written and the loop tries again.
				if (data != null) {

					DataReceiverClient.dataOutputOf(client).writeInt(
							data.getLen());
					DataReceiverClient.dataOutputOf(client).write(
							data.getArrays(), data.getOff(), data.getLen());
					DataReceiverClient.dataOutputOf(client).flush();
				}
			} catch (IOException exception) {
				// An IOException stops the loop because the stream can no longer be written; any
				// other exception is printed and sending goes on.
				exception.printStackTrace();
				running = false;
			} catch (Exception exception) {
				exception.printStackTrace();
			}
		}
	}

	final DataReceiverClient client;
	private boolean running;
	public ReceiverOrSendMessage queue;
}
