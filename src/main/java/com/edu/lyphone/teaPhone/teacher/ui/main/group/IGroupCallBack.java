/*
 * Callback that receives a clicked group cell view; GroupManagerActivity implements it.
 */
package com.edu.lyphone.teaPhone.teacher.ui.main.group;

import android.view.View;

public interface IGroupCallBack {

    void groupClick(View item);
}
