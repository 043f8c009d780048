/*
 * Holds one price adjustment: an fid, an effective date, an invalid time, a memo and a print
 * count. The two time getters turn null into an empty string so callers can use them without a
 * null check, while fid and memo are returned as stored.
 */
package com.norvador.pos.model;

import android.text.TextUtils;

public class PriceAdjustmentBean {
    private String priceAdjustmentFid;
    private String priceAdjustmentEffectiveDate;
    private String priceAdjustmentInvalidTime;
    private String priceAdjustmentMemo;
    /**
     * Reads 0 when never set.
     */
    private int priceAdjustmentPrintCount;

    public String getPriceAdjustmentInvalidTime() {
        // TextUtils.isEmpty is true for both null and an empty string, so the result is never
        // null, though the field itself keeps null.
        return TextUtils.isEmpty(priceAdjustmentInvalidTime)?"":priceAdjustmentInvalidTime;
    }

    public void setPriceAdjustmentInvalidTime(String priceAdjustmentInvalidTime) {
        this.priceAdjustmentInvalidTime = priceAdjustmentInvalidTime;
    }

    public String getPriceAdjustmentFid() {
        return priceAdjustmentFid;
    }

    public void setPriceAdjustmentFid(String priceAdjustmentFid) {
        this.priceAdjustmentFid = priceAdjustmentFid;
    }

    public String getPriceAdjustmentEffectiveDate() {
        // The same null-to-empty rule as the invalid time applies here, and the stored value is
        // left unchanged.
        return TextUtils.isEmpty(priceAdjustmentEffectiveDate)?"":priceAdjustmentEffectiveDate;
    }

    public void setPriceAdjustmentEffectiveDate(String priceAdjustmentEffectiveDate) {
        this.priceAdjustmentEffectiveDate = priceAdjustmentEffectiveDate;
    }

    public String getPriceAdjustmentMemo() {
        return priceAdjustmentMemo;
    }

    public void setPriceAdjustmentMemo(String priceAdjustmentMemo) {
        this.priceAdjustmentMemo = priceAdjustmentMemo;
    }

    public int getPriceAdjustmentPrintCount() {
        return priceAdjustmentPrintCount;
    }

    public void setPriceAdjustmentPrintCount(int priceAdjustmentPrintCount) {
        this.priceAdjustmentPrintCount = priceAdjustmentPrintCount;
    }
}
