/*
 * Maps color resource names to int IDs that point into the app's packaged resource table. An ID is
 * not a color: it has to be resolved, for example through Resources.getColor or
 * ContextCompat.getColor, to get the ARGB value. Passing a field such as red straight to a setter
 * that expects a color would paint with the ID's own bits. All values are compile-time constants,
 * so callers compiled against them keep the old number if one changes here.
 */
package com.alnotro.android.zoomer;

public final class R$color {
        /**
         * Fields appear in name order but their values do not: albumback holds 2131296336, while
         * background_black holds 2131296308.
         */
        public static final int albumback = 2131296336;
        public static final int background_black = 2131296308;
        public static final int background_gray_15 = 2131296323;
        public static final int background_gray_25 = 2131296326;
        public static final int background_gray_2e = 2131296325;
        public static final int background_gray_3 = 2131296320;
        public static final int background_gray_4 = 2131296321;
        public static final int background_gray_6 = 2131296316;
        public static final int background_gray_7 = 2131296317;
        public static final int background_gray_8 = 2131296318;
        public static final int background_gray_9 = 2131296319;
        public static final int background_gray_a = 2131296324;
        public static final int background_gray_b = 2131296311;
        public static final int background_gray_be = 2131296322;
        public static final int background_gray_e = 2131296310;
        public static final int background_gray_ef = 2131296312;
        public static final int background_gray_f3 = 2131296313;
        public static final int background_gray_f5 = 2131296314;
        public static final int background_gray_f8 = 2131296315;
        public static final int background_white = 2131296309;
        public static final int background_white_4d = 2131296363;
        public static final int botton_blue = 2131296330;
        public static final int buttomokbg = 2131296341;
        public static final int detail_goto = 2131296276;
        public static final int edit_cursor_color = 2131296364;
        public static final int error_font_color = 2131296359;
        public static final int first_menu_color = 2131296350;
        /**
         * float_show_area_red, float_show_area_orange and float_show_area_gray run from 2131296360
         * to 2131296362, so the IDs fall as the list goes down.
         */
        public static final int float_show_area_gray = 2131296362;
        public static final int float_show_area_orange = 2131296361;
        public static final int float_show_area_red = 2131296360;
        public static final int headname = 2131296339;
        /**
         * The instant_ group spans 2131296270 to 2131296274, yet instant_h_end, listed first of
         * its pair, holds 2131296274 and instant_h_start holds 2131296273.
         */
        public static final int instant_c1 = 2131296270;
        public static final int instant_c2 = 2131296271;
        public static final int instant_c3 = 2131296272;
        public static final int instant_h_end = 2131296274;
        public static final int instant_h_start = 2131296273;
        public static final int list_date_row_background = 2131296352;
        public static final int list_date_row_font_color = 2131296351;
        public static final int list_first_font_color = 2131296353;
        public static final int list_second_font_color = 2131296354;
        public static final int list_third_font_color = 2131296355;
        public static final int my_bad_courseware_class = 2131296345;
        public static final int my_creat_courseware_class = 2131296342;
        public static final int my_joined_courseware_class = 2131296343;
        public static final int my_study_btn_txt = 2131296347;
        public static final int my_support_courseware_class = 2131296344;
        public static final int none_color = 2131296337;
        /**
         * The IDs for pf_c1 to pf_c5 are consecutive, 2131296261 through 2131296265, in step with
         * their numeric suffixes, and pf_stu_c1 to pf_stu_c4 follow on at 2131296266 through
         * 2131296269.
         */
        public static final int pf_c1 = 2131296261;
        public static final int pf_c2 = 2131296262;
        public static final int pf_c3 = 2131296263;
        public static final int pf_c4 = 2131296264;
        public static final int pf_c5 = 2131296265;
        public static final int pf_color_back_custom = 2131296258;
        public static final int pf_color_text_normal = 2131296257;
        /**
         * pf_color_text_selected holds the lowest ID in this file, 2131296256, though it is listed
         * after the other pf_color fields.
         */
        public static final int pf_color_text_selected = 2131296256;
        public static final int pf_error_answer = 2131296260;
        public static final int pf_right_answer = 2131296259;
        public static final int pf_stu_c1 = 2131296266;
        public static final int pf_stu_c2 = 2131296267;
        public static final int pf_stu_c3 = 2131296268;
        public static final int pf_stu_c4 = 2131296269;
        public static final int plist_bg = 2131296275;
        public static final int plugin_camera_black = 2131296338;
        public static final int possible_result_points = 2131296333;
        public static final int ppt_item_btn = 2131296335;
        public static final int qck_color_back_custom = 2131296283;
        public static final int red = 2131296327;
        public static final int result_view = 2131296331;
        public static final int second_menu_background = 2131296348;
        public static final int split_line_color1 = 2131296357;
        public static final int split_line_color2 = 2131296358;
        public static final int table_item_color = 2131296346;
        public static final int text_back = 2131296328;
        public static final int text_click = 2131296329;
        public static final int text_color_hint = 2131296356;
        public static final int third_menu_background = 2131296349;
        /**
         * title_background_blue holds the highest ID in this file, 2131296365.
         */
        public static final int title_background_blue = 2131296365;
        public static final int titlebackground = 2131296334;
        /**
         * tj_chart_p1 to tj_chart_p5 run from 2131296277 to 2131296281, and tj_chart_queston comes
         * next at 2131296282.
         */
        public static final int tj_chart_p1 = 2131296277;
        public static final int tj_chart_p2 = 2131296278;
        public static final int tj_chart_p3 = 2131296279;
        public static final int tj_chart_p4 = 2131296280;
        public static final int tj_chart_p5 = 2131296281;
        public static final int tj_chart_queston = 2131296282;
        public static final int updownpressed = 2131296340;
        public static final int viewfinder_mask = 2131296332;
        /**
         * white holds 2131296284, right after qck_color_back_custom at 2131296283, even though the
         * two are far apart in name order.
         */
        public static final int white = 2131296284;
        public static final int yj_hd_state_c = 2131296307;
        public static final int yj_item_bg = 2131296288;
        public static final int yj_item_select_bg = 2131296287;
        public static final int yj_item_select_border = 2131296291;
        public static final int yj_item_text_unenable = 2131296290;
        public static final int yj_item_unenable_bg = 2131296289;
        public static final int yj_list_item_selected_bg = 2131296303;
        /**
         * Across the yj_pf_tj_chart_ number fields the IDs rise as the suffix falls: _100 is
         * 2131296293 and _60 is 2131296297. For that reason, one of these IDs cannot be derived
         * from another by arithmetic on the suffix.
         */
        public static final int yj_pf_tj_chart_100 = 2131296293;
        public static final int yj_pf_tj_chart_60 = 2131296297;
        public static final int yj_pf_tj_chart_70 = 2131296296;
        public static final int yj_pf_tj_chart_80 = 2131296295;
        public static final int yj_pf_tj_chart_90 = 2131296294;
        /**
         * yj_pf_tj_chart_p1 to yj_pf_tj_chart_p5 continue that run at 2131296298 through
         * 2131296302.
         */
        public static final int yj_pf_tj_chart_p1 = 2131296298;
        public static final int yj_pf_tj_chart_p2 = 2131296299;
        public static final int yj_pf_tj_chart_p3 = 2131296300;
        public static final int yj_pf_tj_chart_p4 = 2131296301;
        public static final int yj_pf_tj_chart_p5 = 2131296302;
        public static final int yj_te_yd_sp_line = 2131296286;
        public static final int yj_te_yd_top_tool_bg = 2131296285;
        public static final int yj_team_range_bt_pressed = 2131296304;
        public static final int yj_tj_bg_1 = 2131296292;
        public static final int yj_tj_stu_table_bc = 2131296305;
        /**
         * The yj_ fields end with yj_tj_stu_table_cc at 2131296306, one below yj_hd_state_c.
         */
        public static final int yj_tj_stu_table_cc = 2131296306;
    }
