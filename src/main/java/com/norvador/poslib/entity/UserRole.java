/*
 * The role of an app user. As a greenDAO entity its full constructor takes the table columns in
 * the order of its DAO.
 */
package com.norvador.poslib.entity;

import java.io.Serializable;

public class UserRole implements Serializable {
    private Long id;
    private int app_user_num;
    private Long system_role_num;

    public UserRole(Long id, int app_user_num, Long system_role_num) {
        this.id = id;
        this.app_user_num = app_user_num;
        this.system_role_num = system_role_num;
    }

    public UserRole() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getApp_user_num() {
        return app_user_num;
    }

    public void setApp_user_num(int app_user_num) {
        this.app_user_num = app_user_num;
    }

    public Long getSystem_role_num() {
        return system_role_num;
    }

    public void setSystem_role_num(Long system_role_num) {
        this.system_role_num = system_role_num;
    }
}
