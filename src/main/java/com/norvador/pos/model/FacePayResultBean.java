/*
 * Outer envelope of a face-pay service reply with a message type and its content as raw text. The
 * nested MessageContentBean describes the result content, but nothing in this class parses
 * messageContent into it; callers convert it themselves.
 */
package com.norvador.pos.model;

/**
 * 支付宝刷脸服务回包：messageType为SMILE_VERIFY_RESULT时messageContent为刷脸结果的json
 */
public class FacePayResultBean {
    private String messageType;
    /**
     * Kept as an unparsed string, so it can hold content for any message type, not only the
     * face-verify result.
     */
    private String messageContent;

    public String getMessageType() {
        return messageType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public String getMessageContent() {
        return messageContent;
    }

    public void setMessageContent(String messageContent) {
        this.messageContent = messageContent;
    }

    /**
     * 刷脸结果内容
     */
    public static class MessageContentBean {
        /**
         * An int, so a missing code reads as 0 rather than null; subCode and subMessage remain
         * strings and are null until set.
         */
        private int code;
        private String subCode;
        private String subMessage;
        /**
         * barCode and ftoken are plain strings, null until set; nothing here checks their format.
         */
        private String barCode;
        private String ftoken;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getSubCode() {
            return subCode;
        }

        public void setSubCode(String subCode) {
            this.subCode = subCode;
        }

        public String getSubMessage() {
            return subMessage;
        }

        public void setSubMessage(String subMessage) {
            this.subMessage = subMessage;
        }

        public String getBarCode() {
            return barCode;
        }

        public void setBarCode(String barCode) {
            this.barCode = barCode;
        }

        public String getFtoken() {
            return ftoken;
        }

        public void setFtoken(String ftoken) {
            this.ftoken = ftoken;
        }
    }
}
