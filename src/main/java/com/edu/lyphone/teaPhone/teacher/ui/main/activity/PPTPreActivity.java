/*
 * Shows a grid of slide thumbnails for the presentation being controlled and sends page commands
 * to the server. onCreate lays out the screen, shows a loading dialog and requests previews of
 * slides 1 to 7 sized for this screen. refreshSkipPic takes a reply map, stores the image paths,
 * starts one download thread per image and rebuilds the grid adapter from getDate. getDate and
 * getPicture name each cached PNG by the hash code of the same server URL, so grid rows point to
 * the files getPicture writes. getPicture also counts finished downloads and dismisses the dialog
 * once the count reaches the slide total.
 */
package com.edu.lyphone.teaPhone.teacher.ui.main.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.edu.lyphone.teaPhone.teacher.ebeans.CProgressDialog;
import com.edu.lyphone.teaPhone.teacher.ui.AbstractTeacherActivity;
import com.edu.lyphone.teaPhone.teacher.utlis.TeacherUtility;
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

import unnamed.PPTPreActivityPictureTask;
import unnamed.PPTPreActivityStringListToken;
import unnamed.PPTPreActivityStringListTypeToken;

import utility.StorageUtil;
import com.edu.lyphone.R;

/**
 * 预览图的页面
 */
public class PPTPreActivity extends AbstractTeacherActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener
{

    /** 屏幕宽高 */
    private int sw, sh;

    /**
     * Set in onCreate and cleared when the exit button is pressed; getInstance and getInstance_2
     * return it, so it is null before creation and after exit.
     */
    public static PPTPreActivity instance;

    private ImageButton exit, cancel;

    /** 左侧内容布局 */
    private LinearLayout ll_left;

    /** 右侧内容布局 */
    private LinearLayout ll_right;

    /** 下一页 */
    private ImageButton next;

    /** 上一页 */
    private ImageButton re_next;

    /** 预览图表格 */
    private GridView gridView;

    /** 缩略图容器 */
    private LinearLayout view;

    /** 缩略图宽 */
    private int thumbWidth = 0;

    /** 缩略图高 */
    private int thumbHeight = 0;

    /** 缩略图记数 */
    private int count = 0;

    /** 缩略图ImageView集合 */
    private List<ImageView> thumpViews = null;

    private List<View> viewList = null;

    /** 父布局中出去缩略图布局之外的其它布局的总长度（layoutExit,ll_left,ll_right） */
    private int withoutThumbsLength = 80;

    /** 重新创建 */
    private boolean reCreate = false;

    /** 总的缩略图数 */
    private int dealCount = 0;

    /**
     * Rows for the grid adapter, each with an image file path under "image" and a 1-based page
     * number under "text"; it must be a fresh list before getDate appends to it.
     */
    private List<Map<String, Object>> data_list;

    private SimpleAdapter sim_adapter;

    /**
     * Server-side image paths from the last reply; refreshSkipPic replaces this list on each call
     * rather than adding to it.
     */
    private List<String> listimage;

    private List<String> listPageIndex;

    private CProgressDialog dialog;

    public List<String> previewList = null;

    /**
     * Number of getPicture calls so far, failed ones included; compared with totalphoto to decide
     * when to close the loading dialog.
     */
    private int current_dealphoto = 0;

    /**
     * Slide total from the last reply's slide_totalcounts; 0 until a reply with that key arrives.
     */
    private int totalphoto = 0;

    public static AbstractTeacherActivity getInstance()
    {
        return PPTPreActivity.getInstance_2();
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle arg0)
    {
        super.onCreate(arg0);

        setContentView(R.layout.layout_pptpre);

        // 获取屏幕宽高
        WindowManager wm = this.getWindowManager();
        sw = wm.getDefaultDisplay().getWidth();
        sh = wm.getDefaultDisplay().getHeight();

        instance = this;
        previewList = null;

        createView();

        // 进度条
        dialog = CProgressDialog.createDialog(instance, R.string.loading, 20 * 1000);
        dialog.show();
        // Discards any thumbnail list left from an earlier creation before starting a fresh one.
        if (this.thumpViews != null)
        {
            this.thumpViews.clear();
            this.thumpViews = null;
        }

        // 重置多行缩略图参数
        this.count = 0;

        // 重置缩略图集合
        this.thumpViews = new ArrayList<ImageView>();

        // 计算缩略图宽、高度
        int w = (sw - 90) / 2;
        // Thumbnail size from screen width: with sw = 720, w = (720 - 90) / 2 = 315 and h = (360 -
        // 30) / 2 = 165, both converted with dip2px before they go into the request.
        int h = (sw / 2 - 30) / 2;

        Map<String, Object> reqRootInfo = new HashMap<String, Object>();
        // 缩略图宽高(dipi转pix)
        this.thumbWidth = TeacherUtility.dip2px(instance, w);
        this.thumbHeight = TeacherUtility.dip2px(instance, h);
        // Asks the server for previews of slides 1 to 7 at the computed pixel size.
        reqRootInfo.put("slideprev_begin", 1);
        reqRootInfo.put("slideprev_end", 7);
        reqRootInfo.put("slideprev_w", this.thumbWidth);
        reqRootInfo.put("slideprev_h", this.thumbHeight);
        reqRootInfo.put("sendByPhone", true);
        sendReq("TeaReqSlidePrev", reqRootInfo);
    }

