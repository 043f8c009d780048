/*
 * Holds one kit component line of an order as a Serializable bean: every field is set either
 * through the all-arguments constructor or through its matching setter, and read back through
 * getters that mostly return the stored value. Two getters reshape what they return: the price
 * getter swaps a stored positive infinity for 1, and the share-discount getter turns null into 0f.
 * Primitive float and int fields start at 0 and wrapper fields start at null, except the kit
 * coupon share discount, which starts at 0f.
 */
package com.norvador.poslib.entity.order;

import java.io.Serializable;
import java.util.Date;

/**
 * No setter or constructor checks one value against another, so related figures such as money,
 * discount and payment money agree with each other only if callers keep them that way.
 */
public class PosOrderKitDetail implements Serializable {

  /**
   * Fixed so that Java serialization keeps reading stored forms as long as the field layout stays
   * compatible; without it the id would be derived from the class shape, and any change to that
   * shape would make deserialization reject older data.
   */
  private static final long serialVersionUID = 2508136348858436201L;
  /**
   * Wrapper type, so on a freshly built object it is null until the constructor or setter supplies
   * a value.
   */
  private Long id;
  private String orderNo;
  /**
   * Kept as Integer, like the other wrapper-typed numbers, so an unset value is null rather than
   * 0, and unboxing it to int while it is null throws NullPointerException.
   */
  private Integer orderDetailNum;
  private Integer orderKitDetailNum;
  private Long itemNum;
  private String orderKitDetailItemName;
  private String orderKitDetailDepartment;
  /**
   * The figures from here on are plain float, so they default to 0f and hold about seven
   * significant digits; a value such as 0.1 is stored only approximately, and sums built from many
   * of them can drift by a small fraction.
   */
  private float orderKitDetailStdPrice;
  private float orderKitDetailPrice;
  private float orderKitDetailAmount;
  private float orderKitDetailMoney;
  private float orderKitDetailAppendMoney;
  private float orderKitDetailDiscount;
  private float orderKitDetailTax;
  private float orderKitDetailPaymentMoney;
  private Integer orderKitDetailItemMatrixNum;
  private String orderKitDetailItemSerialNumber;
  private String orderKitDetailMemo;
  private float orderKitDetailCost;
  private float orderKitDetailGrossProfit;
  /**
   * The Date reference is stored and returned as it is, so changing that Date object afterwards
   * also changes what this object holds.
   */
  private Date orderKitDetailProducingDate;
  private String orderKitDetailLotNumber;
  private String orderKitDetailBookCode;
  private Integer orderKitDetailBranchNum;
  /**
   * Kept as a String; no format is parsed or checked here.
   */
  private String orderKitDetailBizday;
  /**
   * Primitive int, so unlike the Integer state code below it can never be null and starts at 0.
   */
  private int orderKitDetailOrderState;
  private Integer orderKitDetailStateCode;
  private String orderSource;
  private Integer supplierNum;
  private String systemBookCode;
  private Integer branchNum;
  private Integer shiftTableNum;
  /**
   * Null until set; its getter reports null as 0f, so readers never see null, but the field itself
   * still holds it.
   */
  private Float orderKitDetailShareDiscount;
  //套餐头销售分摊优惠 订单 退单
  private Float kitCouponSaleShareDiscount=0f;

  /**
   * Leaves every float at 0f, orderKitDetailOrderState at 0, kitCouponSaleShareDiscount at 0f, and
   * all other wrapper, String and Date fields at null.
   */
  public PosOrderKitDetail() {
  }

