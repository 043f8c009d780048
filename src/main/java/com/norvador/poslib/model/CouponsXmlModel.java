/*
 * A coupon type of the book (read from the book resource XML): value, limits, the goods and
 * categories it covers.
 */
package com.norvador.poslib.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Plain mutable holder. Each getter returns the stored field and each setter overwrites it, with
 * no checks, copying or parsing, so callers see exactly what was set. It implements Serializable,
 * so a coupon and its lists can go through Java object serialization; that works only if every
 * object reachable from those lists is Serializable too, which is why both nested classes below
 * implement it.
 */
public class CouponsXmlModel implements Serializable {
    /**
     * Kept as a float, so a value such as 0.1 is held as the nearest binary fraction, and sums or
     * comparisons with other float amounts carry that rounding.
     */
    private float couponsLimitMoney;
    /**
     * Null until setGoodsCodeList is called. Unlike mBranchList it has no starting empty list, so
     * callers must check for null before iterating.
     */
    private List<String> goodsCodeList;
    /**
     * A single String rather than a list like goodsCodeList; the class never splits it, so any
     * separator inside it is the caller's concern.
     */
    private String itemGradeCodeList;
    private float price;
    /**
     * Kept as a String, not a number, so whoever uses it must parse it; a null or non-numeric
     * value passes through unchanged.
     */
    private String couponsDiscountAmount;
    /**
     * Each CatetoryData entry carries its own goods list; this list is null until the setter runs.
     */
    private List<CatetoryData> mCatetoryDataList;
    private boolean online;
    /**
     * The only field with an initial value. On a fresh instance, getmBranchList returns an empty
     * ArrayList, so callers can add to it without calling the setter first; passing null to
     * setMBranchList removes that guarantee.
     */
    private List<BranchXmlModel> mBranchList = new ArrayList<>();
    private List<PlatformInfoXmlModel> platformInfoXmlModels;
    private int couponsAddPage;
    private float discountLimitMoney;
    /**
     * An int, although its getter uses the "is" prefix; the number is returned unchanged.
     */
    private int moneyExceptPromotionItems;
    private String couponsSupportPayStyle;
    private String categoryCodeList;
    private int handChangeSupportDiscount;
    private boolean all;
    /**
     * Flag-like fields such as this one and couponsIsAlone are Strings; the raw text is stored,
     * and its meaning is left to the code that reads it.
     */
    private String couponsIsAct;
    private String frontDeskHandIn;
    private String couponsType;
    private float couponsValue;
    private String couponsName;
    private String couponsMemo;
    private String couponsIsAlone;
    private String couponsSupportPromotion;
    /**
     * Defaults to 0 when never set, so a 0 here looks the same as a value that was never provided.
     */
    private int couponsMaxNumber;
    private String supportMemberPriceOnDiscount;
    private String handChangeWithMinMoney;
    private String ticketCode;
    private String cannotUseWithCardDiscount;
    private String couponsSupportPromotionQuantity;
    private String couponsSupportPromotionMoney;
    private String couponsSupportPromotionDiscount;
    private String couponsSupportPromotionPresent;

    /**
     * Leaves every field at its Java default: numbers 0, booleans false, and Strings and lists
     * null, except mBranchList, which starts empty.
     */
    public CouponsXmlModel() {
    }

    public float getCouponsLimitMoney() {
        return couponsLimitMoney;
    }

    public void setCouponsLimitMoney(float couponsLimitMoney) {
        this.couponsLimitMoney = couponsLimitMoney;
    }

    public List<String> getGoodsCodeList() {
        // Returns the list object the model holds, not a copy, so adding to or removing from it
        // changes this coupon.
        return goodsCodeList;
    }

    public void setGoodsCodeList(List<String> goodsCodeList) {
        // Stores the caller's list reference as given, so later changes the caller makes to that
        // list show up here.
        this.goodsCodeList = goodsCodeList;
    }

    public String getItemGradeCodeList() {
        return itemGradeCodeList;
    }

