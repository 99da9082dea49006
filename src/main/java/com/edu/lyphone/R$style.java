/*
 * Maps style names to resource IDs, all with package 0x7f and type byte 0x0c. Unlike the layout
 * class, the listing order does not follow the IDs. The 26 entry indices 0x0000 to 0x0019 each
 * appear exactly once but are scattered through the list, so a style's ID must be read from its
 * constant and never inferred from its position.
 */
package com.edu.lyphone;

public final class R$style {
    public static final int AnimDialogWindow = 0x7f0c0002;
    public static final int AnimFadeHor = 0x7f0c0005;
    public static final int AnimFadeVer = 0x7f0c0004;
    public static final int AnimPopwindow = 0x7f0c0003;
    /**
     * AppTheme and AppWebTheme hold the two lowest indices, 0x0000 and 0x0001, even though they
     * are listed after the Anim entries.
     */
    public static final int AppTheme = 0x7f0c0000;
    public static final int AppWebTheme = 0x7f0c0001;
    public static final int CornerDialog = 0x7f0c0017;
    public static final int CustomDialog = 0x7f0c0016;
    public static final int CustomProgressDialog = 0x7f0c0018;
    public static final int customFloatingWindowTitle = 0x7f0c0010;
    public static final int customWindowTitle = 0x7f0c000f;
    public static final int customWindowTitle1 = 0x7f0c0012;
    public static final int customWindowTitleBackground = 0x7f0c000e;
    public static final int customWindowTitleBackground1 = 0x7f0c0011;
    public static final int myDialogTheme = 0x7f0c0014;
    public static final int textStyle2 = 0x7f0c0013;
    public static final int textstyle_18sp = 0x7f0c000b;
    public static final int textstyle_18sp_color = 0x7f0c000c;
    public static final int textstyle_className = 0x7f0c000a;
    public static final int textstyle_common = 0x7f0c0008;
    public static final int textstyle_common_ = 0x7f0c000d;
    public static final int textstyle_common_large = 0x7f0c0009;
    public static final int textstyle_common_small = 0x7f0c0007;
    public static final int textstyle_toolbar_return = 0x7f0c0006;
    public static final int title_style = 0x7f0c0019;
    public static final int toast_anim = 0x7f0c0015;
}
