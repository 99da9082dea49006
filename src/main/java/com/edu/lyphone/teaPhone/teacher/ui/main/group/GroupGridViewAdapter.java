/*
 * Binds group rows to grid cells, where each row is a map with "name", "ipAddress" and "isLink"
 * keys. Inflated cells are recycled through a holder kept in the view tag. Each bind writes the
 * address into the label's tag and the link flag into the icon's tag, so click handling can read
 * both back from the cell view alone. setList only swaps the backing list, so the caller must
 * follow it with notifyDataSetChanged.
 */
package com.edu.lyphone.teaPhone.teacher.ui.main.group;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.GroupClickListener;
import unnamed.GroupViewHolder;
import com.edu.lyphone.R;

public class GroupGridViewAdapter extends BaseAdapter {

    final String className = this.getClass().getSimpleName();

    private Context context;
    /**
     * Owned by the caller and read directly on every bind; rows are never copied.
     */
    private ArrayList<HashMap<String, Object>> list;

    private IGroupCallBack callBack;

    public GroupGridViewAdapter(Context context,
                                ArrayList<HashMap<String, Object>> list) {
        this.context = context;
        this.list = list;
    }

    public IGroupCallBack getIGroupCallBack() {
        return callBack;
    }

    public void setIGroupCallBack(IGroupCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Does not refresh the grid by itself; GroupManagerActivity calls notifyDataSetChanged right
     * after it.
     */
    public void setList(ArrayList<HashMap<String, Object>> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GroupViewHolder holder = null;
        // A new cell is inflated only when there is no recycled view; otherwise the holder saved
        // in the tag is reused, which avoids repeated findViewById lookups.
        if (convertView == null) {
            holder = new GroupViewHolder(this, (byte) 0);
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.show_group_group_item, parent, false);
            holder.icon = (ImageView) convertView
                    .findViewById(R.id.group_group_item_icon);
            holder.label = (TextView) convertView
                    .findViewById(R.id.group_group_item_label);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }

        HashMap<String, Object> item = list.get(position);

        String name = (String) item.get("name");
        holder.label.setText(name);
        String ipAddress = (String) item.get("ipAddress");
        // The address has no visible place in the cell, so the tag is the only spot a click
        // handler can find it.
        holder.label.setTag(ipAddress);

        // Unboxing means a row without an "isLink" value throws NullPointerException here.
        boolean isLink = (Boolean) item.get("isLink");

        holder.icon
                .setImageResource(isLink ? R.drawable.group_item_icon_active
                        : R.drawable.group_item_icon);
        // The flag is stored as a Boolean so groupClick can unbox it from the icon's tag.
        holder.icon.setTag(Boolean.valueOf(isLink));

        // A new listener is set on every bind, replacing any listener a recycled view carried from
        // its earlier row.
        convertView.setOnClickListener(new GroupClickListener(this));

        return convertView;
    }
}
