/*
 * Public fields carry one scale reading; source defaults to 1.
 */
package com.norvador.poslib.model;

/**
 * 称重模块 关键属性
 */

public class WeightBean {
    public double weight;
    public boolean isStable;
    public boolean isScalWeight;
    public int source = 1; // 称重来源
}
