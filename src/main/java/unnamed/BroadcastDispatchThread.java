/*
 * Turns one incoming socket message, an action name plus a payload, into Android broadcasts or
 * into direct calls on screen objects, running on its own thread. The run method compares the
 * action against a long chain of names. Most branches parse the payload text into a HashMap, put
 * it in a Bundle under the key "info_map", and broadcast an Intent that only receivers holding
 * RECEIVE_TEACHER_BROADCAST get. The login branches instead read a Map payload, switch on its
 * eCode, pass true or false to the client's heartbeatStartStop, and then notify LoginActivity or
 * broadcast a status action. Shared state lives on the listener's app object and in MainActivity,
 * and any exception ends the dispatch and goes to the error log.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;

import com.edu.lyphone.college.CollegeApp;
import com.edu.lyphone.teaPhone.room.utility.ServerInfo;
import com.edu.lyphone.teaPhone.student.ui.activity.AnswerActivity;
import com.edu.lyphone.teaPhone.student.ui.activity.ChosenActivity;
import com.edu.lyphone.teaPhone.student.ui.activity.PhotoWallActivity;
import com.edu.lyphone.teaPhone.student.ui.activity.QuestionActivity;
import com.edu.lyphone.teaPhone.student.ui.log.MainActivityLog;
import com.edu.lyphone.teaPhone.teacher.ui.login.LoginActivity;
import com.edu.lyphone.teaPhone.teacher.ui.main.MainActivity;
import com.edu.lyphone.teaPhone.teacher.ui.main.activity.PPTNodeActivity;
import com.esotericsoftware.minlog.Log;
import com.google.gson.reflect.TypeToken;
import com.sysafen.edu.socket.info.EduClassInfo;
import com.sysafen.edu.socket.info.EduUserInfo;
import com.sysafen.edu.socket.utils.ClientSocketUtil;
import com.sysafen.net.offline.json.AndroidJSONTools;
import com.sysafen.tools.ErrorUtility;
import com.alletor.CRWebSocketJsonUtil;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 将消息转换为广播的线程
 */
final class BroadcastDispatchThread extends Thread {
        /**
         * Supplies the app object that every broadcast and every shared login flag goes through.
         * This class reads the listener only through its app field.
         */
        final CollegeAppSocketListener listener;
        /**
         * Message name that picks the branch in run. It is compared with equals, so a null action
         * throws at the first comparison, and the catch handler at the end logs it.
         */
        private final String action;
        /**
         * Payload of the message. The login branches expect a Map and test for it. The other
         * branches treat it as text: some cast it to String, which throws ClassCastException for
         * any other type, and some call toString, which accepts any object.
         */
        private final Object data;

        /**
         * Only stores the three values. No parsing happens until run executes, so a malformed
         * payload fails on this thread and is logged here rather than at the caller.
         */
        BroadcastDispatchThread(CollegeAppSocketListener listener, String action, Object data) {
                this.listener = listener;
                this.action = action;
                this.data = data;
        }

