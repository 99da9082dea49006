/*
 * Holds int resource IDs for animation resources, one public static final constant per entry, so
 * code can pass a name such as push_left_in to an animation loader instead of a raw number. Each
 * value is a compile-time constant, so javac copies it into every class that reads it, and
 * changing a value here leaves already compiled callers holding the old number.
 */
package com.alnotro.android.zoomer;

public final class R$anim {
    /**
     * The 33 IDs run without a gap from 2130968576 here to 2130968608 for
     * update_loading_progressbar_anim, rising by one per field in the listed order.
     */
    public static final int alphaanimation = 2130968576;
    public static final int audio_anim_round = 2130968577;
    public static final int dialog_enter_anim = 2130968578;
    public static final int dialog_exit_anim = 2130968579;
    public static final int in_alpha = 2130968580;
    public static final int in_from_bottom = 2130968581;
    public static final int in_left2right = 2130968582;
    public static final int in_right2left = 2130968583;
    public static final int in_top2bottom = 2130968584;
    public static final int move_left_in_activity = 2130968585;
    public static final int move_right_out_activity = 2130968586;
    public static final int out_alpha = 2130968587;
    public static final int out_bottom2top = 2130968588;
    public static final int out_left2right = 2130968589;
    public static final int out_right2left = 2130968590;
    public static final int phone_progress_round = 2130968591;
    public static final int pophidden_anim = 2130968592;
    public static final int popshow_anim = 2130968593;
    public static final int popupanimation = 2130968594;
    public static final int progress_round = 2130968595;
    public static final int pull_arrow_down = 2130968596;
    public static final int pull_arrow_up = 2130968597;
    public static final int push_left_in = 2130968598;
    public static final int push_left_out = 2130968599;
    public static final int push_right_in = 2130968600;
    public static final int push_right_out = 2130968601;
    public static final int push_top_in = 2130968602;
    public static final int push_top_out = 2130968603;
    public static final int rotateanimation = 2130968604;
    public static final int scaleanimation = 2130968605;
    public static final int titletranslateanimation = 2130968606;
    public static final int translateanimation = 2130968607;
    public static final int update_loading_progressbar_anim = 2130968608;
}
