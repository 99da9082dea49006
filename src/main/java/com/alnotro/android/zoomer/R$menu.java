/*
 * Holds eleven menu identifiers as static int constants, distinct and consecutive in declaration
 * order; callers read them statically, so the class holds no instance state.
 */
package com.alnotro.android.zoomer;

public final class R$menu {
    public static final int androidvncmenu = 2131558400;
    public static final int intro_dialog_menu = 2131558401;
    public static final int main = 2131558402;
    public static final int metakeymenu = 2131558403;
    public static final int pf_filter_menu = 2131558404;
    public static final int pf_filter_menu_cj = 2131558405;
    public static final int pf_qnums_menu = 2131558406;
    public static final int pf_qtype_menu = 2131558407;
    public static final int pf_sort_menu = 2131558408;
    public static final int stu_prev_view_layout_menu = 2131558409;
    public static final int vnccanvasactivitymenu = 2131558410;

    /**
     * Instances carry nothing, since every member is static.
     */
    public R$menu() {
    }
}
