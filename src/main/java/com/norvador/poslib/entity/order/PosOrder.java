/*
 * A sale or return order of the cash desk: its number, shift, totals, discounts, member and upload
 * state. Its lines and payments are the posOrderDetails and payments relations; the other list
 * fields (coupons, ticket sends, Redis limits) live only in memory while the order is worked on.
 * As a greenDAO entity its full constructor takes the table columns in the order of its DAO.
 */
package com.norvador.poslib.entity.order;

import com.norvador.poslib.entity.ClientPoint;
import com.norvador.poslib.entity.TicketSendDetail;
import com.norvador.poslib.model.CouponsBean;
import com.norvador.poslib.model.RedisBean;
import com.norvador.poslib.model.VipUserInfo;
import com.norvador.poslib.service.greendao.DaoSession;
import com.norvador.poslib.service.greendao.PaymentDao;
import com.norvador.poslib.service.greendao.PosOrderDao;
import com.norvador.poslib.service.greendao.PosOrderDetailDao;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.DaoException;

/**
 * Serializable, but daoSession and myDao are transient, so a copy made by Java serialization comes
 * back detached. On that copy, delete, refresh and update throw DaoException, and so does loading
 * a relation whose list is still null. The already loaded payments and posOrderDetails lists are
 * not transient and travel with the copy.
 */
public class PosOrder implements Serializable {
    /**
     * orderNo is the key both relations are loaded by, since getPayments and getPosOrderDetails
     * pass it to their DAO queries. Changing it on an order whose lists are already loaded does
     * not reload them until they are reset.
     */
    private String orderNo;
    private String layawayOrderNo;
    private String clientFid;
    private int storehouseNum;
    private String systemBookCode;
    private int branchNum;
    private int shiftTableNum;
    private String shiftTableBizday;
    private String orderDate;
    private String orderSoldBy;
    private String orderOperator;
    private String orderOperateTime;
    /**
     * A nullable Boolean, like orderStockFlag and ignore_share_discount. Unboxing any of them
     * while null throws NullPointerException.
     */
    private Boolean orderFlag;
    private String orderPrintedNum;
    private String orderCardUser;
    private String orderCardTypeDesc;
    /**
     * The primitive money fields read 0 when never set, and this class does not tell that apart
     * from a real zero amount.
     */
    private float orderDiscountMoney;
    private float orderCommission;
    private float orderTotalMoney;
    private float orderPaymentMoney;
    private float orderRound;
    private float orderBalance;
    private float orderTotalInvoice;
    private float orderChange;
    private String orderTime;
    private String orderMachine;
    private String orderChangeAuditor;
    private String orderChangeTime;
    private String orderPayee;
    /**
     * The state code and the state name are separate fields. Setting one does not change the
     * other, so callers keep them in step themselves.
     */
    private int orderStateCode;
    private String orderStateName;
    private String orderMemo;
    private String orderRefBillno;
    private float orderPoint;
    private float orderGrossProfit;
    private float orderMgrDiscountMoney;
    private float orderCouponTotalMoney;
    private float orderCouponPaymentMoney;
    private int orderCardUserNum;
    private int orderCardType;
    private String orderSource;
    private float orderPostFee;
    /**
     * Boxed Floats such as this one, manualChangedMoney and the member and client discounts can be
     * null, so null means not set while 0 is a real value. Unboxing a null one throws
     * NullPointerException.
     */
    private Float orderPresentDiscount;
    private Float manualChangedMoney;
    private float orderPromotionDiscountMoney;
    private Float orderMemberDiscount;
    private Float orderClientDiscount;
    private String orderExternalNo;
    /**
     * Stored separately from the lines. Nothing in this class updates it when posOrderDetails
     * changes, so it holds whatever the caller last set.
     */
    private int orderDetailItemCount;
    private String orderTimeChar;
    private Boolean orderStockFlag;
    private String orderCardPhone;
    private float orderCardChange;
    private float orderTaxMoney;
    private String orderTmallMemo;
    private String orderUserGroup;
    private float orderOnlineDiscount;
    private int merchantNum;
    private int stallNum;
    private float orderCostMoney;
    private String orderPayNo;
    /**
     * A primitive, so a new order starts with orderUploadState false.
     */
    private boolean orderUploadState;
    private boolean orderRemortInsertBean;
    private String openId;
    private String alipayUserId;
    private String customerId;
    private String payBarCode;
    private String transactionNo;
    private Boolean ignore_share_discount;
    private Float order_buyer_receive;
    /**
     * A nullable Long, so a missing level is null rather than 0.
     */
    private Long levelId;
    private Float discountCodeDiscount;
    private Float totalCouponSaleShareDiscount;
    /**
     * quickZeroMoney and every field after it are not parameters of the full constructor. An order
     * built from stored columns gets 0, null or the initial empty collections for them, and has to
     * be filled through setters.
     */
    private float quickZeroMoney;
    /**
     * Unlike the coupon lists below, this starts as null, so code that iterates
     * getTicketSendDetails has to check for null first.
     */
    private List<TicketSendDetail> ticketSendDetails;
    /**
     * The coupon lists, electronicCouponTypeAndNum and redisBeanMap are created by their
     * initializers, which run for both constructors. Each new order therefore has its own empty,
     * mutable collections rather than null; only a setter can put null or a shared list here.
     */
    private List<CouponsBean> useConponsList = new ArrayList<>();
    private List<CouponsBean> electronicCouponsList = new ArrayList<>();
    private List<CouponsBean> mercuryConponsList = new ArrayList<>();
    private ClientPoint clientPoint;
    private List<String> electronicCouponTypeAndNum = new ArrayList<>();
    private VipUserInfo vipUserInfo;
    /**
     * Keys are Strings chosen by callers. As with any HashMap, putting a second value under an
     * existing key replaces the first.
     */
    private Map<String, RedisBean> redisBeanMap = new HashMap<>();
    private RedisBean couponsRedisBean;
    private String posOrderMemo;
    /**
     * For both relation fields, null means not loaded yet. The getters treat null as the signal to
     * query, and the reset methods set the field back to null.
     */
    private List<Payment> payments;
    private List<PosOrderDetail> posOrderDetails;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient PosOrderDao myDao;

