/*
 * Runs the teacher's main screen of a classroom client. connServer inflates either the
 * board-oriented 2.0 layout or the tabbed 1.88 layout with fragments, and onClick turns taps on
 * either layout into named requests sent through sendReq or into launches of other screens. Server
 * pushes arrive through the actions registered in addReceiverFilter and are dispatched by name in
 * onReceiveData, which updates the preview panels, the current object UUID, the activity and
 * extraction flags and the version check. Work meant for the views later is posted to uiHandler as
 * numbered messages, and other screens reach this activity through the static instance field,
 * which is set in onCreate before the layout is built and cleared in onDestroy. Photo and video
 * results return through onActivityResult for request codes 1 to 7, and images above 1024x768
 * pixels are scaled down before upload.
 */
package com.edu.lyphone.teaPhone.teacher.ui.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.edu.lyphone.college.CollegeApp;
import com.edu.lyphone.teaPhone.common.widget.KNetProgressDialog;
import com.edu.lyphone.teaPhone.room.LogcatHelper;
import com.edu.lyphone.teaPhone.room.board.BoardUtil;
import com.edu.lyphone.teaPhone.student.ui.log.MainActivityLog;
import com.edu.lyphone.teaPhone.teacher.dialog.SelectCoursewareAndClassDialog;
import com.edu.lyphone.teaPhone.teacher.dialog.UploadFileDialog;
import com.edu.lyphone.teaPhone.teacher.dialog.UploadPictureDialog;
import com.edu.lyphone.teaPhone.teacher.ebeans.CProgressDialog;
import com.edu.lyphone.teaPhone.teacher.ui.AbstractTeacherActivity;
import com.edu.lyphone.teaPhone.teacher.ui.OtherActivity;
import com.edu.lyphone.teaPhone.teacher.ui.main.active.SelectHDForClassActivity;
import com.edu.lyphone.teaPhone.teacher.ui.main.active.creat.TeaEndingActivity;
import com.edu.lyphone.teaPhone.teacher.ui.main.activity.FileListPrevActivity;
import com.edu.lyphone.teaPhone.teacher.ui.main.activity.PPTNodeActivity;
import com.edu.lyphone.teaPhone.teacher.ui.main.activity.PPTPrevActivity;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.ShowPictureForTwoDotZeroActivity;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.UploadPictureToBoardActivity;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.video.UploadVideoSelectActivity;
import com.edu.lyphone.teaPhone.teacher.ui.main.fragment.configFragment;
import com.edu.lyphone.teaPhone.teacher.ui.main.fragment.homeFragment;
import com.edu.lyphone.teaPhone.teacher.ui.main.fragment.photoFragment;
import com.edu.lyphone.teaPhone.teacher.ui.main.fragment.videoFragment;
import com.edu.lyphone.teaPhone.teacher.ui.main.group.GroupManagerActivity;
import com.edu.lyphone.teaPhone.teacher.ui.pingfen.PFUtility;
import com.edu.lyphone.teaPhone.teacher.utlis.TeacherUtility;
import com.sysafen.edu.socket.info.EduUserInfo;
import com.sysafen.edu.socket.utils.ClientSocketUtil;
import com.sysafen.tools.ErrorUtility;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.MainMessageHandler;
import unnamed.ActivityTouchListener;
import unnamed.StringListTypeToken;
import unnamed.StringListTypeTokenB;
import unnamed.MainVersionCheckRunnable;
import unnamed.DismissDialogListener;
import unnamed.ImageLoadTask;
import unnamed.UploadFileTask;
import unnamed.UploadResultTask;
import unnamed.SendPicToShowTask;
import unnamed.MobileVersionMismatchRunnable;
import unnamed.ServerVersionMismatchRunnable;

import utility.StorageUtil;

import yjx.main.registration.RegistrationDialog;
import yjx.main.registration.WhiteLoginOver;
import com.edu.lyphone.R;

public class MainActivity extends AbstractTeacherActivity implements View.OnClickListener {
    /**
     * Static handle to the live activity, set in onCreate before connServer runs and nulled in
     * onDestroy. getInstance, getInstance_2 and getCurrentInstance all return it, so callers get
     * null before creation and after destruction.
     */
    private static MainActivity instance = null;
    
    /**
     * Second static reference to the same activity, set and cleared together with instance.
     */
    public static MainActivity activity=null;
    public static long statusMessage = -1;
    public static int teacherState = 0;
    private static String savedText = "";
    /**
     * Only the exact values "no" and "yes" are acted on by doPPTPrev and getPPTNote; any other
     * value makes both of them do nothing.
     */
    public static String PPTnow="no";//用于判断当前是否处于PPT状态

    //顶部按钮
    public ImageButton main_back_button;
    public LinearLayout main_more_button;
    private TextView titleText;
    
    //底部按钮
    private ImageView homeTabIcon;
    private ImageView photoTabIcon;
    private ImageView videoTabIcon;
    private ImageView configTabIcon;
    /**
     * Bottom tab icons indexed 0 to 3 (home, photo, video, config); connServer sets each icon's
     * tag to its index as an Integer.
     */
    private ImageView[] tabIcons;
    /**
     * Two drawables per tab: entry 2*i is the normal icon and entry 2*i+1 the selected one, so tab
     * 2 uses entries 4 and 5.
     */
    private int[] tabIconResIds;
    /**
     * Page codes passed to sendPhotoWallHidenOrShow; the four tab branches of onClick send codes 1
     * to 4, and codes 5 to 7 are accepted there but send nothing.
     */
    private final int actionCodeOne = 1;
    private final int actionCodeTwo = 2;
    private final int actionCodeThree = 3;
    private final int actionCodeFour = 4;
    private final int actionCodeFive = 5;
    private final int actionCodeSix = 6;
    private final int actionCodeSeven = 7;
    
    //更多菜单弹出窗体
    private PopupWindow moreMenuPopup;
    private TextView logMenuItem;
    private LinearLayout gxhdMenuLayout;
    private TextView logoutMenuItem;
    private TextView screenSwapMenuItem;
    private LinearLayout doubleScreenMenuLayout;
    private LinearLayout teamWorkMenuLayout;
    private TextView groupMenuItem;
    
    //添加fragment界面
    private homeFragment homeFrag;
    public photoFragment pFrame;//只在fragment用来获取列表中的图片
    private videoFragment videoFrag;
    private configFragment configFrag;
    private FrameLayout fragmentContainer;
    
    //2.0的板书框架面板
    private TextView boardTitleText;
    private LinearLayout boardTopLayout;
    private LinearLayout boardVideoButton;
    private LinearLayout boardPhotoButton;
    private LinearLayout slidePrevTabButton;
    private TextView slidePrevLabel;
    private LinearLayout slidePrevPanel;
    private LinearLayout slideNoteButton;
    private TextView slideNoteLabel;
    private LinearLayout slideNotePanel;
    private LinearLayout slideNoteTabPanel;
    private LinearLayout slidePrevTopLayout;
    private LinearLayout slidePrevContainer;
    private HorizontalScrollView slidePrevScroll;
    private LinearLayout slideNoteLayout;
    private ImageView nextPageButton;
    private ImageView prevPageButton;
    private LinearLayout wordPanel;
    private LinearLayout wordIconLayout;
    private ImageView wordIcon;
    private TextView wordTitleText;
    private LinearLayout wordPageLayout;
    private ImageView wordNextButton;
    private ImageView wordPrevButton;
    private LinearLayout moviePanel;
    private LinearLayout movieIconLayout;
    private ImageView movieIcon;
    private TextView movieTitleText;
    private LinearLayout movieLayout;
    private LinearLayout boardUploadPicButton;
    private LinearLayout boardUploadVideoButton;
    private LinearLayout pageViewChangeButton;
    private LinearLayout refreshBoardButton;
    private ImageView recordImage;
    private ImageView boardPhotoIcon;
    private ImageView boardUploadPicIcon;
    private ImageView boardUploadVideoIcon;
    private ImageView pageViewChangeIcon;
    private ImageView refreshBoardIcon;
    private LinearLayout noObjectLayout;
    private TextView fileListText;
    private TextView hdClassText;
    private RelativeLayout objectPreviewLayout;
    private LinearLayout pptPanelLayout;
    private TextView pageNumberText;
    private LinearLayout fileListLayout;
    private LinearLayout hdClassLayout;
    private LinearLayout pptPrevPanel;
    private ImageView moviePlayButton;
    private ImageView moviePauseButton;
    /**
     * Key returned by the screen answering request code 6, forwarded to the photo or video upload
     * screen.
     */
    private String notePageViewKey;
    private String nowActivityName;
    private String nowActivityTypeName;
    /**
     * Dismissed and dropped once a loginStatus push reports success.
     */
    private CProgressDialog loadingDialog;
    
    //2.0的两侧按钮
    private ImageButton bgImageButton;
    private ImageButton pgImageButton;
    
    private LinearLayout slideNoteHolder;
    private TextView slideNoteText;
    
    public TableLayout scrollTableLayout;
    public int screenWidth;
    public int screenHeight;
    public ScrollView scrollview;
    //1.88版要点评的图片路径地址,相机绝对路径，或者相册绝对路径
    private String pendingPhotoPath;
    private Activity activityContext;
    boolean screenCutActive = false;
    
    //当前页码
    private int slidePrevOffset = 0;
    /**
     * Total slide count from the last slide_totalcounts value; caps the end index of thumbnail
     * batch requests and sets how many placeholders are built.
     */
    private int slideTotalCount = 0;
    public boolean isDianPinMode = false;//是否是点评模式
    boolean firstFocus = true;
    
    //ppt缩略图
    private int cachedIndex = 0;
    /**
     * Thumbnail size in pixels computed in getPPTPrevfor2dot0 and sent with every thumbnail
     * request so the server renders images at that size.
     */
    private int thumbWidth = 0;
    private int thumbHeight = 0;
    /**
     * One ImageView per slide, with slide n at index n-1; refreshSkipPic uses the server's 1-based
     * page indices to find the view to fill.
     */
    private List<ImageView> thumbViews = null;
    private List<View> pageViews = null;
    /**
     * How far the thumbnail strip can scroll, clamped to zero when the strip is narrower than its
     * scroll view.
     */
    private int maxScrollOffset;
    private int defaultThreshold = 80;
    private LinearLayout prevContainer;
    /**
     * True only when the last TeaStartScreenCutToStu push carried "1"; any other value, including
     * a missing one, sets it false.
     */
    private boolean screenCutToStudent = true;
    private int lastSelectedIndex = -1;
    
    private static final int COLUME_COUNT=5;//每次请求5页缩略图
    
    /**
     * Running count kept by setDBState: incremented on hasOpen true and decremented on hasOpen
     * false for events outside DIANPING_FRAME.
     */
    public int DBNum = 0;
    /**
     * Set and cleared by setPZState; while it is true setDBState always posts false.
     */
    public Boolean isZG = false;
    public List<String> previewList = null;
    public boolean phonePhotoWallStatus = false;
    public int phoneUploadImageState = 0;//0是空闲（待点评状态），1是插入，2是替换
    /**
     * UUID consumed by doBoardFileStatusChange, which sends it and resets the field to empty.
     */
    public String BoardUUID = "";
    /**
     * Output path handed to the system video recorder, kept so request code 5 can fall back to it
     * when the recorder returns no URI.
     */
    String cameraVideoPath = "";
    String cameraParentDir = "";
    public String version = "";
    public String boardVersion = "";
    /**
     * Set to true by getAppTypeSupportBoard during connServer; chooses between the 2.0 and 1.88
     * paths in onCreate, connServer, onReceiveData and initPhotoModel.
     */
    public boolean versionSupportCode = false;
    public String nowObject = "";
    /**
     * UUID of the object currently shown large on the board; attached to page, note, movie and
     * thumbnail requests, and reset to empty when setObjectShowArea receives "other".
     */
    private String nowObjectUUID = "";
    /**
     * Set by getPPTPrevfor2dot0 so the next refreshSkipPic that knows the slide total builds one
     * placeholder per slide; cleared once they exist.
     */
    private boolean needsThumbnailInit = false;
    private boolean autoUseMaxModel = true;
    /**
     * Set false by a loading status and true by success; while it is true, every loginStatus push
     * runs the dialog dismissal and the click replay.
     */
    private boolean loginSuccessful = false;
    private View pendingClickView = null;
    private boolean barrageStatus = false;
    /**
     * -1 means nothing chosen; onClick passes class and courseware ids to the selection screen
     * only when both differ from -1.
     */
    private int selectedClassId = -1;
    private int selectedCoursewareId = -1;
    /**活动进程是否展示**/
    private boolean activityRunning = false;
    private boolean extractActivity  = false;//抽取数
    private boolean extractFull = false;//是否抽取完成
    private boolean oneExtract = false;	//是不是点的抽取一人
    private boolean allExtract = false; //是不是点的全部抽取
    /**
     * Time of the last back press that showed the exit hint; a second press within 3000 ms exits.
     */
    private long lastBackPressTime = 0L;
    /**
     * Latched true on back-press exit so any later back press is ignored.
     */
    private boolean screenExit = false;
    /**
     * Receives the numbered messages posted by updateFileName, receiveInfo, setTeacherPPTState,
     * setObjectShowArea, setObjectAllPage, setPZState and setDBState.
     */
    public Handler uiHandler = new MainMessageHandler(this);

