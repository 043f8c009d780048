/*
 * The sale parameters of the book (read from the book resource XML) that switch cash desk
 * behaviour.
 */
package com.norvador.poslib.model;

import java.io.Serializable;

/**
 * A flat set of switches and values. Each getter returns its field and each setter overwrites it,
 * with no validation and no link between fields; setting enableWeightRatio, for example, leaves
 * weightRatio as it was. Every field is a primitive or a String, so Java serialization needs
 * nothing further.
 */
public class SaleParamsBean implements Serializable {
    /**
     * Every boolean in this class starts false, so a bean that was never filled reads false for
     * each switch.
     */
    private boolean cashPaymentNeedDiscount;
    private boolean enableCardPayDiscount;
    private boolean enableUserAuthorization;
    private boolean allowTicketSelect;
    private boolean enableCardOrPosClient;
    /**
     * Independent of weightRatio; a new bean has this false and weightRatio 0.0f, and changing one
     * does not touch the other.
     */
    private boolean enableWeightRatio;
    /**
     * Stored as free text and null until set; the class does not check it against any list of
     * units.
     */
    private String weightUnit;
    private boolean fetchOrderOnlyScanConsume;
    private boolean posFetchOrderCheckPickOperator;
    private boolean onlineOrderMoReLiAddItemWeightFlag;
    /**
     * A float, so a ratio such as 0.1 is held approximately; it reads 0.0f when never set.
     */
    private float weightRatio;
    private boolean defaultUserAsSeller;
    /**
     * Paired by name with presentMoneyPayRate, but the two are stored separately and either can be
     * set without the other.
     */
    private boolean enablePresentMoneyPayRate;
    private boolean cancelItemNeedNote;
    private boolean operatorAsDefaultSaleman;
    private boolean needSaleman;
    private boolean posPrintExtraOrderNo;
    private boolean showDiscountOnMain;
    private boolean disableSaleWithoutStoreItemSupplier;
    private boolean canSaleZeroPriceItem;
    private boolean changePriceItemShowDialog;
    /**
     * An int with no range check; a negative or very large value is stored exactly as given.
     */
    private int showDiscountLevel;
    /**
     * showDiscount, showDiscountOnMain and the other showDiscount fields are separate values; none
     * of the setters updates another.
     */
    private boolean showDiscount;
    /**
     * A single String, not a list; any splitting into separate numbers happens outside this class.
     */
    private String showDiscountBranchRegionNums;
    /**
     * Also one String that is stored as is and null until set.
     */
    private String showDiscountDays;
    /**
     * Reads 0 until set, so callers cannot tell an unset value from an explicit 0.
     */
    private int showDiscountType;
    private boolean returnNeedOrderNo;
    /**
     * Null until set; a caller checking codes against this prefix must handle null before calling
     * String methods on it.
     */
    private String prefixOfWeightItem;
    private boolean canReturnPolicyItem;
    private boolean integerOnlyForNormalItem;
    /**
     * This flag, enableCashRound, enableWeighItemRound, roundType and roundTo are separate fields,
     * and nothing here enforces any combination of them.
     */
    private boolean refundRoundToJiao;
    private boolean enableCashRound;
    private boolean enableDiscountShare;
    private boolean newMessageShow;
    private boolean hangOrderNeedSaleman;
    private boolean shiftEndNeedInputActualCash;
    private boolean negativeInventoryNoShiftClosed;
    /**
     * The underscored name carries into its accessors, isDisable_cancel_deposit_with_coupon and
     * setDisable_cancel_deposit_with_coupon.
     */
    private boolean disable_cancel_deposit_with_coupon;
    /**
     * An int that reads 0 when never set and is stored without a range check.
     */
    private int chooseBarType;
    private boolean canChangeAmountForWeightItem;
    private boolean printMergePosItem;
    /**
     * applyOnMainScreen and applyOnAssistScreen are independent, so both, either or neither can be
     * true.
     */
    private boolean applyOnMainScreen;
    private boolean applyOnAssistScreen;
    private boolean onlyUsePrintTips;
    /**
     * These precision and length settings are Strings, not ints, so whoever reads them must parse
     * them. A null or non-numeric text is stored without complaint, and parsing it with
     * Integer.parseInt would throw NumberFormatException.
     */
    private String precisionOfMoney;
    private String lengthOfMoney;
    private String precisionOfWeight;
    private String lengthOfWeight;
    private boolean policyDiscountUseMaxDiscount;
    /**
     * A float that reads 0.0f until set, whatever enablePresentMoneyPayRate holds.
     */
    private float presentMoneyPayRate;
    private String showDiscountCardType;
    private boolean changePriceItemPrintLabelShow;
    private boolean branchCloseForceShiftEnd;
    private boolean enableBranchCloseTime;
    /**
     * roundType and roundTo are kept as raw Strings and are null until set; the class attaches no
     * meaning to their text.
     */
    private String roundType;
    private String roundTo;
    private boolean enableWeighItemRound;

