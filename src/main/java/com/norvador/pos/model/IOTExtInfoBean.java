/*
 * Holds a result code with a sub code and sub message, plus membership details: a member flag,
 * alipayUid, a login type, and member info kept as a plain string. The nested MemberInfoBean holds
 * only a phone number and is not filled from memberInfo by anything in this class.
 */
package com.norvador.pos.model;

public class IOTExtInfoBean {

    /**
     * Starts at -1 instead of 0, so a bean whose code was never set reads differently from one
     * whose code was set to 0.
     */
    private int code = -1;
    private String subCode;
    private String subMessage;
    private boolean member;
    private String alipayUid;
    private String loginType;
    private String memberInfo;

    /**
     * The int field is boxed on return and unboxed on set, so passing null to setCode throws
     * NullPointerException.
     */
    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public String getSubCode() {
        return subCode;
    }

    public void setSubCode(String subCode) {
        this.subCode = subCode;
    }

    public boolean isMember() {
        return member;
    }

    public void setMember(boolean member) {
        this.member = member;
    }


    public String getLoginType() {
        return loginType;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public String getSubMessage() {
        return subMessage;
    }

    public void setSubMessage(String subMessage) {
        this.subMessage = subMessage;
    }

    public String getAlipayUid() {
        return alipayUid;
    }

    public void setAlipayUid(String alipayUid) {
        this.alipayUid = alipayUid;
    }


    public String getMemberInfo() {
        return memberInfo;
    }

    public void setMemberInfo(String memberInfo) {
        this.memberInfo = memberInfo;
    }


    public static class MemberInfoBean {
        private String phone;

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }
    }
}
