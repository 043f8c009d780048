/*
 * Figures of one shift (or one business day) for the succession slip and screen. The fragments
 * fill the public fields directly and the printers read them back; real_cash_receive is the cash
 * counted at the close.
 */
package com.norvador.poslib.entity.shift;

import com.norvador.poslib.entity.AmountPay;
import com.norvador.poslib.entity.order.Payment;

import java.io.Serializable;
import java.util.List;

/**
 * Only real_cash_receive has a getter and setter. Every other field is read and written directly,
 * so renaming or retyping one means changing each place that touches it. With no serialVersionUID
 * declared, the serial identity comes from the class's members, so adding or retyping a field
 * stops earlier serialized objects from reading back.
 */
public class PrintShiftTable implements Serializable {
    public float real_cash_receive;

    /**
     * Money fields are float and read 0 when never set. A float keeps about seven significant
     * digits, so a total of 123456.78 reads back as 123456.78125.
     */
    public float feeNum;
    public float thirdSaleModeDiscount;
    public float roundAmount;
    public int saleNum;
    public float saleMoney;
    public int exitNum;
    public float exitMoney;
    public int couponNum;
    public float couponMoney;
    public int openCardNum;
    public float openCardMoney;
    public int strangeNum;
    public float strangeMoney;
    public float cashMoney;
    public int replaceCardNum;
    public float replaceCardMuney;
    public int renewCardNum;
    public float renewCardMoney;
    public int cardChangeNum;
    public float cardChangeMoney;
    public int cardRrmRegisterNum;
    public float cardRrmRegisterMoney;
    public float receiveAndPay;
    public float goodAmount;
    public float vipDiscountMoney;
    public float modifyDiscountMoney;
    public float discountCodeMoney;
    public float promotionDiscountMoney;
    public float couponDiscountMoney;
    public float managerDiscountMoney;
    public float saleAmount;
    public float receiveAmountMoney;
    public String bizday;
    public int othersNum;
    public float othersMoney;
    /** 收款流水（每种付款方式的合计） */
    public List<AmountPay> paymentList;
    /**
     * posTypeList and cardTypeList, like paymentList and payments, start as null rather than as an
     * empty list. A printer that loops over one that was never filled throws NullPointerException.
     */
    public List<AmountPay> posTypeList;
    public List<AmountPay> cardTypeList;
    /** 其他收支 */
    public List<Payment> payments;

    public PrintShiftTable() {
    }

    public float getReal_cash_receive() {
        return real_cash_receive;
    }

    public void setReal_cash_receive(float real_cash_receive) {
        this.real_cash_receive = real_cash_receive;
    }
}