    /*
     * 初始化主屏幕
     */
    public void createView()
    {

        // 获取屏幕宽高
        WindowManager wm = this.getWindowManager();
        sw = wm.getDefaultDisplay().getWidth();
        sh = wm.getDefaultDisplay().getHeight();

        // 标题栏高度
        int titleHeight = TeacherUtility.dip2px(instance, 50);

        // The two body containers split the height left under the title bar: with sh = 1280 and a
        // 100 px title, each gets (1280 - 100) / 2 = 590 px at full screen width.
        int bodyHeight = (sh - titleHeight) / 2;

        // 主窗口宽高
        ll_left = (LinearLayout) findViewById(R.id.layout_left);
        ViewGroup.LayoutParams para = ll_left.getLayoutParams();
        para.width = sw;
        para.height = bodyHeight;
        ll_left.setLayoutParams(para);

        // 设置右侧容器宽高
        ll_right = (LinearLayout) findViewById(R.id.layout_right);
        para = ll_right.getLayoutParams();
        para.width = sw;
        para.height = bodyHeight;
        ll_right.setLayoutParams(para);

        // The next button is sized to 70% of the screen width and the previous button to 30%; sw =
        // 720 gives 504 and 216 px squares. The params are changed in place on the objects the
        // views already hold.
        int widthYiBan = sw * 7 / 10;
        int widthYiBan1 = sw * 3 / 10;

        // 下一页按钮
        this.next = (ImageButton) findViewById(R.id.btnnext);
        ViewGroup.LayoutParams para1 = this.next.getLayoutParams();
        para1.width = widthYiBan;
        para1.height = widthYiBan;
        re_next = (ImageButton) findViewById(R.id.btnpre);
        ViewGroup.LayoutParams para2 = this.re_next.getLayoutParams();
        para2.width = widthYiBan1;
        para2.height = widthYiBan1;

        // initView attaches listeners to next and re_next, so it must run after they are looked up
        // here.
        this.initView();
    }

    /*
     * 初始化右侧空间
     */
    public void initView()
    {
        // 关闭按钮
        this.exit = (ImageButton) findViewById(R.id.exit);
        this.exit.setOnClickListener(this);

        // 取消按钮
        this.cancel = (ImageButton) findViewById(R.id.cancel);
        this.cancel.setOnClickListener(this);

        // 向下滑动（下一页）
        this.next.setOnClickListener(this);
        this.re_next.setOnClickListener(this);

        // Columns are half the screen width less 90 px, with 20 px between columns and 10 px
        // between rows.
        this.gridView = (GridView) findViewById(R.id.gridshow);
        // 列宽
        gridView.setColumnWidth(sw / 2 - 90);
        // 列表项的水平间距
        gridView.setHorizontalSpacing(20);
        // 列表项的垂直间距
        gridView.setVerticalSpacing(10);
    }

