/*
 * Hook for handling camera frames, registered through IAIRecognize.registerCameraFrameCallback.
 */
package com.alipay.protocol.common;

public interface CameraFrameCallback {
    /**
     * 处理相机帧画面
     */
    void onCameraFrame(CameraFrame frame);
}
