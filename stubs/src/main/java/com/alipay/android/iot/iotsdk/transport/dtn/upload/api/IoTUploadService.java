// Stand-in for the Alipay IoT transport SDK (not served by any registry): upload service interface implemented by IoTUploadServiceImpl.
package com.alipay.android.iot.iotsdk.transport.dtn.upload.api;

public interface IoTUploadService {

    int addUploadTask(IoTUploadRequest request);

    void cancelUploadTask(int taskid);
}
