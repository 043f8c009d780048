/*
 * One payment of an order (cash, card, coupon, online pay): amount, change, member card and upload
 * state. As a greenDAO entity its full constructor takes the table columns in the order of its
 * DAO.
 */
package com.norvador.poslib.entity.order;

import java.io.Serializable;

public class Payment implements Serializable {
    private String paymentNo;
    /**
     * orderNo ties a payment to its order: PosOrder.getPayments loads payments by passing the
     * order's own orderNo to PaymentDao.
     */
    private String orderNo;
    private String clientFid;
    private String systemBookCode;
    private int branchNum;
    private int shiftTableNum;
    private String shiftTableBizday;
    /**
     * Times and dates here and in paymentDate and paymentLastestDate are plain Strings. No format
     * is parsed or checked in this class, so whatever text a caller sets is what is stored and
     * returned.
     */
    private String paymentTime;
    private String paymentPayBy;
    /**
     * The money fields from here on are single-precision floats. A value like 0.1f is held as
     * about 0.100000001, so a sum of several payments can differ from the decimal total in the
     * last places.
     */
    private float paymentRound;
    private float paymentReceive;
    private float paymentMoney;
    private float paymentChange;
    private float paymentPaid;
    private float paymentBalance;
    private String paymentBillNo;
    private String paymentMemo;
    private String paymentAcctNo;
    private String paymentAuditor;
    private String paymentMachine;
    private int paymentCustNum;
    private float paymentCardBalance;
    private int paymentConsumeCount;
    /**
     * Boxed, so it is null on a Payment made with the no-argument constructor. Unboxing it, as in
     * if (p.getPaymentFlag()), then throws NullPointerException, which the primitive fields cannot
     * do.
     */
    private Boolean paymentFlag;
    private String paymentDate;
    private String paymentLastestDate;
    private int accountBankNum;
    private float paymentPoint;
    /**
     * Also a nullable Boolean, with the same unboxing rule as paymentFlag.
     */
    private Boolean consumeRevokeFlag;
    private String wechatOpenId;
    private float paymentOnlineUnDiscount;
    private float paymentBuyerMoney;
    private float paymentReceiptMoney;
    private int merchantNum;
    private int stallNum;
    /**
     * Held as raw JSON text, as is quitCardJson below. This class never parses either, so a
     * malformed string is stored and returned unchanged.
     */
    private String vipInfoJson;
    /**
     * A primitive, so returnSuccess starts false rather than null when no constructor argument
     * sets it.
     */
    private boolean returnSuccess;
    /**
     * A nullable Float, unlike the other money fields, so null and 0 are different values here.
     * Reading it into a float while it is null throws NullPointerException.
     */
    private Float cardPresentMoney;
    /**
     * Named with underscores, so its accessors are getPayment_transaction_no and
     * setPayment_transaction_no. Anything that maps by bean property name sees the property under
     * that exact spelling.
     */
    private String payment_transaction_no;
    private String paymentCardPrintNum;
    private String paycode;
    /**
     * None of the nine fields from here to the end of the list is a parameter of the full
     * constructor. An instance built by it keeps null, false or 0 in them until the matching
     * setter runs.
     */
    private String cardShowInfo;
    private String paymentCardUserName;
    private boolean uploadOk;
    private String oldOrderNo;
    private String paymentCardPhone;
    private String quitCardJson;
    private String paymentCardUserTypeName;
    private boolean icCard;
    private float paymentCardRedius;

