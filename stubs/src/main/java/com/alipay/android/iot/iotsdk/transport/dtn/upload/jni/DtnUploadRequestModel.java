// Stand-in for the Alipay IoT DTN upload native layer (not served by any registry): upload request in the form the native uploader takes.
package com.alipay.android.iot.iotsdk.transport.dtn.upload.jni;

public class DtnUploadRequestModel {
    public String bizType;
    public String subBizType;
    public String traceid;
    public String filePath;
    public boolean memoryData;
    public byte[] content;
    public String[] headersStrings;
    public int timeout;
}
