/*
 * Builds the teacher's home screen and sizes it at runtime from MainActivity's screen dimensions.
 * onCreateView inflates the layout and calls init, which gives the panels, six cell icons and two
 * page buttons pixel sizes and registers this fragment as their click listener. onClick filters
 * rapid repeat taps through ButtonUtil, then dispatches each view to one MainActivity command.
 * Status results come back through updateCloudVideoStatus, which queues them on a
 * HomeStatusHandler built around this fragment.
 */
package com.edu.lyphone.teaPhone.teacher.ui.main.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.edu.lyphone.teaPhone.teacher.R;
import com.edu.lyphone.teaPhone.teacher.ui.main.ButtonUtil;
import com.edu.lyphone.teaPhone.teacher.ui.main.MainActivity;
import com.edu.lyphone.teaPhone.teacher.utlis.TeacherUtility;

import unnamed.HomeStatusHandler;

public class homeFragment extends Fragment implements View.OnClickListener{
    private View rootView;
    private int screenWidth;
    private int screenHeight;
    private LinearLayout topPanel;
    private LinearLayout bottomPanel;
    private LinearLayout upperLeftPanel;
    private LinearLayout upperRightPanel;
    
    private LinearLayout cellOnePanel;
    private LinearLayout cellTwoPanel;
    private LinearLayout cellThreePanel;
    private LinearLayout cellFourPanel;
    private LinearLayout cellFivePanel;
    private LinearLayout cellSixPanel;
    
    private ImageView videoIcon;
    private ImageView photoIcon;
    private ImageView pptNoteIcon;
    private ImageView pptPrevIcon;
    private ImageView fileStatusIcon;
    private ImageView fileListIcon;
    
    private ImageButton nextPageButton;
    private ImageButton lastPageButton;

    

    /**
     * Created at construction, before onCreateView, so messages can be queued as soon as the
     * fragment exists. It holds this fragment so it can reach its views.
     */
    Handler handler = new HomeStatusHandler(this);
   
