/*
 * Hands out one shared IoTUploadService, an IoTUploadServiceImpl built on the first request;
 * building it also registers that service's upload event listener, and later calls reuse both.
 */
package com.alipay.android.iot.iotsdk.transport.dtn.upload.api;

import com.alipay.android.iot.iotsdk.transport.dtn.upload.biz.IoTUploadServiceImpl;

public class IoTUploadFactory {

    private static IoTUploadService mUploadService;

    public static IoTUploadService getUploadService() {
        if (mUploadService == null) {
            synchronized (IoTUploadFactory.class) {
                if (mUploadService == null) {
                    mUploadService = new IoTUploadServiceImpl();
                }
            }
        }
        return mUploadService;
    }
}