  /**
   * Copies each argument straight into its field with no checks or substitutions. Arguments are
   * matched by position only, so two adjacent float values passed in the wrong order still compile
   * and run without error. Passing null for kitCouponSaleShareDiscount overrides its 0f default.
   */
  public PosOrderKitDetail(Long id,
                           String orderNo,
                           Integer orderDetailNum,
                           Integer orderKitDetailNum,
                           Long itemNum,
                           String orderKitDetailItemName,
                           String orderKitDetailDepartment,
                           float orderKitDetailStdPrice,
                           float orderKitDetailPrice,
                           float orderKitDetailAmount,
                           float orderKitDetailMoney,
                           float orderKitDetailAppendMoney,
                           float orderKitDetailDiscount,
                           float orderKitDetailTax,
                           float orderKitDetailPaymentMoney,
                           Integer orderKitDetailItemMatrixNum,
                           String orderKitDetailItemSerialNumber,
                           String orderKitDetailMemo,
                           float orderKitDetailCost,
                           float orderKitDetailGrossProfit,
                           Date orderKitDetailProducingDate,
                           String orderKitDetailLotNumber,
                           String orderKitDetailBookCode,
                           Integer orderKitDetailBranchNum,
                           String orderKitDetailBizday,
                           int orderKitDetailOrderState,
                           Integer orderKitDetailStateCode,
                           String orderSource,
                           Integer supplierNum,
                           String systemBookCode,
                           Integer branchNum,
                           Integer shiftTableNum,
                           Float orderKitDetailShareDiscount,
                           Float kitCouponSaleShareDiscount) {
    this.id = id;
    this.orderNo = orderNo;
    this.orderDetailNum = orderDetailNum;
    this.orderKitDetailNum = orderKitDetailNum;
    this.itemNum = itemNum;
    this.orderKitDetailItemName = orderKitDetailItemName;
    this.orderKitDetailDepartment = orderKitDetailDepartment;
    this.orderKitDetailStdPrice = orderKitDetailStdPrice;
    this.orderKitDetailPrice = orderKitDetailPrice;
    this.orderKitDetailAmount = orderKitDetailAmount;
    this.orderKitDetailMoney = orderKitDetailMoney;
    this.orderKitDetailAppendMoney = orderKitDetailAppendMoney;
    this.orderKitDetailDiscount = orderKitDetailDiscount;
    this.orderKitDetailTax = orderKitDetailTax;
    this.orderKitDetailPaymentMoney = orderKitDetailPaymentMoney;
    this.orderKitDetailItemMatrixNum = orderKitDetailItemMatrixNum;
    this.orderKitDetailItemSerialNumber = orderKitDetailItemSerialNumber;
    this.orderKitDetailMemo = orderKitDetailMemo;
    this.orderKitDetailCost = orderKitDetailCost;
    this.orderKitDetailGrossProfit = orderKitDetailGrossProfit;
    this.orderKitDetailProducingDate = orderKitDetailProducingDate;
    this.orderKitDetailLotNumber = orderKitDetailLotNumber;
    this.orderKitDetailBookCode = orderKitDetailBookCode;
    this.orderKitDetailBranchNum = orderKitDetailBranchNum;
    this.orderKitDetailBizday = orderKitDetailBizday;
    this.orderKitDetailOrderState = orderKitDetailOrderState;
    this.orderKitDetailStateCode = orderKitDetailStateCode;
    this.orderSource = orderSource;
    this.supplierNum = supplierNum;
    this.systemBookCode = systemBookCode;
    this.branchNum = branchNum;
    this.shiftTableNum = shiftTableNum;
    this.orderKitDetailShareDiscount = orderKitDetailShareDiscount;
    this.kitCouponSaleShareDiscount = kitCouponSaleShareDiscount;
  }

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

  public Integer getOrderDetailNum() {
    return orderDetailNum;
  }

  public void setOrderDetailNum(Integer orderDetailNum) {
    this.orderDetailNum = orderDetailNum;
  }

  public Integer getOrderKitDetailNum() {
    return orderKitDetailNum;
  }

  public void setOrderKitDetailNum(Integer orderKitDetailNum) {
    this.orderKitDetailNum = orderKitDetailNum;
  }

  public Long getItemNum() {
    return itemNum;
  }

  public void setItemNum(Long itemNum) {
    this.itemNum = itemNum;
  }

  public String getOrderKitDetailItemName() {
    return orderKitDetailItemName;
  }

