// Stand-in for the Alipay DeepEye client test API (not served by any registry): entity passed by ITest calls; Serializable so it can travel in a Request.
package com.alipay.iot.deepeye.client.api.test;

import java.io.Serializable;

public class TestEntity implements Serializable {
    public String value;
}
