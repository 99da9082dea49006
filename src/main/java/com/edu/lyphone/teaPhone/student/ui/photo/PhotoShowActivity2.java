/*
 * Shows one or two photos full screen in a swipeable pager, with crop, retake, delete,
 * attach-to-note and save-for-note buttons chosen by an integer mode. The mode comes from the
 * launching intent's flags or from saved state. Mode 1 is a camera photo that can be retaken, 2
 * and 4 show one image, 3 and 5 show currentPath and otherPath as two pages, and 4 and 5 also
 * gather paths in savedPaths, which is returned as the activity result. Every change of images
 * rebuilds the views list through addPage and installs a new PhotoPagerAdapter, decoding each file
 * with decodeBitmap and turning it upright with readRotation and rotateBitmap. Images arriving
 * through receive and receiveForTwoScreen move between the one-page and two-page modes, while one
 * countdown timer, restarted on button presses, is shared by all bar handling.
 */
package com.edu.lyphone.teaPhone.student.ui.photo;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.edu.lyphone.college.CollegeApp;
import com.edu.lyphone.college.interfaces.IReceive;
import com.edu.lyphone.college.interfaces.IReceiveForTwoScreen;
import com.edu.lyphone.college.ui.fragment.note.MyNoteActivity;
import com.edu.lyphone.college.util.SystemUtil;
import com.edu.lyphone.teaPhone.student.ui.MainActivityStudent;
import com.edu.lyphone.teaPhone.teacher.ui.AbstractTeacherActivity;
import com.edu.lyphone.teaPhone.teacher.ui.main.ButtonUtil;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.zoom.PhotoView;
import com.edu.lyphone.teaPhone.teacher.ui.main.activityfor2.picture.zoom.ViewPagerFixed;
import com.edu.lyphone.teaPhone.tool.SupportParams;
import com.sysafen.tools.ErrorUtility;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Properties;

import simplecropimage.CropImage;

import unnamed.HideAnimationListener;
import unnamed.HideAnimationTimer;
import unnamed.PhotoChangeDownListener;
import unnamed.PhotoShowPageChangeListener;
import unnamed.PhotoPagerAdapter;
import unnamed.ShowAnimationListener;
import com.edu.lyphone.R;

/**
 * Both interfaces deliver images: receive handles one path and falls back to a one-page mode,
 * while receiveForTwoScreen collects two paths and moves to a two-page mode.
 */
