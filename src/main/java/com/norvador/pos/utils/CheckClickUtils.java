/*
 * Throttles repeated clicks with three separate static timestamps for 500 ms, 1 s and 2 s windows.
 * Every check stores the current time, even when it reports a fast click, so steady clicking
 * inside the window keeps returning true.
 */
package com.norvador.pos.utils;

public class CheckClickUtils {

	private static long lastClickTime;
	/**
	 * 检测双击500毫秒
	 * @return true 为是fast
	 */
	public synchronized static boolean isFastClick() {
		long time = System.currentTimeMillis();
		if (time - lastClickTime < 500) {
			lastClickTime = time;
			return true;
		}
		lastClickTime = time;
		return false;
	}

	private static long last1ClickTime;
	public synchronized static boolean is1sFastClick() {
		long time = System.currentTimeMillis();
		if (time - last1ClickTime < 1000) {
			last1ClickTime = time;
			return true;
		}
		last1ClickTime = time;
		return false;
	}

	private static long last2ClickTime;
	public synchronized static boolean is2sFastClick() {
		long time = System.currentTimeMillis();
		if (time - last2ClickTime < 2000) {
			last2ClickTime = time;
			return true;
		}
		last2ClickTime = time;
		return false;
	}

}
