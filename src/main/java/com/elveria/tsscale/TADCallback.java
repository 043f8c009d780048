/*
 * Listener that JNIScale.setCallback passes to its read thread: weight updates with stable, tared
 * and zero flags and the internal count, plus quick-stable and calibration-switch events.
 */
package com.elveria.tsscale;

public interface TADCallback {
	
	/**
	 * Callback to be called after receiving a new weight value
	 * @param interCount is the internal count
	 */
	public void onWeightUpdate(TADWeight weight, boolean stable, boolean tared, boolean zero, int interCount);
	
	/**
	 * Callback to be called when rapid stable occurs
	 */
	public void onQuickStable();
	
	/**
	 * Callback to be called on a calibration switch event
	 */
	public void onCalibrationSwitchEvent();
}
