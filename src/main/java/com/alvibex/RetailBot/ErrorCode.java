/*
 * Names fixed negative int codes so callers can test results against constants; each is a plain
 * value with no behavior.
 */
package com.alvibex.RetailBot;

public class ErrorCode {
	public static final int HID_INITFAIL = -6102;
	public static final int USB_NOT_HAS_PERMISSION = -8000;
	public static final int NOTINIT = -6100;
	public static final int NORW = -6112;
	public static final int UPDATE_FAIL = -6107;
	public static final int IMG_NOTOK = -6109;
	public static final int DEVICE_NOT_EXIST = -6113;	
	public static final int OBJ_NULL = -6201; 
	public static final int HID_INVALID_RECV_TYPE=-6056;
}
