/*
 * Answers which home-screen mode is active by comparing one shared global code,
 * LibConfig.S_HOME_SHOW_BY_CURRENT_MODE, against fixed values. It also detects third-party sale
 * orders by marker text rather than by mode.
 */
package com.norvador.poslib.utils;

import android.text.TextUtils;

import com.norvador.poslib.entity.order.PosOrder;
import com.norvador.poslib.libconfig.LibConfig;

public class CashModeUtils {

    public static boolean isCashMode() {
        // True only for code 1. Every predicate reads the field at call time, so results follow
        // any later reassignment.
        return LibConfig.S_HOME_SHOW_BY_CURRENT_MODE == 1;
    }

    public static boolean isReturnMode() {
        return LibConfig.S_HOME_SHOW_BY_CURRENT_MODE == 2;
    }

    public static boolean isThirdSaleMode() {
        return LibConfig.S_HOME_SHOW_BY_CURRENT_MODE == 3;
    }

    public static boolean isTransferOutMode() {
        return LibConfig.S_HOME_SHOW_BY_CURRENT_MODE == 4;
    }

    public static boolean isReturnGoodsMode() {
        return LibConfig.S_HOME_SHOW_BY_CURRENT_MODE == 5;
    }

    public static boolean isDamagedMode() {
        return LibConfig.S_HOME_SHOW_BY_CURRENT_MODE == 6;
    }

    public static boolean isInventoryCheckMode() {
        return LibConfig.S_HOME_SHOW_BY_CURRENT_MODE == 7;
    }

    public static boolean isPrintPackageMode() {
        return LibConfig.S_HOME_SHOW_BY_CURRENT_MODE == 9;
    }

    public static boolean isThirdSaleModePosOrder(PosOrder posOrder) {
        // Matches when either source or memo contains the marker text. The isEmpty guards keep
        // null fields away from contains, but posOrder itself must be non-null.
        return (!TextUtils.isEmpty(posOrder.getOrderSource()) && posOrder.getOrderSource().contains("第三方销售模式"))
                || (!TextUtils.isEmpty(posOrder.getOrderMemo()) && posOrder.getOrderMemo().contains("第三方销售模式"));
    }

    public static boolean isInventoryMode() {
        // True for codes 4 through 7 only; codes 1, 2, 3 and 9 give false.
        return isTransferOutMode() || isReturnGoodsMode() || isDamagedMode() || isInventoryCheckMode();
    }
}