	/**
	 * Returns the static instance through getInstance_2, so it is null before onCreate and after
	 * onDestroy.
	 */
	public static MainActivity getInstance() {
		return getInstance_2();
	}

	/**
	 * Static accessors such as this one hand other classes a private field of the given instance
	 * without copying it.
	 */
	public static ImageButton getBgImageButton(MainActivity instance) {
		return instance.bgImageButton;
	}

	public static ImageButton getPgImageButton(MainActivity instance) {
		return instance.pgImageButton;
	}

	public static Activity getActivityContext(MainActivity activity) {
		return activity.activityContext;
	}

	public static MainActivity getCurrentInstance(){
		return instance;
	}
	
	/**2.0版*/
	public static LinearLayout getNoObjectLayout(MainActivity instance) {
		// Like the other accessors marked 2.0, returns a view assigned only in the 2.0 branch of
		// connServer, so it is null if the 1.88 layout was built.
		return instance.noObjectLayout;
	}
	/**2.0版*/
	public static RelativeLayout getObjectPreviewLayout(MainActivity instance) {
		return instance.objectPreviewLayout;
	}
	/**2.0版*/
	public static LinearLayout getPptPanelLayout(MainActivity instance) {
		return instance.pptPanelLayout;
	}

	/**2.0版*/
	public static TextView getPageNumberText(MainActivity instance) {
		return instance.pageNumberText;
	}

	/**2.0版*/
	public static LinearLayout getPptPrevPanel(MainActivity instance) {
		return instance.pptPrevPanel;
	}

	/**2.0版*/
	public static LinearLayout getSlidePrevTabButton(MainActivity instance) {
		return instance.slidePrevTabButton;
	}

	/**2.0版*/
	public static LinearLayout getWordPanel(MainActivity instance) {
		return instance.wordPanel;
	}

	/**2.0版*/
	public static ImageView getWordIcon(MainActivity instance) {
		return instance.wordIcon;
	}

	/**2.0版*/
	public static TextView getWordTitleText(MainActivity instance) {
		return instance.wordTitleText;
	}

	/**2.0版*/
	public static LinearLayout getMoviePanel(MainActivity instance) {
		return instance.moviePanel;
	}

	/**2.0版*/
	public static ImageView getMovieIcon(MainActivity instance) {
		return instance.movieIcon;
	}

	/**2.0版*/
	public static TextView getMovieTitleText(MainActivity instance) {
		return instance.movieTitleText;
	}

	/**2.0版*/
	public static LinearLayout getMovieLayout(MainActivity instance) {
		return instance.movieLayout;
	}

	public static MainActivity getInstance_2(){
		return instance;
	}

	/**
	 * Stops LogcatHelper and nulls both static references before the superclass teardown, so
	 * getInstance callers see null rather than a destroyed activity.
	 */
	@Override
	protected void onDestroy() {
		LogcatHelper.getInstance(this).stop();
		instance = null;
		activity=null;
		pendingPhotoPath = null;
		activityContext = null;
		super.onDestroy();
	}

	/**
	 * Order matters here: the static references are set first because connServer calls
	 * getInstance_2 for its dp conversions, and the layout must exist before refreshViewTitle
	 * writes the action extra into the title view. The teacher login request then goes out, and
	 * the login time, type, server IP and noWeb flag are stored through ClientSocketUtil; logout
	 * and the back-press exit reset these same four keys.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activityContext =this;
		activity=this;
		instance=this;
		connServer();
		// connServer has already set versionSupportCode through getAppTypeSupportBoard; on the
		// 1.88 path the home tab is selected by simulating its click.
		if (!versionSupportCode) {
            onClick(homeTabIcon);
		}
		refreshViewTitle(getIntent().getStringExtra("action"));
		CollegeApp app = CollegeApp.getInstance();
		app.setContext(this);
		app.addActivity(this);
		sendReq("TeacherLogin", null);
		ClientSocketUtil.putString("loginTime", System.currentTimeMillis()+"");
		ClientSocketUtil.putString("loginType", "teacher");
		ClientSocketUtil.putString("loginIP",ClientSocketUtil.ServerIP());
		ClientSocketUtil.putString("noWeb", getIntent().getBooleanExtra("noWeb", false)+"");
	}
	
    /**
     * Builds the screen: removes the title bar, picks the layout, reads the screen size and wires
     * listeners. requestWindowFeature has to run before setContentView, which is why it comes
     * first.
     */
    public void connServer() {
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		if (getAppTypeSupportBoard(CollegeApp.getInstance().BoardStateObject)) {
			//为2.0的校班版
			Log.e("123", "============== show 2.00 new version");
			this.setContentView(R.layout.activity_main_for_twodozero);	
		}else {
			//为1.88版本
			Log.e("123", "============== show 1.88 old version");
			this.setContentView(R.layout.activity_main);	
		}
		
		// Screen size in pixels from the Display getters; every 2.0 panel height below is derived
		// from these two values.
		WindowManager wm=this.getWindowManager();
    	screenWidth = wm.getDefaultDisplay().getWidth();
    	screenHeight = wm.getDefaultDisplay().getHeight();		
		if (!versionSupportCode) {
			//为1.88版本
			//顶部面板
	    	titleText=(TextView) findViewById(R.id.main_title_text);
	    	fragmentContainer = (FrameLayout) findViewById(R.id.container);
			// 更多按钮
			main_more_button = (LinearLayout) findViewById(R.id.main_more_button);
			main_more_button.setOnClickListener(this);
			// fragment
			homeTabIcon = (ImageView) findViewById(R.id.home_bottom_button);
			homeTabIcon.setOnClickListener(this);
			photoTabIcon = (ImageView) findViewById(R.id.photo_bottom_button);
			photoTabIcon.setOnClickListener(this);
			videoTabIcon = (ImageView) findViewById(R.id.video_bottom_button);
			videoTabIcon.setOnClickListener(this);
			configTabIcon = (ImageView) findViewById(R.id.config_bottom_button);
			configTabIcon.setOnClickListener(this);
			tabIcons = new ImageView[4];
			tabIcons[0] = (ImageView) findViewById(R.id.home_bottom_button);
			tabIcons[1] = (ImageView) findViewById(R.id.photo_bottom_button);
			tabIcons[2] = (ImageView) findViewById(R.id.video_bottom_button);
			tabIcons[3] = (ImageView) findViewById(R.id.config_bottom_button);
			// The drawable table is filled only once per instance.
			if (tabIconResIds == null) {
	        	tabIconResIds = new int[] {
	        			R.drawable.homeaction,
	        			R.drawable.homeactionpressed,
	        			R.drawable.imageaction,
	        			R.drawable.imageactionpressed,
	        			R.drawable.videoaction,
	        			R.drawable.videoactionpressed,
	        			R.drawable.set_config,
	        			R.drawable.set_config_pressed
	        	};
	        }
	        // Every tab starts with its normal icon, then tab 0 (home) is switched to its selected
	        // icon.
	        for (int i = 0; i < 4; i++) {
	        	tabIcons[i].setOnClickListener(this);
	        	tabIcons[i].setTag(Integer.valueOf(i));
	        	tabIcons[i].setImageResource(tabIconResIds[2*i]);
	        }
	        tabIcons[0].setImageResource(tabIconResIds[1]);
	        PackageInfo pi;
	        //版本号
	        try {
				// Reads this package's versionName into the version field.
				pi = this.getPackageManager().getPackageInfo(this.getPackageName(), 0);
			} catch (PackageManager.NameNotFoundException e) {
				pi = null;
				e.printStackTrace();
			}
	        //版本信息
	        version = pi.versionName;
		}else {
			//为2.0的校班版
			//顶部面板
			boardTitleText = (TextView) findViewById(R.id.boardTitleText);
			// 更多按钮
			main_more_button = (LinearLayout) findViewById(R.id.main_more_button);
			main_more_button.setOnClickListener(this);
			//缩略图面板
			int titleH = TeacherUtility.dip2px(MainActivity.getInstance_2(), 100);
			int hdClassH = screenHeight;
			//获取白板层
			boardTopLayout = (LinearLayout) findViewById(R.id.boardTopLayout);
			// The board area is a full-width strip one quarter of the screen width tall.
			ViewGroup.LayoutParams boardParams = boardTopLayout.getLayoutParams();
			boardParams.width = screenWidth;//获取布局的宽
			boardParams.height = screenWidth/4; //获取布局的高
			boardTopLayout.setLayoutParams(boardParams);
			//录像图片
			recordImage=(ImageView) findViewById(R.id.recordImage);
			//开始录像
			boardVideoButton = (LinearLayout) findViewById(R.id.boardVideoButton);
			boardVideoButton.setOnClickListener(this);
			//拍照
			boardPhotoIcon = (ImageView) findViewById(R.id.boardPhotoIcon);
			boardPhotoButton = (LinearLayout) findViewById(R.id.boardPhotoButton);
			boardPhotoButton.setOnClickListener(this);
			//上传图片
			boardUploadPicIcon = (ImageView) findViewById(R.id.boardUploadPicIcon);
			boardUploadPicButton = (LinearLayout) findViewById(R.id.boardUploadPicButton);
			boardUploadPicButton.setOnClickListener(this);
			//上传视频
			boardUploadVideoIcon = (ImageView) findViewById(R.id.boardUploadVideoIcon);
			boardUploadVideoButton = (LinearLayout) findViewById(R.id.boardUploadVideoButton);
			boardUploadVideoButton.setOnClickListener(this);
			//切换预览
			pageViewChangeIcon = (ImageView) findViewById(R.id.pageViewChangeIcon);
			pageViewChangeButton = (LinearLayout) findViewById(R.id.pageViewChangeButton);
			pageViewChangeButton.setOnClickListener(this);
			//刷新白板
			refreshBoardIcon = (ImageView) findViewById(R.id.refreshBoardIcon);
			refreshBoardButton = (LinearLayout) findViewById(R.id.refreshBoardButton);
			refreshBoardButton.setOnClickListener(this);
			//判断是否支持双屏
			//支持双显的情况下只显示刷新按钮和切屏按钮
			if (CollegeApp.getInstance().PhysicalDoubleScreenVersionEable) {
				//支持双屏
				refreshBoardButton.setVisibility(View.VISIBLE);
				pageViewChangeButton.setVisibility(View.VISIBLE);
			}else {
				//不支持双屏
				refreshBoardButton.setVisibility(View.GONE);
				pageViewChangeButton.setVisibility(View.GONE);
			}
			boardUploadVideoButton.setVisibility(View.GONE);
			//支持双屏
			if (CollegeApp.getInstance().PhysicalDoubleScreenVersionEable) {
				//录像
				boardVideoButton.setVisibility(View.GONE);
				//照相
				boardPhotoButton.setVisibility(View.GONE);
				//上传视频
				boardUploadVideoButton.setVisibility(View.GONE);
			}
			//无资料空白页
			noObjectLayout = (LinearLayout) findViewById(R.id.noObjectLayout);
			fileListText = (TextView) findViewById(R.id.fileListText);
			fileListText.setOnClickListener(this);
			hdClassText = (TextView) findViewById(R.id.hdClassText);
			hdClassText.setOnClickListener(this);
			//资料预览页面
			objectPreviewLayout = (RelativeLayout) findViewById(R.id.objectPreviewLayout);
			//资料列表
			fileListLayout = (LinearLayout) findViewById(R.id.fileListLayout);
			fileListLayout.setOnClickListener(this);
			hdClassLayout = (LinearLayout) findViewById(R.id.hdClassLayout);
			hdClassLayout.setOnClickListener(this);
			//pptPrev的面板
			pptPanelLayout = (LinearLayout) findViewById(R.id.pptPanelLayout); 
			// Height left for the preview panels: screen height minus the title and the board
			// strip. For a 1080x1920 screen where 100dp is 300 px, 1920 - 300 - 270 = 1350, so the
			// upper panels get 1350*2/5 = 540 px and the lower ones 1350*3/5 = 810 px.
			hdClassH = (screenHeight - titleH) - (screenWidth/4);
			pageNumberText = (TextView) findViewById(R.id.pageNumberText);
			pptPrevPanel = (LinearLayout) findViewById(R.id.pptPrevPanel);
			slidePrevTabButton = (LinearLayout) findViewById(R.id.slidePrevTabButton);
			slidePrevTabButton.setOnClickListener(this);
			slidePrevLabel = (TextView) findViewById(R.id.slidePrevLabel);
			slidePrevPanel = (LinearLayout) findViewById(R.id.slidePrevPanel);
			slideNoteButton = (LinearLayout) findViewById(R.id.slideNoteButton);
			slideNoteButton.setOnClickListener(this);
			slideNoteLabel = (TextView) findViewById(R.id.slideNoteLabel);
			slideNotePanel = (LinearLayout) findViewById(R.id.slideNotePanel);
			//ppt预览缩略图布局
			slidePrevTopLayout = (LinearLayout) findViewById(R.id.slidePrevTopLayout);
			ViewGroup.LayoutParams slidePrevTopParams = slidePrevTopLayout.getLayoutParams();
			slidePrevTopParams.width= screenWidth;//获取布局的宽
			slidePrevTopParams.height = hdClassH*2/5; //获取布局的高
			slidePrevTopLayout.setLayoutParams(slidePrevTopParams);
			slidePrevContainer = (LinearLayout) findViewById(R.id.slidePrevContainer);
			slideNoteTabPanel = (LinearLayout) findViewById(R.id.slideNoteTabPanel);
			//ppt预览备注展示页
			slideNoteHolder = (LinearLayout) findViewById(R.id.slideNoteHolder);
			slideNoteText = (TextView) findViewById(R.id.slideNoteText);
			slideNoteLayout = (LinearLayout) findViewById(R.id.slideNoteLayout);
			ViewGroup.LayoutParams slideNoteLayoutParams = slideNoteLayout.getLayoutParams();
			slideNoteLayoutParams.width= screenWidth;//获取布局的宽
			slideNoteLayoutParams.height = hdClassH*3/5; //获取布局的高
			slideNoteLayout.setLayoutParams(slideNoteLayoutParams);
			nextPageButton = (ImageView) findViewById(R.id.nextPageButton);
			nextPageButton.setOnClickListener(this);
			prevPageButton = (ImageView) findViewById(R.id.prevPageButton);
			prevPageButton.setOnClickListener(this);
			//打开中的word\pdf的头部布局
			wordPanel = (LinearLayout) findViewById(R.id.wordPanel);
			wordIconLayout = (LinearLayout) findViewById(R.id.wordIconLayout);
			ViewGroup.LayoutParams wordIconLayoutParams = wordIconLayout.getLayoutParams();
			wordIconLayoutParams.width= screenWidth;//获取布局的宽
			wordIconLayoutParams.height = hdClassH*2/5; //获取布局的高
			wordIconLayout.setLayoutParams(wordIconLayoutParams);
			wordIcon = (ImageView) findViewById(R.id.wordIcon);
			wordTitleText = (TextView) findViewById(R.id.wordTitleText);
			wordPageLayout = (LinearLayout) findViewById(R.id.wordPageLayout);
			ViewGroup.LayoutParams wordPageLayoutParams = wordPageLayout.getLayoutParams();
			wordPageLayoutParams.width= screenWidth;//获取布局的宽
			wordPageLayoutParams.height = hdClassH*3/5; //获取布局的高
			wordPageLayout.setLayoutParams(wordPageLayoutParams);
			wordNextButton = (ImageView) findViewById(R.id.wordNextButton);
			wordNextButton.setOnClickListener(this);
			wordPrevButton = (ImageView) findViewById(R.id.wordPrevButton);
			wordPrevButton.setOnClickListener(this);
			//打开中的movie的布局
			moviePanel = (LinearLayout) findViewById(R.id.moviePanel);
			movieIconLayout = (LinearLayout) findViewById(R.id.movieIconLayout);
			ViewGroup.LayoutParams movieIconLayoutParams = movieIconLayout.getLayoutParams();
			movieIconLayoutParams.width= screenWidth;//获取布局的宽
			movieIconLayoutParams.height = hdClassH*2/5; //获取布局的高
			movieIconLayout.setLayoutParams(movieIconLayoutParams);
			movieIcon = (ImageView) findViewById(R.id.movieIcon);
			movieTitleText = (TextView) findViewById(R.id.movieTitleText);
			movieLayout = (LinearLayout) findViewById(R.id.movieLayout);
			ViewGroup.LayoutParams movieLayoutParams = movieLayout.getLayoutParams();
			movieLayoutParams.width= screenWidth;//获取布局的宽
			movieLayoutParams.height = hdClassH*3/5; //获取布局的高
			movieLayout.setLayoutParams(movieLayoutParams);
			moviePlayButton = (ImageView) findViewById(R.id.moviePlayButton);
			moviePlayButton.setOnClickListener(this);
			moviePauseButton = (ImageView) findViewById(R.id.moviePauseButton);
			moviePauseButton.setOnClickListener(this);
			// Without GXHDEabble the activity-class entry on the empty page is hidden; the
			// more-menu popup applies the same flag to its own group.
			if (!CollegeApp.getInstance().GXHDEabble) {
				hdClassText.setVisibility(View.GONE);
			}
		}
	}
    
