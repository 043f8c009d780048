/*
 * One line of a PosOrder: the item, grade, amounts, prices and the policy that priced it. The item
 * and grade objects and the coupon and point fields are only kept in memory. As a greenDAO entity
 * its full constructor takes the table columns in the order of its DAO.
 */
package com.norvador.poslib.entity.order;

import com.norvador.poslib.entity.PolicyDiscount;
import com.norvador.poslib.entity.PolicyQuantityDetail;
import com.norvador.poslib.entity.PosItem;
import com.norvador.poslib.entity.PosItemGrade;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Carries one order line's values as plain fields with no logic of its own: each getter returns
 * its field as stored and each setter assigns its argument, so nothing is checked, converted or
 * derived. Related values such as price, amount and money are set one by one, and the caller must
 * keep them consistent. The long constructor fills the fields from id to
 * order_detail_merchat_rate, and the empty one leaves all of them at their defaults. Later fields
 * are reached only through their getters and setters. equals and hashCode are not overridden, so
 * two lines with the same id are distinct set or map keys.
 */
public class PosOrderDetail implements Serializable {
    /**
     * Boxed so it can hold null, which a long cannot; it stays null after the no-argument
     * constructor and after the full one is given null.
     */
    private Long id;
    private String orderNo;
    /**
     * A plain int reads 0 until set; nothing in this class assigns line numbers or checks that two
     * lines of one order differ.
     */
    private int orderDetailNum;
    /**
     * Kept apart from posItem: setPosItem does not change this number and setItemNum does not
     * touch the object, so the caller keeps them matching.
     */
    private int itemNum;
    private String orderDetailType;
    private String orderDetailItem;
    private String orderDetailItemDepartment;
    /**
     * The standard price and the charged price sit side by side and are never compared here, so a
     * charged price above or below standard is stored as given.
     */
    private float orderDetailStdPrice;
    private float orderDetailPrice;
    private float orderDetailAmount;
    /**
     * Not derived from price and amount: on a fresh instance, after setOrderDetailPrice(3.5f) and
     * setOrderDetailAmount(2), getOrderDetailMoney still returns 0 until a setter stores 7 or
     * another value.
     */
    private float orderDetailMoney;
    private float orderDetailAppendMoney;
    /**
     * Discount, tax and payment money are independent as well; no setter subtracts the discount
     * from the money or adds the tax.
     */
    private float orderDetailDiscount;
    private float orderDetailTax;
    private float orderDetailPaymentMoney;
    private Integer orderDetailStateCode = 0;  //Integer: callers use equals(); 0 like the NOT NULL column
    private String orderDetailStateName;
    private String orderDetailAuditor;
    private String orderDetailMemo;
    private int orderDetailItemMatrixNum;
    private String orderDetailItemSerialNumber;
    private float orderDetailCommission;
    /**
     * These five flags default to false and nothing here makes them exclusive, so any mix can be
     * true together, and none is tied to the policy fields below.
     */
    private boolean orderDetailPolicyPromotionFlag;
    private boolean orderDetailPolicyPromotionQuantityFlag;
    private boolean orderDetailPolicyPromotionMoneyFlag;
    private boolean orderDetailPolicyPresentFlag;
    private boolean orderDetailPolicyDiscountFlag;
    /**
     * Set independently of policyQuantityDetail and policyDiscounts further down; assigning either
     * object leaves this id and orderDetailPolicyDetailNum unchanged.
     */
    private String orderDetailPolicyFid;
    private int orderDetailPolicyDetailNum;
    private float orderDetailCost;
    private float orderDetailGrossProfit;
    private Date orderDetailProducingDate;
    private String orderDetailLotNumber;
    private String orderDetailTicketUuid;
    private float orderDetailAssistAmount;
    /**
     * Boxed, so it is null until set, and unboxing it, for example in a switch or by assigning it
     * to an int, then throws NullPointerException.
     */
    private Integer orderDetailPromotionType;
    private String orderDetailTicketActionId;
    /**
     * Like itemNum, kept apart from posItemGrade: neither setter updates the other.
     */
    private int itemGradeNum;
    private String orderDetailOnlineUnit;
    private float orderDetailOnlineQty;
    private float orderDetailOnlinePrice;
    /**
     * Not kept in step with posOrderKitDetails: setting true adds no kit lines, and adding kit
     * lines leaves this value unchanged.
     */
    private Boolean orderDetailHasKit;
    private String systemBookCode;
    /**
     * Boxed, so it is null until set, unlike the int fields above that read 0; the same holds for
     * stall_num.
     */
    private Integer branchNum;
    private float paymentBalance;
    /**
     * The float setter near the end stores into this same field, so after setOrderDetailRound(0)
     * the getter returns 0.0 rather than null.
     */
    private Float orderDetailRound;
    private Integer stall_num;
    private Float orderDetailShareDiscount;
    /**
     * Held as text, so this class never parses it or compares it with the kit lines.
     */
    private String kitAmountStr;
    private String discountCodeBarcode;
    private Float couponSaleShareDiscount;
    private String orderDetailPackageBar;
    /**
     * Boxed, so three states are possible: null when never set, true or false.
     */
    private Boolean orderDetailManualChanged;
    private String order_detail_unit;
    private Float item_grade_rate;
    /**
     * The only Boolean here with an initializer; point_order_detail below starts null instead.
     */
    private Boolean point_exchange = false;
    private Float order_detail_merchat_rate;
    /**
     * The class is Serializable and this field is not transient, so serializing a line that holds
     * a posItem also writes that object and throws NotSerializableException if its class does not
     * implement Serializable; the grade, kit and policy fields below are in the same position.
     */
    private PosItem posItem;
    private PosItemGrade posItemGrade;
    /**
     * Residue amount, residue money and change amount start at 0 and are only ever set from
     * outside; no method here computes them from the amount or money.
     */
    private float residueAmount;
    private float residueMoney;
    private float orderChangeAmount;
    private float point_order_detail_point;
    private boolean orderDetailPresentCondition;
    private boolean quitCoupons;
    /**
     * Created empty for every instance, including one built by the full constructor, because field
     * initializers run before either constructor body; only setPosOrderKitDetails(null) makes it
     * null.
     */
    private List<PosOrderKitDetail> posOrderKitDetails = new ArrayList<>();
    private PolicyQuantityDetail policyQuantityDetail;
    private Boolean point_order_detail;
    private boolean checkCoupon;
    /**
     * Unlike the kit list this starts null, so iterating it before setPolicyDiscounts throws
     * NullPointerException.
     */
    private List<PolicyDiscount> policyDiscounts;
    private String policyQuantityEvenNumber;
    private float packageWeight;

