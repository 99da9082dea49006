/*
 * Lets the user reorder a lesson's courseware files or classroom activities by dragging rows, and
 * sends each move to the server as a swap of two item ids. onCreate shows the list held by
 * LessonDetailActivity, keeps its own snapshot of that order, and wires drag listeners that record
 * the drag's start and end rows through the static accessors. sendMoveRequest reads both rows from
 * the snapshot, clears them, and posts the swap. handleMessage takes the reply: on success it
 * marks the order as changed and refetches the list, and on failure it puts the snapshot back into
 * the adapter. Leaving the screen reports RESULT_OK only after a swap has succeeded.
 */
package com.edu.lyphone.college.ui.fragment.myTeach.taskOrActive.sort;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.edu.lyphone.college.R;
import com.edu.lyphone.college.model.TaskOrAcitveInfo;
import com.edu.lyphone.college.tools.DraggableListView;
import com.edu.lyphone.college.ui.BaseActivity;
import com.edu.lyphone.college.ui.adapter.TaskSortAdapter;
import com.edu.lyphone.college.ui.fragment.myTeach.LessonDetailActivity;
import com.edu.lyphone.college.util.NetUtil;
import com.edu.lyphone.teaPhone.teacher.ebeans.CProgressDialog;
import com.sysafen.edu.socket.utils.ClientSocketUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.TaskOrActiveSortChangeEndListener;
import unnamed.TaskOrActiveSortChangeListener;

public class TaskOrActiveSortActivity extends BaseActivity implements View.OnClickListener {
    private DraggableListView listView;
    private ImageView backButton;
    private TaskSortAdapter adapter;
    /**
     * Snapshot of the item order as last confirmed, indexed by the recorded drag positions to find
     * ids; it is replaced only when a refetch returns a non-empty list.
     */
    private ArrayList<TaskOrAcitveInfo> taskList;

    /**
     * Static accessors give the drag listener classes, which hold a reference to this activity,
     * access to its private adapter and drag positions.
     */
    public static TaskSortAdapter getAdapter(TaskOrActiveSortActivity activity) {
        return activity.adapter;
    }

    public static int getFromPosition(TaskOrActiveSortActivity activity) {
        return activity.fromPosition;
    }

    public static void setFromPosition(TaskOrActiveSortActivity activity, int fromPosition) {
        activity.fromPosition = fromPosition;
    }

    public static void setToPosition(TaskOrActiveSortActivity activity, int toPosition) {
        activity.toPosition = toPosition;
    }

    /**
     * -1 means no position recorded yet; sendMoveRequest does nothing until both are set.
     */
    private int fromPosition = -1;
    private int toPosition = -1;
    /**
     * Becomes true only when the server answers a move with errorCode 0, and decides whether
     * leaving the screen reports RESULT_OK.
     */
    private boolean hasChanged = false;
    /**
     * Shown while the list is refetched after a successful move and dismissed as soon as any
     * message reaches handleMessage.
     */
    private CProgressDialog progressDialog;

