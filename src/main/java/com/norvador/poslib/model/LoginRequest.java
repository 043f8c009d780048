/*
 * Carries a user code and password for a login call; the constructor sets both, and the setters
 * let either be replaced later without any checks.
 */
package com.norvador.poslib.model;

public class LoginRequest {
    private String user_code;
    private String user_psw;

    public LoginRequest(String user_code, String user_psw) {
        this.user_code = user_code;
        this.user_psw = user_psw;
    }

    public String getUser_code() {
        return user_code;
    }

    public void setUser_code(String user_code) {
        this.user_code = user_code;
    }

    public String getUser_psw() {
        return user_psw;
    }

    public void setUser_psw(String user_psw) {
        this.user_psw = user_psw;
    }
}