    public void setItemGradeCodeList(String itemGradeCodeList) {
        this.itemGradeCodeList = itemGradeCodeList;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public String getCouponsDiscountAmount() {
        return couponsDiscountAmount;
    }

    public void setCouponsDiscountAmount(String couponsDiscountAmount) {
        this.couponsDiscountAmount = couponsDiscountAmount;
    }

    /**
     * The getter is spelled getm… while the setter is setM…, so calling code must use these exact
     * spellings.
     */
    public List<CatetoryData> getmCatetoryDataList() {
        return mCatetoryDataList;
    }

    public void setMCatetoryDataList(List<CatetoryData> mCatetoryDataList) {
        this.mCatetoryDataList = mCatetoryDataList;
    }

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public List<BranchXmlModel> getmBranchList() {
        // Returns the live list; on a fresh instance this is the empty ArrayList created at the
        // field.
        return mBranchList;
    }

    public void setMBranchList(List<BranchXmlModel> mBranchList) {
        // Replaces the list outright, including the starting empty one; after a null argument,
        // getmBranchList returns null.
        this.mBranchList = mBranchList;
    }

    public List<PlatformInfoXmlModel> getPlatformInfoXmlModels() {
        return platformInfoXmlModels;
    }

    public void setPlatformInfoXmlModels(List<PlatformInfoXmlModel> platformInfoXmlModels) {
        this.platformInfoXmlModels = platformInfoXmlModels;
    }

    public int getCouponsAddPage() {
        return couponsAddPage;
    }

    public void setCouponsAddPage(int couponsAddPage) {
        this.couponsAddPage = couponsAddPage;
    }

    public float getDiscountLimitMoney() {
        return discountLimitMoney;
    }

    public void setDiscountLimitMoney(float discountLimitMoney) {
        this.discountLimitMoney = discountLimitMoney;
    }

    /**
     * Because this returns an int, a caller cannot put it straight into an if condition and must
     * compare it with a number.
     */
    public int isMoneyExceptPromotionItems() {
        return moneyExceptPromotionItems;
    }

    public void setMoneyExceptPromotionItems(int moneyExceptPromotionItems) {
        this.moneyExceptPromotionItems = moneyExceptPromotionItems;
    }

    public String getCouponsSupportPayStyle() {
        return couponsSupportPayStyle;
    }

    public void setCouponsSupportPayStyle(String couponsSupportPayStyle) {
        this.couponsSupportPayStyle = couponsSupportPayStyle;
    }

    public String getCategoryCodeList() {
        return categoryCodeList;
    }

    public void setCategoryCodeList(String categoryCodeList) {
        this.categoryCodeList = categoryCodeList;
    }

    /**
     * An int like moneyExceptPromotionItems, 0 when never set.
     */
    public int getHandChangeSupportDiscount() {
        return handChangeSupportDiscount;
    }

    public void setHandChangeSupportDiscount(int handChangeSupportDiscount) {
        this.handChangeSupportDiscount = handChangeSupportDiscount;
    }

    public boolean isAll() {
        return all;
    }

    public void setAll(boolean all) {
        this.all = all;
    }

    public String getCouponsIsAct() {
        return couponsIsAct;
    }

    public void setCouponsIsAct(String couponsIsAct) {
        this.couponsIsAct = couponsIsAct;
    }

    public String getFrontDeskHandIn() {
        return frontDeskHandIn;
    }

    public void setFrontDeskHandIn(String frontDeskHandIn) {
        this.frontDeskHandIn = frontDeskHandIn;
    }

    public String getCouponsType() {
        return couponsType;
    }

    public void setCouponsType(String couponsType) {
        this.couponsType = couponsType;
    }

    /**
     * A float amount that reads 0.0f if the setter was never called.
     */
    public float getCouponsValue() {
        return couponsValue;
    }

    public void setCouponsValue(float couponsValue) {
        this.couponsValue = couponsValue;
    }

    public String getCouponsName() {
        return couponsName;
    }

    public void setCouponsName(String couponsName) {
        this.couponsName = couponsName;
    }

    public String getCouponsMemo() {
        return couponsMemo;
    }

    public void setCouponsMemo(String couponsMemo) {
        this.couponsMemo = couponsMemo;
    }

    public String getCouponsIsAlone() {
        return couponsIsAlone;
    }

    public void setCouponsIsAlone(String couponsIsAlone) {
        this.couponsIsAlone = couponsIsAlone;
    }

    public String getCouponsSupportPromotion() {
        return couponsSupportPromotion;
    }

    public void setCouponsSupportPromotion(String couponsSupportPromotion) {
        this.couponsSupportPromotion = couponsSupportPromotion;
    }

    public int getCouponsMaxNumber() {
        return couponsMaxNumber;
    }

    public void setCouponsMaxNumber(int couponsMaxNumber) {
        this.couponsMaxNumber = couponsMaxNumber;
    }

    public String getSupportMemberPriceOnDiscount() {
        return supportMemberPriceOnDiscount;
    }

    public void setSupportMemberPriceOnDiscount(String supportMemberPriceOnDiscount) {
        this.supportMemberPriceOnDiscount = supportMemberPriceOnDiscount;
    }

    public String getHandChangeWithMinMoney() {
        return handChangeWithMinMoney;
    }

    public void setHandChangeWithMinMoney(String handChangeWithMinMoney) {
        this.handChangeWithMinMoney = handChangeWithMinMoney;
    }

    public String getTicketCode() {
        return ticketCode;
    }

    public void setTicketCode(String ticketCode) {
        this.ticketCode = ticketCode;
    }

    public String getCannotUseWithCardDiscount() {
        return cannotUseWithCardDiscount;
    }

    public void setCannotUseWithCardDiscount(String cannotUseWithCardDiscount) {
        this.cannotUseWithCardDiscount = cannotUseWithCardDiscount;
    }

    public String getCouponsSupportPromotionQuantity() {
        return couponsSupportPromotionQuantity;
    }

    public void setCouponsSupportPromotionQuantity(String couponsSupportPromotionQuantity) {
        this.couponsSupportPromotionQuantity = couponsSupportPromotionQuantity;
    }

    public String getCouponsSupportPromotionMoney() {
        return couponsSupportPromotionMoney;
    }

    public void setCouponsSupportPromotionMoney(String couponsSupportPromotionMoney) {
        this.couponsSupportPromotionMoney = couponsSupportPromotionMoney;
    }

    public String getCouponsSupportPromotionDiscount() {
        return couponsSupportPromotionDiscount;
    }

    public void setCouponsSupportPromotionDiscount(String couponsSupportPromotionDiscount) {
        this.couponsSupportPromotionDiscount = couponsSupportPromotionDiscount;
    }

    public String getCouponsSupportPromotionPresent() {
        return couponsSupportPromotionPresent;
    }

    public void setCouponsSupportPromotionPresent(String couponsSupportPromotionPresent) {
        this.couponsSupportPromotionPresent = couponsSupportPromotionPresent;
    }

    /**
     * Static, so it can be built without an outer CouponsXmlModel instance. It is Serializable
     * because its instances sit inside mCatetoryDataList and are serialized with the coupon.
     */
    public static class CatetoryData implements Serializable {
        private List<GoodsData> goodsList;
        private String catetoryName;
        private float catetoryDiacount;

        public CatetoryData() {
        }

        /**
         * Returns the live list, which is null until setGoodsList runs.
         */
        public List<GoodsData> getGoodsList() {
            return goodsList;
        }

        public void setGoodsList(List<GoodsData> goodsList) {
            this.goodsList = goodsList;
        }

        public String getCatetoryName() {
            return catetoryName;
        }

        public void setCatetoryName(String catetoryName) {
            this.catetoryName = catetoryName;
        }

        public float getCatetoryDiacount() {
            return catetoryDiacount;
        }

        public void setCatetoryDiacount(float catetoryDiacount) {
            this.catetoryDiacount = catetoryDiacount;
        }
    }

    /**
     * Static and Serializable for the same reason as CatetoryData, since GoodsData objects are
     * reached through a CatetoryData goods list.
     */
    public static class GoodsData implements Serializable {
        /**
         * The only field; it reads 0 until set.
         */
        private int goodsItemNum;

        public GoodsData() {
        }

        public int getGoodsItemNum() {
            return goodsItemNum;
        }

        public void setGoodsItemNum(int goodsItemNum) {
            this.goodsItemNum = goodsItemNum;
        }
    }
}
