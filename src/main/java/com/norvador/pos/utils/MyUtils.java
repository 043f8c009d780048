/*
 * Classifies a scanned payment code by matching the whole string against a prefix-and-length
 * pattern for each wallet type.
 */
package com.norvador.pos.utils;

import java.util.regex.Pattern;

public class MyUtils {

	public static boolean isAliPayBarcode(String code) {
		// A prefix of 25 to 30 plus 14 to 22 digits gives 16 to 24 digits in all. The other checks
		// need fixed totals of 18 or 19 digits, except the 810086 prefix, which takes any nonzero
		// count of further digits.
		String regex1 = "^((2[5-9])|^(30))\\d{14,22}$";
		return Pattern.matches(regex1, code);
	}

	public static boolean isWXPayBarcode(String code) {
		String regex2 = "^(1[0-5])\\d{16}$";
		return Pattern.matches(regex2, code);
	}

	public static boolean isCloudPayBarcode(String code) {
		String regex2 = "^(62)\\d{17}$";
		return Pattern.matches(regex2, code);
	}

	public static boolean isWingPayBarcode(String code) {
		String regex2 = "^(51)\\d{16}$";
		return Pattern.matches(regex2, code);
	}

	public static boolean isMobileAndPacketPayBarcode(String code) {
		String regex2 = "^(810086)\\d+";
		return Pattern.matches(regex2, code);
	}

	public static boolean isDigitalYuanOrDragonPay(String code) {
		String regex2 = "^(010)\\d{16}$";
		return Pattern.matches(regex2, code);
	}

}