  public void setOrderKitDetailItemName(String orderKitDetailItemName) {
    this.orderKitDetailItemName = orderKitDetailItemName;
  }

  public String getOrderKitDetailDepartment() {
    return orderKitDetailDepartment;
  }

  public void setOrderKitDetailDepartment(String orderKitDetailDepartment) {
    this.orderKitDetailDepartment = orderKitDetailDepartment;
  }

  public float getOrderKitDetailStdPrice() {
    return orderKitDetailStdPrice;
  }

  public void setOrderKitDetailStdPrice(float orderKitDetailStdPrice) {
    this.orderKitDetailStdPrice = orderKitDetailStdPrice;
  }

  /**
   * Only positive infinity is replaced, and it becomes 1f: a stored 12.5f comes back as 12.5f,
   * while NaN and negative infinity both differ from positive infinity and so pass through
   * unchanged. The field itself keeps the infinity, so the value read back is not always the value
   * that was set.
   */
  public float getOrderKitDetailPrice() {
    // 价格为正无穷时按1返回
    return (this.orderKitDetailPrice != Float.POSITIVE_INFINITY) ? this.orderKitDetailPrice : 1;
  }

  /**
   * Stores the value as given, infinity included; the substitution happens only when the value is
   * read.
   */
  public void setOrderKitDetailPrice(float orderKitDetailPrice) {
    this.orderKitDetailPrice = orderKitDetailPrice;
  }

  public float getOrderKitDetailAmount() {
    return orderKitDetailAmount;
  }

  public void setOrderKitDetailAmount(float orderKitDetailAmount) {
    this.orderKitDetailAmount = orderKitDetailAmount;
  }

  public float getOrderKitDetailMoney() {
    return orderKitDetailMoney;
  }

  public void setOrderKitDetailMoney(float orderKitDetailMoney) {
    this.orderKitDetailMoney = orderKitDetailMoney;
  }

  public float getOrderKitDetailAppendMoney() {
    return orderKitDetailAppendMoney;
  }

  public void setOrderKitDetailAppendMoney(float orderKitDetailAppendMoney) {
    this.orderKitDetailAppendMoney = orderKitDetailAppendMoney;
  }

  public float getOrderKitDetailDiscount() {
    return orderKitDetailDiscount;
  }

  public void setOrderKitDetailDiscount(float orderKitDetailDiscount) {
    this.orderKitDetailDiscount = orderKitDetailDiscount;
  }

  public float getOrderKitDetailTax() {
    return orderKitDetailTax;
  }

  public void setOrderKitDetailTax(float orderKitDetailTax) {
    this.orderKitDetailTax = orderKitDetailTax;
  }

  public float getOrderKitDetailPaymentMoney() {
    return orderKitDetailPaymentMoney;
  }

  public void setOrderKitDetailPaymentMoney(float orderKitDetailPaymentMoney) {
    this.orderKitDetailPaymentMoney = orderKitDetailPaymentMoney;
  }

  public Integer getOrderKitDetailItemMatrixNum() {
    return orderKitDetailItemMatrixNum;
  }

  public void setOrderKitDetailItemMatrixNum(Integer orderKitDetailItemMatrixNum) {
    this.orderKitDetailItemMatrixNum = orderKitDetailItemMatrixNum;
  }

  public String getOrderKitDetailItemSerialNumber() {
    return orderKitDetailItemSerialNumber;
  }

  public void setOrderKitDetailItemSerialNumber(String orderKitDetailItemSerialNumber) {
    this.orderKitDetailItemSerialNumber = orderKitDetailItemSerialNumber;
  }

  public String getOrderKitDetailMemo() {
    return orderKitDetailMemo;
  }

  public void setOrderKitDetailMemo(String orderKitDetailMemo) {
    this.orderKitDetailMemo = orderKitDetailMemo;
  }

  public float getOrderKitDetailCost() {
    return orderKitDetailCost;
  }

  public void setOrderKitDetailCost(float orderKitDetailCost) {
    this.orderKitDetailCost = orderKitDetailCost;
  }

