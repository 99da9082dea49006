/*
 * Gives the integer IDs of attributes declared by the app itself, which view and theme code reads
 * through obtainStyledAttributes.
 */
package com.edu.lyphone;

public final class R$attr {
    /**
     * Package byte 0x7f keeps these apart from platform attributes in package 0x01, so textColor,
     * textSize, max and style here are not the android: attributes of the same names.
     */
    public static final int layoutType=0x7f010000;
    public static final int gap=0x7f010001;
    public static final int cellWidth=0x7f010002;
    public static final int cellHeight=0x7f010003;
    public static final int pf_cell_w=0x7f010004;
    public static final int pf_cell_h=0x7f010005;
    public static final int pf_layout_type=0x7f010006;
    public static final int pf_layout_LR_TB=0x7f010007;
    public static final int chart_type=0x7f010008;
    public static final int chart_drawxaxis=0x7f010009;
    public static final int chart_drawyaxis=0x7f01000a;
    public static final int chart_drawxtitle=0x7f01000b;
    public static final int chart_drawlegend=0x7f01000c;
    public static final int chart_drawLabel=0x7f01000d;
    public static final int chart_barStyle=0x7f01000e;
    public static final int chart_barSize=0x7f01000f;
    public static final int roundColor=0x7f010010;
    public static final int roundProgressColor=0x7f010011;
    public static final int roundWidth=0x7f010012;
    public static final int textColor=0x7f010013;
    public static final int textSize=0x7f010014;
    public static final int max=0x7f010015;
    public static final int textIsDisplayable=0x7f010016;
    /**
     * Entry 0x17 is index 23, so the class holds 24 attribute IDs.
     */
    public static final int style=0x7f010017;
}
