/*
 * Reads and writes Payment rows through the greenDAO PaymentDao taken from the shared DaoManager
 * session. Writes run inside MatterUtils.doMatter and pass back its boolean result. Reads query
 * directly and return a non-null list, or an empty string instead of null.
 */
package com.norvador.poslib.call.impl;

import android.text.TextUtils;

import com.norvador.poslib.db.DaoManager;
import com.norvador.poslib.entity.order.Payment;
import com.norvador.poslib.service.greendao.PaymentDao;
import com.norvador.poslib.utils.MatterUtils;

import java.util.ArrayList;
import java.util.List;

public class PaymentImpl {
    private static PaymentImpl instance;

    /**
     * Creates the single instance on the first call and returns that same instance afterwards.
     */
    public static PaymentImpl getInstance() {
        if (instance == null) {
            instance = new PaymentImpl();
        }
        return instance;
    }

    public boolean insertBean(final Payment payment) {
        final PaymentDao paymentDao = DaoManager.getInstance().getDaoSession().getPaymentDao();
        return MatterUtils.doMatter(paymentDao, new Runnable() {
            @Override
            public void run() {
                // insertOrReplaceInTx overwrites any row with the same key, so saving a payment
                // again updates it rather than adding a second row.
                paymentDao.insertOrReplaceInTx(payment);
            }
        });
    }

    public boolean upDateReturnSuccessPayment(final String orderNo, final String payBy, final String billNo) {
        final PaymentDao paymentDao = DaoManager.getInstance().getDaoSession().getPaymentDao();
        return MatterUtils.doMatter(paymentDao, new Runnable() {
            @Override
            public void run() {
                // Matches on order number plus pay method together; unique() expects at most one
                // such row. When none is found, nothing is written, yet the doMatter result is
                // still returned.
                Payment payment = paymentDao.queryBuilder().where(PaymentDao.Properties.OrderNo.eq(orderNo),
                        PaymentDao.Properties.PaymentPayBy.eq(payBy)).unique();
                if (payment != null) {
                    payment.setReturnSuccess(true);
                    // A null or empty billNo keeps the stored bill number while the payment is
                    // still marked as successfully returned.
                    if (!TextUtils.isEmpty(billNo)) {
                        payment.setPaymentBillNo(billNo);
                    }
                    paymentDao.insertOrReplaceInTx(payment);
                }
            }
        });
    }

    public List<Payment> getPaymentByOrderNo(String orderNo) {
        List<Payment> listPayments = DaoManager.getInstance().getDaoSession().getPaymentDao().queryBuilder().where(PaymentDao.Properties.OrderNo.eq(orderNo)).list();
        if (listPayments == null) {
            listPayments = new ArrayList<>();
        }
        return listPayments;
    }

    /**
     * Only the first payment with this transaction number counts. With no match the result is an
     * empty string, so callers test for emptiness rather than null.
     */
    public String getOrderNoByTransactionNo(String transactionNo) {
        List<Payment> listPayments = DaoManager.getInstance().getDaoSession().getPaymentDao().queryBuilder().where(PaymentDao.Properties.Payment_transaction_no.eq(transactionNo)).list();
        String orderNo = "";
        if (listPayments != null && listPayments.size() > 0) {
            orderNo = listPayments.get(0).getOrderNo();
        }
        return orderNo;
    }
}
