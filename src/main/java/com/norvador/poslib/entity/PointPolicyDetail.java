/*
 * greenDAO entity of one PointPolicyDetail row: the fields are the table columns in the order of
 * its DAO, and Gson fills them from the JSON the server sends, so field names are the JSON keys.
 */
package com.norvador.poslib.entity;

import java.io.Serializable;

public class PointPolicyDetail implements Serializable {
    private Long id;
    private String point_policy_fid;
    private Long item_num;
    private String item_category_code;
    private float point_policy_detail_rate;

    public PointPolicyDetail(Long id, String point_policy_fid, Long item_num, String item_category_code, float point_policy_detail_rate) {
        this.id = id;
        this.point_policy_fid = point_policy_fid;
        this.item_num = item_num;
        this.item_category_code = item_category_code;
        this.point_policy_detail_rate = point_policy_detail_rate;
    }

    public PointPolicyDetail() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPoint_policy_fid() {
        return point_policy_fid;
    }

    public void setPoint_policy_fid(String point_policy_fid) {
        this.point_policy_fid = point_policy_fid;
    }

    public Long getItem_num() {
        return item_num;
    }

    public void setItem_num(Long item_num) {
        this.item_num = item_num;
    }

    public String getItem_category_code() {
        return item_category_code;
    }

    public void setItem_category_code(String item_category_code) {
        this.item_category_code = item_category_code;
    }

    public float getPoint_policy_detail_rate() {
        return point_policy_detail_rate;
    }

    public void setPoint_policy_detail_rate(float point_policy_detail_rate) {
        this.point_policy_detail_rate = point_policy_detail_rate;
    }
}
