/*
 * Serializable description of one team for client-server exchange: a name, one EduUserInfo held as
 * the teamer and a list of member EduUserInfo objects, all plain fields with getters and setters.
 */
package com.sysafen.edu.socket.info;

import java.io.Serializable;
import java.util.List;

/**
 * 小组信息表,用于服务器端和客户端之间的交互
 */
public class TeamViewInfo implements Serializable {

    private static final long serialVersionUID = -4348007863818955578L;

    private String name;
    private EduUserInfo teamer;
    private List<EduUserInfo> members;

    public TeamViewInfo() {
    }

    /**
     * Keeps the given list itself rather than a copy; nothing here checks whether the teamer also
     * appears in members.
     */
    public TeamViewInfo(String name, EduUserInfo teamer, List<EduUserInfo> members) {
        this.name = name;
        this.teamer = teamer;
        this.members = members;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public EduUserInfo getTeamer() {
        return teamer;
    }

    public void setTeamer(EduUserInfo teamer) {
        this.teamer = teamer;
    }

    public List<EduUserInfo> getMembers() {
        return members;
    }

    public void setMembers(List<EduUserInfo> members) {
        this.members = members;
    }
}
