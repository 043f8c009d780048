/*
 * Carries one set of stock figures for an item in a storehouse: quantity, money and assist
 * quantity. The constructor or setters fill them and the getters read them back, with no
 * arithmetic or checks between.
 */
package com.norvador.poslib.entity;

public class GoodsInventory
{
	// 商品的内码
	private Long item_num;
	// 仓库编号
	private Long storehouse_num;
	// 库存数量
	private float inventory_amount;
	// 库存金额
	private float inventory_money;
	// 辅助数量
	private float inventory_assist_amount;

	public GoodsInventory(Long item_num, Long storehouse_num, float inventory_amount, float inventory_money, float inventory_assist_amount)
	{
		super();
		this.item_num = item_num;
		this.storehouse_num = storehouse_num;
		this.inventory_amount = inventory_amount;
		this.inventory_money = inventory_money;
		this.inventory_assist_amount = inventory_assist_amount;
	}

	/**
	 * Leaves both keys null and the three floats at 0.0f, so an unfilled record reads as zero
	 * stock rather than as missing.
	 */
	public GoodsInventory()
	{
	}

	/**
	 * Returns a boxed Long that may be null, and unboxing it into a long throws
	 * NullPointerException.
	 */
	public Long getItem_num()
	{
		return item_num;
	}

	public void setItem_num(Long item_num)
	{
		this.item_num = item_num;
	}

	public Long getStorehouse_num()
	{
		return storehouse_num;
	}

	public void setStorehouse_num(Long storehouse_num)
	{
		this.storehouse_num = storehouse_num;
	}

	public float getInventory_amount()
	{
		return inventory_amount;
	}

	public void setInventory_amount(float inventory_amount)
	{
		this.inventory_amount = inventory_amount;
	}

	public float getInventory_money()
	{
		return inventory_money;
	}

	public void setInventory_money(float inventory_money)
	{
		this.inventory_money = inventory_money;
	}

	public float getInventory_assist_amount()
	{
		return inventory_assist_amount;
	}

	public void setInventory_assist_amount(float inventory_assist_amount)
	{
		this.inventory_assist_amount = inventory_assist_amount;
	}
}