  public float getOrderKitDetailGrossProfit() {
    return orderKitDetailGrossProfit;
  }

  public void setOrderKitDetailGrossProfit(float orderKitDetailGrossProfit) {
    this.orderKitDetailGrossProfit = orderKitDetailGrossProfit;
  }

  public Date getOrderKitDetailProducingDate() {
    return orderKitDetailProducingDate;
  }

  public void setOrderKitDetailProducingDate(Date orderKitDetailProducingDate) {
    this.orderKitDetailProducingDate = orderKitDetailProducingDate;
  }

  public String getOrderKitDetailLotNumber() {
    return orderKitDetailLotNumber;
  }

  public void setOrderKitDetailLotNumber(String orderKitDetailLotNumber) {
    this.orderKitDetailLotNumber = orderKitDetailLotNumber;
  }

  public String getOrderKitDetailBookCode() {
    return orderKitDetailBookCode;
  }

  public void setOrderKitDetailBookCode(String orderKitDetailBookCode) {
    this.orderKitDetailBookCode = orderKitDetailBookCode;
  }

  public Integer getOrderKitDetailBranchNum() {
    return orderKitDetailBranchNum;
  }

  public void setOrderKitDetailBranchNum(Integer orderKitDetailBranchNum) {
    this.orderKitDetailBranchNum = orderKitDetailBranchNum;
  }

  public String getOrderKitDetailBizday() {
    return orderKitDetailBizday;
  }

  public void setOrderKitDetailBizday(String orderKitDetailBizday) {
    this.orderKitDetailBizday = orderKitDetailBizday;
  }

  public int getOrderKitDetailOrderState() {
    return orderKitDetailOrderState;
  }

  public void setOrderKitDetailOrderState(int orderKitDetailOrderState) {
    this.orderKitDetailOrderState = orderKitDetailOrderState;
  }

  public Integer getOrderKitDetailStateCode() {
    return orderKitDetailStateCode;
  }

  public void setOrderKitDetailStateCode(Integer orderKitDetailStateCode) {
    this.orderKitDetailStateCode = orderKitDetailStateCode;
  }

  public String getOrderSource() {
    return orderSource;
  }

  public void setOrderSource(String orderSource) {
    this.orderSource = orderSource;
  }

  public Integer getSupplierNum() {
    return supplierNum;
  }

  public void setSupplierNum(Integer supplierNum) {
    this.supplierNum = supplierNum;
  }

  public String getSystemBookCode() {
    return systemBookCode;
  }

  public void setSystemBookCode(String systemBookCode) {
    this.systemBookCode = systemBookCode;
  }

  public Integer getBranchNum() {
    return branchNum;
  }

  public void setBranchNum(Integer branchNum) {
    this.branchNum = branchNum;
  }

  public Integer getShiftTableNum() {
    return shiftTableNum;
  }

  public void setShiftTableNum(Integer shiftTableNum) {
    this.shiftTableNum = shiftTableNum;
  }

  /**
   * Null is mapped to 0f here: a stored null returns 0f and a stored 3.5f returns 3.5f, so callers
   * can unbox the result without a null check.
   */
  public Float getOrderKitDetailShareDiscount() {
    return orderKitDetailShareDiscount==null?0f:orderKitDetailShareDiscount;
  }

  /**
   * Accepts null and keeps it; only the getter above hides it.
   */
  public void setOrderKitDetailShareDiscount(Float orderKitDetailShareDiscount) {
    this.orderKitDetailShareDiscount = orderKitDetailShareDiscount;
  }

  /**
   * Returns the stored value with no null fallback, unlike getOrderKitDetailShareDiscount, so a
   * null passed to the setter or constructor comes back as null, and unboxing it throws
   * NullPointerException.
   */
  public Float getKitCouponSaleShareDiscount() {
    return kitCouponSaleShareDiscount;
  }

  public void setKitCouponSaleShareDiscount(Float kitCouponSaleShareDiscount) {
    this.kitCouponSaleShareDiscount = kitCouponSaleShareDiscount;
  }
}
