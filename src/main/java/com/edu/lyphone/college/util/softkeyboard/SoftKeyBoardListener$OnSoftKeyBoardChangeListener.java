package com.edu.lyphone.college.util.softkeyboard;

/**
 * Receives keyboard show and hide events, each with a height value.
 */
public interface SoftKeyBoardListener$OnSoftKeyBoardChangeListener {
    void keyBoardShow(int height);
    void keyBoardHide(int height);
}
