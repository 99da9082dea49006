/*
 * Shows a list of FileResource items as rows with an icon chosen from the file's extension, the
 * file name and its time. setmData supplies the items and the context, and setParent the INodeSel
 * that the static getParentNode hands out. getView reuses rows through a holder in the tag map,
 * tags each clickable body with its FileResource and attaches a ReadFileSelectListener built with
 * this adapter, so a tap has both the row's item, on the clicked view, and the adapter with its
 * parent node.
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
import com.edu.lyphone.college.interfaces.INodeSel;
import com.edu.lyphone.teaPhone.student.domain.FileResource;

import java.util.HashMap;
import java.util.List;

import unnamed.ListItemViewHolder;
import unnamed.ReadFileSelectListener;

public class ReadFileListAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<FileResource> data;
    private Context context;
    /**
     * Set only through setParent; inside getView the ViewGroup argument named parent hides this
     * field.
     */
    private INodeSel parent;

    public static INodeSel getParentNode(ReadFileListAdapter adapter) {
        return adapter.parent;
    }

    public INodeSel getParent() {
        return parent;
    }

    public void setParent(INodeSel parent) {
        this.parent = parent;
    }

    public List<FileResource> getmData() {
        return data;
    }

    /**
     * Only the inflater is set; getCount returns 0 until setmData supplies data.
     */
    public ReadFileListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setmData(List<FileResource> data, Context context) {
        this.data = data;
        this.context = context;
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
        ListItemViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_read_file_list_for_cls, null);
            viewHolder = new ListItemViewHolder();
            viewHolder.layout = (LinearLayout) convertView.findViewById(R.id.bodyView);
            viewHolder.icon = (ImageView) convertView.findViewById(R.id.headicon);
            viewHolder.title = (TextView) convertView.findViewById(R.id.nametxt);
            viewHolder.subtitle = (TextView) convertView.findViewById(R.id.timetxt);

            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("viewHolder", viewHolder);
            map.put("index", position);
            convertView.setTag(map);
        } else {
            HashMap<String, Object> hashMap = (HashMap<String, Object>) convertView.getTag();
            viewHolder = (ListItemViewHolder) hashMap.get("viewHolder");
        }
        FileResource item = data.get(position);
        // Takes the text after the last dot; a name without a dot gives lastIndexOf -1, so the
        // whole name is used: "notes" stays "notes" and gets the unknown icon, while "a.tar.gz"
        // gives "gz".
        String extension = item.getName().substring(item.getName().lastIndexOf(".") + 1);
        int index = 0;
        int resourceid = 0;

        // icon drawable chosen by file extension
        index = ",jpg,jpeg,png,bmp,gif,".indexOf("," + extension + ",");
        // Each list is wrapped in commas and searched for ",ext,", so only whole entries match:
        // "pp" does not hit ",ppt,pptx,". Matching is case-sensitive, so "JPG" falls through to
        // the unknown icon.
        if (index != -1) {
            resourceid = R.drawable.readimg;
        } else {
            // Lists are tried in order and the first match wins; no extension appears in two
            // lists, so the order never changes the chosen icon.
            index = ",wma,rmi,mid,midi,mp3,mp2,wav,m3u,m4a,au,snd,3gp,".indexOf("," + extension + ",");
            if (index != -1) {
                resourceid = R.drawable.readmusic;
            } else {
                index = ",mov,rm,dat,mpg,avi,flv,mp4,wmv,webm,".indexOf("," + extension + ",");
                if (index != -1) {
                    resourceid = R.drawable.readvideo;
                } else {
                    index = ",doc,docx,".indexOf("," + extension + ",");
                    if (index != -1) {
                        resourceid = R.drawable.readword;
                    } else {
                        index = ",xls,xlsx,".indexOf("," + extension + ",");
                        if (index != -1) {
                            resourceid = R.drawable.readxls;
                        } else {
                            index = ",ppt,pptx,".indexOf("," + extension + ",");
                            if (index != -1) {
                                resourceid = R.drawable.readppt;
                            } else {
                                index = ",pdf,".indexOf("," + extension + ",");
                                if (index != -1) {
                                    resourceid = R.drawable.readpdf;
                                } else {
                                    index = ",swf,".indexOf("," + extension + ",");
                                    if (index != -1) {
                                        resourceid = R.drawable.readflash;
                                    } else {
                                        index = ",txt,".indexOf("," + extension + ",");
                                        if (index != -1) {
                                            resourceid = R.drawable.readtxt;
                                        } else {
                                            // Any extension in none of the lists, including the
                                            // empty one from a name ending in ".", gets the
                                            // unknown icon.
                                            resourceid = R.drawable.readunknow;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        if (resourceid == 0) viewHolder.icon.setImageResource(R.drawable.readunknow);
        else
            viewHolder.icon.setImageResource(resourceid);
        viewHolder.title.setText(item.getName());
        viewHolder.subtitle.setText(item.getTime());
        // The FileResource is stored on the body view's tag while the listener receives only the
        // adapter, so the tapped view carries its row's item.
        viewHolder.layout.setTag(item);
        viewHolder.layout.setOnClickListener(new ReadFileSelectListener(this));
        return convertView;
    }
}
