/*
 * Holds one scale reading: sign (default positive), weight and tare as ints, the unit (default
 * kg), the under-load, over-load, stable and zero fields, and dotNumbers. The tare type is stored
 * not as the raw byte but as a code of 0, 1 or 2 derived from it.
 */
package com.rt.y1sdk.bean;

import com.rt.y1sdk.enumrate.WeightUnit;

public class ScalesBean {
    private boolean plus = true;
    private int weight = 0;
    private int tareWeight = 0;
    private WeightUnit weightUnit = WeightUnit.kg;
    private int underLoad = 0;
    private int overLoad = 0;
    private int stableSign = 0;
    private int zeroSign = 0;
    private int dotNumbers = 0;
    private int tareWeightType = 0;

    public int getDotNumbers() {
        return dotNumbers;
    }

    public void setDotNumbers(int dotNumbers) {
        this.dotNumbers = dotNumbers;
    }

    public boolean isPlus() {
        return plus;
    }

    public int getWeight() {
        return weight;
    }

    public int getTareWeight() {
        return tareWeight;
    }

    public WeightUnit getWeightUnit() {
        return weightUnit;
    }

    public int getUnderLoad() {
        return underLoad;
    }

    public int getOverLoad() {
        return overLoad;
    }

    public int getStableSign() {
        return stableSign;
    }

    public int getZeroSign() {
        return zeroSign;
    }

    public void setPlus(boolean plus) {
        this.plus = plus;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public void setTareWeight(int tareWeight) {
        this.tareWeight = tareWeight;
    }

    public void setWeightUnit(WeightUnit weightUnit) {
        this.weightUnit = weightUnit;
    }

    public void setUnderLoad(int underLoad) {
        this.underLoad = underLoad;
    }

    public void setOverLoad(int overLoad) {
        this.overLoad = overLoad;
    }

    public void setStableSign(int stableSign) {
        this.stableSign = stableSign;
    }

    public void setZeroSign(int zeroSign) {
        this.zeroSign = zeroSign;
    }

    /**
     * Returns the derived code 0, 1 or 2, not the byte that was passed to the setter.
     */
    public int getTareWeightType() {
        return this.tareWeightType;
    }

    public void setTareWeightType(byte tareWeightType) {
        // Bit 0x80 takes priority over the low bits: 0x87 gives 1, 0x07 or 0x0F gives 2, and 0x05
        // gives 0 because 0x05 & 0x07 is 0x05. The byte is sign-extended when widened, but masking
        // with 0x80 still isolates its top bit.
        if ((tareWeightType & 0x80) == 0x80) {
            this.tareWeightType = 1;
            return;
        }

        if ((tareWeightType & 0x07) == 0x07) {
            this.tareWeightType = 2;
            return;
        }

        this.tareWeightType = 0;

    }

}