        /**
         * Runs the dispatch once. Only the first action name that matches is handled, so each
         * message produces the broadcasts or calls of a single branch. The last branch takes every
         * remaining action whose payload is a String. The four broadcast and black-screen actions
         * match an empty branch, which keeps them out of that String fallback. Nothing is
         * returned: results reach the rest of the app only through broadcasts, app fields and the
         * static or singleton screen objects.
         */
        @Override
        public final void run() {
                // The single try covers all branches, and the Throwable catch at the end handles
                // parse errors, failed casts, missing keys and absent screen instances alike.
                // Broadcasts and state changes made before a failure are not undone.
                try {
                        // The action name is logged only when minlog's DEBUG flag is set, whereas
                        // the payload line below logs at error level for every message.
                        if (Log.DEBUG) {
                                android.util.Log.i(CollegeApp.tag, "broadcast11111111111111111111111111111= " + action);
                        }
                        // A null payload throws a NullPointerException here. Such a message is
                        // logged by the catch handler and never dispatched.
                        android.util.Log.e(CollegeApp.tag, "broadcast22222222222222222222222222222= " + data.toString());
                        // Teacher login result. Each recognised eCode first turns the heartbeat on
                        // or off, then either calls LoginActivity or broadcasts a status action.
                        // Codes other than 0 and 2 through 8 leave everything unchanged except the
                        // ignore flag cleared just below.
                        if (action.equals("LoginTeacher")) {
                                // The flag is cleared before the payload is inspected, so it ends
                                // up false after any LoginTeacher message, even one whose payload
                                // is not a Map or has no usable eCode.
                                CollegeApp.setIgnoreDisconnectedOf(listener.app, false);

                                // A payload that is not a Map is ignored for this action, apart
                                // from the flag change above.
                                if (data instanceof Map) {
                                        Map tempMap = (Map)data;
                                        if (tempMap.containsKey("eCode")) {
                                                // The stored value may be a number or text; toString
                                                // lets both parse, so 2 and "2" take the same
                                                // branch. A key that is present but holds null
                                                // throws here, and the catch handler logs it.
                                                String eCode = tempMap.get("eCode").toString();
                                                // A blank code ends the whole run, with no heartbeat
                                                // change and no broadcast.
                                                if (eCode == null || eCode.trim().equals("")) {
                                                        return;
                                                }
                                                // trim lets padded text such as " 4 " parse as 4.
                                                // Text that is not a number throws
                                                // NumberFormatException, which the outer handler
                                                // logs.
                                                int eCodeInt = Integer.parseInt(eCode.trim());
                                                // Code 2 passes false to the heartbeat, then
                                                // broadcasts TEACHER_HAS_CONNECTED with no extras.
                                                if (eCodeInt == 2) {
                                                        // 老师已经登录
                                                        if (CollegeApp.clientJsonOf(listener.app) != null) {
                                                                // clientJsonOf is called twice, once for the null
                                                                // test and once for the call. The test only skips
                                                                // the heartbeat step when no client object exists;
                                                                // the rest of the branch still runs.
                                                                CollegeApp.clientJsonOf(listener.app).heartbeatStartStop(false);
                                                        }

                                                        Intent i = new Intent("TEACHER_HAS_CONNECTED");
                                                        listener.app.sendBroadcast(i, "android.permission.RECEIVE_TEACHER_BROADCAST");

                                                } else if (eCodeInt == 4) {
                                                        // Code 4 stops the heartbeat and then calls
                                                        // receivedInfo on the LoginActivity instance.
                                                        if (CollegeApp.clientJsonOf(listener.app) != null) {
                                                                CollegeApp.clientJsonOf(listener.app).heartbeatStartStop(false);
                                                        }
                                                        // The instance from getInstance_2 is used without a
                                                        // null test. If none exists the call throws after
                                                        // the heartbeat was already set, and the catch
                                                        // handler logs it.
                                                        LoginActivity.getInstance_2().receivedInfo();

                                                } else if (eCodeInt == 5) {
                                                        if (CollegeApp.clientJsonOf(listener.app) != null) {
                                                                CollegeApp.clientJsonOf(listener.app).heartbeatStartStop(false);
                                                        }
                                                        // Code 5 passes false to the heartbeat, then calls
                                                        // receivedInfoVersionIsNull.
                                                        LoginActivity.getInstance_2().receivedInfoVersionIsNull();

                                                } else if (eCodeInt == 6) {
                                                        if (CollegeApp.clientJsonOf(listener.app) != null) {
                                                                CollegeApp.clientJsonOf(listener.app).heartbeatStartStop(false);
                                                        }
                                                        // Codes 6 and 7 forward the eMsg text to
                                                        // LoginActivity, code 6 to receivedInfoBoard and
                                                        // code 7 to receivedInfoPhone. A missing eMsg key
                                                        // throws at toString after the heartbeat change.
                                                        LoginActivity.getInstance_2().receivedInfoBoard(tempMap.get("eMsg").toString());
                                                } else if (eCodeInt == 7) {
                                                        if (CollegeApp.clientJsonOf(listener.app) != null) {
                                                                CollegeApp.clientJsonOf(listener.app).heartbeatStartStop(false);
                                                        }
                                                        // Code 7: same pattern as code 6, delivered to
                                                        // receivedInfoPhone instead.
                                                        LoginActivity.getInstance_2().receivedInfoPhone(tempMap.get("eMsg").toString());
                                                } else if (eCodeInt == 8) {
                                                        if (CollegeApp.clientJsonOf(listener.app) != null) {
                                                                CollegeApp.clientJsonOf(listener.app).heartbeatStartStop(false);
                                                        }
                                                        // Code 8 passes false to the heartbeat and calls
                                                        // receivedInfoVersion without any payload text.
                                                        LoginActivity.getInstance_2().receivedInfoVersion();

                                                } else if (eCodeInt == 0) {
                                                        // 登录成功
                                                        if (CollegeApp.clientJsonOf(listener.app) != null) {
                                                                // Code 0 passes true to the heartbeat. In this
                                                                // branch, the only other code that passes true is 3.
                                                                CollegeApp.clientJsonOf(listener.app).heartbeatStartStop(true);
                                                        }

                                                        // Without a non-null cInfo, code 0 leaves the
                                                        // teacher state untouched and broadcasts nothing.
                                                        // Receivers of LoginTeacherAsStudent then hear
                                                        // nothing about this login, although the heartbeat
                                                        // was already set to true.
                                                        if (tempMap.containsKey("cInfo") && tempMap.get("cInfo") != null) {
                                                                ClientSocketUtil.fromJson(tempMap.get("cInfo").toString(),
                                                                        EduClassInfo.class);
                                                                String vncPort = "";
                                                                if (tempMap.containsKey("vncport") && tempMap.get("vncport") != null) {
                                                                        vncPort = tempMap.get("vncport") + "";
                                                                }
                                                                // apptype and sciencechoose must both be present and
                                                                // numeric. If either is missing or bad, the code
                                                                // throws after the heartbeat was started, and none
                                                                // of the state below is written.
                                                                int pptState = Integer.parseInt(tempMap.get("apptype").toString());
                                                                Long pz_state = Long.parseLong(tempMap.get("sciencechoose").toString());
                                                                // Clears the BIT_PICSHOW and BIT_PICDP flags from
                                                                // the status word and keeps every other bit. For
                                                                // example, if sciencechoose holds BIT_PICSHOW |
                                                                // BIT_PICDP | X for some other flag X, statusMessage
                                                                // ends up as X alone. If neither flag is set, the
                                                                // value passes through unchanged.
                                                                Long statusMessage = pz_state & ~ServerInfo.BIT_PICSHOW;
                                                                statusMessage = statusMessage & ~ServerInfo.BIT_PICDP;

                                                                // The same two values go into MainActivity's static
                                                                // fields and into the app. Both writes happen before
                                                                // the broadcast, so a receiver reading either copy
                                                                // sees the new state.
                                                                MainActivity.teacherState=pptState;
                                                                MainActivity.statusMessage=statusMessage;

                                                                listener.app.setTeacherState(pptState);
                                                                listener.app.setStatusMessage(statusMessage);

                                                                // Broadcast with no extras: receivers read the state
                                                                // written just above rather than anything in the
                                                                // Intent.
                                                                Intent i = new Intent("LoginTeacherAsStudent");
                                                                listener.app.sendBroadcast(i, "android.permission.RECEIVE_TEACHER_BROADCAST");
                                                        }

                                                } // 老师已经下线
                                                else if (eCodeInt == 3) {
                                                        // Code 3 passes true to the heartbeat, unlike codes
                                                        // 2 and 4 to 8, and then broadcasts SERVER_LOGOUT
                                                        // with no extras.
                                                        if (CollegeApp.clientJsonOf(listener.app) != null) {
                                                                CollegeApp.clientJsonOf(listener.app).heartbeatStartStop(true);
                                                        }

                                                        Intent i = new Intent(
                                                                "SERVER_LOGOUT");
                                                        listener.app.sendBroadcast(i, "android.permission.RECEIVE_TEACHER_BROADCAST");
                                                }
                                        }
                                }
                        } else if (action.equals("LoginTeacherCollege")) {
                                // Cleared before any payload check, as in the LoginTeacher branch.
                                CollegeApp.setIgnoreDisconnectedOf(listener.app, false);
                                if (data instanceof Map) {
                                        Map tempMap = (Map)data;
                                        if (tempMap.containsKey("isPhysicalDoubleScreenVersion")) {
                                                // The value is cast to Boolean. A value of another
                                                // type throws ClassCastException and stops the rest
                                                // of this branch, including the eCode handling.
                                                listener.app.PhysicalDoubleScreenVersionEable = (Boolean)tempMap.get("isPhysicalDoubleScreenVersion");
                                        }
                                        if (tempMap.containsKey("isTeamWorkMainVersion")) {
                                                // Copied only when the key exists; otherwise the app
                                                // keeps whatever value it held before.
                                                listener.app.IsTeamWorkMainVersion = (Boolean)tempMap.get("isTeamWorkMainVersion");
                                        }
                                        if (tempMap.containsKey("eCode")) {
                                                String eCode = tempMap.get("eCode").toString();
                                                // Here a blank or absent code does not return.
                                                // Control skips the code handling and still reaches
                                                // the GXHDEabble assignment at the end of the block.
                                                if (eCode != null && !eCode.trim().equals("")) {
                                                        int eCodeInt = Integer.parseInt(eCode.trim());
                                                        if (eCodeInt == 0) {
                                                                if (CollegeApp.clientJsonOf(listener.app) != null) {
                                                                        CollegeApp.clientJsonOf(listener.app).heartbeatStartStop(true);
                                                                }

                                                                // ONLINE is broadcast only when cInfo is present and
                                                                // non-null. The content of cInfo is not read here,
                                                                // and the heartbeat has already been turned on
                                                                // either way.
                                                                if (tempMap.containsKey("cInfo") && tempMap.get("cInfo") != null) {

                                                                        Intent i = new Intent("ONLINE");
                                                                        listener.app.sendBroadcast(i, "android.permission.RECEIVE_TEACHER_BROADCAST");
                                                                }
                                                        } else if (eCodeInt == 2) {
                                                                // 老师已经登录
                                                                if (CollegeApp.clientJsonOf(listener.app) != null) {
                                                                        CollegeApp.clientJsonOf(listener.app).heartbeatStartStop(false);
                                                                }

                                                                // Same outcome as code 2 of LoginTeacher: the
                                                                // heartbeat is passed false and
                                                                // TEACHER_HAS_CONNECTED is broadcast with no extras.
                                                                Intent i = new Intent("TEACHER_HAS_CONNECTED");
                                                                listener.app.sendBroadcast(i, "android.permission.RECEIVE_TEACHER_BROADCAST");
                                                        } // 老师已经下线
                                                        else if (eCodeInt == 3) {
                                                                if (CollegeApp.clientJsonOf(listener.app) != null) {
                                                                        CollegeApp.clientJsonOf(listener.app).heartbeatStartStop(true);
                                                                }

                                                                // Code 3 again passes true to the heartbeat before
                                                                // broadcasting SERVER_LOGOUT, matching the
                                                                // LoginTeacher branch.
                                                                Intent i = new Intent("SERVER_LOGOUT");
                                                                listener.app.sendBroadcast(i, "android.permission.RECEIVE_TEACHER_BROADCAST");
                                                        }
                                                        else if (eCodeInt == 4) {
                                                                if (CollegeApp.clientJsonOf(listener.app) != null) {
                                                                        CollegeApp.clientJsonOf(listener.app).heartbeatStartStop(false);
                                                                }

                                                                // Code 4 here broadcasts QrcodeIsOver, whereas in
                                                                // LoginTeacher it calls receivedInfo. The same
                                                                // number leads to different handling depending on
                                                                // the action name.
                                                                Intent i = new Intent("QrcodeIsOver");
                                                                listener.app.sendBroadcast(i, "android.permission.RECEIVE_TEACHER_BROADCAST");

                                                        } else if (eCodeInt == 5) {
                                                                if (CollegeApp.clientJsonOf(listener.app) != null) {
                                                                        CollegeApp.clientJsonOf(listener.app).heartbeatStartStop(false);
                                                                }

                                                                // Code 5 broadcasts BoardIsBad with no extras after
                                                                // passing false to the heartbeat.
                                                                Intent i = new Intent("BoardIsBad");
                                                                listener.app.sendBroadcast(i, "android.permission.RECEIVE_TEACHER_BROADCAST");

                                                        } else if (eCodeInt == 6) {
                                                                if (CollegeApp.clientJsonOf(listener.app) != null) {
                                                                        CollegeApp.clientJsonOf(listener.app).heartbeatStartStop(false);
                                                                }
                                                                // Codes 6 and 7 forward eMsg to LoginActivity as in
                                                                // LoginTeacher. A missing eMsg throws after the
                                                                // heartbeat change.
                                                                LoginActivity.getInstance_2().receivedInfoBoard(tempMap.get("eMsg").toString());
                                                        }
                                                        else if (eCodeInt == 7) {
                                                                if (CollegeApp.clientJsonOf(listener.app) != null) {
                                                                        CollegeApp.clientJsonOf(listener.app).heartbeatStartStop(false);
                                                                }
                                                                LoginActivity.getInstance_2().receivedInfoPhone(tempMap.get("eMsg").toString());
                                                        } else if (eCodeInt == 8) {
                                                                if (CollegeApp.clientJsonOf(listener.app) != null) {
                                                                        CollegeApp.clientJsonOf(listener.app).heartbeatStartStop(false);
                                                                }
                                                                // Code 8 calls receivedInfoVersion without payload
                                                                // text.
                                                                LoginActivity.getInstance_2().receivedInfoVersion();
                                                        }
                                                        else if (eCodeInt == 15) {
                                                                // Code 15 passes true and broadcasts
                                                                // LoginTeacherAsStudent. Unlike code 0 of
                                                                // LoginTeacher, it sets no teacher state or status
                                                                // word before doing so.
                                                                if (CollegeApp.clientJsonOf(listener.app) != null) {
                                                                        CollegeApp.clientJsonOf(listener.app).heartbeatStartStop(true);
                                                                }

                                                                Intent i = new Intent("LoginTeacherAsStudent");
                                                                listener.app.sendBroadcast(i,
                                                                        "android.permission.RECEIVE_TEACHER_BROADCAST");
                                                        }
                                                        else if (eCodeInt == 12){
                                                                // Codes 9 to 12 map onto receiveStudentResult
                                                                // through a fixed table: 12 gives 1, 11 gives 2, 10
                                                                // gives 5 and 9 gives 6. For example, a payload with
                                                                // eCode "10" passes false to the heartbeat and calls
                                                                // receiveStudentResult(5).
                                                                if (CollegeApp.clientJsonOf(listener.app) != null) {
                                                                        CollegeApp.clientJsonOf(listener.app).heartbeatStartStop(false);
                                                                }
                                                                LoginActivity.getInstance_2().receiveStudentResult(1);

                                                        }
                                                        else if (eCodeInt == 11){
                                                                if (CollegeApp.clientJsonOf(listener.app) != null) {
                                                                        CollegeApp.clientJsonOf(listener.app).heartbeatStartStop(false);
                                                                }
                                                                LoginActivity.getInstance_2().receiveStudentResult(2);
                                                        }
                                                        else if (eCodeInt == 10){
                                                                if (CollegeApp.clientJsonOf(listener.app) != null) {
                                                                        CollegeApp.clientJsonOf(listener.app).heartbeatStartStop(false);
                                                                }
                                                                LoginActivity.getInstance_2().receiveStudentResult(5);

                                                        }
                                                        else if (eCodeInt == 9){
                                                                if (CollegeApp.clientJsonOf(listener.app) != null) {
                                                                        CollegeApp.clientJsonOf(listener.app).heartbeatStartStop(false);
                                                                }
                                                                LoginActivity.getInstance_2().receiveStudentResult(6);

                                                        }
                                                }
                                                // Runs whenever the eCode key exists, after the code
                                                // has been handled and whatever its value, including
                                                // a blank one. A value of a type other than Boolean
                                                // throws ClassCastException.
                                                listener.app.GXHDEabble= (Boolean) tempMap.get("GXHDEabble");
                                        }
                                }
                        } else if (action.equals("TeaReqAppType")) {
                                // Payload text is converted with toString, so any payload type
                                // reaches the parser. The resulting map is broadcast under the
                                // incoming action name.
                                Intent i = new Intent(action);
                                Bundle bundle = new Bundle();
                                // The (HashMap) casts in this method rely on the converters
                                // returning HashMap instances. HashMap is Serializable, which
                                // putSerializable requires.
                                HashMap appMap = (HashMap)AndroidJSONTools.convertParamsToMap(data.toString());
                                bundle.putSerializable("info_map", appMap);
                                i.putExtras(bundle);
                                listener.app.sendBroadcast(i, "android.permission.RECEIVE_TEACHER_BROADCAST");
                        } else if (action.equals("TeaReqReadingList")) {
                                // Unlike the branch above, this one casts the payload to String,
                                // so a non-String payload throws ClassCastException.
                                HashMap readingMap = (HashMap)AndroidJSONTools.convertParamsToMap((String)data);
                                // Rebroadcast under "learnself" rather than the incoming name, so
                                // receivers must register for learnself to get reading lists.
                                Intent i = new Intent("learnself");
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("info_map", readingMap);
                                i.putExtras(bundle);
                                listener.app.sendBroadcast(i, "android.permission.RECEIVE_TEACHER_BROADCAST");
                        } else if (action.equals("TeaReqZuoyeList")) {
                                HashMap readingMap = (HashMap)AndroidJSONTools.convertParamsToMap((String)data);

                                // Rebroadcast under its own name with the parsed map.
                                Intent i = new Intent("TeaReqZuoyeList");
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("info_map", readingMap);
                                i.putExtras(bundle);
                                listener.app.sendBroadcast(i, "android.permission.RECEIVE_TEACHER_BROADCAST");
                        } else if (action.equals("TeaSendReading")) {
                                HashMap readingStartMap = (HashMap)AndroidJSONTools.convertParamsToMap((String)data);

                                // The start of a reading session is forwarded under its own name
                                // with the parsed payload.
                                Intent i = new Intent("TeaSendReading");
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("info_map", readingStartMap);
                                i.putExtras(bundle);
                                listener.app.sendBroadcast(i, "android.permission.RECEIVE_TEACHER_BROADCAST");
                        } else if (action.equals("TeaStopReading")) {

                                // The payload is ignored. The Intent still carries an info_map
                                // key, but its value is null, so receivers that read it must
                                // handle null.
                                Intent i = new Intent("TeaStopReading");
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("info_map", null);
                                i.putExtras(bundle);
                                listener.app.sendBroadcast(i, "android.permission.RECEIVE_TEACHER_BROADCAST");
                        }
                                else if (action.equals("TeaAdmire")) {
                                // Parsed with CRWebSocketJsonUtil rather than AndroidJSONTools,
                                // then broadcast as SERVER_SEND_ADMIRE_SOMEONE.
                                Map adMap = CRWebSocketJsonUtil.convertParamsNoRecursive((String)data);

                                Intent i = new Intent("SERVER_SEND_ADMIRE_SOMEONE");
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("info_map", (HashMap)adMap);
                                i.putExtras(bundle);
                                listener.app.sendBroadcast(i, "android.permission.RECEIVE_TEACHER_BROADCAST");
                        } else if (action.equals("LoginStu") || action.equals("LogoutStu")) {
                                // The anonymous TypeToken subclass captures the full generic type
                                // Map<String, EduUserInfo>, which a plain class literal cannot
                                // express, so fromJson can build typed values.
                                Type type = new TypeToken<Map<String, EduUserInfo>>() {
                                }.getType();
                                Map<String, EduUserInfo> tmpMap = (Map<String, EduUserInfo>)ClientSocketUtil.fromJson((String)data, type);
                                // If the payload has no "user" entry, eui is null and getUserName
                                // throws. The catch handler logs this and nothing is broadcast.
                                EduUserInfo eui = tmpMap.get("user");

                                Intent i = new Intent("SERVER_SEND_CLIENT_LOGIN_LOGOUT");
                                Bundle bundle = new Bundle();
                                HashMap<String, Object> theMap = new HashMap<String, Object>();
                                theMap.put("userName", eui.getUserName());
                                // Only a login carries the sid. For example, LoginStu yields
                                // {userName, isActive=true, sid} and LogoutStu yields {userName,
                                // isActive=false}.
                                if (action.equals("LoginStu")) {
                                        theMap.put("isActive", true);
                                        theMap.put("sid", eui.getSid());
                                } else {
                                        theMap.put("isActive", false);
                                }
                                bundle.putSerializable("info_map", theMap);
                                i.putExtras(bundle);
                                listener.app.sendBroadcast(i, "android.permission.RECEIVE_TEACHER_BROADCAST");
                        } else if (action.equals("SessionClosedStu")) {
                                // Here the payload is the bare user name, not JSON. It is cast to
                                // String, so another type throws.
                                String userName = (String)data;

                                // Uses the same outgoing action and the same two keys as a logout,
                                // so receivers handle a closed session exactly like LogoutStu,
                                // without a sid.
                                Intent i = new Intent("SERVER_SEND_CLIENT_LOGIN_LOGOUT");
                                Bundle bundle = new Bundle();
                                HashMap<String, Object> theMap = new HashMap<String, Object>();
                                theMap.put("userName", userName);
                                theMap.put("isActive", false);
                                bundle.putSerializable("info_map", theMap);
                                i.putExtras(bundle);
                                listener.app.sendBroadcast(i, "android.permission.RECEIVE_TEACHER_BROADCAST");
                        } else if (action.equals("TeaReqPaperList")) {
                                // Parsed with CRWebSocketJsonUtil and broadcast under the incoming
                                // name.
                                Map paperMap = CRWebSocketJsonUtil.convertParamsNoRecursive((String)data);

                                Intent i = new Intent(action);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("info_map", (HashMap)paperMap);
                                i.putExtras(bundle);
                                listener.app.sendBroadcast(i, "android.permission.RECEIVE_TEACHER_BROADCAST");
                        }
                        else if (action.equals("TeaStartGuangBo")||action.equals("TeaStartHeiPing")||action.equals("TeaCancelGuangBo")||action.equals("TeaCancelHeiPing")) {
                                // 广播和黑屏消息在这里不处理
                        }

                        else if (action.equals("TeaReqBeginExam")) {
                                // Exam start is forwarded under its own name with the parsed
                                // payload; a non-String payload fails the cast.
                                HashMap info = (HashMap)AndroidJSONTools.convertParamsToMap((String)data);
                                Intent i = new Intent("TeaReqBeginExam");
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("info_map", info);
                                i.putExtras(bundle);
                                listener.app.sendBroadcast(i, "android.permission.RECEIVE_TEACHER_BROADCAST");
                        }
                        else if (action.equals("TeaReqExitExam")) {

                                // The payload is not parsed: its text is wrapped under
                                // "beginexam". For example, data "1" gives info_map
                                // {beginexam="1"}.
                                HashMap info=new HashMap();
                                info.put("beginexam",data.toString());
                                Intent i = new Intent("TeaReqExitExam");
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("info_map", info);
                                i.putExtras(bundle);
                                listener.app.sendBroadcast(i, "android.permission.RECEIVE_TEACHER_BROADCAST");
                        }
                        else if (action.equals("TeaReqSlidePrev")) {
                                Intent i = new Intent(action);
                                Bundle bundle = new Bundle();
                                HashMap pptInfo = (HashMap)AndroidJSONTools.convertParamsToMap(data.toString());
                                bundle.putSerializable("info_map", pptInfo);
                                i.putExtras(bundle);
                                listener.app.sendBroadcast(i, "android.permission.RECEIVE_TEACHER_BROADCAST");
                        } else if (action.equals("TeaReqClassList")) {
                                // Broadcast like the other list branches. After the broadcast, a
                                // debug notification naming the action is shown through
                                // CollegeApp.
                                Intent i = new Intent(action);
                                Bundle bundle = new Bundle();
                                HashMap infoMap = (HashMap)AndroidJSONTools.convertParamsToMap((String)data);
                                bundle.putSerializable("info_map", infoMap);
                                i.putExtras(bundle);
                                listener.app.sendBroadcast(i, "android.permission.RECEIVE_TEACHER_BROADCAST");
                                CollegeApp.showDebugNotification(listener.app, action);
                        } else if (action.equals("TeaReqClearRaiseList")) {
                                // Sends the bare action. An empty Bundle is attached, so receivers
                                // find no info_map key at all, not even a null one.
                                Intent i = new Intent(action);
                                Bundle bundle = new Bundle();
                                i.putExtras(bundle);
                                listener.app.sendBroadcast(i, "android.permission.RECEIVE_TEACHER_BROADCAST");
                        }
                        else if (action.equals("StuRaiseHands")||action.equals("TeaReqHdState"))
                        {
                                // Raise-hand and hand-state messages share this branch. The Intent
                                // carries whichever name arrived, with the payload parsed by
                                // CRWebSocketJsonUtil.
                                Map usersMap = CRWebSocketJsonUtil.convertParamsNoRecursive(data.toString());

                                Intent i = new Intent(action);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("info_map", (HashMap)usersMap);
                                i.putExtras(bundle);
                                listener.app.sendBroadcast(i, "android.permission.RECEIVE_TEACHER_BROADCAST");

                        }
                        else if (action.equals("StuSendPreviewPic"))
                        {
                                // The preview picture payload is parsed and forwarded under its
                                // own name; the cast to String requires a text payload.
                                HashMap usersMap = (HashMap)AndroidJSONTools.convertParamsToMap((String)data);
                                Intent i = new Intent(action);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("info_map", usersMap);
                                i.putExtras(bundle);
                                listener.app.sendBroadcast(i, "android.permission.RECEIVE_TEACHER_BROADCAST");
                        }

                        else if (action.equals("SERVER_SEND_USER_STATE_CHANGED")) {
                                // Two-stage parse. The outer object is read as a map, and the text
                                // stored under the key SERVER_SEND_USER_STATE_CHANGED is parsed
                                // again as a JSON array of EduUserInfo. For example,
                                // {"SERVER_SEND_USER_STATE_CHANGED":"[{...},{...}]"} yields a
                                // two-element list.
                                Map usersMap = CRWebSocketJsonUtil.convertParamsNoRecursive((String)data);

                                Type type = new TypeToken<List<EduUserInfo>>() {
                                }.getType();
                                List<EduUserInfo> euiList = (List<EduUserInfo>)ClientSocketUtil.fromJson(
                                        (String)usersMap.get("SERVER_SEND_USER_STATE_CHANGED"), type);

                                // The typed list is put back under the same key in a new map, so
                                // receivers get EduUserInfo objects instead of raw JSON text.
                                Map<String, List<EduUserInfo>> tmpMap=new HashMap<String, List<EduUserInfo>>();
                                tmpMap.put("SERVER_SEND_USER_STATE_CHANGED", euiList);

                                Intent i = new Intent(action);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("info_map", (HashMap<String, List<EduUserInfo>>)tmpMap);
                                i.putExtras(bundle);
                                listener.app.sendBroadcast(i, "android.permission.RECEIVE_TEACHER_BROADCAST");
                        } else if (action.equals("teacherexit")) {
                                // Teacher exit passes false to the heartbeat and sets the
                                // ignore-disconnected flag to true. The login branches set that
                                // flag back to false.
                                if (CollegeApp.clientJsonOf(listener.app) != null) {
                                        CollegeApp.clientJsonOf(listener.app).heartbeatStartStop(false);
                                }
                                // Set before the broadcast goes out, so the flag already holds
                                // true when receivers of teacherexit run.
                                CollegeApp.setIgnoreDisconnectedOf(listener.app, true);

                                // The parsed payload is forwarded unchanged under the same action
                                // name.
                                HashMap theMap = (HashMap)AndroidJSONTools.convertParamsToMap((String)data);
                                Intent i = new Intent("teacherexit");
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("info_map", theMap);
                                i.putExtras(bundle);
                                listener.app.sendBroadcast(i, "android.permission.RECEIVE_TEACHER_BROADCAST");
                        } else if(action.equals("TEACHER_EXITDIANPING"))
                        {
                                // Sends no broadcast. It works directly on the MainActivity
                                // instance, resetting phoneUploadImageState to 0 before calling
                                // initPhotoModel. If no instance exists, the first line throws and
                                // is logged.
                                MainActivity.getInstance_2().phoneUploadImageState=0;
                                MainActivity.getInstance_2().initPhotoModel();
                        }
                        else if (action.equals("SendDuibiDange")) {

                                // The payload text is parsed and forwarded under the incoming
                                // name.
                                Intent i = new Intent(action);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("info_map", (HashMap)AndroidJSONTools.convertParamsToMap(data.toString()));
                                i.putExtras(bundle);
                                listener.app.sendBroadcast(i, "android.permission.RECEIVE_TEACHER_BROADCAST");
                        }
                        else if (action.equals("EXITSELFSHOW")) {

                                // Sends the bare action with no extras; the payload is ignored.
                                Intent i = new Intent(action);
                                listener.app.sendBroadcast(i, "android.permission.RECEIVE_TEACHER_BROADCAST");
                        }
                        else if (action.equals("SendDuibiStatus")) {
                                // Passes the action name and the raw, unparsed payload straight to
                                // MainActivity instead of broadcasting.
                                MainActivity.getInstance_2().setDBState(action,data);
                        } else if (action.equals("TeacherFullScreenByTJ")) {
                                // Both TJ full-screen actions call setPZState. The action string
                                // passed in is what tells entering and leaving apart.
                                MainActivity.getInstance_2().setPZState(action);
                        } else if (action.equals("TeacherExitFullScreenByTJ")) {
                                MainActivity.getInstance_2().setPZState(action);
                        }
                        else if (action.equals("WhiteBoardStates")) {

                                // Whiteboard state is parsed from its text form and forwarded
                                // under its own name.
                                Intent i = new Intent(action);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("info_map", (HashMap)AndroidJSONTools.convertParamsToMap(data.toString()));
                                i.putExtras(bundle);
                                listener.app.sendBroadcast(i, "android.permission.RECEIVE_TEACHER_BROADCAST");

                        } else if (action.equals("fileListForPhone")) {
                                Intent i = new Intent(action);
                                Bundle bundle = new Bundle();
                                // The payload is wrapped under "list" and the map is turned into
                                // text with HashMap.toString, so the converter receives the
                                // "{key=value}" form rather than JSON. For example, data abc
                                // becomes the text {list=abc}.
                                HashMap payloadMap = new HashMap();
                                payloadMap.put("list", data);
                                bundle.putSerializable("info_map", (HashMap)AndroidJSONTools.convertParamsToMap(payloadMap.toString()));
                                i.putExtras(bundle);
                                listener.app.sendBroadcast(i, "android.permission.RECEIVE_TEACHER_BROADCAST");


                        } else if (action.equals("ChangePageFalse")) {
                                // Hands the raw payload and the action name to
                                // MainActivity.receiveInfo; no broadcast is sent.
                                MainActivity.getInstance_2().receiveInfo(action, data);
                        } else if (action.equals("TeaSlideNote")) {

                                //显示或者隐藏PPT 的目录
                                if(MainActivity.getInstance_2().versionSupportCode){
                                        // When MainActivity's versionSupportCode is true, the
                                        // slide note request is broadcast. Otherwise it is handled
                                        // below by calling PPTNodeActivity directly.
                                        Intent i = new Intent(action);
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("info_map",
                                                (HashMap)AndroidJSONTools.convertParamsToMap(data.toString()));
                                        i.putExtras(bundle);
                                        listener.app.sendBroadcast(i, "android.permission.RECEIVE_TEACHER_BROADCAST");

                                }else{
                                        // Older path: the payload must be JSON text. A parse
                                        // failure or a missing "isopen" throws JSONException,
                                        // which is caught and printed here, so the outer handler
                                        // never sees it.
                                        android.util.Log.e("node+++++++++++", data.toString());
                                        String node = data.toString();
                                        try {
                                                JSONObject jsonObject = new JSONObject(node);

                                                // toString accepts both a JSON boolean and a string,
                                                // and toLowerCase makes the test case-insensitive:
                                                // true, "true" and "TRUE" all match. Any other value
                                                // does nothing on this path.
                                                String isOpen = jsonObject.get("isopen").toString();
                                                if (isOpen.toLowerCase().equals("true")) {
                                                        // Passes the original payload, not the parsed
                                                        // JSONObject, to PPTNodeActivity. If no instance
                                                        // exists, the call throws outside the inner catch
                                                        // and the outer handler logs it.
                                                        PPTNodeActivity.getInstance_2().showPPTNode(data);
                                                }
                                        } catch (JSONException e) {
                                                e.printStackTrace();
                                        }
                                }
                        } else if (action.equals("TeacherPPTFullScreen")) {
                                // The same versionSupportCode switch as above: broadcast the
                                // parsed payload, or else call setTeacherPPTState with the action
                                // name.
                                if(MainActivity.getInstance_2().versionSupportCode){
                                        Intent i = new Intent(action);
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("info_map",
                                                (HashMap)AndroidJSONTools.convertParamsToMap(data.toString()));
                                        i.putExtras(bundle);
                                        listener.app.sendBroadcast(i, "android.permission.RECEIVE_TEACHER_BROADCAST");
                                }else{
                                        MainActivity.getInstance_2().setTeacherPPTState(action);
                                }
                        } else if (action.equals("TeacherFullScreen")) {

                                // 显示老师的PPT
                                if(MainActivity.getInstance_2().versionSupportCode){
                                        // Broadcast only when versionSupportCode is true;
                                        // otherwise this action has no effect.
                                        Intent i = new Intent(action);
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("info_map",
                                                (HashMap)AndroidJSONTools.convertParamsToMap(data.toString()));
                                        i.putExtras(bundle);
                                        listener.app.sendBroadcast(i, "android.permission.RECEIVE_TEACHER_BROADCAST");
                                }

                        } else if (action.equals("TeacherExitFullScreen")) {
                                if(MainActivity.getInstance_2().versionSupportCode){
                                        // With versionSupportCode true, leaving full screen sets
                                        // the object show area to "other". Otherwise
                                        // setTeacherPPTState is called, the same method
                                        // TeacherPPTFullScreen uses, and the action string tells
                                        // them apart.
                                        MainActivity.getInstance_2().setObjectShowArea("other");

                                }else{
                                        MainActivity.getInstance_2().setTeacherPPTState(action);
                                }
                        }   else if (action.equals("WhiteLoginOver")) {
                                // Stops the heartbeat and writes a log line. It then broadcasts
                                // TEACHER_ALERT_DISLOGOUT, a different name from the incoming
                                // action, with no extras.
                                if (CollegeApp.clientJsonOf(listener.app) != null) {
                                        CollegeApp.clientJsonOf(listener.app).heartbeatStartStop(false);
                                }
                                ErrorUtility.writeLog("TEACHER_DISCONNECTED retry failed ");
                                Intent i = new Intent("TEACHER_ALERT_DISLOGOUT");
                                listener.app.sendBroadcast(i, "android.permission.RECEIVE_TEACHER_BROADCAST");
                        } else if (action.equals("SendPPTParams")) {
                                if(MainActivity.getInstance_2().versionSupportCode){
                                        // When versionSupportCode is true, the parsed page
                                        // parameters go directly to MainActivity.setObjectAllPage.
                                        MainActivity.getInstance_2().setObjectAllPage((HashMap)AndroidJSONTools.convertParamsToMap(data.toString()));
                                }else{
                                        // Otherwise the parameters are rebroadcast as
                                        // TeaReqSlidePrev, with the same info_map form as a real
                                        // TeaReqSlidePrev message, so the same receivers handle
                                        // both.
                                        Intent i = new Intent("TeaReqSlidePrev");
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("info_map",
                                                (HashMap)AndroidJSONTools.convertParamsToMap(data.toString()));
                                        i.putExtras(bundle);
                                        listener.app.sendBroadcast(i, "android.permission.RECEIVE_TEACHER_BROADCAST");
                                }
                        }
                        else if (action.equals("SendPPTPage")) {
                                // Page data is applied only while MainActivity's nowObject is not
                                // "ppt"; while it equals "ppt", the message is dropped. A null
                                // nowObject throws here and is logged.
                                if (!MainActivity.getInstance_2().nowObject.equals("ppt")) {
                                        MainActivity.getInstance_2().setObjectAllPage((HashMap) AndroidJSONTools.convertParamsToMap(data.toString()));

                                }
                        } else if (action.equals("sendToTeacherPPTPage")) {


                                // Forwarded under its own name with the parsed payload.
                                Intent i = new Intent(action);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("info_map",
                                        (HashMap)AndroidJSONTools.convertParamsToMap(data.toString()));
                                i.putExtras(bundle);
                                listener.app.sendBroadcast(i, "android.permission.RECEIVE_TEACHER_BROADCAST");
                        }
                        else if (action.equals("BoardRecordStatus")) {


                                Intent i = new Intent(action);
                                Bundle bundle = new Bundle();
                                // Wrapped under the action name before the same
                                // toString-then-parse step as fileListForPhone. For example, data
                                // 1 becomes the text {BoardRecordStatus=1}.
                                HashMap payloadMap = new HashMap();
                                payloadMap.put(action, data);
                                bundle.putSerializable("info_map", (HashMap)AndroidJSONTools.convertParamsToMap(payloadMap.toString()));
                                i.putExtras(bundle);
                                listener.app.sendBroadcast(i, "android.permission.RECEIVE_TEACHER_BROADCAST");
                        }


                        else if (action.equals("GetNowMaxObjectFileName")) {

                                // The raw payload goes directly to MainActivity.updateFileName,
                                // without parsing or broadcasting.
                                MainActivity.getInstance_2().updateFileName(data);
                        }
                        else if (action.equals("TeaStartRace")) {

                                Intent i = new Intent(action);
                                Bundle bundle = new Bundle();
                                HashMap payloadMap = new HashMap();
                                // The payload is not parsed; its text is stored under "racecount".
                                // For example, data 3 gives {racecount="3"}.
                                payloadMap.put("racecount", data.toString());
                                bundle.putSerializable("info_map", payloadMap);
                                i.putExtras(bundle);
                                listener.app.sendBroadcast(i, "android.permission.RECEIVE_TEACHER_BROADCAST");
                        }
                        else if (action.equals("submit")) {
                                // The payload is parsed, and the original text is then stored in
                                // the same map under "submit". Receivers get both the fields and
                                // the raw text, and any parsed "submit" field is overwritten.
                                HashMap scienceDetail = (HashMap)CRWebSocketJsonUtil.convertParamsNoRecursive(data.toString());
                                Intent i = new Intent(action);
                                Bundle bundle = new Bundle();
                                scienceDetail.put("submit",data.toString());
                                bundle.putSerializable("info_map", scienceDetail);
                                i.putExtras(bundle);
                                listener.app.sendBroadcast(i, "android.permission.RECEIVE_TEACHER_BROADCAST");
                        }
                        else if (action.equals("TeaGetState")) {
                                // Parsed with CRWebSocketJsonUtil and forwarded under its own
                                // name.
                                HashMap scienceDetail = (HashMap)CRWebSocketJsonUtil.convertParamsNoRecursive(data.toString());
                                Intent i = new Intent(action);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("info_map", scienceDetail);
                                i.putExtras(bundle);
                                listener.app.sendBroadcast(i, "android.permission.RECEIVE_TEACHER_BROADCAST");
                        }
                        else if (action.equals("dianpingstate")) {
                                Intent i = new Intent(action);
                                Bundle bundle = new Bundle();
                                // The cast to String means a non-String payload throws here,
                                // before anything is sent.
                                bundle.putSerializable("info_map", (HashMap)AndroidJSONTools.convertParamsToMap((String)data));
                                i.putExtras(bundle);
                                listener.app.sendBroadcast(i, "android.permission.RECEIVE_TEACHER_BROADCAST");
                        }
                        else if (action.equals("TeaStartScreenCutToStu")) {
                                Intent i = new Intent(action);
                                Bundle bundle = new Bundle();
                                HashMap payloadMap = new HashMap();
                                // The raw payload text is stored under the action name itself
                                // instead of being parsed.
                                payloadMap.put(action, data.toString());
                                bundle.putSerializable("info_map", payloadMap);
                                i.putExtras(bundle);
                                listener.app.sendBroadcast(i, "android.permission.RECEIVE_TEACHER_BROADCAST");
                        }
                        else if (action.equals("LoginStuCollege")) {
                                // Student college login. The version flags are copied first. The
                                // eCode is then handled in two stages: the first chain sets the
                                // heartbeat and may return early, and the second stage after it
                                // decides between ONLINE and receiveStudentResult.
                                CollegeApp.setIgnoreDisconnectedOf(listener.app, false);
                                if (data instanceof Map) {
                                        Map tempMap = (Map)data;
                                        if (tempMap.containsKey("isPhysicalDoubleScreenVersion")) {
                                                listener.app.PhysicalDoubleScreenVersionEable = (Boolean)tempMap.get("isPhysicalDoubleScreenVersion");
                                        }
                                        // Both ZHJT flags are updated together, and only when both
                                        // keys are present. A payload with just one of them leaves
                                        // both fields unchanged.
                                        if (tempMap.containsKey("isZHJTVersion") && tempMap.containsKey("isTwoScreen")) {
                                                listener.app.ZHJTVersionEnable = (Boolean)tempMap.get("isZHJTVersion");
                                                listener.app.ZHJTVersionIsTwoScreen = (Boolean)tempMap.get("isTwoScreen");
                                        }
                                        if (tempMap.containsKey("eCode")) {
                                                String eCode = tempMap.get("eCode").toString();
                                                // A blank code ends the run, with no heartbeat
                                                // change and no notification.
                                                if (eCode == null || eCode.trim().equals("")) {
                                                        return;
                                                }
                                                int eCodeInt = Integer.parseInt(eCode.trim());
                                                if (eCodeInt == 0) {
                                                        // 登录成功
                                                        if (CollegeApp.clientJsonOf(listener.app) != null) {
                                                                // Code 0 passes true to the heartbeat and then falls
                                                                // through to the second stage, which broadcasts
                                                                // ONLINE.
                                                                CollegeApp.clientJsonOf(listener.app).heartbeatStartStop(true);

                                                        }
                                                }
                                                else if (eCodeInt == 1) {
                                                        // Codes 1, 2, 4, 5 and 6 only pass false to the
                                                        // heartbeat here. They then fall through to the
                                                        // second stage, which calls receiveStudentResult
                                                        // with the same code.
                                                        if (CollegeApp.clientJsonOf(listener.app) != null) {
                                                                CollegeApp.clientJsonOf(listener.app).heartbeatStartStop(false);
                                                        }

                                                }
                                                else if (eCodeInt == 2) {
                                                        if (CollegeApp.clientJsonOf(listener.app) != null) {
                                                                CollegeApp.clientJsonOf(listener.app).heartbeatStartStop(false);
                                                        }

                                                }
                                                else if (eCodeInt == 4) {
                                                        if (CollegeApp.clientJsonOf(listener.app) != null) {
                                                                CollegeApp.clientJsonOf(listener.app).heartbeatStartStop(false);
                                                        }

                                                } else if (eCodeInt == 5) {
                                                        if (CollegeApp.clientJsonOf(listener.app) != null) {
                                                                CollegeApp.clientJsonOf(listener.app).heartbeatStartStop(false);
                                                        }

                                                } else if (eCodeInt == 6) {
                                                        if (CollegeApp.clientJsonOf(listener.app) != null) {
                                                                CollegeApp.clientJsonOf(listener.app).heartbeatStartStop(false);
                                                        }
                                                } else if (eCodeInt == 7) {
                                                        if (CollegeApp.clientJsonOf(listener.app) != null) {
                                                                CollegeApp.clientJsonOf(listener.app).heartbeatStartStop(false);
                                                        }
                                                        // Codes 7 and 8 forward eMsg to LoginActivity and
                                                        // return, skipping the second stage. This mirrors
                                                        // codes 6 and 7 of the teacher branches, shifted by
                                                        // one.
                                                        LoginActivity.getInstance_2().receivedInfoBoard(tempMap.get("eMsg").toString());
                                                        return;
                                                }
                                                else if (eCodeInt == 8) {
                                                        if (CollegeApp.clientJsonOf(listener.app) != null) {
                                                                CollegeApp.clientJsonOf(listener.app).heartbeatStartStop(false);
                                                        }
                                                        LoginActivity.getInstance_2().receivedInfoPhone(tempMap.get("eMsg").toString());
                                                        return;
                                                }
                                                else if (eCodeInt == 9) {
                                                        if (CollegeApp.clientJsonOf(listener.app) != null) {
                                                                CollegeApp.clientJsonOf(listener.app).heartbeatStartStop(false);
                                                        }
                                                        // Code 9 broadcasts BoardIsBad and returns, so
                                                        // receiveStudentResult is not called.
                                                        Intent i = new Intent("BoardIsBad");
                                                        listener.app.sendBroadcast(i, "android.permission.RECEIVE_TEACHER_BROADCAST");
                                                        return;
                                                }
                                                // Second stage. Code 0 broadcasts ONLINE; any other
                                                // code that reaches here is passed unchanged to
                                                // receiveStudentResult. For example, eCode "5"
                                                // passes false to the heartbeat and then calls
                                                // receiveStudentResult(5), while an unlisted "3"
                                                // calls receiveStudentResult(3) with no heartbeat
                                                // change.
                                                if (eCodeInt == 0) {
                                                        Intent i = new Intent("ONLINE");
                                                        listener.app.sendBroadcast(i, "android.permission.RECEIVE_TEACHER_BROADCAST");
                                                }else {
                                                        LoginActivity.getInstance_2().receiveStudentResult(eCodeInt);
                                                }

                                        }
                                }
                        }  else if (action.equals("GXTeaStartTWToStu")) {

                                // Sends two broadcasts: first the incoming action with the parsed
                                // payload, then TeaActivityStarted describing which activity
                                // began.
                                Intent i = new Intent(action);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("info_map", (HashMap)AndroidJSONTools.convertParamsToMap(data.toString()));
                                i.putExtras(bundle);
                                listener.app.sendBroadcast(i, "android.permission.RECEIVE_TEACHER_BROADCAST");

                                //处理显示界面
                                HashMap map=(HashMap)AndroidJSONTools.convertParamsToMap(data.toString());
                                // For the question activity, the type is "screenShot" when the
                                // payload has a "content" key and "freedom" otherwise. For
                                // example, {"hdId":"7","content":"..."} gives {activity=question,
                                // type=screenShot}.
                                Intent startedIntent = new Intent("TeaActivityStarted");
                                Bundle startedBundle=new Bundle();
                                HashMap info=new HashMap();
                                info.put("activity", "question");
                                if (map.containsKey("content")){
                                        info.put("type", "screenShot");
                                }else {
                                        info.put("type", "freedom");
                                }
                                startedBundle.putSerializable("info_map", info);
                                startedIntent.putExtras(startedBundle);
                                listener.app.sendBroadcast(startedIntent, "android.permission.RECEIVE_TEACHER_BROADCAST");

                        }  else if (action.equals("GXHDStuAskQueNeedAll")) {
                                // Forwarded only while a QuestionActivity instance exists;
                                // otherwise the message is dropped.
                                if (QuestionActivity.getInstance_2() != null) {
                                        Intent i = new Intent(action);
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("info_map", (HashMap)AndroidJSONTools.convertParamsToMap(data.toString()));
                                        i.putExtras(bundle);
                                        listener.app.sendBroadcast(i, "android.permission.RECEIVE_TEACHER_BROADCAST");
                                }



                        }  else if (action.equals("GXTeaStartSelTWToStu")) {
                                // The same two-broadcast pattern as the question start, with
                                // activity "chosen" and the same content-based type.
                                Intent i = new Intent(action);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("info_map", (HashMap)AndroidJSONTools.convertParamsToMap(data.toString()));
                                i.putExtras(bundle);
                                listener.app.sendBroadcast(i, "android.permission.RECEIVE_TEACHER_BROADCAST");

                                HashMap map=(HashMap)AndroidJSONTools.convertParamsToMap(data.toString());
                                Intent startedIntent = new Intent("TeaActivityStarted");
                                Bundle startedBundle=new Bundle();
                                HashMap info=new HashMap();
                                info.put("activity", "chosen");
                                if (map.containsKey("content")){
                                        info.put("type", "screenShot");
                                }else {
                                        info.put("type", "freedom");
                                }
                                startedBundle.putSerializable("info_map", info);
                                startedIntent.putExtras(startedBundle);
                                listener.app.sendBroadcast(startedIntent, "android.permission.RECEIVE_TEACHER_BROADCAST");

                        }  else if (action.equals("GXTeaStartQDToStu")) {
                                // Answer start also sends two broadcasts, but its
                                // TeaActivityStarted map has only activity=answer and no type key.
                                Intent i = new Intent(action);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("info_map", (HashMap)AndroidJSONTools.convertParamsToMap(data.toString()));
                                i.putExtras(bundle);
                                listener.app.sendBroadcast(i, "android.permission.RECEIVE_TEACHER_BROADCAST");


                                Intent startedIntent = new Intent("TeaActivityStarted");
                                Bundle startedBundle=new Bundle();
                                HashMap info=new HashMap();
                                info.put("activity", "answer");
                                startedBundle.putSerializable("info_map", info);
                                startedIntent.putExtras(startedBundle);
                                listener.app.sendBroadcast(startedIntent, "android.permission.RECEIVE_TEACHER_BROADCAST");

                        }  else if (action.equals("GXHDStuAnswerQD")) {
                                // The student answer is forwarded under its own name, whether or
                                // not an answer screen is open.
                                Intent i = new Intent(action);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("info_map", (HashMap)AndroidJSONTools.convertParamsToMap(data.toString()));
                                i.putExtras(bundle);
                                listener.app.sendBroadcast(i, "android.permission.RECEIVE_TEACHER_BROADCAST");


                        }  else if (action.equals("GXTeaStartPhotoWallToStu")) {
                                // Photo wall start sends the parsed payload, then
                                // TeaActivityStarted with activity=photoWall and no type.
                                Intent i = new Intent(action);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("info_map", (HashMap)AndroidJSONTools.convertParamsToMap(data.toString()));
                                i.putExtras(bundle);
                                listener.app.sendBroadcast(i, "android.permission.RECEIVE_TEACHER_BROADCAST");



                                Intent startedIntent = new Intent("TeaActivityStarted");
                                Bundle startedBundle=new Bundle();
                                HashMap info=new HashMap();
                                info.put("activity", "photoWall");
                                startedBundle.putSerializable("info_map", info);
                                startedIntent.putExtras(startedBundle);
                                listener.app.sendBroadcast(startedIntent, "android.permission.RECEIVE_TEACHER_BROADCAST");

                        }  else if (action.equals("GXHDStuPhotowallNeedAll")) {
                                // Forwarded only while a PhotoWallActivity instance exists, like
                                // the question variant above.
                                if (PhotoWallActivity.getInstance_2() != null) {
                                        Intent i = new Intent(action);
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("info_map", (HashMap)AndroidJSONTools.convertParamsToMap(data.toString()));
                                        i.putExtras(bundle);
                                        listener.app.sendBroadcast(i, "android.permission.RECEIVE_TEACHER_BROADCAST");
                                }




                        }  else if (action.equals("GXTeaStartCQToStu")) {
                                // Ignores the payload and sends only TeaActivityStarted with
                                // activity=extract.
                                Intent startedIntent = new Intent("TeaActivityStarted");
                                Bundle startedBundle=new Bundle();
                                HashMap info=new HashMap();
                                info.put("activity", "extract");
                                startedBundle.putSerializable("info_map", info);
                                startedIntent.putExtras(startedBundle);
                                listener.app.sendBroadcast(startedIntent, "android.permission.RECEIVE_TEACHER_BROADCAST");
                        }  else if (action.equals("GXTeaEndTWToStu")) {
                                // Ending a question activity needs an hdId. Without one, nothing
                                // is sent.
                                HashMap map=(HashMap)AndroidJSONTools.convertParamsToMap(data.toString());
                                if (map.containsKey("hdId")){
                                        String hid=map.get("hdId").toString();
                                        if (QuestionActivity.getInstance_2()!=null){
                                                // If the open question screen's hid equals the
                                                // payload's hdId, the end action itself is
                                                // broadcast. Otherwise, or when no screen is open, a
                                                // generic TeaActivityEnd goes out. For example, hdId
                                                // "7" with an open screen whose hid is "5" sends
                                                // TeaActivityEnd. A null hid throws here.
                                                if (QuestionActivity.getInstance_2().hid.equals(hid)){
                                                        //结束提问
                                                        Intent i = new Intent(action);
                                                        listener.app.sendBroadcast(i, "android.permission.RECEIVE_TEACHER_BROADCAST");
                                                }else {
                                                        //结束其他的
                                                        Intent endIntent = new Intent("TeaActivityEnd");
                                                        // TeaActivityEnd carries an empty info_map, so
                                                        // receivers cannot tell from the Intent which
                                                        // activity ended.
                                                        Bundle endBundle=new Bundle();
                                                        HashMap info=new HashMap();
                                                        endBundle.putSerializable("info_map", info);
                                                        endIntent.putExtras(endBundle);
                                                        listener.app.sendBroadcast(endIntent, "android.permission.RECEIVE_TEACHER_BROADCAST");
                                                }
                                        }else {
                                                //结束其他的
                                                Intent endIntent = new Intent("TeaActivityEnd");
                                                Bundle endBundle=new Bundle();
                                                HashMap info=new HashMap();
                                                endBundle.putSerializable("info_map", info);
                                                endIntent.putExtras(endBundle);
                                                listener.app.sendBroadcast(endIntent, "android.permission.RECEIVE_TEACHER_BROADCAST");
                                        }

                                }
                        }  else if (action.equals("GXTeaEndSelTWToStu")) {
                                // Same matching rule for the chosen activity, looked up through
                                // ChosenActivity.getCurrentInstance.
                                HashMap map=(HashMap)AndroidJSONTools.convertParamsToMap(data.toString());
                                if (map.containsKey("hdId")){
                                        String hid=map.get("hdId").toString();
                                        if (ChosenActivity.getCurrentInstance()!=null){
                                                if (ChosenActivity.getCurrentInstance().hid.equals(hid)){
                                                        //结束提问
                                                        Intent i = new Intent(action);
                                                        listener.app.sendBroadcast(i, "android.permission.RECEIVE_TEACHER_BROADCAST");
                                                }else {
                                                        //结束其他的
                                                        Intent endIntent = new Intent("TeaActivityEnd");
                                                        Bundle endBundle=new Bundle();
                                                        HashMap info=new HashMap();
                                                        endBundle.putSerializable("info_map", info);
                                                        endIntent.putExtras(endBundle);
                                                        listener.app.sendBroadcast(endIntent, "android.permission.RECEIVE_TEACHER_BROADCAST");
                                                }
                                        }else {
                                                //结束其他的
                                                Intent endIntent = new Intent("TeaActivityEnd");
                                                Bundle endBundle=new Bundle();
                                                HashMap info=new HashMap();
                                                endBundle.putSerializable("info_map", info);
                                                endIntent.putExtras(endBundle);
                                                listener.app.sendBroadcast(endIntent, "android.permission.RECEIVE_TEACHER_BROADCAST");
                                        }

                                }

                        }  else if (action.equals("GXTeaEndQDToStu")) {
                                // Same matching rule for the answer activity, looked up through
                                // AnswerActivity.getCurrentInstance.
                                HashMap map=(HashMap)AndroidJSONTools.convertParamsToMap(data.toString());
                                if (map.containsKey("hdId")){
                                        String hid=map.get("hdId").toString();
                                        if (AnswerActivity.getCurrentInstance()!=null){
                                                if (AnswerActivity.getCurrentInstance().hid.equals(hid)){
                                                        //结束提问
                                                        Intent i = new Intent(action);
                                                        listener.app.sendBroadcast(i, "android.permission.RECEIVE_TEACHER_BROADCAST");
                                                }else {
                                                        //结束其他的
                                                        Intent endIntent = new Intent("TeaActivityEnd");
                                                        Bundle endBundle=new Bundle();
                                                        HashMap info=new HashMap();
                                                        endBundle.putSerializable("info_map", info);
                                                        endIntent.putExtras(endBundle);
                                                        listener.app.sendBroadcast(endIntent, "android.permission.RECEIVE_TEACHER_BROADCAST");
                                                }
                                        }else {
                                                //结束其他的
                                                Intent endIntent = new Intent("TeaActivityEnd");
                                                Bundle endBundle=new Bundle();
                                                HashMap info=new HashMap();
                                                endBundle.putSerializable("info_map", info);
                                                endIntent.putExtras(endBundle);
                                                listener.app.sendBroadcast(endIntent, "android.permission.RECEIVE_TEACHER_BROADCAST");
                                        }

                                }
                        } else if (action.equals("GXTeaEndPhotoWallToStu")) {
                                // Same matching rule for the photo wall, looked up through
                                // PhotoWallActivity.getInstance_2.
                                HashMap map=(HashMap)AndroidJSONTools.convertParamsToMap(data.toString());
                                if (map.containsKey("hdId")){
                                        String hid=map.get("hdId").toString();
                                        if (PhotoWallActivity.getInstance_2()!=null){
                                                if (PhotoWallActivity.getInstance_2().hid.equals(hid)){
                                                        //结束提问
                                                        Intent i = new Intent(action);
                                                        listener.app.sendBroadcast(i, "android.permission.RECEIVE_TEACHER_BROADCAST");
                                                }else {
                                                        //结束其他的
                                                        Intent endIntent = new Intent("TeaActivityEnd");
                                                        Bundle endBundle=new Bundle();
                                                        HashMap info=new HashMap();
                                                        endBundle.putSerializable("info_map", info);
                                                        endIntent.putExtras(endBundle);
                                                        listener.app.sendBroadcast(endIntent, "android.permission.RECEIVE_TEACHER_BROADCAST");
                                                }
                                        }else {
                                                //结束其他的
                                                Intent endIntent = new Intent("TeaActivityEnd");
                                                Bundle endBundle=new Bundle();
                                                HashMap info=new HashMap();
                                                endBundle.putSerializable("info_map", info);
                                                endIntent.putExtras(endBundle);
                                                listener.app.sendBroadcast(endIntent, "android.permission.RECEIVE_TEACHER_BROADCAST");
                                        }

                                }
                        }  else if (action.equals("GXTeaEndCQToStu")) {


                                // Ending the extract activity ignores the payload and checks no
                                // hdId; it always sends the generic TeaActivityEnd.
                                Intent endIntent = new Intent("TeaActivityEnd");
                                Bundle endBundle=new Bundle();
                                HashMap info=new HashMap();
                                endBundle.putSerializable("info_map", info);
                                endIntent.putExtras(endBundle);
                                listener.app.sendBroadcast(endIntent, "android.permission.RECEIVE_TEACHER_BROADCAST");

                        } else if (action.equals("SERVER_SEND_SCREENSHOT")) {

                                // The screenshot payload is parsed and forwarded under its own
                                // name.
                                Intent i = new Intent(action);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("info_map", (HashMap)AndroidJSONTools.convertParamsToMap(data.toString()));
                                i.putExtras(bundle);
                                listener.app.sendBroadcast(i, "android.permission.RECEIVE_TEACHER_BROADCAST");



                        } else if (action.equals("SERVER_MSGINFO_SEND_FILELIST")) {

                                // The file list is parsed and forwarded under its own name.
                                Intent i = new Intent(action);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("info_map", (HashMap)AndroidJSONTools.convertParamsToMap(data.toString()));
                                i.putExtras(bundle);

                                listener.app.sendBroadcast(i, "android.permission.RECEIVE_TEACHER_BROADCAST");


                        }  else if (action.equals("GXHDStuGetAllHD")) {
                                // The full activity list is forwarded under its own name.
                                Intent i = new Intent(action);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("info_map", (HashMap)AndroidJSONTools.convertParamsToMap(data.toString()));
                                i.putExtras(bundle);
                                listener.app.sendBroadcast(i, "android.permission.RECEIVE_TEACHER_BROADCAST");

                        } else if (action.equals("GXHDStuGetONEHDINFO")) {
                                // Stays null unless a label below matches. The null test after the
                                // lookup turns an unmatched label or a missing hdId into an early
                                // return with no broadcast.
                                Intent intent=null;
                                HashMap map=(HashMap)AndroidJSONTools.convertParamsToMap(data.toString());
                                if (map.containsKey("hdId")){
                                        // The hdId is looked up in MainActivityLog.hdList. An id
                                        // with no entry returns null, toString throws, and the
                                        // catch handler logs it.
                                        String hd=MainActivityLog.hdList.get(map.get("hdId").toString()).toString();
                                        // Labels are grouped into four log views: the first two
                                        // labels open ShowListLog, the next two ShowChosenLog, the
                                        // next two ShowQuestionLog, and the last ShowPhotoWallLog.
                                        if (hd.equals("抢答")||hd.equals("抽取")){
                                                intent=new Intent("ShowListLog");
                                        }else if (hd.equals("自由选择")||hd.equals("截屏选择")){
                                                intent=new Intent("ShowChosenLog");
                                        }else if (hd.equals("自由提问")||hd.equals("截屏提问")){
                                                intent=new Intent("ShowQuestionLog");
                                        }else if (hd.equals("照片墙")){
                                                intent=new Intent("ShowPhotoWallLog");
                                        }
                                }
                                if (intent == null) {
                                        return;
                                }

                                Bundle bundle = new Bundle();
                                // The whole parsed map, including hdId, travels with whichever log
                                // Intent was chosen.
                                bundle.putSerializable("info_map", map);
                                intent.putExtras(bundle);
                                listener.app.sendBroadcast(intent, "android.permission.RECEIVE_TEACHER_BROADCAST");
                        } else if(action.equals("SendPhotoWallCanOpen")){
                                Intent i = new Intent(action);
                                Bundle bundle = new Bundle();
                                // Forwarded under its own name with the parsed payload.
                                bundle.putSerializable("info_map", (HashMap)AndroidJSONTools.convertParamsToMap(data.toString()));;
                                i.putExtras(bundle);
                                listener.app.sendBroadcast(i, "android.permission.RECEIVE_TEACHER_BROADCAST");
                        } else if(action.equals("TeaCoursewareCheck")){

                                // Starts with the incoming name and is replaced when "from" is
                                // "home" or "select". For example, {"from":"home"} goes out as
                                // TeaCoursewareCheckFromHome and {"from":"other"} as
                                // TeaCoursewareCheck. A non-String "from" fails the cast.
                                Intent i = new Intent(action);
                                Bundle bundle = new Bundle();
                                HashMap map=(HashMap)AndroidJSONTools.convertParamsToMap(data.toString());
                                bundle.putSerializable("info_map", map);

                                if (map.containsKey("from")&&((String)(map.get("from"))).equals("home")){
                                        i=new Intent("TeaCoursewareCheckFromHome");
                                }else if (map.containsKey("from")&&((String)(map.get("from"))).equals("select")){
                                        i=new Intent("TeaCoursewareCheckFromSelect");
                                }
                                // The bundle was filled before the Intent was chosen, so it is
                                // attached to whichever Intent won.
                                i.putExtras(bundle);
                                listener.app.sendBroadcast(i, "android.permission.RECEIVE_TEACHER_BROADCAST");

                        } else if(action.equals("TeaCoursewareSet")){

                                Intent i = new Intent(action);
                                Bundle bundle = new Bundle();
                                // The courseware set reply is parsed and forwarded under its own
                                // name.
                                bundle.putSerializable("info_map", (HashMap)AndroidJSONTools.convertParamsToMap(data.toString()));;
                                i.putExtras(bundle);
                                listener.app.sendBroadcast(i, "android.permission.RECEIVE_TEACHER_BROADCAST");

                        }  else if(action.equals("SendNeedUsersToPlate")){
                                Intent i = new Intent(action);
                                Bundle bundle = new Bundle();
                                // Forwarded under its own name with the parsed payload.
                                bundle.putSerializable("info_map", (HashMap)AndroidJSONTools.convertParamsToMap(data.toString()));;
                                i.putExtras(bundle);
                                listener.app.sendBroadcast(i, "android.permission.RECEIVE_TEACHER_BROADCAST");

                        } else if(action.equals("TeaCoursewareGet")){

                                Intent i = new Intent(action);
                                Bundle bundle = new Bundle();
                                // The courseware get reply follows the same parse-and-forward
                                // pattern.
                                bundle.putSerializable("info_map", (HashMap)AndroidJSONTools.convertParamsToMap(data.toString()));;
                                i.putExtras(bundle);
                                listener.app.sendBroadcast(i, "android.permission.RECEIVE_TEACHER_BROADCAST");

                        }
                        else if (action.equals("GXTpStartOne")||action.equals("GXTpEnd")||action.equals("GXTpStartAll")) {

                                // Three vote actions share this branch; each goes out under the
                                // name that arrived.
                                Intent i = new Intent(action);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("info_map", (HashMap)AndroidJSONTools.convertParamsToMap(data.toString()));;
                                i.putExtras(bundle);
                                listener.app.sendBroadcast(i, "android.permission.RECEIVE_TEACHER_BROADCAST");

                        }
                        else if (action.equals("WhiteLoginOverHasExit")) {
                                // Same steps as WhiteLoginOver, including the identical log text,
                                // but the broadcast uses the incoming action name instead of
                                // TEACHER_ALERT_DISLOGOUT.
                                if (CollegeApp.clientJsonOf(listener.app) != null) {
                                        CollegeApp.clientJsonOf(listener.app).heartbeatStartStop(false);
                                }
                                ErrorUtility.writeLog("TEACHER_DISCONNECTED retry failed ");
                                Intent i = new Intent(action);
                                listener.app.sendBroadcast(i, "android.permission.RECEIVE_TEACHER_BROADCAST");
                        }
                        else if (action.equals("SendOpenActivateResult")) {
                                Intent i = new Intent(action);
                                Bundle bundle = new Bundle();
                                // Forwarded under its own name with the parsed payload.
                                bundle.putSerializable("info_map", (HashMap)AndroidJSONTools.convertParamsToMap(data.toString()));
                                i.putExtras(bundle);
                                listener.app.sendBroadcast(i, "android.permission.RECEIVE_TEACHER_BROADCAST");
                        }
                        else if (action.equals("TeaGetTwoScreenImg")) {
                                Intent i = new Intent(action);
                                Bundle bundle = new Bundle();
                                // The two-screen image reply is parsed and forwarded under its own
                                // name.
                                bundle.putSerializable("info_map", (HashMap)AndroidJSONTools.convertParamsToMap(data.toString()));
                                i.putExtras(bundle);
                                listener.app.sendBroadcast(i, "android.permission.RECEIVE_TEACHER_BROADCAST");
                        }
                        else if (action.equals("TeaCheckManagerContentIsOpen")) {
                                Intent i = new Intent(action);
                                Bundle bundle = new Bundle();
                                // Forwarded under its own name with the parsed payload.
                                bundle.putSerializable("info_map", (HashMap)AndroidJSONTools.convertParamsToMap(data.toString()));
                                i.putExtras(bundle);
                                listener.app.sendBroadcast(i, "android.permission.RECEIVE_TEACHER_BROADCAST");
                        }
                        else if (action.equals("TeaCheckActivityIsLiving")) {
                                Intent i = new Intent(action);
                                Bundle bundle = new Bundle();
                                // The activity-alive check reply is forwarded under its own name
                                // with the parsed payload.
                                bundle.putSerializable("info_map", (HashMap)AndroidJSONTools.convertParamsToMap(data.toString()));
                                i.putExtras(bundle);
                                listener.app.sendBroadcast(i, "android.permission.RECEIVE_TEACHER_BROADCAST");
                        }
                        else if (action.equals("loginStatus")) {
                                Intent i = new Intent(action);
                                Bundle bundle = new Bundle();
                                // The login status is parsed and forwarded under its own name.
                                bundle.putSerializable("info_map", (HashMap)AndroidJSONTools.convertParamsToMap(data.toString()));
                                i.putExtras(bundle);
                                listener.app.sendBroadcast(i, "android.permission.RECEIVE_TEACHER_BROADCAST");
                        }
                        else if (action.equals("ZHJTVersionCheckProjectionModel")) {
                                Intent i = new Intent(action);
                                Bundle bundle = new Bundle();
                                // The projection model check is forwarded under its own name with
                                // the parsed payload.
                                bundle.putSerializable("info_map", (HashMap)AndroidJSONTools.convertParamsToMap(data.toString()));
                                i.putExtras(bundle);
                                listener.app.sendBroadcast(i, "android.permission.RECEIVE_TEACHER_BROADCAST");
                        }

                        else if (action.equals("ZHJTVersionCheckProjectionEnable")) {
                                // Broadcast only when the payload has a "from" key; otherwise
                                // nothing is sent. The value picks one of three suffixed names,
                                // and an unrecognised value keeps the incoming name. For example,
                                // {"from":"note"} goes out as
                                // ZHJTVersionCheckProjectionEnableFromNote and {"from":"x"} as
                                // ZHJTVersionCheckProjectionEnable.
                                HashMap map = (HashMap)AndroidJSONTools.convertParamsToMap(data.toString());
                                Intent i = new Intent(action);
                                if (map.containsKey("from")){
                                        String from=(String) map.get("from");
                                        if (from.equals("screenshot")){
                                                i=new Intent("ZHJTVersionCheckProjectionEnableFromScreenShot");
                                        }else if (from.equals("note")){
                                                i=new Intent("ZHJTVersionCheckProjectionEnableFromNote");
                                        }else if (from.equals("photo")){
                                                i=new Intent("ZHJTVersionCheckProjectionEnableFromPhoto");
                                        }
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("info_map", map);
                                        i.putExtras(bundle);
                                        listener.app.sendBroadcast(i, "android.permission.RECEIVE_TEACHER_BROADCAST");
                                }
                        }
                        else if (action.equals("TeaYJDialogHasOpen")) {
                                Intent i = new Intent(action);
                                Bundle bundle = new Bundle();
                                // The dialog state is forwarded under its own name with the parsed
                                // payload.
                                bundle.putSerializable("info_map", (HashMap)AndroidJSONTools.convertParamsToMap(data.toString()));
                                i.putExtras(bundle);
                                listener.app.sendBroadcast(i, "android.permission.RECEIVE_TEACHER_BROADCAST");
                        }
                        else if (action.equals("TeaGetTeamWorkList")) {
                                Intent i = new Intent(action);
                                Bundle bundle = new Bundle();
                                // The team work list is parsed and forwarded under its own name.
                                bundle.putSerializable("info_map", (HashMap)AndroidJSONTools.convertParamsToMap(data.toString()));
                                i.putExtras(bundle);
                                listener.app.sendBroadcast(i, "android.permission.RECEIVE_TEACHER_BROADCAST");
                        }
                        else if (action.equals("TeaSetTeamWorkStatusShowOrHiden")) {

                                // The comparison is exact and case-sensitive: only the text "True"
                                // gives TeaSetTeamWorkStatusShow, while "true", "False" or
                                // anything else gives TeaSetTeamWorkStatusHiden.
                                Intent i = new Intent(
                                        data.toString().equals("True")?
                                                "TeaSetTeamWorkStatusShow": "TeaSetTeamWorkStatusHiden");
                                Bundle bundle = new Bundle();
                                // The info_map is an empty map rather than null, so receivers can
                                // read it without a null test.
                                bundle.putSerializable("info_map", new HashMap());
                                i.putExtras(bundle);
                                listener.app.sendBroadcast(i, "android.permission.RECEIVE_TEACHER_BROADCAST");
                        }
                        else if (data instanceof String) {

                                // Fallback for any action not matched above whose payload is a
                                // String: the text is parsed as a list and broadcast under the
                                // incoming action. A non-String payload with an unknown action
                                // produces nothing. A new action must be handled above this
                                // branch, or it ends up here.
                                Intent i = new Intent(action);
                                Bundle bundle = new Bundle();

                                HashMap<String, List<Map<String, String>>> splitMessages = new HashMap<String, List<Map<String, String>>>();
                                // The parsed list is always stored under "classlist", whatever the
                                // action. For example, an unlisted action with payload "[{...}]"
                                // reaches receivers as {classlist=[{...}]}.
                                List temp = AndroidJSONTools.converParamsToList(data.toString());
                                splitMessages.put("classlist", temp);
                                bundle.putSerializable("info_map", splitMessages);
                                i.putExtras(bundle);
                                listener.app.sendBroadcast(i, "android.permission.RECEIVE_TEACHER_BROADCAST");
                        }


                } catch (Throwable e) {
                        // Catches every Throwable from the branches above and writes it to the
                        // error log. The thread then ends without retrying or sending any further
                        // broadcast.
                        ErrorUtility.writeErrorLog(e);
                }
        }

}
