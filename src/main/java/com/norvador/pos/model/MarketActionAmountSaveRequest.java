/*
 * Packages a branch number, an action id, an amount, a per-branch limit and a total limit as a
 * plain holder that is filled through setters.
 */
package com.norvador.pos.model;

public class MarketActionAmountSaveRequest {
    private int branch_num;
    private String action_id;
    private int amount;
    /**
     * Both limits are plain ints, so an unset limit reads as 0. Nothing here keeps amount within
     * either limit.
     */
    private int action_branch_limit;
    private int action_total_limit;

    public int getBranch_num() {
        return branch_num;
    }

    public void setBranch_num(int branch_num) {
        this.branch_num = branch_num;
    }

    public String getAction_id() {
        return action_id;
    }

    public void setAction_id(String action_id) {
        this.action_id = action_id;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public int getAction_branch_limit() {
        return action_branch_limit;
    }

    public void setAction_branch_limit(int action_branch_limit) {
        this.action_branch_limit = action_branch_limit;
    }

    public int getAction_total_limit() {
        return action_total_limit;
    }

    public void setAction_total_limit(int action_total_limit) {
        this.action_total_limit = action_total_limit;
    }
}
