/*
 * Shows a grid of slide previews for the current presentation, caching each slide image on the
 * device in a folder named by a hash code the server sends. onCreate sets up the image loader and
 * layout, registers with CollegeApp and asks for the page count, and refreshSkipPic handles two
 * kinds of reply. A reply with PPTDirectoryHasCode either lists the cached files when the folder
 * exists or creates it and requests slides 1 to 10, while a reply without it turns the returned
 * image paths into server URLs. Each entry added to bit posts message 1 to the handler, and
 * getPicture downloads a URL into the folder as <page>.png unless that file already exists.
 */
package com.edu.lyphone.teaPhone.teacher.ui.main.activity;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.edu.lyphone.college.CollegeApp;
import com.edu.lyphone.teaPhone.teacher.ebeans.CProgressDialog;
import com.edu.lyphone.teaPhone.teacher.ui.AbstractTeacherActivity;
import com.edu.lyphone.teaPhone.teacher.ui.main.ButtonUtil;
import com.edu.lyphone.teaPhone.teacher.utlis.TeacherUtility;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.sysafen.edu.socket.utils.ClientSocketUtil;
import com.sysafen.tools.ErrorUtility;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import unnamed.PPTPrevActivityHandler;
import unnamed.PPTPrevActivityStringListToken;

import utility.StorageUtil;
import com.edu.lyphone.R;

/**
 * PPT预览页面
 */
public class PPTPrevActivity extends AbstractTeacherActivity implements View.OnClickListener
{

    /**
     * Set in onCreate; cleared by the exit button, and by onDestroy only if it still refers to
     * this activity.
     */
    public static PPTPrevActivity instance;

    /**
     * Page count from the last slide_totalcounts value; it keeps its previous value, 0 at first,
     * when a folder reply lacks that key, and then no cached entries are listed.
     */
    int slideTotal;

    int itemWidth;

    int itemHeight;

    private ImageButton exit;

    // 取消按钮
    private ImageButton cancel;

    private LinearLayout ll_all;

    private int unusedIntK = 0;

    private int unusedIntL = 0;

    /** 下一页 */
    private ImageButton next;

    private ImageButton re_next;

    private int unusedIntM = 0;

    private GridView gridView;

    private int unusedIntO = 0;

    private int unusedIntP = 0;

    private int unusedIntQ = 0;

    private List<String> listimage;

    private PPTPrevdetailListviewAdapter adapter;

    /** 窗口的高和宽 */
    public int screenWidth, screenHeight;

    /** dialog */
    private CProgressDialog dialog;

    /** 当前PPT的文件夹hashcode */
    public String thisPPTHashCode;

    /**
     * Grid entries, one per page, each holding a local file path or a server URL; this list is
     * replaced rather than cleared, so code holding the old list keeps the old entries.
     */
    public List<BitmapEntity> bit = new ArrayList<BitmapEntity>();

    @SuppressLint("HandlerLeak")
    private Handler handler = new PPTPrevActivityHandler(this);

    public static AbstractTeacherActivity getInstance()
    {
        return PPTPrevActivity.getInstance_2();

    }

    /**
     * Static accessors let code outside the class read the private grid and read or replace its
     * adapter.
     */
    public static GridView getGridView(PPTPrevActivity a)
    {

        return a.gridView;
    }

    public static void setAdapter(PPTPrevActivity p, PPTPrevdetailListviewAdapter adapter)
    {

        p.adapter = adapter;
    }

