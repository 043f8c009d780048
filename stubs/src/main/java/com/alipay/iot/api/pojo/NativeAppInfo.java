// Stand-in for the Alipay IoT device SDK (not served by any registry): a native app delivered to the device.
package com.alipay.iot.api.pojo;

public class NativeAppInfo {
}
