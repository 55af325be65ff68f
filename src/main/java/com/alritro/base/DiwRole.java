/*
 * Holds a role's details for Channel.uploadRoleInfo, all kept as strings and set one by one
 * through setters. In H5ActivityTest the page's defaultDataJson carries exactly these fourteen
 * keys, and a report without roleId fails while the JSON is read. Only the server fields, role
 * name, id and level, fighting capacity and upload type have getters.
 */
package com.alritro.base;

/**
 * A role as the game page reports it.
 */
public class DiwRole {
    private String userId;
    private String serverId;
    /**
     * Can be empty. The role test sends '' and expects pushRoleInfo to log a fixed placeholder in
     * its place, so that swap happens outside this class.
     */
    private String serverName;
    private String roleId;
    private String roleName;
    /**
     * Kept as text with no numeric check, so '10' and any other string are stored as given.
     */
    private String roleLevel;
    private String roleVip;
    /**
     * Read back through getFightingCapacity. The test expects '999' to arrive as the power
     * argument of pushRoleInfo.
     */
    private String fightingCapacity;
    private String balance;
    private String partyName;
    private String reincarnation;
    private String profession;
    private String sex;
    /**
     * Free text such as 'levelUp'; this class enforces no set of allowed values.
     */
    private String uploadType;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public void setRoleVip(String roleVip) {
        this.roleVip = roleVip;
    }

    public String getFightingCapacity() {
        return fightingCapacity;
    }

    public void setFightingCapacity(String fightingCapacity) {
        this.fightingCapacity = fightingCapacity;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setPartyName(String partyName) {
        this.partyName = partyName;
    }

    public void setReincarnation(String reincarnation) {
        this.reincarnation = reincarnation;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getUploadType() {
        return uploadType;
    }

    public void setUploadType(String uploadType) {
        this.uploadType = uploadType;
    }
}