    /**
     * Static accessor that hands out the private videoIcon of a given instance. It returns null
     * until onCreateView has run init.
     */
    public static ImageView getVideoIcon(homeFragment instance){
        return instance.videoIcon;
    }
  
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // rootView must be set before init runs, because every lookup in init goes through it.
        rootView = inflater.inflate(R.layout.layout_home, container, false);
        init();
        return rootView;
    }
    
    public void init(){
        
        // Takes the pixel sizes from MainActivity, so that activity must have filled screenWidth
        // and screenHeight before this fragment's view is created.
        screenWidth = MainActivity.getInstance().screenWidth;
        screenHeight = MainActivity.getInstance().screenHeight;
        
        int topPanelWidth = screenWidth;
        // Leaves 100 dp for other content and splits the rest evenly between the top and bottom
        // halves. For example, with a 1920-pixel-high screen and dip2px returning 300, the top
        // panel is (1920 - 300) / 2 = 810 pixels high.
        int topPanelHeight = (screenHeight - TeacherUtility.dip2px(MainActivity.getInstance(),100)) / 2;
        topPanel = (LinearLayout) rootView.findViewById(R.id.top_panel);
        LayoutParams topPanelParam = topPanel.getLayoutParams();
        topPanelParam.width = topPanelWidth;
        topPanelParam.height = topPanelHeight;
        topPanel.setLayoutParams(topPanelParam);
        
        
        int upperLRPanelWidth = screenWidth;
        // Each upper row takes half the top panel's height, so 810 gives 405, and spans the full
        // screen width.
        int upperLRPanelHeight = topPanelHeight / 2;
        upperLeftPanel = (LinearLayout) rootView.findViewById(R.id.left_panel);
        LayoutParams upperLeftPanelParam = upperLeftPanel.getLayoutParams();
        upperLeftPanelParam.width = upperLRPanelWidth;
        upperLeftPanelParam.height = upperLRPanelHeight;
        upperLeftPanel.setLayoutParams(upperLeftPanelParam);
        
        upperRightPanel = (LinearLayout) rootView.findViewById(R.id.right_panel);
        LayoutParams upperRightPanelParam = upperRightPanel.getLayoutParams();
        upperRightPanelParam.width = upperLRPanelWidth;
        upperRightPanelParam.height = upperLRPanelHeight;
        upperRightPanel.setLayoutParams(upperRightPanelParam);
        
        
        // The grid has three cells per row, each half the top panel's height, with the icon two
        // thirds of the cell width. On a 1080-wide screen with the 810 example, cells are 360 by
        // 405 and icons are 240 by 240. Integer division drops any remainder.
        int cellPanelWidth = screenWidth / 3;
        int cellPanelHeight = topPanelHeight /2;
        int cellPictureWidth = cellPanelWidth * 2 / 3;
        
        cellOnePanel = (LinearLayout) rootView.findViewById(R.id.cell_one_panel);
        
        LayoutParams cellOnePanelParam = cellOnePanel.getLayoutParams();
        cellOnePanelParam.width = cellPanelWidth;
        cellOnePanelParam.height = cellPanelHeight;
        cellOnePanel.setLayoutParams(cellOnePanelParam);
        
        fileListIcon = (ImageView) rootView.findViewById(R.id.file_list);
        // The icon's width and height are written into its current LayoutParams object; unlike the
        // panels, setLayoutParams is not called afterwards. The same pattern repeats for every
        // icon and for both page buttons.
        LayoutParams param = fileListIcon.getLayoutParams();
        param.width = cellPictureWidth;
        param.height = cellPictureWidth;
        
        cellTwoPanel = (LinearLayout) rootView.findViewById(R.id.cell_two_panel);
        
        LayoutParams cellTwoPanelParam = cellTwoPanel.getLayoutParams();
        cellTwoPanelParam.width = cellPanelWidth;
        cellTwoPanelParam.height = cellPanelHeight;
        cellTwoPanel.setLayoutParams(cellTwoPanelParam);
        
        videoIcon = (ImageView) rootView.findViewById(R.id.video_icon);
        param = videoIcon.getLayoutParams();
        param.width = cellPictureWidth;
        param.height = cellPictureWidth;
        
        
        cellThreePanel = (LinearLayout) rootView.findViewById(R.id.cell_three_panel);
        
        LayoutParams cellThreePanelParam = cellThreePanel.getLayoutParams();
        cellThreePanelParam.width = cellPanelWidth;
        cellThreePanelParam.height = cellPanelHeight;
        cellThreePanel.setLayoutParams(cellThreePanelParam);
        
        
        photoIcon = (ImageView) rootView.findViewById(R.id.photo_icon);
        param = photoIcon.getLayoutParams();
        param.width = cellPictureWidth;
        param.height = cellPictureWidth;
        
        cellFourPanel = (LinearLayout) rootView.findViewById(R.id.cell_four_panel);
        
        LayoutParams cellFourPanelParam = cellFourPanel.getLayoutParams();
        cellFourPanelParam.width = cellPanelWidth;
        cellFourPanelParam.height = cellPanelHeight;
        cellFourPanel.setLayoutParams(cellFourPanelParam);
        
        pptNoteIcon = (ImageView) rootView.findViewById(R.id.ppt_note_icon);
        param = pptNoteIcon.getLayoutParams();
        param.width = cellPictureWidth;
        param.height = cellPictureWidth;
        
        cellFivePanel = (LinearLayout) rootView.findViewById(R.id.cell_five_panel);
        
        LayoutParams cellFivePanelParam = cellFivePanel.getLayoutParams();
        cellFivePanelParam.width = cellPanelWidth;
        cellFivePanelParam.height = cellPanelHeight;
        cellFivePanel.setLayoutParams(cellFivePanelParam);
        
        pptPrevIcon = (ImageView) rootView.findViewById(R.id.ppt_prev_icon);
        param = pptPrevIcon.getLayoutParams();
        param.width = cellPictureWidth;
        param.height = cellPictureWidth;
        
        cellSixPanel = (LinearLayout) rootView.findViewById(R.id.cell_six_panel);
        
        LayoutParams cellSixPanelParam = cellSixPanel.getLayoutParams();
        cellSixPanelParam.width = cellPanelWidth;
        cellSixPanelParam.height = cellPanelHeight;
        cellSixPanel.setLayoutParams(cellSixPanelParam);
        
        fileStatusIcon = (ImageView) rootView.findViewById(R.id.file_status_icon);
        param = fileStatusIcon.getLayoutParams();
        param.width = cellPictureWidth;
        param.height = cellPictureWidth;
        
        
        int bottomPanelWidth = screenWidth;
        // The bottom panel mirrors the top panel's height, so the two halves share the space left
        // after the 100 dp.
        int bottomPanelHeight = topPanelHeight;
        bottomPanel = (LinearLayout) rootView.findViewById(R.id.bottom_panel);
        LayoutParams bottomPanelParam = bottomPanel.getLayoutParams();
        bottomPanelParam.width = bottomPanelWidth;
        bottomPanelParam.height = bottomPanelHeight;
        bottomPanel.setLayoutParams(bottomPanelParam);
        
        
        // The two page buttons are square and split the screen width 7 to 3; on a 1080-wide screen
        // that gives 756 and 324 pixels.
        int nextButtonWidth = screenWidth * 7 / 10;
        int lastButtonWidth = screenWidth * 3 / 10;
        nextPageButton = (ImageButton) rootView.findViewById(R.id.next_page_button);
        param = nextPageButton.getLayoutParams();
        param.width = nextButtonWidth;
        param.height = nextButtonWidth;
        
        lastPageButton = (ImageButton) rootView.findViewById(R.id.last_page_button);
        
        param = lastPageButton.getLayoutParams();
        param.width = lastButtonWidth;
        param.height = lastButtonWidth;
        // Listeners are attached only after every view has been looked up, because onClick
        // identifies the source by comparing it with these fields.
        videoIcon.setOnClickListener(this);
        photoIcon.setOnClickListener(this);
        pptNoteIcon.setOnClickListener(this);
        pptPrevIcon.setOnClickListener(this);
        fileListIcon.setOnClickListener(this);
        nextPageButton.setOnClickListener(this);
        lastPageButton.setOnClickListener(this);
        fileStatusIcon.setOnClickListener(this);
        
    }
    @Override
    public void onClick(View v) {
        // The tap's view id goes to ButtonUtil; when it reports a fast repeat, only a toast is
        // shown and no command is sent.
        if (ButtonUtil.isFastDoubleClick(v.getId())) {
            Toast.makeText(MainActivity.getInstance().getApplicationContext(), "多次无效点击", Toast.LENGTH_SHORT).show();
        }else{
            // Views are matched by identity against the fields set in init. A clicked view that
            // matches none of them does nothing.
            if(v == fileListIcon){
                MainActivity.getInstance().getFileList();
            }else if(v == videoIcon){
                MainActivity.getInstance().boardTakeVideo();
            }else if(v == photoIcon){
                MainActivity.getInstance().boardTakePhoto();
            }else if(v == pptNoteIcon){
                MainActivity.getInstance().getPPTNote();
            }else if(v == pptPrevIcon){
                MainActivity.getInstance().doPPTPrev();
            }else if(v == nextPageButton){
                MainActivity.getInstance().doNextPage();
            }else if(v == lastPageButton){
                MainActivity.getInstance().doLastPage();
            }else if(v == fileStatusIcon){
                MainActivity.getInstance().doBoardFileStatusChange();
            }
               
        }
    }
   
    
    /**
     * function        :        将结果交给处理器更新视频状态
     */
    public void updateCloudVideoStatus(String result) {
        // The result goes in obj with what set to 1, which is the code HomeStatusHandler receives.
        // Callers on any thread only queue the message; the handler processes it on its own
        // looper.
        Message msg = new Message();
        msg.what = 1;
        msg.obj = result;
        handler.sendMessage(msg);
    }

}
