/*
 * An item placed on this POS machine, in item_sequence order. As a greenDAO entity its full
 * constructor takes the table columns in the order of its DAO.
 */
package com.norvador.poslib.entity;

import java.io.Serializable;

public class PosMachineDetail implements Serializable {
    private Long id;
    private Long item_num;
    private int item_sequence;

    public PosMachineDetail(Long id, Long item_num, int item_sequence) {
        this.id = id;
        this.item_num = item_num;
        this.item_sequence = item_sequence;
    }

    public PosMachineDetail() {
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

    public int getItem_sequence() {
        return item_sequence;
    }

    public void setItem_sequence(int item_sequence) {
        this.item_sequence = item_sequence;
    }
}
