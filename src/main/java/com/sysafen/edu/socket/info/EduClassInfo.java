/*
 * Holds one class: its name, teacher, student list and named groups, with Gson keys shortened to
 * single letters and Java serialization for transfer. Groups store member ids as strings, and
 * getGroupMembers resolves them back to students through findUser, which matches on the student's
 * id. Equality and hash use only the name. findUser, getGroupMembers and getEduTeamInfoByName
 * return null instead of throwing when the lists or the key are null.
 */
package com.sysafen.edu.socket.info;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class EduClassInfo implements Serializable {

    private static final long serialVersionUID = 4064693836056338875L;

    @SerializedName("N")
    private String name;

    @SerializedName("T")
    public EduUserInfo teacher;

    @SerializedName("S")
    public List<EduUserInfo> studentList;

    // 维护属性，不需要传输到服务端的属性
    private transient Map<String, EduUserInfo> userInfos = new HashMap<String, EduUserInfo>();

    /**
     * Not transient, so groups travel with the class under key G.
     */
    @SerializedName("G")
    private List<EduTeamInfo> teamInfos = new ArrayList<EduTeamInfo>();

    public EduClassInfo() {
    }

    public EduClassInfo(String name) {
        super();
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public EduUserInfo getTeacher() {
        return teacher;
    }

    public void setTeacher(EduUserInfo teacher) {
        this.teacher = teacher;
    }

    public List<EduUserInfo> getStudentList() {
        return studentList;
    }

    public void setStudentList(List<EduUserInfo> studentList) {
        this.studentList = studentList;
    }

    /**
     * Rebuilds the map from studentList on every call, keyed by id, and leaves out the teacher. A
     * later student with the same id replaces an earlier one. The same map instance is cleared and
     * refilled each time, so a map kept from an earlier call changes too.
     */
    public Map<String, EduUserInfo> getUserInfos() {
        if (userInfos == null) {
            userInfos = new HashMap<String, EduUserInfo>();
        }
        userInfos.clear();
        if (studentList != null) {
            for (EduUserInfo user : studentList) {
                userInfos.put(user.getId(), user);
            }
        }
        return userInfos;
    }

    /**
     * Hash and equals use only name, so two instances with the same name but different students
     * count as equal, for example in a set.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((name == null) ? 0 : name.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        EduClassInfo other = (EduClassInfo) obj;
        if (name == null) {
            if (other.name != null)
                return false;
        } else if (!name.equals(other.name))
            return false;
        return true;
    }

    /**
     * Recreates an empty list if the field was set to null, so callers get a list rather than
     * null.
     */
    public List<EduTeamInfo> getTeamInfos() {
        if (teamInfos == null) {
            teamInfos = new ArrayList<EduTeamInfo>();
        }
        return teamInfos;
    }

    public void setTeamInfos(List<EduTeamInfo> teamInfos) {
        this.teamInfos = teamInfos;
    }

    public void updateTeamers() {
 }

    
    private Collection<String> getTeamerNames() {
        Collection<String> names = new Vector<String>();
        for (EduTeamInfo team : teamInfos) {
            names.add(team.getTeamer());
        }
        return names;
    }

    /**
     * @func 找到对应ID的学生
     * @param nickName
     */
    public EduUserInfo findUser(String nickName) {
        Iterator<EduUserInfo> iterator;
        if ((this.studentList != null) && (this.studentList.size() != 0)
                && (nickName != null)) {
            iterator = this.studentList.iterator();
            EduUserInfo userInfo = null;
            while (iterator.hasNext()) {
                userInfo = iterator.next();
                if (!nickName.equals(userInfo.getId()))
                    continue;
                return userInfo;
            }
        }
        return null;
    }

    /**
     * Uses the first group with this name and resolves each member id through findUser, dropping
     * ids with no matching student; for example, members [a, b, x] with students a and b give two
     * users. Returns null when no group matches or the group's member list is null.
     */
    public List<EduUserInfo> getGroupMembers(String groupName) {
        if ((teamInfos == null) || (teamInfos.size() == 0)
                || (groupName == null)) {
            return null;
        }

        for (EduTeamInfo teamInfo : teamInfos) {
            if (!groupName.equals(teamInfo.getName())) {
                continue;
            }
            List<String> members = teamInfo.getMembers();
            if (members == null)
                return null;
            List<EduUserInfo> groupMembers = new ArrayList<EduUserInfo>();
            for (String member : members) {
                if (findUser(member) != null) {
                    groupMembers.add(findUser(member));
                }
            }
            return groupMembers;
        }
        return null;
    }

    public EduTeamInfo getEduTeamInfoByName(String groupName) {
        if ((teamInfos == null) || (teamInfos.size() == 0)
                || (groupName == null)) {
            return null;
        }
        for (EduTeamInfo teamInfo : teamInfos) {
            if (!groupName.equals(teamInfo.getName())) {
                continue;
            }
            return teamInfo;
        }
        return null;
    }

    /**
     * Returns false for a name that isContainsGroup already finds. Otherwise it appends a new
     * group that stores the given list itself, not a copy, and leaves the team leader unset.
     */
    public boolean addEduTeamInfo(String groupName, List<String> members,
            String paramString2) {
        if (isContainsGroup(groupName)) {
            return false;
        }
        if (teamInfos == null) {
            teamInfos = new ArrayList<EduTeamInfo>();
        }
        EduTeamInfo teamInfo = new EduTeamInfo();
        teamInfo.setName(groupName);
        teamInfo.setMembers(members);
        teamInfos.add(teamInfo);
        return true;
    }

    public boolean isContainsGroup(String groupName) {
        if ((teamInfos == null) || (teamInfos.size() == 0)
                || (groupName == null)) {
            return false;
        }
        for (EduTeamInfo teamInfo : teamInfos) {
            if (!groupName.equals(teamInfo.getName())) {
                continue;
            }
            return true;
        }
        return false;
    }

    /**
     * Keeps names unique: if a group with this name already exists, that instance is returned and
     * the argument is not added, so callers should use the returned object.
     */
    public EduTeamInfo addTeam(EduTeamInfo team) {
        EduTeamInfo current = findTeam(team.getName());
        if (current != null)
            return current;
        teamInfos.add(team);
        return team;
    }

    /**
     * name must be non-null because equals is called on it; delTeam checks this before calling.
     */
    public EduTeamInfo findTeam(String name) {
        for (EduTeamInfo team : teamInfos) {
            if (name.equals(team.getName())) {
                return team;
            }
        }
        return null;
    }

    public void delTeam(String name) {
        // 按名称找到分组后再移除
        EduTeamInfo team = name == null ? null : findTeam(name);
        if (team != null) {
            // List.remove uses equals, which compares names, so it removes the first group with
            // this name.
            teamInfos.remove(team);
        }
    }

}
