/*
 * Pairs arrays of attribute resource IDs (type byte 0x01) with index constants into them, in the
 * form that Android's obtainStyledAttributes accepts. For a group X, each X_name constant is that
 * attribute's position in array X. Each group's index constants run from 0 to one less than its
 * array's length. Together the five arrays cover attribute IDs 0x7f010000 to 0x7f010017, each
 * exactly once.
 */
package com.edu.lyphone;

public final class R$styleable {
    public static final int ChartView_chart_barSize = 7;
    public static final int ChartView_chart_barStyle = 6;
    public static final int ChartView_chart_drawLabel = 5;
    public static final int ChartView_chart_drawlegend = 4;
    public static final int ChartView_chart_drawxaxis = 1;
    public static final int ChartView_chart_drawxtitle = 3;
    public static final int ChartView_chart_drawyaxis = 2;
    /**
     * Worked example: ChartView_chart_type is 0, so it selects ChartView[0] = 0x7f010008, while
     * ChartView_chart_barSize is 7 and selects the last element, 0x7f01000f.
     */
    public static final int ChartView_chart_type = 0;
    public static final int KGridLayout_cellHeight = 1;
    public static final int KGridLayout_cellWidth = 0;
    public static final int KLineBreakLayout_gap = 1;
    public static final int KLineBreakLayout_layoutType = 0;
    public static final int PFCustomLayout_pf_cell_h = 1;
    public static final int PFCustomLayout_pf_cell_w = 0;
    public static final int PFCustomLayout_pf_layout_LR_TB = 3;
    public static final int PFCustomLayout_pf_layout_type = 2;
    public static final int RoundProgressBar_max = 5;
    public static final int RoundProgressBar_roundColor = 0;
    public static final int RoundProgressBar_roundProgressColor = 1;
    public static final int RoundProgressBar_roundWidth = 2;
    public static final int RoundProgressBar_style = 7;
    public static final int RoundProgressBar_textColor = 3;
    public static final int RoundProgressBar_textIsDisplayable = 6;
    public static final int RoundProgressBar_textSize = 4;
    /**
     * Array order fixes what each index constant above refers to; reordering an array without
     * renumbering its constants would make an index read a different attribute.
     */
    public static final int[] ChartView = {0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b, 0x7f01000c, 0x7f01000d, 0x7f01000e, 0x7f01000f};
    public static final int[] KGridLayout = {0x7f010002, 0x7f010003};
    public static final int[] KLineBreakLayout = {0x7f010000, 0x7f010001};
    public static final int[] PFCustomLayout = {0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007};
    public static final int[] RoundProgressBar = {0x7f010010, 0x7f010011, 0x7f010012, 0x7f010013, 0x7f010014, 0x7f010015, 0x7f010016, 0x7f010017};
}
