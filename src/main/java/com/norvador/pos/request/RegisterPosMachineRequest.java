/*
 * Holds the fields for registering a POS machine as a plain bean, with a getter and setter for
 * each and no checks between them. The getters and setters are not in the same order as the
 * fields.
 */
package com.norvador.pos.request;

public class RegisterPosMachineRequest {
    /**
     * A boxed Long, so it reads as null until it is set. The int fields read as 0 instead, so an
     * unset value and a real 0 look the same.
     */
    private Long pos_machine_num;
    /**
     * A string id kept next to the int branch_num below; the two are set apart and nothing here
     * keeps them in step.
     */
    private String branch_id;
    private int merchant_num;
    private int branch_num;
    private int stall_num;
    private String pos_machine_type;
    private int storehouse_num;
    private String pos_machine_name;
    /**
     * Stored and returned as given, with no format check.
     */
    private String pos_machine_terminal_id;

    public Long getPos_machine_num() {
        return pos_machine_num;
    }

    public void setPos_machine_num(Long pos_machine_num) {
        this.pos_machine_num = pos_machine_num;
    }

    public int getMerchant_num() {
        return merchant_num;
    }

    public void setMerchant_num(int merchant_num) {
        this.merchant_num = merchant_num;
    }

    public int getStall_num() {
        return stall_num;
    }

    public void setStall_num(int stall_num) {
        this.stall_num = stall_num;
    }

    public String getPos_machine_type() {
        return pos_machine_type;
    }

    public void setPos_machine_type(String pos_machine_type) {
        this.pos_machine_type = pos_machine_type;
    }

    public int getBranch_num() {
        return branch_num;
    }

    public void setBranch_num(int branch_num) {
        this.branch_num = branch_num;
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

    public String getBranch_id() {
        return branch_id;
    }

    public void setBranch_id(String branch_id) {
        this.branch_id = branch_id;
    }
}
