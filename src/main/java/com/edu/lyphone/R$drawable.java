/*
 * Defines named int identifiers, in the Android R.drawable convention, one per drawable resource
 * of the com.edu.lyphone package, as 775 public static final int constants whose values run
 * without a gap from 2130837504 at about to 2130838278 at yunslpressed. Each value equals
 * 2130837504 plus the zero-based position of its name when all names are put in plain character
 * order. In that order digits come before the underscore, and the underscore comes before
 * lowercase letters. No state is shared and no call order applies, because every member is a
 * compile-time constant that other classes read directly.
 */
package com.edu.lyphone;

/**
 * Final and holding only static members, so it cannot be extended and its instances carry no data.
 * Each of the 775 fields is a constant variable in the Java sense, so the compiler copies its
 * number into every class that reads it; a changed value here reaches a caller only once that
 * caller is recompiled. Such constants may also serve as switch case labels, and because the
 * values form one unbroken run, no two are equal and no two labels can collide.
 */
public final class R$drawable {
    /**
     * First name in character order, so it holds the base value 2130837504. Every later constant
     * is this base plus its offset; for example, add sits at offset 11 and so holds 2130837515.
     */
    public static final int about = 2130837504;
    public static final int account = 2130837505;
    public static final int account2 = 2130837506;
    public static final int actionbar_bg = 2130837507;
    /**
     * A plain name and its _click and _pressed forms sort next to each other, so these three hold
     * 2130837508, 2130837509 and 2130837510. The active_screen_refresh trio repeats the same
     * pattern at 2130837511 to 2130837513.
     */
    public static final int active_screen_change = 2130837508;
    public static final int active_screen_change_click = 2130837509;
    public static final int active_screen_change_pressed = 2130837510;
    public static final int active_screen_refresh = 2130837511;
    public static final int active_screen_refresh_click = 2130837512;
    public static final int active_screen_refresh_pressed = 2130837513;
    public static final int activity_log = 2130837514;
    public static final int add = 2130837515;
    public static final int add_label1 = 2130837516;
    public static final int add_label2 = 2130837517;
    public static final int adv_detail_icon = 2130837518;
    public static final int advice = 2130837519;
    public static final int albumcheck = 2130837520;
    public static final int albumuncheck = 2130837521;
    public static final int answerbg = 2130837522;
    public static final int answerbgclick = 2130837523;
    public static final int answerbgpressed = 2130837524;
    public static final int answerfail = 2130837525;
    public static final int answersuccess = 2130837526;
    public static final int audio_back = 2130837527;
    /**
     * audio_background1 through audio_background7 are consecutive in suffix order, at 2130837528
     * to 2130837534. So audio_background1 plus (k minus 1) gives audio_background k for k from 1
     * to 7; for k = 4 that is 2130837531. This works only because every suffix in this run is a
     * single digit.
     */
    public static final int audio_background1 = 2130837528;
    public static final int audio_background2 = 2130837529;
    public static final int audio_background3 = 2130837530;
    public static final int audio_background4 = 2130837531;
    public static final int audio_background5 = 2130837532;
    public static final int audio_background6 = 2130837533;
    public static final int audio_background7 = 2130837534;
    public static final int audio_start = 2130837535;
    public static final int audio_stop = 2130837536;
    public static final int auto_link = 2130837537;
    public static final int auto_link_pressed = 2130837538;
    public static final int back = 2130837539;
    public static final int back_button = 2130837540;
    public static final int back_pressed = 2130837541;
    public static final int background_bebebe = 2130837542;
    public static final int background_color_changed = 2130837543;
    /**
     * bg_btn (2130837544) comes directly before bg_btn_p (2130837545), because a name that is a
     * prefix of another sorts first.
     */
    public static final int bg_btn = 2130837544;
    public static final int bg_btn_p = 2130837545;
    public static final int bg_fengexian = 2130837546;
    public static final int bg_main_bottom = 2130837547;
    public static final int bg_main_myclass = 2130837548;
    public static final int bg_menu = 2130837549;
    public static final int bg_myteam_item = 2130837550;
    public static final int bg_myteam_item_false = 2130837551;
    public static final int bg_team_fang = 2130837552;
    public static final int bg_team_hengxian = 2130837553;
    public static final int bg_team_shou = 2130837554;
    public static final int bg_toolbar_myclass = 2130837555;
    public static final int big_corner_background_444444 = 2130837556;
    public static final int board_object_max = 2130837557;
    public static final int boldborder = 2130837558;
    public static final int bottom_border = 2130837559;
    public static final int bottom_border_00a4ff = 2130837560;
    public static final int box_style_model = 2130837561;
    public static final int box_style_model1 = 2130837562;
    public static final int bt_myclass_item = 2130837563;
    public static final int bt_myclass_item_false = 2130837564;
    /**
     * btn_background1 to btn_background4 hold 2130837565 to 2130837568. btn_border1 and
     * btn_border2 follow at 2130837569 and 2130837570 because "ba" sorts before "bo".
     */
    public static final int btn_background1 = 2130837565;
    public static final int btn_background2 = 2130837566;
    public static final int btn_background3 = 2130837567;
    public static final int btn_background4 = 2130837568;
    public static final int btn_border1 = 2130837569;
    public static final int btn_border2 = 2130837570;
    /**
     * The six btn_zoom_down forms run from 2130837571 to 2130837576, and the six btn_zoom_up forms
     * run from 2130837577 to 2130837582 with the same suffixes in the same order. Each up value is
     * therefore its down counterpart plus 6; for example, btn_zoom_down_pressed is 2130837575 and
     * btn_zoom_up_pressed is 2130837581.
     */
    public static final int btn_zoom_down = 2130837571;
    public static final int btn_zoom_down_disabled = 2130837572;
    public static final int btn_zoom_down_disabled_focused = 2130837573;
    public static final int btn_zoom_down_normal = 2130837574;
    public static final int btn_zoom_down_pressed = 2130837575;
    public static final int btn_zoom_down_selected = 2130837576;
    public static final int btn_zoom_up = 2130837577;
    public static final int btn_zoom_up_disabled = 2130837578;
    public static final int btn_zoom_up_disabled_focused = 2130837579;
    public static final int btn_zoom_up_normal = 2130837580;
    public static final int btn_zoom_up_pressed = 2130837581;
    public static final int btn_zoom_up_selected = 2130837582;
    public static final int button_fenge = 2130837583;
    public static final int button_more = 2130837584;
    public static final int calendar_sort = 2130837585;
    public static final int camera_crop_height = 2130837586;
    public static final int camera_crop_width = 2130837587;
    /**
     * check1 (2130837588) and check2 (2130837589) come before check_refresh (2130837590), because
     * digits sort ahead of the underscore.
     */
    public static final int check1 = 2130837588;
    public static final int check2 = 2130837589;
    public static final int check_refresh = 2130837590;
    public static final int chosenbg = 2130837591;
    public static final int chosenbgpressed = 2130837592;
    public static final int circular_background_blue = 2130837593;
    public static final int circular_background_grey = 2130837594;
    public static final int clear = 2130837595;
    public static final int close = 2130837596;
    public static final int close2 = 2130837597;
    public static final int cloud_pz_click = 2130837598;
    public static final int cloud_sl_click = 2130837599;
    public static final int cloudfilechange = 2130837600;
    public static final int cloudfilechangepressed = 2130837601;
    public static final int cloudkz_click = 2130837602;
    public static final int cloudpptnote = 2130837603;
    public static final int cloudpptnotepressed = 2130837604;
    public static final int cloudpptprev = 2130837605;
    public static final int cloudpptprevpressed = 2130837606;
    public static final int cloudtakephoto = 2130837607;
    public static final int cloudtakephotopressed = 2130837608;
    public static final int cloudtakevideo = 2130837609;
    public static final int cloudtakevideopressed = 2130837610;
    public static final int cls_activity_log = 2130837611;
    public static final int cls_home_take_audio = 2130837612;
    public static final int cls_home_take_photo = 2130837613;
    public static final int cls_home_take_screen = 2130837614;
    public static final int cls_home_take_video = 2130837615;
    public static final int cls_my_note = 2130837616;
    public static final int cls_read = 2130837617;
    public static final int complete = 2130837618;
    public static final int complete_err = 2130837619;
    public static final int connect_class = 2130837620;
    /**
     * corner_5_background_32b6ff (2130837621) precedes all corner_background_ entries because '5'
     * sorts before 'b'. The corner_r4_ and corner_r8_ entries come after the corner_border_ pair,
     * at 2130837643 to 2130837647, because 'r' sorts after 'b'.
     */
    public static final int corner_5_background_32b6ff = 2130837621;
    public static final int corner_background_00a4ff = 2130837622;
    public static final int corner_background_21d56d = 2130837623;
    public static final int corner_background_32b6ff = 2130837624;
    public static final int corner_background_4383e4 = 2130837625;
    public static final int corner_background_43ce81 = 2130837626;
    public static final int corner_background_46da88 = 2130837627;
    public static final int corner_background_57aff9 = 2130837628;
    /**
     * corner_background_5fccff (2130837629) directly precedes corner_background_5fccff_r4
     * (2130837630), since the shorter name is a prefix of the longer one.
     */
    public static final int corner_background_5fccff = 2130837629;
    public static final int corner_background_5fccff_r4 = 2130837630;
    public static final int corner_background_88e0ea = 2130837631;
    public static final int corner_background_ac42e2 = 2130837632;
    public static final int corner_background_cf4545 = 2130837633;
    public static final int corner_background_eaeaea = 2130837634;
    public static final int corner_background_ef4d4d = 2130837635;
    public static final int corner_background_ef7195 = 2130837636;
    public static final int corner_background_f24242 = 2130837637;
    public static final int corner_background_f3f3d3 = 2130837638;
    public static final int corner_background_ffab3d = 2130837639;
    public static final int corner_background_ffffff = 2130837640;
    public static final int corner_border_00a4ff = 2130837641;
    public static final int corner_border_bebebe = 2130837642;
    public static final int corner_r4_background_32b6ff = 2130837643;
    public static final int corner_r4_background_f8f8f8 = 2130837644;
    public static final int corner_r4_background_ffffff = 2130837645;
    public static final int corner_r8_background_eaeaea = 2130837646;
    public static final int corner_r8_background_ffffff = 2130837647;
    public static final int courseware_joincount = 2130837648;
    public static final int courseware_leftcount = 2130837649;
    public static final int courseware_no_picture = 2130837650;
    public static final int courseware_select_no_picture = 2130837651;
    public static final int create_null = 2130837652;
    public static final int create_obj1 = 2130837653;
    public static final int create_obj2 = 2130837654;
    public static final int create_share = 2130837655;
    public static final int crop = 2130837656;
    public static final int date_filter = 2130837657;
    public static final int default_download = 2130837658;
    public static final int default_ptr_rotate = 2130837659;
    /**
     * del_label1 and del_label2 (2130837660, 2130837661) come before delete (2130837662) because
     * the underscore sorts ahead of 'e'.
     */
    public static final int del_label1 = 2130837660;
    public static final int del_label2 = 2130837661;
    /**
     * The bare name delete (2130837662) comes first, then the digit forms delete1 to delete3
     * (2130837663 to 2130837665), then delete_pressed (2130837666). Digits sort before the
     * underscore, so the underscore form trails the numbered ones.
     */
    public static final int delete = 2130837662;
    public static final int delete1 = 2130837663;
    public static final int delete2 = 2130837664;
    public static final int delete3 = 2130837665;
    public static final int delete_pressed = 2130837666;
    public static final int dialog_arrow = 2130837667;
    public static final int dialog_body2 = 2130837668;
    public static final int dialog_bottom1 = 2130837669;
    public static final int dialog_bottom2 = 2130837670;
    public static final int dialog_bottom3 = 2130837671;
    public static final int dialog_h_arrow = 2130837672;
    public static final int dialog_title3 = 2130837673;
    public static final int directory = 2130837674;
    public static final int down = 2130837675;
    public static final int downbtn = 2130837676;
    public static final int downbtnpressed = 2130837677;
    public static final int edit_cursor_color = 2130837678;
    public static final int edit_shape_border = 2130837679;
    public static final int edit_shape_no_border = 2130837680;
    public static final int edittext = 2130837681;
    public static final int excelicon = 2130837682;
    public static final int file_change_click = 2130837683;
    public static final int fileaction = 2130837684;
    public static final int fileactionpressed = 2130837685;
    public static final int fileyzs = 2130837686;
    public static final int filter = 2130837687;
    public static final int flashicon = 2130837688;
    public static final int greyback = 2130837689;
    public static final int hdanswer = 2130837690;
    public static final int hdextract = 2130837691;
    public static final int hdfreechosen = 2130837692;
    public static final int hdfreequestion = 2130837693;
    public static final int hdphotowall = 2130837694;
    public static final int hdscreenchosen = 2130837695;
    public static final int hdscreenqusetion = 2130837696;
    public static final int hdsign = 2130837697;
    public static final int headicon = 2130837698;
    public static final int help = 2130837699;
    public static final int help2 = 2130837700;
    public static final int hicom = 2130837701;
    public static final int homeaction = 2130837702;
    public static final int homeactionpressed = 2130837703;
    public static final int huodong = 2130837704;
    /**
     * ic_dialog_close_down (2130837705) precedes ic_dialog_close_up (2130837706) because 'd' sorts
     * before 'u'.
     */
    public static final int ic_dialog_close_down = 2130837705;
    public static final int ic_dialog_close_up = 2130837706;
    /**
     * From here to ic_exam_slide_start_down the entries come in 14 pairs, with each _down form
     * directly after its plain form, so plain plus 1 equals _down. For example,
     * ic_exam_instant_count is 2130837707 and ic_exam_instant_count_down is 2130837708. The
     * instant, paper and slide groups begin at 2130837707, 2130837715 and 2130837725, with four,
     * five and five pairs.
     */
    public static final int ic_exam_instant_count = 2130837707;
    public static final int ic_exam_instant_count_down = 2130837708;
    public static final int ic_exam_instant_end = 2130837709;
    public static final int ic_exam_instant_end_down = 2130837710;
    public static final int ic_exam_instant_read = 2130837711;
    public static final int ic_exam_instant_read_down = 2130837712;
    public static final int ic_exam_instant_start = 2130837713;
    public static final int ic_exam_instant_start_down = 2130837714;
    public static final int ic_exam_paper_answer = 2130837715;
    public static final int ic_exam_paper_answer_down = 2130837716;
    public static final int ic_exam_paper_collect = 2130837717;
    public static final int ic_exam_paper_collect_down = 2130837718;
    public static final int ic_exam_paper_end = 2130837719;
    public static final int ic_exam_paper_end_down = 2130837720;
    public static final int ic_exam_paper_read = 2130837721;
    public static final int ic_exam_paper_read_down = 2130837722;
    public static final int ic_exam_paper_start = 2130837723;
    public static final int ic_exam_paper_start_down = 2130837724;
    public static final int ic_exam_slide_collect = 2130837725;
    public static final int ic_exam_slide_collect_down = 2130837726;
    public static final int ic_exam_slide_count = 2130837727;
    public static final int ic_exam_slide_count_down = 2130837728;
    public static final int ic_exam_slide_end = 2130837729;
    public static final int ic_exam_slide_end_down = 2130837730;
    public static final int ic_exam_slide_read = 2130837731;
    public static final int ic_exam_slide_read_down = 2130837732;
    public static final int ic_exam_slide_start = 2130837733;
    public static final int ic_exam_slide_start_down = 2130837734;
    /**
     * The ic_instant_ entries run from 2130837735 to 2130837743. ic_instant_photo_down
     * (2130837739) precedes ic_instant_photo_up (2130837740), and ic_instant_spinner (2130837742)
     * precedes ic_instant_spinner_2 (2130837743).
     */
    public static final int ic_instant_add = 2130837735;
    public static final int ic_instant_bottom = 2130837736;
    public static final int ic_instant_del = 2130837737;
    public static final int ic_instant_error = 2130837738;
    public static final int ic_instant_photo_down = 2130837739;
    public static final int ic_instant_photo_up = 2130837740;
    public static final int ic_instant_right = 2130837741;
    public static final int ic_instant_spinner = 2130837742;
    public static final int ic_instant_spinner_2 = 2130837743;
    /**
     * ic_launcher sits at offset 240, so 2130837504 plus 240 gives 2130837744.
     */
    public static final int ic_launcher = 2130837744;
    public static final int ic_myclass = 2130837745;
    /**
     * The 50 ic_pf_ entries run from 2130837746 to 2130837795 (ic_pf_toolbar_bg). Where a name has
     * both forms, _down sorts directly before _up; for example, ic_pf_filter_down is 2130837749
     * and ic_pf_filter_up is 2130837750.
     */
    public static final int ic_pf_bg_wall = 2130837746;
    public static final int ic_pf_collapse = 2130837747;
    public static final int ic_pf_expand = 2130837748;
    public static final int ic_pf_filter_down = 2130837749;
    public static final int ic_pf_filter_up = 2130837750;
    public static final int ic_pf_grade_down = 2130837751;
    public static final int ic_pf_grade_up = 2130837752;
    public static final int ic_pf_left_refresh = 2130837753;
    public static final int ic_pf_list_bg = 2130837754;
    public static final int ic_pf_list_bt_down = 2130837755;
    public static final int ic_pf_list_bt_stu_down = 2130837756;
    public static final int ic_pf_list_divide = 2130837757;
    public static final int ic_pf_no_bg = 2130837758;
    public static final int ic_pf_no_dig_bg = 2130837759;
    /**
     * ic_pf_paper_count_down/up hold 2130837760/2130837761, and ic_pf_paper_detail_down/up hold
     * 2130837762/2130837763, keeping the rule that the down form is one below the up form.
     */
    public static final int ic_pf_paper_count_down = 2130837760;
    public static final int ic_pf_paper_count_up = 2130837761;
    public static final int ic_pf_paper_detail_down = 2130837762;
    public static final int ic_pf_paper_detail_up = 2130837763;
    public static final int ic_pf_paper_toolbar_bg = 2130837764;
    public static final int ic_pf_progressbar = 2130837765;
    public static final int ic_pf_qtype_fill = 2130837766;
    public static final int ic_pf_qtype_judge = 2130837767;
    public static final int ic_pf_qtype_mul = 2130837768;
    public static final int ic_pf_qtype_sgl = 2130837769;
    public static final int ic_pf_qtype_sub = 2130837770;
    public static final int ic_pf_refresh = 2130837771;
    public static final int ic_pf_return = 2130837772;
    /**
     * ic_pf_show (2130837773), ic_pf_show_down (2130837774), ic_pf_show_over (2130837775) and
     * ic_pf_show_over_down (2130837776) interleave this way because "down" sorts before "over".
     */
    public static final int ic_pf_show = 2130837773;
    public static final int ic_pf_show_down = 2130837774;
    public static final int ic_pf_show_over = 2130837775;
    public static final int ic_pf_show_over_down = 2130837776;
    public static final int ic_pf_sort_down = 2130837777;
    public static final int ic_pf_sort_up = 2130837778;
    public static final int ic_pf_stu_img_pre = 2130837779;
    /**
     * The four ic_pf_tab_ pairs, cj, paper, stu and tj, hold 2130837780 to 2130837787 in down/up
     * order, so each tab's up value is its down value plus 1.
     */
    public static final int ic_pf_tab_cj_down = 2130837780;
    public static final int ic_pf_tab_cj_up = 2130837781;
    public static final int ic_pf_tab_paper_down = 2130837782;
    public static final int ic_pf_tab_paper_up = 2130837783;
    public static final int ic_pf_tab_stu_down = 2130837784;
    public static final int ic_pf_tab_stu_up = 2130837785;
    public static final int ic_pf_tab_tj_down = 2130837786;
    public static final int ic_pf_tab_tj_up = 2130837787;
    public static final int ic_pf_tj_error = 2130837788;
    public static final int ic_pf_tj_member = 2130837789;
    public static final int ic_pf_tj_name_list = 2130837790;
    public static final int ic_pf_tj_name_list2 = 2130837791;
    public static final int ic_pf_tj_per = 2130837792;
    public static final int ic_pf_tj_pie = 2130837793;
    public static final int ic_pf_tj_right = 2130837794;
    public static final int ic_pf_toolbar_bg = 2130837795;
    /**
     * In each portrait pair the offline form sorts before the online form ('f' before 'n'). So
     * teamer holds 2130837796/2130837797 and user holds 2130837798/2130837799, with online being
     * offline plus 1.
     */
    public static final int ic_portrait_teamer_offline = 2130837796;
    public static final int ic_portrait_teamer_online = 2130837797;
    public static final int ic_portrait_user_offline = 2130837798;
    public static final int ic_portrait_user_online = 2130837799;
    public static final int ic_toolbar_broadcast = 2130837800;
    public static final int ic_toolbar_teachering = 2130837801;
    /**
     * ic_user_state_admire_0 through ic_user_state_admire_5 are consecutive, at 2130837802 to
     * 2130837807. So admire_0 plus k gives admire_k for k from 0 to 5; for k = 3 that is
     * 2130837805.
     */
    public static final int ic_user_state_admire_0 = 2130837802;
    public static final int ic_user_state_admire_1 = 2130837803;
    public static final int ic_user_state_admire_2 = 2130837804;
    public static final int ic_user_state_admire_3 = 2130837805;
    public static final int ic_user_state_admire_4 = 2130837806;
    public static final int ic_user_state_admire_5 = 2130837807;
    /**
     * The four ic_user_state_ corner names lb, lt, rb and rt sort alphabetically to 2130837808,
     * 2130837809, 2130837810 and 2130837811.
     */
    public static final int ic_user_state_lb = 2130837808;
    public static final int ic_user_state_lt = 2130837809;
    public static final int ic_user_state_rb = 2130837810;
    public static final int ic_user_state_rt = 2130837811;
    public static final int icon_newnote = 2130837812;
    public static final int imageaction = 2130837813;
    public static final int imageactionpressed = 2130837814;
    public static final int imageobj = 2130837815;
    public static final int indicator_autocrop = 2130837816;
    public static final int ip = 2130837817;
    public static final int ip_config1 = 2130837818;
    public static final int ip_config2 = 2130837819;
    public static final int item_back = 2130837820;
    public static final int item_big_fenge = 2130837821;
    public static final int item_command_fenge = 2130837822;
    public static final int item_selected = 2130837823;
    public static final int item_unselected = 2130837824;
    public static final int itemvideo = 2130837825;
    public static final int join_study = 2130837826;
    public static final int jpgicon = 2130837827;
    public static final int last_page = 2130837828;
    public static final int left_arrow = 2130837829;
    public static final int line_00a4ff = 2130837830;
    public static final int line_ffffff = 2130837831;
    public static final int list_item = 2130837832;
    public static final int listdown = 2130837833;
    public static final int listdown_click = 2130837834;
    public static final int listdown_pressed = 2130837835;
    public static final int listup = 2130837836;
    public static final int listup_click = 2130837837;
    public static final int listup_pressed = 2130837838;
    public static final int local_take_video_click = 2130837839;
    public static final int login_activity_bg = 2130837840;
    public static final int login_activity_bg_d = 2130837841;
    public static final int login_activity_cancelbutton = 2130837842;
    public static final int login_activity_cancelbutton_pressed = 2130837843;
    public static final int login_activity_clearbutton = 2130837844;
    public static final int login_activity_loginbutton = 2130837845;
    public static final int login_activity_loginbutton_pressed = 2130837846;
    public static final int login_activity_searchbutton = 2130837847;
    public static final int login_activity_searchbutton_pressed = 2130837848;
    public static final int login_background = 2130837849;
    public static final int login_icon = 2130837850;
    public static final int logo = 2130837851;
    public static final int main_search = 2130837852;
    public static final int main_search_click = 2130837853;
    public static final int main_search_pressed = 2130837854;
    public static final int media_gather_start = 2130837855;
    public static final int media_gather_stop = 2130837856;
    public static final int media_player_icon = 2130837857;
    public static final int member_check = 2130837858;
    public static final int member_head = 2130837859;
    public static final int member_head_icon = 2130837860;
    public static final int member_uncheck = 2130837861;
    /**
     * menu_icon_7 to menu_icon_9 hold 2130837862 to 2130837864, so menu_icon_7 plus 2 is
     * menu_icon_9.
     */
    public static final int menu_icon_7 = 2130837862;
    public static final int menu_icon_8 = 2130837863;
    public static final int menu_icon_9 = 2130837864;
    public static final int menu_more = 2130837865;
    public static final int minilog = 2130837866;
    /**
     * The four mm_title_back_ forms are ordered by suffix spelling (btn, focused, normal, pressed)
     * at 2130837867 to 2130837870, not by any state order.
     */
    public static final int mm_title_back_btn = 2130837867;
    public static final int mm_title_back_focused = 2130837868;
    public static final int mm_title_back_normal = 2130837869;
    public static final int mm_title_back_pressed = 2130837870;
    public static final int mmtitle_bg_alpha = 2130837871;
    public static final int more = 2130837872;
    public static final int more2 = 2130837873;
    public static final int more_background = 2130837874;
    public static final int more_button = 2130837875;
    public static final int more_button_click = 2130837876;
    public static final int more_button_pressed = 2130837877;
    public static final int more_list1 = 2130837878;
    public static final int more_list2 = 2130837879;
    public static final int move1 = 2130837880;
    public static final int move2 = 2130837881;
    public static final int movieobj = 2130837882;
    public static final int msg_bg = 2130837883;
    public static final int music_bg = 2130837884;
    public static final int musicicon = 2130837885;
    public static final int my_context_head_bg = 2130837886;
    public static final int my_create1 = 2130837887;
    public static final int my_create2 = 2130837888;
    public static final int my_message = 2130837889;
    public static final int my_message_notice1 = 2130837890;
    public static final int my_message_notice2 = 2130837891;
    public static final int my_message_system1 = 2130837892;
    public static final int my_message_system2 = 2130837893;
    public static final int my_note = 2130837894;
    public static final int my_note_bg = 2130837895;
    public static final int my_resource = 2130837896;
    public static final int my_study = 2130837897;
    public static final int my_study_bg = 2130837898;
    public static final int my_teach = 2130837899;
    public static final int my_teach_bg = 2130837900;
    public static final int my_tutor1 = 2130837901;
    public static final int my_tutor2 = 2130837902;
    public static final int new1 = 2130837903;
    public static final int newblank = 2130837904;
    public static final int next_action = 2130837905;
    public static final int nophoto = 2130837906;
    public static final int normal_head = 2130837907;
    public static final int note = 2130837908;
    public static final int note_add_pic = 2130837909;
    public static final int note_button_click = 2130837910;
    /**
     * From note_del1 to note_share2, the 1 and 2 forms of each name are adjacent, with the 1 form
     * first. For example, note_del1 is 2130837911, note_del2 is 2130837912, and note_share2 ends
     * the run at 2130837921.
     */
    public static final int note_del1 = 2130837911;
    public static final int note_del2 = 2130837912;
    public static final int note_dir = 2130837913;
    public static final int note_edit1 = 2130837914;
    public static final int note_edit2 = 2130837915;
    public static final int note_move1 = 2130837916;
    public static final int note_move2 = 2130837917;
    public static final int note_select1 = 2130837918;
    public static final int note_select2 = 2130837919;
    public static final int note_share1 = 2130837920;
    public static final int note_share2 = 2130837921;
    public static final int note_view = 2130837922;
    public static final int notebtn = 2130837923;
    public static final int notebtnpressed = 2130837924;
    public static final int obj_do_max = 2130837925;
    public static final int obj_do_mini = 2130837926;
    public static final int object_change_click = 2130837927;
    public static final int objectnull = 2130837928;
    public static final int open1 = 2130837929;
    public static final int open2 = 2130837930;
    public static final int oplast_page_click = 2130837931;
    public static final int opnext_page_click = 2130837932;
    /**
     * The 16 p_ entries run from 2130837933 (p_doc) to 2130837948 (p_yjt). They come before
     * pdficon because the underscore sorts ahead of 'd'.
     */
    public static final int p_doc = 2130837933;
    public static final int p_flash = 2130837934;
    public static final int p_gsp = 2130837935;
    public static final int p_homework = 2130837936;
    public static final int p_img = 2130837937;
    public static final int p_medio = 2130837938;
    public static final int p_pdf = 2130837939;
    public static final int p_ppt = 2130837940;
    public static final int p_smr = 2130837941;
    public static final int p_txt = 2130837942;
    public static final int p_unknow = 2130837943;
    public static final int p_video = 2130837944;
    public static final int p_vidoe = 2130837945;
    public static final int p_xel = 2130837946;
    public static final int p_yjs = 2130837947;
    public static final int p_yjt = 2130837948;
    public static final int pdficon = 2130837949;
    public static final int pdfobj = 2130837950;
    public static final int pen = 2130837951;
    public static final int pen_background = 2130837952;
    public static final int pen_cancel = 2130837953;
    public static final int pen_cancel1 = 2130837954;
    public static final int pen_pressed = 2130837955;
    public static final int person = 2130837956;
    public static final int photo_bg_bottom = 2130837957;
    public static final int photo_bg_top = 2130837958;
    public static final int photo_del_cancel = 2130837959;
    public static final int photo_delete = 2130837960;
    public static final int photo_delete_click = 2130837961;
    public static final int photo_delete_pressed = 2130837962;
    public static final int photo_edit = 2130837963;
    public static final int photo_joinnote = 2130837964;
    public static final int photo_rename = 2130837965;
    public static final int photo_rename_click = 2130837966;
    public static final int photo_rename_pressed = 2130837967;
    public static final int photo_retake = 2130837968;
    public static final int photo_retake_click = 2130837969;
    public static final int photo_retake_pressed = 2130837970;
    public static final int photo_share = 2130837971;
    public static final int photo_share_click = 2130837972;
    public static final int photo_share_pressed = 2130837973;
    public static final int photo_show_back = 2130837974;
    public static final int photo_show_del = 2130837975;
    public static final int photo_show_edit = 2130837976;
    public static final int photo_show_giveup = 2130837977;
    public static final int photo_show_join = 2130837978;
    public static final int photo_show_retake = 2130837979;
    public static final int photo_show_save = 2130837980;
    public static final int picon = 2130837981;
    public static final int plast_page = 2130837982;
    public static final int plast_page_click = 2130837983;
    public static final int plast_page_pressed = 2130837984;
    /**
     * The pload names are ordered by characters, not by number. pload1 is 2130837985, then
     * pload10, pload11 and pload12 take 2130837986 to 2130837988, and only then does pload2 appear
     * at 2130837989. So pload1 plus 1 gives pload10, not pload2.
     */
    public static final int pload1 = 2130837985;
    public static final int pload10 = 2130837986;
    public static final int pload11 = 2130837987;
    public static final int pload12 = 2130837988;
    /**
     * pload2 to pload9 are consecutive at 2130837989 to 2130837996, so pload2 plus (k minus 2)
     * gives pload k only for k from 2 to 9; for k = 6 that is 2130837993.
     */
    public static final int pload2 = 2130837989;
    public static final int pload3 = 2130837990;
    public static final int pload4 = 2130837991;
    public static final int pload5 = 2130837992;
    public static final int pload6 = 2130837993;
    public static final int pload7 = 2130837994;
    public static final int pload8 = 2130837995;
    public static final int pload9 = 2130837996;
    public static final int plubin_camera_del_focused = 2130837997;
    /**
     * The plugin_camera_ entries from here hold 2130837998 to 2130838004 in suffix order, so
     * plugin_camera_del_state (2130838000) sits next to plugin_camera_del_unfocused (2130838001).
     */
    public static final int plugin_camera_bottom_bar = 2130837998;
    public static final int plugin_camera_choose_back = 2130837999;
    public static final int plugin_camera_del_state = 2130838000;
    public static final int plugin_camera_del_unfocused = 2130838001;
    public static final int plugin_camera_no_pictures = 2130838002;
    public static final int plugin_camera_pic_choose_selector = 2130838003;
    public static final int plugin_camera_title_bar = 2130838004;
    public static final int pnext_page = 2130838005;
    public static final int pnext_page_click = 2130838006;
    public static final int pnext_page_pressed = 2130838007;
    public static final int port = 2130838008;
    public static final int ppt_bz_click = 2130838009;
    public static final int ppt_last = 2130838010;
    public static final int ppt_last_pressed = 2130838011;
    public static final int ppt_next = 2130838012;
    public static final int ppt_next_pressed = 2130838013;
    public static final int ppt_preb = 2130838014;
    public static final int ppt_yl_click = 2130838015;
    public static final int ppticon = 2130838016;
    public static final int press1 = 2130838017;
    public static final int press2 = 2130838018;
    /**
     * progress (2130838019) comes before its numbered forms, which follow character order as pload
     * does. progress_1 is 2130838020, and progress_10 to progress_12 take 2130838021 to 2130838023
     * before progress_2 at 2130838024.
     */
    public static final int progress = 2130838019;
    public static final int progress_1 = 2130838020;
    public static final int progress_10 = 2130838021;
    public static final int progress_11 = 2130838022;
    public static final int progress_12 = 2130838023;
    /**
     * progress_2 to progress_9 run from 2130838024 to 2130838031, so progress_2 plus (k minus 2)
     * gives progress_k for k from 2 to 9; for k = 9 that is 2130838031.
     */
    public static final int progress_2 = 2130838024;
    public static final int progress_3 = 2130838025;
    public static final int progress_4 = 2130838026;
    public static final int progress_5 = 2130838027;
    public static final int progress_6 = 2130838028;
    public static final int progress_7 = 2130838029;
    public static final int progress_8 = 2130838030;
    public static final int progress_9 = 2130838031;
    /**
     * progress_bg (2130838032) sorts after progress_9 because '9' comes before 'b'. It also sorts
     * before progressbg (2130838033) because the underscore comes before 'b'.
     */
    public static final int progress_bg = 2130838032;
    public static final int progressbg = 2130838033;
    /**
     * The pwd names hold 2130838034 to 2130838041. The bare name comes first, then pwd2, then the
     * underscore forms, and pwd_close (2130838036) directly precedes pwd_close2 (2130838037).
     */
    public static final int pwd = 2130838034;
    public static final int pwd2 = 2130838035;
    public static final int pwd_close = 2130838036;
    public static final int pwd_close2 = 2130838037;
    public static final int pwd_modi = 2130838038;
    public static final int pwd_open1 = 2130838039;
    public static final int pwd_open2 = 2130838040;
    public static final int pwd_visible_2 = 2130838041;
    public static final int qiehuan = 2130838042;
    public static final int r4_background_00a4ff_border_null = 2130838043;
    public static final int radio_background_selector = 2130838044;
    public static final int radio_button_selector = 2130838045;
    public static final int radio_button_selector2 = 2130838046;
    /**
     * read_file (2130838047) comes before readflash (2130838048) because the underscore sorts
     * ahead of 'f'. The read group ends at readxls with 2130838057.
     */
    public static final int read_file = 2130838047;
    public static final int readflash = 2130838048;
    public static final int readimg = 2130838049;
    public static final int readmusic = 2130838050;
    public static final int readpdf = 2130838051;
    public static final int readppt = 2130838052;
    public static final int readtxt = 2130838053;
    public static final int readunknow = 2130838054;
    public static final int readvideo = 2130838055;
    public static final int readword = 2130838056;
    public static final int readxls = 2130838057;
    /**
     * The 16 recorder_ entries run from 2130838058 to 2130838073. Where both forms exist, the
     * _pressed form directly follows its plain name; for example, recorder_all is 2130838058 and
     * recorder_all_pressed is 2130838059.
     */
    public static final int recorder_all = 2130838058;
    public static final int recorder_all_pressed = 2130838059;
    public static final int recorder_busywork_point_down = 2130838060;
    public static final int recorder_busywork_point_up = 2130838061;
    public static final int recorder_buywork = 2130838062;
    public static final int recorder_history = 2130838063;
    public static final int recorder_homework = 2130838064;
    public static final int recorder_homework_pressed = 2130838065;
    public static final int recorder_pre = 2130838066;
    public static final int recorder_pre_pressed = 2130838067;
    public static final int recorder_prepare_point_down = 2130838068;
    public static final int recorder_prepare_point_up = 2130838069;
    public static final int recorder_preview = 2130838070;
    public static final int recorder_review = 2130838071;
    public static final int recorder_review_point = 2130838072;
    public static final int recorder_review_pressed = 2130838073;
    /**
     * refresh_84_12 (2130838075) comes before refresh_84_2 (2130838076) because the characters "1"
     * and "2" are compared, not the numbers 12 and 2. refreshpressed (2130838079) comes after
     * refresh_click (2130838078) because the underscore sorts before 'p'.
     */
    public static final int refresh = 2130838074;
    public static final int refresh_84_12 = 2130838075;
    public static final int refresh_84_2 = 2130838076;
    public static final int refresh_button = 2130838077;
    public static final int refresh_click = 2130838078;
    public static final int refreshpressed = 2130838079;
    /**
     * The 22 res_ entries run from 2130838080 (res_antutiwen) to 2130838101 (res_ziyouxuan), one
     * apart in character order.
     */
    public static final int res_antutiwen = 2130838080;
    public static final int res_antuxuan = 2130838081;
    public static final int res_chouqv = 2130838082;
    public static final int res_diaocha = 2130838083;
    public static final int res_excel = 2130838084;
    public static final int res_img = 2130838085;
    public static final int res_jushou = 2130838086;
    public static final int res_link = 2130838087;
    public static final int res_movie = 2130838088;
    public static final int res_music = 2130838089;
    public static final int res_onlychoice = 2130838090;
    public static final int res_other = 2130838091;
    public static final int res_panduan = 2130838092;
    public static final int res_pdf = 2130838093;
    public static final int res_ppt = 2130838094;
    public static final int res_rar = 2130838095;
    public static final int res_txt = 2130838096;
    public static final int res_wenda = 2130838097;
    public static final int res_word = 2130838098;
    public static final int res_zhaopianqiang = 2130838099;
    public static final int res_ziyoutiwen = 2130838100;
    public static final int res_ziyouxuan = 2130838101;
    /**
     * The four review_ entries hold 2130838102 to 2130838105 in the order file, photo, video,
     * write.
     */
    public static final int review_file = 2130838102;
    public static final int review_photo = 2130838103;
    public static final int review_video = 2130838104;
    public static final int review_write = 2130838105;
    public static final int right_arrow = 2130838106;
    /**
     * roll_background1 to roll_background3 hold 2130838107 to 2130838109, so roll_background1 plus
     * 2 is roll_background3.
     */
    public static final int roll_background1 = 2130838107;
    public static final int roll_background2 = 2130838108;
    public static final int roll_background3 = 2130838109;
    public static final int scan = 2130838110;
    public static final int schedule_date = 2130838111;
    public static final int schedule_date_pressed = 2130838112;
    public static final int schedulehelp = 2130838113;
    public static final int schedulehelp_click = 2130838114;
    public static final int schedulehelppressed = 2130838115;
    /**
     * search1 (2130838116) and search2 (2130838117) come before search_area_clear (2130838118),
     * again because digits sort ahead of the underscore.
     */
    public static final int search1 = 2130838116;
    public static final int search2 = 2130838117;
    public static final int search_area_clear = 2130838118;
    public static final int search_area_icon = 2130838119;
    public static final int searchbutton = 2130838120;
    public static final int select = 2130838121;
    /**
     * select_item_add (2130838122) is followed by select_item_add_click (2130838123), then
     * select_item_del (2130838124) and select_item_del_click (2130838125). Each _click form is its
     * plain form plus 1.
     */
    public static final int select_item_add = 2130838122;
    public static final int select_item_add_click = 2130838123;
    public static final int select_item_del = 2130838124;
    public static final int select_item_del_click = 2130838125;
    public static final int select_kj_click = 2130838126;
    public static final int select_true = 2130838127;
    public static final int selectkj = 2130838128;
    public static final int selectkjbk = 2130838129;
    public static final int selectkjpressed = 2130838130;
    /**
     * The 23 selector_ entries run from 2130838131 to 2130838153. Within them, selector_btn_del
     * (2130838133) directly precedes selector_btn_del2 (2130838134).
     */
    public static final int selector_add_label = 2130838131;
    public static final int selector_btn_create = 2130838132;
    public static final int selector_btn_del = 2130838133;
    public static final int selector_btn_del2 = 2130838134;
    public static final int selector_btn_edit = 2130838135;
    public static final int selector_btn_ip_cfg = 2130838136;
    public static final int selector_btn_list = 2130838137;
    public static final int selector_btn_move = 2130838138;
    public static final int selector_btn_move2 = 2130838139;
    public static final int selector_btn_search = 2130838140;
    public static final int selector_btn_share = 2130838141;
    public static final int selector_btn_share2 = 2130838142;
    public static final int selector_calendar_sort = 2130838143;
    public static final int selector_del_label = 2130838144;
    public static final int selector_sub_tab_msg_notice = 2130838145;
    public static final int selector_sub_tab_msg_system = 2130838146;
    public static final int selector_sub_tab_my_create = 2130838147;
    public static final int selector_sub_tab_my_tutor = 2130838148;
    public static final int selector_tab_background = 2130838149;
    public static final int selector_tab_courseware_select = 2130838150;
    public static final int selector_tab_my_firstpage = 2130838151;
    public static final int selector_tab_myinfo = 2130838152;
    public static final int selector_tab_schedule = 2130838153;
    public static final int set_config = 2130838154;
    public static final int set_config_pressed = 2130838155;
    /**
     * setting (2130838156) is followed by share (2130838157), share1, share2, then
     * share_button_click (2130838160). Letter suffixes such as sharebtn (2130838161) come after
     * the underscore form.
     */
    public static final int setting = 2130838156;
    public static final int share = 2130838157;
    public static final int share1 = 2130838158;
    public static final int share2 = 2130838159;
    public static final int share_button_click = 2130838160;
    public static final int sharebtn = 2130838161;
    public static final int sharebtnpressed = 2130838162;
    public static final int sharec = 2130838163;
    public static final int sharecopy = 2130838164;
    public static final int shareqq = 2130838165;
    public static final int shareqrcode = 2130838166;
    public static final int sharewx = 2130838167;
    public static final int sharezone = 2130838168;
    public static final int sicon = 2130838169;
    public static final int sort_btn = 2130838170;
    public static final int sort_btn_pressed = 2130838171;
    public static final int sort_button = 2130838172;
    public static final int sort_select = 2130838173;
    public static final int stu_home_btn = 2130838174;
    public static final int stu_home_btn_click = 2130838175;
    public static final int stu_home_btn_pressed = 2130838176;
    public static final int stu_msg_bg = 2130838177;
    public static final int stu_my_note_bg = 2130838178;
    public static final int stu_my_study_bg = 2130838179;
    public static final int study_recorder_complete = 2130838180;
    public static final int study_recorder_uncomplete = 2130838181;
    /**
     * The four tab_ names each have a 1 and 2 form, holding 2130838182 to 2130838189. So each 2
     * form is its 1 form plus 1; for example, tab_myinfo1 is 2130838186 and tab_myinfo2 is
     * 2130838187.
     */
    public static final int tab_courseware_select1 = 2130838182;
    public static final int tab_courseware_select2 = 2130838183;
    public static final int tab_firstpage1 = 2130838184;
    public static final int tab_firstpage2 = 2130838185;
    public static final int tab_myinfo1 = 2130838186;
    public static final int tab_myinfo2 = 2130838187;
    public static final int tab_schedule1 = 2130838188;
    public static final int tab_schedule2 = 2130838189;
    public static final int table_scale = 2130838190;
    public static final int table_scale_other = 2130838191;
    public static final int take_video = 2130838192;
    public static final int takepciture = 2130838193;
    public static final int takephoto = 2130838194;
    public static final int takevideo = 2130838195;
    public static final int takevideopressed = 2130838196;
    public static final int teamwork_end = 2130838197;
    public static final int teamwork_link = 2130838198;
    public static final int teamwork_link_click = 2130838199;
    public static final int teamwork_link_pressed = 2130838200;
    public static final int teamwork_nolist = 2130838201;
    public static final int teamwork_start = 2130838202;
    public static final int teamwork_unlink = 2130838203;
    public static final int teamwork_unlink_click = 2130838204;
    public static final int teamwork_unlink_pressed = 2130838205;
    public static final int test = 2130838206;
    /**
     * tlast_page_click (2130838207) comes before tlastpage (2130838208) because the underscore is
     * compared against 'p'. The tnext trio repeats this order at 2130838210 to 2130838212.
     */
    public static final int tlast_page_click = 2130838207;
    public static final int tlastpage = 2130838208;
    public static final int tlastpagepressed = 2130838209;
    public static final int tnext_page_click = 2130838210;
    public static final int tnextpage = 2130838211;
    public static final int tnextpagepressed = 2130838212;
    public static final int to_next = 2130838213;
    public static final int toolbar_fenge = 2130838214;
    public static final int toolbardismiss = 2130838215;
    public static final int top = 2130838216;
    public static final int topd = 2130838217;
    /**
     * Here the bare name tplaybtn (2130838218) is a prefix of both other forms, so it leads.
     * tplaybtn_click (2130838219) comes before tplaybtnpressed (2130838220). The tstopbtn trio
     * follows the same pattern at 2130838221 to 2130838223.
     */
    public static final int tplaybtn = 2130838218;
    public static final int tplaybtn_click = 2130838219;
    public static final int tplaybtnpressed = 2130838220;
    public static final int tstopbtn = 2130838221;
    public static final int tstopbtn_click = 2130838222;
    public static final int tstopbtnpressed = 2130838223;
    public static final int txticon = 2130838224;
    public static final int uncomplete = 2130838225;
    public static final int underline_style_model = 2130838226;
    public static final int unkownicon = 2130838227;
    public static final int up = 2130838228;
    public static final int upbtn = 2130838229;
    public static final int upbtnpressed = 2130838230;
    public static final int uploadpicture = 2130838231;
    public static final int uploadpicture_click = 2130838232;
    public static final int uploadpicturepressed = 2130838233;
    public static final int uploadvideo = 2130838234;
    public static final int uploadvideo_click = 2130838235;
    public static final int uploadvideopressed = 2130838236;
    public static final int ver_about = 2130838237;
    public static final int video_comfirn_back = 2130838238;
    public static final int video_comfirn_true = 2130838239;
    public static final int video_play_view = 2130838240;
    public static final int videoaction = 2130838241;
    public static final int videoactionpressed = 2130838242;
    public static final int videoicon = 2130838243;
    /**
     * The wall_ entries (2130838244 to 2130838246) come before wallexit (2130838247) because the
     * underscore sorts ahead of 'e'. The remaining wall names pair a plain form with its pressed
     * form directly after it.
     */
    public static final int wall_exit_click = 2130838244;
    public static final int wall_take_photo_click = 2130838245;
    public static final int wall_take_picture_click = 2130838246;
    public static final int wallexit = 2130838247;
    public static final int wallexitpressed = 2130838248;
    public static final int wallphoto = 2130838249;
    public static final int wallphotopressed = 2130838250;
    public static final int wallpicture = 2130838251;
    public static final int wallpicturepressed = 2130838252;
    public static final int welcom_teacher = 2130838253;
    public static final int wordicon = 2130838254;
    public static final int wordobj = 2130838255;
    public static final int xsearch_loading = 2130838256;
    public static final int xsearch_msg_pull_arrow_down = 2130838257;
    /**
     * The 17 yj_ entries run from 2130838258 to 2130838274 in character order, with
     * yj_user_item_head (2130838273) directly before yj_user_item_head_offline (2130838274).
     */
    public static final int yj_atuo_linked = 2130838258;
    public static final int yj_class_tab_layer = 2130838259;
    public static final int yj_logo = 2130838260;
    public static final int yj_selector_class_tab_draw = 2130838261;
    public static final int yj_selector_classname_draw = 2130838262;
    public static final int yj_selector_item_view_bg = 2130838263;
    public static final int yj_selector_pen_draw = 2130838264;
    public static final int yj_selector_pf_dp_pen = 2130838265;
    public static final int yj_selector_pf_obj_chart_popup = 2130838266;
    public static final int yj_selector_right_tool_button_text_draw = 2130838267;
    public static final int yj_selector_right_tool_clicked_draw = 2130838268;
    public static final int yj_selector_te_button_selector = 2130838269;
    public static final int yj_selector_team_choice_pop_bg = 2130838270;
    public static final int yj_selector_team_range_draw = 2130838271;
    public static final int yj_te_progress_draw = 2130838272;
    public static final int yj_user_item_head = 2130838273;
    public static final int yj_user_item_head_offline = 2130838274;
    /**
     * The last four entries close the run. yunkz and yunkzpressed hold 2130838275 and 2130838276,
     * and yunsl and yunslpressed hold 2130838277 and 2130838278. That final value is the base
     * 2130837504 plus 774, the offset of the 775th name.
     */
    public static final int yunkz = 2130838275;
    public static final int yunkzpressed = 2130838276;
    public static final int yunsl = 2130838277;
    public static final int yunslpressed = 2130838278;

    /**
     * A public no-argument constructor with an empty body. An instance adds nothing, since every
     * field is static and is read through the class name.
     */
    public R$drawable() {
    }
}
