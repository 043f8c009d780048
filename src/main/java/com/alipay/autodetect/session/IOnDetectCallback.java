/*
 * Receives each DetectResult produced by AutoDetect's recognition callback.
 */
package com.alipay.autodetect.session;

import com.alipay.autodetect.result.DetectResult;

public interface IOnDetectCallback {
    void onDetect(DetectResult detectResult);
}
