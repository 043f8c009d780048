/*
 * One weight reading as the scale drivers hand it to their WeightListener: the weight, whether the
 * scale is steady, and a state code (0 normal, 1 over the range, 2 under zero, as TOLEDOWeight sets
 * it; drivers that know no state leave 0).
 */
package com.norvador.pos.machine.bean;

public class WeightBean {
    //重量
    private double weight;
    //是否稳定
    private boolean stable;
    //状态 0正常 1超载 2负数
    private int state;

    public double getWeight() {
        return weight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public boolean isStable() {
        return stable;
    }

    public void setStable(boolean stable) {
        this.stable = stable;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