    /**
     * Assigns the 73 arguments one to one to the fields of the same name, in declaration order
     * from orderNo to totalCouponSaleShareDiscount. The fields after that keep their defaults or
     * initializers, and daoSession stays null until __setDaoSession is called.
     */
    public PosOrder(String orderNo, String layawayOrderNo, String clientFid, int storehouseNum, String systemBookCode, int branchNum, int shiftTableNum, String shiftTableBizday, String orderDate, String orderSoldBy, String orderOperator, String orderOperateTime, Boolean orderFlag, String orderPrintedNum, String orderCardUser, String orderCardTypeDesc, float orderDiscountMoney, float orderCommission, float orderTotalMoney, float orderPaymentMoney, float orderRound, float orderBalance, float orderTotalInvoice, float orderChange, String orderTime, String orderMachine, String orderChangeAuditor, String orderChangeTime, String orderPayee, int orderStateCode, String orderStateName, String orderMemo, String orderRefBillno, float orderPoint, float orderGrossProfit, float orderMgrDiscountMoney, float orderCouponTotalMoney, float orderCouponPaymentMoney, int orderCardUserNum, int orderCardType, String orderSource, float orderPostFee, Float orderPresentDiscount, Float manualChangedMoney, float orderPromotionDiscountMoney, Float orderMemberDiscount, Float orderClientDiscount, String orderExternalNo, int orderDetailItemCount, String orderTimeChar, Boolean orderStockFlag, String orderCardPhone, float orderCardChange, float orderTaxMoney, String orderTmallMemo, String orderUserGroup, float orderOnlineDiscount, int merchantNum, int stallNum, float orderCostMoney, String orderPayNo, boolean orderUploadState, boolean orderRemortInsertBean, String openId, String alipayUserId, String customerId, String payBarCode, String transactionNo, Boolean ignore_share_discount, Float order_buyer_receive, Long levelId, Float discountCodeDiscount, Float totalCouponSaleShareDiscount) {
        this.orderNo = orderNo;
        this.layawayOrderNo = layawayOrderNo;
        this.clientFid = clientFid;
        this.storehouseNum = storehouseNum;
        this.systemBookCode = systemBookCode;
        this.branchNum = branchNum;
        this.shiftTableNum = shiftTableNum;
        this.shiftTableBizday = shiftTableBizday;
        this.orderDate = orderDate;
        this.orderSoldBy = orderSoldBy;
        this.orderOperator = orderOperator;
        this.orderOperateTime = orderOperateTime;
        this.orderFlag = orderFlag;
        this.orderPrintedNum = orderPrintedNum;
        this.orderCardUser = orderCardUser;
        this.orderCardTypeDesc = orderCardTypeDesc;
        this.orderDiscountMoney = orderDiscountMoney;
        this.orderCommission = orderCommission;
        this.orderTotalMoney = orderTotalMoney;
        this.orderPaymentMoney = orderPaymentMoney;
        this.orderRound = orderRound;
        this.orderBalance = orderBalance;
        this.orderTotalInvoice = orderTotalInvoice;
        this.orderChange = orderChange;
        this.orderTime = orderTime;
        this.orderMachine = orderMachine;
        this.orderChangeAuditor = orderChangeAuditor;
        this.orderChangeTime = orderChangeTime;
        this.orderPayee = orderPayee;
        this.orderStateCode = orderStateCode;
        this.orderStateName = orderStateName;
        this.orderMemo = orderMemo;
        this.orderRefBillno = orderRefBillno;
        this.orderPoint = orderPoint;
        this.orderGrossProfit = orderGrossProfit;
        this.orderMgrDiscountMoney = orderMgrDiscountMoney;
        this.orderCouponTotalMoney = orderCouponTotalMoney;
        this.orderCouponPaymentMoney = orderCouponPaymentMoney;
        this.orderCardUserNum = orderCardUserNum;
        this.orderCardType = orderCardType;
        this.orderSource = orderSource;
        this.orderPostFee = orderPostFee;
        this.orderPresentDiscount = orderPresentDiscount;
        this.manualChangedMoney = manualChangedMoney;
        this.orderPromotionDiscountMoney = orderPromotionDiscountMoney;
        this.orderMemberDiscount = orderMemberDiscount;
        this.orderClientDiscount = orderClientDiscount;
        this.orderExternalNo = orderExternalNo;
        this.orderDetailItemCount = orderDetailItemCount;
        this.orderTimeChar = orderTimeChar;
        this.orderStockFlag = orderStockFlag;
        this.orderCardPhone = orderCardPhone;
        this.orderCardChange = orderCardChange;
        this.orderTaxMoney = orderTaxMoney;
        this.orderTmallMemo = orderTmallMemo;
        this.orderUserGroup = orderUserGroup;
        this.orderOnlineDiscount = orderOnlineDiscount;
        this.merchantNum = merchantNum;
        this.stallNum = stallNum;
        this.orderCostMoney = orderCostMoney;
        this.orderPayNo = orderPayNo;
        this.orderUploadState = orderUploadState;
        this.orderRemortInsertBean = orderRemortInsertBean;
        this.openId = openId;
        this.alipayUserId = alipayUserId;
        this.customerId = customerId;
        this.payBarCode = payBarCode;
        this.transactionNo = transactionNo;
        this.ignore_share_discount = ignore_share_discount;
        this.order_buyer_receive = order_buyer_receive;
        this.levelId = levelId;
        this.discountCodeDiscount = discountCodeDiscount;
        this.totalCouponSaleShareDiscount = totalCouponSaleShareDiscount;
    }