    /**
     * Parameters match the field declarations from id to order_detail_merchat_rate one for one, so
     * adding, removing or moving one of those fields means changing this signature and any call
     * that passes arguments by position; the int, float and boolean slots cannot take null while
     * the boxed ones can.
     */
    public PosOrderDetail(Long id, String orderNo, int orderDetailNum, int itemNum, String orderDetailType, String orderDetailItem, String orderDetailItemDepartment, float orderDetailStdPrice, float orderDetailPrice, float orderDetailAmount, float orderDetailMoney, float orderDetailAppendMoney, float orderDetailDiscount, float orderDetailTax, float orderDetailPaymentMoney, Integer orderDetailStateCode, String orderDetailStateName, String orderDetailAuditor, String orderDetailMemo, int orderDetailItemMatrixNum, String orderDetailItemSerialNumber, float orderDetailCommission, boolean orderDetailPolicyPromotionFlag, boolean orderDetailPolicyPromotionQuantityFlag, boolean orderDetailPolicyPromotionMoneyFlag, boolean orderDetailPolicyPresentFlag, boolean orderDetailPolicyDiscountFlag, String orderDetailPolicyFid, int orderDetailPolicyDetailNum, float orderDetailCost, float orderDetailGrossProfit, Date orderDetailProducingDate, String orderDetailLotNumber, String orderDetailTicketUuid, float orderDetailAssistAmount, Integer orderDetailPromotionType, String orderDetailTicketActionId, int itemGradeNum, String orderDetailOnlineUnit, float orderDetailOnlineQty, float orderDetailOnlinePrice, Boolean orderDetailHasKit, String systemBookCode, Integer branchNum, float paymentBalance, Float orderDetailRound, Integer stall_num, Float orderDetailShareDiscount, String kitAmountStr, String discountCodeBarcode, Float couponSaleShareDiscount, String orderDetailPackageBar, Boolean orderDetailManualChanged, String order_detail_unit, Float item_grade_rate, Boolean point_exchange, Float order_detail_merchat_rate) {
        this.id = id;
        this.orderNo = orderNo;
        this.orderDetailNum = orderDetailNum;
        this.itemNum = itemNum;
        this.orderDetailType = orderDetailType;
        this.orderDetailItem = orderDetailItem;
        this.orderDetailItemDepartment = orderDetailItemDepartment;
        this.orderDetailStdPrice = orderDetailStdPrice;
        this.orderDetailPrice = orderDetailPrice;
        this.orderDetailAmount = orderDetailAmount;
        this.orderDetailMoney = orderDetailMoney;
        this.orderDetailAppendMoney = orderDetailAppendMoney;
        this.orderDetailDiscount = orderDetailDiscount;
        this.orderDetailTax = orderDetailTax;
        this.orderDetailPaymentMoney = orderDetailPaymentMoney;
        // Overwrites the initializer's 0, so a null argument leaves the state code null; the 0
        // default holds only on the no-argument path.
        this.orderDetailStateCode = orderDetailStateCode;
        this.orderDetailStateName = orderDetailStateName;
        this.orderDetailAuditor = orderDetailAuditor;
        this.orderDetailMemo = orderDetailMemo;
        this.orderDetailItemMatrixNum = orderDetailItemMatrixNum;
        this.orderDetailItemSerialNumber = orderDetailItemSerialNumber;
        this.orderDetailCommission = orderDetailCommission;
        this.orderDetailPolicyPromotionFlag = orderDetailPolicyPromotionFlag;
        this.orderDetailPolicyPromotionQuantityFlag = orderDetailPolicyPromotionQuantityFlag;
        this.orderDetailPolicyPromotionMoneyFlag = orderDetailPolicyPromotionMoneyFlag;
        this.orderDetailPolicyPresentFlag = orderDetailPolicyPresentFlag;
        this.orderDetailPolicyDiscountFlag = orderDetailPolicyDiscountFlag;
        this.orderDetailPolicyFid = orderDetailPolicyFid;
        this.orderDetailPolicyDetailNum = orderDetailPolicyDetailNum;
        this.orderDetailCost = orderDetailCost;
        this.orderDetailGrossProfit = orderDetailGrossProfit;
        this.orderDetailProducingDate = orderDetailProducingDate;
        this.orderDetailLotNumber = orderDetailLotNumber;
        this.orderDetailTicketUuid = orderDetailTicketUuid;
        this.orderDetailAssistAmount = orderDetailAssistAmount;
        this.orderDetailPromotionType = orderDetailPromotionType;
        this.orderDetailTicketActionId = orderDetailTicketActionId;
        this.itemGradeNum = itemGradeNum;
        this.orderDetailOnlineUnit = orderDetailOnlineUnit;
        this.orderDetailOnlineQty = orderDetailOnlineQty;
        this.orderDetailOnlinePrice = orderDetailOnlinePrice;
        this.orderDetailHasKit = orderDetailHasKit;
        this.systemBookCode = systemBookCode;
        this.branchNum = branchNum;
        this.paymentBalance = paymentBalance;
        this.orderDetailRound = orderDetailRound;
        this.stall_num = stall_num;
        this.orderDetailShareDiscount = orderDetailShareDiscount;
        this.kitAmountStr = kitAmountStr;
        this.discountCodeBarcode = discountCodeBarcode;
        this.couponSaleShareDiscount = couponSaleShareDiscount;
        this.orderDetailPackageBar = orderDetailPackageBar;
        this.orderDetailManualChanged = orderDetailManualChanged;
        this.order_detail_unit = order_detail_unit;
        this.item_grade_rate = item_grade_rate;
        // Likewise replaces the false initializer, so null here leaves point_exchange null and
        // unboxing it throws.
        this.point_exchange = point_exchange;
        this.order_detail_merchat_rate = order_detail_merchat_rate;
    }

