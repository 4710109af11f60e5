/*
 * Carries one order's ids, price, product, role and server values, filled through setters.
 * XianyuPay hands the whole object to the channel's pay plugin. Only the order id, money and
 * product name have getters.
 */
package com.talvirio.gamesdk.bean;

/**
 * A pay order as the game hands it to the channel. The game's order id is the channel's order
 * id: setCpOrderId and getOrderID are the same value. Money is in yuan.
 */
public class XHHDPayParams {
    /**
     * Returned by getOrderID. There is no separate channel order field, so both names give the
     * same string.
     */
    private String cpOrderId;
    private String cpExtension;
    private String currency;
    /**
     * Kept as a string exactly as set, for example "6.00"; nothing here parses or checks it.
     */
    private String money;
    private String productId;
    private String productName;
    private String productDesc;
    private String roleId;
    private String roleName;
    /**
     * An int, unlike the string money; 0 until set.
     */
    private int roleLevel;
    private String serverId;
    private String serverName;
    private String vip;

    /**
     * Returns cpOrderId, which is null until setCpOrderId runs.
     */
    public String getOrderID() {
        return cpOrderId;
    }

    public void setCpOrderId(String cpOrderId) {
        this.cpOrderId = cpOrderId;
    }

    public void setCpExtension(String cpExtension) {
        this.cpExtension = cpExtension;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    /**
     * Returns the string as set, or null.
     */
    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setRoleLevel(int roleLevel) {
        this.roleLevel = roleLevel;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }
}