    /**
     * Leaves the order detached, with daoSession and myDao null. Until a DaoSession is attached,
     * getPayments, getPosOrderDetails, delete, refresh and update throw DaoException, while
     * getPosOrderDetailsList returns an empty list.
     */
    public PosOrder() {
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getLayawayOrderNo() {
        return layawayOrderNo;
    }

    public void setLayawayOrderNo(String layawayOrderNo) {
        this.layawayOrderNo = layawayOrderNo;
    }

    public String getClientFid() {
        return clientFid;
    }

    public void setClientFid(String clientFid) {
        this.clientFid = clientFid;
    }

    public int getStorehouseNum() {
        return storehouseNum;
    }

    public void setStorehouseNum(int storehouseNum) {
        this.storehouseNum = storehouseNum;
    }

    public String getSystemBookCode() {
        return systemBookCode;
    }

    public void setSystemBookCode(String systemBookCode) {
        this.systemBookCode = systemBookCode;
    }

    public int getBranchNum() {
        return branchNum;
    }

    public void setBranchNum(int branchNum) {
        this.branchNum = branchNum;
    }

    public int getShiftTableNum() {
        return shiftTableNum;
    }

    public void setShiftTableNum(int shiftTableNum) {
        this.shiftTableNum = shiftTableNum;
    }

    public String getShiftTableBizday() {
        return shiftTableBizday;
    }

    public void setShiftTableBizday(String shiftTableBizday) {
        this.shiftTableBizday = shiftTableBizday;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public String getOrderSoldBy() {
        return orderSoldBy;
    }

    public void setOrderSoldBy(String orderSoldBy) {
        this.orderSoldBy = orderSoldBy;
    }

    public String getOrderOperator() {
        return orderOperator;
    }

    public void setOrderOperator(String orderOperator) {
        this.orderOperator = orderOperator;
    }

    public String getOrderOperateTime() {
        return orderOperateTime;
    }

    public void setOrderOperateTime(String orderOperateTime) {
        this.orderOperateTime = orderOperateTime;
    }

    public Boolean getOrderFlag() {
        return orderFlag;
    }

    public void setOrderFlag(Boolean orderFlag) {
        this.orderFlag = orderFlag;
    }

    public String getOrderPrintedNum() {
        return orderPrintedNum;
    }

    public void setOrderPrintedNum(String orderPrintedNum) {
        this.orderPrintedNum = orderPrintedNum;
    }

    public String getOrderCardUser() {
        return orderCardUser;
    }

    public void setOrderCardUser(String orderCardUser) {
        this.orderCardUser = orderCardUser;
    }

    public String getOrderCardTypeDesc() {
        return orderCardTypeDesc;
    }

    public void setOrderCardTypeDesc(String orderCardTypeDesc) {
        this.orderCardTypeDesc = orderCardTypeDesc;
    }

    public float getOrderDiscountMoney() {
        return orderDiscountMoney;
    }

    public void setOrderDiscountMoney(float orderDiscountMoney) {
        this.orderDiscountMoney = orderDiscountMoney;
    }

    public float getOrderCommission() {
        return orderCommission;
    }

    public void setOrderCommission(float orderCommission) {
        this.orderCommission = orderCommission;
    }

    public float getOrderTotalMoney() {
        return orderTotalMoney;
    }

    public void setOrderTotalMoney(float orderTotalMoney) {
        this.orderTotalMoney = orderTotalMoney;
    }

    public float getOrderPaymentMoney() {
        return orderPaymentMoney;
    }

    public void setOrderPaymentMoney(float orderPaymentMoney) {
        this.orderPaymentMoney = orderPaymentMoney;
    }

    public float getOrderRound() {
        return orderRound;
    }

    public void setOrderRound(float orderRound) {
        this.orderRound = orderRound;
    }

    public float getOrderBalance() {
        return orderBalance;
    }

    public void setOrderBalance(float orderBalance) {
        this.orderBalance = orderBalance;
    }

    public float getOrderTotalInvoice() {
        return orderTotalInvoice;
    }

    public void setOrderTotalInvoice(float orderTotalInvoice) {
        this.orderTotalInvoice = orderTotalInvoice;
    }

    public float getOrderChange() {
        return orderChange;
    }

    public void setOrderChange(float orderChange) {
        this.orderChange = orderChange;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public String getOrderMachine() {
        return orderMachine;
    }

    public void setOrderMachine(String orderMachine) {
        this.orderMachine = orderMachine;
    }

    public String getOrderChangeAuditor() {
        return orderChangeAuditor;
    }

    public void setOrderChangeAuditor(String orderChangeAuditor) {
        this.orderChangeAuditor = orderChangeAuditor;
    }

    public String getOrderChangeTime() {
        return orderChangeTime;
    }

    public void setOrderChangeTime(String orderChangeTime) {
        this.orderChangeTime = orderChangeTime;
    }

    public String getOrderPayee() {
        return orderPayee;
    }

    public void setOrderPayee(String orderPayee) {
        this.orderPayee = orderPayee;
    }

    public int getOrderStateCode() {
        return orderStateCode;
    }

    public void setOrderStateCode(int orderStateCode) {
        this.orderStateCode = orderStateCode;
    }

    public String getOrderStateName() {
        return orderStateName;
    }

    public void setOrderStateName(String orderStateName) {
        this.orderStateName = orderStateName;
    }

    public String getOrderMemo() {
        return orderMemo;
    }

    public void setOrderMemo(String orderMemo) {
        this.orderMemo = orderMemo;
    }

    public String getOrderRefBillno() {
        return orderRefBillno;
    }

    public void setOrderRefBillno(String orderRefBillno) {
        this.orderRefBillno = orderRefBillno;
    }

    public float getOrderPoint() {
        return orderPoint;
    }

    public void setOrderPoint(float orderPoint) {
        this.orderPoint = orderPoint;
    }

    public float getOrderGrossProfit() {
        return orderGrossProfit;
    }

    public void setOrderGrossProfit(float orderGrossProfit) {
        this.orderGrossProfit = orderGrossProfit;
    }

    public float getOrderMgrDiscountMoney() {
        return orderMgrDiscountMoney;
    }

    public void setOrderMgrDiscountMoney(float orderMgrDiscountMoney) {
        this.orderMgrDiscountMoney = orderMgrDiscountMoney;
    }

    public float getOrderCouponTotalMoney() {
        return orderCouponTotalMoney;
    }

    public void setOrderCouponTotalMoney(float orderCouponTotalMoney) {
        this.orderCouponTotalMoney = orderCouponTotalMoney;
    }

    public float getOrderCouponPaymentMoney() {
        return orderCouponPaymentMoney;
    }

    public void setOrderCouponPaymentMoney(float orderCouponPaymentMoney) {
        this.orderCouponPaymentMoney = orderCouponPaymentMoney;
    }

    public int getOrderCardUserNum() {
        return orderCardUserNum;
    }

    public void setOrderCardUserNum(int orderCardUserNum) {
        this.orderCardUserNum = orderCardUserNum;
    }

    public int getOrderCardType() {
        return orderCardType;
    }

    public void setOrderCardType(int orderCardType) {
        this.orderCardType = orderCardType;
    }

    public String getOrderSource() {
        return orderSource;
    }

    public void setOrderSource(String orderSource) {
        this.orderSource = orderSource;
    }

    public float getOrderPostFee() {
        return orderPostFee;
    }

    public void setOrderPostFee(float orderPostFee) {
        this.orderPostFee = orderPostFee;
    }

    public Float getOrderPresentDiscount() {
        return orderPresentDiscount;
    }

    public void setOrderPresentDiscount(Float orderPresentDiscount) {
        this.orderPresentDiscount = orderPresentDiscount;
    }

    public Float getManualChangedMoney() {
        return manualChangedMoney;
    }

    public void setManualChangedMoney(Float manualChangedMoney) {
        this.manualChangedMoney = manualChangedMoney;
    }

    public float getOrderPromotionDiscountMoney() {
        return orderPromotionDiscountMoney;
    }

    public void setOrderPromotionDiscountMoney(float orderPromotionDiscountMoney) {
        this.orderPromotionDiscountMoney = orderPromotionDiscountMoney;
    }

    public Float getOrderMemberDiscount() {
        return orderMemberDiscount;
    }

    public void setOrderMemberDiscount(Float orderMemberDiscount) {
        this.orderMemberDiscount = orderMemberDiscount;
    }

    public Float getOrderClientDiscount() {
        return orderClientDiscount;
    }

    public void setOrderClientDiscount(Float orderClientDiscount) {
        this.orderClientDiscount = orderClientDiscount;
    }

    public String getOrderExternalNo() {
        return orderExternalNo;
    }

    public void setOrderExternalNo(String orderExternalNo) {
        this.orderExternalNo = orderExternalNo;
    }

    public int getOrderDetailItemCount() {
        return orderDetailItemCount;
    }

    public void setOrderDetailItemCount(int orderDetailItemCount) {
        this.orderDetailItemCount = orderDetailItemCount;
    }

    public String getOrderTimeChar() {
        return orderTimeChar;
    }

    public void setOrderTimeChar(String orderTimeChar) {
        this.orderTimeChar = orderTimeChar;
    }

    public Boolean getOrderStockFlag() {
        return orderStockFlag;
    }

    public void setOrderStockFlag(Boolean orderStockFlag) {
        this.orderStockFlag = orderStockFlag;
    }

    public String getOrderCardPhone() {
        return orderCardPhone;
    }

    public void setOrderCardPhone(String orderCardPhone) {
        this.orderCardPhone = orderCardPhone;
    }

    public float getOrderCardChange() {
        return orderCardChange;
    }

    public void setOrderCardChange(float orderCardChange) {
        this.orderCardChange = orderCardChange;
    }

    public float getOrderTaxMoney() {
        return orderTaxMoney;
    }

    public void setOrderTaxMoney(float orderTaxMoney) {
        this.orderTaxMoney = orderTaxMoney;
    }

    public String getOrderTmallMemo() {
        return orderTmallMemo;
    }

    public void setOrderTmallMemo(String orderTmallMemo) {
        this.orderTmallMemo = orderTmallMemo;
    }

    public String getOrderUserGroup() {
        return orderUserGroup;
    }

    public void setOrderUserGroup(String orderUserGroup) {
        this.orderUserGroup = orderUserGroup;
    }

    public float getOrderOnlineDiscount() {
        return orderOnlineDiscount;
    }

    public void setOrderOnlineDiscount(float orderOnlineDiscount) {
        this.orderOnlineDiscount = orderOnlineDiscount;
    }

    public int getMerchantNum() {
        return merchantNum;
    }

    public void setMerchantNum(int merchantNum) {
        this.merchantNum = merchantNum;
    }

    public int getStallNum() {
        return stallNum;
    }

    public void setStallNum(int stallNum) {
        this.stallNum = stallNum;
    }

    public float getOrderCostMoney() {
        return orderCostMoney;
    }

    public void setOrderCostMoney(float orderCostMoney) {
        this.orderCostMoney = orderCostMoney;
    }

    public String getOrderPayNo() {
        return orderPayNo;
    }

    public void setOrderPayNo(String orderPayNo) {
        this.orderPayNo = orderPayNo;
    }

    public boolean getOrderUploadState() {
        return orderUploadState;
    }

    public void setOrderUploadState(boolean orderUploadState) {
        this.orderUploadState = orderUploadState;
    }

    public boolean getOrderRemortInsertBean() {
        return orderRemortInsertBean;
    }

    public void setOrderRemortInsertBean(boolean orderRemortInsertBean) {
        this.orderRemortInsertBean = orderRemortInsertBean;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getAlipayUserId() {
        return alipayUserId;
    }

    public void setAlipayUserId(String alipayUserId) {
        this.alipayUserId = alipayUserId;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getPayBarCode() {
        return payBarCode;
    }

    public void setPayBarCode(String payBarCode) {
        this.payBarCode = payBarCode;
    }

    public String getTransactionNo() {
        return transactionNo;
    }

    public void setTransactionNo(String transactionNo) {
        this.transactionNo = transactionNo;
    }

    public Boolean getIgnore_share_discount() {
        return ignore_share_discount;
    }

    public void setIgnore_share_discount(Boolean ignore_share_discount) {
        this.ignore_share_discount = ignore_share_discount;
    }

    public Float getOrder_buyer_receive() {
        return order_buyer_receive;
    }

    public void setOrder_buyer_receive(Float order_buyer_receive) {
        this.order_buyer_receive = order_buyer_receive;
    }

    public Long getLevelId() {
        return levelId;
    }

    public void setLevelId(Long levelId) {
        this.levelId = levelId;
    }

    public Float getDiscountCodeDiscount() {
        return discountCodeDiscount;
    }

    public void setDiscountCodeDiscount(Float discountCodeDiscount) {
        this.discountCodeDiscount = discountCodeDiscount;
    }

    public Float getTotalCouponSaleShareDiscount() {
        return totalCouponSaleShareDiscount;
    }

    public void setTotalCouponSaleShareDiscount(Float totalCouponSaleShareDiscount) {
        this.totalCouponSaleShareDiscount = totalCouponSaleShareDiscount;
    }

    public float getQuickZeroMoney() {
        return quickZeroMoney;
    }

    public void setQuickZeroMoney(float quickZeroMoney) {
        this.quickZeroMoney = quickZeroMoney;
    }

    /**
     * Returns null until setTicketSendDetails has been called with a list.
     */
    public List<TicketSendDetail> getTicketSendDetails() {
        return ticketSendDetails;
    }

    public void setTicketSendDetails(List<TicketSendDetail> ticketSendDetails) {
        this.ticketSendDetails = ticketSendDetails;
    }

    /**
     * Returns the order's own list, not a copy. Adding or removing coupons through it changes this
     * order directly; the same holds for the other list getters and getRedisBeanMap.
     */
    public List<CouponsBean> getUseConponsList() {
        return useConponsList;
    }

    public void setUseConponsList(List<CouponsBean> useConponsList) {
        this.useConponsList = useConponsList;
    }

    public List<CouponsBean> getElectronicCouponsList() {
        return electronicCouponsList;
    }

    /**
     * getNotPreConsumeElectronicCouponList iterates this list, so setting it to null makes that
     * method throw NullPointerException.
     */
    public void setElectronicCouponsList(List<CouponsBean> electronicCouponsList) {
        this.electronicCouponsList = electronicCouponsList;
    }

    public List<CouponsBean> getMercuryConponsList() {
        return mercuryConponsList;
    }

    public void setMercuryConponsList(List<CouponsBean> mercuryConponsList) {
        this.mercuryConponsList = mercuryConponsList;
    }

    /**
     * clientPoint, vipUserInfo and couponsRedisBean have no initializer and stay null until their
     * setters run.
     */
    public ClientPoint getClientPoint() {
        return clientPoint;
    }

    public void setClientPoint(ClientPoint clientPoint) {
        this.clientPoint = clientPoint;
    }

    public List<String> getElectronicCouponTypeAndNum() {
        return electronicCouponTypeAndNum;
    }

    public void setElectronicCouponTypeAndNum(List<String> electronicCouponTypeAndNum) {
        this.electronicCouponTypeAndNum = electronicCouponTypeAndNum;
    }

    public VipUserInfo getVipUserInfo() {
        return vipUserInfo;
    }

    public void setVipUserInfo(VipUserInfo vipUserInfo) {
        this.vipUserInfo = vipUserInfo;
    }

    public Map<String, RedisBean> getRedisBeanMap() {
        return redisBeanMap;
    }

    public void setRedisBeanMap(Map<String, RedisBean> redisBeanMap) {
        this.redisBeanMap = redisBeanMap;
    }

    /**
     * A single RedisBean kept apart from redisBeanMap; setting one does not touch the other.
     */
    public RedisBean getCouponsRedisBean() {
        return couponsRedisBean;
    }

    public void setCouponsRedisBean(RedisBean couponsRedisBean) {
        this.couponsRedisBean = couponsRedisBean;
    }

    /**
     * A field separate from orderMemo, and not a parameter of the full constructor, so it starts
     * null.
     */
    public String getPosOrderMemo() {
        return posOrderMemo;
    }

    public void setPosOrderMemo(String posOrderMemo) {
        this.posOrderMemo = posOrderMemo;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<Payment> getPayments() {
        // Loads on demand. The query runs outside the lock, so two threads that both see null may
        // each query. The second check inside synchronized keeps only the first result, and both
        // threads return that stored list.
        if (payments == null) {
            // Copied to a local, so the null check and the getPaymentDao call use the same session
            // even if __setDaoSession runs in the meantime.
            final DaoSession daoSession = this.daoSession;
            // True for a new order that was never attached, and for a deserialized copy, since
            // daoSession is transient.
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            PaymentDao targetDao = daoSession.getPaymentDao();
            // The lookup uses this order's current orderNo. The result is cached, so payments
            // written to the database later are not seen until resetPayments.
            List<Payment> paymentsNew = targetDao._queryPosOrder_Payments(orderNo);
            // Locks on this, the same monitor resetPayments holds, so a reset cannot interleave
            // with the check and store below.
            synchronized (this) {
                if (payments == null) {
                    payments = paymentsNew;
                }
            }
        }
        return payments;
    }

    /**
     * Not synchronized. A non-null list set here is returned by getPayments without any query, and
     * a null one makes the next get query again.
     */
    public void setPayments(List<Payment> payments) {
        this.payments = payments;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetPayments() {
        payments = null;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<PosOrderDetail> getPosOrderDetails() {
        // Same on-demand load as getPayments, by orderNo through PosOrderDetailDao. A loaded list
        // stays cached until resetPosOrderDetails.
        if (posOrderDetails == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            PosOrderDetailDao targetDao = daoSession.getPosOrderDetailDao();
            List<PosOrderDetail> posOrderDetailsNew = targetDao._queryPosOrder_PosOrderDetails(orderNo);
            synchronized (this) {
                if (posOrderDetails == null) {
                    posOrderDetails = posOrderDetailsNew;
                }
            }
        }
        return posOrderDetails;
    }

    /**
     * Setting a non-null list, even an empty one, stops getPosOrderDetails from querying. Setting
     * null makes the next get query again.
     */
    public void setPosOrderDetails(List<PosOrderDetail> posOrderDetails) {
        this.posOrderDetails = posOrderDetails;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetPosOrderDetails() {
        posOrderDetails = null;
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // myDao is set only by __setDaoSession. An order that was never attached, or whose session
        // was set to null, fails here before anything reaches the database.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        // Same attachment check as delete.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        // Same attachment check as delete.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // Passing null detaches the order: daoSession and myDao both become null. Relation lists
        // already loaded stay in memory and are still returned by their getters.
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getPosOrderDao() : null;
    }

    /**
     * The electronic coupons of this order that still have to be consumed after payment: all but
     * the 抖音 and 快手 coupons, which are consumed when they are scanned (the same prefixes as
     * CouponsCheckUtil.isPreConsumeElectronicCoupon).
     */
    public List<CouponsBean> getNotPreConsumeElectronicCouponList() {
        // Builds a new list on each call, so changes to the result do not touch
        // electronicCouponsList. The CouponsBean objects in it are the same instances as in the
        // order.
        List<CouponsBean> list = new ArrayList<>();
        // electronicCouponsList must not be null here. Its initializer makes it an empty list, but
        // after setElectronicCouponsList(null) this loop throws NullPointerException.
        for (CouponsBean couponsBean : electronicCouponsList) {
            String type = couponsBean.getElectronicType();
            // A coupon with no type is kept. Otherwise the test is a case-sensitive prefix match
            // on either of the two prefixes. With coupon types that start with the first prefix,
            // null and "ABC", the result holds the null-typed and the "ABC" coupons, in their
            // original order. A type that holds a prefix only later in its text is also kept.
            if (type == null || !(type.startsWith("抖音") || type.startsWith("快手"))) {
                list.add(couponsBean);
            }
        }
        return list;
    }

    /** For callers that clear the share with a plain number such as 0. */
    public void setTotalCouponSaleShareDiscount(float totalCouponSaleShareDiscount) {
        // An overload of the Float setter. setTotalCouponSaleShareDiscount(0) picks this one,
        // because an int widens to float without boxing, while the Float version would need int to
        // Float, which Java does not allow. The value is then boxed into the field, so the call
        // stores 0.0, never null; passing null still picks the Float version.
        this.totalCouponSaleShareDiscount = totalCouponSaleShareDiscount;
    }
    /**
     * The order lines for the cash desk lists: unlike getPosOrderDetails, a new order that was never
     * saved gets an empty list here instead of a DaoException.
     */
    public List<PosOrderDetail> getPosOrderDetailsList() {
        // Only a detached order with no list gets the empty list. An attached order with a null
        // list still takes the query path in getPosOrderDetails. The new list is stored in the
        // field, so later calls return that same list, and after the order is attached no query
        // runs until resetPosOrderDetails.
        if (posOrderDetails == null && daoSession == null) {
            posOrderDetails = new ArrayList<>();
        }
        // Whenever the field is non-null, including just after the line above, getPosOrderDetails
        // returns it without touching daoSession, so no DaoException is thrown.
        return getPosOrderDetails();
    }
}
