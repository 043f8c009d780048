/*
 * Holds a timeout and a loading flag as public fields with no accessors.
 */
package com.norvador.pos.model;

public class PayConfig {
	public int timeout;
	public boolean isOpenLoading;
}