    /**
     * Leaves the state code 0, point_exchange false and the kit list empty, with null in the other
     * object fields and 0 or false in the primitives.
     */
    public PosOrderDetail() {
    }

    /**
     * Returns null for a line that never got an id; two Long ids compared with == are equal only
     * when they are the same object, which outside -128 to 127 is not guaranteed, while equals
     * compares values.
     */
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public int getOrderDetailNum() {
        return orderDetailNum;
    }

    public void setOrderDetailNum(int orderDetailNum) {
        this.orderDetailNum = orderDetailNum;
    }

    public int getItemNum() {
        return itemNum;
    }

    public void setItemNum(int itemNum) {
        this.itemNum = itemNum;
    }

    public String getOrderDetailType() {
        return orderDetailType;
    }

    public void setOrderDetailType(String orderDetailType) {
        this.orderDetailType = orderDetailType;
    }

    public String getOrderDetailItem() {
        return orderDetailItem;
    }

    public void setOrderDetailItem(String orderDetailItem) {
        this.orderDetailItem = orderDetailItem;
    }

    public String getOrderDetailItemDepartment() {
        return orderDetailItemDepartment;
    }

    public void setOrderDetailItemDepartment(String orderDetailItemDepartment) {
        this.orderDetailItemDepartment = orderDetailItemDepartment;
    }

