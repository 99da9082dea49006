/*
 * Maps menu names to resource IDs with package byte 0x7f and type byte 0x0d, giving 11 constants
 * whose entry indices run 0x0000 to 0x000a in name order.
 */
package com.edu.lyphone;

public final class R$menu {
    public static final int androidvncmenu = 0x7f0d0000;
    public static final int intro_dialog_menu = 0x7f0d0001;
    /**
     * This ID (0x7f0d0002) is distinct from the layout activity_main (0x7f030022), because the two
     * differ in type byte.
     */
    public static final int main = 0x7f0d0002;
    public static final int metakeymenu = 0x7f0d0003;
    public static final int pf_filter_menu = 0x7f0d0004;
    public static final int pf_filter_menu_cj = 0x7f0d0005;
    public static final int pf_qnums_menu = 0x7f0d0006;
    public static final int pf_qtype_menu = 0x7f0d0007;
    public static final int pf_sort_menu = 0x7f0d0008;
    public static final int stu_prev_view_layout_menu = 0x7f0d0009;
    public static final int vnccanvasactivitymenu = 0x7f0d000a;
}
