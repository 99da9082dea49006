/*
 * Client-side online-mode state: the current user and teacher, an uncommitted-test flag, the last
 * server key and the last paper id and timestamp. isNewServer and setTestUpdate each compare the
 * incoming value with the stored one and then store the incoming value, so each answer depends on
 * the call before it.
 */
package com.sysafen.edu.socket.service;

import com.sysafen.edu.socket.info.EduUserInfo;

/**
 * 处理服务端和客户端相关在线模式数据处理的判断
 */
public class UsersOnlineHandle {
    private EduUserInfo currentUser;
    private EduUserInfo currentTeacher;
    private boolean hasUncommittedTest;
    private boolean testUpdate;
    /**
     * -1 together with a null paperTimeStamp means no paper has been seen yet.
     */
    private int paperId = -1;

    public void setCurrentUser(EduUserInfo currentUser) {
        this.currentUser = currentUser;
    }

    public boolean isHasUncommittedTest() {
        return hasUncommittedTest;
    }

    public void setHasUncommittedTest(boolean hasUncommittedTest) {
        this.hasUncommittedTest = hasUncommittedTest;
    }

    /**
     * Returns the current user's real name whatever name is passed; throws NullPointerException if
     * setCurrentUser was never called.
     */
    public String getUserRealName(String userName) {
        return this.currentUser.getRealName();
    }

    public EduUserInfo getCurrentTeacher() {
        return currentTeacher;
    }

    public void setCurrentTeacher(EduUserInfo curTeacherInfo) {
        currentTeacher = curTeacherInfo;
    }

    public EduUserInfo getCurrentUser() {
        return this.currentUser;
    }

    public String getPaperTimeStamp() {
        return paperTimeStamp;
    }

    public void setPaperTimeStamp(String paperTimeStamp) {
        this.paperTimeStamp = paperTimeStamp;
    }

    private String serverKey;
    private String paperTimeStamp;

    public void clearData() {
    }

    /**
     * Only the matching current user gains a commend; the count is a short, so 32767 plus one
     * wraps to -32768. A null userName throws.
     */
    public void admireOneStudent(String userName) {
        if (userName.equals(currentUser.getUserName())) {
            currentUser.setCommend((short) (currentUser.getCommend() + 1));
        }
    }

    /**
     * Returns false only when both keys are non-null and equal, i.e. the same server again. In every
     * case the stored key ends equal to the argument.
     */
    public boolean isNewServer(String serverKey) {
        boolean isNew = true;
        if (this.serverKey == null || serverKey == null) {
            this.serverKey = serverKey;
        } else if (serverKey.equals(this.serverKey)) {
            isNew = false;
        } else {
            this.serverKey = serverKey;
        }
        return isNew;
    }

    public boolean isTestUpdate() {
        return testUpdate;
    }

    public void setTestUpdate(int paperId, String paperTimeStamp) {
        System.out.println("paperTimeStamp = " + paperTimeStamp);
        // Example: stored (7, "a") then call (7, "a") gives false, while (8, "a") or (7, "b")
        // gives true. A null incoming timestamp against a stored one gives true and stores null,
        // so the next call is also true.
        if (((this.paperId == -1) && (this.paperTimeStamp == null))
                || (this.paperId != paperId)
                || (this.paperTimeStamp == null)
                || (!this.paperTimeStamp.equals(paperTimeStamp))
                ) {
            this.testUpdate = true;
        } else {
            this.testUpdate = false;
        }
        this.paperTimeStamp = paperTimeStamp;
        this.paperId = paperId;
    }
}
