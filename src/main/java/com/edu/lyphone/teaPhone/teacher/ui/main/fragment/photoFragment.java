/*
 * Runs the photo wall: three square action icons above a three-column GridView of pictures.
 * Sending a photo or picture is allowed only while fewer than nine are shown; the clear icon
 * resets all local state and tells MainActivity to leave the display. addPicture and
 * clearPhotoWall only update the lists and post codes to a PhotoLoadHandler, which refreshes the
 * grid. clickPhoto and doMax record the chosen position in photoPage before opening
 * ShowPictureActivity.
 */
package com.edu.lyphone.teaPhone.teacher.ui.main.fragment;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.edu.lyphone.teaPhone.teacher.R;
import com.edu.lyphone.teaPhone.teacher.ui.main.ButtonUtil;
import com.edu.lyphone.teaPhone.teacher.ui.main.MainActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.List;

import unnamed.PhotoLoadHandler;

public class photoFragment extends Fragment implements View.OnClickListener{
    private View rootView;
    private int screenWidth;
    private int screenHeight;
    
    private LinearLayout headerPanel;
    private LinearLayout footerPanel;
    
    private LinearLayout photoPanelLeft;
    private ImageView sendPhotoButton;
    private LinearLayout photoPanelMiddle;
    private ImageView sendPictureButton;
    private LinearLayout photoPanelRight;
    private ImageView clearPhotosButton;

    /**
     * Set and read only through the static accessors below, so code outside the class can install
     * or fetch the grid's adapter for a given instance.
     */
    private ImagedetailListviewAdapter adapter; 
 
    public static ImagedetailListviewAdapter getAdapter(photoFragment instance){
        return instance.adapter;
    }
    public static void setAdapter(photoFragment instance,ImagedetailListviewAdapter adp){
         instance.adapter = adp;
    }
    
    /**
     * bit and pathList grow together in addPicture, one entry per picture, and photoCount is
     * incremented at the same time, so the three stay in step until the clear button resets them.
     */
    public List<BitmapEntity> bit = new ArrayList<BitmapEntity>();
    public  List<String> pathList = new ArrayList<String>();
    public int photoCount = 0;
    public int photoPage = 0;

