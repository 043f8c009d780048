/*
 * Holds the parameters for one upload, whose data comes either from a byte array in memory or from
 * a file path, as chosen by the constructor used. The upload service reads these fields through
 * the getters, checks them, and stores the callback under the task id it gets back.
 */
package com.alipay.android.iot.iotsdk.transport.dtn.upload.api;

import java.util.HashMap;
import java.util.Map;

public class IoTUploadRequest {
    private String bizType;
    private String subBizType;
    private String traceid;
    private String filePath;
    /**
     * True only when built with the byte-array constructor; setFilePath leaves it unchanged, so
     * such a request still uploads its content.
     */
    private boolean memoryData = false;
    private byte[] content;
    private Map<String, String> headersMap;
    private int timeout;

    private IoTUploadCallback uploadCallback;

    public IoTUploadRequest(byte[] content, String bizType) {
        this.content = content;
        this.bizType = bizType;
        this.memoryData = true;
    }

    public IoTUploadRequest(String filePath, String bizType) {
        this.filePath = filePath;
        this.bizType = bizType;
    }

    /**
     * The map is made on the first header, so getHeadersMap returns null until a header is added;
     * a repeated key replaces the earlier value.
     */
    public void addHeader(String key, String value) {
        if (this.headersMap == null) {
            this.headersMap = new HashMap<String, String>(4);
        }
        this.headersMap.put(key, value);
    }

    public String getBizType() {
        return bizType;
    }

    /**
     * Unlike the constructors, which accept any value, this rejects a null or empty bizType with
     * IllegalArgumentException.
     */
    public void setBizType(String bizType) {
        if (bizType != null && bizType.length() != 0) {
            this.bizType = bizType;
        } else {
            throw new IllegalArgumentException("MUST set your bizType");
        }
    }

    public String getSubBizType() {
        return subBizType;
    }

    public void setSubBizType(String subBizType) {
        this.subBizType = subBizType;
    }

    public String getTraceid() {
        return traceid;
    }

    public void setTraceid(String traceid) {
        this.traceid = traceid;
    }

    public String getFilePath() {
        return filePath;
    }

    /**
     * Same check as setBizType: a null or empty path throws instead of replacing the current one.
     */
    public void setFilePath(String filePath) {
        if (filePath != null && filePath.length() != 0) {
            this.filePath = filePath;
        } else {
            throw new IllegalArgumentException("Not set valid path.");
        }
    }

    public boolean isMemoryData() {
        return memoryData;
    }

    public byte[] getContent() {
        return content;
    }

    public Map<String, String> getHeadersMap() {
        return this.headersMap;
    }

    public int getTimeout() {
        return timeout;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public IoTUploadCallback getUploadCallback() {
        return uploadCallback;
    }

    public void setUploadCallback(IoTUploadCallback uploadCallback) {
        this.uploadCallback = uploadCallback;
    }
}
