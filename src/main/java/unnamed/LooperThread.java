/*
 * Background thread that runs its own Looper and creates a LooperHandler on it, so messages sent
 * through getHandler are handled on this thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.edu.lyphone.teaPhone.teacher.utlis.RunInOtherThread;

public final class LooperThread extends Thread {

    final RunInOtherThread owner;

    private Handler handler;

    private LooperThread(RunInOtherThread owner) {
        this.owner = owner;
    }

    public LooperThread(RunInOtherThread owner, byte ignored) {
        this(owner);
    }

    @Override
    public final void run() {
        Looper.prepare();
        handler = new LooperHandler(this);
        Looper.loop();
    }

    /**
     * Returns null until run has created the handler, so callers must wait after start before
     * using it.
     */
    public final Handler getHandler() {

        return handler;
    }
}
