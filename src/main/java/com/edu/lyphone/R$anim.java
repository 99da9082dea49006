/*
 * Maps each animation resource name to the integer ID the Android resource system assigns it, so
 * code can pass the ID to calls such as AnimationUtils.loadAnimation or
 * Activity.overridePendingTransition instead of naming XML files. The fields carry no behaviour
 * and share no state, and each ID only works against the compiled resource table built with the
 * app.
 */
package com.edu.lyphone;

public final class R$anim {
    /**
     * The ID packs package 0x7f, type byte 0x04 and a 16-bit entry index; alphaanimation is entry
     * 0, and each following field takes the next index.
     */
    public static final int alphaanimation=0x7f040000;
    public static final int audio_anim_round=0x7f040001;
    public static final int dialog_enter_anim=0x7f040002;
    public static final int dialog_exit_anim=0x7f040003;
    public static final int in_alpha=0x7f040004;
    public static final int in_from_bottom=0x7f040005;
    public static final int in_left2right=0x7f040006;
    public static final int in_right2left=0x7f040007;
    public static final int in_top2bottom=0x7f040008;
    public static final int move_left_in_activity=0x7f040009;
    public static final int move_right_out_activity=0x7f04000a;
    public static final int out_alpha=0x7f04000b;
    public static final int out_bottom2top=0x7f04000c;
    public static final int out_left2right=0x7f04000d;
    public static final int out_right2left=0x7f04000e;
    public static final int phone_progress_round=0x7f04000f;
    public static final int pophidden_anim=0x7f040010;
    public static final int popshow_anim=0x7f040011;
    public static final int popupanimation=0x7f040012;
    public static final int progress_round=0x7f040013;
    public static final int pull_arrow_down=0x7f040014;
    public static final int pull_arrow_up=0x7f040015;
    public static final int push_left_in=0x7f040016;
    public static final int push_left_out=0x7f040017;
    public static final int push_right_in=0x7f040018;
    public static final int push_right_out=0x7f040019;
    public static final int push_top_in=0x7f04001a;
    public static final int push_top_out=0x7f04001b;
    public static final int rotateanimation=0x7f04001c;
    public static final int scaleanimation=0x7f04001d;
    public static final int titletranslateanimation=0x7f04001e;
    public static final int translateanimation=0x7f04001f;
    /**
     * Entry 0x20 is index 32, giving 33 animation IDs from 0 through 32.
     */
    public static final int update_loading_progressbar_anim=0x7f040020;
}
