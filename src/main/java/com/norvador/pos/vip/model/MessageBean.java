/*
 * One SMS check code kept by MessageUtil in the shared preferences: for which card (or phone) and
 * which operation it was sent, the code, and when it was made, from which its five-minute life is
 * counted.
 */
package com.norvador.pos.vip.model;

public class MessageBean {
    private String cardUserNum;
    private String type;
    private String messageCode;
    private long oldCurrentTimeMillis;

    public String getCardUserNum() {
        return cardUserNum;
    }

    public void setCardUserNum(String cardUserNum) {
        this.cardUserNum = cardUserNum;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMessageCode() {
        return messageCode;
    }

    public void setMessageCode(String messageCode) {
        this.messageCode = messageCode;
    }

    public long getOldCurrentTimeMillis() {
        return oldCurrentTimeMillis;
    }

    public void setOldCurrentTimeMillis(long oldCurrentTimeMillis) {
        this.oldCurrentTimeMillis = oldCurrentTimeMillis;
    }
}
