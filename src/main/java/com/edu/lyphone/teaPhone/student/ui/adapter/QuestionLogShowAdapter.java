/*
 * Shows question log records, each a map of strings, as rows with an avatar, a name, the question
 * text and two bracketed counts. setmData must run first to supply the rows, the context that the
 * static getContext returns, and the flags that hide the count boxes. getView builds each row from
 * scratch, and asyncInsertImage fetches avatars through one loader created on first use.
 */
package com.edu.lyphone.teaPhone.student.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.edu.lyphone.R;
import com.edu.lyphone.teaPhone.common.widget.AsyncImageLoader;
import com.sysafen.edu.socket.utils.ClientSocketUtil;

import java.util.List;
import java.util.Map;

import unnamed.QuestionLogAvatarCallback;

/** 记录表的适配器 */
public class QuestionLogShowAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<Map<String, Object>> data;
    private Context context;
    private boolean showUp = false;
    private boolean showDown = false;
    private AsyncImageLoader imageLoader;

    public static Context getContext(QuestionLogShowAdapter adapter) {
        return adapter.context;
    }

    public List<Map<String, Object>> getmData() {
        return data;
    }

    /**
     * Only the inflater is set; getCount returns 0 until setmData supplies data.
     */
    public QuestionLogShowAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setmData(List<Map<String, Object>> data, Context context,
                         String showup, String showdown) {
        this.data = data;
        this.context = context;
        // showUp accepts "true" in any letter case, while showDown needs exactly "true"; a null
        // for either string throws NullPointerException.
        showUp = showup.toLowerCase().equals("true");
        showDown = showdown.toString().equals("true");
    }

    public int getCount() {
        return data != null ? data.size() : 0;
    }

  /*
   * (non-Javadoc)
   *
   * @see android.widget.ListAdapter#getItem(int)
   */
    public Object getItem(int position) {
        return null;
    }

  /*
   * (non-Javadoc)
   *
   * @see android.widget.ListAdapter#getItemId(int)
   */
    public long getItemId(int position) {
        return 0;
    }

  /*
   * (non-Javadoc)
   *
   * @see android.widget.ListAdapter#getView(int, android.view.View,
   * android.view.ViewGroup)
   */
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call and convertView is overwritten, so no holder or
        // tag is kept and every view is looked up again.
        convertView = inflater.inflate(R.layout.hdlog_question_item,
                null);
        Map<String, Object> item = data.get(position);

        ImageView avatar = (ImageView) convertView.findViewById(R.id.headicon);
        // "head" is cast and compared without a null check, so each map needs a "head" string; the
        // value "13700/tmp/" means no avatar is loaded.
        if (!((String) item.get("head")).equals("13700/tmp/"))
            asyncInsertImage((String) item.get("head"), avatar);

        TextView name = (TextView) convertView
                .findViewById(R.id.nametxt);
        name.setText((String) item.get("name"));
        // The view named time shows the bracketed "upcount", so "7" appears as "(7)"; the one
        // named content shows "downcount" the same way.
        TextView time = (TextView) convertView.findViewById(R.id.upcount);
        time.setText("(" + (String) item.get("upcount") + ")");
        TextView content = (TextView) convertView
                .findViewById(R.id.downcount);
        content.setText("(" + (String) item.get("downcount") + ")");
        TextView questionscontent = (TextView) convertView.findViewById(R.id.content);
        questionscontent.setText((String) item.get("content"));
        LinearLayout lefts = (LinearLayout) convertView
                .findViewById(R.id.upbox);
        // INVISIBLE keeps the box's space in the row; since each row is newly inflated, no earlier
        // visibility carries over.
        if (!showUp) {
            lefts.setVisibility(View.INVISIBLE);
        }

        LinearLayout rights = (LinearLayout) convertView
                .findViewById(R.id.downbox);
        if (!showDown) {
            rights.setVisibility(View.INVISIBLE);
        }

        return convertView;
    }

    /**
     * 异步加载头像
     */
    public void asyncInsertImage(String imageid, ImageView iv) {
        if (imageLoader == null) {
            imageLoader = new AsyncImageLoader(false);
        }
        // Text after the first colon of ServerIP() becomes the host, and imageid is appended after
        // another colon to form the avatar URL.
        String serverip = ClientSocketUtil.ServerIP().contains(":")
                ? ClientSocketUtil.ServerIP().substring(ClientSocketUtil.ServerIP().indexOf(":") + 1)
                : ClientSocketUtil.ServerIP();
        String imageurl = "http://" + serverip + ":" + imageid;
        imageLoader.loadDrawable(imageurl,
                new QuestionLogAvatarCallback(this, iv));
    }

    public String changeContent(String text) {
        String res = "";
        return res;
    }

}
