/*
 * Groups kit-line values under snake_case names. With no constructor or accessors declared, its
 * private fields stay at 0 or null and cannot be reached directly from other classes.
 */
package com.norvador.poslib.entity.order;

public class PosOrderKitDetailsTemporary {
	private long item_num;
	private float kit_coupon_sale_share_discount;
	private int order_detail_num;
	private float order_kit_detail_amount;
	private float order_kit_detail_discount;
	private String order_kit_detail_item_name;
	private float order_kit_detail_money;
	private int order_kit_detail_num;
	private float order_kit_detail_payment_money;
	private float order_kit_detail_price;
	private float order_kit_detail_share_discount;
	private float order_kit_detail_std_price;
}
