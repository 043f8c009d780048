// Stand-in for the Alipay Zoloz smile-to-pay SDK (not served by any registry): result of a face verification; the tree reads its sub code.
package com.alipay.zoloz.smile2pay.verify;

public class Smile2PayResponse {
    private String subCode;

    public String getSubCode() {
        return subCode;
    }

    public void setSubCode(String subCode) {
        this.subCode = subCode;
    }

    @Override
    public String toString() {
        return "Smile2PayResponse{subCode='" + subCode + "'}";
    }
}
