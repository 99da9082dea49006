/*
 * Manages the members of one class: it shows the teacher, the assistants and a pull-to-refresh
 * list of students, and lets the user add students, set assistants, open a member's details,
 * remove members or prepare a share. Every load goes through getData, which sends getClassesUsers;
 * the reply in handleMessage fills the text views and rebuilds the members list that the adapter,
 * removeMemberFromList and selectMemberDetail all read. Removal is two-step: selectMemberDel
 * confirms through a dialog listener, delMember records pendingDelMemberId and sends
 * removeUserFromClasses, and a zero errorCode in the reply drops that member locally. Screens
 * started for results reload the list when they return OK.
 */
package com.edu.lyphone.college.ui.fragment.myTeach.enterClass;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.edu.lyphone.college.R;
import com.edu.lyphone.college.dialog.ShareDialog;
import com.edu.lyphone.college.interfaces.IClsMember;
import com.edu.lyphone.college.interfaces.IPullToRefreshView;
import com.edu.lyphone.college.ui.adapter.ClassMemberManagerAdapter;
import com.edu.lyphone.college.ui.fragment.BaseFragment;
import com.edu.lyphone.college.ui.fragment.myTeach.enterClass.memberManager.StudentAddActivity;
import com.edu.lyphone.college.ui.fragment.myTeach.enterClass.memberManager.StudentInfoDetailActivity;
import com.edu.lyphone.college.ui.fragment.myTeach.enterClass.memberManager.SupportInfoListActivity;
import com.edu.lyphone.college.ui.pullrefresh.PullToRefreshBase;
import com.edu.lyphone.college.ui.pullrefresh.PullToRefreshListView;
import com.edu.lyphone.college.util.CollegeMediator;
import com.edu.lyphone.college.util.NetUtil;
import com.edu.lyphone.college.util.SystemUtil;
import com.edu.lyphone.teaPhone.teacher.ebeans.CProgressDialog;
import com.sysafen.edu.socket.utils.ClientSocketUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ClassMemberDeleteListener;
import unnamed.ClassMembManagerCancelListener;

/**
 * 班级成员管理
 */