    /**
     * Assigns the 41 arguments one to one, in the order shown. Many neighbours share a type:
     * paymentRound through paymentBalance are six floats in a row. Passing two of them in swapped
     * order therefore compiles and silently stores each value in the other's field.
     */
    public Payment(String paymentNo, String orderNo, String clientFid, String systemBookCode, int branchNum, int shiftTableNum, String shiftTableBizday, String paymentTime, String paymentPayBy, float paymentRound, float paymentReceive, float paymentMoney, float paymentChange, float paymentPaid, float paymentBalance, String paymentBillNo, String paymentMemo, String paymentAcctNo, String paymentAuditor, String paymentMachine, int paymentCustNum, float paymentCardBalance, int paymentConsumeCount, Boolean paymentFlag, String paymentDate, String paymentLastestDate, int accountBankNum, float paymentPoint, Boolean consumeRevokeFlag, String wechatOpenId, float paymentOnlineUnDiscount, float paymentBuyerMoney, float paymentReceiptMoney, int merchantNum, int stallNum, String vipInfoJson, boolean returnSuccess, Float cardPresentMoney, String payment_transaction_no, String paymentCardPrintNum, String paycode) {
        this.paymentNo = paymentNo;
        this.orderNo = orderNo;
        this.clientFid = clientFid;
        this.systemBookCode = systemBookCode;
        this.branchNum = branchNum;
        this.shiftTableNum = shiftTableNum;
        this.shiftTableBizday = shiftTableBizday;
        this.paymentTime = paymentTime;
        this.paymentPayBy = paymentPayBy;
        this.paymentRound = paymentRound;
        this.paymentReceive = paymentReceive;
        this.paymentMoney = paymentMoney;
        this.paymentChange = paymentChange;
        this.paymentPaid = paymentPaid;
        this.paymentBalance = paymentBalance;
        this.paymentBillNo = paymentBillNo;
        this.paymentMemo = paymentMemo;
        this.paymentAcctNo = paymentAcctNo;
        this.paymentAuditor = paymentAuditor;
        this.paymentMachine = paymentMachine;
        this.paymentCustNum = paymentCustNum;
        this.paymentCardBalance = paymentCardBalance;
        this.paymentConsumeCount = paymentConsumeCount;
        this.paymentFlag = paymentFlag;
        this.paymentDate = paymentDate;
        this.paymentLastestDate = paymentLastestDate;
        this.accountBankNum = accountBankNum;
        this.paymentPoint = paymentPoint;
        this.consumeRevokeFlag = consumeRevokeFlag;
        this.wechatOpenId = wechatOpenId;
        this.paymentOnlineUnDiscount = paymentOnlineUnDiscount;
        this.paymentBuyerMoney = paymentBuyerMoney;
        this.paymentReceiptMoney = paymentReceiptMoney;
        this.merchantNum = merchantNum;
        this.stallNum = stallNum;
        this.vipInfoJson = vipInfoJson;
        this.returnSuccess = returnSuccess;
        this.cardPresentMoney = cardPresentMoney;
        this.payment_transaction_no = payment_transaction_no;
        this.paymentCardPrintNum = paymentCardPrintNum;
        this.paycode = paycode;
    }

    /**
     * Leaves every field at its Java default. That is null for the Strings, both Booleans and the
     * Float, 0 for the numbers and false for the booleans; callers then fill the payment through
     * the setters.
     */
    public Payment() {
    }

    public String getPaymentNo() {
        return paymentNo;
    }

