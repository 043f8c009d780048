// Stand-in for the WM AI recognition SDK (com.wmdigit.wmpos, not served by any registry):
// the outcome of one recognition (error code 0 = recognised, product ids best first).
package com.wmdigit.wmpos.bean;

import java.util.List;

public class DetectResult {

    private final int errorCode;
    private final String sessionId;
    private final List<String> productIds;

    public DetectResult(int errorCode, String sessionId, List<String> productIds) {
        this.errorCode = errorCode;
        this.sessionId = sessionId;
        this.productIds = productIds;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getSessionId() {
        return sessionId;
    }

    public List<String> getProductIds() {
        return productIds;
    }
}
