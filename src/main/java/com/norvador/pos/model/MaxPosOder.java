/*
 * Groups, per kind of record, the latest one the server holds for this machine: sale and fm
 * orders, a payment, a card deposit, a card change, the last shift and printed ticket numbers.
 * Each nested type keeps only the fields needed to read back that record's number and owner, and
 * all nested types are static, so they can be built without an outer instance. Any outer field is
 * null until set, and the class checks nothing.
 */
package com.norvador.pos.model;

import com.norvador.poslib.entity.CardChange;

import java.util.List;

/**
 * 本机各类单据在服务器上的最大单号（重装后恢复本地流水号用）
 */
public class MaxPosOder {
    /**
     * pos_order and fm_pos_order share PosOrderBean, so both carry an order number together with
     * the book code and branch it belongs to.
     */
    private PosOrderBean pos_order;
    private PosOrderBean fm_pos_order;
    /**
     * A PaymentBean holds only the payment number, with no book code or branch beside it.
     */
    private PaymentBean payment;
    private CardDepositBean card_deposit;
    /**
     * Uses the poslib CardChange entity directly instead of a nested bean, so this field has the
     * full CardChange type rather than a reduced one.
     */
    private CardChange card_change;
    /**
     * The last shift carries more than a number: its times, cashier and counted money all come
     * back with it.
     */
    private ShiftTableBean pos_shift_table;
    /**
     * The only list among these fields; null and an empty list are distinct states the class does
     * not normalise.
     */
    private List<TicketSendDetail> ticketSendDetails;

    public PosOrderBean getPos_order() {
        return pos_order;
    }

    public void setPos_order(PosOrderBean pos_order) {
        this.pos_order = pos_order;
    }

    public PosOrderBean getFm_pos_order() {
        return fm_pos_order;
    }

    public void setFm_pos_order(PosOrderBean fm_pos_order) {
        this.fm_pos_order = fm_pos_order;
    }

    public PaymentBean getPayment() {
        return payment;
    }

    public void setPayment(PaymentBean payment) {
        this.payment = payment;
    }

    public CardDepositBean getCard_deposit() {
        return card_deposit;
    }

    public void setCard_deposit(CardDepositBean card_deposit) {
        this.card_deposit = card_deposit;
    }

    public CardChange getCard_change() {
        return card_change;
    }

    public void setCard_change(CardChange card_change) {
        this.card_change = card_change;
    }

    public ShiftTableBean getPos_shift_table() {
        return pos_shift_table;
    }

    public void setPos_shift_table(ShiftTableBean pos_shift_table) {
        this.pos_shift_table = pos_shift_table;
    }

    public List<TicketSendDetail> getTicketSendDetails() {
        return ticketSendDetails;
    }

    public void setTicketSendDetails(List<TicketSendDetail> ticketSendDetails) {
        this.ticketSendDetails = ticketSendDetails;
    }

    /**
     * 最大的销售单号
     */
    public static class PosOrderBean {
        /**
         * Order numbers are strings, so any comparison by them is textual unless a caller parses
         * them first.
         */
        private String order_no;
        private String system_book_code;
        /**
         * An int, so a branch never set reads as 0.
         */
        private int branch_num;

        public String getOrder_no() {
            return order_no;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }

        public String getSystem_book_code() {
            return system_book_code;
        }

        public void setSystem_book_code(String system_book_code) {
            this.system_book_code = system_book_code;
        }

        public int getBranch_num() {
            return branch_num;
        }

        public void setBranch_num(int branch_num) {
            this.branch_num = branch_num;
        }
    }

    /**
     * 最大的付款单号
     */
    public static class PaymentBean {
        private String payment_no;

        public String getPayment_no() {
            return payment_no;
        }

        public void setPayment_no(String payment_no) {
            this.payment_no = payment_no;
        }
    }

    /**
     * 最大的存款单号
     */
    public static class CardDepositBean {
        /**
         * Same three-field shape as PosOrderBean, with deposit_fid in place of order_no.
         */
        private String deposit_fid;
        private String system_book_code;
        private int branch_num;

        public String getDeposit_fid() {
            return deposit_fid;
        }

