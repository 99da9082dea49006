/*
 * Represents one user on the class network, serialized both by Java and by Gson with short keys.
 * Mode flags are stored as bits of an IntBits value, and the STATE_ constants give the bit
 * positions; for example, isBlankScreen tests bit 2 and setDemo sets or clears bit 3. Several
 * accessor pairs are aliases over one field: the id is also the user name, n is both name and real
 * name, i and p are the socket address and port, and c is the commend value.
 */
package com.sysafen.edu.socket.info;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class EduUserInfo implements Serializable {

    /**
     * Each constant is a bit index passed to IntBits, so a user can hold several states at once.
     */
    public static final int STATE_NORMAL = 0;// 正常状态
    public static final int STATE_SENT = 1;// 禁止发送信息
    public static final int STATE_BLACK = 2;// 黑屏状态
    public static final int STATE_PERFORM = 3;// 表演状态
    public static final int STATE_READING = 4;// 阅读状态
    public static final int STATE_SHOW = 5;// 展示状态
    public static final int STATE_MULTTEST = 6;// 多人测验中
    public static final int STATE_SINGLETEST = 7;// 单人测验中
    public static final int STATE_ONLINE = 8; // 上线
    public static final int STATE_ISTEAMER = 9; // 是否是组长
    public static final int STATE_SUBMIT = 10; // 学生是否提交了答案
    
    public static final int STATE_RAISE = 11;// 举手状态
    
    
    
    private static final long serialVersionUID = -1166919722083738458L;
    @SerializedName("I")
    private String id;
    @SerializedName("N")
    private String n;
    @SerializedName("SID")
    private String sid;

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    /**
     * A user counts as logged in exactly when a session id is set; setting sid to null makes this
     * false.
     */
    public boolean isActive() {// 是否在登录状态
        return sid != null;
    }

    @SerializedName("C")
    private short c;

    /**
     * No Gson annotation, so i and p use their field names as JSON keys.
     */
    private String i;

    private Integer p;
    
    @SerializedName("X")
    public boolean sex;
    
    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("id:").append(id);
        sb.append(", name:").append(n);
        sb.append(", ip:").append(i);
        sb.append(", port:").append(p);
        sb.append(", commend:").append(c);
        sb.append(", isActive:").append(isActive());
        sb.append(", isTeamer:").append(isTeamer());
        sb.append(", isBroadcast:").append(isBroadcast());
        sb.append(", isBlankScreen:").append(isBlankScreen());
        sb.append(", isDemo:").append(isDemo());
        sb.append(", isSubmit:").append(isSubmit());
        return sb.toString();
    }

    /**
     * Starts with every bit clear (V = 0), so every flag reads false.
     */
    @SerializedName("S")
    private IntBits state = new IntBits();

    public boolean isBroadcast() {
        // Uses bit 1, the same position that STATE_SENT names.
        return getState().intBits(1);
    }

    public synchronized void setBroadcast(boolean isBroadcast) {
        getState().setIntBits(1, isBroadcast);
    }

    /**
     * True if either test bit is set; for example, V = 128 has bit 7 (STATE_SINGLETEST) set, so
     * this returns true.
     */
    public boolean isTest() {
        return getState().intBits(STATE_MULTTEST)
                || getState().intBits(STATE_SINGLETEST);
    }

    public boolean isBlankScreen() {
        return getState().intBits(STATE_BLACK);
    }

    public void setBlankScreen(boolean isBlankScreen) {
        getState().setIntBits(STATE_BLACK, isBlankScreen);
    }

    public boolean isDemo() {
        return getState().intBits(STATE_PERFORM);
    }

    public void setDemo(boolean isDemo) {
        getState().setIntBits(STATE_PERFORM, isDemo);
    }

    public boolean isTeamer() {
        return false;
    }

    public void setTeamer(boolean isTeamer) {
    }

    public boolean isSubmit() {
        return getState().intBits(STATE_SUBMIT);
    }

    public void setSubmit(boolean isSubmit) {
        getState().setIntBits(STATE_SUBMIT, isSubmit);
    }
    
    // 举手
    public boolean isRaise() {
        return getState().intBits(STATE_RAISE);
    }

    public void setRaise(boolean isRaise) {
        getState().setIntBits(STATE_RAISE, isRaise);
    }

    public short getCommend() {
        return getC();
    }

    public void setCommend(short commend) {
        setC(commend);
    }

    /**
     * User name and id are the same field, so setUserName also changes what getId returns.
     */
    public String getUserName() {
        return id;
    }

    public void setUserName(String userName) {
        this.id = userName;
    }

    public String getRealName() {
        return n;
    }

    public void setRealName(String name) {
        this.n = name;
    }

    public String getSocketIP() {
        return i;
    }

    public void setSocketIP(String ip) {
        this.i = ip;
    }

    public Integer getSocketPort() {
        return p;
    }

    public void setSocketPort(Integer port) {
        this.p = port;
    }

    public String getName() {
        return n;
    }

    public void setName(String name) {
        this.n = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getN() {
        return n;
    }

    public void setN(String n) {
        this.n = n;
    }

    public String getI() {
        return i;
    }

    public void setI(String i) {
        this.i = i;
    }

    public Integer getP() {
        return p;
    }

    public void setP(Integer p) {
        this.p = p;
    }

    public short getC() {
        return c;
    }

    public void setC(short c) {
        this.c = c;
    }

    /**
     * Recreates an all-clear IntBits when state was set to null, so the flag accessors above never
     * dereference null.
     */
    public IntBits getState() {
        if (state == null) {
            state = new IntBits();
        }
        return state;
    }

    public void setState(IntBits state) {
        this.state = state;
    }

    public boolean isSex() {
        return sex;
    }

    public void setSex(boolean sex) {
        this.sex = sex;
    }

}