    /**
     * Public so code outside the class can attach adapters to the grid.
     */
    public GridView container;
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout_photo, container, false);
        // Runs before init, so the image loader is configured before any picture can be shown.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(MainActivity.getInstance()));
        init();
        return rootView;
    }
    /**
     * Built at construction and given this fragment, so the handler can reach the lists and the
     * grid after addPicture or clearPhotoWall posts to it.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new PhotoLoadHandler(this);

    public void init(){
        screenWidth = MainActivity.getInstance().screenWidth;
        screenHeight = MainActivity.getInstance().screenHeight;
       
        int headerWidth = screenWidth;
        // The header is as tall as one third of the screen width, matching the square action cells
        // below it; on a 1080-wide screen both are 360 pixels.
        int headerHeight = screenWidth / 3;
        headerPanel = (LinearLayout) rootView.findViewById(R.id.left_panel);
        LayoutParams headerPanelParam = headerPanel.getLayoutParams();
        headerPanelParam.width = headerWidth;
        headerPanelParam.height = headerHeight;
        headerPanel.setLayoutParams(headerPanelParam);
        
        
        //photoPanelLeft
        int photoWidth = screenWidth / 3;
        // Each action cell is a square one third of the screen width, and its icon is two thirds
        // of that, so 360 gives 240.
        int photoHeight = screenWidth / 3;
        int buttonIconWidth = photoWidth * 2 / 3;
        
        photoPanelLeft = (LinearLayout) rootView.findViewById(R.id.photo_panel_left);
        LayoutParams photoPanelLeftParam = photoPanelLeft.getLayoutParams();
        photoPanelLeftParam.width = photoWidth;
        photoPanelLeftParam.height = photoHeight;
        photoPanelLeft.setLayoutParams(photoPanelLeftParam);
        
        sendPhotoButton = (ImageView) rootView.findViewById(R.id.send_photo_icon);
        LayoutParams sendPhotoButtonParam = sendPhotoButton.getLayoutParams();
        sendPhotoButtonParam.width = buttonIconWidth;
        sendPhotoButtonParam.height = buttonIconWidth;
        sendPhotoButton.setOnClickListener(this);
        
        //photoPanelMiddle
        photoWidth = screenWidth / 3;
        // Same sizes as the left cell, recomputed from screenWidth.
        photoHeight = screenWidth / 3;
        buttonIconWidth = photoWidth * 2 / 3;
        
        photoPanelMiddle = (LinearLayout) rootView.findViewById(R.id.photo_panel_middle);
        LayoutParams photoPanelMiddleParam = photoPanelMiddle.getLayoutParams();
        photoPanelMiddleParam.width = photoWidth;
        photoPanelMiddleParam.height = photoHeight;
        photoPanelMiddle.setLayoutParams(photoPanelMiddleParam);
        
        sendPictureButton = (ImageView) rootView.findViewById(R.id.send_picture_icon);
        LayoutParams sendPictureButtonParam = sendPictureButton.getLayoutParams();
        sendPictureButtonParam.width = buttonIconWidth;
        sendPictureButtonParam.height = buttonIconWidth;
        sendPictureButton.setOnClickListener(this);
        
        
        
        //photoPanelRight
        photoWidth = screenWidth / 3;
        photoHeight = screenWidth / 3;
        buttonIconWidth = photoWidth * 2 / 3;
        
        photoPanelRight = (LinearLayout) rootView.findViewById(R.id.photo_panel_right);
        LayoutParams photoPanelRightParam = photoPanelRight.getLayoutParams();
        photoPanelRightParam.width = photoWidth;
        photoPanelRightParam.height = photoHeight;
        photoPanelRight.setLayoutParams(photoPanelRightParam);
        
        clearPhotosButton = (ImageView) rootView.findViewById(R.id.clear_photo_icon);
        LayoutParams clearPhotosButtonParam = clearPhotosButton.getLayoutParams();
        clearPhotosButtonParam.width = buttonIconWidth;
        clearPhotosButtonParam.height = buttonIconWidth;
        clearPhotosButton.setOnClickListener(this);
        
        //gridview
        container = (GridView) rootView.findViewById(R.id.grid_images);
        // Columns are one third of the screen width; with the fixed spacings of 20 and 10 pixels,
        // a 1080-wide screen gives 360-pixel columns.
        container.setColumnWidth(MainActivity.getInstance().screenWidth / 3);
        container.setHorizontalSpacing(20);
        container.setVerticalSpacing(10);
 
        //footerPanel
        footerPanel = (LinearLayout) rootView.findViewById(R.id.footer_panel);
    }


    @Override
    public void onClick(View v) {
        if (ButtonUtil.isFastDoubleClick(v.getId())) {
            Toast.makeText(MainActivity.getInstance().getApplicationContext(), "多次无效点击", Toast.LENGTH_SHORT).show();
        }else{
            if(v == sendPhotoButton){
                // Nine is the limit. Because photoCount only grows in addPicture, this check
                // depends on each upload eventually calling addPicture; otherwise the count stays
                // below the limit.
                if(photoCount >= 9){
                    Toast.makeText(MainActivity.getInstance(), "上传照片已达到最大数量，无法上传！", Toast.LENGTH_LONG).show();
                }else{
                    MainActivity.getInstance().sendPhotoToBoard();
                }
                
            }else if(v == sendPictureButton){
                if(photoCount >= 9){
                    Toast.makeText(MainActivity.getInstance(), "上传照片已达到最大数量，无法上传！", Toast.LENGTH_LONG).show();
                }else{
                    MainActivity.getInstance().sendPictureToBoard();
                }
               
            }else if(v == clearPhotosButton){
                // The command goes to MainActivity first, then local state is reset. bit is
                // replaced by a new list rather than cleared, so any adapter still holding the old
                // list keeps its entries; detaching the grid's adapter empties the display.
                MainActivity.getInstance().sendExitDuibiZhanshiCmd();
                pathList.clear();
                photoCount = 0;
                photoPage = 0;
                bit = new ArrayList<BitmapEntity>();
                container.setAdapter(null);
            }
        }
    }
    
    public void clearPhotoWall(){
        // Code 2 asks PhotoLoadHandler to clear the wall. Unlike the clear button, this path
        // leaves pathList, bit and the counters unchanged here.
        handler.sendEmptyMessage(2);
    }
    
    public void addPicture(String path){
        // The new entity carries only the path, with all other fields null or zero. Code 1 then
        // asks the handler to refresh the grid from bit.
        pathList.add(path);
        photoCount++;
        BitmapEntity bitmapEntity = new BitmapEntity(null, null, 0L, path, 0L);
        bit.add(bitmapEntity);
        handler.sendEmptyMessage(1);
    }
    
    public void clickPhoto(int position){
        // photoPage is set before the activity starts, and the position is also sent to
        // MainActivity with the action name doClickMax and false.
        photoPage = position;
        MainActivity.getInstance().sendPhotoWallPictureStatus("doClickMax",position,false);
        startActivity(new Intent(MainActivity.getInstance(), ShowPictureActivity.class));  
    }
    public void doMax(int position){
        // Same as clickPhoto but sends nothing to MainActivity; it only records the position and
        // opens the activity.
        photoPage = position;
        startActivity(new Intent(MainActivity.getInstance(), ShowPictureActivity.class));
    }


}