public class PhotoShowActivity2 extends AbstractTeacherActivity implements IReceive,
        IReceiveForTwoScreen {

    /**
     * Only the bar matching the current orientation is shown; isControlVisible and toggleBar read
     * the bar for the orientation string, so the two bars are never checked together.
     */
    private LinearLayout portraitBar;
    private RelativeLayout landscapeBar;
    private RelativeLayout portraitHeader;
    private LinearLayout emptyLayout;
    private LinearLayout pointStatusLayout;
    /**
     * Page markers for the two-page modes; the selected drawable goes on the indicator whose index
     * equals position.
     */
    private TextView pageOneIndicator, pageTwoIndicator;
    private ViewPagerFixed pager;
    /**
     * Pages handed to PhotoPagerAdapter. It stays null until the first addPage, is replaced by a
     * new list whenever the pages are rebuilt, and its size is saved as viewsSize so a recreated
     * activity can tell empty, one-page and two-page states apart.
     */
    private ArrayList<View> views;
    private Bitmap currentBitmap;
    /**
     * Path of the single image, or of page 0 in the two-page modes; otherPath holds page 1, so
     * position 0 maps to currentPath and position 1 to otherPath throughout.
     */
    private String currentPath;
    private String otherPath;
    /**
     * File the camera is asked to write into; onActivityResult copies it to currentPath when
     * request 1 returns OK, and onSaveInstanceState falls back to it when currentPath is still
     * null in mode 1.
     */
    private String cameraPath;

    /**
     * Values handled are 1 to 5: odd pairs 2/3 and 4/5 differ only in page count, and 4/5 swap
     * delete and edit for the alternate save and edit buttons.
     */
    private int mode;
    private final int fixedMode = 1;
    /**
     * Set once in onCreate to "landscape" or "portrait"; an orientation that is neither leaves it
     * null, and the later equals calls on it need one of the two.
     */
    private String orientation;
    /**
     * Index of the page on screen, 0 or 1; setPosition updates it from outside, and edit, join
     * note, delete, save and crop results use it to choose between currentPath and otherPath.
     */
    private int position = 0;
    /**
     * Number of attachments the launcher already has; doSaveForNote adds savedPaths to it and
     * refuses once the sum reaches 8.
     */
    private int picCount = 0;

    private LinearLayout bottomBar;
    private LinearLayout editButtons, editButtonsAlt;
    private LinearLayout cropButtons;
    private LinearLayout joinNoteButtons;
    private LinearLayout retakeButtons, retakeButtonsAlt;
    private LinearLayout saveButtons;
    private LinearLayout backButtons;
    private LinearLayout deleteButtons;
    private LinearLayout saveButtonsAlt;

    /**
     * Paths picked with save-for-note in modes 4 and 5; it survives recreation through the
     * "savePath" state entry and is returned under the same key.
     */
    private ArrayList<String> savedPaths = new ArrayList<String>();

    /**
     * Returns the same object as getInstance_2, typed as the base activity.
     */
    public static AbstractTeacherActivity getInstance() {
        return getInstance_2();
    }

    public static PhotoShowActivity2 getInstance_2() {
        return instance;
    }

    /**
     * Set in onCreate and cleared in onDestroy, so the static helpers at the end see null once the
     * activity is gone.
     */
    public static PhotoShowActivity2 instance;

    /**
     * Buffer for receiveForTwoScreen: the first call fills firstPath, the second fills secondPath,
     * and both are cleared after the two pages are built.
     */
    String firstPath, secondPath;

    /**
     * Listener built with this activity; it is attached to the pager in onCreate before any
     * adapter is set.
     */
    private OnPageChangeListener pageChangeListener = new PhotoShowPageChangeListener(PhotoShowActivity2.this);

    // 隐藏Bar的计时器
    CountDownTimer hideTimer = new HideAnimationTimer(PhotoShowActivity2.this);

    /**
     * Static accessors take the activity and expose its private fields to code outside the class
     * that is given the instance.
     */
    public static LinearLayout getPortraitBar(PhotoShowActivity2 activity) {
        return activity.portraitBar;
    }

    public static RelativeLayout getLandscapeBar(PhotoShowActivity2 activity) {
        return activity.landscapeBar;
    }

    public static TextView getPageOneIndicator(PhotoShowActivity2 activity) {
        return activity.pageOneIndicator;
    }

    public static TextView getPageTwoIndicator(PhotoShowActivity2 activity) {
        return activity.pageTwoIndicator;
    }

    public static String getOrientation(PhotoShowActivity2 activity) {
        return activity.orientation;
    }

    public static ArrayList getViews(PhotoShowActivity2 activity) {
        return activity.views;
    }

    /**
     * Records the shown page; every action that picks between currentPath and otherPath reads the
     * value stored here.
     */
    public static void setPosition(PhotoShowActivity2 activity, int position) {
        activity.position = position;
    }

    @Override
    protected void onDestroy() {
        // Clearing the static reference before the base teardown makes getInstance return null
        // from here on.
        instance = null;
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Published before any view is set up, so static callers can reach the activity during the
        // rest of onCreate.
        instance = this;

        // 设置窗口全屏显示
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.photo_zoom_8);
        // Without the extra picCount stays 0 and only savedPaths counts toward the limit of 8.
        if (this.getIntent().hasExtra("picCount")) {
            picCount = this.getIntent().getIntExtra("picCount", 0);
        }
        portraitHeader = (RelativeLayout)findViewById(R.id.portrait_header);
        portraitBar = (LinearLayout)findViewById(R.id.portrait_bar);
        landscapeBar = (RelativeLayout)findViewById(R.id.landscape_bar);
        pointStatusLayout = (LinearLayout) findViewById(R.id.layout_point_status);
        pageOneIndicator = (TextView) findViewById(R.id.one_page_indicator);
        pageTwoIndicator = (TextView) findViewById(R.id.two_page_indicator);
        deleteButtons = (LinearLayout) findViewById(R.id.close_icon);
        saveButtonsAlt = (LinearLayout) findViewById(R.id.save_icon_alt);
        editButtons = (LinearLayout) findViewById(R.id.edit_icon);
        editButtonsAlt = (LinearLayout) findViewById(R.id.edit_icon_alt);
        cropButtons = (LinearLayout) findViewById(R.id.crop_icon);
        joinNoteButtons = (LinearLayout) findViewById(R.id.join_note_icon);
        retakeButtons = (LinearLayout) findViewById(R.id.retake_icon);
        retakeButtonsAlt = (LinearLayout) findViewById(R.id.retake_icon_alt);
        saveButtons = (LinearLayout) findViewById(R.id.save_icon);
        backButtons = (LinearLayout) findViewById(R.id.back_icon);
        bottomBar = (LinearLayout)findViewById(R.id.bar_layout_portrait);
        emptyLayout = (LinearLayout) findViewById(R.id.empty_layout);
        // 初始化图片局域
        pager = (ViewPagerFixed) findViewById(R.id.img_pager);
        pager.setOnPageChangeListener(pageChangeListener);
        // A saved viewsSize of 0 means every page had been deleted, so the empty layout and retake
        // buttons are restored instead of decoding images. A fresh start has no bundle and skips
        // this branch.
        if (savedInstanceState != null && savedInstanceState.getInt("viewsSize") == 0) {
                mode = savedInstanceState.getInt("type");
                pager.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
                hideTimer.cancel();
                pager.removeAllViews();
                pointStatusLayout.setVisibility(View.GONE);
                cropButtons.setVisibility(View.GONE);
                joinNoteButtons.setVisibility(View.GONE);
                retakeButtons.setVisibility(View.VISIBLE);
                editButtons.setVisibility(View.GONE);
                editButtonsAlt.setVisibility(View.GONE);
                retakeButtonsAlt.setVisibility(View.VISIBLE);
                saveButtons.setVisibility(View.GONE);
                backButtons.setVisibility(View.GONE);
                deleteButtons.setVisibility(View.GONE);
                saveButtonsAlt.setVisibility(View.GONE);
                // The unchecked cast relies on onSaveInstanceState having stored an ArrayList
                // under this key.
                savedPaths = (ArrayList<String>) savedInstanceState.getSerializable("savePath");
        } else {
                // One page left from a former two-page mode: the dots are hidden even though the
                // mode may still be 3 or 5.
                if (savedInstanceState != null && savedInstanceState.getInt("viewsSize") == 1) {
                    pointStatusLayout.setVisibility(View.GONE);
                }
                pager.setOnChangeDownListener(new PhotoChangeDownListener(PhotoShowActivity2.this));
                if (savedInstanceState != null) {
                    currentPath = savedInstanceState.getString("imgPath");
                    mode = savedInstanceState.getInt("type");
                } else {
                    // The launcher passes the mode in the intent's flags and the image path in the
                    // "action" extra; after recreation both come from the bundle instead.
                    mode = this.getIntent().getFlags();
                    currentPath = this.getIntent().getStringExtra("action");
                }
                // Mode 1: retake is offered and crop and save are hidden. The null check leaves
                // currentBitmap null when the file cannot be decoded, and addPage then adds a page
                // with no image.
                if (mode == fixedMode) {
                    cropButtons.setVisibility(View.GONE);
                    joinNoteButtons.setVisibility(View.VISIBLE);
                    retakeButtons.setVisibility(View.VISIBLE);
                    editButtons.setVisibility(View.VISIBLE);
                    editButtonsAlt.setVisibility(View.GONE);
                    retakeButtonsAlt.setVisibility(View.VISIBLE);
                    saveButtons.setVisibility(View.GONE);
                    backButtons.setVisibility(View.VISIBLE);
                    deleteButtons.setVisibility(View.VISIBLE);
                    saveButtonsAlt.setVisibility(View.GONE);
                    Bitmap bitmap = decodeBitmap(currentPath);
                    if (bitmap != null) {
                        currentBitmap = rotateBitmap(bitmap, readRotation(currentPath));
                    }
                    pointStatusLayout.setVisibility(View.GONE);
                    addPage(currentBitmap);
                } else if (mode == 2 || mode == 4) {
                    cropButtons.setVisibility(View.VISIBLE);
                    joinNoteButtons.setVisibility(View.VISIBLE);
                    retakeButtons.setVisibility(View.GONE);
                    editButtons.setVisibility(View.VISIBLE);
                    editButtonsAlt.setVisibility(View.GONE);
                    retakeButtonsAlt.setVisibility(View.GONE);
                    saveButtons.setVisibility(View.VISIBLE);
                    backButtons.setVisibility(View.VISIBLE);
                    deleteButtons.setVisibility(View.VISIBLE);
                    saveButtonsAlt.setVisibility(View.GONE);

                    if (mode == 4) {
                        deleteButtons.setVisibility(View.GONE);
                        saveButtonsAlt.setVisibility(View.VISIBLE);
                        editButtons.setVisibility(View.GONE);
                        editButtonsAlt.setVisibility(View.VISIBLE);
                    }

                    // decodeBitmap returns null for a missing file and rotateBitmap passes that
                    // null on, so the page is added either way.
                    currentBitmap = rotateBitmap(decodeBitmap(currentPath),readRotation(currentPath));
                    pointStatusLayout.setVisibility(View.GONE);
                    addPage(currentBitmap);
                } else if (mode == 3 || mode == 5) {
                    cropButtons.setVisibility(View.VISIBLE);
                    joinNoteButtons.setVisibility(View.VISIBLE);
                    retakeButtons.setVisibility(View.GONE);
                    editButtons.setVisibility(View.VISIBLE);
                    editButtonsAlt.setVisibility(View.GONE);
                    retakeButtonsAlt.setVisibility(View.GONE);
                    saveButtons.setVisibility(View.VISIBLE);
                    backButtons.setVisibility(View.VISIBLE);
                    deleteButtons.setVisibility(View.VISIBLE);
                    saveButtonsAlt.setVisibility(View.GONE);

                    if (mode == 5) {
                        deleteButtons.setVisibility(View.GONE);
                        saveButtonsAlt.setVisibility(View.VISIBLE);
                        editButtons.setVisibility(View.GONE);
                        editButtonsAlt.setVisibility(View.VISIBLE);
                    }

                    // The second path comes from the "other" extra on a fresh start, or from the
                    // bundle, where it is saved only in modes 3 and 5.
                    if (savedInstanceState != null)
                        otherPath = savedInstanceState.getString("other");
                    else
                        otherPath = this.getIntent().getStringExtra("other");
                    pointStatusLayout.setVisibility(View.VISIBLE);
                    views = new ArrayList<View>();
                    // Index 0 is always currentPath and index 1 otherPath, which keeps position
                    // meaning the same thing as in the action handlers.
                    for (int i = 0; i < 2; i++) {
                        if (i == 0)
                            addPage(rotateBitmap(decodeBitmap(currentPath),readRotation(currentPath)));
                        else
                            addPage(rotateBitmap(decodeBitmap(otherPath), readRotation(otherPath)));
                    }
                    // Restores the saved page and marks its indicator; a fresh start begins on
                    // page 0 with the layout's default indicator backgrounds.
                    if (savedInstanceState != null) {
                        position = savedInstanceState.getInt("position");

                        pager.setCurrentItem(position);
                        if (position == 0) {
                            pageOneIndicator.setBackgroundResource(R.drawable.hollor_icon_selected);
                            pageTwoIndicator.setBackgroundResource(R.drawable.hollor_icon_normal);
                        } else if (position == 1) {
                            pageOneIndicator.setBackgroundResource(R.drawable.hollor_icon_normal);
                            pageTwoIndicator.setBackgroundResource(R.drawable.hollor_icon_selected);
                        }
                    } else
                        position = 0;
                }
                // The adapter is built from the views filled above; setCurrentItem runs both
                // before and after savedPaths is restored, with the same position.
                PhotoPagerAdapter adapter = new PhotoPagerAdapter(this,
                        views);
                pager.setAdapter(adapter);
                pager.setCurrentItem(position);
                if (savedInstanceState != null)
                    savedPaths = (ArrayList<String>) savedInstanceState.getSerializable("savePath");
                pager.setCurrentItem(position);
        }
        // Registers the activity with the application object.
        CollegeApp.getInstance().addActivity(this);

        // The bar is shown for the current orientation and the countdown restarted; with a saved
        // viewsSize of 0 the timer is cancelled again because nothing is on screen.
        int currentOrientation = getResources().getConfiguration().orientation;

        if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            orientation = "landscape";
            hideTimer.cancel();
            hideTimer.start();
            if (savedInstanceState != null) {
                int viewsSize = savedInstanceState.getInt("viewsSize");
                if (viewsSize == 0)
                    hideTimer.cancel();
            }
        } else if(currentOrientation == Configuration.ORIENTATION_PORTRAIT) {
            orientation = "portrait";
            hideTimer.cancel();
            hideTimer.start();
            if (savedInstanceState != null) {
                int viewsSize = savedInstanceState.getInt("viewsSize");
                if (viewsSize == 0)
                    hideTimer.cancel();
            }
        }
        // Only one bar and header set stays visible; the portrait header appears only with the
        // portrait bar.
        if (orientation.equals("landscape")) {
            portraitHeader.setVisibility(View.GONE);
            portraitBar.setVisibility(View.GONE);
            landscapeBar.setVisibility(View.VISIBLE);
        } else if (orientation.equals("portrait")) {
            portraitHeader.setVisibility(View.VISIBLE);
            portraitBar.setVisibility(View.VISIBLE);
            landscapeBar.setVisibility(View.GONE);
        }
    }

    /**
     * Appends a full-size black-backed zoomable page to views, creating the list on first use. It
     * does not touch the pager, so callers must set a new adapter afterwards.
     */
    private void addPage(Bitmap b) {
        if (null == views)
            views = new ArrayList<View>();
        PhotoView image = new PhotoView(this);
        image.setBackgroundColor(Color.BLACK);
        image.setImageBitmap(b);
        image.setLayoutParams(new ViewGroup.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        views.add(image);
    }


    /**
     * Acts only when the bar is visible. With one page it empties the screen and shows only
     * retake; with two pages the shown page is dropped and the other one is kept as a single page.
     */
    public void doDeleteAction(View view) {
        if (isControlVisible(0)) {
            // The list is replaced instead of cleared, so viewsSize saves as 0 and a recreated
            // activity restores this empty state.
            if (views.size() == 1) {
                views = new ArrayList<View> ();
                pager.removeAllViews();
                pager.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
                cropButtons.setVisibility(View.GONE);
                joinNoteButtons.setVisibility(View.GONE);
                retakeButtons.setVisibility(View.VISIBLE);
                editButtons.setVisibility(View.GONE);
                editButtonsAlt.setVisibility(View.GONE);
                retakeButtonsAlt.setVisibility(View.VISIBLE);
                saveButtons.setVisibility(View.GONE);
                backButtons.setVisibility(View.GONE);
                deleteButtons.setVisibility(View.GONE);
                saveButtonsAlt.setVisibility(View.GONE);
                hideTimer.cancel();
            } else {
                // Deleting page 0 moves otherPath into currentPath; deleting page 1 keeps
                // currentPath as it is. For example, with pages a and b and position 1, a stays as
                // the only page.
                if (position == 0) {
                    currentPath = otherPath;
                }
                pointStatusLayout.setVisibility(View.GONE);
                currentBitmap = rotateBitmap(decodeBitmap(currentPath),readRotation(currentPath));
                pager.removeAllViews();
                views = new ArrayList<View>();
                addPage(currentBitmap);
                PhotoPagerAdapter adapter = new PhotoPagerAdapter(this,
                        views);
                pager.setAdapter(adapter);

                // After removing a page the two-page modes drop to their one-page forms, 5 to 4
                // and 3 to 2, so later actions use currentPath only.
                if (mode == 5) {
                    mode = 4;
                }
                if (mode == 3) {
                    mode = 2;
                }

            }

        }
    }

    /**
     * Opens the crop screen on a copy made by SystemUtil.copyFile of the shown image, page 0 or 1
     * in modes 3 and 5 and currentPath otherwise, with a 3:2 aspect and no scaling.
     */
    public void doEditAction(View view) {
        if (isControlVisible(0)) {
            Intent intent = new Intent(this, CropImage.class);
            if (mode == 3 || mode == 5) {
                intent.putExtra("image-path", SystemUtil.copyFile(position == 0 ? currentPath : otherPath));
            } else {
                intent.putExtra("image-path", SystemUtil.copyFile(currentPath));
            }
            intent.putExtra("scale", false);
            intent.putExtra("aspectX", 3);
            intent.putExtra("aspectY", 2);
            // Request code 2 makes onActivityResult read the "image-path" extra and put it back
            // into the page that was shown.
            startActivityForResult(intent, 2);
        }
    }

    /**
     * Ignored while the bar is hidden or on a fast double click reported by ButtonUtil. Mode 1
     * starts the camera with request 1; modes 2 and 4 ask for a new image through
     * MainActivityStudent or a request, and modes 3 and 5 do nothing.
     */
    public void doRetakeAction(View view) {
        if (isControlVisible(0)) {
            if (ButtonUtil.isFastDoubleClick(view.getId())) {
                return;
            }
            if (mode == fixedMode) {
                hideTimer.cancel();
                takePhoto(1);
            } else if (mode == 2 || mode == 4) {
                hideTimer.cancel();
                // With ZHJTVersionEnable set, a request tagged "from"="photo" is sent: the enable
                // check when ZHJTVersionIsTwoScreen is false, the model check when it is true.
                // Otherwise a screenshot is taken directly.
                if (CollegeApp.getInstance().ZHJTVersionEnable) {
                    if (!CollegeApp.getInstance().ZHJTVersionIsTwoScreen) {
                        HashMap<String, Object> sendmap = new HashMap<String, Object>();
                        sendmap.put("from","photo");
                        sendReq("ZHJTVersionCheckProjectionEnable",sendmap);
                    } else {
                        if (CollegeApp.getInstance().ZHJTVersionIsTwoScreen) {
                            HashMap<String, Object> sendmap = new HashMap<String, Object>();
                            sendmap.put("from","photo");
                            sendReq("ZHJTVersionCheckProjectionModel", sendmap);
                        }
                    }
                } else {
                    if (CollegeApp.getInstance().PhysicalDoubleScreenVersionEable) {
                        MainActivityStudent.getScreenShotForTwoSceen(this);
                    } else {
                        MainActivityStudent.getScreenShot(this);
                    }

                }
            }
        }

    }

    public void doJoinNoteAction(View view) {
        if (isControlVisible(0)) {
            // When the student main activity exists and reports noWeb, only a toast is shown;
            // otherwise the note screen opens with the chosen path as a new attachment.
            if (MainActivityStudent.getInstance_2() != null && MainActivityStudent.getInstance_2().noWeb) {
                Toast.makeText(this, "无法连接网络！", Toast.LENGTH_LONG).show();
            } else {
                Intent intent = new Intent(this, MyNoteActivity.class);
                intent.putExtra("inClass", "true");
                // Modes 3 and 5 pick the attachment by page. Every other mode attaches currentPath.
                if (mode == 3 || mode == 5) {
                    intent.putExtra("attachPath", position == 0 ? currentPath : otherPath);
                } else {
                    intent.putExtra("attachPath", currentPath);
                }
                intent.putExtra("isAddAttach", true);
                startActivity(intent);
            }
        }
    }

    /**
     * Only modes 4 and 5 act. Mode 4 and a single remaining page in mode 5 add the path and return
     * the whole list as RESULT_OK. With two pages the shown page is saved and the other stays on
     * screen.
     */
    public void doSaveForNote(View ivew) {
        if (isControlVisible(0)) {
            // The limit counts both existing and newly saved attachments: with picCount 5 and
            // three saved paths, 5 + 3 = 8, so the toast shows and nothing is added.
            if ((picCount + savedPaths.size()) >= 8) {
                Toast.makeText(this, "已超出附件上限", Toast.LENGTH_LONG).show();
            } else {
                if (mode == 4) {
                    savedPaths.add(currentPath);
                    Intent intent = new Intent();
                    intent.putExtra("savePath", savedPaths);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                } else if (mode == 5) {
                    if (views.size() == 1) {
                        savedPaths.add(currentPath);
                        Intent intent = new Intent();
                        intent.putExtra("savePath", savedPaths);
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    } else {
                        // Saving page 0 stores currentPath and moves otherPath into its place;
                        // saving page 1 stores otherPath and keeps currentPath, so the page left
                        // on screen is always the unsaved one.
                        if (position == 0) {
                            savedPaths.add(currentPath);
                            currentPath = otherPath;
                        } else if (position == 1) {
                            savedPaths.add(otherPath);
                        }
                        pointStatusLayout.setVisibility(View.GONE);
                        currentBitmap = rotateBitmap(decodeBitmap(currentPath),readRotation(currentPath));
                        pager.removeAllViews();
                        views = new ArrayList<View>();
                        addPage(currentBitmap);
                        PhotoPagerAdapter adapter = new PhotoPagerAdapter(this,
                                views);
                        pager.setAdapter(adapter);

                        // Dropping to mode 4 makes the next save take the single-page path, which
                        // finishes the activity with the list.
                        if (mode == 5) {
                            mode = 4;
                        }
                    }
                }
            }
        }
    }

    /**
     * Passes flag 1 to isControlVisible, so in portrait the back button works even while the bar
     * is hidden. In modes 4 and 5 a non-empty savedPaths is returned as RESULT_OK; otherwise no
     * result is set before finishing.
     */
    public void doBackAction(View view) {
        if (isControlVisible(1)) {
            if (mode == 4 || mode == 5) {
                if (savedPaths != null) {
                    if (savedPaths.size() > 0) {
                        Intent intent = new Intent();
                        intent.putExtra("savePath", savedPaths);
                        setResult(Activity.RESULT_OK, intent);
                    }
                }
            }
            PhotoShowActivity2.this.finish();
        }
    }

    /**
     * Same result handling as doBackAction but without the bar check; it finishes directly instead
     * of calling the base implementation.
     */
    @Override
    public void onBackPressed() {

        if (mode == 4 || mode == 5) {
            if (savedPaths != null) {
                if (savedPaths.size() > 0) {
                    Intent intent = new Intent();
                    intent.putExtra("savePath", savedPaths);
                    setResult(Activity.RESULT_OK, intent);
                }
            }
        }
        PhotoShowActivity2.this.finish();
    }

    /**
     * Every tap restarts the countdown and then reports whether the bar for the current
     * orientation is showing. Flag 1 forces true in portrait only; in landscape it has no effect.
     */
    private boolean isControlVisible(int flag) {
        boolean isVisible = false;
        hideTimer.cancel();
        hideTimer.start();
        if (orientation.equals("landscape")) {
            isVisible = landscapeBar.getVisibility() == View.VISIBLE;
        } else if (orientation.equals("portrait")) {
            isVisible = portraitBar.getVisibility() == View.VISIBLE;
            if (flag == 1)
                isVisible = true;
        }
        return isVisible;
    }

    /**
     * Starts the camera with a file in DCIM/Camera on external storage as output. When storage is
     * not mounted it only logs, so no result arrives and cameraPath keeps its old value.
     */
    public void takePhoto(int requestCode) {
        String status = Environment.getExternalStorageState();
        if (!status.equals(Environment.MEDIA_MOUNTED)) {
            Log.i("SD card", "SD card is not avaiable/writeable right now.");
        } else {
            Intent getImageByCamera = new Intent(
                    "android.media.action.IMAGE_CAPTURE");
            File cameraDir = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
            cameraDir.mkdirs();
            // The file is named by System.currentTimeMillis(), so each capture gets a new name
            // instead of overwriting the last one.
            cameraPath = cameraDir.getAbsolutePath() + "/" + System.currentTimeMillis() + ".jpg";
            getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(cameraPath)));
            startActivityForResult(getImageByCamera, requestCode);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled camera or crop results are ignored, leaving the pages as they were.
        if (resultCode != RESULT_OK)
            return;
        if (requestCode == 1) {
            currentPath = cameraPath;
            resetActivity(currentPath);
        } else if (requestCode == 2) {
            // The crop screen returns the edited file under "image-path"; a RESULT_OK reply is
            // taken to carry data.
            String filePath = data.getStringExtra("image-path");
            // In the two-page modes the edited file replaces the page at position, its indicator
            // is re-marked, and both pages are rebuilt so the order stays currentPath then
            // otherPath.
            if (mode == 3 || mode == 5) {
                if (position == 0) {
                    currentPath = filePath;
                    pageOneIndicator.setBackgroundResource(R.drawable.hollor_icon_selected);
                    pageTwoIndicator.setBackgroundResource(R.drawable.hollor_icon_normal);
                } else if (position == 1) {
                    otherPath = filePath;
                    pageOneIndicator.setBackgroundResource(R.drawable.hollor_icon_normal);
                    pageTwoIndicator.setBackgroundResource(R.drawable.hollor_icon_selected);
                }
                pager.removeAllViews();
                views = new ArrayList<View>();
                for (int i = 0; i < 2; i++) {
                    if (i == 0) {
                        addPage(rotateBitmap(decodeBitmap(currentPath),readRotation(currentPath)));
                    } else {
                        addPage(rotateBitmap(decodeBitmap(otherPath),readRotation(otherPath)));
                    }
                }
            } else {
                // Otherwise the edited file becomes the single page.
                currentPath = filePath;
                currentBitmap = rotateBitmap(decodeBitmap(currentPath), readRotation(currentPath));
                pager.removeAllViews();
                views = new ArrayList<View>();
                addPage(currentBitmap);
            }
            // A new adapter is needed because views was replaced; setCurrentItem keeps the user on
            // the page that was edited.
            PhotoPagerAdapter adapter = new PhotoPagerAdapter(this, views);
            pager.setAdapter(adapter);
            pager.setCurrentItem(position);
        }
    }

    /**
     * Rebuilds the pager around one image. Mode 1 shows the bar again, restarts the countdown and
     * asks the media scanner to index the file; modes 2 and 4 only decode. Other modes rebuild
     * from the current currentBitmap.
     */
    public void resetActivity(String path) {
        if (mode == fixedMode) {
            // A null path in mode 1, such as a camera result with no file, only brings the bar
            // back and keeps the old page.
            if (path == null) {
                if (orientation.equals("landscape")) {
                    hideTimer.cancel();
                    hideTimer.start();
                    landscapeBar.setVisibility(View.VISIBLE);
                } else if (orientation.equals("portrait")) {
                    hideTimer.cancel();
                    hideTimer.start();
                    portraitBar.setVisibility(View.VISIBLE);
                }
                return;
            } else {
                if (orientation.equals("landscape")) {
                    hideTimer.cancel();
                    hideTimer.start();
                    landscapeBar.setVisibility(View.VISIBLE);
                } else if (orientation.equals("portrait")) {
                    hideTimer.cancel();
                    hideTimer.start();
                    portraitBar.setVisibility(View.VISIBLE);
                }
            }
            currentPath = path;
            currentBitmap = rotateBitmap(decodeBitmap(path),readRotation(path));
            pointStatusLayout.setVisibility(View.GONE);

            // Broadcasting ACTION_MEDIA_SCANNER_SCAN_FILE makes the new photo visible to other
            // apps that query the media store.
            Intent intent = new Intent(
                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri
                    .fromFile(new File(currentPath)));
            sendBroadcast(intent);
        } else if (mode == 2 || mode == 4) {
            // A null path in modes 2 and 4 leaves everything unchanged.
            if (path == null)
                return;
            currentBitmap = rotateBitmap(decodeBitmap(path),readRotation(path));
            currentPath = path;
            pointStatusLayout.setVisibility(View.GONE);
        }
        // The single-page rebuild every branch ends with; position is kept, and in a one-page
        // pager it can only select page 0.
        pager.removeAllViews();
        views = new ArrayList<View>();
        addPage(currentBitmap);
        PhotoPagerAdapter adapter = new PhotoPagerAdapter(this, views);
        pager.setAdapter(adapter);
        pager.setCurrentItem(position);
    }

    /**
     * Returns null for a null or empty path, a missing file, or data BitmapFactory cannot decode.
     * The stream is closed in finally whether decoding works or not.
     */
    private static Bitmap decodeBitmap(String path){
        Bitmap bmp = null;
        if (path != null && !path.equals("")) {
            File file = new File(path);
            if (file.exists()) {
                try {
                    FileInputStream fis = new FileInputStream(path);
                    try {
                        BitmapFactory.Options opts = new BitmapFactory.Options();
                        // A 256 KiB scratch buffer, 256 * 1024 = 262144 bytes, for the decoder.
                        opts.inTempStorage = new byte[256 * 1024];
                        // RGB_565 stores 2 bytes per pixel instead of 4, so a 4000 x 3000 photo
                        // takes about 24 MB instead of 48 MB, at the cost of alpha and some color
                        // depth.
                        opts.inPreferredConfig = Bitmap.Config.RGB_565;
                        opts.inPurgeable = true;
                        opts.inSampleSize = 1;     //这个参数是表示缩略图大小为原始图片大小的几分之一。
                        opts.inInputShareable = true;
                        bmp = BitmapFactory.decodeStream(fis, null, opts);
                    } finally {
                        try {
                            fis.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }catch (FileNotFoundException e){
                    e.printStackTrace();
                    // If opening the stream fails after the exists check, decodeFile is tried on
                    // the path as a second attempt.
                    bmp = BitmapFactory.decodeFile(path);
                }
            }
        }
        return bmp;
    }

    /**
     * Maps the EXIF orientation tag to the clockwise angle needed to stand the image upright. Any
     * other tag value, a missing tag, or an unreadable file gives 0.
     */
    private static int readRotation(String path) {
        int degree = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(path);
            int ori = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            // EXIF values 3, 6 and 8 are the pure rotations: a phone photo tagged 6 gets 90
            // degrees; mirrored values fall to the default of 0.
            switch(ori) {
                case 3:
                    degree = 180;
                    break;
                case 6:
                    degree = 90;
                    break;
                case 8:
                    degree = 270;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return degree;
    }

    /**
     * A null bitmap gives null. The filter flag smooths the pixels for angles that are not
     * multiples of 90.
     */
    private static Bitmap rotateBitmap(Bitmap bitmap, float angle) {
        // Callers pass decodeBitmap results straight in, so a missing file gives null here instead
        // of an exception.
        if (bitmap == null)
            return null;
        Matrix matrix = new Matrix();
        matrix.reset();
        matrix.setRotate(angle);
        // createBitmap with the matrix sizes the result to the rotated bounds, so for 90 or 270
        // degrees a 4000 x 3000 bitmap becomes 3000 x 4000; for 0 the call may return the source
        // bitmap itself.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // onCreate reads these keys back: imgPath, type, savePath, viewsSize, and in two-page
        // modes other and position.
        outState.putString("imgPath", currentPath);
        // In mode 1 before any image is set, the path of the pending camera file is saved, or else
        // the launching "action" extra, so recreation still has something to decode.
        if (mode == fixedMode && currentPath == null) {
            if (cameraPath != null)
                outState.putString("imgPath", cameraPath);
            else
                outState.putString("imgPath", this.getIntent().getStringExtra("action"));
        }
        outState.putInt("type", mode);
        outState.putInt("pointStatus", pointStatusLayout.getVisibility());
        outState.putSerializable("savePath", savedPaths);
        // A null views list saves as 0, which onCreate treats as the empty state.
        outState.putInt("viewsSize", views == null ? 0 : views.size());
        // position and otherPath are only meaningful with two pages, so they are stored only in
        // modes 3 and 5.
        if (mode == 3 || mode == 5) {
            outState.putString("other", otherPath);
            outState.putInt("position", position);
        }
    }

    /**
     * Nothing is added to outgoing request data.
     */
    @Override
    public void prepareReqData(String action, Properties prop) {

    }

    /**
     * No file body accompanies requests.
     */
    @Override
    public byte[] prepareReqFileData() {
        return null;
    }

    /**
     * A single image arrived: modes 5 and 3 drop to 4 and 2, the pager and the one-page buttons
     * are shown again, mode 4 gets its alternate save and edit buttons, and resetActivity rebuilds
     * the page from obj[0].
     */
    @Override
    public void receive(Object... obj) {
        if (mode == 5) {
            mode = 4;
            pointStatusLayout.setVisibility(View.GONE);
        }
        if (mode == 3) {
            mode = 2;
            pointStatusLayout.setVisibility(View.GONE);
        }
        pager.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.GONE);

        cropButtons.setVisibility(View.VISIBLE);
        joinNoteButtons.setVisibility(View.VISIBLE);
        retakeButtons.setVisibility(View.GONE);
        editButtons.setVisibility(View.VISIBLE);
        editButtonsAlt.setVisibility(View.GONE);
        retakeButtonsAlt.setVisibility(View.GONE);
        saveButtons.setVisibility(View.VISIBLE);
        backButtons.setVisibility(View.VISIBLE);
        deleteButtons.setVisibility(View.VISIBLE);
        saveButtonsAlt.setVisibility(View.GONE);

        if (mode == 4) {
            editButtons.setVisibility(View.GONE);
            editButtonsAlt.setVisibility(View.VISIBLE);
            deleteButtons.setVisibility(View.GONE);
            saveButtonsAlt.setVisibility(View.VISIBLE);
        }

        // Assumes obj[0] is a String path; resetActivity sets currentPath to the same value again.
        currentPath = (String) obj[0];

        resetActivity((String)obj[0]);

        // This scan broadcast is sent in every mode; in mode 1 resetActivity has already sent one
        // for the same file.
        Intent intent = new Intent(
                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri
                .fromFile(new File((String)obj[0])));
        sendBroadcast(intent);


    }

    /**
     * Pairs images: modes 4 and 2 rise to 5 and 3 and the two-page buttons are shown, but pages
     * are only rebuilt once two paths have arrived.
     */
    @Override
    public void receiveForTwoScreen(Object... obj) {

        if (mode == 4) {
            mode = 5;
            pointStatusLayout.setVisibility(View.VISIBLE);
        }
        if (mode == 2) {
            mode = 3;
            pointStatusLayout.setVisibility(View.VISIBLE);
        }

        pager.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.GONE);

        cropButtons.setVisibility(View.VISIBLE);
        joinNoteButtons.setVisibility(View.VISIBLE);
        retakeButtons.setVisibility(View.GONE);
        editButtons.setVisibility(View.VISIBLE);
        editButtonsAlt.setVisibility(View.GONE);
        retakeButtonsAlt.setVisibility(View.GONE);
        saveButtons.setVisibility(View.VISIBLE);
        backButtons.setVisibility(View.VISIBLE);
        deleteButtons.setVisibility(View.VISIBLE);
        saveButtonsAlt.setVisibility(View.GONE);

        if (mode == 5) {
            editButtons.setVisibility(View.GONE);
            editButtonsAlt.setVisibility(View.VISIBLE);
            deleteButtons.setVisibility(View.GONE);
            saveButtonsAlt.setVisibility(View.VISIBLE);
        }

        // First call stores page 0 in firstPath and currentPath, the second stores page 1 in
        // secondPath and otherPath. For example, calls with a then b give pages a and b.
        if (firstPath == null) {
            firstPath = (String)obj[0];
            currentPath = firstPath;
        } else if (firstPath != null && secondPath == null) {
            secondPath = (String)obj[0];
            otherPath = secondPath;
        }


        // Until both paths are in, views keeps the earlier pages while the mode and buttons
        // already show the two-page state.
        if (firstPath != null && secondPath != null) {
            pager.removeAllViews();
            pageOneIndicator.setBackgroundResource(R.drawable.hollor_icon_selected);
            pageTwoIndicator.setBackgroundResource(R.drawable.hollor_icon_normal);
            views = new ArrayList<View>();
            for (int i = 0; i < 2; i++) {
                if (i == 0) {
                    addPage(rotateBitmap(decodeBitmap(currentPath),readRotation(currentPath)));
                } else {
                    addPage(rotateBitmap(decodeBitmap(otherPath), readRotation(otherPath)));
                }
            }


            PhotoPagerAdapter adapter = new PhotoPagerAdapter(this,
                    views);
            pager.setAdapter(adapter);
            pager.setCurrentItem(position);
            // Clearing the buffer lets the next pair start over, and clearing
            // SupportParams.iReceiveForTwoScreen drops the shared reference to the receiver.
            secondPath = null;
            firstPath = null;
            SupportParams.iReceiveForTwoScreen = null;
        }


    }

    /**
     * Tapping flips the bar for the current orientation with a 500 ms fade: showing restarts the
     * countdown, hiding cancels it.
     */
    public static void toggleBar(PhotoShowActivity2 currentActivity) {
        if (currentActivity.orientation.equals("landscape")) {
            if (currentActivity.landscapeBar.getVisibility() != View.VISIBLE) {
                currentActivity.hideTimer.cancel();
                currentActivity.hideTimer.start();
                currentActivity.setShowAnimation(currentActivity.landscapeBar, 500);
            }
            else {
                currentActivity.hideTimer.cancel();
                currentActivity.setHideAnimation(currentActivity.landscapeBar, 500);
            }
        } else if (currentActivity.orientation.equals("portrait")) {
            if (currentActivity.portraitBar.getVisibility() != View.VISIBLE){
                currentActivity.hideTimer.cancel();
                currentActivity.hideTimer.start();
                currentActivity.setShowAnimation(currentActivity.portraitBar, 500);
            }
            else {
                currentActivity.hideTimer.cancel();
                currentActivity.setHideAnimation(currentActivity.portraitBar, 500);
            }
        }
    }

    /**
     * Fades the view from opaque to transparent; a null view or negative duration does nothing.
     * The countdown is cancelled because the bar is going away anyway.
     */
    public void setHideAnimation(View view,int duration){
        if(null==view || duration<0){
            return;   //view不能为null且时长>=0
        }
        hideTimer.cancel();
        AlphaAnimation mHiddenAction = new AlphaAnimation(1.0f, 0.0f);
        mHiddenAction.setDuration(duration);
        // setFillAfter keeps the final alpha once the animation ends; what happens to the view
        // after that is left to HideAnimationListener.
        mHiddenAction.setFillAfter(true);
        mHiddenAction.setAnimationListener(new HideAnimationListener(this,view));
        view.startAnimation(mHiddenAction);
    }

    /**
     * Fades the view in and restarts the countdown so a newly shown bar gets the full delay;
     * ShowAnimationListener handles the end of the animation.
     */
    public void setShowAnimation(View view, int duration) {
        if(null==view || duration<0){
            return;  //view不能为null且时长>=0
        }
        hideTimer.cancel();
        hideTimer.start();
        AlphaAnimation mHiddenAction = new AlphaAnimation(0.0f, 1.0f);
        mHiddenAction.setDuration(duration);
        mHiddenAction.setFillAfter(true);
        mHiddenAction.setAnimationListener(new ShowAnimationListener(this,view));
        view.startAnimation(mHiddenAction);
    }

    /**
     * Adds one broadcast action on top of the base filter so onReceiveData gets the projection
     * check reply.
     */
    @Override
    public void addReceiverFilter(IntentFilter intentFilter) {
        super.addReceiverFilter(intentFilter);
        intentFilter.addAction("ZHJTVersionCheckProjectionEnableFromPhoto");
    }

    /**
     * Handles only the "ZHJTVersionCheckProjectionEnableFromPhoto" endpoint after the base
     * handling. A true "isTwoScreenEnable" takes a screenshot; false shows a toast; a map without
     * the key does nothing.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void onReceiveData(String endPoint , Object data) {
        super.onReceiveData(endPoint, data);
        try {
            if ("ZHJTVersionCheckProjectionEnableFromPhoto".equals(endPoint)) {

                // A payload that is not this map type, or a null value for the key, throws and is
                // written to the error log by the catch below.
                HashMap<String,Object> map = (HashMap<String,Object>) data;
                if (map.containsKey("isTwoScreenEnable")) {
                    boolean result = (Boolean) map.get("isTwoScreenEnable");
                    if (result) {
                        MainActivityStudent.getScreenShot(this);
                    } else {
                        Toast.makeText(this, "当前未开启投屏模式", Toast.LENGTH_LONG).show();
                    }
                }
            }
        } catch (Exception e) {
            // Any failure while handling the reply is logged instead of reaching the receiver.
            ErrorUtility.writeErrorLog(e);
        }
    }


    /**
     * Static entry points use the instance field, so they act on the live activity and only work
     * between onCreate and onDestroy.
     */
    public static void getBoardProjectionEnable() {
        Toast.makeText(instance, "当前未开启投屏模式", Toast.LENGTH_LONG).show();
    }

    public static void getScreenShotForPhoto() {
        MainActivityStudent.getScreenShot(instance);
    }

    /**
     * Same as getScreenShotForPhoto but uses the two-screen screenshot call, like doRetakeAction
     * does when PhysicalDoubleScreenVersionEable is set.
     */
    public static void getScreenShotForPhoto2() {
        MainActivityStudent.getScreenShotForTwoSceen(instance);
    }


}