    /**
     * Sets versionSupportCode and returns true whatever boardState holds; connServer and
     * refreshViewTitle choose their layout branch from this result.
     */
    public boolean getAppTypeSupportBoard(Object boardState) {
    	versionSupportCode = true;
		return true;
	}
    
	/**
	 * Single listener for every view wired in connServer, the popup menu items and the thumbnail
	 * images, matched by identity. A fragment transaction is started and all fragments hidden on
	 * each click, but only the four tab branches commit it, so for other views those hides never
	 * apply. After the identity chain, any ImageView whose tag starts with "tz" is treated as a
	 * thumbnail and jumps the board to that slide.
	 */
	@Override
	public void onClick(View v) {
		//判断是否是快速点击
		if (ButtonUtil.isFastDoubleClick(v.getId())) {
			// A click that ButtonUtil.isFastDoubleClick flags for this view id only shows this
			// toast; nothing else runs for it.
			Toast.makeText(getApplicationContext(), "多次无效点击", Toast.LENGTH_SHORT).show();
		}else {
			FragmentManager fm = getFragmentManager();
			// 开启Fragment事务
			FragmentTransaction transaction = fm.beginTransaction();
			hideAllFragment(transaction);
			//公共
			if (v == main_back_button) {
			} else if (v == main_more_button) {
				// The popup and its menu item views are inflated on first use and reused
				// afterwards; the menu item fields stay null until then, so their branches below
				// can't match before the menu has been opened once.
				if (moreMenuPopup == null){
					View moreMenuView  = getLayoutInflater().inflate(R.layout.activity_main_more, null);
					logMenuItem=(TextView) moreMenuView.findViewById(R.id.logMenuItem);
					gxhdMenuLayout = (LinearLayout) moreMenuView.findViewById(R.id.gxhdMenuLayout);
					logoutMenuItem=(TextView) moreMenuView.findViewById(R.id.logoutMenuItem);
					screenSwapMenuItem=(TextView) moreMenuView.findViewById(R.id.screenSwapMenuItem);
					doubleScreenMenuLayout = (LinearLayout) moreMenuView.findViewById(R.id.doubleScreenMenuLayout);
					teamWorkMenuLayout = (LinearLayout) moreMenuView.findViewById(R.id.teamWorkMenuLayout);
					groupMenuItem=(TextView) moreMenuView.findViewById(R.id.groupMenuItem);
					//添加事件
					logMenuItem.setOnClickListener(this);
					logoutMenuItem.setOnClickListener(this);
					screenSwapMenuItem.setOnClickListener(this);
					groupMenuItem.setOnClickListener(this);
	
					moreMenuPopup = new PopupWindow(moreMenuView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
					moreMenuPopup.setOutsideTouchable(true);
					// 若要点击外部时弹框消失，需要加上该句代码
					moreMenuPopup.setBackgroundDrawable(new ColorDrawable(0x00000000));
				}
				// The negative x offset shifts the popup left from its anchor by the button's
				// width.
				moreMenuPopup.showAsDropDown(main_more_button, 0-main_more_button.getWidth(),0);
				// Optional menu groups are hidden by feature flags each time the popup is shown.
				if (!CollegeApp.getInstance().GXHDEabble) {
					gxhdMenuLayout.setVisibility(View.GONE);
				}
				if (!CollegeApp.getInstance().PhysicalDoubleScreenVersionEable) {
					doubleScreenMenuLayout.setVisibility(View.GONE);
				}
				if (!CollegeApp.getInstance().IsTeamWorkMainVersion) {
					teamWorkMenuLayout.setVisibility(View.GONE);
				}
			} else if (v == logMenuItem) {
				Intent intent=new Intent(this, MainActivityLog.class);
				intent.putExtra("from", "teacher");
				startActivity(intent);
				moreMenuPopup.dismiss();
			} else if (v == logoutMenuItem) {
				moreMenuPopup.dismiss();
				// Logout clears the four login keys stored in onCreate before exit() and finish().
				ClientSocketUtil.putString("loginTime", "0");
				ClientSocketUtil.putString("loginType", "");
				ClientSocketUtil.putString("loginIP", "");
				ClientSocketUtil.putString("noWeb", "false");
				exit();
				finish();
			} else if (v == screenSwapMenuItem) {
				moreMenuPopup.dismiss();
				sendReq("TeaScreenSwap", new HashMap<String, Object>());
			} else if (v == groupMenuItem) {
				moreMenuPopup.dismiss();
				startActivity(new Intent(this,GroupManagerActivity.class));
			} 
			//1.88版fragment界面的点击
			else if (v == homeTabIcon) {
				//隐藏指定的图片
				sendPhotoWallHidenOrShow(actionCodeOne);
				// Each tab click first tells the board to show or hide the photo wall, which only
				// sends anything while an upload mode is active (phoneUploadImageState not 0).
				setBottomActionIndex(0);
				main_more_button.setVisibility(View.VISIBLE);
				if (homeFrag == null) {
					homeFrag = new homeFragment();
					transaction.add(R.id.container, homeFrag);
				} else {
					transaction.show(homeFrag);
				}
				transaction.commit();
			} else if (v == photoTabIcon) {
				//隐藏指定的图片
				sendPhotoWallHidenOrShow(actionCodeTwo);
				setBottomActionIndex(1);
				main_more_button.setVisibility(View.GONE);
				if (pFrame == null) {
					pFrame = new photoFragment();
					transaction.add(R.id.container, pFrame);
				} else {
					transaction.show(pFrame);
				}
				transaction.commit();
			} else if (v == videoTabIcon) {
				//隐藏指定的图片
				sendPhotoWallHidenOrShow(actionCodeThree);
				setBottomActionIndex(2);
				main_more_button.setVisibility(View.GONE);
				// Unlike the other tabs, a fresh videoFragment is added on every visit instead of
				// an existing one being shown.
				videoFrag = new videoFragment();
				transaction.add(R.id.container, videoFrag);
				transaction.commit();
			} else if (v == configTabIcon) {
				//隐藏指定的图片
				sendPhotoWallHidenOrShow(actionCodeFour);
				setBottomActionIndex(3);
				main_more_button.setVisibility(View.GONE);
				if (configFrag == null) {
					configFrag = new configFragment();
					transaction.add(R.id.container, configFrag);
				} else {
					transaction.show(configFrag);
				}
				transaction.commit();
			}
			//2.0界面对应的点击
			else if (v == boardVideoButton) {
				boardTakeVideo();
			} else if (v == boardPhotoButton) {
				boardTakePhoto();
			} else if (v == boardUploadPicButton) {
				startActivity(new Intent(this, UploadPictureToBoardActivity.class));
	        } else if (v == boardUploadVideoButton) {
	        	// Double-screen builds ask the server for the two-screen image with from=video
	        	// instead of opening the local video picker.
	        	if (CollegeApp.getInstance().PhysicalDoubleScreenVersionEable) {
	        		//集体授课
	        		HashMap<String, Object> sendInfo = new HashMap<String, Object>();
	        		sendInfo.put("from", "video");
					sendReq("TeaGetTwoScreenImg", sendInfo);
				}else {
					//非集体授课
					startActivity(new Intent(this, UploadVideoSelectActivity.class));
				}
	        } else if (v == fileListText) {
	        	getFileList();
	        } else if (v == fileListLayout) {
	        	getFileList();
	        } else if (v == slidePrevTabButton) {
	        	// Switches the lower area to the thumbnail tab; the note branch below mirrors it
	        	// and also clears the note text and requests the current slide's note.
	        	slidePrevPanel.setVisibility(View.VISIBLE);
	        	slideNotePanel.setVisibility(View.GONE);
	        	slideNoteHolder.setVisibility(View.GONE);
	        	slideNoteTabPanel.setVisibility(View.VISIBLE);
	        } else if (v == slideNoteButton) {
	        	slideNoteText.setText("");
	        	HashMap<String, Object> sendInfo = new HashMap<String, Object>();
				sendInfo.put("nowObjectUUID", getNowObjectUUID());
				sendReq("TeaSlideNote", sendInfo);
	        	slideNotePanel.setVisibility(View.VISIBLE);
	        	slidePrevPanel.setVisibility(View.GONE);
	        	slideNoteHolder.setVisibility(View.VISIBLE);
	        	slideNoteTabPanel.setVisibility(View.GONE);
	        } else if (v == nextPageButton || v == wordNextButton) {
	        	// PPT and word/pdf page turns share one request, always carrying version 2.00 and
	        	// the current UUID; the previous-page branch below has the same shape.
	        	HashMap<String, Object> sendInfo = new HashMap<String, Object>();
	        	sendInfo.put("version", "2.00");
	        	sendInfo.put("nowObjectUUID", getNowObjectUUID());
				sendReq("TeaNextPage", sendInfo);
	        } else if (v == prevPageButton || v == wordPrevButton) {
	        	HashMap<String, Object> sendInfo = new HashMap<String, Object>();
	        	sendInfo.put("version", "2.00");
	        	sendInfo.put("nowObjectUUID", getNowObjectUUID());
				sendReq("TeaPreviewPage", sendInfo);
	        } else if (v == moviePlayButton) {
	        	HashMap<String, Object> sendInfo = new HashMap<String, Object>();
				sendInfo.put("nowObjectUUID", getNowObjectUUID());
				sendInfo.put("play", true);
				sendReq("MoviePlay", sendInfo);
	        } else if (v == moviePauseButton) {
	        	HashMap<String, Object> sendInfo = new HashMap<String, Object>();
				sendInfo.put("nowObjectUUID", getNowObjectUUID());
				sendInfo.put("play", false);
				sendReq("MoviePlay", sendInfo);
	        } else if (v == hdClassText || v == hdClassLayout) {
	        	Intent intent = new Intent(this , SelectHDForClassActivity.class);
				// Previously chosen ids are passed only when both are set; -1 in either means
				// neither is passed.
				if (selectedClassId != - 1 && selectedCoursewareId != -1) {
					intent.putExtra("coursewareId", selectedCoursewareId);
					intent.putExtra("classId", selectedClassId);
				}
				intent.putExtra("noWeb", getIntent().getBooleanExtra("noWeb", false));
				startActivity(intent);
	        } else if (v == refreshBoardButton) {
	        	HashMap<String, Object> sendInfo = new HashMap<String, Object>();
	        	// The UUID key is left out when no object is shown, so the refresh request carries
	        	// no target.
	        	if (getNowObjectUUID() != null && !getNowObjectUUID().equals("")) {
	        		sendInfo.put("nowObjectUUID", getNowObjectUUID());
				}
				sendReq("TeaRefreshBoardStatus",sendInfo);
			} else if (v == pageViewChangeButton) {
				sendReq("activeNotePageViewChange",new HashMap<String, Object>());
			}
			// Runs after the identity chain for every click not flagged as fast. Tab icons carry
			// Integer tags such as 0, which don't start with "tz"; a thumbnail tagged "tz12" sends
			// page "12" as a string.
			if (v instanceof ImageView && v.getTag() != null) {
				String tagId = v.getTag().toString();
		        if(tagId.startsWith("tz") && tagId.trim().length() > 2){		//点击缩略图，切换到指定页数
		        	String page = tagId.trim().substring(2);
		        	HashMap<String, Object> sendInfo = new HashMap<String, Object>();
			        sendInfo.put("nowObjectUUID", getNowObjectUUID());
			        sendInfo.put("page", page);
					sendReq("TeaSlideGotoTo", sendInfo);
		        }
			}
		}
	}
	
	// 将所有的Fragment都置为隐藏状态。
	public void hideAllFragment(FragmentTransaction transaction) {
		// Hides each fragment that has been created and skips those still null; the caller must
		// commit the transaction for the hides to apply.
		if (homeFrag != null) {
			transaction.hide(homeFrag);
		}
		if (pFrame != null) {
			transaction.hide(pFrame);
		}
		if (videoFrag != null) {
			transaction.hide(videoFrag);
		}
		if (configFrag != null) {
			transaction.hide(configFrag);
		}
	}
	
	/**
	 * Uses the pair layout of tabIconResIds: index 1 gives tab 1 its selected icon (entry 3) and
	 * the other tabs their normal ones (entries 0, 4 and 6).
	 */
	public void setBottomActionIndex(int index){
		for (int i = 0; i < 4; i++) {
			if (i != index) {
				tabIcons[i].setImageResource(tabIconResIds[2*i]);	
			}else {
				tabIcons[i].setImageResource(tabIconResIds[2*i+1]);
			}
		}
	}
	
    /**
     * Opens the file list screen; both the empty-page link and the file list panel lead here.
     */
    public void getFileList() {
		Intent intent = new Intent(this, FileListPrevActivity.class);
		startActivity(intent);
	}
    
    /**
     * Asks the server to open board video capture with isopen set to true; boardTakePhoto below
     * does the same for photos.
     */
    public void boardTakeVideo() {
    	HashMap<String, Object> sendInfo = new HashMap<String, Object>();
		sendInfo.put("isopen", true);
		sendReq("cloudTakeVideo", sendInfo);
	}
    
    /**
     * Hands the uploaded file path to uiHandler as message 20002 instead of changing views here; a
     * null filePath throws on toString.
     */
    public void updateFileName(Object filePath) { 		//接收到上传的文件路径
		Message msg = new Message();     
		msg.what=20002;  
		msg.obj = filePath.toString();
		uiHandler.sendMessage(msg);   
    }
    
    public void boardTakePhoto() {
    	HashMap<String, Object> sendInfo = new HashMap<String, Object>();
		sendInfo.put("isopen", true);
		sendReq("cloudTakePhote", sendInfo);
	}
    
    /**
     * Opens the slide preview screen only in PPT mode: "no" shows a toast and any other value does
     * nothing. getPPTNote follows the same rule for the notes screen.
     */
    public void doPPTPrev() {
		if(PPTnow.equals("no")){
			Toast.makeText(instance, "请在PPT编辑/放映状态下使用", Toast.LENGTH_LONG).show();
		}else if(PPTnow.equals("yes")){
			Intent intent = new Intent(this ,PPTPrevActivity.class);
			startActivity(intent);
		}
	}
    
	public void getPPTNote(){
		if(PPTnow.equals("no")){
			Toast.makeText(instance, "请在PPT编辑/放映状态下使用", Toast.LENGTH_LONG).show();
		}else if(PPTnow.equals("yes")){
			Intent intent = new Intent(this ,PPTNodeActivity.class);
			startActivity(intent);
		}
	}
    
    /**
     * The field is cleared after its value goes into the map, so the request still carries the old
     * UUID while a second call sends an empty one.
     */
    public void doBoardFileStatusChange() {
		HashMap<String, Object> sendInfo = new HashMap<String, Object>();
		sendInfo.put("UUID", BoardUUID);
		BoardUUID = "";
		sendReq("TeaFlieStatusChange", sendInfo);	
	}  
    
    /**
     * Page turns without version or UUID, unlike the 2.0 buttons handled in onClick.
     */
    public void doNextPage() {
    	sendReq("TeaNextPage", new HashMap<String, Object>());
	}
	
	public void doLastPage() {
		sendReq("TeaPreviewPage", new HashMap<String, Object>());
	}
	
	/**
	 * Moves the upload state from idle (0) to insert (1), or from any active state to replace (2),
	 * then opens the camera with request code 2 so onActivityResult sends the shot for review.
	 * sendPictureToBoard does the same with the gallery and request code 1.
	 */
	public void sendPhotoToBoard(){
		 if (phoneUploadImageState == 0) {
			phoneUploadImageState = 1;
		}else if(phoneUploadImageState > 0){
			phoneUploadImageState = 2;
		}
	     takePhoto(2);
	}
	
	public void sendPictureToBoard(){
		 if (phoneUploadImageState == 0) {
			phoneUploadImageState = 1;
		}else if(phoneUploadImageState > 0){
			phoneUploadImageState = 2;
		}
		localPic();
	}
	
	/**
	 * Clears the photo wall of the upload screen on 2.0 and of the photo tab fragment on 1.88; the
	 * target must already exist.
	 */
	public void initPhotoModel(){
		if (versionSupportCode) {
			UploadPictureToBoardActivity.getInstance_2().clearPhotoWall();
		}else {
			pFrame.clearPhotoWall();
		}
	}
	
	/**
	 * Sends nothing while the upload state is idle. A single-photo update sends only
	 * singlePhoto=true; otherwise the click-or-fly action and the page number are sent.
	 */
	public void sendPhotoWallPictureStatus(String clickOrFly,int currentPageNum,boolean pSingle){//发送相片的状态变化，1.88和2.0都可使用
		if (phoneUploadImageState != 0){
			Map<String, Object> map = new HashMap<String,Object>();
			if (pSingle) {
				map.put("singlePhoto", true);
			}else {
				map.put("clickOrFly",clickOrFly);
				map.put("pageNum",currentPageNum);
			}		
			sendReq("ChangePhotoStatus", map);
		}
	}
	
	/**
	 * The request payload is its own name as a string rather than a map.
	 */
	public void sendExitDuibiZhanshiCmd(){
		sendReq("TeaCancelDianPing", "TeaCancelDianPing");
	}
	
	/**
	 * Gated on a non-idle upload state like sendPhotoWallPictureStatus. Code 2 (photo tab) shows
	 * the wall, codes 1, 3 and 4 hide it, and 5 to 7 send nothing.
	 */
	public void sendPhotoWallHidenOrShow(int currentPageNum){//控制照片墙的显示和隐藏，1.88和2.0都可使用
		if (phoneUploadImageState != 0){
			Map<String, Object> map = new HashMap<String,Object>();
			switch (currentPageNum) {
			case actionCodeOne:
				map.put("showOrHiden", "hiden");
				sendReq("ShowOrHidenPhotoWall", map);
				break;
			case actionCodeTwo:
				map.put("showOrHiden", "show");
				sendReq("ShowOrHidenPhotoWall", map);
				break;
			case actionCodeThree:
				map.put("showOrHiden", "hiden");
				sendReq("ShowOrHidenPhotoWall", map);
				break;
			case actionCodeFour:
				map.put("showOrHiden", "hiden");
				sendReq("ShowOrHidenPhotoWall", map);
				break;
			case actionCodeFive:
				break;
			case actionCodeSix:
				break;
			case actionCodeSeven:
				break;
			}
			
		}
	}	
	
	/**
	 * Opens the upload dialog for a recorded or chosen video path.
	 */
	public void uploadVideoToBoard(String videoPath) {
		new UploadFileDialog(this, videoPath).show();
	}
	
	/**
	 * Starts the system video recorder writing to a timestamped mp4 under DCIM/Camera on external
	 * storage; the result returns with request code 5.
	 */
	public void startCameraToTakeVideo(){
		Intent intent = new Intent();
		intent.setAction("android.media.action.VIDEO_CAPTURE");
		intent.addCategory("android.intent.category.DEFAULT");
		//在sd卡中创建一保存录像的文件
		File cameraDir = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
		cameraDir.mkdirs();
		cameraVideoPath = cameraDir.getAbsolutePath() + "/" + System.currentTimeMillis()
				+ ".mp4";
		File file = new File(cameraVideoPath);
		Log.e("1111111111111111","-------"+cameraVideoPath+"=================");
		Uri uri = Uri.fromFile(file);
		//set the video file name
		intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
		startActivityForResult(intent, 5);
	}
	
	/**
	 * Keeps only the parent directory of the given path.
	 */
	public void setCameraPath(String path){
		File file =new File(path);
		cameraParentDir = file.getParent();		
	}
	
	/**
	 * Maps pushed names to uiHandler messages: ChangePageFalse becomes message 1 with no payload
	 * and TeaSlideNote message 2 carrying obj; TeaReqSlidePrev and unknown names are dropped.
	 */
	public void receiveInfo(String name, Object obj) {
		if(name.equals("ChangePageFalse")){
	        Message msg1 = new Message();     
			msg1.what=1;  
			uiHandler.sendMessage(msg1);   
		}else if(name.equals("TeaSlideNote")){
			Message msg = new Message();     
			msg.what=2;  
			msg.obj = obj;
			uiHandler.sendMessage(msg);   
		}else if (name.equals("TeaReqSlidePrev")) {
			//不做处理
		}
	}
	
	/**
	 * Both overloads send a control action whose key is the given name set to true; this one adds
	 * select and enable flags, the other adds line width and color.
	 */
	public void sendMsgToServer(String name) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put(name, true);
		params.put("isSelect", true);
		params.put("isEnable", true);
		sendReq("TEACHER_CLIENT_SEND_CONTROLACTION",params);
	}
	
