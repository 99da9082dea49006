/*
 * Declares twenty-six style identifiers as static int constants whose values fill one unbroken
 * range with no duplicates, though the numbering does not follow the alphabetical order of the
 * names.
 */
package com.alnotro.android.zoomer;

public final class R$style {
    /**
     * Being compile-time constants, these values are copied into any class that references them,
     * so changing one requires recompiling those users too.
     */
    public static final int AnimDialogWindow = 2131492866;
    public static final int AnimFadeHor = 2131492869;
    public static final int AnimFadeVer = 2131492868;
    public static final int AnimPopwindow = 2131492867;
    /**
     * AppTheme holds the lowest value of the range, 2131492864, and title_style, the last field,
     * holds the highest, 2131492889.
     */
    public static final int AppTheme = 2131492864;
    public static final int AppWebTheme = 2131492865;
    public static final int CornerDialog = 2131492887;
    public static final int CustomDialog = 2131492886;
    public static final int CustomProgressDialog = 2131492888;
    public static final int customFloatingWindowTitle = 2131492880;
    public static final int customWindowTitle = 2131492879;
    public static final int customWindowTitle1 = 2131492882;
    public static final int customWindowTitleBackground = 2131492878;
    public static final int customWindowTitleBackground1 = 2131492881;
    public static final int myDialogTheme = 2131492884;
    public static final int textStyle2 = 2131492883;
    public static final int textstyle_18sp = 2131492875;
    public static final int textstyle_18sp_color = 2131492876;
    public static final int textstyle_className = 2131492874;
    public static final int textstyle_common = 2131492872;
    public static final int textstyle_common_ = 2131492877;
    public static final int textstyle_common_large = 2131492873;
    public static final int textstyle_common_small = 2131492871;
    public static final int textstyle_toolbar_return = 2131492870;
    public static final int title_style = 2131492889;
    public static final int toast_anim = 2131492885;

    /**
     * No instance is needed; every member is static.
     */
    public R$style() {
    }
}
