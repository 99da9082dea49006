/*
 * Runs the student's main screen in a classroom session: a swipeable banner, a row of tool
 * buttons, and handlers for teacher commands that arrive by name. Taps and swipes go through
 * onTouch, onClick and a Handler whose handleMessage also takes the advert list reply. Requests go
 * out through sendReq, and replies come back through onReceiveData by request name. Screenshot,
 * photo and video results end in PhotoShowActivity2 or a video dialog. The static instance, the
 * SupportParams receiver slots and the set of downloaded screenshot paths are shared with static
 * helpers and other activities, so they are set before a request and cleared when a result is used
 * or the screen is torn down.
 */
package com.edu.lyphone.teaPhone.student.ui;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Handler.Callback;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.edu.lyphone.college.CollegeApp;
import com.edu.lyphone.college.dialog.AudioActionDialog;
import com.edu.lyphone.college.dialog.VideoCompleteActionDialog;
import com.edu.lyphone.college.interfaces.ICallback;
import com.edu.lyphone.college.interfaces.IReceive;
import com.edu.lyphone.college.interfaces.IReceiveForTwoScreen;
import com.edu.lyphone.college.ui.fragment.note.MyNoteActivity;
import com.edu.lyphone.college.util.MediaRecorderActivity;
import com.edu.lyphone.college.util.SystemUtil;
import com.edu.lyphone.college.util.mediaRecorder.MediaRecorderGatherActivity;
import com.edu.lyphone.teaPhone.common.widget.AsyncFileLoader;
import com.edu.lyphone.teaPhone.student.domain.FileResource;
import com.edu.lyphone.teaPhone.student.ui.activity.ActivityService;
import com.edu.lyphone.teaPhone.student.ui.activity.AnswerActivity;
import com.edu.lyphone.teaPhone.student.ui.activity.ChosenActivity;
import com.edu.lyphone.teaPhone.student.ui.activity.PhotoWallActivity;
import com.edu.lyphone.teaPhone.student.ui.activity.QuestionActivity;
import com.edu.lyphone.teaPhone.student.ui.log.MainActivityLog;
import com.edu.lyphone.teaPhone.student.ui.photo.PhotoShowActivity2;
import com.edu.lyphone.teaPhone.student.ui.read.ReadFileActivity;
import com.edu.lyphone.teaPhone.teacher.ui.AbstractTeacherActivity;
import com.edu.lyphone.teaPhone.teacher.ui.selectScreen.SelectScreenActivity;
import com.edu.lyphone.teaPhone.teacher.utlis.TeacherUtility;
import com.edu.lyphone.teaPhone.tool.SupportParams;
import com.sysafen.edu.socket.utils.ClientSocketUtil;
import com.sysafen.tools.ErrorUtility;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.StudentFileCallback;

import utility.BaseUtility;
import utility.StorageUtil;
import com.edu.lyphone.R;

/**
 * Student home activity, and the receiver for one-screen and two-screen screenshot results and for
 * banner file downloads through call.
 */
public class MainActivityStudent extends AbstractTeacherActivity implements Callback, OnClickListener, OnTouchListener, ICallback, IReceive, IReceiveForTwoScreen {
    /**
     * Set in onCreate and cleared in onDestroy and on logout. The static helpers below call
     * sendReq on it, so they only work while this activity is alive.
     */
    public static MainActivityStudent instance = null;
    /**
     * Marks the shown banner in the dot indicator, and the next field marks every other slot.
     */
    private static String selectedDotText = "●";
    private static String unselectedDotText = "○";
    /**
     * Filled from the cousewareId entry of a TeaCoursewareGet reply, before the audio dialog or
     * video recorder is opened.
     */
    public static int coursewareId = 0;
    /**
     * Increases by one for each screenshot download, so two downloads in the same millisecond
     * still get different file names.
     */
    private static Integer screenShotCounter = 0;
    /**
     * Keys are server paths already queued for download. Screenshot pushes and screen selection
     * results skip a path that is present, and onDestroy swaps in a new empty map.
     */
    public static HashMap<String, Boolean> screenShotDownLoadList = new HashMap<String, Boolean>();
    /**
     * Output file given to the camera. It is written to and read back from the saved instance
     * state, because the result can arrive in a recreated activity.
     */
    private String photoPath;
    private String videoPath;
    /**
     * Link for each banner slot, indexed like adDrawables and currentBanner. A null or empty entry
     * makes a tap do nothing.
     */
    private String[] adUrls;
    private Drawable[] adDrawables;
    /**
     * When true, the banner count is adUrls.length and backgrounds come from adDrawables. When
     * false, both come from bannerImageIds.
     */
    private boolean hasAds;
    /**
     * Two-screen results are buffered here until both paths are known, then they are sent together
     * and reset.
     */
    String firstScreenPath;
    String secondScreenPath;
    private TextView titleView;
    private int screenWidth;
    private int screenHeight;

    private LinearLayout bannerLayout;
    private TextView indicatorView;
    private PopupWindow menuPopup;
    private ImageView menuButton;
    private LinearLayout logoutItem;
    private LinearLayout cancelItem;
    private LinearLayout photoButton;
    private LinearLayout screenshotButton;
    private LinearLayout videoButton;
    private LinearLayout audioButton;
    private LinearLayout noteButton;
    private LinearLayout logButton;
    private LinearLayout readButton;

