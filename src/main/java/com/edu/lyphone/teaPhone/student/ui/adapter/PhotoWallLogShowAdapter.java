/*
 * Binds a list of photo-wall log records, each a map of string values, to rows that show an
 * avatar, a name, two bracketed counts and a photo. setmData must be called before the list is
 * shown, because it supplies the row maps, the context that the static getContext returns, and the
 * two flags that hide the count boxes. getView reuses rows through a view holder kept in the row's
 * tag map, puts default images in place, then starts the avatar and photo loads. Avatar URLs are
 * built in asyncInsertImage from the socket server address, and one image loader, created on first
 * use, serves every row.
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
import com.edu.lyphone.college.tools.ImageLoader;
import com.edu.lyphone.teaPhone.common.widget.AsyncImageLoader;
import com.sysafen.edu.socket.utils.ClientSocketUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.PhotoWallLogAvatarCallback;
import unnamed.PhotoWallLogBigPictureListener;
import unnamed.PhotoWallLogViewHolder;

/** 记录表的适配器 */
public class PhotoWallLogShowAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<Map<String, Object>> data;
    private Context context;
    /**
     * Parsed from strings in setmData; false hides the up-count box in every row.
     */
    private boolean showUp = false;
    private boolean showDown = false;
    /**
     * Created lazily by asyncInsertImage and then reused for every avatar request of this adapter.
     */
    private AsyncImageLoader imageLoader;

    public static Context getContext(PhotoWallLogShowAdapter adapter) {
        return adapter.context;
    }

    public List<Map<String, Object>> getmData() {
        return data;
    }

    /**
     * Only the inflater is set here; data, context and flags stay unset until setmData, and
     * getCount reports 0 while data is null.
     */
    public PhotoWallLogShowAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setmData(List<Map<String, Object>> data, Context context,
                         String showup, String showdown) {
        this.data = data;
        this.context = context;
        // showUp accepts "true" in any letter case, because "TRUE" lowercases to "true", while
        // showDown needs exactly "true"; a null for either string throws NullPointerException.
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
        // Every position yields null here and id 0 below, so rows cannot be fetched through these;
        // getView reads data directly by position.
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
        PhotoWallLogViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.hdlog_photowall_item, null);
            viewHolder = new PhotoWallLogViewHolder();
            viewHolder.avatar = (ImageView) convertView
                    .findViewById(R.id.headicon);
            viewHolder.name = (TextView) convertView
                    .findViewById(R.id.nametxt);
            viewHolder.time = (TextView) convertView
                    .findViewById(R.id.upcount);
            viewHolder.content = (TextView) convertView
                    .findViewById(R.id.downcount);
            viewHolder.photoContainer = (LinearLayout) convertView.findViewById(R.id.photoBox);
            viewHolder.photo = (ImageView) convertView.findViewById(R.id.photo);
            viewHolder.leftLayout = (LinearLayout) convertView
                    .findViewById(R.id.upbox);
            viewHolder.rightLayout = (LinearLayout) convertView
                    .findViewById(R.id.downbox);

            // The tag is a map, not the holder itself; only its "viewHolder" entry is read back in
            // the reuse branch.
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("viewHolder", viewHolder);
            map.put("index", position);
            convertView.setTag(map);
        } else {
            HashMap<String, Object> hashMap = (HashMap<String, Object>) convertView.getTag();
            viewHolder = (PhotoWallLogViewHolder) hashMap.get("viewHolder");
        }
        Map<String, Object> item = data.get(position);
        // Reset to the default avatar before any async load so a reused row does not keep the
        // previous item's picture while the new one loads.
        viewHolder.avatar.setImageResource(R.drawable.headicon);

        // No avatar load when "head" is missing or equals "13700/tmp/"; the default set above then
        // stays.
        if ((String) item.get("head") != null && !((String) item.get("head")).equals("13700/tmp/")) {
            asyncInsertImage(
                    (String) item.get("head"),
                    viewHolder.avatar);

        }
        viewHolder.name.setText((String) item.get("name"));
        // The holder field named time shows "upcount" and content shows "downcount", each wrapped
        // in brackets, so "3" becomes "(3)".
        viewHolder.time.setText("(" + (String) item.get("upcount") + ")");
        viewHolder.content.setText("(" + (String) item.get("downcount") + ")");
        viewHolder.photo.setImageResource(R.drawable.nophoto);
        // Unlike asyncInsertImage, the whole ServerIP() value is used here with nothing cut before
        // a colon, and "image" is appended after a further colon.
        ImageLoader.getImageLoader().DisplayImage("http://" + ClientSocketUtil.ServerIP() + ":" + (String) item.get("image"), viewHolder.photo);
        // Visibility is only ever set to INVISIBLE, which keeps the box's space; since both flags
        // belong to the adapter, every row gets the same result.
        if (!showUp) {
            viewHolder.leftLayout
                    .setVisibility(View.INVISIBLE);
        }

        if (!showDown) {
            viewHolder.rightLayout
                    .setVisibility(View.INVISIBLE);
        }

        String imageurl = (String) item.get("image");

        // A new listener is attached on each bind and receives the raw "image" value, not the full
        // URL built above.
        viewHolder.photoContainer.setOnClickListener(new PhotoWallLogBigPictureListener(this, imageurl));

        return convertView;
    }

    /**
     * 异步加载头像
     */
    public void asyncInsertImage(String imageid, ImageView iv) {
        if (imageLoader == null) {
            imageLoader = new AsyncImageLoader(false);
        }
        String serverip = ClientSocketUtil.ServerIP().contains(":")
                ? ClientSocketUtil.ServerIP().substring(ClientSocketUtil.ServerIP().indexOf(":") + 1)
                : ClientSocketUtil.ServerIP();
        String imageurl = "http://" + serverip + ":" + imageid;

        imageLoader.loadDrawable(imageurl,
                new PhotoWallLogAvatarCallback(this, iv));
    }

}
