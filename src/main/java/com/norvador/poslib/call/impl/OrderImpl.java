/*
 * POS orders with their lines and payments (POS_ORDER, POS_ORDER_DETAIL, PAYMENT) and the shift
 * and business-day summaries printed at succession.
 *
 * Order state codes are bit sets (see PosOrderStateUtil): 1 制单 (open or held), 4 完成, 8 取消,
 * 16 异常; a finished sale is 5 (制单|完成). The summary methods take the state to count (5 for
 * finished orders). A return order has negative payment money and refers to its sale through
 * orderRefBillno. Coupon lines are order lines of type "消费券"; goods lines are the others.
 */
package com.norvador.poslib.call.impl;

import android.text.TextUtils;

import com.norvador.poslib.db.DaoManager;
import com.norvador.poslib.entity.AmountPay;
import com.norvador.poslib.entity.CardChange;
import com.norvador.poslib.entity.CardDeposit;
import com.norvador.poslib.entity.CustomerRegister;
import com.norvador.poslib.entity.RelatCard;
import com.norvador.poslib.entity.ReplaceCard;
import com.norvador.poslib.entity.TicketSendDetail;
import com.norvador.poslib.entity.VipSendCard;
import com.norvador.poslib.entity.VipStrangeSuccessSendMoney;
import com.norvador.poslib.entity.order.Payment;
import com.norvador.poslib.entity.order.PosOrder;
import com.norvador.poslib.entity.order.PosOrderDetail;
import com.norvador.poslib.entity.shift.PrintShiftTable;
import com.norvador.poslib.entity.shift.ShiftTable;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.model.VipCardConfig;
import com.norvador.poslib.service.greendao.PaymentDao;
import com.norvador.poslib.service.greendao.PosOrderDao;
import com.norvador.poslib.service.greendao.PosOrderDetailDao;
import com.norvador.poslib.utils.CashModeUtils;
import com.norvador.poslib.utils.GsonUtils;
import com.norvador.poslib.utils.LogToFileUtils;
import com.norvador.poslib.utils.MatterUtils;
import com.norvador.poslib.utils.NumberUtil;
import com.norvador.poslib.utils.PosOrderStateUtil;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.query.QueryBuilder;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Singleton over the order tables. Saving and deleting run inside MatterUtils.doMatter, the order
 * query screen filters partly in SQL and partly in memory, and every summary reloads its rows from
 * the store on each call instead of caching them.
 */
public class OrderImpl {

    /**
     * Order-line type that isCouponLine tests to tell coupon lines from goods lines.
     */
    public static final String COUPON_LINE = "消费券";

    private static volatile OrderImpl instance;

    public static OrderImpl getInstance() {
        if (instance == null) {
            synchronized (OrderImpl.class) {
                if (instance == null) {
                    instance = new OrderImpl();
                }
            }
        }
        return instance;
    }

    private PosOrderDao orderDao() {
        return DaoManager.getInstance().getDaoSession().getPosOrderDao();
    }

    private PosOrderDetailDao detailDao() {
        return DaoManager.getInstance().getDaoSession().getPosOrderDetailDao();
    }

    private PaymentDao paymentDao() {
        return DaoManager.getInstance().getDaoSession().getPaymentDao();
    }

    /** The order's lines, or an empty list for a new order that has none yet. */
    public static List<PosOrderDetail> details(PosOrder order) {
        // greenDAO's to-many getter throws DaoException for a detached order whose list was never
        // set. That case and a null list both give a fresh empty list, so callers can loop without
        // checks.
        try {
            List<PosOrderDetail> list = order.getPosOrderDetails();
            return list == null ? new ArrayList<PosOrderDetail>() : list;
        } catch (DaoException e) {
            return new ArrayList<>();
        }
    }

    /** The order's payments, or an empty list for a new order that has none yet. */
    public static List<Payment> payments(PosOrder order) {
        try {
            List<Payment> list = order.getPayments();
            return list == null ? new ArrayList<Payment>() : list;
        } catch (DaoException e) {
            return new ArrayList<>();
        }
    }

    private static boolean isCouponLine(PosOrderDetail d) {
        return COUPON_LINE.equals(d.getOrderDetailType());
    }

    /**
     * An order counts as a return when its payment money is negative, or when it refers to a sale
     * and its total money is negative. Payment −12.5 is a return; payment 0 with a reference and
     * total −3 is a return; a reference with positive totals is not.
     */
    private static boolean isReturn(PosOrder o) {
        return o.getOrderPaymentMoney() < 0 || (!TextUtils.isEmpty(o.getOrderRefBillno()) && o.getOrderTotalMoney() < 0);
    }

