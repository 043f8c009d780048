/*
 * Mutable result of one recognition pass, holding a session ID, the detected product IDs and an
 * error code. AutoDetect's recognize callback fills it in and passes it to IOnDetectCallback.
 */
package com.alipay.autodetect.result;

import com.alipay.iot.deepeye.client.common.logger.VLog;

import java.util.ArrayList;
import java.util.List;

public class DetectResult {
    private String mSessionID;
    private List<String> mDetectID;
    private int mErrorCode;
    private static final String TAG = "DetectResult";

    /**
     * Starts with an empty session ID and an empty ID list, so the getters do not return null
     * unless setSessionID stores null; mErrorCode starts at 0.
     */
    public DetectResult() {
        mSessionID = "";
        mDetectID = new ArrayList<>();
    }

    public String getSessionID() {
        return mSessionID;
    }

    public void setSessionID(String sessionID) {
        mSessionID = sessionID;
    }


    public int getErrorCode() {
        return mErrorCode;
    }

    public void setErrorCode(int errorCode) {
        mErrorCode = errorCode;
    }

    /**
     * Returns the internal list itself, so a caller that changes it changes this result.
     */
    public List<String> getDetectID() {
        return mDetectID;
    }

    public void setDetectID(List<String> detectID) {
        // IDs are appended to the existing list rather than replacing it; a null or empty list
        // only logs a warning.
        if (detectID == null || detectID.isEmpty()) {
            VLog.w(TAG, "setDetectID: list is empty");
            return;
        }
        this.mDetectID.addAll(detectID);
    }

    @Override
    public String toString() {
        StringBuilder result = new StringBuilder();
        result.append("DetectResult");
        result.append("{");
        result.append("mSessionID = ");
        result.append(mSessionID);
        result.append("\n");
        result.append("mDetectID= ");
        result.append("{");
        // Each ID is followed by a comma, so IDs a and b print as {a,b,}; an empty list prints as
        // {null}.
        if (!mDetectID.isEmpty()) {
            for (String s : mDetectID) {
                result.append(s);
                result.append(",");
            }
        } else {
            result.append("null");
        }
        result.append("}");
        result.append("\n");
        result.append("mErrorCode = ");
        result.append(mErrorCode);
        result.append("\n");
        result.append("}");
        return result.toString();
    }
}