    public float getOrderDetailStdPrice() {
        return orderDetailStdPrice;
    }

    public void setOrderDetailStdPrice(float orderDetailStdPrice) {
        this.orderDetailStdPrice = orderDetailStdPrice;
    }

    public float getOrderDetailPrice() {
        return orderDetailPrice;
    }

    public void setOrderDetailPrice(float orderDetailPrice) {
        this.orderDetailPrice = orderDetailPrice;
    }

    public float getOrderDetailAmount() {
        return orderDetailAmount;
    }

    /**
     * Stores the quantity only; money, residueAmount and the kit lines keep their old values.
     */
    public void setOrderDetailAmount(float orderDetailAmount) {
        this.orderDetailAmount = orderDetailAmount;
    }

    public float getOrderDetailMoney() {
        return orderDetailMoney;
    }

    /**
     * Stores the line total as given; the payment money, discount and gross profit are not
     * adjusted to match.
     */
    public void setOrderDetailMoney(float orderDetailMoney) {
        this.orderDetailMoney = orderDetailMoney;
    }

    public float getOrderDetailAppendMoney() {
        return orderDetailAppendMoney;
    }

    public void setOrderDetailAppendMoney(float orderDetailAppendMoney) {
        this.orderDetailAppendMoney = orderDetailAppendMoney;
    }

    public float getOrderDetailDiscount() {
        return orderDetailDiscount;
    }

    public void setOrderDetailDiscount(float orderDetailDiscount) {
        this.orderDetailDiscount = orderDetailDiscount;
    }

    public float getOrderDetailTax() {
        return orderDetailTax;
    }

    public void setOrderDetailTax(float orderDetailTax) {
        this.orderDetailTax = orderDetailTax;
    }

    public float getOrderDetailPaymentMoney() {
        return orderDetailPaymentMoney;
    }

    public void setOrderDetailPaymentMoney(float orderDetailPaymentMoney) {
        this.orderDetailPaymentMoney = orderDetailPaymentMoney;
    }

    /**
     * May return null after the full constructor received null or after
     * setOrderDetailStateCode(null), and assigning that result to an int throws
     * NullPointerException.
     */
    public Integer getOrderDetailStateCode() {
        return orderDetailStateCode;
    }

