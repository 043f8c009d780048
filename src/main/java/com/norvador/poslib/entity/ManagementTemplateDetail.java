/*
 * greenDAO entity of one ManagementTemplateDetail row: the fields are the table columns in the
 * order of its DAO, and Gson fills them from the JSON the server sends, so field names are the
 * JSON keys.
 */
package com.norvador.poslib.entity;

import java.io.Serializable;

public class ManagementTemplateDetail implements Serializable {
    private Long id;
    private int item_num;
    private Long management_template_num;

    public ManagementTemplateDetail(Long id, int item_num, Long management_template_num) {
        this.id = id;
        this.item_num = item_num;
        this.management_template_num = management_template_num;
    }

    public ManagementTemplateDetail() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getItem_num() {
        return item_num;
    }

    public void setItem_num(int item_num) {
        this.item_num = item_num;
    }

    public Long getManagement_template_num() {
        return management_template_num;
    }

    public void setManagement_template_num(Long management_template_num) {
        this.management_template_num = management_template_num;
    }
}