    /*
     * 加载数据
     */
    public List<Map<String, Object>> getDate(int photoCount)
    {

        // 初始化数据
        for (int ij = 0; ij < photoCount && ij < listimage.size(); ij++)
        {
            // Adds at most the lower of photoCount and listimage.size() rows to data_list and
            // returns that same list; with 10 slides and 7 images, rows 1 to 7 are added.
            Map<String, Object> list = new HashMap<String, Object>();

            URL myFileUrl = null;
            // The server path is converted and its spaces escaped as %20 so it can be joined to
            // the server IP to form a URL.
            String path = ClientSocketUtil.changePath(listimage.get(ij));
            path = path.replaceAll(" ", "%20");
            try
            {
                myFileUrl = new URL("http://" + ClientSocketUtil.ServerIP() + ":" + path);
            } catch (MalformedURLException e)
            {
                e.printStackTrace();
            }

            String fileDir = StorageUtil.getReceiveFileDir();

            // The file name is the URL's hash code plus .png in the receive directory, the same
            // name getPicture writes for that URL, so the row points at where the downloaded
            // thumbnail is stored whether or not it exists yet.
            String fileName = myFileUrl.hashCode() + ".png";

            String newFileName = fileDir + fileName;
            File newFile = new File(newFileName);


            list.put("image", newFile.getAbsolutePath());
            // 图片下标，从1开始
            list.put("text", (ij + 1));
            data_list.add(list);
        }
        return data_list;
    }

    /*
     * 获取当前实例
     */
    public static PPTPreActivity getInstance_2()
    {
        return instance;
    }

    @Override
    public void onClick(View v)
    {
        // 关闭
        if (v == this.exit)
        {
            // Clearing the static instance first makes getInstance return null while the activity
            // finishes.
            PPTPreActivity.instance = null;
            this.finish();
        }
        // 取消，暂时没功能
        else if (v == this.cancel)
        {

        }
        // 下一页
        else if (v == this.next)
        {

            // Next and previous only send a command with an empty map; the grid is not changed
            // here.
            Map<String, Object> reqRootInfo = new HashMap<String, Object>();

            sendReq("TeaNextPage", reqRootInfo);
        }
        // 上一页
        else if (v == this.re_next)
        {

            Map<String, Object> reqRootInfo = new HashMap<String, Object>();

            sendReq("TeaPreviewPage", reqRootInfo);
        }
    }

    @SuppressWarnings({"deprecation", "unchecked"})
    public void refreshSkipPic(HashMap<String, Object> rootInfo)
    {
        // Both lists are reset on every reply, so a reply without slideprev_images or
        // slide_pageindex leaves them empty instead of keeping earlier values.
        listimage = new ArrayList<String>();
        listPageIndex = new ArrayList<String>();

        // Images are taken only when slide_totalcounts is present, and that count sets both
        // dealCount and totalphoto.
        if (rootInfo.containsKey("slide_totalcounts"))
        {
            Object result = rootInfo.get("slide_totalcounts");
            int cntPages = Integer.parseInt(result.toString());
            dealCount = cntPages;
            totalphoto = cntPages;
            if (rootInfo.containsKey("slideprev_images"))
            {
                result = rootInfo.get("slideprev_images");
                new PPTPreActivityStringListToken(this).getType();
                listimage = (List<String>) result;

            }
        }
        if (rootInfo.containsKey("slide_pageindex"))
        {
            Object result = rootInfo.get("slide_pageindex");
            new PPTPreActivityStringListTypeToken(this).getType();
            listPageIndex = (List<String>) result;
        }
        if (this.dealCount != 0)
        {
            // Runs only when reCreate is set and clears it afterwards, adding for each slide a
            // number label, a wrapper layout and an ImageView to view and thumpViews.
            if (this.reCreate)
            {
                for (int i = 0; i < this.dealCount; i++)
                {
                    // 初始化行号
                    TextView tvNo = new TextView(instance);
                    tvNo.setTextColor(Color.rgb(180, 180, 181));
                    tvNo.setText(String.valueOf(i + 1));
                    tvNo.setTag("tvNum" + (i + 1));

                    // 行号初始
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(35,
                            LinearLayout.LayoutParams.FILL_PARENT);
                    params.topMargin = 5;
                    params.leftMargin = 5;
                    tvNo.setGravity(Gravity.RIGHT);
                    view.addView(tvNo, params);

                    // 创建相对布局
                    RelativeLayout rl = new RelativeLayout(instance);
                    Drawable draw = new ColorDrawable(0x00000000);
                    rl.setBackgroundDrawable(draw);
                    // The wrapper is px2dip(4) larger than the image on each axis and the image is
                    // inset by px2dip(2) from its top and left, leaving a frame around it.
                    params = new LinearLayout.LayoutParams(this.thumbWidth + TeacherUtility.px2dip(instance, 4),
                            this.thumbHeight + TeacherUtility.px2dip(instance, 4));
                    params.topMargin = 5;
                    params.leftMargin = 3;
                    params.bottomMargin = 5;
                    rl.setGravity(Gravity.CENTER);
                    rl.setTag("rl" + (i + 1));
                    view.addView(rl, params);

                    ImageView imageView = new ImageView(instance);
                    imageView.setTag(i);
                    imageView.setOnClickListener(this);

                    // 加载缩略图
                    RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(this.thumbWidth,
                            this.thumbHeight);
                    params1.leftMargin = TeacherUtility.px2dip(instance, 2);
                    params1.topMargin = TeacherUtility.px2dip(instance, 2);
                    imageView.setTag("tz" + (i + 1));
                    imageView.setOnClickListener(this);
                    rl.addView(imageView, params1);

                    this.thumpViews.add(imageView);
                }
                this.reCreate = false;
            }
        }

        if (this.dealCount != 0)
        {
            // Adds one ImageView per image path, tagged with that path, from startIndex up to the
            // lower of dealCount and the list size; these views are kept in thumpViews but not
            // added to a layout here.
            for (int i = this.startIndex; i < this.dealCount && i < listimage.size(); i++)
            {
                ImageView imageView = new ImageView(instance);
                imageView.setTag(listimage.get(i));
                imageView.setOnClickListener(this);
                this.thumpViews.add(imageView);
            }
        }

        // Downloads start only when both the page index list and the image list are non-empty;
        // each image gets its own thread with the full server URL, built the same way as in
        // getDate.
        if (listPageIndex != null && listimage != null && listPageIndex.size() > 0 && listimage.size() > 0)
        {
            for (int u = 0; u < listimage.size(); u++)
            {
                String path = ClientSocketUtil.changePath(listimage.get(u));
                path = path.replaceAll(" ", "%20");

                new Thread(new PPTPreActivityPictureTask(this,
                        "http://" + ClientSocketUtil.ServerIP() + ":" + path)).start();
            }
        }

        // data_list must be fresh before getDate appends to it; the adapter then binds "image" to
        // R.id.image and "text" to R.id.text in each item layout.
        data_list = new ArrayList<Map<String, Object>>();
        getDate(dealCount);

        String[] from = {"image", "text"};

        int[] to = {R.id.image, R.id.text};

        sim_adapter = new SimpleAdapter(this, data_list, R.layout.item, from, to);

        gridView.setAdapter(sim_adapter);

        gridView.setFocusable(true);

        gridView.setOnItemClickListener(this);
    }

