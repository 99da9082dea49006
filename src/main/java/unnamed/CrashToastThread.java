/*
 * Thread that shows a long error toast on its own looper, then exits the app through CollegeApp
 * with status 1.
 */
package unnamed;

import android.os.Looper;
import android.widget.Toast;

import com.edu.lyphone.college.CollegeApp;
import com.edu.lyphone.teaPhone.tool.MyCrashHandler;

public final class CrashToastThread extends Thread {

    final MyCrashHandler handler;

    public CrashToastThread(MyCrashHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void run() {
        // A Toast needs a Looper on the calling thread, and loop() blocks, so exit runs only after
        // this looper quits.
        Looper.prepare();
        Toast.makeText(MyCrashHandler.getContext(handler), "程序出错啦!", Toast.LENGTH_LONG).show();
        Looper.loop();
        CollegeApp.getInstance().exit(1);
    }
}
