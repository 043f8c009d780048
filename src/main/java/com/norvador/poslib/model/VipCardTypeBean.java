/*
 * A member card type read from the book resource XML: its limits, fees and usable branches.
 */
package com.norvador.poslib.model;

import java.io.Serializable;
import java.util.List;

/**
 * Plain holder except for isUserBranch; most values are text, with lists for the exception
 * products and the applicable branches.
 */
public class VipCardTypeBean implements Serializable {
    private String name;
    /**
     * Public field as well as having a getter and setter, so code may read or write it either way
     * and both see the same value.
     */
    public String isEnabled;
    private String supportStrange;
    private String lowestCtrlNum;
    private String cardReaminMoneyLimit;
    /**
     * Primitive boolean, false until set.
     */
    private boolean initCard;
    private String num;
    private String alwaysPeriodOfValidity;
    private String strangeNum;
    private String signalStrangeMoneyLimit;
    private String defaultContinueCardFee;
    /**
     * May be null when never set; the getter hands back this same list reference, so changes made
     * through it change this bean.
     */
    private List<ExceptionProductBean> exceptionProductBeans;
    private String defaultPeriodOfValidity;
    /**
     * Public like isEnabled; direct field writes bypass setVipConsumeWithOthers but reach the same
     * state.
     */
    public String vipConsumeWithOthers;
    /**
     * Not consulted by isUserBranch, which looks only at branchXmlModels.
     */
    private String onlyBranchUse;
    /**
     * Null or empty means no branch restriction, as isUserBranch treats both cases as usable
     * everywhere.
     */
    private List<BranchXmlModel> branchXmlModels;

    /** Read directly (not through a getter) by the card dialogs when a card is replaced. */
    public String defaultChangeCardFee;

    public VipCardTypeBean() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIsEnabled() {
        return isEnabled;
    }

    public void setIsEnabled(String isEnabled) {
        this.isEnabled = isEnabled;
    }

    public String getSupportStrange() {
        return supportStrange;
    }

    public void setSupportStrange(String supportStrange) {
        this.supportStrange = supportStrange;
    }

    public String getLowestCtrlNum() {
        return lowestCtrlNum;
    }

    public void setLowestCtrlNum(String lowestCtrlNum) {
        this.lowestCtrlNum = lowestCtrlNum;
    }

    public String getCardReaminMoneyLimit() {
        return cardReaminMoneyLimit;
    }

    public void setCardReaminMoneyLimit(String cardReaminMoneyLimit) {
        this.cardReaminMoneyLimit = cardReaminMoneyLimit;
    }

    public boolean isInitCard() {
        return initCard;
    }

    public void setInitCard(boolean initCard) {
        this.initCard = initCard;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getAlwaysPeriodOfValidity() {
        return alwaysPeriodOfValidity;
    }

    public void setAlwaysPeriodOfValidity(String alwaysPeriodOfValidity) {
        this.alwaysPeriodOfValidity = alwaysPeriodOfValidity;
    }

    public String getStrangeNum() {
        return strangeNum;
    }

    public void setStrangeNum(String strangeNum) {
        this.strangeNum = strangeNum;
    }

    public String getSignalStrangeMoneyLimit() {
        return signalStrangeMoneyLimit;
    }

    public void setSignalStrangeMoneyLimit(String signalStrangeMoneyLimit) {
        this.signalStrangeMoneyLimit = signalStrangeMoneyLimit;
    }

    public String getDefaultContinueCardFee() {
        return defaultContinueCardFee;
    }

    public void setDefaultContinueCardFee(String defaultContinueCardFee) {
        this.defaultContinueCardFee = defaultContinueCardFee;
    }

    public List<ExceptionProductBean> getExceptionProductBeans() {
        return exceptionProductBeans;
    }

    public void setExceptionProductBeans(List<ExceptionProductBean> exceptionProductBeans) {
        this.exceptionProductBeans = exceptionProductBeans;
    }

    public String getDefaultPeriodOfValidity() {
        return defaultPeriodOfValidity;
    }

    public void setDefaultPeriodOfValidity(String defaultPeriodOfValidity) {
        this.defaultPeriodOfValidity = defaultPeriodOfValidity;
    }

    public String getVipConsumeWithOthers() {
        return vipConsumeWithOthers;
    }

    public void setVipConsumeWithOthers(String vipConsumeWithOthers) {
        this.vipConsumeWithOthers = vipConsumeWithOthers;
    }

    public String getOnlyBranchUse() {
        return onlyBranchUse;
    }

    public void setOnlyBranchUse(String onlyBranchUse) {
        this.onlyBranchUse = onlyBranchUse;
    }

    public List<BranchXmlModel> getBranchXmlModels() {
        return branchXmlModels;
    }

    /**
     * Stores the given list reference itself; later changes to that list change which branches
     * isUserBranch accepts.
     */
    public void setBranchXmlModels(List<BranchXmlModel> branchXmlModels) {
        this.branchXmlModels = branchXmlModels;
    }

    /**
     * Whether a card of this type may be used at the given branch: true when the type names no
     * branches, otherwise only for the branches it names.
     */
    public boolean isUserBranch(int branchNum) {
        // Checks null before isEmpty so an unset list is treated as unrestricted instead of
        // throwing.
        if (branchXmlModels == null || branchXmlModels.isEmpty()) {
            return true;
        }
        // Linear scan returning at the first match; a null element in the list would throw
        // NullPointerException on the next line.
        for (BranchXmlModel branch : branchXmlModels) {
            // Example: with applied branch numbers 3 and 7, branchNum 7 matches on the second
            // entry and returns true.
            if (branch.getAppliedBranchNum() == branchNum) {
                return true;
            }
        }
        // Reached only when the list is non-empty and no entry matches, e.g. branchNum 5 against
        // branches 3 and 7.
        return false;
    }

    /**
     * Static nested class, so instances can be built without an enclosing VipCardTypeBean.
     */
    public static class ExceptionProductBean implements Serializable {
        /**
         * Primitive long, 0 until set.
         */
        private long item_num;
        private String item_name;

        public ExceptionProductBean() {
        }

        public long getItem_num() {
            return item_num;
        }

        public void setItem_num(long item_num) {
            this.item_num = item_num;
        }

        public String getItem_name() {
            return item_name;
        }

        public void setItem_name(String item_name) {
            this.item_name = item_name;
        }
    }
}