    /*
     * 缩略图加载
     */
    public Bitmap getPicture(String path)
    {
        // Downloads the image at path, decodes it and writes it as a PNG named by the URL hash in
        // the receive directory, returning the decoded bitmap, or null when the URL or connection
        // fails.
        Bitmap bitmap = null;
        // 创建一URL对象
        try
        {
            URL myFileUrl = null;
            myFileUrl = new URL(path);
            // 二进制保存图片
            String fileDir = StorageUtil.getReceiveFileDir();
            String fileName = myFileUrl.hashCode() + ".png";
            String newFileName = fileDir + fileName;

            File file = new File(newFileName);
            // 下载图片
            URLConnection conn = myFileUrl.openConnection();
            conn.connect();
            InputStream is = conn.getInputStream();
            bitmap = BitmapFactory.decodeStream(is);
            is.close();
            FileOutputStream fos = null;
            try
            {
                fos = new FileOutputStream(file);
                // The quality argument has no effect for PNG, which is lossless.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.flush();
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
                    } catch (IOException e)
                    {
                        ErrorUtility.writeErrorLog(e);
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
        // The counter rises on every call, including failed downloads, so the dialog closes after
        // totalphoto calls; with 7 slides the seventh call dismisses it and nulls the field so
        // later calls skip it.
        current_dealphoto++;
        if (current_dealphoto >= totalphoto)
        {
            if (dialog != null)
            {
                if (dialog.isShowing())
                    dialog.dismiss();
                dialog = null;
            }
        }
        return bitmap;

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // Grid positions start at 0 and slides at 1, so tapping the first cell sends slide 1.
        int slideNum = position + 1;

        sendReq("TeaSlideGotoTo", slideNum);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        boolean returnValue = false;
        // A first Back press is consumed and does nothing, so only the exit button closes the
        // screen; repeated Back events and other keys go to the default handling.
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
    public byte[] prepareReqFileData()
    {
        return null;
    }

    @Override
    public void prepareReqData(String command, Properties properties)
    {


    }

    /**
     * Start of the range used when building thumbnail views in refreshSkipPic; it is not changed
     * anywhere in this class, so that loop starts at the first image.
     */
    private int startIndex = 0;

}
