/*
 * Declares an empty class with no fields or methods.
 */
package com.norvador.pos.vip.util;

public class SMSUtil {

}
