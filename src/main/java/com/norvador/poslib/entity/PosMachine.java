/*
 * greenDAO entity of one PosMachine row: the fields are the table columns in the order of its DAO,
 * and Gson fills them from the JSON the server sends, so field names are the JSON keys.
 */
package com.norvador.poslib.entity;

import java.io.Serializable;

/**
 * Plain holder of one machine's settings with no logic apart from a second name pair for the
 * token. Every accessor returns or stores its field unchanged, with no checks.
 */
public class PosMachine implements Serializable {
    /**
     * The branch, storehouse and sequence numbers are primitive int, unlike pos_machine_num. They
     * read 0 when unset and can never be null.
     */
    private int branch_num;
    /**
     * Boxed, so it may be null; long n = getPos_machine_num() throws NullPointerException on an
     * instance where it was never set.
     */
    private Long pos_machine_num;
    private int storehouse_num;
    private String pos_machine_name;
    private String pos_machine_terminal_id;
    private String pos_machine_memo;
    /**
     * Primitive, so an instance made by the no-argument constructor reads as disabled until the
     * setter is called.
     */
    private boolean pos_machine_enabled;
    private int pos_machine_sequence;
    /**
     * stall_num and merchant_num are Integer and may be null. Comparing two of them with ==
     * compares references, which only works reliably for cached values from -128 to 127, so equals
     * is needed.
     */
    private Integer stall_num;
    private Integer merchant_num;
    private String merchant_branch_id;
    private String ai_no;
    private String ai_version;
    private String out_account_id;
    /**
     * The only stored token; getToken and setToken below are second names for this field, not a
     * separate value.
     */
    private String pos_machine_token;
    /**
     * Times are kept as String and never parsed here. Comparing two with compareTo orders them
     * character by character, which matches time order only if all share one fixed-width format.
     */
    private String pos_machine_token_create_time;
    private String pos_machine_last_upload;
    private String pos_machine_last_start;
    private String token_request_id;

    /**
     * Assigns all 19 arguments to the same-named fields in order. Twelve of them are String, so
     * swapping two, such as the token and its create time, still compiles and stores each in the
     * wrong field.
     */
    public PosMachine(int branch_num, Long pos_machine_num, int storehouse_num, String pos_machine_name, String pos_machine_terminal_id, String pos_machine_memo, boolean pos_machine_enabled, int pos_machine_sequence, Integer stall_num, Integer merchant_num, String merchant_branch_id, String ai_no, String ai_version, String out_account_id, String pos_machine_token, String pos_machine_token_create_time, String pos_machine_last_upload, String pos_machine_last_start, String token_request_id) {
        this.branch_num = branch_num;
        this.pos_machine_num = pos_machine_num;
        this.storehouse_num = storehouse_num;
        this.pos_machine_name = pos_machine_name;
        this.pos_machine_terminal_id = pos_machine_terminal_id;
        this.pos_machine_memo = pos_machine_memo;
        this.pos_machine_enabled = pos_machine_enabled;
        this.pos_machine_sequence = pos_machine_sequence;
        this.stall_num = stall_num;
        this.merchant_num = merchant_num;
        this.merchant_branch_id = merchant_branch_id;
        this.ai_no = ai_no;
        this.ai_version = ai_version;
        this.out_account_id = out_account_id;
        this.pos_machine_token = pos_machine_token;
        this.pos_machine_token_create_time = pos_machine_token_create_time;
        this.pos_machine_last_upload = pos_machine_last_upload;
        this.pos_machine_last_start = pos_machine_last_start;
        this.token_request_id = token_request_id;
    }

    /**
     * Leaves strings and boxed numbers null, ints 0 and the enabled flag false.
     */
    public PosMachine() {
    }

    public int getBranch_num() {
        return branch_num;
    }

    public void setBranch_num(int branch_num) {
        this.branch_num = branch_num;
    }

    public Long getPos_machine_num() {
        return pos_machine_num;
    }

