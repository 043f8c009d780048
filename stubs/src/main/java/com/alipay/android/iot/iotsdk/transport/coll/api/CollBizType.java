// Stand-in for the Alipay IoT transport SDK (not served by any registry): business type of a collection record; the tree reads only its int code.
package com.alipay.android.iot.iotsdk.transport.coll.api;

public class CollBizType {
    private final int bizType;

    public CollBizType(int bizType) {
        this.bizType = bizType;
    }

    public int getBizType() {
        return bizType;
    }
}
