/*
 * Maps each layout name to an Android resource ID of the form 0xPPTTEEEE: package byte 0x7f, type
 * byte 0x03 shared by every field here, and a 16-bit entry index in the low bits. Names appear in
 * ascending character-code order, and their entry indices rise with them from 0x0000 to 0x013a
 * without gaps. That gives 315 names on 315 distinct IDs. The class holds nothing but these
 * constants: it has no methods, no instances and no state that changes at run time.
 */
package com.edu.lyphone;

/**
 * Every field is a static final int with a constant initializer, so Java inlines the number into
 * any class that reads it. Changing a value here therefore has no effect on classes compiled
 * against the old value until they are compiled again.
 */
public final class R$layout {
    /**
     * Entry index 0: the low 16 bits of each value give its position in this list, so this value
     * and 0x7f03013a at the end bound the whole range.
     */
    public static final int about_evdanex = 0x7f030000;
    /**
     * A name that extends another name sorts directly after it, so the _login variant gets the
     * next index, 0x0001. Close names like these are easy to swap when an ID is picked by hand.
     */
    public static final int about_evdanex_login = 0x7f030001;
    public static final int activity_active_preview_ask_by_img = 0x7f030002;
    public static final int activity_active_preview_choose_by_img = 0x7f030003;
    public static final int activity_active_preview_free_ask = 0x7f030004;
    public static final int activity_active_preview_free_choose = 0x7f030005;
    public static final int activity_active_preview_photo_wall = 0x7f030006;
    public static final int activity_active_preview_quick_reply = 0x7f030007;
    public static final int activity_active_preview_rand_get = 0x7f030008;
    /**
     * Worked example: 0x7f030009 splits into package 0x7f, type 0x03 and entry 0x0009, so
     * activity_audio_player is the tenth name from the top, after the two about_ names and the
     * seven activity_active_preview_ names.
     */
    public static final int activity_audio_player = 0x7f030009;
    public static final int activity_browser = 0x7f03000a;
    public static final int activity_capture = 0x7f03000b;
    public static final int activity_class_adv = 0x7f03000c;
    public static final int activity_cls_memb_manager_stu_detail = 0x7f03000d;
    public static final int activity_cls_memb_manager_student_add = 0x7f03000e;
    public static final int activity_cls_memb_manager_support_add = 0x7f03000f;
    public static final int activity_cls_memb_manager_support_list = 0x7f030010;
    /**
     * Names that share a prefix sort together, so the activity_cls_review group takes the seven
     * consecutive indices 0x0011 through 0x0017.
     */
    public static final int activity_cls_review = 0x7f030011;
    public static final int activity_cls_review_chosen = 0x7f030012;
    public static final int activity_cls_review_filelist = 0x7f030013;
    public static final int activity_cls_review_photowall = 0x7f030014;
    public static final int activity_cls_review_picture = 0x7f030015;
    public static final int activity_cls_review_question = 0x7f030016;
    public static final int activity_cls_review_signature = 0x7f030017;
    public static final int activity_config_page = 0x7f030018;
    public static final int activity_courseware_declare = 0x7f030019;
    public static final int activity_courseware_filter = 0x7f03001a;
    /**
     * activity_enter_class (0x001b) and activity_enter_mystudy_class (0x001c) differ only in a
     * middle word, and each is its own ID; passing one where the other is meant selects a
     * different layout.
     */
    public static final int activity_enter_class = 0x7f03001b;
    public static final int activity_enter_mystudy_class = 0x7f03001c;
    public static final int activity_filelist_prev = 0x7f03001d;
    public static final int activity_group_manager = 0x7f03001e;
    public static final int activity_home_page = 0x7f03001f;
    /**
     * Worked example: activity_login is 0x7f030020. Its entry index is 0x20 = 32, so counting from
     * about_evdanex at 0, it is the 33rd name in this list.
     */
    public static final int activity_login = 0x7f030020;
    public static final int activity_login_more = 0x7f030021;
    /**
     * activity_main is 0x7f030022, while the menu constant main is 0x7f0d0002. The type byte keeps
     * IDs of different resource kinds apart even when their names match.
     */
    public static final int activity_main = 0x7f030022;
    /**
     * Sorting is by character code, so activity_main_for_twodozero (0x0023) comes before
     * activity_main_more (0x0024), because 'f' precedes 'm'.
     */
    public static final int activity_main_for_twodozero = 0x7f030023;
    public static final int activity_main_more = 0x7f030024;
    public static final int activity_main_student = 0x7f030025;
    /**
     * Comparison goes character by character: 'recod' sorts before 'recor' since 'd' precedes 'r'.
     * That is why activity_media_recoder_gather (0x0026) sits ahead of activity_media_recorder
     * (0x0027).
     */
    public static final int activity_media_recoder_gather = 0x7f030026;
    public static final int activity_media_recorder = 0x7f030027;
    public static final int activity_message_center = 0x7f030028;
    public static final int activity_message_detail = 0x7f030029;
    public static final int activity_my_teach_class_manager = 0x7f03002a;
    public static final int activity_my_teach_courseware_lesson = 0x7f03002b;
    public static final int activity_my_teach_create_class = 0x7f03002c;
    public static final int activity_my_teach_create_courseware = 0x7f03002d;
    public static final int activity_my_teach_data_picker = 0x7f03002e;
    public static final int activity_my_teach_lesson_detail = 0x7f03002f;
    public static final int activity_other = 0x7f030030;
    public static final int activity_photo_page = 0x7f030031;
    public static final int activity_ppt_node = 0x7f030032;
    public static final int activity_ppt_pre = 0x7f030033;
    public static final int activity_qr_share = 0x7f030034;
    public static final int activity_recorder_filter = 0x7f030035;
    public static final int activity_recorder_result = 0x7f030036;
    public static final int activity_rect_photo = 0x7f030037;
    public static final int activity_scheme_mediator = 0x7f030038;
    public static final int activity_search = 0x7f030039;
    public static final int activity_select_picture_from_album = 0x7f03003a;
    /**
     * A trailing digit sorts after the shorter name, so the album2 variant takes 0x003b, directly
     * after 0x003a.
     */
    public static final int activity_select_picture_from_album2 = 0x7f03003b;
    public static final int activity_select_screen = 0x7f03003c;
    public static final int activity_select_uploadpicture = 0x7f03003d;
    public static final int activity_select_uploadvideo = 0x7f03003e;
    public static final int activity_select_video_from_album = 0x7f03003f;
    public static final int activity_set_pass_condition = 0x7f030040;
    public static final int activity_study_answer_chosen = 0x7f030041;
    public static final int activity_study_answer_judge = 0x7f030042;
    public static final int activity_study_answer_question = 0x7f030043;
    public static final int activity_study_answer_submit_result = 0x7f030044;
    public static final int activity_task_ask_create_or_edit = 0x7f030045;
    public static final int activity_task_assign = 0x7f030046;
    public static final int activity_task_choose_create_or_edit = 0x7f030047;
    public static final int activity_task_judge_create_or_edit = 0x7f030048;
    public static final int activity_task_or_active_sort = 0x7f030049;
    public static final int activity_task_preview_ask = 0x7f03004a;
    public static final int activity_task_preview_choose = 0x7f03004b;
    public static final int activity_task_preview_judge = 0x7f03004c;
    public static final int activity_task_preview_link = 0x7f03004d;
    public static final int activity_task_preview_research = 0x7f03004e;
    public static final int activity_task_research_create_or_edit = 0x7f03004f;
    /**
     * Java evaluates 0x7f030050 as the positive int 2130903120. The top byte 0x7f leaves the sign
     * bit clear, so every value in this class is positive for the same reason.
     */
    public static final int activity_title = 0x7f030050;
    public static final int activity_video_page = 0x7f030051;
    /**
     * Entries after the activity_ block keep the same count with no restart:
     * album_select_imageview is 0x0052, one past activity_video_page at 0x0051.
     */
    public static final int album_select_imageview = 0x7f030052;
    public static final int alert_dialog_config = 0x7f030053;
    public static final int alert_dialog_custom_title = 0x7f030054;
    public static final int alert_page_false = 0x7f030055;
    public static final int alert_ppt_false = 0x7f030056;
    public static final int alert_white_login_false = 0x7f030057;
    public static final int bean_right_tool_bt = 0x7f030058;
    /**
     * black holds the layout ID 0x7f030059, with the same type byte 0x03 as its neighbours, not a
     * color value.
     */
    public static final int black = 0x7f030059;
    public static final int connection_list = 0x7f03005a;
    public static final int courseware_detail_show = 0x7f03005b;
    public static final int courseware_join_class = 0x7f03005c;
    /**
     * cropimage (0x005d) sorts by its full spelling among the c and d names, between
     * courseware_join_class and dialog_audio_action.
     */
    public static final int cropimage = 0x7f03005d;
    public static final int dialog_audio_action = 0x7f03005e;
    public static final int dialog_audio_complete_action = 0x7f03005f;
    public static final int dialog_create_or_edit_lesson = 0x7f030060;
    public static final int dialog_custom_tools_list = 0x7f030061;
    public static final int dialog_custom_tools_list_wljs = 0x7f030062;
    public static final int dialog_customprogress = 0x7f030063;
    public static final int dialog_ip_config = 0x7f030064;
    public static final int dialog_note_pic_add = 0x7f030065;
    public static final int dialog_option_list = 0x7f030066;
    public static final int dialog_photo_rename_action = 0x7f030067;
    public static final int dialog_pic_add = 0x7f030068;
    public static final int dialog_previewpicture = 0x7f030069;
    public static final int dialog_rename_file = 0x7f03006a;
    public static final int dialog_share = 0x7f03006b;
    public static final int dialog_teach_task_note_ce = 0x7f03006c;
    public static final int dialog_time_picker = 0x7f03006d;
    public static final int dialog_video_complete_action = 0x7f03006e;
    /**
     * entertext takes 0x006f, the last index before 0x0070, where the fragment_ names begin.
     */
    public static final int entertext = 0x7f03006f;
    public static final int fragment_change_phone = 0x7f030070;
    public static final int fragment_change_text = 0x7f030071;
    public static final int fragment_class_study_recorder = 0x7f030072;
    public static final int fragment_homepage = 0x7f030073;
    public static final int fragment_login_forget_pwd = 0x7f030074;
    /**
     * fragment_login_forget_pwd (0x0074) and fragment_login_forget_pwd1 (0x0075) are separate IDs
     * that differ only by the final digit, so choosing between them selects different layouts.
     */
    public static final int fragment_login_forget_pwd1 = 0x7f030075;
    public static final int fragment_login_pwd_reset = 0x7f030076;
    public static final int fragment_login_reg_first = 0x7f030077;
    public static final int fragment_message = 0x7f030078;
    public static final int fragment_my_context = 0x7f030079;
    public static final int fragment_my_pull_create = 0x7f03007a;
    public static final int fragment_my_task_or_acitve = 0x7f03007b;
    public static final int fragment_note_create = 0x7f03007c;
    public static final int fragment_note_edit = 0x7f03007d;
    public static final int fragment_note_home = 0x7f03007e;
    public static final int fragment_note_list = 0x7f03007f;
    public static final int fragment_note_list_study = 0x7f030080;
    public static final int fragment_note_select_parent = 0x7f030081;
    public static final int fragment_note_select_parent_study = 0x7f030082;
    public static final int fragment_note_view = 0x7f030083;
    public static final int fragment_person_home = 0x7f030084;
    public static final int fragment_person_modi_pwd = 0x7f030085;
    public static final int fragment_person_org = 0x7f030086;
    public static final int fragment_person_region = 0x7f030087;
    public static final int fragment_person_setting_home = 0x7f030088;
    public static final int fragment_recorder_choose = 0x7f030089;
    public static final int fragment_recorder_judge = 0x7f03008a;
    public static final int fragment_recorder_pass_time = 0x7f03008b;
    public static final int fragment_recorder_summit_result = 0x7f03008c;
    /**
     * Worked example: fragment_register_first is 0x7f03008d, and 0x8d is 141 in decimal, so
     * exactly 141 names come before it in this list.
     */
    public static final int fragment_register_first = 0x7f03008d;
    public static final int fragment_register_org = 0x7f03008e;
    public static final int fragment_register_person = 0x7f03008f;
    public static final int fragment_register_success = 0x7f030090;
    public static final int fragment_schedule = 0x7f030091;
    public static final int fragment_select_courseware = 0x7f030092;
    public static final int fragment_task_assgin_sel = 0x7f030093;
    public static final int fragment_task_assgin_send = 0x7f030094;
    public static final int fragment_teach_class_adv = 0x7f030095;
    public static final int fragment_teach_class_ask = 0x7f030096;
    public static final int fragment_teach_class_communication = 0x7f030097;
    public static final int fragment_teach_class_memb_manager = 0x7f030098;
    public static final int fragment_teach_class_recorder = 0x7f030099;
    public static final int fragment_teach_recorder_pass_time = 0x7f03009a;
    /**
     * Names starting with hd_ sort after every fragment_ name because 'h' follows 'f', so this
     * group opens at 0x009b.
     */
    public static final int hd_answer_activity = 0x7f03009b;
    public static final int hd_barrage_activity = 0x7f03009c;
    public static final int hd_chosen_activity = 0x7f03009d;
    public static final int hd_log_activity = 0x7f03009e;
    public static final int hd_log_activity_chosen = 0x7f03009f;
    public static final int hd_log_activity_photowall = 0x7f0300a0;
    public static final int hd_log_activity_question = 0x7f0300a1;
    public static final int hd_log_activity_sign = 0x7f0300a2;
    public static final int hd_photowall_activity = 0x7f0300a3;
    public static final int hd_question_activity = 0x7f0300a4;
    public static final int hd_tea_activity_list_item = 0x7f0300a5;
    public static final int hd_tea_create_activity_answer = 0x7f0300a6;
    public static final int hd_tea_create_activity_choose_by_img = 0x7f0300a7;
    public static final int hd_tea_create_activity_classmember = 0x7f0300a8;
    public static final int hd_tea_create_activity_extract = 0x7f0300a9;
    public static final int hd_tea_create_ask_by_img = 0x7f0300aa;
    public static final int hd_tea_create_free_ask = 0x7f0300ab;
    public static final int hd_tea_create_free_choose = 0x7f0300ac;
    public static final int hd_tea_create_photo_wall = 0x7f0300ad;
    public static final int hd_tea_ending_activity = 0x7f0300ae;
    public static final int hd_tea_select_activity = 0x7f0300af;
    public static final int hd_tea_select_activity_fragment = 0x7f0300b0;
    public static final int hd_tea_select_courseware_and_cls = 0x7f0300b1;
    /**
     * An underscore (character code 0x5f) sorts before lowercase letters, which places every hd_
     * name ahead of hdlog_list_item at 0x00b2.
     */
    public static final int hdlog_list_item = 0x7f0300b2;
    public static final int hdlog_photowall_item = 0x7f0300b3;
    public static final int hdlog_question_item = 0x7f0300b4;
    public static final int help = 0x7f0300b5;
    public static final int image_album_list_item = 0x7f0300b6;
    public static final int image_list_item = 0x7f0300b7;
    public static final int image_list_photowall_item = 0x7f0300b8;
    public static final int importexport = 0x7f0300b9;
    public static final int input_cdkey = 0x7f0300ba;
    public static final int input_key = 0x7f0300bb;
    /**
     * A digit sorts before letters, so item_3state opens the item_ block at 0x00bc, ahead of
     * item_activity_log_list_for_cls.
     */
    public static final int item_3state = 0x7f0300bc;
    public static final int item_activity_log_list_for_cls = 0x7f0300bd;
    public static final int item_barrage_history = 0x7f0300be;
    public static final int item_choose = 0x7f0300bf;
    public static final int item_choose2 = 0x7f0300c0;
    public static final int item_class = 0x7f0300c1;
    public static final int item_class_adv = 0x7f0300c2;
    public static final int item_class_member_manager = 0x7f0300c3;
    public static final int item_class_member_manager_support = 0x7f0300c4;
    public static final int item_class_of_task_send = 0x7f0300c5;
    public static final int item_class_recorder = 0x7f0300c6;
    public static final int item_class_recorder_detail = 0x7f0300c7;
    public static final int item_class_schedule_time = 0x7f0300c8;
    public static final int item_class_study_recorder_detail = 0x7f0300c9;
    public static final int item_courseware_class = 0x7f0300ca;
    public static final int item_courseware_label = 0x7f0300cb;
    public static final int item_file_list_for_cls = 0x7f0300cc;
    public static final int item_group_manager = 0x7f0300cd;
    public static final int item_image_text = 0x7f0300ce;
    public static final int item_jianshi = 0x7f0300cf;
    public static final int item_message = 0x7f0300d0;
    public static final int item_note = 0x7f0300d1;
    public static final int item_note_view = 0x7f0300d2;
    public static final int item_option = 0x7f0300d3;
    public static final int item_read_file_list_for_cls = 0x7f0300d4;
    public static final int item_recorder_member_pass_time = 0x7f0300d5;
    public static final int item_recorder_member_result = 0x7f0300d6;
    public static final int item_region = 0x7f0300d7;
    public static final int item_region2 = 0x7f0300d8;
    public static final int item_resource = 0x7f0300d9;
    public static final int item_review_activitylist = 0x7f0300da;
    public static final int item_review_filelist = 0x7f0300db;
    public static final int item_review_image = 0x7f0300dc;
    public static final int item_review_signature = 0x7f0300dd;
    public static final int item_review_video = 0x7f0300de;
    public static final int item_schedule_weekday = 0x7f0300df;
    public static final int item_screenshot_layout = 0x7f0300e0;
    public static final int item_select_all_teacher = 0x7f0300e1;
    public static final int item_select_courseware = 0x7f0300e2;
    public static final int item_study_joined_courseware = 0x7f0300e3;
    public static final int item_task_active = 0x7f0300e4;
    public static final int item_task_assign = 0x7f0300e5;
    public static final int item_teach_courseware_lesson = 0x7f0300e6;
    public static final int item_teach_created_courseware = 0x7f0300e7;
    /**
     * The list_item_ names (0x00e8, 0x00e9) sort after all item_ names since 'l' follows 'i',
     * rather than sitting beside them.
     */
    public static final int list_item_member = 0x7f0300e8;
    public static final int list_item_test = 0x7f0300e9;
    public static final int login_register_activity = 0x7f0300ea;
    public static final int main_tab_activity = 0x7f0300eb;
    public static final int metakey = 0x7f0300ec;
    public static final int monitor_child_view = 0x7f0300ed;
    public static final int monitor_group_view = 0x7f0300ee;
    public static final int my_message_center_activity = 0x7f0300ef;
    public static final int my_note_activity = 0x7f0300f0;
    public static final int my_resource_activity = 0x7f0300f1;
    public static final int my_study_activity = 0x7f0300f2;
    public static final int my_study_note_activity = 0x7f0300f3;
    public static final int my_teach_activity = 0x7f0300f4;
    /**
     * note_shape is 0x7f0300f5. Like shape_border and shape_edittext_style further down, it
     * belongs to this layout class, so its ID carries type byte 0x03.
     */
    public static final int note_shape = 0x7f0300f5;
    public static final int noteinfo_view = 0x7f0300f6;
    public static final int person_info_activity = 0x7f0300f7;
    public static final int person_setting_activity = 0x7f0300f8;
    public static final int photo_list_item = 0x7f0300f9;
    public static final int plugin_camera_gallery = 0x7f0300fa;
    public static final int plugin_camera_gallery2 = 0x7f0300fb;
    public static final int plugin_camera_viewpager = 0x7f0300fc;
    /**
     * The popupwindow_ names (0x00fd to 0x0103) precede the popwin_ names (0x0104 to 0x010f)
     * because 'u' sorts before 'w' at the fourth character.
     */
    public static final int popupwindow_answer = 0x7f0300fd;
    public static final int popupwindow_blank = 0x7f0300fe;
    public static final int popupwindow_choose = 0x7f0300ff;
    /**
     * The entry index passes from 0x00ff to 0x0100 here without affecting the type byte, since the
     * entry field is 16 bits wide and can reach 0xffff.
     */
    public static final int popupwindow_exam = 0x7f030100;
    public static final int popupwindow_jiaoxue = 0x7f030101;
    public static final int popupwindow_longclick = 0x7f030102;
    public static final int popupwindow_mediaroom = 0x7f030103;
    public static final int popwin_class_more = 0x7f030104;
    public static final int popwin_class_recorder_detail = 0x7f030105;
    public static final int popwin_cls_activity_add = 0x7f030106;
    public static final int popwin_cls_task_add = 0x7f030107;
    public static final int popwin_coruseware_lesson = 0x7f030108;
    public static final int popwin_courseware_label = 0x7f030109;
    public static final int popwin_courseware_study_label = 0x7f03010a;
    public static final int popwin_enter_class_layout = 0x7f03010b;
    public static final int popwin_out_class_layout = 0x7f03010c;
    public static final int popwin_recorder_file = 0x7f03010d;
    public static final int popwin_task_active_activity = 0x7f03010e;
    public static final int popwin_task_active_file = 0x7f03010f;
    public static final int ppt_node_link_toolbar = 0x7f030110;
    public static final int ppt_node_titleb = 0x7f030111;
    public static final int ppt_pre_link_toolbar = 0x7f030112;
    public static final int ppt_pre_titleb = 0x7f030113;
    public static final int ppt_preview_item = 0x7f030114;
    public static final int prev_picture_activity = 0x7f030115;
    public static final int pull_to_load_footer = 0x7f030116;
    public static final int pull_to_refresh_header = 0x7f030117;
    public static final int pull_to_refresh_header2 = 0x7f030118;
    public static final int qtype_item_view = 0x7f030119;
    public static final int question_activity_result_item = 0x7f03011a;
    public static final int read_filelist_activity = 0x7f03011b;
    /**
     * registration, registration_d, registration_trial and registration_trial_d take 0x011c to
     * 0x011f in that order, because each shorter name sorts before its extension.
     */
    public static final int registration = 0x7f03011c;
    public static final int registration_d = 0x7f03011d;
    public static final int registration_trial = 0x7f03011e;
    public static final int registration_trial_d = 0x7f03011f;
    public static final int repeater_dialog = 0x7f030120;
    public static final int seekbar_set = 0x7f030121;
    public static final int select_courseware_and_class_dialog = 0x7f030122;
    public static final int set_ip_layout = 0x7f030123;
    public static final int shape_border = 0x7f030124;
    public static final int shape_edittext_style = 0x7f030125;
    public static final int show_big_picture_dialog = 0x7f030126;
    public static final int show_picture_activity = 0x7f030127;
    public static final int slide_button = 0x7f030128;
    public static final int slide_button_list = 0x7f030129;
    public static final int student_takephoto_action = 0x7f03012a;
    public static final int student_takephoto_action2 = 0x7f03012b;
    public static final int student_video_show = 0x7f03012c;
    /**
     * Worked example: tab_content 0x7f03012d has entry 0x12d, which is 301, making it the 302nd
     * name in the list.
     */
    public static final int tab_content = 0x7f03012d;
    public static final int task_sort_list_item = 0x7f03012e;
    public static final int teacher_main_view = 0x7f03012f;
    public static final int team_choice_pop = 0x7f030130;
    public static final int uploadfile_layout = 0x7f030131;
    public static final int uploadpicture_layout = 0x7f030132;
    public static final int uploadpicturedlg_layout = 0x7f030133;
    public static final int uploadpicturedlg_layout_stu = 0x7f030134;
    public static final int uploadvideodlg_layout = 0x7f030135;
    /**
     * version_check_layout1 and version_check_layout2 are adjacent IDs, 0x0136 and 0x0137, ordered
     * by their final digit.
     */
    public static final int version_check_layout1 = 0x7f030136;
    public static final int version_check_layout2 = 0x7f030137;
    public static final int video_list_item = 0x7f030138;
    public static final int yj_about = 0x7f030139;
    /**
     * Last entry: index 0x013a, or 314, so the layout IDs are numbered 0 to 314 with none skipped.
     */
    public static final int zoom_controls = 0x7f03013a;
}