    public void setPaymentNo(String paymentNo) {
        this.paymentNo = paymentNo;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getClientFid() {
        return clientFid;
    }

    public void setClientFid(String clientFid) {
        this.clientFid = clientFid;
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

    public String getPaymentTime() {
        return paymentTime;
    }

    public void setPaymentTime(String paymentTime) {
        this.paymentTime = paymentTime;
    }

    public String getPaymentPayBy() {
        return paymentPayBy;
    }

    public void setPaymentPayBy(String paymentPayBy) {
        this.paymentPayBy = paymentPayBy;
    }

    public float getPaymentRound() {
        return paymentRound;
    }

    public void setPaymentRound(float paymentRound) {
        this.paymentRound = paymentRound;
    }

    public float getPaymentReceive() {
        return paymentReceive;
    }

    /**
     * The setters do not keep paymentReceive, paymentMoney and paymentChange consistent with one
     * another. For example, setting paymentReceive to 100 leaves paymentChange as it was.
     */
    public void setPaymentReceive(float paymentReceive) {
        this.paymentReceive = paymentReceive;
    }

    public float getPaymentMoney() {
        return paymentMoney;
    }

    public void setPaymentMoney(float paymentMoney) {
        this.paymentMoney = paymentMoney;
    }

    public float getPaymentChange() {
        return paymentChange;
    }

    public void setPaymentChange(float paymentChange) {
        this.paymentChange = paymentChange;
    }

    public float getPaymentPaid() {
        return paymentPaid;
    }

    public void setPaymentPaid(float paymentPaid) {
        this.paymentPaid = paymentPaid;
    }

    public float getPaymentBalance() {
        return paymentBalance;
    }

    public void setPaymentBalance(float paymentBalance) {
        this.paymentBalance = paymentBalance;
    }

    public String getPaymentBillNo() {
        return paymentBillNo;
    }

    public void setPaymentBillNo(String paymentBillNo) {
        this.paymentBillNo = paymentBillNo;
    }

    public String getPaymentMemo() {
        return paymentMemo;
    }

    public void setPaymentMemo(String paymentMemo) {
        this.paymentMemo = paymentMemo;
    }

    public String getPaymentAcctNo() {
        return paymentAcctNo;
    }

    public void setPaymentAcctNo(String paymentAcctNo) {
        this.paymentAcctNo = paymentAcctNo;
    }

    public String getPaymentAuditor() {
        return paymentAuditor;
    }

    public void setPaymentAuditor(String paymentAuditor) {
        this.paymentAuditor = paymentAuditor;
    }

    public String getPaymentMachine() {
        return paymentMachine;
    }

    public void setPaymentMachine(String paymentMachine) {
        this.paymentMachine = paymentMachine;
    }

    public int getPaymentCustNum() {
        return paymentCustNum;
    }

    public void setPaymentCustNum(int paymentCustNum) {
        this.paymentCustNum = paymentCustNum;
    }

    public float getPaymentCardBalance() {
        return paymentCardBalance;
    }

    public void setPaymentCardBalance(float paymentCardBalance) {
        this.paymentCardBalance = paymentCardBalance;
    }

    public int getPaymentConsumeCount() {
        return paymentConsumeCount;
    }

    public void setPaymentConsumeCount(int paymentConsumeCount) {
        this.paymentConsumeCount = paymentConsumeCount;
    }

    /**
     * May return null (see the field). Boolean.TRUE.equals(getPaymentFlag()) reads a null as false
     * without unboxing.
     */
    public Boolean getPaymentFlag() {
        return paymentFlag;
    }

    public void setPaymentFlag(Boolean paymentFlag) {
        this.paymentFlag = paymentFlag;
    }

    public String getPaymentDate() {
        return paymentDate;
    }

    public void setPaymentDate(String paymentDate) {
        this.paymentDate = paymentDate;
    }

    public String getPaymentLastestDate() {
        return paymentLastestDate;
    }

    public void setPaymentLastestDate(String paymentLastestDate) {
        this.paymentLastestDate = paymentLastestDate;
    }

    public int getAccountBankNum() {
        return accountBankNum;
    }

    public void setAccountBankNum(int accountBankNum) {
        this.accountBankNum = accountBankNum;
    }

    public float getPaymentPoint() {
        return paymentPoint;
    }

    public void setPaymentPoint(float paymentPoint) {
        this.paymentPoint = paymentPoint;
    }

    public Boolean getConsumeRevokeFlag() {
        return consumeRevokeFlag;
    }

    public void setConsumeRevokeFlag(Boolean consumeRevokeFlag) {
        this.consumeRevokeFlag = consumeRevokeFlag;
    }

    public String getWechatOpenId() {
        return wechatOpenId;
    }

    public void setWechatOpenId(String wechatOpenId) {
        this.wechatOpenId = wechatOpenId;
    }

    public float getPaymentOnlineUnDiscount() {
        return paymentOnlineUnDiscount;
    }

    public void setPaymentOnlineUnDiscount(float paymentOnlineUnDiscount) {
        this.paymentOnlineUnDiscount = paymentOnlineUnDiscount;
    }

    public float getPaymentBuyerMoney() {
        return paymentBuyerMoney;
    }

    public void setPaymentBuyerMoney(float paymentBuyerMoney) {
        this.paymentBuyerMoney = paymentBuyerMoney;
    }

    public float getPaymentReceiptMoney() {
        return paymentReceiptMoney;
    }

    public void setPaymentReceiptMoney(float paymentReceiptMoney) {
        this.paymentReceiptMoney = paymentReceiptMoney;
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

    public String getVipInfoJson() {
        return vipInfoJson;
    }

    public void setVipInfoJson(String vipInfoJson) {
        this.vipInfoJson = vipInfoJson;
    }

    /**
     * Uses the get prefix for a primitive boolean, while uploadOk and icCard use the is prefix.
     */
    public boolean getReturnSuccess() {
        return returnSuccess;
    }

    public void setReturnSuccess(boolean returnSuccess) {
        this.returnSuccess = returnSuccess;
    }

    /**
     * Returns the boxed value as stored, so an unset value comes back as null, not 0.
     */
    public Float getCardPresentMoney() {
        return cardPresentMoney;
    }

    public void setCardPresentMoney(Float cardPresentMoney) {
        this.cardPresentMoney = cardPresentMoney;
    }

    public String getPayment_transaction_no() {
        return payment_transaction_no;
    }

    public void setPayment_transaction_no(String payment_transaction_no) {
        this.payment_transaction_no = payment_transaction_no;
    }

    public String getPaymentCardPrintNum() {
        return paymentCardPrintNum;
    }

    public void setPaymentCardPrintNum(String paymentCardPrintNum) {
        this.paymentCardPrintNum = paymentCardPrintNum;
    }

    public String getPaycode() {
        return paycode;
    }

    public void setPaycode(String paycode) {
        this.paycode = paycode;
    }

    public String getCardShowInfo() {
        return cardShowInfo;
    }

    public void setCardShowInfo(String cardShowInfo) {
        this.cardShowInfo = cardShowInfo;
    }

    public String getPaymentCardUserName() {
        return paymentCardUserName;
    }

    public void setPaymentCardUserName(String paymentCardUserName) {
        this.paymentCardUserName = paymentCardUserName;
    }

    /**
     * isUploadOk and setUploadOk are the only accessors of uploadOk. Nothing in this class sets it
     * to true on its own, so it stays false until a caller sets it.
     */
    public boolean isUploadOk() {
        return uploadOk;
    }

    public void setUploadOk(boolean uploadOk) {
        this.uploadOk = uploadOk;
    }

    public String getOldOrderNo() {
        return oldOrderNo;
    }

    public void setOldOrderNo(String oldOrderNo) {
        this.oldOrderNo = oldOrderNo;
    }

    public String getPaymentCardPhone() {
        return paymentCardPhone;
    }

    public void setPaymentCardPhone(String paymentCardPhone) {
        this.paymentCardPhone = paymentCardPhone;
    }

    public String getQuitCardJson() {
        return quitCardJson;
    }

    public void setQuitCardJson(String quitCardJson) {
        this.quitCardJson = quitCardJson;
    }

    public String getPaymentCardUserTypeName() {
        return paymentCardUserTypeName;
    }

    public void setPaymentCardUserTypeName(String paymentCardUserTypeName) {
        this.paymentCardUserTypeName = paymentCardUserTypeName;
    }

    public boolean isIcCard() {
        return icCard;
    }

    public void setIcCard(boolean icCard) {
        this.icCard = icCard;
    }

    public float getPaymentCardRedius() {
        return paymentCardRedius;
    }

    public void setPaymentCardRedius(float paymentCardRedius) {
        this.paymentCardRedius = paymentCardRedius;
    }
}
