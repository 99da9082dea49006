package com.ralrolor.drawing;

import android.view.KeyEvent;
import android.view.MotionEvent;

/**
 * Interface for classes handling user's input events
 * 
 */
public interface AbstractInputHandler {
    /**
     * @return short string that identifies the type of class
     */
    String getName();

    CharSequence getHandlerDescription();

    /**
     * As with Android's own view callbacks, the return value tells whether this handler consumed
     * the event.
     */
    boolean onKeyDown(int keyCode, KeyEvent evt);

    boolean onKeyUp(int keyCode, KeyEvent evt);

    boolean onTouchEvent(MotionEvent evt);

    boolean onTrackballEvent(MotionEvent evt);
}
