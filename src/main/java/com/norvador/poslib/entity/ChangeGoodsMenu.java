/*
 * greenDAO entity of one ChangeGoodsMenu row: the fields are the table columns in the order of its
 * DAO, and Gson fills them from the JSON the server sends, so field names are the JSON keys.
 */
package com.norvador.poslib.entity;

import java.io.Serializable;

public class ChangeGoodsMenu implements Serializable {
    private Long id;
    private String name;

    public ChangeGoodsMenu(Long id, String name) {
        this.id = id;
        this.name = name;
    }

    public ChangeGoodsMenu() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
