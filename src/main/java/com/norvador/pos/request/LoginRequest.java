/*
 * Holds the three login strings as a plain bean. The password is stored and returned as given,
 * with nothing done to it here.
 */
package com.norvador.pos.request;

public class LoginRequest {
    private String registration_code;
    private String user_code;
    private String user_psw;

    public String getRegistration_code() {
        return registration_code;
    }

    public void setRegistration_code(String registration_code) {
        this.registration_code = registration_code;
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
