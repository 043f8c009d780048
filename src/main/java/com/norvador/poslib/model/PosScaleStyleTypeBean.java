/*
 * A payment type of the book as the cash desk lists it; use, available, current and globalVip are
 * the state of the settlement screen.
 */
package com.norvador.poslib.model;

import java.io.Serializable;

/**
 * Cloneable lets Object.clone copy it instead of throwing, and Comparable lets lists of these
 * beans sort by paymentTypeSequence. equals and hashCode are not overridden, so two beans are
 * equal only when they are the same object.
 */
public class PosScaleStyleTypeBean implements Serializable, Cloneable, Comparable<PosScaleStyleTypeBean> {
    private String paymentTypeName;
    private String paymentTypeCode;
    /**
     * use, available and current start false and are changed one at a time by their setters.
     * Nothing keeps them consistent, so current can be true while available is false.
     */
    private boolean use;
    private boolean available;
    private boolean current;
    private String paymentTypeNameAlias;
    private boolean globalVip;
    /**
     * Defaults to 0, so beans whose sequence was never set compare as equal to each other.
     */
    private int paymentTypeSequence;
    /**
     * Its accessor is getPosPaymentEqualSource, with the get prefix rather than is.
     */
    private boolean posPaymentEqualSource;
    private String paymentTypeMemo;
    private String posPaymentType;
    private String paymentNeedCheck;
    private String posOrderPaymentType;
    private String posCardPaymentType;
    /**
     * A single String that this class never splits.
     */
    private String posPayBranchs;
    private boolean enableEjectCashBox;

    /**
     * Leaves every String null and every boolean false, with paymentTypeSequence 0.
     */
    public PosScaleStyleTypeBean() {
    }

    public String getPaymentTypeName() {
        return paymentTypeName;
    }

    public void setPaymentTypeName(String paymentTypeName) {
        this.paymentTypeName = paymentTypeName;
    }

    public String getPaymentTypeCode() {
        return paymentTypeCode;
    }

    public void setPaymentTypeCode(String paymentTypeCode) {
        this.paymentTypeCode = paymentTypeCode;
    }

    public boolean isUse() {
        return use;
    }

    public void setUse(boolean use) {
        this.use = use;
    }

    public boolean isAvailable() {
        return available;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    public boolean isCurrent() {
        return current;
    }

    public void setCurrent(boolean current) {
        this.current = current;
    }

    public String getPaymentTypeNameAlias() {
        return paymentTypeNameAlias;
    }

    public void setPaymentTypeNameAlias(String paymentTypeNameAlias) {
        this.paymentTypeNameAlias = paymentTypeNameAlias;
    }

    public boolean isGlobalVip() {
        return globalVip;
    }

    public void setGlobalVip(boolean globalVip) {
        this.globalVip = globalVip;
    }

    public int getPaymentTypeSequence() {
        return paymentTypeSequence;
    }

    public void setPaymentTypeSequence(int paymentTypeSequence) {
        this.paymentTypeSequence = paymentTypeSequence;
    }

    public boolean getPosPaymentEqualSource() {
        return posPaymentEqualSource;
    }

    public void setPosPaymentEqualSource(boolean posPaymentEqualSource) {
        this.posPaymentEqualSource = posPaymentEqualSource;
    }

    public String getPaymentTypeMemo() {
        return paymentTypeMemo;
    }

    public void setPaymentTypeMemo(String paymentTypeMemo) {
        this.paymentTypeMemo = paymentTypeMemo;
    }

    public String getPosPaymentType() {
        return posPaymentType;
    }

    public void setPosPaymentType(String posPaymentType) {
        this.posPaymentType = posPaymentType;
    }

    public String getPaymentNeedCheck() {
        return paymentNeedCheck;
    }

    public void setPaymentNeedCheck(String paymentNeedCheck) {
        this.paymentNeedCheck = paymentNeedCheck;
    }

    public String getPosOrderPaymentType() {
        return posOrderPaymentType;
    }

    public void setPosOrderPaymentType(String posOrderPaymentType) {
        this.posOrderPaymentType = posOrderPaymentType;
    }

    public String getPosCardPaymentType() {
        return posCardPaymentType;
    }

    public void setPosCardPaymentType(String posCardPaymentType) {
        this.posCardPaymentType = posCardPaymentType;
    }

    public String getPosPayBranchs() {
        return posPayBranchs;
    }

    public void setPosPayBranchs(String posPayBranchs) {
        this.posPayBranchs = posPayBranchs;
    }

    public boolean isEnableEjectCashBox() {
        return enableEjectCashBox;
    }

    public void setEnableEjectCashBox(boolean enableEjectCashBox) {
        this.enableEjectCashBox = enableEjectCashBox;
    }

    @Override
    public PosScaleStyleTypeBean clone() throws CloneNotSupportedException {
        // Shallow copy through Object.clone. Every field is a String or a primitive, and Strings
        // are immutable, so calling setCurrent(true) on the clone leaves the original untouched.
        // The checked exception stays in the signature even though Cloneable is implemented, so
        // callers still have to catch or declare it.
        return (PosScaleStyleTypeBean) super.clone();
    }

    /** Payment types are listed by paymentTypeSequence, smallest first. */
    @Override
    public int compareTo(PosScaleStyleTypeBean o) {
        // Integer.compare avoids the overflow that subtracting two ints can cause; sequences 2 and
        // 5 give a negative result. Equal sequences give 0, so a stable sort such as List.sort
        // keeps those types in input order, while a TreeSet would keep only one of them.
        return Integer.compare(paymentTypeSequence, o.paymentTypeSequence);
    }
}