    /**
     *接口标识
     */
    private int parentId = -1; // 父节点id
    private int selfId = -1; // 自己的节点id
    private boolean isTask; // true为课件  false为课堂活动


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sort_task);
        Toast.makeText(this,"长按可拖动对象排序",Toast.LENGTH_SHORT).show();
        errView = (TextView)findViewById(R.id.errView);
        backButton = (ImageView)findViewById(R.id.backButton);
        backButton.setOnClickListener(this);

        adapter = new TaskSortAdapter(this);
        listView = (DraggableListView)findViewById(R.id.listView);

        // The change listener gets this same list object, while this.taskList is built as a new
        // ArrayList element by element, so the snapshot keeps the pre-drag order even if the
        // shared list is reordered during a drag.
        List<TaskOrAcitveInfo> taskList = LessonDetailActivity.getTaskData();
        adapter.setmData(taskList,this);
        listView.setAdapter(adapter);
        this.taskList = new ArrayList<>();
        for(int i=0;i<taskList.size();i++){
            this.taskList.add(taskList.get(i));
        }
        listView.setOnChangeListener(new TaskOrActiveSortChangeListener(this,taskList));
        listView.setOnChangeEndListener(new TaskOrActiveSortChangeEndListener(this));
        // selfId and parentId are later sent as pId and coursewareId when refetching, and isTask
        // picks the courseware or activity endpoints; each keeps its default (-1, -1, false) when
        // the extra is absent.
        if (getIntent().hasExtra("selfId")){
            selfId = getIntent().getIntExtra("selfId",-1);
        }
        if (getIntent().hasExtra("parentId")){
            parentId = getIntent().getIntExtra("parentId",-1);
        }
        if (getIntent().hasExtra("isTask")){
            isTask = getIntent().getBooleanExtra("isTask",false);
        }
    }

    @Override
    public void onClick(View view) {
        // The caller only gets RESULT_OK with an empty Intent after at least one confirmed swap;
        // otherwise the activity closes with no result set.
        if (hasChanged){
            Intent data = new Intent();
            setResult(RESULT_OK,data);
            finish();
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back handling so the result can be set before finishing, with the
        // same rule as the back button.
        if (hasChanged){
            Intent data = new Intent();
            setResult(RESULT_OK,data);
        }
        finish();
    }

    /**
     * Called once a drag ends. Example: a row dragged from position 2 to position 0 sends the ids
     * of snapshot[2] and snapshot[0] as id1 and id2. The positions are reset to -1 before sending,
     * so a second call without a new drag sends nothing.
     */
    public static void sendMoveRequest(TaskOrActiveSortActivity taskOrActiveSortActivity){
        if (taskOrActiveSortActivity.fromPosition != -1 && taskOrActiveSortActivity.toPosition != -1){
            TaskOrAcitveInfo task1 = taskOrActiveSortActivity.taskList.get(taskOrActiveSortActivity.fromPosition);
            TaskOrAcitveInfo task2 = taskOrActiveSortActivity.taskList.get(taskOrActiveSortActivity.toPosition);
            taskOrActiveSortActivity.toPosition = -1;
            taskOrActiveSortActivity.fromPosition = -1;

            //调取交换接口
            try{
                JSONObject para = new JSONObject();
                para.put("id1",task1.getId());
                para.put("id2",task2.getId());
                String move = "";
                // isTask picks the courseware swap endpoint or the classroom activity swap
                // endpoint; the reply is matched on the same method names in handleMessage.
                if (taskOrActiveSortActivity.isTask){
                    move = "moveCoursewareFilePosition";
                }else {
                    move = "moveActivityPosition";
                }
                // The reply comes back through this activity's handler into handleMessage.
                NetUtil.sendGetMessage(para,move,taskOrActiveSortActivity.getHandler());

            }catch (Exception e){}
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Dismissed before anything else so the dialog never stays up, whether the reply is a
        // success, a list or a failure.
        if (progressDialog != null){
            progressDialog.dismiss();
            progressDialog = null;
        }
        // A false result from the base handler is treated as a failed swap: the adapter gets a
        // copy of the snapshot and is set on the list again, so the dragged rows return to the
        // last confirmed order.
        if (!super.handleMessage(msg)){
            Toast.makeText(this,"排序失败，请重新再试！",Toast.LENGTH_SHORT).show();
            //重新刷新列表
            List<TaskOrAcitveInfo> data = new ArrayList<>();
            for (int i=0;i<taskList.size();i++){
                TaskOrAcitveInfo t = taskList.get(i);
                data.add(t);
            }
            adapter.setmData(data,this);

            TaskSortAdapter sortAdapter = adapter;
            listView.setAdapter(adapter);
            sortAdapter.notifyDataSetChanged();
            return false;
        }
        switch (msg.what){
            // This is the only message code handled; any other code falls through and the method
            // returns false.
            case -16777214:
                if (msg.obj != null && msg.obj instanceof JSONObject){
                    JSONObject object = (JSONObject)msg.obj;
                    try{
                        if (object.has("method")){
                            String method = object.getString("method");
                            if (method.equals("moveCoursewareFilePosition") || method.equals("moveActivityPosition")){ // 排序成功，调整列表
                                // Only errorCode 0 counts as success; a missing or non-zero code
                                // leaves hasChanged and the snapshot unchanged and starts no
                                // refetch.
                                if (object.has("errorCode")){
                                    int errorCode = object.getInt("errorCode");
                                    if (errorCode == 0){
                                        hasChanged = true;
                                        try{
                                            //重新调取数据
                                            progressDialog = CProgressDialog.createDialog(this);
                                            progressDialog.show();
                                            String getData = "";
                                            if (isTask){
                                                getData = "getCoursewareFileOrFolderList";//课件
                                            }else {
                                                getData = "getClassroomInteractList"; // 活动
                                            }
                                            // The refetch asks for the children of selfId inside
                                            // parentId, limited to fileType "file", with sort set
                                            // to the JSON that ClientSocketUtil builds from the
                                            // single pair ("level", 1).
                                            JSONObject para = new JSONObject();
                                            para.put("pId",selfId);
                                            para.put("fileType","file");
                                            para.put("coursewareId",parentId);
                                            Object[][] objects = new Object[1][2];
                                            objects[0][0] = "level";
                                            objects[0][1] = 1;
                                            String sort = ClientSocketUtil.toJson(objects);
                                            para.put("sort",sort);
                                            NetUtil.sendGetMessage(para,getData,getHandler());
                                        }catch (Exception e){}

                                    }
                                }
                            }else if (method.equals("getCoursewareFileOrFolderList")){ // 请求课件列表
                                // Courseware replies nest the items under result.list, and each
                                // parsed item is marked setTask(true); activity replies below hold
                                // the array directly under result and are not marked.
                                if (object.has("result")){
                                    JSONObject result = object.getJSONObject("result");
                                    if (result.has("list")){
                                        JSONArray array = result.getJSONArray("list");
                                        // A missing or empty list keeps the previous snapshot and
                                        // adapter contents.
                                        if (array != null && array.length() > 0){
                                            taskList = new ArrayList<TaskOrAcitveInfo>();
                                            for (int i=0;i<array.length();i++){
                                                JSONObject task = array.getJSONObject(i);
                                                TaskOrAcitveInfo t = new TaskOrAcitveInfo();
                                                t.initDataFromJson(task);
                                                t.setTask(true);
                                                taskList.add(t);
                                            }
                                            adapter.setmData(taskList,this);
                                            adapter.notifyDataSetChanged();
                                        }
                                    }
                                }
                            }else if (method.equals("getClassroomInteractList")){ // 请求课堂活动列表
                                // Activity list reply: the array sits directly under "result", and
                                // each entry is parsed into a new snapshot that the adapter then
                                // shows.
                                if (object.has("result")){
                                    JSONArray array = object.getJSONArray("result");
                                    if (array != null && array.length() > 0){
                                        taskList = new ArrayList<TaskOrAcitveInfo>();
                                        for (int i=0;i<array.length();i++){
                                            JSONObject task = array.getJSONObject(i);
                                            TaskOrAcitveInfo t = new TaskOrAcitveInfo();
                                            t.initDataFromJson(task);
                                            taskList.add(t);
                                        }
                                        adapter.setmData(taskList,this);
                                        adapter.notifyDataSetChanged();
                                    }
                                }
                            }
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
                break;
            default:
                break;
        }
        // Every handled path returns false, including successful replies.
        return false;
    }
}
