/*
 * Wraps one MessageBoard, which carries a sender and a subject as strings. Callers reach those
 * through getMessageBoard and must handle null, because the field stays null until setMessageBoard
 * is called.
 */
package com.norvador.pos.model;

public class MessageBoardDetailsBean {

    private MessageBoard messageBoard;

    public MessageBoard getMessageBoard() {
        return messageBoard;
    }

    public void setMessageBoard(MessageBoard messageBoard) {
        this.messageBoard = messageBoard;
    }

    /**
     * Because it is static nested, it can be created without an instance of the outer bean.
     */
    public static class MessageBoard {

        private String messageBoardSender;
        private String messageBoardSubject;

        public String getMessageBoardSender() {
            return messageBoardSender;
        }

        public void setMessageBoardSender(String messageBoardSender) {
            this.messageBoardSender = messageBoardSender;
        }

        public String getMessageBoardSubject() {
            return messageBoardSubject;
        }

        public void setMessageBoardSubject(String messageBoardSubject) {
            this.messageBoardSubject = messageBoardSubject;
        }
    }
}
