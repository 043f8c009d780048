/*
 * Copies of orders, lines, goods and payments (deep copies, so editing a copy never changes the
 * original or the cached database object), and the payment and return-order builders used at
 * settlement and after-sale.
 */
package com.norvador.poslib.call.impl;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.norvador.poslib.entity.ItemBar;
import com.norvador.poslib.entity.PosItem;
import com.norvador.poslib.entity.PosItemGrade;
import com.norvador.poslib.entity.order.Payment;
import com.norvador.poslib.entity.order.PosOrder;
import com.norvador.poslib.entity.order.PosOrderDetail;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.model.CouponsBean;
import com.norvador.poslib.model.GoodsGradeBean;
import com.norvador.poslib.model.PosScaleStyleTypeBean;
import com.norvador.poslib.model.VipUserInfo;
import com.norvador.poslib.utils.CouponsCheckUtil;
import com.norvador.poslib.utils.PosOrderStateUtil;
import com.norvador.poslib.utils.TimeUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class OrderOperationImpl {

    /**
     * Volatile, so a thread that finds the instance set in the unlocked check in getInstance sees
     * it fully constructed.
     */
    private static volatile OrderOperationImpl instance;

    /** Copies skip the back link from a barcode to its goods, which would make a cycle. */
    private final Gson gson = new GsonBuilder().serializeSpecialFloatingPointValues()
            .setExclusionStrategies(new ExclusionStrategy() {
                // Runs for every field Gson meets while writing or reading the JSON of a copy.
                @Override
                public boolean shouldSkipField(FieldAttributes f) {
                    // The match is on the declaring class and the field name together, so a field
                    // called posItem on any other class is still copied. In a copy,
                    // ItemBar.posItem comes back null.
                    return f.getDeclaringClass() == ItemBar.class && "posItem".equals(f.getName());
                }

                @Override
                public boolean shouldSkipClass(Class<?> clazz) {
                    // No class is skipped as a whole; only the one field above is left out.
                    return false;
                }
            }).create();

    /**
     * Lazy singleton with a double check: the second null test inside the lock stops two threads
     * that both saw null from each creating an instance.
     */
    public static OrderOperationImpl getInstance() {
        if (instance == null) {
            synchronized (OrderOperationImpl.class) {
                if (instance == null) {
                    instance = new OrderOperationImpl();
                }
            }
        }
        return instance;
    }

    /**
     * Deep copy by writing the object to JSON and reading it back as the given type. Nothing
     * mutable is shared with the source, but fields Gson leaves out come back at their defaults.
     * These are transient and static fields and the excluded ItemBar.posItem. A null input gives
     * null.
     */
    private <T> T copy(T object, Class<T> type) {
        if (object == null) {
            return null;
        }
        return gson.fromJson(gson.toJson(object), type);
    }

    public PosItem copyPosItem(PosItem item) {
        if (item == null) {
            return null;
        }
        // The grade list is read through its getter before the copy, so the fallback below can use
        // it.
        List<PosItemGrade> grades = item.getPosItemGradeList();
        // the kit parts are loaded before the copy, which has no session to load them
        item.getPosItemKitList();
        PosItem copy = copy(item, PosItem.class);
        // The copy never keeps a null grade list. If the original has none, the copy gets an empty
        // list. Otherwise it gets a new list holding the original's grade objects, so those grades
        // are shared and not copied.
        if (copy.getPos_item_grade_list() == null || grades == null) {
            copy.setPos_item_grade_list(grades == null ? new ArrayList<PosItemGrade>() : new ArrayList<>(grades));
        }
        // Puts back the goods link the exclusion strategy dropped. It points at the original
        // barcode's goods, not at the copy.
        if (copy.getItemBar() != null && item.getItemBar() != null) {
            copy.getItemBar().setPosItem(item.getItemBar().getPosItem());
        }
        return copy;
    }

    public PosOrderDetail copyPosOrderDetail(PosOrderDetail detail) {
        return copy(detail, PosOrderDetail.class);
    }

    public Payment copyPayment(Payment payment) {
        return copy(payment, Payment.class);
    }

    /** Deep copy of the order with its lines and payments. */
    public PosOrder copayPosOrder(PosOrder order) {
        if (order == null) {
            return null;
        }
        // The lines and payments are read from the source order through OrderImpl. Each one is
        // copied on its own below and then replaces whatever lists the JSON copy holds.
        List<PosOrderDetail> lines = OrderImpl.details(order);
        List<Payment> pays = OrderImpl.payments(order);
        PosOrder copy = copy(order, PosOrder.class);
        List<PosOrderDetail> lineCopies = new ArrayList<>();
        for (PosOrderDetail d : lines) {
            lineCopies.add(copyPosOrderDetail(d));
        }
        List<Payment> payCopies = new ArrayList<>();
        for (Payment p : pays) {
            payCopies.add(copyPayment(p));
        }
        copy.setPosOrderDetails(lineCopies);
        copy.setPayments(payCopies);
        return copy;
    }

    /**
     * A null list gives a new empty list, not null. The TypeToken carries the element type through
     * erasure; without it Gson would read the elements back as generic maps and not as
     * CouponsBean.
     */
    public List<CouponsBean> copyCouponList(List<CouponsBean> list) {
        if (list == null) {
            return new ArrayList<>();
        }
        return gson.fromJson(gson.toJson(list), new TypeToken<List<CouponsBean>>() {
        }.getType());
    }

    /** The copy keeps the sub-categories' code objects: GoodsDetailFragment compares them with ==. */
    public GoodsGradeBean copyGoodsGradeBean(GoodsGradeBean bean) {
        // For a null bean, copy returns null and the loop is skipped. The copy's category list has
        // the same length and order as the original's, so index i pairs each copy with its source.
        // The original's category_code object is then set onto it.
        GoodsGradeBean copy = copy(bean, GoodsGradeBean.class);
        if (copy != null && copy.getItemCategories() != null) {
            for (int i = 0; i < copy.getItemCategories().size(); i++) {
                copy.getItemCategories().get(i).setCategory_code(bean.getItemCategories().get(i).getCategory_code());
            }
        }
        return copy;
    }

    /** Coupons in the order they are applied (see CouponsCheckUtil.sortCoupons). */
    public void sortCoupons(List<CouponsBean> coupons) {
        // Lists with zero or one coupon are left untouched.
        if (coupons != null && coupons.size() > 1) {
            CouponsCheckUtil.sortCoupons(coupons);
        }
    }

    /** Marks an order parked in the pending-order list with the time it was parked. */
    public void doPendingPosOrder(PosOrder order) {
        if (order != null) {
            order.setOrderOperateTime(TimeUtil.getNowDateString());
        }
    }

    /** A new payment of the order with the chosen payment type, on the current shift. */
    public Payment createPayment(String orderNo, PosScaleStyleTypeBean payType) {
        // With no payment type chosen, the payment is recorded under the fixed name "现金".
        Payment p = new Payment();
        p.setOrderNo(orderNo);
        p.setPaymentPayBy(payType == null ? "现金" : payType.getPaymentTypeName());
        fillShift(p);
        return p;
    }

    /**
     * Shift, machine and auditor fields are each set only when the matching LibConfig value is
     * present. Otherwise they keep what the payment already had: null on a new payment, the source
     * payment's values on a copy. The time, date and latest-date fields all get the same timestamp
     * string.
     */
    private static void fillShift(Payment p) {
        if (LibConfig.activeShiftTable != null) {
            p.setSystemBookCode(LibConfig.activeShiftTable.getSystemBookCode());
            p.setBranchNum(LibConfig.activeShiftTable.getBranchNum());
            p.setShiftTableNum(LibConfig.activeShiftTable.getShiftTableNum());
            p.setShiftTableBizday(LibConfig.activeShiftTable.getShiftTableBizday());
        }
        if (LibConfig.activePosMachine != null) {
            p.setPaymentMachine(LibConfig.activePosMachine.getPos_machine_name());
        }
        if (LibConfig.activeAppUser != null) {
            p.setPaymentAuditor(LibConfig.activeAppUser.getApp_user_name());
        }
        String now = TimeUtil.getNowDateString();
        p.setPaymentTime(now);
        p.setPaymentDate(now);
        p.setPaymentLastestDate(now);
    }

    /** The refund of an original payment on a return order: the same channel and card, the given (negative) money. */
    public Payment createQuitPaymentByOldAll(float money, String payBy, Payment old, PosOrder exitOrder) {
        // old and exitOrder must not be null. A null old gives a null copy, and the setters below
        // would then throw. The refund starts as a full copy of the original, so channel and card
        // fields carry over.
        Payment p = copyPayment(old);
        // The payment number is cleared, so the refund does not carry the sale payment's number.
        p.setPaymentNo(null);
        p.setOrderNo(exitOrder.getOrderNo());
        p.setOldOrderNo(old.getOrderNo());
        p.setPaymentPayBy(payBy);
        // The given amount goes into money, receive and paid alike. Change, round and balance are
        // zeroed. For example, an 80.0 payment refunded with money -80.0 gets -80.0 in all three.
        p.setPaymentMoney(money);
        p.setPaymentReceive(money);
        p.setPaymentPaid(money);
        p.setPaymentChange(0);
        p.setPaymentRound(0);
        p.setPaymentBalance(0);
        p.setReturnSuccess(false);
        p.setUploadOk(false);
        fillShift(p);
        return p;
    }

    /**
     * A return order for the whole sale: every line and payment negated, coupon money capped at
     * couponMoney, referring to the sale through orderRefBillno. The order number is taken from the
     * sale with "T" in front (memo, when given, goes to the order memo).
     */
    public PosOrder createQuitPosOrderByAll(PosOrder sale, float couponMoney, boolean returnCoupons, String memo) {
        // sale must not be null. It starts from a deep copy, so negating lines and totals below
        // never touches the sale. For example, sale "A100" gives return order "TA100".
        PosOrder returnOrder = copayPosOrder(sale);
        returnOrder.setOrderNo("T" + sale.getOrderNo());
        returnOrder.setOrderRefBillno(sale.getOrderNo());
        returnOrder.setOrderDate(TimeUtil.getNowDateString());
        returnOrder.setOrderUploadState(false);
        // State 1 is set through PosOrderStateUtil.
        PosOrderStateUtil.setState(returnOrder, 1);
        if (memo != null && !memo.isEmpty()) {
            returnOrder.setOrderMemo(memo);
        }
        // Without an active shift, the return order keeps the sale's shift number and bizday from
        // the copy.
        if (LibConfig.activeShiftTable != null) {
            returnOrder.setShiftTableNum(LibConfig.activeShiftTable.getShiftTableNum());
            returnOrder.setShiftTableBizday(LibConfig.activeShiftTable.getShiftTableBizday());
        }
        returnOrder.setOrderTotalMoney(-sale.getOrderTotalMoney());
        returnOrder.setOrderPaymentMoney(-sale.getOrderPaymentMoney());
        returnOrder.setOrderDiscountMoney(-sale.getOrderDiscountMoney());
        returnOrder.setOrderRound(-sale.getOrderRound());
        returnOrder.setOrderGrossProfit(-sale.getOrderGrossProfit());
        returnOrder.setOrderMgrDiscountMoney(-sale.getOrderMgrDiscountMoney());
        // Coupon money is the smaller of couponMoney and the sale's coupon total, negated, or 0
        // when coupons are not returned. Example: sale coupons 30, couponMoney 20 gives -20;
        // couponMoney 50 gives -30; returnCoupons false gives 0.
        returnOrder.setOrderCouponTotalMoney(returnCoupons ? -Math.min(couponMoney, sale.getOrderCouponTotalMoney()) : 0);
        returnOrder.setOrderCardChange(-sale.getOrderCardChange());
        returnOrder.setOrderChange(0);
        returnOrder.setOrderBalance(0);
        // Loops over the copy's lines. The id is cleared so each one can be stored as a new row
        // and not overwrite the sale's line.
        for (PosOrderDetail d : OrderImpl.details(returnOrder)) {
            d.setId(null);
            d.setOrderNo(returnOrder.getOrderNo());
            d.setOrderDetailAmount(-d.getOrderDetailAmount());
            d.setOrderDetailMoney(-d.getOrderDetailMoney());
            d.setOrderDetailPaymentMoney(-d.getOrderDetailPaymentMoney());
            d.setOrderDetailDiscount(-d.getOrderDetailDiscount());
            d.setOrderDetailGrossProfit(-d.getOrderDetailGrossProfit());
        }
        List<Payment> refunds = new ArrayList<>();
        // Refunds are built from the sale's own payments, one per payment, each for the negated
        // amount on the same channel. The copied payments from copayPosOrder are then replaced by
        // this list.
        for (Payment p : OrderImpl.payments(sale)) {
            refunds.add(createQuitPaymentByOldAll(-p.getPaymentMoney(), p.getPaymentPayBy(), p, returnOrder));
        }
        returnOrder.setPayments(refunds);
        return returnOrder;
    }

    /** The request body for refunding a stored-value card paid with. */
    public String createQuitCardJson(VipUserInfo card) {
        // card must not be null. The three shift keys are added only when a shift is active. If
        // building the JSON throws JSONException, "{}" is returned instead.
        try {
            JSONObject json = new JSONObject();
            json.put("card_user_num", card.getCard_user_num());
            json.put("card_print_num", card.getCard_print_num());
            json.put("customer_id", card.getCustomer_id());
            json.put("card_balance", card.getCard_balance());
            json.put("card_medium", card.isCardMedium());
            if (LibConfig.activeShiftTable != null) {
                json.put("system_book_code", LibConfig.activeShiftTable.getSystemBookCode());
                json.put("branch_num", LibConfig.activeShiftTable.getBranchNum());
                json.put("shift_table_bizday", LibConfig.activeShiftTable.getShiftTableBizday());
            }
            return json.toString();
        } catch (JSONException e) {
            return "{}";
        }
    }
}