    public static PPTPrevdetailListviewAdapter getAdapter(PPTPrevActivity p)
    {
        return p.adapter;
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle arg0)
    {
        super.onCreate(arg0);

        this.setContentView(R.layout.layout_pptpre);

        // 获取屏幕宽高
        WindowManager wm = this.getWindowManager();
        screenWidth = wm.getDefaultDisplay().getWidth();
        screenHeight = wm.getDefaultDisplay().getHeight();

        instance = this;

        // ImageLoader is a process-wide singleton, so it is initialised here with default settings
        // before any grid item can load through it.
        ImageLoaderConfiguration imagenLoaderConfiguration = ImageLoaderConfiguration.createDefault(instance);
        ImageLoader.getInstance().init(imagenLoaderConfiguration);

        this.createView();

        CollegeApp.getInstance().addActivity(this);

        // Integer division truncates before the 16:9 scaling: with screenWidth = 720, itemWidth =
        // 315 and itemHeight = 315 / 16 * 9 = 19 * 9 = 171.
        this.itemWidth = (this.screenWidth - 90) / 2;

        this.itemHeight = (this.screenWidth - 90) / 2 / 16 * 9;

        Map<String, Object> reqRootInfo = new HashMap<String, Object>();

        // Only the page-count request is sent here; slide images are requested later from
        // refreshSkipPic.
        sendReq("TeaPPTPrevPageCount", reqRootInfo);

    }

    public static PPTPrevActivity getInstance_2()
    {
        return PPTPrevActivity.instance;
    }

    @Override
    protected void onDestroy()
    {
        // Clears the static reference only when it still points to this activity, so a newer
        // instance created meanwhile stays reachable.
        if (instance == this)
        {
            instance = null;
        }
        super.onDestroy();
    }


    /*
     * 创建窗口容器
     */
    @SuppressWarnings("deprecation")
    public void createView()
    {
        // 获取屏幕宽高
        WindowManager wm = this.getWindowManager();
        this.screenWidth = wm.getDefaultDisplay().getWidth();
        this.screenHeight = wm.getDefaultDisplay().getHeight();

        // 标题栏高度
        int titleHeight = TeacherUtility.dip2px(instance, 100);

        // 创建左侧容器，计算大小和长度
        this.ll_all = (LinearLayout) findViewById(R.id.layout_left);
        ViewGroup.LayoutParams para = this.ll_all.getLayoutParams();
        para.width = this.screenWidth;
        para.height = this.screenHeight - titleHeight;
        this.ll_all.setLayoutParams(para);

        // PPT页面快捷跳转按钮
        this.next = (ImageButton) findViewById(R.id.btnnext);
        this.re_next = (ImageButton) findViewById(R.id.btnpre);

        // 初始化控制页面
        this.initView();

    }

    /*
     * 对创建的容器做初始化
     */
    public void initView()
    {
        // 关闭预览页
        this.exit = (ImageButton) findViewById(R.id.exit);
        this.exit.setOnClickListener(this);

        // 取消
        this.cancel = (ImageButton) findViewById(R.id.cancel);
        this.cancel.setOnClickListener(this);

        // 下一页
        this.next.setOnClickListener(this);

        // 上一页
        this.re_next.setOnClickListener(this);

        // 控制Grid控件属性
        this.gridView = (GridView) findViewById(R.id.gridshow);
        // Columns take half the screen width, with 20 px between columns and 10 px between rows.
        this.gridView.setColumnWidth(this.screenWidth / 2);
        this.gridView.setHorizontalSpacing(20);
        this.gridView.setVerticalSpacing(10);


    }