    /**
     * Leaves every boolean false, every int 0, weightRatio and presentMoneyPayRate 0.0f, and every
     * String null.
     */
    public SaleParamsBean() {
    }

    public boolean isCashPaymentNeedDiscount() {
        return cashPaymentNeedDiscount;
    }

    public void setCashPaymentNeedDiscount(boolean cashPaymentNeedDiscount) {
        this.cashPaymentNeedDiscount = cashPaymentNeedDiscount;
    }

    public boolean isEnableCardPayDiscount() {
        return enableCardPayDiscount;
    }

    public void setEnableCardPayDiscount(boolean enableCardPayDiscount) {
        this.enableCardPayDiscount = enableCardPayDiscount;
    }

    public boolean isEnableUserAuthorization() {
        return enableUserAuthorization;
    }

    public void setEnableUserAuthorization(boolean enableUserAuthorization) {
        this.enableUserAuthorization = enableUserAuthorization;
    }

    public boolean isAllowTicketSelect() {
        return allowTicketSelect;
    }

    public void setAllowTicketSelect(boolean allowTicketSelect) {
        this.allowTicketSelect = allowTicketSelect;
    }

    public boolean isEnableCardOrPosClient() {
        return enableCardOrPosClient;
    }

    public void setEnableCardOrPosClient(boolean enableCardOrPosClient) {
        this.enableCardOrPosClient = enableCardOrPosClient;
    }

    public boolean isEnableWeightRatio() {
        return enableWeightRatio;
    }

    public void setEnableWeightRatio(boolean enableWeightRatio) {
        this.enableWeightRatio = enableWeightRatio;
    }

    public String getWeightUnit() {
        return weightUnit;
    }

    public void setWeightUnit(String weightUnit) {
        this.weightUnit = weightUnit;
    }

    public boolean isFetchOrderOnlyScanConsume() {
        return fetchOrderOnlyScanConsume;
    }

    public void setFetchOrderOnlyScanConsume(boolean fetchOrderOnlyScanConsume) {
        this.fetchOrderOnlyScanConsume = fetchOrderOnlyScanConsume;
    }

    public boolean isPosFetchOrderCheckPickOperator() {
        return posFetchOrderCheckPickOperator;
    }

    public void setPosFetchOrderCheckPickOperator(boolean posFetchOrderCheckPickOperator) {
        this.posFetchOrderCheckPickOperator = posFetchOrderCheckPickOperator;
    }

    public boolean isOnlineOrderMoReLiAddItemWeightFlag() {
        return onlineOrderMoReLiAddItemWeightFlag;
    }

    public void setOnlineOrderMoReLiAddItemWeightFlag(boolean onlineOrderMoReLiAddItemWeightFlag) {
        this.onlineOrderMoReLiAddItemWeightFlag = onlineOrderMoReLiAddItemWeightFlag;
    }