    public void setPos_machine_num(Long pos_machine_num) {
        this.pos_machine_num = pos_machine_num;
    }

    public int getStorehouse_num() {
        return storehouse_num;
    }

    public void setStorehouse_num(int storehouse_num) {
        this.storehouse_num = storehouse_num;
    }

    public String getPos_machine_name() {
        return pos_machine_name;
    }

    public void setPos_machine_name(String pos_machine_name) {
        this.pos_machine_name = pos_machine_name;
    }

    public String getPos_machine_terminal_id() {
        return pos_machine_terminal_id;
    }

    public void setPos_machine_terminal_id(String pos_machine_terminal_id) {
        this.pos_machine_terminal_id = pos_machine_terminal_id;
    }

    public String getPos_machine_memo() {
        return pos_machine_memo;
    }

    public void setPos_machine_memo(String pos_machine_memo) {
        this.pos_machine_memo = pos_machine_memo;
    }

    public boolean getPos_machine_enabled() {
        return pos_machine_enabled;
    }

    public void setPos_machine_enabled(boolean pos_machine_enabled) {
        this.pos_machine_enabled = pos_machine_enabled;
    }

    public int getPos_machine_sequence() {
        return pos_machine_sequence;
    }

    public void setPos_machine_sequence(int pos_machine_sequence) {
        this.pos_machine_sequence = pos_machine_sequence;
    }

    public Integer getStall_num() {
        return stall_num;
    }

    public void setStall_num(Integer stall_num) {
        this.stall_num = stall_num;
    }

    public Integer getMerchant_num() {
        return merchant_num;
    }

    public void setMerchant_num(Integer merchant_num) {
        this.merchant_num = merchant_num;
    }

    public String getMerchant_branch_id() {
        return merchant_branch_id;
    }

    public void setMerchant_branch_id(String merchant_branch_id) {
        this.merchant_branch_id = merchant_branch_id;
    }

    public String getAi_no() {
        return ai_no;
    }

    public void setAi_no(String ai_no) {
        this.ai_no = ai_no;
    }

    public String getAi_version() {
        return ai_version;
    }

    public void setAi_version(String ai_version) {
        this.ai_version = ai_version;
    }

    public String getOut_account_id() {
        return out_account_id;
    }

    public void setOut_account_id(String out_account_id) {
        this.out_account_id = out_account_id;
    }

    /**
     * Reads the same field as getToken, so the two always return the same value.
     */
    public String getPos_machine_token() {
        return pos_machine_token;
    }

    public void setPos_machine_token(String pos_machine_token) {
        this.pos_machine_token = pos_machine_token;
    }

    public String getPos_machine_token_create_time() {
        return pos_machine_token_create_time;
    }

    public void setPos_machine_token_create_time(String pos_machine_token_create_time) {
        this.pos_machine_token_create_time = pos_machine_token_create_time;
    }

    public String getPos_machine_last_upload() {
        return pos_machine_last_upload;
    }

    public void setPos_machine_last_upload(String pos_machine_last_upload) {
        this.pos_machine_last_upload = pos_machine_last_upload;
    }

    public String getPos_machine_last_start() {
        return pos_machine_last_start;
    }

    public void setPos_machine_last_start(String pos_machine_last_start) {
        this.pos_machine_last_start = pos_machine_last_start;
    }

    /**
     * A separate field from pos_machine_token; setting one never changes the other.
     */
    public String getToken_request_id() {
        return token_request_id;
    }

    public void setToken_request_id(String token_request_id) {
        this.token_request_id = token_request_id;
    }

    /** The token the app sends as Pos-token: the machine's stored pos_machine_token. */
    public String getToken() {
        return pos_machine_token;
    }

    /**
     * Writes the same field as setPos_machine_token, so a token set through either method is read
     * back by both getters.
     */
    public void setToken(String token) {
        this.pos_machine_token = token;
    }
}
