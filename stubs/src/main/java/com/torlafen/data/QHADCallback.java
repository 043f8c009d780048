// Stand-in for the missing com.torlafen.data.QHADCallback of the QH scale SDK (no source in the tree): receives
// each reading and calibration-switch events.
package com.torlafen.data;

public interface QHADCallback {

    void onWeightUpdate(WeightV2 weightV2, boolean isStable, boolean isMotionDetected, boolean isTared);

    void onCalibrationSwitchEvent();
}
