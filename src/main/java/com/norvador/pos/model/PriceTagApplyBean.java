/*
 * Holds one price-tag request: its id, branch, memo, creation time, print count and the list of
 * requested item numbers. The creation-time getter replaces null or empty with "", while the
 * detail list and the other strings come back exactly as they were set.
 */
package com.norvador.pos.model;

import android.text.TextUtils;

import java.util.List;

public class PriceTagApplyBean {

    /**
     * Null until set; the getter returns this same list reference, so changes made through it are
     * seen by this bean.
     */
    private List<PriceTagRequestDetail> pricetagRequestDetails;
    private int branchNum;
    private String pricetagRequestMemo;
    private String pricetagRequestCreateTime;
    private String pricetagRequestFid;
    private int pricetagRequestPrintCount;

    public List<PriceTagRequestDetail> getPricetagRequestDetails() {
        return pricetagRequestDetails;
    }

    public void setPricetagRequestDetails(List<PriceTagRequestDetail> pricetagRequestDetails) {
        this.pricetagRequestDetails = pricetagRequestDetails;
    }

    public String getPricetagRequestFid() {
        return pricetagRequestFid;
    }

    public void setPricetagRequestFid(String pricetagRequestFid) {
        this.pricetagRequestFid = pricetagRequestFid;
    }

    public String getPricetagRequestCreateTime(){
        // Null and "" both yield "", so code that formats this time never receives null from here.
        return TextUtils.isEmpty(pricetagRequestCreateTime) ? "" : pricetagRequestCreateTime;
    }

    public void setPricetagRequestCreateTime(String pricetagRequestCreateTime){
        this.pricetagRequestCreateTime = pricetagRequestCreateTime;
    }

    public int getBranchNum() {
        return branchNum;
    }

    public void setBranchNum(int branchNum) {
        this.branchNum = branchNum;
    }

    public String getPricetagRequestMemo(){
        return pricetagRequestMemo;
    }

    public void setPricetagRequestMemo(String pricetagRequestMemo){
        this.pricetagRequestMemo = pricetagRequestMemo;
    }

    public int getPricetagRequestPrintCount(){
        return pricetagRequestPrintCount;
    }

    public void setPricetagRequestPrintCount(int pricetagRequestPrintCount){
        this.pricetagRequestPrintCount = pricetagRequestPrintCount;
    }

    /**
     * One requested line, reduced to a long item number that defaults to 0 when not set.
     */
    public static class PriceTagRequestDetail{

        private long itemNum;

        public long getItemNum() {
            return itemNum;
        }

        public void setItemNum(long itemNum) {
            this.itemNum = itemNum;
        }
    }

}
