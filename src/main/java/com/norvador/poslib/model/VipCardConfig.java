/*
 * The member card settings of the book (read from the book resource XML); most values are "-1"/"0"
 * switches as text.
 */
package com.norvador.poslib.model;

import java.io.Serializable;

/**
 * Each setting is kept in its own field with a plain getter and setter; nothing here parses,
 * checks or converts a value, so every string is stored exactly as given (null and empty included)
 * and its meaning is left to the code that reads it.
 */
public class VipCardConfig implements Serializable {
    /**
     * Primitive boolean, so it is false until set; an absent setting and an explicit off look the
     * same to callers.
     */
    private boolean enableCardPayDiscount;
    /**
     * Kept as text rather than a number; any caller doing arithmetic must parse it and handle
     * null, empty or non-numeric values itself.
     */
    private String cardReaminMoneyLimit;
    /**
     * Despite the name this is a boolean, not a type code, so it can only carry two states.
     */
    private boolean customerDiscountType;
    private String inputPhoneNeedSmsCheck;
    private String defaultChangeCardFee;
    /**
     * Same-named fields also exist on VipCardTypeBean (cardReaminMoneyLimit,
     * signalStrangeMoneyLimit, defaultContinueCardFee, defaultChangeCardFee); the two objects hold
     * separate copies, and setting one does not change the other.
     */
    private String firstDeliverCardNoPay;
    private String usePointNeedPsw;
    private String replaceControlLossDay;
    private String strangeBaseNumber;
    private String changePWNeedSmsCheck;
    private boolean cancelDepositCanntPresent;
    private String signalStrangeMoneyLimit;
    private String defaultContinueCardFee;
    private boolean enableCardSmsCheck;
    /**
     * Primitive float defaulting to 0.0f; dividing by it when it was never set gives Infinity or
     * NaN in Java float arithmetic rather than an exception, for example 10f / 0.0f is Infinity.
     */
    private float exchangeMoney;
    /**
     * Also a primitive float defaulting to 0.0f, so the same zero case applies wherever it is used
     * as a divisor or ratio.
     */
    private float exchangePoint;
    /**
     * Boxed Float, unlike the two floats above, so it can be null; assigning it to a primitive
     * float while null throws NullPointerException.
     */
    private Float orderMaxPointPayRate;
    private String lowestCtrlMoney;
    private String cardChangeMigrateToCustomer;
    /**
     * Primitive boolean, false until set; read through getPosReadCardHideInfo rather than an
     * is-prefixed accessor.
     */
    private boolean posReadCardHideInfo;
    private boolean cardRegisterEnableSmsCheck;
    private String posRemindCoupon;
    private String cardInputUsePrint;
    private String cardSettleUsePrint;
    private String cardSettleUsePhone;
    private String cardConsumeusePasswordCheck;
    private String consumeNotAllowPhone;
    private String cardInputUsePhone;
    private String cannotInputCardNumberByHand;
    private String revokeNeedNoMoney;
    private String unLossCardNeedSmsCheck;
    private String posReturnCardForceReason;
    private String deliverTimeNeedDeposit;
    private String changePhoneNeedSmsCheck;
    private String replaceCardNeedSmsCheck;
    private String delieveNotAllowChangeCardType;
    private String forceBankCardInput;
    private String isSupportSms;
    private String posRegCustomerDeliverCard;
    private String cardSettleUsePhoneSuffix;
    private String cardInputUsePhoneSuffix;
    private String consumeWeChatHint;
    private String banPrintPhoneQueryCard;

    /**
     * No-argument constructor leaves every String and the Float null, every boolean false and both
     * primitive floats 0.0f until the setters run.
     */
    public VipCardConfig() {
    }

    /**
     * Boolean accessors here use the is prefix, except cancelDepositCanntPresent,
     * posReadCardHideInfo and cardRegisterEnableSmsCheck, which use get.
     */
    public boolean isEnableCardPayDiscount() {
        return enableCardPayDiscount;
    }

    public void setEnableCardPayDiscount(boolean enableCardPayDiscount) {
        this.enableCardPayDiscount = enableCardPayDiscount;
    }

    /**
     * Returns the stored text unchanged; null when the setting was never supplied.
     */
    public String getCardReaminMoneyLimit() {
        return cardReaminMoneyLimit;
    }

    public void setCardReaminMoneyLimit(String cardReaminMoneyLimit) {
        this.cardReaminMoneyLimit = cardReaminMoneyLimit;
    }

    public boolean isCustomerDiscountType() {
        return customerDiscountType;
    }

    public void setCustomerDiscountType(boolean customerDiscountType) {
        this.customerDiscountType = customerDiscountType;
    }

    public String getInputPhoneNeedSmsCheck() {
        return inputPhoneNeedSmsCheck;
    }

    public void setInputPhoneNeedSmsCheck(String inputPhoneNeedSmsCheck) {
        this.inputPhoneNeedSmsCheck = inputPhoneNeedSmsCheck;
    }

    public String getDefaultChangeCardFee() {
        return defaultChangeCardFee;
    }

