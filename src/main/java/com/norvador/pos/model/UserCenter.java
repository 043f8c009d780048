/*
 * Plain record for the current user: code, name, app_user_password, a numeric state,
 * app_user_pw_key, a long user number, a book code and role privileges. All accessors pass values
 * straight through, with no defaults beyond null for objects and 0 for numbers.
 */
package com.norvador.pos.model;

import com.norvador.poslib.entity.RolePrivilegeNew;

import java.util.List;

public class UserCenter {

    private String app_user_code;
    private String app_user_name;
    private String app_user_password;
    private int app_user_state_code;
    private String app_user_pw_key;
    /**
     * A long, unlike UserByCode's int, so assigning it there needs an explicit narrowing cast.
     */
    private long app_user_num;
    private String system_book_code;
    /**
     * Null until set, and the getter returns the list by reference.
     */
    private List<RolePrivilegeNew> role_privilege_news;

    public long getApp_user_num() {
        return app_user_num;
    }

    public void setApp_user_num(long app_user_num) {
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
