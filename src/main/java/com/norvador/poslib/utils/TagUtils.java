/*
 * Marks on order lines and payments, kept in their memo text as comma-separated tags. A line
 * priced at the member price carries LibConfig.GOODS_VIP_TAG, at the client price CLIENT_TAG, and a
 * hand-changed line GOODS_CHANGE_TAG; promotions clear the price tags when they take a line over.
 */
package com.norvador.poslib.utils;

import android.text.TextUtils;

import com.norvador.poslib.entity.order.Payment;
import com.norvador.poslib.entity.order.PosOrderDetail;
import com.norvador.poslib.libconfig.LibConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TagUtils {

    /** Kinds of hand change passed to addChangeTag. */
    public static final int CHANGE_PRICE = 1;
    public static final int CHANGE_SUB_TOTAL = 2;

    private static final String PRESENT_REASON = "赠送原因:";
    private static final String PAYMENT_BILL = "流水号:";

    private static List<String> split(String memo) {
        List<String> tags = new ArrayList<>();
        if (!TextUtils.isEmpty(memo)) {
            for (String t : Arrays.asList(memo.split(","))) {
                if (!TextUtils.isEmpty(t)) {
                    tags.add(t);
                }
            }
        }
        return tags;
    }

    private static String join(List<String> tags) {
        return TextUtils.join(",", tags);
    }

    private static String add(String memo, String tag) {
        List<String> tags = split(memo);
        if (!tags.contains(tag)) {
            tags.add(tag);
        }
        return join(tags);
    }

    private static String remove(String memo, String tag) {
        if (memo == null) {
            return null;
        }
        List<String> tags = split(memo);
        tags.remove(tag);
        return join(tags);
    }

    public static void addVipTag(PosOrderDetail detail) {
        detail.setOrderDetailMemo(add(detail.getOrderDetailMemo(), LibConfig.GOODS_VIP_TAG));
    }

    public static void removeVipTag(PosOrderDetail detail) {
        detail.setOrderDetailMemo(remove(detail.getOrderDetailMemo(), LibConfig.GOODS_VIP_TAG));
    }

    public static void addClientTag(PosOrderDetail detail) {
        detail.setOrderDetailMemo(add(detail.getOrderDetailMemo(), LibConfig.CLIENT_TAG));
    }

    public static void removeClientTag(PosOrderDetail detail) {
        detail.setOrderDetailMemo(remove(detail.getOrderDetailMemo(), LibConfig.CLIENT_TAG));
    }

    public static void addChangeTag(PosOrderDetail detail) {
        detail.setOrderDetailMemo(add(detail.getOrderDetailMemo(), LibConfig.GOODS_CHANGE_TAG));
    }

    /**
     * Tags a hand change: a changed price (CHANGE_PRICE) or a changed line total
     * (CHANGE_SUB_TOTAL) to value. The member and client price tags no longer apply; the line is
     * marked as changed by hand, so repricing keeps its price.
     */
    public static void addChangeTag(PosOrderDetail detail, float value, int type) {
        removeVipTag(detail);
        removeClientTag(detail);
        addChangeTag(detail);
        detail.setOrderDetailManualChanged(true);
        LogToFileUtils.getInstance().write("改价 " + detail.getItemNum() + " " + (type == CHANGE_SUB_TOTAL ? "小计" : "单价") + " -> " + value);
    }

    public static void removeChangeTag(PosOrderDetail detail) {
        detail.setOrderDetailMemo(remove(detail.getOrderDetailMemo(), LibConfig.GOODS_CHANGE_TAG));
        detail.setOrderDetailManualChanged(false);
    }

    public static void addPresentReasonMemo(PosOrderDetail detail, String reason) {
        removePresentReasonMemo(detail);
        if (!TextUtils.isEmpty(reason)) {
            detail.setOrderDetailMemo(add(detail.getOrderDetailMemo(), PRESENT_REASON + reason));
        }
    }

    public static void removePresentReasonMemo(PosOrderDetail detail) {
        List<String> tags = split(detail.getOrderDetailMemo());
        for (int i = tags.size() - 1; i >= 0; i--) {
            if (tags.get(i).startsWith(PRESENT_REASON)) {
                tags.remove(i);
            }
        }
        if (detail.getOrderDetailMemo() != null) {
            detail.setOrderDetailMemo(join(tags));
        }
    }

    /** Records the payment's bill (channel serial) number in its memo. */
    public static void addPaymentMemo(Payment payment) {
        if (TextUtils.isEmpty(payment.getPaymentBillNo())) {
            return;
        }
        List<String> tags = split(payment.getPaymentMemo());
        for (int i = tags.size() - 1; i >= 0; i--) {
            if (tags.get(i).startsWith(PAYMENT_BILL)) {
                tags.remove(i);
            }
        }
        tags.add(PAYMENT_BILL + payment.getPaymentBillNo());
        payment.setPaymentMemo(join(tags));
    }
}
