/*
 * Plain record for one user looked up by code: identity strings, a numeric state, contact fields,
 * an int user number, a book code and a list of RolePrivilegeNew entries. Every accessor stores or
 * returns its field as is, with no checks, no copying and no defaults beyond Java's own (null for
 * objects, 0 for ints). It has the same app_user_* set as UserCenter plus phone and email, but its
 * user number is an int where UserCenter's is a long.
 */
package com.norvador.pos.model;

import com.norvador.poslib.entity.RolePrivilegeNew;

import java.util.List;

public class UserByCode {

    private String app_user_code;
    private String app_user_name;
    private String app_user_password;
    /**
     * An int, so an unset state reads as 0.
     */
    private int app_user_state_code;
    private String app_user_phone;
    private String app_user_email;
    private String app_user_pw_key;
    /**
     * Copying a value here from UserCenter's long app_user_num needs a cast, and that cast keeps
     * only the low 32 bits of any number above Integer.MAX_VALUE.
     */
    private int app_user_num;
    private String system_book_code;
    /**
     * Null until set; the getter returns the stored list itself, so callers who change it also
     * change this bean's roles.
     */
    private List<RolePrivilegeNew> role_privilege_news;

    public int getApp_user_num() {
        return app_user_num;
    }

    public void setApp_user_num(int app_user_num) {
        this.app_user_num = app_user_num;
    }

    public String getSystem_book_code() {
        return system_book_code;
    }

    public void setSystem_book_code(String system_book_code) {
        this.system_book_code = system_book_code;
    }

    public String getApp_user_code() {
        return app_user_code;
    }

    public void setApp_user_code(String app_user_code) {
        this.app_user_code = app_user_code;
    }

    public String getApp_user_name() {
        return app_user_name;
    }

    public void setApp_user_name(String app_user_name) {
        this.app_user_name = app_user_name;
    }

    public String getApp_user_password() {
        return app_user_password;
    }

    public void setApp_user_password(String app_user_password) {
        this.app_user_password = app_user_password;
    }

    public int getApp_user_state_code() {
        return app_user_state_code;
    }

    public void setApp_user_state_code(int app_user_state_code) {
        this.app_user_state_code = app_user_state_code;
    }

    public String getApp_user_phone() {
        return app_user_phone;
    }

    public void setApp_user_phone(String app_user_phone) {
        this.app_user_phone = app_user_phone;
    }

    public String getApp_user_email() {
        return app_user_email;
    }

    public void setApp_user_email(String app_user_email) {
        this.app_user_email = app_user_email;
    }

    public String getApp_user_pw_key() {
        return app_user_pw_key;
    }

    public void setApp_user_pw_key(String app_user_pw_key) {
        this.app_user_pw_key = app_user_pw_key;
    }

    public List<RolePrivilegeNew> getRole_privilege_news() {
        return role_privilege_news;
    }

    public void setRole_privilege_news(List<RolePrivilegeNew> role_privilege_news) {
        this.role_privilege_news = role_privilege_news;
    }
}