    /**
     * Returns the stored float unchanged, with no conversion by weightUnit.
     */
    public float getWeightRatio() {
        return weightRatio;
    }

    public void setWeightRatio(float weightRatio) {
        this.weightRatio = weightRatio;
    }

    public boolean isDefaultUserAsSeller() {
        return defaultUserAsSeller;
    }

    public void setDefaultUserAsSeller(boolean defaultUserAsSeller) {
        this.defaultUserAsSeller = defaultUserAsSeller;
    }

    public boolean isEnablePresentMoneyPayRate() {
        return enablePresentMoneyPayRate;
    }

    public void setEnablePresentMoneyPayRate(boolean enablePresentMoneyPayRate) {
        this.enablePresentMoneyPayRate = enablePresentMoneyPayRate;
    }

    public boolean isCancelItemNeedNote() {
        return cancelItemNeedNote;
    }

    public void setCancelItemNeedNote(boolean cancelItemNeedNote) {
        this.cancelItemNeedNote = cancelItemNeedNote;
    }

    public boolean isOperatorAsDefaultSaleman() {
        return operatorAsDefaultSaleman;
    }

    public void setOperatorAsDefaultSaleman(boolean operatorAsDefaultSaleman) {
        this.operatorAsDefaultSaleman = operatorAsDefaultSaleman;
    }

    public boolean isNeedSaleman() {
        return needSaleman;
    }

    public void setNeedSaleman(boolean needSaleman) {
        this.needSaleman = needSaleman;
    }

    public boolean isPosPrintExtraOrderNo() {
        return posPrintExtraOrderNo;
    }

    public void setPosPrintExtraOrderNo(boolean posPrintExtraOrderNo) {
        this.posPrintExtraOrderNo = posPrintExtraOrderNo;
    }

    public boolean isShowDiscountOnMain() {
        return showDiscountOnMain;
    }

    public void setShowDiscountOnMain(boolean showDiscountOnMain) {
        this.showDiscountOnMain = showDiscountOnMain;
    }

    public boolean isDisableSaleWithoutStoreItemSupplier() {
        return disableSaleWithoutStoreItemSupplier;
    }

    public void setDisableSaleWithoutStoreItemSupplier(boolean disableSaleWithoutStoreItemSupplier) {
        this.disableSaleWithoutStoreItemSupplier = disableSaleWithoutStoreItemSupplier;
    }

    public boolean isCanSaleZeroPriceItem() {
        return canSaleZeroPriceItem;
    }

    public void setCanSaleZeroPriceItem(boolean canSaleZeroPriceItem) {
        this.canSaleZeroPriceItem = canSaleZeroPriceItem;
    }

    public boolean isChangePriceItemShowDialog() {
        return changePriceItemShowDialog;
    }

    public void setChangePriceItemShowDialog(boolean changePriceItemShowDialog) {
        this.changePriceItemShowDialog = changePriceItemShowDialog;
    }

    public int getShowDiscountLevel() {
        return showDiscountLevel;
    }

    public void setShowDiscountLevel(int showDiscountLevel) {
        this.showDiscountLevel = showDiscountLevel;
    }

    public boolean isShowDiscount() {
        return showDiscount;
    }

    public void setShowDiscount(boolean showDiscount) {
        this.showDiscount = showDiscount;
    }

    public String getShowDiscountBranchRegionNums() {
        return showDiscountBranchRegionNums;
    }

    public void setShowDiscountBranchRegionNums(String showDiscountBranchRegionNums) {
        this.showDiscountBranchRegionNums = showDiscountBranchRegionNums;
    }

    public String getShowDiscountDays() {
        return showDiscountDays;
    }

    public void setShowDiscountDays(String showDiscountDays) {
        this.showDiscountDays = showDiscountDays;
    }

    public int getShowDiscountType() {
        return showDiscountType;
    }

