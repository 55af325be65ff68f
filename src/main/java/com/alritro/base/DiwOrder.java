/*
 * Holds one order from the game page as plain mutable fields filled one by one through setters.
 * Only the order number, yuan amount, product name, server id and role id can be read back through
 * getters.
 */
package com.alritro.base;

/**
 * An order as the game page reports it; money in yuan and in fen.
 */
public class DiwOrder {
    /**
     * In H5ActivityTest this value is expected at two places in KyzhLib.startPay, as the order
     * number and as the extra argument (log "o1, s1, 6, r1, o1").
     */
    private String brOrderNum;
    /**
     * Whole yuan. The test page sends '6', which reaches startPay as 6, while '6.00' ends in a
     * JSON-read error toast before any pay call.
     */
    private int orderMoney;
    /**
     * Set separately from orderMoney, and nothing here keeps the two in step; the test order pairs
     * 6 yuan with 600 fen.
     */
    private int orderMoneyFen;
    private String productId;
    private String productName;
    private String productDesc;
    private String userId;
    private String serverId;
    private String serverName;
    private String roleId;
    private String roleName;
    /**
     * Stored as an int, while DiwRole keeps its roleLevel as a String.
     */
    private int roleLevel;

    public String getBrOrderNum() {
        return brOrderNum;
    }

    public void setBrOrderNum(String brOrderNum) {
        this.brOrderNum = brOrderNum;
    }

    public int getOrderMoney() {
        return orderMoney;
    }

    public void setOrderMoney(int orderMoney) {
        this.orderMoney = orderMoney;
    }

    public void setOrderMoneyFen(int orderMoneyFen) {
        this.orderMoneyFen = orderMoneyFen;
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

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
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

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setRoleLevel(int roleLevel) {
        this.roleLevel = roleLevel;
    }
}