    public void setOrderDetailStateCode(Integer orderDetailStateCode) {
        this.orderDetailStateCode = orderDetailStateCode;
    }

    public String getOrderDetailStateName() {
        return orderDetailStateName;
    }

    public void setOrderDetailStateName(String orderDetailStateName) {
        this.orderDetailStateName = orderDetailStateName;
    }

    public String getOrderDetailAuditor() {
        return orderDetailAuditor;
    }

    public void setOrderDetailAuditor(String orderDetailAuditor) {
        this.orderDetailAuditor = orderDetailAuditor;
    }

    public String getOrderDetailMemo() {
        return orderDetailMemo;
    }

    public void setOrderDetailMemo(String orderDetailMemo) {
        this.orderDetailMemo = orderDetailMemo;
    }

    public int getOrderDetailItemMatrixNum() {
        return orderDetailItemMatrixNum;
    }

    public void setOrderDetailItemMatrixNum(int orderDetailItemMatrixNum) {
        this.orderDetailItemMatrixNum = orderDetailItemMatrixNum;
    }

    public String getOrderDetailItemSerialNumber() {
        return orderDetailItemSerialNumber;
    }

    public void setOrderDetailItemSerialNumber(String orderDetailItemSerialNumber) {
        this.orderDetailItemSerialNumber = orderDetailItemSerialNumber;
    }

    public float getOrderDetailCommission() {
        return orderDetailCommission;
    }

    public void setOrderDetailCommission(float orderDetailCommission) {
        this.orderDetailCommission = orderDetailCommission;
    }

    public boolean getOrderDetailPolicyPromotionFlag() {
        return orderDetailPolicyPromotionFlag;
    }

    public void setOrderDetailPolicyPromotionFlag(boolean orderDetailPolicyPromotionFlag) {
        this.orderDetailPolicyPromotionFlag = orderDetailPolicyPromotionFlag;
    }

    public boolean getOrderDetailPolicyPromotionQuantityFlag() {
        return orderDetailPolicyPromotionQuantityFlag;
    }

    public void setOrderDetailPolicyPromotionQuantityFlag(boolean orderDetailPolicyPromotionQuantityFlag) {
        this.orderDetailPolicyPromotionQuantityFlag = orderDetailPolicyPromotionQuantityFlag;
    }

    public boolean getOrderDetailPolicyPromotionMoneyFlag() {
        return orderDetailPolicyPromotionMoneyFlag;
    }

    public void setOrderDetailPolicyPromotionMoneyFlag(boolean orderDetailPolicyPromotionMoneyFlag) {
        this.orderDetailPolicyPromotionMoneyFlag = orderDetailPolicyPromotionMoneyFlag;
    }

    public boolean getOrderDetailPolicyPresentFlag() {
        return orderDetailPolicyPresentFlag;
    }

    public void setOrderDetailPolicyPresentFlag(boolean orderDetailPolicyPresentFlag) {
        this.orderDetailPolicyPresentFlag = orderDetailPolicyPresentFlag;
    }

    public boolean getOrderDetailPolicyDiscountFlag() {
        return orderDetailPolicyDiscountFlag;
    }

    public void setOrderDetailPolicyDiscountFlag(boolean orderDetailPolicyDiscountFlag) {
        this.orderDetailPolicyDiscountFlag = orderDetailPolicyDiscountFlag;
    }

    public String getOrderDetailPolicyFid() {
        return orderDetailPolicyFid;
    }

    public void setOrderDetailPolicyFid(String orderDetailPolicyFid) {
        this.orderDetailPolicyFid = orderDetailPolicyFid;
    }

    public int getOrderDetailPolicyDetailNum() {
        return orderDetailPolicyDetailNum;
    }

    public void setOrderDetailPolicyDetailNum(int orderDetailPolicyDetailNum) {
        this.orderDetailPolicyDetailNum = orderDetailPolicyDetailNum;
    }

    public float getOrderDetailCost() {
        return orderDetailCost;
    }

    public void setOrderDetailCost(float orderDetailCost) {
        this.orderDetailCost = orderDetailCost;
    }

