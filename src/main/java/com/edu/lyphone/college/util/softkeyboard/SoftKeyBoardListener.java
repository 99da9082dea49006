/*
 * Watches an activity's window for soft keyboard show and hide. The constructor registers a
 * SoftKeyBoardWatcher as a global layout listener on the window's decor view, and setListener
 * attaches the callback to that instance afterwards. The watcher receives this object, and the
 * static getters are how it reaches the decor view and the callback.
 */
package com.edu.lyphone.college.util.softkeyboard;

import android.app.Activity;
import android.view.View;

import unnamed.SoftKeyBoardWatcher;

/***
 * activity布局键盘显示隐藏监听类
 */
public class SoftKeyBoardListener {
    private View decorView;
    public int visibleHeight;
    // 设置键盘监听
    public static void setListener(Activity activity, OnSoftKeyBoardChangeListener listener) {
        // The new instance is not returned or stored here, so callers get no handle to it once
        // setListener returns.
        SoftKeyBoardListener softK = new SoftKeyBoardListener(activity);
        softK.listener = listener;
    }
    private OnSoftKeyBoardChangeListener listener;

    public static View getDecorView(SoftKeyBoardListener softKeyBoardListener) {
        return softKeyBoardListener.decorView;
    }

    public static OnSoftKeyBoardChangeListener getListener(SoftKeyBoardListener softKeyBoardListener) {
        return softKeyBoardListener.listener;
    }

    public SoftKeyBoardListener(Activity activity) {
        //获取activity的根视图
        decorView = activity.getWindow().getDecorView();
        //监听视图显示
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new SoftKeyBoardWatcher(this));
    }

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);
        void keyBoardHide(int height);
    }
}
