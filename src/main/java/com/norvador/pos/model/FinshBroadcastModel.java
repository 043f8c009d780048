/*
 * Bundles a branch number, a command string and a terminal id into one mutable holder with
 * matching accessors. The branch number reads 0 and the strings read null until they are set.
 */
package com.norvador.pos.model;

public class FinshBroadcastModel {
    private int branch_num;
    private String command;
    private String pos_machine_terminal_id;

    public int getBranch_num() {
        return branch_num;
    }

    public void setBranch_num(int branch_num) {
        this.branch_num = branch_num;
    }

    public String getCommand() {
        return command;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public String getPos_machine_terminal_id() {
        return pos_machine_terminal_id;
    }

    public void setPos_machine_terminal_id(String pos_machine_terminal_id) {
        this.pos_machine_terminal_id = pos_machine_terminal_id;
    }
}
