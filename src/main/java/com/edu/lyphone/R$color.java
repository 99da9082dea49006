/*
 * Lists the integer IDs of the app's color resources, type byte 0x09 under package 0x7f, which
 * code turns into ARGB values through Resources.getColor and which layouts reference by name. An
 * ID is a lookup key, not a color: the shade lives in the compiled resources, so editing a number
 * here changes which resource is fetched, not the color shown. Every field is a constant variable,
 * so javac copies its value into each class that reads it, and a changed ID only reaches callers
 * that are recompiled.
 */
package com.edu.lyphone;

/**
 * Holds only static constants, so nothing in it needs an instance.
 */
public final class R$color {
    /**
     * pf_color_text_selected is 0x7f090000, entry index 0; the low 16 bits give the entry and the
     * byte above them the type.
     */
    public static final int pf_color_text_selected=0x7f090000;
    public static final int pf_color_text_normal=0x7f090001;
    public static final int pf_color_back_custom=0x7f090002;
    public static final int pf_right_answer=0x7f090003;
    public static final int pf_error_answer=0x7f090004;
    public static final int pf_c1=0x7f090005;
    public static final int pf_c2=0x7f090006;
    public static final int pf_c3=0x7f090007;
    public static final int pf_c4=0x7f090008;
    public static final int pf_c5=0x7f090009;
    public static final int pf_stu_c1=0x7f09000a;
    public static final int pf_stu_c2=0x7f09000b;
    public static final int pf_stu_c3=0x7f09000c;
    public static final int pf_stu_c4=0x7f09000d;
    public static final int instant_c1=0x7f09000e;
    public static final int instant_c2=0x7f09000f;
    public static final int instant_c3=0x7f090010;
    public static final int instant_h_start=0x7f090011;
    public static final int instant_h_end=0x7f090012;
    public static final int plist_bg=0x7f090013;
    public static final int detail_goto=0x7f090014;
    public static final int tj_chart_p1=0x7f090015;
    public static final int tj_chart_p2=0x7f090016;
    public static final int tj_chart_p3=0x7f090017;
    public static final int tj_chart_p4=0x7f090018;
    public static final int tj_chart_p5=0x7f090019;
    public static final int tj_chart_queston=0x7f09001a;
    public static final int qck_color_back_custom=0x7f09001b;
    /**
     * Passing this ID straight to a setter that expects a color, such as
     * TextView.setTextColor(int), would use the bits 0x7f09001c as the ARGB value instead of
     * looking the color up; resolve it with getColor first.
     */
    public static final int white=0x7f09001c;
    public static final int yj_te_yd_top_tool_bg=0x7f09001d;
    public static final int yj_te_yd_sp_line=0x7f09001e;
    public static final int yj_item_select_bg=0x7f09001f;
    public static final int yj_item_bg=0x7f090020;
    public static final int yj_item_unenable_bg=0x7f090021;
    public static final int yj_item_text_unenable=0x7f090022;
    public static final int yj_item_select_border=0x7f090023;
    public static final int yj_tj_bg_1=0x7f090024;
    /**
     * The numeric suffixes run downward from 100 to 60 while the IDs run upward from 0x25 to 0x29;
     * neither number is the color itself.
     */
    public static final int yj_pf_tj_chart_100=0x7f090025;
    public static final int yj_pf_tj_chart_90=0x7f090026;
    public static final int yj_pf_tj_chart_80=0x7f090027;
    public static final int yj_pf_tj_chart_70=0x7f090028;
    public static final int yj_pf_tj_chart_60=0x7f090029;
    public static final int yj_pf_tj_chart_p1=0x7f09002a;
    public static final int yj_pf_tj_chart_p2=0x7f09002b;
    public static final int yj_pf_tj_chart_p3=0x7f09002c;
    public static final int yj_pf_tj_chart_p4=0x7f09002d;
    public static final int yj_pf_tj_chart_p5=0x7f09002e;
    public static final int yj_list_item_selected_bg=0x7f09002f;
    public static final int yj_team_range_bt_pressed=0x7f090030;
    public static final int yj_tj_stu_table_bc=0x7f090031;
    public static final int yj_tj_stu_table_cc=0x7f090032;
    public static final int yj_hd_state_c=0x7f090033;
    /**
     * Entries 0x34 through 0x46 (52 to 70) are sequential indexes; their position says nothing
     * about the shade each name resolves to.
     */
    public static final int background_black=0x7f090034;
    public static final int background_white=0x7f090035;
    public static final int background_gray_e=0x7f090036;
    public static final int background_gray_b=0x7f090037;
    public static final int background_gray_ef=0x7f090038;
    public static final int background_gray_f3=0x7f090039;
    public static final int background_gray_f5=0x7f09003a;
    public static final int background_gray_f8=0x7f09003b;
    public static final int background_gray_6=0x7f09003c;
    public static final int background_gray_7=0x7f09003d;
    public static final int background_gray_8=0x7f09003e;
    public static final int background_gray_9=0x7f09003f;
    public static final int background_gray_3=0x7f090040;
    public static final int background_gray_4=0x7f090041;
    public static final int background_gray_be=0x7f090042;
    public static final int background_gray_15=0x7f090043;
    public static final int background_gray_a=0x7f090044;
    public static final int background_gray_2e=0x7f090045;
    public static final int background_gray_25=0x7f090046;
    public static final int red=0x7f090047;
    public static final int text_back=0x7f090048;
    public static final int text_click=0x7f090049;
    public static final int botton_blue=0x7f09004a;
    public static final int result_view=0x7f09004b;
    /**
     * Source order does not follow ID order here: result_view is 0x4b, possible_result_points 0x4d
     * and viewfinder_mask 0x4c, so an entry index cannot be inferred from a field's position in
     * the file.
     */
    public static final int possible_result_points=0x7f09004d;
    public static final int viewfinder_mask=0x7f09004c;
    public static final int titlebackground=0x7f09004e;
    public static final int ppt_item_btn=0x7f09004f;
    public static final int albumback=0x7f090050;
    public static final int none_color=0x7f090051;
    public static final int plugin_camera_black=0x7f090052;
    public static final int headname=0x7f090053;
    public static final int updownpressed=0x7f090054;
    public static final int buttomokbg=0x7f090055;
    public static final int my_creat_courseware_class=0x7f090056;
    public static final int my_joined_courseware_class=0x7f090057;
    public static final int my_support_courseware_class=0x7f090058;
    public static final int my_bad_courseware_class=0x7f090059;
    public static final int table_item_color=0x7f09005a;
    public static final int my_study_btn_txt=0x7f09005b;
    public static final int second_menu_background=0x7f09005c;
    public static final int third_menu_background=0x7f09005d;
    public static final int first_menu_color=0x7f09005e;
    public static final int list_date_row_font_color=0x7f09005f;
    public static final int list_date_row_background=0x7f090060;
    public static final int list_first_font_color=0x7f090061;
    public static final int list_second_font_color=0x7f090062;
    public static final int list_third_font_color=0x7f090063;
    public static final int text_color_hint=0x7f090064;
    public static final int split_line_color1=0x7f090065;
    public static final int split_line_color2=0x7f090066;
    public static final int error_font_color=0x7f090067;
    public static final int float_show_area_red=0x7f090068;
    public static final int float_show_area_orange=0x7f090069;
    public static final int float_show_area_gray=0x7f09006a;
    public static final int background_white_4d=0x7f09006b;
    public static final int edit_cursor_color=0x7f09006c;
    /**
     * Entry 0x6d is index 109, the highest, so indexes 0 through 109 give the 110 color IDs
     * declared here with none repeated.
     */
    public static final int title_background_blue=0x7f09006d;
}
