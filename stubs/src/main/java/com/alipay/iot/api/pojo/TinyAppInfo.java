// Stand-in for the Alipay IoT device SDK (not served by any registry): run state of a tiny app.
package com.alipay.iot.api.pojo;

public class TinyAppInfo {
}
