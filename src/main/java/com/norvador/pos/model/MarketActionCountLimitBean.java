/*
 * Holds two counts for a market action, one per branch and one in total, as ints that read 0 until
 * set.
 */
package com.norvador.pos.model;

public class MarketActionCountLimitBean {
    private int action_branch_amount;
    private int action_total_amount;

    public int getAction_branch_amount() {
        return action_branch_amount;
    }

    public void setAction_branch_amount(int action_branch_amount) {
        this.action_branch_amount = action_branch_amount;
    }

    public int getAction_total_amount() {
        return action_total_amount;
    }

    public void setAction_total_amount(int action_total_amount) {
        this.action_total_amount = action_total_amount;
    }
}
