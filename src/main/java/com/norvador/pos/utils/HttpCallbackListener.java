/*
 * A callback pair that sendHttpRequest invokes from its worker thread.
 */
package com.norvador.pos.utils;

public interface HttpCallbackListener {
    void onFinish(String response);
    void onError(Exception e);
}
