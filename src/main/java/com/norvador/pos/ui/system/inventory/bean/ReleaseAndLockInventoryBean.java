/*
 * Holds four values, a user number, an order fid, an order type and an expiry time, with plain
 * getters and setters and no defaults, so the strings start null and the longs zero; unlike the
 * inventory beans, it is not Serializable.
 */
package com.norvador.pos.ui.system.inventory.bean;

public class ReleaseAndLockInventoryBean {

    private long app_user_num;
    private String order_fid;
    private String order_type;
    private long expire_time;

    public long getApp_user_num() {
        return app_user_num;
    }

    public void setApp_user_num(long app_user_num) {
        this.app_user_num = app_user_num;
    }

    public long getExpire_time() {
        return expire_time;
    }

    public void setExpire_time(long expire_time) {
        this.expire_time = expire_time;
    }

    public String getOrder_fid() {
        return order_fid;
    }

    public void setOrder_fid(String order_fid) {
        this.order_fid = order_fid;
    }

    public String getOrder_type() {
        return order_type;
    }

    public void setOrder_type(String order_type) {
        this.order_type = order_type;
    }
}
