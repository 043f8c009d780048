/*
 * Holds a fee item's code, name and in/out flag as plain strings, each null until set.
 */
package com.norvador.poslib.entity;

/**
 * 其他付款的实体类
 */
public class OtherPayment {
    /**
     * 代码，字符串类型
     */
    private String FeeItemCode;

    /**
     * 名称，string类型
     */
    private String FeeItemName;

    /**
     * 出入库状态
     */
    private String FeeItemInOutFlag;

    public String getFeeItemCode() {
        return FeeItemCode;
    }

    /**
     * The fields start uppercase and the parameters lowercase, so the bare assignment reaches the
     * field; making the names match would assign the parameter to itself.
     */
    public void setFeeItemCode(String feeItemCode) {
        FeeItemCode = feeItemCode;
    }

    public String getFeeItemName() {
        return FeeItemName;
    }

    public void setFeeItemName(String feeItemName) {
        FeeItemName = feeItemName;
    }

    public String getFeeItemInOutFlag() {
        return FeeItemInOutFlag;
    }

    public void setFeeItemInOutFlag(String feeItemInOutFlag) {
        FeeItemInOutFlag = feeItemInOutFlag;
    }
}
