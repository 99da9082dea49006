/*
 * Binds a list of answer maps to rows with an avatar, a name, the answer text and two bracketed
 * vote counts, and tracks the votes made on this device. setmData supplies the rows, the context
 * and two flags that remove the vote boxes. getView reuses rows through a holder in the tag map
 * and gives each vote box a listener that receives this adapter, the row's userId, both count
 * views and the position. applyVote is the shared vote step: it keeps the last vote per key in
 * voteRecords, works out the new count from the displayed text and writes it into the row map
 * through updateVoteCount, so a later rebind shows the same number.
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

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.QuestionResultAvatarCallback;
import unnamed.QuestionResultViewHolder;
import unnamed.QuestionResultVoteCListener;
import unnamed.QuestionResultVoteDListener;

/** 显示结果的适配器：头像、昵称、内容、赞踩的数字 */
public class QuestionActivityResultAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<Map<String, Object>> data;
    private Context context;
    private boolean showUp = false;
    private boolean showDown = false;
    private AsyncImageLoader imageLoader;
    /**
     * Last vote per key ("c" or "d"), keyed by the preUrl passed to applyVote; shared with the
     * listeners through getVoteRecords.
     */
    private HashMap<String, String> voteRecords = new HashMap<String, String>();

    public static Context getContext(QuestionActivityResultAdapter adapter) {
        return adapter.context;
    }

    /**
     * Returns the live map, so listeners that change it change the state that applyVote reads.
     */
    public static HashMap getVoteRecords(QuestionActivityResultAdapter adapter) {
        return adapter.voteRecords;
    }

    public List<Map<String, Object>> getmData() {
        return data;
    }

    /**
     * Only the inflater is set; getCount returns 0 until setmData supplies data.
     */
    public QuestionActivityResultAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    /**
     * The flags arrive as booleans here, so, unlike the log adapters, no string parsing is done.
     */
    public void setmData(List<Map<String, Object>> data, Context context,
                         boolean showup, boolean showdown) {
        this.data = data;
        this.context = context;
        this.showUp = showup;
        this.showDown = showdown;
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
        QuestionResultViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.question_activity_result_item, null);
            viewHolder = new QuestionResultViewHolder();
            viewHolder.avatar = (ImageView) convertView
                    .findViewById(R.id.headicon);
            viewHolder.name = (TextView) convertView
                    .findViewById(R.id.nametxt);
            viewHolder.time = (TextView) convertView
                    .findViewById(R.id.contenttxt);
            viewHolder.title = (TextView) convertView
                    .findViewById(R.id.upnum);
            viewHolder.count = (TextView) convertView
                    .findViewById(R.id.downnum);
            viewHolder.layoutTop = (LinearLayout) convertView
                    .findViewById(R.id.upbox);
            viewHolder.layoutBottom = (LinearLayout) convertView
                    .findViewById(R.id.downbox);

            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("viewHolder", viewHolder);
            map.put("index", position);
            convertView.setTag(map);
        } else {
            HashMap<String, Object> hashMap = (HashMap<String, Object>) convertView
                    .getTag();
            viewHolder = (QuestionResultViewHolder) hashMap.get("viewHolder");
        }
        Map<String, Object> item = data.get(position);
        viewHolder.avatar.setImageResource(R.drawable.headicon);
        // The avatar load is skipped when "head" is absent or empty, leaving the default headicon.
        if (item.containsKey("head") && !((String) item.get("head")).equals(""))
            asyncInsertImage((String) item.get("head"),
                    viewHolder.avatar);
        viewHolder.name.setText((String) item.get("name"));
        viewHolder.time.setText((String) item.get("content"));
        // Both boxes are re-tagged "uncheck" on every bind so a reused row starts from that state
        // whatever its previous item set.
        viewHolder.layoutTop.setTag("uncheck");
        viewHolder.layoutBottom.setTag("uncheck");
        // GONE removes the box from the layout entirely; nothing here makes it visible again,
        // which gives every row the same result because the flags belong to the adapter.
        if (!showDown) {
            viewHolder.layoutBottom.setVisibility(View.GONE);
        }
        if (!showUp) {
            viewHolder.layoutTop.setVisibility(View.GONE);
        }
        // The holder field title shows "upnum" in the top box and count shows "downnum" in the
        // bottom box, so "2" is shown as "(2)".
        viewHolder.title.setText("(" + (String) item.get("upnum") + ")");
        viewHolder.count.setText("(" + (String) item.get("downnum") + ")");
        final TextView _upbutton = viewHolder.title;
        final TextView _downbutton = viewHolder.count;
        final String _userid = (String) item.get("userId");
        // The top box gets the D listener, which receives the down view before the up view; the
        // bottom box gets the C listener with those two views in the reverse order.
        viewHolder.layoutTop.setOnClickListener(new QuestionResultVoteDListener(this, _userid, _downbutton, position, _upbutton));
        viewHolder.layoutBottom.setOnClickListener(new QuestionResultVoteCListener(this, _userid, _upbutton, position, _downbutton));

        return convertView;
    }

    /**
     * 加载头像
     */
    public void asyncInsertImage(String imageid, ImageView iv) {
        if (imageLoader == null) {
            imageLoader = new AsyncImageLoader(false);
        }
        // Same address rule as the other adapters: the text after the first colon of ServerIP()
        // becomes the host, and imageid follows a second colon.
        String serverip = ClientSocketUtil.ServerIP().contains(":")
                ? ClientSocketUtil.ServerIP().substring(ClientSocketUtil.ServerIP().indexOf(":") + 1)
                : ClientSocketUtil.ServerIP();
        String imageurl = "http://" + serverip + ":" + imageid;
        imageLoader.loadDrawable(imageurl,
                new QuestionResultAvatarCallback(this, iv));
    }

    /**
     * 更改文字显示
     */
    public String changeContent(String text) {
        String res = "";
        return res;
    }

    /**
     * 根据赞踩记录更新计数，返回新的显示文字
     */
    public static String applyVote(QuestionActivityResultAdapter adapter, String voteId, String preUrl, String vote,
                                   boolean add, boolean isfresh, int index) {
        // The result stays voteId when the same vote is repeated without isfresh; in every other
        // case it is the parsed count plus or minus one, in brackets.
        String res = voteId;
        // Three cases follow from the record for this key: none, the same vote, or a different
        // vote. Wherever a count changes, voteId is stripped of brackets and parsed, so "(5)"
        // becomes 5, and text that is not a number throws NumberFormatException.
        if (adapter.voteRecords.containsKey(preUrl)) {
            if (adapter.voteRecords.get(preUrl).toString().equals(vote)) {
                // A repeated vote changes nothing unless isfresh is set; with isfresh, the other
                // letter and true are passed, which still targets the count of the vote itself:
                // vote "d" writes "upnum" and vote "c" writes "downnum".
                if (isfresh) {
                    int val = Integer.parseInt(voteId.replace("(", "")
                            .replace(")", ""));
                    if (add)
                        val = val + 1;
                    else
                        val = val - 1;
                    if (vote.equals("d"))
                        adapter.updateVoteCount("c", val, index, true);
                    else
                        adapter.updateVoteCount("d", val, index, true);
                    res = "(" + val + ")";
                }
            } else {
                // Switching votes stores the new vote, then passes the other letter with false,
                // which writes the count of the vote being left: vote "d" writes "downnum" and
                // vote "c" writes "upnum". Switching to "d" with voteId "(3)" and add false stores
                // "2" in "downnum" and returns "(2)".
                adapter.voteRecords.put(preUrl, vote);
                int val = Integer.parseInt(voteId.replace("(", "")
                        .replace(")", ""));
                if (add)
                    val = val + 1;
                else
                    val = val - 1;
                if (vote.equals("d"))
                    adapter.updateVoteCount("c", val, index, false);
                else
                    adapter.updateVoteCount("d", val, index, false);
                res = "(" + val + ")";
            }
        } else {
            // First vote for this key: it is recorded and the count of the vote itself is written,
            // so vote "d" with voteId "(4)" and add true stores "5" in "upnum" and returns "(5)".
            adapter.voteRecords.put(preUrl, vote);
            int val = Integer.parseInt(voteId.replace("(", "")
                    .replace(")", ""));
            if (add)
                val = val + 1;
            else
                val = val - 1;
            adapter.updateVoteCount(vote, val, index, false);
            res = "(" + val + ")";
        }
        return res;
    }

    /**
     * 更新列表元素中的赞数据
     */
    private void updateVoteCount(String vote, int val, int index,
                                 boolean isfresh) {
        // index must be a valid position in data, and the row map is changed in place. The field
        // follows from letter and isfresh: d with true and c with false write "downnum", d with
        // false and c with true write "upnum"; any other letter writes nothing.
        Map<String, Object> map = data.get(index);
        if (vote.equals("d")) {
            if (isfresh) {
                map.put("downnum", val + "");
            } else {
                map.put("upnum", val + "");
            }
        } else {
            if (vote.equals("c")) {
                if (isfresh) {
                    map.put("upnum", val + "");
                } else {
                    map.put("downnum", val + "");
                }
            }
        }
    }
}
