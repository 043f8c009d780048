/*
 * Plain holder for three strings: an item number, an item name and a fid, each with a getter and
 * setter and no checks on the values.
 */
package com.norvador.poslib.model;

public class ConsumePoint {

    /**
     * The item number is kept as a String, so compare it with equals rather than ==.
     */
    private String consume_point_item_num;
    private String consume_point_item_name;
    private String consume_point_fid;

    public String getConsume_point_item_num() {
        return consume_point_item_num;
    }

    public void setConsume_point_item_num(String consume_point_item_num) {
        this.consume_point_item_num = consume_point_item_num;
    }

    public String getConsume_point_item_name() {
        return consume_point_item_name;
    }

    public void setConsume_point_item_name(String consume_point_item_name) {
        this.consume_point_item_name = consume_point_item_name;
    }

    public String getConsume_point_fid() {
        return consume_point_fid;
    }

    public void setConsume_point_fid(String consume_point_fid) {
        this.consume_point_fid = consume_point_fid;
    }
}
