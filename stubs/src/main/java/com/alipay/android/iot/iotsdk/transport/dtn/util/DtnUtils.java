// Stand-in for the Alipay IoT transport SDK (not served by any registry): turns an IoTUploadRequest into the native upload model.
package com.alipay.android.iot.iotsdk.transport.dtn.util;

import com.alipay.android.iot.iotsdk.transport.common.CommonUtil;
import com.alipay.android.iot.iotsdk.transport.dtn.upload.api.IoTUploadRequest;
import com.alipay.android.iot.iotsdk.transport.dtn.upload.jni.DtnUploadRequestModel;

public class DtnUtils {

    public static DtnUploadRequestModel convertModel(IoTUploadRequest request) {
        DtnUploadRequestModel model = new DtnUploadRequestModel();
        model.bizType = request.getBizType();
        model.subBizType = request.getSubBizType();
        model.traceid = request.getTraceid();
        model.memoryData = request.isMemoryData();
        model.content = request.getContent();
        model.filePath = request.getFilePath();
        model.headersStrings = CommonUtil.convertHeadersMapToStrings(request.getHeadersMap());
        model.timeout = request.getTimeout();
        return model;
    }
}
