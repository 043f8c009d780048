/*
 * greenDAO entity of one IcCardMessage row: the fields are the table columns in the order of its
 * DAO, and Gson fills them from the JSON the server sends, so field names are the JSON keys.
 */
package com.norvador.poslib.entity;

import java.io.Serializable;

/**
 * Holds one set of IC card settings: two branch flags, three reader strings and a data version
 * string, each stored and returned unchanged.
 */
public class IcCardMessage implements Serializable {
    private Long id;
    /**
     * Primitive flags default to false when the JSON omits them. Gson matches the mixed-case names
     * branch_iC and branch_iD exactly, so a key spelled differently is ignored.
     */
    private boolean branch_iC;
    private boolean branch_iD;
    /**
     * The three reader values are plain Strings, with no check of their content.
     */
    private String reader_a;
    private String reader_b;
    private String reader_c;
    /**
     * Upper-case field name, so the JSON key must be IC_DATA_VERSION in that exact case; the field
     * stays null if the key is absent.
     */
    private String IC_DATA_VERSION;

    public IcCardMessage(Long id, boolean branch_iC, boolean branch_iD, String reader_a, String reader_b, String reader_c, String IC_DATA_VERSION) {
        this.id = id;
        this.branch_iC = branch_iC;
        this.branch_iD = branch_iD;
        this.reader_a = reader_a;
        this.reader_b = reader_b;
        this.reader_c = reader_c;
        this.IC_DATA_VERSION = IC_DATA_VERSION;
    }

    public IcCardMessage() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public boolean getBranch_iC() {
        return branch_iC;
    }

    /**
     * Returns the same field as getBranch_iC, so the two accessors always agree and either can be
     * used.
     */
    public boolean isBranch_iC() {
        return branch_iC;
    }

    public void setBranch_iC(boolean branch_iC) {
        this.branch_iC = branch_iC;
    }

    public boolean getBranch_iD() {
        return branch_iD;
    }

    public void setBranch_iD(boolean branch_iD) {
        this.branch_iD = branch_iD;
    }

    public String getReader_a() {
        return reader_a;
    }

    public void setReader_a(String reader_a) {
        this.reader_a = reader_a;
    }

    public String getReader_b() {
        return reader_b;
    }

    public void setReader_b(String reader_b) {
        this.reader_b = reader_b;
    }

    public String getReader_c() {
        return reader_c;
    }

    public void setReader_c(String reader_c) {
        this.reader_c = reader_c;
    }

    public String getIC_DATA_VERSION() {
        return IC_DATA_VERSION;
    }

    public void setIC_DATA_VERSION(String IC_DATA_VERSION) {
        this.IC_DATA_VERSION = IC_DATA_VERSION;
    }
}