    public void setShowDiscountType(int showDiscountType) {
        this.showDiscountType = showDiscountType;
    }

    public boolean isReturnNeedOrderNo() {
        return returnNeedOrderNo;
    }

    public void setReturnNeedOrderNo(boolean returnNeedOrderNo) {
        this.returnNeedOrderNo = returnNeedOrderNo;
    }

    public String getPrefixOfWeightItem() {
        return prefixOfWeightItem;
    }

    public void setPrefixOfWeightItem(String prefixOfWeightItem) {
        this.prefixOfWeightItem = prefixOfWeightItem;
    }

    public boolean isCanReturnPolicyItem() {
        return canReturnPolicyItem;
    }

    public void setCanReturnPolicyItem(boolean canReturnPolicyItem) {
        this.canReturnPolicyItem = canReturnPolicyItem;
    }

    public boolean isIntegerOnlyForNormalItem() {
        return integerOnlyForNormalItem;
    }

    public void setIntegerOnlyForNormalItem(boolean integerOnlyForNormalItem) {
        this.integerOnlyForNormalItem = integerOnlyForNormalItem;
    }

    public boolean isRefundRoundToJiao() {
        return refundRoundToJiao;
    }

    public void setRefundRoundToJiao(boolean refundRoundToJiao) {
        this.refundRoundToJiao = refundRoundToJiao;
    }

    public boolean isEnableCashRound() {
        return enableCashRound;
    }

    public void setEnableCashRound(boolean enableCashRound) {
        this.enableCashRound = enableCashRound;
    }

    public boolean isEnableDiscountShare() {
        return enableDiscountShare;
    }

    public void setEnableDiscountShare(boolean enableDiscountShare) {
        this.enableDiscountShare = enableDiscountShare;
    }

    public boolean isNewMessageShow() {
        return newMessageShow;
    }

    public void setNewMessageShow(boolean newMessageShow) {
        this.newMessageShow = newMessageShow;
    }

    public boolean isHangOrderNeedSaleman() {
        return hangOrderNeedSaleman;
    }

    public void setHangOrderNeedSaleman(boolean hangOrderNeedSaleman) {
        this.hangOrderNeedSaleman = hangOrderNeedSaleman;
    }

    public boolean isShiftEndNeedInputActualCash() {
        return shiftEndNeedInputActualCash;
    }

    public void setShiftEndNeedInputActualCash(boolean shiftEndNeedInputActualCash) {
        this.shiftEndNeedInputActualCash = shiftEndNeedInputActualCash;
    }

    public boolean isNegativeInventoryNoShiftClosed() {
        return negativeInventoryNoShiftClosed;
    }

    public void setNegativeInventoryNoShiftClosed(boolean negativeInventoryNoShiftClosed) {
        this.negativeInventoryNoShiftClosed = negativeInventoryNoShiftClosed;
    }

    public boolean isDisable_cancel_deposit_with_coupon() {
        return disable_cancel_deposit_with_coupon;
    }

    public void setDisable_cancel_deposit_with_coupon(boolean disable_cancel_deposit_with_coupon) {
        this.disable_cancel_deposit_with_coupon = disable_cancel_deposit_with_coupon;
    }

    public int getChooseBarType() {
        return chooseBarType;
    }

    public void setChooseBarType(int chooseBarType) {
        this.chooseBarType = chooseBarType;
    }

    public boolean isCanChangeAmountForWeightItem() {
        return canChangeAmountForWeightItem;
    }

    public void setCanChangeAmountForWeightItem(boolean canChangeAmountForWeightItem) {
        this.canChangeAmountForWeightItem = canChangeAmountForWeightItem;
    }

    public boolean isPrintMergePosItem() {
        return printMergePosItem;
    }

    public void setPrintMergePosItem(boolean printMergePosItem) {
        this.printMergePosItem = printMergePosItem;
    }

    public boolean isApplyOnMainScreen() {
        return applyOnMainScreen;
    }