    @SuppressWarnings("unchecked")
    public void refreshSkipPic(HashMap<String, Object> rootInfo)
    {
        // 判断是否是创建文件夹
        if (rootInfo.containsKey("PPTDirectoryHasCode"))
        {
            String rootPath = StorageUtil.getReceiveFileDir();
            // 获取PPT文件夹hashcode
            if (rootInfo.containsKey("PPTDirectoryHasCode"))
            {
                Object obj = rootInfo.get("PPTDirectoryHasCode");
                String hashCode = obj.toString();
                // A hash code of "0" is treated as an error: a toast is shown and the activity
                // finishes.
                if (hashCode.equals("0"))
                {
                    Toast.makeText(this, "出错啦", Toast.LENGTH_LONG).show();
                    finish();
                    return;
                }
                // The name must resolve to an entry strictly inside the receive directory;
                // otherwise the same error is shown and the screen closes before any folder is
                // created.
                if (!isInsideDir(StorageUtil.getReceiveFileDir(), hashCode))
                {
                    Toast.makeText(this, "出错啦", Toast.LENGTH_LONG).show();
                    finish();
                    return;
                }
                rootPath = StorageUtil.getReceiveFileDir() + hashCode;
                thisPPTHashCode = hashCode;
            }
            // 获取总计页数
            if (rootInfo.containsKey("slide_totalcounts"))
            {
                Object obj = rootInfo.get("slide_totalcounts");
                int cntPages = Integer.parseInt(obj.toString());
                slideTotal = cntPages;
            }
            File file = new File(rootPath);
            // When the folder already exists, each page is taken as cached under 1.png to N.png
            // and listed without any request; with slideTotal = 3 this adds three entries and
            // posts three messages.
            if (file.exists())// 存在
            {
                for (int i = 0; i < slideTotal; i++)
                {
                    String newFileName = rootPath + "/" + (i + 1) + ".png";
                    BitmapEntity b = new BitmapEntity((i + 1) + "", null, 0, newFileName, 0);
                    bit.add(b);

                    this.handler.sendEmptyMessage(1);
                }
            }
            // 创建文件夹
            else
            {
                // A new folder means nothing is cached, so previews of slides 1 to 10 are
                // requested and a loading dialog is shown. These local sizes shadow the fields:
                // with screenWidth = 720, width = 350 and height = 700 / 32 * 9 = 21 * 9 = 189.
                StorageUtil.createDir(rootPath);

                Map<String, Object> reqRootInfo = new HashMap<String, Object>();
                // 缩略图宽高
                int itemWidth = (this.screenWidth - 20) / 2;
                int itemHeight = (this.screenWidth - 20) / 32 * 9;
                reqRootInfo.put("slideprev_begin", 1);
                reqRootInfo.put("slideprev_end", 10);// 每次请求10张图
                reqRootInfo.put("slideprev_w", itemWidth);
                reqRootInfo.put("slideprev_h", itemHeight);
                reqRootInfo.put("sendByPhone", true);
                sendReq("TeaReqSlidePrev", reqRootInfo);

                // 进度条
                dialog = CProgressDialog.createDialog(instance, R.string.loading, 20 * 1000);
                dialog.show();
            }
        }
        else
        {
            // Image replies start bit over, so entries from the folder step are dropped, and the
            // dialog is closed once however many images arrive.
            bit = new ArrayList<BitmapEntity>();
            // 请求返回时，显示预览缩略图
            listimage = new ArrayList<String>();
            if (rootInfo.containsKey("slideprev_images"))
            {
                Object result = rootInfo.get("slideprev_images");
                new PPTPrevActivityStringListToken(this).getType();
                listimage = (List<String>) result;
            }
            // 进度条
            if (dialog != null)
            {
                if (dialog.isShowing())
                    dialog.dismiss();
                dialog = null;
            }
            // 生成每页预览图的地址
            for (int i = 0; i < listimage.size(); i++)
            {

                // 获取服务端返回的图片地址对其进行转换
                String path = ClientSocketUtil.changePath(listimage.get(i));
                // Spaces in the converted path are escaped as %20 before the path is joined to the
                // server IP to form each entry's URL.
                path = path.replaceAll(" ", "%20");
                // 加载地址
                String urlAddress = "http://" + ClientSocketUtil.ServerIP() + ":" + path;
                BitmapEntity b = new BitmapEntity((i + 1) + "", null, 0, urlAddress, 0);
                bit.add(b);
                this.handler.sendEmptyMessage(1);
            }
        }
    }

    /**
     * Compares canonical paths so ".", ".." and links are resolved first; the target must start
     * with the base path plus a separator and be longer than it. For base /r/ and name "a", /r/a
     * passes; the name ".." resolves above /r and fails.
     */
    private static boolean isInsideDir(String baseDir, String name)
    {
        try
        {
            String basePath = new File(baseDir).getCanonicalPath();
            String targetPath = new File(baseDir + name).getCanonicalPath();
            String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
            return targetPath.startsWith(prefix) && targetPath.length() > prefix.length();
        } catch (IOException e)
        {
            return false;
        }
    }

