/*
 * Describes one group: its name, leader and a list of member user names, with short Gson keys,
 * plus an index, a temporary flag and screen-side state kept out of serialization. Members are
 * plain strings taken from EduUserInfo.getUserName, which returns the user's id, so
 * EduClassInfo.findUser can map them back to students. Equality and hash compare only the name.
 */
package com.sysafen.edu.socket.info;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class EduTeamInfo implements Serializable {

    private static final long serialVersionUID = 1087237703540875910L;
    public static final String TEAMER = "组长";
    @SerializedName("N")
    private String name;
    @SerializedName("L")
    private String teamer;
    @SerializedName("M")
    private List<String> members = new ArrayList<String>();
    /**
     * Stays -1 until a position is given. It has no Gson annotation, so its JSON key is the field
     * name.
     */
    private Integer index = -1;
    private transient boolean isNoTeam;// 未分组

    private boolean isTemp;

    /**
     * Transient like isNoTeam, so an instance restored by Java deserialization has null here and
     * false there, because initializers of transient fields are not rerun.
     */
    private transient TeamCtrlStateInfo teamCtrlStateInfo = new TeamCtrlStateInfo();

    public EduTeamInfo() {
    }

    public EduTeamInfo(String name, String teamer) {
        super();
        this.name = name;
        this.teamer = teamer;
    }

    public EduTeamInfo(String name, List<String> members) {
        super();
        this.name = name;
        this.members = members;
    }

    public EduTeamInfo(String name, List<String> members, String teamer) {
        super();
        this.name = name;
        this.members = members;
        this.teamer = teamer;
    }

    public EduTeamInfo(String name, List<String> members, String teamer,
            int index) {
        super();
        this.name = name;
        this.members = members;
        this.teamer = teamer;
        this.index = index;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTeamer() {
        return teamer;
    }

    public void setTeamer(String teamer) {
        this.teamer = teamer;
    }

    public List<String> getMembers() {
        return members;
    }

    public void setMembers(List<String> members) {
        this.members = members;
    }

    /**
     * Adds the user's name only if findMember does not already find it, so this path never creates
     * duplicates.
     */
    public void addMember(EduUserInfo member) {

        if (findMember(member.getUserName()) == null) {
            members.add(member.getUserName());
        }
    }

    public void removeMember(EduUserInfo member) {
        // Removes the first equal string; a name that is not in the list leaves it unchanged.
        members.remove(member.getUserName());
    }

    /**
     * userName must be non-null because equals is called on it; returns the stored string, or null
     * if there is no match.
     */
    public String findMember(String userName) {
        for (String user : members) {
            if (userName.equals(user)) {
                return user;
            }
        }
        return null;
    }

    public Integer getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    public EduTeamInfo clone() {
        EduTeamInfo obj = new EduTeamInfo();
        obj.setName(name);
        obj.setTeamer(teamer);        
        List<String> memberList = new ArrayList<String>();
        memberList.addAll(members);
        obj.setMembers(memberList);
        obj.index = index;
        obj.setTemp(isTemp);
        return obj;
    }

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
        EduTeamInfo other = (EduTeamInfo) obj;
        if (name == null) {
            if (other.name != null)
                return false;
        } else if (!name.equals(other.name))
            return false;
        return true;
    }

    public TeamCtrlStateInfo getTeamCtrlStateInfo() {
        return teamCtrlStateInfo;
    }

    public void setTeamCtrlStateInfo(TeamCtrlStateInfo teamCtrlStateInfo) {
        this.teamCtrlStateInfo = teamCtrlStateInfo;
    }

    public boolean isNoTeam() {
        return isNoTeam;
    }

    public void setNoTeam(boolean isNoTeam) {
        this.isNoTeam = isNoTeam;
    }

    public boolean isTemp() {
        return isTemp;
    }

    public void setTemp(boolean isTemp) {
        this.isTemp = isTemp;
    }

    /**
     * 分组控制状态
     */
    public static class TeamCtrlStateInfo {
        private boolean isSelected;
        private boolean isLearning;

        public boolean isSelected() {
            return isSelected;
        }

        public boolean isLearning() {
            return isLearning;
        }

        public void setSelected(boolean isSelected) {
            this.isSelected = isSelected;
        }

        public void setLearning(boolean isLearning) {
            this.isLearning = isLearning;
        }

    }

}
