// Stand-in for the Alipay IoT DTN upload native layer (not served by any registry): listener DtnUploadNativeJniCallbacks forwards upload events to.
package com.alipay.android.iot.iotsdk.transport.dtn.upload.jni;

public interface DtnUploadCallbackListener {

    void onProgressUpdate(int taskid, long wholesize, int percent);

    void onComplete(int taskid, int errCode, String errMsg, String fileId);
}