    public void setApplyOnMainScreen(boolean applyOnMainScreen) {
        this.applyOnMainScreen = applyOnMainScreen;
    }

    public boolean isApplyOnAssistScreen() {
        return applyOnAssistScreen;
    }

    public void setApplyOnAssistScreen(boolean applyOnAssistScreen) {
        this.applyOnAssistScreen = applyOnAssistScreen;
    }

    public boolean isOnlyUsePrintTips() {
        return onlyUsePrintTips;
    }

    public void setOnlyUsePrintTips(boolean onlyUsePrintTips) {
        this.onlyUsePrintTips = onlyUsePrintTips;
    }

    /**
     * Returns the raw text as stored, which may be null.
     */
    public String getPrecisionOfMoney() {
        return precisionOfMoney;
    }

    public void setPrecisionOfMoney(String precisionOfMoney) {
        this.precisionOfMoney = precisionOfMoney;
    }

    public String getLengthOfMoney() {
        return lengthOfMoney;
    }

    public void setLengthOfMoney(String lengthOfMoney) {
        this.lengthOfMoney = lengthOfMoney;
    }

    public String getPrecisionOfWeight() {
        return precisionOfWeight;
    }

    public void setPrecisionOfWeight(String precisionOfWeight) {
        this.precisionOfWeight = precisionOfWeight;
    }

    public String getLengthOfWeight() {
        return lengthOfWeight;
    }

    public void setLengthOfWeight(String lengthOfWeight) {
        this.lengthOfWeight = lengthOfWeight;
    }

    public boolean isPolicyDiscountUseMaxDiscount() {
        return policyDiscountUseMaxDiscount;
    }

    public void setPolicyDiscountUseMaxDiscount(boolean policyDiscountUseMaxDiscount) {
        this.policyDiscountUseMaxDiscount = policyDiscountUseMaxDiscount;
    }

    public float getPresentMoneyPayRate() {
        return presentMoneyPayRate;
    }

    public void setPresentMoneyPayRate(float presentMoneyPayRate) {
        this.presentMoneyPayRate = presentMoneyPayRate;
    }

    public String getShowDiscountCardType() {
        return showDiscountCardType;
    }

    public void setShowDiscountCardType(String showDiscountCardType) {
        this.showDiscountCardType = showDiscountCardType;
    }

    public boolean isChangePriceItemPrintLabelShow() {
        return changePriceItemPrintLabelShow;
    }

    public void setChangePriceItemPrintLabelShow(boolean changePriceItemPrintLabelShow) {
        this.changePriceItemPrintLabelShow = changePriceItemPrintLabelShow;
    }

    /**
     * This accessor and getEnableBranchCloseTime use the get prefix for a boolean, while the other
     * switches here use is.
     */
    public boolean getBranchCloseForceShiftEnd() {
        return branchCloseForceShiftEnd;
    }

    public void setBranchCloseForceShiftEnd(boolean branchCloseForceShiftEnd) {
        this.branchCloseForceShiftEnd = branchCloseForceShiftEnd;
    }

    public boolean getEnableBranchCloseTime() {
        return enableBranchCloseTime;
    }

    public void setEnableBranchCloseTime(boolean enableBranchCloseTime) {
        this.enableBranchCloseTime = enableBranchCloseTime;
    }

    public String getRoundType() {
        return roundType;
    }

    public void setRoundType(String roundType) {
        this.roundType = roundType;
    }

    public String getRoundTo() {
        return roundTo;
    }

    public void setRoundTo(String roundTo) {
        this.roundTo = roundTo;
    }

    public boolean isEnableWeighItemRound() {
        return enableWeighItemRound;
    }

    /**
     * Overwrites the flag directly; like every setter in this class, it changes no other field.
     */
    public void setEnableWeighItemRound(boolean enableWeighItemRound) {
        this.enableWeighItemRound = enableWeighItemRound;
    }
}
