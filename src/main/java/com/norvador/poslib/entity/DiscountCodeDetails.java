/*
 * Links one item number to a discount code by repeating that code's discount_code_no; nothing here
 * checks that the code exists or that the pair is unique.
 */
package com.norvador.poslib.entity;

import java.io.Serializable;

public class DiscountCodeDetails implements Serializable
{
	// 金额跳价编号
	private String discount_code_no;
	// 商品编号
	private long item_num;

	public String getDiscount_code_no()
	{
		return discount_code_no;
	}

	public void setDiscount_code_no(String discount_code_no)
	{
		this.discount_code_no = discount_code_no;
	}

	public long getItem_num()
	{
		return item_num;
	}

	public void setItem_num(long item_num)
	{
		this.item_num = item_num;
	}
}
