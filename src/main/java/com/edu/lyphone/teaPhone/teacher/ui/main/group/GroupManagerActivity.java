/*
 * Shows the teamwork groups in a grid and lets the teacher show or hide group discussion mode and
 * pick a connected group. Requests go out through sendReq under string ids. Replies come back
 * through onReceiveData under the ids added in addReceiverFilter. A list reply is reshaped into
 * adapter rows. A cell click reaches groupClick, which reads the link flag and address from the
 * cell's view tags before it sends the selection.
 */
package com.edu.lyphone.teaPhone.teacher.ui.main.group;

import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.edu.lyphone.college.CollegeApp;
import com.edu.lyphone.teaPhone.teacher.ui.AbstractTeacherActivity;
import com.sysafen.tools.ErrorUtility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Properties;
import com.edu.lyphone.R;

public class GroupManagerActivity extends AbstractTeacherActivity implements
        View.OnClickListener, IGroupCallBack {

    boolean flag = false;

    private ImageView backButton;
    private ImageView refreshButton;
    private GridView gridView;
    private GroupGridViewAdapter adapter;
    private LinearLayout emptyView;

    // !实现分组讨论模式
    private LinearLayout showLayout;
    private LinearLayout hideLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        setContentView(R.layout.show_group_main_screen);

        backButton = (ImageView) findViewById(R.id.group_manager_back);
        backButton.setOnClickListener(this);
        refreshButton = (ImageView) findViewById(R.id.group_manager_refresh);
        refreshButton.setOnClickListener(this);

        gridView = (GridView) findViewById(R.id.group_gridview);
        emptyView = (LinearLayout) findViewById(R.id.group_emptyview);
        // The empty layout appears whenever the adapter has zero rows, both before the first list
        // reply arrives and after hiding clears the grid.
        gridView.setEmptyView(emptyView);

        showLayout = (LinearLayout) findViewById(R.id.group_show);
        showLayout.setOnClickListener(this);
        hideLayout = (LinearLayout) findViewById(R.id.group_hide);
        hideLayout.setOnClickListener(this);

        CollegeApp.getInstance().addActivity(this);
        // The grid stays empty until the reply to this request reaches onReceiveData.
        this.sendReq("TeaGetTeamWorkList", new HashMap());
    }

    @Override
    public void onClick(View v) {
        if (v == backButton) {
            finish();
        } else if (v == refreshButton) {// !刷新
            this.sendReq("TeaGetTeamWorkList", new HashMap());
        } else if (v == showLayout || v == hideLayout) {// !点击显示分组讨论模式或隐藏分组讨论模式
            HashMap<String, Object> values = new HashMap<String, Object>();
            // The status is true for the show layout and false for the hide layout.
            values.put("status", v == showLayout ? true : false);
            this.sendReq("TeaSetTeamWorkShowOrHiden", values);
            if (v == showLayout) {// !如果是显示直接刷新即可
                this.sendReq("TeaGetTeamWorkList", new HashMap());
            } else if (v == hideLayout) {// !如果是隐藏就显示空界面
                // Hiding clears the grid locally at once instead of waiting for a reply, and it
                // creates the adapter if no list reply has arrived yet.
                if (adapter == null) {
                    adapter = new GroupGridViewAdapter(this,
                            new ArrayList<HashMap<String, Object>>());
                    adapter.setIGroupCallBack(this);
                    gridView.setAdapter(adapter);
                } else {
                    adapter.setList(new ArrayList<HashMap<String, Object>>());
                    adapter.setIGroupCallBack(this);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void addReceiverFilter(IntentFilter iFilter) {
        super.addReceiverFilter(iFilter);
        // Adds the reply ids that onReceiveData handles on this screen.
        iFilter.addAction("TeaGetTeamWorkList");
        iFilter.addAction("TeaSetTeamWorkStatusShow");
        iFilter.addAction("TeaSetTeamWorkStatusHiden");
    }

    @Override
    public void prepareReqData(String mID, Properties properties) {

    }

    @SuppressWarnings("unchecked")
    @Override
    public void onReceiveData(String mID, Object data) {
        super.onReceiveData(mID, data);
        try {
            // A reply of the wrong type, or one with no "teamworklist", throws here. The catch
            // below logs it and leaves the grid as it was.
            HashMap<String, Object> rsp = (HashMap<String, Object>) data;
            if ("TeaGetTeamWorkList".equals(mID)) {
                ArrayList<HashMap<String, Object>> groups = (ArrayList<HashMap<String, Object>>) rsp
                        .get("teamworklist");
                ArrayList<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
                // Server keys are renamed to the keys the adapter reads, for example
                // {TeamName:"A", TeamIP:"x", TeamState:true} becomes {name:"A", ipAddress:"x",
                // isLink:true}.
                for (int i = 0; i < groups.size(); i++) {
                    HashMap<String, Object> group = groups.get(i);
                    HashMap<String, Object> item = new HashMap<String, Object>();
                    item.put("name", group.get("TeamName"));
                    item.put("ipAddress", group.get("TeamIP"));
                    item.put("isLink", group.get("TeamState"));
                    list.add(item);
                }

                // The adapter is created on the first list or hide and reused after that, with its
                // list replaced and the grid notified.
                if (adapter == null) {
                    adapter = new GroupGridViewAdapter(this, list);
                    adapter.setIGroupCallBack(this);
                    gridView.setAdapter(adapter);
                } else {
                    adapter.setList(list);
                    adapter.setIGroupCallBack(this);
                    adapter.notifyDataSetChanged();
                }
            } else if ("TeaSetTeamWorkStatusShow".equals(mID)) {
                // Note that onClick already requested a list when show was pressed, so this reply
                // leads to a second list request.
                this.sendReq("TeaGetTeamWorkList", new HashMap());// !显示后刷新

            } else if ("TeaSetTeamWorkStatusHiden".equals(mID)) {
                finish();// !直接返回

            }
        } catch (Exception e) {
            // Every failure in handling a reply is only logged, and the screen stays as it was.
            ErrorUtility.writeErrorLog(e);
        }
    }

    @Override
    public byte[] prepareReqFileData() {
        // This screen sends no file payload.
        return null;
    }

    @Override
    public void groupClick(View item) {
        if (item != null) {
            ImageView icon = (ImageView) item
                    .findViewById(R.id.group_group_item_icon);
            // The tag is the Boolean that the adapter's getView stored on the icon.
            boolean isLink = (Boolean) icon.getTag();
            if (isLink) {
                TextView label = (TextView) item
                        .findViewById(R.id.group_group_item_label);
                String name = (String) label.getText();

                TextView addLabel = (TextView) item
                        .findViewById(R.id.group_group_item_label);
                // The address comes from the label's tag, where the adapter put it at bind time.
                String ipAddress = (String) addLabel.getTag();

                Log.e("link screen", "点击对象为" + ipAddress + "/" + name);

                HashMap<String, Object> values = new HashMap<String, Object>();
                // The server identifies the chosen group only by its address under the key "ip".
                values.put("ip", ipAddress);
                this.sendReq("TeaSetTeamWorkListItem", values);
            } else {
                // A group that is not connected gets only a toast, and no request is sent.
                Toast.makeText(this, "该小组屏未连接，无法选中！", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
