/*
 * Carries a role's server, identity, level, VIP and money values, filled through setters.
 * XianyuUser.submitExtraData then hands it to the channel's user plugin.
 */
package com.talvirio.gamesdk.bean;

/**
 * Role data that the game submits to the channel; dataType 2 is a new role, 3 an existing one.
 */
public class UserExtraData {
    /**
     * The one field with a getter; XianyuUser logs it before handing the data on.
     */
    private int dataType;
    private String serverID;
    private String serverName;
    private String roleID;
    private String roleName;
    private String roleGameName;
    /**
     * Level and VIP are kept as strings, unlike moneyNum, which is an int.
     */
    private String roleLevel;
    private String roleVIP;
    /**
     * 0 until setMoneyNum runs.
     */
    private int moneyNum;

    public int getDataType() {
        return dataType;
    }

    /**
     * Any int is stored; nothing here checks the range.
     */
    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public void setServerID(String serverID) {
        this.serverID = serverID;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setRoleID(String roleID) {
        this.roleID = roleID;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setRoleGameName(String roleGameName) {
        this.roleGameName = roleGameName;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public void setRoleVIP(String roleVIP) {
        this.roleVIP = roleVIP;
    }

    public void setMoneyNum(int moneyNum) {
        this.moneyNum = moneyNum;
    }
}
