/*
 * Lists int IDs of custom XML attributes, such as cellWidth or roundColor, by which attribute
 * values are looked up when a TypedArray is read.
 */
package com.alnotro.android.zoomer;

public final class R$attr {
        /**
         * The order is by name, not value: cellHeight holds 2130771971, while layoutType further
         * down holds the lowest ID here, 2130771968.
         */
        public static final int cellHeight = 2130771971;
        public static final int cellWidth = 2130771970;
        public static final int chart_barSize = 2130771983;
        public static final int chart_barStyle = 2130771982;
        public static final int chart_drawLabel = 2130771981;
        public static final int chart_drawlegend = 2130771980;
        public static final int chart_drawxaxis = 2130771977;
        public static final int chart_drawxtitle = 2130771979;
        public static final int chart_drawyaxis = 2130771978;
        public static final int chart_type = 2130771976;
        public static final int gap = 2130771969;
        public static final int layoutType = 2130771968;
        public static final int max = 2130771989;
        public static final int pf_cell_h = 2130771973;
        public static final int pf_cell_w = 2130771972;
        public static final int pf_layout_LR_TB = 2130771975;
        public static final int pf_layout_type = 2130771974;
        public static final int roundColor = 2130771984;
        public static final int roundProgressColor = 2130771985;
        public static final int roundWidth = 2130771986;
        public static final int textColor = 2130771987;
        public static final int textSize = 2130771988;
        /**
         * style and textIsDisplayable sit out of name order, and style holds the highest ID in
         * this file, 2130771991.
         */
        public static final int style = 2130771991;
        public static final int textIsDisplayable = 2130771990;
    }
