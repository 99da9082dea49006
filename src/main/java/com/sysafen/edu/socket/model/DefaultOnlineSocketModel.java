/*
 * Holds the currently active teacher and class, each replaced through its setter.
 */
package com.sysafen.edu.socket.model;

import com.sysafen.edu.socket.info.EduClassInfo;
import com.sysafen.edu.socket.info.EduUserInfo;

public class DefaultOnlineSocketModel {


    private EduUserInfo currentActiveTeacher;
    private EduClassInfo currentActiveClassInfo;

    public EduUserInfo getCurrentActiveTeacher() {
        return currentActiveTeacher;
    }

    public void setCurrentActiveTeacher(EduUserInfo curTeacherInfo) {
        currentActiveTeacher = curTeacherInfo;
    }

    public EduClassInfo getCurrentActiveClassInfo() {
        return currentActiveClassInfo;
    }

    public void setCurrentActiveClassInfo(EduClassInfo currentActiveClassInfo) {
        this.currentActiveClassInfo = currentActiveClassInfo;
        // Recomputes the class's teamers as soon as it is stored, so a null argument throws
        // NullPointerException here instead of being kept.
        this.currentActiveClassInfo.updateTeamers();
    }

}
