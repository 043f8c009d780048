// Stand-in for the Alipay IoT DTN download native layer (not served by any registry): listener DtnDownloadNativeJniCallbacks forwards download events to.
package com.alipay.android.iot.iotsdk.transport.dtn.download.jni;

public interface DtnDownloadCallbackListener {

    void onProgressUpdate(int taskid, long wholeSize, long elapseSize, int percent);

    void onComplete(int taskid, long length, String filePath, int errorCode, String errorMsg);

    void onHeader(int taskid, int statusCode, String[] headers);
}