    /**
     * X position of the last ACTION_DOWN on the banner. ACTION_UP compares against it to tell a
     * swipe from a tap.
     */
    private float touchDownX;

    /**
     * Index of the banner on screen. showBanner updates it only for an index in range, and message
     * 100 uses it to pick the link.
     */
    private int currentBanner;
    private int[] bannerImageIds = { R.drawable.header_banner, R.drawable.header_banner2, R.drawable.header_banner3 };
    /**
     * Candidates for the entry animation, picked at random when the banner set is reloaded.
     */
    private int[] bannerAnimationIds = { R.anim.flip_up_1, R.anim.flip_down_1, R.anim.flip_left_1, R.anim.flip_right_1, R.anim.flip_out_to_bottom };

    /**
     * Request codes for startActivityForResult. They are matched in onActivityResult, and
     * takePhoto is called with photoRequestCode.
     */
    private final int photoRequestCode = 1;
    private final int videoRequestCode = 2;

    /**
     * Appended with each item of a SERVER_MSGINFO_SEND_FILELIST message. It is never cleared here,
     * so repeated lists accumulate.
     */
    public List<FileResource> resourceList = new ArrayList<FileResource>();
    /**
     * Read from the launching intent. When true, notes are refused with a toast and the two-image
     * banner setup is skipped.
     */
    public boolean noWeb = false;

    /**
     * Must equal the literal 6 passed when SelectScreenActivity is started from onReceiveData,
     * because that result is matched with this field.
     */
    private final int screenRequestCode = 6;

    /**
     * Only read and written through the accessors at the end of the class.
     */
    private boolean barrageStatus = false;

    /**
     * Returns the same object as getCurrentInstance, typed as the base activity.
     */
    public static AbstractTeacherActivity getInstance() {
        return getCurrentInstance();
    }

    public static MainActivityStudent getCurrentInstance() {
        return instance;
    }

    public static MainActivityStudent getInstance_2() {
        return instance;
    }

    /**
     * Resets the shared screenshot state so a later session starts with no paths marked downloaded
     * and the counter at zero. This is also called directly from logout and double-back.
     */
    @Override
    protected void onDestroy() {
        screenShotDownLoadList = new HashMap<String, Boolean>();
        screenShotCounter = 0;
        instance = null;
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        // Restores the camera output path after the activity was recreated while the camera app
        // was open.
        if (savedInstanceState != null)
            photoPath = savedInstanceState.getString("photoPath");
        setContentView(R.layout.activity_main_student);
        WindowManager wm = this.getWindowManager();
        screenWidth = wm.getDefaultDisplay().getWidth();
        screenHeight = wm.getDefaultDisplay().getHeight();
        titleView = (TextView) findViewById(R.id.title);
        bannerLayout = (LinearLayout) findViewById(R.id.layoutBanner);
        bannerLayout.setOnTouchListener(this);
        Point p = new Point();
        getWindow().getWindowManager().getDefaultDisplay().getSize(p);
        // Banner height follows a 16:9 ratio of the display width. For example, a width of 1080
        // gives 1080 / 16 * 9 = 607.5, which is truncated to 607.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(p.x, (int) (p.x / 16f * 9));
        bannerLayout.setLayoutParams(params);
        menuButton = (ImageView) findViewById(R.id.menu);
        menuButton.setOnClickListener(this);
        photoButton = (LinearLayout) findViewById(R.id.layoutPhoto);
        photoButton.setOnClickListener(this);
        screenshotButton = (LinearLayout) findViewById(R.id.layoutScreenShot);
        screenshotButton.setOnClickListener(this);
        videoButton = (LinearLayout) findViewById(R.id.layoutVideo);
        videoButton.setOnClickListener(this);
        audioButton = (LinearLayout) findViewById(R.id.layoutAudio);
        audioButton.setOnClickListener(this);
        noteButton = (LinearLayout) findViewById(R.id.layoutNotes);
        noteButton.setOnClickListener(this);
        logButton = (LinearLayout) findViewById(R.id.layoutLog);
        logButton.setOnClickListener(this);
        readButton = (LinearLayout) findViewById(R.id.layoutRead);
        readButton.setOnClickListener(this);
        indicatorView = (TextView) findViewById(R.id.textBannerIndicator);
        // hasAds is still false here, so the three-image set is shown and the indicator gets three
        // dots.
        showBanner(0, true);
        String teacherName = getIntent().getStringExtra("action");
        titleView.setText(teacherName);

        CollegeApp.getInstance().addActivity(this);
        noWeb = getIntent().getBooleanExtra("noWeb", false);
        // With a network, the banner shrinks to two images without ads. adUrls gets one empty
        // link, so a tap opens nothing.
        if (!noWeb) {
            bannerImageIds = new int[] { R.drawable.header_banner, R.drawable.header_banner2 };
            hasAds = false;
            adUrls = new String[1];
            showBanner(0, false);
            adUrls[0] = "";
            int len = bannerAnimationIds.length;
            // Math.random()*100 is cast to an int in 0..99, and taking it modulo the five
            // animations gives an index in 0..4. For example, 73 % 5 = 3 picks flip_right_1.
            int pos = (int) (Math.random() * 100) % len;
            bannerLayout.setAnimation(AnimationUtils.loadAnimation(this, bannerAnimationIds[pos]));
            showBanner(0, false);

        }
        // The login time, type, server IP and noWeb flag are stored here. Logout and double-back
        // overwrite them with empty or default values.
        ClientSocketUtil.putString("loginTime", System.currentTimeMillis() + "");
        ClientSocketUtil.putString("loginType", "student");
        ClientSocketUtil.putString("loginIP", ClientSocketUtil.ServerIP());
        ClientSocketUtil.putString("noWeb", getIntent().getBooleanExtra("noWeb", false) + "");

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("photoPath", photoPath);
    }