    public void setDefaultChangeCardFee(String defaultChangeCardFee) {
        this.defaultChangeCardFee = defaultChangeCardFee;
    }

    public String getFirstDeliverCardNoPay() {
        return firstDeliverCardNoPay;
    }

    public void setFirstDeliverCardNoPay(String firstDeliverCardNoPay) {
        this.firstDeliverCardNoPay = firstDeliverCardNoPay;
    }

    public String getUsePointNeedPsw() {
        return usePointNeedPsw;
    }

    public void setUsePointNeedPsw(String usePointNeedPsw) {
        this.usePointNeedPsw = usePointNeedPsw;
    }

    public String getReplaceControlLossDay() {
        return replaceControlLossDay;
    }

    public void setReplaceControlLossDay(String replaceControlLossDay) {
        this.replaceControlLossDay = replaceControlLossDay;
    }

    public String getStrangeBaseNumber() {
        return strangeBaseNumber;
    }

    public void setStrangeBaseNumber(String strangeBaseNumber) {
        this.strangeBaseNumber = strangeBaseNumber;
    }

    public String getChangePWNeedSmsCheck() {
        return changePWNeedSmsCheck;
    }

    public void setChangePWNeedSmsCheck(String changePWNeedSmsCheck) {
        this.changePWNeedSmsCheck = changePWNeedSmsCheck;
    }

    /**
     * A boolean read through a get-prefixed accessor, so a search for an is-prefixed name will not
     * find it.
     */
    public boolean getCancelDepositCanntPresent() {
        return cancelDepositCanntPresent;
    }

