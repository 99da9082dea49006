package com.edu.lyphone.teaPhone.teacher.utlis;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Runs a Looper on its own thread; subclasses override onReceiveMessage to handle the codes passed
 * to sendMessage.
 */
public class RunInOtherThread
{
	
    private LooperThread worker = new LooperThread();
    
    private boolean running = true;
    
    @SuppressLint("HandlerLeak")
    private final class LooperThread extends Thread
    {
        /**
         * Assigned only inside run(), so it stays null until the worker thread has started and
         * reached that point; getHandler, quit and sendMessage all depend on it.
         */
        private Handler handler;

        @Override
        public void run()
        {
            Looper.prepare();
            handler = new Handler()
            {
                @Override
                public void handleMessage(Message msg)
                {
                    onReceiveMessage(msg.what);
                }
            };
            Looper.loop();
        }

        public Handler getHandler()
        {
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
        // Stops the loop; messages still queued are dropped.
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

    public void onReceiveMessage(int what)
    {
    }

    public RunInOtherThread()
    {
    }
}