    /**
     * Trims and parses. Null, empty or non-numeric text gives Integer.MIN_VALUE, and the caller's
     * query then filters on that number.
     */
    private static int toInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return Integer.MIN_VALUE;
        }
    }

    // ---------------------------------------------------------------- saving

    /** Stores the order with its lines and payments, replacing what was stored under its number. */
    public boolean savePosOrder(final PosOrder order) {
        // An order without a number is refused, since the number keys the order and ties its lines
        // and payments to it.
        if (order == null || TextUtils.isEmpty(order.getOrderNo())) {
            return false;
        }
        // Lines and payments are taken from the in-memory order before the transaction, so what
        // the caller built is what gets stored, not what the store already held.
        final List<PosOrderDetail> lines = details(order);
        final List<Payment> pays = payments(order);
        final PosOrderDao dao = orderDao();
        return MatterUtils.doMatter(dao, new Runnable() {
            @Override
            public void run() {
                String no = order.getOrderNo();
                // The old lines and payments are removed first. Lines are reinserted with new ids,
                // so lines dropped from the order would otherwise remain. The delete runs without
                // detaching cached entities.
                detailDao().queryBuilder().where(PosOrderDetailDao.Properties.OrderNo.eq(no)).buildDelete().executeDeleteWithoutDetachingEntities();
                paymentDao().queryBuilder().where(PaymentDao.Properties.OrderNo.eq(no)).buildDelete().executeDeleteWithoutDetachingEntities();
                dao.insertOrReplace(order);
                int n = 0;
                for (PosOrderDetail d : lines) {
                    d.setId(null);
                    d.setOrderNo(no);
                    // A line numbered 0 takes its position plus one, and the counter advances for
                    // every line. Numbers 0, 0, 5 become 1, 2, 5.
                    if (d.getOrderDetailNum() == 0) {
                        d.setOrderDetailNum(n + 1);
                    }
                    n++;
                    detailDao().insert(d);
                }
                int p = 0;
                for (Payment pay : pays) {
                    p++;
                    pay.setOrderNo(no);
                    // A payment without a number gets the order number plus a two-digit position,
                    // so the second payment of order N becomes N + "02". Because of
                    // insertOrReplace, a payment keeping an existing number overwrites that row.
                    if (TextUtils.isEmpty(pay.getPaymentNo())) {
                        pay.setPaymentNo(no + String.format("%02d", p));
                    }
                    paymentDao().insertOrReplace(pay);
                }
            }
        });
    }

    public boolean deleteOrder(final PosOrder order) {
        if (order == null || TextUtils.isEmpty(order.getOrderNo())) {
            return false;
        }
        // Lines, payments and the order row are removed together in one MatterUtils run, whose
        // result is returned.
        return MatterUtils.doMatter(orderDao(), new Runnable() {
            @Override
            public void run() {
                String no = order.getOrderNo();
                detailDao().queryBuilder().where(PosOrderDetailDao.Properties.OrderNo.eq(no)).buildDelete().executeDeleteWithoutDetachingEntities();
                paymentDao().queryBuilder().where(PaymentDao.Properties.OrderNo.eq(no)).buildDelete().executeDeleteWithoutDetachingEntities();
                orderDao().deleteByKey(no);
            }
        });
    }

    /** Deletes the stored copy of the order if there is one; true when something was deleted. */
    public boolean deleteMatchOrder(PosOrder order) {
        // Only an order that is present in the store is deleted.
        if (order == null || orderDao().load(order.getOrderNo()) == null) {
            return false;
        }
        return deleteOrder(order);
    }

    /** Drops an order saved before an online payment that was then cancelled (still state 制单). */
    public void deleteInitPosOrderByOrderNo(String orderNo) {
        PosOrder order = orderDao().load(orderNo);
        // Only state exactly 1 is removed; a state with further bits set, such as 17, is kept.
        if (order != null && order.getOrderStateCode() == 1) {
            deleteOrder(order);
        }
    }

    public void updatePosOrderStatus(PosOrder order) {
        orderDao().insertOrReplace(order);
        // The order is written first so that the re-check, which reloads it by number, sees the
        // new state.
        checkAgainOrderStatus(order.getOrderNo());
    }

    public void updatePosOrderPayInfo(PosOrder order) {
        orderDao().insertOrReplace(order);
        for (Payment p : payments(order)) {
            p.setOrderNo(order.getOrderNo());
            // Payments without a number are skipped, not stored.
            if (!TextUtils.isEmpty(p.getPaymentNo())) {
                paymentDao().insertOrReplace(p);
            }
        }
    }

    public void updatePaymentBalanceStatus(Payment payment) {
        if (!TextUtils.isEmpty(payment.getPaymentNo())) {
            paymentDao().insertOrReplace(payment);
        }
    }

    public void updatePosOrderDetailStatus(PosOrderDetail detail) {
        // Only lines that already have an id are updated.
        if (detail.getId() != null) {
            detailDao().update(detail);
        }
    }

    public void updatePosOrderDetailsByElectronCoupon(PosOrderDetail detail) {
        updatePosOrderDetailStatus(detail);
    }

    /** Records the platform coupon code on the order's electronic coupon lines and settles them. */
    public void updatePosOrderDetailsByElectronCouponMeiTuan(String orderNo, String ticketCode, List<PosOrderDetail> lines) {
        if (lines == null) {
            return;
        }
        for (PosOrderDetail d : lines) {
            // The code is appended as "[code]" only when the memo does not already contain it, so
            // memo "A" with code "X1" becomes "A[X1]" and a repeated call leaves it unchanged.
            // Setting the balance to 0 marks the line as settled.
            if (!TextUtils.isEmpty(ticketCode) && (d.getOrderDetailMemo() == null || !d.getOrderDetailMemo().contains(ticketCode))) {
                d.setOrderDetailMemo((d.getOrderDetailMemo() == null ? "" : d.getOrderDetailMemo()) + "[" + ticketCode + "]");
            }
            d.setPaymentBalance(0f);
            // A line without an id looks up the stored row by order number and line number. When
            // none is found it stays without an id and the update skips it.
            if (d.getId() == null) {
                List<PosOrderDetail> stored = detailDao().queryBuilder().where(PosOrderDetailDao.Properties.OrderNo.eq(orderNo),
                        PosOrderDetailDao.Properties.OrderDetailNum.eq(d.getOrderDetailNum())).list();
                if (!stored.isEmpty()) {
                    d.setId(stored.get(0).getId());
                }
            }
            updatePosOrderDetailStatus(d);
        }
    }

    /**
     * An abnormal order whose payments and coupon lines are all confirmed (nothing left pending)
     * becomes a finished order again, to be uploaded.
     */
    public void checkAgainOrderStatus(String orderNo) {
        PosOrder order = getOrderByNum(orderNo);
        // Bit 16 marks an abnormal order. Orders without it, and unknown numbers, are left alone.
        if (order == null || (order.getOrderStateCode() & 16) == 0) {
            return;
        }
        for (Payment p : payments(order)) {
            // The 0.001 tolerance absorbs float rounding. Any payment or coupon line with an open
            // balance keeps the order abnormal.
            if (Math.abs(p.getPaymentBalance()) > 0.001f) {
                return;
            }
        }
        for (PosOrderDetail d : details(order)) {
            if (isCouponLine(d) && Math.abs(d.getPaymentBalance()) > 0.001f) {
                return;
            }
        }
        // Sets the order back to 5 (制单|完成) and clears the upload flag so it is sent again.
        PosOrderStateUtil.setState(order, 5);
        order.setOrderUploadState(false);
        orderDao().update(order);
    }

    // ---------------------------------------------------------------- single orders

    public PosOrder getOrderByNum(String orderNo) {
        return TextUtils.isEmpty(orderNo) ? null : orderDao().load(orderNo);
    }

    /** Reloads the order with its lines and payments from the store. */
    public PosOrder getCompletePosOrder(PosOrder order) {
        if (order == null) {
            return null;
        }
        // An order not yet stored is returned as passed in.
        PosOrder stored = getOrderByNum(order.getOrderNo());
        if (stored == null) {
            return order;
        }
        // The resets drop any cached lists so that the getters right after reload lines and
        // payments from the store before the order is returned.
        stored.resetPayments();
        stored.resetPosOrderDetails();
        stored.getPayments();
        stored.getPosOrderDetails();
        return stored;
    }

    public PosOrder getLastPosOrder() {
        // The newest order by date, of any book, branch or state.
        List<PosOrder> list = orderDao().queryBuilder().orderDesc(PosOrderDao.Properties.OrderDate).limit(1).list();
        return list.isEmpty() ? null : list.get(0);
    }

    public PosOrder getLastComplete(String systemBookCode, int branchNum) {
        // Only state exactly 5 counts as complete here.
        List<PosOrder> list = orderDao().queryBuilder()
                .where(PosOrderDao.Properties.SystemBookCode.eq(systemBookCode),
                        PosOrderDao.Properties.BranchNum.eq(branchNum),
                        PosOrderDao.Properties.OrderStateCode.eq(5))
                .orderDesc(PosOrderDao.Properties.OrderDate).limit(1).list();
        return list.isEmpty() ? null : list.get(0);
    }

    /** Open orders (state 制单) of the cashier: held orders and orders waiting for payment. */
    public List<PosOrder> getInitPosOrder(String systemBookCode, long branchNum, String operator) {
        // An empty operator lists every cashier's open orders; oldest first.
        QueryBuilder<PosOrder> qb = orderDao().queryBuilder()
                .where(PosOrderDao.Properties.SystemBookCode.eq(systemBookCode),
                        PosOrderDao.Properties.BranchNum.eq(branchNum),
                        PosOrderDao.Properties.OrderStateCode.eq(1));
        if (!TextUtils.isEmpty(operator)) {
            qb.where(PosOrderDao.Properties.OrderOperator.eq(operator));
        }
        return qb.orderAsc(PosOrderDao.Properties.OrderDate).list();
    }

    /** Abnormal orders of the shift (payment or coupon not confirmed). */
    public List<PosOrder> getAbNormalPosOrderList(String systemBookCode, int branchNum, int shiftTableNum) {
        List<PosOrder> result = new ArrayList<>();
        for (PosOrder o : orderDao().queryBuilder()
                .where(PosOrderDao.Properties.SystemBookCode.eq(systemBookCode),
                        PosOrderDao.Properties.BranchNum.eq(branchNum),
                        PosOrderDao.Properties.ShiftTableNum.eq(shiftTableNum))
                .orderAsc(PosOrderDao.Properties.OrderDate).list()) {
            // The bit test runs in memory, so states that combine 16 with other bits are included.
            if ((o.getOrderStateCode() & 16) != 0) {
                result.add(o);
            }
        }
        return result;
    }

    public List<Payment> getPaymentList(String orderNo) {
        // the order query shows a blank order (no number) when nothing matches
        if (orderNo == null) {
            return new ArrayList<>();
        }
        // Ordered by payment time.
        return paymentDao().queryBuilder().where(PaymentDao.Properties.OrderNo.eq(orderNo))
                .orderAsc(PaymentDao.Properties.PaymentTime).list();
    }

    public List<PosOrderDetail> getAllPosOrderDetailList(String systemBookCode, int branchNum, String orderNo) {
        // Lines are selected by order number alone, ordered by line number.
        return detailDao().queryBuilder().where(PosOrderDetailDao.Properties.OrderNo.eq(orderNo))
                .orderAsc(PosOrderDetailDao.Properties.OrderDetailNum).list();
    }

    /** The goods lines of the order. */
    public List<PosOrderDetail> getPosOrderDetailList(String orderNo) {
        List<PosOrderDetail> result = new ArrayList<>();
        for (PosOrderDetail d : getAllPosOrderDetailList(null, 0, orderNo)) {
            if (!isCouponLine(d)) {
                result.add(d);
            }
        }
        return result;
    }

    /** The coupon lines of the order. */
    public List<PosOrderDetail> getPosCouponDetailList(String orderNo) {
        List<PosOrderDetail> result = new ArrayList<>();
        for (PosOrderDetail d : getAllPosOrderDetailList(null, 0, orderNo)) {
            if (isCouponLine(d)) {
                result.add(d);
            }
        }
        return result;
    }

    public List<PosOrderDetail> getCouponsDetailList(String orderNo) {
        return getPosCouponDetailList(orderNo);
    }

    /** Returns (refund orders) made for the sale. */
    private List<PosOrder> returnsOf(PosOrder order) {
        // Every order whose reference is this order's number, with no ordering clause.
        return orderDao().queryBuilder().where(PosOrderDao.Properties.OrderRefBillno.eq(order.getOrderNo())).list();
    }

    /** Whether the sale has already been returned (a return order refers to it). */
    public boolean getIsExitedGood(PosOrder order) {
        return order != null && !returnsOf(order).isEmpty();
    }

    /** Whether the order is itself a return. */
    public boolean getIsExitSourceOrder(PosOrder order) {
        return order != null && !TextUtils.isEmpty(order.getOrderRefBillno()) && isReturn(order);
    }

    /** The return order of the sale (or the order itself when it is a return). */
    public PosOrder getExitSourceOrder(PosOrder order) {
        if (order == null) {
            return null;
        }
        List<PosOrder> returns = returnsOf(order);
        if (!returns.isEmpty()) {
            // With several returns, the last one the query returns is chosen.
            return returns.get(returns.size() - 1);
        }
        return getIsExitSourceOrder(order) ? order : null;
    }

    // ---------------------------------------------------------------- order query screen

    private List<PosOrder> queryOrders(String systemBookCode, int branchNum, String search, String from, String to,
                                       String orderType, String payType, String operator, String discountType) {
        // Open orders (state 1) are never listed. Date, operator and search filters run in SQL;
        // order type, discount and payment type run in memory on the full result.
        QueryBuilder<PosOrder> qb = orderDao().queryBuilder()
                .where(PosOrderDao.Properties.SystemBookCode.eq(systemBookCode),
                        PosOrderDao.Properties.BranchNum.eq(branchNum),
                        PosOrderDao.Properties.OrderStateCode.notEq(1));
        if (isActiveFilter(from)) {
            // Dates are compared as text. A date-only bound (10 characters or fewer) is widened to
            // the start of the day for from, and for to the order date must be strictly before
            // 23:59:59 of that day.
            qb.where(PosOrderDao.Properties.OrderDate.ge(from.length() <= 10 ? from + " 00:00:00" : from));
        }
        if (isActiveFilter(to)) {
            qb.where(PosOrderDao.Properties.OrderDate.lt(to.length() <= 10 ? to + " 23:59:59" : to));
        }
        if (isActiveFilter(operator)) {
            qb.where(PosOrderDao.Properties.OrderOperator.eq(operator));
        }
        if (isActiveFilter(search)) {
            // The search is a substring match on any of the four fields; whereOr adds this OR
            // group as one more condition alongside the others.
            qb.whereOr(PosOrderDao.Properties.OrderNo.like("%" + search + "%"),
                    PosOrderDao.Properties.OrderPrintedNum.like("%" + search + "%"),
                    PosOrderDao.Properties.OrderCardPhone.like("%" + search + "%"),
                    PosOrderDao.Properties.OrderExternalNo.like("%" + search + "%"));
        }
        List<PosOrder> result = new ArrayList<>();
        for (PosOrder o : qb.orderDesc(PosOrderDao.Properties.OrderDate).list()) {
            // && binds tighter than ||: 销售单 drops returns and 退货单 drops non-returns, while any
            // other order type keeps both.
            if ("销售单".equals(orderType) && isReturn(o) || "退货单".equals(orderType) && !isReturn(o)) {
                continue;
            }
            if (isActiveFilter(discountType) && !hasDiscount(o, discountType)) {
                continue;
            }
            if (isActiveFilter(payType)) {
                boolean found = false;
                // The payment filter needs an exact pay-by name and costs one payment query per
                // remaining order.
                for (Payment p : getPaymentList(o.getOrderNo())) {
                    if (payType.equals(p.getPaymentPayBy())) {
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    continue;
                }
            }
            result.add(o);
        }
        return result;
    }

    private static boolean isActiveFilter(String filter) {
        // Empty text or 全部 means no filter.
        return !TextUtils.isEmpty(filter) && !"全部".equals(filter);
    }

    private static boolean hasDiscount(PosOrder o, String type) {
        switch (type) {
            case "会员":
                // 会员 counts a positive member discount or a non-empty printed number. An unknown
                // discount type keeps every order.
                return (o.getOrderMemberDiscount() != null && o.getOrderMemberDiscount() > 0) || !TextUtils.isEmpty(o.getOrderPrintedNum());
            case "促销":
                return o.getOrderPromotionDiscountMoney() > 0;
            case "消费券":
                return o.getOrderCouponTotalMoney() > 0;
            case "经理折扣":
                return o.getOrderMgrDiscountMoney() > 0;
            default:
                return true;
        }
    }

    public int getNewPosOrderSize(String systemBookCode, int branchNum, String search, String from, String to,
                                  String orderType, String payType, String operator, String discountType) {
        // The count runs the whole query and filters, exactly as the page query does.
        return queryOrders(systemBookCode, branchNum, search, from, to, orderType, payType, operator, discountType).size();
    }

    public List<PosOrder> getNewPosOrder(int rows, int offset, String systemBookCode, int branchNum, String search, String from, String to,
                                         String orderType, String payType, String operator, String discountType) {
        List<PosOrder> all = queryOrders(systemBookCode, branchNum, search, from, to, orderType, payType, operator, discountType);
        // Paging is done on the filtered list. With 45 matches, offset 40 and rows 20 give items
        // 40 to 44, and an offset of 45 or more gives an empty list; the sublist is copied into a
        // new list.
        if (offset >= all.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(all.subList(offset, Math.min(all.size(), offset + rows)));
    }

    // ---------------------------------------------------------------- JSON for upload

    /** The order as uploaded: its fields, lines and payments, plus branch and book names. */
    public String getPosOrderToJsonForFix(PosOrder order, String branchName, String systemBookName, VipCardConfig vipCardConfig) {
        try {
            // Gson gives the order fields. Lines and payments are then written explicitly under
            // posOrderDetails and payments, taken from details() and payments(), so an order never
            // stored still carries its in-memory lists.
            JSONObject json = new JSONObject(GsonUtils.getInstance().toJson(order));
            json.put("branch_name", branchName);
            json.put("system_book_name", systemBookName);
            json.put("posOrderDetails", new JSONArray(GsonUtils.getInstance().toJson(details(order))));
            json.put("payments", new JSONArray(GsonUtils.getInstance().toJson(payments(order))));
            if (vipCardConfig != null) {
                json.put("exchange_point", vipCardConfig.getExchangePoint());
                json.put("exchange_money", vipCardConfig.getExchangeMoney());
            }
            return json.toString();
        } catch (JSONException e) {
            LogToFileUtils.getInstance().write(e);
            // On a JSON error the failure is logged and plain Gson output of the order is
            // returned, without the names, lines or payments added above.
            return GsonUtils.getInstance().toJson(order);
        }
    }

    /** Request to take back the coupons a sale gave out when the sale is returned. */
    public String getTicketRefundJson(String orderNo, List<PosOrderDetail> returnedLines, String bizday) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("order_no", orderNo);
        json.put("shift_table_bizday", bizday);
        // The branch comes from LibConfig.BRANCH_NUM, not from the order. Null lines give an empty
        // items array.
        json.put("branch_num", LibConfig.BRANCH_NUM);
        JSONArray items = new JSONArray();
        if (returnedLines != null) {
            for (PosOrderDetail d : returnedLines) {
                JSONObject item = new JSONObject();
                item.put("item_num", d.getItemNum());
                item.put("amount", d.getOrderDetailAmount());
                item.put("money", d.getOrderDetailPaymentMoney());
                items.put(item);
            }
        }
        json.put("items", items);
        return json.toString();
    }

    // ---------------------------------------------------------------- shift summaries

    private List<PosOrder> shiftOrders(String systemBookCode, int branchNum, Integer shiftTableNum, String bizday, int state) {
        // The state must match exactly, so 5 and 21 (5|16) are different. A null shift or an empty
        // bizday drops that condition; the Bizday variants pass null shift to cover all shifts of
        // the day.
        QueryBuilder<PosOrder> qb = orderDao().queryBuilder()
                .where(PosOrderDao.Properties.SystemBookCode.eq(systemBookCode),
                        PosOrderDao.Properties.BranchNum.eq(branchNum),
                        PosOrderDao.Properties.OrderStateCode.eq(state));
        if (shiftTableNum != null) {
            qb.where(PosOrderDao.Properties.ShiftTableNum.eq(shiftTableNum));
        }
        if (!TextUtils.isEmpty(bizday)) {
            qb.where(PosOrderDao.Properties.ShiftTableBizday.eq(bizday));
        }
        return qb.list();
    }

    private static boolean fromOtherSource(PosOrder o) {
        // Orders whose source is listed in LibConfig.ONLINE_ORDER_NAMES are the other-source
        // orders.
        return !TextUtils.isEmpty(o.getOrderSource()) && LibConfig.ONLINE_ORDER_NAMES.contains(o.getOrderSource());
    }

    /**
     * Sales are the non-returns, and the return count is the list size minus the sales.
     */
    private int saleCount(List<PosOrder> orders) {
        int n = 0;
        for (PosOrder o : orders) {
            if (!isReturn(o)) {
                n++;
            }
        }
        return n;
    }

    /**
     * Adds the stored payment money of the returns; for returns recognised by negative payment,
     * the result is negative, so −12.5 and −3 give −15.5.
     */
    private float returnMoney(List<PosOrder> orders) {
        float sum = 0;
        for (PosOrder o : orders) {
            if (isReturn(o)) {
                sum = NumberUtil.add(sum, o.getOrderPaymentMoney());
            }
        }
        return sum;
    }

    private int returnCount(List<PosOrder> orders) {
        return orders.size() - saleCount(orders);
    }

    /**
     * The flag splits sales into till sales (false) and other-source sales (true); returns are
     * left out of both.
     */
    private float saleMoney(List<PosOrder> orders, boolean otherSource) {
        float sum = 0;
        for (PosOrder o : orders) {
            if (!isReturn(o) && fromOtherSource(o) == otherSource) {
                sum = NumberUtil.add(sum, o.getOrderPaymentMoney());
            }
        }
        return sum;
    }

    /**
     * Rounding is summed over every order, returns included.
     */
    private float roundMoney(List<PosOrder> orders) {
        float sum = 0;
        for (PosOrder o : orders) {
            sum = NumberUtil.add(sum, o.getOrderRound());
        }
        return sum;
    }

    /** Standard value (price list value before any discount) of the goods sold. */
    private float noDiscountMoney(List<PosOrder> orders) {
        float sum = 0;
        for (PosOrder o : orders) {
            if (isReturn(o)) {
                continue;
            }
            for (PosOrderDetail d : getPosOrderDetailList(o.getOrderNo())) {
                sum = NumberUtil.add(sum, NumberUtil.add(d.getOrderDetailPaymentMoney(), d.getOrderDetailDiscount()));
            }
        }
        return sum;
    }

    /**
     * Discounts of the sales by kind: manager discount (MGR_TAG), member price (GOODS_VIP_TAG),
     * client price (CLIENT_TAG), hand-changed price (GOODS_CHANGE_TAG), promotions
     * (GOODS_PROMO_TAG), gifts ("赠送"), coupons (TICKET_TAG) and discount codes
     * (GOODS_DISCOUNT_CODE). A line's discount counts once, in the first kind that applies in
     * this order: gift, hand change, promotion, member, client.
     */
    private Map<String, Float> discountMap(List<PosOrder> orders) {
        // Every key starts at 0, so map.get never returns null for them. The Bizday getters unbox
        // that value into float, and add() adds onto it.
        Map<String, Float> map = new HashMap<>();
        String[] keys = {LibConfig.MGR_TAG, LibConfig.GOODS_VIP_TAG, LibConfig.CLIENT_TAG, LibConfig.GOODS_CHANGE_TAG,
                LibConfig.GOODS_PROMO_TAG, "赠送", LibConfig.TICKET_TAG, LibConfig.GOODS_DISCOUNT_CODE};
        for (String k : keys) {
            map.put(k, 0f);
        }
        for (PosOrder o : orders) {
            if (isReturn(o)) {
                continue;
            }
            // Order-level parts: the manager figure includes the quick-zero money, and a null
            // discount-code amount counts as 0.
            add(map, LibConfig.MGR_TAG, o.getOrderMgrDiscountMoney() + o.getQuickZeroMoney());
            add(map, LibConfig.TICKET_TAG, o.getOrderCouponTotalMoney());
            add(map, LibConfig.GOODS_DISCOUNT_CODE, o.getDiscountCodeDiscount() == null ? 0 : o.getDiscountCodeDiscount());
            for (PosOrderDetail d : getPosOrderDetailList(o.getOrderNo())) {
                float discount = d.getOrderDetailDiscount();
                if (discount == 0) {
                    continue;
                }
                String memo = d.getOrderDetailMemo() == null ? "" : d.getOrderDetailMemo();
                String key;
                // The first test that holds chooses the kind. A 赠送 line that also has a promotion
                // flag counts only as 赠送, and a discounted line matching no test is left out.
                if ("赠送".equals(d.getOrderDetailStateName())) {
                    key = "赠送";
                } else if (memo.contains(LibConfig.GOODS_CHANGE_TAG) || Boolean.TRUE.equals(d.getOrderDetailManualChanged())) {
                    key = LibConfig.GOODS_CHANGE_TAG;
                } else if (d.getOrderDetailPolicyPromotionFlag() || d.getOrderDetailPolicyPromotionQuantityFlag()
                        || d.getOrderDetailPolicyPromotionMoneyFlag() || d.getOrderDetailPolicyPresentFlag()
                        || d.getOrderDetailPolicyDiscountFlag()) {
                    key = LibConfig.GOODS_PROMO_TAG;
                } else if (memo.contains(LibConfig.GOODS_VIP_TAG)) {
                    key = LibConfig.GOODS_VIP_TAG;
                } else if (memo.contains(LibConfig.CLIENT_TAG)) {
                    key = LibConfig.CLIENT_TAG;
                } else {
                    continue;
                }
                add(map, key, discount);
            }
        }
        return map;
    }

    private static void add(Map<String, Float> map, String key, float value) {
        // NumberUtil.add runs on the existing value, so the key must already be in the map.
        map.put(key, NumberUtil.add(map.get(key), value));
    }

    private float thirdSaleDiscount(List<PosOrder> orders) {
        float sum = 0;
        for (PosOrder o : orders) {
            // Only sales that CashModeUtils reports as third-sale-mode add their order discount
            // money.
            if (!isReturn(o) && CashModeUtils.isThirdSaleModePosOrder(o)) {
                sum = NumberUtil.add(sum, o.getOrderDiscountMoney());
            }
        }
        return sum;
    }

    private List<AmountPay> paymentTotals(List<PosOrder> orders, int shiftTableNum) {
        // Totals by pay-by name, with an empty name counted as 现金, in first-seen order. Payments
        // of return orders are included, so their negative amounts reduce the type's total.
        Map<String, Float> totals = new LinkedHashMap<>();
        for (PosOrder o : orders) {
            for (Payment p : getPaymentList(o.getOrderNo())) {
                String name = TextUtils.isEmpty(p.getPaymentPayBy()) ? "现金" : p.getPaymentPayBy();
                Float old = totals.get(name);
                totals.put(name, NumberUtil.add(old == null ? 0 : old, p.getPaymentMoney()));
            }
        }
        return toAmountPays(totals, shiftTableNum);
    }

    private static List<AmountPay> toAmountPays(Map<String, Float> totals, int shiftTableNum) {
        List<AmountPay> list = new ArrayList<>();
        for (Map.Entry<String, Float> e : totals.entrySet()) {
            AmountPay pay = new AmountPay();
            // Each total becomes an AmountPay carrying the given shift number.
            pay.setShiftTableNum(shiftTableNum);
            pay.setName(e.getKey());
            pay.setAmountMoney(e.getValue());
            list.add(pay);
        }
        return list;
    }

    private Map<String, Float> depositTotals(List<CardDeposit> deposits) {
        Map<String, Float> totals = new LinkedHashMap<>();
        for (CardDeposit d : deposits) {
            // Deposits are grouped by payment type name (empty counts as 现金), adding the cash
            // converted to float.
            String name = TextUtils.isEmpty(d.getDeposit_payment_type_name()) ? "现金" : d.getDeposit_payment_type_name();
            Float old = totals.get(name);
            totals.put(name, NumberUtil.add(old == null ? 0 : old, (float) d.getDeposit_cash()));
        }
        return totals;
    }

    public int PosOrderNum(String book, int branch, int shift, String bizday, int state) {
        // Counts only the sales (non-returns) in the given state.
        return saleCount(shiftOrders(book, branch, shift, bizday, state));
    }

    public int PosOrderNumBizday(String book, int branch, String bizday, int state) {
        return saleCount(shiftOrders(book, branch, null, bizday, state));
    }

    /** Number of payments of the shift's orders. */
    public int PosOrderPayNum(String book, int branch, int shift, String bizday) {
        int n = 0;
        // Counts the payments of every state-5 order of the shift, returns included.
        for (PosOrder o : shiftOrders(book, branch, shift, bizday, 5)) {
            n += getPaymentList(o.getOrderNo()).size();
        }
        return n;
    }

    public float getExitOrderMoney(String book, int branch, int shift, String bizday, int state) {
        return returnMoney(shiftOrders(book, branch, shift, bizday, state));
    }

    public float getExitOrderMoneyBizday(String book, int branch, String bizday, int state) {
        return returnMoney(shiftOrders(book, branch, null, bizday, state));
    }

    public int getExitOrderNum(String book, int branch, int shift, String bizday, int state) {
        return returnCount(shiftOrders(book, branch, shift, bizday, state));
    }

    public int getExitOrderNumBizday(String book, int branch, String bizday, int state) {
        return returnCount(shiftOrders(book, branch, null, bizday, state));
    }

    /** Money taken for sales made at this till. */
    public float getPosOrderAmount(String book, int branch, int shift, String bizday, int state) {
        return saleMoney(shiftOrders(book, branch, shift, bizday, state), false);
    }

    public float getPosOrderAmountBizday(String book, int branch, String bizday, int state) {
        return saleMoney(shiftOrders(book, branch, null, bizday, state), false);
    }

    /** Money taken for orders from other sources (online platforms) handled at this till. */
    public float getPosOrderAllAmount(String book, int branch, int shift, String bizday, int state) {
        return saleMoney(shiftOrders(book, branch, shift, bizday, state), true);
    }

    public float getPosOrderAllAmountBizday(String book, int branch, String bizday, int state) {
        return saleMoney(shiftOrders(book, branch, null, bizday, state), true);
    }

    /** Net money of all the shift's orders (sales less returns). */
    public float getPosOrderAllAmountAc(String book, int branch, int shift, String bizday, int state) {
        // Adds the payment money of every order, so returns with negative money reduce the total.
        float sum = 0;
        for (PosOrder o : shiftOrders(book, branch, shift, bizday, state)) {
            sum = NumberUtil.add(sum, o.getOrderPaymentMoney());
        }
        return sum;
    }

    public float getPosOrderRoundMoney(String book, int branch, int shift, String bizday, int state) {
        return roundMoney(shiftOrders(book, branch, shift, bizday, state));
    }

    public float getPosOrderRoundMoneyBizday(String book, int branch, String bizday, int state) {
        return roundMoney(shiftOrders(book, branch, null, bizday, state));
    }

    public float getOrderNoDiscountMoney(String book, int branch, int shift, String bizday, int state) {
        return noDiscountMoney(shiftOrders(book, branch, shift, bizday, state));
    }

    public float getOrderNoDiscountMoneyBizday(String book, int branch, String bizday, int state) {
        return noDiscountMoney(shiftOrders(book, branch, null, bizday, state));
    }

    public Map<String, Float> getOrderPromotionDiscountMoney(String book, int branch, int shift, String bizday, int state) {
        // The shift version returns the whole discount map, while each Bizday getter takes a
        // single key from it.
        return discountMap(shiftOrders(book, branch, shift, bizday, state));
    }

    public float getOrderPromotionDiscountMoneyBizday(String book, int branch, String bizday, int state) {
        return discountMap(shiftOrders(book, branch, null, bizday, state)).get(LibConfig.GOODS_PROMO_TAG);
    }

    public float getOrderVipDiscountMoneyBizday(String book, int branch, String bizday, int state) {
        return discountMap(shiftOrders(book, branch, null, bizday, state)).get(LibConfig.GOODS_VIP_TAG);
    }

    public float getOrderModifyPriceDiscountMoneyBizday(String book, int branch, String bizday, int state) {
        return discountMap(shiftOrders(book, branch, null, bizday, state)).get(LibConfig.GOODS_CHANGE_TAG);
    }

    public float getOrderDiscountCodeMoneyBizday(String book, int branch, String bizday, int state) {
        return discountMap(shiftOrders(book, branch, null, bizday, state)).get(LibConfig.GOODS_DISCOUNT_CODE);
    }

    /** Manager discounts of the day. */
    public float getPosOrderDiscountAmountBizday(String book, int branch, String bizday, int state) {
        return discountMap(shiftOrders(book, branch, null, bizday, state)).get(LibConfig.MGR_TAG);
    }

    /** Value of the goods given away on the day. */
    public float getFeeMoneyBizday(String book, int branch, String bizday, int state) {
        return discountMap(shiftOrders(book, branch, null, bizday, state)).get("赠送");
    }

    public float getThirdSaleModeDiscount(String shiftTableNum) {
        // Filters only on the parsed shift number and state 5, not on book or branch, and on the
        // active shift's business day when there is one.
        int shift = toInt(shiftTableNum);
        QueryBuilder<PosOrder> qb = orderDao().queryBuilder()
                .where(PosOrderDao.Properties.ShiftTableNum.eq(shift), PosOrderDao.Properties.OrderStateCode.eq(5));
        if (LibConfig.activeShiftTable != null) {
            qb.where(PosOrderDao.Properties.ShiftTableBizday.eq(LibConfig.activeShiftTable.getShiftTableBizday()));
        }
        return thirdSaleDiscount(qb.list());
    }

    public float getThirdSaleModeDiscountBizDay(String book, int branch, String bizday) {
        return thirdSaleDiscount(shiftOrders(book, branch, null, bizday, 5));
    }

    /** Coupon money used by the shift's sales. */
    public float getTicketSendMoney(String book, String shiftTableNum, String branchNum, int state) {
        // The branch and shift text are parsed with toInt, and the business day is the active
        // shift's; with no active shift, any day matches.
        return discountMap(shiftOrders(book, toInt(branchNum), toInt(shiftTableNum), currentBizday(), state)).get(LibConfig.TICKET_TAG);
    }

    public float getTicketSendMoneyBizDay(String book, String bizday, int branchNum, int state) {
        return discountMap(shiftOrders(book, branchNum, null, bizday, state)).get(LibConfig.TICKET_TAG);
    }

    private static String currentBizday() {
        return LibConfig.activeShiftTable == null ? null : LibConfig.activeShiftTable.getShiftTableBizday();
    }

    public List<AmountPay> getListPaymentByPayType(String book, int branch, int shift, String bizday) {
        // Only state-5 orders count; each AmountPay carries the shift number.
        return paymentTotals(shiftOrders(book, branch, shift, bizday, 5), shift);
    }

    /**
     * Money per payment type of the shift: sales and card deposits together. The sales split and
     * the deposit split are also put on the shift (orderPayTypeInfo, cardPayTypeInfo).
     */
    public List<AmountPay> getListPaymentByPayTotal(String book, int branch, int shift, String bizday, ShiftTable shiftTable) {
        List<AmountPay> sales = getListPaymentByPayType(book, branch, shift, bizday);
        // Deposits match on book, shift and branch only; the bizday argument is not applied to
        // them.
        Map<String, Float> deposits = depositTotals(deposits(book, String.valueOf(shift), String.valueOf(branch), null));
        if (shiftTable != null) {
            // Before merging, the sales split and the deposit split are stored on the shift
            // separately.
            shiftTable.setOrderPayTypeInfo(sales);
            shiftTable.setCardPayTypeInfo(toAmountPays(deposits, shift));
        }
        return mergeTotals(sales, deposits, shift);
    }

    public List<AmountPay> getListPaymentByPayTypeBizdayTotal(String book, int branch, String bizday, PrintShiftTable print) {
        // Shift number 0 is put on each AmountPay of the day's totals.
        List<AmountPay> sales = paymentTotals(shiftOrders(book, branch, null, bizday, 5), 0);
        Map<String, Float> deposits = depositTotals(deposits(book, null, String.valueOf(branch), bizday));
        if (print != null) {
            print.posTypeList = sales;
            print.cardTypeList = toAmountPays(deposits, 0);
        }
        return mergeTotals(sales, deposits, 0);
    }

    /**
     * Deposit amounts are added to the sales total of the same name, and new names follow after
     * the sales names. Sales 现金 100 and B 50 with deposits 现金 20 and C 30 give 现金 120, B 50 and C
     * 30.
     */
    private static List<AmountPay> mergeTotals(List<AmountPay> sales, Map<String, Float> deposits, int shift) {
        Map<String, Float> all = new LinkedHashMap<>();
        for (AmountPay p : sales) {
            all.put(p.getName(), p.getAmountMoney());
        }
        for (Map.Entry<String, Float> e : deposits.entrySet()) {
            Float old = all.get(e.getKey());
            all.put(e.getKey(), NumberUtil.add(old == null ? 0 : old, e.getValue()));
        }
        return toAmountPays(all, shift);
    }

    // ---------------------------------------------------------------- member card operations

    private static boolean same(Integer value, String wanted) {
        // A null wanted value matches anything. Otherwise the number's decimal text must equal the
        // trimmed wanted text, so 12 matches " 12", and a null value never matches.
        return wanted == null || (value != null && String.valueOf(value).equals(wanted.trim()));
    }

    private static boolean same(String value, String wanted) {
        // Both sides are trimmed before comparing.
        return wanted == null || (value != null && value.trim().equals(wanted.trim()));
    }

    /**
     * Loads the whole table and filters in memory; repealed deposits are left out.
     */
    private List<CardDeposit> deposits(String book, String shift, String branch, String bizday) {
        List<CardDeposit> result = new ArrayList<>();
        for (CardDeposit d : DaoManager.getInstance().getDaoSession().getCardDepositDao().loadAll()) {
            if (same(d.getSystem_book_code(), book) && same(d.getShift_table_num(), shift) && same(d.getBranch_num(), branch)
                    && same(d.getShift_table_bizday(), bizday) && !Boolean.TRUE.equals(d.getDeposit_repealed())) {
                result.add(d);
            }
        }
        return result;
    }

    private List<ReplaceCard> replaceCards(String book, String shift, String branch, String bizday) {
        List<ReplaceCard> result = new ArrayList<>();
        for (ReplaceCard r : DaoManager.getInstance().getDaoSession().getReplaceCardDao().loadAll()) {
            if (same(r.getSystem_book_code(), book) && same(r.getShift_table_num(), shift) && same(r.getBranch_num(), branch)
                    && same(r.getShift_table_bizday(), bizday)) {
                result.add(r);
            }
        }
        return result;
    }

    private List<RelatCard> relatCards(String book, String shift, String branch, String bizday) {
        List<RelatCard> result = new ArrayList<>();
        for (RelatCard r : DaoManager.getInstance().getDaoSession().getRelatCardDao().loadAll()) {
            if (same(r.getSystem_book_code(), book) && same(r.getShift_table_num(), shift) && same(r.getBranch_num(), branch)
                    && same(r.getShift_table_bizday(), bizday)) {
                result.add(r);
            }
        }
        return result;
    }

    private List<CardChange> cardChanges(String book, String shift, String branch, String bizday) {
        List<CardChange> result = new ArrayList<>();
        for (CardChange c : DaoManager.getInstance().getDaoSession().getCardChangeDao().loadAll()) {
            if (same(c.getSystem_book_code(), book) && same(c.getShift_table_num(), shift) && same(c.getBranch_num(), branch)
                    && same(c.getShift_table_bizday(), bizday)) {
                result.add(c);
            }
        }
        return result;
    }

    private List<VipSendCard> sentCards(String book, String shift, String branch, String bizday) {
        List<VipSendCard> result = new ArrayList<>();
        for (VipSendCard c : DaoManager.getInstance().getDaoSession().getVipSendCardDao().loadAll()) {
            if (same(c.getSystemBookCode(), book) && same(c.getShiftTableNum(), shift) && same(c.getBranchNum(), branch)
                    && same(c.getShiftTableBizDay(), bizday)) {
                result.add(c);
            }
        }
        return result;
    }

    private List<TicketSendDetail> sentTickets(String book, String shift, String branch, String bizday) {
        List<TicketSendDetail> result = new ArrayList<>();
        for (TicketSendDetail t : DaoManager.getInstance().getDaoSession().getTicketSendDetailDao().loadAll()) {
            // The business day is matched as a prefix of the send date with its dashes removed, so
            // a yyyy-MM-dd send date matches the yyyyMMdd business day; a null send date never
            // matches.
            if (same(t.getSystem_book_code(), book) && same(t.getShiftTableNum(), shift) && same(t.getBranch_num(), branch)
                    && (bizday == null || (t.getTicket_send_detail_date() != null && t.getTicket_send_detail_date().replace("-", "").startsWith(bizday)))) {
                result.add(t);
            }
        }
        return result;
    }

    private List<VipStrangeSuccessSendMoney> strangeSendMoney(String book, String shift, String branch, String bizday) {
        List<VipStrangeSuccessSendMoney> result = new ArrayList<>();
        for (VipStrangeSuccessSendMoney m : DaoManager.getInstance().getDaoSession().getVipStrangeSuccessSendMoneyDao().loadAll()) {
            if (same(m.getSystemBookCode(), book) && same(m.getShiftTableNum(), shift) && same(m.getBranchNum(), branch)
                    && same(m.getBizday(), bizday)) {
                result.add(m);
            }
        }
        return result;
    }

    private static String str(int i) {
        return String.valueOf(i);
    }

    /** Cards issued in the shift. */
    public int getStartCardNum(String book, String shift, String branch) {
        // The shift-level counts take the shift and branch as text and apply no day filter.
        return sentCards(book, shift, branch, null).size();
    }

    public int getStartCardNumBizDay(String book, String branch, String bizday) {
        return sentCards(book, null, branch, bizday).size();
    }

    /** Coupons handed out in the shift. */
    public int getTicketSendDetailNum(String book, String shift, String branch) {
        return sentTickets(book, shift, branch, null).size();
    }

    public int getTicketSendDetailNumBizday(String book, String bizday, int branch) {
        return sentTickets(book, null, str(branch), bizday).size();
    }

    public int getDepositNum(String book, String shift, String branch) {
        return deposits(book, shift, branch, null).size();
    }

    public int getDepositNumBizday(String book, String bizday, int branch) {
        return deposits(book, null, str(branch), bizday).size();
    }

    /** Money paid for card deposits. */
    public double getDepositMoney(String book, String shift, String branch) {
        double sum = 0;
        for (CardDeposit d : deposits(book, shift, branch, null)) {
            sum = NumberUtil.add(sum, d.getDeposit_cash());
        }
        return sum;
    }

    public double getDepositMoneyBizday(String book, String bizday, int branch) {
        double sum = 0;
        for (CardDeposit d : deposits(book, null, str(branch), bizday)) {
            sum = NumberUtil.add(sum, d.getDeposit_cash());
        }
        return sum;
    }

    /** Card deposit money paid in cash. */
    public double getCashMoney(String book, String shift, int branch) {
        double sum = 0;
        for (CardDeposit d : deposits(book, shift, str(branch), null)) {
            // Only deposits whose payment type name is exactly 现金 count.
            if ("现金".equals(d.getDeposit_payment_type_name())) {
                sum = NumberUtil.add(sum, d.getDeposit_cash());
            }
        }
        return sum;
    }

    public double getCashMoneyBizDay(String book, String bizday, int branch) {
        double sum = 0;
        for (CardDeposit d : deposits(book, null, str(branch), bizday)) {
            if ("现金".equals(d.getDeposit_payment_type_name())) {
                sum = NumberUtil.add(sum, d.getDeposit_cash());
            }
        }
        return sum;
    }

    public int getReplaceCardNum(String book, String shift, String branch) {
        return replaceCards(book, shift, branch, null).size();
    }

    public int getReplaceCardNumBizday(String book, String bizday, int branch) {
        return replaceCards(book, null, str(branch), bizday).size();
    }

    public double getReplaceCardMoney(String book, String shift, String branch) {
        double sum = 0;
        for (ReplaceCard r : replaceCards(book, shift, branch, null)) {
            sum = NumberUtil.add(sum, r.getReplace_card_money());
        }
        return sum;
    }

    public double getReplaceCardMoneyBizday(String book, String bizday, int branch) {
        double sum = 0;
        for (ReplaceCard r : replaceCards(book, null, str(branch), bizday)) {
            sum = NumberUtil.add(sum, r.getReplace_card_money());
        }
        return sum;
    }

    /** Card renewals (the validity of a card extended) in the shift. */
    public int getStrangeCardNum(String book, String shift, String branch) {
        return relatCards(book, shift, branch, null).size();
    }

    public int getStrangeCardNumBizday(String book, String bizday, int branch) {
        return relatCards(book, null, str(branch), bizday).size();
    }

    public double getRenewCardMoney(String book, String shift, String branch) {
        double sum = 0;
        for (RelatCard r : relatCards(book, shift, branch, null)) {
            // A null renewal amount counts as 0.
            sum = NumberUtil.add(sum, r.getRelat_card_money() == null ? 0 : r.getRelat_card_money());
        }
        return sum;
    }

    public double getRenewCardMoneyBizday(String book, String bizday, int branch) {
        double sum = 0;
        for (RelatCard r : relatCards(book, null, str(branch), bizday)) {
            sum = NumberUtil.add(sum, r.getRelat_card_money() == null ? 0 : r.getRelat_card_money());
        }
        return sum;
    }

    /** Change put into member wallets. */
    public int getChangeNum(String book, String shift, String branch) {
        return cardChanges(book, shift, branch, null).size();
    }

    public int getChangeNumBizday(String book, String bizday, int branch) {
        return cardChanges(book, null, str(branch), bizday).size();
    }

    public double getChangeMoney(String book, String shift, String branch) {
        double sum = 0;
        for (CardChange c : cardChanges(book, shift, branch, null)) {
            // The change amount is widened to double before it is summed.
            sum = NumberUtil.add(sum, (double) c.getCard_change_money());
        }
        return sum;
    }

    public double getChangeMoneyBizday(String book, String bizday, int branch) {
        double sum = 0;
        for (CardChange c : cardChanges(book, null, str(branch), bizday)) {
            sum = NumberUtil.add(sum, (double) c.getCard_change_money());
        }
        return sum;
    }

    /** Bonus money given with card deposits in the shift. */
    public float getStrangeSuccessSendMoney(String book, String shift, String branch) {
        float sum = 0;
        // The bonus amounts of the shift's deposit bonus records are summed with no day filter.
        for (VipStrangeSuccessSendMoney m : strangeSendMoney(book, shift, branch, null)) {
            sum = NumberUtil.add(sum, m.getMoney());
        }
        return sum;
    }

    public int getStrangeSuccessSendNum(String book, String shift, String branch) {
        return strangeSendMoney(book, shift, branch, null).size();
    }
}