    public void setCancelDepositCanntPresent(boolean cancelDepositCanntPresent) {
        this.cancelDepositCanntPresent = cancelDepositCanntPresent;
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

    public boolean isEnableCardSmsCheck() {
        return enableCardSmsCheck;
    }

    public void setEnableCardSmsCheck(boolean enableCardSmsCheck) {
        this.enableCardSmsCheck = enableCardSmsCheck;
    }

    /**
     * Returns 0.0f when never set, never null.
     */
    public float getExchangeMoney() {
        return exchangeMoney;
    }

    public void setExchangeMoney(float exchangeMoney) {
        this.exchangeMoney = exchangeMoney;
    }

    public float getExchangePoint() {
        return exchangePoint;
    }

    public void setExchangePoint(float exchangePoint) {
        this.exchangePoint = exchangePoint;
    }

    /**
     * May return null; callers must check before unboxing or comparing with a primitive.
     */
    public Float getOrderMaxPointPayRate() {
        return orderMaxPointPayRate;
    }

    /**
     * Accepts null, which clears any rate previously stored.
     */
    public void setOrderMaxPointPayRate(Float orderMaxPointPayRate) {
        this.orderMaxPointPayRate = orderMaxPointPayRate;
    }

    public String getLowestCtrlMoney() {
        return lowestCtrlMoney;
    }

    public void setLowestCtrlMoney(String lowestCtrlMoney) {
        this.lowestCtrlMoney = lowestCtrlMoney;
    }

    public String getCardChangeMigrateToCustomer() {
        return cardChangeMigrateToCustomer;
    }

    public void setCardChangeMigrateToCustomer(String cardChangeMigrateToCustomer) {
        this.cardChangeMigrateToCustomer = cardChangeMigrateToCustomer;
    }

    /**
     * Get-prefixed boolean accessor; false when never set.
     */
    public boolean getPosReadCardHideInfo() {
        return posReadCardHideInfo;
    }

    public void setPosReadCardHideInfo(boolean posReadCardHideInfo) {
        this.posReadCardHideInfo = posReadCardHideInfo;
    }

    /**
     * Get-prefixed boolean accessor, like getPosReadCardHideInfo; false when never set.
     */
    public boolean getCardRegisterEnableSmsCheck() {
        return cardRegisterEnableSmsCheck;
    }

    public void setCardRegisterEnableSmsCheck(boolean cardRegisterEnableSmsCheck) {
        this.cardRegisterEnableSmsCheck = cardRegisterEnableSmsCheck;
    }

    public String getPosRemindCoupon() {
        return posRemindCoupon;
    }

    public void setPosRemindCoupon(String posRemindCoupon) {
        this.posRemindCoupon = posRemindCoupon;
    }

    public String getCardInputUsePrint() {
        return cardInputUsePrint;
    }

    public void setCardInputUsePrint(String cardInputUsePrint) {
        this.cardInputUsePrint = cardInputUsePrint;
    }

    public String getCardSettleUsePrint() {
        return cardSettleUsePrint;
    }

    public void setCardSettleUsePrint(String cardSettleUsePrint) {
        this.cardSettleUsePrint = cardSettleUsePrint;
    }

    public String getCardSettleUsePhone() {
        return cardSettleUsePhone;
    }

    public void setCardSettleUsePhone(String cardSettleUsePhone) {
        this.cardSettleUsePhone = cardSettleUsePhone;
    }

    public String getCardConsumeusePasswordCheck() {
        return cardConsumeusePasswordCheck;
    }

    public void setCardConsumeusePasswordCheck(String cardConsumeusePasswordCheck) {
        this.cardConsumeusePasswordCheck = cardConsumeusePasswordCheck;
    }

    public String getConsumeNotAllowPhone() {
        return consumeNotAllowPhone;
    }

    public void setConsumeNotAllowPhone(String consumeNotAllowPhone) {
        this.consumeNotAllowPhone = consumeNotAllowPhone;
    }

    public String getCardInputUsePhone() {
        return cardInputUsePhone;
    }

    public void setCardInputUsePhone(String cardInputUsePhone) {
        this.cardInputUsePhone = cardInputUsePhone;
    }

    /**
     * Text switch like the others; no conversion to boolean happens here.
     */
    public String getCannotInputCardNumberByHand() {
        return cannotInputCardNumberByHand;
    }

    public void setCannotInputCardNumberByHand(String cannotInputCardNumberByHand) {
        this.cannotInputCardNumberByHand = cannotInputCardNumberByHand;
    }

    public String getRevokeNeedNoMoney() {
        return revokeNeedNoMoney;
    }

    public void setRevokeNeedNoMoney(String revokeNeedNoMoney) {
        this.revokeNeedNoMoney = revokeNeedNoMoney;
    }

    public String getUnLossCardNeedSmsCheck() {
        return unLossCardNeedSmsCheck;
    }

    public void setUnLossCardNeedSmsCheck(String unLossCardNeedSmsCheck) {
        this.unLossCardNeedSmsCheck = unLossCardNeedSmsCheck;
    }

    public String getPosReturnCardForceReason() {
        return posReturnCardForceReason;
    }

    public void setPosReturnCardForceReason(String posReturnCardForceReason) {
        this.posReturnCardForceReason = posReturnCardForceReason;
    }

    public String getDeliverTimeNeedDeposit() {
        return deliverTimeNeedDeposit;
    }

    public void setDeliverTimeNeedDeposit(String deliverTimeNeedDeposit) {
        this.deliverTimeNeedDeposit = deliverTimeNeedDeposit;
    }

    public String getChangePhoneNeedSmsCheck() {
        return changePhoneNeedSmsCheck;
    }

    public void setChangePhoneNeedSmsCheck(String changePhoneNeedSmsCheck) {
        this.changePhoneNeedSmsCheck = changePhoneNeedSmsCheck;
    }

    public String getReplaceCardNeedSmsCheck() {
        return replaceCardNeedSmsCheck;
    }

    public void setReplaceCardNeedSmsCheck(String replaceCardNeedSmsCheck) {
        this.replaceCardNeedSmsCheck = replaceCardNeedSmsCheck;
    }

    public String getDelieveNotAllowChangeCardType() {
        return delieveNotAllowChangeCardType;
    }

    public void setDelieveNotAllowChangeCardType(String delieveNotAllowChangeCardType) {
        this.delieveNotAllowChangeCardType = delieveNotAllowChangeCardType;
    }

    public String getForceBankCardInput() {
        return forceBankCardInput;
    }

    public void setForceBankCardInput(String forceBankCardInput) {
        this.forceBankCardInput = forceBankCardInput;
    }

    /**
     * Despite the is in its name this returns a String, not a boolean, so comparisons must be on
     * text.
     */
    public String getIsSupportSms() {
        return isSupportSms;
    }

    public void setIsSupportSms(String isSupportSms) {
        this.isSupportSms = isSupportSms;
    }

    public String getPosRegCustomerDeliverCard() {
        return posRegCustomerDeliverCard;
    }

    public void setPosRegCustomerDeliverCard(String posRegCustomerDeliverCard) {
        this.posRegCustomerDeliverCard = posRegCustomerDeliverCard;
    }

    /**
     * Stored separately from cardSettleUsePhone; setting one leaves the other unchanged.
     */
    public String getCardSettleUsePhoneSuffix() {
        return cardSettleUsePhoneSuffix;
    }

    public void setCardSettleUsePhoneSuffix(String cardSettleUsePhoneSuffix) {
        this.cardSettleUsePhoneSuffix = cardSettleUsePhoneSuffix;
    }

    /**
     * Stored separately from cardInputUsePhone; the two are independent fields.
     */
    public String getCardInputUsePhoneSuffix() {
        return cardInputUsePhoneSuffix;
    }

    public void setCardInputUsePhoneSuffix(String cardInputUsePhoneSuffix) {
        this.cardInputUsePhoneSuffix = cardInputUsePhoneSuffix;
    }

    public String getConsumeWeChatHint() {
        return consumeWeChatHint;
    }

    public void setConsumeWeChatHint(String consumeWeChatHint) {
        this.consumeWeChatHint = consumeWeChatHint;
    }

    /**
     * Last text switch of the class; returns null when the setting was never supplied.
     */
    public String getBanPrintPhoneQueryCard() {
        return banPrintPhoneQueryCard;
    }

    /**
     * Stores the reference as given, with no trimming or validation.
     */
    public void setBanPrintPhoneQueryCard(String banPrintPhoneQueryCard) {
        this.banPrintPhoneQueryCard = banPrintPhoneQueryCard;
    }
}
