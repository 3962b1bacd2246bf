/*
 * Carries one purchase from the game to a plug-in's charge or getOderId as a plain mutable bean.
 * No setter checks its input, so each field stays null (or 0 for amount) until set, and then holds
 * whatever it was given.
 */
package cn.dalvotor.commonsdk.entry;

/**
 * One purchase: the product, its amount in cents, the order and the role that pays.
 */
public class CommonSdkChargeInfo {
    /**
     * In platformApiTest this id reaches GM's pay call inside gameReceipts, after the game id and
     * ||. With game id 1001 from the manifest, order7 is sent as 1001||order7.
     */
    private String orderId;
    private String productId;
    private String productName;
    /**
     * Counted in cents: the test's setAmount(600) reaches GM as productPrice=6. Zero or negative
     * values are stored unchanged.
     */
    private int amount;
    /**
     * The role details are all Strings, levels and balances included, so nothing here parses them.
     */
    private String roleId;
    private String roleName;
    private String roleLevel;
    private String lastMoney;
    private String vipLevel;
    private String sociaty;
    private String serverId;
    private String serverName;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getProductId() {
        return productId;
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

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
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

    public String getLastMoney() {
        return lastMoney;
    }

    public void setLastMoney(String lastMoney) {
        this.lastMoney = lastMoney;
    }

    public String getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(String vipLevel) {
        this.vipLevel = vipLevel;
    }

    public String getSociaty() {
        return sociaty;
    }

    public void setSociaty(String sociaty) {
        this.sociaty = sociaty;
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
}
