/*
 * Pairs each attribute array with index constants that name a slot inside it: a lookup reads the
 * array element at that index, and for every array the indices cover 0 to length minus one exactly
 * once.
 */
package com.alnotro.android.zoomer;

public final class R$styleable {
    /**
     * The index constants, not declaration order, decide the slot; ChartView_chart_type is 0 and
     * picks 2130771976, while ChartView_chart_barSize is 7 and picks the eighth element,
     * 2130771983.
     */
    public static final int[] ChartView = {2130771976, 2130771977, 2130771978, 2130771979, 2130771980, 2130771981, 2130771982, 2130771983};
    public static final int ChartView_chart_barSize = 7;
    public static final int ChartView_chart_barStyle = 6;
    public static final int ChartView_chart_drawLabel = 5;
    public static final int ChartView_chart_drawlegend = 4;
    public static final int ChartView_chart_drawxaxis = 1;
    public static final int ChartView_chart_drawxtitle = 3;
    public static final int ChartView_chart_drawyaxis = 2;
    public static final int ChartView_chart_type = 0;
    /**
     * Two-slot arrays such as this use indices 0 and 1 only, so cellWidth reads 2130771970 and
     * cellHeight reads 2130771971.
     */
    public static final int[] KGridLayout = {2130771970, 2130771971};
    public static final int KGridLayout_cellHeight = 1;
    public static final int KGridLayout_cellWidth = 0;
    public static final int[] KLineBreakLayout = {2130771968, 2130771969};
    public static final int KLineBreakLayout_gap = 1;
    public static final int KLineBreakLayout_layoutType = 0;
    public static final int[] PFCustomLayout = {2130771972, 2130771973, 2130771974, 2130771975};
    public static final int PFCustomLayout_pf_cell_h = 1;
    public static final int PFCustomLayout_pf_cell_w = 0;
    public static final int PFCustomLayout_pf_layout_LR_TB = 3;
    public static final int PFCustomLayout_pf_layout_type = 2;
    /**
     * Unlike the int constants, array fields are not inlined at compile time, so referencing code
     * reads this array at run time; RoundProgressBar_style is 7, its last slot.
     */
    public static final int[] RoundProgressBar = {2130771984, 2130771985, 2130771986, 2130771987, 2130771988, 2130771989, 2130771990, 2130771991};
    public static final int RoundProgressBar_max = 5;
    public static final int RoundProgressBar_roundColor = 0;
    public static final int RoundProgressBar_roundProgressColor = 1;
    public static final int RoundProgressBar_roundWidth = 2;
    public static final int RoundProgressBar_style = 7;
    public static final int RoundProgressBar_textColor = 3;
    public static final int RoundProgressBar_textIsDisplayable = 6;
    public static final int RoundProgressBar_textSize = 4;

    public R$styleable() {
    }
}