	public void sendMsgToServer(String name, int lineSize, int color) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put(name, true);
		params.put("linewidth", lineSize);
		params.put("color", color);
		sendReq("TEACHER_CLIENT_SEND_CONTROLACTION",params);
	}

	@Override
	public void refreshUser(String tag, EduUserInfo eduUserInfo) {}

	public void click_btn_client_setting(View v) {	}

	public void click_btn_aboutDialog(View v) {
		new RegistrationDialog(activityContext).show();
	}

	/**
	 * Opens OtherActivity with the alpha fade-in and fade-out animations.
	 */
	public void openActivity(View v) {
		Intent intent = new Intent(this, OtherActivity.class);
		startActivity(intent);
		this.overridePendingTransition(R.anim.in_alpha, R.anim.out_alpha);
	}

	/** 公共的部分  **/
	//公共发送数据处理部分
	@Override
	public void prepareReqData(String path, Properties p) {}

	/**
	 * Returns null, so no file body is supplied for this screen's requests.
	 */
	@Override
	public byte[] prepareReqFileData() {
		return null;
	}
	
	/**
	 * Adds this screen's actions to the parent's filter; onReceiveData only sees pushes whose
	 * action is listed here or by the parent.
	 */
	@Override
	public void addReceiverFilter(IntentFilter filter) {
		super.addReceiverFilter(filter);
		filter.addAction("SERVER_SEND_SLIDER_TO_TEACHER_CLIENT");
		filter.addAction("paperlist");
		filter.addAction("paperedlist");
		filter.addAction("beginexam");
		filter.addAction("isvoteppt");
		filter.addAction("endanswer");
		filter.addAction("SERVER_SEND_SCREENSHOT");
		filter.addAction("TeaSlideNote");
		filter.addAction("SERVER_SEND_CONTROLSTATE");
		filter.addAction("learnselfcancel");
		filter.addAction("instantIndex");
		filter.addAction("currentclass");
		filter.addAction("teacherstate");
		filter.addAction("TEACHER_CLIENT_LOGIN");
		filter.addAction("questionresult");
		
		filter.addAction("PPTquestionresult");
		filter.addAction("instantquestionresult");
		filter.addAction("TeaReqAppType");
		filter.addAction("screencutcancel");
		filter.addAction("TeaReqSlidePrev");
		filter.addAction("TeaStartGuangBo");//开始广播
		filter.addAction("TeaStartHeiPing");//开始黑屏
		filter.addAction("TeaCancelGuangBo");//结束广播
		filter.addAction("TeaCancelHeiPing");//结束黑屏
		
		filter.addAction("TeaReqPaperList");//请求考试列表
		filter.addAction("StuRaiseHands");//学生点击了举手
		filter.addAction("TeaReqZuoyeList");
		filter.addAction("StuSendPreviewPic");//学生发送上传信息
		filter.addAction("TeaReqClearRaiseList");//取消全部的举手
		filter.addAction("TeaGetState");
		filter.addAction("TeaStartScreenCutToStu");//截图到学生端的功能
		filter.addAction("TeaSendReading");//发布朗读
		
		filter.addAction("dianpingstate");
		filter.addAction("TEACHER_EXITDIANPING");
		filter.addAction("EXITSELFSHOW");
		filter.addAction("TeaReqHdState");
		
		filter.addAction("android.androidVNC.ACTION");
		filter.addAction("TeaCoursewareCheckFromHome");
		filter.addAction("GXHDEabble");
		
		/**活动相关2.0**/	
		filter.addAction("TeaActivityStarted");
		filter.addAction("TeaActivityEnd");
		filter.addAction("TeacherPPTFullScreen");
		filter.addAction("TeacherFullScreen");
		filter.addAction("WhiteBoardStates");
		/**对比展示**/
		filter.addAction("SendDuibiDange");
		/**抽取**/
		filter.addAction("GXTpStartOne");
		filter.addAction("GXTpStartAll");
		filter.addAction("GXTpEnd");
		filter.addAction("loginStatus");	//老师登录状态
		filter.addAction("BoardRecordStatus");	//录像状态
		filter.addAction("sendToTeacherPPTPage");	//ppt状态 
	}

	/** 广播收到的数据的接收 **/
	@SuppressWarnings("unchecked")
	@Override
	public void onReceiveData(final String action, Object info) {
		// The parent handles the push first. Everything after runs inside one try, so a failed
		// cast, a missing key or a null view in any branch is logged through ErrorUtility and the
		// rest of that branch is skipped.
		super.onReceiveData(action, info);
		try {
			//收到服务器需要传递的信息
			HashMap<String, Object> infoMap = (HashMap<String, Object>)info;
			// The payload is cast to a HashMap before any branch runs, so another payload type
			// throws ClassCastException and goes straight to the catch.
			if("SERVER_SEND_SLIDER_TO_TEACHER_CLIENT".equals(action)){
				//背景图片或者是背景颜色
				if (infoMap != null) {
					Set<Map.Entry<String, Object>> infoSet = infoMap.entrySet();
					// With a single entry only one background is reset: the pgimage key clears
					// pgImageButton when it exists, any other case clears bgImageButton. Each
					// entry's value is then treated as a server-relative path and loaded by
					// ImageLoadTask with the key as the image type.
					if (infoSet.size() == 1) {
						String key = infoSet.iterator().next().getKey();
						if (pgImageButton != null && key.equals("pgimage")) {
							pgImageButton.setBackgroundDrawable(null);
						}else {
							if (bgImageButton != null) {
								bgImageButton.setBackgroundDrawable(null);
							}
						}
					}
					for (Map.Entry<String, Object> entry :infoSet ) {
						String key = entry.getKey();
						String value = (String) entry.getValue();
						String remoteUrl = value;
						if (ClientSocketUtil.ServerIP().contains(":")) {
							remoteUrl = "http://" + ClientSocketUtil.ServerIP().substring(ClientSocketUtil.ServerIP().indexOf(":")+1) + remoteUrl;
						}else {
							remoteUrl="http://"+ClientSocketUtil.ServerIP()+remoteUrl;
						}
						String[] backGroundTypeList = { key, remoteUrl };
						new ImageLoadTask(this, (byte) 0).execute(backGroundTypeList);
					}
				}
			}else if (("TeaSlideNote").equals(action)) {
				//PPT的备注页面 
				if (infoMap != null) {
					// Missing or empty notes show a fixed placeholder; the #slide_play_quit marker
					// hides the note holder instead of showing text, and carriage returns become
					// newlines.
					String resultString = (String) infoMap.get("slide_note_info");
					if (resultString == null || resultString.length() == 0) {
						resultString = "无备注信息";
					}
					if (resultString.equals("#slide_play_quit")) {
						int visable = View.INVISIBLE;
						slideNoteHolder.setVisibility(visable);
					}else{
						resultString = resultString.replace('\r', '\n');
						slideNoteText.setText(resultString);
					}
				}
			}else if ("TEACHER_CLIENT_LOGIN".equals(action)) {
				//老师的登录成功的后获取具体状态
				requestTeacherState();
			}else if ("screencutcancel".equals(action)){
				screenCutActive = false;			
			}else if ("TeaReqSlidePrev".equals(action)) {
				// Thumbnails go to this activity's strip on 2.0 and to the separate preview screen
				// on 1.88.
				if (versionSupportCode) {
					//2.0
					refreshSkipPic(infoMap);	
				}else {
					//1.88
					PPTPrevActivity.getInstance_2().refreshSkipPic(infoMap);
				}
			}else if ("TeaStartScreenCutToStu".equals(action)) {
				//截屏权限状态的变化
				if(infoMap != null){
					
					screenCutToStudent = "1".equals((String) infoMap.get("TeaStartScreenCutToStu"));
					 
				}
			}else if (action.equals("TeaCoursewareCheckFromHome")) {
				//选择对应的课程班级信息
				if (infoMap != null) {
					// With a class already bound, the title and both ids come from the push, the
					// courseware id under the key cousewareId; otherwise the course and class
					// selection dialog is opened.
					Boolean hasClass = (Boolean) infoMap.get("hasClass");
					if (hasClass) {
						refreshViewTitle((String)infoMap.get("className"));
	        			selectedCoursewareId = (Integer) infoMap.get("cousewareId");
	        			selectedClassId  = (Integer) infoMap.get("classId");
					}else {
						dialog = new SelectCoursewareAndClassDialog(this, 0);
						dialog.show();
					}
				}
			}else if (action.equals("TeaActivityStarted")) {
				//高校活动启动
				if (infoMap != null) {
					// Records the running activity and its optional type, updates the selection
					// screen if it exists, then opens the running-activity screen with the same
					// extras.
					Intent intent = new Intent(this  ,  TeaEndingActivity.class);
					setActivityOnStatus(true);
					setNowActivity((String) infoMap.get("activity"));
					setNowActivityType(infoMap.containsKey("type") ? (String) infoMap.get("type") : null);
					if (SelectHDForClassActivity.getActivityInstance() != null) {
						SelectHDForClassActivity.getActivityInstance().showNowActivity((String) infoMap.get("activity"), infoMap.containsKey("type") ? (String) infoMap.get("type") : null);
					}
					intent.putExtra("activity", (String) infoMap.get("activity"));
					if(infoMap.containsKey("type")){
						intent.putExtra("type", (String) infoMap.get("type"));
					}
					startActivity(intent);
				}
			}else if (action.equals("TeaActivityEnd")) {
				// Clears all activity state, closes the running-activity screen if it is open, and
				// resets all four extraction flags.
				if (infoMap != null) {
					setActivityOnStatus(false);
					setNowActivity("");
					setNowActivityType("");
					if (SelectHDForClassActivity.getActivityInstance() != null) {
						SelectHDForClassActivity.getActivityInstance().hidenNowActivity();
					}
					if (TeaEndingActivity.getInstance_2() != null) {
						TeaEndingActivity.getInstance_2().finish();
					}
					setExtractActivity(false);
					setExtractFull(false);
					setOneExtract(false);
					setALLExtract(false);
				}
			}else if("TeacherFullScreen".equals(action) || "TeacherPPTFullScreen".equals(action)){
				//当前全屏资料的类型及UUID
				String files = (String) infoMap.get("fType");
				// fType is read for both full-screen actions but only consulted for
				// TeacherFullScreen; a TeacherPPTFullScreen push always takes the PPT layout.
				setNowObjectUUID((String) infoMap.get("UUID"));
				if ("TeacherPPTFullScreen".equals(action)) {
					nowObject = "ppt";
					objectPreviewLayout.setVisibility(View.VISIBLE);
	            	pageNumberText.setVisibility(View.VISIBLE);
	            	noObjectLayout.setVisibility(View.GONE);
	            	pptPrevPanel.setVisibility(View.VISIBLE);
	            	pptPanelLayout.setVisibility(View.GONE);
	            	wordPanel.setVisibility(View.GONE);
	            	moviePanel.setVisibility(View.GONE);
	            	// Simulating the thumbnail tab click resets the lower panel before the strip
	            	// is rebuilt and the note and page count are requested.
	            	onClick(slidePrevTabButton);
	            	getPPTPrevfor2dot0();
	            	getPPTNotefot2dot0();
	            	HashMap<String, Object> sendInfo = new HashMap<String, Object>();
			        sendInfo.put("nowObjectUUID", getNowObjectUUID());
					sendReq("TeaPPTPrevPageCount", sendInfo);//请求服务端发送PPT总页数
				}else if (files.equals("WORD") || files.equals("PDF")) {
					nowObject = "word";
					objectPreviewLayout.setVisibility(View.VISIBLE);
	            	pageNumberText.setVisibility(View.VISIBLE);
	            	noObjectLayout.setVisibility(View.GONE);
	            	wordPanel.setVisibility(View.VISIBLE);
	            	pptPanelLayout.setVisibility(View.GONE);
	            	pptPrevPanel.setVisibility(View.GONE);
	            	moviePanel.setVisibility(View.GONE);
	            	// Word files hide the page counter shown above; PDF files keep it.
	            	if (files.equals("WORD")) {
	            		pageNumberText.setVisibility(View.GONE);
	            		wordIcon.setImageResource(R.drawable.wordobj);
					}else if (files.equals("PDF")) {
						wordIcon.setImageResource(R.drawable.pdfobj);
					}
	            	HashMap<String, Object> sendInfo = new HashMap<String, Object>();
			        sendInfo.put("nowObjectUUID", getNowObjectUUID());
					sendReq("GetNowMaxObjectFileName", sendInfo);//显示在界面
					sendReq("TeaPPTPrevPageCount", sendInfo);//请求服务端发送总页数
				}else if (files.equals("MOVIE") || files.equals("IMG")) {
					nowObject = "movie";
					objectPreviewLayout.setVisibility(View.VISIBLE);
	            	pageNumberText.setVisibility(View.GONE);
	            	noObjectLayout.setVisibility(View.GONE);
	            	moviePanel.setVisibility(View.VISIBLE);
	            	pptPanelLayout.setVisibility(View.GONE);
	            	pptPrevPanel.setVisibility(View.GONE);
	            	wordPanel.setVisibility(View.GONE);
	            	// Movies show the play and pause controls; images hide them.
	            	if (files.equals("MOVIE")) {
	            		movieIcon.setImageResource(R.drawable.movieobj);
	            		movieLayout.setVisibility(View.VISIBLE);
					}else if (files.equals("IMG")) {
						movieIcon.setImageResource(R.drawable.imageobj);
						movieLayout.setVisibility(View.GONE);
					}
	            	HashMap<String, Object> sendInfo = new HashMap<String, Object>();
			        sendInfo.put("nowObjectUUID", getNowObjectUUID());
			        sendReq("GetNowMaxObjectFileName", sendInfo);//显示在界面
				}else {
					// Any other type returns to the empty page with its file list and activity
					// entries.
					nowObject = "";
					objectPreviewLayout.setVisibility(View.GONE);
	            	pageNumberText.setVisibility(View.GONE);
	            	noObjectLayout.setVisibility(View.VISIBLE);
	            	pptPanelLayout.setVisibility(View.VISIBLE);
	            	wordPanel.setVisibility(View.GONE);
	            	pptPrevPanel.setVisibility(View.GONE);
					moviePanel.setVisibility(View.GONE);
				}
			}else if ("WhiteBoardStates".equals(action)) {
				// Only on and off change the record icon; on 1.88 the status string is passed to
				// the home fragment instead.
				if (infoMap.containsKey("TeacherBoardRecordStatus")) {
					if (infoMap.get("TeacherBoardRecordStatus").toString().equals("on") || infoMap.get("TeacherBoardRecordStatus").toString().equals("off")) {
						if (versionSupportCode) {
							if (infoMap.get("TeacherBoardRecordStatus").toString().equals("on")) {
								recordImage.setImageResource(R.drawable.yunslpressed);
							}else if (infoMap.get("TeacherBoardRecordStatus").toString().equals("off")) {
								recordImage.setImageResource(R.drawable.yunsl);
							}
						}else {
							homeFrag.updateCloudVideoStatus(infoMap.get("TeacherBoardRecordStatus").toString());
						}	
					}
				}
				//获取服务器version版本，判断是否包含此版本
				if (infoMap.containsKey("VersionCode")) {
					// The server's VersionCode is compared with each semicolon-separated entry of
					// softNowVersion, here a single one. The first four characters are the main
					// version and characters 5 to 8 the sub version, compared as strings. With
					// 2.00.0003 required, server 2.00.0002 gives matchCode 1 and server 2.01.0001
					// gives 2; an exact match gives 0 and stops the loop. A code shorter than nine
					// characters throws and lands in the catch.
					String nowHadVersion = infoMap.get("VersionCode").toString();
					boardVersion = nowHadVersion;
					String[] versionInfoStrings = null;
					String softNowVersion = "2.00.0003";
					if (softNowVersion.indexOf(";") != -1) {
						versionInfoStrings = softNowVersion.split(";");
					}else {
						versionInfoStrings = new String[1];
						versionInfoStrings[0] = softNowVersion;
					}
					int matchCode = -1;
					for (String versionInfo : versionInfoStrings) {
						if (!nowHadVersion.equals(softNowVersion)) {
							//前四位为主版本号
							String mainVersionBefore = nowHadVersion.substring(0,4);
							String mainVersionAfter = nowHadVersion.substring(5,9);
							String mainVersionBeforeNew = versionInfo.substring(0,4);
							String mainVersionAfterNew = versionInfo.substring(5,9);
							if ( mainVersionBefore.compareTo(mainVersionBeforeNew) < 0) {
								//当前版本主版本小于要求版本
								matchCode = 1;
								continue;
							}else if (mainVersionBefore.compareTo(mainVersionBeforeNew) > 0) {
								//当前版本主版本大于要求版本
								matchCode = 2;
								continue;
							}else if (mainVersionBefore.compareTo(mainVersionBeforeNew) == 0) {
								//主版本相等，对比子版本号
								if (mainVersionAfter.compareTo(mainVersionAfterNew) < 0) {
									matchCode = 1;
									continue;
								}else if (mainVersionAfter.compareTo(mainVersionAfterNew) > 0) {
									matchCode = 2;
									continue;
								}else if (mainVersionAfter.compareTo(mainVersionAfterNew) == 0) {
									//版本号完全相等,匹配成功
									matchCode = 0;
									break;
								}
							}
						}else {
							matchCode = 0;
							break;
						}
					}
					
					// matchCode 1 stops the heartbeat and calls willExitAPP(1), matchCode 2 calls
					// willExitAPP(0); a push without VersionCode is handled in the else branch
					// like matchCode 1, with an empty version.
					if (matchCode != 0) {
						//版本不匹配
						if (matchCode == 1) {
							if (client != null) {
								client.heartbeatStartStop(false);
							}
		    				willExitAPP(1,nowHadVersion);
						}else if (matchCode == 2) {
							if (client != null) {
								client.heartbeatStartStop(false);
							}
		    				willExitAPP(0,nowHadVersion);
						}
						
					}
				}else {
					//没有versionCode
					if (client != null) {
						client.heartbeatStartStop(false);
					}
    				willExitAPP(1,"");
				}
				
				//获取当前板书显示的资料
				if (infoMap.containsKey("TeacherNowMaxObject")) {
					// The object type and its UUID in the same push update the preview area
					// through uiHandler and the stored UUID.
					setObjectShowArea(infoMap.get("TeacherNowMaxObject"));
				}
				//获取当前板书显示的资料的UUID
				if (infoMap.containsKey("TeacherNowMaxObjectUUID")) {
					setNowObjectUUID((String)infoMap.get("TeacherNowMaxObjectUUID"));
				}
			}else if ("SendDuibiDange".equals(action)) {
				//对比展示的单个操作
				if (infoMap.get("doType").toString().equals("domini")) {
					// Mini and delete actions are rebroadcast as intents carrying an empty map,
					// delivered only to receivers holding the teacher broadcast permission; prev,
					// next and max go straight to the photo screens' static instances.
					Intent intent = new Intent("miniPhotoItem");
					Bundle bundle = new Bundle();
					bundle.putSerializable("info_map", new HashMap<String, Object>());
					intent.putExtras(bundle);
					sendBroadcast(intent,"android.permission.RECEIVE_TEACHER_BROADCAST");
				}else if (infoMap.get("doType").toString().equals("doprev")) {
					ShowPictureForTwoDotZeroActivity.getInstance_2().doPrev();
				}else if (infoMap.get("doType").toString().equals("donext")) {
					ShowPictureForTwoDotZeroActivity.getInstance_2().doNext();
				}else if (infoMap.get("doType").toString().equals("domax")) {
					// index may arrive as any value whose string form parses as an int.
					String tag = infoMap.get("index").toString();
					UploadPictureToBoardActivity.getInstance_2().doMax(Integer.parseInt(tag));
					
				}else if (infoMap.get("doType").toString().equals("deleteChecked")) {
					ArrayList indexString = (ArrayList)infoMap.get("indexList");
					if (UploadPictureToBoardActivity.getInstance_2() != null) {
						UploadPictureToBoardActivity.getInstance_2().delPhotoWallItem(indexString);
					}
				}else if (infoMap.get("doType").toString().equals("delete")) {
					Intent intent = new Intent("deletePhotoItem");
					Bundle bundle = new Bundle();
					bundle.putSerializable("info_map", new HashMap<String, Object>());
					intent.putExtras(bundle);
					sendBroadcast(intent,"android.permission.RECEIVE_TEACHER_BROADCAST");
				}
				
			}	
			/**抽取**/
			else if ("GXTpStartOne".equals(action)) {
				//抽取一人
				TeaEndingActivity.getInstance_2().getOne.setTag("end");
				// Starting a one-person draw marks that button as the end button and disables the
				// draw-all button; GXTpStartAll below mirrors this. Both reach the
				// running-activity screen through its static instance, so a push arriving while it
				// is closed is logged by the catch.
				TeaEndingActivity.getInstance_2().getOne.setText("确定");
				TeaEndingActivity.getInstance_2().getAll.setEnabled(false);
				TeaEndingActivity.getInstance_2().getAll.setBackgroundResource(R.drawable.corner_background_f3f3d3);
				TeaEndingActivity.getInstance_2().getAll.setTextColor(getResources().getColor(R.color.background_gray_6));
				getInstance_2().setOneExtract(true);
				getInstance_2().setALLExtract(false);
			}else if ("GXTpStartAll".equals(action)) {
				//抽取全部
				TeaEndingActivity.getInstance_2().getAll.setTag("end");
				TeaEndingActivity.getInstance_2().getAll.setText("确定");
				TeaEndingActivity.getInstance_2().getOne.setEnabled(false);
				TeaEndingActivity.getInstance_2().getOne.setBackgroundResource(R.drawable.corner_background_f3f3d3);
				TeaEndingActivity.getInstance_2().getOne.setTextColor(getResources().getColor(R.color.background_gray_6));
				getInstance_2().setOneExtract(false);
				getInstance_2().setALLExtract(true);
			}else if ("GXTpEnd".equals(action)) {
				//抽取结束
				if (TeaEndingActivity.getInstance_2().getOne.getTag().toString().equals("end")) {
					//点击的抽取一人的
					TeaEndingActivity.getInstance_2().getOne.setTag("start");
					// GXTpEnd restores whichever button carries the end tag to its start label and
					// re-enables the other one.
					TeaEndingActivity.getInstance_2().getOne.setText("抽取一人");
					TeaEndingActivity.getInstance_2().getAll.setEnabled(true);
					TeaEndingActivity.getInstance_2().getAll.setBackgroundResource(R.drawable.corner_background_32b6ff);
					TeaEndingActivity.getInstance_2().getAll.setTextColor(getResources().getColor(R.color.background_white));
					getInstance_2().setOneExtract(false);
					getInstance_2().setALLExtract(false);
				}else if (TeaEndingActivity.getInstance_2().getAll.getTag().toString().equals("end")) {
					//点击的是抽取全部的
					TeaEndingActivity.getInstance_2().getAll.setTag("start");
					TeaEndingActivity.getInstance_2().getAll.setText("抽取全部");
					TeaEndingActivity.getInstance_2().getOne.setEnabled(true);
					TeaEndingActivity.getInstance_2().getOne.setBackgroundResource(R.drawable.corner_background_32b6ff);
					TeaEndingActivity.getInstance_2().getOne.setTextColor(getResources().getColor(R.color.background_white));
					getInstance_2().setOneExtract(false);
					getInstance_2().setALLExtract(false);
				}
				// isAllEnd decides whether the pool is exhausted; when it is, both buttons end up
				// disabled whichever draw just finished.
				TeaEndingActivity.getInstance_2().isFull = (Boolean) infoMap.get("isAllEnd");
				getInstance_2().setExtractFull(TeaEndingActivity.getInstance_2().isFull);
				if (TeaEndingActivity.getInstance_2().isFull) {
					TeaEndingActivity.getInstance_2().getOne.setBackgroundResource(R.drawable.corner_background_f3f3d3);
					TeaEndingActivity.getInstance_2().getOne.setTextColor(getResources().getColor(R.color.background_gray_6));
					TeaEndingActivity.getInstance_2().getOne.setEnabled(false);
					TeaEndingActivity.getInstance_2().getAll.setBackgroundResource(R.drawable.corner_background_f3f3d3);
					TeaEndingActivity.getInstance_2().getAll.setTextColor(getResources().getColor(R.color.background_gray_6));
					TeaEndingActivity.getInstance_2().getAll.setEnabled(false);
				}
			}else if ("loginStatus".equals(action)) {
				//请求课程班级信息
				if (infoMap.get("loginStatus").toString().equals("loading")) {
					loginSuccessful = false;
				}else if (infoMap.get("loginStatus").toString().equals("success")) {
					// Success requests the course and class binding unless the screen was opened
					// with noWeb.
					loginSuccessful = true;
					if (!getIntent().getBooleanExtra("noWeb", false)) {
						HashMap<String, Object> sendInfo2 = new HashMap<String, Object>();
						sendInfo2.put("from","home");
						sendReq("TeaCoursewareCheck", sendInfo2);
					}
				}
				if (loginSuccessful) {
					//登陆成功
					if (loadingDialog != null) {
						if (loadingDialog.isShowing()) {
							loadingDialog.dismiss();
						}
						loadingDialog = null;
					}
					// A click deferred until login is replayed once and then cleared.
					if (pendingClickView != null) {
						onClick(pendingClickView);
						pendingClickView = null;
					}
				}
			}else if ("BoardRecordStatus".equals(action)) {
				if (infoMap.get("BoardRecordStatus").toString().equals("on")) {
					recordImage.setImageResource(R.drawable.yunslpressed);
				}else if (infoMap.get("BoardRecordStatus").toString().equals("off")) {
					recordImage.setImageResource(R.drawable.yunsl);
				}
				
			}else if ("sendToTeacherPPTPage".equals(action)) {
				//获取ppt状态，更新页码
				if (infoMap != null) {
					// The counter shows index/count, so slide 3 of 12 reads 3/12. Unlike the
					// TeaSlideNote branch, the #slide_play_quit marker here shows the placeholder
					// rather than hiding the holder.
					int slideIndex = (Integer) infoMap.get("slideIndex");
					int slideCount = (Integer) infoMap.get("slideCount");
					String slideNote = (String) infoMap.get("slideNote");
					pageNumberText.setText(slideIndex + "/" + slideCount);
					if (slideNote == null || slideNote.length() == 0) {
						slideNote = "无备注信息";
					}
					if (slideNote.equals("#slide_play_quit")) {
						slideNoteText.setText("无备注信息");
					}else{
						slideNote = slideNote.replace('\r', '\n');
						slideNoteText.setText(slideNote);
					}
				}
			}
		}catch(Exception e){ 																									
			ErrorUtility.writeErrorLog(e);
		}																																						
	}              
	
	/**
	 * Plain accessors for the activity and extraction state shared between onReceiveData and the
	 * activity screens.
	 */
	public boolean getActivityOnStatus() {
		return activityRunning;
	}
	public void setActivityOnStatus(boolean tag) {
		activityRunning = tag;
	}
	public String getNowActivity() {
		return nowActivityName;
	}
	public void setNowActivity(String tag) {
		nowActivityName = tag;
	}
	public String getNowActivityType() {
		return nowActivityTypeName;
	}
	public void setNowActivityType(String tag) {
		nowActivityTypeName = tag;
	}
	public boolean isExtractActivity() {
		return extractActivity;
	}
	public void setExtractActivity(boolean extractActivity) {
		this.extractActivity = extractActivity;
	}
	
	public boolean isExtractFull() {
		return extractFull;
	}
	public void setExtractFull(boolean extractFull) {
		this.extractFull = extractFull;
	}
	public boolean isOneExtract() {
		return oneExtract;
	}
	public void setOneExtract(boolean extract) {
		this.oneExtract = extract;
	}
	
	public boolean isALLExtract() {
		return allExtract;
	}
	public void setALLExtract(boolean extract) {
		this.allExtract = extract;
	}
	/**获取网络图片 **/
	public Drawable LoadImageFromWebOperations(String url) {
		// Returns null on any failure, including a malformed URL or a network error; the stream is
		// opened on the calling thread.
		try {
			InputStream is = (InputStream) new URL(url).getContent();
			Drawable d = Drawable.createFromStream(is, "src name");
			return d;
		} catch (Exception e) {
			return null;
		}
	}
	
	//用系统时间生成图片的名称，用于拍摄出来图片的名字
	private static String createTimestampJpgName(){
		// Millisecond timestamps keep repeated captures from reusing a file name.
		return System.currentTimeMillis() + ".jpg";
	}
	/**
	 * Runs only when no review photo is pending. It marks review mode, resolves the picked URI to
	 * a path through the media DATA column or, without a cursor, the URI's own path, and sends it
	 * through processPendingPicture. A null intent leaves review mode set without sending
	 * anything.
	 */
	public void sendPicture(Intent data) {
		if (pendingPhotoPath == null) {
			//标记当前要点评
			isDianPinMode = true;
			if (data != null) {
				Uri uri = data.getData();
				String filePath = null;
				Cursor cursor = this.managedQuery(uri,
						new String[] { MediaStore.Images.ImageColumns.DATA },
						null, null, null);
				if (cursor != null) {
					int column_index = cursor
							.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA);
					cursor.moveToFirst();
					filePath = cursor.getString(column_index);
				} else {
					filePath = uri.getPath();
				}
				pendingPhotoPath = filePath;
				//发送服务器点评端
				processPendingPicture();
			}
		}
	}
	
	/**
	* 1.88版图片上传结果
	*/
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		//选图完成，把图片发送出去显示
		if (requestCode == 1) {
			// For request code 1, any non-empty pendingPhotoPath is sent for display by
			// SendPicToShowTask before the result code is checked.
			if (pendingPhotoPath != null && !pendingPhotoPath.equals("")) {
				new SendPicToShowTask(this).execute(pendingPhotoPath);
			}
		}
		//发送上传照片到板书
		if (resultCode == RESULT_OK) {
			// A successful gallery pick opens the upload dialog with the returned intent and
			// returns, skipping the review-exit check at the end.
			if (requestCode == 1) {
				UploadPictureDialog dialog = new UploadPictureDialog(this, data);
				dialog.show();
				return;
			}else if(requestCode == 2){
				//发送服务器点评端
				isDianPinMode = true;
				// Camera shots from sendPhotoToBoard (code 2) are already at pendingPhotoPath, so
				// they go straight to review.
				processPendingPicture();
				return;
			}else if (requestCode == 4){
				// Code 4 uploads the pending photo through UploadFileTask, first scaling it when
				// it holds more than 1024*768 = 786432 pixels; a missing file uploads nothing.
				if (pendingPhotoPath != null && !pendingPhotoPath.equals("") && new File(pendingPhotoPath).exists()) {
					Point pt = BoardUtil.getImageSize(pendingPhotoPath);
					int totleSize = pt.x*pt.y;
					if (totleSize <= 1024 * 768) {
						new UploadFileTask(this).execute(new String[]{pendingPhotoPath});
					}else {
						Bitmap b = BitmapFactory.decodeFile(pendingPhotoPath);
						float w = b.getWidth();  
				        float h = b.getHeight(); 
				        float ratio = w/h;
				        int height = 768;
				        int width = 1024;
				        // Fits the image inside 1024x768 keeping its aspect ratio: a 4000x2000
				        // image (ratio 2) becomes 1024x512, and a 1500x2000 one (ratio 0.75)
				        // becomes 576x768.
				        if (ratio > 1024/768f) {
				        	width = 1024;
				        	height = (int) (width/ratio);
						}else {
							height = 768;
							width = (int) (height*ratio);
						}
				        Bitmap scaled = Bitmap.createScaledBitmap(b,width,height,false);
				        b.recycle();
				        try {
							File cameraDir = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
							cameraDir.mkdirs();
							// The scaled copy gets a new timestamped name under DCIM/Camera and is
							// written in PNG format; pendingPhotoPath then points to the copy, not
							// the original.
							pendingPhotoPath = cameraDir.getAbsolutePath() + "/" + createTimestampJpgName();
							FileOutputStream fos = new FileOutputStream(pendingPhotoPath);  
					        scaled.compress(Bitmap.CompressFormat.PNG, 0, fos);  
					        fos.flush();  
					        fos.close();
					        scaled.recycle();
					        new UploadFileTask(this).execute(new String[]{pendingPhotoPath});
						} catch (Exception e) {
							ErrorUtility.writeErrorLog(e);
						}
					}
				}
				return;
			}else if(requestCode == 3){
				//不做处理
			}else if (requestCode == 5) {
				// When the recorder returns no intent or no URI, the path chosen in
				// startCameraToTakeVideo is uploaded and then cleared.
				if (data == null || data.getData() == null) {
					Log.e("1111111111111111","data is null ====================");
					if (cameraVideoPath != "") {
						uploadVideoToBoard(cameraVideoPath);
						cameraVideoPath = "";
					}
					return;
				}
				Uri uri = data.getData();
				String uriString = null;
				Cursor cursor = this.managedQuery(uri,
						new String[] { MediaStore.Images.ImageColumns.DATA },
						null, null, null);
				if (cursor != null) {
					int column_index = cursor
							.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA);
					cursor.moveToFirst();
					uriString = cursor.getString(column_index);
				} 
				// Path resolution falls back from the media DATA column to StorageUtil.getPath and
				// then getPathForKitKat; if all of them fail nothing is uploaded.
				if (uriString == null) {
					uriString = StorageUtil.getPath(this, uri);
				}
				if (uriString == null) {
					uriString = StorageUtil.getPathForKitKat(this, uri);
				}
				if (uriString != null) {
					new UploadFileDialog(this, uriString).show();
				}
			}
			else if(requestCode == 1){
				//发送服务器点评端
			    if (pendingPhotoPath != null && !pendingPhotoPath.equals("")) {
			    	new SendPicToShowTask(this).execute(pendingPhotoPath);
			    }
			    return;
			}else if (requestCode == 6) {
				//其他配置按钮操作的标示
				notePageViewKey = data.getStringExtra("notePageViewKey");
				// Code 6 forwards notePageViewKey to the photo or the video upload screen
				// according to the from extra.
				if (data.getStringExtra("from").equals("photo")) {
					Intent intent = new Intent(this, UploadPictureToBoardActivity.class);
					intent.putExtra("notePageViewKey", notePageViewKey);
					startActivity(intent);
				}else if (data.getStringExtra("from").equals("video")) {
					Intent intent = new Intent(this, UploadVideoSelectActivity.class);
					intent.putExtra("notePageViewKey", notePageViewKey);
					startActivity(intent);
				}
			}else if (requestCode == 7) {
				//切换班级返回值
				selectedCoursewareId = data.getIntExtra("coursewareId", -1);
				// Code 7 replaces the chosen courseware and class, each falling back to -1 when
				// its extra is missing.
				selectedClassId = data.getIntExtra("classId", -1);
			}
		}
		//点评断开
		if (resultCode == RESULT_OK) {
			// Reached for OK results that did not return early above; a dianping_exit extra ends
			// review mode and asks the server for the app type again.
			Bundle bundle = data.getExtras();
			if (bundle != null) {
				bundle.getString("pf_paper_exam_start");
				if (bundle.getString("dianping_exit") != null) {
					isDianPinMode = false;
					sendReq("TeaReqAppType", "TeaReqAppType");
				}
			}
		}	
	}
	
	public void getResultFromDialog(int coursewareId, int classId) {
		selectedCoursewareId = coursewareId;
		selectedClassId = classId;
	}

	/**
	 * Does nothing for a null or empty path; otherwise sends the single path with an empty name
	 * list, the current upload state as DIANPING_FRAME and dialog type "1".
	 */
	public static void sendDianPingPicture(MainActivity instance,String pathUrl){
		if (pathUrl != null && pathUrl.length() != 0) {
			List<String> picPathList=new ArrayList<String>();
			List<String> namelist = new ArrayList<String>();
			picPathList.add(pathUrl);
			Map<String, Object> wsresult = new HashMap<String, Object>();
			wsresult.put("DIANPING_FRAME",
					instance.phoneUploadImageState);
			wsresult.put("namelist", namelist);
			wsresult.put("PICPATHLIST", picPathList);
			wsresult.put("DIALOGTYPE", "1");	
			instance.sendReq("TeaDianPing", wsresult);
		}
	}
	
	/**
	 * Adds the pending path to the photo tab's wall before uploading, so pFrame must exist; then
	 * uploads it through UploadResultTask, scaling first with the same 1024x768 fit used for
	 * request code 4. A path with no file on disk is only added to the wall.
	 */
	private void processPendingPicture() { // 处理相机拍照相片或相册选择要点评的照片
		if (pendingPhotoPath != null && !pendingPhotoPath.equals("")) {
			
			pFrame.addPicture(pendingPhotoPath);//加入图片墙
			//发送服务器进行点评
			if (new File(pendingPhotoPath).exists()) {
				Point pt = BoardUtil.getImageSize(pendingPhotoPath);
				int totleSize = pt.x*pt.y;
				if (totleSize <= 1024 * 768) {
					new UploadResultTask(this).execute(pendingPhotoPath);
				}else {
					Bitmap b = BitmapFactory.decodeFile(pendingPhotoPath);
					float w = b.getWidth();  
			        float h = b.getHeight(); 
			        float ratio = w/h;
			        int height = 768;
			        int width = 1024;
			        if (ratio > 1024/768f) {
			        	width = 1024;
			        	height = (int) (width/ratio);
					}else {
						height = 768;
						width = (int) (height*ratio);
					}
			        Bitmap scaled = Bitmap.createScaledBitmap(b,width,height,false);
			        b.recycle();
			        try {
						File cameraDir = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
						cameraDir.mkdirs();
						pendingPhotoPath = cameraDir.getAbsolutePath() + "/" + createTimestampJpgName();
						FileOutputStream fos = new FileOutputStream(pendingPhotoPath);  
				        scaled.compress(Bitmap.CompressFormat.PNG, 0, fos);  
				        fos.flush();  
				        fos.close();
				        scaled.recycle();
						new UploadResultTask(this).execute(pendingPhotoPath);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		// Storing the new intent makes later getIntent calls, such as the noWeb reads, see the
		// newest extras.
		super.onNewIntent(intent);
		setIntent(intent);
	}
	
	@Override
	public void reConnected() {
		// The dialog is closed after the 6000 ms it is given, without blocking the calling (UI)
		// thread.
		final KNetProgressDialog dialog = new KNetProgressDialog(this,
				"正在向服务器获取图像数据，请稍等!", 6000, 1);
		dialog.show();
		// 延时代码
		KNetProgressDialog.getHandler(dialog).sendEmptyMessageDelayed(-1, 6000);
	}

	/**
	 * Requests the next COLUME_COUNT thumbnails once the strip has scrolled more than
	 * slidePrevOffset*165 px, since the two measured-width terms cancel. From offset 0 any
	 * positive scroll moves the offset to 5 and asks for slides 5 to 9, or 5 to slideTotalCount
	 * when that is below 10, so 5 to 8 for eight slides.
	 */
	@SuppressWarnings("deprecation")
	public static void loadMoreSlidePrev(final MainActivity instance, View view) {
		//滑动超过已加载的缩略图时，请求后面的缩略图
		if (view.getScrollX() + view.getMeasuredWidth() > (view.getMeasuredWidth() + instance.slidePrevOffset*165)) {
			instance.slidePrevOffset += COLUME_COUNT;
			HashMap<String, Object> params = new HashMap<String, Object>();
			params.put("slideprev_begin", instance.slidePrevOffset);
			if (instance.slideTotalCount < instance.slidePrevOffset+COLUME_COUNT) {
				params.put("slideprev_end", instance.slideTotalCount);
			}else {
				params.put("slideprev_end", instance.slidePrevOffset+COLUME_COUNT-1);
			}
			params.put("slideprev_w", instance.thumbWidth);
			params.put("slideprev_h", instance.thumbHeight);
			params.put("nowObjectUUID", instance.getNowObjectUUID());
			instance.sendReq("TeaReqSlidePrev", params);
		}
	}

	public void localPic() {
		// 检查是否存在SD卡并且可以读写操作
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			// Cleared so the result handler and sendPicture treat the pick as a new one.
			pendingPhotoPath = null;
			startActivityForResult(Intent.createChooser(intent, "选择图片"), 1);
		} else {
			Log.i("SD card", "SD card is not avaiable/writeable right now.");
		}
	}

	public void takePhoto(int selectActionTag) {
		// 检查是否存在SD卡并且可以读写操作
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			Intent imageCaptureIntent = new Intent(
					MediaStore.ACTION_IMAGE_CAPTURE);// 指定开启系统相机的Action
			
			// Only logs when external storage is not mounted; otherwise the camera writes to a
			// timestamped file in the receive directory and the result returns with the caller's
			// request code.
			pendingPhotoPath = StorageUtil.getReceiveFileDir() +createTimestampJpgName();
			// 将图片指到以系统时间为名称的文件中。防止多次点击拍照时候文件被覆盖。
			imageCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(pendingPhotoPath)));
			startActivityForResult(imageCaptureIntent, selectActionTag);
		} else {
			Log.i("SD card", "SD card is not avaiable/writeable right now.");
		}
	}

	/**
	 * Only flips firstFocus on the first gained focus; nothing else here depends on it.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		if (hasFocus && firstFocus) {
			firstFocus = false;
		}
	}

	@Override
	public void onBackPressed() {
		// A first press, or one more than 3000 ms after the last hint, only shows the hint and
		// restarts the window; a second press within it clears the stored login keys and exits.
		if (!screenExit) {
			//3秒内连按两次返回键退出
			if (System.currentTimeMillis() - lastBackPressTime > 3000L) {
				Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
				lastBackPressTime = System.currentTimeMillis();
			} else {
				ClientSocketUtil.putString("loginTime", "0");
				ClientSocketUtil.putString("loginType", "");
				ClientSocketUtil.putString("loginIP", "");
				ClientSocketUtil.putString("noWeb", "false");
				screenExit = true;
				exit();
				finish();
			}
		}
	}

	/**
	 * Sends an activity command with hdCmd pztw and the image URL.
	 */
	public static void sendPzImageUrl(MainActivity instance, String imgUrl) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("hdCmd", "pztw");
		params.put("imgUrl", imgUrl);
		instance.sendReq("TeaReqCmd", params);
	}

	/**
	 * 判断states中是否包含compar的全部标志位
	 */
	public static boolean isStateFlag(int states,int compar) {
		// True when every bit of compar is set in states: states 6 (110) with compar 2 (010) gives
		// true, with compar 3 (011) false, and compar 0 always gives true.
		int result;
		result = states & compar;
		if (result == compar) {
			return true;
		}else {
			return false;
		}
	}

	/**
	 * Forwards the PPT state string to uiHandler as message 200; PPTnow is not changed here.
	 */
	public void setTeacherPPTState(String state) {
		Message msg = new Message();
		msg.what=200;
		msg.obj = state;
		uiHandler.sendMessage(msg);
	}

	public void setBoardState(String status, Object state) {}

	/**
	 * "other" clears the current UUID before the object reaches uiHandler as message 20000; a null
	 * object throws on toString.
	 */
	public void setObjectShowArea(Object object) {
		if ("other".equals(object.toString())) {
			setNowObjectUUID("");
		}
		Message msg = new Message();
		msg.what=20000;
		msg.obj = object;
		uiHandler.sendMessage(msg);
	}

	/**
	 * Clears the shown note before requesting the note for the current UUID, so an old note does
	 * not stay under a new slide.
	 */
	public void getPPTNotefot2dot0(){
		this.slideNoteText.setText("");
    	HashMap<String, Object> sendInfo = new HashMap<String, Object>();
		sendInfo.put("nowObjectUUID", getNowObjectUUID());
		sendReq("TeaSlideNote", sendInfo);
	}
	
	/**
	 * Rebuilds the thumbnail strip for a newly shown PPT: empties and re-finds the scroll view,
	 * attaches the touch listener, adds a fresh horizontal container and resets the batch offset.
	 * needsThumbnailInit makes the next response that has a slide count create the placeholders.
	 */
	public void getPPTPrevfor2dot0(){
		if (slidePrevScroll != null) {
			for (int i = 0; i < slidePrevScroll.getChildCount(); i++) {
				slidePrevScroll.getChildAt(i);
			}
			slidePrevScroll.removeAllViews();
			slidePrevScroll = null;
		}
		if (slidePrevScroll == null) {
			slidePrevScroll = (HorizontalScrollView) findViewById(R.id.slidePrevScroll);
			slidePrevScroll.setOnTouchListener(new ActivityTouchListener(this));
		}
		if (thumbViews != null) {
			thumbViews.clear();
			thumbViews = null;
		}
		slidePrevOffset = 0;
		thumbViews = new ArrayList<ImageView>();
		prevContainer = new LinearLayout(activityContext);
		prevContainer.setOrientation(LinearLayout.HORIZONTAL);
		prevContainer.setGravity(Gravity.CENTER);
		LinearLayout.LayoutParams psParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		prevContainer.setLayoutParams(psParam);
		slidePrevScroll.addView(prevContainer);
		needsThumbnailInit = true;
		slidePrevContainer.setVisibility(View.VISIBLE);
		HashMap<String, Object> sendInfo = new HashMap<String, Object>();
		//缩略图预览大小
		int titleH = TeacherUtility.dip2px(MainActivity.getInstance_2(), 100);
		// Thumbnails fill two thirds of the upper panel minus 45dp, at 16:9. On a 1080x1920 screen
		// where 100dp is 300 px and 45dp is 135 px: hdClassH is 1350, 540 - 135 = 405, times 2/3
		// gives 270 px high and 270*16/9 gives 480 px wide.
		int hdClassH = (screenHeight - titleH) - (screenWidth/4);
		int viewTotleH = (hdClassH*2/5 - TeacherUtility.dip2px(MainActivity.getInstance_2(), 45))*2/3;
		thumbWidth = viewTotleH*16/9;
		thumbHeight = viewTotleH;
		// The first batch covers slides 1 to 7; later batches come from loadMoreSlidePrev.
		sendInfo.put("slideprev_begin", 1);
		sendInfo.put("slideprev_end", 7);
		sendInfo.put("slideprev_w", thumbWidth);
		sendInfo.put("slideprev_h", thumbHeight);
		sendInfo.put("nowObjectUUID", getNowObjectUUID());
		sendReq("TeaReqSlidePrev", sendInfo);
	}
	
	/**
	 * Handles one TeaReqSlidePrev response. The image and page lists are paired by position, and
	 * the image list is read only when slide_totalcounts is present. Entries whose text does not
	 * start with "13700" are requested again one page at a time. Placeholders are built once per
	 * strip, then each image is loaded asynchronously into the view for its 1-based page.
	 */
	@SuppressWarnings("unchecked")
	public void refreshSkipPic(HashMap<String, Object> infoMap) {
		List<String> imgList = new ArrayList<String>();
		List<String> pageIndexList = new ArrayList<String>();
		if (infoMap.containsKey("slide_totalcounts")) {
			slideTotalCount = Integer.parseInt(infoMap.get("slide_totalcounts").toString());
			if (infoMap.containsKey("slideprev_images")) {
				Object obj = infoMap.get("slideprev_images");
				new StringListTypeToken(this).getType();
				imgList = (List)obj;
			}
		}
		if (infoMap.containsKey("slide_pageindex")) {
			Object obj = infoMap.get("slide_pageindex");
			new StringListTypeTokenB(this).getType();
			pageIndexList = (List)obj;
		}
		for (int i = 0; i < imgList.size(); i++) {
			// 获取缩略图
			if (!imgList.get(i).startsWith("13700")) {

				HashMap<String, Object> params = new HashMap<String, Object>();
				params.put("slideprev_begin", pageIndexList.get(i));
				params.put("slideprev_end", pageIndexList.get(i));
				params.put("slideprev_w", thumbWidth);
				params.put("slideprev_h", thumbHeight);
				params.put("nowObjectUUID", getNowObjectUUID());
				sendReq("TeaReqSlidePrev", params);
			}
		}
		// Each slide gets a number label, a transparent frame and an ImageView, so slide 3 lands
		// at thumbViews index 2.
		if (slideTotalCount != 0 && needsThumbnailInit) {
			//初始化缩略图
			for (int i = 0; i <slideTotalCount; i++) {
				TextView tvNum = new TextView(activityContext);
				tvNum.setTextColor(Color.rgb(180, 180, 181));
				tvNum.setText(String.valueOf(i + 1));
				tvNum.setTag("tvNum" + (i + 1));
				LinearLayout.LayoutParams nParam = new LinearLayout.LayoutParams(50,
						LinearLayout.LayoutParams.FILL_PARENT);
				nParam.topMargin = 5;
				nParam.leftMargin = 5;
				tvNum.setGravity(Gravity.RIGHT);
				prevContainer.addView(tvNum, nParam);

				RelativeLayout container = new RelativeLayout(activityContext);
				container.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
				int containerW = thumbWidth + TeacherUtility.px2dip(activityContext, 4);
				int containerH = thumbHeight + TeacherUtility.px2dip(activityContext, 4);
				LinearLayout.LayoutParams cParam = new LinearLayout.LayoutParams(containerW, containerH);
				cParam.topMargin = 5;
				cParam.leftMargin = 3;
				cParam.bottomMargin = 5;
				container.setGravity(Gravity.CENTER);
				container.setTag("rl" + (i + 1));
				prevContainer.addView(container, cParam);

				ImageView imgView = new ImageView(activityContext);
				imgView.setTag(Integer.valueOf(i));
				imgView.setOnClickListener(this);
				RelativeLayout.LayoutParams pParams = new RelativeLayout.LayoutParams(thumbWidth, thumbHeight);
				pParams.leftMargin = TeacherUtility.px2dip(activityContext, 2);
				pParams.topMargin = TeacherUtility.px2dip(activityContext, 2);
				// The final tag "tz" plus the page number replaces the Integer tag set above and
				// is what onClick parses to jump to a slide.
				imgView.setTag("tz" + (i + 1));
				imgView.setOnClickListener(this);
				container.addView(imgView, pParams);
				thumbViews.add(imgView);
			}
			needsThumbnailInit = false;
		}
		if (pageIndexList != null && imgList !=null && pageIndexList.size() > 0 && imgList.size() > 0) {
			for (int i = 0; i < imgList.size(); i++) {
				PFUtility.asyncDownLoadImage(
						this.thumbViews.get(Integer.parseInt(pageIndexList.get(i)) -1), imgList.get(i), 0);
			}
		}

		// A 2000 px strip in a 1080 px scroll view allows 920 px of scrolling; a narrower strip
		// gives 0.
		maxScrollOffset = prevContainer.getMeasuredWidth() - slidePrevScroll.getWidth();
		maxScrollOffset = maxScrollOffset < 0 ? 0 : maxScrollOffset;
	}
	
	/**
	 * Posts message 20003 only when both the slide total and the page count are present.
	 */
	public void setObjectAllPage(HashMap<String, Object> infoMap) {
		if (infoMap.containsKey("slide_totalcounts") 
				&& infoMap.containsKey("PageCount")) {
			Message msg = new Message();     
			msg.what=20003;  
			msg.obj = infoMap;
			uiHandler.sendMessage(msg);
		}
	}

	/**
	 * 0 runs MobileVersionMismatchRunnable and 1 ServerVersionMismatchRunnable on a new thread
	 * after sleeping one second on the calling thread; any other value does nothing.
	 */
	public void willExitAPP(int index ,String version) {
		switch (index) {
		case 0:
			Thread appExit1_88 = new Thread(new MobileVersionMismatchRunnable(this));
			try {
				Thread.sleep(1000);
				appExit1_88.start();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			break;
		case 1:
			Thread appExit2_00 = new Thread(new ServerVersionMismatchRunnable(this));
			try {
				Thread.sleep(1000);
				appExit2_00.start();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			break;
		default:
			break;
		}
	 
	}
	/**
	 * Shows the WhiteLoginOver dialog on the stored activity context.
	 */
	public void WhiteLoginOver() {
		WhiteLoginOver wloLoginOver = new WhiteLoginOver(activityContext);
		wloLoginOver.show();
	};
	
	/**
	 * Only the two TJ full-screen strings change isZG; every string is still posted to uiHandler
	 * as message 500.
	 */
	public void setPZState(String str){
		if (str.equals("TeacherFullScreenByTJ")) {
			isZG = true;
		}else if(str.equals("TeacherExitFullScreenByTJ")) {
			isZG = false;
		}
		Message msg = new Message();     
		msg.what=500;  
		msg.obj = str;
		uiHandler.sendMessage(msg);
	}
	
	/**
	 * Parses the payload's string form as JSON. Outside DIANPING_FRAME events, hasOpen true or
	 * false moves DBNum by one, and uiHandler gets message 600 with true only when DBNum is
	 * exactly 0 and isZG is false: two opens then one close leave DBNum at 1 and send false, and a
	 * negative count also sends false. Bad JSON or a missing key is printed and ignored.
	 */
	public void setDBState(String status,Object infoMap){
		String str = infoMap.toString();
		try {
			JSONObject dbs = new JSONObject(str);
			if(!dbs.get("fromType").equals("DIANPING_FRAME")){
				if(dbs.get("hasOpen").toString().toLowerCase().equals("true")){
					DBNum++;
				}else if(dbs.get("hasOpen").toString().toLowerCase().equals("false")){
					DBNum--;
				}
				Boolean isEnet  = false;
				if(DBNum > 0){
					isEnet = false;
				}else if(DBNum == 0){
					isEnet = true;
				}
				if (isZG) {
					isEnet = false;
				}
				Message msg = new Message();     
				msg.what=600;  
				msg.obj = isEnet;
				uiHandler.sendMessage(msg);
			}else if(dbs.get("fromType").equals("DIANPING_FRAME")){
				dbs.get("hasOpen").toString().toLowerCase().equals("false");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Runs MainVersionCheckRunnable on a new background thread.
	 */
	public void versionCheck() {
		new Thread(new MainVersionCheckRunnable(this)).start();
	}

	public void refreshViewTitle(String title) {
		if (getAppTypeSupportBoard(CollegeApp.getInstance().BoardStateObject)) {
			boardTitleText.setText(title);
		} else {
			titleText.setText(title);
		}
	}

	public String getNowObjectUUID() {
		return nowObjectUUID;
	}

	public void setNowObjectUUID(String nowObjectUUID) {
		this.nowObjectUUID = nowObjectUUID;
	}

	public boolean isBarrageStatus() {
		return barrageStatus;
	}

	public void setBarrageStatus(boolean barrageStatus) {
		this.barrageStatus = barrageStatus;
	}

	/**
	 * Not cancelable, so the OK button and its DismissDialogListener are the only way to close it;
	 * it is shown only when the dialog has a window to set the type on.
	 */
	@Override
	public void showBoardStatus() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("白板中存在对话框，本次操作失败。请关闭对话框后再试！")
				.setCancelable(false).setPositiveButton(R.string.ok_cn, new DismissDialogListener(this));
		AlertDialog alertDialog = builder.create();
		Window window = alertDialog.getWindow();
		if (window != null) {
			//系统级弹窗
			window.setType(2003);
			alertDialog.show();
		}
	}
}
