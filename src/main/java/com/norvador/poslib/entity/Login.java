/*
 * The last successful login of this terminal: book, branch and the password that was typed. As a
 * greenDAO entity its full constructor takes the table columns in the order of its DAO.
 */
package com.norvador.poslib.entity;

import java.io.Serializable;

/**
 * Plain holder with no logic: the full constructor copies its six arguments into the fields in
 * order, and each getter or setter touches one field.
 */
public class Login implements Serializable {
    /**
     * Boxed so it can be null before an id is assigned.
     */
    private Long id;
    private String system_book_code;
    private String system_book_name;
    private int branch_num;
    private String branch_id;
    /**
     * Stored and returned exactly as given; this class applies no hashing or masking, so
     * getUser_psw hands back whatever string was set.
     */
    private String user_psw;

    /**
     * Parameter order must match field order; system_book_code, system_book_name and branch_id are
     * all Strings, so passing them in the wrong order still compiles.
     */
    public Login(Long id, String system_book_code, String system_book_name, int branch_num, String branch_id, String user_psw) {
        this.id = id;
        this.system_book_code = system_book_code;
        this.system_book_name = system_book_name;
        this.branch_num = branch_num;
        this.branch_id = branch_id;
        this.user_psw = user_psw;
    }

    /**
     * Leaves the strings and id null and branch_num at 0.
     */
    public Login() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSystem_book_code() {
        return system_book_code;
    }

    public void setSystem_book_code(String system_book_code) {
        this.system_book_code = system_book_code;
    }

    public String getSystem_book_name() {
        return system_book_name;
    }

    public void setSystem_book_name(String system_book_name) {
        this.system_book_name = system_book_name;
    }

    public int getBranch_num() {
        return branch_num;
    }

    public void setBranch_num(int branch_num) {
        this.branch_num = branch_num;
    }

    public String getBranch_id() {
        return branch_id;
    }

    public void setBranch_id(String branch_id) {
        this.branch_id = branch_id;
    }

    public String getUser_psw() {
        return user_psw;
    }

    public void setUser_psw(String user_psw) {
        this.user_psw = user_psw;
    }
}
