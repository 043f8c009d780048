/*
 * greenDAO entity of one PosItemGradeTerminal row: the fields are the table columns in the order
 * of its DAO, and Gson fills them from the JSON the server sends, so field names are the JSON
 * keys.
 */
package com.norvador.poslib.entity;

import java.io.Serializable;

public class PosItemGradeTerminal implements Serializable {
    private Long id;
    private Long item_num;
    private int item_grade_num;
    private String item_category_code;
    private PosItemGrade posItemGrade;

    public PosItemGradeTerminal(Long id, Long item_num, int item_grade_num, String item_category_code) {
        this.id = id;
        this.item_num = item_num;
        this.item_grade_num = item_grade_num;
        this.item_category_code = item_category_code;
    }

    public PosItemGradeTerminal() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getItem_num() {
        return item_num;
    }

    public void setItem_num(Long item_num) {
        this.item_num = item_num;
    }

    public int getItem_grade_num() {
        return item_grade_num;
    }

    public void setItem_grade_num(int item_grade_num) {
        this.item_grade_num = item_grade_num;
    }

    public String getItem_category_code() {
        return item_category_code;
    }

    public void setItem_category_code(String item_category_code) {
        this.item_category_code = item_category_code;
    }

    public PosItemGrade getPosItemGrade() {
        return posItemGrade;
    }

    public void setPosItemGrade(PosItemGrade posItemGrade) {
        this.posItemGrade = posItemGrade;
    }
}