        public void setDeposit_fid(String deposit_fid) {
            this.deposit_fid = deposit_fid;
        }

        public String getSystem_book_code() {
            return system_book_code;
        }

        public void setSystem_book_code(String system_book_code) {
            this.system_book_code = system_book_code;
        }

        public int getBranch_num() {
            return branch_num;
        }

        public void setBranch_num(int branch_num) {
            this.branch_num = branch_num;
        }
    }

    /**
     * 最后的班次
     */
    public static class ShiftTableBean {
        private String system_book_code;
        private int branch_num;
        /**
         * Shift number as int and business day as string, the same types CoinWalletDetailAdd uses
         * for its shift fields.
         */
        private int shift_table_num;
        private String shift_table_bizday;
        /**
         * Start and end times stay as text with no parsing; either may be null when never set.
         */
        private String shift_table_start;
        private String shift_table_end;
        /**
         * User number, code and name are stored separately; nothing here keeps them consistent
         * with each other.
         */
        private int shift_table_user_num;
        private String shift_table_user_code;
        private String shift_table_user_name;
        /**
         * Terminal id is plain text, not tied to branch_num by any check here.
         */
        private String shift_table_terminal_id;
        /**
         * Actual cash and actual bank money are doubles, each 0.0 when never set.
         */
        private double shift_table_actual_money;
        private double shift_table_actual_bank_money;

        public String getSystem_book_code() {
            return system_book_code;
        }

        public void setSystem_book_code(String system_book_code) {
            this.system_book_code = system_book_code;
        }

        public int getBranch_num() {
            return branch_num;
        }

        public void setBranch_num(int branch_num) {
            this.branch_num = branch_num;
        }

        public int getShift_table_num() {
            return shift_table_num;
        }

        public void setShift_table_num(int shift_table_num) {
            this.shift_table_num = shift_table_num;
        }

        public String getShift_table_bizday() {
            return shift_table_bizday;
        }

        public void setShift_table_bizday(String shift_table_bizday) {
            this.shift_table_bizday = shift_table_bizday;
        }

        public String getShift_table_start() {
            return shift_table_start;
        }

        public void setShift_table_start(String shift_table_start) {
            this.shift_table_start = shift_table_start;
        }

        public String getShift_table_end() {
            return shift_table_end;
        }

        public void setShift_table_end(String shift_table_end) {
            this.shift_table_end = shift_table_end;
        }

        public int getShift_table_user_num() {
            return shift_table_user_num;
        }

        public void setShift_table_user_num(int shift_table_user_num) {
            this.shift_table_user_num = shift_table_user_num;
        }

        public String getShift_table_user_code() {
            return shift_table_user_code;
        }

        public void setShift_table_user_code(String shift_table_user_code) {
            this.shift_table_user_code = shift_table_user_code;
        }

        public String getShift_table_user_name() {
            return shift_table_user_name;
        }

        public void setShift_table_user_name(String shift_table_user_name) {
            this.shift_table_user_name = shift_table_user_name;
        }

        public String getShift_table_terminal_id() {
            return shift_table_terminal_id;
        }

        public void setShift_table_terminal_id(String shift_table_terminal_id) {
            this.shift_table_terminal_id = shift_table_terminal_id;
        }

        public double getShift_table_actual_money() {
            return shift_table_actual_money;
        }

        public void setShift_table_actual_money(double shift_table_actual_money) {
            this.shift_table_actual_money = shift_table_actual_money;
        }

        public double getShift_table_actual_bank_money() {
            return shift_table_actual_bank_money;
        }

        public void setShift_table_actual_bank_money(double shift_table_actual_bank_money) {
            this.shift_table_actual_bank_money = shift_table_actual_bank_money;
        }
    }

    /**
     * 已打印的券号
     */
    public static class TicketSendDetail {
        /**
         * The print number is kept as text, exactly as given.
         */
        private String ticket_send_detail_print_num;

        public String getTicket_send_detail_print_num() {
            return ticket_send_detail_print_num;
        }

        public void setTicket_send_detail_print_num(String ticket_send_detail_print_num) {
            this.ticket_send_detail_print_num = ticket_send_detail_print_num;
        }
    }
}
