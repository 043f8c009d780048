/*
 * Data holder for VipStrangeGive; Gson reads and writes it with the field names as JSON keys.
 */
package com.norvador.poslib.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Holds numbers in three forms: money is a double, limitIdentityOnce and limitCardFirst are ints,
 * and num, upperLimit, lowerLimit and givingRate are Strings, so the limits and rate need parsing
 * before any comparison with money. The three lists hold the nested types below. Gson fills a List
 * field with an ArrayList, and a key absent from the JSON leaves the list null, not empty.
 */
public class VipStrangeGive implements Serializable {
    private double money;
    /**
     * An int rather than a boolean, so any integer the JSON holds is kept; a missing key gives 0.
     */
    private int limitIdentityOnce;
    private List<StoreHouse> applyStoreHouseList;
    private String endDate;
    private String num;
    private String upperLimit;
    private String lowerLimit;
    private String givingRate;
    private String repeatActivity;
    /**
     * The field is spelled stratDate, and that spelling is the JSON key Gson reads; a JSON key
     * spelled startDate would not fill it.
     */
    private String stratDate;
    private String cycle;
    private String state;
    private int limitCardFirst;
    private String week;
    private List<CardType> applyCardTypeList;
    private List<PayType> applyPayTypeList;

    public VipStrangeGive() {
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public int getLimitIdentityOnce() {
        return limitIdentityOnce;
    }

    public void setLimitIdentityOnce(int limitIdentityOnce) {
        this.limitIdentityOnce = limitIdentityOnce;
    }

    /**
     * Returns the stored list itself, so a caller that adds or removes elements changes this
     * object. It returns null when the JSON had no such key.
     */
    public List<StoreHouse> getApplyStoreHouseList() {
        return applyStoreHouseList;
    }

    /**
     * Keeps the reference passed in, so later changes to that list by the caller show up here too.
     */
    public void setApplyStoreHouseList(List<StoreHouse> applyStoreHouseList) {
        this.applyStoreHouseList = applyStoreHouseList;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getUpperLimit() {
        return upperLimit;
    }

    public void setUpperLimit(String upperLimit) {
        this.upperLimit = upperLimit;
    }

    public String getLowerLimit() {
        return lowerLimit;
    }

    public void setLowerLimit(String lowerLimit) {
        this.lowerLimit = lowerLimit;
    }

    public String getGivingRate() {
        return givingRate;
    }

    public void setGivingRate(String givingRate) {
        this.givingRate = givingRate;
    }

    public String getRepeatActivity() {
        return repeatActivity;
    }

    public void setRepeatActivity(String repeatActivity) {
        this.repeatActivity = repeatActivity;
    }

    public String getStratDate() {
        return stratDate;
    }

    public void setStratDate(String stratDate) {
        this.stratDate = stratDate;
    }

    public String getCycle() {
        return cycle;
    }

    public void setCycle(String cycle) {
        this.cycle = cycle;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public int getLimitCardFirst() {
        return limitCardFirst;
    }

    public void setLimitCardFirst(int limitCardFirst) {
        this.limitCardFirst = limitCardFirst;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public List<CardType> getApplyCardTypeList() {
        return applyCardTypeList;
    }

    public void setApplyCardTypeList(List<CardType> applyCardTypeList) {
        this.applyCardTypeList = applyCardTypeList;
    }

    public List<PayType> getApplyPayTypeList() {
        return applyPayTypeList;
    }

    public void setApplyPayTypeList(List<PayType> applyPayTypeList) {
        this.applyPayTypeList = applyPayTypeList;
    }

    /**
     * Static nested, so Gson can create it with its own no-argument constructor; a non-static
     * inner class would need an enclosing VipStrangeGive instance that Gson does not supply.
     */
    public static class CardType implements Serializable {
        private String cardTypeCode;
        private String cardTypeName;

        public CardType() {
        }

        public String getCardTypeCode() {
            return cardTypeCode;
        }

        public void setCardTypeCode(String cardTypeCode) {
            this.cardTypeCode = cardTypeCode;
        }

        public String getCardTypeName() {
            return cardTypeName;
        }

        public void setCardTypeName(String cardTypeName) {
            this.cardTypeName = cardTypeName;
        }
    }

    /**
     * Implements Serializable so the outer object can be written with Java serialization while its
     * lists hold these elements; without it that write fails with NotSerializableException.
     */
    public static class PayType implements Serializable {
        private String paymentTypeName;

        public PayType() {
        }

        public String getPaymentTypeName() {
            return paymentTypeName;
        }

        public void setPaymentTypeName(String paymentTypeName) {
            this.paymentTypeName = paymentTypeName;
        }
    }

    /**
     * appliedBranchNum is a String, so matching it against an int branch number needs a conversion
     * on one side.
     */
    public static class StoreHouse implements Serializable {
        private String appliedBranchName;
        private String appliedBranchNum;

        public StoreHouse() {
        }

        public String getAppliedBranchName() {
            return appliedBranchName;
        }

        public void setAppliedBranchName(String appliedBranchName) {
            this.appliedBranchName = appliedBranchName;
        }

        public String getAppliedBranchNum() {
            return appliedBranchNum;
        }

        public void setAppliedBranchNum(String appliedBranchNum) {
            this.appliedBranchNum = appliedBranchNum;
        }
    }
}
