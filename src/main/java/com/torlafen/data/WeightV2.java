/*
 * Parses one comma-separated scale reading into tare, weight, unit and status flags. It also keeps
 * up to 50 spare instances in a static linked free list, shared by all threads under one lock.
 * Callers take an instance with obtain(), fill it with initData, read the getters, then return it
 * with recycle(). Parsing also updates the shared QHADScale decimal count.
 */
package com.torlafen.data;

import java.math.BigDecimal;

/**
 * WeightV2 将称重数据解析为具体字段，使用对象池的方式复用实例，
 * 不用每次都new一个出来用、再销毁。
 */
public class WeightV2 {
    private BigDecimal tare;//皮重
    private BigDecimal weight;//称重结果
    private String weightUnit = "";//称重单位
    private  Boolean positive = false;//称重是否为正数
    private Boolean isStableFlag = false;//是否称重稳定
    private Boolean isTaredFlag = false;//是否称重去皮
    private Boolean isZeroFlag = false;//是否零位

    /**
     * Needs at least five comma-separated fields, or it throws. Tare skips the first two
     * characters of field one and keeps the next seven.
     */
    public void initData(String modeCrude){
        String[] modelCommand = modeCrude.split(",");

        tare = new BigDecimal(modelCommand[0].substring(1).substring(1,8));

        String weightTemp = modelCommand[1];

        // The assignment records the sign. For example, "+0001.50kg" skips the sign and parses
        // "0001.50" with unit "kg". A leading '-' stays in the parsed text.
        if(positive = !weightTemp.substring(0,1).equals("-")){
            weight = new BigDecimal(weightTemp.substring(1,8));
            weight = weight.setScale(QHADScale.INSTANCE.getDecimalCount(),BigDecimal.ROUND_HALF_UP);
        } else {
            weight = new BigDecimal(weightTemp.substring(0,8));
            weight = weight.setScale(QHADScale.INSTANCE.getDecimalCount(),BigDecimal.ROUND_HALF_UP);
        }
        weightUnit = weightTemp.substring(8,10);
        String zeroQhiFlag =modelCommand[2];
        String netQhgFlag  =modelCommand[3];
        String stableQhsFlag  =modelCommand[4];

        // 根据重量字符串中小数点后的位数更新小数位数
        if (ProtocolAnalysis.INSTANCE.getDecimal() ==0){
            QHADScale.INSTANCE.setDecimalCount(0);
        } else {
            try {
                // The digits after the point set the count, so "0001.50" gives 2. Text with no
                // point throws here and keeps the previous count.
                int decCount = weightTemp.substring(1, 8).split("\\.")[1].length();
                QHADScale.INSTANCE.setDecimalCount(decCount);
            }catch (ArrayIndexOutOfBoundsException e){
                e.printStackTrace();
            }
        }
        isStableFlag = stableQhsFlag.equals("S");
        // Any net/gross flag other than G counts as tared.
        isTaredFlag = !netQhgFlag.equals("G");
        isZeroFlag = zeroQhiFlag.equals("Z");
    }

    public String getWeightUnit() {
        return weightUnit;
    }

    public BigDecimal getWeight() {
        return weight;
    }

    public void setWeight(BigDecimal weight) {
        this.weight = weight;
    }

    public BigDecimal getTare() {
        return tare;
    }

    public void setTare(BigDecimal tare) {
        this.tare = tare;
    }

    public Boolean getStable() {
        return isStableFlag;
    }

    public void setStable(Boolean stable) {
        this.isStableFlag = stable;
    }

    public Boolean getTared() {
        return isTaredFlag;
    }

    public void setTared(Boolean tared) {
        this.isTaredFlag = tared;
    }

    public Boolean getZero() {
        return isZeroFlag;
    }

    public void setZeroFlag(Boolean isZeroFlag) {
        this.isZeroFlag = isZeroFlag;
    }

    private int spaceCount(String str) {
        return str.length();
    }

    private static final Object sPoolSync = new Object();
    /**
     * Link to the next pooled instance, and null while the instance is in use.
     */
    private WeightV2 next;

    private static WeightV2 sPool;
    private static int sPoolSize = 0;
    private static final int MAX_POOL_SIZE = 50;

    private WeightV2() { }

    /**
     * Pops the free-list head, or allocates when the list is empty.
     */
    public static WeightV2 obtain() {
        synchronized (sPoolSync) {
            if (sPool != null) {
                WeightV2 m = sPool;
                sPool = sPool.next;
                m.next = null;
                sPoolSize--;
                return m;
            }
        }
        return new WeightV2();
    }

    /**
     * Drops the instance once the pool holds 50. Do not use it after this call, since obtain() may
     * hand it out again.
     */
    public void recycle() {
        clear();
        synchronized (sPoolSync) {
            if (sPoolSize < MAX_POOL_SIZE) {
                next = sPool;
                sPool = this;
                sPoolSize++;
            }
        }
    }

    private void clear(){
    }
}
