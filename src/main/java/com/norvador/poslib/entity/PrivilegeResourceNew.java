/*
 * greenDAO entity of one PrivilegeResourceNew row: the fields are the table columns in the order
 * of its DAO, and Gson fills them from the JSON the server sends, so field names are the JSON
 * keys.
 */
package com.norvador.poslib.entity;

import java.io.Serializable;

/**
 * Besides the key, name and category, each of the eight boolean flags stands alone: nothing here
 * ties them together, so any mix of true and false values can be stored.
 */
public class PrivilegeResourceNew implements Serializable {
    /**
     * A boxed Long, so it can be null on a fresh instance, while the eight flags below are
     * primitive and can never be null.
     */
    private Long privilege_resource_key;
    /**
     * Name and category are plain text, with no check against a list of known values here.
     */
    private String privilege_resource_name;
    private String privilege_resource_category;
    /**
     * Primitive booleans default to false, so a JSON object that omits a flag leaves that
     * permission false rather than unknown.
     */
    private boolean privilege_resource_query;
    private boolean privilege_resource_edit;
    private boolean privilege_resource_delete;
    private boolean privilege_resource_audit;
    private boolean privilege_resource_invalid;
    private boolean privilege_resource_re_audit;
    private boolean privilege_resource_print;
    private boolean privilege_resource_export;

    /**
     * Eleven parameters in column order, eight of them adjacent booleans, so a slip in the order
     * compiles silently and sets the wrong flag.
     */
    public PrivilegeResourceNew(Long privilege_resource_key, String privilege_resource_name, String privilege_resource_category, boolean privilege_resource_query, boolean privilege_resource_edit, boolean privilege_resource_delete, boolean privilege_resource_audit, boolean privilege_resource_invalid, boolean privilege_resource_re_audit, boolean privilege_resource_print, boolean privilege_resource_export) {
        this.privilege_resource_key = privilege_resource_key;
        this.privilege_resource_name = privilege_resource_name;
        this.privilege_resource_category = privilege_resource_category;
        this.privilege_resource_query = privilege_resource_query;
        this.privilege_resource_edit = privilege_resource_edit;
        this.privilege_resource_delete = privilege_resource_delete;
        this.privilege_resource_audit = privilege_resource_audit;
        this.privilege_resource_invalid = privilege_resource_invalid;
        this.privilege_resource_re_audit = privilege_resource_re_audit;
        this.privilege_resource_print = privilege_resource_print;
        this.privilege_resource_export = privilege_resource_export;
    }

    /**
     * The no-arg constructor leaves the key, name and category null and every flag false; Gson
     * starts from this state before filling fields.
     */
    public PrivilegeResourceNew() {
    }

    /**
     * Returns null for an instance with no key set; unboxing it to long would throw
     * NullPointerException.
     */
    public Long getPrivilege_resource_key() {
        return privilege_resource_key;
    }

    public void setPrivilege_resource_key(Long privilege_resource_key) {
        this.privilege_resource_key = privilege_resource_key;
    }

    public String getPrivilege_resource_name() {
        return privilege_resource_name;
    }

    public void setPrivilege_resource_name(String privilege_resource_name) {
        this.privilege_resource_name = privilege_resource_name;
    }

    public String getPrivilege_resource_category() {
        return privilege_resource_category;
    }

    public void setPrivilege_resource_category(String privilege_resource_category) {
        this.privilege_resource_category = privilege_resource_category;
    }

    /**
     * Boolean getters here use the get prefix, not is. Each returns its stored flag alone, with no
     * check against other flags such as privilege_resource_query.
     */
    public boolean getPrivilege_resource_query() {
        return privilege_resource_query;
    }

    public void setPrivilege_resource_query(boolean privilege_resource_query) {
        this.privilege_resource_query = privilege_resource_query;
    }

    public boolean getPrivilege_resource_edit() {
        return privilege_resource_edit;
    }

    public void setPrivilege_resource_edit(boolean privilege_resource_edit) {
        this.privilege_resource_edit = privilege_resource_edit;
    }

    public boolean getPrivilege_resource_delete() {
        return privilege_resource_delete;
    }

    public void setPrivilege_resource_delete(boolean privilege_resource_delete) {
        this.privilege_resource_delete = privilege_resource_delete;
    }

    public boolean getPrivilege_resource_audit() {
        return privilege_resource_audit;
    }

    public void setPrivilege_resource_audit(boolean privilege_resource_audit) {
        this.privilege_resource_audit = privilege_resource_audit;
    }

    public boolean getPrivilege_resource_invalid() {
        return privilege_resource_invalid;
    }

    public void setPrivilege_resource_invalid(boolean privilege_resource_invalid) {
        this.privilege_resource_invalid = privilege_resource_invalid;
    }

    public boolean getPrivilege_resource_re_audit() {
        return privilege_resource_re_audit;
    }

    /**
     * re_audit and audit are separate fields, so setting one leaves the other unchanged.
     */
    public void setPrivilege_resource_re_audit(boolean privilege_resource_re_audit) {
        this.privilege_resource_re_audit = privilege_resource_re_audit;
    }

    /**
     * The print and export flags are read independently; nothing here derives one from the other.
     */
    public boolean getPrivilege_resource_print() {
        return privilege_resource_print;
    }

    public void setPrivilege_resource_print(boolean privilege_resource_print) {
        this.privilege_resource_print = privilege_resource_print;
    }

    public boolean getPrivilege_resource_export() {
        return privilege_resource_export;
    }

    /**
     * Like every setter here, it only assigns the field and writes nothing to storage.
     */
    public void setPrivilege_resource_export(boolean privilege_resource_export) {
        this.privilege_resource_export = privilege_resource_export;
    }
}
