/*
 * Shows the student's shared file list and opens a file when its row is chosen. onCreate fills a
 * ReadFileListAdapter from the resource list of the current MainActivityStudent, and selectNode
 * passes the tapped row's FileResource to downloadAndOpenMaterialFile. Supported MIME types are
 * downloaded with a cancellable progress dialog, and audio is streamed from the server through a
 * view intent. A static instance field is set in onCreate and cleared in onDestroy, which lets
 * static code reach the live screen.
 */
package com.edu.lyphone.teaPhone.student.ui.read;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.edu.lyphone.college.CollegeApp;
import com.edu.lyphone.college.interfaces.INodeSel;
import com.edu.lyphone.college.ui.fragment.note.MyNoteActivity;
import com.edu.lyphone.teaPhone.student.domain.FileResource;
import com.edu.lyphone.teaPhone.student.interfaces.Binder;
import com.edu.lyphone.teaPhone.student.ui.MainActivityStudent;
import com.edu.lyphone.teaPhone.student.ui.adapter.ReadFileListAdapter;
import com.edu.lyphone.teaPhone.teacher.ui.AbstractTeacherActivity;
import com.sysafen.edu.socket.utils.ClientSocketUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.Future;

import unnamed.FileDownloadCallback;
import unnamed.CancelLoadingListener;

import utility.AsynFileHelper;
import utility.BaseUtility;
import com.edu.lyphone.R;

public class ReadFileActivity extends AbstractTeacherActivity implements View.OnClickListener, INodeSel {

    /**
     * This is null before the first onCreate and after onDestroy, so callers of getCurrent have to
     * allow for null.
     */
    private static ReadFileActivity instance;

    // 返回按钮
    private ImageView backButton;

    private ImageView noteButton;

    private ListView listView;

    private ReadFileListAdapter adapter;

    public static ReadFileActivity getInstance() {
        return getCurrent();
    }

    public static ReadFileActivity getCurrent() {
        return instance;
    }

    @Override
    protected void onDestroy() {
        // getCurrent()建议一定要把instance置为空，否则粗粒度单例则会引起内存泄露
        instance = null;
        super.onDestroy();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This is set before the views are built, so getCurrent already returns this screen while
        // onCreate is still running.
        instance = this;

        setContentView(R.layout.share_read_file);

        getWindowManager();


        // 设置返回按钮的监听
        backButton = (ImageView) findViewById(R.id.activity_read_back);
        backButton.setOnClickListener(this);
        noteButton = (ImageView) findViewById(R.id.open_note_in_calss_btn);
        noteButton.setOnClickListener(this);

        listView = (ListView) findViewById(R.id.common_listView);
        adapter = new ReadFileListAdapter(this);

        // This requires MainActivityStudent.getCurrentInstance() to be non-null, and the list
        // shown is whatever that activity holds in resourceList.
        List<FileResource> resources = MainActivityStudent.getCurrentInstance().resourceList;

        adapter.setmData(resources, this);
        adapter.setParent(this);

        listView.setAdapter(adapter);


        // 将本Activity的实例添加到List中
        CollegeApp.getInstance().addActivity(this);
    }


    @Override
    public void onClick(View v) {
        if (v == backButton) {
            finish();
        } else if (v == noteButton) {
            Intent i = new Intent(getApplicationContext(), MyNoteActivity.class);
            // inClass is sent as the String "true", not as a boolean, and startFrom is sent as the
            // int 3.
            i.putExtra("inClass", "true");
            i.putExtra("startFrom", 3);
            startActivity(i);
        }
    }

    public static void downloadAndOpenMaterialFile(Context ctx, FileResource fRes,
                                                   Binder binder, View v) {
        String localPath = fRes.getPath();

        String mimeType = fRes.getMimeType();
        if (BaseUtility.isYJSupportFile(mimeType) // -- 看一看直接支持的文件
                || BaseUtility.checkFileIsWillDownloadToLocal(mimeType)) {
            Log.d("BaseActivity", "开始下载" + localPath);// 本地
            String remotePath = fRes.getServerPath();
            long size = fRes.getSize();
            ProgressDialog proDialog = new ProgressDialog(ctx);
            // The dialog goes into FileDownloadCallback first. The Future that get returns is then
            // bound to the dialog's cancel button, so the button is wired only after get has
            // returned.
            Future<?> future = AsynFileHelper.get(true, localPath, remotePath,
                    size, new FileDownloadCallback(proDialog, fRes, ctx));

            proDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消",
                    new CancelLoadingListener(proDialog, future));

        } else {// 尝试打开应用跳转
            ReadFileActivity acti = ReadFileActivity.getCurrent();

            String serverPath = fRes.getPath();

            if (mimeType.startsWith("audio/*")) {
                serverPath = "http://" + ClientSocketUtil.ServerIP() + ":" + serverPath;// 远程
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                Uri uri = Uri.parse(serverPath);
                intent.setDataAndType(uri, "audio/*");
                acti.startActivity(intent);
            }

        }
    }

    /**
     * Collects every line of a non-directory file and then opens each URL= entry. If reading
     * throws, the lines read up to that point are still processed.
     */
    public static void openLinksInFile(ReadFileActivity acti, File file) {
        List<String> hrefArray = new ArrayList<String>();
        if (!file.isDirectory()) {
            InputStream instream;
            try {
                instream = new FileInputStream(file);
                InputStreamReader inputreader = new InputStreamReader(
                        instream);
                BufferedReader buffreader = new BufferedReader(inputreader);
                String line = "";
                // 分行读取
                while ((line = buffreader.readLine()) != null) {
                    hrefArray.add(line);
                }
                instream.close();
            } catch (Exception e) {
            }
        }

        for (int i = 0; i < hrefArray.size(); i++) {
            // Each matching line starts its own ACTION_VIEW, so two URL= lines open two
            // activities.
            if (hrefArray.get(i).contains("URL=")) {
                String url = hrefArray.get(i);
                Uri url_2 = Uri.parse(url.substring(url.indexOf("URL=") + 4));
                Intent intent = new Intent(Intent.ACTION_VIEW, url_2);
                intent.setAction(Intent.ACTION_VIEW);
                acti.startActivity(intent);
            }
        }
    }

    @Override
    public void onNodeViewClick(View parent, View c) {

    }

    /**
     * Only type 1 does anything. In that case reqStuId is cast to String and opened as the file
     * path.
     */
    public void openFile(int type, String filePath, Object reqStuId,
                         String reqServUrl) {
        if (type == 1) {
            String fPath = (String) reqStuId;

            openFile(fPath);// 打开选中的文件
        }
    }

    @Override
    public void prepareReqData(String reqHttpUrl, Properties props) {

    }

    @Override
    public byte[] prepareReqFileData() {
        return null;
    }

    @Override
    public void selectNode(View v) {

        // The row view has to be a LinearLayout whose tag is a FileResource, or these casts throw
        // ClassCastException.
        LinearLayout ll = (LinearLayout) v;
        FileResource fp = (FileResource) ll.getTag();

        downloadAndOpenMaterialFile(this, fp, null, v);
    }

}
