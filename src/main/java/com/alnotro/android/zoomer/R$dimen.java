/*
 * Maps dimension resource names, such as button_height or list_lr_margin, to int IDs that point
 * into the packaged resource table. Resolving an ID gives a size in pixels for the running screen.
 * Resources.getDimension returns a float, getDimensionPixelSize rounds to a whole pixel count of
 * at least one for a nonzero size, and getDimensionPixelOffset truncates. A field itself is never
 * a size, so using button_height directly as a pixel value would give a number in the billions.
 * Like every constant here, it is inlined into callers when they compile.
 */
package com.alnotro.android.zoomer;

public final class R$dimen {
        /**
         * The order is by name but the values are not: back_btn_width holds 2131361850, while
         * pf_detail_gap far below holds the lowest ID here, 2131361792.
         */
        public static final int back_btn_width = 2131361850;
        public static final int back_padding_left = 2131361851;
        public static final int button_font_size = 2131361894;
        public static final int button_height = 2131361893;
        public static final int colorbutton_height = 2131361839;
        public static final int colorbutton_width = 2131361838;
        public static final int context_padding = 2131361849;
        public static final int error_font_size = 2131361898;
        /**
         * exam_bh sorts before exam_bw yet holds the higher ID, 2131361833 against 2131361832. The
         * same holds for colorbutton_height and colorbutton_width above.
         */
        public static final int exam_bh = 2131361833;
        public static final int exam_bw = 2131361832;
        public static final int first_menu_font_size = 2131361875;
        public static final int first_menu_height = 2131361871;
        public static final int first_menu_lr_margin = 2131361878;
        public static final int float_show_area_2 = 2131361899;
        public static final int float_show_area_3 = 2131361900;
        public static final int float_show_area_4 = 2131361901;
        /**
         * home_context_margin holds the highest ID in this file, 2131361902.
         */
        public static final int home_context_margin = 2131361902;
        public static final int instant_bt_h = 2131361826;
        public static final int instant_bt_w = 2131361825;
        /**
         * The instant_ IDs run from 2131361823 for instant_mg_1 to 2131361831 for instant_pop_w,
         * in an order unrelated to their names.
         */
        public static final int instant_mg_0_5 = 2131361824;
        public static final int instant_mg_1 = 2131361823;
        public static final int instant_mg_text_n = 2131361830;
        public static final int instant_mg_text_t = 2131361829;
        public static final int instant_pop_w = 2131361831;
        public static final int instant_th = 2131361828;
        public static final int instant_tw = 2131361827;
        public static final int list_context_margin = 2131361892;
        public static final int list_date_row_font_size = 2131361880;
        public static final int list_date_row_height = 2131361881;
        /**
         * The list_first, list_second and list_third height IDs are consecutive, 2131361882 to
         * 2131361884, and their font size IDs follow at 2131361885 to 2131361887.
         */
        public static final int list_first_font_size = 2131361885;
        public static final int list_first_height = 2131361882;
        public static final int list_lr_margin = 2131361888;
        public static final int list_second_font_size = 2131361886;
        public static final int list_second_height = 2131361883;
        public static final int list_tb_margin = 2131361889;
        public static final int list_third_font_size = 2131361887;
        public static final int list_third_height = 2131361884;
        public static final int menu_button_marign = 2131361874;
        public static final int next_button_font_size = 2131361897;
        public static final int next_button_heigth = 2131361896;
        public static final int next_button_width = 2131361895;
        /**
         * padding_small, padding_medium and padding_large run upward from 2131361835 to
         * 2131361837, the reverse of their listed order.
         */
        public static final int padding_large = 2131361837;
        public static final int padding_medium = 2131361836;
        public static final int padding_small = 2131361835;
        public static final int pciture_view_pager_margin = 2131361852;
        public static final int pf_ck_h1 = 2131361814;
        public static final int pf_ck_w1 = 2131361813;
        public static final int pf_detail_gap = 2131361792;
        public static final int pf_divide_h = 2131361816;
        public static final int pf_divide_w = 2131361815;
        public static final int pf_h1 = 2131361811;
        public static final int pf_h2 = 2131361812;
        public static final int pf_list_padding_1 = 2131361799;
        public static final int pf_list_padding_2 = 2131361800;
        public static final int pf_margin_gap = 2131361793;
        public static final int pf_margin_gap_2 = 2131361794;
        public static final int pf_q_cell_h = 2131361805;
        public static final int pf_q_cell_w = 2131361804;
        public static final int pf_stu_img_pre_h = 2131361818;
        public static final int pf_stu_img_pre_w = 2131361817;
        public static final int pf_tab1_h = 2131361807;
        public static final int pf_tab1_w = 2131361806;
        public static final int pf_tab2_h = 2131361809;
        public static final int pf_tab2_w = 2131361808;
        public static final int pf_tab_bottom_linew = 2131361795;
        public static final int pf_table_cell_board = 2131361801;
        public static final int pf_text_h = 2131361803;
        /**
         * pf_text_size, pf_text_size_1 and pf_text_size_2 are consecutive, at 2131361796 to
         * 2131361798.
         */
        public static final int pf_text_size = 2131361796;
        public static final int pf_text_size_1 = 2131361797;
        public static final int pf_text_size_2 = 2131361798;
        public static final int pf_text_w = 2131361802;
        /**
         * pf_tj_name_list2_h holds 2131361821 and pf_tj_name_list2_w holds 2131361822. The
         * pf_tj_name_list pair sits just below them at 2131361819 and 2131361820, with the height
         * first.
         */
        public static final int pf_tj_name_list2_h = 2131361821;
        public static final int pf_tj_name_list2_w = 2131361822;
        public static final int pf_tj_name_list_h = 2131361819;
        public static final int pf_tj_name_list_w = 2131361820;
        public static final int pf_tj_top_bottom = 2131361834;
        public static final int pf_w1 = 2131361810;
        public static final int picture_action_bar_button_margin = 2131361853;
        public static final int picture_action_bar_height = 2131361854;
        /**
         * The picture_ IDs fill 2131361853 to 2131361870, from picture_action_bar_button_margin to
         * picture_pull_to_refresh_footer_height, and pciture_view_pager_margin sits just below
         * them at 2131361852.
         */
        public static final int picture_action_bar_page_index_text_size = 2131361864;
        public static final int picture_album_column_margin = 2131361861;
        public static final int picture_album_item_title_height = 2131361863;
        public static final int picture_album_text_margin = 2131361860;
        public static final int picture_album_title_text_size = 2131361856;
        public static final int picture_album_top_margin = 2131361862;
        public static final int picture_album_view_margin = 2131361858;
        public static final int picture_album_view_margin_bottom = 2131361859;
        public static final int picture_count_text_size = 2131361857;
        public static final int picture_loading_text_top_margin = 2131361866;
        public static final int picture_pull_to_refresh_footer_height = 2131361870;
        public static final int picture_pull_to_refresh_last_update_time_text_size = 2131361868;
        public static final int picture_pull_to_refresh_last_update_time_top_margin = 2131361869;
        public static final int picture_pull_to_refresh_loading_text_size = 2131361867;
        public static final int picture_reload_text_size = 2131361855;
        public static final int picture_user_guide_margin = 2131361865;
        /**
         * The menu heights run first, second, third at 2131361871 to 2131361873, and the font
         * sizes follow at 2131361875 to 2131361877, with menu_button_marign between them at
         * 2131361874.
         */
        public static final int second_menu_font_size = 2131361876;
        public static final int second_menu_height = 2131361872;
        public static final int second_menu_lr_margin = 2131361879;
        public static final int thick_split_line_height = 2131361891;
        public static final int thin_split_line_height = 2131361890;
        public static final int third_menu_font_size = 2131361877;
        public static final int third_menu_height = 2131361873;
        public static final int title_height = 2131361848;
        public static final int title_padding = 2131361847;
        public static final int yj_checkflag_margin = 2131361841;
        public static final int yj_ks_xgap1 = 2131361844;
        public static final int yj_pf_def_text_w = 2131361846;
        public static final int yj_pf_tj_gap1 = 2131361845;
        public static final int yj_teamclass_xgap = 2131361840;
        public static final int yj_yd_xgap1 = 2131361842;
        /**
         * The yj_ IDs span 2131361840 for yj_teamclass_xgap to 2131361846 for yj_pf_def_text_w.
         */
        public static final int yj_yd_xgap2 = 2131361843;
    }