    /**
     * Returned as stored; it is not recomputed as money minus cost here.
     */
    public float getOrderDetailGrossProfit() {
        return orderDetailGrossProfit;
    }

    public void setOrderDetailGrossProfit(float orderDetailGrossProfit) {
        this.orderDetailGrossProfit = orderDetailGrossProfit;
    }

    public Date getOrderDetailProducingDate() {
        return orderDetailProducingDate;
    }

    /**
     * Keeps the caller's Date object itself, and the getter returns that same object, so a later
     * setTime on it changes this line's date too.
     */
    public void setOrderDetailProducingDate(Date orderDetailProducingDate) {
        this.orderDetailProducingDate = orderDetailProducingDate;
    }

    public String getOrderDetailLotNumber() {
        return orderDetailLotNumber;
    }

    public void setOrderDetailLotNumber(String orderDetailLotNumber) {
        this.orderDetailLotNumber = orderDetailLotNumber;
    }

    public String getOrderDetailTicketUuid() {
        return orderDetailTicketUuid;
    }

    public void setOrderDetailTicketUuid(String orderDetailTicketUuid) {
        this.orderDetailTicketUuid = orderDetailTicketUuid;
    }

    public float getOrderDetailAssistAmount() {
        return orderDetailAssistAmount;
    }

    public void setOrderDetailAssistAmount(float orderDetailAssistAmount) {
        this.orderDetailAssistAmount = orderDetailAssistAmount;
    }

    public Integer getOrderDetailPromotionType() {
        return orderDetailPromotionType;
    }

    public void setOrderDetailPromotionType(Integer orderDetailPromotionType) {
        this.orderDetailPromotionType = orderDetailPromotionType;
    }

    public String getOrderDetailTicketActionId() {
        return orderDetailTicketActionId;
    }

    public void setOrderDetailTicketActionId(String orderDetailTicketActionId) {
        this.orderDetailTicketActionId = orderDetailTicketActionId;
    }

    public int getItemGradeNum() {
        return itemGradeNum;
    }

    public void setItemGradeNum(int itemGradeNum) {
        this.itemGradeNum = itemGradeNum;
    }

    public String getOrderDetailOnlineUnit() {
        return orderDetailOnlineUnit;
    }

    public void setOrderDetailOnlineUnit(String orderDetailOnlineUnit) {
        this.orderDetailOnlineUnit = orderDetailOnlineUnit;
    }

    public float getOrderDetailOnlineQty() {
        return orderDetailOnlineQty;
    }

    public void setOrderDetailOnlineQty(float orderDetailOnlineQty) {
        this.orderDetailOnlineQty = orderDetailOnlineQty;
    }

    public float getOrderDetailOnlinePrice() {
        return orderDetailOnlinePrice;
    }

    public void setOrderDetailOnlinePrice(float orderDetailOnlinePrice) {
        this.orderDetailOnlinePrice = orderDetailOnlinePrice;
    }

    /**
     * Returns null when never set; an if on this value unboxes it and throws NullPointerException
     * in that case.
     */
    public Boolean getOrderDetailHasKit() {
        return orderDetailHasKit;
    }

    public void setOrderDetailHasKit(Boolean orderDetailHasKit) {
        this.orderDetailHasKit = orderDetailHasKit;
    }

    public String getSystemBookCode() {
        return systemBookCode;
    }

    public void setSystemBookCode(String systemBookCode) {
        this.systemBookCode = systemBookCode;
    }

    /**
     * Returns null until set; Integer values compared with == match reliably only within -128 to
     * 127, so equals is the value comparison.
     */
    public Integer getBranchNum() {
        return branchNum;
    }

    public void setBranchNum(Integer branchNum) {
        this.branchNum = branchNum;
    }

    public float getPaymentBalance() {
        return paymentBalance;
    }

    public void setPaymentBalance(float paymentBalance) {
        this.paymentBalance = paymentBalance;
    }