    public void getNewPicture(String pageIndex)
    {
        // 根据索引，获取图片
        int index = Integer.parseInt(pageIndex);
        Map<String, Object> reqRootInfo = new HashMap<String, Object>();

        int itemWidth = (this.screenWidth - 20) / 2;
        int itemHeight = (this.screenWidth - 20) / 32 * 9;
        reqRootInfo.put("slideprev_begin", index);
        reqRootInfo.put("slideprev_end", index);
        reqRootInfo.put("slideprev_w", itemWidth);
        reqRootInfo.put("slideprev_h", itemHeight);
        reqRootInfo.put("sendByPhone", true);
        sendReq("TeaReqSlidePrev", reqRootInfo);
    }

    @Override
    public void onClick(View v)
    {
        // 防止按钮多次响应
        if (ButtonUtil.isFastDoubleClick(v.getId()))
        {
            Toast.makeText(getApplicationContext(), "多次无效点击", Toast.LENGTH_SHORT).show();
            return;
        }
        // 取消当前PPT预览
        if (v == this.exit)
        {
            // The static reference is cleared and the preview state reset before finishing;
            // closePPTPrev leaves gridView null, so nothing may use the grid afterwards.
            PPTPrevActivity.instance = null;
            // 关闭预览界面，清空相关变量
            closePPTPrev();

            this.finish();
        }
        // 取消预览
        else if (v == this.cancel)
        {

        }
        // 控制文稿下一页
        else if (v == this.next)
        {

            Map<String, Object> reqRootInfo = new HashMap<String, Object>();

            sendReq("TeaNextPage", reqRootInfo);
        }
        // 控制文稿上一页
        else if (v == this.re_next)
        {

            Map<String, Object> reqRootInfo = new HashMap<String, Object>();

            sendReq("TeaPreviewPage", reqRootInfo);
        }
    }

    /*
     * 缩略图加载
     */
    public String getPicture(String path, int k)
    {
        try
        {
            URL myFileUrl = new URL(path);

            // 设置存放路径以及文件夹名称
            String rootPath = StorageUtil.getReceiveFileDir() + thisPPTHashCode;

            // Page k is stored as <k>.png in the current PPT folder; an existing file is returned
            // at once without opening the URL, so a cached page is not downloaded again.
            String file = k + ".png";
            String fileDir = rootPath + "/" + file;

            File file2 = new File(fileDir);

            if (file2.exists())
            {
                return fileDir;
            }

            // 下载图片
            URLConnection conn = myFileUrl.openConnection();
            conn.connect();
            InputStream is = conn.getInputStream();
            Bitmap bitmap;
            try
            {
                // The stream is closed even if decoding throws.
                bitmap = BitmapFactory.decodeStream(is);
            } finally
            {
                is.close();
            }
            FileOutputStream fos = null;
            try
            {
                fos = new FileOutputStream(file2);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.flush();
                fos.close();
                // The file path is returned only after the PNG is written; write failures are
                // logged and, like a malformed URL or a connection error, end in a null return.
                return fileDir;
            } catch (Exception e)
            {

                ErrorUtility.writeErrorLog(e);
            } finally
            {
                if (fos != null)
                {
                    try
                    {
                        fos.close();
                    } catch (IOException ignored)
                    {
                    }
                }
            }

        } catch (MalformedURLException e)
        {
            e.printStackTrace();
        } catch (IOException e)
        {
            e.printStackTrace();
        }
        return null;
    }

    @SuppressWarnings("deprecation")
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        boolean returnValue = false;
        // A first Back press is consumed and does nothing, so only the exit button closes the
        // preview; repeated Back events and other keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
        {
            returnValue = true;
        } else
        {
            returnValue = super.onKeyDown(keyCode, event);

        }

        return returnValue;

    }

    @Override
    public void prepareReqData(String command, Properties properties)
    {
    }

    @Override
    public byte[] prepareReqFileData()
    {
        return null;
    }

    public void closePPTPrev()
    {
        // The adapter is detached before the grid reference is dropped, so the grid stops showing
        // the old entries; after this gridView and thisPPTHashCode are null.
        slideTotal = 0;

        bit = new ArrayList<BitmapEntity>();

        // 预览快照
        listimage = null;

        gridView.setAdapter(null);
        this.adapter = null;
        this.gridView = null;
        thisPPTHashCode = null;
    }

}
