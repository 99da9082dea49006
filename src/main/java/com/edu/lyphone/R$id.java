/*
 * Holds named int constants that are Android resource ids, for callers to pass wherever an API
 * takes an id, such as View.findViewById or View.setTag(int, Object). The class has no methods and
 * no mutable state, and every field is public static final, so reading one needs no setup and no
 * call order. Every value begins with 0x7f0b. In Android's package-type-entry id layout the top
 * byte 0x7f marks an application resource and the low 16 bits are the entry, so all values are
 * positive and none equals 0 or View.NO_ID (-1). Fields are listed by name, not by value, so lines
 * next to each other are often far apart in number.
 */
package com.edu.lyphone;

/**
 * Each field is a constant variable in the Java sense: a final primitive with a constant
 * initializer. Code that refers to one takes its number when that code is compiled. A value
 * changed here reaches another class only after that class is compiled again. Being constant
 * expressions, the fields can also serve as switch case labels. If two of them ever held the same
 * number, a switch listing both would fail to compile with a duplicate-label error.
 */
public final class R$id {
	/**
	 * FILL (0x7f0b0024, entry 36) and STROKE (0x7f0b0025, entry 37) are numerically adjacent but
	 * not adjacent in the listing. Uppercase-led names sort ahead of lowercase ones, so
	 * ItemImage_jianshi, the L2R_D/T2D_R pair and the LinearLayout names fall between them. A
	 * field's place in this list says nothing about its value.
	 */
	public static final int FILL = 0x7f0b0024;
	public static final int ItemImage_jianshi = 0x7f0b0321;
	/**
	 * L2R_D (0x7f0b001a) and T2D_R (0x7f0b001b) are entries 26 and 27, straight after TAG_KEY_TMP4
	 * at 25. bar, horbar, pie, processbar, draw, un_draw, rect and roundrect then run from 28 to
	 * 35, and FILL and STROKE follow at 36 and 37. A switch over these needs one case label per
	 * name, because nothing here lets one value be derived from another.
	 */
	public static final int L2R_D = 0x7f0b001a;
	/**
	 * LinearLayout01 (0x7f0b0221), LinearLayout1 (0x7f0b01e2) and LinearLayout2 (0x7f0b01e1) are
	 * three separate names with three different values. The leading zero makes LinearLayout01 a
	 * name of its own. LinearLayout2 is one below LinearLayout1, so the digit suffix gives neither
	 * the numeric order nor a fixed step.
	 */
	public static final int LinearLayout01 = 0x7f0b0221;
	public static final int LinearLayout1 = 0x7f0b01e2;
	public static final int LinearLayout2 = 0x7f0b01e1;
	public static final int STROKE = 0x7f0b0025;
	public static final int T2D_R = 0x7f0b001b;
	/**
	 * The ten TAG_KEY names hold the consecutive entries 16 to 25. TAG_KEY_ID is lowest at
	 * 0x7f0b0010 and TAG_KEY_TMP4 highest at 0x7f0b0019, while TAG_KEY_DATE (0x7f0b0014) is listed
	 * first because of its name. Used as a key for View.setTag(int, Object), each passes Android's
	 * rule that a key's top byte be at least 2: 0x7f0b0010 >>> 24 is 0x7f, or 127. Keys smaller
	 * than that throw IllegalArgumentException. Setting the same key on one view again replaces
	 * the earlier tag.
	 */
	public static final int TAG_KEY_DATE = 0x7f0b0014;
	public static final int TAG_KEY_ID = 0x7f0b0010;
	public static final int TAG_KEY_INDEX = 0x7f0b0011;
	public static final int TAG_KEY_MAP = 0x7f0b0012;
	public static final int TAG_KEY_STATUS = 0x7f0b0013;
	public static final int TAG_KEY_TIME = 0x7f0b0015;
	public static final int TAG_KEY_TMP1 = 0x7f0b0016;
	public static final int TAG_KEY_TMP2 = 0x7f0b0017;
	public static final int TAG_KEY_TMP3 = 0x7f0b0018;
	public static final int TAG_KEY_TMP4 = 0x7f0b0019;
	/**
	 * aboutContext (0x7f0b03ff), about_back_button (0x7f0b002a), about_version_code (0x7f0b000e)
	 * and aboutbtn (0x7f0b00e8) share a prefix but not a range of values. The underscore forms and
	 * the camel-case forms are distinct Java identifiers, so the exact spelling decides which id a
	 * caller gets.
	 */
	public static final int aboutContext = 0x7f0b03ff;
	public static final int about_back_button = 0x7f0b002a;
	public static final int about_version_code = 0x7f0b000e;
	public static final int aboutbtn = 0x7f0b00e8;
	public static final int accontView = 0x7f0b0258;
	public static final int account = 0x7f0b0307;
	public static final int accountId = 0x7f0b0159;
	public static final int accountPanel = 0x7f0b006f;
	public static final int accountView = 0x7f0b0230;
	public static final int accountlay = 0x7f0b01fc;
	public static final int actionPanel = 0x7f0b0062;
	public static final int actionTxtView = 0x7f0b0389;
	public static final int actionView = 0x7f0b02e3;
	/**
	 * action_crop is 0x7f0b040b, action_save 0x7f0b040c and action_drop 0x7f0b040d, so save lies
	 * numerically between crop and drop. A range test such as id >= action_crop && id <=
	 * action_drop would match all three. Comparing against each name matches only the one
	 * intended.
	 */
	public static final int action_crop = 0x7f0b040b;
	public static final int action_drop = 0x7f0b040d;
	public static final int action_save = 0x7f0b040c;
	/**
	 * Each name ending in Box sits exactly one below its partner here. activeScreenChangeBox is
	 * 0x7f0b00f3 and activeScreenChange 0x7f0b00f4; activeScreenRefreshBox is 0x7f0b00f5 and
	 * activeScreenRefresh 0x7f0b00f6. The cloudPZ, cloudSL, fileChange, objChange, pptBZ, pptYL,
	 * uploadPic, uploadVideo, takePhoto, takePicture, exit, assignBtn and sortBtn pairs show the
	 * same gap of one. Nothing in the class ties those numbers together, though, so each id is
	 * taken by its name rather than by adding or subtracting 1.
	 */
	public static final int activeScreenChange = 0x7f0b00f4;
	public static final int activeScreenChangeBox = 0x7f0b00f3;
	public static final int activeScreenRefresh = 0x7f0b00f6;
	public static final int activeScreenRefreshBox = 0x7f0b00f5;
	public static final int activeTabView = 0x7f0b0168;
	public static final int activityName = 0x7f0b02d0;
	/**
	 * activity_main_bigscreen_titlebar (0x7f0b03a4) and activity_main_titlebar_fliper (0x7f0b03a7)
	 * have the pptbz back and refresh buttons (0x03a5, 0x03a6) between them. The pptyl back and
	 * refresh buttons follow at 0x03a8 and 0x03a9. A check on this range would therefore also
	 * match the four button ids.
	 */
	public static final int activity_main_bigscreen_titlebar = 0x7f0b03a4;
	public static final int activity_main_titlebar_fliper = 0x7f0b03a7;
	/**
	 * By value, the add* action views run addActiveLinkView 0x0393, addActivityLocalView 0x0394,
	 * addLocalView 0x0395, addChooseView 0x0396, addJudgeView 0x0397, addAskView 0x0398,
	 * addResearchView 0x0399 and addLinkView 0x039a, all under the 0x7f0b prefix. That order
	 * differs from the alphabetical listing. addActiveLinkView and addLinkView, though similar in
	 * name, are seven entries apart.
	 */
	public static final int addActiveLinkView = 0x7f0b0393;
	public static final int addActivityLocalView = 0x7f0b0394;
	public static final int addAskView = 0x7f0b0398;
	public static final int addAttachLayout = 0x7f0b0251;
	public static final int addBtn = 0x7f0b007b;
	public static final int addChooseView = 0x7f0b0396;
	/**
	 * addFromAlbum, addFromCam and addFromServer hold 0x7f0b0214 to 0x7f0b0216. addRecorderVideo
	 * (0x0217) comes before addRecorderAudio (0x0218) in value, the reverse of their order in this
	 * list.
	 */
	public static final int addFromAlbum = 0x7f0b0214;
	public static final int addFromCam = 0x7f0b0215;
	public static final int addFromServer = 0x7f0b0216;
	public static final int addItemBtn = 0x7f0b004a;
	public static final int addJudgeView = 0x7f0b0397;
	public static final int addLinkView = 0x7f0b039a;
	public static final int addLocalView = 0x7f0b0395;
	/**
	 * The addPIcView ids are not one run. The unnumbered addPIcView is 0x7f0b0154, addPIcView1 to
	 * addPIcView4 are 0x7f0b01bf to 0x7f0b01c2, and addPIcView5 to addPIcView8 are 0x7f0b0241 to
	 * 0x7f0b0244. Computing addPIcView1 + 4 gives 0x7f0b01c3, which is myAnswerPicView1, not
	 * addPIcView5. To step through the eight by index, an int array that names each one gives the
	 * right id for every position.
	 */
	public static final int addPIcView = 0x7f0b0154;
	public static final int addPIcView1 = 0x7f0b01bf;
	public static final int addPIcView2 = 0x7f0b01c0;
	public static final int addPIcView3 = 0x7f0b01c1;
	public static final int addPIcView4 = 0x7f0b01c2;
	public static final int addPIcView5 = 0x7f0b0241;
	public static final int addPIcView6 = 0x7f0b0242;
	public static final int addPIcView7 = 0x7f0b0243;
	public static final int addPIcView8 = 0x7f0b0244;
	public static final int addRecorderAudio = 0x7f0b0218;
	public static final int addRecorderVideo = 0x7f0b0217;
	public static final int addResearchView = 0x7f0b0399;
	public static final int addStudent = 0x7f0b02ae;
	public static final int addView = 0x7f0b0311;
	public static final int addrView = 0x7f0b014c;
	public static final int admireTxt = 0x7f0b0381;
	public static final int advBody = 0x7f0b02fc;
	public static final int advRadio = 0x7f0b00b2;
	public static final int advSubmit = 0x7f0b0059;
	public static final int advTime = 0x7f0b0300;
	public static final int advTitle = 0x7f0b02fd;
	public static final int advback = 0x7f0b0058;
	public static final int adviceView = 0x7f0b0238;
	public static final int album_item = 0x7f0b02dd;
	public static final int allCheck = 0x7f0b0076;
	public static final int allPanel = 0x7f0b018d;
	public static final int allSelBtn = 0x7f0b024d;
	public static final int allTeacherList = 0x7f0b029e;
	public static final int allowOtherStudentView = 0x7f0b0150;
	/**
	 * From questionTitle at 0x7f0b01a9 to addPIcView4 at 0x7f0b01c2 the entries form one unbroken
	 * run. questionTitle, questionBody and questionPicView1 to 4 come first, then questionType,
	 * answerArea, selItemArea, resultArea, answerTrue, myAnswer, chosenResultArea and realAnswer.
	 * analysisArea (0x01b7), analysisBody, analysisPicView1 to 4, judgeTrue (0x01bd) and
	 * judgeFalse (0x01be) follow, then the first four addPIcView ids.
	 */
	public static final int analysisArea = 0x7f0b01b7;
	public static final int analysisBody = 0x7f0b01b8;
	public static final int analysisPicView1 = 0x7f0b01b9;
	public static final int analysisPicView2 = 0x7f0b01ba;
	public static final int analysisPicView3 = 0x7f0b01bb;
	public static final int analysisPicView4 = 0x7f0b01bc;
	public static final int analysisView = 0x7f0b01d7;
	public static final int answerArea = 0x7f0b01b0;
	public static final int answerBtn = 0x7f0b038c;
	public static final int answerLayout = 0x7f0b034f;
	/**
	 * answerPIcView1 to 4 (0x7f0b01d3 to 0x7f0b01d6) and answerPicView1 to 4 (0x7f0b0282 to
	 * 0x7f0b0285) differ only in the case of one letter, yet they are eight distinct ids. Swapping
	 * one spelling for the other still compiles and silently targets the other set of views.
	 * itemPIcView1 to 4 (0x01ce to 0x01d1) use the same capital I.
	 */
	public static final int answerPIcView1 = 0x7f0b01d3;
	public static final int answerPIcView2 = 0x7f0b01d4;
	public static final int answerPIcView3 = 0x7f0b01d5;
	public static final int answerPIcView4 = 0x7f0b01d6;
	public static final int answerPicLayout = 0x7f0b0281;
	public static final int answerPicView1 = 0x7f0b0282;
	public static final int answerPicView2 = 0x7f0b0283;
	public static final int answerPicView3 = 0x7f0b0284;
	public static final int answerPicView4 = 0x7f0b0285;
	public static final int answerTrue = 0x7f0b01b3;
	public static final int answerView = 0x7f0b01d2;
	public static final int answerbox = 0x7f0b02c1;
	public static final int answercalculateBtn = 0x7f0b0372;
	public static final int answerpanel = 0x7f0b02c0;
	public static final int askRadio = 0x7f0b00b1;
	public static final int assignBtn = 0x7f0b016d;
	public static final int assignBtnBox = 0x7f0b016c;
	public static final int assignView = 0x7f0b03a2;
	public static final int audio_back = 0x7f0b0052;
	public static final int audio_player_button = 0x7f0b0053;
	public static final int audio_time = 0x7f0b0051;
	/**
	 * auto_focus is 0x7f0b0000. Its entry index is 0, but the full value is not 0, so it does not
	 * collide with Android's use of 0 to mean no resource.
	 */
	public static final int auto_focus = 0x7f0b0000;
	public static final int auto_link = 0x7f0b00e3;
	/**
	 * back (0x7f0b00c8), backBtn (0x7f0b0136), backView (0x7f0b017f), back_button (0x7f0b0196) and
	 * backbtn (0x7f0b00a5) are five separate ids. backBtn and backbtn differ only in letter case.
	 * Passing the wrong one to findViewById looks up a different id, which returns null if that id
	 * is not in the hierarchy searched.
	 */
	public static final int back = 0x7f0b00c8;
	public static final int backBtn = 0x7f0b0136;
	public static final int backView = 0x7f0b017f;
	public static final int back_button = 0x7f0b0196;
	public static final int backbtn = 0x7f0b00a5;
	public static final int bar = 0x7f0b001c;
	public static final int barView = 0x7f0b0402;
	public static final int barrageActivityArea = 0x7f0b02d2;
	public static final int barrageBtn = 0x7f0b02d3;
	public static final int barrageItem = 0x7f0b02f3;
	public static final int beginClassBtn = 0x7f0b0233;
	/**
	 * From beginanswerBtn at 0x7f0b0370 to chosenFreeBtn at 0x7f0b0392 the entries are
	 * consecutive. The listing scatters them across the alphabet: the radiogroup and radiobutton
	 * ids, the exam, teach and Txt names, the Btn names from guangboBtn to stucontrolBtn, and the
	 * question and chosen image or free buttons. A numeric range over them would also take in
	 * answercalculateBtn (0x0372) and the yaokong and zhanshi buttons (0x0373, 0x0374).
	 */
	public static final int beginanswerBtn = 0x7f0b0370;
	public static final int beginexamBtn = 0x7f0b0378;
	public static final int begingrabanswerBtn = 0x7f0b0371;
	public static final int beginteachBtn = 0x7f0b037c;
	public static final int bodyArea = 0x7f0b028e;
	public static final int bodyView = 0x7f0b02b5;
	public static final int bodyarea = 0x7f0b00ee;
	public static final int bottomArea = 0x7f0b01f6;
	public static final int bottomBtnArea = 0x7f0b0116;
	public static final int bottomView = 0x7f0b02b6;
	public static final int bottom_layout = 0x7f0b0197;
	public static final int bottompanel = 0x7f0b03d6;
	public static final int bt_arrow = 0x7f0b01ea;
	public static final int bt_ic = 0x7f0b01e8;
	public static final int bt_text = 0x7f0b01e9;
	public static final int btnArea = 0x7f0b0075;
	public static final int btnPanel = 0x7f0b0169;
	public static final int btnStartStop = 0x7f0b013b;
	public static final int bufferView = 0x7f0b026f;
	public static final int buttonArea = 0x7f0b00cf;
	/**
	 * buttonClearRepeater (0x7f0b03c8) is one above buttonSaveRepeater (0x7f0b03c7).
	 * buttonSendText through buttonTextDelete fill 0x0222 to 0x0226, after textEnterText (0x0220)
	 * and LinearLayout01 (0x0221). buttonImport (0x02e7) and buttonExport (0x02e9) have
	 * textExportPath (0x02e8) between them.
	 */
	public static final int buttonClearRepeater = 0x7f0b03c8;
	public static final int buttonCopyList = 0x7f0b035e;
	public static final int buttonExport = 0x7f0b02e9;
	public static final int buttonImport = 0x7f0b02e7;
	public static final int buttonNewList = 0x7f0b035d;
	public static final int buttonNextEntry = 0x7f0b0224;
	public static final int buttonPreviousEntry = 0x7f0b0223;
	public static final int buttonSaveRepeater = 0x7f0b03c7;
	public static final int buttonSend = 0x7f0b0358;
	public static final int buttonSendText = 0x7f0b0222;
	public static final int buttonSendWithoutSaving = 0x7f0b0225;
	public static final int buttonTextDelete = 0x7f0b0226;
	public static final int button_back = 0x7f0b01db;
	public static final int button_capture_video = 0x7f0b0137;
	public static final int buttonarea = 0x7f0b02bc;
	/**
	 * Capture-screen ids run together by value. main 0x0130, videoPreview 0x0131 and
	 * camera_preview 0x0132 come first, then progressBar, timeView, grtherPanel and backBtn
	 * (0x0136). button_capture_video, comfirnPanel, surfaceview, cancelView and btnStartStop
	 * (0x013b) follow. Names are used exactly as spelled; grtherPanel and comfirnPanel are
	 * identifiers of their own.
	 */
	public static final int camera_preview = 0x7f0b0132;
	/**
	 * The cancel ids do not share a range. cancel is 0x7f0b02ec, cancelBtn 0x7f0b0163,
	 * cancelSelBtn 0x7f0b024c, cancelShare 0x7f0b0038, cancelTxt 0x7f0b0208, cancelView 0x7f0b013a
	 * and canceldelete 0x7f0b03e4.
	 */
	public static final int cancel = 0x7f0b02ec;
	public static final int cancelBtn = 0x7f0b0163;
	public static final int cancelSelBtn = 0x7f0b024c;
	public static final int cancelShare = 0x7f0b0038;
	public static final int cancelTxt = 0x7f0b0208;
	public static final int cancelView = 0x7f0b013a;
	public static final int canceldelete = 0x7f0b03e4;
	public static final int cdkey = 0x7f0b02ea;
	public static final int centerpanel = 0x7f0b03e1;
	public static final int changePageFalseOK = 0x7f0b01e7;
	public static final int change_kj = 0x7f0b0119;
	public static final int chart1 = 0x7f0b0097;
	public static final int chartView = 0x7f0b027f;
	public static final int checkBtn = 0x7f0b030a;
	public static final int checkCodeView = 0x7f0b0228;
	public static final int checkView = 0x7f0b0050;
	/**
	 * checkboxShift (0x7f0b0354), checkboxCtrl (0x0355) and checkboxAlt (0x0356) run in the
	 * reverse of their listed order. spinnerKeySelect, buttonSend, textKeyDesc, spinnerKeysInList,
	 * spinnerLists, textListName, buttonNewList and buttonCopyList continue to 0x035e.
	 */
	public static final int checkboxAlt = 0x7f0b0356;
	public static final int checkboxCtrl = 0x7f0b0355;
	public static final int checkboxShift = 0x7f0b0354;
	public static final int chooseView = 0x7f0b01da;
	public static final int choosedbt = 0x7f0b01e0;
	public static final int chosenFreeBtn = 0x7f0b0392;
	public static final int chosenImgBtn = 0x7f0b0391;
	public static final int chosenResultArea = 0x7f0b01b5;
	public static final int chosenbox = 0x7f0b02ba;
	public static final int chosenpanel = 0x7f0b02b9;
	public static final int chosentitle = 0x7f0b02bb;
	public static final int cityListView = 0x7f0b026d;
	public static final int classArea = 0x7f0b01f4;
	public static final int classDetail = 0x7f0b00aa;
	public static final int classList = 0x7f0b00e6;
	public static final int classManagerView = 0x7f0b039c;
	public static final int className = 0x7f0b01f5;
	public static final int classNameView = 0x7f0b0318;
	public static final int classRadioNavigation = 0x7f0b00ae;
	public static final int classSelectArea = 0x7f0b02d5;
	public static final int classTea = 0x7f0b01f1;
	public static final int classTimeh = 0x7f0b01f3;
	public static final int classTimey = 0x7f0b01f2;
	public static final int classTitle = 0x7f0b00a9;
	public static final int classView = 0x7f0b030b;
	public static final int class_adv_detail = 0x7f0b0301;
	public static final int classesPanel = 0x7f0b034a;
	public static final int classesParentView = 0x7f0b0349;
	public static final int clearBufView = 0x7f0b026e;
	public static final int clearall = 0x7f0b0028;
	public static final int closeBtn = 0x7f0b0189;
	public static final int cloudPZ = 0x7f0b00d6;
	public static final int cloudPZBox = 0x7f0b00d5;
	public static final int cloudSL = 0x7f0b00d4;
	public static final int cloudSLBox = 0x7f0b00d3;
	public static final int clsDetailLayout = 0x7f0b0297;
	public static final int clsDetailView = 0x7f0b039d;
	public static final int clsExitView = 0x7f0b039e;
	public static final int clsImage = 0x7f0b0341;
	public static final int clsManagerSupport = 0x7f0b02ab;
	public static final int clsManagerTeacher = 0x7f0b02aa;
	public static final int clsName = 0x7f0b01f9;
	public static final int clsTime = 0x7f0b0088;
	public static final int clsnamelay = 0x7f0b01f8;
	public static final int comfirnPanel = 0x7f0b0138;
	public static final int communicationRadio = 0x7f0b00b0;
	public static final int completeBtn = 0x7f0b020a;
	public static final int conditionNull = 0x7f0b01a3;
	public static final int conditionReadTime = 0x7f0b01a8;
	public static final int conditionResultSubmit = 0x7f0b01a7;
	public static final int conditionResultTrue = 0x7f0b01a6;
	public static final int containerLayout = 0x7f0b0026;
	public static final int content = 0x7f0b005f;
	public static final int contentName = 0x7f0b004e;
	public static final int contentView = 0x7f0b004f;
	public static final int contenttxt = 0x7f0b03b7;
	public static final int context = 0x7f0b02fe;
	public static final int contextView = 0x7f0b007a;
	public static final int copyright1 = 0x7f0b03c1;
	public static final int copyright2 = 0x7f0b0368;
	public static final int coursewareDeclareView = 0x7f0b039b;
	public static final int coursewareImgView = 0x7f0b033d;
	public static final int coursewareName = 0x7f0b00a8;
	public static final int coursewareSelectArea = 0x7f0b02d4;
	public static final int createBtn = 0x7f0b0252;
	public static final int createView = 0x7f0b0165;
	public static final int croppanel = 0x7f0b03de;
	public static final int curPwdView = 0x7f0b0264;
	public static final int customInfoView = 0x7f0b02a7;
	public static final int customTimeView = 0x7f0b02a8;
	public static final int custom_button_list = 0x7f0b020f;
	public static final int dataFilterBtn = 0x7f0b0149;
	public static final int dataPanel = 0x7f0b0162;
	public static final int dateArea = 0x7f0b0290;
	public static final int dateListView = 0x7f0b0295;
	public static final int datePicker = 0x7f0b0164;
	/**
	 * decode, decode_failed, decode_succeeded, encode_failed, encode_succeeded,
	 * launch_product_query, quit, restart_preview, return_scan_result and the two
	 * search_book_contents names take entries 1 to 11, in that order, right after auto_focus at 0.
	 * These twelve values are all different, so any of them can appear together as case labels in
	 * one switch.
	 */
	public static final int decode = 0x7f0b0001;
	public static final int decode_failed = 0x7f0b0002;
	public static final int decode_succeeded = 0x7f0b0003;
	public static final int defaultDownloadView = 0x7f0b0270;
	public static final int delBtn = 0x7f0b0063;
	public static final int delItemBtn = 0x7f0b0049;
	public static final int delView = 0x7f0b0250;
	public static final int deleteBtn = 0x7f0b020b;
	public static final int deletelayout = 0x7f0b03e2;
	public static final int deletepanel = 0x7f0b03e0;
	public static final int deletephoto = 0x7f0b03e3;
	/**
	 * Each detail field here comes one entry after its panel. namePanel 0x0069 precedes detailName
	 * 0x006a, sexPanel 0x006b precedes detailSex 0x006c, and numPanel, accountPanel, phonePanel
	 * and emailPanel likewise precede detailNum, detailAccount, detailPhone and detailEmail
	 * (0x0074). detailView (0x005d) and detailArea (0x00a7) lie outside that run.
	 */
	public static final int detailAccount = 0x7f0b0070;
	public static final int detailArea = 0x7f0b00a7;
	public static final int detailEmail = 0x7f0b0074;
	public static final int detailName = 0x7f0b006a;
	public static final int detailNum = 0x7f0b006e;
	public static final int detailPanel = 0x7f0b0310;
	public static final int detailPhone = 0x7f0b0072;
	public static final int detailScrollView = 0x7f0b030f;
	public static final int detailSex = 0x7f0b006c;
	public static final int detailView = 0x7f0b005d;
	public static final int dialogImportExport = 0x7f0b02e5;
	/**
	 * dialog_title (0x7f0b01e5) sits below dialog_close (0x7f0b01e6), after edit_server_ip
	 * (0x01e4). changePageFalseOK, bt_ic, bt_text, bt_arrow and vnc_canvas follow, then the four
	 * list_text names from nickname (0x01ec) to repeater (0x01ef).
	 */
	public static final int dialog_close = 0x7f0b01e6;
	public static final int dialog_title = 0x7f0b01e5;
	public static final int div_tab_bar = 0x7f0b00eb;
	public static final int doback = 0x7f0b03d5;
	public static final int dochange = 0x7f0b011a;
	public static final int dochange_hd = 0x7f0b011c;
	public static final int downLoadView = 0x7f0b038b;
	public static final int downView = 0x7f0b0344;
	public static final int downbox = 0x7f0b02d8;
	public static final int downbtn = 0x7f0b03ba;
	public static final int downcount = 0x7f0b02d9;
	public static final int downloadView = 0x7f0b0271;
	public static final int downnum = 0x7f0b03bb;
	public static final int draw = 0x7f0b0020;
	public static final int drawIV = 0x7f0b0187;
	public static final int dynamicPanel = 0x7f0b0126;
	/**
	 * editView (0x7f0b005a), editTitle and editContent start a run that carries on through
	 * detailView, title, content, sendPerson, sendTime, actionPanel, delBtn, lastBtn and nextBtn
	 * (0x0065). editBtn (0x00a6) and editarea (0x0078) are outside it.
	 */
	public static final int editBtn = 0x7f0b00a6;
	public static final int editContent = 0x7f0b005c;
	public static final int editTitle = 0x7f0b005b;
	public static final int editView = 0x7f0b005a;
	public static final int edit_server_ip = 0x7f0b01e4;
	public static final int editarea = 0x7f0b0078;
	public static final int edittext1 = 0x7f0b02ef;
	public static final int emailId = 0x7f0b015d;
	public static final int emailPanel = 0x7f0b0073;
	public static final int emsg = 0x7f0b03cc;
	public static final int encode_failed = 0x7f0b0004;
	public static final int encode_succeeded = 0x7f0b0005;
	public static final int endActivityBtn = 0x7f0b02d1;
	public static final int endLayout = 0x7f0b0160;
	public static final int endTeamwork = 0x7f0b00cd;
	public static final int endView = 0x7f0b0161;
	public static final int errView = 0x7f0b003b;
	public static final int errorRadioView = 0x7f0b01d9;
	public static final int errorView = 0x7f0b01a2;
	public static final int exit = 0x7f0b0174;
	public static final int exitBox = 0x7f0b0173;
	public static final int extractArea = 0x7f0b02c8;
	public static final int extractBtn = 0x7f0b038d;
	public static final int eyeView = 0x7f0b022e;
	public static final int fileActionBtn = 0x7f0b00a3;
	public static final int fileChange = 0x7f0b00d2;
	public static final int fileChangeBox = 0x7f0b00d1;
	public static final int fileTypeView = 0x7f0b0323;
	public static final int file_look = 0x7f0b0089;
	public static final int file_share = 0x7f0b008a;
	public static final int find_near_class = 0x7f0b00e4;
	public static final int finishBtn = 0x7f0b0145;
	public static final int finishView = 0x7f0b019b;
	/**
	 * first to firstPhone hold 0x7f0b007c to 0x7f0b0081, and second to secondPhone hold 0x7f0b0082
	 * to 0x7f0b0087. Within those six pairs each second value is its first value plus 6. The rule
	 * fails for the other pairs: firstLine is 0x00d0 but secondLine 0x00d7, firstImg 0x019d pairs
	 * with secondImg 0x019e, and firstPoint 0x03fa with secondPoint 0x03fb.
	 */
	public static final int first = 0x7f0b007c;
	public static final int firstAccount = 0x7f0b0080;
	public static final int firstDel = 0x7f0b007d;
	public static final int firstHead = 0x7f0b007e;
	public static final int firstImg = 0x7f0b019d;
	public static final int firstLine = 0x7f0b00d0;
	public static final int firstName = 0x7f0b007f;
	public static final int firstPhone = 0x7f0b0081;
	public static final int firstPoint = 0x7f0b03fa;
	public static final int firstpanel = 0x7f0b03d7;
	/**
	 * fl_back_button (0x7f0b00c6) and fl_refresh_button (0x00c7) are adjacent to back (0x00c8) and
	 * refresh (0x00c9), but the two pairs stay distinct ids.
	 */
	public static final int fl_back_button = 0x7f0b00c6;
	public static final int fl_refresh_button = 0x7f0b00c7;
	public static final int fragmentContext = 0x7f0b00b4;
	public static final int frameLayout = 0x7f0b00ec;
	public static final int gallery = 0x7f0b036d;
	public static final int gallery_crop = 0x7f0b036e;
	public static final int gallery_del = 0x7f0b036c;
	public static final int gallery_share = 0x7f0b036f;
	public static final int getAll = 0x7f0b02ca;
	public static final int getOne = 0x7f0b02c9;
	public static final int gradeexamBtn = 0x7f0b0379;
	/**
	 * greyBack (0x7f0b024a), greyback (0x7f0b0030) and greybg (0x7f0b0296) are separate ids.
	 * greyBack and greyback differ only in the case of one letter.
	 */
	public static final int greyBack = 0x7f0b024a;
	public static final int greyback = 0x7f0b0030;
	public static final int greybg = 0x7f0b0296;
	public static final int grid = 0x7f0b004b;
	public static final int gridEmpty = 0x7f0b00cb;
	public static final int grid_icon = 0x7f0b02f4;
	public static final int grid_name = 0x7f0b02f6;
	public static final int grid_name2 = 0x7f0b02f5;
	public static final int gridview = 0x7f0b000c;
	public static final int groupManager = 0x7f0b0123;
	public static final int groupManagerArea = 0x7f0b0122;
	public static final int groupScaling = 0x7f0b042b;
	public static final int grtherPanel = 0x7f0b0135;
	public static final int guangboBtn = 0x7f0b0383;
	public static final int guangboTxt = 0x7f0b037e;
	public static final int hasJoin = 0x7f0b0337;
	public static final int hasSigned = 0x7f0b02c6;
	public static final int hd_select_courseware_and_cls = 0x7f0b02cb;
	public static final int hdicon = 0x7f0b0092;
	public static final int hdimg = 0x7f0b009e;
	public static final int hdjoin = 0x7f0b0094;
	public static final int hdname = 0x7f0b0093;
	public static final int head = 0x7f0b0066;
	public static final int headArea = 0x7f0b00a4;
	public static final int headPanel = 0x7f0b024b;
	public static final int headView = 0x7f0b0257;
	public static final int headicon = 0x7f0b02c2;
	public static final int headname = 0x7f0b02c3;
	public static final int headview = 0x7f0b0195;
	public static final int heipingBtn = 0x7f0b0386;
	public static final int heipingcancelBtn = 0x7f0b0387;
	public static final int helpArea = 0x7f0b0294;
	public static final int helpBtn = 0x7f0b028d;
	public static final int helpView = 0x7f0b0237;
	public static final int helpWeb = 0x7f0b02dc;
	public static final int helpbtn = 0x7f0b00e7;
	public static final int hideClassView = 0x7f0b034c;
	public static final int homeActionBtn = 0x7f0b00a0;
	public static final int homeBottmArea = 0x7f0b009f;
	public static final int homeLayout = 0x7f0b00ce;
	public static final int homeTopArea = 0x7f0b0029;
	public static final int homeView = 0x7f0b0351;
	public static final int homeworkPanel = 0x7f0b0190;
	public static final int horbar = 0x7f0b001d;
	public static final int iconView = 0x7f0b0335;
	public static final int id_tv_loadingmsg = 0x7f0b0211;
	public static final int identitySelPanel = 0x7f0b0286;
	public static final int identityView = 0x7f0b0287;
	public static final int image = 0x7f0b0207;
	public static final int image_view = 0x7f0b01dd;
	public static final int image_view_big_pic = 0x7f0b0219;
	public static final int imgView = 0x7f0b003e;
	public static final int img_gridview_item = 0x7f0b03aa;
	public static final int img_gridview_name = 0x7f0b03ab;
	public static final int imgv = 0x7f0b02de;
	public static final int imvLay = 0x7f0b0309;
	public static final int include1 = 0x7f0b0057;
	public static final int infoView = 0x7f0b0326;
	public static final int inputMail = 0x7f0b0206;
	public static final int inputNum = 0x7f0b0204;
	public static final int inputView = 0x7f0b022a;
	public static final int inputView1 = 0x7f0b022b;
	public static final int inputbox = 0x7f0b03cd;
	public static final int invitationStudent = 0x7f0b02ad;
	public static final int inxView = 0x7f0b0127;
	public static final int ipText = 0x7f0b0212;
	public static final int isMaxView = 0x7f0b031b;
	public static final int itemArea = 0x7f0b02c4;
	/**
	 * The arrow items run Left 0x7f0b0432, Down 0x0433, Up 0x0434 and Right 0x0435, not in listed
	 * order. itemArrowRight is the highest value in the class, entry 1077.
	 */
	public static final int itemArrowDown = 0x7f0b0433;
	public static final int itemArrowLeft = 0x7f0b0432;
	public static final int itemArrowRight = 0x7f0b0435;
	public static final int itemArrowUp = 0x7f0b0434;
	/**
	 * The item menu ids fill 0x7f0b0406 to 0x7f0b0435 apart from a few gaps. action_crop/save/drop
	 * sit at 0x040b to 0x040d, the pf_ names at 0x0410 to 0x0417 and the prev_layout names at
	 * 0x0418 to 0x041a. itemInputFitToScreen (0x0421) and itemFitToScreen (0x042e) are different
	 * ids.
	 */
	public static final int itemCenterMouse = 0x7f0b041c;
	public static final int itemClose = 0x7f0b040a;
	public static final int itemColorMode = 0x7f0b0429;
	public static final int itemCtrlAltDel = 0x7f0b042f;
	public static final int itemDel = 0x7f0b02fa;
	public static final int itemDeleteConnection = 0x7f0b0407;
	public static final int itemDeleteKey = 0x7f0b040f;
	public static final int itemDeleteKeyList = 0x7f0b040e;
	public static final int itemDisconnect = 0x7f0b0426;
	public static final int itemDontShowAgain = 0x7f0b0409;
	public static final int itemEdit = 0x7f0b02f9;
	public static final int itemEnterText = 0x7f0b041d;
	public static final int itemFitToScreen = 0x7f0b042e;
	public static final int itemFollowMouse = 0x7f0b0427;
	public static final int itemFollowPan = 0x7f0b0428;
	public static final int itemInfo = 0x7f0b0430;
	/**
	 * itemInputTouchPanZoomMouse (0x041f) through itemInputDPadPanTouchMouse (0x0425) are seven
	 * consecutive values. itemInputMode sits just below at 0x041e. A range test over 0x041f to
	 * 0x0425 would match those seven, but it holds only while the numbers stay as written here.
	 */
	public static final int itemInputDPadPanTouchMouse = 0x7f0b0425;
	public static final int itemInputFitToScreen = 0x7f0b0421;
	public static final int itemInputMode = 0x7f0b041e;
	public static final int itemInputMouse = 0x7f0b0423;
	public static final int itemInputPan = 0x7f0b0422;
	public static final int itemInputTouchPanTrackballMouse = 0x7f0b0424;
	public static final int itemInputTouchPanZoomMouse = 0x7f0b041f;
	public static final int itemInputTouchpad = 0x7f0b0420;
	public static final int itemNameView = 0x7f0b01cd;
	public static final int itemOneToOne = 0x7f0b042d;
	public static final int itemOpenDoc = 0x7f0b0408;
	public static final int itemPIcView1 = 0x7f0b01ce;
	public static final int itemPIcView2 = 0x7f0b01cf;
	public static final int itemPIcView3 = 0x7f0b01d0;
	public static final int itemPIcView4 = 0x7f0b01d1;
	public static final int itemRename = 0x7f0b0347;
	public static final int itemSaveAsCopy = 0x7f0b0406;
	public static final int itemScaling = 0x7f0b042a;
	public static final int itemSendKeyAgain = 0x7f0b0431;
	public static final int itemShare = 0x7f0b02f8;
	public static final int itemSpecialKeys = 0x7f0b041b;
	public static final int itemView = 0x7f0b027e;
	public static final int itemZoomable = 0x7f0b042c;
	public static final int iv_checkbox = 0x7f0b02f0;
	public static final int iv_icon = 0x7f0b02f1;
	public static final int iv_image = 0x7f0b031f;
	public static final int iv_imageview_view = 0x7f0b034d;
	public static final int jianshiBtn = 0x7f0b0385;
	public static final int jktView = 0x7f0b002c;
	public static final int joinBtn = 0x7f0b020d;
	public static final int joinClass = 0x7f0b01f7;
	public static final int joinLayout = 0x7f0b0157;
	public static final int joinSumView = 0x7f0b027a;
	public static final int joinTime = 0x7f0b0068;
	public static final int joinView1 = 0x7f0b0278;
	public static final int joinView2 = 0x7f0b0279;
	public static final int joinedNumView = 0x7f0b033f;
	public static final int joinpanel = 0x7f0b03df;
	public static final int judgeFalse = 0x7f0b01be;
	public static final int judgeTrue = 0x7f0b01bd;
	public static final int keyView = 0x7f0b00ac;
	public static final int kindPanel = 0x7f0b023c;
	public static final int kindView = 0x7f0b023d;
	public static final int labelListView = 0x7f0b0153;
	public static final int labelView = 0x7f0b031a;
	public static final int landscapeBack = 0x7f0b03f3;
	public static final int landscapeBottom = 0x7f0b03f2;
	public static final int landscapeEdit = 0x7f0b03f7;
	public static final int landscapeGiveUp = 0x7f0b03f6;
	public static final int landscapeJoin = 0x7f0b03f8;
	public static final int landscapeRetake = 0x7f0b03f5;
	public static final int landscapeRetakePanel = 0x7f0b03f4;
	public static final int landscapeSave = 0x7f0b03f9;
	public static final int lastBtn = 0x7f0b0064;
	public static final int launch_product_query = 0x7f0b0006;
	/**
	 * layout (0x7f0b0037) is not in the same run as layout1 to layout3 (0x002d to 0x002f) or
	 * layout4 (0x03c2). It sits between sharetocopy (0x0036) and cancelShare (0x0038), after the
	 * five shareto names that start at sharelayout's successor, 0x0032.
	 */
	public static final int layout = 0x7f0b0037;
	public static final int layout1 = 0x7f0b002d;
	public static final int layout2 = 0x7f0b002e;
	public static final int layout3 = 0x7f0b002f;
	public static final int layout4 = 0x7f0b03c2;
	public static final int leaveNumView = 0x7f0b0340;
	public static final int lessonListBtn = 0x7f0b0166;
	public static final int lessonName = 0x7f0b0348;
	public static final int lessonNameView = 0x7f0b020e;
	public static final int limitCustomView = 0x7f0b02a6;
	public static final int limitNullView = 0x7f0b02a5;
	public static final int limitView = 0x7f0b014e;
	public static final int line = 0x7f0b00ba;
	public static final int linkOut = 0x7f0b011d;
	public static final int linkout = 0x7f0b039f;
	/**
	 * listView (0x7f0b0091) and listview (0x7f0b009b) differ only in case and hold different
	 * values. The same holds for headView and headview, and for moreBtn (0x00e1) and morebtn
	 * (0x0125).
	 */
	public static final int listView = 0x7f0b0091;
	public static final int list_text_address = 0x7f0b01ed;
	public static final int list_text_nickname = 0x7f0b01ec;
	public static final int list_text_port = 0x7f0b01ee;
	public static final int list_text_repeater = 0x7f0b01ef;
	public static final int listview = 0x7f0b009b;
	public static final int loadingImageView = 0x7f0b0210;
	public static final int localNavView = 0x7f0b0253;
	public static final int localTabView = 0x7f0b02cc;
	public static final int logbtn = 0x7f0b012a;
	public static final int loginBtn = 0x7f0b0232;
	public static final int logoutBtn = 0x7f0b0235;
	public static final int lookHDLog = 0x7f0b011f;
	public static final int lookHDLogArea = 0x7f0b011e;
	public static final int lookView = 0x7f0b0336;
	public static final int mail = 0x7f0b03bf;
	public static final int mailChangePanel = 0x7f0b0260;
	public static final int maillay = 0x7f0b0205;
	public static final int main = 0x7f0b0130;
	public static final int mainRadioNavigation = 0x7f0b0350;
	public static final int main_class_name = 0x7f0b0124;
	public static final int main_more_button = 0x7f0b00ea;
	public static final int main_now_class = 0x7f0b00e9;
	public static final int main_now_class2 = 0x7f0b00ed;
	public static final int main_share_button = 0x7f0b002b;
	public static final int membManagerRadio = 0x7f0b00b3;
	public static final int memberDel = 0x7f0b0303;
	public static final int memberName = 0x7f0b0067;
	public static final int memberNameView = 0x7f0b032b;
	public static final int memberPhone = 0x7f0b0305;
	public static final int miniphoto = 0x7f0b03da;
	public static final int modiPwdView = 0x7f0b0239;
	public static final int monitor_group_name = 0x7f0b0361;
	public static final int monitor_preview = 0x7f0b035f;
	public static final int monitor_stu_name = 0x7f0b0360;
	public static final int monthSignView = 0x7f0b0192;
	public static final int monthView = 0x7f0b0193;
	public static final int moreBtn = 0x7f0b00e1;
	public static final int moreClassView = 0x7f0b034b;
	public static final int moreSelect = 0x7f0b029d;
	public static final int moreView = 0x7f0b02fb;
	public static final int morebtn = 0x7f0b0125;
	public static final int moveView = 0x7f0b024f;
	/**
	 * movieobjectshow through movieStop (0x010f to 0x0115) follow the same inner order as the word
	 * group just before them: objectshow, ShowArea, Icon, Name, pageArea, then two controls. The
	 * movie group ends with moviePlay and movieStop where the word group has NextPage and
	 * LastPage.
	 */
	public static final int movieIcon = 0x7f0b0111;
	public static final int movieName = 0x7f0b0112;
	public static final int moviePlay = 0x7f0b0114;
	public static final int movieShowArea = 0x7f0b0110;
	public static final int movieStop = 0x7f0b0115;
	public static final int movieobjectshow = 0x7f0b010f;
	public static final int moviepageArea = 0x7f0b0113;
	public static final int msgBodyView = 0x7f0b0142;
	public static final int msgTitleView = 0x7f0b0141;
	public static final int msglayout = 0x7f0b03cb;
	public static final int mutilChooseBtn = 0x7f0b0048;
	public static final int myAnswer = 0x7f0b01b4;
	public static final int myAnswerPicView1 = 0x7f0b01c3;
	public static final int myAnswerPicView2 = 0x7f0b01c4;
	public static final int myAnswerPicView3 = 0x7f0b01c5;
	public static final int myAnswerPicView4 = 0x7f0b01c6;
	public static final int myCreateView = 0x7f0b0366;
	public static final int myGrid = 0x7f0b00ca;
	public static final int myHeadSculpture = 0x7f0b0234;
	public static final int myInfoView = 0x7f0b0353;
	public static final int myText = 0x7f0b019a;
	public static final int myTutorView = 0x7f0b0367;
	public static final int name = 0x7f0b0306;
	public static final int nameFilterView = 0x7f0b0365;
	public static final int nameId = 0x7f0b0158;
	public static final int namePanel = 0x7f0b0069;
	public static final int nameView = 0x7f0b0039;
	public static final int namelay = 0x7f0b01fa;
	public static final int nametxt = 0x7f0b02c5;
	public static final int newPwdView1 = 0x7f0b0265;
	public static final int newPwdView2 = 0x7f0b0266;
	public static final int newView = 0x7f0b030e;
	public static final int nextBtn = 0x7f0b0065;
	public static final int noPhotoArea = 0x7f0b03e8;
	public static final int noSigned = 0x7f0b02c7;
	public static final int nodeArea = 0x7f0b0175;
	/**
	 * The page-step pairs do not agree on order. node_pLastPage (0x0178) is below node_pNextPage
	 * (0x0179), and pre_pLastPage (0x017d) is below pre_pNextPage (0x017e). In the pLastPage,
	 * pptLastPage and wordLastPage pairs the NextPage value is the lower one, as with pNextPage
	 * 0x00df and pLastPage 0x00e0.
	 */
	public static final int node_pLastPage = 0x7f0b0178;
	public static final int node_pNextPage = 0x7f0b0179;
	public static final int node_pageArea = 0x7f0b0177;
	public static final int noteAddBtn = 0x7f0b00b7;
	public static final int noteBtnList = 0x7f0b00b5;
	public static final int noteContent = 0x7f0b0327;
	public static final int noteEditView = 0x7f0b0342;
	public static final int noteGreybg = 0x7f0b00c5;
	/**
	 * The noteSort ids run from noteSortArea (0x00bb) to noteSortByNameImg (0x00c4). Each option's
	 * View comes first, then its Txt, then its Img, and noteSortByModiView (0x00bc) is followed by
	 * noteSortByEditTxt and noteSortByEditImg. sortByModiView, sortByCreateView and sortByNameView
	 * (0x0247 to 0x0249) are a separate set.
	 */
	public static final int noteListView = 0x7f0b0146;
	public static final int noteName = 0x7f0b0324;
	public static final int noteNameView = 0x7f0b021d;
	public static final int noteRadio = 0x7f0b00b9;
	public static final int noteSortArea = 0x7f0b00bb;
	public static final int noteSortBtn = 0x7f0b00b6;
	public static final int noteSortByCreateImg = 0x7f0b00c1;
	public static final int noteSortByCreateTxt = 0x7f0b00c0;
	public static final int noteSortByCreateView = 0x7f0b00bf;
	public static final int noteSortByEditImg = 0x7f0b00be;
	public static final int noteSortByEditTxt = 0x7f0b00bd;
	public static final int noteSortByModiView = 0x7f0b00bc;
	public static final int noteSortByNameImg = 0x7f0b00c4;
	public static final int noteSortByNameTxt = 0x7f0b00c3;
	public static final int noteSortByNameView = 0x7f0b00c2;
	public static final int noteTime = 0x7f0b0325;
	public static final int noteView = 0x7f0b03a1;
	public static final int notebtn = 0x7f0b0129;
	public static final int notepanel = 0x7f0b0103;
	public static final int notifyTabView = 0x7f0b013f;
	public static final int nowActivityArea = 0x7f0b02ce;
	public static final int nowActivtyIcon = 0x7f0b02cf;
	public static final int nullObjView = 0x7f0b023b;
	public static final int nullView = 0x7f0b014a;
	public static final int nullobject = 0x7f0b00f8;
	public static final int numPanel = 0x7f0b006d;
	public static final int numView = 0x7f0b0319;
	public static final int numlay = 0x7f0b0202;
	public static final int objChange = 0x7f0b00dd;
	public static final int objChangeBox = 0x7f0b00dc;
	public static final int objectShowArea = 0x7f0b00f7;
	public static final int objectpageshow = 0x7f0b011b;
	public static final int ok = 0x7f0b02eb;
	public static final int okBtn = 0x7f0b0147;
	public static final int okView = 0x7f0b01cc;
	public static final int onlineTabView = 0x7f0b02cd;
	public static final int openLimitView = 0x7f0b014d;
	public static final int openView = 0x7f0b038a;
	public static final int operateView = 0x7f0b024e;
	public static final int option = 0x7f0b0329;
	public static final int orgListView = 0x7f0b0268;
	public static final int orgPanel = 0x7f0b0267;
	public static final int orgTypeSelPanel = 0x7f0b0288;
	public static final int orgTypeView = 0x7f0b0289;
	public static final int oriTxtView = 0x7f0b013d;
	public static final int oriView = 0x7f0b013c;
	public static final int otherView = 0x7f0b0280;
	/**
	 * pIcViewLayout (0x7f0b0328) is far from pIcViewLayout1 (0x023e) and pIcViewLayout2 (0x0240),
	 * and playView (0x023f) lies between those two. Adding 1 to pIcViewLayout1 yields playView,
	 * not pIcViewLayout2.
	 */
	public static final int pIcViewLayout = 0x7f0b0328;
	public static final int pIcViewLayout1 = 0x7f0b023e;
	public static final int pIcViewLayout2 = 0x7f0b0240;
	public static final int pLastPage = 0x7f0b00e0;
	public static final int pNextPage = 0x7f0b00df;
	public static final int pageArea = 0x7f0b00de;
	public static final int pager = 0x7f0b0362;
	public static final int parentPanel = 0x7f0b0346;
	public static final int passArea = 0x7f0b0345;
	public static final int passSumView = 0x7f0b027d;
	public static final int passView = 0x7f0b0277;
	public static final int passView1 = 0x7f0b027b;
	public static final int passView2 = 0x7f0b027c;
	public static final int personMailView = 0x7f0b0261;
	public static final int personNoSignView = 0x7f0b025e;
	public static final int personNoView = 0x7f0b025f;
	/**
	 * pf_px_id (0x0416) and pf_px_name (0x0417) follow the six pf_shx names. By value those run
	 * all 0x0410, right 0x0411, error 0x0412, no_answer 0x0413, read 0x0414 and un_read 0x0415,
	 * which is not their listed order.
	 */
	public static final int pf_px_id = 0x7f0b0416;
	public static final int pf_px_name = 0x7f0b0417;
	public static final int pf_shx_all = 0x7f0b0410;
	public static final int pf_shx_error = 0x7f0b0412;
	public static final int pf_shx_no_answer = 0x7f0b0413;
	public static final int pf_shx_read = 0x7f0b0414;
	public static final int pf_shx_right = 0x7f0b0411;
	public static final int pf_shx_un_read = 0x7f0b0415;
	public static final int phone = 0x7f0b0308;
	public static final int phoneId = 0x7f0b015c;
	public static final int phonePanel = 0x7f0b0071;
	public static final int phoneView = 0x7f0b0227;
	public static final int phonelay = 0x7f0b0200;
	public static final int photo = 0x7f0b02db;
	public static final int photoActionBtn = 0x7f0b00a1;
	public static final int photoBox = 0x7f0b02da;
	public static final int photoImgBtn = 0x7f0b0188;
	public static final int photoList = 0x7f0b016e;
	public static final int photoWallBtn = 0x7f0b038e;
	public static final int photo_item_del = 0x7f0b03d0;
	public static final int photo_look = 0x7f0b008b;
	public static final int photo_share = 0x7f0b008c;
	public static final int photolay = 0x7f0b03d3;
	public static final int photopanel = 0x7f0b02be;
	public static final int photoshowarea = 0x7f0b009d;
	public static final int phototitl = 0x7f0b02bf;
	public static final int photowall_del = 0x7f0b019f;
	public static final int picTxtView = 0x7f0b0156;
	public static final int picView = 0x7f0b0155;
	public static final int pic_next = 0x7f0b03d2;
	public static final int pic_preview = 0x7f0b03d1;
	public static final int picture = 0x7f0b0096;
	public static final int picturebox = 0x7f0b0095;
	public static final int pie = 0x7f0b001e;
	public static final int playBtn = 0x7f0b0209;
	public static final int playView = 0x7f0b023f;
	public static final int pointView = 0x7f0b030c;
	public static final int portText = 0x7f0b0213;
	/**
	 * The portrait ids fill 0x03e9 to 0x03f1 and the landscape ids 0x03f2 to 0x03f9. There is no
	 * landscapeTop, and the inner order differs: portraitBack (0x03ea) to landscapeBack (0x03f3)
	 * is +9, but portraitSave (0x03f1) to landscapeSave (0x03f9) is +8. Mapping one orientation's
	 * ids to the other therefore needs an explicit name for each pair.
	 */
	public static final int portraitBack = 0x7f0b03ea;
	public static final int portraitBottom = 0x7f0b03eb;
	public static final int portraitEdit = 0x7f0b03ed;
	public static final int portraitGiveUp = 0x7f0b03ec;
	public static final int portraitJoin = 0x7f0b03f0;
	public static final int portraitRetake = 0x7f0b03ef;
	public static final int portraitRetakePanel = 0x7f0b03ee;
	public static final int portraitSave = 0x7f0b03f1;
	public static final int portraitTop = 0x7f0b03e9;
	/**
	 * The ppt ids run from pptobjectshow (0x00f9) to pptLastPage (0x0107). In between are
	 * pptShowArea, the prev button, text and line, the note button, text and line,
	 * pptprevshowarea, the slide_button_list_layout, notepanel and slide_note_info ids, then
	 * pptpageArea, pptNextPage (0x0106) and pptLastPage. pptNode (0x0176) sits elsewhere.
	 */
	public static final int pptBZ = 0x7f0b00d9;
	public static final int pptBZBox = 0x7f0b00d8;
	public static final int pptLastPage = 0x7f0b0107;
	public static final int pptNextPage = 0x7f0b0106;
	public static final int pptNode = 0x7f0b0176;
	public static final int pptShowArea = 0x7f0b00fa;
	public static final int pptYL = 0x7f0b00db;
	public static final int pptYLBox = 0x7f0b00da;
	public static final int pptbz_back_button = 0x7f0b03a5;
	public static final int pptbz_refresh_button = 0x7f0b03a6;
	public static final int pptnotebtn = 0x7f0b00fe;
	public static final int pptnoteline = 0x7f0b0100;
	public static final int pptnotetxt = 0x7f0b00ff;
	public static final int pptobjectshow = 0x7f0b00f9;
	public static final int pptpageArea = 0x7f0b0105;
	public static final int pptprevbtn = 0x7f0b00fb;
	public static final int pptprevline = 0x7f0b00fd;
	public static final int pptprevshowarea = 0x7f0b0101;
	public static final int pptprevtxt = 0x7f0b00fc;
	public static final int pptyl_back_button = 0x7f0b03a8;
	public static final int pptyl_refresh_button = 0x7f0b03a9;
	public static final int preArea = 0x7f0b017a;
	public static final int pre_pLastPage = 0x7f0b017d;
	public static final int pre_pNextPage = 0x7f0b017e;
	public static final int pre_pageArea = 0x7f0b017c;
	public static final int presonView = 0x7f0b0236;
	public static final int prev_layout_four = 0x7f0b041a;
	public static final int prev_layout_one = 0x7f0b0418;
	public static final int prev_layout_two = 0x7f0b0419;
	public static final int prevbtn = 0x7f0b0198;
	public static final int previewArea = 0x7f0b017b;
	public static final int previewPanel = 0x7f0b018f;
	public static final int previewSV = 0x7f0b0186;
	public static final int previewView = 0x7f0b02a3;
	public static final int preview_view = 0x7f0b0055;
	public static final int proceed = 0x7f0b036b;
	public static final int processbar = 0x7f0b001f;
	public static final int progressBar = 0x7f0b0133;
	public static final int progressView = 0x7f0b0401;
	public static final int provinceListView = 0x7f0b026c;
	/**
	 * The footer ids run content 0x03ad, progressbar 0x03ae and hint_textview 0x03af. The header
	 * ids run content 0x03b0, text 0x03b1, hint_textview 0x03b2, last_update_time_text 0x03b3,
	 * time 0x03b4, arrow 0x03b5 and progressbar 0x03b6. The two hint_textview names are different
	 * ids.
	 */
	public static final int pull_to_load_footer_content = 0x7f0b03ad;
	public static final int pull_to_load_footer_hint_textview = 0x7f0b03af;
	public static final int pull_to_load_footer_progressbar = 0x7f0b03ae;
	public static final int pull_to_refresh_header_arrow = 0x7f0b03b5;
	public static final int pull_to_refresh_header_content = 0x7f0b03b0;
	public static final int pull_to_refresh_header_hint_textview = 0x7f0b03b2;
	public static final int pull_to_refresh_header_progressbar = 0x7f0b03b6;
	public static final int pull_to_refresh_header_text = 0x7f0b03b1;
	public static final int pull_to_refresh_header_time = 0x7f0b03b4;
	public static final int pull_to_refresh_last_update_time_text = 0x7f0b03b3;
	/**
	 * pwdView1 (0x022d) and pwdView2 (0x022f) have eyeView (0x022e) between them, and pwdView is
	 * 0x0231. newPwdView1 and newPwdView2 (0x0265, 0x0266) follow curPwdView (0x0264).
	 */
	public static final int pwdLayout = 0x7f0b03c9;
	public static final int pwdView = 0x7f0b0231;
	public static final int pwdView1 = 0x7f0b022d;
	public static final int pwdView2 = 0x7f0b022f;
	public static final int pwdtitle = 0x7f0b03ca;
	public static final int qrCodeView = 0x7f0b021b;
	public static final int qrIcon = 0x7f0b0183;
	public static final int qrImgView = 0x7f0b021c;
	public static final int qrcode = 0x7f0b03a0;
	public static final int qrcodebox = 0x7f0b00e2;
	public static final int questionBody = 0x7f0b01aa;
	public static final int questionFreeBtn = 0x7f0b0390;
	public static final int questionImgBtn = 0x7f0b038f;
	public static final int questionPicView1 = 0x7f0b01ab;
	public static final int questionPicView2 = 0x7f0b01ac;
	public static final int questionPicView3 = 0x7f0b01ad;
	public static final int questionPicView4 = 0x7f0b01ae;
	public static final int questionTitle = 0x7f0b01a9;
	public static final int questionType = 0x7f0b01af;
	public static final int quit = 0x7f0b0007;
	/**
	 * radioBtn1 to radioBtn4 are consecutive (0x0041 to 0x0044), right after radioNavigation
	 * (0x0040). radiobutton1 (0x0376) and radiobutton3 (0x0377) are also consecutive, so their
	 * suffixes 1 and 3 are not an offset from each other.
	 */
	public static final int radioBtn1 = 0x7f0b0041;
	public static final int radioBtn2 = 0x7f0b0042;
	public static final int radioBtn3 = 0x7f0b0043;
	public static final int radioBtn4 = 0x7f0b0044;
	public static final int radioNavigation = 0x7f0b0040;
	public static final int radiobutton1 = 0x7f0b0376;
	public static final int radiobutton3 = 0x7f0b0377;
	public static final int radiogroup = 0x7f0b0375;
	public static final int reNameView = 0x7f0b021a;
	public static final int readbtn = 0x7f0b012b;
	public static final int readyPanel = 0x7f0b02b0;
	public static final int readybtn = 0x7f0b02b1;
	public static final int realAnswer = 0x7f0b01b6;
	public static final int realAnswerArea = 0x7f0b01c7;
	public static final int realAnswerPicView1 = 0x7f0b01c8;
	public static final int realAnswerPicView2 = 0x7f0b01c9;
	public static final int realAnswerPicView3 = 0x7f0b01ca;
	public static final int realAnswerPicView4 = 0x7f0b01cb;
	public static final int realNameChangePanel = 0x7f0b0259;
	public static final int realNameView = 0x7f0b025a;
	public static final int recorderName = 0x7f0b030d;
	public static final int recorderRadio = 0x7f0b00af;
	public static final int recorderView = 0x7f0b018c;
	public static final int rect = 0x7f0b0022;
	public static final int refresh = 0x7f0b00c9;
	public static final int refresh_button = 0x7f0b019c;
	public static final int refresh_search = 0x7f0b00e5;
	public static final int refreshbtn = 0x7f0b02bd;
	public static final int regInfoView = 0x7f0b00ab;
	public static final int regionCancelBtn = 0x7f0b028a;
	public static final int regionOkBtn = 0x7f0b028b;
	public static final int regionPanel = 0x7f0b026b;
	public static final int regionSelPanel = 0x7f0b0269;
	public static final int regionView = 0x7f0b026a;
	public static final int remaindays = 0x7f0b03c3;
	public static final int renameView = 0x7f0b03a3;
	public static final int renamebox = 0x7f0b03e5;
	public static final int renamecancel = 0x7f0b03e6;
	public static final int renameok = 0x7f0b03e7;
	public static final int renamepanel = 0x7f0b03dd;
	public static final int resView = 0x7f0b0275;
	public static final int resourceListView = 0x7f0b0363;
	public static final int resourceName = 0x7f0b0333;
	public static final int resourceTime = 0x7f0b0334;
	public static final int restart_preview = 0x7f0b0008;
	public static final int resultArea = 0x7f0b01b2;
	public static final int resultPicView1 = 0x7f0b032f;
	public static final int resultPicView2 = 0x7f0b0330;
	public static final int resultPicView3 = 0x7f0b0331;
	public static final int resultPicView4 = 0x7f0b0332;
	public static final int resultView = 0x7f0b032e;
	/**
	 * resultpanel (0x7f0b0099) and resutlpanel (0x7f0b02b2) are distinct identifiers with
	 * different values. resultimg (0x02b3) and resultmsg (0x02b4) follow the second of them.
	 */
	public static final int resultimg = 0x7f0b02b3;
	public static final int resultmsg = 0x7f0b02b4;
	public static final int resultpanel = 0x7f0b0099;
	public static final int resutlpanel = 0x7f0b02b2;
	public static final int retake = 0x7f0b03d9;
	public static final int return_scan_result = 0x7f0b0009;
	public static final int reviewPanel = 0x7f0b0191;
	public static final int rightRadioView = 0x7f0b01d8;
	public static final int rl_itemImageText_bg = 0x7f0b031d;
	public static final int roundProgressBar2 = 0x7f0b03fe;
	public static final int roundrect = 0x7f0b0023;
	public static final int ruleResult = 0x7f0b0046;
	public static final int ruleResultView = 0x7f0b0045;
	public static final int ruleSelectItemResult = 0x7f0b004d;
	public static final int ruleSelectTypeResult = 0x7f0b004c;
	public static final int saveBtn = 0x7f0b020c;
	public static final int saveShareView = 0x7f0b0255;
	public static final int saveView = 0x7f0b013e;
	public static final int schoolPanel = 0x7f0b0262;
	public static final int schoolView = 0x7f0b0263;
	public static final int screenSwap = 0x7f0b0121;
	public static final int screenSwapArea = 0x7f0b0120;
	public static final int screenphoto = 0x7f0b012d;
	public static final int scrollview = 0x7f0b0369;
	public static final int searchAreaClear = 0x7f0b018b;
	public static final int searchBtn = 0x7f0b00ad;
	public static final int searchContent = 0x7f0b018a;
	public static final int searchForRecorder = 0x7f0b02af;
	public static final int searchTxt = 0x7f0b0079;
	public static final int search_book_contents_failed = 0x7f0b000a;
	public static final int search_book_contents_succeeded = 0x7f0b000b;
	public static final int searcharea = 0x7f0b029f;
	public static final int second = 0x7f0b0082;
	public static final int secondAccount = 0x7f0b0086;
	public static final int secondDel = 0x7f0b0083;
	public static final int secondHead = 0x7f0b0084;
	public static final int secondImg = 0x7f0b019e;
	public static final int secondLine = 0x7f0b00d7;
	public static final int secondName = 0x7f0b0085;
	public static final int secondPhone = 0x7f0b0087;
	public static final int secondPoint = 0x7f0b03fb;
	public static final int secondpanel = 0x7f0b03db;
	public static final int selAllBtn = 0x7f0b02a0;
	public static final int selCoursewareView = 0x7f0b0352;
	public static final int selItemArea = 0x7f0b01b1;
	public static final int selView = 0x7f0b01a5;
	public static final int select = 0x7f0b033b;
	public static final int selectArea = 0x7f0b0299;
	public static final int selectImg = 0x7f0b033a;
	public static final int selectShowImg = 0x7f0b029b;
	public static final int selectShowTxt = 0x7f0b029a;
	public static final int selectTxt = 0x7f0b033c;
	public static final int select_act = 0x7f0b0118;
	public static final int select_kj = 0x7f0b0117;
	public static final int selectbox = 0x7f0b02df;
	public static final int selectedBtn = 0x7f0b02e4;
	public static final int selectorBtn = 0x7f0b0364;
	public static final int sendBarrageContent = 0x7f0b02b7;
	public static final int sendBtn = 0x7f0b02a1;
	public static final int sendPerson = 0x7f0b0060;
	public static final int sendSmsCodeBtn = 0x7f0b0229;
	public static final int sendTime = 0x7f0b0061;
	public static final int sendadvBtn = 0x7f0b02a9;
	public static final int sendbtn = 0x7f0b02b8;
	public static final int senderView = 0x7f0b0143;
	public static final int serialChangePanel = 0x7f0b025d;
	public static final int setRuleView = 0x7f0b003f;
	public static final int setSupport = 0x7f0b02ac;
	public static final int setteamerTxt = 0x7f0b0382;
	public static final int settingView = 0x7f0b023a;
	public static final int sexId = 0x7f0b015a;
	public static final int sexPanel = 0x7f0b006b;
	public static final int sexSelPanel = 0x7f0b025b;
	public static final int sexView = 0x7f0b025c;
	public static final int sexlay = 0x7f0b01fe;
	public static final int shareNavView = 0x7f0b0254;
	public static final int shareToShareView = 0x7f0b0256;
	public static final int shareView = 0x7f0b0180;
	public static final int sharelayout = 0x7f0b0031;
	public static final int sharepanel = 0x7f0b03dc;
	public static final int sharetocopy = 0x7f0b0036;
	public static final int sharetopengyouquan = 0x7f0b0033;
	public static final int sharetoqq = 0x7f0b0034;
	public static final int sharetoqqzone = 0x7f0b0035;
	public static final int sharetoweixin = 0x7f0b0032;
	public static final int showArea = 0x7f0b009c;
	public static final int showImageView = 0x7f0b03ce;
	public static final int showImg = 0x7f0b03cf;
	public static final int sidId = 0x7f0b015b;
	public static final int singleChooseBtn = 0x7f0b0047;
	public static final int slide_button_list = 0x7f0b0298;
	public static final int slide_button_list_layout = 0x7f0b0102;
	public static final int slide_note_info = 0x7f0b0104;
	public static final int slidenoteinfo = 0x7f0b036a;
	public static final int snapexamBtn = 0x7f0b037a;
	public static final int snapgradeBtn = 0x7f0b037b;
	public static final int sortBtn = 0x7f0b016b;
	public static final int sortBtnBox = 0x7f0b016a;
	public static final int sortByCreateView = 0x7f0b0248;
	public static final int sortByModiView = 0x7f0b0247;
	public static final int sortByNameView = 0x7f0b0249;
	public static final int sortForRecorder = 0x7f0b0194;
	public static final int sortPanel = 0x7f0b0246;
	public static final int spinnerKeySelect = 0x7f0b0357;
	public static final int spinnerKeysInList = 0x7f0b035a;
	public static final int spinnerLists = 0x7f0b035b;
	public static final int split = 0x7f0b000f;
	public static final int splitArea = 0x7f0b029c;
	public static final int startLayout = 0x7f0b015e;
	public static final int startTeamwork = 0x7f0b00cc;
	public static final int startView = 0x7f0b015f;
	public static final int statusView = 0x7f0b0317;
	public static final int stuHead = 0x7f0b0304;
	public static final int stucontrolBtn = 0x7f0b0388;
	public static final int studentPanel = 0x7f0b0128;
	public static final int studentname = 0x7f0b0322;
	public static final int stushowTxt = 0x7f0b0380;
	public static final int stusubmitBtn = 0x7f0b037d;
	public static final int submit = 0x7f0b003a;
	public static final int submitBtn = 0x7f0b0077;
	public static final int submitTimeView = 0x7f0b032d;
	public static final int sumbitBtn = 0x7f0b021f;
	/**
	 * summaryView1 is 0x0182, but summaryView2 and summaryView3 are 0x0184 and 0x0185, because
	 * qrIcon holds 0x0183. summaryView1 + 1 therefore lands on qrIcon.
	 */
	public static final int summaryView1 = 0x7f0b0182;
	public static final int summaryView2 = 0x7f0b0184;
	public static final int summaryView3 = 0x7f0b0185;
	public static final int surfaceview = 0x7f0b0139;
	public static final int swipeLayoutView = 0x7f0b02f7;
	public static final int systemTabView = 0x7f0b0140;
	public static final int tab_imageview = 0x7f0b03fc;
	public static final int tab_textview = 0x7f0b014b;
	public static final int table = 0x7f0b0098;
	public static final int tableBody = 0x7f0b0293;
	public static final int tableScale = 0x7f0b0291;
	public static final int tableTime = 0x7f0b0292;
	public static final int tabview = 0x7f0b00b8;
	/**
	 * takePhoto (0x0170), takephoto (0x01a0), takepohot (0x012c), takePicture (0x0172) and
	 * takepicture (0x01a1) are five distinct ids. Each name is used exactly as spelled, with its
	 * case, to get its value.
	 */
	public static final int takePhoto = 0x7f0b0170;
	public static final int takePhotoBox = 0x7f0b016f;
	public static final int takePicture = 0x7f0b0172;
	public static final int takePictureBox = 0x7f0b0171;
	public static final int takeaudio = 0x7f0b012f;
	public static final int takephoto = 0x7f0b01a0;
	public static final int takepicture = 0x7f0b01a1;
	public static final int takepohot = 0x7f0b012c;
	public static final int takevideo = 0x7f0b012e;
	public static final int taskName = 0x7f0b0276;
	public static final int taskNameView = 0x7f0b02a2;
	public static final int taskSerialView = 0x7f0b0316;
	public static final int taskTabView = 0x7f0b0167;
	public static final int teaHead = 0x7f0b01f0;
	public static final int teaOrStuNum = 0x7f0b0203;
	public static final int teacherPanel = 0x7f0b022c;
	public static final int teacherTime = 0x7f0b033e;
	public static final int teacherView = 0x7f0b02ff;
	public static final int team_choice_list = 0x7f0b03fd;
	public static final int tel = 0x7f0b03be;
	public static final int text1 = 0x7f0b01e3;
	public static final int textEnterText = 0x7f0b0220;
	public static final int textExportPath = 0x7f0b02e8;
	public static final int textImportUrl = 0x7f0b02e6;
	public static final int textKeyDesc = 0x7f0b0359;
	public static final int textListName = 0x7f0b035c;
	public static final int textRepeaterCaption = 0x7f0b03c5;
	public static final int textRepeaterInfo = 0x7f0b03c6;
	public static final int textView = 0x7f0b018e;
	public static final int textview1 = 0x7f0b02ed;
	public static final int textview2 = 0x7f0b02ee;
	public static final int textview_title = 0x7f0b01dc;
	public static final int timeGoSetView = 0x7f0b0314;
	public static final int timeGoView = 0x7f0b0315;
	public static final int timePicker = 0x7f0b021e;
	public static final int timeView = 0x7f0b0134;
	public static final int timetxt = 0x7f0b032a;
	public static final int title = 0x7f0b005e;
	public static final int titleName = 0x7f0b003c;
	public static final int titleNameView = 0x7f0b0148;
	public static final int titlePanel = 0x7f0b0302;
	public static final int titleView = 0x7f0b003d;
	public static final int toPublicView = 0x7f0b014f;
	public static final int toggle = 0x7f0b01de;
	public static final int toggle_button = 0x7f0b01df;
	public static final int topPanel = 0x7f0b0245;
	public static final int toppanel = 0x7f0b03d4;
	public static final int tv = 0x7f0b02e0;
	public static final int tv_jisuan_value = 0x7f0b0320;
	public static final int tv_text = 0x7f0b02f2;
	public static final int tv_textName = 0x7f0b031e;
	public static final int tv_textview_text = 0x7f0b034e;
	public static final int txtView = 0x7f0b031c;
	public static final int txtback = 0x7f0b03d8;
	public static final int typeView = 0x7f0b01a4;
	/**
	 * Each lay field is one entry below the field after it. namelay 0x01fa precedes uName 0x01fb,
	 * accountlay 0x01fc precedes uAccount 0x01fd, and sexlay, phonelay, numlay and maillay
	 * likewise precede uSex, uPhone, teaOrStuNum and inputNum, and inputMail (0x0206).
	 */
	public static final int uAccount = 0x7f0b01fd;
	public static final int uName = 0x7f0b01fb;
	public static final int uPhone = 0x7f0b0201;
	public static final int uSex = 0x7f0b01ff;
	public static final int un_draw = 0x7f0b0021;
	/**
	 * upbox, upcount, downbox and downcount run 0x02d6 to 0x02d9, and upbtn, upnum, downbtn and
	 * downnum run 0x03b8 to 0x03bb. upView (0x0343) and downView (0x0344) are a third pair, so up
	 * and down ids are matched by name, not by one numeric rule.
	 */
	public static final int upView = 0x7f0b0343;
	public static final int upbox = 0x7f0b02d6;
	public static final int upbtn = 0x7f0b03b8;
	public static final int upcount = 0x7f0b02d7;
	public static final int updateTime = 0x7f0b0144;
	public static final int uploadPic = 0x7f0b00f0;
	public static final int uploadPicBox = 0x7f0b00ef;
	public static final int uploadVideo = 0x7f0b00f2;
	public static final int uploadVideoBox = 0x7f0b00f1;
	public static final int uploadbtn = 0x7f0b0199;
	public static final int upnum = 0x7f0b03b9;
	public static final int useTimeView = 0x7f0b032c;
	public static final int validateSelView = 0x7f0b0151;
	public static final int validateTimeView = 0x7f0b0152;
	public static final int verAboutPanel = 0x7f0b0273;
	public static final int verRefreshView = 0x7f0b0272;
	public static final int verView = 0x7f0b0400;
	public static final int version = 0x7f0b03bc;
	public static final int versionView = 0x7f0b0274;
	public static final int version_num = 0x7f0b0027;
	public static final int videoActionBtn = 0x7f0b00a2;
	public static final int videoPreview = 0x7f0b0131;
	public static final int videoShowArea = 0x7f0b009a;
	public static final int video_look = 0x7f0b008d;
	public static final int video_share = 0x7f0b008e;
	public static final int video_size = 0x7f0b02e1;
	public static final int video_time_long = 0x7f0b02e2;
	public static final int viewFlipper = 0x7f0b03ac;
	public static final int viewPanel = 0x7f0b0181;
	public static final int viewfinder_view = 0x7f0b0056;
	public static final int vnc_canvas = 0x7f0b01eb;
	public static final int webPage = 0x7f0b0054;
	public static final int weblink = 0x7f0b03c0;
	public static final int weblinktip = 0x7f0b03c4;
	public static final int weblinktip1 = 0x7f0b03bd;
	public static final int webview = 0x7f0b000d;
	/**
	 * weekSetView (0x0312), weekView, timeGoSetView and timeGoView (0x0315) are consecutive, and
	 * weekArea (0x0338) with weekday (0x0339) is a separate pair. weekDayArea (0x028f) and weekday
	 * differ in case and value.
	 */
	public static final int weekArea = 0x7f0b0338;
	public static final int weekDayArea = 0x7f0b028f;
	public static final int weekSetView = 0x7f0b0312;
	public static final int weekView = 0x7f0b0313;
	public static final int weekday = 0x7f0b0339;
	public static final int welcomeView = 0x7f0b028c;
	/**
	 * wordobjectshow, wordShowArea, wordIcon, wordName, wordpageArea, wordNextPage and
	 * wordLastPage hold 0x0108 to 0x010e in that order. They sit directly between the ppt ids
	 * ending at 0x0107 and the movie ids starting at 0x010f.
	 */
	public static final int wordIcon = 0x7f0b010a;
	public static final int wordLastPage = 0x7f0b010e;
	public static final int wordName = 0x7f0b010b;
	public static final int wordNextPage = 0x7f0b010d;
	public static final int wordShowArea = 0x7f0b0109;
	public static final int wordobjectshow = 0x7f0b0108;
	public static final int wordpageArea = 0x7f0b010c;
	public static final int workView = 0x7f0b02a4;
	public static final int write_look = 0x7f0b008f;
	public static final int write_share = 0x7f0b0090;
	public static final int yaokongBtn = 0x7f0b0373;
	public static final int zhanshiBtn = 0x7f0b0374;
	public static final int zhuanboBtn = 0x7f0b0384;
	public static final int zhuanboTxt = 0x7f0b037f;
	/**
	 * zoomOut (0x0403), zoomKeys (0x0404) and zoomIn (0x0405) run in the reverse of their listed
	 * order. progressView (0x0401) and barView (0x0402) lie just below them.
	 */
	public static final int zoomIn = 0x7f0b0405;
	public static final int zoomKeys = 0x7f0b0404;
	public static final int zoomOut = 0x7f0b0403;
}