    /**
     * Returns null until set; adding it to a float unboxes it and throws NullPointerException in
     * that case.
     */
    public Float getOrderDetailRound() {
        return orderDetailRound;
    }

    /**
     * A Float argument binds here and may be null; an int or float argument binds to the float
     * overload further down.
     */
    public void setOrderDetailRound(Float orderDetailRound) {
        this.orderDetailRound = orderDetailRound;
    }

    public Integer getStall_num() {
        return stall_num;
    }

    public void setStall_num(Integer stall_num) {
        this.stall_num = stall_num;
    }

    public Float getOrderDetailShareDiscount() {
        return orderDetailShareDiscount;
    }

    /**
     * Stores null as given; a primitive argument goes to the float overload at the end instead.
     */
    public void setOrderDetailShareDiscount(Float orderDetailShareDiscount) {
        this.orderDetailShareDiscount = orderDetailShareDiscount;
    }

    public String getKitAmountStr() {
        return kitAmountStr;
    }

    public void setKitAmountStr(String kitAmountStr) {
        this.kitAmountStr = kitAmountStr;
    }

    public String getDiscountCodeBarcode() {
        return discountCodeBarcode;
    }

    public void setDiscountCodeBarcode(String discountCodeBarcode) {
        this.discountCodeBarcode = discountCodeBarcode;
    }

    public Float getCouponSaleShareDiscount() {
        return couponSaleShareDiscount;
    }

    /**
     * A boxed argument, including null, binds here rather than to the float overload at the end.
     */
    public void setCouponSaleShareDiscount(Float couponSaleShareDiscount) {
        this.couponSaleShareDiscount = couponSaleShareDiscount;
    }

    public String getOrderDetailPackageBar() {
        return orderDetailPackageBar;
    }

    public void setOrderDetailPackageBar(String orderDetailPackageBar) {
        this.orderDetailPackageBar = orderDetailPackageBar;
    }

    public Boolean getOrderDetailManualChanged() {
        return orderDetailManualChanged;
    }

    public void setOrderDetailManualChanged(Boolean orderDetailManualChanged) {
        this.orderDetailManualChanged = orderDetailManualChanged;
    }

    public String getOrder_detail_unit() {
        return order_detail_unit;
    }

    public void setOrder_detail_unit(String order_detail_unit) {
        this.order_detail_unit = order_detail_unit;
    }

    /**
     * Boxed like the other rate fields; null until set, and nothing here multiplies a price by it.
     */
    public Float getItem_grade_rate() {
        return item_grade_rate;
    }

    public void setItem_grade_rate(Float item_grade_rate) {
        this.item_grade_rate = item_grade_rate;
    }

    public Boolean getPoint_exchange() {
        return point_exchange;
    }

    public void setPoint_exchange(Boolean point_exchange) {
        this.point_exchange = point_exchange;
    }

    public Float getOrder_detail_merchat_rate() {
        return order_detail_merchat_rate;
    }

    public void setOrder_detail_merchat_rate(Float order_detail_merchat_rate) {
        this.order_detail_merchat_rate = order_detail_merchat_rate;
    }

    /**
     * Null until setPosItem runs, since neither constructor sets it.
     */
    public PosItem getPosItem() {
        return posItem;
    }

    public void setPosItem(PosItem posItem) {
        this.posItem = posItem;
    }

    public PosItemGrade getPosItemGrade() {
        return posItemGrade;
    }

    /**
     * Stores only the object; itemGradeNum keeps whatever was set before.
     */
    public void setPosItemGrade(PosItemGrade posItemGrade) {
        this.posItemGrade = posItemGrade;
    }

    public float getResidueAmount() {
        return residueAmount;
    }

    public void setResidueAmount(float residueAmount) {
        this.residueAmount = residueAmount;
    }

    public float getResidueMoney() {
        return residueMoney;
    }

    public void setResidueMoney(float residueMoney) {
        this.residueMoney = residueMoney;
    }

    public float getOrderChangeAmount() {
        return orderChangeAmount;
    }

    public void setOrderChangeAmount(float orderChangeAmount) {
        this.orderChangeAmount = orderChangeAmount;
    }

