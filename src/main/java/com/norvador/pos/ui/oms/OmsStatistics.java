/*
 * Holds the order counts returned by the statistics request and handed to
 * OMSView.onGetOmsStatistics. The field names use underscores, which lets Gson-style mapping match
 * the response keys directly; toString exists so the whole object can be written to the log in one
 * line. The class has no no-arg constructor, so a reflective parser must create it without one,
 * and nothing here checks that total_count equals the sum of the other counts.
 */
package com.norvador.pos.ui.oms;

public class OmsStatistics {
    @Override
    public String toString() {
        return "OmsStatistics{" +
                "wait_pick_count=" + wait_pick_count +
                ", wait_ship_count=" + wait_ship_count +
                ", ship_count=" + ship_count +
                ", pick_count=" + pick_count +
                ", total_count=" + total_count +
                '}';
    }

    /**
     * Assigns the five counts as given, with no range or sign checks, so negative or inconsistent
     * totals pass through unchanged.
     */
    public OmsStatistics(int wait_pick_count, int wait_ship_count, int ship_count, int pick_count, int total_count) {
        this.wait_pick_count = wait_pick_count;
        this.wait_ship_count = wait_ship_count;
        this.ship_count = ship_count;
        this.pick_count = pick_count;
        this.total_count = total_count;
    }

    private int wait_pick_count;
    private int wait_ship_count;
    private int ship_count;
    private int pick_count;
    private int total_count;

    public int getTotal_count() {
        return total_count;
    }

    public void setTotal_count(int total_count) {
        this.total_count = total_count;
    }

    public int getWait_pick_count() {
        return wait_pick_count;
    }

    public void setWait_pick_count(int wait_pick_count) {
        this.wait_pick_count = wait_pick_count;
    }

    public int getWait_ship_count() {
        return wait_ship_count;
    }

    public void setWait_ship_count(int wait_ship_count) {
        this.wait_ship_count = wait_ship_count;
    }

    public int getShip_count() {
        return ship_count;
    }

    public void setShip_count(int ship_count) {
        this.ship_count = ship_count;
    }

    public int getPick_count() {
        return pick_count;
    }

    public void setPick_count(int pick_count) {
        this.pick_count = pick_count;
    }
}
