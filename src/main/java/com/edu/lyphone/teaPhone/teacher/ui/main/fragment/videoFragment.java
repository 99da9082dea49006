/*
 * Shows the video list in one wide column: onCreateView configures the image loader, then init
 * sizes the grid, seeds videoEntities and starts a VideoFragmentLoadThread on this fragment. The
 * static accessors let the thread and VideoHandler reach the grid, adapter, entity list and
 * handler of a given instance.
 */
package com.edu.lyphone.teaPhone.teacher.ui.main.fragment;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.edu.lyphone.teaPhone.teacher.R;
import com.edu.lyphone.teaPhone.teacher.ui.main.MainActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.List;

import unnamed.VideoHandler;
import unnamed.VideoFragmentLoadThread;

/**
 * Single-column video list. Its entries are loaded by VideoFragmentLoadThread.
 */
public class videoFragment extends Fragment {
    private View rootView;
    private GridView videoGrid;
    private VideodetailListviewAdapter adapter; 
    /**
     * These static accessors expose private fields for a given instance; the grid is null until
     * init has run.
     */
    public static GridView getVideoGrid(videoFragment instance){
        return instance.videoGrid;
    }
    public static void setAdapter(videoFragment instance,VideodetailListviewAdapter adp){
         instance.adapter = adp;
    }
    public static VideodetailListviewAdapter getAdapter(videoFragment instance){
        return instance.adapter;
    }
    private List<BitmapEntity> videoEntities = new ArrayList<BitmapEntity>();
    public static List<BitmapEntity> getVideoEntities(videoFragment instance){
        return instance.videoEntities;
    }
    

    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout_video, container, false);
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(MainActivity.getInstance()));
        init();
        return rootView;
    }



    /**
     * Created at construction, so it exists before init starts the load thread that can reach it
     * through getHandler.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new VideoHandler(this);
    
    public static Handler getHandler(videoFragment instance){
        return instance.handler;
    }

    
    public void init(){
        
        videoGrid = (GridView) rootView.findViewById(R.id.grid_images);
        // The column is the screen width minus 90 pixels, so on a 1080-wide screen it is 990 wide
        // and only one column fits.
        videoGrid.setColumnWidth(MainActivity.getInstance().screenWidth - 90);
        videoGrid.setHorizontalSpacing(20);
        videoGrid.setVerticalSpacing(10);    
        
        // The list begins with one entity whose fields are all null or zero. It is added before
        // the thread starts, so the thread never sees an empty list.
        BitmapEntity bitmapEntity = new BitmapEntity(null, null, 0L, null, 0L);
        videoEntities.add(bitmapEntity);
        //启动线程加载视频
        new VideoFragmentLoadThread(this).start(); 
         
    }
    
}
