/*
 * Holds a pay status and trade details as public fields with no accessors.
 */
package com.norvador.pos.model;

public class PayTrade {
	public int payStatus;
	public String subCode;
	public String subMsg;
	public String dynamicIdType;
	public String tradeNo;
}
