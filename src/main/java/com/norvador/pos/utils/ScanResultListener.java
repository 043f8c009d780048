/*
 * Callback that receives the cleaned scan text from ScanHelp.postScanResult.
 */
package com.norvador.pos.utils;

/**
 * Description: 定义一个扫码结果监听
 */
public interface ScanResultListener {
    void doScanResult(String totalString);
}
