// Stand-in for the Alipay IoT transport SDK (not served by any registry): collection service interface implemented by CollServiceImpl.
package com.alipay.android.iot.iotsdk.transport.coll.api;

public interface CollService {

    void init(CollCfg cfg);

    void setCfg(CollCfg cfg);

    void exit();

    void collWrite(CollBizType bizType, String apiName, String errCodeStr, String data);

    void collWritePairs(CollBizType bizType, String apiName, String errCodeStr, CollPair[] pairs);

    void collWriteObj(CollBizType bizType, String apiName, String errCodeStr, Object obj);
}
