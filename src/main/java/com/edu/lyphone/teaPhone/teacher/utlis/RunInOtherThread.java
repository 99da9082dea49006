/*
 * Runs one worker thread with its own Looper and lets other threads post integer messages to it;
 * each message's what value reaches onReceiveMessage on that worker thread. start must be called
 * before getHandler, sendMessage or quit, because those block until the worker has created its
 * Handler.
 */
package com.edu.lyphone.teaPhone.teacher.utlis;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class RunInOtherThread
{
	
    private LooperThread worker = new LooperThread();
    
    private boolean running = true;
    
    @SuppressLint("HandlerLeak")
    private final class LooperThread extends Thread
    {
        /**
         * Assigned only inside run(), so it stays null until the worker thread has started and
         * reached that point; getHandler waits for it, and quit and sendMessage go through getHandler.
         */
        private Handler handler;

        @Override
        public void run()
        {
            Looper.prepare();
            synchronized (this)
            {
                handler = new Handler()
                {
                    @Override
                    public void handleMessage(Message msg)
                    {
                        onReceiveMessage(msg.what);
                    }
                };
                // Wakes callers blocked in getHandler once the handler exists.
                notifyAll();
            }
            Looper.loop();
        }

        public synchronized Handler getHandler()
        {
            while (handler == null)
            {
                try
                {
                    // Interrupts are swallowed and the wait resumes, so a caller cannot be
                    // interrupted out of this loop.
                    wait();
                } catch (InterruptedException e)
                {
                }
            }
            return handler;
        }
    }
    
    public Handler getHandler()
    {
    	return worker.getHandler();
    }

    public void start()
    {
        worker.start();
    }

    public void quit()
    {
        // Stops the worker's message loop; messages still queued are not handled.
        getHandler().getLooper().quit();
    }

    public void sendMessage(int what)
    {
        getHandler().sendEmptyMessage(what);
    }

    public Thread getThread()
    {
        return (Thread) worker;
    }

    /**
     * Empty hook for subclasses, called on the worker thread for each message its handler
     * receives.
     */
    public void onReceiveMessage(int what)
    {
    }

    public RunInOtherThread()
    {
    }
}