public class ClassMembManagerFragment extends BaseFragment implements
        View.OnClickListener, IClsMember, IPullToRefreshView {
    private EnterClassActivity activity;
    private View rootView;
    private TextView teacherView;
    private TextView assistantNamesView;
    private Button supportButton;
    private Button shareButton;
    private Button addStudentButton;
    private PullToRefreshListView refreshList;
    private ClassMemberManagerAdapter memberAdapter;
    private ListView memberListView;
    /**
     * Shared by getData and delMember; each call replaces the reference, and handleMessage
     * dismisses whichever one is current.
     */
    private CProgressDialog progressDialog;
    /**
     * Taken from the last getClassesUsers reply and only forwarded to the student detail screen.
     */
    private String entryInfo;
    /**
     * Read from the fragment arguments under "classId"; it stays 0 if no arguments were given.
     */
    private int classId;
    /**
     * Holds one map per student member, keyed by name, memberId, headPath, phone, account,
     * joinTime, sex, serial, email and isAssistant; it is replaced wholesale on each load.
     */
    private ArrayList<Map<String, Object>> members = new ArrayList<Map<String, Object>>();
    /**
     * User id of the last removal request, matched against memberId in removeMemberFromList when
     * the server confirms; it is 0 until delMember is first called.
     */
    private int pendingDelMemberId = 0;
    /**
     * True when the hosting activity's teach type is "assistant"; it hides the set-assistant
     * button and forbids removing other assistants.
     */
    private boolean isClsAssistant = false;

    // 点击成员详细时,开启的详细界面的requestCode为1
    public static final int FOR_STUDENT_DETAIL = 1;
    // 设置助教老师时的request为2,然后刷新列表
    public static final int FOR_SET_SUPPORT = 2;
    // 添加学生为3
    public static final int FOR_SET_STUDENT = 3;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        // The view hierarchy, listeners and adapter are set up only once; later calls return the
        // cached rootView.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_class_manager_memb,
                    null);

            errView = (TextView) rootView.findViewById(R.id.all_err_data_view);

            activity = (EnterClassActivity) getActivity();

            teacherView = (TextView) rootView
                    .findViewById(R.id.classMemb_teacherName);
            assistantNamesView = (TextView) rootView
                    .findViewById(R.id.classMemb_supports);

            supportButton = (Button) rootView.findViewById(R.id.supportButton);
            supportButton.setOnClickListener(this);

            // 如果是助教，则隐藏添加助教的btn
            if (activity.getTeachType().equals("assistant")) {
                isClsAssistant = true;
                supportButton.setVisibility(View.INVISIBLE);
            }

            shareButton = (Button) rootView.findViewById(R.id.shareButton);
            shareButton.setOnClickListener(this);

            addStudentButton = (Button) rootView
                    .findViewById(R.id.addStudentButton);
            addStudentButton.setOnClickListener(this);

            refreshList = (PullToRefreshListView) rootView
                    .findViewById(R.id.classList);

            // Pull-up and scroll loading are switched off, and this fragment is registered as the
            // refresh callback; its onPullDownToRefresh is what calls getData.
            if (memberAdapter == null) {
                memberAdapter = new ClassMemberManagerAdapter(activity);
                refreshList.setPullLoadEnabled(false);
                refreshList.setScrollLoadEnabled(false);
                memberListView = refreshList.getRefreshableView();
                memberListView.setAdapter(memberAdapter);

                refreshList.setPullToRefreshView(this);
                refreshList.setLastUpdateTime();
                refreshList.doPullRefreshing(true, 500);
            }

            // classId is taken from the arguments here, after the adapter setup above, and is sent
            // with every request and intent that follows.
            Bundle bundle = getArguments();
            if (bundle != null) {
                classId = bundle.getInt("classId");
            }
        }

        // The cached view may still be attached to the container from an earlier creation, and a
        // view can have only one parent, so it is detached first.
        ViewGroup parent = (ViewGroup) rootView.getParent();

        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onClick(View v) {
        // The assistant and student screens are started from the hosting activity with this
        // fragment's request codes, and each receives the class id under its own key, cId or
        // clsId.
        if (v == supportButton) {
            Intent intent = new Intent(activity, SupportInfoListActivity.class);
            intent.putExtra("cId", this.classId);

            activity.startActivityForResult(intent, FOR_SET_SUPPORT);
        } else if (v == addStudentButton) {
            Intent intent = new Intent(activity, StudentAddActivity.class);
            intent.putExtra("clsId", this.classId);

            activity.startActivityForResult(intent, FOR_SET_STUDENT);
        } else if (v == shareButton) {

            // The shared CollegeMediator is cleared and then filled with the share URL, title,
            // summary and QR text lines, built from the course name, the class name and the
            // teacher name currently shown.
            CollegeMediator tool = CollegeMediator.getInstance();
            tool.clear();
            // The link combines the cloud web base URL with fileDomain and webDomain from
            // ClientSocketUtil, each defaulting to an empty string, and this class's id.
            tool.setMediatorObject("url", SystemUtil.getCloudBaseWebUrl()
                    + "appFunction/electiveCenter_mobile.html?fileDomain="
                    + ClientSocketUtil.getString("fileDomain", "")
                    + "&webDomain="
                    + ClientSocketUtil.getString("webDomain", "")
                    + "&classId="
                    + this.classId);
            tool.setMediatorObject("title", "班级分享");

            tool.setMediatorObject("summary", "课程: " + activity.getCourseName()
                    + " " + "\n班级: " + activity.getClassName() + "  " + "\n教师: "
                    + teacherView.getText());

            tool.setMediatorObject("description", activity.getClassName());
            tool.setMediatorObject("qrSummary1", "邀请您加入:");
            tool.setMediatorObject("qrSummary2", "课程名称:"
                    + activity.getCourseName());

            tool.setMediatorObject("qrSummary3", "班级名称:"
                    + activity.getClassName() + "  " + "教师:"
                    + teacherView.getText());

            ShareDialog dialog = new ShareDialog(getActivity(), true);
            dialog.setCanceledOnTouchOutside(true);
            Toast.makeText(getActivity(), "该功能暂未开放", Toast.LENGTH_SHORT)
                    .show();
        }
    }

    /**
     * Shows a progress dialog and requests the class's users; the reply is parsed in
     * handleMessage, and any exception while building the request is ignored.
     */
    public void getData() {
        try {
            progressDialog = CProgressDialog.createDialog(getActivity());
            progressDialog.show();
            JSONObject pJson = new JSONObject();
            pJson.put("classesId", classId);
            NetUtil.sendGetMessage(pJson, "getClassesUsers", getHandler());
        } catch (Exception e) {
        }
    }

    /**
     * Sends the removal for one user of a class and stores the user id in pendingDelMemberId,
     * because removeMemberFromList matches the list entry by that stored id rather than by
     * anything in the reply; only the most recent id is kept.
     */
    public void delMember(int clsId, int userId) {
        try {
            progressDialog = CProgressDialog.createDialog(getActivity());
            progressDialog.show();

            JSONObject pJson = new JSONObject();
            pJson.put("classesId", clsId);
            pJson.put("userId", userId);
            pendingDelMemberId = userId;
            NetUtil.sendGetMessage(pJson, "removeUserFromClasses", getHandler());
        } catch (Exception e) {
        }
    }

    /**
     * Handles replies to both getClassesUsers and removeUserFromClasses, dispatching on the
     * "method" field; it dismisses the progress dialog before anything else, parses only what the
     * base class accepts, and always returns false.
     */
    @Override
    public boolean handleMessage(Message msg) {

        progressDialog.dismiss();
        if (super.handleMessage(msg)) {
            switch (msg.what) {
                case -16777214:
                    if (msg.obj != null && msg.obj instanceof JSONObject) {
                        JSONObject jObj = (JSONObject) msg.obj;
                        try {
                            if (jObj.has("method")) {
                                String method = jObj.getString("method");

                                if (method.equals("getClassesUsers")) {
                                    if (jObj.has("result")) {
                                        JSONObject result = jObj
                                                .getJSONObject("result");
                                        entryInfo = result
                                                .getString("entryInfo");

                                        // Each teacher's name is written to the same text view, so
                                        // with several teachers the last one in the array is the
                                        // one shown.
                                        JSONArray teachers = result
                                                .getJSONArray("teachers");

                                        if (teachers != null
                                                && teachers.length() > 0) {
                                            int len = teachers.length();

                                            for (int i = 0; i < len; i++) {
                                                JSONObject teacher = (JSONObject) teachers
                                                        .get(i);
                                                String teacherName = teacher
                                                        .getString("name");
                                                teacherView.setText(teacherName);
                                            }
                                        }

                                        // Each entry of others is checked for both flags
                                        // independently, so one member can add to the assistant
                                        // names and to the student list.
                                        JSONArray other = result
                                                .getJSONArray("others");
                                        assistantNamesView.setText("");

                                        if (other != null && other.length() > 0) {
                                            assistantNamesView.setText("");
                                            // The new list is built locally and assigned to the
                                            // field only when complete, so a parse error partway
                                            // through leaves the earlier members and adapter data
                                            // in place.
                                            ArrayList<Map<String, Object>> members = new ArrayList<Map<String, Object>>();

                                            for (int i = 0, len = other
                                                    .length(); i < len; i++) {
                                                JSONObject member = ((JSONObject) other
                                                        .get(i));

                                                boolean isAssistant = member
                                                        .getBoolean("isAssistant");
                                                boolean isStudent = member
                                                        .getBoolean("isStudent");
                                                String name = member
                                                        .getString("name");
                                                // isAssistant, isStudent, name and id are required
                                                // and throw if absent, aborting the whole reply; the
                                                // remaining fields are optional and stay null.
                                                int id = member.getInt("id");

                                                String headSculpture = member
                                                        .has("headSculpture") ? member
                                                        .getString("headSculpture")
                                                        : null;
                                                String phone = null;
                                                String account = null;
                                                String sex = null;
                                                String joinTime = null;
                                                String serial = null;

                                                String email = member
                                                        .has("email") ? member
                                                        .getString("email")
                                                        : null;

                                                if (member.has("phone")) {
                                                    phone = member
                                                            .getString("phone");
                                                }
                                                if (member.has("account")) {
                                                    account = member
                                                            .getString("account");
                                                }

                                                // joinTime is converted from a millisecond timestamp
                                                // string to yyyy-MM-dd HH:mm by getStringTime.
                                                if (member.has("joinTime")) {
                                                    joinTime = getStringTime(member
                                                            .getString("joinTime"));
                                                }

                                                if (member.has("sex")) {
                                                    sex = member
                                                            .getString("sex");
                                                }
                                                if (member.has("serial")) {
                                                    serial = member
                                                            .getString("serial");
                                                }

                                                // Assistant names are appended with a leading space,
                                                // so assistants A and B give the text " A B".
                                                if (isAssistant) {
                                                    assistantNamesView
                                                            .setText(assistantNamesView
                                                                    .getText()
                                                                    .toString()
                                                                    + " " + name);
                                                }

                                                // Only students get a row; isAssistant is stored
                                                // with it, and selectMemberDel reads the same key
                                                // from a row's tag.
                                                if (isStudent) {
                                                    Map<String, Object> data = new HashMap<String, Object>();

                                                    data.put("name", name);
                                                    data.put("memberId", id);
                                                    data.put("headPath",
                                                            headSculpture);
                                                    data.put("phone", phone);
                                                    data.put("account", account);
                                                    data.put("joinTime",
                                                            joinTime);
                                                    data.put("sex", sex);
                                                    data.put("serial", serial);
                                                    data.put("email", email);
                                                    data.put("isAssistant",
                                                            isAssistant);

                                                    members.add(data);
                                                }
                                            }

                                            this.members = members;

                                            memberAdapter.setmData(members,
                                                    activity, classId);
                                            memberListView
                                                    .setAdapter(memberAdapter);
                                        } else {
                                            // With no others entries, the adapter is given null
                                            // instead of a list.
                                            memberAdapter.setmData(null, activity,
                                                    classId);
                                            memberListView
                                                    .setAdapter(memberAdapter);
                                        }

                                        // Ending both pull states and stamping the update time
                                        // closes the refresh that led to this load.
                                        memberAdapter.setParent(this);

                                        refreshList
                                                .setVisibility(View.VISIBLE);
                                        refreshList.setHasMoreData(true);

                                        refreshList.onPullDownRefreshComplete();
                                        refreshList.onPullUpRefreshComplete();
                                        refreshList.setLastUpdateTime();

                                    }
                                } else {
                                    // A removal is reflected locally only when errorCode is 0;
                                    // otherwise the list is left unchanged and no message is
                                    // shown.
                                    if (method.equals("removeUserFromClasses")) {
                                        if (jObj.getInt("errorCode") == 0) {
                                            activity.dToast("删除成功！");
                                            removeMemberFromList();
                                        }
                                    }
                                }
                            }

                        } catch (Exception e) {
                            // Any JSON error, missing required field or non-numeric joinTime ends
                            // up here and is only logged.
                            Log.e("11111", e.toString());
                        }

                    }
                    break;

                default:
                    break;
            }
        }
        return false;
    }

    // 将移除的成员从列表中删除
    private void removeMemberFromList() {
        // Finds the first entry whose memberId, unboxed so values compare numerically, equals
        // pendingDelMemberId, removes it and resets the adapter; with no match the list is re-set
        // unchanged, and with an empty list nothing happens.
        if (members != null && members.size() > 0) {
            int pos = -1;
            for (int i = 0; i < members.size(); i++) {
                if ((Integer) members.get(i).get("memberId") == this.pendingDelMemberId) {
                    pos = i;
                    break;
                }
            }
            if (pos >= 0) {
                members.remove(pos);
            }

            memberAdapter.setmData(members, activity, classId);
            memberListView.setAdapter(memberAdapter);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Each pull-down reloads the whole member list through getData; pull-up does nothing.
        this.getData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

    }

    @Override
    public void selectMemberDetail(int position) {
        // Opens the detail screen with the position value as uId, plus the ids of all students in
        // list order and a map from id to each student's data, so that screen receives the whole
        // list; nothing happens when position is 0 or below or there are no students.
        if (position > 0 && members.size() > 0) {
            ArrayList<Integer> ids = new ArrayList<Integer>();
            HashMap<Integer, Map<String, Object>> infoMaps = new HashMap<Integer, Map<String, Object>>();
            for (int i = 0; i < members.size(); i++) {
                Map<String, Object> member = members.get(i);

                int id = (Integer) member.get("memberId");
                ids.add(id);
                infoMaps.put(id, member);
            }

            Intent intent = new Intent(activity, StudentInfoDetailActivity.class);

            intent.putExtra("uId", position);
            intent.putExtra("cId", classId);
            intent.putExtra("isClsAssistant", isClsAssistant);

            intent.putIntegerArrayListExtra("userIdList", ids);

            Bundle bundle = new Bundle();
            // The id-to-member HashMap can go in as a Serializable because HashMap, Integer and
            // the String and Boolean values inside are all serializable.
            bundle.putSerializable("infoMap", infoMaps);

            intent.putExtras(bundle);

            intent.putExtra("entryInfo", entryInfo);

            activity.startActivityForResult(intent, FOR_STUDENT_DETAIL);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads the members after the detail, assistant or add-student screen returns RESULT_OK;
        // other request codes and results are ignored.
        if (resultCode == Activity.RESULT_OK
                && (requestCode == FOR_STUDENT_DETAIL
                        || requestCode == FOR_SET_SUPPORT || requestCode == FOR_SET_STUDENT)) {
            getData();
        }
    }

    @Override
    public void selectMemberDel(View rootView) {
        // The row's tag must be a HashMap holding clsId, memberId, name and isAssistant. An
        // assistant user is stopped with a message when the target is an assistant; otherwise a
        // confirmation dialog naming the member is shown.
        if (rootView != null && rootView.getTag() != null) {

            HashMap<String, Object> data = (HashMap<String, Object>) rootView
                    .getTag();

            if (isClsAssistant && (Boolean) data.get("isAssistant")) {
                activity.showAlter(R.string.not_permission_del_assistant);
            } else {
                int classesId = (Integer) data.get("clsId");
                int userId = (Integer) data.get("memberId");

                String content = "是否确定将" + (String) data.get("name") + "踢出班级?";

                TextView contentView = new TextView(activity);
                contentView.setGravity(Gravity.CENTER_VERTICAL);
                contentView.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
                contentView.setPadding(10, 0, 10, 0);
                contentView.setTextSize(15);
                contentView.setText(content);

                AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
                dialog.setView(contentView);
                // The OK button hands the class and user ids to ClassMemberDeleteListener; no
                // request is sent until it is pressed.
                dialog.setPositiveButton(
                        getResources().getString(R.string.dialog_ok),
                        new ClassMemberDeleteListener(this, classesId, userId));

                dialog.setNegativeButton(
                        getResources().getString(R.string.cancel),
                        new ClassMembManagerCancelListener(this));
                dialog.show();

            }
        }
    }

    public String getStringTime(String cc_time) {
        // Parses the string as epoch milliseconds and formats it in the device's default time
        // zone, so "0" becomes 1970-01-01 00:00 under UTC; a non-numeric string throws
        // NumberFormatException, which the caller's catch absorbs.
        String re_StrTime = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Long times = Long.valueOf(cc_time);
        re_StrTime = sdf.format(new Date(times));
        return re_StrTime;

    }
}