    /**
     * Created as a field, so it is bound to the thread that builds the activity, and handleMessage
     * runs on that same thread.
     */
    protected Handler mHandler = new Handler(this);

    public Handler getHandler() {
        return mHandler;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Any message dismisses a pending progress dialog, so each reply or error ends the wait
        // indicator.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        switch (msg.what) {
        // Network failure message code: it only shows the localized error toast.
        case -16777215:
            Resources res = getResources();
            String message = res.getString(R.string.net_error);
            Toast.makeText(this, message, Toast.LENGTH_LONG).show();
            break;
        // Reply message code. Only a JSONObject whose method is getAdvtisments and that has a
        // result array is used. Anything else is ignored.
        case -16777214:
            if (msg.obj == null || !(msg.obj instanceof JSONObject))
                break;
            JSONObject jsoReturn = (JSONObject) msg.obj;
            try {
                if (!jsoReturn.has("method") || !jsoReturn.getString("method").equals("getAdvtisments"))
                    break;
                if (!jsoReturn.has("result"))
                    break;
                JSONArray adsArray = jsoReturn.getJSONArray("result");
                // An empty advert list falls back to the image banner with a single link.
                if (adsArray == null || adsArray.length() <= 0) {
                    hasAds = false;
                    adUrls = new String[1];
                    showBanner(0, false);
                    adUrls[0] = "http://www.vendor.example";
                    int len = bannerAnimationIds.length;
                    int pos = (int) (Math.random() * 100) % len;
                    bannerLayout.setAnimation(AnimationUtils.loadAnimation(this, bannerAnimationIds[pos]));
                    showBanner(0, false);
                } else {
                    // One slot is made per advert. A drawable is filled later by call, when that
                    // advert's image download finishes.
                    hasAds = true;
                    int count = adsArray.length();
                    adUrls = new String[count];
                    adDrawables = new Drawable[count];
                    for (int i = 0; i < count; i++) {
                        JSONObject adObj = adsArray.getJSONObject(i);
                        if (adObj.has("url")) {
                            String urlStr = adObj.getString("url").trim();
                            if (urlStr != null && urlStr.length() > 0) {
                                if (!urlStr.startsWith("http://") && !urlStr.startsWith("https://"))
                                    urlStr = "http://" + urlStr;
                                adUrls[i] = urlStr;
                            }
                        }
                        if (adObj.has("savePath")) {
                            String savePath = adObj.getString("savePath");
                            String name = adObj.has("name") ? adObj.getString("name") : null;
                            int space = adObj.has("space") ? adObj.getInt("space") : 1;
                            // The loop index goes with the download, and call uses it to store the
                            // decoded image in the matching adDrawables slot. space defaults to 1
                            // when absent.
                            SystemUtil.downloadFile(SystemUtil.getFileConstBaseUrl(), savePath, name, space, this, i);
                        }
                    }
                }

            } catch (Exception ex) {
                // A JSON error stops the remaining adverts from being processed. Slots filled
                // before it are kept.
                Log.e("err", ex.getMessage());
            }
            break;
        case -16777213:
            Object resp = msg.obj;
            break;
        case 100:
            // opens the link of the banner currently shown
            if (adUrls != null && currentBanner < adUrls.length && adUrls[currentBanner] != null && adUrls[currentBanner].length() > 0) {
                Uri uri = Uri.parse(adUrls[currentBanner]);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
            break;

        }
        // Returning false lets the Handler's own handling run as well.
        return false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            touchDownX = event.getX();
            break;
        case MotionEvent.ACTION_UP:
            // A swipe over 150 px changes the slide. For example, down at 400 and up at 600 gives
            // +200, which shows the previous banner, and up at 200 gives -200, which shows the
            // next. Out-of-range indexes are ignored by showBanner.
            if (event.getX() - touchDownX > 150)
                showBanner(currentBanner - 1, true);
            else if (event.getX() - touchDownX < -150)
                showBanner(currentBanner + 1, true);
            else {
                // A short move counts as a tap. It is posted to the handler as message 100, which
                // opens the link of the current banner.
                Message msg = Message.obtain();
                msg.what = 100;
                getHandler().sendMessage(msg);
            }
            break;
        default:
            break;
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        // The popup is inflated once, on the first tap, and reused. Its two items are wired to
        // this same listener.
        if (v == menuButton) {
            if (menuPopup == null) {
                View popupView = getLayoutInflater().inflate(R.layout.menu_student, null);
                logoutItem = (LinearLayout) popupView.findViewById(R.id.layoutLogout);
                cancelItem = (LinearLayout) popupView.findViewById(R.id.layoutCancel);
                logoutItem.setOnClickListener(this);
                cancelItem.setOnClickListener(this);
                menuPopup = new PopupWindow(popupView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
                menuPopup.setOutsideTouchable(true);
                // A background is set together with setOutsideTouchable so that touches outside
                // the popup dismiss it. The transparent color keeps the popup layout's own look.
                menuPopup.setBackgroundDrawable(new ColorDrawable(0x00000000));
            }
            // A negative x offset of one button width shifts the drop-down left of the menu icon.
            menuPopup.showAsDropDown(menuButton, 0 - menuButton.getWidth(), 0);
        } else if (v == logoutItem) {
            // Logout clears the stored login info, sends LogoutStuCollege, stops the heartbeat,
            // blocks the UI thread for one second, then tears down this activity, the login
            // activity and the app. The same sequence appears in onBackPressed.
            ClientSocketUtil.putString("loginTime", "0");
            ClientSocketUtil.putString("loginType", "");
            ClientSocketUtil.putString("loginIP", "");
            ClientSocketUtil.putString("noWeb", "false");
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("userName", ClientSocketUtil.getUserName());
            sendReq("LogoutStuCollege", map);
            if (client != null) {
                client.heartbeatStartStop(false);
                client = null;
            }
            menuPopup.dismiss();
            try {
                Thread.sleep(1000L);
            } catch (Exception ex) {
            }
            onDestroy();
            ActivityManager am2 = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
            am2.restartPackage(getPackageName());
            CollegeApp.loginActivity.destroy();
            instance = null;
            CollegeApp.getInstance().exit(1);
            finish();
        } else if (v == cancelItem) {
            menuPopup.dismiss();
        } else if (v == photoButton) {
            takePhoto(photoRequestCode);
        } else if (v == screenshotButton) {
            // Screenshot has three paths. Physical two-screen devices ask for both screens. Boards
            // with ZHJTVersionEnable first query the projection mode or state, and the answer
            // arrives in onReceiveData. Every other device requests a single screenshot.
            if (isThisBtnCanClick(v)) {
                if (CollegeApp.getInstance().PhysicalDoubleScreenVersionEable) {
                    getScreenShotForTwoSceen(this);
                } else {
                    if (CollegeApp.getInstance().ZHJTVersionEnable) {
                        if (CollegeApp.getInstance().ZHJTVersionIsTwoScreen) {
                            sendReq("ZHJTVersionCheckProjectionModel", new HashMap<String, Object>());
                        } else {
                            Map<String, Object> map = new HashMap<String, Object>();
                            map.put("from", "screenshot");
                            sendReq("ZHJTVersionCheckProjectionEnable", map);
                        }
                    } else {
                        getScreenShot(this);
                    }
                }
            }
        } else if (v == noteButton) {
            // Notes need the network. In noWeb mode only a toast saying the network cannot be
            // reached is shown.
            if (noWeb) {
                Toast.makeText(this, "无法连接网络！", Toast.LENGTH_LONG).show();
            } else {
                Intent intent = new Intent(getApplicationContext(), MyNoteActivity.class);
                intent.putExtra("inClass", "true");
                startActivity(intent);
            }
        } else if (v == logButton) {
            Intent logActivity = new Intent(this, MainActivityLog.class);
            logActivity.putExtra("from", "student");
            startActivity(logActivity);
        } else if (v == readButton) {
            Intent readActivity = new Intent(this, ReadFileActivity.class);
            startActivity(readActivity);
        } else if (v == videoButton) {
            // Audio and video first fetch the courseware from the teacher. The TeaCoursewareGet
            // reply then opens the audio dialog or the video recorder.
            sendCoursewareRequest("video");
        } else if (v == audioButton) {
            sendCoursewareRequest("audio");
        }
    }

    /**
     * The from value comes back in the reply and decides which tool opens.
     */
    private void sendCoursewareRequest(String from) {
        HashMap<String, Object> request = new HashMap<String, Object>();
        request.put("from", from);
        sendReq("TeaCoursewareGet", request);
    }

    /**
     * Starts the camera with a fixed output file, and the result is handled in onActivityResult
     * under requestCode. If external storage is not mounted, it only logs and no camera is
     * started.
     */
    public void takePhoto(int requestCode) {
        String storageState = Environment.getExternalStorageState();
        if (!storageState.equals(Environment.MEDIA_MOUNTED))
            Log.i("SD card", "SD card is not avaiable/writeable right now.");
        else {
            Intent photo = new Intent();
            photo.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
            // The file name uses the current millis under the camera folder of external storage.
            // photoPath must stay until the result arrives.
            File photoDir = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
            photoDir.mkdirs();
            photoPath = photoDir.getAbsolutePath() + "/" + System.currentTimeMillis() + ".jpg";
            photo.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(photoPath)));
            // The camera writes to photoPath rather than returning data, so onActivityResult reads
            // the file from that field.
            startActivityForResult(photo, requestCode);
        }
    }

    /**
     * Only RESULT_OK is handled. A cancelled camera, video or screen selection is ignored.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == photoRequestCode) {
                Intent photoActivity = new Intent(this, PhotoShowActivity2.class);
                photoActivity.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                photoActivity.putExtra("action", photoPath);
                startActivity(photoActivity);
                // Asks the media scanner to index the new photo so other apps can see it.
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(photoPath))));
            } else if (requestCode == videoRequestCode) {
                if (data == null) {
                    Log.e("1111111111111111", "data is null ====================");
                    if (videoPath != null && !"".equals(videoPath)) {
                        VideoCompleteActionDialog videoDialog = new VideoCompleteActionDialog(this, videoPath, false);
                        videoDialog.show();
                        videoPath = null;
                    }
                } else {
                    Uri selectedVideo = data.getData();
                    // Looks up the video's file path in MediaStore first, then tries two
                    // StorageUtil fallbacks. The dialog opens only if one of them resolves a path.
                    String[] filePathColumn = { MediaStore.Video.Media.DATA };
                    Cursor cursor = managedQuery(selectedVideo, filePathColumn, null, null, null);
                    String filePath = null;
                    if (cursor != null) {
                        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
                        cursor.moveToFirst();
                        filePath = cursor.getString(column_index);
                    }
                    if (filePath == null) {
                        filePath = StorageUtil.getPath(this, data.getData());
                    }
                    if (filePath == null) {
                        filePath = StorageUtil.getPathForKitKat(this, data.getData());
                    }
                    if (filePath != null) {
                        VideoCompleteActionDialog videoDialog = new VideoCompleteActionDialog(this, filePath, false);
                        videoDialog.show();
                        videoPath = null;
                    }
                }
            } else if (requestCode == 14) {
                String filePath = data.getStringExtra("filePath");
                VideoCompleteActionDialog videoDialog = new VideoCompleteActionDialog(this, filePath, false);
                videoDialog.show();
            } else if (requestCode == this.screenRequestCode) {
                String path = data.getStringExtra("path");
                if (!screenShotDownLoadList.containsKey(path)) {
                    SupportParams.iReceive = this;
                    asyncInsertImage(path);
                    screenShotDownLoadList.put(path, true);
                }
            }
        }
    }

    /**
     * Shows slot index, rebuilds the dot indicator, and animates in the direction of travel. An
     * index outside 0..len-1 is ignored, so swiping past either end does nothing.
     */
    private void showBanner(int index, boolean isAnimation) {
        if (bannerImageIds != null && bannerImageIds.length > 0) {
            int len = 0;
            // The slot count comes from adverts when hasAds is set, and from built-in images
            // otherwise.
            if (hasAds)
                len = adUrls.length;
            else
                len = bannerImageIds.length;
            if (index >= 0 && index < len) {
                String bannerText = "";
                // For example, len 3 and index 1 give "○●○".
                for (int i = 0; i < len; i++) {
                    if (index == i)
                        bannerText += selectedDotText;
                    else
                        bannerText += unselectedDotText;
                }
                indicatorView.setText(bannerText);
                // With ads active, a slot that has no drawable yet leaves the current background
                // in place.
                if (hasAds) {
                    if (adDrawables != null && adDrawables[index] != null)
                        bannerLayout.setBackground(adDrawables[index]);
                } else
                    bannerLayout.setBackgroundResource(bannerImageIds[index]);
                // currentBanner still holds the old index here, so moving forward uses
                // flip_right_1 and moving back uses flip_left_1.
                if (isAnimation) {
                    if (currentBanner < index)
                        bannerLayout.setAnimation(AnimationUtils.loadAnimation(this, R.anim.flip_right_1));
                    else
                        bannerLayout.setAnimation(AnimationUtils.loadAnimation(this, R.anim.flip_left_1));
                }
                currentBanner = index;
            }
        }
    }

    /***
     * 异步下载云图片
     * 
     * @param path
     */
    public void asyncInsertImage(String path) {
        String downLoadPath = TeacherUtility.getMaterialRealPath(path);
        // The extension runs from the last dot, so the path must contain a dot, or substring(-1)
        // throws.
        String ext = path.substring(path.lastIndexOf("."));
        int counter = 0;
        synchronized (screenShotCounter) {
            screenShotCounter++;
            counter = screenShotCounter;
        }
        // The name is the time in millis followed by the counter and extension. For example,
        // millis 5000, counter 3 and ".png" give "50003.png".
        String newPath = StorageUtil.getReceiveScreenDir() + System.currentTimeMillis() + counter + ext;
        AsyncFileLoader.getInstance().downloadFile(downLoadPath, newPath, new StudentFileCallback(this));
    }

    @Override
    public void addReceiverFilter(IntentFilter filter) {
        super.addReceiverFilter(filter);
        filter.addAction("SERVER_SEND_SCREENSHOT");
        filter.addAction("SERVER_MSGINFO_SEND_FILELIST");
        filter.addAction("TeaCoursewareGet");
        filter.addAction("GXTeaStartTWToStu");
        filter.addAction("GXTeaStartSelTWToStu");
        filter.addAction("GXTeaStartQDToStu");
        filter.addAction("GXTeaStartPhotoWallToStu");
        filter.addAction("GXTeaEndSelTWToStu");
        filter.addAction("GXTeaEndQDToStu");
        filter.addAction("GXTeaEndPhotoWallToStu");
        filter.addAction("GXTeaEndTWToStu");
        filter.addAction("TeaGetTwoScreenImg");
        filter.addAction("ZHJTVersionCheckProjectionModel");
        filter.addAction("ZHJTVersionCheckProjectionEnableFromScreenShot");
        filter.addAction("ZHJTVersionCheckProjectionEnableFromNote");
    }

    @Override
    public void onReceiveData(String reqName, Object reqData) {
        super.onReceiveData(reqName, reqData);
        try {
            if ("SERVER_SEND_SCREENSHOT".equals(reqName)) {
                HashMap<String, String> map = (HashMap) reqData;
                if (map == null || !map.containsKey("url"))
                    return;
                // A screenshot URL already downloaded is skipped, so repeated pushes of the same
                // path download once.
                if (screenShotDownLoadList.containsKey(map.get("url").toString())) {
                    return;
                }

                this.asyncInsertImage(map.get("url").toString());
                screenShotDownLoadList.put(map.get("url").toString(), true);

            } else if ("SERVER_MSGINFO_SEND_FILELIST".equals(reqName)) {
                Map<String, ArrayList<Map<String, String>>> map = (Map) reqData;
                if (map == null)
                    return;
                ArrayList<Map<String, String>> items = map.get("jsonStr");
                if (items == null || items.size() <= 0) {
                    return;
                }
                for (int i = 0; i < items.size(); i++) {

                    Map<String, String> item = items.get(i);
                    FileResource fileItem = new FileResource();
                    // Items without a Name are skipped. The other keys must all be present, or the
                    // exception ends the loop and drops the remaining items.
                    if (!item.containsKey("Name") || item.get("Name") == null)
                        continue;
                    Log.i("BaseActivity", "========" + i);
                    fileItem.setName(item.get("Name").toString());
                    fileItem.setSize(Long.parseLong(item.get("Size").toString()));
                    fileItem.setPath(item.get("Path").toString());
                    fileItem.setRealpath(item.get("Realpath").toString());
                    fileItem.setTime(item.get("Time").toString());
                    fileItem.setIdentifer(item.get("Identifer").toString());
                    fileItem.setMimeType(BaseUtility.getMIMEType(fileItem.getPath()));
                    fileItem.setServerPath(fileItem.getRealpath());
                    resourceList.add(fileItem);
                }
            } else if ("TeaCoursewareGet".equals(reqName)) {
                Map<String, Object> map = (Map) reqData;
                if (map == null || !map.containsKey("from"))
                    return;
                // The reply must carry cousewareId as an Integer. Otherwise the cast or unboxing
                // throws before any tool opens.
                coursewareId = (Integer) map.get("cousewareId");
                if (((String) map.get("from")).equals("audio")) {
                    AudioActionDialog audioDialog = new AudioActionDialog(this, false);
                    audioDialog.show();
                } else if (((String) map.get("from")).equals("video")) {
                    Intent videoIntent = new Intent(this, MediaRecorderGatherActivity.class);
                    videoIntent.putExtra("isFromCls", true);
                    startActivity(videoIntent);
                }
            } else if ("GXTeaStartTWToStu".equals(reqName)) {
                Map<String, Object> map = (Map) reqData;
                // Each start command stops any running recording, then starts ActivityService with
                // the teacher's data and a type that selects question, chosen, answer or photo.
                MediaRecorderActivity.checkStatusAndStopRecord();
                Intent QuestionIntent = new Intent(this, ActivityService.class);
                QuestionIntent.putExtra("map", (Serializable) map);
                QuestionIntent.putExtra("type", "question");
                startService(QuestionIntent);
            } else if ("GXTeaStartSelTWToStu".equals(reqName)) {
                Map<String, Object> map = (Map) reqData;
                MediaRecorderActivity.checkStatusAndStopRecord();
                Intent ChosenIntent = new Intent(this, ActivityService.class);
                ChosenIntent.putExtra("map", (Serializable) map);
                ChosenIntent.putExtra("type", "chosen");
                this.startService(ChosenIntent);
            } else if ("GXTeaStartQDToStu".equals(reqName)) {
                Map<String, Object> map = (Map) reqData;
                MediaRecorderActivity.checkStatusAndStopRecord();
                Intent AnswerIntent = new Intent(this, ActivityService.class);
                AnswerIntent.putExtra("map", (Serializable) map);
                AnswerIntent.putExtra("type", "answer");
                this.startService(AnswerIntent);
            } else if ("GXTeaStartPhotoWallToStu".equals(reqName)) {
                Map<String, Object> map = (Map) reqData;
                MediaRecorderActivity.checkStatusAndStopRecord();
                Intent PhotoIntent = new Intent(this, ActivityService.class);
                PhotoIntent.putExtra("map", (Serializable) map);
                PhotoIntent.putExtra("type", "photo");
                this.startService(PhotoIntent);
            } else if ("GXTeaEndSelTWToStu".equals(reqName)) {
                // Each end command stops ActivityService if it is running, then finishes the
                // matching activity if one is open.
                if (ActivityService.getInstance() != null) {
                    Intent AnswerIntent = new Intent(this, ActivityService.class);
                    stopService(AnswerIntent);
                }
                if (ChosenActivity.getCurrentInstance() != null) {
                    ChosenActivity.getCurrentInstance().finish();
                }
            } else if ("GXTeaEndQDToStu".equals(reqName)) {
                if (ActivityService.getInstance() != null) {
                    Intent AnswerIntent = new Intent(this, ActivityService.class);
                    stopService(AnswerIntent);
                }
                if (AnswerActivity.getCurrentInstance() != null) {
                    AnswerActivity.getCurrentInstance().finish();
                }
            } else if ("GXTeaEndPhotoWallToStu".equals(reqName)) {
                if (ActivityService.getInstance() != null) {
                    Intent AnswerIntent = new Intent(this, ActivityService.class);
                    stopService(AnswerIntent);
                }
                if (PhotoWallActivity.getInstance_2() != null) {
                    PhotoWallActivity.getInstance_2().finish();
                }
            } else if ("GXTeaEndTWToStu".equals(reqName)) {
                if (ActivityService.getInstance() != null) {
                    Intent AnswerIntent = new Intent(this, ActivityService.class);
                    stopService(AnswerIntent);
                }
                if (QuestionActivity.getCurrent() != null) {
                    QuestionActivity.getCurrent().finish();
                }
            } else if ("TeaGetTwoScreenImg".equals(reqName)) {
                HashMap<String, Object> infoMap = (HashMap<String, Object>) reqData;
                String from = (String) infoMap.get("from");
                // For "screen", the second string of each of the first two list entries is
                // downloaded, and later entries are ignored.
                if (from.equals("screen")) {
                    ArrayList<ArrayList<String>> pathList = (ArrayList<ArrayList<String>>) infoMap.get("list");
                    for (int i = 0; i < pathList.size(); i++) {
                        ArrayList<String> aps = pathList.get(i);
                        if (i == 0) {
                            this.asyncInsertImage(aps.get(1));
                        }
                        if (i == 1) {
                            this.asyncInsertImage(aps.get(1));
                        }
                    }
                } else if (from.equals("photoScreen")) {
                    PhotoShowActivity2.getScreenShotForPhoto2();
                } else {
                    // An open selection screen is refreshed by a broadcast that needs the named
                    // permission. Otherwise the screen is opened for a result that returns under
                    // screenRequestCode.
                    if (SelectScreenActivity.getCurrentInstance() != null) {
                        Intent intent = new Intent("RefreshTwoScreenImg");
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("info_map", infoMap);
                        intent.putExtras(bundle);
                        this.sendBroadcast(intent, "android.permission.RECEIVE_TEACHER_BROADCAST");
                    } else {
                        Intent selectScreenIntent = new Intent(this, SelectScreenActivity.class);
                        selectScreenIntent.putExtra("info", infoMap);
                        startActivityForResult(selectScreenIntent, 6);
                    }
                }
            } else if ("ZHJTVersionCheckProjectionModel".equals(reqName)) {
                Map<String, Object> rsultMap = (Map<String, Object>) reqData;
                // Routes the projection-mode answer back to whichever feature asked for it, using
                // from. A disabled projection reports that state, and a shared or split projection
                // picks the one-screen or two-screen capture.
                if (rsultMap.containsKey("from") && ((String) rsultMap.get("from")).equals("note")) {
                    if (!(Boolean) rsultMap.get("isTwoScreenEnable")) {
                        MyNoteActivity.getBoardProjectionEnable();
                    } else {
                        MyNoteActivity.getBoardVersionResult((Boolean) rsultMap.get("isTwoScreenSame"));
                    }
                } else if (rsultMap.containsKey("from") && ((String) rsultMap.get("from")).equals("photo")) {
                    if (!(Boolean) rsultMap.get("isTwoScreenEnable")) {
                        PhotoShowActivity2.getBoardProjectionEnable();
                    } else {
                        if ((Boolean) rsultMap.get("isTwoScreenSame"))
                            PhotoShowActivity2.getScreenShotForPhoto();
                        else
                            PhotoShowActivity2.getScreenShotForPhoto2();
                    }
                } else {
                    if (!(Boolean) rsultMap.get("isTwoScreenEnable")) {
                        Toast.makeText(this, "当前未开启投屏模式", Toast.LENGTH_LONG).show();
                    } else {
                        if ((Boolean) rsultMap.get("isTwoScreenSame")) {
                            MainActivityStudent.getScreenShot(this);
                        } else {
                            MainActivityStudent.getScreenShotForTwoSceen(this);
                        }
                    }
                }
            } else if ("ZHJTVersionCheckProjectionEnableFromScreenShot".equals(reqName)) {
                Map<String, Object> rsultMap = (Map<String, Object>) reqData;
                // A missing isTwoScreenEnable key ignores the reply. A true value takes a single
                // screenshot, and false shows the projection-off toast.
                if (rsultMap.containsKey("isTwoScreenEnable")) {
                    if ((Boolean) rsultMap.get("isTwoScreenEnable")) {
                        MainActivityStudent.getScreenShot(this);
                    } else {
                        Toast.makeText(this, "当前未开启投屏模式", Toast.LENGTH_LONG).show();
                    }
                }
            } else if ("ZHJTVersionCheckProjectionEnableFromNote".equals(reqName)) {
                Map<String, Object> rsultMap = (Map<String, Object>) reqData;
                if (rsultMap.containsKey("isTwoScreenEnable")) {
                    if ((Boolean) rsultMap.get("isTwoScreenEnable")) {
                        MyNoteActivity.getBoardVersionResult(true);
                    } else {
                        MyNoteActivity.getBoardProjectionEnable();
                    }
                }
            }
        } catch (Exception ex) {
            ErrorUtility.writeErrorLog(ex);
        }
    }

    /**
     * Returns "two" or "normal" immediately. For boards with ZHJTVersionEnable it sends a query
     * and returns null, and the answer arrives in onReceiveData under a name that depends on the
     * request sent. Requires instance to be non-null.
     */
    public static String checkBoardVersion(String from) {
        if (CollegeApp.getInstance().PhysicalDoubleScreenVersionEable) {
            return "two";
        } else {
            if (CollegeApp.getInstance().ZHJTVersionEnable) {
                if (CollegeApp.getInstance().ZHJTVersionIsTwoScreen) {
                    Map<String, Object> request = new HashMap<String, Object>();
                    request.put("from", from);
                    instance.sendReq("ZHJTVersionCheckProjectionModel", request);
                } else {
                    Map<String, Object> request = new HashMap<String, Object>();
                    request.put("from", from);
                    instance.sendReq("ZHJTVersionCheckProjectionEnable", request);
                }
                return null;
            } else {
                return "normal";
            }
        }
    }

    /**
     * Registers the receiver of the result in SupportParams before sending, so the reply goes to
     * iReceive.receive. Requires a live instance to send the request.
     */
    public static void getScreenShot(IReceive iReceive) {
        SupportParams.iReceive = iReceive;
        HashMap<String, Object> request = new HashMap<String, Object>();
        request.put("userName", ClientSocketUtil.getUserName());
        instance.sendReq("StuGetScreenShot", request);

    }

    /**
     * Registers the two-screen receiver, then asks either the teacher or the board, depending on
     * the device flags. If neither flag applies, nothing is sent.
     */
    public static void getScreenShotForTwoSceen(IReceiveForTwoScreen iReceive) {
        SupportParams.iReceiveForTwoScreen = iReceive;
        if (CollegeApp.getInstance().PhysicalDoubleScreenVersionEable) {
            HashMap<String, Object> request = new HashMap<String, Object>();
            request.put("from", "screen");
            request.put("userId", ClientSocketUtil.getUserName());
            instance.sendReq("TeaGetTwoScreenImg", request);
        } else if (CollegeApp.getInstance().ZHJTVersionEnable && CollegeApp.getInstance().ZHJTVersionIsTwoScreen) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("from", "screen");
            map.put("userId", ClientSocketUtil.getUserName());
            instance.sendReq("ZHJTVersionSelectScreen", map);
        }
    }

    /**
     * Time of the last back press that showed the exit toast. exiting prevents the logout sequence
     * from running twice.
     */
    long lastBackPressTime = 0;
    boolean exiting = false;

    public void onBackPressed() {
        if (!exiting) {
            // Exit needs a second press within 3000 ms. A press at t+2000 after one at t exits,
            // while a press at t+3500 shows the toast again and restarts the window.
            if (System.currentTimeMillis() - lastBackPressTime > 3000) {
                Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
                lastBackPressTime = System.currentTimeMillis();
            } else {
                ClientSocketUtil.putString("loginTime", "0");
                ClientSocketUtil.putString("loginType", "");
                ClientSocketUtil.putString("loginIP", "");
                ClientSocketUtil.putString("noWeb", "false");
                exiting = true;
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("userName", ClientSocketUtil.getUserName());
                sendReq("LogoutStuCollege", map);
                if (client != null) {
                    client.heartbeatStartStop(false);
                    client = null;
                }
                try {
                    Thread.sleep(1000L);
                } catch (Exception ex) {
                }
                onDestroy();
                ActivityManager am2 = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
                am2.restartPackage(getPackageName());
                CollegeApp.loginActivity.destroy();
                instance = null;
                CollegeApp.getInstance().exit(1);
                finish();
            }
        }

    }

    /**
     * Nothing is added to outgoing requests, and no file data is attached.
     */
    @Override
    public void prepareReqData(String reqName, Properties properties) {
    }

    @Override
    public byte[] prepareReqFileData() {
        return null;
    }

    /**
     * Opens the single screenshot at params[0], then clears the receiver slot so the next result
     * needs a new request.
     */
    @Override
    public void receive(Object... params) {
        Intent intent = new Intent(this, PhotoShowActivity2.class);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra("action", (String) params[0]);
        startActivity(intent);
        SupportParams.iReceive = null;
    }

    @Override
    public void receiveForTwoScreen(Object... args) {
        // The first result fills the first path and the second fills the second. Once both are set
        // they are shown together and everything is reset, so a third call starts a new pair.
        if (firstScreenPath == null)
            firstScreenPath = (String) args[0];
        else if (firstScreenPath != null && secondScreenPath == null)
            secondScreenPath = (String) args[0];
        if (firstScreenPath != null && secondScreenPath != null) {
            Intent intent = new Intent(this, PhotoShowActivity2.class);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.putExtra("action", firstScreenPath);
            intent.putExtra("other", secondScreenPath);
            startActivity(intent);
            this.secondScreenPath = null;
            this.firstScreenPath = null;
            SupportParams.iReceiveForTwoScreen = null;
        }
    }

    @Override
    public void call(Object... args) {
        if (args[0] != null) {
            File file = (File) args[0];
            if (file.exists()) {
                int pos = (Integer) args[1];
                Bitmap bmp = BitmapFactory.decodeFile(file.getAbsolutePath());
                adDrawables[pos] = new BitmapDrawable(bmp);
            }
            int len = adDrawables.length;
            boolean needMoreWait = false;
            for (int i = 0; i < len; i++) {
                if (adDrawables[i] == null) {
                    needMoreWait = true;
                    break;
                }
            }
            if (!needMoreWait) {
                showBanner(0, false);
                int count = bannerAnimationIds.length;
                int pos = (int) (Math.random() * 100) % count;
                bannerLayout.setAnimation(AnimationUtils.loadAnimation(this, bannerAnimationIds[pos]));
                showBanner(0, false);
            }
        }
    }

    /**
     * Flag kept for other screens and changed only through the setter.
     */
    public boolean isBarrageStatus() {
        return barrageStatus;
    }

    public void setBarrageStatus(boolean barrageStatus) {
        this.barrageStatus = barrageStatus;
    }

}
