/*
 * Handler on LooperThread's looper that passes each message's what code to the RunInOtherThread
 * owner's onReceiveMessage.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

final class LooperHandler extends Handler {

    final LooperThread owner;

    LooperHandler(LooperThread owner) {
        this.owner = owner;
    }

    @Override
    public final void handleMessage(Message msg) {
        owner.owner.onReceiveMessage(msg.what);

    }
}
