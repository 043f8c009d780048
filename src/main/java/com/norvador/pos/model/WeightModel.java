/*
 * Public scale reading: pareWeight may be null, source starts at 1, and the rest start at 0 or
 * false.
 */
package com.norvador.pos.model;

public class WeightModel {
    public int state;
    public Double pareWeight;
    public double weight;
    public boolean unStable;

    public int source = 1;
}
