/*
 * Holds the library version string as a compile-time constant.
 */
package com.rt.printerlibrary.utils;

public class JarVersion {
	public static final String VERSION = "0.0.3_Y1";
}
