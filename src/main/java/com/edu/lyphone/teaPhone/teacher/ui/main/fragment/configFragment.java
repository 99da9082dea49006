/*
 * Shows the app version and clears the local cache on tap: onCreateView inflates the layout, fills
 * the version label from MainActivity and registers this fragment as the clear button's listener.
 * onClick then hands the StorageUtil home directory to the recursive clearAction.
 */
package com.edu.lyphone.teaPhone.teacher.ui.main.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.edu.lyphone.teaPhone.teacher.R;
import com.edu.lyphone.teaPhone.teacher.ui.main.MainActivity;

import java.io.File;

import utility.StorageUtil;

public class configFragment extends Fragment implements View.OnClickListener{

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Both views must be looked up here, before any click can arrive, because onClick compares
        // the clicked view against the clearButton field.
        View rootView = inflater.inflate(R.layout.layout_config, container, false);
        versionView = (TextView) rootView.findViewById(R.id.version_value);
        clearButton = (TextView) rootView.findViewById(R.id.clear_value);
        clearButton.setOnClickListener(this);
        versionView.setText(MainActivity.getInstance().version);
        return rootView;
    }
    private TextView versionView;
    private TextView clearButton;

    @Override
    public void onClick(View v) {
        if(v == clearButton){
            // Every delete result is ignored, so the toast appears even if some files could not be
            // removed.
            clearAction(new File(StorageUtil.getHomeDir()));
            Toast.makeText(MainActivity.getInstance(), "缓存已清除！", Toast.LENGTH_SHORT).show();
        }
    }
    
    /**
     * function        :        删除缓存
     */
    public void clearAction(File file){
        // Works depth first: children are deleted before their parent, because File.delete does
        // not remove a directory that still has entries. listFiles returns null on an I/O error,
        // which is treated like an empty directory. The starting directory itself is deleted too,
        // not only its contents.
        if(file.exists()){
            if(file.isDirectory()){
                File[] files = file.listFiles();
                if(files == null || files.length == 0){
                    file.delete();
                    return;
                }
                for(int i = 0; i < files.length; i++){
                    clearAction(files[i]);
                }
                file.delete();
            }else{
                file.delete();
            }
            
        }
    }
}
