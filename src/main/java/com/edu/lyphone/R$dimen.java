/*
 * Lists the integer IDs of the app's dimension resources, type byte 0x0a, which code converts to
 * pixels through Resources: getDimension returns the scaled float, getDimensionPixelOffset
 * truncates it to an int and getDimensionPixelSize rounds it and keeps any nonzero size at least
 * one pixel. The ID itself is never a size, so using it directly as padding or width would apply
 * roughly two billion pixels. The values are compile-time constants that get copied into readers
 * and must match the built resource table.
 */
package com.edu.lyphone;

/**
 * Holds only static constants, so nothing in it needs an instance.
 */
public final class R$dimen {
    /**
     * The first field is entry 0x30 (index 48), not 0: fields are grouped by name rather than by
     * ID, so the lowest ID, pf_detail_gap at 0x7f0a0000, sits near the end.
     */
    public static final int yj_teamclass_xgap=0x7f0a0030;
    public static final int colorbutton_width=0x7f0a002e;
    public static final int colorbutton_height=0x7f0a002f;
    public static final int yj_checkflag_margin=0x7f0a0031;
    public static final int yj_yd_xgap1=0x7f0a0032;
    public static final int yj_yd_xgap2=0x7f0a0033;
    public static final int yj_ks_xgap1=0x7f0a0034;
    public static final int yj_pf_tj_gap1=0x7f0a0035;
    public static final int yj_pf_def_text_w=0x7f0a0036;
    public static final int title_padding=0x7f0a0037;
    public static final int title_height=0x7f0a0038;
    public static final int context_padding=0x7f0a0039;
    /**
     * back_padding_left is 0x3b and the next field back_btn_width is 0x3a, one of several pairs
     * listed out of ID order; line order never determines a number.
     */
    public static final int back_padding_left=0x7f0a003b;
    public static final int back_btn_width=0x7f0a003a;
    public static final int pciture_view_pager_margin=0x7f0a003c;
    public static final int picture_action_bar_button_margin=0x7f0a003d;
    public static final int picture_action_bar_height=0x7f0a003e;
    public static final int picture_reload_text_size=0x7f0a003f;
    public static final int picture_album_title_text_size=0x7f0a0040;
    public static final int picture_count_text_size=0x7f0a0041;
    public static final int picture_album_view_margin=0x7f0a0042;
    public static final int picture_album_view_margin_bottom=0x7f0a0043;
    public static final int picture_album_text_margin=0x7f0a0044;
    public static final int picture_album_column_margin=0x7f0a0045;
    public static final int picture_album_top_margin=0x7f0a0046;
    public static final int picture_album_item_title_height=0x7f0a0047;
    public static final int picture_action_bar_page_index_text_size=0x7f0a0048;
    public static final int picture_user_guide_margin=0x7f0a0049;
    public static final int picture_loading_text_top_margin=0x7f0a004a;
    public static final int picture_pull_to_refresh_loading_text_size=0x7f0a004b;
    public static final int picture_pull_to_refresh_last_update_time_text_size=0x7f0a004c;
    public static final int picture_pull_to_refresh_last_update_time_top_margin=0x7f0a004d;
    public static final int picture_pull_to_refresh_footer_height=0x7f0a004e;
    public static final int first_menu_height=0x7f0a004f;
    public static final int second_menu_height=0x7f0a0050;
    public static final int third_menu_height=0x7f0a0051;
    public static final int menu_button_marign=0x7f0a0052;
    public static final int first_menu_font_size=0x7f0a0053;
    public static final int second_menu_font_size=0x7f0a0054;
    public static final int third_menu_font_size=0x7f0a0055;
    /**
     * second_menu_lr_margin (0x57) is likewise listed before first_menu_lr_margin (0x56).
     */
    public static final int second_menu_lr_margin=0x7f0a0057;
    public static final int first_menu_lr_margin=0x7f0a0056;
    public static final int list_date_row_font_size=0x7f0a0058;
    public static final int list_date_row_height=0x7f0a0059;
    public static final int list_first_height=0x7f0a005a;
    public static final int list_second_height=0x7f0a005b;
    public static final int list_third_height=0x7f0a005c;
    public static final int list_first_font_size=0x7f0a005d;
    public static final int list_second_font_size=0x7f0a005e;
    public static final int list_third_font_size=0x7f0a005f;
    public static final int list_lr_margin=0x7f0a0060;
    public static final int list_tb_margin=0x7f0a0061;
    public static final int thin_split_line_height=0x7f0a0062;
    public static final int thick_split_line_height=0x7f0a0063;
    public static final int list_context_margin=0x7f0a0064;
    public static final int button_height=0x7f0a0065;
    public static final int button_font_size=0x7f0a0066;
    public static final int next_button_width=0x7f0a0067;
    public static final int next_button_heigth=0x7f0a0068;
    public static final int next_button_font_size=0x7f0a0069;
    public static final int error_font_size=0x7f0a006a;
    public static final int float_show_area_2=0x7f0a006b;
    public static final int float_show_area_3=0x7f0a006c;
    public static final int float_show_area_4=0x7f0a006d;
    public static final int home_context_margin=0x7f0a006e;
    /**
     * IDs drop back here from 0x6e to 0x1f; this instant_* and exam_* run covers indexes 31 to 41.
     */
    public static final int instant_mg_1=0x7f0a001f;
    public static final int instant_mg_0_5=0x7f0a0020;
    public static final int instant_bt_w=0x7f0a0021;
    public static final int instant_bt_h=0x7f0a0022;
    public static final int instant_tw=0x7f0a0023;
    public static final int instant_th=0x7f0a0024;
    public static final int instant_mg_text_t=0x7f0a0025;
    public static final int instant_mg_text_n=0x7f0a0026;
    public static final int instant_pop_w=0x7f0a0027;
    public static final int exam_bw=0x7f0a0028;
    public static final int exam_bh=0x7f0a0029;
    public static final int padding_small=0x7f0a002b;
    public static final int padding_medium=0x7f0a002c;
    public static final int padding_large=0x7f0a002d;
    /**
     * pf_tj_top_bottom is 0x2a (42), filling the slot between exam_bh at 0x29 and padding_small at
     * 0x2b.
     */
    public static final int pf_tj_top_bottom=0x7f0a002a;
    public static final int pf_q_cell_w=0x7f0a000c;
    public static final int pf_q_cell_h=0x7f0a000d;
    public static final int pf_tab1_w=0x7f0a000e;
    public static final int pf_tab1_h=0x7f0a000f;
    public static final int pf_tab2_w=0x7f0a0010;
    public static final int pf_tab2_h=0x7f0a0011;
    public static final int pf_w1=0x7f0a0012;
    public static final int pf_h1=0x7f0a0013;
    public static final int pf_h2=0x7f0a0014;
    public static final int pf_ck_w1=0x7f0a0015;
    public static final int pf_ck_h1=0x7f0a0016;
    public static final int pf_divide_w=0x7f0a0017;
    public static final int pf_divide_h=0x7f0a0018;
    public static final int pf_stu_img_pre_w=0x7f0a0019;
    public static final int pf_stu_img_pre_h=0x7f0a001a;
    /**
     * The _w and _h IDs are crossed in these two pairs: each _h has the lower index, 0x1b before
     * 0x1c and 0x1d before 0x1e, so code must pick a dimension by field name, never by adding one
     * to another ID.
     */
    public static final int pf_tj_name_list_w=0x7f0a001c;
    public static final int pf_tj_name_list_h=0x7f0a001b;
    public static final int pf_tj_name_list2_w=0x7f0a001e;
    public static final int pf_tj_name_list2_h=0x7f0a001d;
    public static final int pf_text_size=0x7f0a0004;
    public static final int pf_text_size_1=0x7f0a0005;
    public static final int pf_text_size_2=0x7f0a0006;
    public static final int pf_list_padding_1=0x7f0a0007;
    public static final int pf_list_padding_2=0x7f0a0008;
    public static final int pf_table_cell_board=0x7f0a0009;
    public static final int pf_text_w=0x7f0a000a;
    public static final int pf_text_h=0x7f0a000b;
    /**
     * pf_detail_gap holds index 0, the lowest dimension ID.
     */
    public static final int pf_detail_gap=0x7f0a0000;
    public static final int pf_margin_gap=0x7f0a0001;
    public static final int pf_margin_gap_2=0x7f0a0002;
    /**
     * Index 3 here; the highest in the class is home_context_margin at 0x6e (110), so indexes 0
     * through 110 give 111 distinct IDs.
     */
    public static final int pf_tab_bottom_linew=0x7f0a0003;
}