    public float getPoint_order_detail_point() {
        return point_order_detail_point;
    }

    public void setPoint_order_detail_point(float point_order_detail_point) {
        this.point_order_detail_point = point_order_detail_point;
    }

    public boolean isOrderDetailPresentCondition() {
        return orderDetailPresentCondition;
    }

    public void setOrderDetailPresentCondition(boolean orderDetailPresentCondition) {
        this.orderDetailPresentCondition = orderDetailPresentCondition;
    }

    public boolean isQuitCoupons() {
        return quitCoupons;
    }

    public void setQuitCoupons(boolean quitCoupons) {
        this.quitCoupons = quitCoupons;
    }

    /**
     * Returns the live list, not a copy, so adding or removing through it changes this line's kit
     * details directly.
     */
    public List<PosOrderKitDetail> getPosOrderKitDetails() {
        return posOrderKitDetails;
    }

    /**
     * Stores the caller's list itself, so later changes to it show here; a null argument makes
     * getPosOrderKitDetails return null.
     */
    public void setPosOrderKitDetails(List<PosOrderKitDetail> posOrderKitDetails) {
        this.posOrderKitDetails = posOrderKitDetails;
    }

    public PolicyQuantityDetail getPolicyQuantityDetail() {
        return policyQuantityDetail;
    }

    public void setPolicyQuantityDetail(PolicyQuantityDetail policyQuantityDetail) {
        this.policyQuantityDetail = policyQuantityDetail;
    }

    /**
     * Boxed with no initializer, so it returns null, not false, until set.
     */
    public Boolean getPoint_order_detail() {
        return point_order_detail;
    }

    public void setPoint_order_detail(Boolean point_order_detail) {
        this.point_order_detail = point_order_detail;
    }

    /**
     * A primitive flag, false until set, with no link to discountCodeBarcode or the coupon share
     * fields.
     */
    public boolean isCheckCoupon() {
        return checkCoupon;
    }

    public void setCheckCoupon(boolean checkCoupon) {
        this.checkCoupon = checkCoupon;
    }

    /**
     * Returns the stored list itself, null until setPolicyDiscounts runs.
     */
    public List<PolicyDiscount> getPolicyDiscounts() {
        return policyDiscounts;
    }

    public void setPolicyDiscounts(List<PolicyDiscount> policyDiscounts) {
        this.policyDiscounts = policyDiscounts;
    }

    public String getPolicyQuantityEvenNumber() {
        return policyQuantityEvenNumber;
    }

    public void setPolicyQuantityEvenNumber(String policyQuantityEvenNumber) {
        this.policyQuantityEvenNumber = policyQuantityEvenNumber;
    }

    public float getPackageWeight() {
        return packageWeight;
    }

    /**
     * Stored as given; no setter here reads it to change amount or money.
     */
    public void setPackageWeight(float packageWeight) {
        this.packageWeight = packageWeight;
    }

    /** For callers that clear the share with a plain number such as 0. */
    public void setOrderDetailShareDiscount(float orderDetailShareDiscount) {
        // setOrderDetailShareDiscount(0) binds here because widening int to float is tried before
        // boxing; the value is then boxed into the Float field, so the getter returns 0.0 instead
        // of null.
        this.orderDetailShareDiscount = orderDetailShareDiscount;
    }

    /** For callers that clear the share with a plain number such as 0. */
    public void setCouponSaleShareDiscount(float couponSaleShareDiscount) {
        // Same binding for the coupon share; a null argument can only match the Float setter,
        // since a float cannot be null, so setCouponSaleShareDiscount(null) is not ambiguous.
        this.couponSaleShareDiscount = couponSaleShareDiscount;
    }

    /** For callers that clear the rounding with a plain number such as 0. */
    public void setOrderDetailRound(float orderDetailRound) {
        // With Float x = null, setOrderDetailRound(x) goes to the Float setter and stores null,
        // while a float argument here always leaves a non-null value.
        this.orderDetailRound = orderDetailRound;
    }
}
